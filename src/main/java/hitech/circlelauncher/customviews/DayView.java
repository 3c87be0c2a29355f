/*
 * Draws the first letter of a weekday name in white, centred on a baseline in the lower part of
 * the view. When the name matches Util.getTodayDay(), ignoring case, it first draws a translucent
 * filled disc with an opaque outline behind the letter. Everything is rendered once into a cached
 * ARGB_4444 bitmap, so today's highlight is decided on the first drawn frame and not re-checked
 * later. The colour must be six hex digits without '#', because it is also combined with an alpha
 * prefix.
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
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.Util;

public class DayView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Path path;
    RectF rect;
    String color, dayName;
    Typeface typeface;

    public DayView(Context context) {
        super(context);
    }

    public DayView(Context context, String color, String dayName, Typeface typeface) {
        super(context);
        this.dayName = dayName;
        this.color = color;
        rect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.typeface = typeface;
    }

    Canvas bitmapCanvas = null;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // With width 120, unit is 2, so the highlight stroke is 4 px and the disc radius 120/3 + 2
        // = 42.
        int unit = width / 60;
        if (width == 0 || height == 0) {

        } else {

            if (this.bitmap == null) {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                strokePaint.setStrokeWidth(unit * 2);
                String currentDay = Util.getTodayDay();
                // Throws if dayName is null.
                if (dayName.equalsIgnoreCase(currentDay)) {
                    strokePaint.setStyle(Paint.Style.FILL);
                    // Prefixing 4D to the six-digit colour adds an alpha byte of 77/255, about 30%
                    // opacity; an eight-digit colour would fail to parse here.
                    strokePaint.setColor(Color.parseColor("#4D" + color));
                    bitmapCanvas.drawPath(path, strokePaint);

                    bitmapCanvas.drawCircle(width / 2, height / 2, (width / 3) + unit, strokePaint);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setColor(Color.parseColor("#" + color));
                    // The same circle is drawn again as a stroke in the opaque colour to outline
                    // the translucent disc.
                    bitmapCanvas.drawCircle(width / 2, height / 2, (width / 3) + unit, strokePaint);
                }
                strokePaint.setColor(Color.parseColor("#" + color));
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStyle(Paint.Style.FILL);
                // Only the last settings take effect, so the letter is painted as white fill.
                strokePaint.setColor(Color.WHITE);
                strokePaint.setTextAlign(Paint.Align.CENTER);
                strokePaint.setTextSize(AppConstant.FONT_SIZE28);
                path.reset();
                // The baseline is a horizontal segment at 5/7 of the height, half the height long
                // and centred. For 120x140 it runs from x 85 to 155 at y 100. With Align.CENTER
                // the letter centres on that segment's midpoint.
                path.moveTo((width / 2) - (height / 4), (height * 5) / 7);
                path.lineTo((width / 2) + (height / 4), (height * 5) / 7);
                strokePaint.setTypeface(typeface);
                // substring(0, 1) throws on an empty dayName, so the name must have at least one
                // character.
                bitmapCanvas.drawTextOnPath(dayName.substring(0, 1).toUpperCase(), path, 0, 0, strokePaint);
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            } else {
                canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
            }
        }
    }
}
