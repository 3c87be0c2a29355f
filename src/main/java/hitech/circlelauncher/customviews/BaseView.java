/*
 * Draws, once into a cached ARGB_4444 bitmap, an open circular arc in a hex colour given without
 * '#'. From the two ends of the gap, a leg drops three units, then runs diagonally to the matching
 * bottom corner. Later frames only blit the cached bitmap. The colour constructor creates the
 * paint, rect and path that onDraw uses.
 */
package hitech.circlelauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class BaseView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Path path;
    RectF rect;
    String color = "00FF00";
    Canvas bitmapCanvas = null;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, String color) {
        super(context);
        this.color = color;
        rect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int unit = width / 40;
        int xBase = width / 2;
        int yBase = height / 2;
        // The radius depends only on width: half the width less three units. With width 400, unit
        // is 10 and radius 170.
        int radius = xBase - (unit * 3);

        if (width == 0 || height == 0) {

        } else {

            // The bitmap is rendered once and never rebuilt on later size changes.
            if (this.bitmap == null) {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(unit / 6);
                strokePaint.setColor(Color.parseColor("#" + color));
                rect.set(xBase - radius, yBase - radius, xBase + radius, yBase + radius);
                // Android arc angles run clockwise from three o'clock, so starting at 140° and
                // sweeping 260° ends at 400° = 40°. That leaves a 100° gap centred at the bottom.
                bitmapCanvas.drawArc(rect, 180 - 40, 180 + 80, false, strokePaint);

                // 140° is the lower-left end of the arc; its leg drops three units, then runs to
                // the bottom-left corner (0, height).
                double degree = 180 - 40;
                double radian = Math.PI * degree / 180.0;
                int endYLine = (unit * 3);
                float startX = (float) (xBase + radius * Math.cos(radian));
                float startY = (float) (yBase + radius * Math.sin(radian));
                bitmapCanvas.drawLine(startX, startY, startX, startY + endYLine, strokePaint);
                bitmapCanvas.drawLine(startX, startY + endYLine, 0, height, strokePaint);

                // 40° is the lower-right end of the arc, and its leg runs to the bottom-right
                // corner (width, height).
                degree = 40;
                radian = Math.PI * degree / 180.0;
                float stopX = (float) (xBase + radius * Math.cos(radian));
                float stopY = (float) (yBase + radius * Math.sin(radian));
                bitmapCanvas.drawLine(stopX, stopY, stopX, stopY + endYLine, strokePaint);
                bitmapCanvas.drawLine(stopX, stopY + endYLine, width, height, strokePaint);

                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            } else {
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            }
        }
    }
}
