package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;

/**
 * The film list step of buying tickets films first (FILM_LIST): the picked film goes into the
 * order and the flow moves on to its sessions. The page offers the filter action.
 */
public class FilmContentFragment extends FilmListContentFragment implements IFilterableActions {

    @Inject
    private OrderState orderState;

    @Inject
    private IStateMachineActions stateMachineActions;

    @Override
    public FilterPageType getFilterPagesAvailable() {
        return FilterPageType.All;
    }

    @Override
    protected void onFilmSelected(final Film film) {
        orderState.getFilmId().setValue(film.getId());
        orderState.getFilmId().commit(film.getId());
        stateMachineActions.next(Action.CONTINUE);
    }
}
