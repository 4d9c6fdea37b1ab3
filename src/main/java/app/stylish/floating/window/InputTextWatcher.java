package app.stylish.floating.window;

import android.text.Editable;
import android.text.TextWatcher;

import com.elnetra.textstyle.stylish.FloatingWindow;

/**
 * Restyles every row of the overlay with the input's new text as it is typed.
 */
public class InputTextWatcher implements TextWatcher {

    private final FloatingWindow floatingWindow;

    public InputTextWatcher(FloatingWindow floatingWindow) {
        this.floatingWindow = floatingWindow;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.floatingWindow.updateStyles(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
