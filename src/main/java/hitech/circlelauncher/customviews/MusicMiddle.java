/*
 * Draws a circular volume gauge: segmented arcs on the left and right of the outer rings, and an
 * 85° arc across the top labelled with a string resource. Inside it are a translucent bar showing
 * the music stream volume and an inner circle. Rendering happens once into a cached bitmap on the
 * first draw with a nonzero size, so the bar shows the volume read from the AudioManager at that
 * moment. strokePaint is shared and reconfigured before each group, and its style must return to
 * STROKE after the label is drawn.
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
import android.media.AudioManager;
import android.view.View;
import android.widget.RelativeLayout;

import hitech.circlelauncher.R;

public class MusicMiddle extends RelativeLayout {
    AudioManager audioManager;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
    Bitmap bm;
    Canvas c;
    Path path;
    RectF rect;
    String colorHex = "00FF00";
    Typeface typeface;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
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

            //outer line double
            for(double i = 150; i <= 180; i += 30) c.drawArc(rect, (float) i, 25, false, strokePaint);
            // Negative sweeps run counterclockwise, so starts 30 and 0 draw 30→5° and 0→-25°.
            // These mirror the left-hand pair at 150–175° and 180–205°.
            for(double i = 30; i >= 0 ; i -= 30) c.drawArc(rect, (float) i, -25, false, strokePaint);

            r = r - n;
            strokePaint.setStrokeWidth(n*2);
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));

            for(double i = 150; i <= 180; i += 30) c.drawArc(rect, (float) i, 25, false, strokePaint);
            for(double i = 30; i >= 0 ; i -= 30) c.drawArc(rect, (float) i, -25, false, strokePaint);

            strokePaint.setColor(Color.parseColor("#8C" + colorHex));
            for(double i = 150; i <= 180; i += 30) c.drawArc(rect, (float) i, 25, false, strokePaint);
            for(double i = 30; i >= 0 ; i -= 30) c.drawArc(rect, (float) i, -25, false, strokePaint);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStrokeWidth(n/6);

            r = r - n;
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            for(double i = 150; i <= 180; i += 30) c.drawArc(rect, (float) i, 25, false, strokePaint);
            for(double i = 30; i >= 0 ; i -= 30) c.drawArc(rect, (float) i, -25, false, strokePaint);

            r = r - n;
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            // After three n steps, r is cx - 4n, and this arc spans the top of the circle from
            // 230° to 315°.
            c.drawArc(rect, 230, 85, false, strokePaint);

            strokePaint.setStrokeWidth(4*n);
            // Starts 230 and 315 place a 1°, 4n-wide tick at each end of the top arc.
            for(double i = 230; i <= 315; i += 85) c.drawArc(rect, (float) i, 1, false, strokePaint);

            strokePaint.setStrokeWidth(n/6);
            strokePaint.setTextSize(2*n);
            strokePaint.setTypeface(this.typeface);
            // FILL_AND_STROKE in white fills the label glyphs. The text follows the top arc, and
            // the vertical offset of -10 lifts it 10 px off the line.
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            strokePaint.setColor(Color.WHITE);
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            path.reset();
            path.addArc(rect, 230, 85);

            c.drawTextOnPath(getResources().getString(R.string.volume), path, 0, -10, strokePaint);

            r = r - n;
            strokePaint.setStrokeWidth(2*n);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#8C" + colorHex));
            // The 2n stroke centred at cx - 5n fills the band between the top arc at cx - 4n and
            // the thin arc at cx - 6n.
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            // The volume fraction is scaled to at most 85° to match the top arc. For example,
            // volume 6 of 15 gives 0.4 × 0.85 × 100 = 34°.
            float sweep = ((float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            sweep = 0.85f * sweep;
            sweep = sweep*100;
            // When the sweep is under 1°, as at zero volume, a 1° stub is drawn so the start of
            // the bar still shows.
            if( sweep < 1 ) c.drawArc(rect, 230, 1, false, strokePaint);
            else c.drawArc(rect, 230, sweep, false, strokePaint);

            r = r - n;
            strokePaint.setStrokeWidth(n/6);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            rect.set((cx - r), (cy - r), (cx + r), (cy + r));
            c.drawArc(rect, 230, 85, false, strokePaint);

            // The closing circle sits 2n inside the last arc, at radius cx - 8n.
            c.drawCircle(cx, cy, r - 2*n, strokePaint);

            canvas.drawBitmap(bm, 0, 0, paint);

        } else canvas.drawBitmap(bm, 0, 0, paint);
    }

    public MusicMiddle(Context context) {
        super(context);
    }

    /**
     * audioManager is read during the first draw that builds the bitmap, so it has to be set by
     * then.
     */
    public MusicMiddle(Context context, String colorHex, AudioManager audioManager, Typeface typeface) {
        super(context);
        this.colorHex = colorHex;
        this.audioManager = audioManager;
        bm = null;
        c = null;
        rect = new RectF();
        this.typeface = typeface;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
