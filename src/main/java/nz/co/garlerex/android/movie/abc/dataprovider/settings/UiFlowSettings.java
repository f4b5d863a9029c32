package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.support.annotation.Nullable;

public interface UiFlowSettings {

    /** Style resource id of the app theme. */
    int getThemeId();

    Theme getTheme();

    boolean getRotationEnabled();

    String getPrivacyPolicyUrl();

    boolean isTermsAndConditionsUsed();

    String getPaymentTermsAndConditionsURL();

    FilmSortOrder getHomePageFilmSortOrder();

    boolean isSocialSharingEnabled();

    /** Colour (ARGB) to use instead of the theme's secondary accent, or null. */
    @Nullable
    Integer getSecondaryAccentColor();

    boolean hideGeneralFeedbackOption();

    FoodAndDrinkMode getFoodAndDrinkMode();

    /** Whether to remind the customer to bring 3D glasses when booking a 3D session. */
    boolean prompt3DGlasses();

    @Nullable
    String getWheelchairAccessibleInfoUrl();
}
