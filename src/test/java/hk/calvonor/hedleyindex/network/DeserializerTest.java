/*
 * Builds the app's HTTP clients from NetworkModule with the build's domain URLs and checks how
 * their JSON answers from TestServer are parsed. For weather, the "stations" field may be a single
 * object or a list, the temperature follows the stored unit, a missing temperature reads as null,
 * and a plain string where an object is expected fails. For map pollutants, every station must be
 * present in the first array object, and an empty array or a partial object fails.
 */
package hk.calvonor.hedleyindex.network;

import android.content.Context;

import com.google.gson.Gson;

import hk.calvonor.hedleyindex.BuildConfig;
import hk.calvonor.hedleyindex.TestServer;
import hk.calvonor.hedleyindex.application.module.NetworkModule;
import hk.calvonor.hedleyindex.model.CurrentWeather;
import hk.calvonor.hedleyindex.model.MapPollutantData;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.TemperatureSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class DeserializerTest {

    @Rule
    public TestServer server = new TestServer();

    private final Context context = RuntimeEnvironment.getApplication();
    private final NetworkModule network = new NetworkModule(BuildConfig.DOMAIN_URL, BuildConfig.EXTERNAL_DOMAIN_URL);

    @Test
    public void weatherTakesOneStationOrAListAndShowsTheChosenUnit() {
        HIHttpClient client = network.provideHIHttpClient();
        // This is the server's default weather answer.
        assertEquals("King's Park", client.currentWeather().blockingFirst().getStationTemperatures().get(0).getStationName());

        // Here "stations" is a single object rather than a list, and the client still gives a
        // one-element list.
        server.answer("/weather_xml.php", "{\"airtemperature\":\"-0.5\",\"cartoon\":\"55\",\"stations\":{\"station\":\"Tai Po\"}}");
        CurrentWeather weather = client.currentWeather().blockingFirst();
        assertEquals("Tai Po", weather.getStationTemperatures().get(0).getStationName());
        assertEquals(0, weather.getWeatherInfoTextRes()); // 55 is no weather code
        assertEquals("-0.5", weather.getTemperature(context));
        // The unit is read from the shared settings on each call, so the same weather object now
        // answers in °F.
        SettingsManager.getInstance().setUserTemperatureSettings(context, TemperatureSettings.F);
        // Worked example: -0.5 × 9/5 + 32 = 31.1.
        assertEquals("31", weather.getTemperature(context)); // 31.1, cut

        server.answer("/weather_xml.php", "{\"cartoon\":\"55\",\"stations\":{\"station\":\"Tai Po\"}}");
        // Without "airtemperature" the client gives null, not an error.
        assertNull(client.currentWeather().blockingFirst().getTemperature(context));

        // a failed answer is asked again
        server.failures.set(2);
        // After two failed tries the client still returns the last answer set for this path, the
        // Tai Po one.
        assertEquals("Tai Po", client.currentWeather().blockingFirst().getStationTemperatures().get(0).getStationName());

        server.answer("/weather_xml.php", "{\"stations\":\"Tai Po\"}");
        // The stream errors on this shape, and blockingFirst rethrows the error as a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> client.currentWeather().blockingFirst());
    }

    @Test
    public void mapPollutantsNeedEveryStationInTheFirstObject() {
        HIExternalHttpClient client = network.provideHIExternalHttpClient();
        MapPollutantData data = client.getMapPollutant().blockingFirst();
        // 27 entries: 16 Hong Kong stations plus 11 Shenzhen stations.
        assertEquals(27, data.getHei().size());
        assertEquals("7", data.getHei().get(0)); // station_1, then 2..16, then 901..911
        assertEquals("30", data.getO3().get(26));
        // the SZ median reads from entry 16 to the last
        assertEquals(9, new Gson().fromJson("{\"hkaqi\":[\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"9\"]}",
                MapPollutantData.class).getHEIMedianSZ());

        // An empty array and an object holding only station_1 both make the stream fail.
        server.answer("/zh/_data/pollutants", "{\"hkaqi\":[]}");
        assertThrows(RuntimeException.class, () -> client.getMapPollutant().blockingFirst());
        server.answer("/zh/_data/pollutants", "{\"hkaqi\":[{\"station_1\":\"3\"}]}");
        assertThrows(RuntimeException.class, () -> client.getMapPollutant().blockingFirst());
    }
}
