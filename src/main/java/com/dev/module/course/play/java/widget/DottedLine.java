/*
 * Draws a row or column of evenly spaced dashes, with dash length, gap, thickness, colour and
 * orientation read from XML attributes or set in code. The view measures itself to the parent's
 * size minus padding along the line and to the stroke thickness across it. onDraw repeats one
 * dash, shifting the canvas by dash plus gap each time.
 */
package com.dev.module.course.play.java.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dev.module.course.play.R;

public class DottedLine extends View{
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int DEFAULT_DASH_WIDTH = 100;
    public static final int DEFAULT_LINE_COLOR = 0xff9e9e9e;
    public static final int DEFAULT_DASH_ORIENTATION = 0;
    public static final int DEFAULT_LINE_HEIGHT = 10;
    public static final int DEFAULT_LINE_WIDTH = 100;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight,dashWidth,lineWidth;
    private int lineColor,dashOrientation,widthSize,heightSize;
    public DottedLine(Context context) {
        this(context,null);
    }
    public DottedLine(Context context,AttributeSet attrs){
        super(context,attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.DottedLine);
        // The defaults go to getDimension as plain pixels, so without attributes the dashes are
        // 100px long, 100px apart and 10px thick.
        dashWidth = typedArray.getDimension(R.styleable.DottedLine_dashWidth,DEFAULT_DASH_WIDTH);
        lineHeight = typedArray.getDimension(R.styleable.DottedLine_lineHeight,DEFAULT_LINE_HEIGHT);
        lineWidth = typedArray.getDimension(R.styleable.DottedLine_lineWidth,DEFAULT_LINE_WIDTH);
        lineColor = typedArray.getColor(R.styleable.DottedLine_lineColor,DEFAULT_LINE_COLOR);
        dashOrientation = typedArray.getInteger(R.styleable.DottedLine_dashOrientation,DEFAULT_DASH_ORIENTATION);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(lineHeight);
        typedArray.recycle();
    }

    @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These sizes are kept for onDraw, which uses them as the loop bound; the cross size is
        // the stroke thickness truncated to an int.
        widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if(dashOrientation == ORIENTATION_HORIZONTAL){
            setMeasuredDimension(widthSize , (int)lineHeight);
        }else{
            setMeasuredDimension((int)lineHeight,heightSize);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (dashOrientation){
            case ORIENTATION_HORIZONTAL:
                drawHorizontalLine(canvas);
                break;
            case ORIENTATION_VERTICAL:
                drawVerticalLine(canvas);
                break;
                // Any orientation value other than the two constants is drawn horizontally.
                default:
                    drawHorizontalLine(canvas);

        }
    }
    public void drawHorizontalLine(Canvas canvas){
        canvas.save();
        float[] pts = new float[]{0,0,lineWidth,0};
        // The stroke is drawn centred on y=0, so shifting down by half the thickness keeps it
        // inside the view.
        canvas.translate(0,lineHeight / 2);
        // Example: widthSize 300, dash 100 and gap 100 draw dashes at 0 and 200, then stop at 400.
        // Any dash that starts at or before widthSize is drawn whole, so the last one can run past
        // it.
        for(float i = 0;i<= widthSize;i += lineWidth + dashWidth){
            canvas.drawLines(pts,mPaint);
            canvas.translate(lineWidth + dashWidth ,0);
        }
        canvas.restore();

    }

    public void drawVerticalLine(Canvas canvas){
        canvas.save();
        float[] pts = new float[]{0,0,0,lineWidth};
        // Mirrors the horizontal case: half the thickness is offset on x, and each step moves down
        // by dash plus gap until heightSize is passed.
        canvas.translate(lineHeight / 2,0);
        for(float i = 0;i<= heightSize;i += lineWidth + dashWidth){
            canvas.drawLines(pts,mPaint);
            canvas.translate(0 ,lineWidth + dashWidth);
        }
        canvas.restore();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        mPaint.setColor(lineColor);
    }

    /**
     * The setters only update fields and the paint; the new values are used on the next measure or
     * draw.
     */
    public void setOrientation(int dashOrientation) {
        this.dashOrientation = dashOrientation;
    }

    public void setDashWidth(int dashWidth) {
        this.dashWidth = dashWidth;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        mPaint.setStrokeWidth(lineHeight);
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }
}
