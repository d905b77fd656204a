package garvilix.menu;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import belsavia.base.BaseState;
import belsavia.base.effect.BaseEffect;
import belsavia.expand.menu.DragMenu;
import belsavia.gesture.OnShowPressListener;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import java.util.Comparator;
import java.util.Vector;
import garvilix.GameCanvas;

/**
 * 游戏主场景
 */
@SuppressLint("UseSparseArrays")
public class Play extends DragMenu implements OnShowPressListener,Comparator<int[]> {
	/**
	 * Star sprite index, with -1 meaning nothing is drawn; 13 selects the clear-three-colours
	 * pieces and 11 or 12 move the sprite to (75,325).
	 */
	public static int next_draw;
	public static int next_draw2;
	public static int next_draw3;
	Vector<BaseEffect> effectsFront;
	Vector<BaseEffect> effectsBackGround;
	Vector<BaseEffect>effects;
	Vector<BaseEffect>effects_score;
	Vector<BaseEffect>effects_2;
	Vector<BaseEffect>effectsRy;
	
	private int passScore;//过关分数
	private short drawStarAlphaIndex;//通关星星透明指针
	private short passScoreDrawAlphaIndex;//过关分数透明指针
	private float[] scalePassScoreXY;//分数达到条件的字符串缩放数组
	private float[] scalePassScoreXY2;//过关条件分数符串缩放数组
	/**
	 * Counts up while the clear-three effect runs; each piece drawn in drawBg vanishes once this
	 * reaches its threshold, and at 10 or more none remain.
	 */
	private static int usePropsClear3_num;//使用清除三种颜色道具效果
	 public static float star_H;//星星上升高度
	 public int[][] drawStar;//星星
	 public static int s_alp;//容颜机上半透明度
	 private int ry_num;//容颜绘制循环
	 private BaseState baseState;//当前组件状态集
	 public static boolean is_bs;
	 Matrix matrix;
	 private float ry_scafe;
	 private float ry_scafe2;
	 private int ry_scafeY;
	 public int menu_num;
	 Paint paint;
	 
