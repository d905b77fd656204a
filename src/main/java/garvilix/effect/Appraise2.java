/*
 * Animates a rating popup image through three stages driven by run(), one call per frame. In stage
 * 0 it fades in while its scale overshoots and then settles back. In stage 1 it wobbles by
 * stretching one axis while squashing the other. In stage 2 it fades out. run() keeps alpha in the
 * shared paint and scale in the two scale values. draw() then rebuilds the matrix from those
 * values and picks the image by type, so run() must have been called for the state to change
 * between draws.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

/**
 * 类说明：
 *   “胜利”效果类
 *
 *
 */
public class Appraise2 extends EditEffect {

      // 效果类型
        public static final byte TYPE_GOOD     = 0;
        public static final byte TYPE_GREAT    = 1;
        public static final byte TYPE_PERFECT  = 2;
        public static final byte TYPE_PERFECT1 = 3;
        public static final byte TYPE_PERFECT2 = 4;
        
        /**
         * Chooses both the frame size set in the constructor and the image index used by draw().
         */
        private byte type;
        /**
         * Stored here and only read back through getDestScale(); the animation itself never uses
         * it.
         */
        private float destScale;
        /**
         * Paint alpha from 0 to 255. It rises in stage 0, is forced to 255 when stage 0 ends, and
         * drains to 0 in stage 2.
         */
        private int alphaIndex;
        /**
         * Stage counter: 0 is the pop-in, 1 is the wobble and 2 is the fade. Nothing advances it
         * past 2, so stage 2 lasts until the caller drops the effect.
         */
        private byte step;
        
        /**
         * Slot 0 counts frames within a pop-in phase, or completed wobble rounds in stage 1. Slot
         * 1 counts down the 3 frames of each half-wobble.
         */
        private short[] usingIndex = new short[2];
        /**
         * Slot 0 selects the direction: growing or shrinking in stage 0, and which axis stretches
         * in stage 1.
         */
        private boolean[] usingBoolean = new boolean[1];
        /**
         * Pixel size of the chosen image, used by setMatrix() to centre it on the position. An
         * unknown type leaves both at 0, so the image's top-left corner sits on the position
         * instead.
         */
        private short width;
        private short height;
    /************************************************************************/

    /**构造方法
     * @param type 效果类型
     * @param x 屏幕x
     * @param y 屏幕y
     * @param destScale 效果图最终缩放值
     */
    public Appraise2(byte type, float x, float y, float destScale){
        super(x, y);
        this.type = type;
        
        // Starts tiny on both axes and fully transparent, so the first frames show the image
        // popping in.
        setScale(0.1f);
        setScale2(0.1f);
        this.destScale = destScale;
        this.alphaIndex = 0;
        getPaint().setAlpha(alphaIndex);
        
        this.step = 0;
        
        switch(this.type){
        case TYPE_GOOD:
            width = 200;
            height = 91;
            break;
        case TYPE_GREAT:
            width = 293;
            height = 119;
            break;
        case TYPE_PERFECT:
            width = 374;
            height = 112;
            break;
        case TYPE_PERFECT1:
            width = 322;
            height = 68;
            break;
        case TYPE_PERFECT2:
            width = 323;
            height = 69;
            break;
        default:
            break;
        }
        
        for(int i = 0; i < usingIndex.length; i++){
            usingIndex[i] = 0;
        }
    }

