/*
 * Daily login reward screen: a 3×3 grid of crates, of which the player picks one and then claims
 * that crate's prize. toState compares today's day number with the saved one to decide the state
 * and to keep or reset the seven-day streak. The constructor clears the static crate container.
 * run fills it with nine Reward effects once, assigns prizes after a pick, turns the other crates
 * over and moves them out. onUp records the pick and, when the claim button is hit, adds props
 * through GameCanvas, advances curLogRewardIndex and saves. Static flags and the day fields are
 * shared by every instance.
 */
package belsavia.sms;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.LogTool;

import java.util.Calendar;
import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.effect.Menu_Star;
import garvilix.effect.Reward;
import garvilix.menu.OpenLoad;

public class LogReward extends SimpleMenu {
    private int lod_y;
    private int[] lod_y1 = { 135, 215, 295, 375, 455, 535, 615, };
    private short[] usingIndex = new short[1];
    private boolean[] usingBoolean = new boolean[1];
    private float scale;
    /**
     * rotate steps by 5 on each run and wraps to 0 after passing 360; draw uses it to spin the
     * light image.
     */
    private int rotate;
    private int alpha;
    private Paint paint;
    private Matrix matrix;
    private boolean is_f;// 九宫木箱判断
    private boolean is_touch;// 点击重复性判断
    private boolean is_top;// 判断是否随机生成相应木箱图片
    /**
     * num is -1 until onUp hits a crate; prize assignment and the turn-over sequence in run both
     * wait on it.
     */
    private int num;// 判断选中的木箱
    /**
     * kb and xx are random crate indices, distinct from num and from each other; in run, crate kb
     * is given gift 0 and crate xx is given gift 15.
     */
    private int kb;// 生成非选择项
    private int xx;// 生成第三个非选择项
    public static boolean is_t;// 判断是否已领取
    public static boolean is_down;// 判断是否开始下移
    public static boolean is_move;// 判断是否奖励移动
    public static boolean is_lingqu;// 判断领取按钮二次显示，防止闪烁
    public static boolean is_lingqu2;// 判断领取按钮二次显示，防止闪烁
    public static boolean is_first_land;
    public static boolean is_first_week;
    /**
     * Once is_down is set, next_gift grows by one per 45 period, and every non-picked crate whose
     * num is below it gets is_move, so the crates leave in index order.
     */
    private int next_gift;
    /**
     * 获取状态
     */
    public static byte toState() {
        // Days are counted from 1970-01-01 in local time, so the 31st to the 1st is one day and
        // a month apart is a gap.
        ca = Calendar.getInstance();// 得到日历
        // Adding ZONE_OFFSET and DST_OFFSET before dividing by one day makes the day number change
        // at local midnight rather than at UTC midnight.
        curDay = (int) ((ca.getTimeInMillis() + ca.get(Calendar.ZONE_OFFSET) + ca.get(Calendar.DST_OFFSET)) / (24 * 60 * 60 * 1000L));// 今天
        // The first call ever treats yesterday as the last login, so the gap below is 1 and a
        // fresh player starts the streak at index 0.
        if (saveDay == 0) {
            saveDay = curDay - 1;// 昨天
            curLogRewardIndex = 0;
        }
        // Example: with saveDay 100 and curDay 101 the gap is 1, so 101 is saved and 12 is
        // returned; a gap of 0 returns 3 without changes.
        if (curDay - saveDay == 1) {
            saveDay = curDay;
            return 12;
        } else if (curDay - saveDay == 0 || curDay - saveDay == 1) {
            return 3;
        } else {
            // Any other gap, including a negative one after a clock change, breaks the streak: the
            // index returns to 0 and all seven flags are replaced.
            saveDay = curDay;
            curLogRewardIndex = 0;
            logReward = new boolean[7];
            return 12;
        }
    }
    private int gift;
    public LogReward() {
        setCleanBeforeMenu(true);
        scale = 0.01f;
        rotate = 0;
        alpha = 0;
        paint = new Paint();
        matrix = new Matrix();
        usingIndex = new short[1];
        usingBoolean = new boolean[1];
        is_f = false;
        is_touch = false;
        is_top = false;
        num = -1;
        kb = -1;
        xx = -1;
        // These static flags are reset here, so each new reward screen starts without a pick even
        // though the flags are shared.
        is_t = false;
        is_down = false;
        is_move = false;
        is_lingqu = false;
        is_lingqu2 = false;
        next_gift = 0;
        // -1 means no prize has been chosen yet, and onUp pays nothing while it stays -1.
        w_gift = -1;
        effectsBackGround.removeAllElements();
    }

