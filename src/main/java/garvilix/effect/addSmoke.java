/*
 * A smoke puff that starts at startScale and, while next_time is 3, shrinks toward destScale with
 * a growing step. Whenever getRunTime() is a multiple of getFramesPerSecond(270), next_time is set
 * to 0, which stops the shrinking for good. draw() centres image 39 on the position plus the
 * offset.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.menu.Play;

public class addSmoke extends EditEffect {
	
	private float destScale;
	private int imgIndex;
	
	public int rtime;
	public int rtime2;
	public int next_time;
	public int angle_time;
	
	private int speed;
	
	private int alpha;
	private float destX;
	private float destY;
	private byte anchor;
    float tx[];
    float ty[];
    
    Matrix matrix;
    private float angle;
    Play play;
    private float rotateAngle;
    public addSmoke(Play play, float startX, float startY, int anchor, float startScale, float destScale) {
		super(startX, startY);
		this.imgIndex = -1;
		this.tx = new float[10];
		this.ty = new float[10];
		this.matrix = new Matrix();
		this.play = play;
		this.anchor = (byte)anchor;
		this.destScale = destScale;
		this.setScale(startScale);
		this.getPaint().setAlpha(255);
		next_time = 3;
	}

	@Override
	public void run() {
		
		super.run();
		// Shrinking runs only in phase 3. The step ramps to 0.7 per frame as rtime reaches 270, and
		// stops at destScale.
		if(next_time == 3){
			//逐渐缩小
			if(rtime >= 270){
				rtime = 270;
	    	} else {
				rtime += GlobalConstant.getSleepTime();
			}
	    	// rtime is raised before the step is computed, so even the first step is
	    	// getSleepTime() / 270 * 0.7.
	    	if(this.getScale() > destScale)
	    	{
	    		this.setScale(Math.max(this.getScale() - rtime / 270.0f * 0.7f, destScale));
		    }
	    	
		}
		// Nothing here sets next_time back to 3, so once this fires the puff keeps whatever scale
		// it has reached.
		if(getRunTime() % GlobalConstant.getFramesPerSecond(270) == 0){
	    	next_time = 0;
	    }
	}
	
	@Override
	public void draw(Canvas canvas, float offX, float offY) {
            		setMatrix(offX + x, offY + y);
            		ImageTool.drawImage_paintAndMatrix(canvas, 39, this.getPaint(), this.getMatrix());
		}

	@Override
	public void setMatrix(float x, float y)
	{
		// The offsets of 24 centre the image on x, y. rotateAngle is never assigned in this class,
		// so the rotation stays at 0 degrees.
		this.getMatrix().setTranslate((x - 24) / GlobalConstant.isAnotherScaleMode(0), (y - 24)/ GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postScale(this.getScale(), this.getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
    
}
