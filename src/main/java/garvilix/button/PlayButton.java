/*
 * Turns taps on one prop button of the play screen into a single action on the shared Play and
 * GameCanvas state, and draws that button's icon, stock count and animated effects. checkTouch
 * maps the touch into game coordinates and tracks pressed and unpressed through a BaseState. A
 * release inside the button sets the inherited choose flag, and the next run() performs the action
 * for the button's type and mode and then clears the flag. run() also advances several frame
 * counters, timed against getRunTime(). draw() reads those counters to animate the overlays and
 * the markers that move around the paom, paom2 and paom3 outlines. When the stock a tap would
 * spend is empty, the button sends a numbered message to InfoTool.handler2.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseState;
import belsavia.expand.button.SimpleButton;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;

import garvilix.GameCanvas;
import garvilix.list.AudioList;
import garvilix.menu.Play;

/**
 * 类描述：Play按钮
 * <p>
 * One prop button on the play screen. Types 0 and 1 spend props according to mode, and types
 * 2-6 select replace types 1-5. Static fields are shared by all instances.
 */
public class PlayButton extends SimpleButton {
    public static long djs_time;

    /**
     * The two values passed to baseState. The constructor starts the button in STATE_UNPRESSED,
     * checkTouch switches between the two through setTempState, and getState() reads the result
     * back from baseState.
     */
    public final byte STATE_UNPRESSED = 0, STATE_PRESSED = 1;
    private Play play;
    /**
     * Holds whatever setCoolingTime last stored. The constructor zeroes it.
     */
    private int coolingTime;// 技能冷却时间

    /**
     * A single-slot animation value. For types 0 and 1, run() bounces it between 1.0 and 1.2 in
     * steps of 0.005. For types 2-6 it climbs by 0.5 while that type's replace type is selected
     * and wraps to 0.5 after passing 360. It starts at 0.5, and checkTouch sets it to 1 on a
     * press.
     */
    private float[] usingIndex = new float[1];
    /**
     * Direction of the type 0/1 bounce: false means usingIndex[0] is rising and true means it is
     * falling. The flag flips each time a bound is reached.
     */
    private boolean[] usingBoolean = new boolean[1];

    //计数
    private int fingerTicks;

    /**
     * This class's own clock, grown by GlobalConstant.getSleepTime() on each run() call. It is
     * separate from the inherited getRunTime() that the other timers in run() test.
     */
    private int runTime;
    /**
     * Cycles through 0-4, stepping on each run() call in which runTime / 30 is a multiple of
     * getFramesPerSecond(50). That range covers exactly the five indices of the finger array.
     */
    private int fingerIndex;

    /**
     * A Paint of this button's own for the countdown number of the type 1 prop. Its alpha changes
     * therefore leave play.getPaint() alone, and draw() sets the alpha back to 255 after the faded
     * copy.
     */
    Paint paint = new Paint();

    /**
     * Offset 0-6 that draw() adds to a base image index for the mode 1 overlay of type 0. run()
     * steps it whenever getRunTime() is a multiple of getFramesPerSecond(45) times the sleep time.
     */
    private int zd_next;
    /**
     * Counts the long timer periods in run(). Its parity decides whether the nextMap sequence or
     * the nextMap2 sequence starts.
     */
    private int i_time;

    /**
     * An anonymous BaseState with an empty initState. It holds only the two button states above.
     */
    BaseState baseState;
    /**
     * One Matrix reused for every image in draw(). Each use starts with setTranslate, which
     * replaces the whole previous transform, so a rotation or flip from one cell never carries
     * over to the next.
     */
    private Matrix matrix;

    /**
     * Class-wide flag tested by the type 0 action in mode 0. While it is true, the slot 0 prop is
     * not spent.
     */
    public static boolean is_rep;
    /**
     * Class-wide flag. The type 0 action sets it true in mode 0 while Play.is_bs holds, and
     * constructing any PlayButton sets it back to false.
     */
    public static boolean is_mofa;

    /**
     * Reset to 0 each time a type 0 or type 1 prop is spent.
     */
    private int countNum;

    /**
     * Five image indices, one for each value that fingerIndex can take (0-4).
     */
    private static final int[] finger = {156, 157, 158, 159, 160};
    //============炮的位置

    private int[][] paom = {{129, 30}, {157, 30}, {185, 30}, {213, 30}, {241, 30}, {269, 30}, {297, 30}, {325, 30}, {353, 30}, {381, 30},
            {531, 55}, {542, 80}, {531, 110},
            {381, 239}, {353, 239}, {325, 239}, {297, 239}, {269, 239}, {241, 239}, {213, 239}, {185, 239}, {157, 239}, {129, 239},
            {91, 110}, {82, 80}, {89, 55}};

    /**
     * Twenty-eight outline points for the is_ts border. Points 0-9 run left to right along y 155,
     * 10-13 go down the right side at x 495, 14-23 run back right to left along y 295, and 24-27
     * go up the left side at x 255. draw() chooses each cell's rotation or flip from these index
     * ranges, so adding or removing points means changing its loop bounds and range checks as
     * well.
     */
    private int[][] paom2 = {{265, 155}, {285, 155}, {305, 155}, {325, 155}, {345, 155}, {365, 155}, {385, 155}, {405, 155}, {425, 155}, {445, 155},
            {495, 175}, {495, 195}, {495, 215}, {495, 235},
            {445, 295}, {425, 295}, {405, 295}, {385, 295}, {365, 295}, {345, 295}, {325, 295}, {305, 295}, {285, 295}, {265, 295},
            {255, 235}, {255, 215}, {255, 195}, {255, 175}};

    /**
     * Forty-six points for a second is_ts border. Points 0-18 run along y 738 from x -10 to 350 in
     * steps of 20, 19-22 go down x 400, 23-41 run back along y 873, and 42-45 go up x -25. draw()
     * hard-codes the same side ranges in its loops and in its head and tail checks.
     */
    private int[][] paom3 = {
            {-10, 738}, {10, 738}, {30, 738}, {50, 738}, {70, 738}, {90, 738}, {110, 738}, {130, 738}, {150, 738},
            {170, 738}, {190, 738}, {210, 738}, {230, 738}, {250, 738}, {270, 738}, {290, 738}, {310, 738}, {330, 738}, {350, 738},
            {400, 758}, {400, 775}, {400, 792}, {400, 809},
            {350, 873}, {330, 873}, {310, 873}, {290, 873}, {270, 873}, {250, 873}, {230, 873}, {210, 873}, {190, 873},
            {170, 873}, {150, 873}, {130, 873}, {110, 873}, {90, 873}, {70, 873}, {50, 873}, {30, 873}, {10, 873}, {-10, 873},
            {-25, 809}, {-25, 792}, {-25, 775}, {-25, 758}

    };

