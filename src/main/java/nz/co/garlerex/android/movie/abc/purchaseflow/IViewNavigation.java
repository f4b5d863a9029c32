package nz.co.garlerex.android.movie.abc.purchaseflow;

import nz.co.garlerex.android.movie.abc.statemachine.State;

/**
 * The screen side of the purchase flow: shows the screen of a state, or leaves the flow.
 */
public interface IViewNavigation {

    void showFragmentForState(State state);

    void close();
}
