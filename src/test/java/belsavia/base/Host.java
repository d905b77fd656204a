package belsavia.base;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import belsavia.tools.GlobalConstant;

import garvilix.GameActivity;
import garvilix.GameCanvas;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part that Robolectric leaves out: media info, the surface callbacks, the main looper,
 * touches in the 480x854 design space and drawing a frame onto a bitmap.
 */
public class Host {
    public static GameActivity activity;

    /** Starts GameActivity as the launcher does and returns its GameCanvas. */
    public static GameCanvas launch() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        return (GameCanvas) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Fires surfaceCreated, which starts the game thread, and lets it run from the splash to the
     * daily reward (12) or the main menu (3); returns the state reached.
     */
    public static byte runToMenu(BaseCanvas view) throws InterruptedException {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return waitForState(20000, (byte) 12, (byte) 3);
    }

    /** Lets the main looper run what the game thread posted, until a state is reached or time is up. */
    public static byte waitForState(long millis, byte... states) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            for (byte state : states) {
                if (GameCanvas.baseState.getState() == state) {
                    return state;
                }
            }
            Thread.sleep(20);
        }
        return GameCanvas.baseState.getState();
    }

    /** One frame of the game on this thread, then the main looper. */
    public static void frame(BaseCanvas view) {
        view.runGame();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch at (x, y) in the design space, scaled to the real view as the game expects. */
    public static void touch(BaseCanvas view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x / GlobalConstant.getCrossScale(),
                y / GlobalConstant.getVerticalScale(), 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    /** Down, a frame for the press to show, then up. */
    public static void tap(BaseCanvas view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        frame(view);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** The game's own drawGame onto a 480x854 bitmap. */
    public static Bitmap draw(BaseCanvas view) {
        Bitmap bitmap = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
        view.drawGame(new Canvas(bitmap));
        return bitmap;
    }

    public static BaseMenu topMenu(BaseCanvas view) {
        return view.baseMenu.lastElement();
    }
}
