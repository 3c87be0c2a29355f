/*
 * Draws a thin circle in a colour given as a hex string without '#', with a row of short dashes
 * running outward from each side of it along the vertical middle. Everything is painted on top of
 * the text view's own content. On the first frame with a non-zero size it is rendered into a
 * cached ARGB_4444 bitmap, and later frames only blit that bitmap.
 */
package hitech.circlelauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatTextView;

import hitech.circlelauncher.Launcher;

public class AllAppsHeaderView extends AppCompatTextView {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint ringPaint;
    Bitmap bitmap = null;
    Path path;
    String color;

    /**
     * Like AppIcon's inflated constructors, this one takes its colour from Launcher.themeColor.
     */
    public AllAppsHeaderView(Context context) {
        super(context);
        this.color = Launcher.themeColor;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    RectF rect;
    Canvas bitmapCanvas = null;

    public AllAppsHeaderView(Context context, String color) {
        super(context);
        this.color = color;
        rect = new RectF();
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The unit is height-based: a 140 px tall view gives unit 10.
        int unit = height / 14;
        int xBase = width / 2;
        int yBase = height / 2;
        int radius;
        if (height < width) {
            radius = yBase - (unit / 2);
        } else {
            radius = xBase - (unit / 2);
        }

        // A zero-sized view is skipped, because a bitmap cannot be created with a zero dimension.
        if (width == 0 || height == 0) {

        } else {

            // The bitmap is built once and never rebuilt, so a later size or colour change keeps
            // the first drawing.
            if (this.bitmap == null) {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                ringPaint.setColor(Color.parseColor("#" + color));
                ringPaint.setStrokeWidth(2);
                ringPaint.setStyle(Paint.Style.STROKE);
                ringPaint.setStrokeJoin(Paint.Join.ROUND);
                ringPaint.setStrokeCap(Paint.Cap.ROUND);
                ringPaint.setPathEffect(new CornerPathEffect(2));
                bitmapCanvas.drawCircle(xBase, yBase, radius, ringPaint);
                ringPaint.setStrokeWidth(unit);
                // Left dashes start six units outside the circle and step left by 3*unit - 1 px
                // until within six units of the left edge. Example: width 700 and height 140 give
                // unit 10 and radius 65, so dashes start at x 225, 196, 167 and so on while x is
                // at least 60.
                int xStart = (xBase - radius) - (unit * 6);
                for (int sx = xStart; sx >= (unit * 6); sx -= (unit * 3) - 1) {
                    bitmapCanvas.drawLine(sx, yBase, sx + unit, yBase, ringPaint);
                }
                // Right dashes mirror this, stepping by 3*unit + 1; with the same numbers they
                // start at 475, 506 and so on while x is at most 640.
                int xFStart = (xBase + radius) + (unit * 6);
                for (int sx = xFStart; sx <= width - (unit * 6); sx += (unit * 3) + 1) {
                    bitmapCanvas.drawLine(sx, yBase, sx + unit, yBase, ringPaint);
                }
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            } else {
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            }
        }
    }
}
