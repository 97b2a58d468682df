/*
 * Lists the favourite cheiyulgal in a non-scrolling dialog, with a remove button on each row. The
 * favourites and ids lists run in parallel, so row k shows favourites.get(k) and stands for
 * ids.get(k). A row click maps its position through the ids and closes the dialog with that id. A
 * remove click clears the stored flag, drops the entry from both lists and records that a removal
 * happened, which callers can check after the dialog closes.
 */
package prilevan.libtamil.view;

import prilevan.libtamil.R;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The favourite cheiyulgal. Picking one gives its id (ids.get(k)); removing one sets
 * FAV_CHEIYUL_<id> false and takes it off the list.
 */
public class DialogFav extends DialogTamil {

	/**
	 * This is the very list the caller passed as ids. The remove buttons shrink it, so
	 * onItemPicked maps through the current positions.
	 */
	private List<Integer> mlnIds;
	private boolean mbAnyFavRemoved = false;

	public DialogFav(Activity activity) {
		super(activity, false);
	}

	public boolean isAnyFavRemoved() {
		return mbAnyFavRemoved;
	}

	public void displayDialog(final List<String> favourites, final List<Integer> ids,
			final SharedPreferences.Editor editor) {
		mlnIds = ids;
		addText(mActivity.getString(R.string.lib_fav_title), true);
		addList(
			new ArrayAdapter<String>(mActivity, 0, favourites) {
				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					LinearLayout llRow = new LinearLayout(mActivity);
					llRow.setPadding(8, 8, 8, 8);
					TextView tvFav = new TextView(mActivity);
					setTamilText(tvFav, getItem(position), false);
					llRow.addView(tvFav, new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));

					Button btnRemove = new Button(mActivity);
					// Not focusable, so that the row itself still takes clicks.
					btnRemove.setFocusable(false);
					setTamilText(btnRemove, mActivity.getString(R.string.lib_fav_remove), false);
					btnRemove.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The id is read before anything is removed. With ids [2, 4], removing
							// row 0 writes FAV_CHEIYUL_2 false. Both lists then hold one entry,
							// and the remaining row moves to position 0.
							editor.putBoolean("FAV_CHEIYUL_" + ids.get(position), false);
							editor.commit();
							ids.remove(position);
							favourites.remove(position);
							notifyDataSetChanged();
							// Set on every removal, even when the list ends up empty, so the
							// caller can react once the dialog has closed.
							mbAnyFavRemoved = true;
						}
					});
					llRow.addView(btnRemove);
					return llRow;
				}
			});
		showWithCloseButton();
	}

	@Override
	protected void onItemPicked(int position) {
		select(mlnIds.get(position));
	}
}
