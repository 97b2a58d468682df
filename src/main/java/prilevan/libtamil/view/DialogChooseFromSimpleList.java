package prilevan.libtamil.view;

import android.app.Activity;

import java.util.List;

/** A titled list; picking an entry gives its index. **/
public class DialogChooseFromSimpleList extends DialogTamil {

	public DialogChooseFromSimpleList(Activity activity) {
		super(activity, false);
	}

	public void displayDialog(List<String> items, String strTitle) {
		addText(strTitle, true);
		addList(items);
		showWithCloseButton();
	}
}
