package garvilix.menu;

import android.annotation.SuppressLint;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import java.util.Comparator;
import java.util.Vector;
import garvilix.GameCanvas;
import garvilix.button.PlayButton;
import garvilix.effect.AddScore;
import garvilix.effect.AddTime;
import garvilix.effect.Appraise2;
import garvilix.effect.Boomb;
import garvilix.effect.Fanpai;
import garvilix.effect.Fireworks;
import garvilix.effect.Props;
import garvilix.effect.ReStart;
import garvilix.effect.Ry;
import garvilix.effect.Star;
import garvilix.effect.StarBackGound;
import garvilix.effect.StartEffect;
import garvilix.effect.addSmoke;

@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,
		Comparator<int[]> {

	// 背景(特效)
	Vector<BaseEffect> effectsBackGround;
	// 前景(特效)
	Vector<BaseEffect> effectsFront;
	// 特效
	Vector<BaseEffect> effects;

	Vector<BaseEffect> effects_2;

	Vector<BaseEffect> effects_score;

	/**
	 * Static, so the Ry list is shared by all Play instances and lasts beyond any one of them.
	 */
	private static Vector<Ry> vcRy;
	private int fireworksFrame;

	public static boolean is_BingD;
	public static boolean is_bingD;
	public static int ry_Speed;
	private boolean ry_f;
	private boolean ry_f2;
	private int ry_time;

	private void setBgType() {
		switch (GameCanvas.getMode()) {
		case 0:
			GameCanvas.getLevel();
			break;
		default:
			break;
		}
	}

	private float[] scatteredData;

	private void addEffectStar(byte type, float x, float y, float starX,
			float starY, float v, int frame, float percent) {
		effects.addElement(new Star(type, x, y, starX, starY, v, frame, percent));
	}

	private void addEffectStarBackGround(float x, float y, float v) {
		effectsBackGround.addElement(new StarBackGound(x, y, v));
	}

	private void addEffectStarFront(float x, float y, float v) {
		effectsFront.addElement(new StarBackGound(x, y, v));
	}

	private void addEffectAddScore(int score, float count, float x, float y,
			float percent, int type, int frameCount, int frameTalk,
			int interval, int frameTransform, int alpha, boolean isBreak,
			float v, float v2, int v3) {
		AddScore addScore = new AddScore(this, score, count, x, y, percent,
				type, frameCount, frameTalk, interval, frameTransform, alpha,
				isBreak, v, v2, v3);
		effects_score.addElement(addScore);
	}

	public void addEffectAddReStart(int initFrame, float x, float y,
			float percentX, float percentY, int type, int f4, float targetX,
			float targetY) {
		ReStart d = new ReStart(this, initFrame, x, y, percentX, percentY, type,
				f4, targetX, targetY);
		effects.addElement(d);
	}

	public void addEffectAddFanpai(float value, float percent, int dstW,
			int dstH, int m) {
		Fanpai d = new Fanpai(this, value, percent, dstW, dstH, m);
		effects.addElement(d);
	}

	public void addEffectAddStart(int initFrame, float x, float y,
			float percentX, float percentY, int type, int f4, float targetX,
			float targetY, int m, int n) {
		StartEffect d = new StartEffect(this, initFrame, x, y, percentX,
				percentY, type, f4, targetX, targetY, m, n);
		effects_2.addElement(d);
	}

	public void addEffectAddBoomb(float dst_W, float dst_H) {
		Boomb d = new Boomb(this, dst_W, dst_H);
		effects.addElement(d);
	}

	public static int alpha_time;

	public void addEffectAddSmoke(float x, float y, int type, float v,
			float percent) {
		addSmoke smoke = new addSmoke(this, x, y, type, v, percent);
		effects.addElement(smoke);
	}

	private void effectScattered(byte type, float startX, float startY) {
		// Index 0 is the particle count. Each particle starts within 50 of startX, and its target
		// lies up to 300 either side of that start.
		for (int times = 0; times < scatteredData[0]; times++) {
			scatteredData[5] = AlgorithmTool.getRandomInt(50) + 50;// 随机反弹的高度
			scatteredData[1] = startX
					- 50
					+ AlgorithmTool.getRandomInt(100);// 随机反弹的距离
			scatteredData[2] = startY;
			scatteredData[3] = scatteredData[1] - 300
					+ AlgorithmTool.getRandomInt(600);
			// The target y is raised by the bounce height, then pushed down by a random part of
			// the space left below startY.
			scatteredData[4] = scatteredData[2]
					- scatteredData[5]
					+ AlgorithmTool.getRandomInt((int) (GlobalConstant
							.getScreenHeight() - scatteredData[2]));
			scatteredData[6] = AlgorithmTool.getRandomInt(5) + 5;// 随机翻转速度
			// The scale is 0.5 plus a tenth per step; for example, a roll of 3 gives 0.8.
			scatteredData[7] = AlgorithmTool.getRandomInt(5) * 0.1f + 0.5f;// 随机反弹缩小倍数

			addEffectStar(type, scatteredData[1], scatteredData[2],
					scatteredData[3], scatteredData[4], scatteredData[5],
					(int) scatteredData[6], scatteredData[7]);
		}
	}

	private float[] fireWoksData;

	private void effectOneFireworks(int dst_W, float x, float y) {
		for (int i = 0; i < fireWoksData[0]; i++) {
			// About 20% of the particles get alpha 0.
			if (AlgorithmTool.getRandomInt(100) < 20) {
				fireWoksData[5] = 0;
			} else {
				fireWoksData[5] = AlgorithmTool.getRandomInt(1) + 1;
			}
			fireWoksData[11] = AlgorithmTool
					.getRandomInt((int) fireWoksData[10]);
			fireWoksData[9] = AlgorithmTool.getRandomInt(360);
			fireWoksData[1] = (float) (fireWoksData[11] * AlgorithmTool
					.sin(fireWoksData[9]))
					+ x;
			fireWoksData[2] = (float) (fireWoksData[11] * AlgorithmTool
					.cos(fireWoksData[9])) + y;
			// Index 9 held the random angle used to place the point. It is reused here for the
			// image rotation from the burst centre to that point.
			fireWoksData[9] = AlgorithmTool.checkPosition_circleToCircle(x, y,
					fireWoksData[1], fireWoksData[2]);// 计算图片的旋转角度
			addEffectFireworks(dst_W, fireWoksData[1], fireWoksData[2],
					(int) fireWoksData[3], (int) fireWoksData[4],
					(int) fireWoksData[5], fireWoksData[6], fireWoksData[7],
					(int) fireWoksData[8], fireWoksData[9]);
		}
	}

	private void effectFireworks() {
		// The count drops by one on every call. Each call has a 10% chance of a burst at a random
		// spot near the top of the screen.
		if (fireworksFrame > 0) {
			if (AlgorithmTool.getRandomInt(100) < 10) {
				effectOneFireworks(AlgorithmTool.getRandomInt(4) + 34,
						AlgorithmTool.getRandomInt(GlobalConstant
								.getScreenWidth() - 100) + 50,
						AlgorithmTool.getRandomInt(174) + 50);
			}
			fireworksFrame--;
		}
	}

	private void addEffectFireworks(int dst_W, float x, float y, int scale,
			int frameTransform, int alpha, float percent, float v, int time,
			float degrees) {
		Fireworks fireworks = new Fireworks(dst_W, x, y, scale, frameTransform,
				alpha, percent, v, time, degrees);
		effectsBackGround.addElement(fireworks);
	}

	private void addEffectAppraise2(byte type, float x, float y, float v) {
		Appraise2 appraise = new Appraise2(type, x, y, v);
		effects.addElement(appraise);
	}

	private void addEffectProps(float x, float y, float v) {
		Props props = new Props(x, y, v);
		effects.addElement(props);
	}

	private void effectStarBackGround() {
		/* 随机的背景星星效果 */
		if (getRunTime()
				% (GlobalConstant.getFramesPerSecond(150.0F) * GlobalConstant
						.getSleepTime()) == 0.0F) {
			if (AlgorithmTool.getRandomInt(100) < 30) {
				for (int times = 0; times < 2; times++) {
					addEffectStarBackGround(AlgorithmTool
							.getRandomInt(GlobalConstant.getScreenWidth() - 100) + 50,
							AlgorithmTool.getRandomInt(174) + 50,
							AlgorithmTool.getRandomInt(5) * 0.1f + 0.5f);
				}
				if (GameCanvas.getMode() == 0) {
					addEffectStarFront(GlobalConstant.getScreenWidth()
							- 125
							+ AlgorithmTool.getRandomInt(125), GlobalConstant
							.getScreenHeight() - 90 + AlgorithmTool.getRandomInt(90), AlgorithmTool.getRandomInt(5) * 0.1f + 0.5f);
				}
			}
		}
	}

	private void addEffectAddTime(float x, float y) {
		AddTime addTime = new AddTime(x, y);
		effects.addElement(addTime);
	}

	public void ry() {
		/* 增加难度 */
		if (is_bingD) {
			// While this is set, ry returns early, so no Ry is spawned and ry_time and ry_Speed
			// stay still. Both flags clear once 8 whole seconds have passed since
			// PlayButton.bd_time.
			alpha_time = (int) ((System.currentTimeMillis() - PlayButton.bd_time) / 1000);
			if (alpha_time >= 8) {
				is_bingD = false;
				is_BingD = false;
				alpha_time = 0;
			}
			return;
		}

		// ry_time and ry_Speed advance only on frames where the run time is an exact multiple of
		// this period.
		if (getRunTime()
				% (AlgorithmTool.getFramesPerSecond(1000) * AlgorithmTool
						.getSleepTime()) == 0) {
			ry_time = ry_time + 1;
			ry_Speed = ry_Speed + 1;
		}
		// The first two Ry come once each at ticks 1 and 2. The flags stop repeats, since ry_time
		// keeps the same value over many frames. Periodic spawning starts only after both.
		if (!ry_f && ry_time == 1) {
			int n;
			switch (AlgorithmTool.getRandomInt(1)) {
			case 0:
				n = 0;
				break;
			case 1:
				n = 2;
				break;
			default:
				n = 0;
				break;
			}
			vcRy.add(new Ry(20, n, false));
			ry_f = true;
		}
		if (!ry_f2 && ry_time == 2) {
			int n;
			switch (AlgorithmTool.getRandomInt(1)) {
			case 0:
				n = 6;
				break;
			case 1:
				n = 8;
				break;
			default:
				n = 0;
				break;
			}
			vcRy.add(new Ry(20, n, false));
			ry_f2 = true;
		}

		if (ry_f && ry_f2
				&& getRunTime() % (AlgorithmTool.getFramesPerSecond(2100) * AlgorithmTool.getSleepTime()) == 0) {
			int ry_random = AlgorithmTool.getRandomInt(100);
			int ry_v = (int) ((ry_time - 30) * 0.5);
			// The chance of a double Ry is 20% plus half the ticks past 30, capped at 50; for
			// example, ry_time 70 gives ry_v 20, so a roll under 40 means two. Before tick 30 ry_v
			// is negative, but that path returns before isTwo is read.
			boolean isTwo = ry_random < 20 + (ry_v > 50 ? ry_v = 50 : ry_v);
			int x;
			int numOccupied = 0;
			for (int i = 0; i < 10; i++) {
				if (Ry.ry[i]) {
					numOccupied++;
				}
			}
			// All ten slots full would leave the retry loops below with no free slot to find, so
			// nothing is spawned this tick.
			if (numOccupied >= 10) {
				return;
			}

			// Up to tick 30, only single Ry on the even slots 0, 2, 4 and 6 are spawned. The loop
			// rerolls until it hits a free one.
			if (ry_time <= 30) {
				x = AlgorithmTool.getRandomInt(4);
				while (Ry.ry[x * 2]) {
					x = AlgorithmTool.getRandomInt(4);
				}
				vcRy.add(new Ry(20, x * 2, false));
				return;
			}

			// After tick 30 any slot may be picked. Slots 0 and 9 are handled apart because they
			// have only one neighbour to check.
			x = AlgorithmTool.getRandomInt(9);
			while (Ry.ry[x]) {
				x = AlgorithmTool.getRandomInt(9);
			}
			if (x == 0) {
				if (!Ry.ry[x] && !Ry.ry[x + 1]) {
					if (!isTwo)
						vcRy.add(new Ry(20, x, false));
					else {
						if (AlgorithmTool.getRandomBoolean()) {
							vcRy.add(new Ry(20, x, true));
						} else {
							vcRy
									.add(new Ry(20, x + 1, true));
						}
					}
				} else if (!Ry.ry[x]
						&& Ry.ry[x + 1]) {
					vcRy.add(new Ry(20, x, true));
				}
			} else if (x == 9) {
				if (!Ry.ry[x] && !Ry.ry[x - 1]) {
					if (!isTwo)
						vcRy.add(new Ry(20, x - 1, false));
					else {
						if (AlgorithmTool.getRandomBoolean()) {
							vcRy.add(new Ry(20, x, true));

						} else {
							vcRy
									.add(new Ry(20, x - 1, true));
						}
					}
				} else if (!Ry.ry[x]
						&& Ry.ry[x - 1]) {
					vcRy.add(new Ry(20, x, true));
				}
			} else {
				if (!Ry.ry[x] && Ry.ry[x - 1]
						&& Ry.ry[x + 1]) {
					vcRy.add(new Ry(20, x, true));
					return;
				} else if (!Ry.ry[x]
						&& !Ry.ry[x - 1]
						&& !Ry.ry[x + 1]) {
					if (!isTwo) {
						if (AlgorithmTool.getRandomBoolean())
							vcRy.add(new Ry(20, x - 1, false));
						else
							vcRy.add(new Ry(20, x, false));
					} else
						vcRy.add(new Ry(20, x, true));
					return;
				} else if (!Ry.ry[x]
						&& !Ry.ry[x - 1]) {
					if (!isTwo)
						vcRy.add(new Ry(20, x - 1, false));
					else {
						if (AlgorithmTool.getRandomBoolean())
							vcRy.add(new Ry(20, x, true));
						else
							vcRy.add(new Ry(20, x - 1, true));
					}
				}

				if (!Ry.ry[x] && !Ry.ry[x + 1]) {
					if (!isTwo)
						vcRy.add(new Ry(20, x, false));
					else {
						if (AlgorithmTool.getRandomBoolean())
							vcRy.add(new Ry(20, x, true));
						else
							vcRy
									.add(new Ry(20, x + 1, true));
					}
				}
			}
		}
	}

}
