/*
 * Runs a loading screen driven once per frame by run(), which raises a progress counter to 100,
 * cycles a dot count from 0 to 6 and spawns background stars on a timer. draw() turns those
 * counters into a progress bar, a row of dots and a printed number. The star list is static and
 * shared with Score, which keeps running and drawing the same stars after this screen hands over.
 * When the counter reaches 100, the state changes and menu music starts.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import belsavia.base.BaseMenu;
import belsavia.base.effect.BaseEffect;
import belsavia.sms.LogReward;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.LogTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.effect.Menu_Star;
import garvilix.list.AudioList;
import garvilix.list.StateList;

public class OpenLoad extends BaseMenu {
    /**
     * Static, so stars survive the change of screen; Score runs, draws and prunes this same list.
     */
    public static Vector<BaseEffect> effectsBackGround = new Vector<>();
    /**
     * time rises by one per run() call and stops at 100, serving as the percentage; time2 counts
     * visible dots and wraps from 6 back to 0.
     */
    private int time, time2;
    private short[] usingIndex = new short[1];
    private boolean[] usingBoolean = new boolean[1];
    Paint paint = new Paint();

    public OpenLoad() {
        for (int i = 0; i < usingIndex.length; i++) {
            usingIndex[i] = 0;
        }
    }

    public static void addEffectMenu_star(float posX, float posY, int speed, float scale) {
        effectsBackGround.addElement(new Menu_Star(posX, posY, speed, scale));
    }

    @Override
    protected void run() {
        super.run();
        time++;
        // Capping at 100 keeps the bar at most 330 px wide (100 * 3.3) in draw().
        if (time > 100) {
            time = 100;
        }
        if (this.getRunTime() % (GlobalConstant.getFramesPerSecond(100F) * GlobalConstant.getSleepTime()) == 0) {
            time2++;
            if (time2 > 6) {
                time2 = 0;
            }
        }
        if (this.getRunTime() % (GlobalConstant.getFramesPerSecond(300F) * GlobalConstant.getSleepTime()) == 0) {
            addEffectMenu_star(0, 0, 5, 1);
        }

        // Walking backwards lets a removed star shift later elements down without the loop
        // skipping any.
        for (int i = effectsBackGround.size() - 1; i >= 0; i--) {
            effectsBackGround.elementAt(i).run();
            if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), Menu_Star.class)) {
                Menu_Star oM = (Menu_Star) effectsBackGround.elementAt(i);
                if (oM.is_remove) {
                    effectsBackGround.removeElement(oM);
                }
            }
        }

        // Reached after 100 run() calls; the state that remains is the one LogReward.toState()
        // returns.
        if (time >= 100) {
            LogTool.logD("ST_OPEN");
            GameCanvas.setState(StateList.ST_OPEN);
            AudioTool.setBGM(AudioList.BGM_MENU);
            GameCanvas.setState(LogReward.toState());
        }
    }

    @Override
    public void draw(Canvas g, float posX, float posY) {
        ImageTool.drawImage_paint(g, 206, posX + x, posY + y, (byte) 20, paint);
        for (int i = 0; i < effectsBackGround.size(); i++) {
            effectsBackGround.elementAt(i).draw(g, x, y);
        }
        ImageTool.drawImage_paint(g, 280, AlgorithmTool.getScreenWidth() / 2, 754, (byte) 33, paint);
        // Bar width grows with time, e.g. time 50 gives 165 px and time 100 gives 330 px.
        ImageTool.drawCutImage(g, 283, 0, 0, (int) (time * 3.3), 18, 74, 732, (byte) 20);
        // Draws time2 dots spaced 15 px apart, starting 50 px right of the screen centre.
        for (int i = 0; i < time2; i++) {
            ImageTool.drawImage_paint(g, 281, AlgorithmTool.getScreenWidth() / 2 + 50 + i * 15, 720, (byte) 33, paint);
        }
        ImageTool.drawImage_paint(g, 282, AlgorithmTool.getScreenWidth() / 2, 754, (byte) 33, paint);
        ImageTool.drawNumber(g, paint, 119, time, AlgorithmTool.getScreenWidth() / 2 - 30, 741, 20, 27, 1, 2);
        // Restores full opacity on the shared Paint after drawing.
        paint.setAlpha(255);
    }

    @Override
    protected boolean keyDown(int keyCode) {
        return false;
    }

}
