package nz.co.garlerex.android.movie.abc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import java.util.Date;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Location;

import com.google.common.base.Preconditions;
import unnamed.StringUtils2;

/**
 * Static helpers that start other apps. Each launch sets FLAG_ACTIVITY_NEW_TASK so it also works
 * from a non-activity context such as the application context.
 */
public class ExternalIntentLauncher {
    /**
     * Launches the default dialler app dialling the phone number of the given cinema.
     * @param context           The context from which to launch the app.
     * @param cinema    The cinema of which to dial the phone number.
     * @return True if an app was launched; false, otherwise.
     */
    public static boolean launchDialler(final Context context, final Cinema cinema) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(cinema, "Cinema cannot be null.");

        return launchDialler(context, cinema.getPhoneNumber());
    }

    /**
     * Launches the default dialler app dialling the specified phone number.
     * @param context           The context from which to launch the app.
     * @param phoneNumber       The phone number to dial.
     * @return True if an app was launched; false, otherwise.
     */
    public static boolean launchDialler(final Context context, final String phoneNumber) {
        boolean launched = false;

        // Ensure we have a phone number before building the intent.
        if(!StringUtils2.isEmpty(phoneNumber)) {

            // ACTION_DIAL opens the dialler with the number filled in but does not place the call,
            // so no call permission is needed.
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Only launch the app if there are apps to handle the intent.
            if(intentResolves(context, intent)) {
                context.startActivity(intent);
                launched = true;
            }
        }

        return launched;
    }

    /**
     * Launches the default navigation app to lead the user to the location of the given cinema.
     * @param context           The context from which to launch the app.
     * @param cinema            The cinema location to route the user to.
     * @return True if an app was launched; false, otherwise.
     */
    public static boolean launchNavigation(final Context context, final Cinema cinema) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(cinema, "Cinema cannot be null.");

        // Stays empty when both address lines are empty, so navigation falls back to the cinema
        // name.
        String address = "";
        if(!StringUtils2.isEmpty(cinema.getAddress1()) || !StringUtils2.isEmpty(cinema.getAddress2())) {
            address = cinema.getAddressesSingleLine();
        }

        return launchNavigation(context, cinema.getName(), address, cinema.getLocation());
    }

    private static boolean launchNavigation(final Context context,
                                            final String name, final String address,
                                            final Location location) {
        boolean launched = false;

        // Ensure we have at least something to pass into the intent.
        if(StringUtils2.isEmpty(name) && StringUtils2.isEmpty(address) && location == null) {
            // Returns false without starting anything when there is neither a name, an address nor
            // a location.
            return launched;
        }

        Intent intent;
        if(location != null) {
            // Locale.UK forces a decimal point in the coordinates. Latitude -36.8485 and longitude
            // 174.7633 give "geo:-36.848500,174.763300?q=-36.848500,174.763300", and the
            // coordinates repeat as the search query.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.UK,
                            "geo:%1$f,%2$f?q=%1$f,%2$f",
                            location.getLatitude(),
                            location.getLongitude())));
        } else {
            // Without coordinates the address is the query, or the name when the address is empty.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    String.format(Locale.UK, "geo:?q=%1$s", Uri.encode(StringUtils2.isEmpty(address) ? name : address))));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(intentResolves(context, intent)) {
            context.startActivity(intent);
            launched = true;
        }

        return launched;
    }

    /**
     * Flags 0 means any matching activity counts, not only a default handler.
     */
    public static boolean intentResolves(final Context context, final Intent intent) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(intent, "Intent cannot be null.");

        final PackageManager packageManager = context.getPackageManager();

        // Return true if the list of activities that can resolve the intent is not empty.
        return !packageManager.queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Builds the same intent as launchEmail, so a true result means launchEmail has at least one
     * app to offer.
     */
    public static boolean isThereAtLeastOneEmailAppInstalled(final PackageManager packageManager, final String address, final String subject, final String body) {
        return !packageManager.queryIntentActivities(buildEmailIntent(address, subject, body), PackageManager.GET_SIGNATURES).isEmpty();
    }

    public static void launchEmail(final Context context, final String address, final String subject, final String body) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        // The chooser lets the user pick among email apps. There is no resolve check here, unlike
        // the dialler and navigation launchers.
        context.startActivity(Intent.createChooser(buildEmailIntent(address, subject, body), context.getString(R.string.emailChooser)));
    }

    private static Intent buildEmailIntent(final String address, final String subject, final String body) {

        // A bare mailto: URI with ACTION_SENDTO limits matches to email apps. The recipient goes
        // through EXTRA_EMAIL as a one-element array.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {address});

        // Subject and body extras are left out entirely when empty.
        if(!StringUtils2.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if(!StringUtils2.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        return intent;
    }

    @SuppressLint("NewApi")
    public static void launchCalendar(final Context context,
                                      final String title, final String description,
                                      final String location, final Date start,
                                      final Date end) {
        Preconditions.checkNotNull(context, "Context cannot be null.");

        // CalendarContract exists only from API 14, so older devices get no calendar entry and no
        // error. start and end must be non-null; their times are passed in epoch milliseconds.
        if(Build.VERSION.SDK_INT >= 14) { // API level 14: Ice Cream Sandwich.
            context.startActivity(new Intent(Intent.ACTION_INSERT).setData(Events.CONTENT_URI)
                                                                  .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                                                                            start.getTime())
                                                                  .putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                                                                            end.getTime())
                                                                  .putExtra(Events.TITLE, title)
                                                                  .putExtra(Events.DESCRIPTION,
                                                                            description)
                                                                  .putExtra(Events.EVENT_LOCATION,
                                                                            location)
                                                                  .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
