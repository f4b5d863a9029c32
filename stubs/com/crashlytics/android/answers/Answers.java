// Stands in for com.crashlytics.android.answers.Answers (served only by Fabric's own repository):
// the analytics kit the application hands to Crashlytics. It records nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
