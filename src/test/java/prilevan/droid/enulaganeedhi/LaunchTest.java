/*
 * Drives the app's splash screen under Robolectric through each way a launch can end: on to home,
 * to an install prompt for the books app, to a rating prompt, or from the widget's dummy splash.
 * Before launching, each test decides whether the books app is installed and seeds the shared
 * preferences that the splash reads and writes. It then waits for the intent the splash starts and
 * follows it into home to check the title and the cheiyul on screen. The launch counter and the
 * rate choice are read back from those same preferences.
 */
package prilevan.droid.enulaganeedhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static prilevan.droid.enulaganeedhi.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import prilevan.libtamil.view.DialogInstallPrilevanBooks;
import prilevan.libtamil.view.DialogRate;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchWithBooksAppOpensHomeAndCountsTheLaunch() throws Exception {
		// The splash chooses between home and the install prompt at launch, so the books app must
		// be installed first; the tests that skip this call get the prompt.
		installBooksApp();
		Activity splash = launch();
		// Returns the intent the splash started within the wait, or null if it started nothing,
		// which the later tests rely on.
		Intent next = awaitStartedActivity(splash, 10000);

		assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// A fresh run has no stored count, so the 0 default plus this single launch gives 1.
		assertEquals(1, prefs().getInt("LAUNCH_COUNT_FOR_RATING", 0));
		Activity home = follow(next);
		assertEquals(app().getString(R.string.app_name_tamil), home.getActionBar().getTitle());
		// Home opened without a cheiyul number shows entry 0 of the list.
		assertEquals(DataStorage.CHEIYULGAL.get(0), cheiyulOnScreen(home));
	}

	@Test
	public void splashDestroyedBeforeItsWaitEndsOpensNoHome() throws Exception {
		installBooksApp();
		ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
		// After 2000 the splash is still waiting, so it can be torn down while its start is
		// pending.
		assertNull(awaitStartedActivity(splash.get(), 2000));

		// Destroying must cancel the pending start; a second, longer wait then proves that nothing
		// reaches home.
		splash.pause().stop().destroy();
		assertNull(awaitStartedActivity(splash.get(), 3000));
	}

	@Test
	public void launchWithoutBooksAppShowsInstallPromptAndItsDismissalFinishes() throws Exception {
		Activity splash = launch();
		Dialog prompt = awaitDialog();

		assertTrue(prompt instanceof DialogInstallPrilevanBooks);
		assertNull(awaitStartedActivity(splash, 3000));
		prompt.dismiss();
		// Runs the work the dismissal posted before the finish is checked.
		idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void installPromptOffersTheBooksAppStorePage() throws Exception {
		Activity splash = launch();
		Dialog prompt = awaitDialog();
		assertTrue(texts(prompt).contains(app().getString(R.string.lib_install_books_msg)));

		click(prompt, app().getString(R.string.lib_install));
		Intent store = awaitStartedActivity(splash, 1000);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(app().getString(R.string.lib_books_app_link), store.getDataString());
		assertTrue(!prompt.isShowing() && splash.isFinishing());
	}

	@Test
	public void seventhLaunchAsksForRatingAndRateNowOpensTheStore() throws Exception {
		installBooksApp();
		// Seeding 6 makes this launch the seventh, the one that shows the rating dialog.
		prefs().edit().putInt("LAUNCH_COUNT_FOR_RATING", 6).commit();
		Activity splash = launch();
		Dialog rate = latestDialog();
		assertTrue(rate instanceof DialogRate);

		// Item 0 is rate now; it stores 0 under RATE_THIS_APP.
		pick(rate, 0);
		Intent store = awaitStartedActivity(splash, 3500);
		assertEquals(app().getString(R.string.app_link_on_google_play_store), store.getDataString());
		assertTrue(splash.isFinishing());
		// The default of 2 keeps a missing key from passing as 0.
		assertEquals(0, prefs().getInt("RATE_THIS_APP", 2));
	}

	@Test
	public void rateLaterGoesOnToHomeAndKeepsAsking() throws Exception {
		installBooksApp();
		// Seeding 13 makes this the fourteenth launch, which still asks, since no earlier answer
		// was stored.
		prefs().edit().putInt("LAUNCH_COUNT_FOR_RATING", 13).commit();
		Activity splash = launch();
		pick(latestDialog(), 2);

		Intent next = awaitStartedActivity(splash, 10000);
		assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
		// The default of 0 proves that the later choice actually wrote 2.
		assertEquals(2, prefs().getInt("RATE_THIS_APP", 0));
	}

	@Test
	public void widgetTapOpensHomeOnTheWidgetsCheiyul() throws Exception {
		installBooksApp();
		// The dummy splash passes this stored number to home as KEY_CHEIYUL_NO.
		prefs().edit().putInt("WIDGET_CHEIYUL_NO", 3).commit();
		Activity dummy = Robolectric.buildActivity(ActivitySplashDummy.class).setup().get();
		Intent next = awaitStartedActivity(dummy, 10000);

		assertEquals(3, next.getExtras().getInt("KEY_CHEIYUL_NO"));
		Activity home = follow(next);
		// Home turns the pager to the page given by the extra, here 3.
		assertEquals(3, pager(home).getCurrentItem());
		assertEquals(DataStorage.CHEIYULGAL.get(3), cheiyulOnScreen(home));
	}
}
