/*
 * Shows the delivery-mode rows from the injected view model in a vertical list. While the screen
 * is started, every mode the view model reports becomes a CONTINUE action of the purchase state
 * machine, so one tap both records the choice and moves the flow on.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.inject.Inject;

import io.reactivex.disposables.Disposable;
import nz.co.garlerex.android.movie.abc.adapters.ConcessionDetailAdapter;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionListOptionsBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;

/**
 * CONCESSION_LIST_OPTIONS: the order's food is picked up at the counter or brought to the seats;
 * the choice moves the flow on.
 */
public class ConcessionListOptionsFragment extends Fragment {

    @Inject
    private ConcessionDeliveryModeContract.ViewModel viewModel;

    @Inject
    private IStateMachineActions stateMachineActions;

    private Disposable modeSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the injected fields here, before onCreateView reads the view model.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentConcessionListOptionsBinding binding = FragmentConcessionListOptionsBinding.inflate(inflater, container, false);
        ConcessionDetailAdapter adapter = new ConcessionDetailAdapter();
        adapter.setRows(viewModel.getRows());
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens only between onStart and onStop. The subject does not replay, so a mode
        // published while no one is subscribed does not move the flow.
        modeSelected = viewModel.getModeSelectedEvent().subscribe(mode -> stateMachineActions.next(Action.CONTINUE));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the subscription so that a later event triggers no navigation and the next onStart
        // does not subscribe a second time.
        modeSelected.dispose();
    }
}
