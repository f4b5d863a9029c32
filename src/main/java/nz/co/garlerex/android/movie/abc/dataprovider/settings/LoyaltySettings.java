package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** The app's loyalty configuration (not the server's loyalty settings, {@code unnamed.LoyaltySettings}). */
public interface LoyaltySettings {

    String getFormattedPoints(double points);

    boolean getLoyaltyEnabled();

    boolean getCardWalletEnabled();

    boolean getSignInUsingEmail();

    boolean getShowOnlyMemberTicketsWhenSignedIn();

    LoyaltyHomeOption getLoyaltyHome();
}
