/*
 * Abstract effect that owns one Matrix, two Paints and two scale factors, both starting at 1. The
 * getters hand out the same Matrix and Paint objects, so changes made through them persist. Each
 * subclass builds its transform in setMatrix(x, y).
 */
package belsavia.expand.effect;

import android.graphics.Matrix;
import android.graphics.Paint;

import belsavia.base.effect.BaseEffect;

/**
 * 可编辑的效果
 */
public abstract class EditEffect extends BaseEffect{
	private Matrix matrix = new Matrix();
	private Paint paint = new Paint();
	private Paint paint2 = new Paint();
	private float scale = 1;
	private float scale2 = 1;
	/**
	 * currentDir starts at 1 and has a getter but no setter in this class.
	 */
	private byte currentDir = 1;
	public EditEffect(float x, float y) {
		super(x, y);
	}

	public byte getCurrentDir() {
		return currentDir;
	}

	public Matrix getMatrix() {
		return matrix;
	}
	public Paint getPaint() {
		return paint;
	}
	public Paint getPaint2() {
		return paint2;
	}
	public float getScale() {
		return scale;
	}
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	public float getScale2() {
		return scale2;
	}
	public void setScale2(float scale2) {
		this.scale2 = scale2;
	}
	
	public abstract void setMatrix(float x, float y);
}
