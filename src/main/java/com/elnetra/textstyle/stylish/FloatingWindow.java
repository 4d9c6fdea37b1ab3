/*
 * Runs a floating overlay window as an Android started service that shows text in fifty styled
 * rows, each with a button that copies that row to the clipboard. onCreate sets the context and
 * the text styler. onStartCommand then gets the window manager, builds and wires the layout
 * through initViews, and adds it to the screen as an overlay. initViews fills every row through
 * updateStyles with a sample word. Copy taps arrive through onClick (copyN ids) or cp (cpN ids),
 * which shake the tapped view and pass the row's text to copyText, where the trimmed input field
 * decides whether anything is copied.
 */
package com.elnetra.textstyle.stylish;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.stylish.floating.window.CloseClickListener;
import app.stylish.floating.window.EditTextClickListener;
import app.stylish.floating.window.ExpandedClickListener;
import app.stylish.floating.window.FloatingTouchListener;
import app.stylish.floating.window.InputTextWatcher;
import app.stylish.floating.window.TextStyler;

/**
 * Implements View.OnClickListener so that the fifty copy buttons and the clear button, all
 * registered in initViews, share this one handler, which tells them apart by view id.
 */
public class FloatingWindow extends Service implements View.OnClickListener {

    /**
     * Set to this service in onCreate. initViews uses it for the layout inflater and the shake
     * animation, so initViews can only run after onCreate has.
     */
    public Context context;
    /**
     * Fetched again on each start command. Whenever floatingView is non-null this is set too,
     * because floatingView is only assigned in initViews, which runs after the manager is fetched;
     * onDestroy relies on that.
     */
    public WindowManager windowManager;
    /**
     * Rebuilt on every start command, with gravity and y offset set before the view is added.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * Root of the inflated overlay. It is null until the first start command, and the null checks
     * in onStartCommand and onDestroy use that to decide whether there is a window to remove.
     */
    public View floatingView;
    public View collapsedView;
    public View expandedView;
    public ImageView closeButton;
    /**
     * One Animation instance, loaded in initViews and started on whichever copy button was tapped.
     */
    public Animation shakeAnimation;
    /**
     * Placeholder shown in every row before anything is typed. Tapping copy on it still copies
     * nothing, because copyText looks at the input field, not at the row.
     */
    public CharSequence sampleText;
    /**
     * Created in onCreate and kept for the service's lifetime. It has one style method per row,
     * plus legacy variants for rows 38 and 39.
     */
    public TextStyler styler;
    public EditText editText;
    public ImageButton editClearButton;
    /**
     * Starts as true. The listener objects built in initViews are given this service, so they can
     * reach this public field.
     */
    public boolean expanded = true;

    /**
     * Fifty output rows. Row N shows styler.styleTxN of the text passed to updateStyles, except
     * where that method adds a prefix or suffix or picks another style on older Android.
     */
    public TextView tx1;
    public TextView tx2;
    public TextView tx3;
    public TextView tx4;
    public TextView tx5;
    public TextView tx6;
    public TextView tx7;
    public TextView tx8;
    public TextView tx9;
    public TextView tx10;
    public TextView tx11;
    public TextView tx12;
    public TextView tx13;
    public TextView tx14;
    public TextView tx15;
    public TextView tx16;
    public TextView tx17;
    public TextView tx18;
    public TextView tx19;
    public TextView tx20;
    public TextView tx21;
    public TextView tx22;
    public TextView tx23;
    public TextView tx24;
    public TextView tx25;
    public TextView tx26;
    public TextView tx27;
    public TextView tx28;
    public TextView tx29;
    public TextView tx30;
    public TextView tx31;
    public TextView tx32;
    public TextView tx33;
    public TextView tx34;
    public TextView tx35;
    public TextView tx36;
    public TextView tx37;
    public TextView tx38;
    public TextView tx39;
    public TextView tx40;
    public TextView tx41;
    public TextView tx42;
    public TextView tx43;
    public TextView tx44;
    public TextView tx45;
    public TextView tx46;
    public TextView tx47;
    public TextView tx48;
    public TextView tx49;
    public TextView tx50;

