/*
 * Answers the settings getters from one Values object, which Gson fills from the bundled JSON
 * file. That object is replaced as a whole, never edited in place: the constructor loads it, init
 * loads it again, and update overlays the server's keys on it. Most getters return a field
 * directly. Values that may be paths go through onHost to gain the host, getThemeId needs the
 * Context that init stores, and the accent colour is parsed on each call. Call init before update,
 * because a later init reloads the file and drops the server's values.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

/**
 * The app's settings. They ship with the app in the data file {@code app_settings.json} (a Java
 * resource, src/main/resources), read at start by {@link #init(Context)}; the server's settings,
 * loaded next (GetSettingsTask), go over them ({@link #update(JsonObject)}). The server's host is one
 * of them; the system property {@code cinema.server.url} points a run at another host.
 * Settings whose value starts with "/" are paths on that host.
 */
public class VistaSettings implements AppSettings {

    /**
     * Built during class initialization, so the file is read before init runs. A missing or
     * unreadable file makes the class fail to initialize.
     */
    public static final VistaSettings INSTANCE = new VistaSettings();

    /**
     * The leading slash makes getResourceAsStream look from the classpath root rather than from
     * this class's package.
     */
    static final String SETTINGS_FILE = "/app_settings.json";
    /**
     * Read on every getHostUrl call, so a change to the property takes effect on the next call.
     */
    public static final String SERVER_URL_PROPERTY = "cinema.server.url";

    private Values values;
    /**
     * Stays null until init runs, and getThemeId returns 0 while it is null.
     */
    private Context context;

    private VistaSettings() {
        // Loading here lets the getters work before any Context exists; getThemeId is the only one
        // that needs a Context.
        values = load();
    }

    /** Loads the settings the app starts with. */
    public void init(Context context) {
        // Holding the application context rather than the caller's context keeps this singleton
        // from retaining an Activity.
        this.context = context.getApplicationContext();
        // Reloading the file discards anything update has merged in.
        values = load();
    }

    /** Takes the values the server's settings name over those the app has. */
    public void update(JsonObject serverValues) {
        Gson gson = new Gson();
        // By default Gson leaves null fields out of the tree, so a server key supplies any value
        // the app left null. Primitive fields are always present.
        JsonObject merged = gson.toJsonTree(values).getAsJsonObject();
        // Replaces whole top-level values and does not merge nested ones. A server key set to JSON
        // null resets that field, and keys that match no field are ignored when the tree is read
        // back.
        serverValues.entrySet().forEach(value -> merged.add(value.getKey(), value.getValue()));
        // For example, if the file has maxTicketsAllowed 10 and the server sends 8, the result is
        // 8, and every key the server did not send keeps the file's value.
        values = gson.fromJson(merged, Values.class);
    }

