/*
 * Caches Typefaces loaded from assets, keyed by file name, so each font file is read at most once
 * per process after a successful load.
 */
package hk.calvonor.hedleyindex.common.view.font.hitext;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface getTypeface(String fontname, Context context) {
        Typeface typeface = fontCache.get(fontname);

        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            } catch (Exception e) {
                // A failed load returns null and is not stored, so the next call for that name
                // tries the asset again.
                return null;
            }

            fontCache.put(fontname, typeface);
        }

        return typeface;
    }
}
