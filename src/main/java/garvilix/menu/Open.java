/*
 * Plays an opening title screen. The title image stretches in and then slowly breathes, a second
 * image spins and grows into place, and a prompt image blinks, over a sky of fireworks, meteors
 * and stars. All effects share one vector, and `run()` drops each one when its `getAlphaIndex()`
 * reaches 255. `step` jumps from 0 to 3 once the title's vertical scale reaches 1, and most of the
 * ambience and the tap handling wait for step ≥ 3. A tap then starts a fade-out of the shared
 * `paint`, and at the end of it the state switches to `LogReward.toState()`.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.BaseMenu;
import belsavia.base.effect.BaseEffect;
import belsavia.gesture.OnUpListener;
import belsavia.sms.LogReward;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.effect.Fireworks;
import garvilix.effect.Meteors;
import garvilix.effect.StarBackGound;
import garvilix.list.AudioList;
import garvilix.list.DataList;

/**
 * 开场动画与开场界面
 */
public class Open extends BaseMenu implements OnUpListener {

	/**
	 * Holds `Fireworks`, `StarBackGound` and `Meteors` instances together; `run()` tells them
	 * apart with `hasInterface`.
	 */
	private Vector<BaseEffect> effects = new Vector<BaseEffect>();
	/**
	 * Spin angle of image 129: it rises by 36 per frame and is held at 360.
	 */
	private float openAngle;
	/**
	 * `[0]` counts the title's breathing cycle, and `[2]` is the prompt's blink level, from 0 to
	 * 255.
	 */
	private short usingIndex[] = new short[3];
	/**
	 * `[1]` is the prompt's blink direction: false fades it out, true fades it back in.
	 */
	private boolean usingBoolean[] = new boolean[2];
	/**
	 * Title scale: `[0]` is x and `[1]` is y. `[1]` starts at 0, so the title grows vertically
	 * from flat.
	 */
	private float scaleIndex[] = new float[2];
	private byte step;
	/**
	 * Number of frames left during which `effectFireworks()` may spawn bursts; it is reloaded on a
	 * timer in `run()`.
	 */
	private int fireworksFrame;// 烟花的开启时间
	/**
	 * data[0]数量 data[1]X data[2]Y data[3]prepare data[4]draw data[5]is_Shake
	 * data[6]v data[7]a data[8]alpha data[9]angle data[10]range data[11]len
	 */
	private float fireWoksData[] = { 30, 0,
			0, 38, 37, 0,
			0.3f, 0.3f, 1200, 0,
			20, 0 };

	private boolean isShake;

	private Matrix matrix;
	// 标题的位置
	private final float DY = 445.0F;
	/**
	 * Title position: x is the screen centre and y is `DY`, nudged down during the drop-in and
	 * then reset.
	 */
	private float[] titleXY;
	/**
	 * `hesuiban_x` and `hesuiban_y` are the scale of image 129: they rise by 0.1 per frame and are
	 * set to exactly 1 when the spin completes.
	 */
	private float hesuiban_x;
	private float hesuiban_y;
	private Paint paint;
	private int alphaMenuIndex;

	// 添加烟花效果
	private void addEffectFireworks(int type, float x, float y, int width,
			int height, int speed, float startScale, float destScale, int disappearTime,
			float angle) {
		effects.addElement(new Fireworks(type, x, y, width, height,
				speed, startScale, destScale, disappearTime, angle));
	}

	/**
	 * 选取位置绘制烟花
	 * 
	 * @param type
	 *            烟花类型
	 * @param x
	 *            位置x
	 * @param y
	 *            位置y
	 */
	private void effectOneFireworks(int type, float x, float y) {
		// Builds `fireWoksData[0]` particles (30) around centre (x, y), reusing `fireWoksData` as
		// scratch space. Each one gets a 20% chance of shake value 0, a random distance below
		// `fireWoksData[10]` (20) and a random angle, which together give its position. The angle
		// passed on is then recomputed from the centre and that position by
		// `checkPosition_circleToCircle`.
		for (int j = 0; j < fireWoksData[0]; j++) {
			if (AlgorithmTool.getRandomInt(100) < 20)// 20% 是否抖动
			{
				fireWoksData[5] = 0;
			} else {
				fireWoksData[5] = AlgorithmTool.getRandomInt(1) + 1;
			}
			fireWoksData[11] = AlgorithmTool.getRandomInt((int) fireWoksData[10]);// 烟花起始位置距中心的距离
			fireWoksData[9] = AlgorithmTool.getRandomInt(360);
			fireWoksData[1] = (float) (fireWoksData[11] * AlgorithmTool
					.sin(fireWoksData[9]))
					+ x;
			fireWoksData[2] = (float) (fireWoksData[11] * AlgorithmTool.cos(
					fireWoksData[9])) + y;
			fireWoksData[9] = AlgorithmTool.checkPosition_circleToCircle(x, y,
					fireWoksData[1], fireWoksData[2]);
			addEffectFireworks(type, fireWoksData[1], fireWoksData[2],
					(int) fireWoksData[3], (int) fireWoksData[4],
					(int) fireWoksData[5], fireWoksData[6], fireWoksData[7],
					(int) fireWoksData[8], fireWoksData[9]);
		}
	}

