/*
 * Offers the Unicode and Bamini fonts as a list. A pick stores its position, reloads the fonts so
 * that Utils points at the chosen pair, and closes the dialog with that position.
 */
package prilevan.libtamil.view;

import prilevan.libtamil.R;
import prilevan.libtamil.Utils;

import android.app.Activity;
import android.content.SharedPreferences;

/** Chooses the Tamil font: 0 Unicode, 1 Bamini, saved as TAMIL_FONT and put in use at once. **/
public class DialogPreferences extends DialogTamil {

	private final SharedPreferences mPreferences;

	public DialogPreferences(Activity activity, SharedPreferences preferences) {
		super(activity, false);
		mPreferences = preferences;
	}

	public void displayDialog() {
		displayChoices(R.string.lib_font_title, R.string.lib_font_unicode, R.string.lib_font_bamini);
	}

	@Override
	protected void onItemPicked(int position) {
		// The value is stored first because loadFontFiles, on the next line, reads TAMIL_FONT from
		// these same preferences to decide which pair to use.
		mPreferences.edit().putInt("TAMIL_FONT", position).commit();
		Utils.loadFontFiles(mActivity.getApplicationContext(), mPreferences);
		select(position);
	}
}
