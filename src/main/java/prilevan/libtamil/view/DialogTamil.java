package prilevan.libtamil.view;

import prilevan.libtamil.EncoderFontBamini;
import prilevan.libtamil.R;
import prilevan.libtamil.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Base of the library's dialogs: a column of views in the Tamil font in use. The dialog closes
 * with a choice (select) or without one (back, or its own close button).
 */
abstract class DialogTamil extends Dialog {

	protected final Activity mActivity;
	protected final LinearLayout mllContent;

	private boolean mbDialogCancelled = true;
	private int mnUserSelection = -1;

	/** A scrolling dialog holds long texts; the others hold a list, which scrolls by itself. **/
	DialogTamil(Activity activity, boolean bScrolling) {
		super(activity);
		mActivity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mllContent = new LinearLayout(activity);
		mllContent.setOrientation(LinearLayout.VERTICAL);
		mllContent.setPadding(24, 16, 24, 16);
		if (bScrolling) {
			ScrollView svContent = new ScrollView(activity);
			svContent.addView(mllContent);
			setContentView(svContent);
		} else {
			setContentView(mllContent);
		}
	}

	/** True when the dialog closed without a choice. **/
	public boolean isDialogCancelled() {
		return mbDialogCancelled;
	}

	public int getUserSelection() {
		return mnUserSelection;
	}

	/** Shows the text in the Tamil font in use, Bamini-encoded when that font is Bamini. **/
	static void setTamilText(TextView textView, String strText, boolean bBold) {
		textView.setTypeface(bBold ? Utils.FONT_TAMIL_BOLD : Utils.FONT_TAMIL_NORMAL);
		if (Utils.FONT_TAMIL_NORMAL == Utils.FONT_TAMIL_BAMINI_NORMAL)
			textView.setText(EncoderFontBamini.encode(strText));
		else
			textView.setText(strText);
	}

	/** Closes the dialog with a choice. **/
	protected void select(int nSelection) {
		mbDialogCancelled = false;
		mnUserSelection = nSelection;
		dismiss();
	}

	protected TextView addText(String strText, boolean bBold) {
		TextView tvText = new TextView(mActivity);
		tvText.setPadding(0, 8, 0, 8);
		tvText.setTextSize(17);
		setTamilText(tvText, strText, bBold);
		mllContent.addView(tvText);
		return tvText;
	}

	/** A bold key above its value; an empty value hides the pair. **/
	protected void addKeyValue(String strKey, String strValue) {
		if (strValue.isEmpty())
			return;
		addText(strKey, true);
		addText(strValue, false);
	}

	protected Button addButton(String strText, View.OnClickListener listener) {
		Button btn = new Button(mActivity);
		setTamilText(btn, strText, false);
		btn.setOnClickListener(listener);
		mllContent.addView(btn);
		return btn;
	}

	/** A list of Tamil texts; picking one calls onItemPicked with its position. **/
	protected ListView addList(List<String> items) {
		return addList(new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tvItem = (TextView) super.getView(position, convertView, parent);
				setTamilText(tvItem, getItem(position), false);
				return tvItem;
			}
		});
	}

	/** A list shown through the given adapter; picking one calls onItemPicked with its position. **/
	protected ListView addList(ListAdapter adapter) {
		ListView lvItems = new ListView(mActivity);
		lvItems.setAdapter(adapter);
		lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemPicked(position);
			}
		});
		// The weight lets a long list shrink so that the close button below it stays on screen.
		mllContent.addView(lvItems, new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return lvItems;
	}

	/** A titled list of choices, each a string resource; shows the dialog. **/
	protected void displayChoices(int nTitleId, int... nChoiceIds) {
		addText(mActivity.getString(nTitleId), true);
		String[] choices = new String[nChoiceIds.length];
		for (int i = 0; i < nChoiceIds.length; i++)
			choices[i] = mActivity.getString(nChoiceIds[i]);
		addList(Arrays.asList(choices));
		showWithCloseButton();
	}

	/** By default the picked position is the choice. **/
	protected void onItemPicked(int position) {
		select(position);
	}

	/** Adds the close button below the content and shows the dialog. **/
	protected void showWithCloseButton() {
		addButton(mActivity.getString(R.string.lib_close), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		show();
	}
}
