/*
 * Draws a circular temperature gauge. It has a 270° band open at the top, a translucent arc in the
 * band whose length shows the current temperature, minor and major ticks, nine scale labels, four
 * short inner arcs and the localized temperature title across the top gap. The value and unit are
 * read from the static HomeFragment.preferences, which must be set before the first draw. A unit
 * of "C" in any case selects a -60..60 scale, and any other unit selects -120..120. Everything is
 * drawn once into a cached bitmap, and later draws copy it unchanged.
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
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import hitech.circlelauncher.AppConstant;
import hitech.circlelauncher.R;
import hitech.circlelauncher.fragments.HomeFragment;

//Middle weather layout
@SuppressLint("ViewConstructor")
public class WeatherMiddle extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    String color;
    Typeface typeface;
    RectF arcRect;
    RectF spareRect;
    Paint strokePaint;
    Path path;

    /**
     * color must be six hex digits without '#', because it is parsed both with "#" and with the
     * "#8C" alpha prefix.
     */
    public WeatherMiddle(Context context, String color, Typeface typeface) {
        super(context);
        this.color = color;
        this.typeface = typeface;
        arcRect = new RectF();
        spareRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int w10 = width / 30;
        if (width == 0 || height == 0) return;
        // r serves as both the horizontal centre and the base radius, and c is the vertical
        // centre. For width 600, w10 = 20, r = 300 and subR = 270, so the rings fit vertically
        // only when height is at least 540.
        int r = width / 2;
        int c = height / 2;
        int subR = r - (r / 10);

        if (bitmap == null) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setStrokeWidth(w10 / 6);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + color));

            arcRect.set(r - subR, c - subR, r + subR, c + subR);
            // Starting at -45° and sweeping 270° runs clockwise from upper right, through the
            // bottom, to 225° at upper left, leaving a 90° gap at the top.
            bitmapCanvas.drawArc(arcRect, -45, 270, false, strokePaint);
            int tempC = subR - w10;

            strokePaint.setStyle(Paint.Style.STROKE);
            // A stroke of 2*w10 centred on tempC = subR - w10 exactly fills the band between the
            // outer ring at subR and the inner ring drawn later at subR - 2*w10, which is 230 to
            // 270 in the example.
            strokePaint.setStrokeWidth(w10 * 2);
            strokePaint.setColor(Color.parseColor("#8C" + color));
            String tempSTR = HomeFragment.preferences.getString(AppConstant.WEATHER_DEGREE, "22");
            // A missing key yields "22". A stored value that is not a plain integer, such as
            // "22.5", makes Integer.parseInt throw NumberFormatException.
            int temp = tempSTR != null ? Integer.parseInt(tempSTR) : 0;
            float currentTemp;
            float fMax;
            int max;

            // This branch clamps the reading to the scale: currentTemp ends in -60..60, while fMax
            // stays 60 as the divisor.
            if (HomeFragment.preferences.getString(AppConstant.TEMP_UNIT, "C").equalsIgnoreCase("C")) {
                max = 60;
                fMax = 60.0f;
                if (temp > 60) {
                    currentTemp = max;
                } else {
                    max = -60;
                    if (temp < -60) {
                        currentTemp = max;
                    } else {
                        currentTemp = temp;
                    }
                }
            } else {
                max = 120;
                fMax = 120.0f;
                if (temp > 120) {
                    currentTemp = max;
                } else {
                    max = -120;
                    if (temp < -120) {
                        currentTemp = max;
                    } else {
                        currentTemp = temp;
                    }
                }
            }

            // Maps the full scale onto ±135.25° measured from the bottom (90°). For example, 30 °C
            // gives 30*135.25/60 = 67.6°, ending near the "30" label at 152.7°. A negative reading
            // gives a negative sweep toward the right, so -15 ends near 56°.
            float sweepAngle = currentTemp * 135.25f / fMax;

            arcRect.set(r - tempC, c - tempC, r + tempC, c + tempC);
            bitmapCanvas.drawArc(arcRect, 90, sweepAngle, false, strokePaint);

            tempC = tempC - w10;
            strokePaint.setStrokeWidth(w10 / 6);

            strokePaint.setColor(Color.parseColor("#" + color));
            arcRect.set(r - tempC, c - tempC, r + tempC, c + tempC);
            bitmapCanvas.drawArc(arcRect, -45, 270, false, strokePaint);

            strokePaint.setStrokeWidth(w10 / 6);
            // These radial lines close both ends of the band, from subR in to the inner ring at
            // tempC.
            bitmapCanvas.drawLine((float) (r + Math.cos(Math.toRadians(-45)) * subR), (float) (c + Math.sin(Math.toRadians(-45)) * subR), (float) (r + Math.cos(Math.toRadians(-45)) * tempC), (float) (c + Math.sin(Math.toRadians(-45)) * tempC), strokePaint);
            bitmapCanvas.drawLine((float) (r + Math.cos(Math.toRadians(225)) * subR), (float) (c + Math.sin(Math.toRadians(225)) * subR), (float) (r + Math.cos(Math.toRadians(225)) * tempC), (float) (c + Math.sin(Math.toRadians(225)) * tempC), strokePaint);

            strokePaint.setStrokeWidth(w10);
            int smallR = tempC - (w10 / 2);
            arcRect.set(r - smallR, c - smallR, r + smallR, c + smallR);
            float aStart = -45;
            // Draws 41 one-degree minor ticks, 6.74° apart, spanning -45° to -45 + 40*6.74 =
            // 224.6°. With stroke w10 at radius tempC - w10/2, each reaches w10 inward from the
            // inner ring.
            for (int i = 0; i <= 40; i++) {
                bitmapCanvas.drawArc(arcRect, aStart, 1, false, strokePaint);
                aStart = (float) (aStart + 6.74);
            }
            strokePaint.setStrokeWidth(w10);
            smallR = smallR - (w10 / 2);
            arcRect.set(r - smallR, c - smallR, r + smallR, c + smallR);

            strokePaint.setStrokeWidth(w10 * 2);
            aStart = -45;
            // Nine major ticks are spaced 33.7° apart, which is five minor steps, so they land on
            // every fifth minor tick. This matches the eight scale steps of 15 °C or 30 °F.
            for (int i = 0; i <= 8; i++) {
                bitmapCanvas.drawArc(arcRect, aStart, 1, false, strokePaint);
                aStart = (float) (aStart + 33.7);
            }

            smallR = smallR - w10;
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Text alignment is still the default LEFT here, so each x is where a label starts.
            // Right-half labels are shifted left by 3*w10 and left-half labels right by w10 or
            // w10/2, keeping them inside the ticks at radius 190 in the example.
            strokePaint.setTextSize(w10 * 3 / 2);
            strokePaint.setStrokeWidth(w10 / 8);


            if (HomeFragment.preferences.getString(AppConstant.TEMP_UNIT, "C").equalsIgnoreCase("C")) {
                bitmapCanvas.drawText("-60", (float) (r + Math.cos(Math.toRadians(-43)) * smallR) - w10 * 3, (float) (c + Math.sin(Math.toRadians(-43)) * smallR) + w10, strokePaint);
                bitmapCanvas.drawText("-45", (float) (r + Math.cos(Math.toRadians(-7.3)) * smallR) - w10 * 3, (float) (c + Math.sin(Math.toRadians(-7.3)) * smallR), strokePaint);
                bitmapCanvas.drawText("-30", (float) (r + Math.cos(Math.toRadians(20.4)) * smallR) - w10 * 3, (float) (c + Math.sin(Math.toRadians(20.4)) * smallR) + w10 / 2, strokePaint);
                bitmapCanvas.drawText("-15", (float) (r + Math.cos(Math.toRadians(54.1)) * smallR) - w10 * 3, (float) (c + Math.sin(Math.toRadians(54.1)) * smallR), strokePaint);
                bitmapCanvas.drawText("0", (float) (r + Math.cos(Math.toRadians(90)) * smallR) - w10 / 2, (float) (c + Math.sin(Math.toRadians(90)) * smallR) - w10, strokePaint);
                bitmapCanvas.drawText("15", (float) (r + Math.cos(Math.toRadians(123)) * smallR), (float) (c + Math.sin(Math.toRadians(123)) * smallR) - w10 / 2, strokePaint);
                bitmapCanvas.drawText("30", (float) (r + Math.cos(Math.toRadians(152.7)) * smallR) + w10, (float) (c + Math.sin(Math.toRadians(152.7)) * smallR) - w10 / 2, strokePaint);
                bitmapCanvas.drawText("45", (float) (r + Math.cos(Math.toRadians(190.9)) * smallR) + w10, (float) (c + Math.sin(Math.toRadians(190.9)) * smallR) + w10 / 2, strokePaint);
                bitmapCanvas.drawText("60", (float) (r + Math.cos(Math.toRadians(224.6)) * smallR) + w10, (float) (c + Math.sin(Math.toRadians(224.6)) * smallR) + w10, strokePaint);
            } else {
                bitmapCanvas.drawText("-120", (float) (r + Math.cos(Math.toRadians(-43)) * smallR) - w10 * 3, (float) (c + Math.sin(Math.toRadians(-43)) * smallR) + w10, strokePaint);
                bitmapCanvas.drawText("-90", (float) (r + Math.cos(Math.toRadians(-7.3)) * smallR) - w10 * 3, (float) (c + Math.sin(Math.toRadians(-7.3)) * smallR), strokePaint);
                bitmapCanvas.drawText("-60", (float) (r + Math.cos(Math.toRadians(20.4)) * smallR) - w10 * 3, (float) (c + Math.sin(Math.toRadians(20.4)) * smallR) + w10 / 2, strokePaint);
                bitmapCanvas.drawText("-30", (float) (r + Math.cos(Math.toRadians(54.1)) * smallR) - w10 * 3, (float) (c + Math.sin(Math.toRadians(54.1)) * smallR), strokePaint);
                bitmapCanvas.drawText("0", (float) (r + Math.cos(Math.toRadians(90)) * smallR) - w10 / 2, (float) (c + Math.sin(Math.toRadians(90)) * smallR) - w10, strokePaint);
                bitmapCanvas.drawText("30", (float) (r + Math.cos(Math.toRadians(121.5)) * smallR), (float) (c + Math.sin(Math.toRadians(121.5)) * smallR) - w10 / 2, strokePaint);
                bitmapCanvas.drawText("60", (float) (r + Math.cos(Math.toRadians(152.7)) * smallR) + w10 / 2, (float) (c + Math.sin(Math.toRadians(152.7)) * smallR) - w10 / 2, strokePaint);
                bitmapCanvas.drawText("90", (float) (r + Math.cos(Math.toRadians(190.9)) * smallR) + w10 / 2, (float) (c + Math.sin(Math.toRadians(190.9)) * smallR) + w10 / 2, strokePaint);
                bitmapCanvas.drawText("120", (float) (r + Math.cos(Math.toRadians(224.6)) * smallR) + w10 / 2, (float) (c + Math.sin(Math.toRadians(224.6)) * smallR) + w10, strokePaint);
            }
            // Four 50° arcs are drawn on an inner circle (radius 90 in the example) starting at
            // -20°, 80°, 160° and 250°.
            smallR = smallR - w10 * 5;
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStrokeWidth(w10 / 6);

            arcRect.set(r - smallR, c - smallR, r + smallR, c + smallR);

            bitmapCanvas.drawArc(arcRect, -20, 50, false, strokePaint);
            bitmapCanvas.drawArc(arcRect, 80, 50, false, strokePaint);
            bitmapCanvas.drawArc(arcRect, 160, 50, false, strokePaint);
            bitmapCanvas.drawArc(arcRect, 250, 50, false, strokePaint);

            // The title path lies on the inner ring's radius. Its arc from 230° to 310° crosses
            // the top gap clockwise, so the text reads left to right and upright, centred on 270°.
            tempC = subR - w10 * 2;
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setTextSize(w10 * 2);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            strokePaint.setTypeface(typeface);
            arcRect.set(r - tempC, c - tempC, r + tempC, c + tempC);
            path.reset();
            path.addArc(arcRect, 230, 80);
            bitmapCanvas.drawTextOnPath(getResources().getString(R.string.temperature), path, 0, 0, strokePaint);

            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
