/*
 * Draws a circular gauge of concentric rings in a hex color: segmented outer rings, a nearly
 * closed ring with a translucent progress arc inside it, and an inner ring. Everything is rendered
 * once into a cached bitmap when the view first has a size, so the bar shows the progress passed
 * to the constructor. The rings share strokePaint and rect, so width and color are set again
 * before each group.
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
import android.view.View;
import android.widget.RelativeLayout;

public class HomeMiddle extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
    Bitmap bm;
    Canvas c;
    Path path;
    RectF rect;
    String colorHex = "00FF00";
    double progress;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For w = 400, n = 10 and the outer radius r = 190.
        int w = getWidth(), h = getHeight(), n = w / 40, cx = w/2, cy = h/2, r = cx - n;
        if( w == 0 || h == 0 ) return ;

        if( bm == null ) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            c = new Canvas(bm);
            c.drawColor(0, PorterDuff.Mode.CLEAR);

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(n/6);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            // Start angles 150, 205, 260, 315 and 370 (equal to 10) give five 25° segments with
            // 30° gaps, running clockwise from the lower left over the top.
            for(double i = 150; i <= 370; i += 55) c.drawArc(rect, (float) i, 25, false, strokePaint);

            r = r - n;
            strokePaint.setStrokeWidth(n*2);
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            for(double i = 150; i <= 370; i += 55) c.drawArc(rect, (float) i, 1, false, strokePaint);
            // Shifting each start by 24° puts a second 1° block at the far end of each segment, so
            // every segment is capped at both ends.
            for(double i = 150 + 24; i <= 370 + 24; i += 55) c.drawArc(rect, (float) i, 1, false, strokePaint);
            // The "#8C" prefix adds an alpha of 0x8C (about 55% opacity), which parses only when
            // colorHex is six hex digits.
            strokePaint.setColor(Color.parseColor("#8C" + colorHex));
            for(double i = 150; i <= 370; i += 55) c.drawArc(rect, (float) i, 25, false, strokePaint);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStrokeWidth(n/6);

            r = r - n;
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            for(double i = 150; i <= 370; i += 55) c.drawArc(rect, (float) i, 25, false, strokePaint);

            r = r - n*2;
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            // Starts from 175 to 340 place four segments under the gaps of the ring outside.
            for(double i = 175; i <= 350; i += 55) c.drawArc(rect, (float) i, 25, false, strokePaint);

            r = r - n*2;
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            c.drawArc(rect, 275, 350, false, strokePaint);

            strokePaint.setColor(Color.parseColor("#8C" + colorHex));
            // A 3n-wide stroke centred at r - 1.5n exactly fills the band between this 350° ring
            // and the inner ring at r - 3n.
            int barR = (r - 3*n/2);
            strokePaint.setStrokeWidth(3*n);
            // At 3.5° per unit, progress 100 maps to 350°, the sweep of the surrounding ring; a
            // progress of 40 gives 140°.
            float sweep = (float)(progress * 3.5);
            rect.set((cx - barR), (cy - barR), (cx + barR), (cy + barR));
            c.drawArc(rect, 275, sweep, false, strokePaint);

            strokePaint.setStrokeWidth(n/6);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            r = (r - 3*n);
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));

            c.drawArc(rect, 275, 350, false, strokePaint);

            canvas.drawBitmap(bm, 0, 0, paint);

        } else canvas.drawBitmap(bm, 0, 0, paint);
    }

    public HomeMiddle(Context context) {
        super(context);
    }

    public HomeMiddle(Context context, String colorHex, double progress) {
        super(context);
        this.colorHex = colorHex;
        this.progress = progress;
        bm = null;
        c = null;
        rect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
