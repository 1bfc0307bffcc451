package hk.calvonor.hedleyindex;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's hosts for a test: a MockWebServer that the app reaches through the JVM's proxy
 * setting, as it reaches the data server. Each path answers the body given with answer(), or
 * 404. The defaults describe one moment: 29.5 degrees, 79 %, two warnings, every station at HEI
 * 5 but station 1 at 7 with PM2.5 and NO2 over their guidelines, medians 5 (HK) and 4 (SZ).
 */
public class TestServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    public TestServer answer(String path, String body) {
        bodies.put(path, body);
        return this;
    }

    private final Map<String, byte[]> binaries = new ConcurrentHashMap<>();

    /** Errors that RxJava hands on to the thread, which on a device end the app; each fails the test. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    /** How many of the next requests fail with a server error before the answers resume. */
    public final AtomicInteger failures = new AtomicInteger();

    /** Answers path with these bytes (an image, say) instead of a text body. */
    public TestServer answer(String path, byte[] body) {
        binaries.put(path, body);
        return this;
    }

    /** A body for zh/_data/hei/...: one reading with hourly history, oldest first. */
    public static String reading(String hei, String pm25, String no2, int hours) {
        StringBuilder history = new StringBuilder();
        for (int i = 0; i < hours; i++) {
            history.append(i == 0 ? "" : ",").append(object(hei, pm25, no2, 14 - hours + 1 + i, ""));
        }
        return "[" + object(hei, pm25, no2, 14, ",\"history\":[" + history + "]") + "]";
    }

    private static String object(String hei, String pm25, String no2, int hour, String more) {
        return String.format("{\"hei\":\"%s\",\"pm25\":\"%s\",\"pm10\":\"40\",\"so2\":\"8\",\"no2\":\"%s\","
                + "\"o3\":\"60\",\"date\":\"2024-06-03 %02d:00:00\"%s}", hei, pm25, no2, hour, more);
    }

    /** A body for zh/_data/pollutants: station 1 at HEI 7, the others at hei, all pollutants at value. */
    public static String allStations(String hei, String value) {
        StringBuilder heis = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (int id = 1; id <= 911; id = id == 16 ? 901 : id + 1) {
            String key = (id == 1 ? "" : ",") + "\"station_" + id + "\":";
            heis.append(key).append('"').append(id == 1 ? "7" : hei).append('"');
            values.append(key).append('"').append(value).append('"');
        }
        String other = "[{" + values + "}]";
        return "{\"hkaqi\":[{" + heis + "}],\"pm25\":" + other + ",\"pm10\":" + other + ",\"so2\":" + other
                + ",\"no2\":" + other + ",\"o3\":" + other + "}";
    }

    @Override
    protected void before() throws Throwable {
        RxJavaPlugins.setErrorHandler(crashes::add);
        answer("/weather_xml.php", "{\"UVIndex\":\"6\",\"airtemperature\":\"29.5\",\"cartoon\":\"54\","
                + "\"humidity\":\"79\",\"stations\":[{\"station\":\"King's Park\",\"degree\":\"29\"}]}");
        answer("/warning.php", "[{\"id\":\"WHOT\",\"name\":\"Very Hot\",\"src\":\"http://api.airquality.example/icons/WHOT.png\"},"
                + "{\"id\":\"WTS\",\"name\":\"Thunderstorm\",\"src\":\"http://api.airquality.example/icons/WTS.png\"}]");
        answer("/zh/_data/pollutants", allStations("5", "30"));
        answer("/zh/_data/hei/", reading("5", "20", "30", 6));
        answer("/zh/_data/hei/sz", reading("4", "20", "30", 6));
        answer("/zh/_data/hei/1", reading("7", "60", "250", 6));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (failures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                    return new MockResponse().setResponseCode(500).setBody("Server error");
                }
                String path = request.getRequestLine().split(" ")[1].replaceFirst("^http://[^/]+", "");
                if (binaries.containsKey(path)) {
                    return new MockResponse().setBody(new okio.Buffer().write(binaries.get(path)));
                }
                String body = bodies.get(path);
                if (body == null && path.matches("/zh/_data/hei/\\d+")) {
                    body = reading("5", "20", "30", 6);
                }
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        if (!crashes.isEmpty()) throw new AssertionError(crashes.get(0));
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        try {
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    /** Runs the main looper until the condition holds, for up to ten seconds of real time. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
