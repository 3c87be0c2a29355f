/*
 * Draws a vertical border strip in a hex color, with a line down each side and crossing diagonals
 * between them. The strip is cached in a bitmap on the first draw with a nonzero size and reused
 * afterwards.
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

public class SideBorderView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
    Bitmap bm;
    Canvas c;
    Path path;
    RectF rect;
    String colorHex = "00FF00";

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // n/6 uses integer division, so for widths under 180 the stroke width is 0, which Android
        // draws as a hairline.
        int w = getWidth(), h = getHeight(), n = w / 30, cx = w/2, cy = h/2;
        if( w == 0 || h == 0 ) return ;

        if( bm == null ) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            c = new Canvas(bm);
            c.drawColor(0, PorterDuff.Mode.CLEAR);

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(n/6);
            strokePaint.setColor(Color.parseColor("#" + colorHex));

            // Lines on x = 0 and x = w are centred on the bitmap edges, so about half of each
            // stroke is clipped.
            c.drawLine(0, 0, 0, h, strokePaint);
            c.drawLine(w, 0, w, h, strokePaint);

            // Each diagonal drops by cx across the strip, and a new one starts every cx+1 px. For
            // w = 180, the lines run (0,0)→(180,90), then begin again at (0,91). The second loop
            // mirrors them to form crosses.
            for(int i = 0; i <= h; i += cx + 1) c.drawLine(0, i, w, cx+i, strokePaint);
            for(int i = 0; i <= h; i += cx + 1) c.drawLine(w, i, 0, cx+i, strokePaint);

            canvas.drawBitmap(bm, 0, 0, paint);

        } else canvas.drawBitmap(bm, 0, 0, paint);

    }
    public SideBorderView(Context context) {
        super(context);
    }

    public SideBorderView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        bm = null;
        c = null;
        rect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

}
