/*
 * Drives the splash screen into the home screen as a launch would, waits for live data, then dumps
 * the visible text and a rendered image of the home window.
 */
package hk.calvonor.hedleyindex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hk.calvonor.hedleyindex.home.HomeActivity;
import hk.calvonor.hedleyindex.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a phone would, against the data server reached through
 * -Dhttp.proxyHost/-Dhttp.proxyPort (see README, "Start"), and writes what the home screen shows
 * to target/screen.txt (its visible texts) and target/screen.png. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The splash is set up only to obtain the intent it starts after two seconds of
        // main-looper time. Home is then built from that intent so it gets the same extras.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();

        // A full minute is allowed because answers come from the real data server. Each pass runs
        // pending main-looper tasks and sleeps 50 ms so network threads can deliver.
        long end = System.currentTimeMillis() + 60000;
        while (!shown(home)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("home screen shows no data");
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        View decor = home.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter("target/screen.txt", StandardCharsets.UTF_8.name())) {
            texts(decor, out);
        }
        // The bitmap takes the decor's laid-out size, so setup must already have measured it. PNG
        // is lossless, so the quality argument of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Ready means the index and degree texts are non-empty and the first warning icon has a
     * drawable. Only the index view is null-checked; the other two are expected whenever it
     * exists.
     */
    private static boolean shown(Activity home) {
        TextView index = home.findViewById(R.id.lbl_index);
        TextView degree = home.findViewById(R.id.lbl_degree);
        ImageView warning = home.findViewById(R.id.ic_weather_1);
        return index != null && index.getText().length() > 0 && degree.getText().length() > 0
                && warning.getDrawable() != null;
    }

    /**
     * Walks depth-first, each parent before its children in child order, so the file lists texts
     * in layout order. A view that is not shown prunes its whole subtree.
     */
    private static void texts(View view, PrintWriter out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
