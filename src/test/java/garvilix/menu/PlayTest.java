package garvilix.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.base.Host;
import belsavia.sms.Sms;
import belsavia.tools.ImageTool;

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

/**
 * The play screen: its board, tips and pause menu, and the end of a level lost below its target,
 * which offers a paid revive; refused, the game ends; paid, the level restarts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadows throw on images drawn past the edge
public class PlayTest {
    private static final String INFO_12 = "真可惜！再考虑下吧\n错过一次后悔一年哦";
    private GameCanvas view;
    private Play play;

    @After
    public void restoreBilling() {
        PaidBilling.uninstall();
    }

    @Test
    public void classicAndStepGamesShowEveryStar() throws Exception {
        for (boolean stepMode : new boolean[] {false, true}) {
            start(stepMode, false);
            rows();
            until(() -> play.getBaseState().getState() == 1, 3000);
            Bitmap frame = Host.draw(view);
            for (int i = 0; i < Play.SIZE; i++) {
                for (int j = 0; j < Play.SIZE; j++) {
                    Bitmap star = ImageTool.getBitmap()[2 * (play.drawStar[i][j] - 1)];
                    assertEquals("cell " + i + "," + j, star.getPixel(24, 24), frame.getPixel(24 + 48 * j, 298 + 48 * i));
                }
            }
        }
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
        settle();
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

    @Test
    public void stepGameLeftThroughThePauseMenuContinuesWithItsStepCount() throws Exception {
        start(true, false);
        rows(); // each tap pair clears a row
        for (int move = 0; move < 3; move++) {
            settle();
            Host.tap(view, play.drawPos[9][0][0], play.drawPos[9][0][1]);
            Host.tap(view, play.drawPos[9][0][0], play.drawPos[9][0][1]);
        }
        settle();
        assertEquals(3, Play.bs_num);
        until(() -> Play.isMid, 500);
        Host.tap(view, 468, 46); // pause
        until(() -> GameCanvas.baseState.getState() == 5, 50);
        for (int i = 0; i < 100; i++) {
            step(); // the buttons slide in
        }
        Host.tap(view, 240, 650); // back to the main menu
        step();
        Host.tap(view, 140, 400); // confirmed
        until(() -> GameCanvas.baseState.getState() == 3, 50);
        step(); // saves
        for (int launch = 0; launch < 2; launch++) {
            MainMenu menu = (MainMenu) Host.topMenu(view);
            until(() -> !menu.isIn(), 500); // the menu has come in
            menu.setSelectIndex((byte) 9); // continue the step game
            menu.setExit(true);
            until(() -> GameCanvas.baseState.getState() == 4, 500);
            play = (Play) Host.topMenu(view);
            step();
            assertEquals(3, Play.bs_num);
            GameCanvas.setBsNum(0);
            view = Host.launch();
            Host.frame(view);
            GameCanvas.setState((byte) 3);
        }
    }

    @Test
    public void pauseMenuSoundButtonTogglesAcrossItsIcon() throws Exception {
        start(false, false);
        GameCanvas.setState((byte) 5);
        for (int i = 0; i < 100; i++) {
            step(); // the buttons slide in
        }
        for (float x : new float[] {65, 35}) { // the icon's right part, then its centre
            float volume = BaseCanvas.getBGMVolume();
            Host.tap(view, x, 754);
            step();
            assertEquals(1 - volume, BaseCanvas.getBGMVolume(), 0);
        }
    }

    /** PlayTip.choose, set for a gift tip, no longer turns a later tip's tap into a state switch. */
    @Test
    public void aTipTappedAtItsMiddleIsOnlyDismissedAfterAGameOverOrTheMainMenuGift() throws Exception {
        start(true, false);
        Play.bs_num = Play.BSNUM; // out of steps
        until(() -> GameCanvas.baseState.getState() == 8, 3000); // a lost step game: choose 3
        dismissTheFirstTeachingTipAtItsMiddle();
        GameCanvas.setState((byte) 3);
        until(() -> !Host.topMenu(view).isIn(), 500); // the menu has come in
        Host.tap(view, 410, 780); // gift: choose 1, and its tip opens the free gift
        until(() -> GameCanvas.baseState.getState() == 9, 50);
        dismissTheFirstTeachingTipAtItsMiddle();
    }

    private void dismissTheFirstTeachingTipAtItsMiddle() throws Exception {
        start(false, false);
        rows();
        PlayTip.FirstBoolean[0] = false;
        untilTipTakesTaps();
        Host.tap(view, 240, 540);
        step();
        assertEquals(4, GameCanvas.baseState.getState());
        assertSame(play, Host.topMenu(view));
    }

    @Test
    public void freezeTakenFromItsTipHoldsTheVolcanoCountdown() throws Exception {
        start((byte) 1, false, false, 0, -1);
        GameCanvas.setPropsNum(5, 1);
        until(() -> Play.is_daoJiS, 20000);
        PlayTip.FirstBoolean[5] = false;
        untilTipTakesTaps();
        Host.tap(view, 430, 230);
        step();
        step();
        assertEquals(4, GameCanvas.baseState.getState());
        assertFalse(Play.is_daoJiS);
    }

    @Test
    public void bombTakenFromItsTipClearsOnlyItsRowAndColumn() throws Exception {
        start((byte) 1, false, false, 0, -1);
        GameCanvas.setPropsNum(4, 1);
        PlayTip.FirstBoolean[4] = false;
        untilTipTakesTaps();
        Host.tap(view, 330, 230);
        settle();
        play.runStar[9][5] = play.drawStar[9][5] = 3;
        play.runStar[8][5] = play.drawStar[8][5] = 3;
        play.runStar[8][6] = play.drawStar[8][6] = 3; // the group reaches outside the bomb's cross
        Host.touch(view, MotionEvent.ACTION_DOWN, play.drawPos[9][5][0], play.drawPos[9][5][1]);
        Host.frame(view);
        for (int k = 0; k < Play.SIZE; k++) {
            assertEquals(0, play.drawStar[9][k]);
            assertEquals(0, play.drawStar[k][5]);
        }
        assertEquals(3, play.drawStar[8][6]);
    }

    /** Level index 4 opens tip 17 over the game, both when it is continued and when it is reached. */
    @Test
    public void fifthLevelTipOpensOverAContinuedGameWhichThenPlaysOnToTheScore() throws Exception {
        start((byte) 0, false, false, 4, 1234);
        assertEquals(10, GameCanvas.baseState.getState());
        assertTrue(Host.topMenu(view) instanceof PlayTip);
        step(); // the tip closes itself as it is drawn
        assertEquals(4, GameCanvas.baseState.getState());
        rows();
        until(() -> Play.isMid, 500);
        Host.tap(view, 468, 46); // pause
        until(() -> GameCanvas.baseState.getState() == 5, 50);
        GameCanvas.setState((byte) 4);
        noPairs();
        until(() -> GameCanvas.baseState.getState() == 8, 3000);
        int[] top = {GameCanvas.getMaxScore(), GameCanvas.getMaxScore12(), GameCanvas.getMaxScore13(),
                GameCanvas.getMaxScore14(), GameCanvas.getMaxScore15()};
        assertEquals(1, Arrays.stream(top).filter(score -> score == GameCanvas.getScore()).count());
    }

    @Test
    public void passingLevelIndexThreeOpensTheFifthLevelTip() throws Exception {
        start((byte) 0, false, false, 3, 100000);
        until(() -> GameCanvas.getLevel() == 4, 3000);
        assertEquals(10, GameCanvas.baseState.getLastState()); // opened, and closed as it was drawn
        assertEquals(4, GameCanvas.baseState.getState());
    }

    @Test
    public void aTapThatLeavesReplaceModeSelectsNothing() throws Exception {
        start(false, false);
        rows();
        settle();
        GameCanvas.setPropsNum(2, 1);
        Host.tap(view, 39, 808); // replace with colour 1
        step();
        assertEquals(6, play.getBaseState().getState());
        Host.tap(view, play.drawPos[8][0][0], play.drawPos[8][0][1]); // a star already of colour 1
        assertEquals(1, play.getBaseState().getState());
        assertEquals(0, play.touchNum);
    }

    @Test
    public void shuffleOfALoneStarEnds() throws Exception { // it has no other place to go
        start(false, false);
        for (int i = 0; i < Play.SIZE; i++) {
            Arrays.fill(play.runStar[i], 0);
            Arrays.fill(play.drawStar[i], 0);
        }
        play.runStar[9][0] = play.drawStar[9][0] = 1;
        play.usePropsAllChange2();
        Thread shuffle = new Thread(play::runPropsAllChange2); // its first step picks the places
        shuffle.setDaemon(true);
        shuffle.start();
        shuffle.join(10000);
        assertFalse(shuffle.isAlive());
    }

    /** Stars drop once every clearing group is gone, and packing the board loses none. */
    @Test
    public void starsDropOnlyOnceEveryClearingGroupIsGone() throws Exception {
        start(false, false);
        int[][] board = new int[Play.SIZE][Play.SIZE];
        board[8][1] = 1; // column 0 is empty, column 1 has a gap at its foot
        board[9][2] = 2;
        play.transform3(board);
        assertEquals(1, board[9][0]);
        assertEquals(2, board[9][1]);
        rows();
        play.runStar[9][0] = play.drawStar[9][0] = play.runStar[9][1] = play.drawStar[9][1] = 3;
        settle();
        float y = play.drawPos[7][0][1];
        for (int row : new int[] {9, 8}) { // a pair, then the long row above it
            Host.tap(view, play.drawPos[row][0][0], play.drawPos[row][0][1]);
            Host.tap(view, play.drawPos[row][0][0], play.drawPos[row][0][1]);
        }
        until(() -> play.canClearStarRandoms.isEmpty() || play.drawPos[7][0][1] != y, 100);
        assertTrue(play.canClearStarRandoms.isEmpty()); // the row still clearing held the stars up
    }

    private void start(boolean stepMode, boolean paid) throws Exception {
        start((byte) 0, stepMode, paid, 0, -1);
    }

    /**
     * Launches the game and starts a game of the full version (mode 0 classic or step, mode 1
     * volcano), tips already seen, on a board where no two touching stars share a colour: a new
     * game at level 0, or, with a score of 0 or more, the saved game at the level given.
     */
    private void start(byte mode, boolean stepMode, boolean paid, int level, int savedScore) throws Exception {
        PaidBilling.install(paid);
        view = Host.launch();
        Host.frame(view); // reads the save GameActivity asked for, before the statics are set
        Sms.getSmsSuccess()[0] = true;
        GameCanvas.setMode(mode);
        GameCanvas.setLevel(level);
        GameCanvas.setLevel2(level);
        GameCanvas.setModeSave(savedScore >= 0);
        GameCanvas.setModeSave2(savedScore >= 0);
        GameCanvas.setScore(Math.max(savedScore, 0));
        GameCanvas.setBs_Score(Math.max(savedScore, 0));
        for (int i = 0; i < Play.SIZE; i++) {
            for (int j = 0; j < Play.SIZE; j++) {
                GameCanvas.setSaveStar(i, j, 1 + (i + j) % 2);
                GameCanvas.setSaveStar2(i, j, 1 + (i + j) % 2);
            }
        }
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
        play = (Play) Host.topMenu(view);
        Host.frame(view);
        noPairs();
    }

    /** A board where no two touching stars share a colour. */
    private void noPairs() {
        for (int i = 0; i < Play.SIZE; i++) {
            for (int j = 0; j < Play.SIZE; j++) {
                play.runStar[i][j] = play.drawStar[i][j] = 1 + (i + j) % 2;
            }
        }
    }

    /** Rows of one colour: the game waits for a tap, and a tap pair on the bottom row clears it. */
    private void rows() {
        for (int i = 0; i < Play.SIZE; i++) {
            Arrays.fill(play.runStar[i], 1 + i % 2);
            Arrays.fill(play.drawStar[i], 1 + i % 2);
        }
    }

    /** Steps until a tip is open and its entry animation, during which it ignores taps, is over. */
    private void untilTipTakesTaps() {
        until(() -> Host.topMenu(view) instanceof PlayTip && !Host.topMenu(view).isIn(), 3000);
    }

    /** Steps until no group is clearing, the stars have landed and the game waits for a tap. */
    private void settle() {
        float[] lastY = {0};
        until(() -> {
            boolean landed = play.drawPos[9][0][1] == lastY[0];
            lastY[0] = play.drawPos[9][0][1];
            return landed && play.getBaseState().getState() == 1 && play.tas.isEmpty()
                    && play.canClearStarRandoms.isEmpty() && play.clearStarStep == 0;
        }, 3000);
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
