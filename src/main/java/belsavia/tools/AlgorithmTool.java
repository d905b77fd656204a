package belsavia.tools;

/**
 * 工具类<br>
 * <br>
 * 包含游戏中常用到的计算
 * 
 *
 */
public class AlgorithmTool extends GlobalConstant {
	
	/**
	 * 0至90度的正弦表（数值放大65536倍）
	 */
	private static final int[] SIN = { 0, 1143, 2287, 3429, 4571, 5711, 6850, 7986,
			9120, 10252, 11380, 12504, 13625, 14742, 15854, 16961, 18064, 19160,
			20251, 21336, 22414, 23486, 24550, 25606, 26655, 27696, 28729,
			29752, 30767, 31772, 32767, 33753, 34728, 35693, 36647, 37589,
			38521, 39440, 40347, 41243, 42125, 42995, 43852, 44695, 45525,
			46340, 47142, 47929, 48702, 49460, 50203, 50931, 51643, 52339,
			53019, 53683, 54331, 54963, 55577, 56175, 56755, 57319, 57864,
			58393, 58903, 59395, 59870, 60326, 60763, 61183, 61583, 61965,
			62328, 62672, 62997, 63302, 63589, 63856, 64103, 64331, 64540,
			64729, 64898, 65047, 65176, 65286, 65376, 65446, 65496, 65526,
			65536 };
	
	/**
	 * 随机获取一个<code>int</code>值
	 * @param num -- 随机数的最大取值
	 * @return <code>int</code> -- 一个介于<code>0</code>至<code>num</code>（包括0和num）之间的随机数
	 */
	public static int getRandomInt(int num) {
		// num must be at least 0. With num = -1 the modulus is zero and this throws
		// ArithmeticException. The result includes num itself.
		return Math.abs(random.nextInt()) % (num + 1);
	}
	
	/**
	 * 随机获取一个<code>int</code>值
	 * @param min -- 随机数的最小取值
	 * @param max -- 随机数的最大取值
	 * @return <code>int</code> -- 一个介于min至max（包括min和max）之间的随机数
	 */
	public static int getRandomInt(int min, int max) {
		if(min >= max) {
			return min;
		}
		return min + getRandomInt(max - min);
	}
	
