package prilevan.droid.enulaganeedhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as Android does: the manifest's launcher, the splash's wait, then home. */
public class AppDriver {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void installBooksApp() {
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = "prilevan.droid.andhamilnoolgal";
		packageInfo.applicationInfo = new ApplicationInfo();
		packageInfo.applicationInfo.packageName = packageInfo.packageName;
		shadowOf(app().getPackageManager()).installPackage(packageInfo);
	}

	/** Starts the activity that the manifest declares as the launcher. */
	public static Activity launch() throws Exception {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Class<? extends Activity> launcher =
			Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Runs the main looper, with real time passing, until the activity starts another one. */
	public static Intent awaitStartedActivity(Activity activity, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			idle();
			Intent intent = shadowOf(activity).peekNextStartedActivity();
			if (intent != null)
				return shadowOf(activity).getNextStartedActivity();
			Thread.sleep(20);
		}
		return null;
	}

	/** Continues the flow into the activity that the given intent names. */
	public static Activity follow(Intent intent) throws Exception {
		Class<? extends Activity> next =
			Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(next, intent).setup().get();
		idle();
		return activity;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static ViewPager pager(Activity home) {
		return (ViewPager) home.findViewById(R.id.vp_cheiyul);
	}

	/** The cheiyul text on the pager's current page. */
	public static String cheiyulOnScreen(Activity home) {
		ViewPager pager = pager(home);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				TextView tv = (TextView) pager.getChildAt(i).findViewById(R.id.tv_frag_cheiyul_thalaippu);
				return tv.getText().toString();
			}
		}
		return null;
	}
}
