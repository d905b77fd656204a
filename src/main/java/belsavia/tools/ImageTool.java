/*
 * Loads numbered images from the app's assets on demand into one shared static Bitmap array
 * indexed like ImageList.FILES_NAME, and draws them, or cropped slices of them, onto a Canvas with
 * optional alignment, Paint or Matrix. Every draw path goes through createImage(num), which
 * decodes an empty slot and refreshes its timestamp. Crops drawn through a Matrix are cached as
 * TempBitmap entries. run() calls recycleBitmaps at most once per interval to free full images and
 * crops whose timestamps have grown too old, and releaseMemory frees a random share of both after
 * an OutOfMemoryError. initImageTool must run before anything else, since it creates the arrays,
 * the AssetManager reference and the shared Paint and Matrix.
 */
package belsavia.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import garvilix.list.ImageList;

/**
 * The unqualified screen sizes, image rate, scale factors and anchor flags (RIGHT, HCENTER,
 * BOTTOM, VCENTER, ANCHOR_TOP, ANCHOR_HV) used below come from GlobalConstant.
 */
public class ImageTool extends GlobalConstant
{

    /**
     * Milliseconds a full image or crop may go without its timestamp being refreshed before
     * recycleBitmaps() frees it.
     */
    private static final int   CLEAN_UP_INTERVAL             = 2000;
    /**
     * Minimum milliseconds between cleanup passes in run(). 1.5 times this value (1500 ms) is also
     * the age after which a use refreshes a timestamp.
     */
    private static final int   RECYCLE_INTERVAL              = 1000;
    // 内存不足时随机释放的比例
    private static float       tempBitmapReleasedAmount      = 0.5f;
    /**
     * Share of loaded full images that releaseMemory() frees. Each one is freed when
     * AlgorithmTool.getRandomInt(100) comes out below this value times 100, so 0.5 compares
     * against 50.
     */
    private static float       bitmapReleasedAmount      = 0.5f;
    /**
     * Null until initImageTool runs. createImage(num) checks for null, but the bounds and .dat
     * readers use it directly.
     */
    private static AssetManager        assetManager;
    /**
     * Runs parallel to bitmap. It holds the time in ms of each slot's last load or refresh, which
     * recycleBitmaps compares against its timeout.
     */
    private static long[]      bitmapCreateTime;
    /**
     * Time of the last cleanup pass. It starts at 0, so the first run() call always passes its
     * interval test.
     */
    private static long        lastRecycleTime;
    /**
     * Default Paint for every draw that takes no caller paint. getTempPaint hands out this same
     * instance, so a caller's change to it affects all those draws.
     */
    private static Paint       tempPaint;
    /**
     * Scratch matrix shared by both drawCoolEditImage methods. Each slice resets or sets it first,
     * so callers must not keep it between calls.
     */
    private static Matrix      tempMatrix;
    /**
     * One slot per asset name; null means not loaded. The num argument of every method is an index
     * into this array.
     */
    private static Bitmap[] bitmap;
    /**
     * When non-null, its length is the number of leading bytes skipped from each .dat file in
     * createImage(String).
     */
    private static byte[]             imgHead;
    /**
     * 16 bytes written over the start of the decode buffer in createImage(String).
     */
    private final static byte[]       HEAD                   =
                                                         { -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82 };
    /**
     * 12 bytes written over the end of the same buffer.
     */
    private final static byte[]       TAIL                = { 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };
    /**
     * Cache of cropped bitmaps made by the crop path of createImage. It is searched newest first
     * and shrunk by recycleBitmaps, releaseMemory and removeTempBitmap.
     */
    private static Vector<TempBitmap> tempBitmaps            = new Vector<TempBitmap>();

    /**
     * Sizes both arrays to the asset list. Calling it again replaces them, so every slot then
     * reads as not loaded.
     */
    public static void initImageTool(Context context)
    {
        assetManager = context.getResources().getAssets();
        bitmap = new Bitmap[ImageList.FILES_NAME.length];
        bitmapCreateTime = new long[ImageList.FILES_NAME.length];
        tempPaint = new Paint();
        tempMatrix = new Matrix();
        for (short i = 0; i < bitmapCreateTime.length; i++)
        {
            bitmapCreateTime[i] = 0;
        }
    }
    
    /**
     * Returns the shared instance itself, not a copy.
     */
    public static Paint getTempPaint()
    {
        return tempPaint;
    }
    