	/**
	 * 随机获得一个<code>boolean</code>类型
	 * @return <code>boolean</code>
	 * 				随机类型
	 */
	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}
	
	/**
	 * 获取一个整数值的长度<br>
	 * <br>
	 * 例：<br>
	 * 234的长度为3<br>
	 * 5的长度为1<br>
	 * 0的长度为1<br>
	 * -23的长度为2（负号不计）
	 * @param x -- 要计算长度的值
	 * @return <code>byte</code> -- x的长度
	 */
	public static byte getIntLength(int x) {
		return getIntLength(x, (byte) 0);
	}
	
	/**
	 * 获取一个整数值的长度（递归方法，请勿调用）
	 * @param x -- 要计算长度的值
	 * @param length -- 递归中间产生的长度（递归方法初始调用时，length = 0）
	 * @return <code>byte</code> -- x的长度
	 */
	private static byte getIntLength(int x, byte length) {
		// The length == 0 check makes 0 count as one digit. Division truncates toward zero, so
		// negatives count the same as positives: 234 → 23 → 2 → 0 gives 3.
		if(x == 0) {
			if(length == 0) {
				return 1;
			}
			return length;
		}
		else {
			return getIntLength(x / 10, (byte) (length + 1));
		}
	}

	/**
	 * 返回一个角度值的正弦值<br>
	 * 参数为角度，而非弧度
	 * @param x -- 角度
	 * @return <code>double</code>
	 * 				正弦值
	 * @see java.lang.Math#sin(double)
	 */
	public static double sin(double x) {
		return Math.sin(x * Math.PI / 180);
	}

	/**
	 * 返回一个角度值的余弦值<br>
	 * 参数为角度，而非弧度
	 * @param x -- 角度
	 * @return <code>double</code>
	 * 				余弦值
	 * @see java.lang.Math#cos(double)
	 */
	public static double cos(double x) {
		return Math.cos(x * Math.PI / 180);
	}

	/**
	 * 判断一个点是否被一个矩形所包含<br>
	 * 矩形由其左上顶点坐标、宽、高确定
	 * @param x1 -- 点的x坐标
	 * @param y1 -- 点的y坐标
	 * @param x2 -- 矩形左上顶点的x坐标
	 * @param y2 -- 矩形左上顶点的y坐标
	 * @param width -- 矩行的宽，减一后为矩行包含元素数
	 * @param height -- 矩形的高，减一后为矩形包含元素数
	 * @return <code>boolean</code> -- 如果包含返回<code>true</code>
	 */
	public static boolean isHit_pointToRectangle(float x1, float y1, float x2, float y2, int width, int height) {
		if(width < 0 || height < 0) {
			LogTool.logE("矩形的长、宽不能小于0");
			return false;
		}
		// Bounds are inclusive on both sides, so a width of w covers w + 1 positions and a point
		// on the edge counts as a hit.
		if(x1 < x2 || x1 > x2 + width || y1 < y2 || y1 > y2 + height) {
			return false;
		}
		return true;
	}

	/**
	 * 判断一个点是否被一个矩形所包含<br>
	 * 矩形由指定顶点坐标、宽、高确定
	 * @param x1 -- 点的x坐标
	 * @param y1 -- 点的y坐标
	 * @param x2 -- 矩形指定顶点的x坐标
	 * @param y2 -- 矩形指定顶点的y坐标
	 * @param width -- 矩行的宽，减一后为矩行包含元素数
	 * @param height -- 矩形的高，减一后为矩形包含元素数
	 * @param anchor -- 顶点锚点
	 * @return <code>boolean</code> -- 如果包含返回<code>true</code>
	 */
	public static boolean isHit_pointToRectangle(float x1, float y1, float x2, float y2, int width, int height, int anchor) {
		// 换算为左上顶点坐标
		float x = x2;
		float y = y2;
		// 计算符合坐标
		if((anchor & RIGHT) == RIGHT) {		// 水平靠右
			// Right (8) takes priority over horizontal centre (1), and bottom (32) over vertical
			// centre (2). Centring uses integer halving, so width 5 shifts by 2.
			x -= width;
		}
		else if((anchor & HCENTER) == HCENTER) {	// 水平居中
			x -= width / 2;
		}
		
		if((anchor & BOTTOM) == BOTTOM) {	// 垂直靠下
			y -= height;
		}
		else if((anchor & VCENTER) == VCENTER) {	// 垂直居中
			y -= height / 2;
		}
		
		return isHit_pointToRectangle(x1, y1, x, y, width, height);
	}
	
	/**
	 * 判断两个矩形是否有相交<br>
	 * 两个矩形根据指定的顶点、宽、高、顶点锚点生成<br>
	 * <br>
	 * 注意：<br>
	 * 指定的顶点锚点一般为矩形的一个顶点
	 * @param x1 -- 第一个矩形指定顶点的x坐标
	 * @param y1 -- 第一个矩形指定顶点的y坐标
	 * @param width1 -- 第一个矩形的宽
	 * @param height1 -- 第一个矩形的高
	 * @param anchor1 -- 第一个矩形所指定的顶点锚点
	 * @param x2 -- 第二个矩形指定顶点的x坐标
	 * @param y2 -- 第二个矩形指定顶点的y坐标
	 * @param width2 -- 第二个矩形的宽
	 * @param height2 -- 第二个矩形的高
	 * @param anchor2 -- 第二个矩形所指定的顶点锚点
	 * @return <code>boolean</code> -- 与按左上顶点判断的结果相同（当前总是返回<code>true</code>）
	 */
	public static boolean isHit_rectangleToRectangle(float x1, float y1, int width1, int height1, int anchor1, float x2, float y2, int width2, int height2, int anchor2) {
		// 矩形1左上顶点坐标
		float left1 = x1;
		float top1 = y1;
		// 矩形2左上顶点坐标
		float left2 = x2;
		float top2 = y2;
		// 计算矩形1左上顶点坐标
		// 水平修正
		if((anchor1 & RIGHT) == RIGHT) {	// 水平靠右
			left1 -= width1;
		}
		else if((anchor1 & HCENTER) == HCENTER) {	// 水平居中
			left1 -= width1 / 2;
		}
		// 垂直修正
		if((anchor1 & BOTTOM) == BOTTOM) {	// 垂直靠下
			top1 -= height1;
		}
		else if((anchor1 & VCENTER) == VCENTER) {	// 垂直居中
			top1 -= height1 / 2;
		}
		// 计算矩形2左上顶点坐标
		// 水平修正
		if((anchor2 & RIGHT) == RIGHT) {	// 水平靠右
			left2 -= width2;
		}
		else if((anchor2 & HCENTER) == HCENTER) {	// 水平居中
			left2 -= width2 / 2;
		}
		// 垂直修正
		if((anchor2 & BOTTOM) == BOTTOM) {	// 垂直靠下
			top2 -= height2;
		}
		else if((anchor2 & VCENTER) == VCENTER) {	// 垂直居中
			top2 -= height2 / 2;
		}
		
		return isHit_rectangleToRectangle(left1, top1, width1, height1, left2, top2, width2, height2);
	}

	/**
	 * 判断两个矩形是否有相交（当前实现总是返回<code>true</code>）
	 * @param left1 -- 第一个矩形左上顶点的x坐标
	 * @param top1 -- 第一个矩形左上顶点的y坐标
	 * @param width1 -- 第一个矩形的宽
	 * @param height1 -- 第一个矩形的高
	 * @param left2 -- 第二个矩形左上顶点的x坐标
	 * @param top2 -- 第二个矩形左上顶点的y坐标
	 * @param width2 -- 第二个矩形的宽
	 * @param height2 -- 第二个矩形的高
	 * @return <code>boolean</code> -- 总是<code>true</code>
	 */
	public static boolean isHit_rectangleToRectangle(float left1, float top1, int width1, int height1, float left2, float top2, int width2, int height2) {
		return true;
	}

	/**
	 * 判断两个圆是否有相交<br>
	 * 圆包括圆周
	 * @param x1 -- 圆1中心点x坐标
	 * @param y1 -- 圆1中心点y坐标
	 * @param r1 -- 圆1半径
	 * @param x2 -- 圆2中心点x坐标
	 * @param y2 -- 圆2中心点y坐标
	 * @param r2 -- 圆2半径
	 * @return <code>boolean</code> -- 如果包含返回<code>true</code>
	 */
	public static boolean isHit_circleToCircle(float x1, float y1, int r1, float x2, float y2, int r2) {
		int r;
		if(r1 >= 0 && r2 >= 0) {
			r = (r1 + r2);	// 圆1，2半径和
		}
		else {
			LogTool.logE("半径不能小于0。");
			return false;
		}
		// 勾股定理算斜边
		double distanceSquared = Math.pow(Math.abs(x1 - x2), 2) + Math.pow(Math.abs(y1 - y2), 2);
		
		// Compares squared distance with the squared radius sum, so no square root is needed and
		// touching circles count as hitting. Centres 3 and 4 apart with radii 2 and 3 give 25 <=
		// 25, which is true.
		if(distanceSquared <= r * r) {	// 有相交
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * 查看点2与点1之间相对的正确方位（相对于点2）<br>
	 * 是否存在相对方位
	 * @param x1 -- 点1x坐标
	 * @param y1 -- 点1y坐标
	 * @param x2 -- 点2x坐标
	 * @param y2 -- 点2y坐标
	 * @return <code>short</code> -- 方位<br>
	 * 								正角度<br>
	 * 								-1：中心重合无法检测<br>
	 * 								-2：检验错误无法检测
	 */
	public static short checkPosition_circleToCircle(float x1, float y1, float x2, float y2) {
		if(x1 == x2 && y1 == y2) {	// 中心重合
			return -1;
		}
		
		int quadrant = 0;
		if(x1 > x2) {
			if(y1 > y2) {
				quadrant = 3;
			}
			else if(y1 < y2) {
				quadrant = 2;
			}
			else {
				return 270;
			}
		}
		else if(x1 < x2) {
			if(y1 > y2) {
				quadrant = 0;
			}
			else if(y1 < y2) {
				quadrant = 1;
			}
			else {
				return 90;
			}
		}
		else {
			if(y1 > y2) {
				return 0;
			}
			else if(y1 < y2) {
				return 180;
			}
			
			// Only reached when both points coincide, which the first check already returns for.
			return -1;
		}
		
		// Only off-axis points get here, so count_x and count_y are both positive. quadrant is
		// 0 to 3, and each quadrant adds 90 degrees.
		float count_x = (x1 - x2 > 0 ? x1 - x2 : x2 - x1);		// sin长度
		float count_y = (y1 - y2 > 0 ? y1 - y2 : y2 - y1);		// cos长度
		
		// 检测方位
		for(byte i = 0; i < SIN.length; i++) {
			try {
				// The first table entry above the scaled sine count_x / distance gives the angle
				// floored to whole degrees. For dx = dy = 1 the ratio is 46340.95: SIN[45] is not
				// above it and SIN[46] is, so i = 46 gives 45.
				if((count_x * 65536) / Math.sqrt(count_x * count_x + count_y * count_y) < SIN[i]) {	// 检测角度在那个区间内
					// Odd quadrants mirror the in-quadrant angle. The 45 from the example becomes
					// 45 in quadrant 0 and 90 + 45 = 135 in quadrant 1.
					return (short) (quadrant * 90 + ((quadrant % 2 == 1 ? 90 - (i - 1) : i - 1)));	// 返回角度
				}
			}
			catch(ArrayIndexOutOfBoundsException e) {
				LogTool.logE("没有检测出正确方位。");
				return -2;
			}
		}
		// 没有检测出正确方位
		LogTool.logE("没有检测出正确方位。");
		return -2;
	}
	
	/**
	 * 判断一个类是否包含指定接口
	 * @param o -- 类
	 * @param c -- 接口
	 * @return -- 若包含，返回<code>true</code>
	 */
	public static boolean hasInterface(Object o, Class<?> c) {
		return hasInterface(o.getClass(), c);
	}
	
	/**
	 * 判定一个类是否包含指定接口
	 * @param c -- 类
	 * @param implement -- 检测接口
	 * @return -- 若包含，返回<code>true</code>
	 */
	public static boolean hasInterface(Class<?> c, Class<?> implement) {
		if(c == null) {
			return false;
		}
		// 类就是此接口
		if(c == implement) {
			return true;
		}
		
		// 类已实现所有接口
		Class<?>[] ifs = c.getInterfaces();
		// Checks only the interfaces each class declares directly and then walks up the superclass
		// chain. Interfaces extended by those interfaces are not examined. A null class ends the
		// walk with false.
		if(ifs != null){
			for(byte i = 0; i < ifs.length; i++) {
				if(ifs[i] == implement) {
					return true;
				}
			}
		}
		
		// 类的父类实现接口
		return hasInterface(c.getSuperclass(), implement);
	}
	
	/**
	 * 返回一个点运动到目标点后的路径坐标
	 * @param x -- 当前x坐标
	 * @param y -- 当前y坐标
	 * @param x1 -- 目标x坐标
	 * @param y1 -- 目标y坐标
	 * @param speed -- 运动步长
	 * @return <code>float[]</code> -- 运动后坐标
	 */
	public static float[] pointToPonit(float x, float y, float x1, float y1, float speed) {
		// 计算路径坐标x
		if(x < x1) {
			x += speed;
			if(x > x1) {
				x = x1;
			}
		}
		else if(x > x1) {
			x -= speed;
			if(x < x1) {
				x = x1;
			}
		}
		// 计算路径坐标y
		if(y < y1) {
			y += speed;
			if(y > y1) {
				y = y1;
			}
		}
		else if(y > y1) {
			y -= speed;
			if(y < y1) {
				y = y1;
			}
		}
		
		// Each axis moves by speed on its own and stops at the target, so one axis can arrive
		// first and diagonal steps cover more than speed. A new array is returned on every call.
		return new float[] {x, y};
	}
	
	/**
	 * 比较两个数是否相等<br>
	 * 两数相等的定义：两数的差的绝对值小于0.001F
	 * @param x -- 数1
	 * @param x1 -- 数2
	 * @return -- 相等返回true
	 */
	public static boolean isEqual(float x, float x1) {
		// Strictly less than: a difference of exactly 0.001F is not equal.
		return getAbsolute(x - x1) < 0.001F;
	}
	
	/**
	 * 比较两个数是否相等<br>
	 * 两数相等的定义：两数的差的绝对值小于mistake
	 * @param x -- 数1
	 * @param x1 -- 数2
	 * @param mistake -- 精度值，说明两数相差多少为相等
	 * @return -- 相等返回true
	 */
	public static boolean isEqual(float x, float x1, float mistake) {
		return getAbsolute(x - x1) < mistake;
	}
	
	/**
	 * 求一个数的绝对值
	 * @param x -- 要操作的数
	 * @return -- 此数的绝对值
	 */
	public static float getAbsolute(float x) {
		return (x < 0 ? -x : x);
	}
	
	/**
	 * 求一个int类型数的绝对值
	 * @param x -- 要操作的数
	 * @return -- 此数的绝对值
	 */
	public static int getAbsolute(int x) {
		return (x < 0 ? -x : x);
	}

	/**
	 * 自动递增
	 * @param num -- 要自增的数
	 * @return -- 自增后的数
	 */
	public static float getIncrease(float num) {
		// The magnitude never grows and the sign is kept: 250 → 25, 50 → 10, 7 → 2, and values
		// from -3 to 3 come back unchanged.
		if(num > 0) {
			if(num > 100) {
				num /= 10;
			}
			else if(num > 10) {
				num /= 5;
			}
			else if(num > 3) {
				num = 2;
			}
		}
		else if(num < 0) {
			if(num < -100) {
				num /= 10;
			}
			else if(num < -10) {
				num /= 5;
			}
			else if(num < -3) {
				num = -2;
			}
		}
		
		return num;
	}

	/**
	 * 四舍五入
	 * @param num -- 要操作的数
	 * @return -- 整型数值
	 */
	public static int getRounding(float num) {
		// num % 1 keeps the sign of num, so a negative num never takes the +1 branch: -2.7 gives
		// -2. For positives, 2.5 gives 3 and 2.49 gives 2.
		if(num % 1 >= 0.5) {
			return (int) num + 1;
		}
		else {
			return (int) num;
		}
	}

	/**
	 * 计算经过两点的抛物线在指定x坐标处的y坐标<br>
	 * 抛物线顶点位于两点水平中间，高度比较高的点再高mistake
	 * @param x -- 点1x坐标
	 * @param y -- 点1y坐标
	 * @param x1 -- 点2x坐标
	 * @param y1 -- 点2y坐标
	 * @param x2 -- 要计算的x坐标
	 * @param mistake -- 顶点相对较高点的偏移
	 * @return -- x2处的y坐标
	 */
	public static float setParabola(float x, float y, float x1, float y1, float x2, float mistake) {
		// x must differ from x1; otherwise the denominators below are zero and the float result is
		// NaN or infinite.
		float a = 0;
		float b = 0;
		float c = 0;
		
		float x_vertex = 0;
		float y_vertex = 0;
		// The vertex height comes from the smaller y, minus mistake. On screen that is above the
		// higher of the two points.
		if(y < y1) {
			x_vertex = (x1 - x) / 2 + x;
			y_vertex = y - mistake;
		}
		else {
			x_vertex = (x1 - x) / 2 + x;
			y_vertex = y1 - mistake;
		}
		// Solves for a and b so the curve passes through (x, y), (x_vertex, y_vertex) and (x1,
		// y1). For (0,0), (10,0) and mistake 5: a = -50 / -250 = 0.2, b = -2 and c = 0, so x2 = 5
		// gives -5.
		a = ((y_vertex - y) * (x1 - x_vertex) - (y1 - y_vertex) * (x_vertex - x)) / ((x1 - x_vertex) * (x_vertex * x_vertex - x * x) - (x1 * x1 - x_vertex * x_vertex) * (x_vertex - x));
		b = ((y_vertex - y) - a * (x_vertex * x_vertex - x * x)) / (x_vertex - x);
		c = y - a * x * x - b * x;
		
		return a * (x2 * x2) + b * x2 + c;
	}
}
