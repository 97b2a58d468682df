/*
 * Robolectric tests that drive the home screen through AppDriver. Each test installs the books
 * app, follows the splash into home, acts on the pager, buttons and dialogs, and then checks the
 * saved preferences, the shown text, the toasts and the started intents. Preferences persist
 * within a test, so seeded values are committed before startHome, and a second startHome reads
 * what the first activity saved.
 */
package prilevan.droid.enulaganeedhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prilevan.droid.enulaganeedhi.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import prilevan.libtamil.EncoderFontBamini;
import prilevan.libtamil.view.DialogFav;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void swipedPageIsSavedAndReopened() throws Exception {
		Activity home = startHome();
		pager(home).setCurrentItem(3);
		// settle runs the smooth scroll to its end before the saved page number is read.
		settle(pager(home));
		assertEquals(3, prefs().getInt("CURRENT_CHEIYUL_NO", 0));

		Activity again = startHome();
		assertEquals(3, pager(again).getCurrentItem());
		assertEquals(DataStorage.CHEIYULGAL.get(3), cheiyulOnScreen(again));
	}

	@Test
	public void pageShowsTheChosenFontsEncodingAndHidesAnEmptyExplanation() throws Exception {
		// Font 1 is Bamini, so the page 1 texts are expected in Bamini encoding. Page 1's first
		// explanation is expected to be empty and therefore gone.
		prefs().edit().putInt("TAMIL_FONT", 1).putInt("CURRENT_CHEIYUL_NO", 1).commit();
		View page = pageOnScreen(startHome());
		assertEquals(EncoderFontBamini.encode(DataStorage.CHEIYULGAL.get(1)), text(page, R.id.tv_frag_cheiyul_thalaippu));
		assertEquals(View.GONE, page.findViewById(R.id.tv_frag_cheiyul_urai_1_value).getVisibility());
		assertEquals(EncoderFontBamini.encode(DataStorage.POZHIPPURAIGAL.get(1)), text(page, R.id.tv_frag_cheiyul_urai_2_value));

		// Switching back to 0 before a fresh start should show the plain Unicode text.
		prefs().edit().putInt("TAMIL_FONT", 0).commit();
		page = pageOnScreen(startHome());
		assertEquals(DataStorage.CHEIYULGAL.get(1), text(page, R.id.tv_frag_cheiyul_thalaippu));
	}

	@Test
	public void favouriteToggleFlipsTheFlagAndIcon() throws Exception {
		ImageButton toggle = (ImageButton) pageOnScreen(startHome()).findViewById(R.id.ib_frag_cheiyul_toggle_fav);
		toggle.performClick();
		assertTrue(prefs().getBoolean("FAV_CHEIYUL_0", false));
		// The icon is identified by the resource id its drawable was created from.
		assertEquals(R.drawable.icon_toggle_fav_dark, shadowOf(toggle.getDrawable()).getCreatedFromResId());

		toggle.performClick();
		assertFalse(prefs().getBoolean("FAV_CHEIYUL_0", true));
		assertEquals(R.drawable.icon_toggle_unfav_dark, shadowOf(toggle.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void noFavouritesShowsAToastAndAPickedFavouriteOpensItsPage() throws Exception {
		Activity home = startHome();
		home.findViewById(R.id.btn_cheiyul_favourites).performClick();
		// With no FAV_CHEIYUL_ flag set, no dialog opens and a toast shows msg_fav_empty instead.
		assertNull(latestDialog());
		assertEquals(app().getString(R.string.msg_fav_empty),
			((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

		prefs().edit().putBoolean("FAV_CHEIYUL_2", true).putBoolean("FAV_CHEIYUL_4", true).commit();
		home.findViewById(R.id.btn_cheiyul_favourites).performClick();
		// The favourites are expected in page order, so row 1 stands for page 4.
		pick(latestDialog(), 1);
		assertEquals(4, pager(home).getCurrentItem());
	}

	@Test
	public void removedFavouriteRestartsHomeOnTheSamePage() throws Exception {
		prefs().edit().putBoolean("FAV_CHEIYUL_2", true).putInt("CURRENT_CHEIYUL_NO", 1).commit();
		Activity home = startHome();
		home.findViewById(R.id.btn_cheiyul_favourites).performClick();
		Dialog favourites = latestDialog();
		// Removes the only favourite, page 2, by clicking the view whose text is the remove label.
		click(favourites, app().getString(R.string.lib_fav_remove));
		assertFalse(prefs().getBoolean("FAV_CHEIYUL_2", true));
		assertTrue(((DialogFav) favourites).isAnyFavRemoved());

		// Closing after a removal is expected to restart ActivityHome, passing the current page 1
		// as KEY_CHEIYUL_NO, and to finish the old activity.
		click(favourites, app().getString(R.string.lib_close));
		Intent restart = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityHome.class.getName(), restart.getComponent().getClassName());
		assertEquals(1, restart.getExtras().getInt("KEY_CHEIYUL_NO"));
		assertTrue(home.isFinishing());
	}

	@Test
	public void searchWithoutMatchStaysOpenAndAPickedMatchOpensItsPage() throws Exception {
		Activity home = startHome();
		home.findViewById(R.id.btn_cheiyul_search).performClick();
		Dialog search = latestDialog();
		// A word that appears in no cheiyul gives an empty list, and the dialog stays open because
		// nothing can be picked.
		type(search, "இல்லாதசொல்");
		assertEquals(0, listSize(search));
		assertTrue(search.isShowing());

		type(search, "பெற்றோரை");
		assertEquals(1, listSize(search));
		// The single match is expected to be cheiyul 2, so picking filtered position 0 yields the
		// full-list index 2.
		pick(search, 0);
		assertEquals(2, pager(home).getCurrentItem());
	}

	@Test
	public void chosenCheiyulOpensItsPage() throws Exception {
		Activity home = startHome();
		home.findViewById(R.id.btn_cheiyul_choose).performClick();
		// The chooser position is the page number, checked by the text on screen once the scroll
		// has settled.
		pick(latestDialog(), 4);
		settle(pager(home));
		assertEquals(DataStorage.CHEIYULGAL.get(4), cheiyulOnScreen(home));
	}

	@Test
	public void shareSendsTheCheiyulAsTextOrTheAppsPicture() throws Exception {
		Activity home = startHome();
		home.findViewById(R.id.btn_cheiyul_share).performClick();
		// Share choice 1 sends the current cheiyul, page 0, as plain text. The chooser intent
		// carries the real share intent in EXTRA_INTENT.
		pick(latestDialog(), 1);
		Intent text = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", text.getType());
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(DataStorage.CHEIYULGAL.get(0)));

		home.findViewById(R.id.btn_cheiyul_share).performClick();
		// Choice 0 shares the app's picture. The stream Uri must name a file that exists and is
		// not empty.
		pick(latestDialog(), 0);
		Intent image = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", image.getType());
		Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(stream.getPath()).length() > 0);
	}
}
