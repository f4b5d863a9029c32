package nz.co.garlerex.android.movie.abc;

/**
 * The app's menu destinations. Their names are the tags of the content fragments; labelId is the
 * string resource the menu drawer shows for them.
 */
public enum MenuOption {
    Undefined(0),
    Home(R.string.menu_home),
    Films(R.string.menu_films),
    Cinemas(R.string.menu_cinemas),
    FoodAndDrink(R.string.menu_food_and_drink),
    Purchases(R.string.menu_purchases),
    Login(R.string.button_login),
    Basket(R.string.menu_basket),
    Settings(R.string.menu_settings),
    LoyaltyMember(R.string.menu_loyalty_member),
    LoyaltyRewards(R.string.loyalty_rewards),
    LoyaltyMessages(R.string.menu_loyalty_messages),
    ChangePassword(R.string.loyalty_member_change_password);

    public final int labelId;

    MenuOption(int labelId) {
        this.labelId = labelId;
    }
}
