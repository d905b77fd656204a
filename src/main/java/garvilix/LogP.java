/*
 * Logo screen menu. It draws its logo image at the screen centre each frame and, once getRunTime
 * passes 2000, switches the game to ST_OPEN_LOAD. Subclasses pass a different image through the
 * protected constructor.
 */
package garvilix;

import android.graphics.Canvas;
import android.graphics.Paint;

import belsavia.base.BaseMenu;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;

import garvilix.list.ImageList;
import garvilix.list.StateList;

/**
 * Logo screen (ST_LOGP = 13): shows its logo centred like Cp, then hands over to the loading
 * screen.
 */
public class LogP extends BaseMenu {
	private final int logo;
	Paint paint = new Paint();

	public LogP() {
		this(ImageList.IMG_OPEN);
	}

	protected LogP(int logo) {
		this.logo = logo;
	}

	protected void run() {
		super.run();
		if (getRunTime() > 2000) {
			GameCanvas.setState(StateList.ST_OPEN_LOAD);
		}
	}

	public void draw(Canvas canvas, float offx, float offy) {
		ImageTool.drawImage_paint(canvas, logo, x + offx + GlobalConstant.getScreenWidth() / 2,
				y + offy + GlobalConstant.getScreenHeight() / 2, (byte) 3, paint);
	}

	protected boolean keyDown(int keyCode) {
		// Returning false leaves every key unhandled by this screen.
		return false;
	}
}
