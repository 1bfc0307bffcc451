/*
 * Draws a roadside-station marker as an upward triangle 28dp high inside a 30dp square. onMeasure
 * fixes the size and builds the centered label layout. onDraw then fills the triangle in the index
 * color, outlines it in white and draws the label over it. onDraw depends on onMeasure having run
 * first, because mTextLayout is created only there.
 */
package hk.calvonor.hedleyindex.station.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;

public class RoadsideIconView extends AbstractIconView {

    private static final float ICON_MAX_SIZE_TRIANGLE = 28F;
    private static final float ICON_MAX_SIZE_PHONE = 30F;
    private static final float STROKE_WIDTH = 2F;

    enum Direction {NORTH, SOUTH, EAST, WEST}

    /**
     * Base-left corner of the triangle, 2dp in from the left and 28dp down. innerPoint holds the
     * same coordinates, so the fill and the outline trace one shape.
     */
    private Point startPoint = new Point(dp2px(STROKE_WIDTH), dp2px(ICON_MAX_SIZE_TRIANGLE));
    private Point innerPoint = new Point(dp2px(STROKE_WIDTH), dp2px(ICON_MAX_SIZE_TRIANGLE));

    public RoadsideIconView(Context context, String hei) {
        super(context, hei);
    }

    /**
     * Builds a closed three-corner path whose base length equals triangleHeight, starting at
     * startPoint. For NORTH, with start (2, 28) and height 28 px, the corners are (2, 28), (30,
     * 28) and (16, 0), which fits the 30 px box. Odd heights lose half a pixel to integer
     * division. EAST and WEST lay the base vertically and put the apex to the right or left. A
     * null direction leaves the corner points null, and the first lineTo throws.
     */
    public Path getEquilateralTriangle(Point startPoint, int triangleHeight, Direction direction) {
        Point baseEndPoint = null;
        Point apexPoint = null;
        if (direction == Direction.NORTH) {
            baseEndPoint = new Point(startPoint.x + triangleHeight, startPoint.y);
            apexPoint = new Point(startPoint.x + triangleHeight / 2, startPoint.y - triangleHeight);
        } else if (direction == Direction.SOUTH) {
            baseEndPoint = new Point(startPoint.x + triangleHeight, startPoint.y);
            apexPoint = new Point(startPoint.x + triangleHeight / 2, startPoint.y + triangleHeight);
        } else if (direction == Direction.EAST) {
            baseEndPoint = new Point(startPoint.x, startPoint.y + triangleHeight);
            apexPoint = new Point(startPoint.x + triangleHeight, startPoint.y + triangleHeight / 2);
        } else if (direction == Direction.WEST) {
            baseEndPoint = new Point(startPoint.x, startPoint.y + triangleHeight);
            apexPoint = new Point(startPoint.x - triangleHeight, startPoint.y + triangleHeight / 2);
        }
        Path triangle = new Path();
        triangle.moveTo(startPoint.x, startPoint.y);
        triangle.lineTo(baseEndPoint.x, baseEndPoint.y);
        triangle.lineTo(apexPoint.x, apexPoint.y);
        triangle.close();
        return triangle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is set before the filled pass, so FILL_AND_STROKE grows the colored
        // shape under the white outline drawn next.
        paint.setStrokeWidth(dp2px(STROKE_WIDTH));
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path trianglePath = getEquilateralTriangle(innerPoint, dp2px(ICON_MAX_SIZE_TRIANGLE), Direction.NORTH);
        canvas.drawPath(trianglePath, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        trianglePath = getEquilateralTriangle(startPoint, dp2px(ICON_MAX_SIZE_TRIANGLE), Direction.NORTH);
        canvas.drawPath(trianglePath, paint);

        canvas.save();
        // Shifts the 30dp-wide centered label 2dp right and halfway down the triangle, so the text
        // sits in its wider lower half.
        canvas.translate(dp2px(STROKE_WIDTH), dp2px(ICON_MAX_SIZE_TRIANGLE / 2));
        mTextLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextLayout = new StaticLayout(hei, textPaint, dp2px(ICON_MAX_SIZE_PHONE), Layout.Alignment.ALIGN_CENTER, 0, 0, false);
        setMeasuredDimension(dp2px(ICON_MAX_SIZE_PHONE), dp2px(ICON_MAX_SIZE_PHONE));
    }
}
