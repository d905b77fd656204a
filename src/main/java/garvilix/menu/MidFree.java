/*
 * A menu screen with six item rows that slide in one after another, three fixed buttons, drifting
 * star effects and two kinds of bag overlay. The constructor builds the buttons and starts only
 * the first row; each frame, run() advances every button, uses runButton() to start the next row
 * once the previous one is on screen, fades the shared paint's alpha in or out and spawns or
 * removes stars. draw() paints in layers with that paint, putting the bag overlays last. The touch
 * handlers pass events to the buttons only after the fade-in ends, the cascade reaches step 4 and
 * every overlay flag is false.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.SimpleMenu;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;
import belsavia.tools.PolygonTool;

import java.util.Vector;

import garvilix.GameCanvas;
import garvilix.button.CommonButton;
import garvilix.button.MidFreeButton;
import garvilix.effect.StarBackGound;
import garvilix.list.AudioList;
import garvilix.list.DataList;

public class MidFree extends SimpleMenu
{	
	/**
	 * The six sliding rows, indexes 0 to 5; button i sits 110 px below button i-1, matching the
	 * row graphics in draw().
	 */
	private MidFreeButton[] buttons;
	/**
	 * The back button is placed from the screen size so it follows the bottom-right corner; the
	 * other two use fixed coordinates.
	 */
	private CommonButton[] buttons2;
	/**
	 * Stars added by run() and dropped there once their alpha index reaches 255.
	 */
	Vector<BaseEffect> effectsFront = new Vector<BaseEffect>();
	/**
	 * The alpha that run() writes into paint: it climbs to 155 while entering and falls back to 0
	 * on exit.
	 */
	private int alphaMenuIndex;
	/**
	 * Cascade counter that runButton() raises from 0 to 5; touch input is ignored until it reaches
	 * 4.
	 */
	private byte step;
	
	Paint paint = new Paint();
	Matrix matrix;
	/**
	 * True while the bag overlay opened by the bottom-left tap in onUp() is showing.
	 */
	private boolean is_bag;
	public static boolean is_bag2;
	/**
	 * With bagType 1 or 2, draw() shows the matching panel and onUp() handles its taps; nothing in
	 * this class sets it true.
	 */
	public static boolean is_bag3;
	public static int bagType;
	/**
	 * Static flags keep their values between instances, so each new menu clears them here,
	 * together with the flags on PlayTip and Play.
	 */
	public MidFree()
	{
		setCleanBeforeMenu(false);
		matrix = new Matrix();
		
		initButtons();
		buttons[0].setStep((byte)0);
		step = 0;
		alphaMenuIndex = 0;
		// The paint starts fully transparent, and setIn(true) makes run() fade it in.
		paint.setAlpha(alphaMenuIndex);
		this.setIn(true);
		is_bag = false;
		is_bag2 = false;
		PlayTip.in_Free = false;
		PlayTip.in_Free2 = false;
		Play.is_Play = false;
		bagType = 0;
		is_bag3 = false;
	}

	private void initButtons()
	{
		buttons = new MidFreeButton[6];
		buttons[0] = new MidFreeButton(this, 
				415.0F, 180.0F, 110, 70,//range button and draw button position
				415.0F, 180.0F, 
				0, 0, true);
		
		buttons[1] = new MidFreeButton(this, 
				415.0F, 290.0F, 110, 70,
				415.0F, 290.0F, 
				1, 1, true);
		
		buttons[2] = new MidFreeButton(this, 
				415.0F, 400.0F, 110, 70,//range button and draw button position
				415.0F, 400.0F, 
				2, 2, true);
		
		buttons[3] = new MidFreeButton(this, 
				415.0F, 510.0F, 110, 70,
				415.0F, 510.0F, 
				3, 3, true);
		
		buttons[4] = new MidFreeButton(this, 
				415.0F, 620.0F, 110, 70,//range button and draw button position
				415.0F, 620.0F, 
				4, 4, true);
		
		buttons[5] = new MidFreeButton(this, 
				415.0F, 730.0F, 110, 70,
				415.0F, 730.0F, 
				5, 5, true);
		buttons2 = new CommonButton[3];
		buttons2[0] = new CommonButton(this, 
				GlobalConstant.getScreenWidth() - 50, GlobalConstant.getScreenHeight() - 50, 100, 100,
				DataList.MID_FREE_BUTTON_TYPE_BACK, 6, true);
		
		buttons2[1] = new CommonButton(this, 
				150.0F, 675.0F, 211, 200,
				1, 7, true);
		
		buttons2[2] = new CommonButton(this, 
				330.0F, 675.0F, 211, 200,
				2, 8, true);
		
	}
	/**
	 * Chains the slide-ins. Step n waits until buttons[n]'s x is below the screen width, then
	 * starts buttons[n+1] and moves to step n+1. At step 5 no branch matches, so the chain stops
	 * there.
	 */
	private void runButton()
	{
		if (step == 0)
		{
			if (buttons[0].getPosition()[0] < GlobalConstant.getScreenWidth())
			{
				buttons[1].setStep((byte)0);
				step++;
			}
		}
		else if (step == 1)
		{
			if (buttons[1].getPosition()[0] < GlobalConstant.getScreenWidth())
			{
				buttons[2].setStep((byte)0);
				step++;
			}
		}
		else if (step == 2)
		{
			if (buttons[2].getPosition()[0] < GlobalConstant.getScreenWidth())
			{
				buttons[3].setStep((byte)0);
				step++;
			}
		}
		else if (step == 3)
		{
			if (buttons[3].getPosition()[0] < GlobalConstant.getScreenWidth())
			{
				buttons[4].setStep((byte)0);
				step++;
			}
		}
		else if (step == 4)
		{
			if (buttons[4].getPosition()[0] < GlobalConstant.getScreenWidth())
			{
				buttons[5].setStep((byte)0);
				step++;
			}			
		}
	}
	
	@Override
	public void draw(Canvas canvas,
			float offsetX, 
			float offsetY)
	{
		// The alpha is reset to 255 for this frame's drawing.
		paint.setAlpha(255);
		
		ImageTool.drawImage(canvas , 206 ,offsetX+ x,offsetY+ y ,(byte) 20);
		ImageTool.drawImage_paint(canvas,259,offsetX+ x+AlgorithmTool.getScreenWidth()/2 , offsetY+ y+AlgorithmTool.getScreenHeight()/2-77.0F,
			(byte) 3 ,paint);//活动获取美术字
		
		for (int i = 0; i < 6; i++)
		{
			// Every row is shifted by the static cj_yy offset read from MidFreeButton.
			ImageTool.drawImage_paint(canvas, 261,offsetX +x+15.0F, offsetY +y+190.0F+(110*i)+MidFreeButton.cj_yy,(byte) 20,paint);//首图蓝底
			
			matrix.setTranslate(offsetX + x + 20.0F, offsetY + y + 120.0F+(110*i)+MidFreeButton.cj_yy);
			matrix.preScale(1.0F, 1.0F);
			ImageTool.drawImage_paintAndMatrix(canvas , DataList.IMG_UI_PLAY_DEC[i] , paint, matrix);//首图标识
			matrix.setTranslate(offsetX + x + 110.0F, offsetY + y + 120.0F+(110*i)+MidFreeButton.cj_yy);//金币文字
			matrix.preScale(1.0F,1.0F);
			ImageTool.drawImage_paintAndMatrix(canvas , DataList.IMG_UI_PLAY_DEC2[i] , paint ,matrix);
			
			//数字
			for (int j = 0; j < DataList.IMG_UI_PLAY_DEC4[i].length; j++)
			{
				ImageTool.drawImage_paint(canvas , DataList.IMG_UI_PLAY_DEC4[i][j], offsetX + 200.0F + x + 95.0F - 80.0F + 18.0F + 20*j, offsetY + y + 200.0F+(110*i)-80.0F+10.0F+10.0F+MidFreeButton.cj_yy, (byte) 20 ,paint);
			}
		}
		
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i].draw(canvas, offsetX + x, offsetY + y);
		}
		ImageTool.drawImage_paint(canvas, 258, offsetX+x+AlgorithmTool.getScreenWidth()/2, offsetY+y+55.0F, (byte) 3, paint);
		ImageTool.drawImage_paint(canvas, 260 , offsetX+x, offsetY+y+587.0F, (byte) 20, paint);//标签框1
		
		drawEffectFront(canvas, offsetX, offsetY);
		
		for (int i = 0; i < buttons2.length; i++)
		{
			buttons2[i].draw(canvas, offsetX + x, offsetY + y);
		}
		for (int i = 0; i < MidFreeButton.effectsBackGround.size(); i++)
		{
			// These shared effects are drawn at x and y alone, without offsetX and offsetY.
			MidFreeButton.effectsBackGround.elementAt(i).draw(canvas, x, y);
		}
		
		ImageTool.drawImage(canvas, 407, 10.0F, 784.0F);
		// Both panel types dim the 480 x 854 area at alpha 150 before drawing the panel; any other
		// bagType draws nothing even with is_bag3 set.
		if(is_bag3)
		{
			if(bagType == 1)
			{
				paint.setAlpha(150);
				PolygonTool.drawFillRect(canvas, paint, 0.0F, 0.0F, 480, 854);
				paint.setAlpha(255);
				//背包底框 
				ImageTool.drawImage(canvas, 162, AlgorithmTool.getScreenWidth() / 2,  AlgorithmTool.getScreenHeight() / 2, (byte) 3);
			}
			if(bagType == 2)
			{
				paint.setAlpha(150);
				PolygonTool.drawFillRect(canvas, paint, 0.0F, 0.0F, 480, 854);
				paint.setAlpha(255);
				ImageTool.drawImage(canvas, 161, AlgorithmTool.getScreenWidth() / 2,  AlgorithmTool.getScreenHeight() / 2, (byte) 3);
			}
			
		}
		// Drawn last, so the bag covers the rows, the buttons and the stars.
		if(is_bag)
		{
			PolygonTool.drawTranslucentCover(canvas, paint, 0.0F, 0.0F, AlgorithmTool.getScreenWidth(), AlgorithmTool.getScreenHeight(), 200);//背包黑色全屏遮罩
			
			ImageTool.drawImage(canvas, 408, AlgorithmTool.getScreenWidth() / 2, AlgorithmTool.getScreenHeight() / 2 - 100, (byte) 3);//背包背景
			
			ImageTool.drawImage(canvas, 235, AlgorithmTool.getScreenWidth() / 2,  AlgorithmTool.getScreenHeight() / 2 - 163 - 10-90, (byte) 3);//背包
		    
			ImageTool.drawImage(canvas, 256, AlgorithmTool.getScreenWidth() / 2,  AlgorithmTool.getScreenHeight() / 2 + 163 + 50-100, (byte) 3);//取消

			//背包上的图标
			for(int i = 0;i<3;i++){
				ImageTool.drawImage(canvas, DataList.IMG_UI_PLAY_DEC[i*2], 80.0F, 280+i*90-90, (byte) 20);
			}
			for(int i = 1;i<4;i++){
				ImageTool.drawImage(canvas, DataList.IMG_UI_PLAY_DEC[2*i-1], 245.0F, 280+(i*90)-180, (byte) 20);
			}
			
			// Counts come from GameCanvas.getPropsNum() through the IMG_UI_PLAY_DEC3 mapping, 68
			// px below their icons at y = 258, 348 and 438.
			for(int i =0;i<3;i++){//数量
				ImageTool.drawNumber2(canvas, paint, 126, GameCanvas.getPropsNum()[DataList.IMG_UI_PLAY_DEC3[2*i]], 178.0F, 280+90*i-22, 23, 32, 0);
			}
			for(int i = 1;i<4;i++){
				ImageTool.drawNumber2(canvas, paint, 126, GameCanvas.getPropsNum()[DataList.IMG_UI_PLAY_DEC3[2*i-1]], 343.0F, 280+90*i-90-22, 23, 32, 0);
			}
		}
	}
	/**
	 * The star grows towards destScale; run() picks it between 0.5 and 0.9.
	 */
	private void addEffectStarFront(float x,float y,float destScale)
	{
		effectsFront.addElement(new StarBackGound(x, y, destScale));
	}
	public void drawEffectFront(Canvas canvas, float offsetX, float offsetY)
	{
		for (int i = 0; i < effectsFront.size(); i++)
		{
			effectsFront.elementAt(i).draw(canvas, offsetX, offsetY);
		}
	}
	@Override
	protected void run()
	{
		super.run();
		for (int i = 0; i < buttons.length; i++)
		{
			if(null != buttons[i]) 
				buttons[i].run();
		}
		
		for (int i = 0; i < buttons2.length; i++) 
		{			
			if (buttons2[i] != null) 
			{
				buttons2[i].run();
			}
		}
		
		this.runButton();
		
		if (isIn())
		{
			// Once alpha passes 155 it is clamped, and toggling isIn() ends the entry phase, which
			// also unlocks touch input.
			alphaMenuIndex += 155/GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_APPEAR_TIME);
			if (alphaMenuIndex > 155)
			{
				alphaMenuIndex = 155;
				this.setIn(!this.isIn());
			}
		}
		if (isExit())
		{
			// When the fade-out drops below 0, the menu returns GameCanvas to the state recorded
			// before it.
			alphaMenuIndex -= 155/GlobalConstant.getFramesPerSecond(DataList.MENU_ALPHA_DISAPPEAR_TIME);
			if (alphaMenuIndex < 0)
			{
				alphaMenuIndex = 0;
				this.setExit(!this.isExit());
				LogTool.logD("lastState : " + GameCanvas.baseState.getLastState());
				GameCanvas.setState(GameCanvas.baseState.getLastState());
			}
		}
		paint.setAlpha(alphaMenuIndex);
		// periodically spawn a star in the lower part of the screen
		if (getRunTime() % (GlobalConstant.getFramesPerSecond(50.0F) * GlobalConstant.getSleepTime()) == 0.0F)
		{
			// The y value falls in the bottom 275 px band. The target scale is 0.5 plus a multiple of
			// 0.1.
			addEffectStarFront(
					AlgorithmTool.getRandomInt(480), 
					GlobalConstant.getScreenHeight() - 275 + AlgorithmTool.getRandomInt(275), 
					0.5f + AlgorithmTool.getRandomInt(5) * 0.1f);
		}
		// The loop runs backwards so that removing a finished star does not skip the next one.
		for (int i = effectsFront.size() - 1; i >= 0; i--)
		{
			effectsFront.elementAt(i).run();
			if (AlgorithmTool.hasInterface(effectsFront.elementAt(i), StarBackGound.class))
			{
				StarBackGound starBackGound = (StarBackGound) effectsFront.elementAt(i);
				if (starBackGound.getAlphaIndex() == 255)
				{
					effectsFront.removeElement(starBackGound);
				}
			}
		}
	}
	@Override
	public boolean onDown(MotionEvent event)
	{
		// Input is accepted only after the fade-in, once the cascade has reached step 4, and while
		// no bag overlay is open.
		if (!isIn() && step >= 4 && is_bag == false && is_bag2 == false && is_bag3 == false)
		{
			for (int i = 0; i < buttons.length; i++)
			{
				if(null != buttons[i]) 
					buttons[i].checkTouch(event);
			}
			
			for (int i = 0; i < buttons2.length; i++) 
			{			
				if (buttons2[i] != null) 
				{
					buttons2[i].checkTouch(event);
				}
			}
		}
		return false;
	}
	@Override
	public boolean onMove(MotionEvent event)
	{
		if (!isIn() && step >= 4 && is_bag == false && is_bag2 == false && is_bag3 == false)
		{
			for (int i = 0; i < buttons.length; i++)
			{
				if(null != buttons[i]) 
					buttons[i].checkTouch(event);
			}
			
			for (int i = 0; i < buttons2.length; i++) 
			{			
				if (buttons2[i] != null) 
				{
					buttons2[i].checkTouch(event);
				}
			}
		}
		return false;
	}
	@Override
	public boolean onUp(MotionEvent event)
	{
		// Panel taps are tested before the gate below, so they work while a panel is open. Both
		// panel types share the same hit areas: the 200 x 200 area at (240, 710) sends message 6
		// or 7 to InfoTool.handler2, and the 100 x 100 area at (430, 150) closes the panel.
		if(bagType == 1)
		{
			// Raw touch coordinates are scaled by the cross and vertical factors before the hit
			// test.
			if(AlgorithmTool.isHit_pointToRectangle(event.getX() * GlobalConstant.getCrossScale(), 
					event.getY() * GlobalConstant.getVerticalScale(), 
					240.0F, 710.0F,200, 200 ,3))
			{
				InfoTool.handler2.sendEmptyMessage(6);
			}
			if(AlgorithmTool.isHit_pointToRectangle(event.getX() * GlobalConstant.getCrossScale(), 
					event.getY() * GlobalConstant.getVerticalScale(), 
					430.0F, 150.0F,100, 100 ,3))
			{//关闭
				bagType = 0;
				is_bag3 = false;
			}
		}
		if(bagType == 2)
		{
			if(AlgorithmTool.isHit_pointToRectangle(event.getX() * GlobalConstant.getCrossScale(), 
					event.getY() * GlobalConstant.getVerticalScale(), 
					240.0F, 710.0F,200, 200 ,3))
			{
				InfoTool.handler2.sendEmptyMessage(7);
			}
			if(AlgorithmTool.isHit_pointToRectangle(event.getX() * GlobalConstant.getCrossScale(), 
					event.getY() * GlobalConstant.getVerticalScale(), 
					430.0F, 150.0F,100, 100 ,3))
			{//关闭
				bagType = 0;
				is_bag3 = false;
			}
		}
		// This cancel test runs on every release, whether or not the bag is open.
		if(AlgorithmTool.isHit_pointToRectangle(event.getX() * GlobalConstant.getCrossScale(), 
				event.getY() * GlobalConstant.getVerticalScale(), 
				240.0F, 540.0F,142,70 ,3))
		{//背包的取消
			is_bag = false;
			is_bag2 = false;
			AudioTool.setSE(AudioList.SE_SELECT);
		}
		// Cancel has just cleared is_bag, so the same release can also reach the buttons in this
		// block.
		if (!isIn() && step >= 4 && is_bag == false && is_bag2 == false && is_bag3 == false)
		{
			for (int i = 0; i < buttons.length; i++)
			{
				if(null != buttons[i]) 
					buttons[i].checkTouch(event);
			}
			
			for (int i = 0; i < buttons2.length; i++) 
			{			
				if (buttons2[i] != null) 
				{
					buttons2[i].checkTouch(event);
				}
			}
			// The 108 x 70 bag area matches where draw() puts image 407, at (10, 784). This
			// overload is called without the trailing 3 used by the other tests.
			if(AlgorithmTool.isHit_pointToRectangle(event.getX() * GlobalConstant.getCrossScale(), 
					event.getY() * GlobalConstant.getVerticalScale(), 
					10.0F, 784.0F, 108, 70))
			{//背包
				is_bag = true;
				AudioTool.setSE(AudioList.SE_SELECT);
			}
		}
		return false;
	}
	@Override
	protected boolean keyDown(int keyCode)
	{
		// Key presses are ignored.
		return false;
	}
	/**
	 * Returns the same Paint instance that run() fades and draw() uses.
	 */
	public Paint getPaint()
	{
		return paint;
	}

}
