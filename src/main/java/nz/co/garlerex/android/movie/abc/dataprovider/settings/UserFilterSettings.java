package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.List;

/** The film filter choices that are kept between runs: preferred cinemas and the chosen site group. */
public interface UserFilterSettings {

    List<String> getPreferredCinemaIds();

    void setPreferredCinemaIds(List<String> cinemaIds);

    String getSavedSiteGroupId();

    void setSavedSiteGroupId(String siteGroupId);
}
