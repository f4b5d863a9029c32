package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.SiteGroup;

/** The site groups (regions) the cinemas are in. */
@Singleton
public class SiteGroupData extends VistaData<List<SiteGroup>> {
}
