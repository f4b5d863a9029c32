/*
 * Declares the OData calls that load cinemas, site groups and attributes. Each call returns a
 * jdeferred Promise that resolves with the data or rejects with the VolleyError.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Attribute;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

import org.jdeferred.Promise;

import unnamed.ODataCinema;

public interface ODataApi {

    @Deprecated
    Promise<ODataResponse<ODataCinema>, VolleyError, String> getCinemas();

    Promise<List<SiteGroup>, VolleyError, String> getSiteGroups();

    Promise<List<Attribute>, VolleyError, String> getAttributes();

}
