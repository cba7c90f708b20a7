// Stand-in for CarouselView's CarouselView: a FrameLayout holding one ImageView per page, filled
// by the ImageListener. The current page (the first) is shown and the others are hidden.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CarouselView extends FrameLayout {

    private ImageListener imageListener;
    private int currentPage;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the pages already made, if any, and every page made later. */
    public void setImageListener(ImageListener listener) {
        this.imageListener = listener;
        fillPages();
    }

    /** Replaces the pages with count new ImageViews and shows the first. */
    public void setPageCount(int count) {
        removeAllViews();
        currentPage = 0;
        for (int i = 0; i < count; i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setVisibility(i == currentPage ? View.VISIBLE : View.GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        fillPages();
    }

    private void fillPages() {
        if (imageListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            imageListener.setImageForPosition(i, (ImageView) getChildAt(i));
        }
    }
}
