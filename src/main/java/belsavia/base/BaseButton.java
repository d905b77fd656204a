/*
 * Abstract button built on BaseObject: the constructor places it through setPosition, so main and
 * staged coordinates start equal, and stores its size and a chosen flag. Subclasses supply hit
 * testing and drawing at an offset.
 */
package belsavia.base;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class BaseButton extends BaseObject {
    private boolean isChoose = false;
    protected int width, height;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public BaseButton(float x, float y, int width, int height) {
        this.setPosition(x, y);
        this.width = width;
        this.height = height;
    }

    public abstract boolean checkTouch(MotionEvent me);

    public abstract void draw(Canvas canvas, float tx, float ty);

}
