/*
 * Fills the home-screen widget with a randomly chosen verse on each update. The verses are parsed
 * from the raw JSON resource only when the shared verse list is empty, so an already-loaded list
 * is reused. The chosen index is saved in preferences under WIDGET_CHEIYUL_NO, and tapping the
 * widget opens ActivitySplashDummy.
 */
package prilevan.droid.enulaganeedhi;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class WidgetUlaganeedhi extends AppWidgetProvider {

	@SuppressLint("NewApi")
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_ulaganeedhi);
		// The update targets the provider's component rather than each id in appWidgetIds, so
		// every instance shows the same verse.
		ComponentName watchWidget = new ComponentName(context, WidgetUlaganeedhi.class);

		/** Read Raw Resource **/
		if (DataStorage.CHEIYULGAL.isEmpty()) {
			/** get the file as a stream **/
			try (InputStream is = context.getResources().openRawResource(R.raw.ulaganeedhi)) {
				/** create a buffer that has the same size as the input file **/
				byte[] buffer = new byte[is.available()];
				// Fills a buffer sized from available(), then decodes it as UTF-8 before handing
				// it to ParserJSON.
				is.read(buffer);
				String strJSONData = new String(buffer, "UTF-8");
				ParserJSON.decode(strJSONData);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Random random = new Random();
		int nMin = 0;
		int nMax = DataStorage.CHEIYULGAL.size();
		// With nMin at 0 the index spans 0 to size-1; for example, 40 verses gives nextInt(40), a
		// value from 0 to 39.
		int nCheiyulNo = random.nextInt(nMax - nMin) + nMin;
		String strCheiyul = DataStorage.CHEIYULGAL.get(nCheiyulNo);

		/** Store the number of the cheiyul shown in the widget. **/
		SharedPreferences.Editor prefEditor = context.getSharedPreferences(ProjectKonstants.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).edit();
		// Records the shown index; commit writes it synchronously before the widget view is
		// pushed.
		prefEditor.putInt("WIDGET_CHEIYUL_NO", nCheiyulNo);
		prefEditor.commit();

		Intent intent = new Intent(context, ActivitySplashDummy.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		remoteViews.setOnClickPendingIntent(R.id.rl_widget, pendingIntent);

		// The text size comes from an integer resource, applied in dip units.
		remoteViews.setTextViewTextSize(R.id.tv_widget_cheiyul, TypedValue.COMPLEX_UNIT_DIP, context.getResources().getInteger(R.integer.font_s));
		remoteViews.setTextViewText(R.id.tv_widget_cheiyul, strCheiyul);

		appWidgetManager.updateAppWidget(watchWidget, remoteViews);
	}
}
