/*
 * Maps a Decision to the Transition object that checks that condition.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

public interface TransitionFactory {
    Transition create(Decision decision);
}
