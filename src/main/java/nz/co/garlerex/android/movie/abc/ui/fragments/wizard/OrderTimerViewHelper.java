package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.view.View;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;

/**
 * The order countdown badge of a wizard page: gives the order timer its text view, and shows the
 * badge only while the countdown runs.
 */
public class OrderTimerViewHelper {

    private final LayoutBadgeBinding binding;
    private final View badge;
    private final TextView timerTextView;

    /** The badge inside a page's view (badge_container / badge_text); a page without one shows no countdown. */
    public OrderTimerViewHelper(View view) {
        this.binding = null;
        this.badge = view.findViewById(R.id.badge_container);
        this.timerTextView = (TextView) view.findViewById(R.id.badge_text);
    }

    public OrderTimerViewHelper(LayoutBadgeBinding binding) {
        this.binding = binding;
        this.badge = binding.badgeContainer;
        this.timerTextView = binding.badgeText;
    }

    public TextView getTimerTextView() {
        return timerTextView;
    }

    public void refreshState(OrderTimeout orderTimeout) {
        boolean running = orderTimeout != null && orderTimeout.isRunning();
        if (binding != null) {
            binding.setVisible(running);
        } else if (badge != null) {
            badge.setVisibility(running ? View.VISIBLE : View.GONE);
        }
    }
}
