/*
 * Gets the session's seat plan from the cached seating data, or else from the REST API, draws it
 * with SeatPlanImage and maps touches on the image view back to seats. chosenSeats holds the seats
 * picked so far, capped at the ticket count, and refreshChosenSeats redraws their overlays and
 * labels and recomputes the footer's enabled flag. On Next the choices go into the order state and
 * a service task starts. Its outcome comes back as a bus TaskNotification, which either moves the
 * wizard on or reloads the plan. settingSeats blocks touches and a second Next while that task is
 * out.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.seatselection;

import android.databinding.ObservableBoolean;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.SeatDisplaySettings;
import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.ui.seating.views.SeatingImageView;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFooterContinueBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import unnamed.SeatingOverlay;
import unnamed.SelectedSeat;

/**
 * SEAT_SELECTION: shows the session's seat plan from the server and lets the user choose one
 * seat for each ticket. Next is possible once every ticket has its seat; the seats are then held
 * for the order on the server, and the flow goes on when the server has them.
 */
public class WizardSeatSelectionFragment extends VistaWizardFragment implements IFooter, IFooterHandler {

    /**
     * Name of the service task whose notifications this page acts on; notifications for any other
     * task are ignored.
     */
    private static final String SET_SEATS_TASK = "SetSeatsForOrderTask";

    @Inject
    private OrderState orderState;

    @Inject
    private SeatingData seatingData;

    @Inject
    private IRestDataApi restDataApi;

    @Inject
    private IServiceTaskManager serviceTaskManager;

    @Inject
    private BusInterface bus;

    @Inject
    private IFooterActivityManager footerActivityManager;

    @Inject
    private IErrorPresenter errorPresenter;

    /**
     * Shared with the footer binding, so setting it enables or disables the Next button without
     * the footer being rebuilt.
     */
    private final ObservableBoolean footerEnabled = new ObservableBoolean(false);
    /**
     * Seats chosen in the current plan image; the list is cleared whenever a plan is shown,
     * because its entries belong to that image's layout.
     */
    private final List<SeatPlanImage.PlacedSeat> chosenSeats = new ArrayList<>();

