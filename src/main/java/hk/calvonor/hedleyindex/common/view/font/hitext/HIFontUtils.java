/*
 * Applies the HIFont custom attributes to any TextView subclass. A font name is matched against
 * four string resources to pick an OpenSans asset file loaded through FontCache, and the text
 * style comes from HIFont or else from android:textStyle.
 */
package hk.calvonor.hedleyindex.common.view.font.hitext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import hk.calvonor.hedleyindex.R;

public class HIFontUtils {

    /**
     * Namespace used to read android:textStyle straight from the raw attribute set.
     */
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    /**
     * Reads the HIFont font name and style from the view's attributes. An absent, unknown or
     * unloadable name keeps the view's own typeface; the style applies either way.
     */
    public static void applyCustomFont(TextView customFontTextView, Context context,
            AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HIFont);
        String fontName = ta.getString(R.styleable.HIFont_fontName);
        int textStyle = ta.getInt(R.styleable.HIFont_fontTextStyle, Typeface.NORMAL);
        // android:textStyle is read only when the HIFont style is left at NORMAL, so a non-normal
        // fontTextStyle wins; with null attrs the style stays NORMAL.
        if (textStyle == Typeface.NORMAL && attrs != null) {
            textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        }

        Typeface customFont = selectTypeface(context, fontName, textStyle);
        // Passing the style together with the typeface lets the framework fake bold or italic when
        // the chosen font file lacks it.
        customFontTextView.setTypeface(customFont != null ? customFont : customFontTextView.getTypeface(), textStyle);
        // Recycled only after every read from ta, since a recycled TypedArray must not be used
        // again.
        ta.recycle();
    }

    private static Typeface selectTypeface(Context context, String fontName, int textStyle) {
        if (fontName == null) {
            return null;
        }
        // contentEquals is case-sensitive, so the XML value must match a font_name string resource
        // exactly; for example, a value equal to font_name_opensans_bold loads OpenSans-Bold.ttf.
        if (fontName.contentEquals(context.getString(R.string.font_name_opensans_light))) {
            return FontCache.getTypeface("OpenSans-Light.ttf", context);
        } else if (fontName.contentEquals(context.getString(R.string.font_name_opensans_bold))) {
            return FontCache.getTypeface("OpenSans-Bold.ttf", context);
        } else if (fontName.contentEquals(context.getString(R.string.font_name_opensans_semibold))) {
            return FontCache.getTypeface("OpenSans-Semibold.ttf", context);
        } else if (fontName.contentEquals(context.getString(R.string.font_name_opensans))) {
            return FontCache.getTypeface("OpenSans-Regular.ttf", context);
        }
        return null;
    }

}
