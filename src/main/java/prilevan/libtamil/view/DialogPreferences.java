package prilevan.libtamil.view;

import prilevan.libtamil.R;
import prilevan.libtamil.Utils;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Arrays;

/** Chooses the Tamil font: 0 Unicode, 1 Bamini, saved as TAMIL_FONT and put in use at once. **/
public class DialogPreferences extends DialogTamil {

	private final SharedPreferences mPreferences;

	public DialogPreferences(Activity activity, SharedPreferences preferences) {
		super(activity, false);
		mPreferences = preferences;
	}

	public void displayDialog() {
		addText(mActivity.getString(R.string.lib_font_title), true);
		addList(Arrays.asList(
			mActivity.getString(R.string.lib_font_unicode),
			mActivity.getString(R.string.lib_font_bamini)));
		showWithCloseButton();
	}

	@Override
	protected void onItemPicked(int position) {
		mPreferences.edit().putInt("TAMIL_FONT", position).commit();
		Utils.loadFontFiles(mActivity.getApplicationContext(), mPreferences);
		select(position);
	}
}
