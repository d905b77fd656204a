/*
 * Base for anything timed or moved by the game loop: each instance gets a sequential ID, a
 * running-time counter and two coordinate pairs. Movement is applied at once by setPosition or
 * setDisplacement, or staged in the temporary pair by the temp setters and applied by the next
 * run(). run() also adds one sleep time to runTime, and a stopped object does neither.
 */
package belsavia.base;

import belsavia.tools.GlobalConstant;

abstract public class BaseObject {
    // 对象从0开始编号
    private static int objectIDIndex;
    // 运行时间
    private int runTime;
    // 主坐标位置
    protected float x, y;
    // 临时坐标位置
    private float tempX, tempY;
    // 是否可运行
    private boolean canRun;
    // 是否回收
    private boolean canRecycle;
    // 对象ID
    private int objectID;

    /**
     * IDs come from a static counter shared by all subclasses, so they follow creation order;
     * setObjectID can replace one afterwards.
     */
    protected BaseObject() {
        objectID = objectIDIndex;
        objectIDIndex++;
        runTime = 0;
        x = 0;
        y = 0;
        canRun = true;
        canRecycle = false;
    }

    // 累计运行时间，并将主坐标同步为临时坐标
    protected void run() {
        if (!canRun) {
            return;
        }
        // runTime grows by one sleep time per call rather than by measured time, so a slow frame
        // still adds just one sleep time.
        runTime += GlobalConstant.getSleepTime();

        if (x != tempX) {
            x = tempX;
        }
        if (y != tempY) {
            y = tempY;
        }

    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    /**
     * Integer division floors: runTime 350 with spendFrame 100 gives frame 3. A spendFrame of 0
     * throws ArithmeticException here, while the float overload returns Infinity or NaN.
     */
    public int getFrame(int spendFrame) {
        return getRunTime() / spendFrame;
    }

    /**
     * @param spendFrame 每帧耗时
     * @return 运行时间折算出的帧进度，不做钳制。
     */
    public float getFrame(float spendFrame) {
        return getRunTime() / spendFrame;
    }

    /**
     * @param px             新坐标点x值
     * @param py             新坐标点y值
     *                       直接赋值x和y，同时更新临时坐标。
     */
    public void setPosition(float px, float py) {
        x = px;
        y = py;
        tempX = x;
        tempY = y;
    }

    public void setTempPosition(float px, float py) {
        tempX = px;
        tempY = py;
    }

    /**
     * Moves the main coordinates immediately and overwrites any staged position with the result.
     */
    public void setDisplacement(float dx, float dy) {
        x += dx;
        y += dy;
        tempX = x;
        tempY = y;
    }

    public void setTempDisplacement(float dx, float dy) {
        // Accumulates on the staged pair only: from (10,10), two calls with (3,0) leave x at 10
        // until the next run() sets it to 16.
        tempX += dx;
        tempY += dy;
    }

    public float[] getPosition() {
        // Returns a new array on each call, so writing to it does not move the object.
        return new float[]{x, y};
    }

    public float[] getTempPosition() {
        return new float[]{tempX, tempY};
    }

    public int getObjectID() {
        return objectID;
    }

    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public void setRunStop() {
        if (canRun) {
            canRun = false;
        }
    }

    public void setRunStart() {
        if (!canRun) {
            canRun = true;
        }
    }

    public boolean isCanRun() {
        return canRun;
    }

    public void recycle() {
        if (!canRecycle) {
            canRecycle = true;
        }
    }

    public boolean isCanRecycle() {
        return canRecycle;
    }

    public void setCanRun(boolean canRun) {
        this.canRun = canRun;
    }

    public void setCanRecycle(boolean canRecycle) {
        this.canRecycle = canRecycle;
    }
}
