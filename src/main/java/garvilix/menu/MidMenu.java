/*
 * Runs an in-game menu screen: six `MidMenuButton`s slide in one after another, a shared starry
 * background plays, and the screen fades in and out. Each frame, `run()` advances the buttons and
 * the effects, and `runButton()` starts the next button once the previous one is on screen. When
 * the fade-out ends, `run()` switches game state according to `selectIndex`, which is set from
 * outside through `setSelectIndex`. `draw()` paints the background, the effects kept in
 * `OpenLoad`, the buttons and the front stars, then a dimmed confirmation overlay while
 * `MidMenuButton.isBack` or `isNew` is set. Touch events are passed on to every button's
 * `checkTouch`.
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
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;
import belsavia.tools.PolygonTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.button.MidMenuButton;
import garvilix.effect.Menu_Star;
import garvilix.effect.StarBackGound;
import garvilix.list.DataList;
import garvilix.list.StateList;

public class MidMenu extends SimpleMenu {
	/**
	 * Front stars spawned by `addEffectStarFront`; they are drawn over the buttons.
	 */
	Vector<BaseEffect> effectsFront = new Vector<BaseEffect>();
	private Vector<BaseEffect> effectsBackGround = new Vector<BaseEffect>();
	private MidMenuButton[] buttons;
	/**
	 * Entrance progress for `runButton()`: it runs from 0 to 4, and 4 means every button has been
	 * started.
	 */
	private byte step;
	Paint paint = new Paint();
	Matrix matrix;
	private byte selectIndex;
	/**
	 * Fade level copied into `paint` each frame: it rises from 0 to 155 while `isIn()`, and falls
	 * back to 0 while `isExit()`.
	 */
	private int alphaMenuIndex;

	public MidMenu() {
		setCleanBeforeMenu(false);
		matrix = new Matrix();
		initButtons();
		// Only the first button is started here; `runButton()` starts the rest in a chain.
		buttons[0].setStep((byte) 0);
		step = 0;
		alphaMenuIndex = 0;
		paint.setAlpha(alphaMenuIndex);
		setIn(true);
		// `Play.hs_time3` is added to `GameCanvas.hs_time` every time this menu is built, and
		// `BaseCanvas.save()` then runs.
		GameCanvas.hs_time = (int) (GameCanvas.hs_time + Play.hs_time3);
		BaseCanvas.save();
		MainMenu.mid_type = 2;

	}

	private void addEffectStarFront(float x, float y, float destScale) {
		effectsFront.addElement(new StarBackGound(x, y, destScale));
	}

	/**
	 * 初始化按钮
	 */

	private void initButtons() {
		// The four wide 245×65 buttons are centred horizontally at y 200, 350, 500 and 650. The
		// two small 100×60 buttons sit at x = width − 445, 30 and 100 above the bottom edge. The
		// eighth argument goes 0 to 4 and then 7 for `buttons[5]`, so it is not the array index.
		buttons = new MidMenuButton[6];

		buttons[0] = new MidMenuButton(this, AlgorithmTool.getScreenWidth() / 2, 500, 245,
				65, AlgorithmTool.getScreenWidth() / 2, 500, 0, DataList.MID_MENU_BUTTON_TYPE_CONTINUE, true);
		buttons[1] = new MidMenuButton(this, AlgorithmTool.getScreenWidth() / 2, 350,
				245, 65, AlgorithmTool.getScreenWidth() / 2, 350, 1, DataList.MID_MENU_BUTTON_TYPE_NEW, true);
		buttons[2] = new MidMenuButton(this, AlgorithmTool.getScreenWidth() - 30 - 415,
				AlgorithmTool.getScreenHeight() - 30, 100, 60,
				AlgorithmTool.getScreenWidth() - 30 - 415,
				AlgorithmTool.getScreenHeight() - 30, 2, DataList.MID_MENU_BUTTON_TYPE_HELP, true);
		buttons[3] = new MidMenuButton(this, AlgorithmTool.getScreenWidth() / 2, 650,
				245, 65, AlgorithmTool.getScreenWidth() / 2, 650, 3, DataList.MID_MENU_BUTTON_TYPE_BACK, true);
		buttons[4] = new MidMenuButton(this, AlgorithmTool.getScreenWidth() - 30 - 415,
				AlgorithmTool.getScreenHeight() - 100, 100, 60,
				AlgorithmTool.getScreenWidth() - 30 - 415,
				AlgorithmTool.getScreenHeight() - 100, 4, DataList.MID_MENU_BUTTON_TYPE_MUSIC, true);
		buttons[5] = new MidMenuButton(this, AlgorithmTool.getScreenWidth() / 2, 200,
				245, 65, AlgorithmTool.getScreenWidth() / 2, 200, 7, DataList.MID_MENU_BUTTON_TYPE_FREE, true);

	}

	/**
	 * 运行按钮
	 */

	private void runButton() {
		// Each branch waits until the previous button's x position is below the screen width, then
		// starts the next one. The order is 0 → 1 → 2 → 3 → (4 and 5 together). At step 4 no
		// branch matches, so the chain stops.
		if (step == 0) {
			if (buttons[0].getPosition()[0] < GlobalConstant.getScreenWidth()) {
				buttons[1].setStep((byte) 0);
				step++;
			}
		} else if (step == 1) {
			if (buttons[1].getPosition()[0] < GlobalConstant.getScreenWidth()) {
				buttons[2].setStep((byte) 0);
				step++;
			}
		} else if (step == 2) {
			if (buttons[2].getPosition()[0] < GlobalConstant.getScreenWidth()) {
				buttons[3].setStep((byte) 0);
				step++;
			}
		} else if (step == 3) {
			if (buttons[3].getPosition()[0] < GlobalConstant.getScreenWidth()) {
				buttons[4].setStep((byte) 0);
				buttons[5].setStep((byte) 0);
				step++;
			}
		}
	}

	@Override
	public void draw(Canvas g, float screenX, float screenY) {

		// 绘制背景
		paint.setAlpha(255);
		ImageTool.drawImage_paint(g, 206, x + screenX, y + screenY, (byte) 20, paint);
		// The background effects live in `OpenLoad`'s shared vector, not in this menu, and are
		// drawn at `x, y` without the screen offset.
		for (int i = 0; i < OpenLoad.effectsBackGround.size(); i++) {
			OpenLoad.effectsBackGround.elementAt(i).draw(g, x, y);
		}
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].draw(g, x + screenX, y + screenY);
		}
		// 绘制前景
		for (int i = 0; i < effectsFront.size(); i++) {
			effectsFront.elementAt(i).draw(g, x, y);
		}

		// Confirmation overlay: a cover of alpha 200 fills the screen size, divided per axis by
		// `isAnotherScaleMode`. Image 153 sits on top, with images 20 and 21 placed 100 px either
		// side of centre.
		if (MidMenuButton.isBack) {
			PolygonTool.drawTranslucentCover(g, paint, 0, 0,
					(int) (AlgorithmTool.getScreenWidth() / GlobalConstant
							.isAnotherScaleMode(0)),
					(int) (AlgorithmTool.getScreenHeight() / GlobalConstant
							.isAnotherScaleMode(1)), 200);
			ImageTool.drawImage(g, 153, AlgorithmTool.getScreenWidth() / 2, 240,
					(byte) 3);
			ImageTool.drawImage(g, 20, AlgorithmTool.getScreenWidth() / 2 - 100, 400,
					(byte) 3);
			ImageTool.drawImage(g, 21, AlgorithmTool.getScreenWidth() / 2 + 100, 400,
					(byte) 3);
		}
		// Same overlay as above, with image 154 as the title.
		if (MidMenuButton.isNew) {
			PolygonTool.drawTranslucentCover(g, paint, 0, 0,
					(int) (AlgorithmTool.getScreenWidth() / GlobalConstant
							.isAnotherScaleMode(0)),
					(int) (AlgorithmTool.getScreenHeight() / GlobalConstant
							.isAnotherScaleMode(1)), 200);
			ImageTool.drawImage(g, 154, AlgorithmTool.getScreenWidth() / 2, 240,
					(byte) 3);
			ImageTool.drawImage(g, 20, AlgorithmTool.getScreenWidth() / 2 - 100, 400,
					(byte) 3);
			ImageTool.drawImage(g, 21, AlgorithmTool.getScreenWidth() / 2 + 100, 400,
					(byte) 3);
		}
	}

	@Override
	protected void run() {
		super.run();
		// This one-shot flag moves the game to `ST_MID_FREE` and saves. It is cleared so that the
		// switch happens on only one frame.
		if (PlayTip.in_Free2) {
			GameCanvas.setState(StateList.ST_MID_FREE);
			GameCanvas.setIsFinerT(2);
			BaseCanvas.save();
			PlayTip.in_Free2 = false;
		}
		// 背景效果
		if (getRunTime()
				% (GlobalConstant.getFramesPerSecond(300.0F) * GlobalConstant
						.getSleepTime()) == 0) {
			// Runs only when `getRunTime()` is an exact multiple of `getFramesPerSecond(300)` ×
			// `getSleepTime()`, adding one shared background star.
			OpenLoad.addEffectMenu_star(0, 0, 5, 1f);
		}
		// The loop walks backwards so that removing entry i does not skip the next one. Only
		// `Menu_Star` entries whose `is_remove` is set are removed.
		for (int i = OpenLoad.effectsBackGround.size() - 1; i >= 0; i--) {
			OpenLoad.effectsBackGround.elementAt(i).run();
			if (AlgorithmTool.hasInterface(OpenLoad.effectsBackGround.elementAt(i),
					Menu_Star.class)) {
				Menu_Star e = (Menu_Star) OpenLoad.effectsBackGround
						.elementAt(i);
				if (e.is_remove) {
					OpenLoad.effectsBackGround.removeElement(e);
				}
			}
		}
		// 免费礼包提示
		if (System.currentTimeMillis() - GameCanvas.getCurrentFreeTime() >= GameCanvas
				.getFreetime() && !GameCanvas.isTakeFreeGift()) {
			// The flag was false, so this sets it to true. Message 9 is then sent only once, until
			// something else clears the flag.
			GameCanvas.setTakeFreeGift(!GameCanvas.isTakeFreeGift());
			InfoTool.info.sendEmptyMessage(9);
		}
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null)
				buttons[i].run();
		}
		runButton();
		// Front stars spawn only after the button entrance has finished. They appear near the
		// top-right: x is width − 275 plus a random offset, y is 5 plus a random offset, and the
		// scale is 0.5 plus a random multiple of 0.1.
		if (step >= 4) {
			if (getRunTime()
					% (GlobalConstant.getFramesPerSecond(150.0F) * GlobalConstant
							.getSleepTime()) == 0) {
				addEffectStarFront(GlobalConstant.getScreenWidth() - 275
						+ AlgorithmTool.getRandomInt(270),
						AlgorithmTool.getRandomInt(90) + 5,
						AlgorithmTool.getRandomInt(5) * 0.1f + 0.5f);
			}
		}

		if (isIn()) {
			// The step is integer division: with 10 frames it is 155 / 10 = 15, giving 0, 15, …,
			// 150, 165, which clamps to 155 and ends the fade-in.
			alphaMenuIndex = alphaMenuIndex + 155
					/ GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_APPEAR_TIME);
			if (alphaMenuIndex > 155) {
				alphaMenuIndex = 155;
				setIn(false);
			}
		}
		if (isExit()) {
			alphaMenuIndex = alphaMenuIndex - 155
					/ GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_DISAPPEAR_TIME);
			if (alphaMenuIndex < 0) {
				alphaMenuIndex = 0;
				// `isExit()` is true here, so this clears it and the fade-out finishes once. Only
				// `selectIndex` 0 changes state (to `ST_PLAY`); other values leave the state as it
				// is.
				setExit(!isExit());
				// 退出菜单，开启选中菜单选项的功能界面
				switch (selectIndex) {
				case 0:// state=PLAY
					LogTool.logD("ST_PLAY");
					GameCanvas.setState(StateList.ST_PLAY);
					break;
				
				}
			}
		}
		paint.setAlpha(alphaMenuIndex);
	}

	@Override
	protected boolean keyDown(int keyCode) {

		return false;

	};

	@Override
	public boolean onDown(MotionEvent e) {
		// 按钮触碰检测
		if (MidMenuButton.isBack) {

		} else if (MidMenuButton.isNew) {

		} else {
			// Buttons are hit-tested on press only while no confirmation overlay is shown. Move
			// and up events below are passed on in every case.
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] != null)
					buttons[i].checkTouch(e);

			}
		}
		return false;

	}

	@Override
	public boolean onMove(MotionEvent e) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null)
				buttons[i].checkTouch(e);
		}
		return false;
	}



	@Override
	public boolean onUp(MotionEvent e) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null)
				buttons[i].checkTouch(e);

		}
		return false;

	}

	public byte getStep() {
		return step;
	}

	/**
	 * Decides what the end of the fade-out in `run()` switches to.
	 */
	public void setSelectIndex(byte selectIndex) {
		this.selectIndex = selectIndex;
	}

	public Paint getPaint() {
		return paint;
	}

}
