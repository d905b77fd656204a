/*
 * Shows a help screen of eleven pages laid side by side, one screen width apart, which the player
 * swipes through horizontally. Each tick, run advances the background stars, the finger animation
 * and the back button. It also fades the menu in or out and calls limitDrag, which glides the view
 * to the page chosen in onUp. Touch input is ignored while fading in; onDown cancels any glide,
 * OnScroll moves the view with the finger, and onUp picks a target page and the distance left to
 * cover. When the fade-out finishes, the game switches back to the previous state.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.expand.menu.DragMenu;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.LogTool;
import belsavia.tools.TextTool;

import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.effect.Menu_Star;
import garvilix.list.DataList;

public class Help extends DragMenu {
    /**
     * Set by onUp and cleared by onDown or by limitDrag on arrival; while true, limitDrag keeps
     * moving the view toward the target.
     */
    private boolean isCorrect;
    /**
     * Signed distance still to cover when the finger lifts; limitDrag moves by minus this over
     * getFramesPerSecond(100) each tick.
     */
    private float correctX;
    /**
     * Zero-based target page, also shown as the page counter; the last page is 10, at drag offset
     * minus ten screen widths.
     */
    private int helpIndex;
    private final int HELP_PAGE = 11;
    private int runTime;
    private int fingerIndex;

    /**
     * Five image ids cycled by fingerIndex, which wraps from 4 back to 0.
     */
    private static final int[] finger = new int[]{156, 157, 158, 159, 160};
    private int fingerTicks;
    Paint paint;
    private int alphaMenuIndex;

    /**
     * Starts fully transparent with the fade-in flag set, so run raises the alpha and touches are
     * ignored until it ends.
     */
    public Help() {
        super();
        paint = new Paint();
        setCleanBeforeMenu(false);
        initButtons();
        setIn(true);
        alphaMenuIndex = 0;
        paint.setAlpha(alphaMenuIndex);
    }

    private CommonButton[] buttons;

    public void initButtons() {
        buttons = new CommonButton[1];
        // Single back button centred 50 pixels in from the bottom-right corner, 100 by 100.
        buttons[0] = new CommonButton(this, GlobalConstant.getScreenWidth() - 50, GlobalConstant.getScreenHeight() - 50, 100, 100, DataList.HELP_BUTTON_TYPE_BACK, 2, true);
    }

    /**
     * Each branch steps the view toward its bound or target and snaps exactly onto it once passed,
     * so rounding in the step never leaves the view between pages.
     */
    public void limitDrag() {
        //边缘判定
        if (isCorrect) {
            // Dragged past the first page: glide back to offset 0.
            if (getTempDragX() > 0) {
                setTempDragDisplacement(-correctX / GlobalConstant.getFramesPerSecond(100), 0);
                if (getTempDragX() <= 0) {
                    setDragPosition(0, getDragY());
                    isCorrect = false;
                }
            } else if (getTempDragX() < (GlobalConstant.getScreenWidth() * -10)){
                setTempDragDisplacement(-correctX / GlobalConstant.getFramesPerSecond(100), 0);
                if (getTempDragX() >= (GlobalConstant.getScreenWidth() * -10)) {
                    setDragPosition(GlobalConstant.getScreenWidth() * -10, getDragY());
                    isCorrect = false;
                }
            } else if (isLeft) {
                setTempDragDisplacement(-correctX / GlobalConstant.getFramesPerSecond(100), 0);
                if (getTempDragX() >= -GlobalConstant.getScreenWidth() * helpIndex) {
                    setDragPosition(-GlobalConstant.getScreenWidth() * helpIndex, getDragY());
                    isCorrect = false;
                }
            } else {
                setTempDragDisplacement(-correctX / GlobalConstant.getFramesPerSecond(100), 0);
                if (getTempDragX() <= -GlobalConstant.getScreenWidth() * helpIndex) {
                    setDragPosition(-GlobalConstant.getScreenWidth() * helpIndex, getDragY());
                    isCorrect = false;
                }
            }
        }
    }

    @Override
    protected void run() {
        super.run();
        //背景星星的管理
        if (getRunTime() % (GlobalConstant.getFramesPerSecond(300.0F) * GlobalConstant.getSleepTime()) == 0) {
            OpenLoad.addEffectMenu_star(0, 0, 5, 1);
        }

        // Walks backward so removing a finished star does not skip the next element.
        for (int i = OpenLoad.effectsBackGround.size() - 1; i >= 0; i--) {
            OpenLoad.effectsBackGround.elementAt(i).run();
            if (AlgorithmTool.hasInterface(OpenLoad.effectsBackGround.elementAt(i), Menu_Star.class)) {
                Menu_Star tempStar = (Menu_Star) OpenLoad.effectsBackGround.elementAt(i);
                if (tempStar.is_remove) {
                    OpenLoad.effectsBackGround.removeElement(tempStar);
                }
            }
        }
        runTime += GlobalConstant.getSleepTime();
        fingerTicks = runTime /30;

        // Advances the finger frame whenever the tick count, runTime / 30, is a multiple of
        // getFramesPerSecond(35).
        if (fingerTicks%GlobalConstant.getFramesPerSecond(35)==0) {
            fingerIndex++;
            if (fingerIndex > 4) {
                fingerIndex = 0;
            }
        }
        for (int i = 0; i < buttons.length; i++) {

            if (buttons[i] != null) {
                buttons[i].run();
            }
        }
        //判断自身状态
        if (isIn()) {
            // Fade-in raises alpha toward 155; on reaching it the fade ends and touches are
            // accepted.
            alphaMenuIndex += 155/GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_APPEAR_TIME);
            if (alphaMenuIndex > 155) {
                alphaMenuIndex = 155;
                setIn(false);
            }
        }
        // Fade-out lowers alpha; once below zero it clears the exit flag and returns to the state
        // recorded before this menu.
        if (isExit()) {
            alphaMenuIndex -= 155/GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_DISAPPEAR_TIME);
            if (alphaMenuIndex < 0) {
                alphaMenuIndex = 0;
                setExit(!isExit());
                LogTool.logD("lastState : " + GameCanvas.baseState.getLastState());
                GameCanvas.setState(GameCanvas.baseState.getLastState());
            }
        }
        paint.setAlpha(alphaMenuIndex);
        limitDrag();
    }

    @Override
    public void draw(Canvas canvas, float x, float y) {
        // Outside either fade, pages draw fully opaque, overriding the alpha run stored.
        if (!(isIn() || isExit())) {
            paint.setAlpha(255);
        }
        //window
        ImageTool.drawImage_paint(canvas, 206, this.x + x, this.y + y, (byte) 20, paint);


        //背景星星

        for (int i = 0; i < OpenLoad.effectsBackGround.size(); i++) {
            OpenLoad.effectsBackGround.elementAt(i).draw(canvas, this.x, this.y);
        }


        //大标题
        for (int i = 0; i < HELP_PAGE; i++) {
            // Page i sits i screen widths right of the first, shifted by the drag offset; its
            // title image id is i + 357.
            ImageTool.drawImage_paint(canvas, 47,this.x + x + GlobalConstant.getScreenWidth() / 2 + GlobalConstant.getScreenWidth() * i + getDragX(),
                    this.y + y + GlobalConstant.getScreenHeight() / 2 + getDragY(), (byte) 3, paint);
            ImageTool.drawImage_paint(canvas, i + 357,this.x + x + GlobalConstant.getScreenWidth() / 2 + GlobalConstant.getScreenWidth() * i + getDragX(),
                    this.y + y + GlobalConstant.getScreenHeight() / 2 + getDragY() + 20, (byte) 3, paint);
            // Only the fifth page shows the animated finger.
            if (i==4){
                ImageTool.drawImage(canvas,finger[fingerIndex],
                        this.x + x + GlobalConstant.getScreenWidth() / 2-120 + GlobalConstant.getScreenWidth() * i + getDragX()+30+70,this.y + y + GlobalConstant.getScreenHeight() / 2-100-70+getDragY()-55,(byte) 20);
            }
        }

        //按钮
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].draw(canvas, this.x + x, this.y + y);
        }
        // page_index
        TextTool.drawString(canvas, (helpIndex + 1) + "", 13637481, this.x + x  + GlobalConstant.getScreenWidth() / 2 - 30,
                this.y + y + GlobalConstant.getScreenHeight() - 8, 33);
        TextTool.drawString(canvas, "/", 13637481, this.x + x + GlobalConstant.getScreenWidth() / 2 ,
                this.y + y + GlobalConstant.getScreenHeight() - 8, 33);
        TextTool.drawString(canvas, HELP_PAGE + "", 13637481, this.x + x + GlobalConstant.getScreenWidth() / 2 + 30,
                this.y + y + GlobalConstant.getScreenHeight() - 8, 33);
    }

    @Override
    protected boolean keyDown(int selectKey) {
        // Keys are not handled here.
        return false;
    }

    @Override
    public boolean onDown(MotionEvent me) {
        if (isIn()) {
            return false;
        }
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].checkTouch(me);
            }
        }

        // A new touch stops any glide so the finger controls the view directly.
        isCorrect = false;
        return false;
    }

    @Override
    public boolean onMove(MotionEvent me) {
        if (isIn()) {
            return false;
        }
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].checkTouch(me);
            }
        }
        return false;
    }

    @Override
    public boolean onUp(MotionEvent me) {
        if (isIn()) {
            return false;
        }
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].checkTouch(me);
            }
        }
        // Offsets are zero or negative multiples of the screen width. Java's % keeps the
        // dividend's sign, so the remainder is the part past the current page boundary.
        isCorrect = true;
        //回弹计算
        if (getTempDragX() > 0) {
            correctX = getTempDragX();
        } else if (getTempDragX() < (GlobalConstant.getScreenWidth() * -10)){
            correctX = getTempDragX() + (GlobalConstant.getScreenWidth() * 10);
        } else if (getTempDragX() % GlobalConstant.getScreenWidth() > -GlobalConstant.getScreenWidth()/2) {
            correctX = getTempDragX() % GlobalConstant.getScreenWidth();
            helpIndex = Math.abs((int) (getTempDragX() / GlobalConstant.getScreenWidth()));
            isLeft = true;
        } else {
            // More than half a page past moves on. With offset -1500, the remainder is -700, so
            // correctX = 800 - 700 = 100 and helpIndex = 2, and the view glides left to -1600.
            correctX = GlobalConstant.getScreenWidth() + getTempDragX() % GlobalConstant.getScreenWidth();
            helpIndex = Math.abs((int) (getTempDragX() / GlobalConstant.getScreenWidth())) + 1;
            isLeft = false;
        }

        return false;
    }
    private boolean isLeft;
    @Override
    public boolean OnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only horizontal movement is applied; the vertical drag offset is left unchanged.
        setTempDragDisplacement(-distanceX, 0);
        return false;
    }
}
