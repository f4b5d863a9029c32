package nz.co.garlerex.android.movie.abc.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import nz.co.garlerex.android.movie.abc.R;

/**
 * The Settings screen, opened from the menu.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_settings);
    }
}
