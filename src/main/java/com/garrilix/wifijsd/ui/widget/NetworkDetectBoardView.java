/*
 * Draws a 270-degree speed dial made of a background arc, a progress arc over it, number labels at
 * fixed stops and a pointer bitmap that turns about the center. The constructor reads sizes,
 * colors and value limits from styled attributes. It then builds the paints, the geometry and the
 * label array once, in initView. Callers send readings through setRealTimeValue, which maps each
 * value to an angle on a piecewise-linear scale and asks for a redraw. onDraw paints the arcs,
 * labels and pointer from the shared progressSweep, and polarToPoint turns dial angles into screen
 * points for both measuring and drawing.
 */
package com.garrilix.wifijsd.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.garrilix.wifijsd.R;

import unnamed.Logger;

public class NetworkDetectBoardView extends View {

    /**
     * Stroke width of both arcs. With the default of 0 no arc rectangle is built, so onDraw skips
     * the arcs entirely.
     */
    private final int ribbonWidth;

    /**
     * Dial radius in pixels. It drives the preferred width, the arc rectangle, the label distance
     * and labelOffset.
     */
    private final int radius;

    private Paint progressPaint;

    private int[] colors;
    /**
     * Both start as the preferred size computed in initView and are overwritten by onMeasure with
     * the final size.
     */
    private int measuredHeight = 0;
    private int measuredWidth = 0;
    /**
     * The dial starts at 135 degrees and spans 270, so it ends at 405. Canvas angles grow
     * clockwise from the positive x axis, with y pointing down.
     */
    private int sweepAngle;
    private int startAngle;


    private String[] measureNumbers;

    private Bitmap pointerBitmap;
    private Paint pointerPaint;
    private RectF arcRect;
    /**
     * centerX is replaced by half the laid-out width in onSizeChanged, while centerY keeps its
     * initView value.
     */
    private float centerY;
    private float centerX;
    /**
     * Degrees per big slice: 270 / 5 = 54 with the default attributes.
     */
    private float sliceAngle;

    private Rect textBounds;
    private Paint textPaint;
    private Paint unitTextPaint;
    private final int unitTextSize;

    private Paint backgroundPaint;

    /**
     * Current sweep of the progress arc in degrees, always derived from realTimeValue through
     * valueToAngle.
     */
    private float progressSweep;

    private final int scaleTextSize;
    private final int scaleTextColor;

    /**
     * Set by integer division radius / 17, so the default 10 dp radius at density 1 gives 0.
     */
    private int labelOffset;

    private final int sliceCountInOneBigSlice;
    private final int bigSliceCount;

    private final int scaleColor;
    private Paint scalePaint;
    private Paint antiAliasPaint;

    private float realTimeValue = 0f;

    private final int minValue;

    /**
     * Upper bound accepted by setRealTimeValue; defaults to 150.
     */
    private int maxValue;

    private final String TAG = getClass().getSimpleName();


    public NetworkDetectBoardView(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    public NetworkDetectBoardView(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        colors = new int[2];
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.NetworkDetectBoardView,defStyleAttr,0);

        radius = a.getDimensionPixelSize(R.styleable.NetworkDetectBoardView_ndbv_radius,dpToPx(10));

        bigSliceCount = a.getInteger(R.styleable.NetworkDetectBoardView_ndbv_bigSliceCount,5);

        sliceCountInOneBigSlice = a.getInteger(R.styleable.NetworkDetectBoardView_ndbv_sliceCountInOneBigSlice,20);

        scaleColor = a.getColor(R.styleable.NetworkDetectBoardView_ndbv_scaleColor, Color.parseColor("#244DA7"));

        scaleTextSize = a.getDimensionPixelSize(R.styleable.NetworkDetectBoardView_ndbv_scaleTextSize, spToPx(16));

        scaleTextColor = a.getColor(R.styleable.NetworkDetectBoardView_ndbv_scaleTextColor, 0xffffffff);

        String unitText = a.getString(R.styleable.NetworkDetectBoardView_ndbv_unitText);
        unitTextSize = a.getDimensionPixelSize(R.styleable.NetworkDetectBoardView_ndbv_unitTextSize, spToPx(14));

        minValue = a.getInteger(R.styleable.NetworkDetectBoardView_ndbv_minValue,0);
        maxValue = a.getInteger(R.styleable.NetworkDetectBoardView_ndbv_maxValue,150);

        ribbonWidth = a.getDimensionPixelSize(R.styleable.NetworkDetectBoardView_ndbv_ribbonWidth,0);

        // Every final field is assigned before initView runs, because initView reads radius,
        // ribbonWidth, bigSliceCount and the colors.
        a.recycle();

        initView();
    }

