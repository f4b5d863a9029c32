package nz.co.garlerex.android.movie.abc.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ImageViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The app's binding adapters: what the generated bindings call to put a value on a view that no
 * plain setter takes as it is (visibility from a flag, an image from a url, a tint from a theme
 * attribute, ...).
 */
public class Bindings {

    /** Called when the clickable part of a text set by clickableText is tapped. */
    public interface OnClickableTextClickedListener {
        void onClick();
    }

    public static void setViewModel(nz.co.garlerex.android.movie.abc.ui.views.BookingDetailsSeatListContainer view,
                                    nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel viewModel) {
        view.setViewModel(viewModel);
    }

    public static void bindVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, null, null, null, 0);
    }

    /**
     * Loads url into the view, and fallbackUrl when url is empty or fails. The placeholder shows
     * while loading; without one, the drawable of the theme attribute placeholderAttr is used (0
     * for none). The error drawable shows when nothing could be loaded.
     */
    public static void loadImage(final ImageView view, String url, final String fallbackUrl, Drawable placeholder,
                                 Drawable error, int placeholderAttr) {
        final Drawable loading = placeholder != null ? placeholder : drawableFromAttribute(view, placeholderAttr);
        final Drawable failed = error != null ? error : loading;
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(fallbackUrl)) {
                view.setImageDrawable(failed);
            } else {
                request(view, fallbackUrl, loading, failed).into(view);
            }
            return;
        }
        request(view, url, loading, TextUtils.isEmpty(fallbackUrl) ? failed : null).into(view, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                if (!TextUtils.isEmpty(fallbackUrl)) {
                    request(view, fallbackUrl, loading, failed).into(view);
                }
            }
        });
    }

    private static RequestCreator request(ImageView view, String url, Drawable placeholder, Drawable error) {
        RequestCreator request = Picasso.with(view.getContext()).load(url);
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        if (error != null) {
            request = request.error(error);
        }
        return request;
    }

    private static Drawable drawableFromAttribute(View view, int attr) {
        TypedValue value = new TypedValue();
        if (attr == 0 || !view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getDrawable(view.getContext(), value.resourceId);
        }
        return new ColorDrawable(value.data);
    }

    /** The drawable of a theme attribute, or a plain colour when value is no attribute; 0 clears it. */
    public static void setBackground(View view, int value) {
        if (value == 0) {
            ViewCompat.setBackground(view, null);
            return;
        }
        Drawable drawable = drawableFromAttribute(view, value);
        ViewCompat.setBackground(view, drawable != null ? drawable : new ColorDrawable(value));
    }

    public static void setBackgroundTintCompat(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }

    public static void setTintCompat(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }

    /** Tints the view with the colour of the theme attribute attr. */
    public static void setTint(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            return;
        }
        int color = value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
        ColorStateList tint = ColorStateList.valueOf(color);
        if (view instanceof ProgressBar) {
            ((ProgressBar) view).setIndeterminateTintList(tint);
        } else if (view instanceof ImageView) {
            ImageViewCompat.setImageTintList((ImageView) view, tint);
        } else {
            ViewCompat.setBackgroundTintList(view, tint);
        }
    }

    /** Shows the image of a drawable resource; 0 shows none. */
    public static void setDrawable(ImageView view, int resId) {
        if (resId == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }

    /** Shows or hides the view; animated, it fades in or out first. */
    public static void fadeView(final View view, final boolean visible, boolean animate) {
        view.animate().cancel();
        if (!animate) {
            view.setAlpha(1f);
            bindVisibility(view, visible);
            return;
        }
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f);
        } else {
            view.animate().alpha(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            });
        }
    }

    /** The app bar's shadow: none when hideShadow, else the standard 4dp elevation. */
    public static void toolbarElevation(AppBarLayout appBarLayout, boolean hideShadow) {
        float elevation = hideShadow ? 0f : 4 * appBarLayout.getResources().getDisplayMetrics().density;
        ViewCompat.setElevation(appBarLayout, elevation);
    }

    /** Shows text with its clickablePart as a link that calls the listener. */
    public static void clickableText(TextView view, String text, String clickablePart,
                                     final OnClickableTextClickedListener listener) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(clickablePart);
        if (start >= 0 && listener != null) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick();
                }
            }, start, start + clickablePart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(spannable);
    }

    public static void setMarginTop(View view, float margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = Math.round(margin);
        view.setLayoutParams(params);
    }

    /** The bottom margin a constraint layout child keeps while the view it hangs on is gone. */
    public static void setGoneMarginBottom(View view, float margin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.goneBottomMargin = Math.round(margin);
        view.setLayoutParams(params);
    }

    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setPaddingBOttom(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.round(padding));
    }
}
