package eu.inmite.android.lib.validations.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import eu.inmite.android.lib.validations.form.annotations.Joined;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/** Form validation as the change-password form uses it: empty fields and a joined match. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {
    private static final int NEW_ID = 0x7f0a0001;
    private static final int CONFIRM_ID = 0x7f0a0002;

    public static class Matching extends BaseValidator<String[]> {
        @Override
        public boolean validate(Annotation annotation, String[] input) {
            return input[0].equals(input[1]);
        }
    }

    static class Form {
        @NotEmpty(messageId = android.R.string.no, order = 50)
        EditText newPassword;

        @NotEmpty(messageId = android.R.string.no, order = 50)
        @Joined(messageId = android.R.string.cancel, order = 60, value = {NEW_ID, CONFIRM_ID}, validator = Matching.class)
        EditText confirmPassword;
    }

    @Test
    public void reportsTheFirstFailureOfEachFieldInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        Form form = new Form();
        form.newPassword = new EditText(context);
        form.newPassword.setId(NEW_ID);
        form.confirmPassword = new EditText(context);
        form.confirmPassword.setId(CONFIRM_ID);
        root.addView(form.newPassword);
        root.addView(form.confirmPassword);
        final List<FormValidator.ValidationFail> fails = new ArrayList<>();
        final List<View> passed = new ArrayList<>();

        form.newPassword.setText("secret1");
        assertFalse(FormValidator.validate(form, (result, failed, ok) -> fails.addAll(failed)));
        assertEquals(1, fails.size());
        assertSame(form.confirmPassword, fails.get(0).view);
        assertEquals(context.getString(android.R.string.no), fails.get(0).message);

        fails.clear();
        form.confirmPassword.setText("secret2");
        assertFalse(FormValidator.validate(form, (result, failed, ok) -> fails.addAll(failed)));
        assertEquals(1, fails.size());
        assertEquals(context.getString(android.R.string.cancel), fails.get(0).message);

        fails.clear();
        form.confirmPassword.setText("secret1");
        assertTrue(FormValidator.validate(form, (result, failed, ok) -> {
            fails.addAll(failed);
            passed.addAll(ok);
        }));
        assertTrue(fails.isEmpty());
        assertEquals(2, passed.size());
    }
}
