/*
 * Gives a view inside a map info window a pressed look and a click callback. ACTION_DOWN switches
 * to the pressed drawable and ACTION_UP schedules confirmRunnable, while a cancel or a touch
 * outside the view goes through resetPressState. These paths share pressed, handler and marker,
 * and a subclass supplies onClickConfirmed.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * A TouchListener for elements in a GoogleMaps InfoWindow, with normal and pressed states.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
    public final View view;
    public final Drawable bgDrawableNormal;
    public final Drawable bgDrawablePressed;
    /**
     * Handler() binds to the creating thread's looper; the confirm runs there.
     */
    public final Handler handler = new Handler();

    public Marker marker;
    public boolean pressed = false;

    public OnInfoWindowElemTouchListener(View view, Drawable bgDrawableNormal, Drawable bgDrawablePressed) {
        this.view = view;
        this.bgDrawableNormal = bgDrawableNormal;
        this.bgDrawablePressed = bgDrawablePressed;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public boolean onTouch(View vv, MotionEvent event) {
        if (0 <= event.getX() && event.getX() <= view.getWidth() && 0 <= event.getY() && event.getY() <= view.getHeight()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (!pressed) {
                        pressed = true;
                        // Drops a confirm still pending from an earlier tap.
                        handler.removeCallbacks(confirmRunnable);
                        view.setBackgroundDrawable(bgDrawablePressed);
                        // Info windows are drawn as a snapshot, so showInfoWindow is called again
                        // to repaint the changed background.
                        if (marker != null) marker.showInfoWindow();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Delay 150ms before confirming the click
                    handler.postDelayed(confirmRunnable, 150);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    resetPressState();
                default:
                    break;
            }
        } else {
            // If the touch goes outside the view's area
            // (like when moving finger out of the pressed button)
            // just release the press
            resetPressState();
        }
        // Returns false so the event is not consumed here.
        return false;
    }

    public final Runnable confirmRunnable = new Runnable() {
        @Override
        public void run() {
            // resetPressState returns true only for the first reset of a press, so each press
            // confirms at most once.
            boolean wasPressed = resetPressState();
            if (wasPressed) onClickConfirmed(view, marker);
        }
    };

    public final boolean resetPressState() {
        if (this.pressed) {
            this.pressed = false;
            handler.removeCallbacks(confirmRunnable);
            view.setBackgroundDrawable(bgDrawableNormal);
            if (marker != null) marker.showInfoWindow();
            return true;
        }
        return false;
    }

    /**
     * This is called after a successful click
     */
    public abstract void onClickConfirmed(View v, Marker marker);
}
