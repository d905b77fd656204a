/*
 * Draws a diagonal band of fourteen copies of image 207 that drifts by one fixed step each frame.
 * run moves the anchor point (x, y) and raises is_remove once y passes 850, so the owner can drop
 * the effect. draw places each copy by rebuilding the shared matrix through setMatrix just before
 * drawing it. The static isFirst flag, shared by all instances, adds a one-time fill of twenty
 * extra rows on the next draw that finds it set.
 */
package garvilix.effect;

import android.graphics.Canvas;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

// 菜单星星斜向飘落
public class Menu_Star extends EditEffect {
	private float destX, destY;
	private float angle;
	private float destScale;
	private float rotateAngle;
	private int speed;
	private short w, h;
	private int appearTime;
	/**
	 * Starts false and is only cleared in this class, so the extra rows in draw appear only after
	 * it is set elsewhere.
	 */
	public static boolean isFirst;
	/**
	 * Set by run once the anchor's y exceeds 850; nothing here resets it, so once true it stays
	 * true.
	 */
	public boolean is_remove;
	
	public Menu_Star(float centerX, float centerY, int speed, float destScale) {
		super(centerX, centerY);
		
		// 移动
		this.speed = speed;
		// 缩放
		setScale(1f);
		this.destScale = destScale;
		// 大小
		w = 61;
		h = 62;
		// 透明度
		getPaint().setAlpha(255);
		// 缓冲现实时间
		appearTime = 0;
		is_remove = false;
	}

	public void run() {
		super.run();

		// The angle is the constant 135, so every frame adds the same vector speed*(sin 135, -cos
		// 135) as AlgorithmTool defines them, and the band never changes direction.
		x += speed * AlgorithmTool.sin(135);
		y -= speed * AlgorithmTool.cos(135);
		setPosition(x, y);
		// The limit applies to the anchor only; copies drawn up to 420 below the anchor pass 850
		// before the flag is set.
		if(y > 850){
			    is_remove = true;
		}

	}

	@Override
	public void setMatrix(float x, float y) {
		// w / 2 and h / 2 are integer divisions (61/2 = 30, 62/2 = 31), so the image's top-left
		// goes to (x-30, y-31) and (x, y) becomes the pivot for the later scale and rotation; each
		// coordinate is divided by the per-axis factor from isAnotherScaleMode.
		getMatrix().setTranslate((x - w / 2) / GlobalConstant.isAnotherScaleMode(0),
						(y - h / 2) / GlobalConstant.isAnotherScaleMode(1));
		// Mirrors horizontally about the pivot when getCurrentDir() is 0 and leaves the image
		// unflipped otherwise; because these are post-operations they act after the translate, all
		// around the same pivot.
		getMatrix()
				.postScale(getCurrentDir() == 0 ? -1 : 1,
								1, x / GlobalConstant.isAnotherScaleMode(0),
								y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), getScale(),
						x / GlobalConstant.isAnotherScaleMode(0),
						y / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle,
						x / GlobalConstant.isAnotherScaleMode(0),
						y / GlobalConstant.isAnotherScaleMode(1));
	}

	@Override
	public void draw(Canvas g, float offsetX, float offsetY) {
		// Copy k (k = -7..6) sits at (70k, -60k) from the anchor, so k = -7 gives (-490, +420) and
		// k = 6 gives (+420, -360). setMatrix must run before each draw call because every copy
		// shares the one matrix.
		setMatrix(x+offsetX-490, y+offsetY+420);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
			
		setMatrix(x+offsetX-420, y+offsetY+360);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
	
		setMatrix(x+offsetX-350, y+offsetY+300);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
	
		setMatrix(x+offsetX-280, y+offsetY+240);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
	
		setMatrix(x+offsetX-210, y+offsetY+180);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
	
		setMatrix(x+offsetX-140, y+offsetY+120);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
	
		setMatrix(x+offsetX-70, y+offsetY+60);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
		
		setMatrix(x+offsetX, y+offsetY);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
		
		setMatrix(x+offsetX+70, y+offsetY-60);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
		
		setMatrix(x+offsetX+140, y+offsetY-120);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
		
		setMatrix(x+offsetX+210, y+offsetY-180);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
		
		setMatrix(x+offsetX+280, y+offsetY-240);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
		
		setMatrix(x+offsetX+350, y+offsetY-300);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
		
		setMatrix(x+offsetX+420, y+offsetY-360);
		ImageTool.drawImage_paintAndMatrix(g,207
		,getPaint()
		,getMatrix());
		
		// Fills twenty rows (i = 0..19) of the same fourteen-copy line, each shifted 100 further
		// down; in row i = 3 the k = 0 copy lands at (x, y + 300).
		if(isFirst){
			
			for(int i = 0; i < 20; i++){
				setMatrix(x+offsetX-490, y+offsetY+420+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
					
				setMatrix(x+offsetX-420, y+offsetY+360+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
			
				setMatrix(x+offsetX-350, y+offsetY+300+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
			
				setMatrix(x+offsetX-280, y+offsetY+240+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
			
				setMatrix(x+offsetX-210, y+offsetY+180+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
			
				setMatrix(x+offsetX-140, y+offsetY+120+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
			
				setMatrix(x+offsetX-70, y+offsetY+60+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
				
				setMatrix(x+offsetX, y+offsetY+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
				
				setMatrix(x+offsetX+70, y+offsetY-60+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
				
				setMatrix(x+offsetX+140, y+offsetY-120+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
				
				setMatrix(x+offsetX+210, y+offsetY-180+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
				
				setMatrix(x+offsetX+280, y+offsetY-240+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
				
				setMatrix(x+offsetX+350, y+offsetY-300+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
				
				setMatrix(x+offsetX+420, y+offsetY-360+i*100);
				ImageTool.drawImage_paintAndMatrix(g,207
				,getPaint()
				,getMatrix());
				// Clearing the flag does not end the loop, whose condition checks only i, so all
				// twenty rows still draw in this call and later calls skip the block.
				isFirst = false;
			}
		}
	
	}
	
	public int getAlphaIndex() {
		return alphaIndex;
	}

	private int alphaIndex;
}
