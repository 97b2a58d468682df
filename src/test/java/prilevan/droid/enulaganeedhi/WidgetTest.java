/*
 * Places the app's widget on Robolectric's widget host and checks the cheiyul it shows and where a
 * tap on it leads. ShadowWidgetHost sends the provider-wide update on to every widget id of that
 * provider, so the views the provider pushes reach the host's view.
 */
package prilevan.droid.enulaganeedhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static prilevan.droid.enulaganeedhi.AppDriver.*;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.ShadowWidgetHost.class)
public class WidgetTest {

	/** Robolectric leaves updateAppWidget(ComponentName, RemoteViews) empty; a host hands it on. */
	@Implements(AppWidgetManager.class)
	public static class ShadowWidgetHost extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Gets the ids created for this provider and passes the views on to each of them; with
			// no widget placed, the array is empty.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void widgetShowsARandomCheiyulAndItsTapOpensTheDummySplash() {
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app()));
		// Creating the widget runs the provider's update, which picks a cheiyul and stores its
		// number.
		int id = host.createWidget(WidgetUlaganeedhi.class, R.layout.widget_ulaganeedhi);
		View widget = host.getViewFor(id);

		String shown = ((TextView) widget.findViewById(R.id.tv_widget_cheiyul)).getText().toString();
		// The stored number indexes the list. The -1 default would throw if the provider stored
		// none.
		assertEquals(DataStorage.CHEIYULGAL.get(prefs().getInt("WIDGET_CHEIYUL_NO", -1)), shown);
		widget.findViewById(R.id.rl_widget).performClick();
		// The widget's tap is recorded on the application's shadow, since no activity started it.
		assertEquals(ActivitySplashDummy.class.getName(),
			shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}
}
