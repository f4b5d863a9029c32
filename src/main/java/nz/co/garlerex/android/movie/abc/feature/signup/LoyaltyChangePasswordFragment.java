/*
 * Shows the old, new and confirm password fields and hands the save action to
 * LoyaltyChangePasswordController. Validation rules sit as annotations on the field members, and
 * FormValidator checks them in isValid. That check runs silently after every text edit and with
 * visible errors when the controller calls validate. The lifecycle ties the two classes together:
 * onCreate initialises the controller's member copy if needed, onResume and onPause attach and
 * detach this fragment, and onBackPressed clears the controller's state.
 */
package nz.co.garlerex.android.movie.abc.feature.signup;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.Joined;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.feature.signup.settings.MemberFieldSettings;
import nz.co.garlerex.android.movie.abc.feature.signup.validation.MatchingValuesValidator;
import nz.co.garlerex.android.movie.abc.feature.signup.validation.PasswordMatch;
import nz.co.garlerex.android.movie.abc.feature.signup.validation.PasswordMinLength;
import nz.co.garlerex.android.movie.abc.feature.signup.validation.ValidationErrorCallback;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.ui.elements.SilentValidationCallback;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;
import nz.co.garlerex.android.movie.abc.ui.views.TextInputLayoutUtils;

import com.google.inject.Inject;
import unnamed.LoyaltyMember;

public class LoyaltyChangePasswordFragment extends VistaContentFragment implements StatefulProgressButton {

    public static final String TAG = LoyaltyChangePasswordFragment.class.getSimpleName();

    @Inject
    LoyaltyChangePasswordController mChangePasswordController;

    @Inject
    private LoyaltyService mLoyaltyService;

    @Inject
    private LoyaltySettings mLoyaltySettings;

    @Inject
    protected MemberFieldSettings mMemberFieldsSettings;

    @Inject
    private RotationManager mRotationManager;

    private Button mSaveButton;

    private ProgressBar mButtonProgress;

    /**
     * FormValidator reads these annotations reflectively from this instance in isValid. The fields
     * must be assigned in onCreateView before any validation runs.
     */
    @NotEmpty(messageId = R.string.loyalty_change_password_old_password_validation_empty, order = 50)
    @PasswordMatch(messageId = R.string.loyalty_change_password_old_password_validation_wrong, order = 51)
    private EditText mOldPasswordText;

    @NotEmpty(messageId = R.string.loyalty_change_password_new_password_validation_empty, order = 50)
    @PasswordMinLength(messageId = R.string.password_hint_length, order = 51, value = 0)
    protected EditText mNewPasswordText;

    /**
     * Compares the new and confirm fields by their view ids using MatchingValuesValidator.
     */
    @Joined(messageId = R.string.loyalty_change_password_confirm_password_validation_mismatch, order = 60, value = {
            R.id.memberEditNewPwd, R.id.memberEditConfirmPwd
    }, validator = MatchingValuesValidator.class)
    protected EditText mConfirmPasswordText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View fragment = inflater.inflate(R.layout.loyalty_change_password_fragment, container, false);

        mOldPasswordText = (EditText) fragment.findViewById(R.id.memberEditOldPwd);
        mNewPasswordText = (EditText) fragment.findViewById(R.id.memberEditNewPwd);
        mConfirmPasswordText = (EditText) fragment.findViewById(R.id.memberEditConfirmPwd);
        mSaveButton = (Button) fragment.findViewById(R.id.memberSavePassword);
        mButtonProgress = (ProgressBar) fragment.findViewById(R.id.memberSavePasswordProgress);

