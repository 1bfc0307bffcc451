/*
 * Checks that the About page title and the web page it loads follow the language setting.
 * openAbout builds a fresh HomeActivity and switches to the ABOUT item each time, so the second
 * half sees the language that was changed between builds.
 */
package hk.calvonor.hedleyindex.about;

import android.webkit.WebView;
import android.widget.TextView;

import hk.calvonor.hedleyindex.BuildConfig;
import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.TestServer;
import hk.calvonor.hedleyindex.home.HomeActivity;
import hk.calvonor.hedleyindex.navigation.NavigationItem;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Idling the main looper lets the page switch's posted work run before the title and web view
     * are read.
     */
    private static HomeActivity openAbout() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.switchPage(NavigationItem.ABOUT);
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void showsTheAboutPageOfTheCurrentLanguage() {
        HomeActivity home = openAbout();
        assertEquals("About", ((TextView) home.findViewById(R.id.nav_title)).getText().toString());
        // English is expected by default. The URL is the build's external domain followed by the
        // language path, for example en/mobile/about.
        assertEquals(BuildConfig.EXTERNAL_DOMAIN_URL + "en/mobile/about",
                shadowOf((WebView) home.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The language is stored before rebuilding. The activity that is already open is not
        // checked again.
        SettingsManager.getInstance().setUserLanguageSettings(RuntimeEnvironment.getApplication(), LanguageSettings.Chi);
        home = openAbout();
        assertEquals("關於", ((TextView) home.findViewById(R.id.nav_title)).getText().toString());
        assertEquals(BuildConfig.EXTERNAL_DOMAIN_URL + "zh/mobile/about",
                shadowOf((WebView) home.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
