/*
 * Binds the feedback activity's message field to its EditText, and clears that field again on
 * unbind.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nz.co.garlerex.android.movie.abc.R;

/** The ButterKnife binding of FeedbackActivity's {@code @BindView} field, as ButterKnife's compiler makes it. */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no form_feedback_detail view or that view is not
    // an EditText.
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.form_feedback_detail, "field 'editTextMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextMessage = null;

    this.target = null;
  }
}
