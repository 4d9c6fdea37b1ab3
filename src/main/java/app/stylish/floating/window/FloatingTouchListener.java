/*
 * Moves the overlay window by the finger's offset from where the press began, and turns a short
 * tap on the collapsed icon into expansion. ACTION_DOWN records the window's position and the raw
 * touch point in fields that the later MOVE and UP events of the same gesture read. A gesture must
 * therefore begin with DOWN for its offsets to mean anything.
 */
package app.stylish.floating.window;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.elnetra.textstyle.stylish.FloatingWindow;

/**
 * Drags the overlay window with the finger, and expands the collapsed overlay when it is tapped
 * without a drag.
 */
public class FloatingTouchListener implements View.OnTouchListener {

    private final FloatingWindow floatingWindow;
    private int initialX;
    private int initialY;
    private float initialTouchX;
    private float initialTouchY;

    public FloatingTouchListener(FloatingWindow floatingWindow) {
        this.floatingWindow = floatingWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FloatingWindow window = this.floatingWindow;
        // The deltas are computed before the switch. On ACTION_DOWN they are measured from the
        // previous gesture's start and are not used.
        int dx = (int) (event.getRawX() - this.initialTouchX);
        int dy = (int) (event.getRawY() - this.initialTouchY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.initialX = window.layoutParams.x;
                this.initialY = window.layoutParams.y;
                this.initialTouchX = event.getRawX();
                this.initialTouchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the offset correct while the window moves under the
                // finger. For example, from (0,100), a press at (300,400) moved to (340,370)
                // places the window at (40,70).
                window.layoutParams.x = this.initialX + dx;
                window.layoutParams.y = this.initialY + dy;
                window.windowManager.updateViewLayout(window.floatingView, window.layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // A release expands the overlay only when it is collapsed, has moved less than the
                // touch slop on both axes, and ends over the collapsed view. A release after a
                // drag leaves the overlay collapsed.
                if (!window.expanded && Math.abs(dx) < slop && Math.abs(dy) < slop
                        && window.isPointInsideView(window.collapsedView, (int) event.getRawX(), (int) event.getRawY())) {
                    window.collapsedView.setVisibility(View.GONE);
                    window.expandedView.setVisibility(View.VISIBLE);
                    window.expanded = true;
                }
                return true;
            default:
                return false;
        }
    }
}
