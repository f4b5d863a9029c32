/*
 * Inflates the subclass's layout, finds the list and its empty-view container in it, and gives the
 * list a vertical linear layout so rows stack top to bottom. Subclasses supply the layout id, the
 * item lookup and the filters, and hand over their adapter through setListAdapter. setListAdapter
 * and getEmptyViewContainer rely on fields set in onCreateView, so they only work once it has run.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Predicate;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.VistaAdapter;

/**
 * A fragment showing a list of rows of type T: its layout (getListLayout) holds the list (R.id.list)
 * and the container for the list's empty, loading and retry messages (R.id.empty_view_container).
 */
public abstract class VistaListFragment<T> extends Fragment {

    private RecyclerView list;
    private ViewGroup emptyViewContainer;

    protected abstract int getListLayout();

    protected abstract T getItem(int position);

    public abstract void setFilters(List<Predicate<T>> filters);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getListLayout(), container, false);
        list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyViewContainer = (ViewGroup) view.findViewById(R.id.empty_view_container);
        return view;
    }

    protected ViewGroup getEmptyViewContainer() {
        return emptyViewContainer;
    }

    protected void setListAdapter(VistaAdapter<T, ?> adapter) {
        list.setAdapter(adapter);
    }
}