	 /**显示游戏
	 */
	@Override
	public void draw(Canvas canvas , float x_translation , float y_translation) {
		drawMg( canvas, x_translation, y_translation);
		if(GameCanvas.baseState.getState() == 4||GameCanvas.baseState.getState() == 10){
		// The shared paint carries this alpha into drawStar, so it must be back at 255 before the
		// later layers draw.
		paint.setAlpha(drawStarAlphaIndex);
		drawStar( canvas, x_translation, y_translation);
		if(drawStarAlphaIndex != 255)paint.setAlpha(255);}
		drawBg( canvas, x_translation, y_translation);
		//绘制BackGround效果层
		if(GameCanvas.baseState.getState() == 4){
		
		drawEffectBackGround(canvas, x_translation, y_translation);
		}
		drawUIBackGround( canvas, x_translation, y_translation);//绘制UI下面的物件
		drawFg(canvas, x_translation, y_translation);//绘制前景
		drawUI(canvas,x_translation,y_translation);//绘制UI
		GameCanvas.getMode();
		// 绘制Front效果层
		if(GameCanvas.baseState.getState() == 4){
			drawEffectFront(canvas, x_translation, y_translation);
		}
		// 绘制效果层
		if(GameCanvas.baseState.getState() == 4){
			drawEffect(canvas, x_translation, y_translation);
		}
	
		//点击提示
		if(baseState.getState()==0&&GameCanvas.getMode() == 0)
		{
			paint.setTextSize(20);
			ImageTool.drawImage(canvas, 368,  x +scalePassScoreXY[0]-50+40, y +scalePassScoreXY[1]+2-30+25+5,(byte)3);//第关
			//绘制第关数字
			ImageTool.drawNumber(canvas, paint, 119, 
					is_bs?GameCanvas.getLevel2()+1:GameCanvas.getLevel()+1, 
							x +scalePassScoreXY[0]+40, 
							y - 30+2+25+scalePassScoreXY[1]+5, 20, 27, 0, 0);
			
			ImageTool.drawImage(canvas, 155,  x +scalePassScoreXY[0]+50+40, y +scalePassScoreXY[1]+2+25-30+5,(byte)3);//关
			//绘制通关得分
			this.paint.setTextSize(30);
			ImageTool.drawImage(canvas, 104,  x +scalePassScoreXY2[0]-55+100, y +scalePassScoreXY2[1]+25-30,(byte)3);//通关得分:
			ImageTool.drawNumber(canvas,paint, 119, this.passScore, x +scalePassScoreXY2[0]-55+95+20-100+25, scalePassScoreXY2[1]+(y-30+25+30), 20, 27, 0, 0);
			// The image is shifted 17 per digit of passScore so it follows the number, e.g. a
			// 4-digit score moves it 68 right.
			ImageTool.drawImage(canvas, 103,  x +scalePassScoreXY2[0]-55+95+40+AlgorithmTool.getIntLength(this.passScore)*17+5-100+25, y +scalePassScoreXY2[1]+25+30-30,(byte)6);
		}


		/*
		 * 容颜机
		 * */
		 matrix.setTranslate(0/GlobalConstant.isAnotherScaleMode(0), 455/GlobalConstant.isAnotherScaleMode(1));
	     // Scaling only y about the bottom corner (480,854) makes this part shrink toward the
	     // bottom edge as ry_scafe falls.
	     matrix.postScale(1f, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
	     ImageTool.drawImage_matrix(canvas, 411, matrix);//容颜机底部

	     matrix.setTranslate(25/GlobalConstant.isAnotherScaleMode(0), 0/GlobalConstant.isAnotherScaleMode(1));
	     matrix.postScale(1f, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
	     // s_alp 0 draws the upper half opaque and 255 hides it.
	     paint.setAlpha(255-s_alp);
	     ImageTool.drawImage_paintAndMatrix(canvas, 412, paint,matrix);//容颜机上半
	     paint.setAlpha(255);
	     
	     // 每段容颜分两次裁剪绘制，随ry_num循环滚动
	     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), (-50/GlobalConstant.isAnotherScaleMode(1)));
	     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
	     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,ry_num*1, 116,96-1*ry_num, paint,matrix);

