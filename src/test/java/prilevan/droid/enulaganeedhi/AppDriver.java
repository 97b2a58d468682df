package prilevan.droid.enulaganeedhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as Android does: the manifest's launcher, the splash's wait, then home. */
public class AppDriver {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static SharedPreferences prefs() {
		return app().getSharedPreferences(ProjectKonstants.PREFERENCES_FILE_NAME, 0);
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
		return follow(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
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

	/** Launches the app with the books app installed and follows the splash into home. */
	public static Activity startHome() throws Exception {
		installBooksApp();
		return follow(awaitStartedActivity(launch(), 10000));
	}

	/** The dialog shown last, laid out. */
	public static Dialog latestDialog() {
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Runs the main looper, with real time passing, until a dialog shows. */
	public static Dialog awaitDialog() throws Exception {
		for (int i = 0; i < 500 && latestDialog() == null; i++)
			Thread.sleep(20);
		return latestDialog();
	}

	/** Every text that the dialog shows, in order. */
	public static List<String> texts(Dialog dialog) {
		List<String> texts = new ArrayList<String>();
		for (View view : views(dialog.getWindow().getDecorView(), new ArrayList<View>()))
			if (view instanceof TextView)
				texts.add(((TextView) view).getText().toString());
		return texts;
	}

	/** Clicks the dialog's view that shows the text. */
	public static void click(Dialog dialog, String text) {
		for (View view : views(dialog.getWindow().getDecorView(), new ArrayList<View>()))
			if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
				view.performClick();
		idle();
	}

	/** Types the text into the dialog's text field. */
	public static void type(Dialog dialog, String text) {
		for (View view : views(dialog.getWindow().getDecorView(), new ArrayList<View>()))
			if (view instanceof EditText)
				((EditText) view).setText(text);
		idle();
	}

	/** How many entries the dialog's list holds. */
	public static int listSize(Dialog dialog) {
		for (View view : views(dialog.getWindow().getDecorView(), new ArrayList<View>()))
			if (view instanceof ListView)
				return ((ListView) view).getAdapter().getCount();
		return -1;
	}

	/** Picks entry k of the dialog's list. */
	public static void pick(Dialog dialog, int k) {
		for (View view : views(dialog.getWindow().getDecorView(), new ArrayList<View>()))
			if (view instanceof ListView)
				((ListView) view).performItemClick(null, k, k);
		idle();
	}

	/** The view and its visible descendants, in order. */
	private static List<View> views(View view, List<View> found) {
		if (view.getVisibility() == View.VISIBLE) {
			found.add(view);
			if (view instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
					views(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets a smooth page change scroll to its end, as the frames of a device would. */
	public static void settle(ViewPager pager) {
		for (int i = 0; i < 200 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
		idle();
	}

	public static ViewPager pager(Activity home) {
		return (ViewPager) home.findViewById(R.id.vp_cheiyul);
	}

	/** The page that the pager shows. */
	public static View pageOnScreen(Activity home) {
		ViewPager pager = pager(home);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return pager.getChildAt(i);
		return null;
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The cheiyul text on the pager's current page. */
	public static String cheiyulOnScreen(Activity home) {
		return text(pageOnScreen(home), R.id.tv_frag_cheiyul_thalaippu);
	}
}
