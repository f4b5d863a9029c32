/*
 * Connects FilterActivity's view fields to views found under a source view, and wires the retry
 * and update buttons to the activity's handlers through debouncing click listeners. The
 * constructor does all lookups at once, and a missing required view stops binding. unbind reverses
 * this: it clears the fields and removes both listeners. It can succeed only once per binding.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import nz.co.garlerex.android.movie.abc.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * Kept so unbind can detach the retry button's listener; the next field does the same for the
   * update button.
   */
  private View view2131296536;

  private View view2131296537;

  public FilterActivity_ViewBinding(FilterActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Looked up as a plain View first so the same reference serves the field, the listener and the
    // stored field for unbind.
    view = Utils.findRequiredView(source, R.id.retryButton, "field 'mRetryButton' and method 'onReloadClicked'");
        target.mRetryButton = Utils.castView(view, R.id.retryButton, "field 'mRetryButton'", Button.class);
        view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked View to Button to match onReloadClicked's parameter.
        target.onReloadClicked(Utils.castParam(v, "doClick", 0, "onReloadClicked", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_update_button, "field 'mFilterUpdateButton' and method 'onUpdateClicked'");
        target.mFilterUpdateButton = Utils.castView(view, R.id.filter_update_button, "field 'mFilterUpdateButton'", Button.class);
        view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A cleared target marks the binding as used up, so a second call throws instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabStrip = null;
    target.mViewPager = null;
    target.mProgressBar = null;
        target.mRetryButton = null;
        target.mFilterUpdateButton = null;

    // Listeners are removed so the buttons no longer refer to the activity after unbinding.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
