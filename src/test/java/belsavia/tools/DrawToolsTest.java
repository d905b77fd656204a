/*
 * Pixel tests of PolygonTool, ImageTool and TextTool on a 100x100 ARGB bitmap under native
 * graphics. Each test launches the activity first so GlobalConstant's sizes are set, then reads
 * pixels back to check placement, colour and alpha.
 */
package belsavia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import belsavia.base.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawToolsTest {
    private final Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(bitmap);
    private final Paint paint = new Paint();

    @Test
    public void fillRectPlacesTheRectByItsAnchorAndKeepsThePaint() {
        Host.launch();
        paint.setColor(Color.BLUE);
        // A centred 20x10 rect at (50,50) covers x 40..59 and y 45..54, so (41,46) and (58,54) are
        // red and (61,50) stays clear.
        PolygonTool.drawFillRect(canvas, paint, 0xff0000, 50, 50, 20, 10, GlobalConstant.ANCHOR_HV);
        assertEquals(Color.RED, bitmap.getPixel(41, 46));
        assertEquals(Color.RED, bitmap.getPixel(58, 54));
        assertEquals(0, bitmap.getPixel(61, 50));
        // Right-bottom anchoring at (100,100) fills 90..99 on both axes. The paint's blue must be
        // restored afterwards.
        PolygonTool.drawFillRect(canvas, paint, 0x00ff00, 100, 100, 10, 10, GlobalConstant.ANCHOR_RB);
        assertEquals(Color.GREEN, bitmap.getPixel(95, 95));
        assertEquals(Color.BLUE, paint.getColor());
    }

    /** A rotated six-entry part drawn again lands where it landed the first time. */
    @Test
    public void coolEditPartDrawnTwiceLandsInTheSamePlace() {
        Host.launch();
        short[][] parts = { { 0, 0, 0, 20, 20, 2 } };
        short[] slices = { 0, 0, 0 };
        ImageTool.drawCoolEditImage(canvas, new int[] { 206 }, parts, slices, 50, 50);
        // The first result is copied because the bitmap is erased and redrawn for the comparison.
        Bitmap first = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.eraseColor(0);
        ImageTool.drawCoolEditImage(canvas, new int[] { 206 }, parts, slices, 50, 50);
        // Ensures the first draw is not blank, since two blank bitmaps would also pass sameAs.
        assertTrue(first.getPixel(40, 40) != 0);
        assertTrue(bitmap.sameAs(first));
    }

    @Test
    public void coverDimsWithItsAlpha() {
        Host.launch();
        canvas.drawColor(Color.WHITE);
        // Alpha 200 over white leaves about 255*(1-200/255)=55 in each channel, hence the 40..70
        // window.
        PolygonTool.drawTranslucentCover(canvas, paint, 0, 0, 100, 100, 200);
        int dimmed = Color.red(bitmap.getPixel(50, 50));
        assertTrue("dimmed " + dimmed, dimmed > 40 && dimmed < 70);
    }

    @Test
    public void stringAnchoredBottomCentreEndsAboveYAroundX() {
        Host.launch();
        // Bottom-centre anchoring at (50,60) should put the glyphs just above y 60, centred on x
        // 50 within 2 pixels.
        TextTool.drawString(canvas, "88", 0xffffff, 50, 60, GlobalConstant.ANCHOR_BH);
        int top = 100, bottom = -1, left = 100, right = -1;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // Pixels with alpha above 128 count as ink, and the loops build their bounding
                // box.
                if (Color.alpha(bitmap.getPixel(x, y)) > 128) {
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        assertTrue("bottom " + bottom, bottom < 60 && bottom > 50);
        assertTrue("top " + top, top > 30);
        assertTrue("left " + left + " right " + right, Math.abs((left + right) / 2 - 50) <= 2);
    }
}
