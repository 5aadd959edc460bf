/*
 * Draws a blurred, filled circle in a light purple whose alpha comes from the circleOpacity layout
 * attribute or from setOpacity. onMeasure makes the view a square and stores its bounds in rectF.
 * onDraw and runExpandingCircleAnimate both take their centre from rectF, so they only place the
 * circle correctly after a measure pass. Before that the rect is all zeros and the animation pivot
 * sits at the top-left corner. The breathing motion is a view-level ScaleAnimation that runs
 * between 1x and 2x.
 */
package com.jalvolio.farinellibreathing;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.core.content.res.ResourcesCompat;

public class ExpandingBreathingCircle extends View {

    /**
     * This rect is empty until onMeasure sets it to the square bounds of the view.
     */
    private RectF rectF;
    private Paint backgroundPaint;
    private static final float BLUR_RADIUS_PX = 4f;

    private int opacity;

    public ExpandingBreathingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        rectF = new RectF();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandingBreathingCircle, 0, 0);

        try {
            // If it is absent, opacity stays 0, which gives the paint a fully transparent alpha.
            opacity = typedArray.getInt(R.styleable.ExpandingBreathingCircle_circleOpacity, opacity);
            Log.d("opacity", "init: opacity: "+opacity);
        } finally {
            // The TypedArray is recycled in finally, so it is returned to the pool even if a read
            // throws.
            typedArray.recycle();
        }

        // The blur is 4 dp multiplied by 4. For example, at a density of 2.0 this gives 8 px × 4 =
        // 32 px.
        float blurRadiusPx = convertDpToPx(BLUR_RADIUS_PX, getContext())*4;

        // The paint reads opacity while it is built, so the attribute has to be read first.
        backgroundPaint = createExpandingCirclePaint(context, blurRadiusPx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float scaleFactor = .9f;
        float scaleCenterX = rectF.centerX();
        float scaleCenterY = rectF.centerY();

        // save and restore keep the 0.9 scale confined to this single draw.
        canvas.save();
        canvas.scale(scaleFactor, scaleFactor, scaleCenterX, scaleCenterY);
        // The radius is a quarter of the side, so the circle at rest spans half the view. With a
        // side of 760, the radius is 190, or 171 after the 0.9 scale. At full inhale, 2x makes it
        // 342, which almost reaches the edges.
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.height() / 4, backgroundPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = getSuggestedMinimumHeight();
        int defaultWidth = getSuggestedMinimumWidth();
        int height = getDefaultSize(defaultHeight, heightMeasureSpec);
        int width = getDefaultSize(defaultWidth, widthMeasureSpec);
        float squareSide = Math.min(width, height);
        // The side is 95% of the smaller dimension. For example, 1000x800 gives 760.
        int squareSideInt = (int) (squareSide - (squareSide * 0.05f));
        setMeasuredDimension(squareSideInt, squareSideInt);

        // The view is that square, and the rect fills it in the view's own coordinates.
        float left = 0f;
        float top = 0f;
        rectF.set(left, top, left + squareSideInt, top + squareSideInt);
    }

    /**
     * Runs the expanding or contracting breathing circle animation.
     *
     * @param duration
     * Duration of the animation in milliseconds.
     * @param phase
     * The variable phase will be Inhale or Exhale; Inhale doubles the circle, Exhale shrinks it back.
     */
    public void runExpandingCircleAnimate(long duration, String phase){
        // The ABSOLUTE pivots are pixel positions inside the view, so the circle grows about its
        // own centre.
        ScaleAnimation scaleInhale = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.ABSOLUTE, rectF.centerX(), Animation.ABSOLUTE, rectF.centerY());
        ScaleAnimation scaleExhale = new ScaleAnimation(2f,1f, 2f, 1f,Animation.ABSOLUTE, rectF.centerX(), Animation.ABSOLUTE, rectF.centerY());

        scaleInhale.setDuration(duration);
        scaleExhale.setDuration(duration);

        // setFillAfter keeps the end scale in place, so after an inhale the view stays at 2x,
        // which is the size an exhale starts from.
        scaleInhale.setFillAfter(true);
        scaleExhale.setFillAfter(true);

        // Only "Exhale" and "Inhale" start an animation; any other string does nothing, and a null
        // phase throws a NullPointerException.
        if (phase.equals("Exhale")) {
            startAnimation(scaleExhale);
        } else if (phase.equals("Inhale")) {
            startAnimation(scaleInhale);
        }
    }

    private static float convertDpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    private Paint createExpandingCirclePaint(Context context, float blurRadiusPx) {
        int color = ResourcesCompat.getColor(
                context.getResources(),
                R.color.LightPurple,
                null);

        Paint imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setColor(color);
        // The alpha comes from the opacity value at the moment the paint is created, so a later
        // change has to go through setOpacity.
        imagePaint.setAlpha(opacity);
        imagePaint.setMaskFilter(new BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL));
        imagePaint.setStyle(Paint.Style.FILL);

        return imagePaint;
    }

    public int getOpacity() {
        return opacity;
    }

    /**
     * The paint already exists, so its alpha is updated directly and the view is invalidated to
     * redraw with the new value.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
        backgroundPaint.setAlpha(opacity);
        invalidate();
    }
}
