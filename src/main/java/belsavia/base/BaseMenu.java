/*
 * Abstract screen layer held in BaseCanvas.baseMenu. It adds entering, exiting and
 * clean-before-menu flags, which this class only stores, plus the back-key handler and the draw
 * call that BaseCanvas invokes with a zero offset.
 */
package belsavia.base;

import android.graphics.Canvas;

abstract public class BaseMenu extends BaseObject {
    /**
     * 标识菜单是否正在入场
     */
    private boolean isIn;
    /**
     * 标识菜单是否正在退场
     */
    private boolean isExit;
    /**
     * 标识菜单本身是否可被覆盖
     */
    private boolean cleanBeforeMenu = true;

    public boolean isCleanBeforeMenu() {
        return cleanBeforeMenu;
    }

    public void setCleanBeforeMenu(boolean cleanBeforeMenu) {
        this.cleanBeforeMenu = cleanBeforeMenu;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean isExit) {
        this.isExit = isExit;
    }

    public boolean isIn() {
        return isIn;
    }

    public void setIn(boolean isIn) {
        this.isIn = isIn;
    }

    /**
     * BaseCanvas.onKeyDown calls this only on the topmost runnable menu, for the first Back press.
     */
    abstract protected boolean keyDown(int keyCode);

    abstract public void draw(Canvas canvas, float tx, float ty);


}
