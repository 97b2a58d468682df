/*
 * Opens home and chooses each options-menu item, checking either the dialog it shows or the intent
 * it starts. For items that start something, started reads the recorded start and unwraps a
 * chooser after checking its title. For items that show a dialog, dialogTexts opens a fresh home
 * and collects the texts of the newest dialog. The preferences tests follow home's restart to see
 * the chosen font on screen. The donate test checks that the click starts nothing, shows no toast
 * and leaves the item visible.
 */
package prilevan.droid.enulaganeedhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prilevan.droid.enulaganeedhi.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import prilevan.libtamil.EncoderFontBamini;
import prilevan.libtamil.view.DialogPreferences;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Chooses the menu item and returns what it started, unwrapped from a chooser. */
	private static Intent started(Activity home, int itemId) {
		// getNextStartedActivity takes the oldest recorded start and removes it, so a second call
		// sees the one after. An item that starts nothing leaves null here, and getAction then
		// throws.
		shadowOf(home).clickMenuItem(itemId);
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Share-style items wrap their intent in a chooser titled with the app name; the
		// assertions need the inner intent. Intents started directly are returned as they are.
		if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
			assertEquals(app().getString(R.string.app_name_tamil), intent.getStringExtra(Intent.EXTRA_TITLE));
			intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		}
		return intent;
	}

	/**
	 * Each call opens its own home, so the texts come only from the dialog this item shows.
	 */
	private static List<String> dialogTexts(int itemId) throws Exception {
		Activity home = startHome();
		shadowOf(home).clickMenuItem(itemId);
		return texts(latestDialog());
	}

	@Test
	public void preferencesChooseTheFontAndHomeRestartsWithIt() throws Exception {
		Activity home = startHome();
		shadowOf(home).clickMenuItem(R.id.menu_viruppangal);
		assertTrue(latestDialog() instanceof DialogPreferences);
		// Index 1 picks the Bamini font. The restarted home then shows cheiyul 0 run through
		// EncoderFontBamini, so the choice is checked by its text.
		pick(latestDialog(), 1);

		Intent restart = shadowOf(home).getNextStartedActivity();
		// Home finishes itself and starts a fresh copy rather than redrawing in place.
		assertTrue(home.isFinishing());
		assertEquals(EncoderFontBamini.encode(DataStorage.CHEIYULGAL.get(0)), cheiyulOnScreen(follow(restart)));
	}

	@Test
	public void preferencesClosedWithBackRestartsHomeOnce() throws Exception {
		Activity home = startHome();
		shadowOf(home).clickMenuItem(R.id.menu_viruppangal);
		latestDialog().onBackPressed();
		idle();

		// The first recorded start is the new home. The null that follows proves that closing with
		// back restarted it only once.
		assertEquals(ActivityHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void mugavuraiShowsTheIntroduction() throws Exception {
		assertTrue(dialogTexts(R.id.menu_mugavurai).contains(DataStorage.MUGAVURAI));
	}

	@Test
	public void kaappuShowsTheInvocationWithItsExplanations() throws Exception {
		List<String> texts = dialogTexts(R.id.menu_kaappu);
		assertTrue(texts.contains(DataStorage.KADAVUL_VAAZHTHTHU_CHEIYUL));
		assertTrue(texts.contains(DataStorage.KADAVUL_VAAZHTHTHU_PADHAVURAI));
		assertTrue(texts.contains(DataStorage.KADAVUL_VAAZHTHTHU_POZHIPPURAI));
	}

	@Test
	public void thagavalShowsTheBooksFacts() throws Exception {
		List<String> texts = dialogTexts(R.id.menu_thagaval);
		assertTrue(texts.contains(DataStorage.BOOK_NAME));
		assertTrue(texts.contains(DataStorage.BOOK_AUTHOR));
		assertTrue(texts.contains(app().getString(R.string.about_intro)));
	}

	@Test
	public void contactWritesAMailToSupport() throws Exception {
		Intent mail = started(startHome(), R.id.menu_thodarbu_kol);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// Splitting on "?" drops any query part such as subject or body and keeps just the mailto
		// address.
		assertEquals("mailto:" + app().getString(R.string.support_address_for_google_play_store),
			mail.getDataString().split("\\?")[0]);
	}

	@Test
	public void recommendSendsTheStoreLinks() throws Exception {
		Intent recommend = started(startHome(), R.id.menu_parindhurai);
		assertEquals(Intent.ACTION_SEND, recommend.getAction());
		assertTrue(recommend.getStringExtra(Intent.EXTRA_TEXT).contains(app().getString(R.string.app_link_on_google_play_store)));
	}

	@Test
	public void rateOpensTheAppsStorePage() throws Exception {
		Intent store = started(startHome(), R.id.menu_madhippeedu);
		assertEquals(app().getString(R.string.app_link_on_google_play_store), store.getDataString());
	}

	@Test
	public void makersAppsOpenTheirStorePage() throws Exception {
		Intent store = started(startHome(), R.id.menu_prilevan_apps);
		assertEquals(app().getString(R.string.dev_link_on_google_play_store), store.getDataString());
	}

	@Test
	public void donateStaysUnpaidAndTheItemStays() throws Exception {
		Activity home = startHome();
		shadowOf(home).clickMenuItem(R.id.menu_nankodai);
		idle();
		assertNull(ShadowToast.getLatestToast());
		// Rebuilding the menu and idling makes the visibility check reflect the state after the
		// donate click.
		home.invalidateOptionsMenu();
		idle();
		MenuItem donate = shadowOf(home).getOptionsMenu().findItem(R.id.menu_nankodai);
		assertTrue(donate.isVisible());
		// The donate click must have started no activity at all.
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
