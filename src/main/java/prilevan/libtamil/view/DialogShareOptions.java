package prilevan.libtamil.view;

import prilevan.libtamil.R;

import android.app.Activity;

/** Two choices: 0 shares the app, 1 shares the current cheiyul. **/
public class DialogShareOptions extends DialogTamil {

	public DialogShareOptions(Activity activity) {
		super(activity, false);
	}

	public void displayDialog() {
		displayChoices(R.string.lib_share_title, R.string.lib_share_app, R.string.lib_share_cheiyul);
	}
}
