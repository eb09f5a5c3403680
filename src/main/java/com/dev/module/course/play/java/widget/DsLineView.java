/*
 * Draws one straight, round-capped line between two points given in the view's own pixel
 * coordinates.
 */
package com.dev.module.course.play.java.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class DsLineView extends View {

    private Paint mPaint;
    private Point mStartPoint;
    private Point mEndPoint;

    public DsLineView(Context context) {
        this(context,null);
    }

    public DsLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DsLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DsLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must be called before the view is first drawn, because onDraw reads both points and the
     * paint, which only this method creates; calling it again replaces all three.
     */
    public void initPoint(int startX, int startY, int endX, int endY, int color, int lineWidth){
        mStartPoint = new Point(startX,startY);
        mEndPoint = new Point(endX,endY);
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setDither(false);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The points are used as given, without any padding offset.
        canvas.drawLine(mStartPoint.x,mStartPoint.y,mEndPoint.x,mEndPoint.y,mPaint);
    }
}
