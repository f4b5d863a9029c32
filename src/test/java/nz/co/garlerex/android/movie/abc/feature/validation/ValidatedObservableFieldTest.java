/*
 * Builds a ValidatedObservableField with an error field and two validators, then checks when the
 * error text appears. A value set before validate-on-change is switched on leaves the error null.
 * Switching it on validates the current value at once. Each later set revalidates and shows the
 * message of the first validator that fails.
 */
package nz.co.garlerex.android.movie.abc.feature.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.ObservableField;

import java.util.regex.Pattern;

import org.junit.Test;

/** The feedback form's email rules: required first, then the address pattern; errors follow edits once switched on. */
public class ValidatedObservableFieldTest {

    @Test
    public void firstFailingValidatorGivesTheErrorAndEditsRevalidate() {
        ValidatedObservableField<String> email = new ValidatedObservableField<>();
        ObservableField<String> emailError = new ObservableField<>();
        email.errorDisplay = emailError;
        email.validators.add(new RequiredStringValidator("required"));
        // The pattern needs text without @, one @, more text, a dot and lowercase letters, so
        // "someone@" fails it.
        email.validators.add(new RegexStringValidator("invalid", Pattern.compile("[^@]+@[^@]+\\.[a-z]+")));

        email.set("");
        assertNull(emailError.get());

        email.setValidateOnChange(true);
        assertEquals("required", emailError.get());

        email.set("someone@");
        assertEquals("invalid", emailError.get());
        assertFalse(email.validate());

        // A value that passes both validators clears the error back to null.
        email.set("someone@example.com");
        assertNull(emailError.get());
        assertTrue(email.validate());
    }
}
