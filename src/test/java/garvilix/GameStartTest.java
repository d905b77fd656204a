/*
 * Start-up tests on the real activity. They check that the game thread runs from the splash to the
 * reward or menu, that a saved game is read before anything overwrites it, and that logo screens
 * give way to loading. They also check that a restart saves level 0 over the save, and that a
 * daily reward waits for a pick and adds props once claimed.
 */
package garvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import belsavia.base.BaseCanvas;
import belsavia.base.Host;
import belsavia.sms.LogReward;
import belsavia.sms.Sms;
import belsavia.tools.InfoTool;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest {
    @Test
    public void startRunsFromSplashThroughLoadingToRewardOrMainMenu() throws Exception {
        GameCanvas view = Host.launch();
        try {
            byte state = Host.runToMenu(view);
            assertTrue("state " + state, state == 12 || state == 3);
        } finally {
            // runStop sits in finally so the game thread stops even when the assert fails.
            view.runStop();
        }
        Bitmap frame = Host.draw(view);
        // The centre pixel must not be fully transparent zero, so something was drawn.
        assertNotEquals(0, frame.getPixel(240, 427));
    }

    @Test
    public void startReadsTheSavedGameBeforeAnythingSaves() {
        GameCanvas view = Host.launch();
        GameCanvas.setPropsNum(0, 7);
        BaseCanvas.save();
        // The save is written on the next frame; the second launch must then read 7 back.
        Host.frame(view);
        GameCanvas.setPropsNum(0, 0);
        view = Host.launch();
        Host.frame(view);
        // State 3 is entered only after the new launch's first frame has read the save.
        GameCanvas.setState((byte) 3);
        Host.frame(view);
        assertEquals(7, GameCanvas.getPropsNum()[0]);
    }

    @Test
    public void logoScreensHandOverToTheLoadingScreen() {
        GameCanvas view = Host.launch();
        GameCanvas.setState(garvilix.list.StateList.ST_LOGLT);
        assertEquals(LogLT.class, Host.topMenu(view).getClass());
        // Up to 200 frames for the logo's run time to pass and state 1 to be reached.
        for (int i = 0; i < 200 && GameCanvas.baseState.getState() != 1; i++) {
            Host.frame(view);
        }
        assertEquals(1, GameCanvas.baseState.getState());
    }

    /** Restart overwrites the saved game: Play saves level 0 before it loads. */
    @Test
    public void restartStartsAtLevelZeroOverTheSavedGame() {
        GameCanvas view = Host.launch();
        Sms.getSmsSuccess()[0] = true;
        GameCanvas.setLevel(5);
        GameCanvas.setModeSave(true);
        BaseCanvas.save();
        Host.frame(view);
        // Message 6 opens a dialog whose positive button starts a new game.
        InfoTool.handler.sendEmptyMessage(6);
        Host.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        Host.frame(view);
        assertEquals(4, GameCanvas.baseState.getState());
        assertEquals(0, GameCanvas.getLevel());
    }

    /** The next day's reward waits for a pick, also when the app was started again in the same process. */
    @Test
    public void nextDaysRewardWaitsForAPickAndTheClaimAddsProps() {
        // Two passes; the second launches again in the same process, where statics from the first
        // remain.
        for (int day = 0; day < 2; day++) {
            GameCanvas view = Host.launch();
            Host.frame(view);
            LogReward.toState();
            // saveDay one behind curDay makes the reward due again for the second toState.
            LogReward.saveDay = LogReward.curDay - 1;
            GameCanvas.setState(LogReward.toState());
            for (int i = 0; i < 300; i++) {
                Host.frame(view);
            }
            assertEquals(12, GameCanvas.baseState.getState());
            int props = Arrays.stream(GameCanvas.getPropsNum()).sum();
            Host.tap(view, 240, 405); // the middle crate
            // Up to 1000 frames for the picked crate to set is_lingqu before the claim.
            for (int i = 0; i < 1000 && !LogReward.is_lingqu; i++) {
                Host.frame(view);
            }
            Host.tap(view, 240, 795); // claim
            assertTrue(Arrays.stream(GameCanvas.getPropsNum()).sum() > props);
        }
    }
}