	// 每隔烟花时间
	private void effectFireworks() {
		// While the window is open, each frame has a 10% chance of a burst. The burst type is 34
		// plus `getRandomInt(4)`, x is 50 plus a random value below width − 100, and y is 50 plus
		// a random value below 174. A burst has a further 15% chance of playing the sound.
		if (fireworksFrame > 0) {
			if (AlgorithmTool.getRandomInt(100) < 10) {
				effectOneFireworks(
						AlgorithmTool.getRandomInt(4) + 34,
						AlgorithmTool.getRandomInt(GlobalConstant.getScreenWidth() - 100) + 50,
						AlgorithmTool.getRandomInt(174) + 50);
				if (AlgorithmTool.getRandomInt(100) < 15) {
					AudioTool.setSE(AudioList.SE_FIREWORKS);// 烟花的声音
				}
			}
			// Counts down once per frame whether or not a burst spawned.
			fireworksFrame--;
		}
	}

	/**
	 * 星星效果
	 * 
	 */
	private void addEffectStarBackGround(float x, float y, float destScale) {
		effects.addElement(new StarBackGound(x, y, destScale));
	}

	/**
	 * 添加流星效果
	 * 
	 * @param begin_x
	 * @param begin_y
	 * @param end_x
	 * @param end_y
	 * @param speed
	 * @param destScale
	 */
	private void addEffectMeteors(float begin_x, float begin_y, float end_x,
			float end_y, int speed, float destScale) {
		effects.addElement(new Meteors(begin_x, begin_y, end_x, end_y, speed, destScale));

	}

	public Open() {
		matrix = new Matrix();
		paint = new Paint();
		for (int i = 0; i < usingIndex.length; i++) {
			usingIndex[i] = 0;
		}
		for (int i = 0; i < scaleIndex.length; i++) {
			scaleIndex[i] = 1;
		}
		titleXY = new float[2];
		titleXY[0] = GlobalConstant.getScreenWidth()/2 ;
		titleXY[1] = DY;
		step = 0;
		isShake = false;
		fireworksFrame = 0;
		// This screen only fades out, so the alpha starts fully opaque.
		alphaMenuIndex = 255;
		scaleIndex[0] = 1;
		scaleIndex[1] = 0;
		hesuiban_x = 0;
		hesuiban_y = 0;
		paint.setAlpha(alphaMenuIndex);
	}

