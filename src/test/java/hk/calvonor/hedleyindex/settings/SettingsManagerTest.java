/*
 * Checks how SettingsManager resolves the language. With nothing stored it follows the given
 * device language: "zh" gives Chinese and anything else gives English. Once a language is stored,
 * the stored one wins over the device. It also checks that each settings enum's raw() falls back
 * to a default for unknown text.
 */
package hk.calvonor.hedleyindex.settings;

import android.content.Context;

import hk.calvonor.hedleyindex.settings.model.LanguageSettings;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;
import hk.calvonor.hedleyindex.settings.model.MapSettings;
import hk.calvonor.hedleyindex.settings.model.TemperatureSettings;
import hk.calvonor.hedleyindex.settings.model.UnitSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Test
    public void languageFollowsTheDeviceUntilOneIsStored() {
        Context app = RuntimeEnvironment.getApplication();
        SettingsManager settings = SettingsManager.getInstance();
        // The one-argument form, under Robolectric's default locale, gives English.
        assertEquals(LanguageSettings.Eng, settings.getUserLanguageSettings(app));
        assertEquals(LanguageSettings.Chi, settings.getUserLanguageSettings(app, "zh"));
        assertEquals(LanguageSettings.Eng, settings.getUserLanguageSettings(app, "fr"));

        settings.setUserLanguageSettings(app, LanguageSettings.Eng);
        // The stored English overrides a Chinese device.
        assertEquals(LanguageSettings.Eng, settings.getUserLanguageSettings(app, "zh"));
        settings.setUserLanguageSettings(app, LanguageSettings.Chi);
        assertEquals(LanguageSettings.Chi, settings.getUserLanguageSettings(app, "en"));
    }

    @Test
    public void unknownStoredTextReadsAsEachSettingsFallback() {
        assertEquals(LanguageSettings.Eng, LanguageSettings.raw("CN"));
        assertEquals(LocationSettings.ALL, LocationSettings.raw("Macau"));
        // raw() matches the stored text, not the shown letter. The bare "C" is unknown, so it
        // falls back to F, while "temp_c" reads as C.
        assertEquals(TemperatureSettings.F, TemperatureSettings.raw("C"));
        assertEquals(TemperatureSettings.C, TemperatureSettings.raw("temp_c"));
        assertEquals(MapSettings.Google, MapSettings.raw("Baidu"));
        assertEquals(UnitSettings.UG, UnitSettings.raw("mg"));
    }
}
