/*
 * Shows a bold title over one plain text in a scrolling dialog, then adds the close button and
 * shows it.
 */
package prilevan.libtamil.view;

import android.app.Activity;

/** A title over one text. **/
public class DialogSingleTextView extends DialogTamil {

	public DialogSingleTextView(Activity activity) {
		super(activity, true);
	}

	public void displayDialog(String strTitle, String strText) {
		addText(strTitle, true);
		addText(strText, false);
		showWithCloseButton();
	}
}
