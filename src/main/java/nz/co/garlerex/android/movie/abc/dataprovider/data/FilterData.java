package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

/**
 * The film list filter: the current filter state, the preferred cinemas and the chosen site group.
 * The preferred cinemas and the chosen site group's id are kept in the user's filter settings; the
 * site group itself is found again among the site groups once they are loaded.
 */
@Singleton
public class FilterData {

    private final UserFilterSettings userFilterSettings;
    private final SiteGroupData siteGroupData;
    private final FilterState current = new FilterState();
    private SiteGroup selectedSiteGroup;

    @Inject
    public FilterData(UserFilterSettings userFilterSettings, SiteGroupData siteGroupData) {
        this.userFilterSettings = userFilterSettings;
        this.siteGroupData = siteGroupData;
    }

    public FilterState getCurrent() {
        return current;
    }

    /** The cinemas the user chose; empty means all cinemas. */
    public List<String> getPreferredCinemaIds() {
        return userFilterSettings.getPreferredCinemaIds();
    }

    public void setPreferredCinemaIds(List<String> cinemaIds) {
        userFilterSettings.setPreferredCinemaIds(cinemaIds);
    }

    /** Id of the site group the user chose, kept between runs; null when none. */
    public String getSavedSiteGroupId() {
        return userFilterSettings.getSavedSiteGroupId();
    }

    public SiteGroup getSelectedSiteGroup() {
        return selectedSiteGroup;
    }

    /** Chooses a site group (null for none) and keeps its id. */
    public void setSelectedSiteGroup(SiteGroup siteGroup) {
        selectedSiteGroup = siteGroup;
        userFilterSettings.setSavedSiteGroupId(siteGroup == null ? null : siteGroup.getId());
    }

    /** Takes the loaded site groups, and selects the saved one among them. */
    public void setSiteGroupData(List<SiteGroup> siteGroups) {
        siteGroupData.setData(siteGroups);
        String savedId = getSavedSiteGroupId();
        selectedSiteGroup = null;
        if (savedId != null && siteGroups != null) {
            for (SiteGroup siteGroup : siteGroups) {
                if (savedId.equals(siteGroup.getId())) {
                    selectedSiteGroup = siteGroup;
                    break;
                }
            }
        }
    }
}
