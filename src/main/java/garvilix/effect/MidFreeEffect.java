/*
 * Draws an overlay whose content is chosen by the gift code. Codes 0 to 5 show a backdrop with one
 * item image and one tag. Codes 6 to 8 show a five-cell grid, and codes 6 and 7 also draw a count
 * by each cell. run lowers alpha by 10 per frame, and draw turns it into the paint's opacity as
 * 255 - alpha, so everything drawn with that paint fades in over 26 runs. Building the effect also
 * sets the static MidFree.is_bag2.
 */
package garvilix.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import belsavia.expand.effect.EditEffect;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.PolygonTool;

import garvilix.menu.MidFree;
import garvilix.menu.Play;

public class MidFreeEffect extends EditEffect {

	public int next_time;
	public int gift;
	public boolean is_move;
	public boolean is_move2;
	public boolean is_own;
	public boolean is_turn;
	public boolean is_remove;
	public int rtime;
	public int rtime2;
	public int alpha;
	private float rotateAngle;
	public int num;
	/**
	 * This is a separate paint from getPaint(). Its alpha is set at the start of every draw and
	 * zeroed at the end.
	 */
	Paint paint = new Paint();
	Play play;

	public MidFreeEffect(float centerX, float centerY, int gift) {
		super(centerX, centerY);
		this.gift = gift;
		setScale(1f);
		setScale2(1f);
		next_time = 3;
		rtime = 0;
		rtime2 = 0;
		is_remove = false;
		is_move2 = false;
		is_own = false;
		alpha = 255;
		MidFree.is_bag2 = true;
	}

	@Override
	public void run() {
		super.run();

		alpha -= 10;
		// The clamp keeps 255 - alpha in draw from exceeding 255.
		if(alpha <= 0){
			alpha = 0;
		}
	}

