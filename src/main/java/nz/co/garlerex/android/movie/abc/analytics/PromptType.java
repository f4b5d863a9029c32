package nz.co.garlerex.android.movie.abc.analytics;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Where the feedback prompt was shown: after an order or from the menu. */
@Retention(RetentionPolicy.SOURCE)
@StringDef({"OrderCompletionPrompt", "MenuOptionPrompt"})
public @interface PromptType {
}
