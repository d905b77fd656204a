package belsavia.base;

import android.graphics.Bitmap;

import garvilix.GameCanvas;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game: GameActivity under Robolectric, the game thread from the splash through the
 * loading screen to the daily reward or the main menu. Prints the state reached and writes a
 * screenshot to target/screenshot.png. Run with: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    @Test
    public void start() throws Exception {
        GameCanvas view = Host.launch();
        byte state = Host.runToMenu(view);
        Thread.sleep(1000);
        Host.idle();
        view.runStop();
        System.out.println("Game state: " + GameCanvas.baseState.getState() + " (reached " + state + ")");
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Host.draw(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
