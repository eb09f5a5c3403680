/*
 * A horizontal scroller that holds one content container and stretches it when the user drags past
 * either end. It also overlays a half-black highlight on the content to mark a beat's position.
 * init must run first, since it creates the content and the highlight. addBeatsView then places
 * the highlight once, and controlBeatsView moves it and shows or hides it. Beat positions come
 * from a CsvItemBean, scaled by the proportion kept from the latest addBeatsView call.
 */
package com.dev.module.course.play.java.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;

import androidx.core.content.ContextCompat;

import com.dev.module.course.play.R;
import com.dev.module.course.play.java.bean.CsvItemBean;
import com.dev.module.course.play.java.support.csv.CsvHelper;

public class DsScrollView extends HorizontalScrollView {

    private static final int ANIM_DURING = 300;
    /**
     * Largest translation, in pixels, that the content may be pulled past an edge.
     */
    private static final int MAX_SPAN = 300;

    private ViewGroup mContentView;
    private float mDownX;

    /**
     * Set while a drag is moving the content by translation, so that release knows to animate it
     * back.
     */
    private boolean mIsMove = false;

    //是否响应触摸
    private boolean mIsCanTouch = true;

    private View mBeatsView;

    private boolean mIsAddBeatsView = false;
    private float mOptimunProp = 0;
    public DsScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public DsScrollView(Context context) {
        this(context, null);
    }

    public DsScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Only the first call takes effect; the highlight starts invisible and is not yet attached.
     */
    public void init(ViewGroup contentView) {
        if (mContentView != null)
            return;
        mContentView = contentView;
        addView(contentView);

        setHorizontalScrollBarEnabled(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        mBeatsView = new View(getContext());
        mBeatsView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorHalfBlack));
        mBeatsView.setVisibility(INVISIBLE);
    }

    public void addBeatsView(CsvItemBean csvItemBean,float optimunProp){
        // The proportion is stored on every call, even those that return early, because
        // controlBeatsView scales with it.
        mOptimunProp = optimunProp;
        if(mIsAddBeatsView){
            return;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Scaled offsets are rounded by adding 0.5 before the cast: rows 40 at proportion 1.5
        // gives 60.5, so the top margin is 60.
        int topMargin = (int) (Float.parseFloat(csvItemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int leftMartin = (int) (Float.parseFloat(csvItemBean.getIpadCol()) * mOptimunProp + 0.5);
        int height = CsvHelper.coverHeightByProp(mOptimunProp,Float.parseFloat(csvItemBean.getHeight()));
        int width = CsvHelper.coverHeightByProp(mOptimunProp,Float.parseFloat(csvItemBean.getLength()));
        layoutParams.setMargins(leftMartin,topMargin,0,0);
        layoutParams.height=height;
        layoutParams.width=width;
        mBeatsView.setLayoutParams(layoutParams);

        mContentView.addView(mBeatsView);
        mIsAddBeatsView = true;
    }

    public void controlBeatsView(CsvItemBean csvItemBean,boolean isStart){
        // A null bean keeps the current position and only changes visibility.
        if(csvItemBean != null){
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            int topMargin = (int) (Float.parseFloat(csvItemBean.getIpad_rows()) * mOptimunProp + 0.5);
            int leftMartin = (int) (Float.parseFloat(csvItemBean.getIpadCol()) * mOptimunProp + 0.5);
            int height = CsvHelper.coverHeightByProp(mOptimunProp,Float.parseFloat(csvItemBean.getHeight()));
            int width = CsvHelper.coverHeightByProp(mOptimunProp,Float.parseFloat(csvItemBean.getLength()));
            // A prepare beat sits above its row by its own height plus a gap of 10 scaled units:
            // top 60, height 30 and proportion 1.5 give 60 − 30 − 15 = 15.
            layoutParams.setMargins(leftMartin,csvItemBean.isPrepareBeat() ? ((int)(topMargin - height - (10 * mOptimunProp))) : topMargin,0,0);
            layoutParams.height=height;
            layoutParams.width=width;
            mBeatsView.setLayoutParams(layoutParams);
        }

        int mBeatsViewStauts = mBeatsView.getVisibility();
        if(isStart && mBeatsViewStauts ==INVISIBLE){
            mBeatsView.setVisibility(VISIBLE);
        }else if(!isStart && mBeatsViewStauts == VISIBLE){
            mBeatsView.setVisibility(INVISIBLE);
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Returning false consumes nothing, so both scrolling and the stretch are off.
        if(!mIsCanTouch){
            return false;
        }

        boolean isTouch;

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                isTouch = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // dX is measured from the down point. Past a 10px dead zone and at the matching
                // edge, the content is shifted instead of scrolled, capped at MAX_SPAN, so a 450px
                // pull right at scrollX 0 moves it 300px.
                float dX = ev.getX() - mDownX;
                if(dX > 10 && isCanPullDown()){
                    dX = dX>=MAX_SPAN? MAX_SPAN :dX;
                    mContentView.setTranslationX(dX);
                    isTouch = true;
                    mIsMove = true;
                } else if(dX < -10 && isCanPullUp()){
                    dX = dX<=-MAX_SPAN? -MAX_SPAN :dX;
                    mContentView.setTranslationX(dX);
                    isTouch = true;
                    mIsMove = true;
                } else {
                    isTouch = super.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel springs any stretched content back before the normal scroller
                // handling runs.
                if(mIsMove)
                    scrollToOrginial();
                mIsMove = false;
                isTouch = super.onTouchEvent(ev);
                break;
            default:
                isTouch = super.onTouchEvent(ev);
                break;
        }
        return isTouch;
    }


    public void setCanTouch(boolean canTouch) {
        mIsCanTouch = canTouch;
    }

    //松手后将内容回弹到原位
    private void scrollToOrginial() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mContentView,"translationX",mContentView.getTranslationX(),0);
        objectAnimator.setDuration(ANIM_DURING);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * True at the left edge, or when the content's right edge is already inside the visible area.
     */
    private boolean isCanPullDown() {
    return getScrollX() == 0 || mContentView.getWidth() < getWidth() + getScrollX();
    }

    /**
     * True once the right edge is reached: content 1000 wide, view 400 and scrollX 600 give 1000 ≤
     * 1000.
     */
    private boolean isCanPullUp() {
        return mContentView.getWidth() <= getWidth() + getScrollX();
    }
}
