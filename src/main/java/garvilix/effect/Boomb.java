/*
 * Plays a short frame-stepped explosion. run() advances a frame counter from 0 to 5 on a timed
 * interval and then holds it at 5. At frame 0, draw() shows only the base image, 338. At frames 1
 * to 5, draw() first stamps that frame's beam image four times through four matrix builders: two
 * rotate the image and stretch it 5 times vertically, and two stretch it 5 times horizontally. It
 * then draws the base image for the frame and an overlay image on top. Each setMatrix variant
 * overwrites the single shared matrix, so each one must run right before the draw that uses it.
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
 * 火箭效果类
 *
 *
 */
public class Boomb extends EditEffect {

    /**
	 * @param x
	 * @param y
	 */
	public Boomb(Play play,float x, float y) {
		// Burst that shoots four stretched beams. is_over turns true once the animation reaches
		// its last frame.
		super(x, y);
		this.play=play;
		this.getPaint().setAlpha(255);
		next_draw=0;
		is_over=false;
		angle=0;
	}



	public void run() {
		super.run();
		
		
		// The animation advances a frame whenever the run time is a multiple of fps(30) × sleep
		// time. next_draw caps at 5, so frame 5 holds and is_over stays true.
		if (getRunTime()
                % (AlgorithmTool.getFramesPerSecond(30) * AlgorithmTool
                        .getSleepTime()) == 0) {
		  
		  next_draw++;
		  if (next_draw>=5) 
		  {
		     next_draw=5;
		  	is_over=true;
		  }
		}
		
		
		
	}
	
	public void draw(Canvas canvas, float left, float top) {

		// Beam images run from 344 at frame 1 to 348 at frame 5, and each is drawn once per matrix
		// set just before it.
		if (next_draw >0 && next_draw<6)
		{
			this.setMatrix3(x + left, y + top);
			ImageTool.drawImage_paintAndMatrix(canvas,
					344-1+next_draw,
					this.getPaint(), this.getMatrix());

			this.setMatrix4(x + left, y + top);
			ImageTool.drawImage_paintAndMatrix(canvas,
					344-1+next_draw,
					this.getPaint(), this.getMatrix());

			this.setMatrix(x + left, y + top);
			ImageTool.drawImage_paintAndMatrix(canvas,
					344-1+next_draw,
					this.getPaint(), this.getMatrix());

			this.setMatrix2(x + left, y + top);
			ImageTool.drawImage_paintAndMatrix(canvas,
					344-1+next_draw,
					this.getPaint(), this.getMatrix());
		}


		// Base image 338 + frame is drawn at every frame up to 5, including frame 0.
		if(next_draw<6)
			ImageTool.drawImage(
				canvas, 
				338 +next_draw ,
				x + left,
				y + top,
				
				(byte) 3);
		// Overlay images run from 349 at frame 1 to 353 at frame 5.
		if (next_draw >0 && next_draw<6)
		{
			 ImageTool.drawImage(
					canvas, 
					349+next_draw-1,
					x + left,
					y + top,
					(byte) 3);
		  }
		
	}

	public void setMatrix(float x, float y){
        // The beam is placed 31 right and 30 up, rotated 90 degrees about its own origin before
        // the translation applies, and then stretched 5 times vertically about (x, y).
        this.getMatrix().setTranslate( (x +31) / GlobalConstant.isAnotherScaleMode(0),  (y - 30) / GlobalConstant.isAnotherScaleMode(1));
        this.getMatrix().preRotate(90);
        this.getMatrix().postScale(1,5, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
    }
	public void setMatrix2(float x, float y){
        // Mirror of setMatrix(): placed 31 left and 32 down and rotated 270 degrees, so it extends
        // the other way along the same axis.
        this.getMatrix().setTranslate( (x -31) / GlobalConstant.isAnotherScaleMode(0),  (y +32) / GlobalConstant.isAnotherScaleMode(1));
        this.getMatrix().preRotate(270);
        this.getMatrix().postScale(1,5, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
    }
	public void setMatrix3(float x, float y){
        // Horizontal beam, stretched 5 times along x about (x, y) without rotation.
        this.getMatrix().setTranslate( (x -31) / GlobalConstant.isAnotherScaleMode(0),  (y) / GlobalConstant.isAnotherScaleMode(1));
        this.getMatrix().postScale(5,1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
    }
	public void setMatrix4(float x, float y){
        // Same horizontal stretch as setMatrix3() but raised 450 above the point.
        this.getMatrix().setTranslate( (x -31) / GlobalConstant.isAnotherScaleMode(0),  (y -450) / GlobalConstant.isAnotherScaleMode(1));
        this.getMatrix().postScale(5,1, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
    }
	Matrix matrix=new Matrix();
private int angle;
private int next_draw;
public boolean is_over;
Play play;
}
