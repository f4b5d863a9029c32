/*
 * Holds the sign-up choices and loyalty settings loaded from the server, one field each, for
 * readers elsewhere in the app. Every accessor is synchronized on the instance, so a value set on
 * one thread is seen by a later get on another. The lists are kept as the references passed in.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.signup.settings.MemberFieldSettings;
import unnamed.Club;
import unnamed.LoyaltyCinema;
import unnamed.LoyaltyGenrePreference;
import unnamed.LoyaltySettings;

/** What a member can choose when signing up (cinemas, genres, clubs), and the server's loyalty settings. */
@Singleton
public class PreferenceData {

    /**
     * These fields stay null until their setter runs; only getSettings substitutes a default.
     */
    private List<LoyaltyCinema> loyaltyCinemas;
    private List<LoyaltyGenrePreference> loyaltyGenrePreferences;
    private List<Club> clubs;
    private LoyaltySettings settings;
    private MemberFieldSettings memberFieldSettings;

    public synchronized List<LoyaltyCinema> getLoyaltyCinemas() {
        return loyaltyCinemas;
    }

    public synchronized void setLoyaltyCinemas(List<LoyaltyCinema> loyaltyCinemas) {
        this.loyaltyCinemas = loyaltyCinemas;
    }

    public synchronized List<LoyaltyGenrePreference> getLoyaltyGenrePreferences() {
        return loyaltyGenrePreferences;
    }

    public synchronized void setLoyaltyGenrePreferences(List<LoyaltyGenrePreference> loyaltyGenrePreferences) {
        this.loyaltyGenrePreferences = loyaltyGenrePreferences;
    }

    public synchronized List<Club> getClubs() {
        return clubs;
    }

    public synchronized void setClubs(List<Club> clubs) {
        this.clubs = clubs;
    }

    /** The server's loyalty settings; empty settings until they are loaded. */
    public synchronized LoyaltySettings getSettings() {
        // A new empty LoyaltySettings is made on each call while none is loaded. Changes made to
        // it are not kept, and two calls return different objects.
        return settings != null ? settings : new LoyaltySettings();
    }

    public synchronized void setLoyaltySettings(LoyaltySettings settings) {
        this.settings = settings;
    }

    /** Which member fields the sign-up and details forms show; null until loaded. */
    public synchronized MemberFieldSettings getMemberFieldSettings() {
        return memberFieldSettings;
    }

    public synchronized void setMemberFieldSettings(MemberFieldSettings memberFieldSettings) {
        this.memberFieldSettings = memberFieldSettings;
    }
}
