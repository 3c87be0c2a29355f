/*
 * Draws a dialog frame made of a bracket-shaped band along the top and bottom edges, joined by
 * sawtooth ticks down both sides, all in one hex color. It renders once into a cached bitmap on
 * the first draw with a nonzero size. After that, each draw only blits the bitmap.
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

public class DialogView extends RelativeLayout{
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
    Bitmap bm;
    Canvas c;
    Path path;
    RectF rect;
    String colorHex;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight(), n = w / 60, cx = w/2, cy = h/2;
        if( w == 0 || h == 0 ) return ;

        if( bm == null ) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // RGB_565 has no alpha channel, so the CLEAR fill leaves opaque black behind the
            // strokes rather than transparency.
            bm = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            c = new Canvas(bm);
            c.drawColor(0, PorterDuff.Mode.CLEAR);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(n/4);

            path.reset();
            // For w = 600 (n = 10), the top band goes from (20,10) to (580,10), out to (590,30),
            // back to (580,20), along to (20,20), out to (10,30) and closes at (20,10). The bottom
            // band mirrors this about h.
            path.moveTo(2*n, n); path.lineTo(w-(2*n), n);path.lineTo(w-n, 3*n);path.lineTo(w-(2*n), 2*n);path.lineTo((2*n), 2*n);path.lineTo(n, 3*n);path.lineTo((2*n), n);
            c.drawPath(path, strokePaint);

            path.reset();
            path.moveTo(2*n, h-n); path.lineTo(w-(2*n), h-n);path.lineTo(w-n, h-(3*n));path.lineTo(w-(2*n), h-(2*n));path.lineTo((2*n), h-(2*n));path.lineTo(n, h-(3*n));path.lineTo((2*n), h-n);
            c.drawPath(path, strokePaint);

            // Each pass draws a diagonal from (2n,y) to (n,y+2n), then a foot back to (2n,y+2n).
            // The 2n+1 step starts the next tick just below that foot, so for n = 10 the ticks
            // begin at y = 30, 51 and 72. The loop stops before h-4n to stay clear of the bottom
            // band.
            for( int y = 3 * n; y < h - 4 * n; y += 2 * n + 1 ) {
                c.drawLine(2*n, y, n, y+2*n, strokePaint);
                c.drawLine(n, y+2*n, 2*n, y+2*n, strokePaint);
            }

            for(int y = 3*n; y < h - 4 * n; y += 2 * n + 1 ) {
                c.drawLine(w-(2*n), y, w-n, y+2*n, strokePaint);
                c.drawLine(w-n, y+2*n, w-(2*n), y+2*n, strokePaint);
            }

            canvas.drawBitmap(bm, 0, 0, paint);

        } else canvas.drawBitmap(bm, 0, 0, paint);
    }

    public DialogView(Context context) {
        super(context);
    }

    public DialogView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        bm = null;
        c = null;
        rect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
