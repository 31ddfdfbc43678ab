package com.soltevio.titanic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.romainpiel.titanic.library.R;

/**
 * A TextView whose text is painted with the wave bitmap as its fill. The wave sits at the middle
 * of the view and is moved sideways by its shift.
 */
public class TitanicTextView extends TextView {

	private Bitmap wave;
	private BitmapShader shader;
	private final Matrix shaderMatrix = new Matrix();
	// Sideways shift of the wave, in wave widths.
	private float waveShift;

	public TitanicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWaveShift(float waveShift) {
		this.waveShift = waveShift;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Built on the first draw: Titanic.start may run before the view has a size.
		if (shader == null) {
			wave = BitmapFactory.decodeResource(getResources(), R.drawable.wave);
			shader = new BitmapShader(wave, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
			getPaint().setShader(shader);
		}
		shaderMatrix.setTranslate(waveShift * wave.getWidth(), (getHeight() - wave.getHeight()) / 2f);
		shader.setLocalMatrix(shaderMatrix);
		super.onDraw(canvas);
	}
}
