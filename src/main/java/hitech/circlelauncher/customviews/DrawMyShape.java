/*
 * Keeps one reusable Path and rebuilds it as a circle, square, triangle, regular polygon or star
 * around a center point. Each setter resets the path first, so only the last shape set remains,
 * and getPath returns that same object.
 */
package hitech.circlelauncher.customviews;

import android.graphics.Path;

public class DrawMyShape{
    private Path path;

    public DrawMyShape(){
        path = new Path();
    }

    public Path getPath() {
        return path;
    }

    public void setCircle(float cx, float cy, float r, Path.Direction dir){
        path.reset();
        path.addCircle(cx, cy, r, dir);
    }

    /**
     * h is half the side, so the square spans cx-h to cx+h and cy-h to cy+h.
     */
    public void setSquare(float cx, float cy, float h){
        float r = h, x = cx, y = cy;
        path.reset();
        path.moveTo(x + r, y + r); path.lineTo(x - r, y + r);path.lineTo(x - r, y - r);path.lineTo(x + r, y - r);path.lineTo(x + r, y + r);
        path.close();
    }

    /**
     * The base lies along cy+h and the apex sits at (cx, cy-h), which is above the base on a
     * y-down canvas.
     */
    public void setArrowDown(float cx, float cy, float h){
        float r = h, x = cx, y = cy;
        path.reset();
        path.moveTo(x + r, y + r); path.lineTo(x - r, y + r);path.lineTo(x, y - r);path.lineTo(x + r, y + r);
        path.close();
    }

    /**
     * Vertices sit every 2π/n radians, starting at angle 0 to the right of center. For n = 4 this
     * gives a diamond through (cx+r,cy), (cx,cy+r), (cx-r,cy) and (cx,cy-r).
     */
    public void setPolygon(float cx, float cy, float r, int n){
        double a = (2*Math.PI)/n;
        float x = cx, y = cy;
        path.reset();
        path.moveTo((float)(x + Math.cos(0)*r), (float)(y + Math.sin(0)*r));
        for (int i = 1; i < n; i++)
            path.lineTo((float)(x + Math.cos(i*a)*r), (float)(y + Math.sin(i*a)*r));
        path.close();
    }

    /**
     * Outer points alternate with inner points placed half a step further round. For n = 5, the
     * outer points are 72° apart and the inner ones fall at 36°, 108° and so on.
     */
    public void setStar(float cx, float cy, float out_r, float in_r, int n){
        double a = (2*Math.PI)/n;
        float x = cx, y = cy;
        path.reset();
        path.moveTo((float)(x + Math.cos(0)*out_r), (float)(y + Math.sin(0)*out_r));
        path.lineTo((float)(x + Math.cos(a/2)*in_r), (float)(y + Math.sin(a/2)*in_r));
        for (int i = 1; i < n; i++){
            path.lineTo((float)(x + Math.cos(i*a)*out_r), (float)(y + Math.sin(i*a)*out_r));
            path.lineTo((float)(x + Math.cos(i*a+a/2)*in_r), (float)(y + Math.sin(i*a+a/2)*in_r));
        }
        path.close();

    }
}
