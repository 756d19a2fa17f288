package com.dravotro.basketballstrategyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Transparent layer over the court that a finger draws on. The strokes go into a bitmap of the
 * field's size, which can be hidden (backup and clear), shown again (restore), saved to and loaded
 * from a PNG file.
 */
public class FingerDrawingView extends View {

    private final static String TAG = "FingerDrawingView";

    private final static boolean DEBUG = true;

    /**
     * Both stay null until initCanvas runs; clearing, backing up and touches use them without a
     * check, so initCanvas has to come first.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Bitmap mBackupBitmap;

    private final Paint mPaint = new Paint();
    /**
     * Point of the previous touch event; MOVE and UP draw from here.
     */
    private float mLastX;
    private float mLastY;

    private boolean mDrawingEnable;

    public FingerDrawingView(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Four dp, so the line looks the same on every screen: density 2 gives an 8 px stroke.
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mDrawingEnable = false;
    }

    public void setDrawingEnable(boolean enable) {
        mDrawingEnable = enable;
    }

    /**
     * Creates the transparent bitmap the strokes go into, at the field's size in pixels.
     */
    public void initCanvas(int width, int height) {
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        invalidate();
    }

    public void clearDrawing() {
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public void backupCanvas() {
        // The copy is separate from mBitmap, so later strokes and clears leave it unchanged; each
        // call replaces the previous backup.
        mBackupBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Puts the last backup back. Without a backup the drawing stays as it is.
     */
    public void restoreCanvas() {
        if (mBackupBitmap != null) {
            replaceDrawing(mBackupBitmap);
        }
        invalidate();
    }

    /**
     * Writes the drawing as a PNG. Returns false when the file can't be written.
     */
    public boolean saveCanvas(String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // PNG is lossless, so the quality argument has no effect; a false from compress is
            // passed on as a failed save.
            return mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            if (DEBUG) {
                Log.d(TAG, "saveCanvas(): " + e);
            }
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Nothing more to do about a failed close.
                }
            }
        }
    }

    /**
     * Replaces the drawing with the PNG at path. Returns false when there is none to read.
     */
    public boolean loadCanvas(String path) {
        // decodeFile gives null both for a missing file and for one that is not an image.
        Bitmap loaded = BitmapFactory.decodeFile(path);
        if (loaded == null) {
            return false;
        }
        replaceDrawing(loaded);
        invalidate();
        return true;
    }

    private void replaceDrawing(Bitmap drawing) {
        // Clearing first matters because the loaded image's transparent pixels would otherwise
        // leave old strokes visible. The image is placed unscaled at the top left; a larger one is
        // cut off.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawBitmap(drawing, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go on to the views under this layer.
        if (!mDrawingEnable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap with no move still leaves a round dot.
                mCanvas.drawPoint(x, y, mPaint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Only the piece since the last event is drawn; the earlier ones are in the bitmap.
                mCanvas.drawLine(mLastX, mLastY, x, y, mPaint);
                break;
            default:
                break;
        }
        // Kept for every action, so the next MOVE starts where this event ended.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }
}
