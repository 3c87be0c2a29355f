/*
 * Draws a thin outlined frame with its top-left and bottom-right corners cut diagonally, in a
 * color given as a hex string. The outline is rendered once into an offscreen bitmap on the first
 * draw with a nonzero size. Every later draw reuses that bitmap, so the frame keeps the size and
 * color it had at that moment.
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

public class DialogButtonView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
    Bitmap bm;
    Canvas c;
    Path path;
    RectF rect;
    String colorHex;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight(), n = w / 40;
        if( w == 0 || h == 0 ) return ;

        if( bm == null ) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            c = new Canvas(bm);
            c.drawColor(0, PorterDuff.Mode.CLEAR);

            strokePaint.setStrokeWidth(n/4);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            path.reset();
            // Edges sit n/2 inside the bounds so the stroke is not clipped. For w = 400 (n = 10),
            // the path runs from (30,5) to (395,5), down to (395,h-30), cuts across to (370,h-5),
            // runs left to (5,h-5), goes up to (5,30) and returns to (30,5).
            path.moveTo(3*n, n/2); path.lineTo(w-(n/2), n/2); path.lineTo(w-(n/2), n); path.lineTo(w-(n/2), h/3); path.lineTo(w-(n/2), h-(3*n)); path.lineTo(w-(3*n), h-(n/2)); path.lineTo(n/2, h-(n/2)); path.lineTo(n/2,3*n); path.lineTo(3*n, n/2);
            c.drawPath(path, strokePaint);

            canvas.drawBitmap(bm, 0, 0, paint);

        } else canvas.drawBitmap(bm, 0, 0, paint);
    }

    public DialogButtonView(Context context) {
        super(context);
    }

    public DialogButtonView(Context context, String colorHex) {
        super(context);
        // colorHex gets a "#" prefix and is parsed by Color.parseColor, so it must be six or eight
        // hex digits.
        this.colorHex = colorHex;
        bm = null;
        c = null;
        rect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
