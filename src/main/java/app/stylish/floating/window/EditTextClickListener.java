package app.stylish.floating.window;

import android.view.View;

import com.elnetra.textstyle.stylish.FloatingWindow;

/**
 * Shows the soft keyboard when the input field is tapped.
 */
public class EditTextClickListener implements View.OnClickListener {

    private final FloatingWindow floatingWindow;

    public EditTextClickListener(FloatingWindow floatingWindow) {
        this.floatingWindow = floatingWindow;
    }

    @Override
    public void onClick(View view) {
        this.floatingWindow.showKeyboard(view);
    }
}
