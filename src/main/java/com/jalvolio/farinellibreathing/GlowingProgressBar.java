/*
 * Draws a circular progress ring: a border circle, then two arcs that start at the top and sweep
 * clockwise in proportion to progress between min and max. The first arc is a solid foreground,
 * and the second is a translucent glow drawn over it. Stroke width, progress, tint, min and max
 * come from the CircleProgressBar styleable, and the tint replaces the resource colours when
 * present. setProgressWithAnimation drives setProgress through ObjectAnimator. onMeasure makes the
 * view square and publishes the ring bounds to GlobVar.
 */
package com.jalvolio.farinellibreathing;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.res.ResourcesCompat;

public class GlowingProgressBar extends View {

    private RectF rectF;
    private Paint glowingPaint, foregroundPaint, progressBorderPaint;
    private static final float BLUR_MULTIPLIER = 1.17f;
    private float strokeWidth = 12f, progress = 0f;
    /**
     * On an Android canvas, 0 degrees points to 3 o'clock and positive sweeps turn clockwise, so
     * -90 starts the arcs at 12 o'clock.
     */
    private int min = 0, max = 100, startAngle = -90, color = Color.DKGRAY;

    ObjectAnimator objectAnimator;

    /**
     * This field is static, so every instance shares it, and each init or setStrokeWidth
     * overwrites it. Paints that were already built keep the mask filter they were created with.
     */
    private static float blurRadiusPx = 0f;

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public GlowingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        rectF = new RectF();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        // hasColor is declared outside the try block so it can still be read after the array is
        // recycled.
        boolean hasColor;

