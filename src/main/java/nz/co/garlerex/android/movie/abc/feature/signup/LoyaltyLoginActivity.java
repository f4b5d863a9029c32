/*
 * Builds the login form in code, sends the typed identifier and password to the service task
 * manager, and learns the result through LoginLoyaltyMemberNotification on the event bus. The
 * activity listens on the bus only between onResume and onPause. Success of either the login or a
 * sign-up started from here sets RESULT_OK and finishes, and the finish override reports each
 * close to LoginStateController.
 */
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

import com.squareup.otto.Subscribe;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.LoginLoyaltyMemberNotification;

/**
 * The loyalty login: the member's email (or user name, as the loyalty settings say) and password,
 * logged in by the login task (which also loads the member's rewards and messages). A login closes
 * the screen with RESULT_OK, a refused one says so and stays; "join" opens the sign-up. Leaving
 * the screen tells the app the login state it left (LoginStateController).
 */
public class LoyaltyLoginActivity extends AppCompatActivity {
    /**
     * Boolean extras put into the intent by launch.
     */
    public static final String EXTRA_TOP_LEVEL = "EXTRA_TOP_LEVEL";
    public static final String EXTRA_CLEAR_TASK = "EXTRA_CLEAR_TASK";
    /**
     * Tells the sign-up result apart in onActivityResult.
     */
    private static final int REQUEST_SIGN_UP = 903;

    private EditText email;
    private EditText password;
    private BusInterface bus;

    /**
     * Opened for a result (requestCode); topLevel when opened from the menu rather than from a
     * screen that needs the login.
     */
    public static void launch(Activity activity, int requestCode, boolean topLevel, boolean clearTask) {
        final Intent intent = new Intent(activity, LoyaltyLoginActivity.class);
        intent.putExtra(EXTRA_TOP_LEVEL, topLevel);
        intent.putExtra(EXTRA_CLEAR_TASK, clearTask);
        // Started for a result on the caller, so the caller's onActivityResult receives RESULT_OK
        // after a login.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so it is ready before onResume registers with it.
        bus = Injection.getInjector().getInstance(BusInterface.class);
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
        final Button join = new Button(this);
        join.setText(R.string.loyalty_login_join_button);
        // Opened for a result so that a finished sign-up can close this screen too.
        join.setOnClickListener(v -> startActivityForResult(new Intent(this, SignUpActivity.class), REQUEST_SIGN_UP));
        form.addView(email);
        form.addView(password);
        form.addView(login);
        form.addView(join);
        setContentView(form);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the Otto bus, a notification posted while this screen is paused does not reach it.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    private void login() {
        final IServiceTaskManager tasks = Injection.getInjector().getInstance(IServiceTaskManager.class);
        // Only the identifier is trimmed; the password is sent exactly as typed, spaces included.
        final String login = email.getText().toString().trim();
        // The same typed text goes to the email login or the user name login, as this setting
        // says.
        if (Injection.getInjector().getInstance(LoyaltySettings.class).getSignInUsingEmail()) {
            tasks.loginLoyaltyMemberWithEmail(login, password.getText().toString());
        } else {
            tasks.loginLoyaltyMemberWithUsername(login, password.getText().toString());
        }
    }

    @Subscribe
    public void onLoginLoyaltyMemberNotification(LoginLoyaltyMemberNotification notification) {
        // Finished closes the screen, the three failure states show a toast and keep the form, and
        // any other state is ignored.
        switch (notification.getState().state) {
            case Finished:
                setResult(RESULT_OK);
                finish();
                break;
            case FailedBadData:
            case FailedServerError:
            case FailedNetworkError:
                Toast.makeText(this, R.string.loyalty_login_failed, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /** A member who joined is logged in: the login is done too. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sign-up leaves the login screen open.
        if (requestCode == REQUEST_SIGN_UP && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        // Runs on each finish call, including both success paths above, after the activity has
        // been asked to finish.
        super.finish();
        Injection.getInjector().getInstance(LoginStateController.class).onLoginScreenClosed();
    }
}
