/*
 * Animates a gift box reward. run advances its state once per call, and draw renders it with the
 * current alpha and flip scale. With is_turn set, the box squeezes horizontally to nothing, pauses
 * for one call and widens again; draw switches from the closed image to the open one, with prize
 * layers chosen by gift, once the squeeze ends. With is_move2 set, the box glides toward the fixed
 * point (240, 377). On arrival an ordinary gift sets is_own, which fades the box out while a panel
 * drawn with the complementary alpha fades in; any other gift raises LogReward.is_lingqu instead.
 * All the setMatrix methods write the single inherited matrix, so each must be called right before
 * the draw that uses it.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import belsavia.expand.effect.EditEffect;
import belsavia.sms.LogReward;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.GameCanvas;
import garvilix.list.StateList;
import garvilix.menu.Play;

public class Reward extends EditEffect 
{
	Play play;
	public int num;
	public boolean is_move;  //是否移动
	public boolean is_turn;  //是否翻转
	/**
	 * Adds up AlgorithmTool.getSleepTime() during the shrink phase; divided by 90 it gives the
	 * squeeze fraction, and it is never reset here, so the shrink runs once.
	 */
	public int rtime;        //翻转周期
	private float scale;     //翻转缩放
	/**
	 * Flip phase counts down: 3 is shrink, 2 is a one-call pause, 1 is grow and 0 is done. No case
	 * handles 0, so the flip stops there. draw also reads it, and only at 3 does it show the
	 * closed box.
	 */
	public int next_time;    //下一步动画
	private float rotateAngle;
	
	/* 是否移动 */
	public boolean is_move2;
	
	/* 是否消失 */
	public boolean is_remove;
	
	/* 是否领取 */
	public boolean is_own;
	
	Paint paint = new Paint();
	/**
	 * Opacity of the box layers, from 255 down to 0. The panel layers get 255 minus this, so the
	 * two cross-fade.
	 */
	public int  alpha;
	
	private float angle;
	/**
	 * Grow-phase counterpart of rtime, also divided by 90 and never reset.
	 */
	public int rtime2;
	
	/* 礼物种类 */
	public int gift;
	
	/**
	 * Starts fully opaque and unscaled on both axes, with the flip at phase 3, both accumulators
	 * at 0, and is_remove, is_move2 and is_own cleared. gift selects the artwork: 0 is ordinary, 1
	 * to 12 are single prizes and 13 to 15 draw a prize grid.
	 */
	public Reward(float x, float y, int num, boolean is_turn, int gift) 
	{
		super(x, y);
		this.num = num;
		this.is_turn = is_turn;
		this.gift = gift;
		setScale(1);
		setScale2(1);
		next_time = 3;
		rtime = 0;
		rtime2 = 0;
		is_remove = false;
		is_move2 = false;
		is_own = false;
		alpha = 255;
	}
	
	
	@Override
	public void run() 
	{
		super.run();
	
		/* 翻转动画 */
		if(is_turn)
		{
			// Each phase spends about 90 units of accumulated sleep time. If getSleepTime returned
			// 30, case 3 would set the x scale to 2/3, 1/3 and then 0 over three calls before
			// moving on to the pause.
			switch (next_time) 
			{
			case 1: //缩大
				rtime2 += AlgorithmTool.getSleepTime();
				// Only the x scale changes, since setScale2 stays at 1, which gives a horizontal
				// flip. When scale reaches 1 the phase drops to 0, leaving the full width set.
				scale = (float)rtime2 / 90;
				setScale(scale);
				if(scale >= 1)
				{
					next_time--;
				}
				break;
	
			case 2: //停顿
				// Lasts exactly one call, whatever the sleep time.
				next_time--;
				break;
				
			case 3: //缩小
				// 1 - scale narrows the width from 1 toward 0 as rtime grows.
				rtime += AlgorithmTool.getSleepTime();
				scale = (float)rtime / 90;
				setScale(1 - scale);
				if(scale >= 1)
				{
					next_time--;
				}
				break;
			}
		}
		
		if (is_move) 
		{
			// The angle is the constant 180, so every call shifts the reward by the same offset,
			// 100 units along that direction.
			x += 20 * 5 * AlgorithmTool.sin(180);
			y -= 20 * 5 * AlgorithmTool.cos(180);
			this.setPosition(x, y);
		}
		
		/* 判断错过 */
		if(y > 950)
		{
			// Only raises the flag once y passes 950; run keeps updating the reward after that.
			is_remove = true;
		}
		
		/* 领取奖励 */
		if(is_own)
		{
			// Fades by 10 per call: starting from 255 it reaches -5 on the 26th call and is
			// clamped to 0.
			alpha -= 10;
			if(alpha <= 0)
			{
				alpha = 0;
				
				// The menu switch fires only on a call where getRunTime() is an exact multiple of
				// 1500; calls in between leave alpha at 0 and wait.
				if(getRunTime() % 1500 == 0)
				{
					GameCanvas.setState(StateList.ST_MAIN_MENU);
				}
			}
		}
		
		/* 领取动画 */
		if(is_move2)
		{
			// Arrival test against radius-2 circles at the target. The point 240, 377 is also
			// where draw centres the gift 0 to 12 panels (427 - 50).
			if(AlgorithmTool.isHit_circleToCircle(x, y, 2, 
					240.0F, 377.0F, 2))
			{
				if(gift == 0) // 普通奖励
				{
					is_own = true;
				}else
				{
					LogReward.is_lingqu = true;
				}
				
				// Returning skips the step below, so once arrived the reward stays put and this
				// branch repeats on each later call.
				return ;
			}
			
			// Steps 10 units per call toward the target, and no further than the target, using the
			// same sin / minus-cos direction convention as the is_move step.
			angle = AlgorithmTool.checkPosition_circleToCircle(x, y, 
					240.0F, 377.0F);
			// For example, from 25 units away the steps are 10, 10 and then 5.
			float step = (float) Math.min(10, Math.hypot(240.0F - x, 377.0F - y));
			x += step*AlgorithmTool.sin(angle);
			y -= step*AlgorithmTool.cos(angle);
			this.setPosition(x, y);
		}
	}
	
	@Override
	public void draw(Canvas canvas, float add_x, float add_y) 
	{
		// The one Paint is shared by every layer, so its alpha is set here for the box layers and
		// changed again before the panel layers.
		paint.setAlpha(alpha);
		setMatrix(add_x + x, add_y + y);
		
		// Phase 3 means the shrink has not finished, so the closed box shows until its width
		// reaches zero; after that the open box and the prize layers show.
		if(next_time == 3)
		{
			ImageTool.drawImage_paintAndMatrix(canvas, 
					212, paint, getMatrix()); //普通小礼物（闭合）
		}else
		{
			ImageTool.drawImage_paintAndMatrix(canvas, 
					211, paint, getMatrix()); 
			
			// Prize icon layer: each pair of gifts shares one image (1-2, 3-4, up to 11-12), and
			// it is drawn through setMatrix2 so it squeezes along with the box.
			setMatrix2(add_x + x, add_y + y);
			switch (gift) 
			{
			case 1:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						177, paint, getMatrix());
				break;
			case 2:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						177, paint, getMatrix());
				break;
			case 3:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						178, paint, getMatrix());
				break;
			case 4:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						178, paint, getMatrix());
				break;
			case 5:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						257, paint, getMatrix());
				break;
			case 6:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						257, paint, getMatrix());
				break;
			case 7:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						179, paint, getMatrix());
				break;
			case 8:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						179, paint, getMatrix());
				break;
			case 9:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						187, paint, getMatrix());
				break;
			case 10:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						187, paint, getMatrix());
				break;
			case 11:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						192, paint, getMatrix());
				break;
			case 12:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						192, paint, getMatrix());
				break;
			}
			// Badge layer alternating images by gift. Gifts 13 to 15 match neither switch above,
			// so they get only the setMatrix4 layer.
			setMatrix3(add_x + x, add_y + y);
			switch (gift) 
			{
			case 1:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						220, paint, getMatrix());
				break;
			case 2:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						221, paint, getMatrix());
				break;
			case 3:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						220, paint, getMatrix());
				break;
			case 4:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						221, paint, getMatrix());
				break;
			case 5:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						222, paint, getMatrix());
				break;
			case 6:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						223, paint, getMatrix());
				break;
			case 7:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						220, paint, getMatrix());
				break;
			case 8:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						221, paint, getMatrix());
				break;
			case 9:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						220, paint, getMatrix());
				break;
			case 10:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						221, paint, getMatrix());
				break;
			case 11:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						220, paint, getMatrix());
				break;
			case 12:
				ImageTool.drawImage_paintAndMatrix(canvas, 
						221, paint, getMatrix());
				break;
			}
			
			setMatrix4(add_x + x, add_y + y);
			switch (gift) {
			case 13:
				ImageTool.drawImage_paintAndMatrix(canvas, 227, paint, getMatrix());
				break;
			case 14:
				ImageTool.drawImage_paintAndMatrix(canvas, 226, paint, getMatrix());
				break;
			case 15:
				ImageTool.drawImage_paintAndMatrix(canvas, 225, paint, getMatrix());
				break;
			}
		}
		// The panel layers use the complementary alpha, so they stay invisible while the box is
		// opaque. For example, alpha 155 gives the box 155 and the panel 100.
		paint.setAlpha(255 - alpha);
		
		if(gift == 0)
		{
			ImageTool.drawImage_paint(canvas, 
					224, 
					add_x + 240 + 0,
					add_y + 427 + 0 - 50,
					(byte) 3,
					paint); 
		}else if (gift >= 13) {
			// Gifts 13 and up centre on the screen instead: -100 + 100 cancels, so the panel sits
			// at the screen centre and the second image at half height minus 163.
			ImageTool.drawImage_paint(
					canvas, 
					408, 
					AlgorithmTool.getScreenWidth() / 2, 
					AlgorithmTool.getScreenHeight() / 2 - 100 + 100, 
					(byte) 3, 
					paint);
			ImageTool.drawImage_paint(
					canvas, 
					234, 
					AlgorithmTool.getScreenWidth() / 2,
					(AlgorithmTool.getScreenHeight() / 2 - 163 - 10 - 90 + 100), 
					(byte) 3,
					paint);
		}else {
			ImageTool.drawImage_paint(canvas, 
					255, 
					add_x + 240 + 0,
					add_y + 427 + 0 - 50,
					(byte) 3,
					paint); //大奖闭合
		}
		
		// Prize icon on the panel, 40 left of and 25 below the panel centre, using the same image
		// per gift pair as the box layer.
		switch (gift) 
		{
		case 1:
			ImageTool.drawImage_paint(canvas, 
					177, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 2:
			ImageTool.drawImage_paint(canvas, 
					177, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 3:
			ImageTool.drawImage_paint(canvas, 
					178, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 4:
			ImageTool.drawImage_paint(canvas, 
					178, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 5:
			ImageTool.drawImage_paint(canvas, 
					257, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 6:
			ImageTool.drawImage_paint(canvas, 
					257, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 7:
			ImageTool.drawImage_paint(canvas, 
					179, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 8:
			ImageTool.drawImage_paint(canvas, 
					179, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 9:
			ImageTool.drawImage_paint(canvas, 
					187, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 10:
			ImageTool.drawImage_paint(canvas, 
					187, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 11:
			ImageTool.drawImage_paint(canvas, 
					192, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		case 12:
			ImageTool.drawImage_paint(canvas, 
					192, 
					add_x + 240 + 0 - 40,
					add_y + 427 + 0 - 50 + 25,
					(byte) 3,
					paint);
			break;
		}
		
		setMatrix3(add_x + x, add_y + y);
		
		// Drawn at plain coordinates, 35 right of and 23 below the reward's current position
		// rather than the panel centre, so it follows the reward as it moves.
		switch (gift) {
		case 1:
			ImageTool.drawImage_paint(canvas, 220, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 2:
			ImageTool.drawImage_paint(canvas, 221, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 3:
			ImageTool.drawImage_paint(canvas, 220, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 4:
			ImageTool.drawImage_paint(canvas, 221, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 5:
			ImageTool.drawImage_paint(canvas, 222, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 6:
			ImageTool.drawImage_paint(canvas, 223, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 7:
			ImageTool.drawImage_paint(canvas, 220, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 8:
			ImageTool.drawImage_paint(canvas, 221, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 9:
			ImageTool.drawImage_paint(canvas, 220, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 10:
			ImageTool.drawImage_paint(canvas, 221, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 11:
			ImageTool.drawImage_paint(canvas, 220, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		case 12:
			ImageTool.drawImage_paint(canvas, 221, add_x + x + 15 + 20, add_y + y + 43 - 20, (byte) 3, paint);
			break;
		}
		
		// Grid of six prize images for gifts 13 to 15. The columns are at x-115 and x+50, and the
		// rows at y-35, y+52 and y+139, 87 apart.
		switch (gift) {
		case 13:
		case 14:
		case 15:
			setMatrix5(add_x + x - 115, add_y + y - 185 + 150);
			ImageTool.drawImage_paintAndMatrix(canvas, 177, paint, getMatrix());
			setMatrix5(add_x + x + 65 - 15, add_y + y - 185 + 150);
			ImageTool.drawImage_paintAndMatrix(canvas, 257, paint, getMatrix());
			
			setMatrix5(add_x + x - 115, add_y + y - 185 + 87 + 150);
			ImageTool.drawImage_paintAndMatrix(canvas, 179, paint, getMatrix());
			setMatrix5(add_x + x + 65 - 15, add_y + y - 185 + 87 + 150);
			ImageTool.drawImage_paintAndMatrix(canvas, 187, paint, getMatrix());

			setMatrix5(add_x + x - 115, add_y + y - 185 + 174 + 150);
			ImageTool.drawImage_paintAndMatrix(canvas, 192, paint, getMatrix());
			setMatrix5(add_x + x + 65 - 15, add_y + y - 185 + 174 + 150);
			ImageTool.drawImage_paintAndMatrix(canvas, 178, paint, getMatrix());			
			break;
		
		default:
			break;
		}
		
		// Counts for the grid cells, drawn from number image 126 at x-60 and x+100 in rows at
		// y-15, y+72 and y+159, matching the grid spacing. For example, gift 14 shows 3 and 5 in
		// its top row.
		switch (gift) {
		
		case 13:
			
			ImageTool.drawNumber2(canvas, paint, 126, 2, add_x + x - 85 + 45 - 20, add_y + y - 50 - 115 + 150, 23, 32, 0);
			ImageTool.drawNumber2(canvas, paint, 126, 2, add_x + x - 85 + 45 - 20 + 170 + 5 - 15, add_y + y - 50 - 115 + 150, 23, 32, 0);
			
			ImageTool.drawNumber2(canvas, paint, 126, 3, add_x + x - 85 + 45 - 20, add_y + y - 50 - 115 + 87 + 150, 23, 32, 0);
			ImageTool.drawNumber2(canvas, paint, 126, 2, add_x + x - 85 + 45 - 20 + 170 + 5 - 15, add_y + y - 50 - 115 + 87 + 150, 23, 32, 0);
			
			ImageTool.drawNumber2(canvas, paint, 126, 2, add_x + x - 85 + 45 - 20, add_y + y - 50 - 115 + 174 + 150, 23, 32, 0);
			ImageTool.drawNumber2(canvas, paint, 126, 2, add_x + x - 85 + 45 - 20 + 170 + 5 - 15, add_y + y - 50 - 115 + 174 + 150, 23, 32, 0);
			break;
			
		case 14:
			
			ImageTool.drawNumber2(canvas, paint, 126, 3, add_x + x - 85 + 45 - 20, add_y + y - 50 - 115 + 150, 23, 32, 0);
			ImageTool.drawNumber2(canvas, paint, 126, 5, add_x + x - 85 + 45 - 20 + 170 + 5 - 15, add_y + y - 50 - 115 + 150, 23, 32, 0);
			
			ImageTool.drawNumber2(canvas, paint, 126, 2, add_x + x - 85 + 45 - 20, add_y + y - 50 - 115 + 87 + 150, 23, 32, 0);
			ImageTool.drawNumber2(canvas, paint, 126, 3, add_x + x - 85 + 45 - 20 + 170 + 5 - 15, add_y + y - 50 - 115 + 87 + 150, 23, 32, 0);
			
			ImageTool.drawNumber2(canvas, paint, 126, 3, add_x + x - 85 + 45 - 20, add_y + y - 50 - 115 + 174 + 150, 23, 32, 0);
			ImageTool.drawNumber2(canvas, paint, 126, 2, add_x + x - 85 + 45 - 20 + 170 + 5 - 15, add_y + y - 50 - 115 + 174 + 150, 23, 32, 0);
			break;
			
		case 15:
			
			ImageTool.drawNumber2(canvas, paint, 126, 1, add_x + x - 85 + 45 - 20, add_y + y - 50 - 115 + 150, 23, 32, 0);
			ImageTool.drawNumber2(canvas, paint, 126, 1, add_x + x - 85 + 45 - 20 + 170 + 5 - 15, add_y + y - 50 - 115 + 150, 23, 32, 0);
			
			ImageTool.drawNumber2(canvas, paint, 126, 1, add_x + x - 85 + 45 - 20, add_y + y - 50 - 115 + 87 + 150, 23, 32, 0);
			ImageTool.drawNumber2(canvas, paint, 126, 1, add_x + x - 85 + 45 - 20 + 170 + 5 - 15, add_y + y - 50 - 115 + 87 + 150, 23, 32, 0);
			
			ImageTool.drawNumber2(canvas, paint, 126, 1, add_x + x - 85 + 45 - 20, add_y + y - 50 - 115 + 174 + 150, 23, 32, 0);
			ImageTool.drawNumber2(canvas, paint, 126, 1, add_x + x - 85 + 45 - 20 + 170 + 5 - 15, add_y + y - 50 - 115 + 174 + 150, 23, 32, 0);
			break;
		}
		
		// Leaves the shared Paint at alpha 0 after drawing; the next draw sets it again at its
		// first step.
		paint.setAlpha(0);
	}
	
	/**
	 * setTranslate resets the matrix and places the image so that (x, y) sits 70 right of and 82
	 * below its top-left corner; scale and rotate then pivot on (x, y). Each x term is divided by
	 * isAnotherScaleMode(0) and each y term by isAnotherScaleMode(1), so offset and pivot share
	 * one space.
	 */
	@Override
	public void setMatrix(float x, float y)
	{
		getMatrix().setTranslate(
				(x - 70)/GlobalConstant.isAnotherScaleMode(0), 
				(y - 82)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), 
				getScale2(), 
				x/GlobalConstant.isAnotherScaleMode(0), 
				y/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle, 
				x/GlobalConstant.isAnotherScaleMode(0), 
				y/GlobalConstant.isAnotherScaleMode(1));
	}
	
	/**
	 * Prize icon transform: offset 47 across and 67 down, with the pivot 10 above (x, y).
	 */
	public void setMatrix2(float x, float y)
	{
		getMatrix().setTranslate(
				(x - 47)/GlobalConstant.isAnotherScaleMode(0), 
				(y - 47 - 20)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), 
				getScale2(), 
				x/GlobalConstant.isAnotherScaleMode(0), 
				(y - 10)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle, 
				x/GlobalConstant.isAnotherScaleMode(0), 
				(y - 10)/GlobalConstant.isAnotherScaleMode(1));
	}
	
	/**
	 * Badge transform, translated to (x-23, y+19) and pivoting at (x+7, y+21).
	 */
	public void setMatrix3(float x, float y)
	{
		getMatrix().setTranslate(
				(x - 38 + 15)/GlobalConstant.isAnotherScaleMode(0), 
				(y - 24 + 43)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), 
				getScale2(), 
				(x + 7)/GlobalConstant.isAnotherScaleMode(0), 
				(y + 21)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle, 
				(x  + 7)/GlobalConstant.isAnotherScaleMode(0), 
				(y  + 21)/GlobalConstant.isAnotherScaleMode(1));
	}
	
	/**
	 * Transform for the gifts 13 to 15 layer: offset 70 across and 67 down, pivoting on (x, y).
	 */
	public void setMatrix4(float x, float y)
	{
		getMatrix().setTranslate(
				(x - 70)/GlobalConstant.isAnotherScaleMode(0), 
				(y - 67)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(
				getScale(), 
				getScale2(), 
				(x)/GlobalConstant.isAnotherScaleMode(0), 
				(y)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(
				rotateAngle,
				(x)/GlobalConstant.isAnotherScaleMode(0), 
				(y)/GlobalConstant.isAnotherScaleMode(1));
	}
	
	/**
	 * Grid cell transform, offset 47 on both axes around a pivot at (x, y); draw calls it once per
	 * cell with a fresh position.
	 */
	public void setMatrix5(float x, float y)
	{
		/* 颜色框 */
		getMatrix().setTranslate(
				(x - 47)/GlobalConstant.isAnotherScaleMode(0), 
				(y - 47)/GlobalConstant.isAnotherScaleMode(1));
		
		getMatrix().postScale(
				getScale(), 
				getScale2(), 
				(x)/GlobalConstant.isAnotherScaleMode(0), 
				(y)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(
				rotateAngle, 
				(x)/GlobalConstant.isAnotherScaleMode(0), 
				(y)/GlobalConstant.isAnotherScaleMode(1));
	}
	
	/**
	 * Offset 38 across and 24 down, with the same pivot on (x, y).
	 */
	public void setMatrix6(float x, float y)
	{
		/* 颜色 */
		getMatrix().setTranslate(
				(x - 38)/GlobalConstant.isAnotherScaleMode(0), 
				(y - 24)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(
				getScale(), 
				getScale2(), 
				(x)/GlobalConstant.isAnotherScaleMode(0), 
				(y)/GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(
				rotateAngle, 
				(x)/GlobalConstant.isAnotherScaleMode(0), 
				(y)/GlobalConstant.isAnotherScaleMode(1));
	}
}
