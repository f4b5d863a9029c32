/*
 * Supplies the grid cells for one attribute group: session times, which may be followed by a
 * single share button. update replaces the backing list and refreshes everything. getItemViewType
 * picks the cell type with an instanceof check, and onCreateViewHolder inflates the matching
 * binding layout. onBindViewHolder recovers that binding from the item view and sets its model and
 * tap handler. The two tap handlers are fixed at construction and shared by every cell.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.databinding.SessionTimeBinding;
import nz.co.garlerex.android.movie.abc.databinding.ShareButtonBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionItemModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ShareButtonModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ShareButtonTapEvent;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class SessionsAdapter extends RecyclerView.Adapter<SessionsAdapter.ViewHolder> {
    public static final int VIEW_TYPE_SESSION_TIME = 0;
    public static final int VIEW_TYPE_SHARE = 1;

    private final LayoutInflater inflater;
    private final SessionTapEvent sessionTapEvent;
    private final ShareButtonTapEvent shareButtonTapEvent;
    /**
     * Holds SessionItemModel entries and, at most, one ShareButtonModel, always last. The Object
     * element type lets both sit in one list.
     */
    private final List<Object> list = new ArrayList<>();

    public SessionsAdapter(LayoutInflater inflater, SessionTapEvent sessionTapEvent, ShareButtonTapEvent shareButtonTapEvent){
        // Stable ids must be enabled before the adapter has observers. Setting this in the
        // constructor does that before setAdapter is called.
        setHasStableIds(true);
        this.inflater = inflater;
        this.sessionTapEvent = sessionTapEvent;
        this.shareButtonTapEvent = shareButtonTapEvent;

        Injection.getInjector().injectMembers(this);
    }

    public void update(List<SessionItemModel> sessionItemModels, ShareButtonModel shareButtonModel){
        // The old contents are discarded entirely. For example, 5 sessions plus a share model give
        // 6 items: positions 0 to 4 are session cells and position 5 is the share cell.
        this.list.clear();
        this.list.addAll(sessionItemModels);
        if(shareButtonModel != null){
            this.list.add(shareButtonModel);
        }
        // Refreshes every cell, since no diff is computed between the old and new lists.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_SHARE:
                ShareButtonBinding shareButtonBinding = ShareButtonBinding.inflate(inflater, parent, false);
                viewHolder = new ViewHolder(shareButtonBinding.getRoot());
                break;
            case VIEW_TYPE_SESSION_TIME:
            // Any unknown view type falls back to the session-time layout.
            default:
                SessionTimeBinding sessionTimeBinding = SessionTimeBinding.inflate(inflater, parent, false);
                viewHolder = new ViewHolder(sessionTimeBinding.getRoot());
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_SESSION_TIME;
        // The type comes from the element's class alone, so any non-share element is treated as a
        // session.
        if(list.get(position) instanceof ShareButtonModel){
            viewType = VIEW_TYPE_SHARE;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case VIEW_TYPE_SESSION_TIME:
                SessionItemModel sessionItemModel = (SessionItemModel) list.get(position);
                // Works because each item view was inflated through its binding class, which lets
                // DataBindingUtil return that binding from the view.
                SessionTimeBinding sessionTimeBinding = (SessionTimeBinding) viewHolder.getBinding();
                sessionTimeBinding.setSessionItem(sessionItemModel);
                sessionTimeBinding.setSessionTapEvent(sessionTapEvent);
                break;
            case VIEW_TYPE_SHARE:
                ShareButtonModel modelShareData = (ShareButtonModel)list.get(position);
                ShareButtonBinding model = (ShareButtonBinding)viewHolder.getBinding();
                model.setShareItem(modelShareData);
                model.setShareButtonTapEvent(shareButtonTapEvent);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the model's hashCode, so two models with equal hashes share an id.
        return list.get(position).hashCode();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        // Looks up the data binding attached to the item view
        public ViewDataBinding getBinding(){
            // Returns the binding created in onCreateViewHolder, or null if the view was not
            // inflated through data binding.
            return DataBindingUtil.getBinding(itemView);
        }
    }
}
