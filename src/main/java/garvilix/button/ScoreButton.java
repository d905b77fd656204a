/*
 * Runs one button on the score screen through an idle wait, a horizontal slide-in, a
 * squash-and-stretch wobble, and then touch handling that either replays or leaves. run advances
 * step each frame and shares indexes, flags and scales with draw, which turns the scales and the
 * anchor into a Matrix. checkTouch only arms the choose flag on a completed press. run reads that
 * flag on its next frame and performs the action for the button type. step starts at -1, so
 * nothing moves and touches are refused until setStep(0) is called.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import belsavia.base.BaseState;
import belsavia.expand.button.SimpleButton;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.GameCanvas;
import garvilix.list.AudioList;
import garvilix.list.DataList;
import garvilix.list.StateList;
import garvilix.menu.Score;

// 概要：得分界面页的两个按钮
public class ScoreButton extends SimpleButton {
    /**
     * Press states kept in the BaseState machine; checkTouch compares the current state against
     * them.
     */
    public final byte STATE_UNPRESSED = 0; //一般状态
    public final byte STATE_PRESSED = 1; //选中状态
    /**
     * indexes[0] counts slide frames or wobble cycles, and indexes[1] counts the frames left in
     * the current half-cycle.
     */
    private short[] indexes = new short[2]; //索引
    private boolean[] flags = new boolean[1]; //标记
    /**
     * scales[0] is the horizontal and scales[1] the vertical factor used in draw; 1.0 means
     * unscaled.
     */
    private float[] scales = new float[2]; //放大收缩系数
    private float dx, dy; //目标坐标
    /**
     * Pivot for the scaling in draw; set to the spawn point here and moved to (dx, dy) when the
     * slide ends.
     */
    private float scaleX, scaleY; //动态锚点
    private Score score;
    /**
     * -1 idle, 0 sliding, 1 wobbling, 2 ready; checkTouch refuses every action while it is below
     * 2.
     */
    private byte step; //步骤指针
    private BaseState baseState; //状态机
    private boolean isShake; //是否震动
    private Matrix matrix;

    public ScoreButton(Score score, float x, float y, int width, int height, float dx, float dy, int arrayID,
                         int type, boolean front) {
        super(x, y, width, height);
        this.score = score;
        setStartX(x);
        setStartY(y);

        setArrayID((byte) arrayID);
        setType((byte) type);
        setFront(front);
        setVisible(true);
        setCanTouch(true);
        setLock(false);
        this.dx = dx;
        this.dy = dy;
        baseState = new BaseState() {
            @Override protected void initState(byte index) {}
        };
        setState((byte) 0);
        matrix = new Matrix();
        step = -1;
        for (int i = 0; i < indexes.length; i++) indexes[i] = 0;
        for (int i = 0; i < scales.length; i++) scales[i] = 1.0f;

        scaleX = x;
        scaleY = y;
    }

    public void run() {
        super.run();
        baseState.run();
        if (step == 0) { //移动入场
            indexes[0]++;
            // Only the x result is used, so the slide is horizontal. The distance passed grows 24,
            // 28, 32 as indexes[0] counts frames, so the button speeds up.
            setPosition(AlgorithmTool.pointToPonit(x, y, dx, dy, 20 + 4 * indexes[0])[0], y);
            // The slide ends only once x equals dx exactly; the counters are then reset for the
            // wobble with a 6-frame half-cycle.
            if (x == dx) {
                step++;
                indexes[0] = 0; indexes[1] = 6;
                flags[0] = false;
                scaleX = dx; scaleY = dy;
                AudioTool.setSE(AudioList.SE_SELECT);
            }
        } else if (step == 1) { //缩放抖动
            // Each cycle grows x and shrinks y for 6 frames, then reverses for 6, so both return
            // near 1.0. The amplitude falls with indexes[0]: cycle 0 moves x by 6 × 0.05 = 0.3 and
            // y by 0.15, while cycle 3 moves them only by 0.1 and 0.05.
            if (!flags[0]) {
                scales[0] += (0.3f - 0.2f * indexes[0] / 3.0f) / 6.0f;
                scales[1] -= (0.15f - 0.1f * indexes[0] / 3.0f) / 6.0f;
                if (--indexes[1] <= 0) {
                    indexes[1] = 6; flags[0] = !flags[0];
                }
            } else {
                scales[0] -= (0.3f - 0.2f * indexes[0] / 3.0f) / 6.0f;
                scales[1] += (0.15f - 0.1f * indexes[0] / 3.0f) / 6.0f;
                if (--indexes[1] <= 0) {
                    indexes[1] = 6; flags[0] = !flags[0];
                    indexes[0]++;
                }
            }
            // After four cycles (48 frames) both scales snap to exactly 1.0 to clear float drift,
            // and step 2 lets touches through.
            if (indexes[0] > 3) {
                step++;
                scales[0] = 1.0f; scales[1] = 1.0f;
            }
        }
        // The choose flag armed by checkTouch is read and cleared on the next frame, so a press is
        // handled once.
        if (isChoose()) {
            if (!isShake) { //此进入为一次性
                isShake = !isShake;
                flags[0] = false;
                indexes[0] = 0; indexes[1] = 6; //第二个索引为计时器变量
            }
            setChoose(!isChoose());
        }
        if (isShake) { //产生震动
            // Setting the counter to 3 passes the check below at once, so the shake ends on its
            // first frame and the action runs immediately.
            indexes[0] = 3;
            if (indexes[0] > 2) {
                scales[0] = 1.0f; scales[1] = 1.0f;
                isShake = !isShake;
                // AGAIN restarts play and picks the second play track when the mode is 1. BACK
                // marks the score screen as exiting and selects entry 1, but only if it is not
                // already exiting, so repeat presses change nothing.
                switch (getType()) {
                    case DataList.SCORE_BUTTON_TYPE_AGAIN:
                        GameCanvas.setNewGame(true);
                        GameCanvas.setState(StateList.ST_PLAY);
                        if (GameCanvas.getMode() == 1) {
                            AudioTool.startBGM();
                            AudioTool.setBGM(AudioList.BGM_PLAY2);
                        } else AudioTool.setBGM(AudioList.BGM_PLAY);
                        break;
                    case DataList.SCORE_BUTTON_TYPE_BACK:
                        if (!score.isExit()) {
                            score.setExit(!score.isExit());
                            score.setSelectIndex((byte) 1);
                        }
                        break;
                }
            }
        }
    }

    public void draw(Canvas canvas, float offX, float offY) {
        // Only front buttons are drawn. Positions are shifted by the offsets, and every coordinate
        // is divided by the per-axis factor from isAnotherScaleMode.
        if (isFront()) {
            matrix.setTranslate((x + offX - 96.0f) / GlobalConstant.isAnotherScaleMode(0),
                                (y + offY - 38.0f) / GlobalConstant.isAnotherScaleMode(1));
            matrix.postScale(scales[0], scales[1], (scaleX + offX) / GlobalConstant.isAnotherScaleMode(0),
                             (scaleY + offY) / GlobalConstant.isAnotherScaleMode(1));

            // Each case replaces the matrix built above. The pivot is the anchor, so the wobble
            // centres on the resting position.
            switch (getType()) {
                case DataList.SCORE_BUTTON_TYPE_AGAIN:
                    matrix.setTranslate((x + offX - 41.0f) / GlobalConstant.isAnotherScaleMode(0),
                                        (y + offY - 40.0f) / GlobalConstant.isAnotherScaleMode(1));
                    matrix.postScale(scales[0], scales[1], (offX + scaleX) / GlobalConstant.isAnotherScaleMode(0),
                                     (offY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
                    // AGAIN uses image 91 and BACK uses 92, both with the score screen's paint.
                    ImageTool.drawImage_paintAndMatrix(canvas, 91, score.getPaint(), matrix);
                    break;
                case DataList.SCORE_BUTTON_TYPE_BACK:
                    matrix.setTranslate((x + offX - 41.0f) / GlobalConstant.isAnotherScaleMode(0),
                                        (y + offY - 40.0f) / GlobalConstant.isAnotherScaleMode(1));
                    matrix.postScale(scales[0], scales[1], (offX + scaleX) / GlobalConstant.isAnotherScaleMode(0),
                                     (offY + scaleY) / GlobalConstant.isAnotherScaleMode(1));
                    ImageTool.drawImage_paintAndMatrix(canvas, 92, score.getPaint(), matrix);
                    break;
            }
        } else {
            switch (getType()) {
                case DataList.SCORE_BUTTON_TYPE_AGAIN:
                    break;
            }
        }
    }

    public boolean checkTouch(MotionEvent event) {
        if (isCanTouch() && !isLock() && isFront()) {
            // Raw touch coordinates are multiplied into the game's coordinate space before the hit
            // test against x, y, width and height.
            setTouchX(event.getX() * GlobalConstant.getCrossScale());
            setTouchY(event.getY() * GlobalConstant.getVerticalScale());
            // MOVE tracks the finger, pressing inside and releasing outside, and DOWN only
            // presses. UP inside a pressed button releases it, arms choose and plays the select
            // sound, so dragging out and back before lifting still counts.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (step < 2) return false;
                    if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height, 3)) {
                        if (getState() == STATE_UNPRESSED) setTempState(STATE_PRESSED);
                    } else if (getState() == STATE_PRESSED) setTempState(STATE_UNPRESSED);
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (step < 2) return false;
                    if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height, 3)) {
                        if (getState() == STATE_UNPRESSED) setTempState(STATE_PRESSED);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (step < 2) return false;
                    if (AlgorithmTool.isHit_pointToRectangle(getTouchX(), getTouchY(), x, y, width, height, 3)) {
                        if (getState() == STATE_PRESSED) {
                            setTempState(STATE_UNPRESSED);
                            if (!isChoose()) setChoose(!isChoose());
                            AudioTool.setSE(AudioList.SE_SELECT);
                        }
                    }
                    break;
            }
        }
        // Returns false in every case, so the event is never reported as consumed.
        return false;
    }

    public void setState(byte state) {
        baseState.setState(state);
    }
    protected void setTempState(byte state) {
        baseState.setTempState(state);
    }
    protected byte getState() {
        return baseState.getState();
    }
    /**
     * step reaches 2 once the slide-in and wobble have finished.
     */
    public byte getStep() {
        return step;
    }
    /**
     * Setting 0 starts the slide-in; any value below 2 keeps touches refused.
     */
    public void setStep(byte step) {
        this.step = step;
    }
}
