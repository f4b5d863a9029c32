/*
 * A minimal About screen built in code without a layout file. It sets the about title and shows
 * one text view holding the app name followed by the build's version name.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.BuildConfig;
import nz.co.garlerex.android.movie.abc.R;

/**
 * The About screen: the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_about);
        TextView text = new TextView(this);
        // For example, an app name of Movies with version 5.2 reads "Movies 5.2".
        text.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
        setContentView(text);
    }
}
