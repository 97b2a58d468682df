/*
 * Shows a title, the verse and up to two labelled explanations in a scrolling dialog. setUrai1 and
 * setUrai2 must be called before displayDialog, which reads the fields only once, when it builds
 * the view.
 */
package prilevan.libtamil.view;

import android.app.Activity;

/** A verse with its two labelled explanations; an empty explanation is hidden with its label. **/
public class DialogKV extends DialogTamil {

	/**
	 * The empty defaults mean an explanation that was never set is skipped by addKeyValue,
	 * together with its label.
	 */
	private String mstrUrai1Key = "";
	private String mstrUrai1Value = "";
	private String mstrUrai2Key = "";
	private String mstrUrai2Value = "";

	public DialogKV(Activity activity) {
		super(activity, true);
	}

	public void setUrai1(String strKey, String strValue) {
		mstrUrai1Key = strKey;
		mstrUrai1Value = strValue;
	}

	public void setUrai2(String strKey, String strValue) {
		mstrUrai2Key = strKey;
		mstrUrai2Value = strValue;
	}

	public void displayDialog(String strTitle, String strCheiyul) {
		addText(strTitle, true);
		addText(strCheiyul, false);
		addKeyValue(mstrUrai1Key, mstrUrai1Value);
		addKeyValue(mstrUrai2Key, mstrUrai2Value);
		showWithCloseButton();
	}
}
