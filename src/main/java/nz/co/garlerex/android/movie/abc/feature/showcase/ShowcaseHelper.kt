/*
 * Runs a tap-target walkthrough on the landing screen that highlights the toolbar navigation icon
 * and the floating action button, but only for coach marks the user settings report as not yet
 * shown. Each target carries a ShowcaseTarget ordinal as its id. As the sequence moves past a
 * target, the listener maps that id back to the enum and records the mark as shown, so it is
 * skipped next time. Settings and strings default to injector instances but can be passed in.
 */
package nz.co.garlerex.android.movie.abc.feature.showcase

import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import android.support.v7.app.AppCompatActivity

fun showShowcaseForLandingScreen(activity: AppCompatActivity,
                                 userSettings: UserSettings = Injection.getInjector().getInstance(UserSettings::class.java),
                                 stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)) {
    // The order of additions sets the display order: the menu first, then the filters.
    val showcases = mutableListOf<TapTarget>()
    if (!userSettings.hasShownMenuButtonCoachMark()) {
        // If the toolbar is not in the layout, its target is skipped and its mark stays
        // unrecorded.
        activity.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            TapTarget.forToolbarNavigationIcon(toolbar, stringResources.getString(R.string.showcase_title), stringResources.getString(R.string.showcase_menu_description))
                .drawShadow(true)
                .id(ShowcaseTarget.MENU.ordinal)
                .let { showcases.add(it) }
        }
    }


    if (!userSettings.hasShownFilterBarCoachMark()) {
        activity.findViewById<FloatingActionButton>(R.id.fab)?.let { filterActionMenuItem ->

            TapTarget.forView(filterActionMenuItem, stringResources.getString(R.string.showcase_title), stringResources.getString(R.string.showcase_filters_description))
                .drawShadow(true)
                .tintTarget(false)
                .id(ShowcaseTarget.FILTERS.ordinal)
                .let { showcases.add(it) }
        }
    }

    // The sequence is started even when both marks were already shown and the list is empty.
    TapTargetSequence(activity)
        .targets(showcases)
        .listener(object : TapTargetSequence.Listener {
            override fun onSequenceCanceled(lastTarget: TapTarget) {}

            override fun onSequenceFinish() {}

            // The clicked flag is ignored, so a target counts as shown whether or not it was
            // tapped.
            override fun onSequenceStep(lastTarget: TapTarget, clicked: Boolean) {
                // The id is used as an index into values(), which holds only while the ids set
                // above are ordinals; for example, FILTERS gives 1 and maps back to FILTERS.
                lastTarget.let { ShowcaseTarget.values()[it.id()] }
                    .let {
                        // CINEMAS is never added here, so it falls to the no-op branch.
                        when (it) {
                            ShowcaseTarget.MENU -> userSettings.setHasShownMenuButtonCoachMark()
                            ShowcaseTarget.FILTERS -> userSettings.setHasShownFilterBarCoachMark()
                            else -> Unit
                        }
                    }
            }
        })
        .continueOnCancel(true)
        .start()

}
