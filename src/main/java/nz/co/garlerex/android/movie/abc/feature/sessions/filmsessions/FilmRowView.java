/*
 * Renders one film's row in a sessions list and routes the taps inside it. populateModel binds the
 * row model and builds a three-column AttrsSessionsView grid per attribute group, with this view
 * handling session and share taps. onFilmInfoTap opens a film details dialog unless one is already
 * showing. onSessionTap shows a toast for full sessions. When other sessions in the row start at
 * the same time and the order is in the food and drink flow, it shows a screen-name picker and
 * forwards the chosen session. Otherwise it forwards the tapped session directly to the
 * SessionAndFilmEvent stored by populateModel.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.databinding.FilmRowViewBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.alert.ScreenNamePickerFragment;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.AttrsSessionsModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionItemModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ShareButtonTapEvent;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus;

import javax.inject.Inject;
import android.support.v7.app.AppCompatActivity;

public class FilmRowView extends LinearLayout implements FilmInfoTapEvent, SessionTapEvent, ShareButtonTapEvent {

    @Inject
    private FilmService filmService;

    @Inject
    private IContextProvider contextProvider;

    @Inject
    private NavigationController navigationController;

    /**
     * Formats the start time in the picker title and is passed into each SessionItemModel built
     * from a picked session.
     */
    @Inject
    private IDateFormatProvider dateFormatProvider;

    /**
     * Used only when building a SessionItemModel for a session chosen in the screen-name picker.
     */
    @Inject
    private IOrderStateReader orderStateReader;

    /**
     * Its food and drink flow flag decides whether same-time sessions open the screen-name picker.
     */
    @Inject
    private OrderState orderState;

    @Inject
    private ISharingService sharingService;

    private FilmRowViewBinding binding;

    /**
     * Null until populateModel runs. Both the direct path and the picker callback in onSessionTap
     * use it.
     */
    private SessionAndFilmEvent sessionAndFilmEvent;

    public FilmRowView(Context context) {
        super(context);
        initView();
    }

    public FilmRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilmRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public FilmRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        // Inflates into this view, then injects the fields, so all services are set before the
        // first populateModel call.
        binding = FilmRowViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Injection.getInjector().injectMembers(this);
    }

    public void populateModel(FilmRowModel filmRowModel, final SessionAndFilmEvent sessionAndFilmEvent, boolean isLast) {

        this.sessionAndFilmEvent = sessionAndFilmEvent;
        binding.setFilmRowModel(filmRowModel);
        binding.setFilmInfoTapEvent(this);
        binding.setIsLast(isLast);

        // Removes grids from an earlier model so a reused row shows only the new film's sessions.
        binding.attrsSessionsContainer.removeAllViews();

        List<AttrsSessionsModel> attrsSessionsModels = filmRowModel.getAttrsSessionsModels();
        for (AttrsSessionsModel attrsSessionsModel : attrsSessionsModels) {
            AttrsSessionsView attrsSessionsView = new AttrsSessionsView(getContext());
            // Cinema rows use 4 columns. The value reaches GridAutofitLayoutManager through
            // AttrsSessionsView.
            int numberOfGridColumns = 3;
            attrsSessionsView.populateModel(attrsSessionsModel, this, this, numberOfGridColumns);
            binding.attrsSessionsContainer.addView(attrsSessionsView);
        }
    }

    //region click actions
    @Override
    public void onFilmInfoTap(FilmRowModel filmRowModel) {

        // The service lookup only checks that the film exists. The dialog argument takes the id
        // from the row model.
        if (filmService.getFilmForId(filmRowModel.getFilmId()) != null) {
            FragmentActivity activity = (FragmentActivity) contextProvider.getActivityContext();
            FragmentManager fm = activity.getSupportFragmentManager();
            // Looking the dialog up by its tag first means a second tap while it is showing does
            // not open another one.
            FilmDetailsDialogFragment filmDetailsDialogFragment = (FilmDetailsDialogFragment) fm.findFragmentByTag(FilmDetailsDialogFragment.TAG);

            if (filmDetailsDialogFragment == null) {
                filmDetailsDialogFragment = new FilmDetailsDialogFragment();
                Bundle args = new Bundle();
                args.putString("filmId", filmRowModel.getFilmId());
                filmDetailsDialogFragment.setArguments(args);
                filmDetailsDialogFragment.show(fm, FilmDetailsDialogFragment.TAG);
            }
        }
    }

    @Override
    public void onSessionTap(final SessionItemModel sessionItemModel) {
        // Full sessions stop here with a toast, before the same-time check runs.
        if (sessionItemModel.getSoldOutStatus() == SoldOutStatus.Full) {
            navigationController.showToast(R.string.error_this_session_is_sold_out);
        } else if (SameTimeSessionFinderKt.hasSessionWithSameStartTime(sessionItemModel.getSession(), binding.getFilmRowModel())
                && orderState.isFoodAndDrinkFlow()) {
            // Reached when the row has a session with the same start time and the food and drink
            // flow is on. The found list sets both the count in the title and the picker entries.
            List<Session> sessions = SameTimeSessionFinderKt.findSessionsWithSameStartTime(sessionItemModel.getSession(), binding.getFilmRowModel());
            List<String> sessionNames = new ArrayList<>();
            for (Session session : sessions) {
                // Names are added in list order, so picker index i refers to sessions.get(i).
                sessionNames.add(session.getScreenName());
            }

            // The activity context must be a AppCompatActivity here, otherwise the cast throws.
            AppCompatActivity activityContext = (AppCompatActivity) contextProvider.getActivityContext();
            // The title format gets the number of matching sessions and the tapped session's start
            // time. The start time is converted to a Date for the time formatter. For example,
            // three matching sessions put 3 in the first placeholder.
            ScreenNamePickerFragment.Companion.provideFragment(
                    activityContext,
                    String.format(getResources().getString(R.string.screen_name_picker_sessions_selected_title),
                            sessions.size(),
                            dateFormatProvider.getTimeFormat().format(sessionItemModel.getSession().getShowtime().toLocalDateTime().toDate())
                    ),
                    sessionNames,
                    index -> {
                        // Builds a fresh model from the picked session instead of reusing the
                        // tapped one, so the callback receives the screen the user actually chose.
                        SessionItemModel model = new SessionItemModel(sessions.get(index), orderStateReader, dateFormatProvider);
                        // Reads the row model when the pick happens, so it sees whatever
                        // populateModel bound most recently.
                        sessionAndFilmEvent.onSessionAndFilm(model, binding.getFilmRowModel());
                    }
            );
        } else {
            // Covers sessions that are not full and do not need a screen choice.
            sessionAndFilmEvent.onSessionAndFilm(sessionItemModel, binding.getFilmRowModel());
        }
    }

    @Override
    public void onShareButtonTap(int type) {
        // Shares using the film row model currently bound and the type reported by the share
        // button.
        sharingService.shareInvitationToMovie(binding.getFilmRowModel(), type);
    }
    //endregion
}
