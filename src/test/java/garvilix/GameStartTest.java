package garvilix;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import belsavia.base.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest {
    @Test
    public void startRunsFromSplashThroughLoadingToRewardOrMainMenu() throws Exception {
        GameCanvas view = Host.launch();
        Host.surfaceCreated(view);
        try {
            byte state = Host.waitForState(20000, (byte) 12, (byte) 3);
            assertTrue("state " + state, state == 12 || state == 3);
        } finally {
            view.runStop();
        }
        Bitmap frame = Host.draw(view);
        assertNotEquals(0, frame.getPixel(240, 427));
    }
}
