/*
 * Holds the loaded cinema list, shared as a single Guice singleton.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Cinema;

@Singleton
public class CinemaData extends VistaData<List<Cinema>> {
}
