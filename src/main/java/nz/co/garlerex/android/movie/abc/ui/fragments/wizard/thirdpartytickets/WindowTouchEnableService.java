package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.content.Context;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;

/** Passes the switch to the current activity when it can turn its touch off (the purchase flow can). */
public class WindowTouchEnableService implements IWindowTouchEnableService {

    private final IContextProvider contextProvider;

    @Inject
    public WindowTouchEnableService(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        Context activity = contextProvider.getActivityContext();
        if (activity instanceof ITouchEnabler) {
            ((ITouchEnabler) activity).setTouchEnabled(enabled);
        }
    }
}
