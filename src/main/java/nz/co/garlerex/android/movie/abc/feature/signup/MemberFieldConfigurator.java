package nz.co.garlerex.android.movie.abc.feature.signup;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.feature.signup.settings.MemberFieldSettings;

/**
 * Sets up the member form's text fields from the member field settings.
 */
public class MemberFieldConfigurator {
    private final MemberFieldSettings memberFieldSettings;
    private final LoyaltySettings loyaltySettings;

    public MemberFieldConfigurator(MemberFieldSettings memberFieldSettings, LoyaltySettings loyaltySettings) {
        this.memberFieldSettings = memberFieldSettings;
        this.loyaltySettings = loyaltySettings;
    }

    /**
     * A hidden-text field, no longer than the server's password length (when it sets one).
     */
    public void configurePassword(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final MemberFieldSettings.MemberFieldSetting setting = memberFieldSettings == null ? null
                : memberFieldSettings.getFieldSetting(MemberFieldSettings.PASSWORD);
        if (setting != null && setting.MaxLength != null && setting.MaxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(setting.MaxLength)});
        }
    }

    /**
     * The confirmation takes what the password takes.
     */
    public void configureConfirmPassword(EditText editText) {
        configurePassword(editText);
    }
}
