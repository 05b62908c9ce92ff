/*
 * Row of dot views showing how many passcode digits have been entered. setPasswordLength must run
 * first to build the dots. addDot and removeDot then select or clear dots from left to right, with
 * filledCount marking how many are on.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Indicator extends LinearLayout {
    private DotView[] dots;
    /**
     * Index of the next dot to fill, ranging from 0 to dots.length.
     */
    private int filledCount = 0;

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置密码的个数
     */
    public void setPasswordLength(int length) {
        //移除之前的所有点点
        removeAllViews();

        dots = new DotView[length];

        for (int i = 0; i < length; i++) {

            DotView dot = new DotView(getContext());
            dot.setBackgroundResource(R.drawable.indicator_background);

            //设置点的大小
            LinearLayout.LayoutParams params = new LayoutParams(30, 30);
            //间距
            params.setMargins(20, 10, 20, 10);
            addView(dot, params);

            //更新数据
            dots[i] = dot;
        }
    }

    /**
     * 填充下一个点
     */
    public void addDot() {

        // Extra calls past the last dot do nothing; for example, with four dots a fifth addDot
        // returns early.
        if (filledCount == dots.length) {
            //已经填充满了
            return;
        }

        //填充个数
        dots[filledCount++].setSelected(true);
    }

    public void removeDot() {

        // With filledCount 3, removeDot lowers it to 2 and clears dots[2]. At zero it returns
        // without touching dots.
        if (filledCount == 0) {
            //没有填充
            return;
        }

        //最后一个已填充的点
        int i = --filledCount;

        dots[i].setSelected(false);
    }

    /**
     * 清空所有
     */
    public void clearDots() {
        filledCount = 0;
        for (int i = 0; i < dots.length; i++) {
            dots[i].setSelected(false);
        }
    }

}
