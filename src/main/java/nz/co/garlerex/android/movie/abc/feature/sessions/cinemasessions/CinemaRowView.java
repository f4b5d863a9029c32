/*
 * Renders one cinema's row in a sessions list and routes every tap inside it. populateModel binds
 * the row model, stores the caller's SessionAndCinemaEvent and builds one AttrsSessionsView grid
 * per attribute group, passing this view as both the session-tap and the share-tap handler. Taps
 * come back here: cinema info opens a details dialog, a session tap either shows a sold-out toast
 * or forwards the session with the bound row model to the stored callback, and a share tap goes to
 * the sharing service. Injected fields are set in initView, which every constructor runs. The tap
 * handlers read the binding's row model and the stored callback, so populateModel must have run
 * before any tap.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.databinding.CinemaRowViewBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.cinemadetails.CinemaDetailsDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.AttrsSessionsView;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.SessionTapEvent;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.AttrsSessionsModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionItemModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ShareButtonTapEvent;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus;

import javax.inject.Inject;

public class CinemaRowView extends LinearLayout implements CinemaInfoTapEvent, SessionTapEvent, ShareButtonTapEvent {

    @Inject
    private CinemaService cinemaService;

    @Inject
    private IContextProvider contextProvider;

    @Inject
    private NavigationController navigationController;

    @Inject
    private ISharingService sharingService;

    private CinemaRowViewBinding binding;

    /**
     * Null until populateModel runs, and onSessionTap dereferences it without a check.
     */
    private SessionAndCinemaEvent sessionAndCinemaEvent;

    public CinemaRowView(Context context) {
        super(context);
        initView();
    }

    public CinemaRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CinemaRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public CinemaRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout.
        // Injection follows, so the services are set before any populateModel call or tap.
        binding = CinemaRowViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Injection.getInjector().injectMembers(this);
    }

    /**
     * May be called again on the same view with a new model, for example when a list reuses rows.
     * isLast is only handed to the binding.
     */
    public void populateModel(CinemaRowModel cinemaRowModel, final SessionAndCinemaEvent sessionAndCinemaEvent, boolean isLast) {

        this.sessionAndCinemaEvent = sessionAndCinemaEvent;
        binding.setCinemaRowModel(cinemaRowModel);
        binding.setCinemaInfoTapEvent(this);
        binding.setIsLast(isLast);

        // Clears the grids built by an earlier call, so a reused row does not show the previous
        // cinema's sessions as well as the new ones.
        binding.attrsSessionsContainer.removeAllViews();

        List<AttrsSessionsModel> attrsSessionsModels = cinemaRowModel.getAttrsSessionsModels();
        for(AttrsSessionsModel attrsSessionsModel : attrsSessionsModels){
            AttrsSessionsView attrsSessionsView = new AttrsSessionsView(getContext());
            // Handed to AttrsSessionsView, which gives it to the grid layout manager with the
            // minimum session-cell width. Film rows pass 3 instead.
            int numberOfGridColumns = 4;
            attrsSessionsView.populateModel(attrsSessionsModel, this, this, numberOfGridColumns);
            binding.attrsSessionsContainer.addView(attrsSessionsView);
        }
    }

    //region click actions
    @Override
    public void onCinemaInfoTap(CinemaRowModel cinemaRowModel) {

        // An id the service cannot resolve makes the tap do nothing.
        Cinema cinema = cinemaService.getCinemaForId(cinemaRowModel.getCinemaId());


        if(cinema != null) {
            // The cast throws if the provider's activity context is not a FragmentActivity.
            FragmentActivity activity = (FragmentActivity) contextProvider.getActivityContext();
            FragmentManager fm = activity.getSupportFragmentManager();
            // Looking the dialog up by its tag first means repeated quick taps do not stack a
            // second details dialog on top of one already shown.
            CinemaDetailsDialogFragment cinemaDetailsDialogFragment = (CinemaDetailsDialogFragment) fm.findFragmentByTag(CinemaDetailsDialogFragment.TAG);

            if(cinemaDetailsDialogFragment == null){
                cinemaDetailsDialogFragment = new CinemaDetailsDialogFragment();
                Bundle args = new Bundle();
                // The dialog gets the id of the resolved Cinema under the "cinemaId" argument key.
                args.putString("cinemaId", cinema.getId());
                cinemaDetailsDialogFragment.setArguments(args);
                cinemaDetailsDialogFragment.show(fm, CinemaDetailsDialogFragment.TAG);
            }
        }
    }

    @Override
    public void onSessionTap(SessionItemModel sessionItemModel) {
        // Only the Full status blocks booking; any other status falls through to the callback.
        if(sessionItemModel.getSoldOutStatus() == SoldOutStatus.Full)
            navigationController.showToast(R.string.error_this_session_is_sold_out);
        else {
            // Passes the model from the latest populateModel call, read back from the binding
            // rather than kept in a field.
            sessionAndCinemaEvent.onSessionAndCinema(sessionItemModel, binding.getCinemaRowModel());
        }
    }

    @Override
    public void onShareButtonTap(int type) {
        // The share type comes unchanged from the tapped share button, paired with the row model
        // currently bound.
        sharingService.shareInvitationToMovie(binding.getCinemaRowModel(), type);
    }
    //endregion
}
