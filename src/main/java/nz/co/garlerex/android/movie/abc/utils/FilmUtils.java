/*
 * Film display and playback helpers. They collect attribute short names from a film's cinema
 * links, pull a video id out of a YouTube URL, build intents to play it or open a link, and check
 * whether any app can handle those intents. They also show a 3D glasses alert once per order, and
 * build a subtitle from rating, run time and genre. The formatting overloads form a chain: film,
 * then rating and minutes, then formatted run time, then the final string.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.StringUtils2;

public class FilmUtils {

  /**
   * Returns the 'short names' of the attributes linked to the given cinema
   *
   * @param cinemaAttributeLinks the array of CinemaAttributeLinks from a Film object
   * @param cinemaId the id of the cinema to look for
   * @return the attributes for that cinema, or null if no link matches
   */

  public static String[] filterAttributesForCinemaId(Film.CinemaAttributeLink[] cinemaAttributeLinks, String cinemaId) {
    // A null array gives null. The first link with a matching cinema id wins, so later links for
    // that cinema are ignored.
    if (cinemaAttributeLinks != null) {
      for(Film.CinemaAttributeLink link : cinemaAttributeLinks) {
        if (link.getCinemaId().equals(cinemaId)) {
          return link.getAttributeShortNames();
        }
      }
    }
    return null;
  }

  public static List<String> getAttributeShortNamesForFilm(Film film) {

    List<String> attributeShortNames = new ArrayList<>();

    // Put all the attributes into a list
    if (film.getCinemaAttributeLinks() != null) {
      for (Film.CinemaAttributeLink link : film.getCinemaAttributeLinks()) {
        // Short names from every cinema are added without removing duplicates, so an attribute
        // linked at two cinemas appears twice.
        attributeShortNames.addAll(Arrays.asList(link.getAttributeShortNames()));
      }
    }

    return attributeShortNames;
  }

  public static String extractIdFromYoutubeURL(String youTubeUrl){
    String video_id = null;
    if (youTubeUrl != null) {
      // Video id follows one of the usual YouTube URL prefixes
      String expression = "(?<=youtu.be/|watch\\?v=|/v/|embed/|/videos/)[^#&\\?]*";
      Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
      Matcher matcher = pattern.matcher(youTubeUrl);
      if ( matcher.find() ){
        // With no match, the result stays null.
        video_id = matcher.group();
      }
    }

    return video_id;
  }


  public static boolean isYouTubeAvailable(Context context) {
    final PackageManager packageManager = context.getPackageManager();
    // Activity resolution depends on the action and the vnd.youtube scheme, so an empty id is
    // enough to test for a handler.
    final Intent intent = getYouTubeIntent("");
    final List list = packageManager.queryIntentActivities(intent, 0);
    return list.size() > 0;
  }

  public static boolean isBrowserAvailable(Context context) {
    final PackageManager packageManager = context.getPackageManager();
    final Intent intent = getBrowserIntent("http://somewebsite.com");
    final List list = packageManager.queryIntentActivities(intent, 0);
    return list.size() > 0;
  }

  public static Intent getYouTubeIntent(String movieVideoId) {
    final Intent intent = new Intent(Intent.ACTION_VIEW,
                                     Uri.parse("vnd.youtube:" + movieVideoId));
    intent.putExtra("VIDEO_ID", movieVideoId);
    intent.putExtra("force_fullscreen", true);
    // NEW_TASK lets the intent be started from a Context that is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  public static Intent getBrowserIntent(String link) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
  }

  public static boolean hasSessions(Film film) {
    return (film.getCinemaIds() != null && film.getCinemaIds().length > 0);
  }

  public static boolean doesFilmTitleContainString(Film film, String string) {
    // A null film gives false. The title test is case-sensitive.
    return (film != null && film.getTitle().contains(string));
  }

  public static void show3DGlassesMessageIfApplicable(Activity activity,
                                                      FilmService filmService,
                                                      OrderState orderState,
                                                      SessionData sessionData,
                                                      UiFlowSettings uiflowSettings) {

    // The order's flag limits the alert to one showing per order. It is set only after the dialog
    // is shown, so orders that are not 3D can still prompt later.
    if (orderState != null && !orderState.prompted3DGlassesAlready().getValue()) {
      String message = activity.getString(R.string.glasses_promt);
      if (uiflowSettings.prompt3DGlasses() && !StringUtils2.isEmpty(message)) {
        boolean filmIs3D =
            doesFilmTitleContainString(filmService.getFilmForId(orderState.getFilmId().getValue()), "3D");
        // Session attributes are checked only when the film title lacks "3D".
        boolean sessionIs3D = !filmIs3D &&
            SessionUtils.doesSessionAttributesContainString(sessionData.getSessionForId(orderState.getIndexingSessionId().getValue()), "3D");

        if (filmIs3D || sessionIs3D) {
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setMessage(R.string.glasses_promt);
          builder.setPositiveButton(R.string.button_ok, null);
          builder.create().show();

          orderState.prompted3DGlassesAlready().setValue(true);
        }
      }
    }
  }

  private static String getRunTimeFormatted(Integer runTime, Context context){

    String runTimeText = "";
    // A null or non-positive run time gives an empty string, which makes the final text show the
    // rating alone.
    if (runTime != null && runTime > 0) {
      // Example: 135 gives 15 minutes and 2 hours. The raw 135 is passed to the format as well.
      int minutes = runTime % 60;
      int hours = (runTime - minutes) / 60;
      runTimeText = context.getString(R.string.runtime_format_with_raw_minutes, String.valueOf(runTime), hours, minutes);
    }

    return runTimeText;
  }

  public static String getRatingAndRunTimeFormatted(Film film, Context context) {
    return getRatingAndRunTimeFormatted(film.getRating(), film.getRunTime(), context);
  }

  public static String getSubtitleForFilm(Film film, Context context) {
    StringBuilder subtitle = new StringBuilder(getRatingAndRunTimeFormatted(film, context));
    if (!StringUtils2.isEmpty(film.getGenreName())) {
      // The genre follows two spaces and is skipped when empty.
      subtitle.append("  ").append(film.getGenreName());
    }
    return subtitle.toString();
  }

  public static String getRatingAndRunTimeFormatted(String rating, Integer runTime, Context context){
    return getRatingAndRunTimeFormatted(rating, getRunTimeFormatted(runTime, context), context);
  }

  public static String getRatingAndRunTimeFormatted(String rating, String runTime, Context context){
    if (rating == null) rating = "";
    // A null rating becomes empty. With an empty run time, the rating is returned unformatted.
    return StringUtils2.isEmpty(runTime) ? rating : context.getString(R.string.ratings_runtime_format, rating, runTime);
  }
}
