// Stands in for com.getkeepsafe.taptargetview.TapTarget (TapTargetView, not served here); written
// from the landing screen's coach marks: a view to point at (a view, or a toolbar's navigation
// button) with a title and a description, an id, and how it is drawn.
package com.getkeepsafe.taptargetview;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

public class TapTarget {
    private final View mView;
    private final Toolbar mToolbar;
    final CharSequence title;
    final CharSequence description;
    private int mId = -1;
    boolean drawShadow;
    boolean tintTarget = true;

    private TapTarget(View view, Toolbar toolbar, CharSequence title, CharSequence description) {
        mView = view;
        mToolbar = toolbar;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, null, title, description);
    }

    public static TapTarget forToolbarNavigationIcon(Toolbar toolbar, CharSequence title, CharSequence description) {
        return new TapTarget(null, toolbar, title, description);
    }

    public TapTarget drawShadow(boolean draw) {
        drawShadow = draw;
        return this;
    }

    public TapTarget tintTarget(boolean tint) {
        tintTarget = tint;
        return this;
    }

    public TapTarget id(int id) {
        mId = id;
        return this;
    }

    public int id() {
        return mId;
    }

    /** The view pointed at: for a toolbar, its navigation button (else the toolbar itself). */
    View targetView() {
        if (mToolbar == null) {
            return mView;
        }
        Drawable icon = mToolbar.getNavigationIcon();
        for (int i = 0; i < mToolbar.getChildCount(); i++) {
            View child = mToolbar.getChildAt(i);
            if (child instanceof ImageButton && icon != null && ((ImageButton) child).getDrawable() == icon) {
                return child;
            }
        }
        return mToolbar;
    }
}
