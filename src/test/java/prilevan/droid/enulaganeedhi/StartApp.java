package prilevan.droid.enulaganeedhi;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as Android does, with the books app installed, and prints what
 * home shows. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity home = AppDriver.startHome();
		System.out.println("Title: " + home.getActionBar().getTitle());
		System.out.println("Cheiyul " + (AppDriver.pager(home).getCurrentItem() + 1) + ":\n"
			+ AppDriver.cheiyulOnScreen(home));
	}
}
