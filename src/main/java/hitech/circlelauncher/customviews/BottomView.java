/*
 * Draws one quadratic curve that sags from the left edge to the right edge, in a hex colour given
 * without '#'. It is rendered once into a cached ARGB_4444 bitmap on the first frame with a
 * non-zero size, and later frames only blit it. The colour constructor creates the paint and path
 * that onDraw uses.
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

public class BottomView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Path path;

    RectF rect;
    String color = "00FF00";
    Canvas bitmapCanvas = null;

    public BottomView(Context context) {
        super(context);
    }

    public BottomView(Context context, String color) {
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
        int unit = width / 30;
        int xBase = width / 2;
        int yBase = height / 2;

        if (width == 0 || height == 0) {

        } else {

            if (this.bitmap == null) {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                strokePaint.setStyle(Paint.Style.STROKE);
                // Integer division: the stroke is 0 when unit is under 6, which Android draws as a
                // one-pixel hairline.
                strokePaint.setStrokeWidth(unit / 6);
                strokePaint.setColor(Color.parseColor("#" + color));
                path.reset();
                // Both ends sit at a quarter of the height.
                path.moveTo(0, yBase / 2);
                // The control point is two units below the bottom edge, so the curve's midpoint
                // lies at height/8 + (height + 2*unit)/2. Example: 300x200 gives unit 10, ends at
                // y 50 and control at y 220, so the lowest point is y 25 + 110 = 135.
                path.quadTo(xBase, height + (unit * 2), width, yBase / 2);
                bitmapCanvas.drawPath(path, strokePaint);
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);

            } else {
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            }
        }
    }
}
