package nz.co.garlerex.android.movie.abc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

/**
 * Base of the app's lists that load their own data. Its fields are injected on construction; it
 * listens on the event bus and loads its data ({@link #populateAdapterFromDataProvider()}) while
 * attached to a list. The rows are the unfiltered data passed through the filters. While there
 * are no rows, the empty view container shows the loading, empty or retry message.
 */
public abstract class VistaAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Inject
    private BusInterface vistaAdapterBus;

    private final Context activityContext;
    private final ViewGroup emptyViewContainer;

    private List<T> unfilteredData = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private List<Predicate<T>> filters = new ArrayList<>();

    private TextView emptyTextView;
    private ProgressBar progressBar;
    private Button retryButton;
    private int emptyTextId;

    protected VistaAdapter(Context activityContext, ViewGroup emptyViewContainer) {
        this.activityContext = activityContext;
        this.emptyViewContainer = emptyViewContainer;
        Injection.getInjector().injectMembers(this);
    }

    /**
     * Loads the rows, from the stores or the server.
     */
    public abstract void populateAdapterFromDataProvider();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            vistaAdapterBus.register(this);
        } catch (IllegalArgumentException alreadyRegistered) {
            // ConcessionGridAdapter registers itself when it is built.
        }
        populateAdapterFromDataProvider();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        vistaAdapterBus.unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    protected Context getActivityContext() {
        return activityContext;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Object getObject(int position) {
        return data.get(position);
    }

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return (T) getObject(position);
    }

    /**
     * The number of data rows.
     */
    protected int getMainContentSize() {
        return data.size();
    }

    /**
     * A heading row holds its view type as an Integer.
     */
    protected boolean isPositionHeader(int position) {
        return getObject(position) instanceof Integer;
    }

    /**
     * These lists have no footer row.
     */
    protected boolean isPositionFooter(int position) {
        return false;
    }

    /**
     * A holder for a heading row: one line of text.
     */
    protected RecyclerView.ViewHolder getHeaderView(ViewGroup parent) {
        TextView heading = new TextView(parent.getContext());
        return new RecyclerView.ViewHolder(heading) {
        };
    }

    /**
     * The rows that pass every filter.
     */
    protected List<T> filterList(List<T> data) {
        List<T> filtered = new ArrayList<>(data);
        for (Predicate<T> filter : filters) {
            filtered = new ArrayList<>(Collections2.filter(filtered, filter));
        }
        return filtered;
    }

    public void setFilter(List<Predicate<T>> filters) {
        this.filters = filters == null ? new ArrayList<Predicate<T>>() : filters;
        setUnfilteredData(unfilteredData);
    }

    protected void setUnfilteredData(List<T> unfilteredData) {
        this.unfilteredData = new ArrayList<>(unfilteredData);
        data = filterList(this.unfilteredData);
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    /**
     * Puts the given rows in place of the row at this position.
     */
    protected void replaceUnfilterdData(List<T> items, int position) {
        List<T> replaced = new ArrayList<>(unfilteredData);
        int index = replaced.indexOf(getItem(position));
        if (index < 0) {
            return;
        }
        replaced.remove(index);
        replaced.addAll(index, items);
        setUnfilteredData(replaced);
    }

    /**
     * The text shown while the list is empty.
     */
    protected void setEmptyText(int textId) {
        emptyTextId = textId;
        showEmptyMessage(textId, false, null);
        showOrHideEmptyViewContainer();
    }

    protected void notifyDataSetChangedAndShowOrHideEmptyViewContainer() {
        notifyDataSetChanged();
        showOrHideEmptyViewContainer();
    }

    protected void showLoadingView(int textId) {
        showEmptyMessage(textId, true, null);
        emptyViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows why loading failed, with a button that calls the retry listener.
     */
    protected void showRetryMessage(TaskSuccessState state, View.OnClickListener retryListener) {
        if (state == TaskSuccessState.FailedNetworkError) {
            showCheckNetworkEmptyMessage(retryListener);
        } else {
            showServerErrorEmptyMessage(retryListener);
        }
    }

    protected void showCheckNetworkEmptyMessage(View.OnClickListener retryListener) {
        showEmptyMessage(R.string.generic_network_body, false, retryListener);
        emptyViewContainer.setVisibility(View.VISIBLE);
    }

    protected void showServerErrorEmptyMessage(View.OnClickListener retryListener) {
        showEmptyMessage(R.string.list_load_failed, false, retryListener);
        emptyViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Back to the empty text, without the retry button.
     */
    protected void dismissRetryMessages() {
        showEmptyMessage(emptyTextId, false, null);
        showOrHideEmptyViewContainer();
    }

    private void showOrHideEmptyViewContainer() {
        if (emptyViewContainer != null) {
            emptyViewContainer.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void showEmptyMessage(int textId, boolean loading, View.OnClickListener retryListener) {
        if (emptyViewContainer == null) {
            return;
        }
        if (emptyTextView == null) {
            createEmptyViews();
        }
        emptyTextView.setText(textId == 0 ? "" : activityContext.getString(textId));
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        retryButton.setVisibility(retryListener != null ? View.VISIBLE : View.GONE);
        retryButton.setOnClickListener(retryListener);
    }

    private void createEmptyViews() {
        LinearLayout layout = new LinearLayout(activityContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(activityContext);
        emptyTextView = new TextView(activityContext);
        emptyTextView.setGravity(Gravity.CENTER);
        retryButton = new Button(activityContext);
        retryButton.setText(R.string.tap_to_retry);
        layout.addView(progressBar);
        layout.addView(emptyTextView);
        layout.addView(retryButton);
        emptyViewContainer.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
