/*
 * Connects RatingsSection's title, score bar and comments field to the views found by id under a
 * source view, and clears them again on unbind. The one-argument constructor uses the section
 * itself as the source.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.ActionEditText;

public class RatingsSection_ViewBinding implements Unbinder {
  private RatingsSection target;

  public RatingsSection_ViewBinding(RatingsSection target) {
    this(target, target);
  }

  public RatingsSection_ViewBinding(RatingsSection target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name goes into that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.rateSectionTitle, "field 'mTitle'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.rateSectionScore, "field 'mScore'", RatingBar.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.rateSectionComments, "field 'mComments'", ActionEditText.class);
  }

  @Override
  public void unbind() {
    RatingsSection target = this.target;
    // Target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mScore = null;
    target.mComments = null;

    this.target = null;
  }
}
