/*
 * Shows the end-of-game results screen, sliding its panels in one after another under a step state
 * machine in run() (steps 0 to 5) before touch input is accepted. Building it resets the level
 * counters, adds Play.hs_time3 to the accumulated time and saves. Once step 5 is reached on a new
 * high score, random firework bursts spawn while a frame budget lasts. It shares OpenLoad's static
 * star list, running and drawing it alongside its own effects. On exit, run() fades the Paint
 * alpha to zero and then uses selectIndex to either start a new game or return to the main menu.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.LogTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.button.ScoreButton;
import garvilix.effect.Fireworks;
import garvilix.effect.Menu_Star;
import garvilix.list.AudioList;
import garvilix.list.DataList;
import garvilix.list.StateList;

public class Score extends SimpleMenu {

    /**
     * Holds only this screen's firework particles; stars live in OpenLoad.effectsBackGround.
     */
    private Vector<BaseEffect> effects = new Vector<>();
    private byte step;
    private short effIndex;
    /**
     * Slide positions: [0] moves down to y 348, [1] moves left to the screen centre, [2] to x 35,
     * [3] to x 90, and [4] down to y 206 only on a new high score.
     */
    private float dx[] = new float[5], dy[] = new float[5];
    /**
     * Per-frame movement is RUN_SPEED + RUN_ASPEED * runSpeedIndex, so a slide accelerates: 14,
     * 18, 22 px and so on on successive frames.
     */
    private final float RUN_SPEED = 10f, RUN_ASPEED = 4f;
    /**
     * Frame count within the current slide; reset to 0 whenever step advances so each slide starts
     * slow again.
     */
    private short runSpeedIndex;
    /**
     * alphaMenuIndex is the Paint alpha, 255 until the exit fade; a_angle is the rotation in
     * degrees of the image drawn from step 5 on.
     */
    private int alphaMenuIndex, a_angle;
    private ScoreButton buttons[];
    private byte selectIndex;

    /**
     * Frames left during which effectFireworks() may spawn bursts; zero means no new bursts.
     */
    private int fireworksFrame = 0;
    /**
     * Slots as used below: [0] particles per burst, [1],[2] particle position, [3],[4] image
     * size, [5] speed, [6],[7] start and end scale, [8] lifetime, [9] angle, [10] spawn-offset
     * bound, [11] the drawn offset.
     */
    private float fireWoksData[] = {
        30, 0, 0,
        38, 37, 0,
        0.3f, 0.3f,
        1200, 0, 20,
        0
    };

    Canvas canvas = new Canvas();
    Paint paint = new Paint();
    Matrix matrix = new Matrix();

    public Score() {
        step = 0;
        // Slide 0 starts 157 px above the top edge; slides 1 to 4 start at or beyond the right
        // edge.
        dx[0] = GlobalConstant.getScreenWidth() / 2;
        dy[0] = -157;
        dx[1] = GlobalConstant.getScreenWidth() + 164;
        dy[1] = 304;
        dx[2] = GlobalConstant.getScreenWidth();
        dy[2] = 374;
        dx[3] = GlobalConstant.getScreenWidth();
        dy[3] = 427;
        dx[4] = GlobalConstant.getScreenWidth();
        dy[4] = 0;
        a_angle = 0;

        initButtons();
        runSpeedIndex = 0;
        alphaMenuIndex = 255;
        paint.setAlpha(alphaMenuIndex);
        // Bs mode clears its own counters via setBsNum and setLevel2, while other modes clear only
        // the level.
        if (Play.is_bs) {
            GameCanvas.setBsNum(0);
            GameCanvas.setLevel2(0);
            BaseCanvas.save();
        } else {
            GameCanvas.setLevel(0);
            BaseCanvas.save();
        }
        // Adds this round's time to the running total, truncating to int, then saves again.
        GameCanvas.hs_time = (int) (GameCanvas.hs_time + Play.hs_time3);
        BaseCanvas.save();
    }

    private void addEffectFireworks(int kind, float posX, float posY, int width, int height, int speed, float startScale, float endScale, int lifeTime, float fAngle) {
        effects.addElement(new Fireworks(kind, posX, posY, width, height, speed, startScale, endScale, lifeTime, fAngle));
    }

    private void effectOneFireworks(int kind, float posX, float posY) {
        // Spawns fireWoksData[0] particles (30) per burst, each placed at a random distance below
        // fireWoksData[10] (20) along a random angle from the burst centre.
        for (int i = 0; i < fireWoksData[0]; i++) {
            if (AlgorithmTool.getRandomInt(100) < 20) {
                // Roughly 20% of particles get speed 0. The rest get getRandomInt(1) + 1.
                fireWoksData[5] = 0;
            } else {
                fireWoksData[5] = AlgorithmTool.getRandomInt(1) + 1;
            }
            fireWoksData[11] = AlgorithmTool.getRandomInt((int) fireWoksData[10]);
            fireWoksData[9] = AlgorithmTool.getRandomInt(360);
            fireWoksData[1] = posX + (float) (+fireWoksData[11] * AlgorithmTool.sin(fireWoksData[9]));
            fireWoksData[2] = posY + (float) (+fireWoksData[11] * AlgorithmTool.cos(fireWoksData[9]));
            // The random angle is replaced by the result of checkPosition_circleToCircle on the
            // burst centre and the particle position, and that result becomes the particle's
            // angle.
            fireWoksData[9] = AlgorithmTool.checkPosition_circleToCircle(posX, posY, fireWoksData[1], fireWoksData[2]);
            addEffectFireworks(kind, fireWoksData[1], fireWoksData[2], (int) fireWoksData[3], (int) fireWoksData[4], (int) fireWoksData[5], fireWoksData[6], fireWoksData[7], (int) fireWoksData[8], fireWoksData[9]);
        }
    }

    private void effectFireworks() {
        // Each frame while the budget lasts, a burst has a 10% chance; its kind is 34 plus
        // getRandomInt(4), and its x is kept at least 50 px from the left edge.
        if (fireworksFrame > 0) {
            if (AlgorithmTool.getRandomInt(100) < 10) {
                effectOneFireworks(34 + AlgorithmTool.getRandomInt(4),
                        AlgorithmTool.getRandomInt(GlobalConstant.getScreenWidth() - 100) + 50,
                        AlgorithmTool.getRandomInt(174) + 50);
                // Only about 15% of bursts play the firework sound.
                if (AlgorithmTool.getRandomInt(100) < 15) {
                    AudioTool.setSE(AudioList.SE_FIREWORKS);
                }
            }
            fireworksFrame--;
        }
    }

    public void initButtons() {
        // Each button starts off screen (x -97 or width + 97) with its target x 100 px left or
        // right of centre at y 790; step 4 waits for both to reach exactly those x values.
        buttons = new ScoreButton[2];
        buttons[0] = new ScoreButton(this, -97, 790, 85, 85, GlobalConstant.getScreenWidth() / 2 - 100, 790, 0, DataList.SCORE_BUTTON_TYPE_AGAIN, true);
        buttons[1] = new ScoreButton(this, GlobalConstant.getScreenWidth() + 97, 790, 85, 85, GlobalConstant.getScreenWidth() / 2 + 100, 790, 1, DataList.SCORE_BUTTON_TYPE_BACK, true);
    }

    @Override
    public void draw(Canvas g, float posX, float posY) {
        ImageTool.drawImage_paint(g, 206, posX + x, posY + y, (byte) 20, paint);
        for (int i = 0; i < OpenLoad.effectsBackGround.size(); i++) {
            OpenLoad.effectsBackGround.elementAt(i).draw(g, x, y);
        }
        if (Play.is_bs) {
            ImageTool.drawImage(g, 445, posX + x, posY + y, (byte) 20);
        } else {
            ImageTool.drawImage(g, 444, posX + x, posY + y, (byte) 20);
        }
        ImageTool.drawImage(g, 443, posX + x, posY + y + 273, (byte) 20);
        // The rotating image appears only once all slides and buttons have settled.
        if (step >= 5) {
            // Translates to (77, 27), then rotates by a_angle around the point (163, 148).
            matrix.setTranslate(77, 27);
            matrix.preRotate(a_angle, 163, 148);
            ImageTool.drawImage_matrix(g, 210, matrix);
        }
        for (int i = 0; i < effects.size(); i++) {
            effects.elementAt(i).draw(g, x, y);
        }
        if (Play.is_bs) {
            // Score digits follow dx[2], so they slide in with panel 2.
            ImageTool.drawNumber(g, paint, 120, GameCanvas.getBs_Score(), posX + x + dx[2] + 200 - 25, posY + y - 15 + dy[2] - 25 - 153, 60, 72, 0, 2);
            ImageTool.drawNumber(g, paint, 446, 10, posX + 55 + x + dx[2] + 200 - 25, posY + y - 15 + dy[2] - 25 - 153, 62, 72, 0, 2);
        } else {
            // getMode() 0 shows getScore(), and any other mode shows getScore2().
            ImageTool.drawNumber(g, paint, 120, GameCanvas.getMode() == 0 ? GameCanvas.getScore() : GameCanvas.getScore2(), posX + x + dx[2] + 200, posY + y - 15 + dy[2] - 25 - 153, 60, 72, 0, 1);
        }
        if (Play.is_bs) {
            // Five high-score rows follow dx[3], spaced roughly 90 px apart vertically.
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMaxScore3(), posX + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 25 - 10 - 5, 35, 50, 0, 2);
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMaxScore32(), posX + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 90 + 22 - 10 - 5, 35, 50, 0, 2);
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMaxScore33(), posX + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 180 + 20 - 10 - 5, 35, 50, 0, 2);
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMaxScore34(), posX + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 270 + 17 - 10 - 5, 35, 50, 0, 2);
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMaxScore35(), posX + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 360 + 12 - 3 - 10 - 5, 35, 50, 0, 2);
            ImageTool.drawNumber(g, paint, 447, 10, posX + 50 + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 25 - 10 - 5, 49, 50, 0, 2);
            ImageTool.drawNumber(g, paint, 447, 10, posX + 50 + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 90 + 22 - 10 - 5, 49, 50, 0, 2);
            ImageTool.drawNumber(g, paint, 447, 10, posX + 50 + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 180 + 20 - 10 - 5, 49, 50, 0, 2);
            ImageTool.drawNumber(g, paint, 447, 10, posX + 50 + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 270 + 17 - 10 - 5, 49, 50, 0, 2);
            ImageTool.drawNumber(g, paint, 447, 10, posX + 50 + x + dx[3] + 160 + 10 - 35, posY + y + dy[3] - 15 - 80 + 360 + 12 - 3 - 10 - 5, 49, 50, 0, 2);
        } else {
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMode() == 0 ? GameCanvas.getMaxScore() : GameCanvas.getMaxScore2(), posX + x + dx[3] + 160 + 10, posY + y + dy[3] - 15 - 80 + 25 - 10, 35, 50, 0, 1);
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMode() == 0 ? GameCanvas.getMaxScore12() : GameCanvas.getMaxScore22(), posX + x + dx[3] + 160 + 10, posY + y + dy[3] - 15 - 80 + 90 + 22 - 10, 35, 50, 0, 1);
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMode() == 0 ? GameCanvas.getMaxScore13() : GameCanvas.getMaxScore23(), posX + x + dx[3] + 160 + 10, posY + y + dy[3] - 15 - 80 + 180 + 20 - 10, 35, 50, 0, 1);
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMode() == 0 ? GameCanvas.getMaxScore14() : GameCanvas.getMaxScore24(), posX + x + dx[3] + 160 + 10, posY + y + dy[3] - 15 - 80 + 270 + 17 - 10, 35, 50, 0, 1);
            ImageTool.drawNumber(g, paint, 148, GameCanvas.getMode() == 0 ? GameCanvas.getMaxScore15() : GameCanvas.getMaxScore25(), posX + x + dx[3] + 160 + 10, posY + y + dy[3] - 15 - 80 + 360 + 12 - 10, 35, 50, 0, 1);
        }
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].draw(g, posX + x, posY + y);
        }
    }

    @Override
    protected void run() {
        super.run();
        if (this.getRunTime() % (GlobalConstant.getFramesPerSecond(300F) * GlobalConstant.getSleepTime()) == 0) {
            OpenLoad.addEffectMenu_star(0, 0, 5, 1);
        }

        for (int i = OpenLoad.effectsBackGround.size() - 1; i >= 0; i--) {
            OpenLoad.effectsBackGround.elementAt(i).run();
            if (AlgorithmTool.hasInterface(OpenLoad.effectsBackGround.elementAt(i), Menu_Star.class)) {
                Menu_Star oM = (Menu_Star) OpenLoad.effectsBackGround.elementAt(i);
                if (oM.is_remove) {
                    OpenLoad.effectsBackGround.removeElement(oM);
                }
            }
        }
        // Each case moves one slide via pointToPonit, which returns the new [x, y], and advances
        // only when the returned coordinate equals the target exactly.
        switch (step) {
            case 0:
                runSpeedIndex++;
                dy[0] = AlgorithmTool.pointToPonit(dx[0], dy[0], dx[0], 348, RUN_SPEED + RUN_ASPEED * runSpeedIndex)[1];
                if (dy[0] == 348) {
                    step++;
                    runSpeedIndex = 0;
                }
                break;
            case 1:
                runSpeedIndex++;
                dx[1] = AlgorithmTool.pointToPonit(dx[1], dy[1], GlobalConstant.getScreenWidth() / 2, dy[1], RUN_SPEED + RUN_ASPEED * runSpeedIndex)[0];
                if (dx[1] == GlobalConstant.getScreenWidth() / 2) {
                    step++;
                    runSpeedIndex = 0;
                }
                break;
            case 2:
                runSpeedIndex++;
                dx[2] = AlgorithmTool.pointToPonit(dx[2], dy[2], 35, dy[2], RUN_SPEED + RUN_ASPEED * runSpeedIndex)[0];
                if (dx[2] == 35) {
                    step++;
                    runSpeedIndex = 0;
                }
                break;
            case 3:
                runSpeedIndex++;
                dx[3] = AlgorithmTool.pointToPonit(dx[3], dy[3], 90, dy[3], RUN_SPEED + RUN_ASPEED * runSpeedIndex)[0];
                if (dx[3] == 90) {
                    step++;
                    runSpeedIndex = 0;
                    // Setting both buttons to step 0 starts their slide-in, which case 4 then
                    // waits on.
                    buttons[0].setStep((byte) 0);
                    buttons[1].setStep((byte) 0);
                }
                break;
            case 4:
                if (buttons[0].getPosition()[0] == GlobalConstant.getScreenWidth() / 2 - 100 && buttons[1].getPosition()[0] == GlobalConstant.getScreenWidth() / 2 + 100) {
                    step++;
                    if (GameCanvas.isNewMaxScore()) {
                        AudioTool.setSE(AudioList.SE_HIGH_SCORE);
                    }
                }
                break;
            // Step 5 never advances; while isNewMaxScore() holds, it keeps moving slide 4 and
            // periodically refills the fireworks budget.
            case 5:
                if (GameCanvas.isNewMaxScore()) {
                    runSpeedIndex++;
                    dy[4] = AlgorithmTool.pointToPonit(dx[4], dy[4], dx[4], 206, RUN_SPEED + RUN_ASPEED * runSpeedIndex)[1];
                    if (this.getRunTime() % (GlobalConstant.getFramesPerSecond(330F) * GlobalConstant.getSleepTime()) == 0) {
                        fireworksFrame = GlobalConstant.getFramesPerSecond(300);
                    }
                }
                break;
        }

        if (this.getRunTime() % 45 == 0) {
            effIndex++;
        }
        // Runs on every frame, so the angle goes 355, 360, 0 and turns 5 degrees per frame.
        a_angle += 5;
        if (a_angle > 360) {
            a_angle = 0;
        }

        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].run();
            }
        }

        // Backwards, so removals do not skip elements; a particle is dropped once its alpha index
        // reaches 255.
        for (int i = effects.size() - 1; i >= 0; i--) {
            effects.elementAt(i).run();
            if (AlgorithmTool.hasInterface(effects.elementAt(i), Fireworks.class)) {
                Fireworks p = (Fireworks) effects.elementAt(i);
                if (p.getAlphaIndex() == 255) {
                    effects.removeElement(effects.elementAt(i));
                }
            }
        }

        effectFireworks();

        if (isExit()) {
            // Integer division sets the fade speed; for example, if getFramesPerSecond returns 30,
            // alpha drops 8 per frame and goes below zero after 32 frames.
            alphaMenuIndex -= 255 / GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_DISAPPEAR_TIME);
            if (alphaMenuIndex < 0) {
                alphaMenuIndex = 0;
                // Clears the exit flag, so the switch below runs once rather than every frame.
                setExit(!isExit());
                switch (selectIndex) {
                    // 0 starts a fresh game in mode 1; 1 goes to the main menu and restarts the
                    // menu music.
                    case 0:
                        GameCanvas.setNewGame(true);
                        LogTool.logD("ST_PLAY");
                        GameCanvas.setMode((byte) 1);
                        GameCanvas.setState(StateList.ST_PLAY);

                        break;
                    case 1:
                        LogTool.logD("ST_MAIN_MENU");
                        GameCanvas.setState(StateList.ST_MAIN_MENU);
                        AudioTool.stopBGM();
                        AudioTool.setBGM(AudioList.BGM_MENU);
                        break;
                }

            }
        }
        // Applies the current alpha on every frame, so the fade shows in the next draw().
        paint.setAlpha(alphaMenuIndex);
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        // Touches are ignored until every panel and both buttons have arrived; this handler always
        // returns false.
        if (step < 5) {
            return false;
        }
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].checkTouch(ev);
            }
        }
        return false;
    }

    @Override
    public boolean onMove(MotionEvent ev) {
        if (step < 5) {
            return false;
        }
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].checkTouch(ev);
            }
        }
        return false;
    }

    @Override
    public boolean onUp(MotionEvent ev) {
        if (step < 5) {
            return false;
        }
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].checkTouch(ev);
            }
        }
        return false;
    }

    @Override
    protected boolean keyDown(int keyCode) {
        return false;
    }

    public void setSelectIndex(byte selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Returns the same Paint whose alpha run() fades, so anything drawing with it fades along with
     * this screen.
     */
    public Paint getPaint() {
        return paint;

    }

}
