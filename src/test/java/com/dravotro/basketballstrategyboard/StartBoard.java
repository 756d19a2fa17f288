package com.dravotro.basketballstrategyboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the board under Robolectric, the app's host here, as the launcher would, and writes what
 * the screen shows to target/board.png (the board) and target/notice.png (the notice over it).
 * Run it with: mvn -q test -Dtest=StartBoard
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartBoard {

    @Test
    public void start() throws Exception {
        // Uses the same launcher path as BoardTest.
        Activity activity = BoardTest.launch();
        System.out.println("Started " + activity.getTitle());
        // The notice has its own window, so the decor view shows only the board.
        write(activity.getWindow().getDecorView(), "target/board.png");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // The notice is missing or closed when it has been hidden for 30 days.
        if (notice != null && notice.isShowing()) {
            write(notice.getWindow().getDecorView(), "target/notice.png");
        }
    }

    private static void write(View view, String path) throws Exception {
        // The view must be laid out; createBitmap throws for a zero width or height.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // The path is relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream(path)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + path);
    }
}
