/*
 * Builds one group of sessions that share the same attributes: a row of attribute items above a
 * grid of session times, which may end in a share button. populateModel inflates one attribute
 * item per SessionAttributeModel, creates a fresh SessionsAdapter wired to the caller's tap
 * handlers, and sets a grid layout manager sized from a dimension resource and the caller's column
 * count. It then fills the adapter, adding a share cell only when the injected UiFlowSettings
 * enables social sharing.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.AttributeItemBinding;
import nz.co.garlerex.android.movie.abc.databinding.AttrsSessionsViewBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.AttrsSessionsModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionAttributeModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ShareButtonModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ShareButtonTapEvent;
import nz.co.garlerex.android.movie.abc.ui.views.GridAutofitLayoutManager;

import javax.inject.Inject;

public class AttrsSessionsView extends LinearLayout {

    /**
     * Set by initView and read only in populateModel to decide whether a share cell is added.
     */
    @Inject
    private UiFlowSettings uiFlowSettings;

    private AttrsSessionsViewBinding binding;

    public AttrsSessionsView(Context context) {
        super(context);
        initView();
    }

    public AttrsSessionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AttrsSessionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public AttrsSessionsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView(){
        binding = AttrsSessionsViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Injection.getInjector().injectMembers(this);
    }

    /**
     * Attribute items are appended to attributesContainer. The callers shown create a new view for
     * each model, so the container starts empty. numberOfGridColumns is 4 from cinema rows and 3
     * from film rows.
     */
    public void populateModel(AttrsSessionsModel attrsSessionsModel, SessionTapEvent sessionTapEvent, ShareButtonTapEvent shareButtonTapEvent, int numberOfGridColumns) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for(SessionAttributeModel sessionAttributeModel : attrsSessionsModel.getAttributes()){
            // Inflating against the container with attachToRoot false gives the item the
            // container's layout params, and the explicit addView then attaches it.
            AttributeItemBinding attributeBinding = AttributeItemBinding.inflate(inflater, binding.attributesContainer, false);
            attributeBinding.setAttributeItem(sessionAttributeModel);
            binding.attributesContainer.addView(attributeBinding.getRoot());
        }

        SessionsAdapter sessionsAdapter = new SessionsAdapter(inflater, sessionTapEvent, shareButtonTapEvent);
        // Turns off nested scrolling so the grid does not scroll on its own inside the outer
        // scrolling list.
        binding.sessionsContainer.setNestedScrollingEnabled(false);
        binding.sessionsContainer.setAdapter(sessionsAdapter);

        Context context = getContext();
        // getDimension returns pixels as a float, and the cast truncates it. For example, 72.5
        // becomes 72.
        int minimumWidth = (int)context.getResources().getDimension(R.dimen.session_time_width);
        binding.sessionsContainer.setLayoutManager(new GridAutofitLayoutManager(context, minimumWidth, numberOfGridColumns));

        // The share button is only appended when social sharing is enabled
        ShareButtonModel shareButtonModel = null;
        if(uiFlowSettings.isSocialSharingEnabled()) {
            shareButtonModel = new ShareButtonModel(getContext().getString(R.string.share_title_soc), attrsSessionsModel.getId());
        }

        // Runs after the adapter and layout manager are in place. A null shareButtonModel leaves
        // the grid with session cells only.
        sessionsAdapter.update(attrsSessionsModel.getSessionItemModels(), shareButtonModel);
    }
}
