/*
 * Drives one button of the middle menu. Each frame, run() moves the button from its start point
 * towards (dx, dy), plays the scale animation that step selects, and, once a touch has chosen the
 * button, performs the action for its type. checkTouch turns touch events into the pressed state
 * and the choose flag, so a tap is handled across two calls: the touch marks the button, and the
 * next run() fires the action. The static isBack and isNew flags are shared by every instance;
 * run() raises them, and checkTouch reads them to handle the confirm or cancel tap that follows.
 * draw() paints a fixed image for each type, and only while the button is at the front.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.expand.button.SimpleButton;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;

import garvilix.GameCanvas;
import garvilix.list.AudioList;
import garvilix.list.DataList;
import garvilix.list.StateList;
import garvilix.menu.MidMenu;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;

/**
 * A SimpleButton whose type, a DataList constant, picks its motion, its image and its action;
 * position, touch, lock and choose flags come from the superclass.
 */
public class MidMenuButton extends SimpleButton {
    /**
     * Menu that owns this button; the Continue action closes it through setExit and resets its
     * selection to 0.
     */
    private MidMenu midMenu;
    /**
     * Holds the pressed or unpressed byte; its initState is empty, so it only stores and switches
     * values.
     */
    private BaseState baseState;
    /**
     * Static, so shared by all buttons: the Back action sets it and the cancel tap in checkTouch
     * clears it; while it is true, lifting a finger on the left box returns to the main menu.
     */
    public static boolean isBack;
    /**
     * Static like isBack: the New action sets it; while it is true, the left box starts a new game
     * and the right box clears it.
     */
    public static boolean isNew;
    private boolean isUi, isShake;
    public final byte STATE_UNPRESSED = 0;
    public final byte STATE_PRESSED = 1;
    /**
     * Target position: menu types slide left until x reaches dx, while the music, sound and free
     * types move y towards dy.
     */
    private float dx, dy;
    /**
     * Animation phase: -1 idle, 0 slide-in, 1 squash, 2 wobble, 3 at rest; run() handles only 0, 1
     * and 2.
     */
    private byte step;
    /**
     * usingIndex[0] counts speed, frames or cycles within a phase, and usingIndex[1] counts down
     * the six frames of each wobble half; every phase and the shake share them, so each phase
     * resets them when it ends.
     */
    private short[] usingIndex;
    /**
     * usingBoolean[0] selects which half of a two-part phase is running.
     */
    private boolean[] usingBoolean;
    /**
     * Horizontal and vertical scale factors, 1.0 at rest; the squash drives [0] down to 0.5 and
     * [1] up to 2.0.
     */
    private float[] scaleIndex;
    private float scaleX,scaleY;
    private int slideX, slideX1, slideX2, slideX3, slideX4, slideX5;
    private int slideY;
    private Matrix matrix;
	Paint paint;
    private int uiIndex;

    /**
     * Sets the start point and current position from (x, y) and stores the target (dx, dy).
     * arrayID and type are narrowed to byte, so values above 127 wrap.
     */
    public MidMenuButton(final MidMenu midMenu, float x, float y, int width, int height, float dx, float dy, int arrayID, int type, boolean isFront) {
        super(x, y, width, height);
        this.midMenu = midMenu;
        setStartX(x);
        setStartY(y);
        setArrayID((byte) arrayID);
        setType((byte) type);
        setFront(isFront);
        setVisible(true);
        setCanTouch(true);
        setLock(false);
        this.dx = dx;
        this.dy = dy;
        baseState = new BaseState() {
            @Override
            protected void initState(byte state) {
            }
        };
        setState(STATE_UNPRESSED);
        matrix = new Matrix();

        // -1 matches no case in run(), so the button does not move until a caller uses setStep(0).
        step = -1;
        usingIndex = new short[2];
        for (int a = 0; a < usingIndex.length; a++) {
            usingIndex[a] = 0;
        }
        usingBoolean = new boolean[1];
        scaleIndex = new float[2];
        for (int a = 0; a < scaleIndex.length; a++) {
            scaleIndex[a] = 1.0f;
        }
        scaleX = x;
        scaleY = y;

        slideX = 425;
        slideX1 = 425;
        slideX2 = 425;
        slideX3 = 425;
        slideX4 = 425;
        slideX5 = 425;
        slideY = 0;

        // Because these flags are static, building any button clears a pending Back or New
        // confirmation for all buttons.
        isBack = false;
        isNew = false;
    }

