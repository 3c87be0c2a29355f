/*
 * Declares the callbacks for a short press and a long press of Home.
 */
package hitech.circlelauncher.homepressed;

public interface OnHomePressedListener {
    void onHomePressed();
    void onHomeLongPressed();
}
