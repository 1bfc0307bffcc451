/*
 * Adds the home-screen widget the way a launcher does, under Robolectric's AppWidgetManager
 * shadow. It checks the registered provider's initial layout, then sends APPWIDGET_UPDATE and
 * polls until two requests have reached the TestServer rule's server and the index and weather
 * text are filled. The tests then read labels, the index colour and the click action from the
 * shadow's view. The language is set in SettingsManager before the widget is added, so the labels
 * follow it.
 */
package hk.calvonor.hedleyindex.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.TestServer;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;
import hk.calvonor.hedleyindex.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HedleyIndexAppWidgetProviderTest {

    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** Adds a widget as a home screen does: binds an id to the registered provider, then sends APPWIDGET_UPDATE. */
    private View addWidget(int id) throws Exception {
        ComponentName provider = new ComponentName(app, HedleyIndexAppWidgetProvider.class);
        // Reads the provider XML that the manifest's receiver meta-data points to, so the test
        // fails if the widget is not registered.
        XmlResourceParser info = app.getResources().getXml(app.getPackageManager()
                .getReceiverInfo(provider, PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        while (info.next() != XmlPullParser.START_TAG) ;
        assertEquals(R.layout.widget_hei_info, info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));
        widgets.bindAppWidgetId(id, provider);
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // The view appears before its text is filled, so a second wait follows for the index and
        // weather labels.
        TestServer.waitFor(() -> widgets.getViewFor(id) != null && server.server.getRequestCount() == 2);
        TestServer.waitFor(() -> text(widgets.getViewFor(id), R.id.lbl_index).length() > 0
                && text(widgets.getViewFor(id), R.id.txt_weather).length() > 0);
        return widgets.getViewFor(id);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void addedWidgetShowsHongKongWeatherAndMedianAndOpensTheApp() throws Exception {
        View widget = addWidget(1);
        assertEquals("Hong Kong", text(widget, R.id.txt_loc));
        assertEquals("HEI", text(widget, R.id.txt_hei));
        assertEquals("29.5°C", text(widget, R.id.txt_weather));
        assertEquals("79%", text(widget, R.id.txt_humid));
        // Index 5 must be drawn in the pollutant_index_5 colour.
        assertEquals("5", text(widget, R.id.lbl_index));
        assertEquals(ContextCompat.getColor(app, R.color.pollutant_index_5),
                ((TextView) widget.findViewById(R.id.lbl_index)).getCurrentTextColor());

        widget.findViewById(R.id.widget_layout).performClick();
        // Tapping the widget starts SplashActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void chineseSettingGivesChineseLabels() throws Exception {
        SettingsManager.getInstance().setUserLanguageSettings(app, LanguageSettings.Chi);
        View widget = addWidget(2);
        assertEquals("香港", text(widget, R.id.txt_loc));
        assertEquals("達理指數", text(widget, R.id.txt_hei));
    }
}
