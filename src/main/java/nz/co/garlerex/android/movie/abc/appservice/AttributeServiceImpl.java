/*
 * Supplies cinema attributes from AttributeData and turns them into lists for display.
 * getScheduledAttributes first narrows the stored attributes to those offered on the mobile sales
 * channel. Once FilmService has delivered the film list asynchronously, it keeps only those used
 * by at least one film, sorted by short name. buildSessionAttributeModels maps a session's
 * attribute short names to models carrying a CDN image url and a display priority. getData and
 * setData pass straight through to the same AttributeData instance the other methods read.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.comparators.AttributeShortNameComparator;
import nz.co.garlerex.android.movie.abc.dataprovider.data.AttributeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionAttributeModel;
import nz.co.garlerex.android.movie.abc.models.Attribute;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.common.collect.Collections2;
import com.google.inject.Inject;
import com.google.common.base.Predicate;
import timber.log.Timber;

public class AttributeServiceImpl implements AttributeService{

    // Attributes have a |-separated list of sales channel they might appear in
    public static final String MOBILE_SALES_CHANNEL = "CELL";

    private final AttributeData attributeData;
    private final FilmService filmService;
    private final ICdnUrlFactory cdnUrlFactory;

    @Inject
    public AttributeServiceImpl(final AttributeData attributeData,
                                final FilmService filmService,
                                final ICdnUrlFactory cdnUrlFactory) {
        this.attributeData = attributeData;
        this.filmService = filmService;
        this.cdnUrlFactory = cdnUrlFactory;
    }

    @Override
    public Promise<List<Attribute>, VolleyError, String> getScheduledAttributes(){
        // Filter to those active on mobile channel
        final List<Attribute> filteredAttributes = new ArrayList<Attribute>(Collections2.filter(getData(), new Predicate<Attribute>() {
            @Override
            public boolean apply(final Attribute attribute) {
                return isSalesChannelForMobile(attribute);
            }
        }));

        // Filter to those which are scheduled in at least one film
        final Deferred<List<Attribute>, VolleyError, String> deferred = new DeferredObject<>();

        filmService.getFilms().done(new DoneCallback<List<Film>>() {
            @Override
            public void onDone(List<Film> result) {
                // Union of short names across every film; the set drops duplicates and makes each
                // contains check below a hash lookup.
                final Set<String> scheduledAttributeShortNames = new HashSet<String>();
                for(Film film : result){
                    scheduledAttributeShortNames.addAll(FilmUtils.getAttributeShortNamesForFilm(film));
                }
                ArrayList<Attribute> attributes = new ArrayList<>(Collections2.filter(filteredAttributes, new Predicate<Attribute>() {
                    @Override
                    public boolean apply(final Attribute attribute) {
                        return scheduledAttributeShortNames.contains(attribute.getShortName());
                    }
                }));
                // Sorted after filtering, so the resolved order does not depend on the order
                // AttributeData returned.
                Collections.sort(attributes, new AttributeShortNameComparator());
                deferred.resolve(attributes);
            }
        }).fail(new FailCallback<VolleyError>() {
            @Override
            public void onFail(VolleyError result) {
                // A films failure is forwarded unchanged, so callers see FilmService's VolleyError
                // instead of an empty list.
                deferred.reject(result);
            }
        });

        return deferred.promise();
    }

    final boolean isSalesChannelForMobile(final Attribute attribute){
        // The pipe is escaped because split takes a regular expression, in which a bare '|' would
        // match the empty string between every character.
        return Arrays.asList(attribute.getSalesChannels().split("\\|")).contains(MOBILE_SALES_CHANNEL);
    }

    @Override
    public List<Attribute> getData() {
        return attributeData.getData();
    }

    @Override
    public void setData(final List<Attribute> attributes) {
        attributeData.setData(attributes);
    }

    @Override
    public List<SessionAttributeModel> buildSessionAttributeModels(final Session session) {
        List<SessionAttributeModel> sessionAttributeModels = new ArrayList<>();

        // A session whose short name array is null or empty yields an empty list.
        if (session.getAttributeShortNames() != null && session.getAttributeShortNames().length > 0) {
            for (String shortName : session.getAttributeShortNames()) {
                // Integer.MAX_VALUE is kept both when the lookup returns null and when it throws
                // NoDataAvailableException.
                int priority = Integer.MAX_VALUE;
                try {

                    Attribute attribute = attributeData.getAttributeForShortName(shortName);

                    if (attribute != null) {
                        priority = attribute.getDisplayPriority();
                    }

                } catch (NoDataAvailableException e) {
                    // No priority. If an image IS available, it will appear last.
                    Timber.e(e, "No attribute found!");
                }

                // The image url is built for every short name, including those without an
                // attribute record, so each name still produces a model.
                final String url = cdnUrlFactory.createUrlForAttributeImage(shortName);

                sessionAttributeModels.add(new SessionAttributeModel(url, shortName, priority));
            }
        }

        // Relies on SessionAttributeModel's natural ordering, which Collections.sort requires it
        // to implement through Comparable.
        Collections.sort(sessionAttributeModels);

        return sessionAttributeModels;
    }
}
