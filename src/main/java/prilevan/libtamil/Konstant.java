package prilevan.libtamil;

import java.util.ArrayList;

/** Konstants shared by the prilevan apps. **/
public class Konstant {

	/** Package names of the apps installed on the device, filled by Utils.loadInstalledApps. **/
	public static final ArrayList<String> INSTALLED_APPS = new ArrayList<String>();
}
