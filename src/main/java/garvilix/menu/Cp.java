/*
 * Shows one centred image and, once its run time passes 4000, switches the game to ST_OPEN_LOAD.
 * It ignores key input.
 */
package garvilix.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import belsavia.base.BaseMenu;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.GameCanvas;
import garvilix.list.StateList;

public class Cp extends BaseMenu { 

	Paint paint = new Paint();
	public Cp()
	{
		
	}
	protected void run() {
		super.run();
		
		// Uses a strict greater-than, so a run time of exactly 4000 still shows this screen.
		if(getRunTime() > 4000 )
		{
			GameCanvas.setState(StateList.ST_OPEN_LOAD);
		}
	}

	public void draw(Canvas canvas, float offx, float offy) {
		// anchor 3: horizontal and vertical center
		ImageTool.drawImage_paint(canvas, 479, x + offx + GlobalConstant.getScreenWidth() / 2, y + offy + GlobalConstant.getScreenHeight() / 2, (byte) 3, paint);

	}

	protected boolean keyDown(int keyCode) {
		return false;	
	}
}