    /**
     * Copy button N copies the current text of row txN. Each one is given this service as its
     * click listener in initViews and is matched in onClick by its copyN id.
     */
    public ImageButton copy1;
    public ImageButton copy2;
    public ImageButton copy3;
    public ImageButton copy4;
    public ImageButton copy5;
    public ImageButton copy6;
    public ImageButton copy7;
    public ImageButton copy8;
    public ImageButton copy9;
    public ImageButton copy10;
    public ImageButton copy11;
    public ImageButton copy12;
    public ImageButton copy13;
    public ImageButton copy14;
    public ImageButton copy15;
    public ImageButton copy16;
    public ImageButton copy17;
    public ImageButton copy18;
    public ImageButton copy19;
    public ImageButton copy20;
    public ImageButton copy21;
    public ImageButton copy22;
    public ImageButton copy23;
    public ImageButton copy24;
    public ImageButton copy25;
    public ImageButton copy26;
    public ImageButton copy27;
    public ImageButton copy28;
    public ImageButton copy29;
    public ImageButton copy30;
    public ImageButton copy31;
    public ImageButton copy32;
    public ImageButton copy33;
    public ImageButton copy34;
    public ImageButton copy35;
    public ImageButton copy36;
    public ImageButton copy37;
    public ImageButton copy38;
    public ImageButton copy39;
    public ImageButton copy40;
    public ImageButton copy41;
    public ImageButton copy42;
    public ImageButton copy43;
    public ImageButton copy44;
    public ImageButton copy45;
    public ImageButton copy46;
    public ImageButton copy47;
    public ImageButton copy48;
    public ImageButton copy49;
    public ImageButton copy50;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched before the removal below, so both the removal and the later addView go through
        // the same manager.
        this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // A repeated start command replaces the overlay already on screen instead of leaving it.
        if (this.floatingView != null) {
            this.windowManager.removeView(this.floatingView);
        }
        // Inflates a fresh layout and refills all fifty rows with the sample, so text typed before
        // a repeated start is not carried over to the new window.
        initViews();
        // initViews must run first, because the view it inflates is added below.
        // TYPE_APPLICATION_OVERLAY from API 26 on, TYPE_PHONE before
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        // Gravity.TOP | Gravity.LEFT makes x and y count from the top-left corner of the
        // screen. With x left at 0 and y = 100, the window opens at the left edge, 100 px below
        // the top.
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.layoutParams.y = 100;
        // Adding the view puts the overlay on screen. Both window types need the permission to
        // draw over other apps, and without it addView throws.
        this.windowManager.addView(this.floatingView, this.layoutParams);
        // The touch listener is attached after addView and is given this service, so it can reach
        // layoutParams and windowManager through the public fields.
        this.floatingView.setOnTouchListener(new FloatingTouchListener(this));
        // Returns what the base Service class returns for this start. The intent and flags are not
        // otherwise read.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Plays the shared shake animation on the tapped button as feedback. It runs whether or not
     * copyText goes on to copy anything.
     */
    public void animateView(View view) {
        view.startAnimation(this.shakeAnimation);
    }