        // The controller validates, then copies the new password into its member copy, then starts
        // the update.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePasswordController.changePassword();
            }
        });

        setValidateOnTextEditChange(mOldPasswordText, mNewPasswordText, mConfirmPasswordText);

        mOldPasswordText.setTypeface(Typeface.DEFAULT);
        mNewPasswordText.setTypeface(Typeface.DEFAULT);
        mConfirmPasswordText.setTypeface(Typeface.DEFAULT);
        // The done action runs the same save path as the button. Returning false for other actions
        // leaves them to the default editor handling.
        mConfirmPasswordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = actionId == EditorInfo.IME_ACTION_DONE;
                if (result) {
                    mChangePasswordController.changePassword();
                }
                return result;
            }
        });

        mRotationManager.setRequestedOrientationFromSettings(getActivity());

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are configured first, then the restore hook runs, then each field is wrapped in a
        // floating label layout.
        configureFields();
        restoreViewValues();
        applyFloatingLabelsToFields();
    }

    private void applyFloatingLabelsToFields() {
        TextInputLayoutUtils.wrapInFloatingLabelLayout(mOldPasswordText);
        TextInputLayoutUtils.wrapInFloatingLabelLayout(mNewPasswordText);
        TextInputLayoutUtils.wrapInFloatingLabelLayout(mConfirmPasswordText);
    }

    /**
     * Enable validation to run whenever a text field changes.
     *
     * @param editTexts
     */
    protected void setValidateOnTextEditChange(EditText... editTexts) {
        // Null entries are skipped. Each watcher runs a silent validation after every change.
        for (final EditText editText : editTexts) {
            if (editText != null) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        isValid(editText, false);
                    }
                });
            }
        }

    }

    public MemberFieldConfigurator getEditFieldsConfigurator() {
        return new MemberFieldConfigurator(mMemberFieldsSettings, mLoyaltySettings);
    }

    public void configureFields() {
        MemberFieldConfigurator fields = getEditFieldsConfigurator();

        fields.configurePassword(this.mOldPasswordText);
        fields.configurePassword(this.mNewPasswordText);
        fields.configureConfirmPassword(this.mConfirmPasswordText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialising only when no copy exists means an in-progress copy held by the controller
        // survives the fragment being recreated. A new copy is taken only after finish has cleared
        // it.
        if (mChangePasswordController.getMemberDetails() == null) {
            mChangePasswordController.init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Attaching here registers the controller on the bus, so update events are handled only
        // while this fragment is resumed.
        mChangePasswordController.setFragment(LoyaltyChangePasswordFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();

        mChangePasswordController.setFragment(null);
    }

    /**
     * An empty hook. Subclasses may refill fields here, and it runs after configureFields in
     * onViewCreated.
     */
    protected void restoreViewValues() {

    }

    final boolean isValid(View view, boolean showErrors) {
        boolean result = false;
        // This returns false without validating when the fragment is detached, its view is gone,
        // or the fields are not yet bound.
        if (getActivity() != null && getView() != null && mNewPasswordText != null) {
            if (!showErrors) {
                // With showErrors false, the SilentValidationCallback is used. With true, the
                // given view goes to ValidationErrorCallback, and validate passes null for it.
                result = FormValidator.validate(this, new SilentValidationCallback());
            } else {
                final View fail = view;
                result = FormValidator.validate(LoyaltyChangePasswordFragment.this, new ValidationErrorCallback(fail));
            }
        }
        return result;
    }

    @Override
    public Button getButton() {
        return mSaveButton;
    }

    @Override
    public ProgressBar getProgressBar() {
        return mButtonProgress;
    }

    public boolean validate() {
        return isValid(null, true);
    }

    public void loadMemberDetailsInto(LoyaltyMember loyaltyMember) {
        // Only the Password property of the member is overwritten, taken from the new-password
        // field. The old and confirm fields are used only for validation.
        loyaltyMember.Password = mNewPasswordText.getText().toString();
    }

    @Override
    public boolean onBackPressed() {
        // The controller's state is cleared before the default back handling, so reopening the
        // screen starts from a fresh member copy.
        mChangePasswordController.finish();
        return super.onBackPressed();
    }
}
