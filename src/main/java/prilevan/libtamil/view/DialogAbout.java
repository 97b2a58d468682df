/*
 * Builds a scrolling dialog with an intro, four labelled book facts and an acknowledgement, then
 * shows it with a close button. A labelled fact whose value is an empty string is left out with
 * its label, because addKeyValue returns early.
 */
package prilevan.libtamil.view;

import prilevan.libtamil.R;

import android.app.Activity;

/** The book's facts: its name, author, explanation author and contributors. **/
public class DialogAbout extends DialogTamil {

	public DialogAbout(Activity activity) {
		super(activity, true);
	}

	public void displayDialog(String strBook, String strAuthor, String strExplanationAuthor,
			String strContributors, String strIntro, String strAck) {
		addText(strIntro, false);
		addKeyValue(mActivity.getString(R.string.nool), strBook);
		addKeyValue(mActivity.getString(R.string.iyatriyavar), strAuthor);
		addKeyValue(mActivity.getString(R.string.uraiyaasiriyar), strExplanationAuthor);
		addKeyValue(mActivity.getString(R.string.lib_contributors), strContributors);
		addText(strAck, false);
		showWithCloseButton();
	}
}
