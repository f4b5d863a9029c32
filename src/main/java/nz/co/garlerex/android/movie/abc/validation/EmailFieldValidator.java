package nz.co.garlerex.android.movie.abc.validation;

import android.util.Patterns;

/**
 * Checks that a text has the form of an email address.
 */
public class EmailFieldValidator {

    public static boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
