/*
 * Fills rectangles on a Canvas. The anchored variants shift x and y by the anchor bits, set the
 * paint to an ARGB colour, draw, and then put the paint's old colour back.
 */
package belsavia.tools;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 几何图形绘制类：纯色矩形与半透明遮罩。锚点规则与ImageTool.drawImage相同。
 */
public class PolygonTool extends GlobalConstant {
	/** 遮罩颜色 */
	private static final int COVER_COLOR = 0x000000;

	public static void initPolygonTool() {
	}

	/**
	 * 用画笔当前的颜色和透明度画实心矩形，x,y为左上角。
	 */
	public static void drawFillRect(Canvas g, Paint paint, float x, float y, float w, float h) {
		g.drawRect(x, y, x + w, y + h, paint);
	}

	/**
	 * 用不透明的color(0xRRGGBB)画实心矩形，anchor同ImageTool的align；画笔原来的颜色随后恢复。
	 */
	public static void drawFillRect(Canvas g, Paint paint, int color, float x, float y, float w, float h, int anchor) {
		// The OR sets all alpha bits to ff, so any alpha passed inside color is overridden.
		fillRect(g, paint, 0xff000000 | color, x, y, w, h, anchor);
	}

	/**
	 * 全屏遮罩：黑色，透明度alpha(0..255)。
	 */
	public static void drawTranslucentCover(Canvas g, Paint paint, float x, float y, float w, float h, int alpha) {
		// alpha fills the top byte over black. For example, 200 gives 0xC8000000.
		fillRect(g, paint, (alpha << 24) | COVER_COLOR, x, y, w, h, ANCHOR_TOP);
	}

	private static void fillRect(Canvas g, Paint paint, int argb, float x, float y, float w, float h, int anchor) {
		int oldColor = paint.getColor();
		// RIGHT is tested before HCENTER and BOTTOM before VCENTER. For example, a centred rect at
		// x 50 with w 20 starts at 40.
		if ((anchor & RIGHT) == RIGHT)
			x -= w;
		else if ((anchor & HCENTER) == HCENTER)
			x -= w / 2;
		if ((anchor & BOTTOM) == BOTTOM)
			y -= h;
		else if ((anchor & VCENTER) == VCENTER)
			y -= h / 2;
		paint.setColor(argb);
		drawFillRect(g, paint, x, y, w, h);
		paint.setColor(oldColor);
	}
}