    /**
     * Drives the pulse of the countdown number in type 1's draw(). While is_scale is true, each
     * such draw adds 25 to scale_time, and at 1000 both are reset, so one pulse lasts 40 draws.
     * The constructor clears is_scale.
     */
    public static boolean is_scale = false;
    public static int scale_time;

    /**
     * While true, run() advances nextPaoM2 and nextPaoM3. In that state, type 1's draw() also
     * paints the paom2 and paom3 borders, provided the mode is 0 and Play.is_bs is set.
     */
    public static boolean is_ts;
    /**
     * Wall-clock time in milliseconds, from System.currentTimeMillis(), of the last type 1 use in
     * mode 1.
     */
    public static long bd_time;

    /**
     * Frame offset 0-5 of the type 0 overlay, drawn as image nextMap + 392. A value of -1 means
     * the overlay is not showing.
     */
    private int nextMap = -1;
    private boolean is_nextMap;
    /**
     * Head of the marker that runs around paom while Play.double_num - 1 > 0. It wraps to 1 rather
     * than 0, so nextPaoM - 1, the trailing cell that draw() paints, is never negative.
     */
    private int nextPaoM = 1;
    /**
     * Head index on paom2 while is_ts is set. It starts and wraps at 1 for the same reason as
     * nextPaoM.
     */
    private int nextPaoM2 = 1;
    /**
     * Head index on paom3. It steps on the same tick as nextPaoM2 but wraps at 46 instead of 28.
     */
    private int nextPaoM3 = 1;
    /**
     * Running flag for the type 1 overlay. It is started on odd i_time counts and stopped by the
     * same rule as is_nextMap.
     */
    private boolean is_nextMap2;
    /**
     * Frame offset 0-5 of the type 1 overlay, drawn as image nextMap2 + 392. A value of -1 means
     * hidden.
     */
    private int nextMap2 = -1;

    /**
     * Places the button and stores its array ID, type and front flag; the type selects the
     * behaviour of run() and draw(). Besides its own fields, the constructor clears the class-wide
     * is_scale and is_mofa, so creating any PlayButton resets them for every button.
     */
    public PlayButton(Play play, float startX, float startY, int width, int height, int arrayID, int type, boolean front) {
        super(startX, startY, width, height);
        this.play = play;
        setStartX(startX);
        setStartY(startY);
        setArrayID((byte) arrayID);
        setType((byte) type);
        setFront(front);
        setVisible(true);
        setCanTouch(true);
        setLock(false);
        coolingTime = 0;
        zd_next = 0;

        i_time = 0;
        is_scale = false;

        baseState = new BaseState() {
            @Override
            protected void initState(byte state) {
            }
        };
        // Every button starts unpressed.
        baseState.setState(STATE_UNPRESSED);
        matrix = new Matrix();
        // For types 0 and 1, the first rise from 0.5 to the 1.2 bound takes 140 steps of 0.005,
        // because (1.2 - 0.5) / 0.005 = 140. After that the normal 1.0-1.2 bounce begins.
        usingIndex[0] = 0.5f;
        is_mofa = false;
    }

