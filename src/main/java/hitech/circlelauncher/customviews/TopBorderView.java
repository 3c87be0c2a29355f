/*
 * Draws a fixed top border. Two mirrored side panels are joined by a top line and a bottom line.
 * Each panel is first stroked in the given color, then filled with the same color at alpha 0x8C.
 * The drawing is rendered once into a cached bitmap on the first draw that has a nonzero size, and
 * every later draw only copies that bitmap.
 */
package hitech.circlelauncher.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class TopBorderView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    String color;

    RectF arcRect;
    Paint strokePaint;
    Path path;

    public TopBorderView(Context context) {
        super(context);
    }

    /**
     * color must be six hex digits (RRGGBB) with no '#'. It is parsed both as "#"+color and as
     * "#8C"+color, and Color.parseColor throws IllegalArgumentException if either result is not a
     * valid color.
     */
    public TopBorderView(Context context,String color) {
        super(context);
        this.color=color;
        arcRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
   }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // All sizes derive from this unit. For width 600, w10 is 10 and the stroke width is 10/6 =
        // 1 after integer division. Below width 60 it is 0, which Android draws as a hairline.
        int w10 = width / 60;
        int xCenter = width / 2;
        int yCenter = height / 2;
        // Bitmap.createBitmap rejects a zero width or height, so nothing is cached until layout
        // has given the view a size.
        if (width == 0 || height == 0) return;
        if (bitmap == null) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(w10 / 6);
            path.reset();
            // Left panel for width 600 and height 100: from (0,100) up to (0,10), right to
            // (100,10), diagonally to (90,90), then a quadratic curve back to (0,100).
            path.moveTo(0, height);
            path.lineTo(0, w10);
            path.lineTo(xCenter / 3, w10);
            path.lineTo(xCenter / 3 - w10, height - w10);
            path.quadTo(0, height - w10, 0, height);
            bitmapCanvas.drawPath(path, strokePaint);
            path.reset();
            path.moveTo(width, height);
            path.lineTo(width, w10);
            path.lineTo(width - xCenter / 3, w10);
            path.lineTo(width - xCenter / 3 + w10, height - w10);
            path.quadTo(width, height - w10, width, height);
            bitmapCanvas.drawPath(path, strokePaint);
            // In the example the top line runs from (100,10) to x = 510, and the bottom line joins
            // the panels' inner bottom corners (90,90) and (510,90).
            bitmapCanvas.drawLine(xCenter / 3, w10, width - xCenter / 3 + w10, w10, strokePaint);
            bitmapCanvas.drawLine(xCenter / 3 - w10, height - w10, width - xCenter / 3 + w10, height - w10, strokePaint);


            // For the translucent fill pass, the same two panel outlines are rebuilt and filled,
            // but the connecting lines are not drawn again.
            strokePaint.setColor(Color.parseColor("#8C"+color));
            strokePaint.setStyle(Paint.Style.FILL);
            path.reset();
            path.moveTo(0, height);
            path.lineTo(0, w10);
            path.lineTo(xCenter / 3, w10);
            path.lineTo(xCenter / 3 - w10, height - w10);
            path.quadTo(0, height - w10, 0, height);
            bitmapCanvas.drawPath(path, strokePaint);
            path.reset();
            path.moveTo(width, height);
            path.lineTo(width, w10);
            path.lineTo(width - xCenter / 3, w10);
            path.lineTo(width - xCenter / 3 + w10, height - w10);
            path.quadTo(width, height - w10, width, height);
            bitmapCanvas.drawPath(path, strokePaint);

            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
