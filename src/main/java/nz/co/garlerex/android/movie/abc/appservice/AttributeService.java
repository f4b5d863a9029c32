/*
 * Declares how the scheduled session attributes are loaded, how they are held in memory through
 * getData and setData, and how a session's attributes become display models.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionAttributeModel;
import nz.co.garlerex.android.movie.abc.models.Attribute;
import nz.co.garlerex.android.movie.abc.models.Session;

import org.jdeferred.Promise;

/**
 * Session attributes (3D, VMAX ...) sold on mobile, and those of the films showing.
 */
public interface AttributeService {
    /**
     * Resolves the attribute list, or rejects with the failed request's VolleyError.
     */
    Promise<List<Attribute>, VolleyError, String> getScheduledAttributes();

    List<Attribute> getData();

    void setData(List<Attribute> attributes);

    List<SessionAttributeModel> buildSessionAttributeModels(Session session);
}