    /**
     * Called once per tick, and the order of steps matters. The frame counters advance first, then
     * a pending tap (isChoose) is acted on and cleared, and finally the overlay and marker
     * counters advance for draw() to read.
     */
    @Override
    public void run() {
        super.run();
        // baseState is run each tick, right after the base class's run().
        baseState.run();
        runTime += GlobalConstant.getSleepTime();
        // fingerTicks is runTime in units of 30. fingerIndex advances whenever fingerTicks is a
        // multiple of getFramesPerSecond(50) and wraps from 4 to 0.
        fingerTicks = runTime / 30;

        if (fingerTicks % GlobalConstant.getFramesPerSecond(50) == 0) {
            fingerIndex++;
            if (fingerIndex > 4) {
                fingerIndex = 0;
            }
        }

        // zd_next steps once every getFramesPerSecond(45) * AlgorithmTool.getSleepTime() units of
        // getRunTime() and wraps after 6. This gives the seven offsets that draw() adds for the
        // mode 1 overlay of type 0.
        if (getRunTime() % (GlobalConstant.getFramesPerSecond(45) * AlgorithmTool.getSleepTime()) == 0) {
            zd_next++;
            if (zd_next > 6) {
                zd_next = 0;
            }
        }
        // Idle animation of usingIndex[0] for each type.
        switch (this.getType()) {
            case 0:

                // The same gate guards type 0's action and its drawing. It passes when the SMS
                // flag at index 0 is set outside teach mode, when the mode is not 0, or when play
                // tip 2 is false. Inside, the value clamps at each bound and then reverses.
                // Example: rising from 1.198 gives 1.203, which is clamped to 1.2, and the
                // direction flips to falling.
                if ((Sms.getSmsSuccess()[0] && !GameCanvas.isTeach()) || GameCanvas.getMode() != 0 || GameCanvas.getPlayTip(2) != true) {
                    if (usingBoolean[0] == true) {
                        usingIndex[0] -= 0.005f;
                        if (usingIndex[0] < 1.0F) {
                            usingIndex[0] = 1.0F;
                            usingBoolean[0] = !usingBoolean[0];
                        }
                    } else {
                        usingIndex[0] += 0.005f;
                        if (usingIndex[0] > 1.2F) {
                            usingIndex[0] = 1.2F;
                            usingBoolean[0] = !usingBoolean[0];
                        }
                    }
                }
                break;
            case 1:

                // Type 1 uses the same bounce, but its gate checks play tip 3 instead of 2.
                if ((Sms.getSmsSuccess()[0] && !GameCanvas.isTeach()) || GameCanvas.getMode() != 0 || GameCanvas.getPlayTip(3) != true) {
                    if (usingBoolean[0] == true) {
                        usingIndex[0] -= 0.005f;
                        if (usingIndex[0] < 1.0F) {
                            usingIndex[0] = 1.0F;
                            usingBoolean[0] = !usingBoolean[0];
                        }
                    } else {
                        usingIndex[0] += 0.005f;
                        if (usingIndex[0] > 1.2F) {
                            usingIndex[0] = 1.2F;
                            usingBoolean[0] = !usingBoolean[0];
                        }
                    }
                }
                break;
            case 2:
                // Types 2-6 spin usingIndex[0] only while their own replace type (the button type
                // minus 1) is selected. It gains 0.5 per call, so from 0.5 it takes 720 calls to
                // pass 360 and restart at 0.5.
                if (play.getReplaceType() == 1) {
                    usingIndex[0] += 0.5F;
                    if (usingIndex[0] > 360) {
                        usingIndex[0] = 0.5F;
                    }
                }

                break;
            case 3:
                if (play.getReplaceType() == 2) {
                    usingIndex[0] += 0.5F;
                    if (usingIndex[0] > 360) {
                        usingIndex[0] = 0.5F;
                    }
                }

                break;
            case 4:
                if (play.getReplaceType() == 3) {
                    usingIndex[0] += 0.5F;
                    if (usingIndex[0] > 360) {
                        usingIndex[0] = 0.5F;
                    }
                }

                break;
            case 5:
                if (play.getReplaceType() == 4) {
                    usingIndex[0] += 0.5F;
                    if (usingIndex[0] > 360) {
                        usingIndex[0] = 0.5F;
                    }
                }

                break;
            case 6:
                if (play.getReplaceType() == 5) {
                    usingIndex[0] += 0.5F;
                    if (usingIndex[0] > 360) {
                        usingIndex[0] = 0.5F;
                    }
                }

                break;
        }
        // checkTouch records a tap by setting the choose flag, and this block acts on it once. The
        // type's action runs, and the toggle at the end clears the flag, so each release triggers
        // one action. The break statements inside the cases leave only the switch, so the flag is
        // still cleared when an action is refused.
        if (isChoose() == true) {

            switch (this.getType()) {
                case 0:

                    // Each empty-stock check below sends its own message to InfoTool.handler2.
                    // Message 0 is for slot 0 in mode 0 without Play.is_bs, 3 is for slot 3 when
                    // Play.is_bs is set, and 4 is for slot 4 in mode 1.
                    if ((Sms.getSmsSuccess()[0] && !GameCanvas.isTeach()) || GameCanvas.getMode() != 0 || GameCanvas.getPlayTip(2) != true) {
                        if (GameCanvas.getPropsNum()[0] <= 0 && GameCanvas.getMode() == 0 && !Play.is_bs) {
                            InfoTool.handler2.sendEmptyMessage(0);
                        }

                        if (GameCanvas.getPropsNum()[3] <= 0 && Play.is_bs) {
                            InfoTool.handler2.sendEmptyMessage(3);
                        }
                        if (GameCanvas.getPropsNum()[4] <= 0 && GameCanvas.getMode() == 1) {
                            InfoTool.handler2.sendEmptyMessage(4);
                        }
                        // Slot 0 is spent only when the game is in STATUS_PLAYING, is_rep is
                        // false, and no star clearing is under way. That means star_H3 is 0,
                        // canClearStarRandoms is empty and clearStarStep is 0.
                        if (GameCanvas.getMode() == 0 && Play.is_bs == false && is_rep == false && play.getBaseState().getState() == Play.STATUS_PLAYING && GameCanvas.getPropsNum()[0] != 0
                                && Play.star_H3 == 0 && play.canClearStarRandoms.size() == 0 && play.clearStarStep == 0) {
                            if (GameCanvas.getPropsNum()[0] > 0) {

                                // usePropsAllChange2 is called, and the state moved to
                                // STATUS_CHANGING, only when isUsePropsAllChange2 is false. The
                                // decrement below happens in either case.
                                if (play.isUsePropsAllChange2 == false) {
                                    play.usePropsAllChange2();
                                    play.getBaseState().setState(Play.STATUS_CHANGING);
                                }

                                // Pre-decrements the element inside the array returned by
                                // getPropsNum() and passes the new value to setPropsNum. Example:
                                // a stock of 3 leaves the slot at 2.
                                GameCanvas.setPropsNum(0, --GameCanvas.getPropsNum()[0]);
                                countNum = 0;
                            }
                        }
                        // In the Play.is_bs variant nothing is decremented here; the action only
                        // raises is_mofa. That happens only while Play.is_fpOver is false and
                        // Play.BSNUM - Play.bs_num is not zero.
                        if (GameCanvas.getMode() == 0 && Play.is_bs && Play.is_fpOver == false && play.getBaseState().getState() == Play.STATUS_PLAYING && GameCanvas.getPropsNum()[3] != 0 && play.canClearStarRandoms.size() == 0
                                && play.clearStarStep == 0 && (Play.BSNUM - Play.bs_num) != 0) {
                            is_mofa = true;
                        }
                        // Mode 1 spends slot 4. The prop is used only while Play.is_ZhaD is false,
                        // and using it sets is_ZhaD to true, so further taps do nothing until
                        // is_ZhaD is false again.
                        if (GameCanvas.getMode() == 1) {
                            System.out.println("" + GameCanvas.getPropsNum()[4]);
                            if (GameCanvas.getPropsNum()[4] <= 0) {
                                // This break leaves the whole switch, and setChoose below still
                                // runs.
                                break;
                            }
                            System.out.println("" + GameCanvas.getPropsNum()[4]);
                            System.out.println("进来");
                            if (Play.is_ZhaD == false && GameCanvas.getPropsNum()[4] != 0) {
                                // zd_num ends at 1 here, which is the value draw() tests before
                                // adding the animated overlay.
                                Play.zd_num = 0;
                                Play.zd_num++;
                                GameCanvas.setPropsNum(4, --GameCanvas.getPropsNum()[4]);
                                countNum = 0;
                                Play.is_ZhaD = true;
                            }
                        }
                    }
                    break;
                case 1:
                    // Type 1 messages: 1 when slot 1 is empty outside mode 1, and 5 when slot 5 is
                    // empty in mode 1.
                    if ((Sms.getSmsSuccess()[0] && !GameCanvas.isTeach()) || GameCanvas.getMode() != 0 || GameCanvas.getPlayTip(3) != true) {
                        if (GameCanvas.getMode() != 1 && GameCanvas.getPropsNum()[1] <= 0) {
                            InfoTool.handler2.sendEmptyMessage(1);
                        }
                        if (GameCanvas.getMode() == 1 && GameCanvas.getPropsNum()[5] <= 0) {
                            InfoTool.handler2.sendEmptyMessage(5);
                        }
                        // Use in mode 0 needs STATUS_PLAYING, stock in slot 1, and Play.double_num
                        // at 1 or lower, so a new use cannot start while the previous one is still
                        // counting. It sets double_num to 6. draw() then shows double_num - 2,
                        // which here is 4, and runs the paom marker while double_num - 1 > 0.
                        if (GameCanvas.getMode() == 0 && play.getBaseState().getState() == Play.STATUS_PLAYING && GameCanvas.getPropsNum()[1] != 0 && Play.double_num <= 1) {

                            Play.double_num = 6;

                            GameCanvas.setPropsNum(1, --GameCanvas.getPropsNum()[1]);
                            countNum = 0;
                        }

                        // Use in mode 1 requires Play.is_BingD to be false. It sets both
                        // Play.is_bingD and Play.is_BingD to true and stamps bd_time with the
                        // current millisecond clock.
                        if (GameCanvas.getMode() == 1 && Play.is_BingD == false && play.getBaseState().getState() == Play.STATUS_PLAYING && GameCanvas.getPropsNum()[5] != 0) {
                            Play.is_bingD = true;
                            GameCanvas.setPropsNum(5, --GameCanvas.getPropsNum()[5]);
                            countNum = 0;
                            Play.is_BingD = true;
                            bd_time = System.currentTimeMillis();
                        }
                    }
                    break;
                // Types 2-6 act only in mode 0, and all of them spend from slot 2's stock. From
                // STATUS_PLAYING, calling usePropsReplace with the type's replace number starts
                // replace mode. When the game is already in STATUS_REPLACING, the tap only
                // switches the replace type. In any state that reaches this point, touchNum is
                // cleared and the ta cells are reset.
                case 2:
                    if (GameCanvas.getMode() == 0) {
                        // A stock of exactly 0 sends message 2 and leaves the switch.
                        if (GameCanvas.getPropsNum()[2] == 0) {
                            InfoTool.handler2.sendEmptyMessage(2);
                            break;
                        }
                        if (play.getBaseState().getState() == Play.STATUS_PLAYING) {
                            // usePropsReplace's boolean result decides whether the state changes.
                            // On false the state stays STATUS_PLAYING, but touchNum and ta are
                            // still reset below.
                            if (play.usePropsReplace((byte) 1)) {
                                play.getBaseState().setState(Play.STATUS_REPLACING);
                            }
                        } else if (play.getBaseState().getState() == Play.STATUS_REPLACING) {
                            play.setReplaceType(1);
                        }
                        play.touchNum = 0;

                        // The loops take their bounds from drawStar but write to ta, so ta must be
                        // at least as large as drawStar in both dimensions.
                        for (int i = 0; i < play.drawStar.length; i++) {
                            for (int j = 0; j < play.drawStar[i].length; j++) {
                                play.ta[i][j] = 100;
                            }
                        }
                    }
                    break;

                case 3:
                    if (GameCanvas.getMode() == 0) {
                        if (GameCanvas.getPropsNum()[2] == 0) {
                            InfoTool.handler2.sendEmptyMessage(2);
                            break;
                        }
                        if (play.getBaseState().getState() == Play.STATUS_PLAYING) {
                            // Same flow as type 2, with replace type 2.
                            if (play.usePropsReplace((byte) 2)) {
                                play.getBaseState().setState(Play.STATUS_REPLACING);
                            }
                        } else if (play.getBaseState().getState() == Play.STATUS_REPLACING) {
                            play.setReplaceType(2);
                        }
                        play.touchNum = 0;

                        for (int i = 0; i < play.drawStar.length; i++) {
                            for (int j = 0; j < play.drawStar[i].length; j++) {
                                play.ta[i][j] = 100;
                            }
                        }
                    }
                    break;
                case 4:
                    if (GameCanvas.getMode() == 0) {
                        if (GameCanvas.getPropsNum()[2] == 0) {
                            InfoTool.handler2.sendEmptyMessage(2);
                            break;
                        }
                        if (play.getBaseState().getState() == Play.STATUS_PLAYING) {
                            // Same flow, with replace type 3.
                            if (play.usePropsReplace((byte) 3)) {
                                play.getBaseState().setState(Play.STATUS_REPLACING);
                            }
                        } else if (play.getBaseState().getState() == Play.STATUS_REPLACING) {
                            play.setReplaceType(3);
                        }
                        play.touchNum = 0;

                        for (int i = 0; i < play.drawStar.length; i++) {
                            for (int j = 0; j < play.drawStar[i].length; j++) {
                                play.ta[i][j] = 100;
                            }
                        }
                    }
                    break;
                case 5:
                    if (GameCanvas.getMode() == 0) {
                        if (GameCanvas.getPropsNum()[2] == 0) {
                            InfoTool.handler2.sendEmptyMessage(2);
                            break;
                        }
                        if (play.getBaseState().getState() == Play.STATUS_PLAYING) {
                            // Same flow, with replace type 4.
                            if (play.usePropsReplace((byte) 4)) {
                                play.getBaseState().setState(Play.STATUS_REPLACING);
                            }
                        } else if (play.getBaseState().getState() == Play.STATUS_REPLACING) {
                            play.setReplaceType(4);
                        }
                        play.touchNum = 0;
                        for (int i = 0; i < play.drawStar.length; i++) {
                            for (int j = 0; j < play.drawStar[i].length; j++) {
                                play.ta[i][j] = 100;
                            }
                        }
                    }
                    break;
                case 6:
                    if (GameCanvas.getMode() == 0) {
                        if (GameCanvas.getPropsNum()[2] == 0) {
                            InfoTool.handler2.sendEmptyMessage(2);
                            break;
                        }
                        if (play.getBaseState().getState() == Play.STATUS_PLAYING) {
                            // Same flow, with replace type 5.
                            if (play.usePropsReplace((byte) 5)) {
                                play.getBaseState().setState(Play.STATUS_REPLACING);
                            }
                        } else if (play.getBaseState().getState() == Play.STATUS_REPLACING) {
                            play.setReplaceType(5);
                        }
                        play.touchNum = 0;
                        for (int i = 0; i < play.drawStar.length; i++) {
                            for (int j = 0; j < play.drawStar[i].length; j++) {
                                play.ta[i][j] = 100;
                            }
                        }
                    }
                    break;
            }
            // This toggles the flag rather than setting it to false. The block is entered only
            // when isChoose() is true, so the toggle clears it.
            setChoose(!isChoose());
        }
        // Once every getFramesPerSecond(1000) * getSleepTime() units of getRunTime(), i_time
        // advances and restarts one overlay. Even counts restart nextMap and odd counts restart
        // nextMap2, so the two overlays take turns. Example: count 1 starts nextMap2, and count 2
        // starts nextMap.
        if (getRunTime() % (GlobalConstant.getFramesPerSecond(1000) * AlgorithmTool.getSleepTime()) == 0) {

            i_time++;
            if (i_time % 2 == 0) {
                is_nextMap = true;
                nextMap = -1;
            } else {
                is_nextMap2 = true;
                nextMap2 = -1;
            }

        }
        // A running overlay steps once per getFramesPerSecond(30) period. After offset 5 it stops
        // and returns to -1, so draw() shows offsets 0 to 5. Until the first step the value is
        // still -1, and nothing is drawn.
        if (is_nextMap == true) {
            if (getRunTime() % (GlobalConstant.getFramesPerSecond(30) * AlgorithmTool.getSleepTime()) == 0) {
                nextMap++;
            }
            if (nextMap > 5) {
                is_nextMap = false;
                nextMap = -1;
            }

        }
        // Second overlay, with the same stepping and stop rule, read by the type 1 branch of
        // draw().
        if (is_nextMap2 == true) {
            if (getRunTime() % (GlobalConstant.getFramesPerSecond(30) * AlgorithmTool.getSleepTime()) == 0) {
                nextMap2++;
            }
            if (nextMap2 > 5) {
                is_nextMap2 = false;
                nextMap2 = -1;
            }

        }
        // The paom marker moves only while Play.double_num - 1 > 0. It wraps at paom.length (26)
        // back to 1, so the head runs through 1-25 and the trailing cell through 0-24.
        if (Play.double_num - 1 > 0) {
            if (getRunTime() % (GlobalConstant.getFramesPerSecond(15) * AlgorithmTool.getSleepTime()) == 0) {
                nextPaoM++;
                if (nextPaoM >= paom.length) {
                    nextPaoM = 1;
                }
            }
        }
        // Both is_ts markers advance on the same period. nextPaoM2 ranges over 1-27 and nextPaoM3
        // over 1-45.
        if (is_ts == true) {
            if (getRunTime() % (GlobalConstant.getFramesPerSecond(15) * AlgorithmTool.getSleepTime()) == 0) {
                nextPaoM2++;
                if (nextPaoM2 >= paom2.length) {
                    nextPaoM2 = 1;
                }
            }
            if (getRunTime() % (GlobalConstant.getFramesPerSecond(15) * AlgorithmTool.getSleepTime()) == 0) {
                nextPaoM3++;
                if (nextPaoM3 >= paom3.length) {
                    nextPaoM3 = 1;
                }
            }
        }


    }

