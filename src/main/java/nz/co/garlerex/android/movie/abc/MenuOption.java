package nz.co.garlerex.android.movie.abc;

/** The app's menu destinations. Their names are the tags of the content fragments. */
public enum MenuOption {
    Undefined,
    Home,
    Films,
    Cinemas,
    FoodAndDrink,
    Purchases,
    Login,
    Basket,
    Settings,
    LoyaltyMember,
    LoyaltyRewards,
    LoyaltyMessages,
    ChangePassword
}