    /**
     * With the default five big slices, label i sits at i × 54 degrees, which is exactly where
     * valueToAngle places that number: 5 maps to 54, 10 to 108 and 250 to 270. The last entry is
     * an empty string.
     */
    private String[] getMeasureNumbers(){
        return new String[]{minValue + "",5+ "",10 + "",50 + "",100 + "",250+ "",500 + "",750+ "",1000 + "",""};
    }
    /**
     * Both conversions truncate to int, so fractional pixels are dropped.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Rotates the pointer bitmap about its own center by angle + 3 degrees, then places it at
     * (cx, cy). Both axes are shifted by half the width, so the bitmap is centered only if it is
     * square.
     */
    private void drawPointer(Canvas canvas, Paint paint, Bitmap bitmap, float angle, float cx, float cy) {
        Matrix matrix = new Matrix();
        // center the bitmap on the origin, rotate it, then move it to the dial center
        float offset = -(bitmap.getWidth() / 2);
        matrix.postTranslate(offset, offset);
        matrix.postRotate(angle + 3);
        matrix.postTranslate(cx, cy);
        canvas.drawBitmap(bitmap, matrix, paint);
    }


    private void initView() {
        startAngle = 135;
        sweepAngle = 270;


        labelOffset = radius/17;

        int  textSize = dpToPx(8);
        int  textSpaceForCircle = dpToPx(8);
        int  arcHeight = dpToPx(32);

        sliceAngle = sweepAngle / (float) bigSliceCount;

        measureNumbers = getMeasureNumbers();

        // Preferred width is the diameter plus 70 dp of margin plus horizontal padding. At density
        // 1 with the default radius and no padding this is 20 + 60 + 10 = 90, which puts the
        // center at (45, 45).
        measuredWidth = getPaddingLeft() + radius * 2 + dpToPx(60) + getPaddingRight() + dpToPx(10);
        measuredHeight = measuredWidth;

        centerX = measuredWidth/2f;
        centerY = measuredWidth/2f;

        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setColor(scaleColor);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(scaleTextColor);
        textPaint.setStyle(Paint.Style.FILL);
        // onDraw replaces this size with scaleTextSize before measuring each label.
        textPaint.setTextSize(12);
        textPaint.setFakeBoldText(true);

        antiAliasPaint = new Paint();
        antiAliasPaint.setAntiAlias(true);

        textBounds = new Rect();

        Path path = new Path();

        unitTextPaint = new Paint();
        unitTextPaint.setAntiAlias(true);
        unitTextPaint.setStyle(Paint.Style.STROKE);
        unitTextPaint.setTextAlign(Paint.Align.CENTER);
        unitTextPaint.setTextSize(unitTextSize);

        // realTimeValue is still 0 here, so valueToAngle returns 0 and the first frame shows an
        // empty progress arc.
        progressSweep = valueToAngle(realTimeValue);

        int green = getResources().getColor( R.color.green_value );
        int yellow = getResources().getColor( R.color.yellow_value );
        int orange = getResources().getColor( R.color.orange_value );
        int red = getResources().getColor( R.color.red_value );

        colors[0] = Color.parseColor("#3789FB");

        colors[1] = Color.parseColor("#31E8FD");

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStrokeWidth(ribbonWidth);
        progressPaint.setColor(Color.parseColor("#22D398"));
        // The stroke is centered on the path, so rl = radius - ribbonWidth/2 + 1 dp puts the
        // stroke's outer edge 1 dp past radius; the box is then inset 20 dp on every side. For
        // example, radius 100 and ribbonWidth 10 at density 1 give rl = 96, so the box runs from
        // center - 76 to center + 76.
        if(ribbonWidth > 0){
            float rl = radius - ribbonWidth/2 + dpToPx(1);

            arcRect = new RectF(centerX - rl + dpToPx(20),
                    centerY - rl + dpToPx(20),
                    centerX + rl - dpToPx(20),
                    centerY + rl - dpToPx(20));
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint.setStyle(Paint.Style.STROKE);

        backgroundPaint.setColor(Color.parseColor("#3B464E"));

        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint.setStrokeWidth(ribbonWidth);

        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.test_speed_ic_pointer);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    public float getRealTimeValue(){
        return realTimeValue;
    }

     @Override
    protected void onDraw(Canvas canvas) {

         // The background arc covers the full 270 degrees first. The progress arc is then drawn
         // over it from the same start, so the order of these two calls decides which one is
         // visible.
         if (arcRect != null) {
             canvas.drawArc(arcRect, startAngle, sweepAngle, false, backgroundPaint);

             canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);
         }

        Log.e("jdoe","onDraw-----");

        scalePaint.setStrokeWidth(dpToPx(1));

        // One label at each end of each big slice. measureNumbers has ten entries, so
        // bigSliceCount must stay below 10 or the index runs past the array.
        for(int i = 0; i <= bigSliceCount; i++){
            // With the defaults the label angles are 135, 189, 243, 297, 351 and 405.
            float angle = i * sliceAngle + startAngle;

            textPaint.setTextSize(scaleTextSize);
            String bigText = measureNumbers[i];

            if (bigText != null) {
                textPaint.getTextBounds(bigText, 0, bigText.length(), textBounds);
            }

            // Labels sit on a circle whose radius is the dial radius less the ribbon width less 30
            // dp, measured from the current center.
            float[] arr = polarToPoint( radius - ribbonWidth - dpToPx(30),
                    angle);

            // Labels sit at 135 + i * sliceAngle, which can pass 360 (135 + 5 * 54 = 405), so the
            // angle is reduced before choosing alignment. On the left side the text grows inward
            // from its left edge, near 0/360 it grows inward from its right edge, and elsewhere it
            // is centered.
            float trueAngle = angle % 360;
            // Both bounds are exclusive. Traced with the defaults, 189 aligns left, 351 aligns
            // right, and 135, 243, 297 and 405 (which reduces to 45) are centered.
            if(trueAngle > 135 && trueAngle < 215){
                Logger.log("数字111",bigText + "  " + angle);
                textPaint.setTextAlign(Paint.Align.LEFT);
            }else if( (trueAngle >= 0 && trueAngle < 45) || (trueAngle > 325 && trueAngle <= 360 )){
                Logger.log("数字222",bigText + "  " + angle);
                textPaint.setTextAlign(Paint.Align.RIGHT);
            }else {
                textPaint.setTextAlign(Paint.Align.CENTER);
                Logger.log("数字333",bigText + "  " + angle);
            }

            if (bigText != null) {
                textPaint.setColor(scaleTextColor);

                // Labels whose number is at or below the current reading turn white. The empty
                // last label skips this step, since Float.parseFloat throws on an empty string.
                if (!TextUtils.isEmpty(bigText)) {
                    float measureValue = Float.parseFloat(bigText);
                    textPaint.setColor(measureValue <= realTimeValue ? Color.WHITE : scaleTextColor);
                }

                // End labels are raised by half their measured height; inner labels are lowered by
                // their full height.
                if(i == 0 || i == bigSliceCount) {
                    canvas.drawText(bigText, arr[0], arr[1] - textBounds.height() / 2, textPaint);
                }else {
                    canvas.drawText(bigText, arr[0], arr[1] + textBounds.height(), textPaint);
                }
            }
        }

        // The pointer angle is progressSweep + 45 (that is, 180 - 135), and drawPointer adds 3
        // more, so at a reading of 0 the bitmap is turned 48 degrees.
        drawPointer( canvas, pointerPaint, pointerBitmap, progressSweep + (180 - startAngle), centerX, centerY );

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The dial stays centered across the width the view is laid out with.
        if (arcRect != null) {
            // Only x is shifted, by the gap between the old and new centers. This keeps the arcs
            // lined up with the labels and pointer, which read centerX directly.
            arcRect.offset(w / 2f - centerX, 0);
        }
        centerX = w / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY takes the parent's width and AT_MOST caps the preferred width. Under UNSPECIFIED
        // the preferred width from initView is kept.
        if( widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize ;
        }
        if(widthMode == MeasureSpec.AT_MOST){
            measuredWidth = Math.min(measuredWidth,widthSize);
        }
        if(heightMode == MeasureSpec.EXACTLY){
            measuredHeight = heightSize;
        }else {

            float[] floats;
            floats = polarToPoint(radius,startAngle);

            float startY = floats[1];

            float[] floats2;
            floats2 = polarToPoint(radius,startAngle + sweepAngle);
            float endY = floats2[1];

            // Height is the larger of the arc ends' drop below center and labelOffset + 27 dp,
            // plus the radius, vertical padding and 79 dp. At density 1 with the defaults, both
            // ends lie about 7.07 below the center, so max(7.07, 27) = 27 and the height is 27 +
            // 10 + 75 + 4 = 116.
            measuredHeight =   (int) (Math.max(Math.max(Math.abs(startY) - centerY,Math.abs(endY) - centerY),labelOffset + dpToPx(2) + dpToPx(25) )
                    + radius + getPaddingTop()+ dpToPx(75)  + getPaddingBottom() + dpToPx(2) * 2);

            if(heightMode == MeasureSpec.AT_MOST){
                measuredHeight = Math.min(measuredHeight,heightSize);
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setRealTimeValue(float realTimeValue) {

        // Readings above maxValue are dropped and the previous reading stays on screen. Any value
        // at or below maxValue, negatives included, is accepted.
        if(realTimeValue > maxValue){
            return;
        }
        this.realTimeValue = realTimeValue;
        this.progressSweep = valueToAngle(realTimeValue);
        invalidate();
    }
    /**
     * Each stop interval (0-5, 5-10, 10-50, 50-100, 100-250, 250-500, 500-750, 750-1000) gets one
     * perSweep of angle. For example, 30 falls in 10-50 and gives 2 × 54 + 54 / 40 × 20 = 135
     * degrees.
     */
    private float valueToAngle(float value) {
        if(value > maxValue){
            return 360;
        }

        int perSweep = sweepAngle / bigSliceCount;
        if (value < 5) {
            // Values below 5, negatives included, use this first segment, so a negative value
            // yields a negative sweep.
            return perSweep / (float) (5 - 0) * value;
        }
        if (value >= 5 && value <= 10) {
            return perSweep + perSweep / (float) (10 - 5) * (value - 5);
        }
        if (value > 10 && value <= 50) {
            return 2 * perSweep + perSweep / (float) (50 - 10) * (value - 10);
        }
        if (value > 50 && value <= 100) {
            return 3 * perSweep + perSweep / (float) (100 - 50) * (value - 50);
        }
        if (value > 100 && value <= 250) {
            return 4 * perSweep + perSweep / (float) (250 - 100) * (value - 100);
        }

        if (value > 250 && value <= 500) {
            return 5 * perSweep + perSweep / (float) (500 - 250) * (value - 250);
        }

        if (value > 500 && value <= 750) {
            return 6 * perSweep + perSweep / (float) (750 - 500) * (value - 500);
        }

        if (value > 750 && value <= 1000) {
            return 7 * perSweep + perSweep / (float) (1000 - 750) * (value - 750);
        }

        // Values above 1000 reach this line only when maxValue allows them, and they pin to the
        // end of the 270-degree sweep.
        return sweepAngle;
    }

    /**
     * Rebuilds the label array and redraws. The current reading is not checked again against the
     * new limit.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;

        measureNumbers = getMeasureNumbers();
        invalidate();
    }

    //极坐标转坐标
    public float[] polarToPoint(int radius,float angle) {
        float[] rect = new float[2];
        double rad = Math.toRadians(angle);
        if(angle < 90){
            rect[0] = (float) (centerX + (radius * Math.cos(rad)));
            rect[1] = (float) (centerY + (radius * Math.sin(rad)));
        }else if(angle == 90){
            rect[0] = centerX;
            rect[1] = centerY + radius;
        }else if(angle > 90  && angle < 180){
            rad = (180 - angle) * Math.PI / 180;
            rect[0] = (float) (centerX - (radius * Math.cos(rad)));
            rect[1] = (float) (centerY + (radius * Math.sin(rad)));

        }else if(angle == 180){
            rect[0] = centerX - radius;
            rect[1] = centerY ;
        }
        else if(angle > 180 && angle < 270){
            rad = (angle - 180) * Math.PI / 180;
            rect[0] = (float) (centerX - (radius * Math.cos(rad)));
            rect[1] = (float) (centerY - (radius * Math.sin(rad)));
        }else if(angle == 270){
            rect[0] = centerX;
            rect[1] = centerY - radius;
        }
        else{
            rad = (360 - angle) * Math.PI / 180;
            rect[0] = (float) (centerX + (radius * Math.cos(rad)));
            rect[1] = (float) (centerY - (radius * Math.sin(rad)));
        }

        return rect;
    }

}
