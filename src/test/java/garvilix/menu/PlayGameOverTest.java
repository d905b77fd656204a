package garvilix.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belsavia.base.BaseCanvas;
import belsavia.base.Host;
import belsavia.sms.Sms;

import garvilix.GameCanvas;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.PaidBilling;

/** A level lost below its target offers a paid revive; refused, the game ends; paid, the level restarts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadows throw on images drawn past the edge
public class PlayGameOverTest {
    private static final String INFO_12 = "真可惜！再考虑下吧\n错过一次后悔一年哦";
    private GameCanvas view;
    private Play play;

    @After
    public void restoreBilling() {
        PaidBilling.uninstall();
    }

    @Test
    public void classicGameOutOfMovesBelowTargetIsRefusedReviveAndScores() throws Exception {
        start(false, false);
        until(() -> Play.is_fuhuo, 3000);
        assertTrue(Play.is_first);
        assertEquals(GameCanvas.smsMessage[1], PaidBilling.lastPayCode);
        assertEquals(INFO_12, ShadowToast.getTextOfLatestToast());
        until(() -> GameCanvas.baseState.getState() == 8, 100);
    }

    @Test
    public void stepGameOutOfStepsBelowTargetIsRefusedReviveAndScores() throws Exception {
        start(true, false);
        play.runStar[9][0] = play.drawStar[9][0] = play.runStar[9][1] = play.drawStar[9][1] = 3;
        Play.bs_num = Play.BSNUM - 1;
        float[] lastY = {0};
        until(() -> {
            boolean landed = play.drawPos[9][0][1] == lastY[0];
            lastY[0] = play.drawPos[9][0][1];
            return landed && play.getBaseState().getState() == 1;
        }, 3000);
        float x = play.drawPos[9][0][0];
        float y = play.drawPos[9][0][1];
        Host.tap(view, x, y); // selects the only pair
        Host.tap(view, x, y); // clears it: the last step
        assertEquals(Play.BSNUM, Play.bs_num);
        until(() -> Play.is_fuhuo2, 3000);
        assertTrue(Play.is_first2);
        assertEquals(GameCanvas.smsMessage[11], PaidBilling.lastPayCode);
        assertEquals(INFO_12, ShadowToast.getTextOfLatestToast());
        until(() -> GameCanvas.baseState.getState() == 8, 100);
    }

    @Test
    public void paidClassicReviveRestartsTheLevel() throws Exception {
        start(false, true);
        until(() -> Play.fuhuo_cz, 3000);
        assertFalse(Play.is_fuhuo);
        assertEquals(0, stars()); // the ending cleared what was left
        step();
        assertFalse(Play.fuhuo_cz);
        assertEquals(100, stars());
        assertEquals(0, play.getBaseState().getState()); // the level's opening again
        for (int i = 0; i < 50; i++) {
            step();
        }
        assertEquals(4, GameCanvas.baseState.getState());
    }

    /**
     * Launches the game and starts a classic or step game of the full version at level 0, tips
     * already seen, on a board where no two touching stars share a colour.
     */
    private void start(boolean stepMode, boolean paid) throws Exception {
        PaidBilling.install(paid);
        view = Host.launch();
        Host.frame(view); // reads the save GameActivity asked for, before the statics are set
        Sms.getSmsSuccess()[0] = true;
        GameCanvas.setMode((byte) 0);
        GameCanvas.setLevel(0);
        GameCanvas.setLevel2(0);
        GameCanvas.setModeSave(false);
        GameCanvas.setModeSave2(false);
        GameCanvas.setNewGame(false);
        Arrays.fill(PlayTip.FirstBoolean, true);
        for (int i = 0; i < 24; i++) {
            GameCanvas.setPlayTip(i, false);
        }
        Play.is_bs = stepMode;
        Play.star_H = 0;
        Play.is_fuhuo = Play.is_first = Play.fuhuo_cz = false;
        Play.is_fuhuo2 = Play.is_first2 = Play.fuhuo_cz2 = false;
        BaseCanvas.save();
        Host.frame(view); // the save that Play's constructor reloads
        GameCanvas.setState((byte) 4);
        Host.frame(view);
        play = (Play) Host.topMenu(view);
        for (int i = 0; i < Play.SIZE; i++) {
            for (int j = 0; j < Play.SIZE; j++) {
                play.runStar[i][j] = play.drawStar[i][j] = 1 + (i + j) % 2;
            }
        }
    }

    /** One frame as the game loop runs it: logic, main looper, drawing. */
    private void step() {
        Host.frame(view);
        Host.draw(view);
    }

    private void until(BooleanSupplier condition, int frames) {
        for (int n = 0; !condition.getAsBoolean(); n++) {
            assertTrue("not reached in " + frames + " frames, state " + GameCanvas.baseState.getState(),
                    n < frames);
            step();
        }
    }

    private int stars() {
        int count = 0;
        for (int[] row : play.drawStar) {
            for (int star : row) {
                count += star != 0 ? 1 : 0;
            }
        }
        return count;
    }
}
