package prilevan.libtamil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Helpers shared by the prilevan apps: installed apps, Tamil fonts, toasts and sharing. **/
public class Utils {

	/** The Tamil fonts in use: the Unicode pair, or the Bamini pair when the preferences say so. **/
	public static Typeface FONT_TAMIL_NORMAL = Typeface.DEFAULT;
	public static Typeface FONT_TAMIL_BOLD = Typeface.DEFAULT_BOLD;
	/** The Bamini typeface itself; FONT_TAMIL_NORMAL is this very object while Bamini is in use. **/
	public static Typeface FONT_TAMIL_BAMINI_NORMAL = null;
	public static Typeface FONT_ENGLISH = Typeface.SANS_SERIF;

	private static Typeface mFontUnicodeNormal = null;
	private static Typeface mFontUnicodeBold = null;
	private static Typeface mFontBaminiBold = null;

	/** Fills Konstant.INSTALLED_APPS with the package names of the installed apps. **/
	public static void loadInstalledApps(Context context) {
		Konstant.INSTALLED_APPS.clear();
		for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0))
			Konstant.INSTALLED_APPS.add(packageInfo.packageName);
	}

	/**
	 * Loads the Tamil fonts from assets/fonts once, then points FONT_TAMIL_NORMAL and
	 * FONT_TAMIL_BOLD at the pair that DialogPreferences saved under "TAMIL_FONT" (0 Unicode,
	 * 1 Bamini).
	 */
	public static synchronized void loadFontFiles(Context context, SharedPreferences preferences) {
		if (FONT_TAMIL_BAMINI_NORMAL == null) {
			mFontUnicodeNormal = Typeface.createFromAsset(context.getAssets(), "fonts/TamilUnicode.ttf");
			mFontUnicodeBold = Typeface.createFromAsset(context.getAssets(), "fonts/TamilUnicodeBold.ttf");
			mFontBaminiBold = Typeface.createFromAsset(context.getAssets(), "fonts/BaminiBold.ttf");
			FONT_TAMIL_BAMINI_NORMAL = Typeface.createFromAsset(context.getAssets(), "fonts/Bamini.ttf");
		}
		if (1 == preferences.getInt("TAMIL_FONT", 0)) {
			FONT_TAMIL_NORMAL = FONT_TAMIL_BAMINI_NORMAL;
			FONT_TAMIL_BOLD = mFontBaminiBold;
		} else {
			FONT_TAMIL_NORMAL = mFontUnicodeNormal;
			FONT_TAMIL_BOLD = mFontUnicodeBold;
		}
	}

	public static void showToastMsgInTamil(Context context, String strMsg) {
		TextView tvMsg = new TextView(context);
		tvMsg.setPadding(20, 12, 20, 12);
		tvMsg.setBackgroundColor(Color.DKGRAY);
		tvMsg.setTextColor(Color.WHITE);
		// in the Tamil font in use, Bamini-encoded when that font is Bamini
		tvMsg.setTypeface(FONT_TAMIL_NORMAL);
		tvMsg.setText(FONT_TAMIL_NORMAL == FONT_TAMIL_BAMINI_NORMAL ? EncoderFontBamini.encode(strMsg) : strMsg);

		Toast toast = new Toast(context);
		toast.setView(tvMsg);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	public static void shareText(Activity activity, String strSubject, String strText,
			String strTitleTamil, String strTitleEnglish) {
		Intent intentShare = new Intent(Intent.ACTION_SEND);
		intentShare.setType("text/plain");
		intentShare.putExtra(Intent.EXTRA_SUBJECT, strSubject);
		intentShare.putExtra(Intent.EXTRA_TEXT, strText);
		startChooser(activity, intentShare, strTitleTamil, strTitleEnglish);
	}

	/**
	 * Shares the picture shipped as assets/<name>.png: it is copied to the app's external files
	 * folder, where the receiving app can read it, and sent as a file Uri.
	 */
	public static void shareImage(Context context, Activity activity, String strName,
			String strTitleTamil, String strTitleEnglish) {
		File fileImage = new File(context.getExternalFilesDir(null), strName + ".png");
		try {
			InputStream is = context.getAssets().open(strName + ".png");
			OutputStream os = new FileOutputStream(fileImage);
			byte[] buffer = new byte[4096];
			for (int n = is.read(buffer); n > 0; n = is.read(buffer))
				os.write(buffer, 0, n);
			os.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		Intent intentShare = new Intent(Intent.ACTION_SEND);
		intentShare.setType("image/png");
		intentShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileImage));
		startChooser(activity, intentShare, strTitleTamil, strTitleEnglish);
	}

	/** On Android 4.0.x the chooser is titled in English, elsewhere in Tamil. **/
	private static void startChooser(Activity activity, Intent intent,
			String strTitleTamil, String strTitleEnglish) {
		if (Build.VERSION.RELEASE.startsWith("4.0"))
			activity.startActivity(Intent.createChooser(intent, strTitleEnglish));
		else
			activity.startActivity(Intent.createChooser(intent, strTitleTamil));
	}
}