    /************************************************************************/
    public void run(){
        super.run();
        if(step == 0){
            // Alpha rises by 19 each frame, so after the 13 pop-in frames it reaches 247 before
            // being forced to 255.
            if(alphaIndex < 255){
                alphaIndex += 19;
                if(alphaIndex > 255)
                    alphaIndex = 255;
            }
            if(!usingBoolean[0]){
                // Seven growth frames add 0.8 + 0.3 + 0.1 + 0.05 + 0.02 + 0.02 + 0.01 = 1.3,
                // taking the scale from 0.1 to about 1.4 on both axes.
                switch(usingIndex[0]){
                case 0:
                    setScale(getScale() + 0.8f);
                    setScale2(getScale2() + 0.8f);
                    break;
                case 1:
                    setScale(getScale() + 0.3f);
                    setScale2(getScale2() + 0.3f);
                    break;
                case 2:
                    setScale(getScale() + 0.1f);
                    setScale2(getScale2() + 0.1f);
                    break;
                case 3:
                    setScale(getScale() + 0.05f);
                    setScale2(getScale2() + 0.05f);
                    break;
                case 4:
                    setScale(getScale() + 0.02f);
                    setScale2(getScale2() + 0.02f);
                    break;
                case 5:
                    setScale(getScale() + 0.02f);
                    setScale2(getScale2() + 0.02f);
                    break;
                case 6:
                    setScale(getScale() + 0.01f);
                    setScale2(getScale2() + 0.01f);
                    break;
                }
                
                // After index 6 the phase flips to shrinking and the index restarts at 0.
                if(++usingIndex[0] > 6){
                    usingIndex[0] = 0;
                    usingBoolean[0] = !usingBoolean[0];
                }
            }else{
                // Six shrink frames remove 0.01 + 0.02 + 0.02 + 0.05 + 0.1 + 0.5 = 0.7, leaving
                // the scale at about 0.7 when stage 0 ends.
                switch(usingIndex[0]){
                case 0:
                    setScale(getScale() - 0.01f);
                    setScale2(getScale2() - 0.01f);
                    break;
                case 1:
                    setScale(getScale() - 0.02f);
                    setScale2(getScale2() - 0.02f);
                    break;
                case 2:
                    setScale(getScale() - 0.02f);
                    setScale2(getScale2() - 0.02f);
                    break;
                case 3:
                    setScale(getScale() - 0.05f);
                    setScale2(getScale2() - 0.05f);
                    break;
                case 4:
                    setScale(getScale() - 0.1f);
                    setScale2(getScale2() - 0.1f);
                    break;
                case 5:
                    setScale(getScale() - 0.5f);
                    setScale2(getScale2() - 0.5f);
                    break;
                }
                
                // Resets the direction flag and loads the 3-frame countdown that stage 1 relies
                // on. It then forces full opacity, because the 19-per-frame ramp only reached 247.
                if(++usingIndex[0] > 5){                    
                    usingIndex[0] = 0;
                    usingIndex[1] = 3;
                    usingBoolean[0] = false;
                    
                    step++;
                    alphaIndex = 255;
                }
            }
        }else if(step == 1){    
            if(!usingBoolean[0]){
                // Per-frame step is (0.3 - round * 0.2 / 3) / 3, which is 0.1 for round 0, about
                // 0.078 for round 1 and about 0.056 for round 2. Each half lasts 3 frames and the
                // second half undoes the first, so every round nets zero change.
                setScale(getScale() + ( 0.3f - usingIndex[0] * 0.2f / 3f) / 3f);
                setScale2(getScale2() - ( 0.3f - usingIndex[0] * 0.2f / 3f) / 3f);
                if(--usingIndex[1] <= 0){
                    usingIndex[1] = 3;
                    usingBoolean[0] = !usingBoolean[0];
                }
            }else{
                setScale(getScale() - ( 0.3f - usingIndex[0] * 0.2f / 3f ) / 3f);
                setScale2(getScale2() + ( 0.3f - usingIndex[0] * 0.2f / 3f) / 3f);
                if(--usingIndex[1] <= 0){
                    usingIndex[1] = 3;
                    usingBoolean[0] = !usingBoolean[0];
                    usingIndex[0]++;
                }
            }
            // Three rounds of 6 frames, 18 frames in all, finish the wobble.
            if(usingIndex[0] > 2){
                step++;
            }
        }else if(step ==2){
            // Alpha falls by 255 divided by the frame count that GlobalConstant gives for 100, and
            // the clamp below stops it at 0.
            alphaIndex -= 255 / GlobalConstant.getFramesPerSecond(100) ;
            if(alphaIndex < 0)
                alphaIndex = 0;
        }
        if(alphaIndex >= 0 && alphaIndex <= 255){
            getPaint().setAlpha(alphaIndex);
        }
    }
    
    /************************************************************************/
    public void setMatrix(float x, float y){
        // Shifts by half the frame size so the image is centred on (x, y). It then mirrors
        // horizontally about that point when the current direction is 0, and scales by the two
        // scale values about the same point. The pivot points are divided by the same
        // isAnotherScaleMode values as the translation, so all three steps stay aligned.
        this.getMatrix().setTranslate( (x - width / 2) / GlobalConstant.isAnotherScaleMode(0),  (y - height / 2) / GlobalConstant.isAnotherScaleMode(1));
        this.getMatrix().postScale(getCurrentDir() == 0 ? -1f : 1f, 1f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
        this.getMatrix().postScale(getScale(), getScale2(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
    }
    
    public void draw(Canvas canvas, float numXoff, float numYoff){
        this.setMatrix(x + numXoff, y + numYoff);
        // Types 3 and 4 have their own image ids. The other types use 27 + type, so types 0 to 2
        // map to images 27, 28 and 29.
        if(type == TYPE_PERFECT1){
            ImageTool.drawImage_paintAndMatrix(
                    canvas, 
                    375, 
                    getPaint(), 
                    getMatrix());
        }else if(type == TYPE_PERFECT2){
            ImageTool.drawImage_paintAndMatrix(
                    canvas, 
                    376, 
                    getPaint(), 
                    getMatrix());
        }else{
            ImageTool.drawImage_paintAndMatrix(
                    canvas, 
                    27 + type, 
                    getPaint(), 
                    getMatrix());
        }
    }
    
    /************************************************************************/
    public byte getStep(){
        return step;
    }
    public int getAlphaIndex(){
        return alphaIndex;
    }
    public float getDestScale(){
        return destScale;
    }
    /************************************************************************/
}
