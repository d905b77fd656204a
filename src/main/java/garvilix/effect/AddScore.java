/*
 * Animates a score number flying to a target point. It adds its value to the play total once on
 * arrival, then waits and fades out while its scale eases toward destScale.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.ImageTool;

import garvilix.menu.Play;

// 概要：加分
public class AddScore extends EditEffect {
    private float angle; //运动角度
    private short width, height, spacing; //数字区域
    private int imgIndex; //图片索引
    private int number, speed; //数字、速度
    private float destX, destY; //目标坐标
    private byte anchor; //锚点
    private int alphaIndex, disappearTime; //透明度索引、消失时间
    private int disappearWaitTime; //消失等待时间
    Play play;
    private boolean isAdd;
    private float destScale;

    public AddScore(Play play, int imgIndex, float x, float y, float dx, float dy, int number,
                    int width, int height, int spacing, int speed, int anchor, boolean isAdd, float scale,
                    float destScale, int disappearWaitTime) {
        super(x, y);
        this.play = play;
        this.destX = dx; this.destY = dy;
        this.imgIndex = imgIndex;
        this.width = (short) width; this.height = (short) height;
        this.spacing = (short) spacing;
        this.number = number;
        this.speed = speed;
        this.anchor = (byte) anchor;
        this.isAdd = isAdd;
        this.destScale = destScale;
        this.disappearWaitTime = disappearWaitTime;
        setScale(scale);
        getPaint().setAlpha(255);
    }
    public void run() {
        super.run();
        // The heading is recomputed every frame, so the number keeps steering toward the target at
        // the fixed speed.
        angle = AlgorithmTool.checkPosition_circleToCircle(x, y, destX, destY);
        x += speed * AlgorithmTool.sin(angle);
        y -= speed * AlgorithmTool.cos(angle);
        // Arrival is detected only by y passing above destY, so the path must head upward.
        if (y < destY) {
            x = destX; y = destY;
            // The number is added once, on arrival.
            if (disappearTime == 0 && isAdd) { play.addRunTotalScore(number); isAdd = false; }
            // After disappearWaitTime frames at the target the fade starts. Alpha stays 255 on the
            // first fade frame, then drops 10 per frame (245, 235 and so on) and reaches 0 after
            // 27 frames, while disappearTime grows by 3 per frame.
            if (--disappearWaitTime <= 0) {
                disappearWaitTime = 0;
                disappearTime += 3;
                if (alphaIndex > 0) getPaint().setAlpha(255 - alphaIndex);
                alphaIndex += 10; if (alphaIndex > 255) alphaIndex = 255;
            }
        }
        setPosition(x, y);
        // Steps of 0.03 move the scale toward destScale. Once it gets there it alternates by 0.03
        // around it, since equality also shrinks it.
        if (getScale() < destScale) setScale(getScale() + 0.03f);
        else setScale(getScale() - 0.03f);
    }

    public void draw(Canvas canvas, float offX, float offY) {
        // An image index of -1 hides the number.
        if (imgIndex != -1) ImageTool.drawNumberMatrix(canvas, getPaint(), getMatrix(),
                imgIndex, number, x + offX, y + offY, width, height,
                spacing, anchor, getScale());
    }

    public void setMatrix(float x, float y) {

    }
    public int getDisappearTime() {
        return disappearTime;
    }
    public int getNumber() {
        return number;
    }
}
