/*
 * Lists the session attributes by description in a multiple-choice list and reports the short
 * names of the ticked ones to the filter callback. onActivityCreated builds the rows and restores
 * the ticks from the callback. Each click recomputes the whole selection from the rows.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.experience;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.AttributeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.filter.BaseFilterFragment;
import nz.co.garlerex.android.movie.abc.models.Attribute;

/**
 * The experiences page: the session attributes a film must have; none ticked means any.
 */
public class ExperienceFilterFragment extends BaseFilterFragment {

    @Inject
    private AttributeData attributeData;

    /**
     * Parallel lists: the same index gives a row's short name, which is stored, and its
     * description, which is shown.
     */
    private final List<String> attributes = new ArrayList<>();
    private final List<String> descriptions = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Injection.getInjector().injectMembers(this);
        // Clearing first keeps a repeated onActivityCreated from duplicating rows.
        attributes.clear();
        descriptions.clear();
        // A NoDataAvailableException leaves both lists empty, so the page shows no rows.
        try {
            for (Attribute attribute : attributeData.getData()) {
                attributes.add(attribute.getShortName());
                descriptions.add(attribute.getDescription());
            }
        } catch (NoDataAvailableException e) {
            // the presenter shows this page only once the attributes are loaded
        }
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, descriptions));
        List<String> selected = getFilterCallback() != null ? getFilterCallback().getSelectedAttributes() : null;
        for (int i = 0; i < attributes.size(); i++) {
            // Rows are matched by short name; a saved name that is no longer in the data ticks
            // nothing, and it is dropped at the next click because the selection is rebuilt from
            // the rows.
            getListView().setItemChecked(i, selected != null && selected.contains(attributes.get(i)));
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Built from all rows, so the list ends up empty when nothing is ticked.
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < attributes.size(); i++) {
            if (listView.isItemChecked(i)) {
                selected.add(attributes.get(i));
            }
        }
        if (getFilterCallback() != null) {
            getFilterCallback().setSelectedAttributes(selected);
        }
    }
}
