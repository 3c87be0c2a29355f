/*
 * Draws, once into a cached ARGB_4444 bitmap, a circular arc in a hex colour given without '#', on
 * a circle centred three quarters of the way down the view. Later frames only blit the cached
 * bitmap. The colour constructor creates the paint, rect and path that onDraw uses.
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

public class BatteryTView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Path path;
    RectF rect;
    String color = "00FF00";

    public BatteryTView(Context context) {
        super(context);
    }

    public BatteryTView(Context context, String color) {
        super(context);
        this.color = color;
        rect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    Canvas bitmapCanvas = null;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int unit = width / 15;
        int xBase = width / 2;
        int yBase = height / 2;
        // The radius is half the width less half a unit; with width 300, unit is 20 and radius
        // 140.
        int radius = xBase - (unit / 2);

        if (width == 0 || height == 0) {

        } else {

            // The bitmap is built on the first frame with a non-zero size and reused afterwards,
            // even if the view is resized.
            if (this.bitmap == null) {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                strokePaint.setColor(Color.parseColor("#" + color));
                strokePaint.setStrokeWidth(unit / 4);
                strokePaint.setStyle(Paint.Style.STROKE);
                // The circle centre is at (width/2, height - height/4); for 300x400 that is (150,
                // 300) with radius 140, so the rect spans y 160 to 440 and its lower part is cut
                // off by the bitmap.
                rect.set(xBase - radius, height - (yBase / 2) - radius, xBase + radius, height - (yBase / 2) + radius);
                // The arc starts at 160° (clockwise from three o'clock) and sweeps 220° to 380° =
                // 20°, leaving a 140° gap at the bottom.
                bitmapCanvas.drawArc(rect, 180 - 20, 180 + 40, false, strokePaint);
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            } else {
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            }
        }
    }
}
