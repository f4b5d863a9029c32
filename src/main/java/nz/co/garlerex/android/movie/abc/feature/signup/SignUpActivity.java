/*
 * Builds the sign-up form in code, turns the typed values into a new LoyaltyMember and hands it to
 * the service task manager's createLoyaltyMember. The result arrives as a CreateMemberNotification
 * on the event bus, which the activity hears only between onResume and onPause. Success sets
 * RESULT_OK and finishes; a failure state shows a toast.
 */
package nz.co.garlerex.android.movie.abc.feature.signup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CreateMemberNotification;

import unnamed.LoyaltyMember;

/**
 * Joining the loyalty programme: email, password and name. The create-member task creates the
 * member on the loyalty server and logs it in; then the screen closes with RESULT_OK. A refused
 * sign-up (e.g. the email is already a member's) says so and stays.
 */
public class SignUpActivity extends AppCompatActivity {

    private EditText email;
    private EditText password;
    private EditText firstName;
    private EditText lastName;
    private BusInterface bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate so onResume can register with it.
        bus = Injection.getInjector().getInstance(BusInterface.class);
        final LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        email = field(R.string.loyalty_login_email_hint, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        password = field(R.string.loyalty_login_password_hint, InputType.TYPE_TEXT_VARIATION_PASSWORD);
        firstName = field(R.string.loyalty_member_first_name_hint, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        lastName = field(R.string.loyalty_member_last_name_hint, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        final Button join = new Button(this);
        join.setText(R.string.loyalty_login_join_button);
        join.setOnClickListener(v -> join());
        form.addView(email);
        form.addView(password);
        form.addView(firstName);
        form.addView(lastName);
        form.addView(join);
        setContentView(form);
    }

    /**
     * Combines the text class with the given variation; text plus the password variation hides the
     * typed characters.
     */
    private EditText field(int hintId, int variation) {
        final EditText field = new EditText(this);
        field.setHint(hintId);
        field.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        return field;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    private void join() {
        final LoyaltyMember member = new LoyaltyMember();
        member.Email = email.getText().toString().trim();
        // The user name is set to the email, so both hold the same text; the login screen sends
        // its one typed value as either.
        member.UserName = member.Email;
        // The password is not trimmed, unlike the other fields.
        member.Password = password.getText().toString();
        member.FirstName = firstName.getText().toString().trim();
        member.LastName = lastName.getText().toString().trim();
        // Only email and password are required, checked after trimming: an email of only spaces
        // becomes empty and shows the toast, while empty names pass.
        if (member.Email.isEmpty() || member.Password.isEmpty()) {
            Toast.makeText(this, R.string.sign_up_missing_details, Toast.LENGTH_LONG).show();
            return;
        }
        // The outcome comes back later through onCreateMemberNotification, not from this call.
        Injection.getInjector().getInstance(IServiceTaskManager.class).createLoyaltyMember(member);
    }

    @Subscribe
    public void onCreateMemberNotification(CreateMemberNotification notification) {
        switch (notification.getState().state) {
            case Finished:
                // LoyaltyLoginActivity reads this RESULT_OK for its sign-up request and closes as
                // well.
                setResult(RESULT_OK);
                finish();
                break;
            case FailedBadData:
            case FailedServerError:
            case FailedNetworkError:
                // The form keeps its input so the user can correct it and join again.
                Toast.makeText(this, R.string.sign_up_failed, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
