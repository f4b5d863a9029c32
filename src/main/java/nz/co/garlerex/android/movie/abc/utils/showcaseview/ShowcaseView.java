/*
 * The Builder creates the view and sets its target, touch behaviour and texts. Build then attaches
 * it full-size to the activity's decor view. Each draw paints the dim colour, clears a circle at
 * the target's screen point with a CLEAR paint, and then draws the text children on top.
 * onTouchEvent consumes every touch that reaches it. When built with hideOnTouchAnywhere, it
 * removes itself from its parent on a finger lift.
 */
package nz.co.garlerex.android.movie.abc.utils.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.utils.showcaseview.targets.Target;

/**
 * A coach mark: a dimmed layer over the whole activity with a clear circle on its target and a
 * title and text explaining it. Made with {@link Builder}.
 */
public class ShowcaseView extends FrameLayout {

    /**
     * Black at alpha 200 of 255, about 78% opaque.
     */
    private static final int DIM_COLOUR = Color.argb(200, 0, 0, 0);

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView titleView;
    private final TextView textView;
    /**
     * Starts as NONE and setTarget never stores null, so dispatchDraw can call getPoint without a
     * null check.
     */
    private Target target = Target.NONE;
    private boolean hideOnTouch;

    ShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        // Draws into its own software layer, so the CLEAR circle erases only this view's dim
        // colour and the window beneath shows through it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // 24dp converted to pixels; at density 2.0 it is 48 px.
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        texts.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(22);
        // Both texts start hidden; setText shows one only when it is given non-empty text.
        titleView.setVisibility(GONE);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(textView);
        addView(texts, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOUR);
        // getPoint is in screen coordinates, and subtracting this view's own screen position gives
        // canvas coordinates: point (300,500) with the view at (0,75) draws at (300,425).
        Point point = target.getPoint();
        if (point != null) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // 48dp radius, for example 144 px at density 3.0.
            float radius = 48 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(point.x - location[0], point.y - location[1], radius, clearPaint);
        }
        // Children are drawn after the circle, so the texts sit on top of the dim layer and are
        // never erased by it.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hideOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        // Returning true for every event keeps touches from reaching the views beneath while the
        // coach mark is shown.
        return true;
    }

    /** Takes the coach mark off the screen. */
    public void hide() {
        // The parent check makes hide harmless when the view is already removed or was never
        // built, so repeated calls are fine.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static void setText(TextView view, CharSequence text, Typeface typeface) {
        view.setText(text);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        // Null or empty text collapses the view with GONE, so it takes no space in the column.
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public static class Builder {
        private final Activity activity;
        private final ShowcaseView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new ShowcaseView(activity);
        }

        public Builder setTarget(Target target) {
            // Null becomes NONE, keeping the target field non-null.
            view.target = target == null ? Target.NONE : target;
            return this;
        }

        public Builder hideOnTouchAnywhere() {
            view.hideOnTouch = true;
            return this;
        }

        public Builder setContentTitle(int titleResId) {
            setText(view.titleView, activity.getString(titleResId), null);
            return this;
        }

        public Builder setContentText(int textResId) {
            setText(view.textView, activity.getString(textResId), null);
            return this;
        }

        public Builder setContentTitleWithCustomTypeFace(String title, Typeface typeface) {
            setText(view.titleView, title, typeface);
            return this;
        }

        public Builder setContentTextWithCustomTypeFace(String text, Typeface typeface) {
            setText(view.textView, text, typeface);
            return this;
        }

        /** Puts the coach mark over the activity's window and returns it. */
        public ShowcaseView build() {
            // Adding to the decor view places the coach mark above everything else in the window's
            // view tree.
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
