// Stands in for eu.inmite.android.lib.validations.form.FormValidator of the Komensky form
// validation library (not served here); written from its callers: the application registers the
// app's validators, and the change-password form validates its annotated EditText fields and
// hands the outcome to a callback.
package eu.inmite.android.lib.validations.form;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.annotations.Joined;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.annotations.ValidatorFor;
import eu.inmite.android.lib.validations.form.callback.IValidationCallback;
import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Validates the View fields of an object by reflection, one check for each field annotation that
 * has a validator or is a Joined. A static registry maps annotation types to validators: NotEmpty
 * is built in, and registerValidator adds others under the annotations their ValidatorFor names.
 * validate walks the target's classes up to Object, sorts the checks by each annotation's order
 * (1000 if it has none), and runs them; a view that has failed one check is skipped afterwards. A
 * Joined check reads the texts of views found by id under the root view and passes them to a
 * validator made once per class. The callback and the return value both report the outcome.
 */
public final class FormValidator {
    /** The validator of each field annotation: @NotEmpty built in, the others registered. */
    private static final Map<Class<? extends Annotation>, BaseValidator<?>> VALIDATORS = new HashMap<>();
    /** The validators that @Joined names, made once. */
    private static final Map<Class<?>, BaseValidator<?>> JOINED_VALIDATORS = new HashMap<>();

    static {
        VALIDATORS.put(NotEmpty.class, new BaseValidator<String>() {
            @Override
            public boolean validate(Annotation annotation, String input) {
                return !TextUtils.isEmpty(input);
            }
        });
    }

    private FormValidator() {
    }

    /** Adds a validator; its @ValidatorFor names the field annotations it checks. */
    public static synchronized void registerValidator(Class<? extends BaseValidator> validatorClass) {
        ValidatorFor validatorFor = validatorClass.getAnnotation(ValidatorFor.class);
        if (validatorFor == null) {
            throw new IllegalArgumentException(validatorClass.getName() + " has no @ValidatorFor");
        }
        BaseValidator<?> validator = newInstance(validatorClass);
        for (Class<? extends Annotation> annotationType : validatorFor.value()) {
            VALIDATORS.put(annotationType, validator);
        }
    }

    /**
     * Checks the annotated View fields of target, lowest order first; a field that fails one
     * check is not checked further. The callback gets the failures (in order) and the views that
     * passed. Answers whether everything passed.
     */
    public static boolean validate(Object target, IValidationCallback callback) {
        List<Check> checks = new ArrayList<>();
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                for (Annotation annotation : field.getAnnotations()) {
                    if (annotation instanceof Joined || validatorFor(annotation) != null) {
                        checks.add(new Check(field, annotation));
                    }
                }
            }
        }
        Collections.sort(checks, new Comparator<Check>() {
            @Override
            public int compare(Check a, Check b) {
                return Integer.compare(a.order, b.order);
            }
        });

        List<ValidationFail> fails = new ArrayList<>();
        Map<View, Boolean> checked = new LinkedHashMap<>();
        for (Check check : checks) {
            View view = (View) fieldValue(check.field, target);
            if (view == null || Boolean.FALSE.equals(checked.get(view))) {
                continue;
            }
            boolean passed = check.run(view);
            checked.put(view, passed);
            if (!passed) {
                String message = check.messageId == 0 ? null : view.getContext().getString(check.messageId);
                fails.add(new ValidationFail(view, check.annotation, message, check.order));
            }
        }
        List<View> passedViews = new ArrayList<>();
        for (Map.Entry<View, Boolean> entry : checked.entrySet()) {
            if (entry.getValue()) {
                passedViews.add(entry.getKey());
            }
        }
        boolean result = fails.isEmpty();
        if (callback != null) {
            callback.validationComplete(result, fails, passedViews);
        }
        return result;
    }

    private static synchronized BaseValidator<?> validatorFor(Annotation annotation) {
        return VALIDATORS.get(annotation.annotationType());
    }

    private static synchronized BaseValidator<?> joinedValidator(Class<? extends BaseValidator> type) {
        BaseValidator<?> validator = JOINED_VALIDATORS.get(type);
        if (validator == null) {
            validator = newInstance(type);
            JOINED_VALIDATORS.put(type, validator);
        }
        return validator;
    }

    private static BaseValidator<?> newInstance(Class<? extends BaseValidator> type) {
        try {
            Constructor<? extends BaseValidator> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make validator " + type.getName(), e);
        }
    }

    private static Object fieldValue(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object annotationValue(Annotation annotation, String name, Object fallback) {
        try {
            return annotation.annotationType().getMethod(name).invoke(annotation);
        } catch (ReflectiveOperationException e) {
            return fallback;
        }
    }

    /** The value a validator checks: a text field's text, else the view itself. */
    private static Object valueOf(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : view;
    }

    /** One annotation on one field. */
    private static final class Check {
        final Field field;
        final Annotation annotation;
        final int order;
        final int messageId;

        Check(Field field, Annotation annotation) {
            this.field = field;
            this.annotation = annotation;
            this.order = (Integer) annotationValue(annotation, "order", 1000);
            this.messageId = (Integer) annotationValue(annotation, "messageId", 0);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        boolean run(View view) {
            if (annotation instanceof Joined) {
                Joined joined = (Joined) annotation;
                View root = view.getRootView();
                String[] values = new String[joined.value().length];
                for (int i = 0; i < values.length; i++) {
                    View other = root.findViewById(joined.value()[i]);
                    values[i] = other instanceof TextView ? ((TextView) other).getText().toString() : null;
                }
                return ((BaseValidator) joinedValidator(joined.validator())).validate(annotation, values);
            }
            return ((BaseValidator) validatorFor(annotation)).validate(annotation, valueOf(view));
        }
    }

    /** A failed check: the view, the annotation that failed, its message and order. */
    public static final class ValidationFail {
        public final View view;
        public final Annotation annotation;
        public final String message;
        public final int order;

        ValidationFail(View view, Annotation annotation, String message, int order) {
            this.view = view;
            this.annotation = annotation;
            this.message = message;
            this.order = order;
        }
    }
}
