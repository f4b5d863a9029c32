package nz.co.garlerex.android.movie.abc.adapters;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;

/**
 * The menu drawer's entries, each shown by its label: the app's pages, then Login while no member
 * is logged in, or the member page, Rewards and Messages while one is.
 */
public class MenuDrawerAdapter extends ArrayAdapter<MenuOption> {

    public MenuDrawerAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_activated_1);
    }

    /** Shows the entries in the drawer's list, read again whenever the drawer moves. */
    public void showIn(DrawerLayout drawerLayout, ListView list, final LoyaltyService loyaltyService) {
        update(loyaltyService.isMemberLoggedIn());
        list.setAdapter(this);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                update(loyaltyService.isMemberLoggedIn());
            }
        });
    }

    /** Sets the entries for whether a member is logged in, unless they are already those. */
    public void update(boolean memberLoggedIn) {
        if (!isEmpty() && memberLoggedIn == (getPosition(MenuOption.Login) < 0)) {
            return;
        }
        clear();
        addAll(MenuOption.Home, MenuOption.Films, MenuOption.Cinemas, MenuOption.FoodAndDrink, MenuOption.Basket, MenuOption.Purchases);
        if (memberLoggedIn) {
            addAll(MenuOption.LoyaltyMember, MenuOption.LoyaltyRewards, MenuOption.LoyaltyMessages);
        } else {
            add(MenuOption.Login);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).labelId);
        return row;
    }
}
