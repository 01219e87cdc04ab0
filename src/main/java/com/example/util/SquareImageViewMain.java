/*
 * ImageView that keeps the width it is given and sets its height to that width divided by 2.2,
 * dropping the fraction.
 */
package com.example.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageViewMain extends ImageView {

    public SquareImageViewMain(Context context) {
        super(context);
    }

    public SquareImageViewMain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageViewMain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// super.onMeasure must run first so getMeasuredWidth is set; the height spec is then
		// ignored, e.g. width 500 gives (int) 227.27 = 227.
		setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / 2.2)); //Snap to width
	}
}
