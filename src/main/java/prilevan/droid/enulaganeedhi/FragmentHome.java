/*
 * Shows one verse page from the parsed book data, with its two explanations and a favourite
 * toggle. createFragment stores the page number in the arguments bundle, and onCreate reads it
 * back. onCreateView opens the app preferences, inflates the layout, then finds the views, sets
 * typefaces and fills in text, in that order. The favourite flag lives in shared preferences under
 * a key built from the page number; setViewData reads it to pick the icon and the button flips it.
 */
package prilevan.droid.enulaganeedhi;

import prilevan.libtamil.EncoderFontBamini;
import prilevan.libtamil.Utils;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

public class FragmentHome extends Fragment {

	/**
	 * Zero-based index into the parallel verse and explanation lists, taken only from the
	 * "slider_page" argument.
	 */
	private int mPageNumber;

	private TextView mtvCheiyul;
	private TextView mtvUrai1Key;
	private TextView mtvUrai1Value;
	private TextView mtvUrai2Key;
	private TextView mtvUrai2Value;
	private ImageButton mibToggleFav;
	private ViewGroup mvgContainer;

	/**
	 * Preferences and editor are shared by setViewData and the click handler, and are created in
	 * onCreateView before either runs.
	 */
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mPrefEditor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be built through createFragment, which puts the page number under this
		// key.
		mPageNumber = getArguments().getInt("slider_page");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mPreferences = getActivity().getSharedPreferences(ProjectKonstants.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		mPrefEditor = mPreferences.edit();

		// attachToRoot is false because the framework attaches the returned view itself.
		mvgContainer = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);

		// Order matters: setFont and setViewData use the view fields that intializeViews assigns.
		intializeViews();
		setFont();
		setViewData();

		mibToggleFav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Must match the key built in setViewData; for example, page 3 gives
				// "FAV_CHEIYUL_3", otherwise the icon and the stored flag drift apart.
				String strKey = "FAV_CHEIYUL_" + mPageNumber;
				// Reads the stored flag at click time rather than caching it, so each tap flips
				// what is saved; a missing key counts as not favourite.
				boolean bIsFav = mPreferences.getBoolean(strKey, false);
				if(true == bIsFav){
					mPrefEditor.putBoolean(strKey, false);
					mibToggleFav.setImageResource(R.drawable.icon_toggle_unfav_dark);
				} else {
					mPrefEditor.putBoolean(strKey, true);
					mibToggleFav.setImageResource(R.drawable.icon_toggle_fav_dark);
				}
				// commit writes the flipped value synchronously after the icon has already been
				// swapped.
				mPrefEditor.commit();
			}
		});

		return mvgContainer;
	}

	/**
	 * pageNumber becomes the list index read back in onCreate.
	 */
	public static Fragment createFragment(int pageNumber, Context context) {
		FragmentHome fragment = new FragmentHome();
		Bundle args = new Bundle();
		args.putInt("slider_page", pageNumber);
		fragment.setArguments(args);

		return fragment;
	}

	public int getPageNumber() {
		return mPageNumber;
	}

	/** Intialize Views **/
	private void intializeViews() {
		mtvCheiyul = (TextView) mvgContainer.findViewById(R.id.tv_frag_cheiyul_thalaippu);
		mtvUrai1Key = (TextView) mvgContainer.findViewById(R.id.tv_frag_cheiyul_urai_1_key);
		mtvUrai1Value = (TextView) mvgContainer.findViewById(R.id.tv_frag_cheiyul_urai_1_value);
		mtvUrai2Key = (TextView) mvgContainer.findViewById(R.id.tv_frag_cheiyul_urai_2_key);
		mtvUrai2Value = (TextView) mvgContainer.findViewById(R.id.tv_frag_cheiyul_urai_2_value);
		mibToggleFav = (ImageButton) mvgContainer.findViewById(R.id.ib_frag_cheiyul_toggle_fav);
	}

	/** Sets the current Tamil font for the Views. **/
	private void setFont() {
		mtvCheiyul.setTypeface(Utils.FONT_TAMIL_NORMAL);
		mtvUrai1Key.setTypeface(Utils.FONT_TAMIL_BOLD);
		mtvUrai1Value.setTypeface(Utils.FONT_TAMIL_NORMAL);
		mtvUrai2Key.setTypeface(Utils.FONT_TAMIL_BOLD);
		mtvUrai2Value.setTypeface(Utils.FONT_TAMIL_NORMAL);
	}

	/** Sets Data in Views, encoding the Unicode data to Bamini when the Bamini font is in use. **/
	private void setViewData() {

		// The same index selects the verse and both explanations, since ParserJSON adds one entry
		// to each list per array element.
		String strCheiyul = DataStorage.CHEIYULGAL.get(mPageNumber);

		String strUrai1Key = getString(R.string.padhavurai);
		String strUrai1Value = DataStorage.PADHAVURAIGAL.get(mPageNumber);
		String strUrai2Key = getString(R.string.pozhippurai);
		String strUrai2Value = DataStorage.POZHIPPURAIGAL.get(mPageNumber);

		// Reference comparison: encoding applies only when the active normal typeface is the
		// Bamini object itself, so the stored Unicode text matches that font.
		if(Utils.FONT_TAMIL_NORMAL == Utils.FONT_TAMIL_BAMINI_NORMAL){
			mtvCheiyul.setText(EncoderFontBamini.encode(strCheiyul));
		} else {
			mtvCheiyul.setText(strCheiyul);
		}

		/** Check if explanation not present **/
		if (strUrai1Value.isEmpty()) {
			// An empty explanation hides its label too, so no heading appears without text.
			mtvUrai1Key.setVisibility(View.GONE);
			mtvUrai1Value.setVisibility(View.GONE);
		} else {
			mtvUrai1Key.setVisibility(View.VISIBLE);
			mtvUrai1Value.setVisibility(View.VISIBLE);
			if(Utils.FONT_TAMIL_NORMAL == Utils.FONT_TAMIL_BAMINI_NORMAL){
				mtvUrai1Key.setText(EncoderFontBamini.encode(strUrai1Key));
				mtvUrai1Value.setText(EncoderFontBamini.encode(strUrai1Value));
			} else {
				mtvUrai1Key.setText(strUrai1Key);
				mtvUrai1Value.setText(strUrai1Value);
			}
		}

		// The second explanation follows the same hide-or-show rule as the first.
		if (strUrai2Value.isEmpty()) {
			mtvUrai2Key.setVisibility(View.GONE);
			mtvUrai2Value.setVisibility(View.GONE);
		} else {
			mtvUrai2Key.setVisibility(View.VISIBLE);
			mtvUrai2Value.setVisibility(View.VISIBLE);
			if(Utils.FONT_TAMIL_NORMAL == Utils.FONT_TAMIL_BAMINI_NORMAL){
				mtvUrai2Key.setText(EncoderFontBamini.encode(strUrai2Key));
				mtvUrai2Value.setText(EncoderFontBamini.encode(strUrai2Value));
			} else {
				mtvUrai2Key.setText(strUrai2Key);
				mtvUrai2Value.setText(strUrai2Value);
			}
		}

		/** Cheiyul is marked as Fav or not **/
		String strKey = "FAV_CHEIYUL_" + mPageNumber;
		// Sets the initial icon from the stored flag, so the first tap's flip starts from the
		// right image.
		boolean bIsFav = mPreferences.getBoolean(strKey, false);
		if(true == bIsFav){
			mibToggleFav.setImageResource(R.drawable.icon_toggle_fav_dark);
		} else {
			mibToggleFav.setImageResource(R.drawable.icon_toggle_unfav_dark);
		}
	}

}
