/*
 * A star effect driven through phases counted down in next_time. At 4 it shows three start frames,
 * at 3 it eases its scale to destScale, at 2 it spins while flying toward destX, destY, and at 1
 * it eases back to scale 1.0. After that next_time is 0 and no phase branch runs. From phase 3
 * onward every run() asks play to add a smoke puff just right of the star. draw() shows the frame
 * images in phase 4 and the scaled, rotated star image after that.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import java.util.Random;

import garvilix.menu.Play;

public class StartEffect extends EditEffect {
	
	public int draw_y;
	public int draw_x;
	private float destScale;
	private int imgIndex = -1;
	
	public int rtime = 0;
	public int rtime2 = 0;
	public int rtime3 = 0;
	public int next_time;
	public int angle_time = 0;
	private int next_draw = 0;
	
	private int speed;
	
	
	int smokeAddInterval = 30;
	int nextSmokeTime = smokeAddInterval;
	private float destX;
	private float destY;
	private Path path;
	private byte anchor;
    float tx[] = new float[10];
    float ty[] = new float[10];
    
    Matrix matrix = new Matrix();
    Random random = new Random();
    private float angle;
    Play play;
    private float rotateAngle;
    private Paint paintQ;
    public StartEffect(Play play, int imgIndex, float startX, float startY, float destX, float destY, int speed, int anchor, float startScale, float destScale, int draw_x, int draw_y) {
		super(startX, startY);
		this.play = play;
		this.destX = destX;
		this.destY = destY;
		this.imgIndex = imgIndex;
		this.speed = speed;
		this.anchor = (byte)anchor;
		this.destScale = destScale;
		this.draw_x = draw_x;
		this.draw_y = draw_y;
		this.setScale(startScale);
		this.getPaint().setAlpha(255);
		next_time = 4;
		rtime = 0;
		rtime2 = 0;
		rtime3 = 0;
		angle_time = 0;
		next_draw = 0;
	}

	@Override
	public void run() {
		
		super.run();
		//next_time 为阶段，从4递减
		switch(next_time){
		case 1:
		//缩放回原大小
		rotateAngle=0;
		// rtime2 adds up sleep time capped at 90, so the step ramps to at most 0.2 per frame. Each
		// step stops at 1.0, where the phase ends.
		if(rtime2 >= 90) {
				rtime2 = 90;
		} else {
			rtime2 += GlobalConstant.getSleepTime();
		}
		if(this.getScale() > 1.0f)
			{
			this.setScale(Math.max(this.getScale() - rtime2 / 90.0f * 0.2f, 1.0f));
		}else {
				this.setScale(Math.min(this.getScale() + rtime2 / 90.0f * 0.2f, 1.0f));
		}
	// Both easing phases can compare exactly, because Math.min and Math.max return the bound
	// itself on the final step.
	if(this.getScale() == 1.0f){
			next_time --;
		}
		
		break;
		
		case 2:
		//旋转并向目标飞行
		rotateAngle=rotateAngle+20;//角度
		if(rotateAngle > 360){
			rotateAngle-=360;
		}//图的旋转
		
		// angle_time starts at 0 and is never negative here, so this resets it to 0 and the next
		// line makes it 5. The heading is therefore always the bearing to the target plus 5.
		if(angle_time < 0){
			angle_time += 5;
		} else {
			angle_time = 0;
		}
		angle_time += 5;
		angle = AlgorithmTool.checkPosition_circleToCircle(x, y, destX, destY) + angle_time;
		x += speed * AlgorithmTool.sin(angle); 
		y -= speed * AlgorithmTool.cos(angle); 
		this.setPosition(x, y);
		
		// isArrived passes a radius of 10 for both the star and the target.
		if(this.isArrived()){//到达目标
			next_time --;
		}
		
		break;
		
		    case 3:
			// The step ramps to 0.2 per frame as rtime reaches 90. Each step stops at destScale,
			// where the phase ends.
			if(rtime >= 90) {
				rtime = 90;
	    	} else {
				rtime += GlobalConstant.getSleepTime();
			}
	    	if(this.getScale() < destScale)
	    	{
	    		this.setScale(Math.min(this.getScale() + rtime / 90.0f * 0.2f, destScale));
				}else {
	    		this.setScale(Math.max(this.getScale() - rtime / 90.0f * 0.2f, destScale));
		    }
	    	if(this.getScale() == destScale){
			     next_time --;
	    }
	    	break;
	    	
		    case 4:
			    // next_draw advances only when the run time is an exact multiple of
			    // getFramesPerSecond(30) times the sleep time. On the third advance phase 3
			    // begins, so images 332, 333 and 334 are shown.
			    if(getRunTime() % (AlgorithmTool.getFramesPerSecond(30) * AlgorithmTool.getSleepTime()) == 0){
			    	next_draw ++;
			    	if(next_draw >= 3){
			    		next_draw = 3;
			    		next_time --;
				    }
			    }
			    break;
		}
		
		// Smoke is added every tick from phase 3 on, including after the last phase ends.
		if(next_time <= 3){
			play.addEffectAddSmoke(x + 8, y, 3, 0.9f, 0.1f);
		}
		
	}

	public boolean isArrived() {
		return AlgorithmTool.isHit_circleToCircle(x, y, 10, destX, destY, 10);
	}

	
	@Override
	public void draw(Canvas canvas, float offX, float offY) {
		
        if(next_time == 4)
        {
            // The phase-4 frames are drawn at x, y with anchor 3 and ignore offX and offY.
            ImageTool.drawImage(canvas, next_draw + 332, x, y, (byte)3);
        }
        if(next_time <= 3){
    		setMatrix(offX + x, offY + y);
    		ImageTool.drawImage_paintAndMatrix(canvas, 39, this.getPaint(), this.getMatrix());
    	}
	}
	
	
	@Override
	public void setMatrix(float x, float y)
	{
		// The offsets of 16 and 15 centre the star on x, y before it is scaled and rotated about
		// that point.
		this.getMatrix().setTranslate((x - 16) / GlobalConstant.isAnotherScaleMode(0), (y - 15)/ GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postScale(this.getScale(), this.getScale(), x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
		this.getMatrix().postRotate(rotateAngle, x / GlobalConstant.isAnotherScaleMode(0), y / GlobalConstant.isAnotherScaleMode(1));
	}
}