	@Override
	public void draw(Canvas g, float offsetX, float offsetY) {
		// Right after construction alpha is 255, so the paint alpha is 0; after three runs alpha
		// is 225 and the paint alpha is 30.
		paint.setAlpha(255 - alpha);
		// The cover spans the whole screen from (0, 0) and uses the fading paint, so it fades in
		// with the items.
		PolygonTool.drawTranslucentCover(g, paint, 0, 0, AlgorithmTool.getScreenWidth(), AlgorithmTool.getScreenHeight(), 200);
		
		// Codes up to 5, including any negative code, take this branch, and every other code takes
		// the else branch. Only the drawImage_paint calls use the fading paint; the drawImage
		// calls are placed from the screen size and do not use it.
		if(gift <= 5){
			ImageTool.drawImage_paint(g, 255, offsetX+240,  offsetY+427-50, (byte) 3, paint);
			ImageTool.drawImage(g, 256, AlgorithmTool.getScreenWidth()/2,  AlgorithmTool.getScreenHeight()/2+163+50-100,
					(byte) 3);
		}else {
			ImageTool.drawImage(g, 408, AlgorithmTool.getScreenWidth()/2,  AlgorithmTool.getScreenHeight()/2-100,
					(byte) 3);
			ImageTool.drawImage(g, 234, AlgorithmTool.getScreenWidth()/2,  AlgorithmTool.getScreenHeight()/2-163-10-90,
					(byte) 3);
			ImageTool.drawImage(g, 256, AlgorithmTool.getScreenWidth()/2,  AlgorithmTool.getScreenHeight()/2+163+50-100,
					(byte) 3);
		}
		// Codes outside 0 to 5 match no case and draw no item here. Each item goes at
		// (offsetX+200, offsetY+402), 40 left of and 25 below the first-branch backdrop at
		// (offsetX+240, offsetY+377).
		switch (gift) {
			case 0:
				ImageTool.drawImage_paint(g, 177, offsetX+240-40,  offsetY+427-50+25, (byte) 3, paint);
				break;
			case 1:
				ImageTool.drawImage_paint(g, 178, offsetX+240-40,  offsetY+427-50+25, (byte) 3, paint);
				break;
			case 2:
				ImageTool.drawImage_paint(g, 257, offsetX+240-40,  offsetY+427-50+25, (byte) 3, paint);
				break;
			case 3:
				ImageTool.drawImage_paint(g, 179, offsetX+240-40,  offsetY+427-50+25, (byte) 3, paint);
				break;
			case 4:
				ImageTool.drawImage_paint(g, 187, offsetX+240-40,  offsetY+427-50+25, (byte) 3, paint);
				break;
			case 5:
				ImageTool.drawImage_paint(g, 192, offsetX+240-40,  offsetY+427-50+25, (byte) 3, paint);
				break;
		}

		setMatrix3(offsetX + x, offsetY + y);
		// The tag sits at (x+offsetX+50, y+offsetY-7), since 15+35 = 50 and 43-20-50+20 = -7. Only
		// code 2 uses image 228, and codes 0, 1, 3, 4 and 5 use 222.
		switch (gift) {
			case 0:
				ImageTool.drawImage_paint(g, 222, 15 + offsetX +x + 35,  offsetY + y + 43 - 20 - 50 + 20, (byte) 3, paint);
				break;
			case 1:
				ImageTool.drawImage_paint(g, 222, 15 + offsetX +x + 35,  offsetY + y + 43 - 20 - 50 + 20, (byte) 3, paint);
				break;
			case 2:
				ImageTool.drawImage_paint(g, 228, 15 + offsetX +x + 35,  offsetY + y + 43 - 20 - 50 + 20, (byte) 3, paint);
				break;
			case 3:
				ImageTool.drawImage_paint(g, 222, 15 + offsetX +x + 35,  offsetY + y + 43 - 20 - 50 + 20, (byte) 3, paint);
				break;
			case 4:
				ImageTool.drawImage_paint(g, 222, 15 + offsetX +x + 35,  offsetY + y + 43 - 20 - 50 + 20, (byte) 3, paint);
				break;
			case 5:
				ImageTool.drawImage_paint(g, 222, 15 + offsetX +x + 35,  offsetY + y + 43 - 20 - 50 + 20, (byte) 3, paint);
				break;
		}

		// Codes 6, 7 and 8 share one grid. Columns sit at x-115 and x+65, and rows step 87 down
		// from y-185, which gives two full rows and one left cell at y-11.
		switch (gift){
			case 6:
			case 7:
			case 8:

				setMatrix5(x + offsetX - 115, y + offsetY - 185);
				ImageTool.drawImage_paintAndMatrix(g, 257, paint, getMatrix());

				setMatrix5(x + offsetX + 65, y + offsetY - 185);
				ImageTool.drawImage_paintAndMatrix(g, 177, paint, getMatrix());

				setMatrix5(x + offsetX - 115, y + offsetY - 185+87);
				ImageTool.drawImage_paintAndMatrix(g, 179, paint, getMatrix());

				setMatrix5(x + offsetX + 65, y + offsetY - 185+87);
				ImageTool.drawImage_paintAndMatrix(g, 187, paint, getMatrix());

				setMatrix5(x + offsetX - 115, y + offsetY - 185+174);
				ImageTool.drawImage_paintAndMatrix(g, 192, paint, getMatrix());
		}

		// Each count sits 55 right of and 20 below its grid cell's pivot: -85+45-20 = -60 against
		// -115, and rows at y-165, y-78 and y+9. Code 6 shows 20 and then 3s, code 7 shows 50 and
		// then 6s, and code 8 shows no counts.
		switch (gift){
			case 6:
				ImageTool.drawNumber2(g, paint, 126, 20, x + offsetX - 85 + 45 - 20, y + offsetY - 50 - 115, 23, 32, 0);
				ImageTool.drawNumber2(g, paint, 126, 3, x + offsetX - 85 + 45 - 20+170+5, y + offsetY - 50 - 115, 23, 32, 0);
				ImageTool.drawNumber2(g, paint, 126, 3, x + offsetX - 85 + 45-20, y + offsetY - 50 - 115+87, 23, 32, 0);
				ImageTool.drawNumber2(g, paint, 126, 3, x + offsetX - 85 + 45 - 20+170+5, y + offsetY - 50 - 115+87, 23, 32, 0);


				ImageTool.drawNumber2(g, paint, 126, 3, x + offsetX - 85 + 45-20, y + offsetY - 50 - 115+174, 23, 32, 0);

				break;
			case 7:
				ImageTool.drawNumber2(g, paint, 126, 50, x + offsetX - 85 + 45-20, y + offsetY - 50 - 115, 23, 32, 0);
				ImageTool.drawNumber2(g, paint, 126, 6, x + offsetX - 85 + 45 - 20+170+5, y + offsetY - 50 - 115, 23, 32, 0);
				ImageTool.drawNumber2(g, paint, 126, 6, x + offsetX - 85 + 45-20, y + offsetY - 50 - 115+87, 23, 32, 0);
				ImageTool.drawNumber2(g, paint, 126, 6, x + offsetX - 85 + 45 - 20+170+5, y + offsetY - 50 - 115+87, 23, 32, 0);


				ImageTool.drawNumber2(g, paint, 126, 6, x + offsetX - 85 + 45-20, y + offsetY - 50 - 115+174, 23, 32, 0);

				break;
		}
		// The paint is left at alpha 0 between frames, and the next draw sets it again before
		// drawing anything.
		paint.setAlpha(0);
	}

