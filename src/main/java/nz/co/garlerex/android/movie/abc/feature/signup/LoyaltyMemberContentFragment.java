/*
 * Builds the member page in code each time the view is created: a single login button when no
 * member is logged in, otherwise the email, card number, whole-number points balance, editable
 * name and mobile fields, a save button and a change-password button. Saving sends an edited copy
 * of the member through LoyaltyService and reports the outcome as a toast or an alert.
 */
package nz.co.garlerex.android.movie.abc.feature.signup;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import unnamed.LoyaltyMember;

/**
 * The member's page: card number and points balance, and the details the member can change (name
 * and mobile phone), saved to the loyalty server; from here the password can be changed. Without
 * a logged-in member it offers the login.
 */
public class LoyaltyMemberContentFragment extends VistaContentFragment {

    @Inject
    private LoyaltyService loyaltyService;

    @Inject
    private INavigationController navigationController;

    @Inject
    private ITitleManager titleManager;

    private EditText firstName;
    private EditText lastName;
    private EditText mobilePhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        // A member counts only when the service says one is logged in and also returns a non-null
        // member.
        final LoyaltyMember member = loyaltyService.isMemberLoggedIn() ? loyaltyService.getCurrentLoyaltyMember() : null;
        if (member == null) {
            final Button login = new Button(getActivity());
            login.setText(R.string.button_login);
            login.setOnClickListener(v -> navigationController.showLogin(0));
            page.addView(login);
            // This branch leaves the detail fields null and wires no save button.
            return page;
        }

        page.addView(text(member.Email));
        page.addView(text(getString(R.string.loyalty_member_card_number, member.CardNumber)));
        // The balance is cast to int, dropping any fraction: 120.9 shows as 120.
        page.addView(text(getString(R.string.loyalty_points, String.valueOf((int) loyaltyService.getLoyaltyBalance(null)))));
        firstName = field(member.FirstName, R.string.loyalty_member_first_name_hint, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        lastName = field(member.LastName, R.string.loyalty_member_last_name_hint, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        // TYPE_CLASS_PHONE is 3 and TYPE_CLASS_TEXT is 1, so after field ORs them this field keeps
        // the phone class 3.
        mobilePhone = field(member.MobilePhone, R.string.loyalty_member_mobile_phone_hint, InputType.TYPE_CLASS_PHONE);
        page.addView(firstName);
        page.addView(lastName);
        page.addView(mobilePhone);

        final Button save = new Button(getActivity());
        save.setText(R.string.loyalty_details_save);
        // save gets the member read when the view was built, not a freshly fetched one.
        save.setOnClickListener(v -> save(member));
        page.addView(save);

        final Button changePassword = new Button(getActivity());
        changePassword.setText(R.string.loyalty_member_change_password);
        changePassword.setOnClickListener(v ->
                navigationController.pushFragment(new LoyaltyChangePasswordFragment(), LoyaltyChangePasswordFragment.TAG));
        page.addView(changePassword);
        return page;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, not only on first creation.
        titleManager.displayTitle(R.string.menu_loyalty_member);
    }

    private TextView text(String value) {
        final TextView view = new TextView(getActivity());
        view.setText(value);
        return view;
    }

    private EditText field(String value, int hintId, int inputType) {
        final EditText field = new EditText(getActivity());
        field.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
        field.setHint(hintId);
        field.setText(value);
        return field;
    }

    /** Sends a copy of the member with the changed details; the stored member changes once the server has them. */
    private void save(LoyaltyMember member) {
        // A serialize-then-parse round trip gives a separate object, so the edits below touch only
        // the copy.
        final LoyaltyMember changed = Json.parse(Json.serialize(member), LoyaltyMember.class);
        // Values are trimmed; a cleared field sends an empty string.
        changed.FirstName = firstName.getText().toString().trim();
        changed.LastName = lastName.getText().toString().trim();
        changed.MobilePhone = mobilePhone.getText().toString().trim();
        // A false result and an error both report failure, the first as a toast and the second as
        // a crouton alert.
        loyaltyService.updateLoyaltyMember(changed)
                .done(success -> navigationController.showToast(success
                        ? R.string.loyalty_details_update_success : R.string.loyalty_details_update_failed))
                .fail(error -> navigationController.showCroutonAlert(R.string.loyalty_details_update_failed));
    }
}
