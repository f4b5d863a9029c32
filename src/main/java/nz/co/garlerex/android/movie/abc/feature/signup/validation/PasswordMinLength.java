package nz.co.garlerex.android.movie.abc.feature.signup.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The annotated password field must hold at least value characters. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PasswordMinLength {
    int messageId() default 0;

    int order() default 1000;

    int value();
}