	/**
	 * Puts the image's top-left at (x-23, y+19). It then scales, using getScale on x and getScale2
	 * on y, and rotates about (x+7, y+21), with every value divided by the per-axis
	 * isAnotherScaleMode factor.
	 */
	public void setMatrix3(float x, float y) {
		getMatrix().setTranslate((x - 38 + 15) / GlobalConstant.isAnotherScaleMode(0),
						(y - 24 + 43) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), getScale2(), (x+7) / GlobalConstant.isAnotherScaleMode(0),
						(y + 21) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle,
				(x+7) / GlobalConstant.isAnotherScaleMode(0),
				(y + 21) / GlobalConstant.isAnotherScaleMode(1));
	}

	/**
	 * Follows the same pattern with the top-left at (x-70, y-67) and the pivot at (x, y).
	 */
	public void setMatrix4(float x, float y) {
		getMatrix().setTranslate((x - 70) / GlobalConstant.isAnotherScaleMode(0),
				(y - 67) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), getScale2(), (x) / GlobalConstant.isAnotherScaleMode(0),
				(y) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle,
				(x) / GlobalConstant.isAnotherScaleMode(0),
				(y) / GlobalConstant.isAnotherScaleMode(1));
	}

	/**
	 * The grid uses this one. It puts the top-left at (x-47, y-47), so the given point is also the
	 * pivot for scale and rotation.
	 */
	public void setMatrix5(float x, float y) {
		getMatrix().setTranslate((x - 47) / GlobalConstant.isAnotherScaleMode(0),
				(y - 47) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), getScale2(), (x) / GlobalConstant.isAnotherScaleMode(0),
				(y) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle,
				(x) / GlobalConstant.isAnotherScaleMode(0),
				(y) / GlobalConstant.isAnotherScaleMode(1));
	}

	/**
	 * Follows the same pattern with the top-left at (x-38, y-24) and the pivot at (x, y).
	 */
	public void setMatrix6(float x, float y) {
		getMatrix().setTranslate((x - 38) / GlobalConstant.isAnotherScaleMode(0),
				(y - 24) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postScale(getScale(), getScale2(), (x) / GlobalConstant.isAnotherScaleMode(0),
				(y) / GlobalConstant.isAnotherScaleMode(1));
		getMatrix().postRotate(rotateAngle,
				(x) / GlobalConstant.isAnotherScaleMode(0),
				(y) / GlobalConstant.isAnotherScaleMode(1));
	}

	/**
	 * This override is empty, so a call to setMatrix leaves the matrix as the last numbered
	 * variant set it.
	 */
	@Override
	public void setMatrix(float x, float y) {

	}
}
