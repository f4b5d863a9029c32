package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

/**
 * The home page of the main screen: the films showing on the chosen day at the chosen cinemas.
 * A film tap starts buying tickets for it (its sessions per cinema).
 */
public class HomeContentFragment extends FilmListContentFragment {

    /**
     * Shows the "go to home" button of [view] (R.id.btn_homepage), in the secondary accent colour
     * when the settings give one; a tap opens the main screen's home page.
     */
    public static void initHomepageButton(final UiFlowSettings uiFlowSettings, final Activity activity, final View view) {
        final Button button = (Button) view.findViewById(R.id.btn_homepage);
        final Integer accentColor = uiFlowSettings.getSecondaryAccentColor();
        if (accentColor != null) {
            ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(accentColor));
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> MainActivity.launchMainActivity(activity, MainActivity.ACTION_SHOW_HOME));
    }

    @Override
    protected void onFilmSelected(final Film film) {
        navigationController.showTicketingWizardWithFilmId(film.getId());
    }
}
