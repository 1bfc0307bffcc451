/*
 * Draws an urban-station marker in a 22dp square. It paints a disc of radius 10dp in the index
 * color, a white 2dp ring of radius 11dp around it, and the label centered on top. As in the other
 * icon views, onMeasure must build mTextLayout before onDraw runs.
 */
package hk.calvonor.hedleyindex.station.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;

public class UrbanIconView extends AbstractIconView {


    private static final float ICON_MAX_SIZE_PHONE = 22F;
    private static final float ICON_MAX_SIZE_CIRCLE_PHONE = 20F;
    private static final float ICON_INNER_SIZE_PHONE = 18F;

    public UrbanIconView(Context context, String hei) {
        super(context, hei);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Both circles share the center at half the 22dp size. The smaller disc leaves the outer
        // dp for the white ring.
        canvas.drawCircle(dp2px(ICON_MAX_SIZE_PHONE / 2), dp2px(ICON_MAX_SIZE_PHONE / 2), dp2px(ICON_MAX_SIZE_CIRCLE_PHONE / 2), paint);
        paint.setStrokeWidth(dp2px(2));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(dp2px(ICON_MAX_SIZE_PHONE / 2), dp2px(ICON_MAX_SIZE_PHONE / 2), dp2px(ICON_MAX_SIZE_PHONE / 2), paint);

        canvas.save();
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
