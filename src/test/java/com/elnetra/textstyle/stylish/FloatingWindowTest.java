/*
 * Runs the overlay service under Robolectric and drives it end to end: start and restart, live
 * restyling of fifty rows, copying, clearing, dragging, collapsing and expanding, closing, the
 * keyboard, and the styles used on older SDKs. Each test first calls start, which fills the
 * controller and window fields. The helpers read rows, views, attached overlays and the clipboard
 * through that window, so they fail if called before start.
 */
package com.elnetra.textstyle.stylish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.stylish.floating.window.TextStyler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Starts FloatingWindow as Android does, through Robolectric's ServiceController, and works its
 * overlay as a person would. testTypeTwoWordsAndCopyARow is the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    private ServiceController<FloatingWindow> controller;
    private FloatingWindow window;

    private void start() {
        // buildService only creates the instance. The create and startCommand calls below then run
        // onCreate and onStartCommand in the order Android uses.
        controller = Robolectric.buildService(FloatingWindow.class);
        // The host's part: a service's views have the service as context, so onClick="cp" finds it.
        ReflectionHelpers.callInstanceMethod(controller.get().getBaseContext(), "setOuterContext",
                ClassParameter.from(Context.class, controller.get()));
        // Passes flags 0 and start id 1. The first test's later call with id 2 acts as a second
        // start of the running service.
        window = controller.create().startCommand(0, 1).get();
        // Runs work posted to the main looper, so the overlay is in place before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Rows are found by the ids tx1 to tx50, so list index n-1 holds row n. For example,
        // get(6) is row 7.
        for (int n = 1; n <= 50; n++) {
            rows.add(((TextView) window.floatingView.findViewById(id("tx" + n))).getText().toString());
        }
        return rows;
    }

    private View view(String name) {
        return window.floatingView.findViewById(id(name));
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name, and findViewById then returns null. A
        // misspelled id therefore surfaces as a NullPointerException in the caller.
        return window.getResources().getIdentifier(name, "id", window.getPackageName());
    }

    private List<View> overlays() {
        // Reads the views that the window manager shadow holds as attached, which is how the tests
        // see overlays being added and removed.
        ShadowWindowManagerImpl shadow = Shadow.extract(window.getSystemService(Context.WINDOW_SERVICE));
        return shadow.getViews();
    }

    private CharSequence clipboard() {
        ClipboardManager clipboard = (ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing has been copied, which lets a test assert that no copy
        // happened.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : null;
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a single-pointer event with its down time and event time both set to now, and
        // dispatches it to the root overlay view.
        window.floatingView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void testStartShowsOverlayWithStyledSample() {
        start();
        assertEquals(List.of(window.floatingView), overlays());
        // A second start command must not add another overlay, so the list still holds the one
        // view.
        controller.startCommand(0, 2);
        assertEquals(List.of(window.floatingView), overlays());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.floatingView.getLayoutParams();
        // Pins the gravity value and the y offset of 100 at which the service places the window.
        assertEquals(51, params.gravity);
        assertEquals(100, params.y);
        assertEquals(new TextStyler().styleTx1("Styles"), rows().get(0));
        // Fifty distinct strings mean that every style renders the sample differently.
        assertEquals(50, new HashSet<>(rows()).size());
    }

    @Test
    public void testTypeTwoWordsAndCopyARow() {
        start();
        window.editText.setText("Hello");
        List<String> hello = rows();
        window.editText.setText("World");
        List<String> world = rows();
        for (int n = 0; n < 50; n++) {
            // Every row must change with the text and must never echo the plain input.
            assertNotEquals(hello.get(n), world.get(n));
            assertNotEquals("World", world.get(n));
        }
        assertEquals(50, new HashSet<>(world).size());
        // Rows 11 and 24 carry extra text that their TextStyler styles do not produce: row 11 ends
        // with 💞 and row 24 starts with ┋.
        assertTrue(world.get(10).endsWith("💞"));
        assertTrue(world.get(23).startsWith("┋"));
        // cp7 copies row 7, which is list index 6, and a "copy" toast is expected.
        view("cp7").performClick();
        assertEquals(world.get(6), clipboard().toString());
        assertEquals("copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testStylesMapLettersFillHolesAndPassOtherCharacters() {
        start();
        window.editText.setText("Bh 9!");
        assertEquals("𝐁𝐡 𝟗!", rows().get(0));
        assertEquals("𝐵ℎ 9!", rows().get(1));
        assertEquals("ℬ𝒽 9!", rows().get(3));
        assertEquals("B\u0336h\u0336 9\u0336!", rows().get(21));
    }

    @Test
    public void testCopyButtonCopiesItsRowOnlyWhenInputIsNotBlank() {
        start();
        // Copying with empty input, and then with input of only spaces, must warn and leave the
        // clipboard empty.
        view("copy12").performClick();
        assertEquals("type something", ShadowToast.getTextOfLatestToast());
        window.editText.setText("   ");
        view("copy12").performClick();
        assertEquals("type something", ShadowToast.getTextOfLatestToast());
        assertNull(clipboard());
        window.editText.setText("Text");
        view("copy12").performClick();
        assertEquals(rows().get(11), clipboard().toString());
        assertEquals("copy", ShadowToast.getTextOfLatestToast());
        // A successful copy also starts an animation on the pressed button.
        assertNotNull(view("copy12").getAnimation());
    }

    @Test
    public void testClearEmptiesInputAndRestylesRows() {
        start();
        window.editText.setText("Text");
        view("edclose").performClick();
        assertEquals("", window.editText.getText().toString());
        assertEquals("", rows().get(0));
        // After clearing, row 11 still shows its added 💞 although its styled part is empty.
        assertEquals("💞", rows().get(10));
    }

    @Test
    public void testDragMovesWindow() {
        start();
        window.expandedView.setVisibility(View.GONE);
        touch(MotionEvent.ACTION_DOWN, 300, 400);
        touch(MotionEvent.ACTION_MOVE, 340, 370);
        // The move is +40 in x and -30 in y from the press. Starting from x 0 and y 100, the
        // window lands at (40,70).
        touch(MotionEvent.ACTION_UP, 340, 370);
        // What the window manager holds for the window, not the service's own copy.
        WindowManager.LayoutParams placed = ReflectionHelpers.getField(window.floatingView.getViewRootImpl(), "mWindowAttributes");
        assertEquals(40, placed.x);
        assertEquals(70, placed.y);
    }

    @Test
    public void testClickCollapsesAndTapWithoutDragExpands() {
        start();
        // Clicking the expanded view collapses the overlay.
        window.expandedView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.expanded);
        assertEquals(View.VISIBLE, window.collapsedView.getVisibility());
        int[] at = new int[2];
        window.collapsedView.getLocationOnScreen(at);
        touch(MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        // The 35-pixel move is expected to exceed the touch slop, so it counts as a drag and must
        // not expand the overlay. The tap in place that follows does expand it.
        touch(MotionEvent.ACTION_MOVE, at[0] + 40, at[1] + 5);
        touch(MotionEvent.ACTION_UP, at[0] + 40, at[1] + 5);
        assertFalse(window.expanded);
        touch(MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        touch(MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
        assertTrue(window.expanded);
        assertEquals(View.VISIBLE, window.expandedView.getVisibility());
        assertEquals(View.GONE, window.collapsedView.getVisibility());
    }

    @Test
    public void testCloseStopsServiceAndDestroyRemovesOverlay() {
        start();
        view("buttonClose").performClick();
        // Close only stops the service. The overlay goes away only when destroy runs on the next
        // line.
        assertTrue(shadowOf(window).isStoppedBySelf());
        controller.destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void testTapInputShowsKeyboard() {
        start();
        window.editText.performClick();
        InputMethodManager imm = (InputMethodManager) window.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void testSdk25RowsTakeLegacyStyles() {
        start();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 25 only while the text is set, because rows are styled on that
        // update. The finally block restores it so that later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            window.editText.setText("Text");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        List<String> rows = rows();
        // At SDK 25, rows 38 and 39 take the legacy styles, with 💘 added to row 39, and rows 49
        // and 44 equal rows 16 and 34.
        assertEquals(new TextStyler().legacyStyleTx38("Text"), rows.get(37));
        assertEquals(new TextStyler().legacyStyleTx39("Text") + "💘", rows.get(38));
        assertEquals(rows.get(15), rows.get(48));
        assertEquals(rows.get(33), rows.get(43));
    }
}
