/*
 * Filters entries as the user types. After each edit, the trimmed query is matched as a substring
 * against searchIn, and the display text of every match fills the shown list. searchIn and display
 * are parallel lists. A second list keeps each match's index in the full list, so a pick closes
 * the dialog with that index rather than with the position in the filtered list.
 */
package prilevan.libtamil.view;

import prilevan.libtamil.R;
import prilevan.libtamil.Utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field over the entries whose searchIn text contains what is typed. Picking a match
 * gives its index in the whole list; with nothing typed or no match there is nothing to pick.
 */
public class DialogSearch extends DialogTamil {

	/**
	 * This list backs the shown adapter. It is cleared and refilled in place, never replaced, so
	 * the adapter keeps reading it.
	 */
	private final ArrayList<String> malsMatches = new ArrayList<String>();
	private final ArrayList<Integer> malnMatchIndices = new ArrayList<Integer>();

	public DialogSearch(Activity activity) {
		super(activity, false);
	}

	public void displayDialog(final List<String> searchIn, final List<String> display) {
		addText(mActivity.getString(R.string.lib_search_title), true);

		EditText etSearch = new EditText(mActivity);
		etSearch.setTypeface(Utils.FONT_TAMIL_NORMAL);
		mllContent.addView(etSearch);

		ListView lvMatches = addList(malsMatches);
		final ArrayAdapter<?> adapter = (ArrayAdapter<?>) lvMatches.getAdapter();

		etSearch.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			public void afterTextChanged(Editable s) {
				String strQuery = s.toString().trim();
				malsMatches.clear();
				malnMatchIndices.clear();
				// An empty or blank query skips the loop, so the list stays empty instead of
				// matching every entry, since every string contains the empty string.
				for (int i = 0; !strQuery.isEmpty() && i < searchIn.size(); i++) {
					if (searchIn.get(i).contains(strQuery)) {
						malsMatches.add(display.get(i));
						malnMatchIndices.add(i);
					}
				}
				// Required because the adapter's backing list changed without going through the
				// adapter.
				adapter.notifyDataSetChanged();
			}
		});
		showWithCloseButton();
	}

	@Override
	protected void onItemPicked(int position) {
		// If searchIn holds three entries and only entry 2 contains the query, the shown row 0
		// maps to 2.
		select(malnMatchIndices.get(position));
	}
}
