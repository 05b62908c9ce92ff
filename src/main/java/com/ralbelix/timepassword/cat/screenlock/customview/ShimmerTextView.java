/*
 * Until setShimmerX is first called the text draws plainly. After that, each onDraw builds a base,
 * reflection, base gradient, shifts it to shimmerX and sets it on the text paint before the text
 * is drawn.
 */
package com.ralbelix.timepassword.cat.screenlock.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView across whose text a band of the reflection colour runs (the slide text). The band's
 * place is set by ShimmerAnimator.
 */
public class ShimmerTextView extends AppCompatTextView {
    private int reflectionColor = 0xffffffff;
    /**
     * A negative value means no band, which onDraw checks before touching the paint.
     */
    private float shimmerX = -1;
    private final Matrix matrix = new Matrix();

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReflectionColor(int color) {
        reflectionColor = color;
        invalidate();
    }

    /** Moves the band's centre to x pixels from the text's left edge. */
    void setShimmerX(float x) {
        shimmerX = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmerX >= 0 && getWidth() > 0) {
            int base = getCurrentTextColor();
            // The gradient runs from -half to +half around shimmerX, two thirds of the width in
            // all. On a 300 px view the band reaches 100 px either side, and CLAMP keeps the base
            // colour beyond it.
            float half = getWidth() / 3f;
            LinearGradient gradient = new LinearGradient(-half, 0, half, 0,
                    new int[]{base, reflectionColor, base}, null, Shader.TileMode.CLAMP);
            matrix.setTranslate(shimmerX, 0);
            gradient.setLocalMatrix(matrix);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }
}
