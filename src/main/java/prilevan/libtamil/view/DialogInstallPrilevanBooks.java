/*
 * Shows a message with an install button and a close button in a scrolling dialog. Install opens
 * the lib_books_app_link string with ACTION_VIEW and then closes the dialog as choice 0. Close
 * leaves it cancelled with selection -1.
 */
package prilevan.libtamil.view;

import prilevan.libtamil.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/** Says that the app needs the books app, and offers its store page. **/
public class DialogInstallPrilevanBooks extends DialogTamil {

	public DialogInstallPrilevanBooks(Activity activity, SharedPreferences preferences) {
		super(activity, true);
	}

	public void displayDialog() {
		addText(mActivity.getString(R.string.lib_install_books_msg), false);
		addButton(mActivity.getString(R.string.lib_install), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentStore = new Intent(Intent.ACTION_VIEW);
				intentStore.setData(Uri.parse(mActivity.getString(R.string.lib_books_app_link)));
				mActivity.startActivity(intentStore);
				select(0);
			}
		});
		showWithCloseButton();
	}
}
