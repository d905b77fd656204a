/*
 * Game surface that owns a render thread and routes input to a stack of menus. When the surface is
 * created, runStart launches a thread whose loop calls runGame and drawGame, then sleeps to hold a
 * fixed frame time. runGame first performs any save or load requested through the static save()
 * and load() flags, then advances runnable menus; drawGame paints every menu onto a scaled canvas.
 * Touch, gesture and back-key events are offered to menus from the end of baseMenu toward the
 * start, so later entries act as the top. Volume and mute settings are static and shared by all
 * instances.
 */
package belsavia.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import belsavia.gesture.OnDownListener;
import belsavia.gesture.OnFlingListener;
import belsavia.gesture.OnLongPressListener;
import belsavia.gesture.OnMoveListener;
import belsavia.gesture.OnScrollListener;
import belsavia.gesture.OnShowPressListener;
import belsavia.gesture.OnSingleTapUpListener;
import belsavia.gesture.OnUpListener;
import belsavia.popstar.R;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.LogTool;
import belsavia.tools.PolygonTool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

abstract public class BaseCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable,
        GestureDetector.OnGestureListener {
    private String saveDataName;
    private SurfaceHolder holder;
    protected Context context;
    private Thread runThread;
    private static Bitmap bufferMap;
    private static Canvas bufferCanvas;
    /**
     * Loop condition of run(); volatile so the render thread sees runStop clearing it, and static
     * so it is shared by all instances.
     */
    private static volatile boolean isGameRun;
    /**
     * Per-category volume factors that this class only stores and returns; the constructor resets
     * both to 1.0.
     */
    private static float currentBGMVolume, currentSEVolume;
    /**
     * Set in the constructor, so the static getMediaVolume and the setMediaVolume call need a
     * BaseCanvas to have been built first.
     */
    private static int maxMediaVolume;
    private static AudioManager audioManager;
    private static boolean isMute;
    private GestureDetector gestureDetector;
    //存档读档标记
    private static boolean flag_load, flag_save;

    /**
     * Frames of shake still to show; run() offsets the canvas while this is above zero and lowers
     * it by one per drawn frame.
     */
    public static int shakeTime = 0;//震动时间

    /**
     * Menus in stacking order: runGame and input dispatch walk it from the last index down,
     * drawGame from index 0 up, so the last menu is painted on top and receives input first.
     */
    protected Vector<BaseMenu> baseMenu;

    public BaseCanvas(Context context) {
        super(context);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxMediaVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.setFocusableInTouchMode(true);
        currentBGMVolume = 1.0f;
        currentSEVolume = 1.0f;
        holder = this.getHolder();
        holder.addCallback(this);
        isGameRun = false;
        baseMenu = new Vector<BaseMenu>();
        saveDataName = context.getResources().getString(R.string.saveData_name);
        // This view is its own gesture listener; onTouchEvent passes each event to this detector
        // after the raw down, up and move dispatch.
        gestureDetector = new GestureDetector(context, this);
        shakeTime = 0;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, which the detector needs in order to go on reporting
        // scroll, fling and tap-up for the same touch.
        return true;
    }

    /**
     * Unlike the raw dispatch in onTouchEvent, the gesture callbacks reach each menu that
     * AlgorithmTool.hasInterface accepts whether or not it is runnable, and no receiver stops the
     * rest.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        for (int i = baseMenu.size() - 1; i >= 0; i--) {
            if (AlgorithmTool.hasInterface(baseMenu.elementAt(i), OnSingleTapUpListener.class)) {
                ((OnSingleTapUpListener) baseMenu.elementAt(i)).onSingleTapUp(e);
            }
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        for (int i = baseMenu.size() - 1; i >= 0; i--) {
            if (AlgorithmTool.hasInterface(baseMenu.elementAt(i), OnShowPressListener.class)) {
                ((OnShowPressListener) baseMenu.elementAt(i)).OnShowPress(e);
            }
        }
    }

    public void onLongPress(MotionEvent e) {
        for (int i = baseMenu.size() - 1; i >= 0; i--) {
            if (AlgorithmTool.hasInterface(baseMenu.elementAt(i), OnLongPressListener.class)) {
                ((OnLongPressListener) baseMenu.elementAt(i)).onLongPress(e);
            }
        }
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        for (int i = baseMenu.size() - 1; i >= 0; i--) {
            if (AlgorithmTool.hasInterface(baseMenu.elementAt(i), OnScrollListener.class)) {
                ((OnScrollListener) baseMenu.elementAt(i)).OnScroll(e1, e2, distanceX, distanceY);
            }
        }
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        for (int i = baseMenu.size() - 1; i >= 0; i--) {
            if (AlgorithmTool.hasInterface(baseMenu.elementAt(i), OnFlingListener.class)) {
                ((OnFlingListener) baseMenu.elementAt(i)).OnFling(e1, e2, velocityX, velocityY);
            }
        }
        return true;
    }

    /**
     * Called by loadRMS when the save file cannot be opened or reading it throws, so it has to
     * leave usable default data behind.
     */
    protected abstract void initSaveData();

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    //Run============================================================
    protected void runGame() {
        AudioTool.run();
        ImageTool.run();
        // A save requested in the same frame as a load is written first, so the load reads it.
        if (flag_save) {
            // The file is written only when GlobalConstant.VERSION is above zero; the flag is
            // cleared either way, so otherwise the request is dropped.
            if (GlobalConstant.VERSION > 0) {
                saveRMS();
            }
            flag_save = false;
        }
        if (flag_load) {
            if (GlobalConstant.VERSION > 0) {
                loadRMS();
            }
            flag_load = false;
        }
        // Counting down runs the top menu first and keeps the walk valid if the element at i is
        // removed during its own run; stopped menus are skipped.
        for (int i = baseMenu.size() - 1; i >= 0; i--)
            if (baseMenu.elementAt(i).isCanRun()) {
                baseMenu.elementAt(i).run();
            }
    }


    protected void drawGame(Canvas canvas) {
        // 清屏
        PolygonTool.drawFillRect(canvas, ImageTool.getTempPaint(), 0xffffff, 0, 0, GlobalConstant.getScreenWidth(),
                GlobalConstant.getScreenHeight(), GlobalConstant.ANCHOR_TOP);

        // 游戏画布

        int size = baseMenu.size();
        // Menus are drawn whether stopped or not, from index 0 up, so later ones paint over
        // earlier ones; each gets a zero offset.
        for (int i = 0; i < size; i++) {
            baseMenu.elementAt(i).draw(canvas, 0, 0);
        }
    }

    /**
     * Runs on the render thread from runGame. A missing file and an exception from load both end
     * in initSaveData rather than propagating.
     */
    private void loadRMS() {
        if (context == null) {
            LogTool.logE("activity为空，存档异常。");
            return;
        }
        DataInputStream dis;
        FileInputStream f;
        try {
            f = context.openFileInput(saveDataName);
        } catch (Exception e) {
            LogTool.logE("读取存档失败，初始化存档。。。");
            e.printStackTrace();
            //创建初始化存档文件
            initSaveData();
            return;
        }
        // 获得数据输入流
        dis = new DataInputStream(f);
        // try-with-resources closes the data stream, and the file stream under it, on success and
        // on failure.
        try (dis) {
            load(dis);
        } catch (Exception e) {
            LogTool.logE("存档文件失效，初始化存档。。。");
            e.printStackTrace();
            initSaveData();
        }
    }

    abstract protected void load(DataInputStream dis);

    /**
     * Written whole to a temporary file, which replaces the save only once the write has worked.
     */
    private void saveRMS() {
        if (context == null) {
            LogTool.logE("activity为空，存档异常。");
            return;
        }
        DataOutputStream dos;
        // 文件输出流
        FileOutputStream f = null;
        try {
            f = context.openFileOutput(saveDataName + ".tmp", Context.MODE_PRIVATE);
        } catch (Exception e) {
            LogTool.logE("存档失败。。。");
            e.printStackTrace();
        }
        // 获得数据输出流
        dos = new DataOutputStream(f);
        try (dos) {
            save(dos);
            dos.close();
            // Closing before the rename flushes the temporary file, so the save name is only given
            // to a fully written file.
            context.getFileStreamPath(saveDataName + ".tmp").renameTo(context.getFileStreamPath(saveDataName));
        } catch (Exception e) {
            LogTool.logE("存档失败。。。");
            e.printStackTrace();
        }
    }

    abstract protected void save(DataOutputStream dos);

    /**
     * Only raises a flag; the write happens on the render thread at the start of the next runGame,
     * so callers on other threads never touch the file themselves.
     */
    public static void save() {
        flag_save = true;

    }

    /**
     * Deferred like save(); the read runs in the next runGame, after any pending save.
     */
    public static void load() {
        flag_load = true;

    }

    /**
     * Raw down, up and move go to each runnable menu with the matching listener, top menu first,
     * and none can stop the rest. getAction() is compared whole, so second-finger pointer actions
     * and cancel reach only the detector.
     */
    public boolean onTouchEvent(MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = baseMenu.size() - 1; i >= 0; i--) {
                    if (baseMenu.elementAt(i).isCanRun()) {
                        if (AlgorithmTool.hasInterface(baseMenu.elementAt(i),
                                OnDownListener.class)) {
                            ((OnDownListener) (baseMenu.elementAt(i))).onDown(me);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                for (int i = baseMenu.size() - 1; i >= 0; i--) {
                    if (baseMenu.elementAt(i).isCanRun()) {
                        if (AlgorithmTool.hasInterface(baseMenu.elementAt(i),
                                OnUpListener.class)) {
                            ((OnUpListener) baseMenu.elementAt(i))
                                    .onUp(me);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = baseMenu.size() - 1; i >= 0; i--) {
                    if (baseMenu.elementAt(i).isCanRun()) {
                        if (AlgorithmTool.hasInterface(baseMenu.elementAt(i),
                                OnMoveListener.class)) {
                            ((OnMoveListener) baseMenu.elementAt(i))
                                    .onMove(me);
                        }
                    }
                }
                break;
        }
        // The returned value is the detector's, which for a down event is onDown's true.
        return gestureDetector.onTouchEvent(me);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogTool.logD("onKeyDown!!!!!!!!!!!!!!");
        // Only the first press of Back is handled here; held-key repeats and other keys fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // Only the topmost runnable menu gets the key, and the event is consumed whatever
            // keyDown returns; with no runnable menu, Back requests a save and is still consumed.
            for (int i = baseMenu.size() - 1; i >= 0; i--) {
                if (baseMenu.elementAt(i).isCanRun()) {
                    baseMenu.elementAt(i).keyDown(keyCode);
                    return true;
                }
            }

            save();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static boolean isMute() {
        return isMute;
    }

    public static void setMute(boolean isMute) {
        BaseCanvas.isMute = isMute;
    }

    public static float getMediaVolume() {
        // Current music-stream level as a fraction of its maximum, e.g. level 7 of 15 gives about
        // 0.47.
        return (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxMediaVolume;
    }

    /**
     * 设置媒体音量大小
     *
     * @param per 媒体音量的百分比
     */
    public void setMediaVolume(float per) {
        // The fraction is scaled to the stream's range and truncated: 0.5 with a maximum of 15
        // sets level 7. Flags of 0 show no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (per * maxMediaVolume), 0);
    }

    public static float getBGMVolume() {
        return currentBGMVolume;
    }

    public static void setBGMVolume(float currentBGMVolume) {
        BaseCanvas.currentBGMVolume = currentBGMVolume;
    }

    public static float getSEVolume() {
        return currentSEVolume;
    }

    public static void setSEVolume(float currentSEVolume) {
        BaseCanvas.currentSEVolume = currentSEVolume;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Spins until runStart starts a new thread, which it does only once runThread has been
        // cleared by runStop.
        while (!runStart())
            ;
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Retries until runStop completes its join, so the surface is not torn down while the
        // render thread may still be drawing to it.
        while (!runStop())
            ;
    }

    // 结束游戏线程
    public boolean runStop() {
        // Clearing the flag lets run() finish its current frame and exit; join waits for that. An
        // interrupt returns false with runThread still set, so the caller tries again.
        isGameRun = false;
        try {
            if (runThread != null)
                runThread.join();
            runThread = null;
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    // 启动游戏线程
    public boolean runStart() {
        // Refuses while a thread is still recorded, so this method never starts a second render
        // thread beside a live one.
        if (runThread == null) {
            // 创建游戏线程
            runThread = new Thread(this);
            isGameRun = true;
            runThread.start();
            return true;
        }
        return false;
    }

    /**
     * Each pass updates through runGame, draws if a canvas can be locked, then sleeps off the rest
     * of the frame budget; a frame whose canvas is null is still updated, just not drawn.
     */
    public void run() {
        Canvas c;
        long start;
        while (isGameRun) {
            start = System.currentTimeMillis();
            runGame();
            c = null;
            try {
                c = holder.lockCanvas();
            } catch (Exception e) {
                LogTool.logE("画布获取异常。");
                e.printStackTrace();
            }
            if (c != null) {
                // Drawing code works in game coordinates divided by the GlobalConstant scales:
                // with a cross scale of 2, x = 100 lands at pixel 50.
                c.scale(1 / GlobalConstant.getCrossScale(), 1 / GlobalConstant.getVerticalScale());
                //震屏
                if (shakeTime > 0) {
                    // Applied after scaling, so the offset is 5 game units; its sign follows
                    // shakeTime's parity, e.g. shakeTime 3 gives +5, then -5, then +5, then no
                    // offset.
                    c.translate((shakeTime % 2 == 0 ? -5 : 5), (shakeTime % 2 == 0 ? -5 : 5));
                    shakeTime--;
                }

                drawGame(c);
                holder.unlockCanvasAndPost(c);
            } else {
                LogTool.logE("run()，canvas为空。");
            }
            // With a sleep time of 33 and a frame taking 20, the thread sleeps 13 more; a frame
            // over budget starts the next one at once.
            long costTime = System.currentTimeMillis() - start;
            //如果小于sleepTime，休息到sleepTime
            if (costTime < GlobalConstant.getSleepTime()) {
                try {
                    Thread.sleep(GlobalConstant.getSleepTime() - costTime);
                } catch (Exception e) {
                    LogTool.logE("等待异常");
                }
            }
        }
    }

}
