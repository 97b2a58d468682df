package prilevan.libtamil.view;

import prilevan.libtamil.R;

import android.app.Activity;

import java.util.Arrays;

/** Two choices: 0 shares the app, 1 shares the current cheiyul. **/
public class DialogShareOptions extends DialogTamil {

	public DialogShareOptions(Activity activity) {
		super(activity, false);
	}

	public void displayDialog() {
		addText(mActivity.getString(R.string.lib_share_title), true);
		addList(Arrays.asList(
			mActivity.getString(R.string.lib_share_app),
			mActivity.getString(R.string.lib_share_cheiyul)));
		showWithCloseButton();
	}
}
