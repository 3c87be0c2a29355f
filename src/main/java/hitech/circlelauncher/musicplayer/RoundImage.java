/*
 * Draws a bitmap as an anti-aliased oval that fills the drawable's bounds. A BitmapShader on the
 * paint supplies the pixels, so drawing an oval with that paint keeps only the part of the image
 * inside the ellipse. The oval is circular only when the bounds are square.
 */
package hitech.circlelauncher.musicplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Album art clipped to a circle that fills the drawable's bounds.
 */
public class RoundImage extends Drawable {

    private final Bitmap mBitmap;
    private final Paint mPaint;

    public RoundImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP would repeat the edge pixels outside the bitmap, but the oval is drawn in the
        // bitmap's own coordinates and never reaches past them.
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Maps bitmap coordinates onto the bounds; for example, a 200x100 bitmap in 100x100 bounds
        // is scaled by 0.5 across and 1 down, giving a circle.
        canvas.scale((float) bounds.width() / mBitmap.getWidth(), (float) bounds.height() / mBitmap.getHeight());
        canvas.drawOval(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mPaint);
        // Undoes the translate and scale so that later drawing on this canvas is unaffected.
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the corners outside the oval stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