        try {
            // getDimension returns pixels.
            strokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_cpbStrokeWidth, strokeWidth);
            progress = typedArray.getFloat(R.styleable.CircleProgressBar_cpbProgress, progress);
            color = typedArray.getInt(R.styleable.CircleProgressBar_cpbTint, color);
            hasColor = typedArray.hasValue(R.styleable.CircleProgressBar_cpbTint);
            min = typedArray.getInt(R.styleable.CircleProgressBar_cpbMin, min);
            max = typedArray.getInt(R.styleable.CircleProgressBar_cpbMax, max);
        } finally {
            typedArray.recycle();
        }

        // This must run before createForegroundPaint, which reads this static field instead of
        // taking a parameter. For example, a 12 px stroke gives a 14.04 px blur.
        blurRadiusPx = strokeWidth * BLUR_MULTIPLIER;

        glowingPaint = createGlowingPaint(context, strokeWidth, blurRadiusPx);
        foregroundPaint = createForegroundPaint(context, strokeWidth);
        progressBorderPaint = createProgressBorderPaint(context, strokeWidth);
        // A colour set in the layout replaces the resource colours of the arcs.
        if (hasColor) {
            setColor(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For example, progress 25 with min 0 and max 100 gives 90 degrees. max must differ from
        // min; equal values make the sweep infinite or NaN.
        float angle = 360f * (progress - min) / (max - min);

        // The stroke is centred on the rect edge, so without the 0.9 scale about the centre, half
        // of it and its glow would fall outside the view bounds. With a side of 760, each edge
        // moves in by 38 px.
        float scaleFactor = .9f;
        float scaleCenterX = rectF.centerX();
        float scaleCenterY = rectF.centerY();

        canvas.save();
        canvas.scale(scaleFactor, scaleFactor, scaleCenterX, scaleCenterY);
        // A radius of half the height puts the border circle on the same path that the arcs
        // follow.
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.height() / 2, progressBorderPaint);
        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
        // The glow is drawn after the foreground so that it lies over it.
        canvas.drawArc(rectF, startAngle, angle, false, glowingPaint);
        canvas.restore();
    }

    private static float convertDpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = getSuggestedMinimumHeight();
        int defaultWidth = getSuggestedMinimumWidth();
        int height = getDefaultSize(defaultHeight, heightMeasureSpec);
        int width = getDefaultSize(defaultWidth, widthMeasureSpec);

        float squareSide = Math.min(width, height);
        int squareSideInt = (int) (squareSide - (squareSide * 0.05f));

        setMeasuredDimension(squareSideInt, squareSideInt);

        // The view is that square, and the rect fills it in the view's own coordinates.
        float left = 0f;
        float top = 0f;
        float right = left + squareSideInt;
        float bottom = top + squareSideInt;

        rectF.set(left, top, right, bottom);

        // These are coordinates local to the view, so left and top are always 0 and right and
        // bottom both equal the side.
        GlobVar.progressBarLeft = left;
        GlobVar.progressBarTop = top;
        GlobVar.progressBarRight = right;
        GlobVar.progressBarBottom = bottom;
    }

    /**
     * Only the alpha is scaled. For example, an opaque colour (alpha 255) with factor 0.2 gives
     * round(51.0) = 51.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public void setProgressWithAnimation(float progress, long duration) {

        // "progress" must match setProgress/getProgress, which ObjectAnimator finds by reflection,
        // so renaming them breaks the animation. With one value, it animates from the current
        // progress to the target.
        // A running animation stops first, so only one drives the progress.
        stopAnimation();
        objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        objectAnimator.setDuration(duration);
        // The linear interpolator moves progress at a constant rate over the whole duration.
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    /**
     * cancel stops progress at the value it has reached rather than jumping to the target.
     */
    public void stopAnimation() {
        if(objectAnimator != null){
            objectAnimator.cancel();
        }
    }

    private static Paint createProgressBorderPaint(Context context, float strokeWidth) {
        int color = ResourcesCompat.getColor(
                context.getResources(),
                R.color.LightPurple,
                null);

        // The border blur is a fixed 8 px INNER blur, and setStrokeWidth does not change it.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(8f, BlurMaskFilter.Blur.INNER);

        Paint progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(color);
        progressPaint.setMaskFilter(blurMaskFilter);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        return progressPaint;
    }

    private static Paint createForegroundPaint(Context context, float strokeWidth) {
        int color = ResourcesCompat.getColor(
                context.getResources(),
                R.color.NeonGreen,
                null);

        // This reads the static blurRadiusPx, so its value depends on when init set it.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.SOLID);

        Paint foregroundPaint = new Paint();
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setColor(color);
        foregroundPaint.setMaskFilter(blurMaskFilter);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeJoin(Paint.Join.ROUND);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);

        return foregroundPaint;
    }

    private static Paint createGlowingPaint(Context context, float strokeWidth, float blurRadiusPx) {
        int color = ResourcesCompat.getColor(
                context.getResources(),
                R.color.NeonGreenGlow,
                null);

        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL);

        Paint glowingPaint = new Paint();
        glowingPaint.setAntiAlias(true);
        glowingPaint.setColor(color);
        glowingPaint.setMaskFilter(blurMaskFilter);
        glowingPaint.setStrokeWidth(strokeWidth);
        glowingPaint.setStyle(Paint.Style.STROKE);
        glowingPaint.setStrokeJoin(Paint.Join.ROUND);
        glowingPaint.setStrokeCap(Paint.Cap.ROUND);

        return glowingPaint;
    }

    /**
     * Only the glow and foreground filters are rebuilt with the new radius. The layout is
     * requested again because the stroke size changed.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;

        glowingPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeWidth(strokeWidth);
        progressBorderPaint.setStrokeWidth(strokeWidth);
        // The blur radii follow the stroke, as in init.
        blurRadiusPx = strokeWidth * BLUR_MULTIPLIER;
        glowingPaint.setMaskFilter(new BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL));
        foregroundPaint.setMaskFilter(new BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.SOLID));

        invalidate();
        requestLayout();
    }

    public float getProgress() {
        return progress;
    }
    /**
     * progress is not clamped. At or beyond max, the sweep reaches 360 or more and drawArc draws
     * the whole circle.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMin() {
        return min;
    }
    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public int getMax() {
        return max;
    }
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getColor() {
        return color;
    }
    /**
     * The glow takes 20% of the colour's alpha. For example, an opaque tint becomes alpha 51 on
     * the glow, while the foreground gets the full colour and the border keeps its resource
     * colour.
     */
    public void setColor(int color) {
        this.color = color;
        float alphaValue = 0.2f;
        glowingPaint.setColor(adjustAlpha(color, alphaValue));
        foregroundPaint.setColor(color);

        invalidate();
        requestLayout();
    }

}
