/*
 * Animates one rising block: the constructor puts it at the bottom of column num and marks its one
 * or two columns in the static ry array, run() advances it each tick, and draw() renders it. run()
 * first pays out any push-back queued by setBack; otherwise it speeds y upward toward destY under
 * a cap set by the remaining distance and by timeY. run() also steps frameIndex, which scrolls the
 * body texture in draw(), and draw() stacks more 96-unit segments below the block as it rises.
 * Every setMatrix variant rewrites the one shared matrix, so each must come directly before the
 * draw call that uses it.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import java.util.Random;

import garvilix.menu.Play;

public class Ry
{
	//判定位置
	public float x;
	public float y;
	public float destX;
	public float destY;
	/**
	 * Y used by setMatrix for the top image. run() sets it to y - 30 but never lets it drop under
	 * 724, so once y passes 754 that image holds still at 724.
	 */
	public float y1;
	public boolean ces;
	public int num;
	/**
	 * Each tick adds 800 divided by getFramesPerSecond(1000f) to speed, so the block picks up
	 * speed steadily while rising.
	 */
	public final int acceleration = 800;//加速度
	public boolean is_alone;
	public boolean is_bingD;
    
	private float destScale;
	private float rotateAngle;
	private int runtime;
	Play play;
    private byte anchor;
    /**
     * Base for both speed caps in run(). It starts at 48 and only grows, so the block gets faster
     * the longer it lives.
     */
    float timeY = 48;
    public final int a4time_y = 1;
	float speed = 0;
	/**
	 * Push-back distance queued by setBack. While it is positive it takes over run() and moves y
	 * down instead of up.
	 */
	float backy = 0;
	private int imgIndex = -1;
	
	//每一列是否已被占用
	public static boolean ry[];
    
    float tx[] = new float[10];
    float ty[] = new float[10];
    
    Matrix matrix = new Matrix();
    Random random = new Random();
    private float angle;
    Paint paint;
    int frameIndex = 1;//frame，帧，序列帧索引
    /**
     * The static ry array must already be assigned. It needs num + 2 entries for a two-column
     * block below column 9 and num + 1 entries otherwise, or the constructor throws.
     */
    public Ry(int anchor, int num, boolean is_alone)
    {	
		paint = new Paint();
    	// Columns are 48 apart, so num 3 gives x = 134.
    	x = num * 48 - 10;
    	y = 774;
    	destX = 0;
    	destY = 264;
    	this.anchor = (byte)anchor;
    	this.num = num;
    	this.is_alone = is_alone;
		if(is_alone) {
	    	ry[num] = true;
		} else {
			if(num == 9){
				ry[num] = true;//最后一列只占用一个块
			} else {
				ry[num] = true;//占用两个块
				ry[num + 1] = true;
			}
		}
    }

	public void run()
	{
        runtime += GlobalConstant.getSleepTime();
        
        // runtime grows by the sleep time each tick, and frameIndex steps only when runtime lands
        // exactly on a multiple of getFramesPerSecond(30) times the sleep time.
        if(runtime % (GlobalConstant.getFramesPerSecond(30) * GlobalConstant.getSleepTime()) == 0){
        	frameIndex++;
        	if(frameIndex > 95){
        		frameIndex = 1;//回到起点帧继续播放
        	}
        }
        
        // Push-back is paid out in parts: each tick moves y down by getIncrease(backy) and takes
        // the same amount off backy, so rising waits until backy is used up.
        if (backy > 0) {
        	//回退偏移
        	y += AlgorithmTool.getIncrease(backy);
        	backy = backy - AlgorithmTool.getIncrease(backy);
        } else {
    		if (y > destY) {
    			speed += (acceleration / GlobalConstant.getFramesPerSecond(1000.0f));
    			
    			//接近目标时限制速度
    			if(y - destY < 240 ){
    				if(speed > timeY * 2){
    					speed = timeY * 2;
    				}
    			}else {
    				// At exactly 240 from the target this gives (1.5 + 0.5) * timeY = 2 * timeY,
    				// the same as the near cap, so the cap eases down to it. At 480 away with
    				// timeY 48 the cap is 3.5 * 48 = 168.
    				if(speed > (1.5f * (y - destY) / 240 + 0.5f) * timeY){
    					speed = (1.5f * (y - destY) / 240 + 0.5f) * timeY;
    				}
    			}
    			
    			y -= (speed / GlobalConstant.getFramesPerSecond(1000.0f)) * 1.2d; 
    		} else {
    			// Snapping to destY removes any overshoot from the last step.
    			y = destY;
    		}
    	}                       
		y1 = y - 30;
		if(y1 < 724){
			y1 = 724;
		}
		
		// A larger Play.ry_Speed makes timeY, and with it both caps, grow faster.
		timeY += (Play.ry_Speed + 1) / GlobalConstant.getFramesPerSecond(1000.0f);
	}
	
	public void draw(Canvas canvas, float ox, float oy)
	{

		// Each segment is two cuts. The first has offset frameIndex and extent 96 - frameIndex;
		// the second has offset 0 and extent frameIndex and sits 96 - frameIndex lower. The
		// extents always sum to 96, so the texture wraps as frameIndex cycles.
		matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
		matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
			
		//每段分两次切图绘制，形成循环滚动效果
		ImageTool.drawCutImage_paintAndMatrix(canvas, is_alone ? 374 : 205, 0 ,frameIndex * 1, 116, 96 - frameIndex * 1, paint, matrix);
		matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y + (96 - frameIndex) * 1) / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
		matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		
		ImageTool.drawCutImage_paintAndMatrix(canvas,  is_alone ? 374 : 205, 0 ,0, 116, frameIndex * 1, paint, matrix);
		
		// Extra segments start at y + 96, 192, 288 and 384, each only once its top is above 754
		// (658 + 96 = 754, and so on). At y = 500 the segments start at 500, 596 and 692.
		if(this.y < 658){
			matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y + 96) / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
			matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas,  is_alone ? 374 : 205, 0 ,frameIndex * 1, 116, 96 - frameIndex * 1, paint, matrix);
			matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y + 96 + (96 - frameIndex) * 1) / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
			matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas,  is_alone ? 374 : 205, 0 ,0, 116, frameIndex * 1, paint, matrix);

		}
		
		if(this.y < 562){
			matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y + 192) / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
			matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, is_alone ? 374 : 205, 0 ,frameIndex * 1, 116, 96 - frameIndex * 1, paint, matrix);
			matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y + 192 + (96 - frameIndex) * 1) / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
			matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas,  is_alone ? 374 : 205, 0 ,0, 116, frameIndex * 1, paint, matrix);
		}
		
		if(this.y < 466){
			matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y + 288) / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
			matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, is_alone ? 374 : 205, 0 ,frameIndex * 1, 116, 96 - frameIndex * 1, paint, matrix);
			matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y + 288 + (96 - frameIndex) * 1) / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
			matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas,  is_alone ? 374 : 205, 0 ,0, 116, frameIndex * 1, paint, matrix);
		}
		
		if(this.y < 370){
			matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y + 384) / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
			matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas, is_alone ? 374 : 205, 0 ,frameIndex * 1, 116, 96 - frameIndex * 1, paint, matrix);
			matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y + 384 + (96 - frameIndex) * 1) / GlobalConstant.isAnotherScaleMode(1));//对图片矩阵的操作
			matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
			ImageTool.drawCutImage_paintAndMatrix(canvas,  is_alone ? 374 : 205, 0 ,0, 116, frameIndex * 1, paint, matrix);
		}
		
		
		// The segments above use x and y alone, while these two images add ox and oy. setMatrix1
		// raises its image by 20, and setMatrix translates to y1 instead of its y argument.
		this.setMatrix1(x + ox, y + oy);
		ImageTool.drawImage_paintAndMatrix(canvas, is_alone ?  373 : 204, paint, matrix);

		this.setMatrix(x + ox, y + oy);
		ImageTool.drawImage_paintAndMatrix(canvas, is_alone ?  372 : 203, paint, matrix);

	}

	public void setMatrix2(float x, float y)
	{
		matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		matrix.postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	
	public void setMatrix1(float x, float y)
	{
		matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), (y - 20)/ GlobalConstant.isAnotherScaleMode(1));
		matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		matrix.postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}

	public void setMatrix(float x, float y)
	{
		matrix.setTranslate(x / GlobalConstant.isAnotherScaleMode(0), y1/ GlobalConstant.isAnotherScaleMode(1));
		matrix.postScale(1.0f, 1.0f, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		matrix.postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
	
	/**
	 * Calls add up. Zeroing speed makes the rise restart from rest once the push-back is spent.
	 */
	public void setBack(float moveY){
		backy += moveY;
		speed = 0;
	}
}
