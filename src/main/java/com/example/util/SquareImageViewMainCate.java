/*
 * ImageView whose height is its measured width divided by 1.1, truncated to an int, so it is
 * slightly shorter than square.
 */
package com.example.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageViewMainCate extends ImageView {

    public SquareImageViewMainCate(Context context) {
        super(context);
    }

    public SquareImageViewMainCate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageViewMainCate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width comes from super.onMeasure, called first; the parent's height spec is overridden,
		// e.g. width 500 gives (int) 454.5 = 454.
		setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / 1.1)); //Snap to width
	}
}
