/*
 * Shows a rating banner whose type picks its size and image. It starts at three times its size and
 * transparent, then scales by 0.3 per frame toward destScale while fading in. It holds for
 * getFramesPerSecond(1000) frames and then fades out, and getAlphaIndex reports the current alpha
 * so callers can tell when it has faded.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

// 概要：评价效果
public class Appraise extends EditEffect {
    public static final byte TYPE_GOOD = 0;
    public static final byte TYPE_GREAT = 1;
    public static final byte TYPE_PERFECT = 2;
    public static final byte TYPE_PERFECT1 = 3;
    public static final byte TYPE_PERFECT2 = 4;
    private byte type; //评价类型
    private int alphaIndex; //透明度索引
    private float destScale; //目标缩放尺度
    private short width, height; //效果图片宽高
    private int disappearTime; //消失时间

    public Appraise(byte type, float x, float y, float destScale) {
        super(x, y);
        this.type = type;
        setScale(3.0f);
        this.destScale = destScale;
        alphaIndex = 0;
        getPaint().setAlpha(alphaIndex);
        disappearTime = 0;
        // The sizes centre the image in setMatrix; a type outside these five leaves both at 0.
        switch (type) {
            case TYPE_GOOD: width = 232; height = 85; break;
            case TYPE_GREAT: width = 247; height = 83; break;
            case TYPE_PERFECT: width = 255; height = 103; break;
            case TYPE_PERFECT1: width = 322; height = 68; break;
            case TYPE_PERFECT2: width = 323; height = 69; break;
        }
    }
    public void run() {
        super.run();
        // With destScale 1.0 the scale runs 3.0, 2.7 … 1.2 and is clamped on the seventh frame,
        // when alpha jumps to 255. Before that alpha rises 34 per frame, because the int compound
        // assignment truncates the fraction.
        if (getScale() < destScale) {
            setScale(getScale() + 0.3f); //小->大
            if (getScale() > destScale) {
                setScale(destScale);
                alphaIndex = 255;
            }
            if (alphaIndex < 255) {
                alphaIndex += 34.772728f;
                if (alphaIndex > 255) alphaIndex = 255;
            }
        } else if (getScale() > destScale) {
            setScale(getScale() - 0.3f); //大->小
            if (getScale() < destScale) {
                setScale(destScale);
                alphaIndex = 255;
            }
            if (alphaIndex < 255) {
                alphaIndex += 34.772728f;
                if (alphaIndex > 255) alphaIndex = 255;
            }
        } else {
            // Once the banner is at rest, after getFramesPerSecond(1000) frames alpha falls each
            // frame by 255 divided by that count, stopping at 0.
            if (++disappearTime > GlobalConstant.getFramesPerSecond(1000)) {
                alphaIndex -= 255 / GlobalConstant.getFramesPerSecond(1000);
                if (alphaIndex < 0) alphaIndex = 0;
            }
        }
        if (alphaIndex >= 0 && alphaIndex <= 255) getPaint().setAlpha(alphaIndex);
    }
    public void setMatrix(float x, float y) {
        getMatrix().setTranslate((x - width / 2) / GlobalConstant.isAnotherScaleMode(0),
                (y - height / 2) / GlobalConstant.isAnotherScaleMode(1));
        getMatrix().postScale((getCurrentDir() == 0 ? -1.0f : 1.0f), 1.0f,
                x / GlobalConstant.isAnotherScaleMode(0),
                y / GlobalConstant.isAnotherScaleMode(1));
        // Uniform scale about the centre, applied after the mirroring when getCurrentDir() is 0.
        getMatrix().postScale(getScale(), getScale(), x / GlobalConstant.isAnotherScaleMode(0),
                              y / GlobalConstant.isAnotherScaleMode(1));
    }
    public void draw(Canvas canvas, float offX, float offY) {
        setMatrix(offX + x, offY + y);
        if (type == Appraise.TYPE_PERFECT1) {
            ImageTool.drawImage_paintAndMatrix(canvas, 375, getPaint(), getMatrix());
        } else if (type == Appraise.TYPE_PERFECT2) {
            ImageTool.drawImage_paintAndMatrix(canvas, 376, getPaint(), getMatrix());
        } else {
            // GOOD, GREAT and PERFECT use images 27, 28 and 29; the two extra perfect types have
            // their own images.
            ImageTool.drawImage_paintAndMatrix(canvas, 27 + type, getPaint(), getMatrix());
        }
    }

    public int getAlphaIndex() {
        return alphaIndex;
    }
    public float getDestScale() {
        return destScale;
    }
}
