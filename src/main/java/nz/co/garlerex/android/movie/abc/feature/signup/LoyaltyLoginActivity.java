package nz.co.garlerex.android.movie.abc.feature.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;

/**
 * The loyalty login: the member's email and password. A login closes the screen with RESULT_OK;
 * leaving it tells the app the login state it left (LoginStateController).
 */
public class LoyaltyLoginActivity extends AppCompatActivity {
    public static final String EXTRA_TOP_LEVEL = "EXTRA_TOP_LEVEL";
    public static final String EXTRA_CLEAR_TASK = "EXTRA_CLEAR_TASK";

    private EditText email;
    private EditText password;

    /**
     * Opened for a result (requestCode); topLevel when opened from the menu rather than from a
     * screen that needs the login.
     */
    public static void launch(Activity activity, int requestCode, boolean topLevel, boolean clearTask) {
        final Intent intent = new Intent(activity, LoyaltyLoginActivity.class);
        intent.putExtra(EXTRA_TOP_LEVEL, topLevel);
        intent.putExtra(EXTRA_CLEAR_TASK, clearTask);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        email = new EditText(this);
        email.setHint(R.string.loyalty_login_email_hint);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        password = new EditText(this);
        password.setHint(R.string.loyalty_login_password_hint);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final Button login = new Button(this);
        login.setText(R.string.loyalty_login_button);
        login.setOnClickListener(v -> login());
        form.addView(email);
        form.addView(password);
        form.addView(login);
        setContentView(form);
    }

    private void login() {
        final LoyaltyService loyaltyService = Injection.getInjector().getInstance(LoyaltyService.class);
        loyaltyService.loginLoyaltyMemberWithEmail(email.getText().toString().trim(), password.getText().toString(), true)
                .done(member -> runOnUiThread(() -> {
                    setResult(RESULT_OK);
                    finish();
                }))
                .fail(error -> runOnUiThread(() ->
                        Toast.makeText(this, R.string.loyalty_login_failed, Toast.LENGTH_LONG).show()));
    }

    @Override
    public void finish() {
        super.finish();
        Injection.getInjector().getInstance(LoginStateController.class).onLoginScreenClosed();
    }
}
