/*
 * Runs a basketball tactics board: five blue home buttons, five red away buttons and a ball button
 * sit on a field layout above a finger-drawing overlay, and each piece can be dragged within that
 * layout. A touch that stays within 5 px for 500 ms posts a message through mMainHandler. The
 * handler opens a dialog that sets the player's number and swaps in the matching numbered
 * drawable. Save writes every piece's margins and number to SharedPreferences and the drawing to a
 * PNG under external storage, and Load reads both back. Check boxes show or hide each team, the
 * ball and the drawing. A notice dialog appears at launch until it is closed with its box checked,
 * and again once 30 days have passed.
 */
package com.dravotro.basketballstrategyboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Team codes used throughout are 1 for home (blue buttons, mHomeTeamButtonList), 2 for away (red
 * buttons, mAwayTeamButtonList) and 0 for anything else, including the ball. Player ids are
 * indexes 0 to 4 within a team's list.
 */
public class BasketballStrategyBoardMainActivity extends Activity {

    private final static String TAG = "BasketballStrategyBoardMainActivity";

    /**
     * Compile-time switch around every Log call in this class; while it is true, drags that cancel
     * a long press, save and load paths and check box changes are all logged.
     */
    private final static boolean DEBUG = true;

    /**
     * Bundle keys that carry the team code and player index from the long-press timer thread to
     * mMainHandler.
     */
    private final static String MSG_KEY_TEAM = "Team";

    private final static String MSG_KEY_PLAYERID = "PlayerID";

    /**
     * Buttons per team; every per-team loop, save and load runs over indexes 0 to 4.
     */
    private final static int MAX_TEAM_PLAYER_COUNT = 5;

    /**
     * Milliseconds a finger must stay down, without moving more than 5 px, before the numbering
     * dialog opens.
     */
    private final static int LONGPRESS_THRESHOLD = 500;

    /**
     * 30 days: 30*24*60*60 = 2,592,000 is computed as int, then multiplied by 1000L as a long to
     * give 2,592,000,000 ms. That result is above Integer.MAX_VALUE (2,147,483,647), so the L on
     * the last factor is what keeps it from overflowing.
     */
    private final static long ONE_MONTH_IN_MILLI_SEC = 30 * 24 * 60 * 60 * 1000L;

    /**
     * Preference file that holds the notice timestamp and the saved piece layout.
     */
    private static final String PREFS_NAME = "BasketballStrategy";

    /**
     * PREFS_PERIOD holds the time the notice was closed with its box checked, and 0 means show it
     * again. The other names are prefixes for per-piece keys such as Home_X_0, HomeNumber_3 or
     * Ball_Y.
     */
    private static final String PREFS_PERIOD = "period";
    private static final String PREFS_HOME = "Home";
    private static final String PREFS_HOME_NUMBER = "HomeNumber";
    private static final String PREFS_AWAY = "Away";
    private static final String PREFS_AWAY_NUMBER = "AwayNumber";
    private static final String PREFS_BALL = "Ball";

    private SharedPreferences mSharePref;

    private RelativeLayout mFieldBaseLayout;

    private ImageView mFieldImage;

    private CheckBox mHomeCheckBox;

    private CheckBox mAwayCheckBox;

    private CheckBox mBasketballCheckBox;

    /**
     * Number shown on each button, parallel to the button list by index; it is 0 until set and is
     * kept in step by setNumber.
     */
    private ArrayList<Integer> mHomeTeamNumber;
    private ArrayList<Integer> mAwayTeamNumber;

    /**
     * Buttons in creation order; the index is the player id used in messages, preference keys and
     * the number lists.
     */
    private ArrayList<Button> mHomeTeamButtonList;
    private ArrayList<Button> mAwayTeamButtonList;
    private Button mBasketballImage;
    /**
     * Ball and player sizes in dp, chosen by setButtonBallSize before any button is built. Pixel
     * size is (int)(size * density + 0.5f), so 28 dp at density 2.0 gives 56 px.
     */
    private int mBasketballSize;
    private int mButtonSize;

    /**
     * Screen density, assigned by setHomeTeamPlayer and on every touch. loadStrategy reads this
     * field for its defaults, while the other layout methods use a local copy.
     */
    private float scale;

    private View.OnTouchListener mPlayerTouchListener;
    private FingerDrawingView mFingerDrawingView;

    /**
     * Raw screen coordinates of the last touch event. Raw values stay tied to the screen while the
     * dragged view itself moves.
     */
    private int mPrevX;
    private int mPrevY;
    /**
     * Finger movement since the previous event, added to the view's margins in ACTION_MOVE.
     */
    private int mDeltaX;
    private int mDeltaY;
    /**
     * Field layout size in px, refreshed on every touch and used to clamp drags.
     */
    private int width;
    private int height;

    private CheckBox mDrawingCheckBox;

    private Button mSaveButton;
    private Button mLoadButton;
    private Button mResetButton;
    private Button mEraseButton;

    /**
     * Full path of the backup image, the data folder plus strategy.png. Save writes it, and Load
     * treats a failed read as no saved board.
     */
    private String mBackupFilePath;

    /**
     * Set once the drawing canvas has been sized by initCanvas. Save, Load and the drawing check
     * box each call initCanvas on first use, when the layout has its measured size rather than the
     * 0 it reports during onCreate.
     */
    private boolean mFirstCheck;

    /**
     * Timer for the pending long press. Each ACTION_DOWN on a player creates a new one, and a move
     * beyond 5 px or ACTION_UP cancels it.
     */
    private Timer mLongPressTimer;

    /**
     * Created on the UI thread in initMainHandler, so a message sent from the timer thread is
     * handled on the UI thread, where the dialog can be shown.
     */
    private Handler mMainHandler;

    /**
     * True while the numbering dialog is pending or open, and ACTION_MOVE returns false while it
     * is set so the piece stays put. The timer task sets it after posting, and both dialog buttons
     * clear it.
     */
    private boolean mOpenNumberingDialog;