     // 50+46-50 reduces to 46, so this piece ends at 46, where the next segment starts.
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((50+46-50-ry_num*1)/GlobalConstant.isAnotherScaleMode(1)));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
     
     // Segments repeat every 96: 46, 142, 238 and onward to 718, covering the full 854 height.
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 46/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);

     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+46)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 142/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+142)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 238/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+238)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 334/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+334)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 430/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+430)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 526/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+526)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 622/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+622)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), 718/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,     ry_num*1, 116,96-1*ry_num, paint,matrix);
  
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), ((96-ry_num*1)+718)/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawCutImage_paintAndMatrix(canvas,205, 0,0, 116,1*ry_num, paint,matrix);
  
     // Drawn after the strips so it covers their top.
     matrix.setTranslate(188/GlobalConstant.isAnotherScaleMode(0), -70/GlobalConstant.isAnotherScaleMode(1));
     matrix.postScale(1f, ry_scafe2, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
     ImageTool.drawImage_paintAndMatrix(canvas, 204, paint,matrix);

	     // The image rises as ry_scafeY grows.
	     matrix.setTranslate(20/GlobalConstant.isAnotherScaleMode(0), (854-ry_scafeY)/GlobalConstant.isAnotherScaleMode(1));
	     matrix.postScale(1f, 1f, x/GlobalConstant.isAnotherScaleMode(0), y/GlobalConstant.isAnotherScaleMode(1));
	     ImageTool.drawImage_matrix(canvas, 410, matrix);
	     
	     matrix.setTranslate(0/GlobalConstant.isAnotherScaleMode(0),  670/GlobalConstant.isAnotherScaleMode(1));
	     matrix.postScale(1f, ry_scafe, 480/GlobalConstant.isAnotherScaleMode(0), 854/GlobalConstant.isAnotherScaleMode(1));
	     ImageTool.drawImage_matrix(canvas, 409, matrix);
	     
	}
	

	 public void drawEffectRy( Canvas canvas, float x, float y)
	    {
	            for (int i = 0; i < this.effectsRy.size(); i++) {
	                this.effectsRy.elementAt(i).draw(canvas,x, y);
	            }
	    }
	    
	    /**
	     * Score effects are drawn last so they sit above the other two lists.
	     */
	    public void drawEffect(Canvas canvas, float x, float y)
	    {
	            for (int i = 0; i < this.effects.size(); i++) {
	                this.effects.elementAt(i).draw(canvas,x, y);
	            }
	            for (int i = 0; i < this.effects_2.size(); i++) {
	                this.effects_2.elementAt(i).draw(canvas,x, y);
	            }
	            for (int i = 0; i < this.effects_score.size(); i++) {
	                this.effects_score.elementAt(i).draw(canvas,x, y);
	            }
	            
	    }  
   public void drawEffectBackGround(Canvas canvas, float x, float y)
    {
            for (int i = 0; i < this.effectsBackGround.size(); i++) {
                this.effectsBackGround.elementAt(i).draw(canvas,x, y);
            }
    }
    
    public void drawEffectFront(Canvas canvas, float x, float y)
    {
            for (int i = 0; i < this.effectsFront.size(); i++) {
                this.effectsFront.elementAt(i).draw(canvas, x, y);
            }
    }
	
	
	 /**绘制背景*/
		public void drawBg(Canvas canvas , float x_translation , float y_translation) {
			if(GameCanvas.getMode() == 0)
			{//魔术师背景
				// Mode 0 background; is_bs swaps image 55 for 442.
				ImageTool.drawImage(canvas,is_bs?442: 55,x_translation+GlobalConstant.getScreenWidth()/2, y_translation,(byte)17);
			}
			// The mode 1 background depends on menu_num and shows only in state 0.
			if(GameCanvas.getMode() == 1&&getBaseState().getState() == 0)
			{
				//背景
				ImageTool.drawImage(canvas, menu_num+181,x_translation+GlobalConstant.getScreenWidth()/2, y_translation,(byte)17);
				
			}
			if(GameCanvas.getMode() == 0)
			{
				ImageTool.drawNumber(canvas, paint, 119,
						is_bs?GameCanvas.getLevel2()+1:GameCanvas.getLevel()+1,
						x_translation+188-85-15, y_translation-5+53-33,
						20, 27, 0, 1);	
				
				// The pass score fades with passScoreDrawAlphaIndex; alpha goes back to 255 so the
				// planet and sprites stay opaque.
				paint.setAlpha(passScoreDrawAlphaIndex);
				ImageTool.drawNumber(canvas,paint, 119, this.passScore, 105+(x_translation+355-115),25+(y_translation+53),20, 27, 5, 1);
				if(passScoreDrawAlphaIndex != 255){paint.setAlpha(255);}

				
			}
			
				// The planet and star sprites exist only in mode 0 and not when is_bs is set.
				if(GameCanvas.getMode() == 0&&!is_bs)
				{
					ImageTool.drawImage(canvas, 166, 65, 185,(byte)33);//星球背景
					
					// The reveal grows as star_H rises: at star_H 50 rows 71..133 (height 63) are
					// cut.
					ImageTool.drawCutImage(canvas, 167, 0, (int)(121-star_H),137, (int)(star_H+13), 65, 185, (byte)33);
					// Once star_H reaches 115 the column is treated as full, and the next_draw3
					// body and arrows appear.
					if (Play.star_H>=115)
					{
						if (next_draw3>=0) {
							ImageTool.drawImage(canvas, next_draw3+398, 65, 185,(byte)33);//本体
						}
					}
					// Drawn at 188-star_H so this piece climbs with star_H.
					ImageTool.drawCutImage(canvas, 168, 0, (int)(21-star_H),117, (int)(star_H), 65, 188-star_H,(byte)33);
					
					ImageTool.drawImage(canvas, 165, 65, 185,(byte)33);
					
					if (next_draw>-1)
					{
						if (next_draw==13)
						{
							// Thresholds run 10 down to 1, so pieces disappear one at a time as
							// the count rises; images 314 and 315 go at 1 and 2, opposite to their
							// order here.
							if (usePropsClear3_num<10) {
								ImageTool.drawImage(canvas, 306, 112,179,(byte)3);//L1

							}
							if (usePropsClear3_num<9) {
								ImageTool.drawImage(canvas, 307, 62,156,(byte)3);//D1

							}
							if (usePropsClear3_num<8) {
								ImageTool.drawImage(canvas, 308, 27,176,(byte)3);//L2

							}
							if (usePropsClear3_num<7) {
								ImageTool.drawImage(canvas, 309, 17,127,(byte)3);//d2

							}
							if (usePropsClear3_num<6) {
								ImageTool.drawImage(canvas, 310, 113,130,(byte)3);//L3

							}
							if (usePropsClear3_num<5) {
								ImageTool.drawImage(canvas, 311, 75,97,(byte)3);//D3

							}
							if (usePropsClear3_num<4) {
								ImageTool.drawImage(canvas, 312, 149,101,(byte)3);//L4

							}
							if (usePropsClear3_num<3) {
								ImageTool.drawImage(canvas, 313, 106,66,(byte)3);//D4

							}
							if (usePropsClear3_num<1) {
								ImageTool.drawImage(canvas, 314, 63,48,(byte)3);

							}
							if (usePropsClear3_num<2) {
								ImageTool.drawImage(canvas, 315, 10,84,(byte)3);

							}
						}else{
							// Sprites 11 and 12 sit at (75,325) instead of the planet centre.
							if (next_draw!=11&&next_draw!=12)
							{
								ImageTool.drawImage(canvas, next_draw+293, 65, 185,(byte)33);//本体
							}else{
								ImageTool.drawImage(canvas, next_draw+293, 75, 325,(byte)33);//本体
							
							}

							// Only sprites 8 and up (13 excluded) carry the next_draw2 overlay,
							// and only when next_draw2 is not -1.
							if (next_draw>=8) 
							{
								if (next_draw2>-1)
								{
									ImageTool.drawImage(canvas, next_draw2+326, 75, 125,(byte)3);
								}
							}
						}
				 }
						if (Play.star_H>=115) {
						ImageTool.drawImage(canvas, 416,  65, 205,(byte)33);//连锁星星上箭头
						 ImageTool.drawImage(canvas, 417, 65, 205,(byte)33);
						// One 900-tick cycle of run time fades this copy of the arrow from alpha
						// 102 to near 0 and grows it from 1x to 1.5x. At run time mod 900 = 450,
						// alpha is 51 and scale is 1.25.
						paint.setAlpha((int)((900f- getRunTime()%900f)*102f/900f));
						matrix.setTranslate(-38/GlobalConstant.isAnotherScaleMode(0), 5/GlobalConstant.isAnotherScaleMode(1));
					     matrix.preScale(getRunTime()%900f/1800f+1f, getRunTime()%900f/1800f+1f, 104/GlobalConstant.isAnotherScaleMode(0), 98/GlobalConstant.isAnotherScaleMode(1));
					     ImageTool.drawImage_paintAndMatrix(canvas, 416, paint,matrix);//连锁星星上箭头
					     paint.setAlpha(255);
						}
				
			}
		}
	
	
	
}
