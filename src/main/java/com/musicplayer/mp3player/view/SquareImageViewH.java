/*
 * Keeps the image square, with its width forced to equal its measured height.
 */
package com.musicplayer.mp3player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image kept square: its width follows its height.
 */
public class SquareImageViewH extends ImageView {

    public SquareImageViewH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass measures first so that the height is known; the width is then replaced by
        // it, so a view measured at 200 by 120 becomes 120 by 120.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
    }
}