    public static Calendar ca;
    /**
     * One flag per day of the seven-day cycle, set when that day's prize is claimed and replaced
     * by a fresh array when the cycle wraps or the streak breaks.
     */
    public static boolean[] logReward = new boolean[7];
    public static byte curLogRewardIndex = 0;// 登录奖励进行中的唯一ID
    /**
     * Zero means no day has been saved yet, which toState treats as a first run.
     */
    public static int saveDay = 0;// 旧的时间，上一次连续登陆时间
    public static int jiaDay = 1;// 提前天数数值
    public static int curDay = 0;// 新的时间，今天时间
    // 特效容器----------------
    public static Vector<BaseEffect> effectsBackGround = new Vector<BaseEffect>();
    /**
     * 奖励木箱添加
     */
    public static void addEffectReward(float x, float y, int type, boolean flip, int gift) {
        // The container is static; each new LogReward empties it.
        BaseEffect effect = new Reward(x, y, type, flip, gift);
        // *添加到容器中*
        effectsBackGround.addElement(effect);
    }

    private int w_gift;// 当前领取的奖励ID
    @Override
    protected void run() {
        super.run();
        // The grid is filled only once per instance; after that, run only updates the existing
        // crates.
        if (is_f == false) {
            // 九宫格
            for (int i = 0; i < 9; i++) {
                if (i >= 0 && i <= 2) {
                    // Crate i sits at column i%3 and row i/3, with x = 90 + column*150 and y = 230
                    // + row*175, so crate 4 is at (240, 405). onUp hit-tests the same positions.
                    // Each crate's real prize is written later.
                    addEffectReward(90 + i * 150, 230 + 0 * 175, i, false, gift); // 添加到容器中
                }
                if (i >= 3 && i <= 5) {
                    addEffectReward(90 + (i - 3) * 150, 230 + 1 * 175, i, false, gift); // 添加到容器中
                }
                if (i >= 6 && i <= 8) {
                    addEffectReward(90 + (i - 6) * 150, 230 + 2 * 175, i, false, gift); // 添加到容器中
                }
            }
            is_f = true;
        }
        // Whenever the run time is a multiple of the 300 period product, one star is added to
        // OpenLoad's container, which this menu also runs and draws.
        if (getRunTime() % (GlobalConstant.getFramesPerSecond(300f) * GlobalConstant.getSleepTime()) == 0) {
            // 特效容器星星添加
            OpenLoad.addEffectMenu_star(0f, 0f, 5, 1f);
        }
        // Walking backward lets a finished star be removed without skipping the element after it.
        for (int i = OpenLoad.effectsBackGround.size() - 1; i >= 0; i--) {
            OpenLoad.effectsBackGround.elementAt(i).run();// 执行特效
            // 处理那些现在要移除的特效..............
            if (AlgorithmTool.hasInterface(OpenLoad.effectsBackGround.elementAt(i), Menu_Star.class)) {
                Menu_Star p = (Menu_Star) OpenLoad.effectsBackGround.elementAt(i);
                if (p.is_remove) {
                    OpenLoad.effectsBackGround.removeElement(p);
                }
            }
        }
        // 特效容器
        for (int i = effectsBackGround.size() - 1; i >= 0; i--) {
            effectsBackGround.elementAt(i).run();// 执行特效
            // 处理那些现在要移除的特效..............
            if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(i), Reward.class)) {
                Reward p = (Reward) effectsBackGround.elementAt(i);
                // The crate matching the pick starts turning, and is_touch then closes the pick in
                // onUp.
                if (p.is_turn == false && num != -1) {
                    if (p.num == num) {
                        p.is_turn = true;
                        is_touch = true;// 增强判断确保木箱点击唯一性
                    }
                }
                // This block runs once per pick because is_top blocks repeats. It runs every crate
                // again and writes every crate's gift.
                if (num != -1 && is_top == false) {
                    // 为每个木箱分配奖励
                    for (int k = effectsBackGround.size() - 1; k >= 0; k--) {
                        effectsBackGround.elementAt(k).run();// 执行特效
                        if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(k), Reward.class)) {
                            Reward q = (Reward) effectsBackGround.elementAt(k);
                            // Until the first week is flagged done, the picked crate gets 13 when
                            // first land is not yet set and the index is 0. It gets 14 on index 6,
                            // which also marks the first week done, and otherwise a random value
                            // from getRandomInt(1, 12). Crate kb gets 0, crate xx gets 15, and the
                            // rest get random values.
                            if (GameCanvas.is_First_Week() == false) {
                                if (q.num == num) {
                                    if (GameCanvas.is_First_Land() || curLogRewardIndex != 0) {
                                        if (curLogRewardIndex == 6) {
                                            q.gift = 14;
                                            GameCanvas.set_Is_First_Week(true);
                                        }
                                        else {
                                            q.gift = AlgorithmTool.getRandomInt(1, 12);
                                            System.out.println("进入");
                                        }
                                    }
                                    else {
                                        q.gift = 13;
                                        GameCanvas.set_Is_First_Land(true);
                                    }
                                    // w_gift keeps the picked prize so that onUp can pay it out.
                                    w_gift = q.gift;
                                }
                                else {
                                    if (q.num == kb)q.gift = 0;
                                    if (q.num == xx)q.gift = 15;
                                    if (q.num != kb && q.num != xx)q.gift = AlgorithmTool.getRandomInt(1, 12);
                                }
                            }
                            else {
                                // After the first week, index 6 gives 15 instead of 14, and 13 no
                                // longer appears.
                                if (q.num == num) {
                                    if (curLogRewardIndex == 6)q.gift = 15;
                                    else q.gift = AlgorithmTool.getRandomInt(1, 12);
                                    w_gift = q.gift;
                                }
                                else {
                                    if (q.num == kb)q.gift = 0;
                                    if (q.num == xx)q.gift = 15;
                                    if (q.num != kb && q.num != xx)q.gift = AlgorithmTool.getRandomInt(1, 12);
                                }
                            }
                        }
                    }
                    is_top = true;
                }
                // Once the picked crate is turned, the rest flip on the 1000 period. is_down is
                // raised on the 2000 period. Only the picked crate runs this, once per frame.
                if (p.is_turn && p.num == num) {
                    if (getRunTime() % (AlgorithmTool.getFramesPerSecond(1000) * AlgorithmTool.getSleepTime()) == 0) {
                        // 翻开其余木箱
                        for (int j = effectsBackGround.size() - 1; j >= 0; j--) {
                            effectsBackGround.elementAt(j).run();// 执行特效
                            if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(j), Reward.class)) {
                                Reward q = (Reward) effectsBackGround.elementAt(j);
                                if (q.is_turn == false) {
                                    q.is_turn = true;
                                }
                            }
                        }
                    }
                    if (getRunTime() % (AlgorithmTool.getFramesPerSecond(2000) * AlgorithmTool.getSleepTime()) == 0) {
                        is_down = true;
                    }
                }
                if (p.num != num) {
                    if (p.num < next_gift) {
                        p.is_move = true;
                    }
                }
                // Each crate flags its own removal; removing it inside the backward loop keeps the
                // indices still to be visited valid.
                if (p.is_remove) {
                    effectsBackGround.removeElement(p);
                }
                // The static is_move and is_t are pushed into every crate still held on each run,
                // as is_move2 and is_own.
                if (LogReward.is_move) {
                    p.is_move2 = true;
                }
                if (LogReward.is_t) {
                    p.is_own = true;
                }
            }
        }
        // Each time the run time reaches a multiple of the 45 period product, next_gift rises by
        // one and releases the next crate index.
        if (is_down) {
            if (getRunTime() % (AlgorithmTool.getFramesPerSecond(45) * AlgorithmTool.getSleepTime()) == 0) {
                next_gift++;
            }
        }
        // When a single crate is left, the static is_move turns on, and the loop above passes it
        // to that crate as is_move2 on the next run.
        if (effectsBackGround.size() == 1) {
            is_move = true;
        }
        rotate += 5;
        if (rotate > 360) {
            rotate = 0;
        }
        // This uses integer division. If the frame count were 10, alpha would grow by 25 per run
        // and clamp at 255 on the eleventh run.
        alpha += 255 / GlobalConstant.getFramesPerSecond(300);
        if (alpha > 255) {
            alpha = 255;
        }
    }
    /**
     * 触屏点击事件
     */
    @Override
    public boolean onUp(MotionEvent e) {
        // Touch coordinates are multiplied by the cross and vertical scale so they can be compared
        // with the fixed grid and button coordinates below.
        float tx = e.getX() * GlobalConstant.getCrossScale();// 记录触摸x坐标
        float ty = e.getY() * GlobalConstant.getVerticalScale();// 记录触摸y坐标
        // Picking stays open until run marks a crate as turning, so each lift before that redoes
        // the hit test.
        if (is_touch == false) {
            // 判断点中的木箱
            for (int j = 0; j < 9; j++) {
                if (j >= 0 && j <= 2) {
                    if (AlgorithmTool.isHit_pointToRectangle(tx, ty, 90 + j * 150, 230 + 0 * 175, 141, 164, 3)) {
                        num = j;
                    }
                }
                if (j >= 3 && j <= 5) {
                    if (AlgorithmTool.isHit_pointToRectangle(tx, ty, 90 + (j - 3) * 150, 230 + 1 * 175, 141, 164, 3)) {
                        num = j;
                    }
                }
                if (j >= 6 && j <= 8) {
                    if (AlgorithmTool.isHit_pointToRectangle(tx, ty, 90 + (j - 6) * 150, 230 + 2 * 175, 141, 164, 3)) {
                        num = j;
                    }
                }
            }
            // kb and xx are drawn again even when no crate was hit; with num at -1, the loops only
            // keep them apart from each other.
            kb = AlgorithmTool.getRandomInt(8);// 浮动随机生成一个木箱中奖物品
            while (kb == num) {
                kb = AlgorithmTool.getRandomInt(8);
            } // 确保不重复
            xx = AlgorithmTool.getRandomInt(8);// 浮动随机生成一个木箱中奖物品
            while (xx == num || xx == kb) {
                xx = AlgorithmTool.getRandomInt(8);// 随机生成第三个物品
            } // 确保不重复
        }
        // 判断是否点击了领取按钮
        if (AlgorithmTool.isHit_pointToRectangle(tx, ty, x + AlgorithmTool.getScreenWidth() / 2, y + 795, 238, 108, 3)) {
            // A claim needs a turned pick, a nonzero w_gift, is_lingqu set, and no earlier claim
            // on this screen.
            if (is_touch && w_gift != 0 && is_lingqu && !is_lingqu2) {
                if (LogReward.logReward[LogReward.curLogRewardIndex] == false) {
                    LogReward.logReward[LogReward.curLogRewardIndex] = !LogReward.logReward[LogReward.curLogRewardIndex];
                    is_t = true;
                    System.out.println("领取");
                    // Gifts 1 to 12 add 1, 2, 3 or 5 to one of six prop slots, and 13 to 15 call
                    // the bundle methods below; for example, gift 6 adds 5 to slot 2.
                    switch (w_gift) {
                        case 1:
                            // The ++ and += act on the array returned by getPropsNum, and
                            // setPropsNum receives the resulting value.
                            GameCanvas.setPropsNum(0, ++GameCanvas.getPropsNum()[0]);
                            break;
                        case 2:
                            GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0] += 2);
                            break;
                        case 3:
                            GameCanvas.setPropsNum(1, ++GameCanvas.getPropsNum()[1]);
                            break;
                        case 4:
                            GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1] += 2);
                            break;
                        case 5:
                            GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2] += 3);
                            break;
                        case 6:
                            GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2] += 5);
                            break;
                        case 7:
                            GameCanvas.setPropsNum(3, ++GameCanvas.getPropsNum()[3]);
                            break;
                        case 8:
                            GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3] += 2);
                            break;
                        case 9:
                            GameCanvas.setPropsNum(4, ++GameCanvas.getPropsNum()[4]);
                            break;
                        case 10:
                            GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4] += 2);
                            break;
                        case 11:
                            GameCanvas.setPropsNum(5, ++GameCanvas.getPropsNum()[5]);
                            break;
                        case 12:
                            GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5] += 5);
                            break;
                        case 13:
                            xingXi();
                            break;
                        case 14:
                            qunXing();
                            break;
                        case 15:
                            xingGuang();
                            break;
                    }
                    // Example: a claim at index 6 moves it to 7, which wraps to 0 and clears all
                    // seven flags for a new cycle.
                    curLogRewardIndex ++;
                    if (curLogRewardIndex > 6) {
                        curLogRewardIndex = 0;
                        logReward = new boolean[7];
                    }
                    // The save runs only after a prize is actually paid.
                    GameCanvas.save();
                }
                // is_lingqu2 is set even when today's flag was already taken, so the button stops
                // responding for the rest of this screen.
                is_lingqu2 = true;
            }
        }
        LogTool.logD("ST_MAIN_MENU");
        return false;
    }
    /**
     * 星光
     */
    public void xingGuang() {
        // Bundle 15 adds one to each of the six prop slots.
        GameCanvas.setPropsNum(0, ++GameCanvas.getPropsNum()[0]);
        GameCanvas.setPropsNum(1, ++GameCanvas.getPropsNum()[1]);
        GameCanvas.setPropsNum(2, ++GameCanvas.getPropsNum()[2]);
        GameCanvas.setPropsNum(3, ++GameCanvas.getPropsNum()[3]);
        GameCanvas.setPropsNum(4, ++GameCanvas.getPropsNum()[4]);
        GameCanvas.setPropsNum(5, ++GameCanvas.getPropsNum()[5]);
    }
    /**
     * 群星
     */
    public void qunXing() {
        // Bundle 14: slots 0 to 5 gain 3, 2, 5, 2, 3 and 3.
        GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0] += 3);
        GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1] += 2);
        GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2] += 5);
        GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3] += 2);
        GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4] += 3);
        GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5] += 3);
    }
    /**
     * 星戏
     */
    public void xingXi() {
        // Bundle 13: every slot gains 2 except slot 3, which gains 3.
        GameCanvas.setPropsNum(0, GameCanvas.getPropsNum()[0] += 2);
        GameCanvas.setPropsNum(1, GameCanvas.getPropsNum()[1] += 2);
        GameCanvas.setPropsNum(2, GameCanvas.getPropsNum()[2] += 2);
        GameCanvas.setPropsNum(3, GameCanvas.getPropsNum()[3] += 3);
        GameCanvas.setPropsNum(4, GameCanvas.getPropsNum()[4] += 2);
        GameCanvas.setPropsNum(5, GameCanvas.getPropsNum()[5] += 2);
    }
    /**
     * 绘制
     */
    @Override
    public void draw(Canvas g, float δx, float δy) {
        paint.setAlpha(255);
        // 底层背景
        ImageTool.drawImage_paint(g, 206, δx + x, δy + y, (byte) 20, paint);
        // OpenLoad's stars are offset by the menu's own x and y, not by δx and δy.
        for (int i = 0; i < OpenLoad.effectsBackGround.size(); i++)OpenLoad.effectsBackGround.elementAt(i).draw(g, x, y);// 绘制特效
        // 中央箱子
        ImageTool.drawImage_paint(g, 209, δx + x + AlgorithmTool.getScreenWidth() / 2, δy + y + AlgorithmTool.getScreenHeight() / 2 + 10 - 30, (byte) 3, paint);
        // 旋转光效
        matrix.setTranslate(82, -48);
        matrix.preRotate(rotate, 163, 148);
        ImageTool.drawImage_matrix(g, 210, matrix);
        // 背景线圈
        ImageTool.drawImage_paint(g, 208, δx + x + AlgorithmTool.getScreenWidth() / 2, δy + y + 80, (byte) 3, paint);
        // Until is_lingqu is set, the bottom strip shows seven-day progress; after that, image 233
        // takes its place at the claim button.
        if (is_lingqu == false) {
            ImageTool.drawImage_paint(g, 430, δx + x + AlgorithmTool.getScreenWidth() / 2, δy + y + 820, (byte) 3, paint);
            // Days 1 to curLogRewardIndex get a marker 69 apart; i = 0 is skipped.
            for (int i = 0; i < curLogRewardIndex + 1; i++) {
                if (i > 0)ImageTool.drawImage_paint(g, 431, δx + x + AlgorithmTool.getScreenWidth() / 2 - 17 - 140 - 69 + i * 69, δy + y + 820 + 2, (byte) 10, paint);
            }
            // Every day up to the current one gets a marker 68 apart, and index 6 uses a different
            // image from indices 0 to 5.
            for (int i = 0; i < curLogRewardIndex + 1; i++) {
                if (i < 6) {
                    ImageTool.drawImage_paint(g, 433, δx + x + AlgorithmTool.getScreenWidth() / 2 - 8 - 204 + i * 68, δy + y + 822, (byte) 3, paint);
                }
                else {
                    ImageTool.drawImage_paint(g, 432, δx + x + AlgorithmTool.getScreenWidth() / 2 - 8 - 204 + i * 68, δy + y + 822, (byte) 3, paint);
                }
            }
            for (int i = 0; i < curLogRewardIndex + 1; i++) {
                // Only the current day gets the extra image, chosen as 434 plus the index and
                // drawn 40 higher; for example, index 3 uses 437.
                if (i == curLogRewardIndex) {
                    ImageTool.drawImage_paint(g, 434 + curLogRewardIndex, δx + x + AlgorithmTool.getScreenWidth() / 2 - 8 - 204 + i * 68, δy + y + 810 - 40, (byte) 3, paint);
                }
            }
            switch (curLogRewardIndex) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 5:
                    break;
                case 6:
                    break;
            }
        }
        else {
            ImageTool.drawImage_paint(g, 233, δx + x + AlgorithmTool.getScreenWidth() / 2, δy + y + 795, (byte) 3, paint);
        }
        // The crates are drawn last, so they sit above the background, the light and the strip.
        for (int i = 0; i < effectsBackGround.size(); i++)effectsBackGround.elementAt(i).draw(g, x, y);// 绘制特效
        paint.setAlpha(255);
    }
    /**
     * Down, move and key events are ignored here; only onUp drives this screen.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
    @Override
    public boolean onMove(MotionEvent e) {
        return false;
    }
    @Override
    protected boolean keyDown(int keyCode) {
        return false;
    }
}
