package app.stylish.floating.window;

import android.view.View;

import com.elnetra.textstyle.stylish.FloatingWindow;

/**
 * Collapses the overlay to its small icon when the expanded view is clicked.
 */
public class ExpandedClickListener implements View.OnClickListener {

    private final FloatingWindow floatingWindow;

    public ExpandedClickListener(FloatingWindow floatingWindow) {
        this.floatingWindow = floatingWindow;
    }

    @Override
    public void onClick(View view) {
        this.floatingWindow.expandedView.setVisibility(View.GONE);
        this.floatingWindow.collapsedView.setVisibility(View.VISIBLE);
        this.floatingWindow.expanded = false;
    }
}
