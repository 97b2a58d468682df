package prilevan.libtamil.view;

import prilevan.libtamil.R;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Asks for a rating: 0 rate now, 1 never, 2 later. The choice is saved as RATE_THIS_APP, and
 * the app asks again only while it is 2.
 */
public class DialogRate extends DialogTamil {

	private final SharedPreferences mPreferences;

	public DialogRate(Activity activity, SharedPreferences preferences) {
		super(activity, false);
		mPreferences = preferences;
	}

	public void displayDialog() {
		displayChoices(R.string.lib_rate_title,
			R.string.lib_rate_now, R.string.lib_rate_never, R.string.lib_rate_later);
	}

	@Override
	protected void onItemPicked(int position) {
		mPreferences.edit().putInt("RATE_THIS_APP", position).commit();
		select(position);
	}
}
