/*
 * Base for the station marker views. The constructor keeps the index label, using "NA" when the
 * argument is null or empty, and resolves a fill color for it. It also prepares a bold white 12dp
 * text paint, which subclasses lay out into mTextLayout and draw over shapes painted with paint.
 */
package hk.calvonor.hedleyindex.station.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import hk.calvonor.hedleyindex.utils.PollutantUtils;

public abstract class AbstractIconView extends View {

    protected Paint paint = new Paint();
    protected TextPaint textPaint = new TextPaint();
    protected Path mPath;
    protected Layout mTextLayout;
    protected String hei;
    protected int color;

    public AbstractIconView(Context context, String hei) {
        super(context);
        this.hei = TextUtils.isEmpty(hei) ? "NA" : hei;
        color = ContextCompat.getColor(getContext(), PollutantUtils.heiColorCode(hei));
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    /**
     * Scales dp by the display density and truncates toward zero, so 2.5dp at density 1.5 gives
     * 3.75 and returns 3.
     */
    protected int dp2px(float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }
}
