/*
 * onDraw sizes the ring from a unit of width/40, with a radius two units inside the smaller
 * half-dimension. The dots are painted once into an ARGB_4444 bitmap when the view first has a
 * non-zero size; that frame and every later one only blit it. The colour comes from
 * Launcher.themeColor in the two inflation constructors, from the argument in the colour
 * constructor, and from the field default otherwise. In every case it is a hex string without '#'.
 */
package hitech.circlelauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import hitech.circlelauncher.Launcher;

/**
 * A ring of dots in the theme colour, rendered once into a cached bitmap. Each constructor turns
 * drawing on, since a layout group without a background would otherwise skip onDraw.
 */
public class AppIcon extends RelativeLayout {
    Context context;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint ringPaint;
    Bitmap bitmap = null;
    /**
     * Default colour, used only by the Context-only constructor.
     */
    String color = "00FF00";

    public AppIcon(Context context) {
        super(context);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setWillNotDraw(false);
    }

    Canvas bitmapCanvas = null;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int unit = width / 40;
        int xBase = width / 2;
        int yBase = height / 2;
        int radius;
        if (height < width) {
            radius = yBase - (unit * 2);
        } else {
            radius = xBase - (unit * 2);
        }

        if (width == 0 || height == 0) {

        } else {

            // Because the bitmap is built once, later changes to size or color do not appear.
            if (this.bitmap == null) {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                ringPaint.setStrokeWidth(unit / 2);
                ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                ringPaint.setColor(Color.parseColor("#" + color));
                double x, y;
                // dot is the size factor of the first dot and drops by 0.1 at each 10° step.
                double dot = 3.6;
                // dots around the circle, each one slightly smaller than the previous
                for (double degree = 0; dot <= 36 && degree <= 360; dot -= 0.1, degree += 10) {
                    // The constant 80 is added in radians, not degrees, and shifts where the first
                    // and largest dot lands; degree 0 and 360 fall on the same spot.
                    double radians = (Math.PI * degree / 180.0) + 80;
                    x = xBase + radius * Math.cos(radians);
                    y = yBase + radius * Math.sin(radians);
                    // Dot radius is unit*3*dot/10; with unit 5 the first dot is 5.4 px and each
                    // following one is 0.15 px smaller.
                    bitmapCanvas.drawCircle((float) x, (float) y, (float) (unit * 3 * dot / 10), ringPaint);
                }
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            } else {
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            }
        }
    }

    public AppIcon(Context context, String color) {
        super(context);
        this.color = color;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setWillNotDraw(false);
    }

    /**
     * Inflation constructors read Launcher.themeColor when the view is created, so a later theme
     * change does not reach this instance.
     */
    public AppIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.color = Launcher.themeColor;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setWillNotDraw(false);
    }

    public AppIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.color = Launcher.themeColor;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setWillNotDraw(false);
    }
}
