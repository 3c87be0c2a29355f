/*
 * Draws a four-day forecast strip along the lower edge of a large circle whose centre sits above
 * the view. The strip has an outer arc, three radial ticks with dots that split it into four
 * slots, and in each slot a temperature on an outer ring with a day name on an inner ring. The
 * eight values come from the given SharedPreferences under AppConstant keys, with "22" and Mon to
 * Thu used when a key is absent. Everything is rendered once into a cached bitmap on the first
 * draw that has a nonzero size, and later draws copy it, so changed preferences show only in a new
 * view.
 */
package hitech.circlelauncher.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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

@SuppressLint("ViewConstructor")
public class WeatherBottom extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    String color="00FF00";
    Typeface typeface;
    SharedPreferences preferences;

    RectF arcRect;
    Paint strokePaint;
    Path path;

    public WeatherBottom(Context context) {
        super(context);
    }

    /**
     * color must be six hex digits without '#'. onDraw reads preferences directly and applies
     * typeface to every label.
     */
    public WeatherBottom(Context context, String color, SharedPreferences preferences, Typeface typeface) {
        super(context);
        this.color=color;
        this.typeface=typeface;
        this.preferences=preferences;
        arcRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
   }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Worked example for width 600: w10 = 20, xCenter = 300, maxRadius = 340, smallRadius =
        // 240 and arcCenterY = -60, so the outer arc's lowest point is at y = 280.
        int w10 = width / 30;
        int xCenter = width / 2;
        int yCenter = height / 2;
        int extraRadius=(w10*2);
        int maxRadius=xCenter+extraRadius;
        int smallRadius=maxRadius-w10*5;
        // arc centre lies above the view
        int arcCenterY=w10*-3;
        // createBitmap rejects zero sizes, so drawing waits until layout has given the view a
        // size.
        if (width == 0 || height == 0) return;
        if (bitmap == null) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(w10/8);
            strokePaint.setColor(Color.parseColor("#"+color));
            path.reset();
            path.moveTo(0,yCenter);
            path.quadTo(xCenter,height+w10,width,yCenter);
            arcRect.set(xCenter - maxRadius, arcCenterY-maxRadius, xCenter + maxRadius,  arcCenterY + maxRadius);
            // Android angles run clockwise from 3 o'clock, so 27° to 152° is the lower part of the
            // circle. With the example numbers the arc's ends land near (603,94) and (0,100).
            bitmapCanvas.drawArc(arcRect, 27, 125, false, strokePaint);

            arcRect.set(xCenter - smallRadius, arcCenterY-smallRadius, xCenter + smallRadius,  arcCenterY + smallRadius);
            // Ticks at 90°, 125° and 55° run radially from maxRadius in to smallRadius. They
            // separate the label slots 160–125, 125–90, 90–55 and 55–20.
            bitmapCanvas.drawLine((float) (xCenter + Math.cos(Math.toRadians(90)) * maxRadius), (float) (arcCenterY + Math.sin(Math.toRadians(90)) * maxRadius), (float) (xCenter + Math.cos(Math.toRadians(90)) * smallRadius), (float) (arcCenterY + Math.sin(Math.toRadians(90)) * smallRadius), strokePaint);

            bitmapCanvas.drawLine((float) (xCenter + Math.cos(Math.toRadians(125)) * maxRadius), (float) (arcCenterY + Math.sin(Math.toRadians(125)) * maxRadius), (float) (xCenter + Math.cos(Math.toRadians(125)) * smallRadius), (float) (arcCenterY + Math.sin(Math.toRadians(125)) * smallRadius), strokePaint);
            bitmapCanvas.drawLine((float) (xCenter + Math.cos(Math.toRadians(55)) * maxRadius), (float) (arcCenterY + Math.sin(Math.toRadians(55)) * maxRadius), (float) (xCenter + Math.cos(Math.toRadians(55)) * smallRadius), (float) (arcCenterY + Math.sin(Math.toRadians(55)) * smallRadius), strokePaint);

            // Dot radius comes from integer division, so it is 2 for w10 = 20 and 0 when w10 is
            // below 8.
            float tempCircle=w10/8;
            bitmapCanvas.drawCircle((float) (xCenter + Math.cos(Math.toRadians(125)) * smallRadius),(float) (arcCenterY + Math.sin(Math.toRadians(125)) * smallRadius),tempCircle, strokePaint);
            bitmapCanvas.drawCircle((float) (xCenter + Math.cos(Math.toRadians(90)) * smallRadius),(float) (arcCenterY + Math.sin(Math.toRadians(90)) * smallRadius), tempCircle, strokePaint);
            bitmapCanvas.drawCircle((float) (xCenter + Math.cos(Math.toRadians(55)) * smallRadius),(float) (arcCenterY + Math.sin(Math.toRadians(55)) * smallRadius), tempCircle, strokePaint);
            int labelRadius=maxRadius-w10;
            strokePaint.setStrokeWidth(w10/10);
            // FILL_AND_STROKE with a thin stroke thickens the glyphs, and CENTER alignment centres
            // each label along its 35° path.
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setTypeface(typeface);
            strokePaint.setTextSize(w10);

            path.reset();
            // Slots fill left to right, from Day1 at 160–125 through Day4 at 55–20, on a ring one
            // w10 inside maxRadius (320 in the example).
            String temp=preferences.getString(AppConstant.Day1_Temp,"22");
            arcRect.set(xCenter - labelRadius, arcCenterY-labelRadius, xCenter + labelRadius,  arcCenterY + labelRadius);
            // The negative sweep runs the path from 160° back to 125°, which moves left to right
            // along the bottom of the circle. That direction makes drawTextOnPath lay the text
            // upright and readable; a positive sweep would run it right to left and upside down.
            path.addArc(arcRect,160,-35);
            bitmapCanvas.drawTextOnPath(temp,path,0,0,strokePaint);

            path.reset();
            temp=preferences.getString(AppConstant.Day2_Temp,"22");
            path.addArc(arcRect,125,-35);
            bitmapCanvas.drawTextOnPath(temp,path,0,0,strokePaint);

            path.reset();
            temp=preferences.getString(AppConstant.Day3_Temp,"22");
            path.addArc(arcRect,90,-35);
            bitmapCanvas.drawTextOnPath(temp,path,0,0,strokePaint);

            path.reset();
            temp=preferences.getString(AppConstant.Day4_Temp,"22");
            path.addArc(arcRect,55,-35);
            bitmapCanvas.drawTextOnPath(temp,path,0,0,strokePaint);



            // Day names use a ring 2*w10 further in, 280 against 320 in the example, and reuse the
            // same four angle slots as the temperatures.
            labelRadius=labelRadius-(w10*2);
            path.reset();
            String days=preferences.getString(AppConstant.oneDay,"Mon");
            arcRect.set(xCenter - labelRadius, arcCenterY-labelRadius, xCenter + labelRadius,  arcCenterY + labelRadius);
            path.addArc(arcRect,160,-35);
            bitmapCanvas.drawTextOnPath(days,path,0,0,strokePaint);

            path.reset();
            days=preferences.getString(AppConstant.twoDay,"Tue");
            path.addArc(arcRect,125,-35);
            bitmapCanvas.drawTextOnPath(days,path,0,0,strokePaint);

            path.reset();
            days=preferences.getString(AppConstant.threeDay,"Wed");
            path.addArc(arcRect,90,-35);
            bitmapCanvas.drawTextOnPath(days,path,0,0,strokePaint);

            path.reset();
            days=preferences.getString(AppConstant.fourDay,"Thu");
            path.addArc(arcRect,55,-35);
            bitmapCanvas.drawTextOnPath(days,path,0,0,strokePaint);

            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
