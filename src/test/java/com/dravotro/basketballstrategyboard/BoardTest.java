/*
 * Robolectric tests that start the app through its launcher intent and drive the board the way a
 * user would: synthetic touch events on the field and its buttons, clicks on the tool buttons and
 * check box toggles, each followed by draining the main looper so posted work runs before the
 * asserts. Results are read back from layout margins, from the resource each button's background
 * was made from, from the pixels the drawing layer renders, from the "BasketballStrategy"
 * preferences and from the saved PNG. Every test calls start() first, because the activity, field
 * and notice fields stay null until then.
 */
package com.dravotro.basketballstrategyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job of the board, run through the activity as the launcher starts it. The field holds the
 * court image, the drawing layer, home players 0 to 4, away players 0 to 4 and the ball, in that
 * order; a player button is 28 px at the default mdpi screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest {

    /**
     * Button side in pixels; the tests place player i's starting slot at (28·i, 28) for home and
     * (28·i, 84) for away, and the ball's at (0, 140).
     */
    private static final int SIZE = 28;
    /**
     * With HOME + i and AWAY + i for i from 0 to 4, home players sit at indexes 2 to 6 and away
     * players at 7 to 11.
     */
    private static final int HOME = 2;
    private static final int AWAY = 7;
    private static final int BALL = 12;

    private Activity mActivity;
    private RelativeLayout mField;
    /**
     * The dialog that was latest right after start(); newDialog compares against it so that only a
     * different dialog counts as one a press opened.
     */
    private AlertDialog mNotice;

    /** Starts the activity that the manifest's launcher intent names, laid out on screen. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher entry, so the test starts whichever activity
        // the manifest marks for the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        // Class.forName throws ClassNotFoundException when no such class is on the test classpath,
        // and asSubclass throws ClassCastException when it isn't an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so the field has
        // a size when the tests read it.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Work posted during start-up, such as showing the notice, only runs once the looper is
        // drained.
        idle();
        return activity;
    }

    private void start() throws ClassNotFoundException {
        mActivity = launch();
        mField = mActivity.findViewById(R.id.football_field_layout);
        // When start-up opens no dialog, this is still the dialog from the previous start, which
        // is why assertSame can show that the notice was skipped.
        mNotice = ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due, so changes posted by listeners
        // land before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View child(int index) {
        return mField.getChildAt(index);
    }

    /**
     * Positions are read from the margins the board sets, so a move can be checked without waiting
     * for a layout pass.
     */
    private static int left(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
    }

    private static int top(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
    }

    private static int drawableOf(View view) {
        // Gives the resource id the background was created from, so the tests compare against ids
        // such as R.drawable.blue_button_23 instead of pixels.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching straight to the view skips hit-testing in its parents, so x and y are in the
        // view's own coordinates and may lie far outside it, as the 5000 px drags do.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, int fromX, int fromY, int toX, int toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // A single move carries the whole displacement, so a drag from (10, 10) to (60, 40) should
        // shift the view by exactly (50, 30).
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /**
     * Waits up to the given time for a dialog other than the one shown before; returns it, or
     * null when none opened.
     */
    private static AlertDialog newDialog(AlertDialog before, long millis)
            throws InterruptedException {
        // The loop runs at least once, sleeping 50 ms and then draining the looper, until the
        // latest dialog changes or the deadline passes; an 800 ms wait gives about 16 rounds.
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(50);
            idle();
        } while (ShadowAlertDialog.getLatestAlertDialog() == before
                && System.currentTimeMillis() < end);
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        // Identity is compared, so only a different dialog instance counts and callers can assert
        // null when none opened.
        return after == before ? null : after;
    }

    /** Holds a finger on the view past the long-press delay; returns the dialog it opened. */
    private static AlertDialog hold(View view, long millis) throws InterruptedException {
        // Taken before the touch so that a dialog opened by this press is told apart from earlier
        // ones.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // No up event follows; the finger stays down until the caller lifts it.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        return newDialog(before, millis);
    }

    private static void number(View player, String text) throws InterruptedException {
        // The result is used without a null check, so a press that opens no dialog fails the test
        // with a NullPointerException.
        AlertDialog dialog = hold(player, 5000);
        ((EditText) dialog.findViewById(R.id.number_edittext)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Lifting only after the dialog has closed ends the press, so the button can be dragged
        // again afterwards.
        touch(player, MotionEvent.ACTION_UP, 5, 5);
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        idle();
    }

    private void setChecked(int id, boolean checked) {
        ((CheckBox) mActivity.findViewById(id)).setChecked(checked);
        idle();
    }

    /** A stroke across the court from (40, 250) to (120, 250), below every starting slot. */
    private void stroke() {
        // The events go to the field, which routes them to the child under the finger; with
        // drawing off the stroke leaves no mark.
        drag(mField, 40, 250, 120, 250);
    }

    /** Whether the drawing layer shows anything at (80, 250), the middle of the stroke. */
    private boolean drawn() {
        View layer = child(1);
        Bitmap shown = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Drawing the layer into a fresh bitmap shows what it renders at this moment; the layer
        // must be at least 81 by 251 px, or getPixel throws.
        layer.draw(new Canvas(shown));
        return Color.alpha(shown.getPixel(80, 250)) > 0;
    }

    private SharedPreferences prefs() {
        return mActivity.getSharedPreferences("BasketballStrategy", Context.MODE_PRIVATE);
    }

    private static File savedFile() {
        // Deleting this file's parent directory is how one test makes the save fail.
        return new File(Environment.getExternalStorageDirectory(),
                "pacomobile/basketballstrategyboard/strategy.png");
    }

    @Test
    public void startShowsCourtPlayersBallAndNotice() throws Exception {
        start();
        assertTrue(mField.getWidth() > 0 && mField.getHeight() > 0);
        // 13 children are the court, the drawing layer, 5 home players, 5 away players and the
        // ball.
        assertEquals(13, mField.getChildCount());
        assertEquals(R.drawable.basketball_court,
                shadowOf(((ImageView) child(0)).getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 5; i++) {
            assertEquals(R.drawable.blue_button_0, drawableOf(child(HOME + i)));
            assertEquals(R.drawable.red_button_0, drawableOf(child(AWAY + i)));
            assertEquals(View.VISIBLE, child(HOME + i).getVisibility());
        }
        assertEquals(R.drawable.basketball, drawableOf(child(BALL)));
        assertTrue(mNotice.isShowing());
    }

    @Test
    public void noticeHidesFor30DaysOnlyWhenItsBoxIsChecked() throws Exception {
        start();
        AlertDialog first = mNotice;
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        start();
        // A different instance means a new notice opened because the box was left unchecked.
        assertNotSame(first, mNotice);
        assertTrue(mNotice.isShowing());

        AlertDialog second = mNotice;
        ((CheckBox) second.findViewById(R.id.period_checkbox)).setChecked(true);
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        start();
        assertSame(second, mNotice);

        // 31 days is 2,678,400,000 ms, more than an int holds, so the long literal keeps the
        // product from overflowing; writing the time that far back lets the stored hiding period
        // run out.
        long thirtyOneDays = 31L * 24 * 60 * 60 * 1000;
        prefs().edit().putLong("period", System.currentTimeMillis() - thirtyOneDays).commit();
        start();
        assertNotSame(second, mNotice);
        assertTrue(mNotice.isShowing());
    }

    @Test
    public void noticeLinkOpensTheProVersionInTheMarket() throws Exception {
        start();
        TextView link = mNotice.findViewById(R.id.sub_notice_textview);
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        // The link's first URLSpan starts the intent, which the shadow records instead of
        // launching.
        spans[0].onClick(link);
        Intent opened = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.dravotro.basketballstrategyboardpro",
                opened.getDataString());
    }

    @Test
    public void dragFollowsTheFingerAndStaysInsideTheField() throws Exception {
        start();
        View ball = child(BALL);
        int x = left(ball);
        int y = top(ball);
        drag(ball, 10, 10, 60, 40);
        assertEquals(x + 50, left(ball));
        assertEquals(y + 30, top(ball));

        // A move far past the field is clamped so the whole 28 px button stays inside: left
        // becomes width − 28 and top becomes height − 28.
        drag(ball, 10, 10, 5000, 5000);
        assertEquals(mField.getWidth() - SIZE, left(ball));
        assertEquals(mField.getHeight() - SIZE, top(ball));
        drag(ball, 5000, 5000, -5000, -5000);
        assertEquals(0, left(ball));
        assertEquals(0, top(ball));
    }

    @Test
    public void longPressNumbersAPlayer() throws Exception {
        start();
        View home = child(HOME);
        touch(home, MotionEvent.ACTION_DOWN, 5, 5);
        // Jitter of up to 5 px still counts as holding still.
        touch(home, MotionEvent.ACTION_MOVE, 8, 8);
        AlertDialog dialog = newDialog(mNotice, 5000);
        assertTrue(dialog.isShowing());
        // While the dialog is up the button does not follow the finger.
        int x = left(home);
        // The finger is still down, yet the margin must not change.
        touch(home, MotionEvent.ACTION_MOVE, 100, 100);
        assertEquals(x, left(home));

        ((EditText) dialog.findViewById(R.id.number_edittext)).setText("23");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(R.drawable.blue_button_23, drawableOf(home));
        click(R.id.save_button);
        // Saving stores the number under HomeNumber_ followed by the player index.
        assertEquals(23, prefs().getInt("HomeNumber_0", -1));
    }

    @Test
    public void numberingDialogCancelEmptyOrOutOfRangeTextAndAwayColours() throws Exception {
        start();
        View away = child(AWAY + 4);
        number(away, "7");
        assertEquals(R.drawable.red_button_7, drawableOf(away));

        AlertDialog dialog = hold(away, 5000);
        ((EditText) dialog.findViewById(R.id.number_edittext)).setText("55");
        // Cancelling keeps the previous number 7 even though 55 was typed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        touch(away, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(R.drawable.red_button_7, drawableOf(away));

        number(away, "");
        assertEquals(R.drawable.red_button_0, drawableOf(away));
        // A number outside 0 to 99 becomes 0 as well.
        number(away, "7");
        number(away, "-5");
        assertEquals(R.drawable.red_button_0, drawableOf(away));
        // Buttons move again once the dialog is closed.
        drag(away, 0, 0, 0, 30);
        // Away player 4 starts at top 84, so 30 px down gives 114.
        assertEquals(SIZE * 3 + 30, top(away));
    }

    @Test
    public void noNumberingDialogAfterADragALiftOrOnTheBall() throws Exception {
        start();
        View home = child(HOME + 1);
        touch(home, MotionEvent.ACTION_DOWN, 5, 5);
        // A 7 px move is more than the allowed jitter, so the press counts as a drag and no dialog
        // may open within 800 ms.
        touch(home, MotionEvent.ACTION_MOVE, 5, 12);
        assertNull(newDialog(mNotice, 800));

        touch(home, MotionEvent.ACTION_DOWN, 5, 5);
        // Lifting right after pressing must cancel the pending long press.
        touch(home, MotionEvent.ACTION_UP, 5, 5);
        assertNull(newDialog(mNotice, 800));

        // Holding the ball opens no dialog.
        assertNull(hold(child(BALL), 800));
    }

    @Test
    public void checkBoxesHideAndShowTheirButtons() throws Exception {
        start();
        int[] boxes = {R.id.home_cb, R.id.away_cb, R.id.basketball_cb};
        int[] firsts = {HOME, AWAY, BALL};
        int[] counts = {5, 5, 1};
        for (int b = 0; b < boxes.length; b++) {
            setChecked(boxes[b], false);
            for (int i = HOME; i <= BALL; i++) {
                // For the away box, for example, only indexes 7 to 11 become invisible and every
                // other button stays visible.
                boolean own = i >= firsts[b] && i < firsts[b] + counts[b];
                assertEquals(own ? View.INVISIBLE : View.VISIBLE, child(i).getVisibility());
            }
            setChecked(boxes[b], true);
            for (int i = HOME; i <= BALL; i++) {
                assertEquals(View.VISIBLE, child(i).getVisibility());
            }
        }
    }

    @Test
    public void drawingBoxDrawsHidesAndBringsBackTheDrawing() throws Exception {
        start();
        // Drawing is still off here, so this first stroke must leave nothing.
        stroke();
        setChecked(R.id.drawing_cb, true);
        assertFalse(drawn());
        stroke();
        assertTrue(drawn());

        // Unchecking hides the drawing and checking it again brings back the same stroke.
        setChecked(R.id.drawing_cb, false);
        assertFalse(drawn());
        setChecked(R.id.drawing_cb, true);
        assertTrue(drawn());
    }

    @Test
    public void eraseClearsOnlyAShownDrawing() throws Exception {
        start();
        setChecked(R.id.drawing_cb, true);
        stroke();
        setChecked(R.id.drawing_cb, false);
        // Erasing while the drawing is hidden leaves the stroke that comes back when the box is
        // checked again.
        click(R.id.erase_button);
        setChecked(R.id.drawing_cb, true);
        assertTrue(drawn());

        click(R.id.erase_button);
        assertFalse(drawn());
    }

    @Test
    public void resetClearsTheDrawingAndPutsButtonsBack() throws Exception {
        start();
        setChecked(R.id.drawing_cb, true);
        stroke();
        View away = child(AWAY + 2);
        number(away, "9");
        drag(away, 0, 0, 100, 100);
        drag(child(BALL), 0, 0, 100, 0);

        // Reset returns away player 2 to (56, 84), the ball to (0, 140) and the number to 0.
        click(R.id.reset_button);
        assertFalse(drawn());
        assertEquals(R.drawable.red_button_0, drawableOf(away));
        assertEquals(SIZE * 2, left(away));
        assertEquals(SIZE * 3, top(away));
        assertEquals(0, left(child(BALL)));
        assertEquals(SIZE * 5, top(child(BALL)));
    }

    @Test
    public void saveStoresPositionsNumbersAndTheDrawing() throws Exception {
        start();
        setChecked(R.id.drawing_cb, true);
        stroke();
        // Home player 3 starts at (84, 28), so this drag stores Home_X_3 as 94 and Home_Y_3 as
        // 228.
        drag(child(HOME + 3), 0, 0, 10, 200);
        click(R.id.save_button);

        assertEquals("Strategy saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(SIZE * 3 + 10, prefs().getInt("Home_X_3", -1));
        assertEquals(SIZE + 200, prefs().getInt("Home_Y_3", -1));
        assertEquals(SIZE * 5, prefs().getInt("Ball_Y", -1));
        Bitmap saved = BitmapFactory.decodeFile(savedFile().getPath());
        // The saved PNG has the field's width, since the layer's bitmap is made at the field's
        // size.
        assertEquals(mField.getWidth(), saved.getWidth());
        assertTrue(Color.alpha(saved.getPixel(80, 250)) > 0);
        // A point away from the stroke stays fully transparent.
        assertEquals(0, Color.alpha(saved.getPixel(80, 100)));
    }

    @Test
    public void saveReportsAFileThatCannotBeWritten() throws Exception {
        start();
        // assertTrue requires the directory to exist and be empty right after start.
        assertTrue(savedFile().getParentFile().delete());
        click(R.id.save_button);
        assertEquals("The strategy could not be saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadBringsBackTheSavedStrategy() throws Exception {
        start();
        setChecked(R.id.drawing_cb, true);
        stroke();
        View home = child(HOME);
        // Home player 0 goes from (0, 28) to (150, 178).
        drag(home, 0, 0, 150, 150);
        number(child(AWAY + 1), "23");
        click(R.id.save_button);

        // Reset, a hidden home team and a hidden drawing are all undone by the load, which also
        // checks every box again.
        click(R.id.reset_button);
        setChecked(R.id.home_cb, false);
        setChecked(R.id.drawing_cb, false);
        click(R.id.load_button);

        assertTrue(drawn());
        assertEquals(150, left(home));
        assertEquals(SIZE + 150, top(home));
        assertEquals(R.drawable.red_button_23, drawableOf(child(AWAY + 1)));
        for (int id : new int[] {R.id.home_cb, R.id.away_cb, R.id.basketball_cb,
                R.id.drawing_cb}) {
            assertTrue(((CheckBox) mActivity.findViewById(id)).isChecked());
        }
        assertEquals(View.VISIBLE, home.getVisibility());
    }

    @Test
    public void loadWithoutASavedFileKeepsButtonsAndEmptiesTheDrawing() throws Exception {
        start();
        setChecked(R.id.drawing_cb, true);
        stroke();
        drag(child(BALL), 0, 0, 100, 0);
        // No file was saved in this test, so the load reports that there is nothing to load.
        click(R.id.load_button);

        assertEquals("No saved strategy.", ShadowToast.getTextOfLatestToast());
        assertEquals(100, left(child(BALL)));
        assertFalse(drawn());
    }

    @Test
    public void loadWithClearedPreferencesPutsPlayersOnTheirStartingSlots() throws Exception {
        start();
        drag(child(HOME + 1), 0, 0, 0, 200);
        drag(child(AWAY + 1), 0, 0, 0, 200);
        click(R.id.save_button);
        // The PNG stays but the saved positions are gone, so the load falls back to the starting
        // slots: home 1 at (28, 28) and away 1 at (28, 84).
        prefs().edit().clear().commit();

        click(R.id.load_button);
        assertEquals(SIZE, left(child(HOME + 1)));
        assertEquals(SIZE, top(child(HOME + 1)));
        assertEquals(SIZE, left(child(AWAY + 1)));
        assertEquals(SIZE * 3, top(child(AWAY + 1)));
    }
}
