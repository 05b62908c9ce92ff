/*
 * Draws one drawable behind all the pages and slides it at half the pages' speed. onPageScrolled
 * records the fractional page position, and onDraw turns it, together with scrollX, into the
 * drawable's bounds. set_max_pages should be given the page count so the drawable is wide enough,
 * and setPagingEnabled(false) stops swipes from turning pages.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that draws a wallpaper behind its pages. The wallpaper spans the pages set with
 * set_max_pages and moves at half the pages' pace as they scroll.
 */
public class ParallaxViewPager extends ViewPager {
    private Drawable background;
    private int maxPages = 1;
    private float pagePosition;
    private boolean pagingEnabled = true;

    public ParallaxViewPager(Context context) {
        super(context);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set_max_pages(int maxPages) {
        this.maxPages = maxPages;
        invalidate();
    }

    public void setBackgroundAsset(int resId) {
        background = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With paging off the event is refused before ViewPager sees it, so swipes never turn
        // pages.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    /** ViewPager counts scrollX from the page it first laid out, so the page position places the wallpaper. */
    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        // Halfway from page 1 to page 2 this gives 1.5.
        pagePosition = position + offset;
        super.onPageScrolled(position, offset, offsetPixels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null && getWidth() > 0) {
            int width = getWidth();
            // With width 1000 and maxPages 3 the drawable is 2000 wide. On the last page (position
            // 2, no page margin) scrollX is 2000 and left is 2000 - 1000 = 1000, so the drawable
            // spans 1000 to 3000 and its right edge meets the view's.
            int extra = (maxPages - 1) * width / 2;
            int left = getScrollX() - (int) (pagePosition * width / 2);
            background.setBounds(left, 0, left + width + extra, getHeight());
            background.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
