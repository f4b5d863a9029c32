package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** What the loyalty menu option opens: the full member page or only the member card. */
public enum LoyaltyHomeOption {
    FULL, CARD_ONLY
}
