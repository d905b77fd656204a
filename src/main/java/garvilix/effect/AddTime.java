/*
 * Animates a time-bonus icon. It drops to y = 210 with growing speed, does one squash pop, then a
 * fading wobble, and stops at step 3 with both scales back at 1.0. Scale is the horizontal factor
 * and scale2 the vertical one. setMatrix applies them about the icon's bottom centre, and getStep
 * lets callers see when the sequence has ended.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;

// 概要：时间增加效果
public class AddTime extends EditEffect {
    private short[] indexes = new short[2]; //索引
    private boolean[] flags = new boolean[1]; //标记
    private byte step; //步骤指针
    private final float DY = 210.0f;
    private short width = 63, height = 62; //时间图片宽高

    public AddTime(float x, float y) {
        super(x, y);
        for (int i = 0; i < indexes.length; i++) indexes[i] = 0;
        setScale(1.0f);
        setScale2(1.0f);
    }
    public void run() {
        super.run();
        if (step == 0) { //移动到固定位置
            if (y < DY) {
                // The displacement grows by 5 each frame (50, 55, 60 and so on), and the position
                // is clamped to DY once it reaches it.
                setTempDisplacement(0.0f, 50 + indexes[0]);
                indexes[0] += 5;
                if (getTempPosition()[1] >= DY) {
                    setTempPosition(getTempPosition()[0], DY);
                    step++;
                    indexes[0] = 0; flags[0] = false;
                }
            }
        } else if (step == 1) { //效果
            if (!flags[0]) {
                // Over six frames (case 5 adds nothing) x grows by 1.0 to 2.0 and y shrinks by 0.5
                // to 0.5, a flattened pop. The clamps stop float sums from passing those limits.
                switch (indexes[0]) {
                    case 0: setScale2(getScale2() - 0.35f); setScale(getScale() + 0.7f); break;
                    case 1: setScale2(getScale2() - 0.08f); setScale(getScale() + 0.16f); break;
                    case 2: setScale2(getScale2() - 0.04f); setScale(getScale() + 0.08f); break;
                    case 3: setScale2(getScale2() - 0.02f); setScale(getScale() + 0.04f); break;
                    case 4: setScale2(getScale2() - 0.01f); setScale(getScale() + 0.02f); break;
                }
                if (getScale2() < 0.5f) setScale2(0.5f);
                if (getScale() > 2.0f) setScale(2.0f);
                if (++indexes[0] > 5) {
                    indexes[0] = 0; flags[0] = !flags[0];
                }
            } else {
                // The return half adds 0.5 back to y and takes 1.0 off x, restoring both to 1.0.
                // It then starts the wobble with a 6-frame timer in indexes[1].
                switch (indexes[0]) {
                    case 0: setScale2(getScale2() + 0.075f); setScale(getScale() - 0.15f); break;
                    case 1: setScale2(getScale2() + 0.075f); setScale(getScale() - 0.15f); break;
                    case 2: setScale2(getScale2() + 0.1f); setScale(getScale() - 0.2f); break;
                    case 3: setScale2(getScale2() + 0.1f); setScale(getScale() - 0.2f); break;
                    case 4: setScale2(getScale2() + 0.15f); setScale(getScale() - 0.3f); break;
                }
                if (getScale2() > 1.0f) setScale2(1.0f);
                if (getScale() < 1.0f) setScale(1.0f);
                if (++indexes[0] > 5) {
                    indexes[0] = 0; indexes[1] = 6; //第二个索引为计时器
                    step++;
                    flags[0] = false;
                }
            }
        } else if (step == 2) { //抖动
            // Y grows first in each cycle while x shrinks, then they reverse; cycle 0 moves y by
            // 0.3 and x by 0.15, cycle 3 only by 0.1 and 0.05, four cycles of 12 frames in all.
            if (!flags[0]) {
                setScale2(getScale2() + (0.3f - 0.2f * indexes[0] / 3.0f) / 6.0f); //放大渐变
                setScale(getScale() - (0.15f - 0.1f * indexes[0] / 3.0f) / 6.0f); //缩小渐变
                if (--indexes[1] <= 0) {
                    indexes[1] = 6; flags[0] = !flags[0];
                }
            } else {
                setScale2(getScale2() - (0.3f - 0.2f * indexes[0] / 3.0f) / 6.0f);
                setScale(getScale() + (0.15f - 0.1f * indexes[0] / 3.0f) / 6.0f);
                if (--indexes[1] <= 0) {
                    indexes[1] = 6; flags[0] = !flags[0];
                    indexes[0]++;
                }
            }
            if (indexes[0] > 3) {
                step++;
                setScale(1.0f);
                setScale2(1.0f);
            }
        }
    }
    public void setMatrix(float x, float y) {
        // Translates so the 63 × 62 image is centred on (x, y) using integer halves of 31, and
        // mirrors it horizontally when getCurrentDir() is 0. It then scales about the bottom
        // centre, so the squash keeps the base in place.
        getMatrix().setTranslate((x - width / 2) / GlobalConstant.isAnotherScaleMode(0),
                                 (y - height / 2) / GlobalConstant.isAnotherScaleMode(1));
        getMatrix().postScale((getCurrentDir() == 0 ? -1.0f : 1.0f), 1.0f,
                               x / GlobalConstant.isAnotherScaleMode(0),
                               y / GlobalConstant.isAnotherScaleMode(1));
        getMatrix().postScale(getScale(), getScale2(), x / GlobalConstant.isAnotherScaleMode(0),
                              (y + height / 2) / GlobalConstant.isAnotherScaleMode(1));
    }
    public void draw(Canvas canvas, float offX, float offY) {
        setMatrix(offX + x, offY + y);
    }
    public byte getStep() {
        return step;
    }
}
