/*
 * Draws a rural-station marker as a 22dp square in the index color, with a white border and the
 * label centered on it. onMeasure sets the size and builds mTextLayout, which onDraw needs. From
 * Lollipop on, the square gets 3dp rounded corners through the float drawRoundRect overload. Older
 * versions draw a plain rectangle instead.
 */
package hk.calvonor.hedleyindex.station.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

public class RuralIconView extends AbstractIconView {

    private static final float ICON_MAX_SIZE_PHONE = 22F;
    private static final float ICON_INNER_SIZE_PHONE = 18F;
    private static final float ROUND_CORNER_RADIUS = 3F;


    public RuralIconView(Context context, String hei) {
        super(context, hei);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is set before the filled pass, so the fill extends under the 4dp white border
        // drawn with the same paint.
        paint.setStrokeWidth(dp2px(4));
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(0, 0, dp2px(ICON_MAX_SIZE_PHONE), dp2px(ICON_MAX_SIZE_PHONE), dp2px(ROUND_CORNER_RADIUS), dp2px(ROUND_CORNER_RADIUS), paint);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(0, 0, dp2px(ICON_MAX_SIZE_PHONE), dp2px(ICON_MAX_SIZE_PHONE), dp2px(ROUND_CORNER_RADIUS), dp2px(ROUND_CORNER_RADIUS), paint);
        } else {
            canvas.drawRect(0, 0, dp2px(ICON_MAX_SIZE_PHONE), dp2px(ICON_MAX_SIZE_PHONE), paint);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, 0, dp2px(ICON_MAX_SIZE_PHONE), dp2px(ICON_MAX_SIZE_PHONE), paint);
        }

        canvas.save();
        // Centers the label vertically using integer halves: a 44px canvas and a 32px layout give
        // an offset of 22 - 16 = 6.
        canvas.translate(0, canvas.getHeight() / 2 - mTextLayout.getHeight() / 2);
        mTextLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextLayout = new StaticLayout(hei, textPaint, dp2px(ICON_MAX_SIZE_PHONE), Layout.Alignment.ALIGN_CENTER, 0, 0, false);
        setMeasuredDimension(dp2px(ICON_MAX_SIZE_PHONE), dp2px(ICON_MAX_SIZE_PHONE));
    }
}
