/*
 * Runs the main menu screen: a timed intro, then the interactive menu. run() moves a BaseState
 * through START, TITLE, LETTERS and BUTTONS by stateTime thresholds, moving buttons as it goes.
 * draw() reads the same state and stateTime to place the title, the dropping letters and the
 * buttons, so the two methods must agree on the timings. Once in STATE_RUN, run() ticks the
 * buttons and star effects, fades the menu alpha in or out, and when the fade-out ends starts play
 * according to selectIndex. Any key or touch during the intro jumps straight to STATE_RUN.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.SimpleMenu;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;
import belsavia.tools.PolygonTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.button.MainMenuButton;
import garvilix.effect.Menu_Star;
import garvilix.effect.StarBackGound;
import garvilix.list.AudioList;
import garvilix.list.DataList;
import garvilix.list.StateList;

public class MainMenu extends SimpleMenu {

    /**
     * Background StarBackGound effects; run() removes each one once its alpha index reaches 255.
     */
    private Vector<BaseEffect> effectsBackGround = new Vector<BaseEffect>();
    private MainMenuButton[] buttons;
    public static int mid_type = 0;
    private static final int[] finger = {156, 157, 158, 159, 160};
    private int fingerIndex;
    private int fingerTicks;
    private int doudong;
    private int runTime;
    private int usingIndex;
    private byte step;
    private byte stime;
    private byte stime2;
    private int alphaMenuIndex;
    private static boolean isGift = false;
    private static boolean isDouD = false;
    private float hesuiban_x5;
    private float hesuiban_y5;
    private float hesuiban_x6;
    private float hesuiban_y6;
    private float hesuiban_x7;
    private float hesuiban_y7;

    private float hesuiban_x8;
    private float hesuiban_y8;
    private float hesuiban_x9;
    private float hesuiban_y9;
    private float hesuiban_x10;
    private float hesuiban_y10;
    private float hesuiban_x11;
    private float hesuiban_y11;
    private float gift_y;
    private float gift_x;
    private float gift_y1;
    private float gift_x1;

    private float gift_y2;
    private float gift_x2;
    private float openAngle;
    private boolean is_xc;
    private boolean is_first;
    private float sftime;
    private float first_time;




    /**
     * Intro phases in the order they run. They stay final with constant initializers because the
     * switches in draw() and run() use them as case labels.
     */
    final byte STATE_START = 0;
    final byte STATE_TITLE = 1;
    final byte STATE_LETTERS = 2;
    final byte STATE_BUTTONS = 3;
    final byte STATE_04 = 4;
    final byte STATE_RUN = 12;
    /**
     * Tracks the intro phase; stateTime counts the time spent in the current phase.
     */
    BaseState state = new BaseState() {


        public void run() {
            super.run();
            // Adds one frame's sleep time, so stateTime shares the units of
            // GlobalConstant.getSleepTime() and of every threshold below.
            stateTime += GlobalConstant.getSleepTime();
        }

        protected void initState(byte newState) {

            // Clearing stateTime for newState makes every threshold in run() and draw() measure
            // time since the new phase began.
            stateTime = 0;
            // Entering STATE_RUN, including by skipping the intro, snaps the three main buttons to
            // the screen centre and the rest to their end X, so the layout is complete even if the
            // slide-in never finished.
            if (newState == STATE_RUN) {
                for (int i = 0; i < 3; i++) {
                    buttons[i].setPosition(GlobalConstant.getScreenWidth() / 2, buttons[i].getStartY());
                }
                for (int i = 3; i < buttons.length; i++) {
                    buttons[i].setPosition(buttons[i].getEndX(), buttons[i].getStartY());
                }
            }
        }
    };
    int stateTime = 0;
    int threeTime = -1;


    /**
     * Sets up the intro: builds the buttons, starts a fade-in from alpha 0, creates the effects
     * and the random slide parameters, then sets the first SMS success flag, leaves SMS mode and
     * calls BaseCanvas.save().
     */
    public MainMenu() {
        super();
        initButtons();
        /**
         * 初始化
         */
        buttons[0].setStep((byte) 0);
        step = 0;
        stime = 1;
        stime2 = 1;
        alphaMenuIndex = 0;
        // paint and matrix are declared further down, but as field initializers they already exist
        // when this body runs; paint starts fully transparent.
        paint.setAlpha(alphaMenuIndex);
        titleXY[0] = GlobalConstant.getScreenWidth() / 2;
        titleXY[1] = 0;

        hesuiban_x5 = 0.0F;
        hesuiban_y5 = 0.0F;

        hesuiban_x6 = 0.0F;
        hesuiban_y6 = 0.0F;
        hesuiban_x7 = 1.0F;
        hesuiban_y7 = 0.0F;
        hesuiban_x8 = 1.0F;
        hesuiban_y8 = 0.0F;
        hesuiban_x9 = 1.0F;
        hesuiban_y9 = 0.0F;
        hesuiban_x10 = 1.0F;
        hesuiban_y10 = 0.0F;
        hesuiban_x11 = 1.0F;
        hesuiban_y11 = 0.0F;
        // Gift positions start 100 px below the bottom edge, centred horizontally.
        gift_y = AlgorithmTool.getScreenHeight() + 100;
        gift_x = AlgorithmTool.getScreenWidth() / 2;
        gift_y1 = AlgorithmTool.getScreenHeight() + 100;
        gift_x1 = AlgorithmTool.getScreenWidth() / 2;
        gift_y2 = AlgorithmTool.getScreenHeight() + 100;
        gift_x2 = AlgorithmTool.getScreenWidth() / 2;
        // Starts the fade-in that run() drives upward a step each frame.
        setIn(true);
        openAngle = 0;
        is_xc = false;
        is_first = false;
        sftime = 0;
        first_time = 0;


        // Star fountain at (centre, 620) spawning 500 stars per minute, and a meteor shower of 200
        // per minute.
        star = new StarEffect(GlobalConstant.getScreenWidth() / 2, 620, 500);
        meteor = new MeteorEffect(200);

        isTouch = false;


        // One entry per sliding button (indices 3 to 9 of buttons, read as i - 3), so the length 7
        // must match buttons.length - 3.
        buttonSpeed = new float[7];
        buttonCount=new int[buttonSpeed.length];
        buttonH=new int[buttonSpeed.length];
        for (int i=0;i<buttonSpeed.length;i++){
            // Slide speed is in px per second, between 400 and 600. buttonCount is how many hops a
            // button makes while sliding, and buttonH is the hop height, which is lower for more
            // hops: 4 hops give 320 / 4 + 20 = 100, and 10 give 52.
            buttonSpeed[i]=AlgorithmTool.getRandomInt(400,600);
            buttonCount[i]=AlgorithmTool.getRandomInt(4,10);
            buttonH[i]=320/buttonCount[i]+20;
        }



        mid_type = 1;
        Sms.getSmsSuccess()[0] = true;
        Sms.setInSms(false);
        BaseCanvas.save();
    }

    /**
     * Builds the ten buttons. 0 to 2 are built 500 px right of centre and slid to the centre in
     * STATE_BUTTONS. 3 to 9 get two X arguments 500 px apart and slide to their end X on the
     * hopping path drawn in draw().
     */
    private void initButtons() {
        buttons = new MainMenuButton[10];
        buttons[0] = new MainMenuButton(this, GlobalConstant.getScreenWidth() / 2 + 500, 365, 285, 85, GlobalConstant.getScreenWidth() / 2 + 500, 365, 0, DataList.MAIN_MENU_BUTTON_TYPE_MODE1, true);
        buttons[1] = new MainMenuButton(this, GlobalConstant.getScreenWidth() / 2 + 500, 455, 285, 85, GlobalConstant.getScreenWidth() / 2 + 500, 455, 1, DataList.MAIN_MENU_BUTTON_TYPE_MODE0, true);
        buttons[2] = new MainMenuButton(this, GlobalConstant.getScreenWidth() / 2 + 500, 545, 285, 85, GlobalConstant.getScreenWidth() / 2 + 500, 545, 2, DataList.MAIN_MENU_BUTTON_TYPE_MODE2, true);
        buttons[3] = new MainMenuButton(this, 547, 770, 75, 75, 47, 690, 3, DataList.MAIN_MENU_BUTTON_TYPE_HELP, true);
        buttons[4] = new MainMenuButton(this, 547, 770, 75, 75, 47, 610, 4, DataList.MAIN_MENU_BUTTON_TYPE_ABOUT, true);
        buttons[5] = new MainMenuButton(this, 547, 770, 75, 75, 47, 530, 6, DataList.MAIN_MENU_BUTTON_TYPE_MUSIC, true);
        buttons[6] = new MainMenuButton(this, 547, 770, 75, 75, 47, 450, 5, DataList.MAIN_MENU_BUTTON_TYPE_EXIT, true);
        buttons[7] = new MainMenuButton(this, 547, 770, 90, 90, 47, 770, 13, DataList.MAIN_MENU_BUTTON_BOX, true);
        buttons[8] = new MainMenuButton(this, 547, 770, 90, 90, 147, 770, 8, DataList.MAIN_MENU_BUTTON_TYPE_MORE_GAME, true);
        buttons[9] = new MainMenuButton(this, GlobalConstant.getScreenWidth() - 70 - 500, 770, 285, 85, GlobalConstant.getScreenWidth() - 70, 780, 0, DataList.MAIN_MENU_BUTTON_TYPE_FREE, true);
    }

    private float[] titleXY = new float[2];

    /**
     * Draws back to front: background, meteors, ground images, star fountain, title, letters, then
     * the buttons or the new-player overlay, with image 25 on top. The title, letter and pop
     * positions are computed here from state and stateTime rather than stored.
     */
    public void draw(Canvas canvas, float x, float y) {
        ImageTool.drawImage(canvas, 452);
        meteor.draw(canvas, x, y);
        ImageTool.drawImage(canvas, 410, GlobalConstant.getScreenWidth() / 2, GlobalConstant.getScreenHeight(), (byte) 33);
        if (state.getState()!=STATE_START) {
            ImageTool.drawImage(canvas, 469, GlobalConstant.getScreenWidth() / 2, 652, (byte) 33);
        }else {
            // During STATE_START, image 469 grows upward from its bottom edge. Translating by
            // minus its full height anchors the bottom at y 652, and the vertical scale stateTime
            // / 150 goes from 0 to 1, so it is half height at 75.
            matrix.setTranslate(-ImageTool.getImageWidth(469) / 2, -ImageTool.getImageHeight(469));
            matrix.postScale(1, (float) (stateTime / (150L * 1.0)));
            matrix.postTranslate(GlobalConstant.getScreenWidth() / 2, 652);
            ImageTool.drawImage_matrix(canvas, 469, matrix);
        }
        star.draw(canvas, x, y);
        switch (state.getState()) {
            case STATE_START:
                break;
            case STATE_TITLE:
                if (stateTime<150) {
                    // Slides from y = -140 to 180 over the first 150 ms of STATE_TITLE (-140 + 1.0 *
                    // 320), then holds.
                    ImageTool.drawImage(canvas, 453, GlobalConstant.getScreenWidth() / 2, -140 + (float) (stateTime / (150L * 1.0)) * 320, (byte) 3);
                } else
                    ImageTool.drawImage(canvas, 453, GlobalConstant.getScreenWidth() / 2, 180, (byte) 3);
                break;
            default:
                ImageTool.drawImage(canvas, 453, GlobalConstant.getScreenWidth() / 2, 180, (byte) 3);
                break;
        }
        switch (state.getState()) {
            case STATE_START:
            case STATE_TITLE:
                break;
            case STATE_LETTERS:
                // The first letter drops from -50 to 206 by 600, bounces up to 136 by 900 and
                // settles at 186 by 1200. Neighbouring pieces meet: at 600 both formulas give 206.
                float y2;
                if (stateTime<0) {
                    y2=-50;
                } else if (stateTime<600) {
                    y2=(float) (-50+((256*Math.pow(stateTime,2))/360000d));
                } else if (stateTime<900) {
                    y2=(float) (136+((70*Math.pow(300-(stateTime-600),2))/90000));
                } else if (stateTime<1200) {
                    y2=(float) (136+((50*Math.pow(stateTime-900,2))/90000));
                }else
                    y2=186;
                ImageTool.drawImage(canvas, 457, 67, y2, (byte) 33);
                ImageTool.drawImage(canvas, 456, 67, y2, (byte) 3);

                int time = stateTime - 300;
                float y3 = 149;
                if (time<0) {
                    y3=-50;
                } else if (time<600) {
                    // Same drop-bounce-settle curve as the first letter, started 300 ms later: 169
                    // at 600, 99 at 900, 149 at 1200. STATE_LETTERS lasts 1500 ms, so this letter
                    // reaches its 149 rest exactly as the state ends.
                    y3=(float) (-50+((219*Math.pow(time,2))/360000d));
                } else if (time<900) {
                    y3=(float) (99+((70*Math.pow(300-(time-600),2))/90000));
                } else if (time<1200) {
                    y3=(float) (99+((50*Math.pow(time-600-300,2))/90000));
                }

                ImageTool.drawImage(canvas, 457, 67 + 211, y3, (byte) 33);
                ImageTool.drawImage(canvas, 455, 67 + 211, y3, (byte) 3);

                // The third letter starts 150 later on a shorter curve with divisors 510² = 260100
                // and 210² = 44100. It is at 194 at 510, 124 at 720 and 174 at 930 (stateTime
                // 1080), then holds 174 through its initial value.
                time = stateTime - 150;
                float y4 = 174;
                if (time<0) {
                    y4=-50;
                } else if (time<510) {
                    y4=(float) (-50+((244*Math.pow(time,2))/260100d));
                } else if (time<720) {
                    y4=(float) (124+((70*Math.pow(210-(time-510),2))/44100));
                } else if (time<930) {
                    y4=(float) (124+((50*Math.pow(time-510-210,2))/44100));
                }
                ImageTool.drawImage(canvas, 457, 67 + 291, y4, (byte) 33);
                ImageTool.drawImage(canvas, 455, 67 + 291, y4, (byte) 3);

                // From stateTime 900, image 454 shrinks onto its place. The scale 1 + 2·sqrt(300 -
                // time)/sqrt(300) is 3 at time 0 and 1 at 300, pivoting on the point offset by
                // (-34, -44).
                time = stateTime - 900;
                if (time>=0) {
                    if (time<300) {
                        matrix.setTranslate(-34,-44);
                        matrix.postScale(1+(float)(Math.sqrt(300-time)*2f/Math.sqrt(300)),1+(float)(Math.sqrt(300-time)*2f/Math.sqrt(300)));
                        matrix.postTranslate(433,216);
                        ImageTool.drawImage_matrix(canvas,454,matrix);
                    } else
                        ImageTool.drawImage(canvas,454,433,222,(byte) 3);
                }
                break;
            // Every later phase shows the letters and image 454 at the rest positions their curves
            // end on.
            default:
                ImageTool.drawImage(canvas, 457, 67, 186, (byte) 33);
                ImageTool.drawImage(canvas, 456, 67, 186, (byte) 3);
                ImageTool.drawImage(canvas, 457, 67 + 211, 149, (byte) 33);
                ImageTool.drawImage(canvas, 455, 67 + 211, 149, (byte) 3);
                ImageTool.drawImage(canvas, 457, 67 + 291, 174, (byte) 33);
                ImageTool.drawImage(canvas, 455, 67 + 291, 174, (byte) 3);
                ImageTool.drawImage(canvas,454,433,222,(byte) 3);
                break;
        }
        // threeTime stays -1 until STATE_LETTERS records it once. After that, a copy of 454 grows to 4x
        // and fades from alpha 136 to 0 over 1200 ms. At 300 ms it is at alpha 102 and scale 2.5.
        if (threeTime>0) {
            int time = getRunTime()-threeTime;
            if (time<1200) {
                paint.setAlpha((1200-time)*136/1200);
                matrix.setTranslate(-34,-44);
                matrix.postScale(1+(float)(Math.sqrt(time)*3f/Math.sqrt(1200)),1+(float)(Math.sqrt(time)*3f/Math.sqrt(1200)));
                matrix.postTranslate(433,216);
                ImageTool.drawImage_paintAndMatrix(canvas,454,paint,matrix);
            }
        }


        /*画按钮*/
            if (!MainMenuButton.isNewP&&!MainMenuButton.isNewP2) {
            for (int i = 0; i < 3; i++) {
                buttons[i].draw(canvas, x + this.x, y + this.y);
            }

            // Each side button rises on a parabola while sliding. With w the slide distance
            // divided by its hop count and d = |x - endX| mod w, the lift is H at d = w/2 and 0 at
            // d = 0 or w. Example: distance 500 with 5 hops gives w = 100 and H = 84; at 30 px
            // from the end, d = 30 and the lift is 84 - 0.0336·400 = 70.56.
            for (int i = 3; i < buttons.length; i++) {
                MainMenuButton button=buttons[i];
                float bHeight=0;
                if (button.getX()!=button.getEndX()){
                    float bW=Math.abs(button.getStartX()-button.getEndX());
                    float w=bW/buttonCount[i-3];
                    bHeight=-4*buttonH[i-3]/w/w*(float) Math.pow((Math.abs(button.getX() - button.getEndX()))%w-w/2f,2)+buttonH[i-3];
                }
                // Subtracting the lift raises the button on screen; at endX the lift is 0.
                button.draw(canvas, x + this.x, y + this.y-bHeight);
            }
        } else {
            // While either new-player flag is set, the buttons are replaced by a translucent cover
            // with images 152, 20 and 21, and run() stops ticking them through its own loop.
            PolygonTool.drawTranslucentCover(canvas, paint, 0, 0, AlgorithmTool.getScreenWidth(), AlgorithmTool.getScreenHeight(), 200);
           ImageTool.drawImage(canvas, 152, AlgorithmTool.getScreenWidth()/2, 300, (byte) 3);
            ImageTool.drawImage(canvas, 20
                    ,AlgorithmTool.getScreenWidth()/2-100, 500, (byte) 3);
            ImageTool.drawImage(canvas, 21, AlgorithmTool.getScreenWidth()/2+100, 500, (byte) 3);
        }

        ImageTool.drawImage(canvas, 25, 120, 84, (byte) 33);
    }

    @Override
    protected void run() {
        super.run();
        state.run();
        // A pending free-play request from PlayTip switches GameCanvas to ST_MID_FREE and is
        // cleared, so it acts once.
        if (PlayTip.in_Free){
            GameCanvas.setState(StateList.ST_MID_FREE);
            GameCanvas.setIsFinerT(2);
            BaseCanvas.save();
            PlayTip.in_Free=false;
        }
        // Intro timeline: START lasts 150, TITLE 300, LETTERS 1500, and BUTTONS until nothing
        // moves.
        switch (state.getState()){
            case STATE_START:
                if (stateTime>=150){
                    state.setState(STATE_TITLE);
                }
                break;
            case STATE_TITLE:
                if (stateTime>=300){
                    state.setState(STATE_LETTERS);
                }
                break;
            case STATE_LETTERS:
                // Records the glow start once, at 1200 into the phase, when the pop of image 454
                // in draw() reaches scale 1.
                if (threeTime<0&&stateTime>=1200){
                    threeTime=getRunTime();
                }
                if (stateTime>=1500){
                    state.setState(STATE_BUTTONS);
                }
                break;
            case STATE_BUTTONS:

                boolean isRunning=false;
                int timeX;
                // The main buttons slide in from centre + 500 over 300 (250 px off at 150). They
                // overshoot up to 90 px left on a square-root ease by 420 (45 px at 330), then
                // return linearly to the centre by 510.
                if (stateTime<=300){
                    timeX=300-stateTime;
                    for (int i = 0; i < 3; i++) {
                        buttons[i].setPosition(GlobalConstant.getScreenWidth() / 2 + timeX*500/300, buttons[i].getStartY());
                    }
                    isRunning=true;
                } else if (stateTime<=420){
                    timeX=stateTime-300;
                    for (int i = 0; i < 3; i++) {
                        buttons[i].setPosition((float) (GlobalConstant.getScreenWidth() / 2 - Math.sqrt(timeX)*90/Math.sqrt(120)), buttons[i].getStartY());
                    }
                    isRunning=true;
                } else if (stateTime<=510){
                    timeX=stateTime-420;
                    for (int i = 0; i < 3; i++) {
                        buttons[i].setPosition(GlobalConstant.getScreenWidth() / 2 -90+timeX*90/90, buttons[i].getStartY());
                    }
                    isRunning=true;
                }

                // Side buttons step toward endX from either side at their own speed, turned into a
                // per-frame step. They are clamped to endX on overshoot so the equality tests here
                // and in draw() end the motion.
                for (int i = 0; i < buttons.length - 3; i++) {
                    if (buttons[i + 3].getX() > buttons[i + 3].getEndX()) {
                        buttons[i + 3].setDisplacement(-buttonSpeed[i]/ GlobalConstant.getFramesPerSecond(1000), 0);
                        if (buttons[i + 3].getX() < buttons[i + 3].getEndX()) {
                            buttons[i + 3].setPosition(buttons[i + 3].getEndX(),buttons[i+3].getStartY());
                        }
                        isRunning=true;
                    } else if (buttons[i + 3].getX() < buttons[i + 3].getEndX()){
                        buttons[i + 3].setDisplacement(buttonSpeed[i]/ GlobalConstant.getFramesPerSecond(1000), 0);
                        if (buttons[i + 3].getX() > buttons[i + 3].getEndX()) {
                            buttons[i + 3].setPosition(buttons[i + 3].getEndX(),buttons[i+3].getStartY());
                        }
                        isRunning=true;
                    }
                }

                // The phase ends only after a frame in which nothing moved. After 510 the main
                // buttons no longer count.
                if (!isRunning){
                    state.setState(STATE_RUN);
                }
                break;
        }


        star.run();
        meteor.run();
        if (state.getState()!=STATE_RUN){
            return;
        }
        // After 2000 of menu run time, once GameCanvas.getFreetime() has passed since the last
        // free-gift time, marks the gift as available. The guard means the toggle can only set it
        // to true.
        if (getRunTime()>=2000&&System.currentTimeMillis()-GameCanvas.getCurrentFreeTime()>=GameCanvas.getFreetime()&&!GameCanvas.isTakeFreeGift()){
            GameCanvas.setTakeFreeGift(!GameCanvas.isTakeFreeGift());
        }
        // Buttons are ticked here only while no new-player overlay is shown; runButton() below
        // ticks them regardless.
        if (!MainMenuButton.isNewP&&!MainMenuButton.isNewP2){
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].run();
            }
        }}


        runButton();


        // Spawns a menu star through OpenLoad whenever the run time is an exact multiple of this
        // period. A run time that steps past the multiple skips that spawn.
        if((getRunTime()% (GlobalConstant.getFramesPerSecond(300f)* GlobalConstant.getSleepTime()))==0){
            OpenLoad.addEffectMenu_star(0,0,5,1);
        }
        // Walks each list from the end, so removing the current element leaves the unvisited lower
        // indices in place.
        for (int i = effectsBackGround.size() - 1; i >= 0 ; i--) {
            effectsBackGround.elementAt(i).run();
            if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), StarBackGound.class)) {
                StarBackGound s = (StarBackGound) effectsBackGround.elementAt(i);
                if (s.getAlphaIndex() == 255) {
                    effectsBackGround.removeElement(s);
                }
            }
        }
        // OpenLoad's static list is ticked here too, and each Menu_Star is dropped once is_remove
        // is set.
        for (int i = OpenLoad.effectsBackGround.size() - 1; i >= 0; i--) {
            OpenLoad.effectsBackGround.elementAt(i).run();
            if (AlgorithmTool.hasInterface(OpenLoad.effectsBackGround.elementAt(i), Menu_Star.class)) {
                Menu_Star st=(Menu_Star) OpenLoad.effectsBackGround.elementAt(i);
                if (st.is_remove){
                    OpenLoad.effectsBackGround.removeElement(st);
                }
            }
        }
        for (int i = effectsFront.size() - 1; i >= 0; i--) {
            effectsFront.elementAt(i).run();
            if (AlgorithmTool.hasInterface(effectsFront.elementAt(i), StarBackGound.class)) {
                StarBackGound s = (StarBackGound) effectsFront.elementAt(i);
                if (s.getAlphaIndex() == 255) {
                    effectsFront.removeElement(s);
                }
            }
        }
        // While step is at least 4, adds a front star in a band near the top-right corner at scale
        // 0.5 plus 0.1 times getRandomInt(5).
        if (step >= 4 &&(getRunTime() % (GlobalConstant.getFramesPerSecond(75f)* GlobalConstant.getSleepTime())) == 0) {
            addEffectStarFront(GlobalConstant.getScreenWidth() - 275 + AlgorithmTool.getRandomInt(270), AlgorithmTool.getRandomInt(90) + 5,  AlgorithmTool.getRandomInt(5) * 0.1f + 0.5f);
        }
        if (isIn()) {
            // Fade-in: each frame adds 255 divided by the frame count for MENU_ALPHA_APPEAR_TIME,
            // clamped at 255, where the fade ends.
            alphaMenuIndex += 255 / GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_APPEAR_TIME);
            if (alphaMenuIndex > 255) {
                alphaMenuIndex = 255;
                setIn(false);
            }
        }

        //关闭
        if (isExit()) {
            // Fade-out mirrors the fade-in. On passing 0 it clears the exit flag and acts on
            // selectIndex: 0 starts mode 0 at level 0, 1 starts mode 1 with BGM_PLAY2, and 8 and 9
            // start mode 0 with Play.is_bs false or true. Any other index only ends the fade.
            alphaMenuIndex -= 255 / GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_DISAPPEAR_TIME);
            if (alphaMenuIndex < 0) {
                alphaMenuIndex = 0;
                setExit(!isExit());
                switch (selectIndex) {
                    case 0:
                        GameCanvas.setMode((byte) 0);
                        GameCanvas.setLevel(0);
                        LogTool.logD("ST_PLAY");
                        GameCanvas.setState(StateList.ST_PLAY);
                        AudioTool.stopBGM();
                        AudioTool.setBGM(AudioList.BGM_PLAY);
                        break;
                    case 1:
                        GameCanvas.setMode((byte) 1);
                        LogTool.logD("ST_PLAY");
                        GameCanvas.setState(StateList.ST_PLAY);
                        AudioTool.stopBGM();
                        AudioTool.setBGM(AudioList.BGM_PLAY2);
                        break;
                    case 8:
                        Play.is_bs=false;
                        GameCanvas.setMode((byte) 0);
                        LogTool.logD("ST_PLAY");
                        GameCanvas.setState(StateList.ST_PLAY);
                        AudioTool.stopBGM();
                        AudioTool.setBGM(AudioList.BGM_PLAY);
                        break;
                    case 9:
                        Play.is_bs=true;
                        GameCanvas.setMode((byte) 0);
                        LogTool.logD("ST_PLAY");
                        GameCanvas.setState(StateList.ST_PLAY);
                        AudioTool.stopBGM();
                        AudioTool.setBGM(AudioList.BGM_PLAY);
                        break;
                }
            }
        }
        // Writes the fade alpha into the shared paint each frame, which also undoes the alpha
        // draw() set for the glow.
        paint.setAlpha(alphaMenuIndex);
    }



    /**
     * Ticks every button, then moves buttons 3 to 6 by 30 px per frame toward end Y while
     * MainMenuButton.isExpansion is set, and back toward start Y otherwise, clamping at the
     * target.
     */
    private void runButton() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].run();
        }
        if (MainMenuButton.isExpansion) {
            for (int i = 3; i < 7; i++) {
                if (buttons[i].getY() > buttons[i].getEndY()) {

                    buttons[i].setDisplacement(0, -30);

                    if (buttons[i].getY() < buttons[i].getEndY()) {
                        buttons[i].setPosition(buttons[i].getX(), buttons[i].getEndY());
                    }
                }
            }
        } else {
            for (int i = 3; i < 7; i++) {
                if (buttons[i].getY() < buttons[i].getStartY()) {

                    buttons[i].setDisplacement(0, 30);

                    if (buttons[i].getY() > buttons[i].getStartY()) {
                        buttons[i].setPosition(buttons[i].getX(), buttons[i].getStartY());
                    }
                }
            }
        }
    }

    /**
     * Shared by draw() and run(): run() sets the fade alpha, and draw() overrides it for the glow
     * and the cover.
     */
    Paint paint = new Paint();
    Matrix matrix = new Matrix();

    /**
     * During the intro any key skips to STATE_RUN; in STATE_RUN it posts message 0 to
     * InfoTool.handler. Every path returns true.
     */
    protected boolean keyDown(int keyCode) {


        switch(state.getState()){
            case STATE_RUN:
                InfoTool.handler.sendEmptyMessage(0);
                break;
            default:
                state.setState(STATE_RUN);
                break;
        }
        return true;
    }
    /**
     * Set only by a press that lands in STATE_RUN, so a press used to skip the intro feeds no move
     * or up events to the buttons.
     */
    boolean isTouch=false;

    /**
     * Buttons are tested from the highest index down, the reverse of draw order, so the topmost
     * hit wins; the first checkTouch that returns true stops the search.
     */
    public boolean onDown(MotionEvent event) {
        switch(state.getState()) {
            case STATE_RUN:
                isTouch = true;
                break;
            default:
                state.setState(STATE_RUN);
                return true;
        }

        int len = buttons.length;
        for (int i = len - 1; i >= 0; i--) {
            if (buttons[i] != null)
                if (buttons[i].checkTouch(event)) {
                    return true;
                }
        }

        return true;
    }
    public boolean onMove(MotionEvent event){
        if (!isTouch){
            return true;
        }
        int len = buttons.length;
        for (int i = len - 1; i >= 0; i--) {
            if (buttons[i] != null)
        if (buttons[i].checkTouch(event)) {
            return true;
        }
    }
        return true;
}
    public boolean onUp(MotionEvent event){
        if (!isTouch){
            return true;
        }
        // Cleared before dispatch, so the gesture ends even when no button takes the release.
        isTouch=false;
        int len = buttons.length;
        for (int i = len - 1; i >= 0; i--) {
            if (buttons[i] != null)
                if (buttons[i].checkTouch(event)) {
                    return true;
                }
        }
        return true;
    }

    public byte getStep() {
        return step;
    }


    /**
     * Both helpers queue a StarBackGound, which run() removes once its alpha index reaches 255.
     */
    private void addEffectStarBackGround(float x, float y, float destScale) {
        effectsBackGround.addElement(new StarBackGound(x, y, destScale));
    }

    private void addEffectStarFront(float x, float y, float destScale) {
        effectsFront.addElement(new StarBackGound(x, y, destScale));
    }


    Vector<BaseEffect> effectsFront = new Vector<BaseEffect>();

    /**
     * Fountain of stars from one point. `perMinute` is the number spawned per minute.
     */
    class StarEffect extends BaseEffect {

        Vector<Star> stars = new Vector<Star>();
        /**
         * addTime holds this minute's sorted spawn offsets, addCount the next unused one, and
         * randomTime the run time after which a new minute is scheduled.
         */
        int[] addTime;
        int randomTime;
        int addCount;
        public StarEffect(float x, float y, int perMinute) {
            super(x, y);
            addTime = new int[perMinute];
            // -1 makes the first run() schedule at once, because the run time is already past it.
            randomTime=-1;
        }

        public void run() {
            super.run();
            // Each time the run time passes randomTime, draws a new schedule and moves randomTime
            // one minute on: -1, then 59999, 119999 and so on.
            if (randomTime<getRunTime()) {
                randomTime+=1*60*1000;
             randomAddTime();
             }
            for (int i = stars.size() - 1; i >= 0; i--) {
                Star model = stars.elementAt(i);
                model.run();
                if (model.isCanRecycle()) {
                    stars.removeElementAt(i);
                }
            }
            addStar();
        }

        /**
         * Fills addTime with random offsets within a minute and bubble-sorts them ascending; the
         * XOR swap holds because j and j+1 are different slots.
         */
        private void randomAddTime() {
            for (int i=0;i<addTime.length;i++){
                addTime[i]=AlgorithmTool.getRandomInt(1*60*1000);
            }
            for(int i=addTime.length-1;i>0;i--){
                for(int j=0;j<i;j++){
                    if(addTime[j+1]<addTime[j]){
                        addTime[j]^=addTime[j+1];
                        addTime[j+1]^=addTime[j];
                        addTime[j]^=addTime[j+1];
                    }
                }
            }
            addCount=0;
        }

        /**
         * Spawns a star for each scheduled offset that the position within the current minute has
         * passed, recursing so a late frame can release several. Offsets not reached before the
         * minute rolls over are dropped when randomAddTime() resets addCount.
         */
        private void addStar() {
            if (addCount>=addTime.length){
                return;
            }
            if (getRunTime()%(1*60*1000)>=addTime[addCount]){
                stars.addElement(new Star(x, y));
                addCount ++;
                addStar();
            }
        }

        public void draw(Canvas canvas, float movex, float movey) {

            for (Star model :
                    stars) {
                model.draw(canvas, movex, movey);
            }
        }

        class Star extends BaseEffect {

            float speedx, speedy;
            /**
             * Velocity is in px per second and starts upward; gravity of 500 px per second squared
             * pulls the star back down.
             */
            final int accelerationy = 500;
            byte type;

            public Star(float x, float y) {
                super(x, y);
                speedx = AlgorithmTool.getRandomInt(-300 * 100, 300 * 100) / 100f;
                speedy = AlgorithmTool.getRandomInt(-1000 * 100, -500 * 100) / 100f;
                // The square root skews type toward larger values: draws of 16 and up give 4, 9 to
                // 15 give 3, and 4 to 8 give 2. The image drawn is 464 + type.
                type = (byte) Math.sqrt(AlgorithmTool.getRandomInt(25));
                if (type > 4) {
                    type = 4;
                }
            }

            public void run() {
                super.run();

                setDisplacement(speedx / GlobalConstant.getFramesPerSecond(1000), speedy / GlobalConstant.getFramesPerSecond(1000));
                speedy += accelerationy / GlobalConstant.getFramesPerSecond(1000);
                // With no top-edge check, stars thrown upward fall back and are recycled only 20
                // px past the sides or the bottom.
                if (x < -20 || x > GlobalConstant.getScreenWidth() + 20 || y > GlobalConstant.getScreenHeight() + 20) {
                    recycle();
                }
            }

            public void draw(Canvas canvas, float movex, float movey) {
                ImageTool.drawImage(canvas, 464 + type, x, y, (byte) 3);
            }

        }

    }
    MeteorEffect meteor;
    /**
     * Meteor shower. `perMinute` is the number of meteors per minute, on the same schedule scheme as
     * StarEffect.
     */
    public class MeteorEffect extends BaseEffect {
        Vector<Meteor> meteors =new Vector<Meteor>();
        int[] addTime;
        int randomTime;
        int addCount;

        public MeteorEffect(int perMinute) {
            super(0, 0);
            addTime = new int[perMinute];
            randomTime=-1;
        }

        class Meteor extends BaseEffect {
            float speed;
            int type;
            Matrix matrix=new Matrix();

            public Meteor() {
                super(0,0);
                float len = AlgorithmTool.getRandomInt(0, 700);
                // Spawns along a line from (348, -165), a random 0 to 700 px out in the direction
                // given by AlgorithmTool.sin and cos of 140.
                setPosition(348+(float) AlgorithmTool.sin(140) * len,-165- len * (float) AlgorithmTool.cos(140));
                speed=AlgorithmTool.getRandomInt(500,1000);
                type=AlgorithmTool.getRandomInt(1);
            }
            @Override
            public void run() {
                super.run();
                // Drifts each frame along the direction from sin and cos of 231 at its 500 to 1000
                // px per second speed.
                setDisplacement(speed * (float) AlgorithmTool.sin(231) / GlobalConstant.getFramesPerSecond(1000), -speed * (float) AlgorithmTool.cos(231) / GlobalConstant.getFramesPerSecond(1000));
            }

            @Override
            public boolean isCanRecycle() {
                // Recycled once 200 px past the left edge or below y 1100; MeteorEffect.run()
                // removes it then.
                return x < (-200) || y > 1100;
            }

            @Override
            public void draw(Canvas canvas, float movex, float movey) {
                // Centres image 462 + type on (x, y) by shifting half its width and height before
                // moving to the meteor's position.
                matrix.setTranslate(-ImageTool.getImageWidth(462 + type) / 2, -ImageTool.getImageHeight(462 + type) / 2);
                matrix.postTranslate(x, y);
                ImageTool.drawImage_matrix(canvas, 462 + type, matrix);
            }
        }

        @Override
        public void run() {
            super.run();
            // Same per-minute scheduling as StarEffect: a new sorted schedule each time the run
            // time passes randomTime.
            if (randomTime<getRunTime()) {
                randomTime+=1*60*1000;
                randomAddTime();
            }
            for (int i = meteors.size() - 1; i >= 0; i--) {
                Meteor model = meteors.elementAt(i);
                model.run();
                if (model.isCanRecycle()) {
                    meteors.removeElementAt(i);
                }
            }
            addMeteor();
        }

        private void randomAddTime() {
            for (int i=0;i<addTime.length;i++){
                addTime[i]=AlgorithmTool.getRandomInt(1*60*1000);
            }
            for(int i=addTime.length-1;i>0;i--){
                for(int j=0;j<i;j++){
                    if(addTime[j+1]<addTime[j]){
                        addTime[j]^=addTime[j+1];
                        addTime[j+1]^=addTime[j];
                        addTime[j]^=addTime[j+1];
                    }
                }
            }
            addCount=0;
        }

        /**
         * As in StarEffect.addStar, every offset already passed in the current minute spawns a
         * meteor, several in one frame if needed.
         */
        private void addMeteor() {
            if (addCount>=addTime.length){
                return;
            }
            if (getRunTime()%(1*60*1000)>=addTime[addCount]){
                meteors.addElement(new Meteor());
                addCount ++;
                addMeteor();
            }
        }

        @Override
        public void draw(Canvas canvas, float movex, float movey) {
            for (Meteor m :
                    meteors) {
                m.draw(canvas, movex, movey);
            }
        }
    }

    float[] buttonSpeed;
    int[] buttonCount;
    int[] buttonH;

    StarEffect star;

    /**
     * Records the chosen entry; run() acts on it only when the exit fade passes 0.
     */
    public void setSelectIndex(byte selectIndex) {
        this.selectIndex = selectIndex;
    }

    private byte selectIndex;
}
