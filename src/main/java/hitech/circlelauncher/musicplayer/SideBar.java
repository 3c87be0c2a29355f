/*
 * Draws 27 index labels in equal-height cells and maps the y position of each touch to a cell. A
 * change of cell fires the listener and updates the shared Launcher.alphabetTextView; lifting or
 * cancelling the touch clears the highlight and hides that view. choose holds the highlighted
 * index, -1 for none, and onDraw draws that label in fake bold.
 */
package hitech.circlelauncher.musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import hitech.circlelauncher.Launcher;

/**
 * The song list's letter index: "#" and A to Z down its height. Touching it reports the letter
 * under the finger and shows that letter in Launcher.alphabetTextView until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int choose = -1;

    public SideBar(Context context) {
        super(context);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        // Text is 80% of the smaller of the cell height and the view width, so it fits either way;
        // for example, a 540 px tall, 30 px wide bar has 20 px cells and 16 px text.
        paint.setTextSize(Math.min(cell, getWidth()) * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == choose);
            // The baseline sits 80% of the way down the cell, leaving room for descenders below
            // it.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Scales y to a cell and truncates; for example, y = 110 in a 540 px bar gives 110 / 540 *
        // 27 = 5.5, index 5, "E". A y just above the top truncates to 0 and selects "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (Launcher.alphabetTextView != null) {
                Launcher.alphabetTextView.setVisibility(View.GONE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (Launcher.alphabetTextView != null) {
                Launcher.alphabetTextView.setText(LETTERS[index]);
                Launcher.alphabetTextView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Consumes every event, so the gesture stays with this view through to its up event.
        return true;
    }
}
