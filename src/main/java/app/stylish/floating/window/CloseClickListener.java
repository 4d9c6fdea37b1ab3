/*
 * Closes the overlay on a click by stopping the FloatingWindow service it was given; removing the
 * overlay is left to the service's destroy.
 */
package app.stylish.floating.window;

import android.view.View;

import com.elnetra.textstyle.stylish.FloatingWindow;

/**
 * Stops the service, whose onDestroy then removes the overlay.
 */
public class CloseClickListener implements View.OnClickListener {

    private final FloatingWindow floatingWindow;

    public CloseClickListener(FloatingWindow floatingWindow) {
        this.floatingWindow = floatingWindow;
    }

    @Override
    public void onClick(View view) {
        this.floatingWindow.stopSelf();
    }
}