    /**
     * Advances one frame in this order: slide counters, then motion by type, then the shake that
     * fires a chosen button's action.
     */
    @Override
    public void run() {
        super.run();
        baseState.run();
        // slideX drops by 20 a frame from 425 and settles at 155: after 14 frames it is 145, and
        // the next frame sets it to 155. The others start later: slideX1 once slideX reaches 305
        // (frame 6), slideX2 at 245 (frame 9), slideX4 at 185 (frame 12). All of them stop
        // together with slideX.
        if (slideX <= 155) {
            slideX = 155;
        } else {
            slideX -= 20;
            if (slideX <= 321) {
                slideX1 -= 20;
            }
            if (slideX <= 260) {
                slideX2 -= 20;
            }
            if (slideX <= 198) {
                slideX4 -= 20;
            }
        }
        switch (getType()) {
            case DataList.MID_MENU_BUTTON_TYPE_CONTINUE:
            case DataList.MID_MENU_BUTTON_TYPE_NEW:
            case DataList.MID_MENU_BUTTON_TYPE_HELP:
            case DataList.MID_MENU_BUTTON_TYPE_ABOUT:
            case DataList.MID_MENU_BUTTON_TYPE_BACK:
                switch (step) {
                    // Slide-in: the step grows by 5 each frame, so the button moves 50, 55, 60 ...
                    // pixels left; from 300 pixels away it arrives in 5 frames (50+55+60+65+70 =
                    // 300). Any overshoot snaps back to dx.
                    case 0:
                        if (x > dx) {
                            x -= usingIndex[0] + 50;
                            usingIndex[0] += 5;
                            setPosition(x, y);
                            if (x <= dx) {
                                setPosition(dx, y);
                                scaleX = x - 148;
                                usingIndex[0] = 0;
                                usingBoolean[0] = false;
                                // Goes straight to step 3, so the squash and the wobble run only
                                // when setStep selects them.
                                step = 3;
                            }
                        }
                        break;
                    // Squash: over six frames [0] shrinks by 0.35+0.08+0.04+0.02+0.01 = 0.5 and
                    // [1] grows by twice as much, 1.0. At index 5 nothing changes; the counter
                    // then wraps and flips to the second half.
                    case 1:
                        if (!usingBoolean[0]) {
                            switch (usingIndex[0]) {
                                case 0:
                                    scaleIndex[0] -= 0.35f;
                                    scaleIndex[1] += 0.7f;
                                    // The select sound plays on the first squash frame only.
                                    AudioTool.setSE(AudioList.SE_SELECT);
                                    break;
                                case 1:
                                    scaleIndex[0] -= 0.08f;
                                    scaleIndex[1] += 0.16f;
                                    break;
                                case 2:
                                    scaleIndex[0] -= 0.04f;
                                    scaleIndex[1] += 0.08f;
                                    break;
                                case 3:
                                    scaleIndex[0] -= 0.02f;
                                    scaleIndex[1] += 0.04f;
                                    break;
                                case 4:
                                    scaleIndex[0] -= 0.01f;
                                    scaleIndex[1] += 0.02f;
                                    break;
                            }
                            // The clamps stop float rounding from carrying the scales past 0.5 and
                            // 2.0.
                            if (scaleIndex[0] < 0.5f) {
                                scaleIndex[0] = 0.5f;
                            }
                            if (scaleIndex[1] > 2.0f) {
                                scaleIndex[1] = 2.0f;
                            }
                            usingIndex[0]++;
                            if (usingIndex[0] > 5) {
                                usingIndex[0] = 0;
                                usingBoolean[0] = !usingBoolean[0];
                            }
                        } else {
                            // The second half gives back the same amounts over six frames
                            // (0.075+0.075+0.1+0.1+0.15 = 0.5), so both scales return to 1.0.
                            switch (usingIndex[0]) {
                                case 0:
                                    scaleIndex[0] += 0.075f;
                                    scaleIndex[1] -= 0.15f;
                                    break;
                                case 1:
                                    scaleIndex[0] += 0.075f;
                                    scaleIndex[1] -= 0.15f;
                                    break;
                                case 2:
                                    scaleIndex[0] += 0.1f;
                                    scaleIndex[1] -= 0.2f;
                                    break;
                                case 3:
                                    scaleIndex[0] += 0.1f;
                                    scaleIndex[1] -= 0.2f;
                                    break;
                                case 4:
                                    scaleIndex[0] += 0.15f;
                                    scaleIndex[1] -= 0.3f;
                                    break;
                            }
                            if (scaleIndex[0] > 1.0f) {
                                scaleIndex[0] = 1.0f;
                            }
                            if (scaleIndex[1] < 1.0f) {
                                scaleIndex[1] = 1.0f;
                            }
                            usingIndex[0]++;
                            if (usingIndex[0] > 5) {
                                usingIndex[0] = 0;
                                // Prepares the wobble: usingIndex[1] holds 6 frames per half and
                                // usingIndex[0], now 0, counts cycles.
                                usingIndex[1] = 6;
                                step++;
                                scaleX = x;
                                usingBoolean[0] = false;
                            }
                        }
                        break;
                    // Wobble: each half spends six frames moving [0] by (0.3 - n*0.2/3)/6 per
                    // frame, and [1] by half that amount in the opposite direction. Here n is the
                    // cycle count, so the swing of [0] shrinks from 0.3 to 0.233, 0.167 and then
                    // 0.1 as n goes from 0 to 3.
                    case 2:
                        if (!usingBoolean[0]) {
                            scaleIndex[0] = scaleIndex[0] + ((0.3f - usingIndex[0] * 0.2f / 3) / 6);
                            scaleIndex[1] = scaleIndex[1] - ((0.15f - usingIndex[0] * 0.1f / 3) / 6);
                            usingIndex[1] -= 1;
                            if (usingIndex[1] <= 0) {
                                usingIndex[1] = 6;
                                usingBoolean[0] = !usingBoolean[0];
                            }
                        } else {
                            scaleIndex[0] = scaleIndex[0] - ((0.3f - usingIndex[0] * 0.2f / 3) / 6);
                            scaleIndex[1] = scaleIndex[1] + ((0.15f - usingIndex[0] * 0.1f / 3) / 6);
                            usingIndex[1] -= 1;
                            if (usingIndex[1] <= 0) {
                                usingIndex[1] = 6;
                                usingBoolean[0] = !usingBoolean[0];
                                // A cycle is counted only after the return half, so the four
                                // cycles take 4*12 = 48 frames.
                                usingIndex[0]++;
                            }
                        }
                        // After four cycles the scales are set exactly to 1.0, which removes any
                        // float drift, and step moves to 3.
                        if (usingIndex[0] > 3) {
                            step++;
                            scaleIndex[0] = 1.0f;
                            scaleIndex[1] = 1.0f;
                        }
                        break;
                }
                break;
            case DataList.MID_MENU_BUTTON_TYPE_MUSIC:
            case DataList.MID_MENU_BUTTON_TYPE_SOUND:
            case DataList.MID_MENU_BUTTON_TYPE_FREE:
                // These types move vertically only: each frame y becomes the second value that
                // pointToPonit returns for the current and target points with 20, and x stays the
                // same.
                setPosition(x, AlgorithmTool.pointToPonit(x, y, dx, dy, 20)[1]);
                // The test is exact float equality, so it passes only once y lands exactly on dy.
                if (y == dy) {
                    if (step != 3) {
                        step = 3;
                    }
                    // At rest, the free button may start a shake whenever the run time is a
                    // multiple of getFramesPerSecond(3000) times getSleepTime, and then only when
                    // getRandomInt(100) gives a value below 50.
                    if (getType() == DataList.MID_MENU_BUTTON_TYPE_FREE
                            && getRunTime() % (GlobalConstant.getFramesPerSecond(3000) * GlobalConstant.getSleepTime()) == 0) {
                        if (AlgorithmTool.getRandomInt(100) < 50) {
                            if (!isShake) {
                                isShake = !isShake;
                                usingBoolean[0] = false;
                                usingIndex[0] = 0;
                                usingIndex[1] = 6;
                            }
                        }
                    }
                }
                break;
        }
        // A chosen button starts the shake once. The shake resets the same fields the wobble uses,
        // so a wobble that is running is cut short.
        if (isChoose()) {
            if (!isShake) {
                isShake = !isShake;
                usingBoolean[0] = false;
                usingIndex[0] = 0;
                usingIndex[1] = 6;
            }
        }
        if (isShake) {
            // Setting the index to 3 makes the check below true at once, so the shake ends on the
            // frame it starts: the scales go back to 1.0 and, if the button was chosen, its action
            // runs. A shake started by the free button's timer, without a choice, ends with no
            // action.
            usingIndex[0] = 3;
            if (usingIndex[0] > 2) {
                scaleIndex[0] = 1.0f;
                scaleIndex[1] = 1.0f;
                isShake = !isShake;
                if (isChoose()) {
                    // Choose is cleared before the action, so each tap runs the action once.
                    setChoose(!isChoose());
                    switch (getType()) {
                        case DataList.MID_MENU_BUTTON_TYPE_CONTINUE:
                            // Sets exit only if the menu is not already exiting, then resumes the
                            // play music that matches the current mode.
                            if (!midMenu.isExit()) {
                                midMenu.setExit(!midMenu.isExit());
                                midMenu.setSelectIndex((byte) 0);
                            }
                            if (GameCanvas.getMode() == 1) {
                                AudioTool.setBGM(AudioList.BGM_PLAY2);
                            } else {
                                AudioTool.setBGM(AudioList.BGM_PLAY);
                            }
                            break;
                        case DataList.MID_MENU_BUTTON_TYPE_NEW:
                            // New and Back only raise static flags; checkTouch reads the confirm
                            // or cancel tap that follows.
                            isNew = true;
                            break;
                        case DataList.MID_MENU_BUTTON_TYPE_HELP:
                            LogTool.logD("ST_HELP");
                            GameCanvas.setState(StateList.ST_HELP);
                            break;
                        case DataList.MID_MENU_BUTTON_TYPE_ABOUT:
                            LogTool.logD("ST_ABOUT");
                            GameCanvas.setState(StateList.ST_ABOUT);
                            break;
                        case DataList.MID_MENU_BUTTON_TYPE_BACK:
                            isBack = true;
                            break;
                        case DataList.MID_MENU_BUTTON_TYPE_MUSIC:
                            // The two volumes toggle separately between 0 and 1, so they are not
                            // kept in step: with music off and sounds on, one press gives music on
                            // and sounds off.
                            if (BaseCanvas.getBGMVolume() != 0.0f) {
                                BaseCanvas.setBGMVolume(0.0f);
                            } else {
                                BaseCanvas.setBGMVolume(1.0f);
                            }
                            if (BaseCanvas.getSEVolume() != 0.0f) {
                                BaseCanvas.setSEVolume(0.0f);
                            } else {
                                BaseCanvas.setSEVolume(1.0f);
                            }
                            break;
                        case DataList.MID_MENU_BUTTON_TYPE_SOUND:
                            if (BaseCanvas.getSEVolume() != 0.0f) {
                                BaseCanvas.setSEVolume(0.0f);
                            } else {
                                BaseCanvas.setSEVolume(1.0f);
                            }
                            break;
                        case DataList.MID_MENU_BUTTON_TYPE_FREE:
                            // If the first entry of getSmsSuccess is set, the game switches to the
                            // play tip with TIP_DALIBAO2 and choice 2; otherwise it sends message
                            // 13 to the InfoTool handler.
                            if (Sms.getSmsSuccess()[0]) {
                                GameCanvas.baseState.setState(StateList.ST_PLAY_TIP);
                                PlayTip.setTipIndex(PlayTip.TIP_DALIBAO2);
                                PlayTip.choose = 2;
                            } else {
                                InfoTool.info.sendEmptyMessage(13);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Paints only while the button is at the front, using a fixed image ID and position for each
     * type. About and Sound have no image, and the back layer draws nothing. The positions are
     * fixed screen coordinates and do not depend on x, y, offX or offY.
     */
    @Override
    public void draw(Canvas canvas, float offX, float offY) {
        if (isFront()) {
            switch (getType()) {
                case DataList.MID_MENU_BUTTON_TYPE_CONTINUE:
                    ImageTool.drawImage(canvas, 290, AlgorithmTool.getScreenWidth() / 2, 500.0f, (byte) 3);
                    break;
                case DataList.MID_MENU_BUTTON_TYPE_NEW:
                    ImageTool.drawImage(canvas, 291, AlgorithmTool.getScreenWidth() / 2, 350.0f, (byte) 3);
                    break;
                case DataList.MID_MENU_BUTTON_TYPE_HELP:
                    ImageTool.drawImage(canvas, 140, AlgorithmTool.getScreenWidth() - 30 - 415,
                            AlgorithmTool.getScreenHeight() - 30, (byte) 3);
                    break;
                case DataList.MID_MENU_BUTTON_TYPE_BACK:
                    ImageTool.drawImage(canvas, 292, AlgorithmTool.getScreenWidth() / 2, 650.0f, (byte) 3);
                    break;
                case DataList.MID_MENU_BUTTON_TYPE_MUSIC:
                    // The music image changes with the music volume: one ID when the volume is 0,
                    // another otherwise.
                    ImageTool.drawImage(canvas, BaseCanvas.getBGMVolume() == 0.0f ? 109 : 110,
                            AlgorithmTool.getScreenWidth() - 30 - 415, AlgorithmTool.getScreenHeight() - 30 - 70,
                            (byte) 3);
                    break;
                case DataList.MID_MENU_BUTTON_TYPE_FREE:
                    ImageTool.drawImage(canvas, 278, AlgorithmTool.getScreenWidth() / 2, 200.0f,
                            (byte) 3);
                    break;
            }
        } else {
            switch (getType()) {
                case DataList.MID_MENU_BUTTON_TYPE_CONTINUE:
                case DataList.MID_MENU_BUTTON_TYPE_NEW:
                case DataList.MID_MENU_BUTTON_TYPE_HELP:
                case DataList.MID_MENU_BUTTON_TYPE_ABOUT:
                case DataList.MID_MENU_BUTTON_TYPE_BACK:
                    break;
            }
        }
    }

    /**
     * Handles touches only while the button is touchable, unlocked and at the front. Raw event
     * coordinates are multiplied by the cross and vertical scale before the hit tests against the
     * button rectangle. The result is always false.
     */
    @Override
    public boolean checkTouch(MotionEvent event) {
        if (isCanTouch() && !isLock()) {
            if (isFront()) {
                setTouchX(event.getX() * GlobalConstant.getCrossScale());
                setTouchY(event.getY() * GlobalConstant.getVerticalScale());
                switch (event.getAction()) {
                    // A touch going down inside the rectangle requests the pressed state; press
                    // changes go through setTempState, not setState.
                    case MotionEvent.ACTION_DOWN:
                        if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height,
                                3)) {
                            if (getState() == STATE_UNPRESSED) {
                                setTempState(STATE_PRESSED);
                            }
                        }
                        break;
                    // Moving outside the rectangle while pressed drops back to unpressed, so
                    // sliding off cancels the tap.
                    case MotionEvent.ACTION_MOVE:
                        if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height,
                                3)) {
                            if (getState() == STATE_UNPRESSED) {
                                setTempState(STATE_PRESSED);
                            }
                        } else {
                            if (getState() == STATE_PRESSED) {
                                setTempState(STATE_UNPRESSED);
                            }
                        }
                        break;
                    // A tap counts only if the finger lifts inside the rectangle while the button
                    // is pressed. It sets choose and plays the select sound, and run() carries out
                    // the action on its next frame.
                    case MotionEvent.ACTION_UP:
                        if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height,
                                3)) {
                            if (getState() == STATE_PRESSED) {
                                setTempState(STATE_UNPRESSED);
                                if (!isChoose()) {
                                    setChoose(!isChoose());
                                }
                                AudioTool.setSE(AudioList.SE_SELECT);
                            }
                        }
                        // isBack is set in run(), not here, so the up-touch that chose Back does
                        // not also confirm; the next tap does. Because the flag is static, this
                        // check runs in any front, touchable button that receives the event.
                        if (isBack) {
                            // The left box is 117 by 67, placed 100 left of the screen centre at y
                            // 400. It returns to the main menu with menu music, marks a mode save
                            // when mode is 0 and VERSION is above 0 (the variant depends on
                            // Play.is_bs), then saves.
                            if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), AlgorithmTool.getScreenWidth() / 2 - 100, 400.0f, 117, 67, 3)) {
                                GameCanvas.setState(StateList.ST_MAIN_MENU);
                                AudioTool.setBGM(AudioList.BGM_MENU);
                                if (GameCanvas.getMode() == 0 && GlobalConstant.VERSION > 0) {
                                    if (Play.is_bs) {
                                        GameCanvas.setModeSave2(true);
                                    } else {
                                        GameCanvas.setModeSave(true);
                                    }
                                }
                                BaseCanvas.save();
                            }
                            // The right box, 100 right of the centre, cancels by clearing the
                            // flag.
                            if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
                                    AlgorithmTool.getScreenWidth() / 2 + 100,
                                    400.0f, 117, 67, 3)) {
                                isBack = false;
                            }
                        }
                        // The same two boxes serve the new-game prompt: the left one starts play
                        // with setNewGame(true), and the right one clears isNew.
                        if (isNew) {
                            if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
                                    AlgorithmTool.getScreenWidth() / 2 - 100, 400.0f, 117, 67, 3)) {
                                GameCanvas.setNewGame(true);
                                LogTool.logD("ST_PLAY");
                                GameCanvas.setState(StateList.ST_PLAY);
                            }
                            if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(),
                                    AlgorithmTool.getScreenWidth() / 2 + 100,
                                    400.0f, 117, 67, 3)) {
                                isNew = false;
                            }
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Sets the state directly, unlike the touch handler, which requests changes through
     * setTempState.
     */
    public void setState(byte state) {
        baseState.setState(state);
    }

    protected void setTempState(byte tempState) {
        baseState.setTempState(tempState);
    }

    protected byte getState() {
        return baseState.getState();
    }

    public byte getStep() {
        return step;
    }

    /**
     * A caller starts the slide-in with setStep(0), or runs the squash and then the wobble with
     * setStep(1).
     */
    public void setStep(byte step) {
        this.step = step;
    }
}