    /**
     * Draws only when isFront() is true. Matrix translations take the button position plus the x,
     * y offset, minus a fixed margin, and divide each axis by isAnotherScaleMode(0) or
     * isAnotherScaleMode(1). The drawImage and drawNumber calls get their positions without that
     * division.
     */
    @Override
    public void draw(Canvas canvas, float x, float y) {

        if (isFront() == true) {
            switch (this.getType()) {
                case 0://炸弹
                    if ((Sms.getSmsSuccess()[0] && !GameCanvas.isTeach()) || GameCanvas.getMode() != 0 || GameCanvas.getPlayTip(2) != true) {
                        // The base image depends on the mode and on Play.is_bs. In mode 1, while
                        // Play.zd_num is 1, a second image at 419 + zd_next is drawn with the same
                        // matrix, cycling through seven frames.
                        matrix.setTranslate((this.x + x - 47) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 47) / GlobalConstant.isAnotherScaleMode(1));
                        if (GameCanvas.getMode() == 0) {
                            if (Play.is_bs == false) {
                                ImageTool.drawImage_paintAndMatrix(canvas, 177, play.getPaint(), matrix);
                            } else {
                                ImageTool.drawImage_paintAndMatrix(canvas, 179, play.getPaint(), matrix);
                            }
                        } else {
                            ImageTool.drawImage_paintAndMatrix(canvas, 187, play.getPaint(), matrix);
                            if (Play.zd_num == 1) {
                                ImageTool.drawImage_paintAndMatrix(canvas, 419 + zd_next, play.getPaint(), matrix);
                            }
                        }


                        if (GameCanvas.getMode() == 0 && Play.is_bs == false) {
                            // The count shown matches the slot the action spends: slot 0 in mode 0
                            // without is_bs, slot 3 with is_bs, and slot 4 in mode 1. The offsets
                            // add up to a position of (x + 33, y + 25) from the button.
                            ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[0], this.x + x + 13 - 10 + 10 + 20, this.y + y + 23 - 20 + 5 + 17, 20, 26, 1, 1);
                        }
                        if (GameCanvas.getMode() == 0 && Play.is_bs == true) {
                            ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[3], this.x + x + 13 - 10 + 10 + 20, this.y + y + 23 - 20 + 5 + 17, 20, 26, 1, 1);
                        }
                        if (GameCanvas.getMode() == 1) {
                            ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[4], this.x + x + 13 - 10 + 10 + 20, this.y + y + 23 - 20 + 5 + 17, 20, 26, 1, 1);
                        }
                        play.getPaint().setTextSize(20);
                        // The overlay is placed at -38 instead of -47. It appears only while
                        // nextMap is 0 to 5.
                        matrix.setTranslate((this.x + x - 38) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 38) / GlobalConstant.isAnotherScaleMode(1));

                        if (nextMap >= 0) {
                            ImageTool.drawImage_paintAndMatrix(canvas, nextMap + 392, play.getPaint(), matrix);

                        }
                    }


                    break;
                case 1://双泡

                    // The same gate as type 1's action, based on play tip 3.
                    if ((Sms.getSmsSuccess()[0] && !GameCanvas.isTeach()) || GameCanvas.getMode() != 0 || GameCanvas.getPlayTip(3) != true) {
                        matrix.setTranslate((this.x + x - 47) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 47) / GlobalConstant.isAnotherScaleMode(1));


                        if (GameCanvas.getMode() == 0) {
                            // While the prop is active, the button swaps to another image at -35.
                            // It shows a countdown at the fixed screen spot (412, 233), not at a
                            // position relative to the button.
                            if (Play.double_num - 1 > 0) {
                                paint.setAlpha(255);
                                matrix.setTranslate((this.x + x - 35) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 35) / GlobalConstant.isAnotherScaleMode(1));

                                ImageTool.drawImage_paintAndMatrix(canvas, 285, play.getPaint(), matrix);
                                // Example: double_num 3 shows 1. With double_num 2 this branch
                                // still runs and shows 0.
                                int count = Play.double_num - 2;
                                ImageTool.drawNumber(canvas, paint, 286, count, 412, 233, 38, 48, 1, 1);
                                // scale_time advances only while is_scale is true. Once a pulse
                                // ends, it is back at 0.
                                if (is_scale == true) {
                                    scale_time += 25;
                                    if (scale_time >= 1000) {
                                        scale_time = 0;
                                        is_scale = false;
                                    }
                                }
                                // A fading copy of the number is drawn on top, with t =
                                // scale_time. Its alpha is (333 - t) * 102 / 333 and its scale is
                                // t / 999 + 1. At t = 0 that gives alpha 102 at scale 1. At t =
                                // 250 it gives alpha 25 at a scale of about 1.25.
                                paint.setAlpha((int) ((333 - (scale_time % 1000)) * 102 / 333f));
                                ImageTool.drawNumberMatrix(canvas, paint, matrix, 286, count, 412, 233, 38, 48, 1, 1, ((scale_time % 1000) / 999f + 1));
                                paint.setAlpha(255);
                                // paom lists 26 points around a rectangle: 0-9 along y 30, 10-12
                                // down the right near x 531-542, 13-22 back along y 239, and 23-25
                                // up the left near x 82-91. Every cell gets the same image,
                                // oriented by its side. Cells 0-9 are drawn as is, 10-12 rotated
                                // 90 degrees, 13-22 flipped vertically, and 23-25 rotated and then
                                // mirrored horizontally.
                                for (int j = 0; j < 10; j++) {
                                    matrix.setTranslate(paom[j][0] / GlobalConstant.isAnotherScaleMode(0), paom[j][1] / GlobalConstant.isAnotherScaleMode(1));
                                    ImageTool.drawImage_paintAndMatrix(canvas, 413, play.getPaint(), matrix);

                                }
                                for (int j = 10; j < 13; j++) {
                                    matrix.setTranslate(paom[j][0] / GlobalConstant.isAnotherScaleMode(0), paom[j][1] / GlobalConstant.isAnotherScaleMode(1));
                                    matrix.preRotate(90);
                                    ImageTool.drawImage_paintAndMatrix(canvas, 413, play.getPaint(), matrix);
                                }
                                for (int j = 13; j < 23; j++) {
                                    matrix.setTranslate(paom[j][0] / GlobalConstant.isAnotherScaleMode(0), paom[j][1] / GlobalConstant.isAnotherScaleMode(1));
                                    // postScale with the point itself as pivot flips the image in
                                    // place instead of moving it elsewhere on screen.
                                    matrix.postScale(1, -1, paom[j][0] / GlobalConstant.isAnotherScaleMode(0), paom[j][1] / GlobalConstant.isAnotherScaleMode(1));
                                    ImageTool.drawImage_paintAndMatrix(canvas, 413, play.getPaint(), matrix);
                                }

                                for (int j = 23; j < 26; j++) {
                                    matrix.setTranslate(paom[j][0] / GlobalConstant.isAnotherScaleMode(0), paom[j][1] / GlobalConstant.isAnotherScaleMode(1));
                                    matrix.preRotate(90);
                                    matrix.postScale(-1, 1, paom[j][0] / GlobalConstant.isAnotherScaleMode(0), paom[j][1] / GlobalConstant.isAnotherScaleMode(1));
                                    ImageTool.drawImage_paintAndMatrix(canvas, 413, play.getPaint(), matrix);
                                }
                                // The moving marker: the cell at nextPaoM gets one image and the
                                // cell behind it another, each drawn through the branch for the
                                // side it lies on. Both indices need their own range checks
                                // because head and tail can sit on different sides. For example,
                                // head 10 may be on the right side while tail 9 is still on the
                                // top row.
                                if (nextPaoM < 10) {
                                    matrix.setTranslate(paom[nextPaoM][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM][1] / GlobalConstant.isAnotherScaleMode(1));
                                    ImageTool.drawImage_paintAndMatrix(canvas, 415, play.getPaint(), matrix);
                                }
                                if (nextPaoM - 1 < 10) {
                                    matrix.setTranslate(paom[nextPaoM - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                                    ImageTool.drawImage_paintAndMatrix(canvas, 414, play.getPaint(), matrix);
                                }
                                if (nextPaoM >= 10 && nextPaoM < 13) {
                                    matrix.setTranslate(paom[nextPaoM][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM][1] / GlobalConstant.isAnotherScaleMode(1));
                                    matrix.preRotate(90);
                                    ImageTool.drawImage_paintAndMatrix(canvas, 415, play.getPaint(), matrix);
                                }
                                if (nextPaoM - 1 >= 10 && nextPaoM - 1 < 13) {
                                    matrix.setTranslate(paom[nextPaoM - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                                    matrix.preRotate(90);
                                    ImageTool.drawImage_paintAndMatrix(canvas, 414, play.getPaint(), matrix);
                                }
                                if (nextPaoM >= 13 && nextPaoM < 23) {
                                    matrix.setTranslate(paom[nextPaoM][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM][1] / GlobalConstant.isAnotherScaleMode(1));
                                    matrix.postScale(1, -1, paom[nextPaoM][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM][1] / GlobalConstant.isAnotherScaleMode(1));
                                    ImageTool.drawImage_paintAndMatrix(canvas, 415, play.getPaint(), matrix);
                                }
                                if (nextPaoM - 1 >= 13 && nextPaoM - 1 < 23) {
                                    matrix.setTranslate(paom[nextPaoM - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                                    matrix.postScale(1, -1, paom[nextPaoM - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                                    ImageTool.drawImage_paintAndMatrix(canvas, 414, play.getPaint(), matrix);
                                }

                                if (nextPaoM >= 23 && nextPaoM < 26) {
                                    matrix.setTranslate(paom[nextPaoM][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM][1] / GlobalConstant.isAnotherScaleMode(1));
                                    matrix.preRotate(90);
                                    matrix.postScale(-1, 1, paom[nextPaoM][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM][1] / GlobalConstant.isAnotherScaleMode(1));
                                    ImageTool.drawImage_paintAndMatrix(canvas, 415, play.getPaint(), matrix);
                                }
                                if (nextPaoM - 1 >= 23 && nextPaoM - 1 < 26) {
                                    matrix.setTranslate(paom[nextPaoM - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                                    matrix.preRotate(90);
                                    matrix.postScale(-1, 1, paom[nextPaoM - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom[nextPaoM - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                                    ImageTool.drawImage_paintAndMatrix(canvas, 414, play.getPaint(), matrix);
                                }

                            } else {
                                // No prop is running, so a plain image is drawn at the standard
                                // -47 offset.
                                matrix.setTranslate((this.x + x - 47) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 47) / GlobalConstant.isAnotherScaleMode(1));
                                ImageTool.drawImage_paintAndMatrix(canvas, 178, play.getPaint(), matrix);
                            }

                        } else {
                            // In other modes the matrix still holds the -47 translation set at the
                            // top of this case.
                            ImageTool.drawImage_paintAndMatrix(canvas, 192, play.getPaint(), matrix);
                        }

                        if (GameCanvas.getMode() == 0) {
                            // The count sits at (x + 33, y + 26): slot 1 in mode 0 and slot 5 in
                            // mode 1.
                            ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[1], this.x + x + 13 + 10 + 10, this.y + y + 23 - 12 + 15, 20, 26, 2, 1);
                        }
                        if (GameCanvas.getMode() == 1) {
                            ImageTool.drawNumber(canvas, play.getPaint(), 127, GameCanvas.getPropsNum()[5], this.x + x + 13 + 10 + 10, this.y + y + 23 - 12 + 15, 20, 26, 2, 1);
                        }
                        play.getPaint().setTextSize(20);
                        matrix.setTranslate((this.x + x - 38) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 38) / GlobalConstant.isAnotherScaleMode(1));

                        // The overlay for nextMap2, the sequence started on odd counts.
                        if (nextMap2 >= 0) {
                            ImageTool.drawImage_paintAndMatrix(canvas, nextMap2 + 392, play.getPaint(), matrix);

                        }
                    }

                    // The is_ts borders sit outside the gate above. They therefore draw in mode 0
                    // with Play.is_bs whatever the SMS and tip checks say.
                    if (is_ts == true && GameCanvas.getMode() == 0 && Play.is_bs == true) {
                        for (int j = 0; j < 10; j++) {
                            matrix.setTranslate(paom2[j][0] / GlobalConstant.isAnotherScaleMode(0), paom2[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(), matrix);
                        }
                        for (int j = 10; j < 14; j++) {
                            matrix.setTranslate(paom2[j][0] / GlobalConstant.isAnotherScaleMode(0), paom2[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(), matrix);
                        }
                        for (int j = 14; j < 24; j++) {
                            matrix.setTranslate(paom2[j][0] / GlobalConstant.isAnotherScaleMode(0), paom2[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.postScale(1, -1, paom2[j][0] / GlobalConstant.isAnotherScaleMode(0), paom2[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(), matrix);
                        }

                        for (int j = 24; j < 28; j++) {
                            matrix.setTranslate(paom2[j][0] / GlobalConstant.isAnotherScaleMode(0), paom2[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            matrix.postScale(-1, 1, paom2[j][0] / GlobalConstant.isAnotherScaleMode(0), paom2[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(), matrix);
                        }
                        // The paom2 marker redraws the cells at nextPaoM2 and nextPaoM2 - 1 over
                        // the base, each with the orientation of its own side. The side ranges are
                        // 0-9, 10-13, 14-23 and 24-27.
                        if (nextPaoM2 < 10) {
                            matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }
                        if (nextPaoM2 - 1 < 10) {
                            matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(), matrix);
                        }
                        if (nextPaoM2 >= 10 && nextPaoM2 < 14) {
                            matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }
                        if (nextPaoM2 - 1 >= 10 && nextPaoM2 - 1 < 14) {
                            matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(), matrix);
                        }
                        if (nextPaoM2 >= 14 && nextPaoM2 < 24) {
                            matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.postScale(1, -1, paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }
                        if (nextPaoM2 - 1 >= 14 && nextPaoM2 - 1 < 24) {
                            matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.postScale(1, -1, paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }

                        if (nextPaoM2 >= 24 && nextPaoM2 < 28) {
                            matrix.setTranslate(paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            matrix.postScale(-1, 1, paom2[nextPaoM2][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }
                        if (nextPaoM2 - 1 >= 24 && nextPaoM2 - 1 < 28) {
                            matrix.setTranslate(paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            matrix.postScale(-1, 1, paom2[nextPaoM2 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom2[nextPaoM2 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(), matrix);
                        }
                        // The same kind of border for paom3, with side ranges 0-18, 19-22, 23-41
                        // and 42-45.
                        for (int j = 0; j < 19; j++) {
                            matrix.setTranslate(paom3[j][0] / GlobalConstant.isAnotherScaleMode(0), paom3[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(), matrix);

                        }
                        for (int j = 19; j < 23; j++) {
                            matrix.setTranslate(paom3[j][0] / GlobalConstant.isAnotherScaleMode(0), paom3[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(), matrix);
                        }
                        for (int j = 23; j < 42; j++) {
                            matrix.setTranslate(paom3[j][0] / GlobalConstant.isAnotherScaleMode(0), paom3[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.postScale(1, -1, paom3[j][0] / GlobalConstant.isAnotherScaleMode(0), paom3[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(), matrix);
                        }

                        for (int j = 42; j < 46; j++) {
                            matrix.setTranslate(paom3[j][0] / GlobalConstant.isAnotherScaleMode(0), paom3[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            matrix.postScale(-1, 1, paom3[j][0] / GlobalConstant.isAnotherScaleMode(0), paom3[j][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 427, play.getPaint(), matrix);
                        }
                        // The paom3 marker follows the same head and tail scheme, using nextPaoM3.
                        if (nextPaoM3 < 19) {
                            matrix.setTranslate(paom3[nextPaoM3][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }
                        if (nextPaoM3 - 1 < 19) {
                            matrix.setTranslate(paom3[nextPaoM3 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(), matrix);
                        }
                        if (nextPaoM3 >= 19 && nextPaoM3 < 23) {
                            matrix.setTranslate(paom3[nextPaoM3][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }
                        if (nextPaoM3 - 1 >= 19 && nextPaoM3 - 1 < 23) {
                            matrix.setTranslate(paom3[nextPaoM3 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(), matrix);
                        }
                        if (nextPaoM3 >= 23 && nextPaoM3 < 42) {
                            matrix.setTranslate(paom3[nextPaoM3][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.postScale(1, -1, paom3[nextPaoM3][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }
                        if (nextPaoM3 - 1 >= 23 && nextPaoM3 - 1 < 42) {
                            matrix.setTranslate(paom3[nextPaoM3 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.postScale(1, -1, paom3[nextPaoM3 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }

                        if (nextPaoM3 >= 42 && nextPaoM3 < 46) {
                            matrix.setTranslate(paom3[nextPaoM3][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            matrix.postScale(-1, 1, paom3[nextPaoM3][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 429, play.getPaint(), matrix);
                        }
                        if (nextPaoM3 - 1 >= 42 && nextPaoM3 - 1 < 46) {
                            matrix.setTranslate(paom3[nextPaoM3 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            matrix.preRotate(90);
                            matrix.postScale(-1, 1, paom3[nextPaoM3 - 1][0] / GlobalConstant.isAnotherScaleMode(0), paom3[nextPaoM3 - 1][1] / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, 428, play.getPaint(), matrix);
                        }


                    }
                    break;

                // Types 2-6 draw only in mode 0. The selected type, whose replace type equals the
                // button type minus 1, gets a highlight through the matrix and then its icon.
                // Unselected types draw their icon and image 190. The icon index is 2 * (type -
                // 2), giving 0, 2, 4, 6 and 8.
                case 2:
                    if (GameCanvas.getMode() == 0) {
                        if (play.getReplaceType() == 1) {

                            // Type 2's highlight sits at (-36, -38); types 3-6 use (-36, -37).
                            matrix.setTranslate((this.x + x - 35 - 1) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 35 - 3) / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode() == 0 ? 188 : 189, play.getPaint(), matrix);

                            ImageTool.drawImage(canvas, 0, x + this.x, (this.y + y - 2), (byte) 3);

                        } else {
                            // Image 190 is placed at y - 25, against the icon's y - 2.
                            ImageTool.drawImage(canvas, 0, x + this.x, (this.y + y - 2), (byte) 3);
                            ImageTool.drawImage(canvas, 190, x + this.x, (this.y + y - 28 + 3), (byte) 3);
                        }
                    }
                    break;

                case 3:
                    if (GameCanvas.getMode() == 0) {
                        if (play.getReplaceType() == 2) {

                            matrix.setTranslate((this.x + x - 35 - 1) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 2 - 35) / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode() == 0 ? 188 : 189, play.getPaint(), matrix);
                            ImageTool.drawImage(canvas, 2, x + this.x, (this.y + y - 2), (byte) 3);

                        } else {
                            ImageTool.drawImage(canvas, 2, x + this.x, (this.y + y - 2), (byte) 3);
                            ImageTool.drawImage(canvas, 190, x + this.x, (this.y + y - 28 + 3), (byte) 3);
                        }
                    }
                    break;

                case 4:
                    if (GameCanvas.getMode() == 0) {
                        if (play.getReplaceType() == 3) {
                            matrix.setTranslate((this.x + x - 35 - 1) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 2 - 35) / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode() == 0 ? 188 : 189, play.getPaint(), matrix);

                            ImageTool.drawImage(canvas, 4, x + this.x, (this.y + y - 2), (byte) 3);

                        } else {
                            ImageTool.drawImage(canvas, 4, x + this.x, (this.y + y - 2), (byte) 3);
                            ImageTool.drawImage(canvas, 190, x + this.x, (this.y + y - 28 + 3), (byte) 3);
                        }
                    }
                    break;
                case 5:
                    if (GameCanvas.getMode() == 0) {
                        if (play.getReplaceType() == 4) {

                            matrix.setTranslate((this.x + x - 35 - 1) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 2 - 35) / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode() == 0 ? 188 : 189, play.getPaint(), matrix);

                            ImageTool.drawImage(canvas, 6, x + this.x, (this.y + y - 2), (byte) 3);

                        } else {
                            ImageTool.drawImage(canvas, 6, x + this.x, (this.y + y - 2), (byte) 3);
                            ImageTool.drawImage(canvas, 190, x + this.x, (this.y + y - 28 + 3), (byte) 3);
                        }
                    }
                    break;
                case 6:
                    if (GameCanvas.getMode() == 0) {
                        if (play.getReplaceType() == 5) {
                            matrix.setTranslate((this.x + x - 35 - 1) / GlobalConstant.isAnotherScaleMode(0), (this.y + y - 2 - 35) / GlobalConstant.isAnotherScaleMode(1));
                            ImageTool.drawImage_paintAndMatrix(canvas, GameCanvas.getMode() == 0 ? 188 : 189, play.getPaint(), matrix);

                            ImageTool.drawImage(canvas, 8, x + this.x, (this.y + y - 2), (byte) 3);

                        } else {
                            ImageTool.drawImage(canvas, 8, x + this.x, (this.y + y - 2), (byte) 3);
                            ImageTool.drawImage(canvas, 190, x + this.x, (this.y + y - 28 + 3), (byte) 3);
                        }
                    }
                    break;

            }
        } else {
            // When isFront() is false, nothing is drawn for any type.
            switch (this.getType()) {
                case 0:
                    break;
            }
        }
    }

    /**
     * Handles a touch only when the button is touchable, unlocked and in front. The touch
     * coordinates are multiplied by getCrossScale() and getVerticalScale() before the hit test
     * against x, y, width and height. The result is false for every event.
     */
    @Override
    public boolean checkTouch(MotionEvent e) {
        if (isCanTouch() == true && isLock() == false && isFront() == true) {
            this.setTouchX(e.getX() * GlobalConstant.getCrossScale());
            this.setTouchY(e.getY() * GlobalConstant.getVerticalScale());
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    // A press inside the button requests the pressed state and resets usingIndex
                    // to 1, restarting the type 0/1 bounce from its lower bound.
                    if (AlgorithmTool.isHit_pointToRectangle(this.getTouchX(), this.getTouchY(), this.x, this.y, this.width, this.height,
                            3) == true) {
                        if (getState() == STATE_UNPRESSED) {
                            this.setTempState(STATE_PRESSED);
                            for (int i = 0; i < usingIndex.length; i++) {
                                usingIndex[i] = 1;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP://松开
                    // A release counts only inside the rectangle and only while the state reads
                    // pressed. It sets the choose flag that run() consumes and plays
                    // AudioList.SE_SELECT. The isChoose check means a second release before run()
                    // cannot toggle the flag back off.
                    if (AlgorithmTool.isHit_pointToRectangle(this.getTouchX(), this.getTouchY(), this.x, this.y, this.width, this.height,
                            3) == true) {
                        if (getState() == STATE_PRESSED) {
                            this.setTempState(STATE_UNPRESSED);//设置按钮为未按下状态
                            if (isChoose() == false) {
                                this.setChoose(!isChoose());
                            }
                            AudioTool.setSE(AudioList.SE_SELECT);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE://移动
                    // Moving inside the rectangle requests the pressed state and moving outside
                    // requests the unpressed one. The release check above reads the state through
                    // getState().
                    if (AlgorithmTool.isHit_pointToRectangle(this.getTouchX(), this.getTouchY(), this.x, this.y, this.width, this.height,
                            3) == true) {
                        if (getState() == STATE_UNPRESSED) {
                            this.setTempState(STATE_PRESSED);
                        }
                    } else {
                        //没有点下
                        if (getState() == STATE_PRESSED) {
                            this.setTempState(STATE_UNPRESSED);//设置按钮为未按下状态
                        }
                    }
                    break;
            }
        }
        return false;

    }

    public int getCoolingTime() {
        return coolingTime;
    }

    public void setCoolingTime(int coolingTime) {
        this.coolingTime = coolingTime;
    }

    /**
     * setState writes baseState's state directly, while setTempState goes through
     * BaseState.setTempState. checkTouch uses only the temp form.
     */
    public void setState(byte s) {
        baseState.setState(s);
    }

    protected void setTempState(byte s) {
        baseState.setTempState(s);
    }

    /**
     * Reads the current state from baseState. checkTouch uses it to tell pressed from unpressed.
     */
    protected byte getState() {
        return baseState.getState();
    }
}
