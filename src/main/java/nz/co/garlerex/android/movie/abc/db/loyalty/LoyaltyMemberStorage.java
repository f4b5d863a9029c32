package nz.co.garlerex.android.movie.abc.db.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;
import nz.co.garlerex.android.movie.abc.models.Film;
import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import unnamed.FilmTrailerRating;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMemberItems;
import unnamed.LoyaltyMessage;

/**
 * The loyalty member on this device, kept in the preferences file named after this class: the
 * signed-in member with the credentials to sign in again, the anonymous member that stands in
 * when no one is signed in, their messages and items, and the member's film and trailer ratings.
 * A member signing in or out is told on the bus.
 */
@Singleton
public class LoyaltyMemberStorage {

    private static final String MEMBER = "member";
    private static final String ANONYMOUS_MEMBER = "anonymousMember";
    private static final String USER_ID = "userId";
    private static final String PASSWORD = "password";
    private static final String DETAILS_LAST_UPDATE = "detailsLastUpdate";
    private static final String LAST_LOGIN_PREFIX = "lastLogin.";
    private static final String MEMBER_ITEMS = "memberItems";
    private static final String MEMBER_MESSAGES = "memberMessages";
    private static final String ANONYMOUS_MESSAGES = "anonymousMessages";
    private static final String FILM_RATINGS = "filmRatings";
    private static final String TRAILER_RATINGS = "trailerRatings";

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) -> new JsonPrimitive(src.toString()))
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
            .create();

    private final Context context;
    private final BusInterface bus;

    @Inject
    public LoyaltyMemberStorage(Context context, BusInterface bus) {
        this.context = context.getApplicationContext();
        this.bus = bus;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(LoyaltyMemberStorage.class.getName(), Context.MODE_PRIVATE);
    }

    private <T> T read(String key, Class<T> type) {
        String json = preferences().getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    private void write(String key, Object value) {
        preferences().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    // member

    /** The signed-in member, or null when no one is signed in. */
    public LoyaltyMember getLoyaltyMember() {
        return read(MEMBER, LoyaltyMember.class);
    }

    /**
     * Keeps the member as it came from the server: an anonymous member as the anonymous member,
     * any other as the signed-in member. Either way the details count as updated now. A member
     * stored while no one was signed in has signed in.
     */
    public void updateLoyaltyMember(LoyaltyMember member) {
        final boolean signsIn = !member.IsAnonymous && !isMemberLoggedIn();
        write(member.IsAnonymous ? ANONYMOUS_MEMBER : MEMBER, member);
        preferences().edit().putString(DETAILS_LAST_UPDATE, DateTime.now().toString()).apply();
        if (signsIn) {
            bus.post(new LoyaltyMemberLoggedInEvent(member));
        }
    }

    /** Signs the member out: forgets the member, its credentials, items and messages. */
    public void removeLoyaltyMember() {
        final LoyaltyMember member = getLoyaltyMember();
        preferences().edit()
                .remove(MEMBER)
                .remove(USER_ID)
                .remove(PASSWORD)
                .remove(MEMBER_ITEMS)
                .remove(MEMBER_MESSAGES)
                .remove(DETAILS_LAST_UPDATE)
                .apply();
        bus.post(new LoyaltyMemberLoggedOutEvent(member));
    }

    public boolean isMemberLoggedIn() {
        LoyaltyMember member = getLoyaltyMember();
        return member != null && !member.IsAnonymous;
    }

    /** Id of the signed-in member, or null. */
    public String getLoyaltyMemberId() {
        LoyaltyMember member = getLoyaltyMember();
        return member == null ? null : member.MemberId;
    }

    public LoyaltyMember getAnonymousLoyaltyMember() {
        return read(ANONYMOUS_MEMBER, LoyaltyMember.class);
    }

    public String getStoredAnonymousMemberId() {
        LoyaltyMember member = getAnonymousLoyaltyMember();
        return member == null ? null : member.MemberId;
    }

    /** Member tickets are offered to a member who is signed in. */
    public boolean memberLevelCanViewLoyaltyTickets() {
        return isMemberLoggedIn();
    }

    // credentials

    public void storeCredentials(String userId, String password) {
        preferences().edit().putString(USER_ID, userId).putString(PASSWORD, password).apply();
    }

    public String getStoredUserID() {
        return preferences().getString(USER_ID, null);
    }

    public String getStoredPassword() {
        return preferences().getString(PASSWORD, null);
    }

    // times

    /** When the member's details were last stored; the start of the epoch when never. */
    public DateTime getLoyaltyDetailsLastUpdate() {
        String time = preferences().getString(DETAILS_LAST_UPDATE, null);
        return time == null ? new DateTime(0) : DateTime.parse(time);
    }

    /** When that member last signed in, or null. */
    public DateTime getLastLoginForMember(String memberId) {
        String time = preferences().getString(LAST_LOGIN_PREFIX + memberId, null);
        return time == null ? null : DateTime.parse(time);
    }

    public void setLastLoginForMember(String memberId, DateTime time) {
        preferences().edit().putString(LAST_LOGIN_PREFIX + memberId, time.toString()).apply();
    }

    // items and messages

    public LoyaltyMemberItems getLoyaltyMemberItems() {
        return read(MEMBER_ITEMS, LoyaltyMemberItems.class);
    }

    public void putLoyaltyMemberItems(LoyaltyMemberItems items) {
        write(MEMBER_ITEMS, items);
    }

    public LoyaltyMessage[] getLoyaltyMemberMessages() {
        return read(MEMBER_MESSAGES, LoyaltyMessage[].class);
    }

    public void putLoyaltyMemberMessages(LoyaltyMessage[] messages) {
        write(MEMBER_MESSAGES, messages);
    }

    public LoyaltyMessage[] getAnonymousMemberMessages() {
        return read(ANONYMOUS_MESSAGES, LoyaltyMessage[].class);
    }

    public void putAnonymousMemberMessages(LoyaltyMessage[] messages) {
        write(ANONYMOUS_MESSAGES, messages);
    }

    // ratings, one per film

    private List<FilmRating> filmRatings() {
        String json = preferences().getString(FILM_RATINGS, null);
        return json == null ? new ArrayList<FilmRating>() : GSON.<List<FilmRating>>fromJson(json, new TypeToken<List<FilmRating>>() { }.getType());
    }

    private List<FilmTrailerRating> trailerRatings() {
        String json = preferences().getString(TRAILER_RATINGS, null);
        return json == null ? new ArrayList<FilmTrailerRating>() : GSON.<List<FilmTrailerRating>>fromJson(json, new TypeToken<List<FilmTrailerRating>>() { }.getType());
    }

    public void addOrUpdateFilmRating(FilmRating rating) {
        addOrUpdateFilmRatings(java.util.Collections.singletonList(rating));
    }

    /** Keeps the ratings, each in place of an earlier rating of the same film. */
    public synchronized void addOrUpdateFilmRatings(List<FilmRating> ratings) {
        List<FilmRating> stored = filmRatings();
        for (FilmRating rating : ratings) {
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (sameFilm(stored.get(i).FilmIdentifier, rating.FilmIdentifier)) {
                    stored.remove(i);
                }
            }
            stored.add(rating);
        }
        write(FILM_RATINGS, stored);
    }

    public void addOrUpdateFilmTrailerRating(FilmTrailerRating rating) {
        addOrUpdateFilmTrailerRatings(java.util.Collections.singletonList(rating));
    }

    /** Keeps the trailer ratings, each in place of an earlier rating of the same film's trailer. */
    public synchronized void addOrUpdateFilmTrailerRatings(List<FilmTrailerRating> ratings) {
        List<FilmTrailerRating> stored = trailerRatings();
        for (FilmTrailerRating rating : ratings) {
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (sameFilm(stored.get(i).FilmIdentifier, rating.FilmIdentifier)) {
                    stored.remove(i);
                }
            }
            stored.add(rating);
        }
        write(TRAILER_RATINGS, stored);
    }

    /** The member's rating of the film, or null. */
    public FilmRating getFilmRatingForFilm(Film film) {
        FilmIdentifier identifier = film.getFilmIdentifier();
        for (FilmRating rating : filmRatings()) {
            if (sameFilm(rating.FilmIdentifier, identifier)) {
                return rating;
            }
        }
        return null;
    }

    /** The member's rating of the film's trailer, or null. */
    public FilmTrailerRating getFilmTrailerRatingForFilm(Film film) {
        FilmIdentifier identifier = film.getFilmIdentifier();
        for (FilmTrailerRating rating : trailerRatings()) {
            if (sameFilm(rating.FilmIdentifier, identifier)) {
                return rating;
            }
        }
        return null;
    }

    private static boolean sameFilm(FilmIdentifier a, FilmIdentifier b) {
        return a == null ? b == null : a.equals(b);
    }
}
