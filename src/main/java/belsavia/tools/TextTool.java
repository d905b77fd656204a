/*
 * Draws one line of text with a single shared anti-aliased Paint. Its size is set once in
 * initTextTool, which must run before drawString.
 */
package belsavia.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 文字输出类：以GlobalConstant的字体大小画单行文字。锚点规则与ImageTool.drawImage相同。
 */
public class TextTool extends GlobalConstant {
	private static Paint textPaint;

	public static void initTextTool(Context context) {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(getFontSize());
	}

	/**
	 * @param color 0xRRGGBB，不透明
	 * @param anchor 如ANCHOR_BH(33)：x为水平中点，y为文字底边
	 */
	public static void drawString(Canvas g, String str, int color, float x, float y, int anchor) {
		// Colour is set on every call because the Paint is shared across calls; the OR makes the
		// text opaque.
		textPaint.setColor(0xff000000 | color);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float w = textPaint.measureText(str);
		// For example, "88" measuring 20 px and centred at x 50 starts at 40.
		if ((anchor & RIGHT) == RIGHT)
			x -= w;
		else if ((anchor & HCENTER) == HCENTER)
			x -= w / 2;
		// y is turned into the baseline: ascent is negative, descent positive.
		if ((anchor & BOTTOM) == BOTTOM)
			y -= fm.descent;
		else if ((anchor & VCENTER) == VCENTER)
			y -= (fm.ascent + fm.descent) / 2;
		else
			y -= fm.ascent;
		g.drawText(str, x, y, textPaint);
	}
}
