/*
 * Plays a card-flip on image 284 by squeezing only the horizontal scale; the vertical scale stays
 * at 1. next_time counts down the phases. Phase 3 shrinks the width from 1 to 0, phase 2 lasts a
 * single call, and phase 1 grows the width back from 0 to 1. Once next_time reaches 0, run()
 * changes nothing more. draw() rebuilds the matrix from the current scale each frame.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.menu.Play;

/**
 * 类说明：
 * 	小绿翻牌效果类
 *
 *
 */
public class Fanpai extends EditEffect {

    private int imgIndex = -1;
    private byte anchor;
    private int speed;
    private float angle;
    private float destScale;
	public int next_time;
    /*********************************/
    public Fanpai(Play play,float x, float y,  int anchor,
     int draw_x,int draw_y) {
        super(x, y);
        this.play=play;
        this.anchor = (byte)anchor;
        this.draw_x=draw_x;
        this.draw_y=draw_y;
        this.setScale(1);
        this.setScale2(1);
        this.getPaint().setAlpha(255);
        // Phases run 3, 2, 1, 0. rtime and rtime2 hold the sleep time accumulated in phase 3 and
        // phase 1.
        next_time=3;
        rtime=0;
        rtime2=0;
        
    }
    
    public void run(){
        super.run();
        
        switch(next_time ){
        case 1:
        	rtime2+=AlgorithmTool.getSleepTime();
        	// Progress is the accumulated sleep time over 300. For example, with a sleep time of
        	// 50 the width reaches 1 after 6 calls, and the phase then ends.
        	scale =(float)rtime2/300;
        	setScale(scale);
        	if(scale>=1){
        		next_time--;
        	}
        	break;
        case 2:
        	// A single-call pause between closing and opening, where the image has zero width.
        	next_time--;
        	break;
        case 3:
        	rtime+=AlgorithmTool.getSleepTime();
        	scale =(float)rtime/300;
        	setScale(1-scale);
        	if(scale>=1){
        		next_time--;
        	}
        	break;
        default :
        	break;
        	
        }
        
    }
    
    public void draw(Canvas canvas, float left, float top){
    	this.setMatrix(x + left, y + top);
		ImageTool.drawImage_paintAndMatrix(canvas,
				284,
				this.getPaint(), this.getMatrix());
    }
    
    public void setMatrix(float x, float y){
        // Offsets the image 24 up and left, then scales and rotates it about (x, y). rotateAngle
        // is never assigned here, so the rotation stays at 0.
        this.getMatrix().setTranslate((x - 24)/ GlobalConstant.isAnotherScaleMode(0),  (y -24)/ GlobalConstant.isAnotherScaleMode(1));
        this.getMatrix().postScale(this.getScale(), this.getScale2(), x /GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
        this.getMatrix().postRotate(rotateAngle, x /GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
    }
    /**********************************/
    private float rotateAngle;
    public int angle_time;
    public int draw_x;
    public int draw_y;
	public int rtime;
	public int rtime2;
	Play play;
	Matrix matrix=new Matrix();
	float[] tx=new float[10];
	float[] ty=new float[10];
	private float scale;
}