    private SeatingImageView seatingImageView;
    private TextView instructionsText;
    private TextView chosenText;
    private SeatPlanImage planImage;
    /**
     * True from an accepted Next until the seat task's notification ends it; it blocks touches and
     * a repeated Next.
     */
    private boolean settingSeats;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wizard_seat_selection, container, false);
        seatingImageView = (SeatingImageView) view.findViewById(R.id.seating_image_view);
        instructionsText = (TextView) view.findViewById(R.id.seat_selection_instructions);
        chosenText = (TextView) view.findViewById(R.id.seat_selection_chosen);
        seatingImageView.setOnTouchListener(this::onPlanTouched);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built once the activity exists, when the views found in onCreateView are in place.
        createComponents(savedInstanceState);
    }

    @Override
    protected void createComponents(Bundle savedInstanceState) {
        instructionsText.setText(getString(R.string.seat_selection_instructions, ticketCount()));
        loadSeatPlan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The footer and the bus subscription exist only while resumed; a task notification posted
        // while the page is paused is not delivered here.
        footerActivityManager.displayFooter(getActivity(), this);
        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        footerActivityManager.clearFooter(getActivity());
        bus.unregister(this);
    }

    private int ticketCount() {
        // Vouchers count as tickets, so each voucher ticket needs a seat as well.
        return orderState.getSelectedTickets().getValue().getTotalCountIncludingVouchers();
    }

    /** The plan loaded for the session's tickets, or the server's when there is none yet. */
    private void loadSeatPlan() {
        // Kept in a final local, so an asynchronous result is cached under the session id that was
        // asked for.
        final String sessionId = orderState.getIndexingSessionId().getValue();
        Theatre seatPlan = seatingData.getSeatPlanForSession(sessionId);
        if (seatPlan != null) {
            showSeatPlan(seatPlan);
            return;
        }
        // Both callbacks go through runOnView to reach the UI thread; a null layout is treated as
        // a failure and is not cached.
        restDataApi.getSeatPlanLayout()
                .done(theatre -> runOnView(() -> {
                    if (theatre == null) {
                        errorPresenter.showError(R.string.seat_plan_failed);
                        return;
                    }
                    seatingData.setSeatPlanForSession(sessionId, theatre);
                    showSeatPlan(theatre);
                }))
                .fail(error -> runOnView(() -> errorPresenter.showError(R.string.seat_plan_failed)));
    }

    private void runOnView(Runnable action) {
        // A detached page has no activity and the result is dropped; the check is repeated on the
        // UI thread because the page can be removed between posting and running.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (isAdded() && seatingImageView != null) {
                    action.run();
                }
            });
        }
    }

    private void showSeatPlan(Theatre seatPlan) {
        // A new image is drawn with default display settings; chosen seats are cleared because
        // seats from an older image are not the objects the new image's seatAt returns.
        planImage = new SeatPlanImage(seatPlan, new SeatDisplaySettings());
        chosenSeats.clear();
        seatingImageView.setBaseImage(planImage.draw());
        refreshChosenSeats();
    }

    private boolean onPlanTouched(View view, MotionEvent event) {
        // Only ACTION_UP acts, so one tap toggles a seat once; returning true for every event
        // keeps the view receiving the rest of the gesture, even before a plan is loaded or while
        // seats are being set.
        if (event.getAction() != MotionEvent.ACTION_UP || planImage == null || settingSeats) {
            return true;
        }
        // From the view's coordinates back to the picture's, through the scaling of the image.
        Matrix toImage = new Matrix();
        seatingImageView.getImageMatrix().invert(toImage);
        float[] point = {event.getX() - seatingImageView.getPaddingLeft(), event.getY() - seatingImageView.getPaddingTop()};
        // Example: with an image matrix that scales by 2 and shifts by 10, a touch at view x 110
        // with no padding maps to picture x 50, which is in the second column (40 to 80).
        toImage.mapPoints(point);
        SeatPlanImage.PlacedSeat touched = planImage.seatAt(point[0], point[1]);
        if (touched != null) {
            toggleSeat(touched);
            // Reports the tap as a click, as Android expects of a view whose touches are handled
            // by hand.
            view.performClick();
        }
        return true;
    }

    /** A chosen seat is let go; a free seat is chosen while tickets are left without a seat. */
    private void toggleSeat(SeatPlanImage.PlacedSeat seat) {
        // remove matches by identity, which works because seatAt returns the stored instances.
        // Example: with 2 tickets and 2 seats chosen, tapping a third free seat does nothing,
        // while tapping a chosen seat releases it and frees a place.
        if (chosenSeats.remove(seat)) {
            refreshChosenSeats();
        } else if (seat.seat.isAvailable() && chosenSeats.size() < ticketCount()) {
            chosenSeats.add(seat);
            refreshChosenSeats();
        }
    }

    private void refreshChosenSeats() {
        ArrayList<SeatingOverlay> overlays = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (SeatPlanImage.PlacedSeat seat : chosenSeats) {
            overlays.add(planImage.chosenOverlay(seat));
            labels.add(seat.row.PhysicalName + seat.seat.Id);
        }
        seatingImageView.applyOverlays(overlays);
        chosenText.setText(TextUtils.join(", ", labels));
        // Example: 3 tickets with 3 seats chosen and no task running enables Next; a ticket count
        // of 0 keeps it disabled even though no seats are chosen.
        footerEnabled.set(!settingSeats && ticketCount() > 0 && chosenSeats.size() == ticketCount());
    }

    @Override
    public View getFooterContent(LayoutInflater inflater) {
        // Built with no parent, bound to this page as handler and to the shared enabled flag;
        // pending bindings run so the button state is right before the footer is shown.
        LayoutFooterContinueBinding footer = LayoutFooterContinueBinding.inflate(inflater, null, false);
        footer.setFooterHandler(this);
        footer.setIsFooterEnabled(footerEnabled);
        footer.wizardBottomNextButton.setText(R.string.button_next);
        footer.wizardBottomSpinner.setVisibility(View.GONE);
        footer.executePendingBindings();
        return footer.getRoot();
    }

    @Override
    public void onCreateFooter(ViewGroup footer) {
    }

    /** Next: the chosen seats go to the order, and the server is asked to hold them. */
    @Override
    public void onContinue() {
        // Ignores a repeated press while the task is out, and any press made while the seat count
        // does not match the tickets.
        if (settingSeats || chosenSeats.size() != ticketCount()) {
            return;
        }
        commitChanges();
        // Set before the task starts, so a notification delivered at once still passes the guard
        // in onTaskNotification.
        settingSeats = true;
        footerEnabled.set(false);
        serviceTaskManager.setSeatsForOrder(orderState);
    }

    @Override
    public void commitChanges() {
        // Each seat becomes an area, row and seat label, with the full label being row name plus
        // seat id, as in the list shown on the page.
        List<SelectedSeat> selected = new ArrayList<>();
        for (SeatPlanImage.PlacedSeat seat : chosenSeats) {
            selected.add(seat.toSelectedSeat());
        }
        orderState.getSelectedSeats().getValue().setSelectedSeats(selected);
    }

    @Subscribe
    public void onTaskNotification(TaskNotification notification) {
        // Only acts while this page has a seat task out, and only on that task's notifications.
        if (!settingSeats || notification.getState() == null || !SET_SEATS_TASK.equals(notification.getState().name)) {
            return;
        }
        TaskSuccessState state = notification.getState().state;
        if (state == TaskSuccessState.Finished) {
            settingSeats = false;
            // nextAction commits the same seats again and then continues the state machine.
            nextAction();
        } else if (state != TaskSuccessState.Started && state != TaskSuccessState.Running) {
            // The server would not hold them (taken meanwhile): the plan is loaded again.
            settingSeats = false;
            errorPresenter.showError(R.string.seat_selection_failed);
            // The cached plan is dropped, so loadSeatPlan asks the server, and showSeatPlan then
            // clears the chosen seats.
            seatingData.resetSeatsForSession(orderState.getIndexingSessionId().getValue());
            loadSeatPlan();
        }
    }
}
