package hitech.circlelauncher.customviews.fixedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import hitech.circlelauncher.Util;
import hitech.circlelauncher.customviews.DrawMyShape;

/**
 * The launcher's background: wallpaper number 1 to 15, drawn in the theme colour on black. The
 * number picks a shape (circle, square, arrow, hexagon, star, in turn) and a layout: 1-5 a grid
 * of filled shapes, 6-10 a grid of outlined larger shapes, 11-15 rings of one shape around the
 * centre.
 */
public class WallPaperView extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DrawMyShape shape = new DrawMyShape();
    private int wallpaperNo = 1;
    private String color;

    public WallPaperView(Context context, int wallpaperNo) {
        super(context);
        setWillNotDraw(false);
        this.wallpaperNo = wallpaperNo;
        this.color = Util.getThemeColor(context);
    }

    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.color = Util.getThemeColor(context);
    }

    /**
     * @param wallpaperNo 1 to 15
     * @param themeColor  six hex digits without "#"
     */
    public void setWallPaper(int wallpaperNo, String themeColor) {
        this.wallpaperNo = wallpaperNo;
        this.color = themeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0)
            return;
        canvas.drawColor(Color.BLACK);
        paint.setColor(Color.parseColor("#" + color));
        int index = Math.floorMod(wallpaperNo - 1, 15);
        int kind = index % 5;
        int layout = index / 5;
        float cell = width / 6f;
        if (layout == 2) {
            // Rings: the same shape at shrinking sizes around the centre, outlined.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(cell / 10);
            for (float r = Math.max(width, height) / 2f; r > cell / 2; r -= cell / 2) {
                canvas.drawPath(shapePath(kind, width / 2f, height / 2f, r), paint);
            }
        } else {
            paint.setStyle(layout == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(cell / 12);
            // Filled shapes are dimmed so that text on top stays readable.
            if (layout == 0)
                paint.setAlpha(0x66);
            float r = layout == 0 ? cell / 5 : cell / 3;
            for (float y = cell / 2; y < height; y += cell) {
                for (float x = cell / 2; x < width; x += cell) {
                    canvas.drawPath(shapePath(kind, x, y, r), paint);
                }
            }
        }
    }

    private Path shapePath(int kind, float cx, float cy, float r) {
        switch (kind) {
            case 0:
                shape.setCircle(cx, cy, r, Path.Direction.CW);
                break;
            case 1:
                shape.setSquare(cx, cy, r);
                break;
            case 2:
                shape.setArrowDown(cx, cy, r);
                break;
            case 3:
                shape.setPolygon(cx, cy, r, 6);
                break;
            default:
                shape.setStar(cx, cy, r, r / 2, 5);
                break;
        }
        return shape.getPath();
    }
}