    /**
     * Creates a screen-sized bitmap shrunk by the image rate, using integer division. For example,
     * 1280x720 with rate 2 gives 640x360 in ARGB_8888.
     */
    public static Bitmap createBitmap()
    {
        return Bitmap.createBitmap(getScreenWidth() / getImageRate(), getScreenHeight() / getImageRate(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns true when bitmap[num] holds an image, decoding it first if the slot is empty. Every
     * draw method calls this before touching the slot.
     */
    public static boolean createImage(int num)
    {
        // A hit refreshes the timestamp only when it is more than 1500 ms old. Because that is
        // under CLEAN_UP_INTERVAL (2000 ms), an image that is still being drawn never reaches the
        // cleanup timeout.
        if (bitmap[num] != null)
        {
            if (System.currentTimeMillis() > bitmapCreateTime[num] + 1.5d*RECYCLE_INTERVAL)
            {
                bitmapCreateTime[num] = System.currentTimeMillis();
            }
            return true;
        }
        if (assetManager == null)
        {
            LogTool.logE("assetManager为空，createImage failed");
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a reduced size. With rate 2, an 800x600 asset yields a 400x300 bitmap.
        options.inSampleSize = getImageRate();
        // 如果此值为true，返回的bitmap为null
        options.inJustDecodeBounds = false;
        // try-with-resources closes the asset stream on every path. OutOfMemoryError is an Error,
        // not an Exception, so it needs its own catch.
        try (InputStream is = assetManager.open(ImageList.FILES_NAME[num]))
        {
            bitmap[num] = BitmapFactory.decodeStream(is, null, options);
        }
        catch (OutOfMemoryError e)
        {
            LogTool.logE("createImage failed!!!");
            e.printStackTrace();
            // Frees a random share of the cache, then tries to load again if anything was freed.
            // This call still returns false, so the caller skips this frame even if the retry
            // filled the slot.
            if (releaseMemory())
                createImage(num);
            return false;
        }
        catch (Exception e)
        {
            LogTool.logE("createImage failed!!!");
            e.printStackTrace();
            return false;
        }
        // Starts the cleanup clock only after a decode that did not throw.
        bitmapCreateTime[num] = System.currentTimeMillis();
        return true;
    }

    /**
     * Clamps the crop rectangle to the image, makes sure the full image is loaded, then returns a
     * cached crop matching all five values or creates and caches a new one. Clamp example: srcx -5
     * with srcw 30 becomes srcx 0 with srcw 25; on a 100-wide image, srcx 90 with srcw 20 becomes
     * srcw 10.
     */
    private static Bitmap createImage(int num, int srcx, int srcy, int srcw, int srch)
    {
        // 纠正参数
        if (srcx < 0)
        {
            srcw += srcx;
            srcx = 0;
        }
        if (srcy < 0)
        {
            srch += srcy;
            srcy = 0;
        }
        // If the slot is still empty, getImageWidth and getImageHeight read the size from the
        // asset's bounds instead of the loaded bitmap.
        if (srcx + srcw > getImageWidth(num))
        {
            srcw = getImageWidth(num) - srcx;
        }
        if (srcy + srch > getImageHeight(num))
        {
            srch = getImageHeight(num) - srcy;
        }

        if (!createImage(num))
        {
            LogTool.logE("drawImage failed!!!");
            return null;
        }
        // Walks from the newest entry and returns the first exact match. A match also refreshes
        // that entry's timestamp.
        if (!tempBitmaps.isEmpty())
        {
            for (int i = tempBitmaps.size() - 1; i >= 0; i--)
            {
                Bitmap temp = tempBitmaps.elementAt(i).getTempBitmap(num, srcx, srcy, srcw, srch);
                if (temp != null)
                    return temp;
            }
        }
        try
        {
            // The new crop is added to the cache, so later frames with the same rectangle reuse it
            // until cleanup frees it.
            Bitmap temp = Bitmap.createBitmap(bitmap[num], srcx, srcy, srcw, srch);
            tempBitmaps.addElement(new TempBitmap(num, srcx, srcy, srcw, srch, temp));
            return temp;
        }
        catch (OutOfMemoryError e)
        {
            LogTool.logE("createImage failed!!!");
            e.printStackTrace();
            // Retries after each release that freed something. Every round frees more of the cache
            // before trying the crop again; once a round frees nothing the crop fails with null.
            return releaseMemory() ? createImage(num, srcx, srcy, srcw, srch) : null;
        }
    }

    /**
     * 加密的png图片以byte[]读出后转换为Bitmap对象
     */
    
    public static final Bitmap createImage(String name)
    {
        Bitmap backgroundImage = null;
        // Opens name + ".dat". An IOException is printed and the method returns null, as it also
        // does when decodeByteArray cannot decode the buffer.
        try (InputStream im = assetManager.open(name + ".dat"))
        {
            byte b[] = null;
            if (imgHead != null)
            {
                // The buffer holds the file body plus 28 spare bytes: 16 in front for HEAD and 12
                // at the end for TAIL. With no imgHead, a 1000-byte file gives a 1028-byte array,
                // and the body fills indexes 16 to 1015. With an 8-byte imgHead the array is 1020
                // bytes and those 8 bytes are skipped.
                b = new byte[im.available() + 28 - imgHead.length];
                im.skip(imgHead.length);
            }
            else
            {
                b = new byte[im.available() + 28];
            }
            // Reads the file body into the buffer starting at index 16, between the slots kept for
            // HEAD and TAIL.
            im.read(b, 16, b.length - 28);
            im.close();
            // HEAD overwrites the first 16 bytes and TAIL the last 12, framing the body before
            // decoding.
            System.arraycopy(HEAD, 0, b, 0, HEAD.length);
            System.arraycopy(TAIL, 0, b, b.length - TAIL.length, TAIL.length);
            backgroundImage = BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return backgroundImage;
    }

    /**
     * Walks the crop cache back to front so that removeElementAt never shifts an entry that has
     * not been visited yet. Each crop is freed with chance tempBitmapReleasedAmount, then each
     * loaded full image with chance bitmapReleasedAmount. It returns true if anything was freed,
     * and the OutOfMemoryError handlers retry only then.
     */
    private static boolean releaseMemory()
    {
        boolean released = false;
        if (!tempBitmaps.isEmpty())
        {
            for (int i = tempBitmaps.size() - 1; i >= 0; i--)
            {
                if (AlgorithmTool.getRandomInt(100) < tempBitmapReleasedAmount * 100)
                {
                    tempBitmaps.elementAt(i).recycle();
                    tempBitmaps.removeElementAt(i);
                    released = true;
                }
            }
        }
        for (int i = 0; i < bitmap.length; i++)
        {
            if (bitmap[i] != null)
            {
                if (!bitmap[i].isRecycled())
                {
                    if (AlgorithmTool.getRandomInt(100) < bitmapReleasedAmount * 100)
                    {
                        // Nulling the slot makes the next createImage(num) decode the asset again
                        // and set a fresh timestamp.
                        bitmap[i].recycle();
                        bitmap[i] = null;
                        released = true;
                    }
                }
            }
        }
        return released;
    }

    /**
     * A loaded slot returns its bitmap width. Otherwise only the bounds are decoded; if that read
     * fails, getImageOptions returns null and this line throws NullPointerException.
     */
    public static int getImageWidth(int num)
    {
        if (bitmap[num] == null)
            return getImageOptions(num).outWidth;
        return bitmap[num].getWidth();
    }

    public static int getImageHeight(int num)
    {
        if (bitmap[num] == null)
            return getImageOptions(num).outHeight;
        return bitmap[num].getHeight();
    }
    
    /**
     * With inJustDecodeBounds set, decodeStream allocates no pixels but fills outWidth and
     * outHeight. No inSampleSize is set, so these are the asset's stored dimensions.
     */
    private static BitmapFactory.Options getImageOptions(int num)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream is = assetManager.open(ImageList.FILES_NAME[num]))
        {
            BitmapFactory.decodeStream(is, null, options);
            return options;
        }
        catch (Exception e)
        {

            LogTool.logE("createImage failed!!!");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws the whole image with its top-left at 0,0 using the shared paint.
     */
    public static void drawImage(Canvas g, int num)
    {
        drawImage(g, num, 0.0f, 0.0f);
    }
    
    /**
     * Skips the on-screen test and alignment, loading the image if needed.
     */
    public static void drawImage(Canvas g, int num, float x, float y)
    {
        if (!createImage(num))
        {
            LogTool.logE("drawImage failed!!!");
            return;
        }
        g.drawBitmap(bitmap[num], x, y, tempPaint);
    }

    /**
     * @param g
     * @param num
     * @param x
     * @param y
     * @param align
     *            00 代表 x,y为左上角坐标 01 代表 有水平的x坐标为中点坐标 10 代表 有垂直的y坐标为中点坐标 11 代表 x,y为中点坐标 1000代表右上角
     */
    public static void drawImage(Canvas g, int num, float x, float y, byte align)
    {
        if (!createImage(num))
        {
            LogTool.logE("drawImage failed!!!");
            return;
        }
        // 判断图片是否与屏幕区域相交
        if (!AlgorithmTool.isHit_rectangleToRectangle(x, y, (int) (getImageWidth(num) * getCrossScale()), (int) (getImageHeight(num) * getVerticalScale()), align, 0.0f, 0.0f, GlobalConstant.getActWidth(), GlobalConstant.getActHeight(), ANCHOR_TOP))
        {
            LogTool.logD("图片不在屏幕中不绘制");
            return;
        }
        // RIGHT is tested first, so HCENTER applies only when RIGHT's bits are not all set. For a
        // width of 100 and x of 300, RIGHT draws at 200 and HCENTER at 250; with odd sizes, >> 1
        // rounds down, so 101 shifts by 50.
        if ((align & RIGHT) == RIGHT)
            x -= getImageWidth(num);
        else if ((align & HCENTER) == HCENTER)
            x -= (getImageWidth(num) >> 1);
        if ((align & BOTTOM) == BOTTOM)
            y -= getImageHeight(num);
        else if ((align & VCENTER) == VCENTER)
            y -= (getImageHeight(num) >> 1);
        g.drawBitmap(bitmap[num], x, y, tempPaint);
    }

    /**
     * 画裁剪后的图片
     * @param g 画布
     * @param num 原始图片号
     * @param srcx 切片的x坐标
     * @param srcy 切片的y坐标
     * @param srcw 切片的宽
     * @param srch 切片的高
     * @param x 画图的x坐标
     * @param y 画图的y坐标
     */
    public static void drawCutImage(Canvas g, int num, int srcx, int srcy, int srcw, int srch, float x, float y)
    {
        // 纠正参数
        if (srcx < 0)
        {
            // Keeps the right edge where it was: srcx -10 with srcw 50 becomes srcx 0 with srcw
            // 40.
            srcw += srcx;
            srcx = 0;
        }
        if (srcy < 0)
        {
            srch += srcy;
            srcy = 0;
        }
        if (srcx + srcw > getImageWidth(num))
        {
            srcw = getImageWidth(num) - srcx;
        }
        if (srcy + srch > getImageHeight(num))
        {
            srch = getImageHeight(num) - srcy;
        }

        // The on-screen test runs before createImage here, so an off-screen slice does not load
        // its image.
        if (!AlgorithmTool.isHit_rectangleToRectangle(x, y, (int)(srcw * getCrossScale()), (int)(srch * getVerticalScale()), ANCHOR_TOP, 0.0f, 0.0f, GlobalConstant.getActWidth(), GlobalConstant.getActHeight(), ANCHOR_TOP))
        {
            LogTool.logD("切片不在屏幕中不绘制");
            return;
        }
        if (!createImage(num))
        {
            LogTool.logE("drawImage failed!!!");
            return;
        }
        // Draws the whole bitmap shifted so that the slice's top-left lands at x,y, while the clip
        // hides everything else. With srcx 40, srcy 10 and x,y 100,50, the bitmap goes to 60,40.
        // restore() removes the clip so later draws are not cut.
        g.save();
        g.clipRect(x, y, x + srcw, y + srch);
        g.drawBitmap(bitmap[num], x - srcx, y - srcy, tempPaint);
        g.restore();
    }

    /**
     * 画裁剪后的图片
     * @param g 画布
     * @param num 原始图片号
     * @param srcx 切片的x坐标
     * @param srcy 切片的y坐标
     * @param srcw 切片的宽
     * @param srch 切片的高
     * @param x 画图的x坐标
     * @param y 画图的y坐标
     * @param align 对齐方式
     */
    public static void drawCutImage(Canvas g, int num, int srcx, int srcy, int srcw, int srch, float x, float y, byte align)
    {
        // 纠正参数
        if (srcx < 0)
        {
            srcw += srcx;
            srcx = 0;
        }
        if (srcy < 0)
        {
            srch += srcy;
            srcy = 0;
        }
        if (srcx + srcw > getImageWidth(num))
        {
            srcw = getImageWidth(num) - srcx;
        }
        if (srcy + srch > getImageHeight(num))
        {
            srch = getImageHeight(num) - srcy;
        }

        // Unlike the unaligned version, this passes align so the tested rectangle is anchored like
        // the drawn slice.
        if (!AlgorithmTool.isHit_rectangleToRectangle(x, y, (int) (srcw * getCrossScale()), (int) (srch * getVerticalScale()), align, 0.0f, 0.0f, GlobalConstant.getActWidth(), GlobalConstant.getActHeight(), ANCHOR_TOP))
        {

            LogTool.logD("切片不在屏幕中不绘制");
            return;
        }
        if (!createImage(num))
        {
            LogTool.logE("drawImage failed!!!");
            return;
        }
        // Alignment shifts by the clamped slice size, not the full image size.
        if ((align & RIGHT) == RIGHT)
            x -= srcw;
        else if ((align & HCENTER) == HCENTER)
            x -= (srcw >> 1);
        if ((align & BOTTOM) == BOTTOM)
            y -= srch;
        else if ((align & VCENTER) == VCENTER)
            y -= (srch >> 1);
        g.save();
        g.clipRect(x, y, x+srcw, y+srch);
        g.drawBitmap(bitmap[num],x - srcx, y-srcy, tempPaint);
        g.restore();
    }

    /**
     * Same flow as the aligned drawImage, but the caller's Paint is used instead of the shared
     * one.
     */
    public static void drawImage_paint(Canvas g, int num, float x, float y, byte align, Paint paint)
    {
        if (!createImage(num))
        {
            LogTool.logE("drawImage failed!!!");
            return;
        }
        if (!AlgorithmTool.isHit_rectangleToRectangle(x, y, (int) (getImageWidth(num) * getCrossScale()), (int) (getImageHeight(num) * getVerticalScale()), align, 0.0f, 0.0f, GlobalConstant.getActWidth(), GlobalConstant.getActHeight(), ANCHOR_TOP))
        {
            LogTool.logD("图片不在屏幕中不绘制");
            return;
        }
        if ((align & RIGHT) == RIGHT)
            x -= getImageWidth(num) ;
        else if ((align & HCENTER) == HCENTER)
            x -= (getImageWidth(num) >> 1);
        if ((align & BOTTOM) == BOTTOM)
            y -= getImageHeight(num);
        else if ((align & VCENTER) == VCENTER)
            y -= (getImageHeight(num) >> 1);
        g.drawBitmap(bitmap[num], x, y, paint);
    }

    /**
     * Uses the shared paint.
     */
    public static void drawImage_matrix(Canvas g, int num, Matrix matrix)
    {
        drawImage_paintAndMatrix(g, num, tempPaint, matrix);
    }

    /**
     * The matrix alone places the image; no on-screen test or alignment is applied.
     */
    public static void drawImage_paintAndMatrix(Canvas g, int num, Paint paint, Matrix matrix)
    {
        if (!createImage(num))
        {
            LogTool.logE("drawImage failed!!!");
            return;
        }
        g.drawBitmap(bitmap[num], matrix, paint);
    }

    /**
     * Same flow as the aligned drawCutImage with the caller's Paint. It is the path the
     * number-drawing methods use.
     */
    public static void drawCutImage_paint(Canvas g, int num, int srcx, int srcy, int srcw, int srch, float x, float y, byte align, Paint paint)
    {
        // 纠正参数
        if (srcx < 0)
        {
            srcw += srcx;
            srcx = 0;
        }
        if (srcy < 0)
        {
            srch += srcy;
            srcy = 0;
        }
        if (srcx + srcw > getImageWidth(num))
        {
            srcw = getImageWidth(num) - srcx;
        }
        if (srcy + srch > getImageHeight(num))
        {
            srch = getImageHeight(num) - srcy;
        }

        if (!AlgorithmTool.isHit_rectangleToRectangle(x, y, (int) (srcw * getCrossScale()), (int) (srch * getVerticalScale()), align, 0.0f, 0.0f, GlobalConstant.getActWidth(), GlobalConstant.getActHeight(), ANCHOR_TOP))
        {
            LogTool.logD("切片不在屏幕中不绘制");
            return;
        }
        if (!createImage(num))
        {
            LogTool.logE("drawImage failed!!!");
            return;
        }
        if ((align & RIGHT) == RIGHT)
            x -= srcw;
        else if ((align & HCENTER) == HCENTER)
            x -= (srcw >> 1);
        if ((align & BOTTOM) == BOTTOM)
            y -= srch;
        else if ((align & VCENTER) == VCENTER)
            y -= (srch >> 1);
        g.save();
        g.clipRect(x, y, x+srcw, y+srch);
        g.drawBitmap(bitmap[num],x - srcx, y-srcy, paint);
        g.restore();
    }

    /**
     * Uses the shared paint with the crop path.
     */
    public static void drawCutImage_matrix(Canvas g, int num, int srcx, int srcy, int srcw, int srch, Matrix matrix)
    {
        drawCutImage_paintAndMatrix(g, num, srcx, srcy, srcw, srch, tempPaint, matrix);
    }
    
    /**
     * Draws a cached crop through the matrix. Any exception from the draw, for example after the
     * crop came back null, is caught and logged so the rest of the frame still draws.
     */
    public static void drawCutImage_paintAndMatrix(Canvas g, int num, int srcx, int srcy, int srcw, int srch, Paint paint, Matrix matrix)
    {
        try
        {
            g.drawBitmap(createImage(num, srcx, srcy, srcw, srch), matrix, paint);
        }
        catch (Exception e)
        {
            LogTool.logE(e.toString());
            LogTool.logE("drawCutImage_paintAndMatrix 绘制失败，图片为null！");
        }
    }

    /**
     * sliceList holds triples of (part index, dx, dy), and image maps a part's first value to an
     * image slot. The length of a partTable row picks the mode: 1 draws the whole image and 5
     * draws the crop (slot, srcx, srcy, srcw, srch), both centered at x+dx, y+dy. 6 adds a
     * transform code in the last value. For example, triple {2, 10, -5} draws part 2 centered at
     * x+10, y-5.
     */
    public static void drawCoolEditImage(Canvas g, int[] image, short[][] partTable, short[] sliceList, float x, float y)
    {
        for (int i = 0; i < sliceList.length; i += 3)
        {
            short index = sliceList[i];
            if (partTable[index].length == 1)
            {
                drawImage(g, image[partTable[index][0]], x + sliceList[i + 1], y + sliceList[i + 2], ANCHOR_HV);
            }
            else if (partTable[index].length == 5)
            {
                drawCutImage(g,
                        image[partTable[index][0]],
                        partTable[index][1],
                        partTable[index][2],
                        partTable[index][3],
                        partTable[index][4],
                        x + sliceList[i + 1],
                        y + sliceList[i + 2],
                        ANCHOR_HV);
            }
            else if (partTable[index].length == 6)
            {
                // The shared matrix is reset for each slice, so no transform carries over from the
                // previous one.
                tempMatrix.reset();
                // Codes 1 to 3 turn the slice 270, 180 and 90 degrees about its origin after a
                // shift that brings the turned slice back into positive coordinates: +w on y for
                // 270, +h on x for 90, and +w/2 and +h/2 for 180 where the others subtract. Codes
                // 4 and 5 mirror horizontally or vertically about the slice center. Any other code
                // keeps the identity. X terms are divided by isAnotherScaleMode(0) and y terms by
                // isAnotherScaleMode(1).
                switch (partTable[index][5])
                {
                    case 1:
                        tempMatrix.preTranslate((sliceList[i + 1] - partTable[index][3] / 2.0f) / GlobalConstant.isAnotherScaleMode(0), (sliceList[i + 2] - partTable[index][4] / 2.0f + partTable[index][3]) / GlobalConstant.isAnotherScaleMode(1));
                        tempMatrix.preRotate(270, 0, 0);
                        break;
                    case 2:
                        tempMatrix.preTranslate((sliceList[i + 1] + partTable[index][3] / 2.0f) / GlobalConstant.isAnotherScaleMode(0), (sliceList[i + 2] + partTable[index][4] / 2.0f) / GlobalConstant.isAnotherScaleMode(1));
                        tempMatrix.preRotate(180, 0, 0);
                        break;
                    case 3:
                        tempMatrix.preTranslate((sliceList[i + 1] - partTable[index][3] / 2.0f + partTable[index][4]) / GlobalConstant.isAnotherScaleMode(0), (sliceList[i + 2] - partTable[index][4] / 2.0f) / GlobalConstant.isAnotherScaleMode(1));
                        tempMatrix.preRotate(90, 0, 0);
                        break;
                    case 4:
                        tempMatrix.setScale(-1f, 1f, partTable[index][3] / 2 / GlobalConstant.isAnotherScaleMode(0), partTable[index][4] / 2 / GlobalConstant.isAnotherScaleMode(1));
                        break;
                    case 5:
                        tempMatrix.setScale(1f, -1f, partTable[index][3] / 2 / GlobalConstant.isAnotherScaleMode(0), partTable[index][4] / 2 / GlobalConstant.isAnotherScaleMode(1));
                        break;
                }
                // Applied after the code's transform, this moves the result by x+dx−w/2 and
                // y+dy−h/2, divided by the same per-axis values.
                tempMatrix.postTranslate((x + sliceList[i + 1] - partTable[index][3] / 2) / GlobalConstant.isAnotherScaleMode(0), (y + sliceList[i + 2] - partTable[index][4] / 2) / GlobalConstant.isAnotherScaleMode(1));
                drawCutImage_matrix(g,
                        image[partTable[index][0]],
                        partTable[index][1],
                        partTable[index][2],
                        partTable[index][3],
                        partTable[index][4],
                        tempMatrix);
            }
            else
            {
                LogTool.logE("sliceList长度有误，画图失败。");
            }
        }
    }
    
    /**
     * 这里Canvas不能为空，Paint和Matrix可以为空
     * @param g
     * @param image
     * @param partTable
     * @param sliceList
     * @param paint
     * @param matrix
     */
    public static void drawCoolEditImage(Canvas g, short[] image, short[][] partTable, short[] sliceList, Paint paint, Matrix matrix)
    {
        // A null paint or matrix is replaced by a fresh default, so a null matrix means identity.
        Paint drawPaint;
        Matrix baseMatrix;
        if (paint == null)
        {
            drawPaint = new Paint();
        }
        else
            drawPaint = paint;
        if (matrix == null)
        {
            baseMatrix = new Matrix();
        }
        else
            baseMatrix = matrix;
        
        for (int i = 0; i < sliceList.length; i += 3)
        {
            short index = sliceList[i];
            if (partTable[index].length == 1)
            {
                // For whole-image rows, only baseMatrix places the image; the dx and dy in
                // sliceList are not applied here.
                tempMatrix.set(baseMatrix);
                drawImage_paintAndMatrix(g, image[partTable[index][0]], drawPaint, tempMatrix);
            }
            else if (partTable[index].length == 5)
            {
                tempMatrix.set(baseMatrix);
                // preTranslate applies before baseMatrix, so any scale or rotation in the base
                // matrix also affects the slice offset. The slice's top-left goes to dx−w/2,
                // dy−h/2, centering it on dx, dy.
                tempMatrix.preTranslate((sliceList[i+1] - partTable[index][3] / 2) / GlobalConstant.isAnotherScaleMode(0), (sliceList[i+2] - partTable[index][4] / 2) / GlobalConstant.isAnotherScaleMode(1));
                drawCutImage_paintAndMatrix(g,
                        image[partTable[index][0]],
                        partTable[index][1],
                        partTable[index][2],
                        partTable[index][3],
                        partTable[index][4],
                        drawPaint,
                        tempMatrix);
            }
            else if (partTable[index].length == 6)
            {
                tempMatrix.set(baseMatrix);
                switch (partTable[index][5])
                {
                    case 1:
                        tempMatrix.preTranslate((sliceList[i + 1] - partTable[index][3] / 2.0f) / GlobalConstant.isAnotherScaleMode(0), (sliceList[i + 2] - partTable[index][4] / 2.0f + partTable[index][3]) / GlobalConstant.isAnotherScaleMode(1));
                        tempMatrix.preRotate(270, 0, 0);
                        break;
                    case 2:
                        tempMatrix.preTranslate((sliceList[i + 1] + partTable[index][3] / 2.0f) / GlobalConstant.isAnotherScaleMode(0), (sliceList[i + 2] + partTable[index][4] / 2.0f) / GlobalConstant.isAnotherScaleMode(1));
                        tempMatrix.preRotate(180, 0, 0);
                        break;
                    case 3:
                        tempMatrix.preTranslate((sliceList[i + 1] - partTable[index][3] / 2.0f + partTable[index][4]) / GlobalConstant.isAnotherScaleMode(0), (sliceList[i + 2] - partTable[index][4] / 2.0f) / GlobalConstant.isAnotherScaleMode(1));
                        tempMatrix.preRotate(90, 0, 0);
                        break;
                    // Unlike the other drawCoolEditImage, codes 4 and 5 here translate first and
                    // then mirror with preScale, so they compose with baseMatrix instead of
                    // replacing it.
                    case 4:
                        tempMatrix.preTranslate((sliceList[i + 1] - partTable[index][3] / 2.0f) / GlobalConstant.isAnotherScaleMode(0), (sliceList[i + 2] - partTable[index][4] / 2.0f) / GlobalConstant.isAnotherScaleMode(1));
                        tempMatrix.preScale(-1f, 1f, partTable[index][3] / 2.0f / GlobalConstant.isAnotherScaleMode(0), partTable[index][4] / 2.0f / GlobalConstant.isAnotherScaleMode(1));
                        break;
                    case 5:
                        tempMatrix.preTranslate((sliceList[i + 1] - partTable[index][3] / 2.0f) / GlobalConstant.isAnotherScaleMode(0), (sliceList[i + 2] - partTable[index][4] / 2.0f) / GlobalConstant.isAnotherScaleMode(1));
                        tempMatrix.preScale(1f, -1f, partTable[index][3] / 2.0f / GlobalConstant.isAnotherScaleMode(0), partTable[index][4] / 2.0f / GlobalConstant.isAnotherScaleMode(1));
                        break;
                }
                drawCutImage_paintAndMatrix(g,
                        image[partTable[index][0]],
                        partTable[index][1],
                        partTable[index][2],
                        partTable[index][3],
                        partTable[index][4],
                        drawPaint,
                        tempMatrix);
            }
            else
            {
                LogTool.logE("sliceList长度有误，画图失败。");
            }
        }
    }

    /**
     * Frees one full image and empties its slot, leaving its timestamp unchanged; the next use
     * decodes it again.
     */
    public static void removeBitmap(int num)
    {
        if (bitmap[num] != null)
        {
            if (!bitmap[num].isRecycled())
            {
                LogTool.logD("bitmap[index] != null && !bitmap[index].isRecycled()");
                bitmap[num].recycle();
                bitmap[num] = null;
            }

        }
    }

    /**
     * Recycles every cached crop back to front, then empties the cache. Any crop a caller still
     * holds is recycled as well.
     */
    public static void removeTempBitmap()
    {
        if (!tempBitmaps.isEmpty())
        {
            for (int i = tempBitmaps.size() - 1; i >= 0; i--)
            {
                tempBitmaps.elementAt(i).recycle();
            }
            tempBitmaps.removeAllElements();
        }
    }

    /**
     * Frees every loaded full image, then every cached crop.
     */
    public static void removeAllBitmap()
    {
        for (int i = 0; i < bitmap.length; i++)
        {
            if (bitmap[i] != null)
            {
                if (!bitmap[i].isRecycled())
                {
                    bitmap[i].recycle();
                    bitmap[i] = null;
                }
            }
        }
        removeTempBitmap();
    }

    /**
     * Frees full images and crops whose timestamp is more than CLEAN_UP_INTERVAL old. An image
     * loaded at t=1000 and never drawn again is freed on the first pass after t=3000. The cache is
     * walked back to front so removals skip nothing.
     */
    public static void recycleBitmaps()
    {
        long time = System.currentTimeMillis();
        for(int i = 0; i<bitmap.length; i++)
        {
            if (bitmap[i] != null)
            {
                if(time>bitmapCreateTime[i]+CLEAN_UP_INTERVAL)
                {
                    removeBitmap(i);
                }
            }
        }
        if (!tempBitmaps.isEmpty())
        {
            for (int i = tempBitmaps.size() - 1; i >= 0; i--)
            {
                if (time > tempBitmaps.elementAt(i).createTime + CLEAN_UP_INTERVAL)
                {
                    tempBitmaps.elementAt(i).recycle();
                    tempBitmaps.removeElementAt(i);
                }
            }
        }
    }
    
    /**
     * Same pass as recycleBitmaps(), but with the caller's timeout in ms.
     */
    public static void recycleBitmaps(int recycleOvertime)
    {
        long time = System.currentTimeMillis();
        for(int i = 0; i<bitmap.length; i++)
        {
            if (bitmap[i] != null)
            {
                if(time>bitmapCreateTime[i]+recycleOvertime)
                {
                    removeBitmap(i);
                }
            }
        }
        if (!tempBitmaps.isEmpty())
        {
            for (int i = tempBitmaps.size() - 1; i >= 0; i--)
            {
                if (time > tempBitmaps.elementAt(i).createTime + recycleOvertime)
                {
                    tempBitmaps.elementAt(i).recycle();
                    tempBitmaps.removeElementAt(i);
                }
            }
        }
    }
    
    /**
     * Meant to be called each frame. It runs a cleanup pass at most once every RECYCLE_INTERVAL
     * ms.
     */
    public static void run()
    {
        if (System.currentTimeMillis() > lastRecycleTime + RECYCLE_INTERVAL)
        {
            recycleBitmaps();
            lastRecycleTime = System.currentTimeMillis();
        }
    }

    /**
     * The caller sets only the interval between passes; the pass itself still uses
     * CLEAN_UP_INTERVAL as its timeout.
     */
    public static void run(int recycleInterval)
    {
        if (System.currentTimeMillis() > lastRecycleTime + recycleInterval)
        {
            recycleBitmaps();
            lastRecycleTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns the live cache array, so writes by callers change what the draw methods see.
     */
    public static Bitmap[] getBitmap()
    {
        return bitmap;
    }
    
    /**
     * One cached crop, keyed by source slot and rectangle. Its createTime follows the same refresh
     * rule as bitmapCreateTime.
     */
    private static class TempBitmap
    {
        int index;
        int srcx;
        int srcy;
        int srcw;
        int srch;
        Bitmap bitmap;
        long createTime;

        private TempBitmap(int index, int srcx, int srcy, int srcw, int srch, Bitmap bitmap)
        {
            this.index = index;
            this.srcx = srcx;
            this.srcy = srcy;
            this.srcw = srcw;
            this.srch = srch;
            this.bitmap = bitmap;
            createTime = System.currentTimeMillis();
        }

        /**
         * Returns the crop only for an exact five-value match, refreshing createTime when it is
         * over 1500 ms old; otherwise it returns null.
         */
        private Bitmap getTempBitmap(int index, int srcx, int srcy, int srcw, int srch)
        {
            if (index == this.index && srcx == this.srcx && srcy == this.srcy && srcw == this.srcw && srch == this.srch)
            {
                if (System.currentTimeMillis() > this.createTime + 1.5d*RECYCLE_INTERVAL)
                {
                    this.createTime = System.currentTimeMillis();
                }
                return bitmap;
            }
            return null;
        }

        /**
         * Recycles only the pixels. Callers remove the entry from tempBitmaps themselves.
         */
        private void recycle()
        {
            bitmap.recycle();
        }
    }
    
    /**
     * Treats time as seconds and draws six single digits as HH:MM:SS, each centered via drawNumber
     * align 1, moving x right by num_w before every glyph after the first. For example, 3725 gives
     * 0,1 then 125 left gives 0,2 then 5 left gives 0,5, which reads 01:02:05.
     */
    public static void drawTimeNum(Canvas g,Paint paint,int num,int time,float x,float y,int num_w,int num_h,int strLen)
    {
        drawNumber(g,paint,num,time/36000,x,y,num_w,num_h,0,1);
        x+=num_w;
        drawNumber(g,paint,num,(time/3600)%10,x,y,num_w,num_h,0,1);
        // 分隔符切片
        drawCutImage_paint(g,num,210,0,21,28,x+=num_w,y,ANCHOR_HV, paint);
        time = time%3600;
        drawNumber(g,paint,num,time/600,x+=num_w,y,num_w,num_h,0,1);
        drawNumber(g,paint,num,(time/60)%10,x+=num_w,y,num_w,num_h,0,1);
        drawCutImage_paint(g,num,210,0,21,28,x+=num_w,y,ANCHOR_HV, paint);
        time = time%60;
        drawNumber(g,paint,num,time/10,x+=num_w,y,num_w,num_h,0,1);
        drawNumber(g,paint,num,time%10,x+=num_w,y,num_w,num_h,0,1);
    }
    
    /**
     * Digit d is cut from the strip at srcx num_w*d, row 0, and each glyph is centered at its
     * position. Align 0 puts the first digit's center at x and steps right by num_w+offsetX, so
     * 345 with num_w 20 draws 3 at x, 4 at x+20 and 5 at x+40. Any other align puts the last digit
     * at x and steps left.
     */
    public static void drawNumber(Canvas g,Paint paint,int num,int data,float x,float y,int num_w,int num_h,int offsetX,int align)
    {
        if(align == 0 )
        {
            int highDigit =AlgorithmTool.getIntLength(data)-1;
            // Peels off the lowest digit first and places it at the highest position index, so the
            // digits read in order left to right.
            for(int i=highDigit;i>=0;i--)
            {
                drawCutImage_paint(g,num,num_w*(data%10),0,num_w,num_h,
                        x+(num_w+offsetX)*i,y,ANCHOR_HV, paint);
                data/=10;
            }
        }
        else if(align == 1 )
        {
            int highDigit =AlgorithmTool.getIntLength(data)-1;
            // With 3 digits, num_w 20 and offsetX 0: highDigit is 2 and dx is 40. Glyph centers fall at
            // x - 20, x and x + 20.
            int dx = highDigit*(num_w/2+(num_w+offsetX)/2);
            for(int i=highDigit;i>=0;i--)
            {
                drawCutImage_paint(g,num,num_w*(data%10),0,num_w,num_h,
                        x-dx/2+i*(num_w+offsetX),y,ANCHOR_HV, paint);
                data/=10;
            }
        }
        else
        {
            int digit = 0;
            // The digit == 0 test makes data 0 still draw one "0".
            while(data>0||digit==0)
            {
                drawCutImage_paint(g,num,num_w*(data%10),0,num_w,num_h,
                        x-(num_w+offsetX)*digit,y,ANCHOR_HV, paint);
                data/=10;
                digit++;
            }
        }
        
        
    }
    
    /**
     * First draws the strip's leftmost num_w-wide slice at x+5, then the digits cut from srcx
     * num_w*d+23, starting at x+32. With num_w 10, digit 7 is cut from srcx 93.
     */
    public static void drawNumber2(Canvas g,Paint paint,int num,int data,float x,float y,int num_w,int num_h,int offsetX)
    {
        drawCutImage_paint(g,num,0,0,num_w,num_h,x+5,y,ANCHOR_HV, paint);
        int highDigit = AlgorithmTool.getIntLength(data)-1;
        for(int i=highDigit;i>=0;i--)
        {
            drawCutImage_paint(g,num,num_w*(data%10)+23,0,num_w,num_h,
                    x+(num_w+offsetX)*i+32,y,ANCHOR_HV, paint);
            data/=10;
        }
    }
    /**
     * Same three layouts as drawNumber, but each digit is drawn through the matrix, which is
     * overwritten per digit: setTranslate moves to the glyph's top-left, then postScale by ratio
     * about x,y. With num_w 20, offsetX 0, three digits and align 1, the first glyph's center is
     * x−20, and ratio 2 moves it to x−40.
     */
    public static void drawNumberMatrix(Canvas g,Paint paint,Matrix matrix,int num,int data,float x,float y,int num_w,int num_h,int offsetX,int align,float ratio)
    {
        if(align == 0 )
        {
            int highDigit =AlgorithmTool.getIntLength(data)-1;
            for(int i=highDigit;i>=0;i--)
            {
                matrix.setTranslate((x-num_w/2+(num_w+offsetX)*i)/GlobalConstant.isAnotherScaleMode(0), (y-num_h/2)/GlobalConstant.isAnotherScaleMode(1));
                matrix.postScale(ratio, ratio, x/GlobalConstant.isAnotherScaleMode(0), y/GlobalConstant.isAnotherScaleMode(1));
                drawCutImage_paintAndMatrix(g,num,num_w*(data%10),0,num_w,num_h,paint, matrix);
                data/=10;
            }
        }
        else if(align == 1 )
        {
            int highDigit =AlgorithmTool.getIntLength(data)-1;
            int dx = highDigit*((num_w+offsetX)/2+num_w/2);
            for(int i=highDigit;i>=0;i--)
            {
                matrix.setTranslate((x-num_w/2-dx/2+i*(num_w+offsetX))/GlobalConstant.isAnotherScaleMode(0), (y-num_h/2)/GlobalConstant.isAnotherScaleMode(1));
                matrix.postScale(ratio, ratio, x/GlobalConstant.isAnotherScaleMode(0), y/GlobalConstant.isAnotherScaleMode(1));
                drawCutImage_paintAndMatrix(g,num,num_w*(data%10),0,num_w,num_h,paint, matrix);
                data/=10;
            }
        }
        else
        {
            int digit = 0;
            while(data>0||digit==0)
            {
                matrix.setTranslate((x-num_w/2-(num_w+offsetX)*digit)/GlobalConstant.isAnotherScaleMode(0), (y-num_h/2)/GlobalConstant.isAnotherScaleMode(1));
                matrix.postScale(ratio, ratio, x/GlobalConstant.isAnotherScaleMode(0), y/GlobalConstant.isAnotherScaleMode(1));
                drawCutImage_paintAndMatrix(g,num,num_w*(data%10),0,num_w,num_h,paint, matrix);
                data/=10;
                digit++;
            }
        }
    }
    
}
