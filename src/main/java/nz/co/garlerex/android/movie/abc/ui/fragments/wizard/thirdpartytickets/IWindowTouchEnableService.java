package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import com.google.inject.ImplementedBy;

/** Turns touch on the current screen off while a ticket is being checked with the server, and on again. */
@ImplementedBy(WindowTouchEnableService.class)
public interface IWindowTouchEnableService {

    void setTouchEnabled(boolean enabled);
}
