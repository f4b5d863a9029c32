// Stands in for com.getkeepsafe.taptargetview.TapTargetSequence (TapTargetView, not served here);
// written from the landing screen's coach marks. It shows each target in turn over the activity
// (a dimmed overlay with a ring around the target, its title and description) and reports each
// step: a tap on the target goes on to the next one; a tap elsewhere or Back cancels, or, with
// continueOnCancel, goes on as well.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

/**
 * Walks a queue of targets one at a time. showNext polls the next target and adds a full-window
 * overlay to the decor view. finish removes that overlay and either reports the step and shows the
 * next target, or reports the cancel and stops. An empty queue reports the end of the sequence.
 * Only one overlay is up at a time, held in mShowing.
 */
public class TapTargetSequence {
    private final Activity mActivity;
    private final Queue<TapTarget> mTargets = new ArrayDeque<>();
    private Listener mListener;
    private boolean mContinueOnCancel;
    private Overlay mShowing;

    public TapTargetSequence(Activity activity) {
        mActivity = activity;
    }

    public TapTargetSequence targets(List<TapTarget> targets) {
        mTargets.addAll(targets);
        return this;
    }

    public TapTargetSequence listener(Listener listener) {
        mListener = listener;
        return this;
    }

    public TapTargetSequence continueOnCancel(boolean status) {
        mContinueOnCancel = status;
        return this;
    }

    public void start() {
        showNext();
    }

    private void showNext() {
        TapTarget target = mTargets.poll();
        if (target == null) {
            if (mListener != null) {
                mListener.onSequenceFinish();
            }
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mShowing = new Overlay(mActivity, target);
        decor.addView(mShowing, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing.requestFocus();
    }

    private void finish(TapTarget target, boolean clicked) {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.removeView(mShowing);
        mShowing = null;
        if (clicked || mContinueOnCancel) {
            if (mListener != null) {
                mListener.onSequenceStep(target, clicked);
            }
            showNext();
        } else if (mListener != null) {
            mListener.onSequenceCanceled(target);
        }
    }

    public interface Listener {
        void onSequenceFinish();

        void onSequenceStep(TapTarget lastTarget, boolean targetClicked);

        void onSequenceCanceled(TapTarget lastTarget);
    }

    /** Dims the activity, rings the target and shows its texts; answers taps and Back. */
    private final class Overlay extends FrameLayout {
        private final TapTarget mTarget;
        private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mBounds = new Rect();
        private final int[] mLocation = new int[2];

        Overlay(Context context, TapTarget target) {
            super(context);
            mTarget = target;
            setBackgroundColor(0xCC000000);
            setWillNotDraw(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
            mRing.setStyle(Paint.Style.STROKE);
            mRing.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
            mRing.setColor(Color.WHITE);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            texts.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(context);
            title.setText(target.title);
            title.setTextColor(Color.WHITE);
            title.setTextSize(20);
            TextView description = new TextView(context);
            description.setText(target.description);
            description.setTextColor(Color.WHITE);
            texts.addView(title);
            texts.addView(description);
            addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        private Rect targetBounds() {
            View view = mTarget.targetView();
            getLocationInWindow(mLocation);
            int overlayX = mLocation[0];
            int overlayY = mLocation[1];
            view.getLocationInWindow(mLocation);
            mBounds.set(mLocation[0] - overlayX, mLocation[1] - overlayY,
                    mLocation[0] - overlayX + view.getWidth(), mLocation[1] - overlayY + view.getHeight());
            return mBounds;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Rect bounds = targetBounds();
            float radius = Math.max(bounds.width(), bounds.height()) / 2f + mRing.getStrokeWidth();
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mRing);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                finish(mTarget, targetBounds().contains((int) event.getX(), (int) event.getY()));
            }
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    finish(mTarget, false);
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
