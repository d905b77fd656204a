/*
 * Animates, draws and handles touches for one game button in a vertically scrolling menu list.
 * Each frame, run() copies the shared scroll offset cj_y into cj_yy. It then steps and prunes the
 * shared background effects, advances the button's slide, squash and wobble animation chosen by
 * step, and turns a finished tap into a handler message picked by type. draw() places image 262
 * using cj_yy and the current scale. checkTouch() detects taps and also writes the static scroll
 * fields that every button shares. Because draw and the hit test read cj_yy, a new scroll offset
 * only takes effect once run() has copied it.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.button.SimpleButton;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.effect.MidFreeEffect;
import garvilix.list.AudioList;
import garvilix.menu.MidFree;

/*
 * 自由模式菜单中的游戏按钮
 */
public class MidFreeButton extends SimpleButton {

	public final byte STATE_UNPRESSED = 0;
	public final byte STATE_PRESSED = 1;

	/**
	 * Holds the pressed or unpressed state; the anonymous subclass does nothing in initState, and
	 * run() calls its run() every frame.
	 */
	private BaseState baseState;
	/**
	 * The constructor sets -1, which matches no case in run(), so nothing moves until setStep
	 * picks a phase; 3 or any other unmatched value also leaves the button still.
	 */
	private byte step;// 动画阶段，0,主体图片向左移动，1脉冲过程
	private float dx;// 位移结束时的X坐标
	private float scaleX, scaleY;// 缩放中心

	/**
	 * usingIndex[0] counts frames within a phase (or wobble cycles in step 2) and adds to the
	 * slide speed; usingIndex[1] counts down the 6 frames of each wobble half; usingBoolean[0]
	 * picks which half of a phase is running.
	 */
	private short usingIndex[] = new short[2];
	private boolean[] usingBoolean = new boolean[1];
	private float[] scaleIndex = new float[2]; // [0] 横向缩放, [1] 纵向缩放
	private boolean isShake; // 抖动

	private Matrix matrix = new Matrix();

	/**
	 * Static, so each constructor call replaces it and every button draws with the paint of the
	 * last menu passed in.
	 */
	static MidFree midFree;

	public static Vector<BaseEffect> effectsBackGround = new Vector<BaseEffect>();

	/**
	 * Shared by all buttons: cj_y is the list scroll offset, which checkTouch keeps in [-198, 0].
	 * down_y is the touch Y at press, move_y is the drag distance, and up_y is the offset at the
	 * last release, which the next drag starts from.
	 */
	public static float cj_y = 0;
	public static float cj_yy = 0;
	public static float move_y = 0;
	public static float down_y = 0;
	public static float up_y = 0;

	/**
	 * @param midFree
	 *            菜单界面
	 * @param arrayID
	 *            所有控件在控件数组中的索引
	 * @param startX
	 *            相对于父容器的x坐标
	 * @param startY
	 *            相对于父容器的y坐标
	 * @param widthIndex
	 *            图片单元宽度索引
	 * @param heightIndex
	 *            图片单元高度索引
	 * @param front
	 *            是否为前景
	 */

	public MidFreeButton(MidFree midFree, float startX, float startY,
			int widthIndex, int heightIndex, float endX, float endY,
			int arrayID, int type, boolean front) {
		super(startX, startY, widthIndex, heightIndex);

		MidFreeButton.midFree = midFree;
		this.setStartX(startX);
		this.setStartY(startY);
		this.setArrayID((byte) arrayID);// 所有控件在控件数组中的索引
		this.setType((byte) type);// Button类型的分类
		this.setFront(front);// 参数为true，则表示为前景，否则为背景
		this.setVisible(true);
		this.setCanTouch(true);
		this.setLock(false);// 按钮是否被锁定，如果锁定无法进行触屏操作
		// The step 0 slide stops at endX.
		this.dx = endX;

		baseState = new BaseState() {
			@Override
			protected void initState(byte state) {

			}
		};
		setState(STATE_UNPRESSED);
		step = -1;
		for (int i = 0; i < usingIndex.length; i++)
			usingIndex[i] = 0;
		for (int i = 0; i < scaleIndex.length; i++)
			scaleIndex[i] = 1;
		// The scale pivot starts at the start point; with both scales at 1 the image draws
		// unscaled.
		this.scaleX = startX;
		this.scaleY = startY;
	}

	// 增加背景特效
	public static void addEffectFreeEffect(float startX, float startY,
			int gift) {
		effectsBackGround.addElement(new MidFreeEffect(startX, startY, gift));

	}