    /**
     * Replaces the text of all fifty rows from one input; no row keeps an old value after a call.
     * initViews must already have looked up the rows: called earlier, tx1 is still null and the
     * first setText throws a NullPointerException.
     */
    public void updateStyles(CharSequence charSequence) {
        this.tx1.setText(this.styler.styleTx1(charSequence));
        this.tx2.setText(this.styler.styleTx2(charSequence));
        this.tx3.setText(this.styler.styleTx3(charSequence));
        this.tx4.setText(this.styler.styleTx4(charSequence));
        this.tx5.setText(this.styler.styleTx5(charSequence));
        this.tx6.setText(this.styler.styleTx6(charSequence));
        this.tx7.setText(this.styler.styleTx7(charSequence));
        this.tx8.setText(this.styler.styleTx8(charSequence));
        this.tx9.setText(this.styler.styleTx9(charSequence));
        this.tx10.setText(this.styler.styleTx10(charSequence));
        // Row 11 gets a heart emoji appended after its style, so copying the row copies the emoji
        // too. String concatenation turns the styler result into a plain String, so any spans it
        // carried are dropped.
        this.tx11.setText(this.styler.styleTx11(charSequence) + "💞");
        this.tx12.setText(this.styler.styleTx12(charSequence));
        this.tx13.setText(this.styler.styleTx13(charSequence));
        this.tx14.setText(this.styler.styleTx14(charSequence));
        this.tx15.setText(this.styler.styleTx15(charSequence));
        this.tx16.setText(this.styler.styleTx16(charSequence));
        this.tx17.setText(this.styler.styleTx17(charSequence));
        this.tx18.setText(this.styler.styleTx18(charSequence));
        this.tx19.setText(this.styler.styleTx19(charSequence));
        this.tx20.setText(this.styler.styleTx20(charSequence));
        this.tx21.setText(this.styler.styleTx21(charSequence));
        this.tx22.setText(this.styler.styleTx22(charSequence));
        this.tx23.setText(this.styler.styleTx23(charSequence));
        // Row 24 gets a vertical bar in front of its style. The StringBuilder result is likewise a
        // plain String, so copying the row includes the bar.
        this.tx24.setText(new StringBuilder("┋").append(this.styler.styleTx24(charSequence)).toString());
        this.tx25.setText(this.styler.styleTx25(charSequence));
        this.tx26.setText(this.styler.styleTx26(charSequence));
        this.tx27.setText(this.styler.styleTx27(charSequence));
        this.tx28.setText(this.styler.styleTx28(charSequence));
        this.tx29.setText(this.styler.styleTx29(charSequence));
        this.tx30.setText(this.styler.styleTx30(charSequence));
        this.tx31.setText(this.styler.styleTx31(charSequence));
        this.tx32.setText(this.styler.styleTx32(charSequence));
        this.tx33.setText(this.styler.styleTx33(charSequence));
        this.tx34.setText(this.styler.styleTx34(charSequence));
        this.tx35.setText(this.styler.styleTx35(charSequence));
        this.tx36.setText(this.styler.styleTx36(charSequence));
        this.tx37.setText(this.styler.styleTx37(charSequence));
        // Older Android versions get fallback styles for some rows
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // N_MR1 is API 25, so this branch covers API 25 and below and the else branch covers
            // API 26 and up, the same split onStartCommand uses for the window type.
            this.tx38.setText(this.styler.legacyStyleTx38(charSequence));
            // The legacy style for row 39 gets a heart emoji appended, which the newer branch does
            // not add.
            this.tx39.setText(this.styler.legacyStyleTx39(charSequence) + "💘");
            // On these versions rows 49 and 44 reuse the styles of rows 16 and 34, so each pair
            // shows the same text and copies the same string.
            this.tx49.setText(this.styler.styleTx16(charSequence));
            this.tx44.setText(this.styler.styleTx34(charSequence));
        } else {
            // Newer versions give rows 38, 39, 49 and 44 their own style methods with no extra
            // characters.
            this.tx38.setText(this.styler.styleTx38(charSequence));
            this.tx39.setText(this.styler.styleTx39(charSequence));
            this.tx49.setText(this.styler.styleTx49(charSequence));
            this.tx44.setText(this.styler.styleTx44(charSequence));
        }
        // Rows 40 to 43, 45 to 48 and 50 are set the same way on every version; rows 44 and 49
        // were already set in the branch above.
        this.tx40.setText(this.styler.styleTx40(charSequence));
        this.tx41.setText(this.styler.styleTx41(charSequence));
        this.tx42.setText(this.styler.styleTx42(charSequence));
        this.tx43.setText(this.styler.styleTx43(charSequence));
        this.tx45.setText(this.styler.styleTx45(charSequence));
        this.tx46.setText(this.styler.styleTx46(charSequence));
        this.tx47.setText(this.styler.styleTx47(charSequence));
        this.tx48.setText(this.styler.styleTx48(charSequence));
        this.tx50.setText(this.styler.styleTx50(charSequence));
    }

    /**
     * Tests a screen coordinate against the view's bounds. getDrawingRect gives the bounds in the
     * view's own coordinates (0,0 to width,height for an unscrolled view), and getLocationOnScreen
     * gives the offset. Example: a 100 by 40 view at screen (50, 200) becomes the rect 50,200 to
     * 150,240. The point (149, 239) is inside, while (150, 240) is outside, because Rect.contains
     * excludes the right and bottom edges.
     */
    public final boolean isPointInsideView(View view, int x, int y) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getDrawingRect(rect);
        view.getLocationOnScreen(location);
        // Shifts the local rect into screen coordinates so that it can be compared directly with
        // the x and y arguments.
        rect.offset(location[0], location[1]);
        return rect.contains(x, y);
    }

    /**
     * Shows the soft keyboard only when the view actually takes focus. This depends on the window
     * being focusable, as set up in onStartCommand.
     */
    public void showKeyboard(View view) {
        // SHOW_IMPLICIT marks the request as not explicitly asked for by the user, so the system
        // may decline to show the keyboard or hide it more readily.
        if (view.requestFocus()) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Puts text on the clipboard as plain text with the label "copy". Every call shows exactly one
     * short toast, whichever branch runs. The text argument is never checked itself.
     */
    public void copyText(String text) {
        Toast toast;
        // Read at the moment of the tap. trim removes leading and trailing whitespace, so input
        // such as "  hi " becomes "hi" and input of only spaces becomes "".
        String input = this.editText.getText().toString().trim();
        // Logs the trimmed input under the tag Edittext on every copy tap, whether or not anything
        // is copied.
        Log.d("Edittext", "" + input);
        // The gate is the trimmed input field, not the copied text. On first show the rows hold
        // the styled "Styles" sample while the input is empty, so a copy tap then shows "type
        // something" and copies nothing. Input of only spaces trims to "" and is treated the same
        // way.
        if (input == null || TextUtils.isEmpty(input) || input.length() == 0 || input.equals("")) {
            toast = Toast.makeText(getApplicationContext(), "type something", Toast.LENGTH_SHORT);
        } else {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copy", text));
            toast = Toast.makeText(getApplicationContext(), "copy", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Copy dispatcher keyed by cpN ids instead of copyN ids. Each cpN id copies row txN and shakes
     * the view that was tapped. An id with no matching case falls through the switch, and nothing
     * happens.
     */
    public void cp(View view) {
        TextView textView;
        // The case labels are in text order of the ids (cp1, cp10, cp11 and so on), which has no
        // effect on which branch runs.
        switch (view.getId()) {
            // Cases cp1 to cp5 copy before they animate, while the rest animate first. Both orders
            // run the animation and the toast in the same call.
            case R.id.cp1:
                copyText(this.tx1.getText().toString());
                animateView(view);
                break;
            // From here on the row is picked into textView before copying, which gives the same
            // result as reading the field directly as cp1 does.
            case R.id.cp10:
                animateView(view);
                textView = this.tx10;
                copyText(textView.getText().toString());
                break;
            case R.id.cp11:
                animateView(view);
                textView = this.tx11;
                copyText(textView.getText().toString());
                break;
            case R.id.cp12:
                animateView(view);
                textView = this.tx12;
                copyText(textView.getText().toString());
                break;
            case R.id.cp13:
                animateView(view);
                textView = this.tx13;
                copyText(textView.getText().toString());
                break;
            case R.id.cp14:
                animateView(view);
                textView = this.tx14;
                copyText(textView.getText().toString());
                break;
            case R.id.cp15:
                animateView(view);
                textView = this.tx15;
                copyText(textView.getText().toString());
                break;
            case R.id.cp16:
                animateView(view);
                textView = this.tx16;
                copyText(textView.getText().toString());
                break;
            case R.id.cp17:
                animateView(view);
                textView = this.tx17;
                copyText(textView.getText().toString());
                break;
            case R.id.cp18:
                animateView(view);
                textView = this.tx18;
                copyText(textView.getText().toString());
                break;
            case R.id.cp19:
                animateView(view);
                textView = this.tx19;
                copyText(textView.getText().toString());
                break;
            case R.id.cp2:
                copyText(this.tx2.getText().toString());
                animateView(view);
                break;
            case R.id.cp20:
                animateView(view);
                textView = this.tx20;
                copyText(textView.getText().toString());
                break;
            case R.id.cp21:
                animateView(view);
                textView = this.tx21;
                copyText(textView.getText().toString());
                break;
            case R.id.cp22:
                animateView(view);
                textView = this.tx22;
                copyText(textView.getText().toString());
                break;
            case R.id.cp23:
                animateView(view);
                textView = this.tx23;
                copyText(textView.getText().toString());
                break;
            case R.id.cp24:
                animateView(view);
                textView = this.tx24;
                copyText(textView.getText().toString());
                break;
            case R.id.cp25:
                animateView(view);
                textView = this.tx25;
                copyText(textView.getText().toString());
                break;
            case R.id.cp26:
                animateView(view);
                textView = this.tx26;
                copyText(textView.getText().toString());
                break;
            case R.id.cp27:
                animateView(view);
                textView = this.tx27;
                copyText(textView.getText().toString());
                break;
            case R.id.cp28:
                animateView(view);
                textView = this.tx28;
                copyText(textView.getText().toString());
                break;
            case R.id.cp29:
                animateView(view);
                textView = this.tx29;
                copyText(textView.getText().toString());
                break;
            case R.id.cp3:
                copyText(this.tx3.getText().toString());
                animateView(view);
                break;
            case R.id.cp30:
                animateView(view);
                textView = this.tx30;
                copyText(textView.getText().toString());
                break;
            case R.id.cp31:
                animateView(view);
                textView = this.tx31;
                copyText(textView.getText().toString());
                break;
            case R.id.cp32:
                animateView(view);
                textView = this.tx32;
                copyText(textView.getText().toString());
                break;
            case R.id.cp33:
                animateView(view);
                textView = this.tx33;
                copyText(textView.getText().toString());
                break;
            case R.id.cp34:
                animateView(view);
                textView = this.tx34;
                copyText(textView.getText().toString());
                break;
            case R.id.cp35:
                animateView(view);
                textView = this.tx35;
                copyText(textView.getText().toString());
                break;
            case R.id.cp36:
                animateView(view);
                textView = this.tx36;
                copyText(textView.getText().toString());
                break;
            case R.id.cp37:
                animateView(view);
                textView = this.tx37;
                copyText(textView.getText().toString());
                break;
            case R.id.cp38:
                animateView(view);
                textView = this.tx38;
                copyText(textView.getText().toString());
                break;
            case R.id.cp39:
                animateView(view);
                textView = this.tx39;
                copyText(textView.getText().toString());
                break;
            case R.id.cp4:
                copyText(this.tx4.getText().toString());
                animateView(view);
                break;
            case R.id.cp40:
                animateView(view);
                textView = this.tx40;
                copyText(textView.getText().toString());
                break;
            case R.id.cp41:
                animateView(view);
                textView = this.tx41;
                copyText(textView.getText().toString());
                break;
            case R.id.cp42:
                animateView(view);
                textView = this.tx42;
                copyText(textView.getText().toString());
                break;
            case R.id.cp43:
                animateView(view);
                textView = this.tx43;
                copyText(textView.getText().toString());
                break;
            case R.id.cp44:
                animateView(view);
                textView = this.tx44;
                copyText(textView.getText().toString());
                break;
            case R.id.cp45:
                animateView(view);
                textView = this.tx45;
                copyText(textView.getText().toString());
                break;
            case R.id.cp46:
                animateView(view);
                textView = this.tx46;
                copyText(textView.getText().toString());
                break;
            case R.id.cp47:
                animateView(view);
                textView = this.tx47;
                copyText(textView.getText().toString());
                break;
            case R.id.cp48:
                animateView(view);
                textView = this.tx48;
                copyText(textView.getText().toString());
                break;
            case R.id.cp49:
                animateView(view);
                textView = this.tx49;
                copyText(textView.getText().toString());
                break;
            case R.id.cp5:
                copyText(this.tx5.getText().toString());
                animateView(view);
                break;
            case R.id.cp50:
                animateView(view);
                textView = this.tx50;
                copyText(textView.getText().toString());
                break;
            case R.id.cp6:
                animateView(view);
                textView = this.tx6;
                copyText(textView.getText().toString());
                break;
            case R.id.cp7:
                animateView(view);
                textView = this.tx7;
                copyText(textView.getText().toString());
                break;
            case R.id.cp8:
                animateView(view);
                textView = this.tx8;
                copyText(textView.getText().toString());
                break;
            case R.id.cp9:
                animateView(view);
                textView = this.tx9;
                copyText(textView.getText().toString());
                break;
        }
    }

    /**
     * Builds the overlay. It inflates the layout, looks up every row and button, wires the
     * listeners, loads the animation and fills the rows with the sample. It needs context and
     * styler from onCreate, and onStartCommand calls it before adding floatingView to the window.
     */
    public final void initViews() {
        // Inflating with a null parent drops the root's layout parameters from the XML, so the
        // size comes from the WRAP_CONTENT window parameters built in onStartCommand.
        this.floatingView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.floating, null);
        // Each cast assumes the layout has a view of that type under that id. A missing id returns
        // null, and the first use below, a listener call or updateStyles, throws a
        // NullPointerException.
        this.editText = (EditText) this.floatingView.findViewById(R.id.editText);
        this.editClearButton = (ImageButton) this.floatingView.findViewById(R.id.edclose);
        // Rows are looked up in order from tx1 to tx50, and updateStyles later writes to every one
        // of them.
        this.tx1 = (TextView) this.floatingView.findViewById(R.id.tx1);
        this.tx2 = (TextView) this.floatingView.findViewById(R.id.tx2);
        this.tx3 = (TextView) this.floatingView.findViewById(R.id.tx3);
        this.tx4 = (TextView) this.floatingView.findViewById(R.id.tx4);
        this.tx5 = (TextView) this.floatingView.findViewById(R.id.tx5);
        this.tx6 = (TextView) this.floatingView.findViewById(R.id.tx6);
        this.tx7 = (TextView) this.floatingView.findViewById(R.id.tx7);
        this.tx8 = (TextView) this.floatingView.findViewById(R.id.tx8);
        this.tx9 = (TextView) this.floatingView.findViewById(R.id.tx9);
        this.tx10 = (TextView) this.floatingView.findViewById(R.id.tx10);
        this.tx11 = (TextView) this.floatingView.findViewById(R.id.tx11);
        this.tx12 = (TextView) this.floatingView.findViewById(R.id.tx12);
        this.tx13 = (TextView) this.floatingView.findViewById(R.id.tx13);
        this.tx14 = (TextView) this.floatingView.findViewById(R.id.tx14);
        this.tx15 = (TextView) this.floatingView.findViewById(R.id.tx15);
        this.tx16 = (TextView) this.floatingView.findViewById(R.id.tx16);
        this.tx17 = (TextView) this.floatingView.findViewById(R.id.tx17);
        this.tx18 = (TextView) this.floatingView.findViewById(R.id.tx18);
        this.tx19 = (TextView) this.floatingView.findViewById(R.id.tx19);
        this.tx20 = (TextView) this.floatingView.findViewById(R.id.tx20);
        this.tx21 = (TextView) this.floatingView.findViewById(R.id.tx21);
        this.tx22 = (TextView) this.floatingView.findViewById(R.id.tx22);
        this.tx23 = (TextView) this.floatingView.findViewById(R.id.tx23);
        this.tx24 = (TextView) this.floatingView.findViewById(R.id.tx24);
        this.tx25 = (TextView) this.floatingView.findViewById(R.id.tx25);
        this.tx26 = (TextView) this.floatingView.findViewById(R.id.tx26);
        this.tx27 = (TextView) this.floatingView.findViewById(R.id.tx27);
        this.tx28 = (TextView) this.floatingView.findViewById(R.id.tx28);
        this.tx29 = (TextView) this.floatingView.findViewById(R.id.tx29);
        this.tx30 = (TextView) this.floatingView.findViewById(R.id.tx30);
        this.tx31 = (TextView) this.floatingView.findViewById(R.id.tx31);
        this.tx32 = (TextView) this.floatingView.findViewById(R.id.tx32);
        this.tx33 = (TextView) this.floatingView.findViewById(R.id.tx33);
        this.tx34 = (TextView) this.floatingView.findViewById(R.id.tx34);
        this.tx35 = (TextView) this.floatingView.findViewById(R.id.tx35);
        this.tx36 = (TextView) this.floatingView.findViewById(R.id.tx36);
        this.tx37 = (TextView) this.floatingView.findViewById(R.id.tx37);
        this.tx38 = (TextView) this.floatingView.findViewById(R.id.tx38);
        this.tx39 = (TextView) this.floatingView.findViewById(R.id.tx39);
        this.tx40 = (TextView) this.floatingView.findViewById(R.id.tx40);
        this.tx41 = (TextView) this.floatingView.findViewById(R.id.tx41);
        this.tx42 = (TextView) this.floatingView.findViewById(R.id.tx42);
        this.tx43 = (TextView) this.floatingView.findViewById(R.id.tx43);
        this.tx44 = (TextView) this.floatingView.findViewById(R.id.tx44);
        this.tx45 = (TextView) this.floatingView.findViewById(R.id.tx45);
        this.tx46 = (TextView) this.floatingView.findViewById(R.id.tx46);
        this.tx47 = (TextView) this.floatingView.findViewById(R.id.tx47);
        this.tx48 = (TextView) this.floatingView.findViewById(R.id.tx48);
        this.tx49 = (TextView) this.floatingView.findViewById(R.id.tx49);
        this.tx50 = (TextView) this.floatingView.findViewById(R.id.tx50);
        // Copy buttons are looked up by their copyN ids. onClick matches the same ids, so a button
        // renamed in the layout must be renamed in both places.
        this.copy1 = (ImageButton) this.floatingView.findViewById(R.id.copy1);
        this.copy2 = (ImageButton) this.floatingView.findViewById(R.id.copy2);
        this.copy3 = (ImageButton) this.floatingView.findViewById(R.id.copy3);
        this.copy4 = (ImageButton) this.floatingView.findViewById(R.id.copy4);
        this.copy5 = (ImageButton) this.floatingView.findViewById(R.id.copy5);
        this.copy6 = (ImageButton) this.floatingView.findViewById(R.id.copy6);
        this.copy7 = (ImageButton) this.floatingView.findViewById(R.id.copy7);
        this.copy8 = (ImageButton) this.floatingView.findViewById(R.id.copy8);
        this.copy9 = (ImageButton) this.floatingView.findViewById(R.id.copy9);
        this.copy10 = (ImageButton) this.floatingView.findViewById(R.id.copy10);
        this.copy11 = (ImageButton) this.floatingView.findViewById(R.id.copy11);
        this.copy12 = (ImageButton) this.floatingView.findViewById(R.id.copy12);
        this.copy13 = (ImageButton) this.floatingView.findViewById(R.id.copy13);
        this.copy14 = (ImageButton) this.floatingView.findViewById(R.id.copy14);
        this.copy15 = (ImageButton) this.floatingView.findViewById(R.id.copy15);
        this.copy16 = (ImageButton) this.floatingView.findViewById(R.id.copy16);
        this.copy17 = (ImageButton) this.floatingView.findViewById(R.id.copy17);
        this.copy18 = (ImageButton) this.floatingView.findViewById(R.id.copy18);
        this.copy19 = (ImageButton) this.floatingView.findViewById(R.id.copy19);
        this.copy20 = (ImageButton) this.floatingView.findViewById(R.id.copy20);
        this.copy21 = (ImageButton) this.floatingView.findViewById(R.id.copy21);
        this.copy22 = (ImageButton) this.floatingView.findViewById(R.id.copy22);
        this.copy23 = (ImageButton) this.floatingView.findViewById(R.id.copy23);
        this.copy24 = (ImageButton) this.floatingView.findViewById(R.id.copy24);
        this.copy25 = (ImageButton) this.floatingView.findViewById(R.id.copy25);
        this.copy26 = (ImageButton) this.floatingView.findViewById(R.id.copy26);
        this.copy27 = (ImageButton) this.floatingView.findViewById(R.id.copy27);
        this.copy28 = (ImageButton) this.floatingView.findViewById(R.id.copy28);
        this.copy29 = (ImageButton) this.floatingView.findViewById(R.id.copy29);
        this.copy30 = (ImageButton) this.floatingView.findViewById(R.id.copy30);
        this.copy31 = (ImageButton) this.floatingView.findViewById(R.id.copy31);
        this.copy32 = (ImageButton) this.floatingView.findViewById(R.id.copy32);
        this.copy33 = (ImageButton) this.floatingView.findViewById(R.id.copy33);
        this.copy34 = (ImageButton) this.floatingView.findViewById(R.id.copy34);
        this.copy35 = (ImageButton) this.floatingView.findViewById(R.id.copy35);
        this.copy36 = (ImageButton) this.floatingView.findViewById(R.id.copy36);
        this.copy37 = (ImageButton) this.floatingView.findViewById(R.id.copy37);
        this.copy38 = (ImageButton) this.floatingView.findViewById(R.id.copy38);
        this.copy39 = (ImageButton) this.floatingView.findViewById(R.id.copy39);
        this.copy40 = (ImageButton) this.floatingView.findViewById(R.id.copy40);
        this.copy41 = (ImageButton) this.floatingView.findViewById(R.id.copy41);
        this.copy42 = (ImageButton) this.floatingView.findViewById(R.id.copy42);
        this.copy43 = (ImageButton) this.floatingView.findViewById(R.id.copy43);
        this.copy44 = (ImageButton) this.floatingView.findViewById(R.id.copy44);
        this.copy45 = (ImageButton) this.floatingView.findViewById(R.id.copy45);
        this.copy46 = (ImageButton) this.floatingView.findViewById(R.id.copy46);
        this.copy47 = (ImageButton) this.floatingView.findViewById(R.id.copy47);
        this.copy48 = (ImageButton) this.floatingView.findViewById(R.id.copy48);
        this.copy49 = (ImageButton) this.floatingView.findViewById(R.id.copy49);
        this.copy50 = (ImageButton) this.floatingView.findViewById(R.id.copy50);
        // This service is the single click listener for all fifty copy buttons, and onClick tells
        // them apart by id.
        this.copy1.setOnClickListener(this);
        this.copy2.setOnClickListener(this);
        this.copy3.setOnClickListener(this);
        this.copy4.setOnClickListener(this);
        this.copy5.setOnClickListener(this);
        this.copy6.setOnClickListener(this);
        this.copy7.setOnClickListener(this);
        this.copy8.setOnClickListener(this);
        this.copy9.setOnClickListener(this);
        this.copy10.setOnClickListener(this);
        this.copy11.setOnClickListener(this);
        this.copy12.setOnClickListener(this);
        this.copy13.setOnClickListener(this);
        this.copy14.setOnClickListener(this);
        this.copy15.setOnClickListener(this);
        this.copy16.setOnClickListener(this);
        this.copy17.setOnClickListener(this);
        this.copy18.setOnClickListener(this);
        this.copy19.setOnClickListener(this);
        this.copy20.setOnClickListener(this);
        this.copy21.setOnClickListener(this);
        this.copy22.setOnClickListener(this);
        this.copy23.setOnClickListener(this);
        this.copy24.setOnClickListener(this);
        this.copy25.setOnClickListener(this);
        this.copy26.setOnClickListener(this);
        this.copy27.setOnClickListener(this);
        this.copy28.setOnClickListener(this);
        this.copy29.setOnClickListener(this);
        this.copy30.setOnClickListener(this);
        this.copy31.setOnClickListener(this);
        this.copy32.setOnClickListener(this);
        this.copy33.setOnClickListener(this);
        this.copy34.setOnClickListener(this);
        this.copy35.setOnClickListener(this);
        this.copy36.setOnClickListener(this);
        this.copy37.setOnClickListener(this);
        this.copy38.setOnClickListener(this);
        this.copy39.setOnClickListener(this);
        this.copy40.setOnClickListener(this);
        this.copy41.setOnClickListener(this);
        this.copy42.setOnClickListener(this);
        this.copy43.setOnClickListener(this);
        this.copy44.setOnClickListener(this);
        this.copy45.setOnClickListener(this);
        this.copy46.setOnClickListener(this);
        this.copy47.setOnClickListener(this);
        this.copy48.setOnClickListener(this);
        this.copy49.setOnClickListener(this);
        this.copy50.setOnClickListener(this);
        // The clear button shares the same listener. onClick checks its edclose id first and
        // empties the input field instead of copying.
        this.editClearButton.setOnClickListener(this);
        // Loaded before the view is added to the window, so no button can be tapped while
        // shakeAnimation is still null.
        this.shakeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.shake);
        // The sample fills every row so the overlay is not blank on first show. The input field
        // itself stays empty, which keeps copyText from copying the sample.
        this.sampleText = "Styles";
        // Needs every tx row assigned above, because updateStyles writes all fifty.
        updateStyles(this.sampleText);
        // Both layout states are looked up here. Each listener object created below is given this
        // service, so it can reach these views and the other public fields.
        this.collapsedView = this.floatingView.findViewById(R.id.layoutCollapsed);
        this.expandedView = this.floatingView.findViewById(R.id.layoutExpanded);
        this.closeButton = (ImageView) this.floatingView.findViewById(R.id.buttonClose);
        this.expandedView.setOnClickListener(new ExpandedClickListener(this));
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        // The input field's click listener and text watcher are added last, after the rows already
        // hold the sample text.
        this.editText.setOnClickListener(new EditTextClickListener(this));
        this.editText.addTextChangedListener(new InputTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.edclose) {
            TextView textView;
            switch (id) {
                // copy1 to copy3 copy and return inside their own case. Every other copy case only
                // picks the row and breaks to the shared copyText call after the switch.
                case R.id.copy1:
                    copyText(this.tx1.getText().toString());
                    animateView(view);
                    return;
                case R.id.copy10:
                    animateView(view);
                    textView = this.tx10;
                    break;
                case R.id.copy11:
                    animateView(view);
                    textView = this.tx11;
                    break;
                case R.id.copy12:
                    animateView(view);
                    textView = this.tx12;
                    break;
                case R.id.copy13:
                    animateView(view);
                    textView = this.tx13;
                    break;
                case R.id.copy14:
                    animateView(view);
                    textView = this.tx14;
                    break;
                case R.id.copy15:
                    animateView(view);
                    textView = this.tx15;
                    break;
                case R.id.copy16:
                    animateView(view);
                    textView = this.tx16;
                    break;
                case R.id.copy17:
                    animateView(view);
                    textView = this.tx17;
                    break;
                case R.id.copy18:
                    animateView(view);
                    textView = this.tx18;
                    break;
                case R.id.copy19:
                    animateView(view);
                    textView = this.tx19;
                    break;
                case R.id.copy2:
                    copyText(this.tx2.getText().toString());
                    animateView(view);
                    return;
                case R.id.copy20:
                    animateView(view);
                    textView = this.tx20;
                    break;
                case R.id.copy21:
                    animateView(view);
                    textView = this.tx21;
                    break;
                case R.id.copy22:
                    animateView(view);
                    textView = this.tx22;
                    break;
                case R.id.copy23:
                    animateView(view);
                    textView = this.tx23;
                    break;
                case R.id.copy24:
                    animateView(view);
                    textView = this.tx24;
                    break;
                case R.id.copy25:
                    animateView(view);
                    textView = this.tx25;
                    break;
                case R.id.copy26:
                    animateView(view);
                    textView = this.tx26;
                    break;
                case R.id.copy27:
                    animateView(view);
                    textView = this.tx27;
                    break;
                case R.id.copy28:
                    animateView(view);
                    textView = this.tx28;
                    break;
                case R.id.copy29:
                    animateView(view);
                    textView = this.tx29;
                    break;
                case R.id.copy3:
                    copyText(this.tx3.getText().toString());
                    animateView(view);
                    return;
                case R.id.copy30:
                    animateView(view);
                    textView = this.tx30;
                    break;
                case R.id.copy31:
                    animateView(view);
                    textView = this.tx31;
                    break;
                case R.id.copy32:
                    animateView(view);
                    textView = this.tx32;
                    break;
                case R.id.copy33:
                    animateView(view);
                    textView = this.tx33;
                    break;
                case R.id.copy34:
                    animateView(view);
                    textView = this.tx34;
                    break;
                case R.id.copy35:
                    animateView(view);
                    textView = this.tx35;
                    break;
                case R.id.copy36:
                    animateView(view);
                    textView = this.tx36;
                    break;
                case R.id.copy37:
                    animateView(view);
                    textView = this.tx37;
                    break;
                case R.id.copy38:
                    animateView(view);
                    textView = this.tx38;
                    break;
                case R.id.copy39:
                    animateView(view);
                    textView = this.tx39;
                    break;
                // copy4 follows the shared pattern, unlike cp4 in cp, which copies inside its
                // case.
                case R.id.copy4:
                    animateView(view);
                    textView = this.tx4;
                    break;
                case R.id.copy40:
                    animateView(view);
                    textView = this.tx40;
                    break;
                case R.id.copy41:
                    animateView(view);
                    textView = this.tx41;
                    break;
                case R.id.copy42:
                    animateView(view);
                    textView = this.tx42;
                    break;
                case R.id.copy43:
                    animateView(view);
                    textView = this.tx43;
                    break;
                case R.id.copy44:
                    animateView(view);
                    textView = this.tx44;
                    break;
                case R.id.copy45:
                    animateView(view);
                    textView = this.tx45;
                    break;
                case R.id.copy46:
                    animateView(view);
                    textView = this.tx46;
                    break;
                case R.id.copy47:
                    animateView(view);
                    textView = this.tx47;
                    break;
                case R.id.copy48:
                    animateView(view);
                    textView = this.tx48;
                    break;
                case R.id.copy49:
                    animateView(view);
                    textView = this.tx49;
                    break;
                case R.id.copy5:
                    animateView(view);
                    textView = this.tx5;
                    break;
                case R.id.copy50:
                    animateView(view);
                    textView = this.tx50;
                    break;
                case R.id.copy6:
                    animateView(view);
                    textView = this.tx6;
                    break;
                case R.id.copy7:
                    animateView(view);
                    textView = this.tx7;
                    break;
                case R.id.copy8:
                    animateView(view);
                    textView = this.tx8;
                    break;
                case R.id.copy9:
                    animateView(view);
                    textView = this.tx9;
                    break;
                // Returning here keeps textView from being read unassigned. Java's
                // definite-assignment rule requires that every path reaching the copyText call
                // below has set it.
                default:
                    return;
            }
            // One copy call serves copy4 to copy50, and the shake animation has already started by
            // the time it runs.
            copyText(textView.getText().toString());
            return;
        }
        // Reached only for the edclose id. setText also notifies the text watcher added in
        // initViews, as any edit to the field does.
        this.editText.setText("");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        this.styler = new TextStyler();
    }

    @Override
    public void onDestroy() {
        // Removes the overlay only if one was added, so the window does not stay on screen after
        // the service is destroyed. A destroy before any start command skips the removal.
        if (this.floatingView != null) {
            this.windowManager.removeView(this.floatingView);
        }
        super.onDestroy();
    }
}
