/*
 * Shows the about screen: a background image, the star effects shared through OpenLoad, a centred
 * image and one back button. Each run spawns stars on a fixed beat, advances and prunes them, runs
 * the button and steps a fade. While fading in, alpha climbs to 155 and touches are ignored; while
 * exiting, it falls to 0 and the game returns to the last state.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.LogTool;

import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.effect.Menu_Star;
import garvilix.list.DataList;

public class About extends SimpleMenu { 

	private CommonButton[] buttons;
	Paint paint;
	Paint paintT;
	
	/**
	 * Fade level that run hands to draw through paint, kept between 0 and 155.
	 */
	private int alphaMenuIndex;
	
	public About() {
		setCleanBeforeMenu(false);
		initButtons();
		alphaMenuIndex = 0;
		paint = new Paint();
		paint.setAlpha(alphaMenuIndex);
		
		paintT = new Paint();
		paintT.setTextSize(20);
		setIn(true);
	}

	public void initButtons() {
		byte index = 0;
		buttons = new CommonButton[1];

		buttons[index++] = new CommonButton(this, 
				GlobalConstant.getScreenWidth() - 50, GlobalConstant.getScreenHeight() - 50, 
				100, 100, DataList.ABOUT_BUTTON_TYPE_BACK, 3, true);
	}

	protected void run() {
		super.run();
		
		// Spawns a star only on runs where the run time is an exact multiple of this product.
		if(getRunTime() % (GlobalConstant.getFramesPerSecond(300f) * GlobalConstant.getSleepTime()) == 0)
		{
			OpenLoad.addEffectMenu_star(  0,  0, 5, 1 ); 
		}
		// Walks backwards so that removing a finished star does not shift the elements still to be
		// visited.
		for(int i = OpenLoad.effectsBackGround.size() - 1; i >= 0; i --)
		{
			OpenLoad.effectsBackGround.elementAt(i).run();
			if(AlgorithmTool.hasInterface(OpenLoad.effectsBackGround.elementAt(i), Menu_Star.class))
			{
				Menu_Star m_s = (Menu_Star) OpenLoad.effectsBackGround.elementAt(i);
				if(m_s.is_remove)
				{
					OpenLoad.effectsBackGround.removeElement(m_s);
				}
			}
		}
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				buttons[i].run();
			}
		}

		if(isIn())
		{
			// Integer division: with a frame count of 10 the step is 15, so alpha is 150 after ten
			// runs and 165 on the eleventh, which is clamped to 155 and ends the fade-in.
			alphaMenuIndex += 155 / GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_APPEAR_TIME);
			if(alphaMenuIndex > 155)
			{
				alphaMenuIndex = 155;
				setIn(!isIn());
			}
		}
		
		
		if(isExit())
		{
			alphaMenuIndex -= 155 / GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_DISAPPEAR_TIME);
			if(alphaMenuIndex < 0)
			{
				alphaMenuIndex = 0;
				setExit(!isExit());
				LogTool.logD("lastState : " + GameCanvas.baseState.getLastState());
				// The state switches back only after the fade-out has reached 0.
				GameCanvas.setState(GameCanvas.baseState.getLastState());
			}
		}

		
		paint.setAlpha(alphaMenuIndex);
	}

	public void draw(Canvas canvas, float offx, float offy) {
		if(!isIn() && !isExit())
		{
			// With no fade running, the images draw fully opaque, though run resets paint to
			// alphaMenuIndex on each call.
			paint.setAlpha(255);
		}
		// anchor 20: top | left
		ImageTool.drawImage_paint(canvas, 206, x + offx, y + offy, (byte) 20, paint);
		for(int i = 0; i < OpenLoad.effectsBackGround.size(); i ++)
		{
			OpenLoad.effectsBackGround.elementAt(i).draw(canvas, x, y);
		}
		// anchor 3: horizontal and vertical center
		ImageTool.drawImage_paint(canvas, 279, x + offx + GlobalConstant.getScreenWidth() / 2, y + offy + GlobalConstant.getScreenHeight() / 2, (byte) 3, paint);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].draw(canvas, x, y);

		}
		
	}

	public boolean onDown(MotionEvent event) {
		if(isIn())	return false;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				buttons[i].checkTouch(event);
			}
		}
		return false;

	}

	protected boolean keyDown(int keyCode) {
		return false;

	}

	public boolean onMove(MotionEvent event) {
		if(isIn())	return false;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				buttons[i].checkTouch(event);
			}
		}
		return false;
	}

	public boolean onUp(MotionEvent event) {
		if(isIn())	return false;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				buttons[i].checkTouch(event);
			}
		}
		return false;
	}

}