	@Override
	public void run() {
		super.run();
		baseState.run();

		cj_yy = cj_y;
		// Walks backwards so removing an element does not shift an unvisited one into the current
		// index. Each effect runs one frame before the check, and while MidFree.is_bag2 is false
		// every MidFreeEffect is dropped right after that single frame.
		for (int i = effectsBackGround.size() - 1; i >= 0; i--) {
			effectsBackGround.elementAt(i).run();
			if (AlgorithmTool.hasInterface(effectsBackGround.elementAt(i),
					MidFreeEffect.class)) {
				if (!MidFree.is_bag2) {
					MidFreeEffect freeEffect = (MidFreeEffect) effectsBackGround
							.elementAt(i);
					effectsBackGround.removeElement(freeEffect);
				}
			}
		}

		switch (getType()) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 7:
		case 8:
			switch (step) {
			case 0:
				if (x > dx) {
					// Speed grows by 5 each frame: 25, 30, 35, 40. Starting 100 right of dx, x is
					// 75, 45, 10 and then -30, so the button arrives on the fourth frame and is
					// snapped to dx.
					x -= 25 + usingIndex[0];
					usingIndex[0] += 5;
					this.setPosition(x, y);
					if (x <= dx) {
						this.setPosition(dx, y);
						// Puts the scale pivot 148 left of x and jumps to step 3, so steps 1 and 2
						// never follow the slide unless setStep starts them.
						scaleX = x - 148;
						usingIndex[0] = 0;
						usingBoolean[0] = false;
						step = 3;
						System.out.println("啊进来了");
					}
				}
				break;
			case 1:
				// Squash half: x scale goes 1, 0.65, 0.57, 0.53, 0.51, 0.5 while y scale goes 1.7,
				// 1.86, 1.94, 1.98, 2.0; the clamps hold 0.5 and 2 against float drift.
				if (!usingBoolean[0]) {
					switch (usingIndex[0]) {
					case 0:
						scaleIndex[0] -= 0.35f;
						scaleIndex[1] += 0.7f;

						AudioTool.setSE(AudioList.SE_SELECT);
						break;
					case 1:
						scaleIndex[0] -= 0.08f;
						scaleIndex[1] += 0.16f;

						break;
					case 2:
						scaleIndex[0] -= 0.04f;
						scaleIndex[1] += 0.08f;
						break;
					case 3:
						scaleIndex[0] -= 0.02f;
						scaleIndex[1] += 0.04f;
						break;
					case 4:
						scaleIndex[0] -= 0.01f;
						scaleIndex[1] += 0.02f;
						break;

					}
					if (scaleIndex[0] < 0.5f)
						scaleIndex[0] = 0.5f;
					if (scaleIndex[1] > 2f)
						scaleIndex[1] = 2f;
					// Six frames per half, indices 0 to 5; index 5 has no case, so that frame only
					// applies the clamps.
					if (++usingIndex[0] > 5) {
						usingIndex[0] = 0;
						usingBoolean[0] = !usingBoolean[0];
					}
				} else {
					// Rebound half: x scale climbs 0.575, 0.65, 0.75, 0.85, 1.0 and y scale falls
					// 1.85, 1.7, 1.5, 1.3, 1.0, clamped back to exactly 1.
					switch (usingIndex[0]) {
					case 0:
						scaleIndex[0] += 0.075f;
						scaleIndex[1] -= 0.15f;
						break;
					case 1:
						scaleIndex[0] += 0.075f;
						scaleIndex[1] -= 0.15f;
						break;
					case 2:
						scaleIndex[0] += 0.1f;
						scaleIndex[1] -= 0.2f;
						break;
					case 3:
						scaleIndex[0] += 0.1f;
						scaleIndex[1] -= 0.2f;
						break;
					case 4:
						scaleIndex[0] += 0.15f;
						scaleIndex[1] -= 0.3f;
						break;
					}
					if (scaleIndex[0] > 1)
						scaleIndex[0] = 1;
					if (scaleIndex[1] < 1)
						scaleIndex[1] = 1;
					// After the rebound, step 2 starts with its half-swing countdown at 6 and the
					// pivot moved to x.
					if (++usingIndex[0] > 5) {
						usingIndex[0] = 0;
						usingIndex[1] = 6;
						step++;
						scaleX = x;
						usingBoolean[0] = false;
					}
				}
				break;
			case 2:
				if (!usingBoolean[0]) {
					// Damped wobble: on cycle k the x step is (0.3 - k*0.2/3)/6. For k = 0 that is
					// 0.05 per frame, 0.3 over a half; for k = 3 it is about 0.0167, 0.1 over a
					// half. The y step is half the size and runs the opposite way.
					scaleIndex[0] += (0.3f - usingIndex[0] * 0.2f / 3) / 6f;
					scaleIndex[1] -= (0.15f - usingIndex[0] * 0.1f / 3) / 6f;
					if (--usingIndex[1] <= 0) {
						usingIndex[1] = 6;
						usingBoolean[0] = !usingBoolean[0];
					}
				} else {
					scaleIndex[0] -= (0.3f - usingIndex[0] * 0.2f / 3) / 6f;
					scaleIndex[1] += (0.15f - usingIndex[0] * 0.1f / 3) / 6f;
					if (--usingIndex[1] <= 0) {
						usingIndex[1] = 6;
						usingBoolean[0] = !usingBoolean[0];
						usingIndex[0]++;
					}
				}
				// Four cycles, k = 0 to 3, of 12 frames each make 48 frames in all; then step 3
				// stops the animation and the scales reset to 1.
				if (usingIndex[0] > 3) {
					step++;
					scaleIndex[0] = 1;
					scaleIndex[1] = 1;
				}
				break;
			}

			break;
		}
		// A tap sets choose in checkTouch. This clears it at once and arms isShake only if it was
		// off, resetting the counters the step animation also uses.
		if (isChoose()) {
			if (!isShake) {
				isShake = !isShake;
				usingBoolean[0] = false;
				usingIndex[0] = 0;
				usingIndex[1] = 6;
			}
			setChoose(!isChoose());
		}
		/** 每个按钮被点击时候，抖动函数 **/
		if (isShake) {
			// Setting the counter to 3 makes the check below pass on the same frame, so the scale
			// resets and the message goes out immediately. Types 0 to 5 send messages 4, 3, 2, 0,
			// 1 and 5; other types send nothing.
			usingIndex[0] = 3;

			if (usingIndex[0] > 2) {
				scaleIndex[0] = 1;
				scaleIndex[1] = 1;
				isShake = !isShake;

				switch (getType()) {
				case 0:
					InfoTool.handler2.sendEmptyMessage(4);
					break;
				case 1:
					InfoTool.handler2.sendEmptyMessage(3);
					break;
				case 2:
					InfoTool.handler2.sendEmptyMessage(2);
					break;
				case 3:
					InfoTool.handler2.sendEmptyMessage(0);
					break;
				case 4:
					InfoTool.handler2.sendEmptyMessage(1);
					break;
				case 5:
					InfoTool.handler2.sendEmptyMessage(5);
					break;
				}
			}

		}
	}

	@Override
	public void draw(Canvas canvas, float rx, float ry) {
		// Only front buttons draw, and only types 0 to 5 have a case; the back branch's empty
		// switch draws nothing.
		if (isFront()) {

			switch (getType()) {
			case 0:
				// The image sits 55 left and 35 up from the button position plus the scroll
				// offset, each axis divided by isAnotherScaleMode. It is then scaled by scaleIndex
				// about (scaleX, scaleY), and that pivot does not include the scroll offset.
				matrix.setTranslate((x + rx - 55) / GlobalConstant.isAnotherScaleMode(0), (y + ry - 35 + cj_yy) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (scaleX + rx) / GlobalConstant.isAnotherScaleMode(0),
						(scaleY + ry) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,
						262, midFree.getPaint(),
						matrix);

				break;
			case 1:
				matrix.setTranslate((x + rx - 55) / GlobalConstant.isAnotherScaleMode(0), (y + ry - 35 + cj_yy) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (scaleX + rx) / GlobalConstant.isAnotherScaleMode(0),
						(scaleY + ry) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,
						262, midFree.getPaint(),
						matrix);

				break;
			case 2:
				matrix.setTranslate((x + rx - 55) / GlobalConstant.isAnotherScaleMode(0), 
						(y + ry - 35 + cj_yy) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (scaleX + rx) / GlobalConstant.isAnotherScaleMode(0),
						(scaleY + ry) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,
						262, midFree.getPaint(),
						matrix);

				break;
			case 3:
				matrix.setTranslate((x + rx - 55) / GlobalConstant.isAnotherScaleMode(0), (y + ry - 35 + cj_yy) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (scaleX + rx) / GlobalConstant.isAnotherScaleMode(0),
						(scaleY + ry) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,
						262, midFree.getPaint(),
						matrix);

				break;
			case 4:
				matrix.setTranslate((x + rx - 55) / GlobalConstant.isAnotherScaleMode(0), (y + ry - 35 + cj_yy) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (scaleX + rx) / GlobalConstant.isAnotherScaleMode(0),
						(scaleY + ry) / GlobalConstant.isAnotherScaleMode(1));
				// 免费倒计时
				long currentShowTime = System.currentTimeMillis()
						- GameCanvas.getCurrentFreeTime();
				long freeTime = GameCanvas.getFreetime();
				if (currentShowTime < freeTime) {
					// 继续倒计时
				} else if (currentShowTime == freeTime) {
					// 免费时间刚好
				} else {
					// 免费时间已到

				}

				ImageTool.drawImage_paintAndMatrix(canvas,
						262, midFree.getPaint(),
						matrix);
				break;
			case 5:
				matrix.setTranslate((x + rx - 55) / GlobalConstant.isAnotherScaleMode(0), (y + ry - 35 + cj_yy) / GlobalConstant.isAnotherScaleMode(1));
				matrix.postScale(scaleIndex[0], scaleIndex[1], (scaleX + rx) / GlobalConstant.isAnotherScaleMode(0),
						(scaleY + ry) / GlobalConstant.isAnotherScaleMode(1));
				ImageTool.drawImage_paintAndMatrix(canvas,
						262, midFree.getPaint(),
						matrix);
				break;
			}
		} else {
			switch (getType()) {
			}
		}
	}

	@Override
	public boolean checkTouch(MotionEvent event) {
		// Raw touch coordinates are multiplied into layout space before any test; locked,
		// untouchable or back buttons ignore touches.
		if (isCanTouch() && !isLock() && isFront()) {
			setTouchX(event.getX() * GlobalConstant.getCrossScale());
			/** 转换 横竖屏之间的转换 **/
			setTouchY(event.getY() * GlobalConstant.getVerticalScale());

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Only touches strictly between Y 87 and 607 count. The hit rectangle is shifted
				// by cj_yy so it follows the scrolled image.
				if (getTouchY() < 607 && getTouchY() > 87) {

					/** 判断点击是否在按钮的位置 **/
					if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
							getTouchY(), x, y + cj_yy, width, height, 3)) {
						if (getState() == STATE_UNPRESSED)
							setTempState(STATE_PRESSED);
					}
					// Recorded on any down inside the band, even a miss, since all buttons share
					// one scroll.
					down_y = getTouchY();
				}

				break;
			case MotionEvent.ACTION_MOVE:

				if (getTouchY() < 607 && getTouchY() > 87) {
					/** 判断点击是否在按钮的位置 **/
					if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
							getTouchY(), x, y + cj_yy, width, height, 3)) {
						if (getState() == STATE_UNPRESSED)
							setTempState(STATE_PRESSED);
					} else if (getState() == STATE_PRESSED)
						setTempState(STATE_UNPRESSED);

					move_y = getTouchY() - down_y;
					// Moves of under 5 units either way leave the scroll unchanged and return
					// early.
					if ((move_y > 0) ? move_y < 5 : (move_y * -1) < 5) {
						return false;
					}

					// Example: up_y of -50 and a drag of -200 give -250, which is clamped to -198;
					// dragging down from 0 stays at 0.
					cj_y = up_y + move_y;
					System.out.println("cj_y" + cj_y);
					if (cj_y < -198f)
						cj_y = -198f;
					if (cj_y > 0)
						cj_y = 0;

				}

				break;
			case MotionEvent.ACTION_UP:

				if (getTouchY() < 607 && getTouchY() > 87) {
					/** 判断点击是否在按钮的位置 **/
					if (AlgorithmTool.isHit_pointToRectangle(getTouchX(),
							getTouchY(), x, y + cj_yy, width, height, 3)) {
						// A release counts as a tap only while the button is still pressed.
						// Dragging off it unpresses it in ACTION_MOVE and so cancels the tap;
						// run() then acts on the choose flag.
						if (getState() == STATE_PRESSED) {
							setTempState(STATE_UNPRESSED);
							if (!isChoose())
								setChoose(!isChoose());
							AudioTool.setSE(AudioList.SE_SELECT);
						}
					}
				}
				// Saved on every release, inside the band or not, so the next drag continues from
				// the current offset.
				up_y = cj_y;
				break;

			default:
				break;
			}

		}
		// Always returns false, whatever the touch did.
		return false;
	}

	public void setState(byte arg) {
		baseState.setState(arg);
	}

	protected void setTempState(byte arg) {
		baseState.setTempState(arg);
	}

	protected byte getState() {
		return baseState.getState();
	}

	public byte getStep() {
		return step;
	}

	/**
	 * Starts a phase from outside: 0 begins the slide and 1 the squash and wobble. The counters
	 * are not reset here.
	 */
	public void setStep(byte step) {
		this.step = step;
	}
}
