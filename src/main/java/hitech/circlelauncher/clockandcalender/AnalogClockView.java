/*
 * Draws an analog clock face: a ring in the given colour, four inward triangle markers at the
 * quarter hours, white hour, minute and second hands, and a layered hub in the centre.
 * getSecondsInDegree turns the current time into clockwise hand angles, and onDraw fetches fresh
 * angles on every frame. Sizes scale from a unit of width/40. The shared path field is reset and
 * rebuilt for each triangle. The color string is hex without a leading '#', because every use
 * prefixes one before Color.parseColor. onDraw ends by invalidating the view, so the view redraws
 * continuously.
 */
package hitech.circlelauncher.clockandcalender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AnalogClockView extends RelativeLayout {
    Context context;
    static DateFormat secondsFormat = new SimpleDateFormat("ss");
    static DateFormat minutesFormat = new SimpleDateFormat("mm");
    /**
     * "hh" yields 01 to 12, so at twelve o'clock the hour angle starts at 12*30 = 360, which
     * points the same way as 0.
     */
    static DateFormat hoursFormat = new SimpleDateFormat("hh");
    /**
     * Hand angles in degrees, clockwise from twelve: index 0 seconds, 1 minutes, 2 hours.
     */
    float[] degrees;
    Path path;
    String label = "";
    String color;

    public AnalogClockView(Context context, String color) {
        super(context);
        this.color = color;
        this.label = label;
        this.context = context;
        degrees = getSecondsInDegree();
        path = new Path();
    }

    /**
     * Formats the current time into two-digit fields and parses them back to ints. Each second is
     * 6°, the minute hand creeps 0.1° per second (6°/60) and the hour hand 0.5° per minute
     * (30°/60). Example 3:20:30 gives seconds 180, minutes 120 + 3 = 123 and hours 90 + 10 = 100.
     */
    public static float[] getSecondsInDegree() {
        Date date = Calendar.getInstance().getTime();
        int seconds = Integer.parseInt(secondsFormat.format(date));
        int minutes = Integer.parseInt(minutesFormat.format(date));
        int hours = Integer.parseInt(hoursFormat.format(date));
        float[] angles = new float[3];
        angles[0] = seconds * 6;
        angles[1] = (minutes * 6) + ((float) seconds * 0.1f);
        angles[2] = (hours * 30) + ((float) minutes * 0.5f);
        return angles;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Integer division: a 400 px wide view gives unit 10, and anything under 40 px wide gives
        // 0, so strokes and hub collapse.
        int unit = width / 40;
        int unitext = width / 50;

        int radius;
        // The radius comes from the smaller dimension, less half a unit, so the ring stays inside
        // the view; for 400x300 with unit 10 that is 150 - 5 = 145.
        if (height < width) {
            radius = (height / 2) -  (unit/2);
        } else {
            radius = (width / 2) -  (unit/2);
        }
        int xCenter = (width / 2);
        int yCenter = (height / 2);
        degrees = getSecondsInDegree();

        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStrokeWidth(unit / 3);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#" + color));
        canvas.drawCircle(xCenter, yCenter, radius, ringPaint);

        double degreeLeft, degreeRight, degreeRadian;
        // Each triangle marker spans 5° either side of its centre angle.
        degreeLeft = -5;
        degreeRight = 5;
        degreeRadian = 0;

        ringPaint.setStyle(Paint.Style.FILL);

        float x1, y1, x2, y2, x3, y3, x4, y4, x5, y5, x6, y6, x7, y7, x8, y8, x9, y9, x10, y10, x11, y11, x12, y12;
        // the triangle markers point inward down to this radius
        int radiusSmall = radius - (unit * 2);
        // Screen y grows downward, so 270° on the cos/sin circle is twelve o'clock; the two base
        // corners sit on the ring and the tip (x2, y2) points in to radiusSmall.
        x1 = (float) (xCenter + (radius) * Math.cos(Math.toRadians(270 + degreeLeft)));
        y1 = (float) (yCenter + (radius) * Math.sin(Math.toRadians(270 + degreeLeft)));
        x2 = (float) (xCenter + (radiusSmall) * Math.cos(Math.toRadians(270 + 0)));
        y2 = (float) (yCenter + (radiusSmall) * Math.sin(Math.toRadians(270 + 0)));

        x3 = (float) (xCenter + (radius) * Math.cos(Math.toRadians(270 + degreeRight)));
        y3 = (float) (yCenter + (radius) * Math.sin(Math.toRadians(270 + degreeRight)));

        path.reset(); // Only needed when reusing this path for a new build
        path.moveTo(x1, y1); // Used for first point
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);

        canvas.drawPath(path, ringPaint);

        // Adding 90 rotates the same triangle clockwise to three o'clock; the later blocks add 180
        // and 270 for six and nine.
        x4 = (float) (xCenter + (radius) * Math.cos(Math.toRadians(270 + degreeLeft + 90)));
        y4 = (float) (yCenter + (radius) * Math.sin(Math.toRadians(270 + degreeLeft + 90)));
        x5 = (float) (xCenter + (radiusSmall) * Math.cos(Math.toRadians(270 + 0 + 90)));
        y5 = (float) (yCenter + (radiusSmall) * Math.sin(Math.toRadians(270 + 0 + 90)));
        x6 = (float) (xCenter + (radius) * Math.cos(Math.toRadians(270 + degreeRight + 90)));
        y6 = (float) (yCenter + (radius) * Math.sin(Math.toRadians(270 + degreeRight + 90)));

        path.reset(); // Only needed when reusing this path for a new build
        path.moveTo(x4, y4); // Used for first point
        path.lineTo(x5, y5);
        path.lineTo(x6, y6);

        canvas.drawPath(path, ringPaint);

        //90
        x7 = (float) (xCenter + (radius) * Math.cos(Math.toRadians(270 + degreeLeft + 180)));
        y7 = (float) (yCenter + (radius) * Math.sin(Math.toRadians(270 + degreeLeft + 180)));
        x8 = (float) (xCenter + (radiusSmall) * Math.cos(Math.toRadians(270 + 0 + 180)));
        y8 = (float) (yCenter + (radiusSmall) * Math.sin(Math.toRadians(270 + 0 + 180)));
        x9 = (float) (xCenter + (radius) * Math.cos(Math.toRadians(270 + degreeRight + 180)));
        y9 = (float) (yCenter + (radius) * Math.sin(Math.toRadians(270 + degreeRight + 180)));

        path.reset(); // Only needed when reusing this path for a new build
        path.moveTo(x7, y7); // Used for first point
        path.lineTo(x8, y8);
        path.lineTo(x9, y9);

        canvas.drawPath(path, ringPaint);

        //180
        x10 = (float) (xCenter + (radius) * Math.cos(Math.toRadians(270 + degreeLeft + 270)));
        y10 = (float) (yCenter + (radius) * Math.sin(Math.toRadians(270 + degreeLeft + 270)));
        x11 = (float) (xCenter + (radiusSmall) * Math.cos(Math.toRadians(270 + 0 + 270)));
        y11 = (float) (yCenter + (radiusSmall) * Math.sin(Math.toRadians(270 + 0 + 270)));
        x12 = (float) (xCenter + (radius) * Math.cos(Math.toRadians(270 + degreeRight + 270)));
        y12 = (float) (yCenter + (radius) * Math.sin(Math.toRadians(270 + degreeRight + 270)));

        path.reset(); // Only needed when reusing this path for a new build
        path.moveTo(x10, y10); // Used for first point
        path.lineTo(x11, y11);
        path.lineTo(x12, y12);

        canvas.drawPath(path, ringPaint);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(unit);
        // The hour hand below is radius minus six units long.
        // Taking sin for x and cos for y of (180 - angle) turns the clockwise angle into screen
        // offsets: 0 points up and 90 points right.
        ringPaint.setColor(Color.WHITE);

        // hour hand
        canvas.drawLine(xCenter, yCenter, (float) (xCenter + (((radius - (unit * 6)) * Math.sin(Math.toRadians(180 - degrees[2]))))), (float) (yCenter + ((radius - (unit * 6)) * Math.cos(Math.toRadians(180 - degrees[2])))), ringPaint);

        double degree2 = 180 - degrees[2];
        degreeRadian = degree2 * Math.PI / 180;
        int fg = radius / 5;

        ringPaint.setColor(Color.parseColor("#99888888"));
        RectF rectF = new RectF();
        rectF.set(unit * 2, unit * 2, width - (unit * 2), height - (unit * 2));
        ringPaint.setColor(Color.WHITE);

        int currentHour = Integer.parseInt(android.text.format.DateFormat.format("h",
                Calendar.getInstance()).toString());
        ringPaint.setColor(Color.parseColor("#" + color));
        ringPaint.setColor(Color.DKGRAY);
        for (int i = 0; i < 12; i++) {
        }

        ringPaint.setColor(Color.WHITE);
        // The minute hand uses a fixed 6 px stroke, unlike the unit-based hour and second hands.
        ringPaint.setStrokeWidth(6);

        // minute hand
        double degree1 = 180 - degrees[1];
        degreeRadian = degree1 * Math.PI / 180;

        // The minute hand reaches radiusSmall, the same depth as the marker tips, two units inside
        // the ring.
        canvas.drawLine(xCenter, yCenter, (float) (xCenter + ((radiusSmall) * Math.sin(degreeRadian))), (float) (yCenter + ((radiusSmall) * Math.cos(degreeRadian))), ringPaint);

        double degree = 180 - degrees[1];
        degreeRadian = degree * Math.PI / 180;

        ringPaint.setColor(Color.parseColor("#99888888"));
        float minuteSize = unit + (unit * 5);
        rectF.set(minuteSize, minuteSize, width - (minuteSize), height - (minuteSize));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(unit);

        int min = Integer.parseInt(android.text.format.DateFormat.format("m",
                Calendar.getInstance()).toString());

        ringPaint.setColor(Color.parseColor("#" + color));
        ringPaint.setColor(Color.DKGRAY);

        for (int i = 0; i < 60; i++) {
        }

        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(unit);

        // second hand
        degree1 = 180 - degrees[0];
        degreeRadian = degree1 * Math.PI / 180;

        // The second hand stops one unit short of the ring. Example: at 15 s, degrees[0] = 90, so
        // 180 - 90 = 90 gives sin 1 and cos 0, and the hand points straight right.
        canvas.drawLine(xCenter, yCenter, (float) (xCenter + ((radius - unit) * Math.sin(degreeRadian))), (float) (yCenter + ((radius - unit) * Math.cos(degreeRadian))), ringPaint);
        degree = 180 - degrees[0];
        degreeRadian = degree * Math.PI / 180;

        ringPaint.setColor(Color.parseColor("#99888888"));
        minuteSize = unit + (unit * 7);
        rectF.set(minuteSize, minuteSize, width - (minuteSize), height - (minuteSize));
        ringPaint.setColor(Color.WHITE);

        int currentClock = Integer.parseInt(android.text.format.DateFormat.format("s",
                Calendar.getInstance()).toString());

        ringPaint.setColor(Color.parseColor("#" + color));
        ringPaint.setColor(Color.DKGRAY);
        rectF.set(minuteSize, minuteSize, width - (minuteSize), height - (minuteSize));
        for (int i = 0; i < 60; i++) {
        }

        // The hub is a black disc three units wide, with a
        // coloured dot of one unit on top and a coloured outline at three units.
        ringPaint.setColor(Color.BLACK);
        ringPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(xCenter, yCenter, 3 * unit, ringPaint);
        ringPaint.setColor(Color.parseColor("#" + color));
        canvas.drawCircle(xCenter, yCenter, unit, ringPaint);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(unit / 2);

        canvas.drawCircle(xCenter, yCenter, 3 * unit, ringPaint);


        // Calling invalidate inside onDraw queues another frame at once, so the hands keep moving
        // without a timer; without it the clock would freeze until something else invalidated the
        // view.
        invalidate();
    }
}