	@Override
	protected void run() {
		super.run();

		// 图片下落
		if (step == 0) {
			// The vertical scale grows 0.2 per frame, so the drop-in takes about 5 frames;
			// rounding can add a sixth. It then jumps straight to step 3 and snaps y back to `DY`.
			if (scaleIndex[1] >= 1) {
				scaleIndex[1] = 1;
				step = 3;
				titleXY[1] = DY;
			} else {
				scaleIndex[1] += .2f;
				titleXY[1] += 1;
			}
		} else if (step == 1) {
			step++;// 星星
		} else if (step == 2) {
			step++;
		}

		// 星星运动
		for (int i = effects.size() - 1; i >= 0; i--) {
			effects.elementAt(i).run();
			if (AlgorithmTool.hasInterface(effects.elementAt(i),
					Fireworks.class)) {
				Fireworks f = (Fireworks) effects.elementAt(i);
				if (f.getAlphaIndex() == 255) {
					effects.removeElement(effects.elementAt(i));
				}
			} else if (AlgorithmTool.hasInterface(effects.elementAt(i),
					StarBackGound.class)) {
				StarBackGound f = (StarBackGound) effects.elementAt(i);
				if (f.getAlphaIndex() == 255) {
					effects.removeElement(f);
				}
			}else if (AlgorithmTool.hasInterface(effects.elementAt(i),
					Meteors.class)) {
				Meteors f = (Meteors) effects.elementAt(i);
				if (f.getAlphaIndex() == 255) {
					effects.removeElement(f);
				}
			}
		}

		if (step >= 3) {
			// Breathing: `usingIndex[0]` is pre-incremented in all three tests, so it advances 3
			// per frame. Frames 0–19 see first values 1…58 (< 60) and grow both scales by 0.002.
			// Frames 20–39 see second values 62…119 (≥ 60) and shrink. Frame 39 reaches 120 and
			// resets. So each scale rises by 0.04 over 20 frames and returns over the next 20.
			if (++usingIndex[0] < 60) {
				scaleIndex[1] += .002f;

				scaleIndex[0] += .002f;
			}
			if (++usingIndex[0] >= 60) {
				scaleIndex[1] -= .002f;

				scaleIndex[0] -= .002f;
			}
			if (++usingIndex[0] >= 120) {
				usingIndex[0] = 0;
			}
		}
		// `step` never goes below 0 here, so the spin runs every frame. Frames 1–9 give angles
		// 36…324 and scales 0.1…0.9; frame 10 clamps to 360 with scale 1, and later frames stay
		// there.
		if (step >= 0) {
			openAngle += 36;
			if (openAngle >= 360) {

				openAngle = 360;
				hesuiban_x = 1;
				hesuiban_y = 1;
			} else {
				hesuiban_x += 0.1f;
				hesuiban_y += 0.1f;
			}
		}

		// 烟花
		if (step >= 3) {
			// On this cadence, the fireworks window opens for `getFramesPerSecond(300)` frames.
			// Two independent 50% rolls each add a meteor: one crossing left to right (from x 0 to
			// 2 × width), the other right to left (from width to −width). Each rises 50 plus a
			// random amount over its path.
			if (getRunTime()
					% (GlobalConstant.getFramesPerSecond(330.0F) * GlobalConstant
							.getSleepTime()) == 0) {
				fireworksFrame = GlobalConstant.getFramesPerSecond(300);
				/******************************************* 流星动画 *********************************************************/
				if (AlgorithmTool.getRandomInt(100) < 50) {
					float meteorY = AlgorithmTool
							.getRandomInt(GlobalConstant.getScreenHeight());
					addEffectMeteors(0, meteorY, GlobalConstant
							.getScreenWidth() * 2, meteorY - 50
							- AlgorithmTool.getRandomInt(50),
							AlgorithmTool.getRandomInt(10) + 5,
							AlgorithmTool.getRandomInt(5) * 0.1f + .5f);
				}

				if (AlgorithmTool.getRandomInt(100) < 50) {// 50%的流星
					float meteorY = AlgorithmTool
							.getRandomInt(GlobalConstant.getScreenHeight());
					addEffectMeteors(
							GlobalConstant.getScreenWidth(),
							meteorY,
							-GlobalConstant.getScreenWidth(),
							meteorY - 50
									- AlgorithmTool.getRandomInt(50),
							AlgorithmTool.getRandomInt(10) + 5, AlgorithmTool
									.getRandomInt(5) * 0.1f + .5f);
				}
			}
		}
		if (step >= 3) {
			if (getRunTime()
					% (GlobalConstant.getFramesPerSecond(150.0F) * GlobalConstant
							.getSleepTime()) == 0) {
				// Adds a star kept 10 px inside the screen edges, at scale 0.5 plus a random
				// multiple of 0.1.
				addEffectStarBackGround(AlgorithmTool.getRandomInt(GlobalConstant
						.getScreenWidth() - 20) + 10,
						AlgorithmTool.getRandomInt(GlobalConstant
								.getScreenHeight() - 20) + 10, AlgorithmTool
								.getRandomInt(5) * 0.1f + .5f);

			}
		}
		// 窗音
			if(step>=3)
				if (getRunTime()
						% (GlobalConstant.getFramesPerSecond(3000.0F) * GlobalConstant
								.getSleepTime()) == 0) {
					AudioTool.setSE(AudioList.SE_LANDING);
				}
		
		// Runs every frame, but it does nothing until the cadence above has loaded
		// `fireworksFrame`.
		effectFireworks();

		if (isExit()) {
			// With 10 fade frames this steps by 255 / 10 = 25: 255, 230, …, 5, −20, which clamps
			// to 0 and switches state once.
			alphaMenuIndex = alphaMenuIndex - 255
					/ GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_DISAPPEAR_TIME);
			if (alphaMenuIndex < 0) {
				alphaMenuIndex = 0;
				setExit(!isExit());
				GameCanvas.setState(LogReward.toState());
			}
		}
		// The shared `paint` carries the fade into the title, image 129 and the prompt.
		paint.setAlpha(alphaMenuIndex);
	}

	@Override
	public void draw(Canvas g, float screenX, float screenY) {
		ImageTool.drawImage(g, 62, x + screenX, y + screenY,
				(byte) 20);
		// 绘制背景
		ImageTool.drawImage(g, 128, x + screenX
				+ GlobalConstant.getScreenWidth() / 2 , y + screenY
				+ GlobalConstant.getScreenHeight(), (byte) 33);	
		// 绘制烟花
		for (int i = 0; i < effects.size(); i++) {
			effects.elementAt(i).draw(g, x, y);
		}
		// The title is translated to `titleXY`, offset by −240 in x and +188 in y, with each axis
		// divided by its scale mode. `postScale` pivots on the image's bottom-left corner (the
		// image 63 height is added), so vertical growth pushes the top edge upward.
		matrix.setTranslate((x + screenX + titleXY[0]
				 - 195 - 45) / GlobalConstant.isAnotherScaleMode(0),
				(y + screenY + titleXY[1] - 294 + 482) / GlobalConstant.isAnotherScaleMode(1));
		matrix.postScale(
				scaleIndex[0], scaleIndex[1],
				(x + screenX + titleXY[0]
						 - 195 - 45) / GlobalConstant.isAnotherScaleMode(0),
				(y + screenY + titleXY[1] - 294 + 482 + ImageTool.getImageHeight(63)) / GlobalConstant.isAnotherScaleMode(1)
				);
		ImageTool.drawImage_paintAndMatrix(g, 63, paint, matrix);

		matrix.setTranslate((x + screenX + titleXY[0]
				 - 195 - 45) / GlobalConstant.isAnotherScaleMode(0),
				(y + screenY + titleXY[1] - 294 - 100) / GlobalConstant.isAnotherScaleMode(1));
		// `preScale` and `preRotate` act about image 129's own centre before the translation, so
		// it spins and grows in place.
		matrix.preScale(
				hesuiban_x, hesuiban_y,
				ImageTool.getImageWidth(129) / 2, ImageTool.getImageHeight(129) / 2);
		matrix.preRotate(openAngle, ImageTool.getImageWidth(129) / 2, ImageTool.getImageHeight(129) / 2);
		ImageTool.drawImage_paintAndMatrix(g, 129, paint, matrix);
		if (step >= 3) {
			// The blink alpha is applied only outside fade-in and fade-out, so during exit the
			// fade alpha drives the prompt.
			if (!isIn() && !isExit()) {
				paint.setAlpha(255 - usingIndex[2]);
			}

			if (!usingBoolean[1]) {
				// The blink level is updated in `draw`, not in `run`: 0, 10, …, 250, then 260
				// clamps to 255 and reverses; …, 5, then −5 clamps to 0 and reverses again.
				usingIndex[2] += 10;
				if (usingIndex[2] > 255) {
					usingIndex[2] = 255;
					usingBoolean[1] = !usingBoolean[1];
				}
			} else {
				usingIndex[2] -= 10;
				if (usingIndex[2] < 0) {
					usingIndex[2] = 0;
					usingBoolean[1] = !usingBoolean[1];
				}
			}
			ImageTool.drawImage_paint(g, 64, x + screenX
					+ GlobalConstant.getScreenWidth() / 2 , y + screenY
					+ GlobalConstant.getScreenHeight() - 100 , (byte) 33,
					paint);
			if (!isIn() && !isExit()) {
				// Restores full alpha so that the next frame's images are not drawn with the blink
				// alpha.
				paint.setAlpha(255);
			}
		}
	}

	// 按钮响应
	@Override
	public boolean onUp(MotionEvent e) {
		/***************** 功能选项相关 **********************/
		if (step >= 3) {
			// Only the first tap after step 3 starts the exit; later taps just play the select
			// sound again.
			if (!isExit()) {
				setExit(!isExit());
			}
			AudioTool.setSE(AudioList.SE_SELECT);
		}
		return false;
	}

	// 键盘响应
	@Override
	protected boolean keyDown(int keyCode) {
		return false;

	}

}