    private static Values load() {
        try (InputStream in = VistaSettings.class.getResourceAsStream(SETTINGS_FILE)) {
            // getResourceAsStream returns null for a missing resource instead of throwing.
            if (in == null) {
                throw new IllegalStateException("Settings file missing: " + SETTINGS_FILE);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            // A key missing from the file leaves its field at the Java default: false, 0 or null.
            return new Gson().fromJson(reader, Values.class);
        } catch (IOException e) {
            throw new IllegalStateException("Settings file unreadable: " + SETTINGS_FILE, e);
        }
    }

    /**
     * Only a value starting with "/" gets the host. A full address or null comes back unchanged,
     * so each of these settings may hold either a path or a complete URL.
     */
    private String onHost(String value) {
        if (value != null && value.startsWith("/")) {
            return getHostUrl() + value;
        }
        return value;
    }

    // ConnectivitySettings

    @Override
    public String getHostUrl() {
        // A non-empty system property wins over both the file and the server value; an empty
        // property counts as unset.
        String host = System.getProperty(SERVER_URL_PROPERTY);
        if (host == null || host.isEmpty()) {
            host = values.hostUrl;
        }
        // Trims one trailing slash so that host plus a "/path" setting has a single slash; for
        // example "h/" becomes "h", then "/odata" gives "h/odata".
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    @Override
    public String getODataUrl() {
        return onHost(values.oDataPath);
    }

    @Override
    public String getMobileApiUrl() {
        return onHost(values.mobileApiPath);
    }

    @Override
    public String getClientClass() {
        return values.clientClass;
    }

    @Override
    public String getClientId() {
        return values.clientId;
    }

    @Override
    public String getConnectApiToken() {
        return values.connectApiToken;
    }

    @Override
    public boolean isEtagEnabled() {
        return values.etagEnabled;
    }

    @Override
    public int getPaymentTimeoutMs() {
        return values.paymentTimeoutMs;
    }

    @Override
    public int getDataRefreshMinutes() {
        return values.dataRefreshMinutes;
    }

    // LoyaltySettings and TicketingSettings

    @Override
    public String getFormattedPoints(double points) {
        // Two decimals at most and grouping by thousands, using the default locale's symbols. For
        // example 1234.5 gives "1,234.5", 1234.567 gives "1,234.57" and 1000 gives "1,000". A new
        // instance is made per call because DecimalFormat is not thread-safe.
        return new DecimalFormat("#,##0.##").format(points);
    }

    @Override
    public boolean getLoyaltyEnabled() {
        return values.loyaltyEnabled;
    }

    @Override
    public boolean getCardWalletEnabled() {
        return values.cardWalletEnabled;
    }

    @Override
    public boolean getSignInUsingEmail() {
        return values.signInUsingEmail;
    }

    @Override
    public boolean getShowOnlyMemberTicketsWhenSignedIn() {
        return values.showOnlyMemberTicketsWhenSignedIn;
    }

    @Override
    public LoyaltyHomeOption getLoyaltyHome() {
        return values.loyaltyHome;
    }

    @Override
    public boolean isStartMyOrderEnabled() {
        return values.startMyOrderEnabled;
    }

    @Override
    public boolean isCustomerPhoneUsed() {
        return values.customerPhoneUsed;
    }

    @Override
    public EmailField getEmailFieldRequired() {
        return values.emailFieldRequired;
    }

    @Override
    public boolean getZipCodeRequired() {
        return values.zipCodeRequired;
    }

    @Override
    public String getBookingIdentifier() {
        return values.bookingIdentifier;
    }

    @Override
    public boolean shouldUpdateUpcomingBooking() {
        return values.updateUpcomingBooking;
    }

    @Override
    public int getMaxTicketsAllowed() {
        return values.maxTicketsAllowed;
    }

    @Override
    public BarcodeFormat getBookingBarcodeFormat() {
        return values.bookingBarcodeFormat;
    }

    // PaymentSettings

    @Override
    public PaymentMethod getPaymentMethod() {
        return values.paymentMethod;
    }

    @Override
    public String getWebPaymentProvider() {
        return values.webPaymentProvider;
    }

    @Override
    public boolean isLoyaltyPointPaymentEnabled() {
        return values.loyaltyPointPaymentEnabled;
    }

    @Override
    public boolean isGiftCardPaymentEnabled() {
        return values.giftCardPaymentEnabled;
    }

    @Override
    public boolean isGiftCardPinVisible() {
        return values.giftCardPinVisible;
    }

    @Override
    public String getCreditDisabledMessage() {
        return values.creditDisabledMessage;
    }

    @Override
    public String getAndroidPayPublicKey() {
        return values.androidPayPublicKey;
    }

    @Override
    public boolean getPaymentMasterPassEnabled() {
        return values.paymentMasterPassEnabled;
    }

    @Override
    public int getOrderTimeLimitInSeconds() {
        return values.orderTimeLimitInSeconds;
    }

    // UiFlowSettings

    /** The style named by the settings, else the application's theme from the manifest. */
    @Override
    public int getThemeId() {
        // No Context means init has not run, and 0 stands for no resource.
        if (context == null) {
            return 0;
        }
        if (values.themeStyle != null) {
            // getIdentifier looks up the style by name in this package and returns 0 when there is
            // none, which falls through to the manifest theme.
            int id = context.getResources().getIdentifier(values.themeStyle, "style", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        // Returns 0 when the manifest sets no application theme.
        return context.getApplicationInfo().theme;
    }

    @Override
    public Theme getTheme() {
        return values.theme;
    }

    @Override
    public boolean getRotationEnabled() {
        return values.rotationEnabled;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return onHost(values.privacyPolicyUrl);
    }

    @Override
    public boolean isTermsAndConditionsUsed() {
        return values.termsAndConditionsUsed;
    }

    @Override
    public String getPaymentTermsAndConditionsURL() {
        return onHost(values.paymentTermsAndConditionsURL);
    }

    @Override
    public FilmSortOrder getHomePageFilmSortOrder() {
        return values.homePageFilmSortOrder;
    }

    @Override
    public boolean isSocialSharingEnabled() {
        return values.socialSharingEnabled;
    }

    @Override
    public Integer getSecondaryAccentColor() {
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot read.
        return values.secondaryAccentColor == null ? null : Color.parseColor(values.secondaryAccentColor);
    }

    @Override
    public boolean hideGeneralFeedbackOption() {
        return values.hideGeneralFeedbackOption;
    }

    @Override
    public FoodAndDrinkMode getFoodAndDrinkMode() {
        return values.foodAndDrinkMode;
    }

    @Override
    public boolean prompt3DGlasses() {
        return values.prompt3DGlasses;
    }

    @Override
    public String getWheelchairAccessibleInfoUrl() {
        return onHost(values.wheelchairAccessibleInfoUrl);
    }

    // VoucherSettings

    @Override
    public boolean isVouchersEnabled() {
        return values.vouchersEnabled;
    }

    @Override
    public boolean isVoucherPinRequired() {
        return values.voucherPinRequired;
    }

    @Override
    public int getVoucherPinMaxLength() {
        return values.voucherPinMaxLength;
    }

    @Override
    public int getVoucherMaxLength() {
        return values.voucherMaxLength;
    }

    // BusinessSettings, LocationSettings, UpgradeSettings

    @Override
    public int getStartTimeOfDay() {
        return values.startTimeOfDay;
    }

    @Override
    public String getStartDayOfWeek() {
        return values.startDayOfWeek;
    }

    @Override
    public PromptOption getAskLocationOnStartup() {
        return values.askLocationOnStartup;
    }

    @Override
    public String getCurrentVersion() {
        return values.currentVersion;
    }

    /** The settings file's contents, one field per key. */
    static class Values {
        /**
         * The field names are the JSON keys for both the file and the server merge, so renaming a
         * field changes the key that fills it.
         */
        String hostUrl;
        String oDataPath;
        String mobileApiPath;
        String clientClass;
        String clientId;
        String connectApiToken;
        boolean etagEnabled;
        int paymentTimeoutMs;
        int dataRefreshMinutes;

        boolean loyaltyEnabled;
        boolean cardWalletEnabled;
        boolean signInUsingEmail;
        boolean showOnlyMemberTicketsWhenSignedIn;
        /**
         * Enum fields are filled by constant name; for example "DARK" in the JSON sets theme.
         */
        LoyaltyHomeOption loyaltyHome;

        boolean startMyOrderEnabled;
        boolean customerPhoneUsed;
        EmailField emailFieldRequired;
        boolean zipCodeRequired;
        String bookingIdentifier;
        boolean updateUpcomingBooking;
        int maxTicketsAllowed;
        BarcodeFormat bookingBarcodeFormat;

        PaymentMethod paymentMethod;
        String webPaymentProvider;
        boolean loyaltyPointPaymentEnabled;
        boolean giftCardPaymentEnabled;
        boolean giftCardPinVisible;
        String creditDisabledMessage;
        String androidPayPublicKey;
        boolean paymentMasterPassEnabled;
        int orderTimeLimitInSeconds;

        /**
         * Holds the name of a style resource, which getThemeId turns into a resource id at run
         * time.
         */
        String themeStyle;
        Theme theme;
        boolean rotationEnabled;
        String privacyPolicyUrl;
        boolean termsAndConditionsUsed;
        String paymentTermsAndConditionsURL;
        FilmSortOrder homePageFilmSortOrder;
        boolean socialSharingEnabled;
        /**
         * Kept as text and parsed only when getSecondaryAccentColor is called.
         */
        String secondaryAccentColor;
        boolean hideGeneralFeedbackOption;
        FoodAndDrinkMode foodAndDrinkMode;
        boolean prompt3DGlasses;
        String wheelchairAccessibleInfoUrl;

        boolean vouchersEnabled;
        boolean voucherPinRequired;
        int voucherPinMaxLength;
        int voucherMaxLength;

        int startTimeOfDay;
        String startDayOfWeek;

        PromptOption askLocationOnStartup;

        String currentVersion;
    }
}