    /**
     * Drawable ids indexed by the shown number, 0 to 99. Home buttons use mBlueButton and away
     * buttons use mRedButton.
     */
    private int mRedButton[];
    private int mBlueButton[];

    private final static String BACKUPFILE_NAME = "strategy.png";
    /**
     * Folder for the backup image, created in onCreate if it is missing.
     */
    private File mDataDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basketball_strategy_board_main);

        // The drawable tables and the handler must exist before any button can be numbered.
        // setButtonBallSize must run before the buttons are built, because their size comes from
        // it.
        initButtonResourceId();
        initMainHandler();

        setButtonBallSize();

        mSharePref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        mFirstCheck = false;

        // The backup image lives in a fixed folder under external storage. A failed mkdirs is only
        // logged, and a later write failure shows up as the saveCanvas result.
        mDataDir = new File(Environment.getExternalStorageDirectory(),
                "pacomobile/basketballstrategyboard/");
        if (!mDataDir.exists()) {
            if (!mDataDir.mkdirs()) {
                if (DEBUG) {
                    Log.d(TAG,
                            "onCreate() - failed to create directory");
                }
            }
        }
        mBackupFilePath = new StringBuilder(mDataDir.getPath()).append(File.separator).append(
                BACKUPFILE_NAME).toString();

        mFieldBaseLayout = (RelativeLayout) findViewById(R.id.football_field_layout);
        mFieldImage = (ImageView) findViewById(R.id.football_field_imageview);


        // One listener is shared by all ten players and the ball. ACTION_DOWN arms the long-press
        // timer (players only) and records the finger position. ACTION_MOVE shifts the view's left
        // and top margins by the finger delta, and ACTION_UP cancels any pending long press.
        // Returning true claims the whole gesture, so later events of the same touch reach this
        // listener.
        mPlayerTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The cast holds because each piece is added to a RelativeLayout, whose layout
                // params extend MarginLayoutParams; the margins are the piece's position.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view
                        .getLayoutParams();
                width = mFieldBaseLayout.getWidth();
                height = mFieldBaseLayout.getHeight();
                // Width, height and density are read again on every event, so a layout resize is
                // picked up without restarting.
                scale = getResources().getDisplayMetrics().density;
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // The ball gives team 0 and player id -1, which is why it is kept out of
                        // the long press below.
                        int team = findTeam((Button) view);
                        int playerId = findPlayerId(team, (Button) view);
                        if (view != mBasketballImage) {
                            handleLongPress(team, playerId);
                        }
                        // Start point for the first move delta.
                        mPrevX = (int) event.getRawX();
                        mPrevY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Once the timer has fired or the dialog is up, moves are refused so the
                        // piece does not slide while a number is being entered.
                        if (mOpenNumberingDialog) {
                            return false;
                        }
                        mDeltaX = (int) event.getRawX() - mPrevX;
                        mDeltaY = (int) event.getRawY() - mPrevY;
                        // Jitter of up to 5 px on each axis keeps the long press armed. A larger
                        // move turns the gesture into a drag and cancels the timer.
                        if (mLongPressTimer != null) {
                            if (Math.abs(mDeltaX) > 5 || Math.abs(mDeltaY) > 5) {
                                if (DEBUG) {
                                    Log.i(TAG,
                                            "mPlayerTouchListener.onTouch(ACTION_MOVE): mLongPressTimer is canceled");
                                }
                                mLongPressTimer.cancel();
                            }
                        }

                        // New top-left corner in layout px; for example, a left margin of 100 with
                        // a delta of 12 becomes 112.
                        int x = mlp.leftMargin + mDeltaX;
                        int y = mlp.topMargin + mDeltaY;

                        // The corner is clamped to [0, width - button px] and [0, height - button
                        // px] so the whole button stays inside the field. With a 1080 px wide
                        // layout and 56 px buttons, x stays between 0 and 1024.
                        if (x < 0) {
                            x = 0;
                        }

                        if (y < 0) {
                            y = 0;
                        }

                        if (x > (width - (int) (mButtonSize * scale + 0.5f))) {
                            x = width - (int) (mButtonSize * scale + 0.5f);
                        }

                        if (y > (height - (int) (mButtonSize * scale + 0.5f))) {
                            y = height - (int) (mButtonSize * scale + 0.5f);
                        }

                        mlp.setMargins(x, y, 0, 0);

                        view.setLayoutParams(mlp);

                        // The reference point is reset after every move, so each delta is measured
                        // from the last event rather than from ACTION_DOWN.
                        mPrevX = (int) event.getRawX();
                        mPrevY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // Lifting the finger before 500 ms stops the dialog from opening.
                        if (mLongPressTimer != null) {
                            if (DEBUG) {
                                Log.i(TAG,
                                        "mPlayerTouchListener.onTouch(ACTION_UP): mLongPressTimer is canceled");
                            }
                            mLongPressTimer.cancel();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        };

        // The drawing overlay takes the field image's layout params so it covers the same area. It
        // is added before the pieces, so they are drawn above it and receive touches first.
        mFingerDrawingView = new FingerDrawingView(this);
        mFieldBaseLayout.addView(mFingerDrawingView, mFieldImage.getLayoutParams());

        setHomeTeamPlayer(mFieldBaseLayout);
        setAwayTeamPlayer(mFieldBaseLayout);
        // The ball is added last, so it is drawn on top of the players when they overlap.
        setBasketball(mFieldBaseLayout);


        mSaveButton = (Button) findViewById(R.id.save_button);
        // Save sizes the canvas on first use, then commits piece positions and numbers to
        // preferences before writing the drawing to mBackupFilePath. The toast reports only the
        // result of the image write.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DEBUG) {
                    Log.i(TAG, "mSaveButton.onClick(): mBackupFilePath="
                            + mBackupFilePath);
                }

                if (!mFirstCheck) {
                    if (DEBUG) {
                        Log.i(TAG, "mSaveButton.onClick(): mBackupFilePath="
                                + mBackupFilePath);
                    }
                    mFirstCheck = true;
                    mFingerDrawingView.initCanvas(mFieldBaseLayout.getWidth(),
                            mFieldBaseLayout.getHeight());
                }

                saveStrategy();

                if (mFingerDrawingView.saveCanvas(mBackupFilePath)) {
                    showToastMessage(getResources().getString(R.string.save_ok));
                } else {
                    showToastMessage(getResources().getString(R.string.save_not_ok));
                }
            }
        });

        mLoadButton = (Button) findViewById(R.id.load_button);
        // Load sizes the canvas if needed, clears the current drawing and checks the drawing box.
        // setChecked fires that box's listener only when the state changes, and the listener then
        // enables drawing and calls restoreCanvas.
        mLoadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!mFirstCheck) {
                    if (DEBUG) {
                        Log.i(TAG, "mLoadButton.onClick(): mBackupFilePath="
                                + mBackupFilePath);
                    }
                    mFirstCheck = true;
                    mFingerDrawingView.initCanvas(mFieldBaseLayout.getWidth(),
                            mFieldBaseLayout.getHeight());
                }

                mFingerDrawingView.clearDrawing();
                mFieldBaseLayout.invalidate();
                mDrawingCheckBox.setChecked(true);

                // Pieces are moved back only when the image loads. A failed load leaves positions
                // untouched and shows the no_saved message.
                if (mFingerDrawingView.loadCanvas(mBackupFilePath)) {
                    // Checking every box makes all pieces visible before loadStrategy positions
                    // them.
                    mHomeCheckBox.setChecked(true);
                    mAwayCheckBox.setChecked(true);
                    mBasketballCheckBox.setChecked(true);
                    mDrawingCheckBox.setChecked(true);

                    loadStrategy();
                    mFieldBaseLayout.invalidate();
                } else {
                    showToastMessage(getResources().getString(R.string.no_saved));
                }
            }
        });

        mResetButton = (Button) findViewById(R.id.reset_button);
        // Reset puts every piece back at its starting row with number 0 and leaves an empty
        // drawing with drawing enabled.
        mResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawing box is checked first, so any restoreCanvas its listener triggers
                // happens before clearDrawing, and the board ends up blank.
                mDrawingCheckBox.setChecked(true);
                mFingerDrawingView.clearDrawing();
                mFieldBaseLayout.invalidate();

                mHomeCheckBox.setChecked(true);
                mAwayCheckBox.setChecked(true);
                mBasketballCheckBox.setChecked(true);

                resetHomeTeamPlayer();
                resetAwayTeamPlayer();
                resetBasketball();
            }
        });

        mEraseButton = (Button) findViewById(R.id.erase_button);
        mEraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Erase acts only while drawing is shown; unchecking the box already calls
                // clearDrawing.
                if (mDrawingCheckBox.isChecked()) {
                    mFingerDrawingView.clearDrawing();
                    mFieldBaseLayout.invalidate();
                }
            }
        });


        // The button handlers above use these box fields, but they only run on later clicks, after
        // this assignment.
        mHomeCheckBox = (CheckBox) findViewById(R.id.home_cb);
        mHomeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (DEBUG) {
                    Log.i(TAG, "mHomeCheckBox.onCheckedChanged(): isChecked=" + isChecked);
                }
                showHomeTeamPlayer(isChecked);
            }
        });
        // setChecked runs after the listener is registered, so showHomeTeamPlayer runs if the box
        // starts unchecked. If it is already checked, nothing fires.
        mHomeCheckBox.setChecked(true);

        mAwayCheckBox = (CheckBox) findViewById(R.id.away_cb);
        mAwayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (DEBUG) {
                    Log.i(TAG, "mAwayCheckBox.onCheckedChanged(): isChecked=" + isChecked);
                }
                showAwayTeamPlayer(isChecked);
            }
        });
        mAwayCheckBox.setChecked(true);

        mBasketballCheckBox = (CheckBox) findViewById(R.id.basketball_cb);
        // Here the state is set before the listener is attached, so showBasketball is not called
        // and the ball stays visible from its creation.
        mBasketballCheckBox.setChecked(true);
        mBasketballCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showBasketball(isChecked);
            }

        });

        mDrawingCheckBox = (CheckBox) findViewById(R.id.drawing_cb);
        // Drawing starts off, again set before the listener, so neither setDrawingEnable nor
        // initCanvas runs at launch.
        mDrawingCheckBox.setChecked(false);
        mDrawingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mFingerDrawingView.setDrawingEnable(isChecked);

                if (isChecked) {
                    // The first check sizes the canvas. Later checks call restoreCanvas, paired
                    // with the backupCanvas call made when the box was cleared.
                    if (mFirstCheck) {
                        mFingerDrawingView.restoreCanvas();
                        mFieldBaseLayout.invalidate();
                    } else {
                        mFirstCheck = true;
                        mFingerDrawingView.initCanvas(mFieldBaseLayout.getWidth(),
                                mFieldBaseLayout.getHeight());
                    }
                } else {
                    // Unchecking calls backupCanvas and then clearDrawing, and invalidating the
                    // field redraws it.
                    mFingerDrawingView.backupCanvas();
                    mFingerDrawingView.clearDrawing();
                    mFieldBaseLayout.invalidate();
                }
            }
        });

        openNoticeDialog();
    }

    /**
     * Builds the five home buttons with blue drawable 0 and places them in one row, left to right,
     * one button height from the top. At density 2.0 each button is 56 px, so x is 0, 56, 112, 168
     * and 224, and y is 56. Also assigns the scale field that loadStrategy reads later.
     */
    private void setHomeTeamPlayer(ViewGroup view) {

        scale = getResources().getDisplayMetrics().density;

        mHomeTeamNumber = new ArrayList<Integer>();
        mHomeTeamButtonList = new ArrayList<Button>();
        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = new Button(this);
            // The number list and the button list grow together, so index i matches in both.
            mHomeTeamNumber.add(0);
            mHomeTeamButtonList.add(btn);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    (int) (mButtonSize * scale + 0.5f), (int) (mButtonSize * scale + 0.5f));
            btn.setBackgroundResource(R.drawable.blue_button_0);
            btn.setLayoutParams(lp);
            btn.setOnTouchListener(mPlayerTouchListener);
            view.addView(btn);
            // Margins are read back after addView, because the container replaces the plain
            // LayoutParams with its own margin-capable type.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();
            if (i < 5) {
                mlp.setMargins((int) (mButtonSize * scale + 0.5f) * i,
                        (int) (mButtonSize * scale + 0.5f), 0, 0);
            } else {
                mlp.setMargins((int) (mButtonSize * scale + 0.5f) * (i - 5),
                        (int) (mButtonSize * scale + 0.5f) * 2, 0, 0);
            }
            btn.setLayoutParams(mlp);
        }

    }

    /**
     * Same construction for the away buttons, with red drawable 0, in a row three button heights
     * down (168 px at density 2.0), which leaves an empty row between the teams.
     */
    private void setAwayTeamPlayer(ViewGroup view) {

        float scale = getResources().getDisplayMetrics().density;

        mAwayTeamNumber = new ArrayList<Integer>();
        mAwayTeamButtonList = new ArrayList<Button>();

        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = new Button(this);
            mAwayTeamNumber.add(0);
            mAwayTeamButtonList.add(btn);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    (int) (mButtonSize * scale + 0.5f), (int) (mButtonSize * scale + 0.5f));
            btn.setBackgroundResource(R.drawable.red_button_0);
            btn.setLayoutParams(lp);
            btn.setOnTouchListener(mPlayerTouchListener);
            view.addView(btn);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();
            if (i < 5) {
                mlp.setMargins((int) (mButtonSize * scale + 0.5f) * i,
                        (int) (mButtonSize * scale + 0.5f) * 3, 0, 0);
            } else {
                mlp.setMargins((int) (mButtonSize * scale + 0.5f) * (i - 5),
                        (int) (mButtonSize * scale + 0.5f) * 4, 0, 0);
            }
            btn.setLayoutParams(mlp);
        }
    }

    /**
     * The ball button is sized by mBasketballSize but placed at the left edge, five player-button
     * heights down (280 px at density 2.0), below the away row.
     */
    private void setBasketball(ViewGroup view) {

        float scale = getResources().getDisplayMetrics().density;

        mBasketballImage = new Button(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                (int) (mBasketballSize * scale + 0.5f), (int) (mBasketballSize * scale + 0.5f));

        mBasketballImage.setBackgroundResource(R.drawable.basketball);
        mBasketballImage.setLayoutParams(lp);
        mBasketballImage.setOnTouchListener(mPlayerTouchListener);
        view.addView(mBasketballImage);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mBasketballImage
                .getLayoutParams();
        mlp.setMargins(0, (int) (mButtonSize * scale + 0.5f) * 5, 0, 0);
        mBasketballImage.setLayoutParams(mlp);
    }

    /**
     * Moves each home button back to its creation position and calls setNumber(btn, 0), which
     * resets both its drawable and its entry in mHomeTeamNumber.
     */
    private void resetHomeTeamPlayer() {

        float scale = getResources().getDisplayMetrics().density;

        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = mHomeTeamButtonList.get(i);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();
            if (i < 5) {
                mlp.setMargins((int) (mButtonSize * scale + 0.5f) * i,
                        (int) (mButtonSize * scale + 0.5f), 0, 0);
            } else {
                mlp.setMargins((int) (mButtonSize * scale + 0.5f) * (i - 5),
                        (int) (mButtonSize * scale + 0.5f) * 2, 0, 0);
            }
            btn.setLayoutParams(mlp);
            setNumber(btn, 0);
        }
    }

    /**
     * Mirror of resetHomeTeamPlayer for the away row three button heights down, setting every red
     * button back to number 0.
     */
    private void resetAwayTeamPlayer() {

        float scale = getResources().getDisplayMetrics().density;

        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = mAwayTeamButtonList.get(i);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();
            if (i < 5) {
                mlp.setMargins((int) (mButtonSize * scale + 0.5f) * i,
                        (int) (mButtonSize * scale + 0.5f) * 3, 0, 0);
            } else {
                mlp.setMargins((int) (mButtonSize * scale + 0.5f) * (i - 5),
                        (int) (mButtonSize * scale + 0.5f) * 4, 0, 0);
            }
            btn.setLayoutParams(mlp);
            setNumber(btn, 0);
        }
    }

    /**
     * Puts the ball back at the left edge, five button heights down; the ball carries no number,
     * so nothing else changes.
     */
    private void resetBasketball() {

        float scale = getResources().getDisplayMetrics().density;

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mBasketballImage
                .getLayoutParams();
        mlp.setMargins(0, (int) (mButtonSize * scale + 0.5f) * 5, 0, 0);
        mBasketballImage.setLayoutParams(mlp);
    }

    /**
     * Shows or hides all five home buttons together. Their margins are not touched, so they
     * reappear where they were.
     */
    private void showHomeTeamPlayer(boolean check) {
        int visibility;
        if (check) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = mHomeTeamButtonList.get(i);
            btn.setVisibility(visibility);
        }
    }

    private void showAwayTeamPlayer(boolean check) {
        int visibility;
        if (check) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = mAwayTeamButtonList.get(i);
            btn.setVisibility(visibility);
        }
    }

    /**
     * Applies the ball check box to the single ball button.
     */
    private void showBasketball(boolean check) {
        int visibility;
        if (check) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        mBasketballImage.setVisibility(visibility);
    }

    /**
     * Arms a one-shot 500 ms timer that fires on the Timer's own thread. When it fires, it hands
     * the team and player id to mMainHandler in a Bundle, so the dialog is shown from the UI
     * thread, and then sets mOpenNumberingDialog so further moves are ignored. Clearing the flag
     * first means every new gesture starts out draggable.
     */
    private void handleLongPress(final int team, final int playerId) {

        mOpenNumberingDialog = false;

        mLongPressTimer = new Timer();
        mLongPressTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (DEBUG) {
                    Log.i(TAG, "handleLongPress():");
                }

                Bundle b = new Bundle();
                Message msg = new Message();
                b.putInt(MSG_KEY_TEAM, team);
                b.putInt(MSG_KEY_PLAYERID, playerId);
                msg.setData(b);
                mMainHandler.sendMessage(msg);
                mOpenNumberingDialog = true;
            }

        }, LONGPRESS_THRESHOLD);
    }

    private void showToastMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * For each index i, writes Home_X_i, Home_Y_i and HomeNumber_i (and the same keys for Away),
     * plus Ball_X and Ball_Y, all in layout px taken from the current margins. commit writes
     * synchronously, so the data is stored before the image save that follows.
     */
    private void saveStrategy() {
        SharedPreferences.Editor state = mSharePref.edit();

        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = mHomeTeamButtonList.get(i);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();
            state.putInt(PREFS_HOME + "_X_" + i, mlp.leftMargin);
            state.putInt(PREFS_HOME + "_Y_" + i, mlp.topMargin);
            state.putInt(PREFS_HOME_NUMBER + "_" + i, mHomeTeamNumber.get(i));
        }

        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = mAwayTeamButtonList.get(i);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();
            state.putInt(PREFS_AWAY + "_X_" + i, mlp.leftMargin);
            state.putInt(PREFS_AWAY + "_Y_" + i, mlp.topMargin);
            state.putInt(PREFS_AWAY_NUMBER + "_" + i, mAwayTeamNumber.get(i));
        }

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mBasketballImage
                .getLayoutParams();
        state.putInt(PREFS_BALL + "_X", mlp.leftMargin);
        state.putInt(PREFS_BALL + "_Y", mlp.topMargin);
        state.commit();
    }

    /**
     * Reverse of saveStrategy. Each missing key falls back to the piece's creation position, so a
     * load with no saved layout acts like a reset; for example, home player 2 at density 2.0
     * defaults to x 112 and y 56. Pixel values are applied exactly as stored, with no rescaling.
     */
    private void loadStrategy() {

        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = mHomeTeamButtonList.get(i);
            int x = mSharePref.getInt(PREFS_HOME + "_X_" + i, ((int) (mButtonSize * scale + 0.5f))
                    * i);
            int y;
            if (i < 5) {
                y = mSharePref.getInt(PREFS_HOME + "_Y_" + i, (int) (mButtonSize * scale + 0.5f));
            } else {
                y = mSharePref.getInt(PREFS_HOME + "_Y_" + i, (int) (mButtonSize * scale + 0.5f)
                        * 2);
            }
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();
            mlp.setMargins(x, y, 0, 0);
            btn.setLayoutParams(mlp);
            // The number goes into the list and is then applied through setNumber, which stores
            // the same value again while swapping the drawable. Stored numbers come from
            // setNumber, so they stay within the 0 to 99 range of the drawable tables.
            mHomeTeamNumber.set(i, mSharePref.getInt(PREFS_HOME_NUMBER + "_" + i, 0));
            setNumber(btn, mHomeTeamNumber.get(i));
        }

        for (int i = 0; i < MAX_TEAM_PLAYER_COUNT; i++) {
            Button btn = mAwayTeamButtonList.get(i);
            int x = mSharePref.getInt(PREFS_AWAY + "_X_" + i,
                    ((int) (mButtonSize * scale + 0.5f)) * i);
            int y;
            if (i < 5) {
                y = mSharePref.getInt(PREFS_AWAY + "_Y_" + i, (int) (mButtonSize * scale + 0.5f)
                        * 3);
            } else {
                y = mSharePref.getInt(PREFS_AWAY + "_Y_" + i, (int) (mButtonSize * scale + 0.5f)
                        * 4);
            }
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btn
                    .getLayoutParams();
            mlp.setMargins(x, y, 0, 0);
            btn.setLayoutParams(mlp);
            mAwayTeamNumber.set(i, mSharePref.getInt(PREFS_AWAY_NUMBER + "_" + i, 0));
            setNumber(btn, mAwayTeamNumber.get(i));
        }

        // The ball defaults to its creation spot: x 0 and y five button heights.
        int x = mSharePref.getInt(PREFS_BALL + "_X", 0);
        int y = mSharePref.getInt(PREFS_BALL + "_Y", (int) (mButtonSize * scale + 0.5f) * 5);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mBasketballImage
                .getLayoutParams();
        mlp.setMargins(x, y, 0, 0);
        mBasketballImage.setLayoutParams(mlp);
    }

    /**
     * Picks dp sizes for the ball and the player buttons: 42 and 46 on DENSITY_TV screens (213
     * dpi), and 24 and 28 on every other density. Pixel sizes are derived later by multiplying by
     * the density scale.
     */
    void setButtonBallSize() {
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.densityDpi == DisplayMetrics.DENSITY_TV) {
            if (DEBUG) {
                Log.i(TAG, "setButtonBallSize(): DENSITY_TV");
            }
            mBasketballSize = 42;
            mButtonSize = 46;
        } else {
            if (DEBUG) {
                Log.i(TAG, "setButtonBallSize(): DENSITY_Others");
            }
            mBasketballSize = 24;
            mButtonSize = 28;
        }
    }

    /**
     * Identifies a button by reference, not by content. Returns 1 if it is in the home list, 2 if
     * it is in the away list, and 0 otherwise, such as for the ball.
     */
    int findTeam(Button button) {

        for (int i = 0; i < mHomeTeamButtonList.size(); i++) {
            if (mHomeTeamButtonList.get(i) == button) {
                return 1;
            }
        }

        for (int i = 0; i < mAwayTeamButtonList.size(); i++) {
            if (mAwayTeamButtonList.get(i) == button) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Returns the button's index within its team's list, or -1 when team is not 1 or 2 or the
     * button is not found. If nothing matches, the loop leaves playerId equal to the size, 5, and
     * the check below turns that into -1.
     */
    int findPlayerId(int team, Button button) {
        ArrayList<Button> buttonList;
        if (team == 1) {
            buttonList = mHomeTeamButtonList;
        } else if (team == 2) {
            buttonList = mAwayTeamButtonList;
        } else {
            return -1;
        }

        int playerId;
        for (playerId = 0; playerId < buttonList.size(); playerId++) {
            if (buttonList.get(playerId) == button) {
                break;
            }
        }

        if (playerId >= buttonList.size()) {
            playerId = -1;
        }

        return playerId;

    }

    /**
     * Shows an input dialog for the given player button. Text that does not parse as an integer
     * from 0 to 99, including empty text, becomes 0. Both buttons clear mOpenNumberingDialog so
     * dragging works again.
     */
    void showNumberingDialog(final Button button) {
        // The layout is inflated without a parent and handed to the builder; the EditText is
        // looked up from the dialog only when OK is clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        builder.setTitle(R.string.numbering_title);
        builder.setView(inflater.inflate(R.layout.numbering_layout, null));
        builder.setPositiveButton(R.string.numbering_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mOpenNumberingDialog = false;
                AlertDialog ad = (AlertDialog) dialog;
                EditText et = (EditText) ad.findViewById(R.id.number_edittext);
                String input = et.getText().toString();
                int number = 0;
                try {
                    number = Integer.parseInt(input);
                } catch (NumberFormatException e) {
                    number = 0;
                }
                // mBlueButton.length (100) sets the range for both teams, since both tables have
                // 100 entries; for example, 100 or -3 becomes 0.
                if (number < 0 || number >= mBlueButton.length) {
                    number = 0;
                }

                setNumber(button, number);
            }
        });

        builder.setNegativeButton(R.string.numbering_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mOpenNumberingDialog = false;
            }
        });

        AlertDialog customDialog = builder.create();

        // Set again here on the UI thread, so dragging stays blocked while the dialog is on
        // screen.
        mOpenNumberingDialog = true;

        customDialog.show();
    }

    /**
     * Runs on the UI thread. It unpacks the team and index sent by the long-press timer, picks
     * that button from its team's list and opens the numbering dialog for it. Only player buttons
     * arm the timer, so the team here is 1 or 2.
     */
    private void initMainHandler() {
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                int team = b.getInt(MSG_KEY_TEAM);
                int playerId = b.getInt(MSG_KEY_PLAYERID);

                Button button = null;
                if (team == 1) {
                    button = mHomeTeamButtonList.get(playerId);
                } else if (team == 2) {
                    button = mAwayTeamButtonList.get(playerId);
                }

                showNumberingDialog(button);

                super.handleMessage(msg);
            }
        };
    }

    /**
     * Finds the button's team and index by reference, sets the numbered drawable (blue for home,
     * red for away) and records the number in that team's list. Any other view, such as the ball,
     * falls through both branches unchanged. The number must be 0 to 99 to index the drawable
     * table.
     */
    private void setNumber(Button button, int number) {
        int team = findTeam(button);
        int playerId = findPlayerId(team, button);

        if (team == 1) {
            button.setBackgroundResource(mBlueButton[number]);
            mHomeTeamNumber.set(playerId, number);
        } else if (team == 2) {
            button.setBackgroundResource(mRedButton[number]);
            mAwayTeamNumber.set(playerId, number);
        }
    }

    /**
     * Builds the notice dialog and shows it only when no timestamp is stored or more than 30 days
     * have passed since the stored one.
     */
    private void openNoticeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.notice_layout, null);

        builder.setTitle(R.string.notice_title);
        builder.setView(v);
        builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // A checked box stores the current time, which hides the notice for 30 days. An
                // unchecked box stores 0, so the notice appears again at the next launch. Leaving
                // the dialog any other way writes nothing.
                AlertDialog ad = (AlertDialog) dialog;
                final CheckBox noticeCheckBox = (CheckBox) ad.findViewById(R.id.period_checkbox);

                mSharePref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor state = mSharePref.edit();

                if (noticeCheckBox.isChecked()) {
                    state.putLong(PREFS_PERIOD, System.currentTimeMillis());
                } else {
                    state.putLong(PREFS_PERIOD, 0L);
                }
                state.commit();
            }
        });

        mSharePref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        long period = mSharePref.getLong(PREFS_PERIOD, 0);
        long now = System.currentTimeMillis();
        // For example, closing the notice 31 days ago gives elapsedPeriod 2,678,400,000 ms. That
        // is over the 2,592,000,000 ms limit, so the notice shows again.
        long elapsedPeriod = now - period;

        if (period == 0 || elapsedPeriod > ONE_MONTH_IN_MILLI_SEC) {
            AlertDialog customDialog = builder.create();
            customDialog.show();
            // The text views are looked up after show(), once the dialog has built its content
            // from the inflated layout.
            TextView mainTextView = (TextView) customDialog
                    .findViewById(R.id.main_notice_textview);
            TextView subTextView = (TextView) customDialog.findViewById(R.id.sub_notice_textview);

            mainTextView.setText(getResources().getString(R.string.notice_main_msg));

            // The sub message is wrapped in an HTML anchor to an app-store market: link, and
            // LinkMovementMethod makes the anchor tappable.
            subTextView.setText(Html
                    .fromHtml("<a href=\"market://details?id=com.dravotro.basketballstrategyboardpro\"> \n"
                            + getResources().getString(R.string.notice_sub_msg)));
            subTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }


    /**
     * Fills both lookup tables so that a shown number n maps to drawable blue_button_n or
     * red_button_n. Every index from 0 to 99 is set, which matches the range the dialog accepts.
     */
    private void initButtonResourceId() {
        // Blue Team Button
        mBlueButton = new int[100];
        mRedButton = new int[100];

        mBlueButton[0] = R.drawable.blue_button_0;
        mBlueButton[1] = R.drawable.blue_button_1;
        mBlueButton[2] = R.drawable.blue_button_2;
        mBlueButton[3] = R.drawable.blue_button_3;
        mBlueButton[4] = R.drawable.blue_button_4;
        mBlueButton[5] = R.drawable.blue_button_5;
        mBlueButton[6] = R.drawable.blue_button_6;
        mBlueButton[7] = R.drawable.blue_button_7;
        mBlueButton[8] = R.drawable.blue_button_8;
        mBlueButton[9] = R.drawable.blue_button_9;

        mBlueButton[10] = R.drawable.blue_button_10;
        mBlueButton[11] = R.drawable.blue_button_11;
        mBlueButton[12] = R.drawable.blue_button_12;
        mBlueButton[13] = R.drawable.blue_button_13;
        mBlueButton[14] = R.drawable.blue_button_14;
        mBlueButton[15] = R.drawable.blue_button_15;
        mBlueButton[16] = R.drawable.blue_button_16;
        mBlueButton[17] = R.drawable.blue_button_17;
        mBlueButton[18] = R.drawable.blue_button_18;
        mBlueButton[19] = R.drawable.blue_button_19;

        mBlueButton[20] = R.drawable.blue_button_20;
        mBlueButton[21] = R.drawable.blue_button_21;
        mBlueButton[22] = R.drawable.blue_button_22;
        mBlueButton[23] = R.drawable.blue_button_23;
        mBlueButton[24] = R.drawable.blue_button_24;
        mBlueButton[25] = R.drawable.blue_button_25;
        mBlueButton[26] = R.drawable.blue_button_26;
        mBlueButton[27] = R.drawable.blue_button_27;
        mBlueButton[28] = R.drawable.blue_button_28;
        mBlueButton[29] = R.drawable.blue_button_29;

        mBlueButton[30] = R.drawable.blue_button_30;
        mBlueButton[31] = R.drawable.blue_button_31;
        mBlueButton[32] = R.drawable.blue_button_32;
        mBlueButton[33] = R.drawable.blue_button_33;
        mBlueButton[34] = R.drawable.blue_button_34;
        mBlueButton[35] = R.drawable.blue_button_35;
        mBlueButton[36] = R.drawable.blue_button_36;
        mBlueButton[37] = R.drawable.blue_button_37;
        mBlueButton[38] = R.drawable.blue_button_38;
        mBlueButton[39] = R.drawable.blue_button_39;

        mBlueButton[40] = R.drawable.blue_button_40;
        mBlueButton[41] = R.drawable.blue_button_41;
        mBlueButton[42] = R.drawable.blue_button_42;
        mBlueButton[43] = R.drawable.blue_button_43;
        mBlueButton[44] = R.drawable.blue_button_44;
        mBlueButton[45] = R.drawable.blue_button_45;
        mBlueButton[46] = R.drawable.blue_button_46;
        mBlueButton[47] = R.drawable.blue_button_47;
        mBlueButton[48] = R.drawable.blue_button_48;
        mBlueButton[49] = R.drawable.blue_button_49;

        mBlueButton[50] = R.drawable.blue_button_50;
        mBlueButton[51] = R.drawable.blue_button_51;
        mBlueButton[52] = R.drawable.blue_button_52;
        mBlueButton[53] = R.drawable.blue_button_53;
        mBlueButton[54] = R.drawable.blue_button_54;
        mBlueButton[55] = R.drawable.blue_button_55;
        mBlueButton[56] = R.drawable.blue_button_56;
        mBlueButton[57] = R.drawable.blue_button_57;
        mBlueButton[58] = R.drawable.blue_button_58;
        mBlueButton[59] = R.drawable.blue_button_59;

        mBlueButton[60] = R.drawable.blue_button_60;
        mBlueButton[61] = R.drawable.blue_button_61;
        mBlueButton[62] = R.drawable.blue_button_62;
        mBlueButton[63] = R.drawable.blue_button_63;
        mBlueButton[64] = R.drawable.blue_button_64;
        mBlueButton[65] = R.drawable.blue_button_65;
        mBlueButton[66] = R.drawable.blue_button_66;
        mBlueButton[67] = R.drawable.blue_button_67;
        mBlueButton[68] = R.drawable.blue_button_68;
        mBlueButton[69] = R.drawable.blue_button_69;

        mBlueButton[70] = R.drawable.blue_button_70;
        mBlueButton[71] = R.drawable.blue_button_71;
        mBlueButton[72] = R.drawable.blue_button_72;
        mBlueButton[73] = R.drawable.blue_button_73;
        mBlueButton[74] = R.drawable.blue_button_74;
        mBlueButton[75] = R.drawable.blue_button_75;
        mBlueButton[76] = R.drawable.blue_button_76;
        mBlueButton[77] = R.drawable.blue_button_77;
        mBlueButton[78] = R.drawable.blue_button_78;
        mBlueButton[79] = R.drawable.blue_button_79;

        mBlueButton[80] = R.drawable.blue_button_80;
        mBlueButton[81] = R.drawable.blue_button_81;
        mBlueButton[82] = R.drawable.blue_button_82;
        mBlueButton[83] = R.drawable.blue_button_83;
        mBlueButton[84] = R.drawable.blue_button_84;
        mBlueButton[85] = R.drawable.blue_button_85;
        mBlueButton[86] = R.drawable.blue_button_86;
        mBlueButton[87] = R.drawable.blue_button_87;
        mBlueButton[88] = R.drawable.blue_button_88;
        mBlueButton[89] = R.drawable.blue_button_89;

        mBlueButton[90] = R.drawable.blue_button_90;
        mBlueButton[91] = R.drawable.blue_button_91;
        mBlueButton[92] = R.drawable.blue_button_92;
        mBlueButton[93] = R.drawable.blue_button_93;
        mBlueButton[94] = R.drawable.blue_button_94;
        mBlueButton[95] = R.drawable.blue_button_95;
        mBlueButton[96] = R.drawable.blue_button_96;
        mBlueButton[97] = R.drawable.blue_button_97;
        mBlueButton[98] = R.drawable.blue_button_98;
        mBlueButton[99] = R.drawable.blue_button_99;

        // The red table mirrors the blue one index for index, and setNumber reads it for away
        // buttons.
        mRedButton[0] = R.drawable.red_button_0;
        mRedButton[1] = R.drawable.red_button_1;
        mRedButton[2] = R.drawable.red_button_2;
        mRedButton[3] = R.drawable.red_button_3;
        mRedButton[4] = R.drawable.red_button_4;
        mRedButton[5] = R.drawable.red_button_5;
        mRedButton[6] = R.drawable.red_button_6;
        mRedButton[7] = R.drawable.red_button_7;
        mRedButton[8] = R.drawable.red_button_8;
        mRedButton[9] = R.drawable.red_button_9;

        mRedButton[10] = R.drawable.red_button_10;
        mRedButton[11] = R.drawable.red_button_11;
        mRedButton[12] = R.drawable.red_button_12;
        mRedButton[13] = R.drawable.red_button_13;
        mRedButton[14] = R.drawable.red_button_14;
        mRedButton[15] = R.drawable.red_button_15;
        mRedButton[16] = R.drawable.red_button_16;
        mRedButton[17] = R.drawable.red_button_17;
        mRedButton[18] = R.drawable.red_button_18;
        mRedButton[19] = R.drawable.red_button_19;

        mRedButton[20] = R.drawable.red_button_20;
        mRedButton[21] = R.drawable.red_button_21;
        mRedButton[22] = R.drawable.red_button_22;
        mRedButton[23] = R.drawable.red_button_23;
        mRedButton[24] = R.drawable.red_button_24;
        mRedButton[25] = R.drawable.red_button_25;
        mRedButton[26] = R.drawable.red_button_26;
        mRedButton[27] = R.drawable.red_button_27;
        mRedButton[28] = R.drawable.red_button_28;
        mRedButton[29] = R.drawable.red_button_29;

        mRedButton[30] = R.drawable.red_button_30;
        mRedButton[31] = R.drawable.red_button_31;
        mRedButton[32] = R.drawable.red_button_32;
        mRedButton[33] = R.drawable.red_button_33;
        mRedButton[34] = R.drawable.red_button_34;
        mRedButton[35] = R.drawable.red_button_35;
        mRedButton[36] = R.drawable.red_button_36;
        mRedButton[37] = R.drawable.red_button_37;
        mRedButton[38] = R.drawable.red_button_38;
        mRedButton[39] = R.drawable.red_button_39;

        mRedButton[40] = R.drawable.red_button_40;
        mRedButton[41] = R.drawable.red_button_41;
        mRedButton[42] = R.drawable.red_button_42;
        mRedButton[43] = R.drawable.red_button_43;
        mRedButton[44] = R.drawable.red_button_44;
        mRedButton[45] = R.drawable.red_button_45;
        mRedButton[46] = R.drawable.red_button_46;
        mRedButton[47] = R.drawable.red_button_47;
        mRedButton[48] = R.drawable.red_button_48;
        mRedButton[49] = R.drawable.red_button_49;

        mRedButton[50] = R.drawable.red_button_50;
        mRedButton[51] = R.drawable.red_button_51;
        mRedButton[52] = R.drawable.red_button_52;
        mRedButton[53] = R.drawable.red_button_53;
        mRedButton[54] = R.drawable.red_button_54;
        mRedButton[55] = R.drawable.red_button_55;
        mRedButton[56] = R.drawable.red_button_56;
        mRedButton[57] = R.drawable.red_button_57;
        mRedButton[58] = R.drawable.red_button_58;
        mRedButton[59] = R.drawable.red_button_59;

        mRedButton[60] = R.drawable.red_button_60;
        mRedButton[61] = R.drawable.red_button_61;
        mRedButton[62] = R.drawable.red_button_62;
        mRedButton[63] = R.drawable.red_button_63;
        mRedButton[64] = R.drawable.red_button_64;
        mRedButton[65] = R.drawable.red_button_65;
        mRedButton[66] = R.drawable.red_button_66;
        mRedButton[67] = R.drawable.red_button_67;
        mRedButton[68] = R.drawable.red_button_68;
        mRedButton[69] = R.drawable.red_button_69;

        mRedButton[70] = R.drawable.red_button_70;
        mRedButton[71] = R.drawable.red_button_71;
        mRedButton[72] = R.drawable.red_button_72;
        mRedButton[73] = R.drawable.red_button_73;
        mRedButton[74] = R.drawable.red_button_74;
        mRedButton[75] = R.drawable.red_button_75;
        mRedButton[76] = R.drawable.red_button_76;
        mRedButton[77] = R.drawable.red_button_77;
        mRedButton[78] = R.drawable.red_button_78;
        mRedButton[79] = R.drawable.red_button_79;

        mRedButton[80] = R.drawable.red_button_80;
        mRedButton[81] = R.drawable.red_button_81;
        mRedButton[82] = R.drawable.red_button_82;
        mRedButton[83] = R.drawable.red_button_83;
        mRedButton[84] = R.drawable.red_button_84;
        mRedButton[85] = R.drawable.red_button_85;
        mRedButton[86] = R.drawable.red_button_86;
        mRedButton[87] = R.drawable.red_button_87;
        mRedButton[88] = R.drawable.red_button_88;
        mRedButton[89] = R.drawable.red_button_89;

        mRedButton[90] = R.drawable.red_button_90;
        mRedButton[91] = R.drawable.red_button_91;
        mRedButton[92] = R.drawable.red_button_92;
        mRedButton[93] = R.drawable.red_button_93;
        mRedButton[94] = R.drawable.red_button_94;
        mRedButton[95] = R.drawable.red_button_95;
        mRedButton[96] = R.drawable.red_button_96;
        mRedButton[97] = R.drawable.red_button_97;
        mRedButton[98] = R.drawable.red_button_98;
        mRedButton[99] = R.drawable.red_button_99;
    }
}
