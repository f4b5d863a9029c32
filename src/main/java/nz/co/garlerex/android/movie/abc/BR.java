/*
 * Integer ids, one for each bindable name, used with Android data binding to say which variable is
 * set or which property changed, for example in setVariable or notifyPropertyChanged. The ids run
 * from 0 without gaps, and names are sorted by character code, so uppercase sorts before
 * lowercase. Each name therefore maps to exactly one id.
 */
package nz.co.garlerex.android.movie.abc;

public class BR {
  /**
   * Id 0 stands for every property at once, so passing it to a change notification refreshes all
   * bindings.
   */
  public static final int _all = 0;

  public static final int actionLabel = 1;

  public static final int addButtonEnabled = 2;

  public static final int androidPayBadgeVisible = 3;

  public static final int attributeItem = 4;

  public static final int bookingFee = 5;

  public static final int bookingItemViewModel = 6;

  public static final int cinemaInfoTapEvent = 7;

  public static final int cinemaRowModel = 8;

  public static final int comment = 9;

  public static final int day = 10;

  public static final int description = 11;

  public static final int details = 12;

  public static final int dismissible = 13;

  public static final int emailError = 14;

  public static final int emptyContainer = 15;

  public static final int events = 16;

  public static final int film = 17;

  public static final int filmInfoTapEvent = 18;

  public static final int filmRowModel = 19;

  public static final int firstNameError = 20;

  public static final int footerHandler = 21;

  public static final int fullName = 22;

  public static final int hasNextBooking = 23;

  public static final int hideShadow = 24;

  public static final int hideToolbarShadow = 25;

  public static final int icon = 26;

  public static final int index = 27;

  public static final int isFooterEnabled = 28;

  public static final int isLast = 29;

  public static final int isPopup = 30;

  public static final int isSelected = 31;

  public static final int items = 32;

  public static final int lastNameError = 33;

  public static final int message = 34;

  public static final int model = 35;

  public static final int movieRatingTapEvent = 36;

  public static final int onTicketRemoveTap = 37;

  public static final int phoneError = 38;

  public static final int pointsDetails = 39;

  public static final int pointsTotal = 40;

  public static final int progressBarEnabled = 41;

  public static final int rating = 42;

  public static final int ratingSettings = 43;

  public static final int ratingVote = 44;

  public static final int savings = 45;

  public static final int serviceFee = 46;

  public static final int sessionItem = 47;

  public static final int sessionTapEvent = 48;

  public static final int shareButtonTapEvent = 49;

  public static final int shareItem = 50;

  public static final int showDetails = 51;

  public static final int startMyOrderViewModel = 52;

  public static final int text = 53;

  public static final int ticket = 54;

  public static final int title = 55;

  public static final int total = 56;

  public static final int totalPoints = 57;

  public static final int totalPrice = 58;

  public static final int totalViewModel = 59;

  public static final int validator = 60;

  public static final int viewBinding = 61;

  public static final int viewModel = 62;

  /**
   * viewModel and viewmodel differ only in case, so they are distinct keys with ids 62 and 63, and
   * a layout variable bound under one name does not match the other.
   */
  public static final int viewmodel = 63;

  /**
   * This is the highest id, 64, so with _all at 0 there are 65 ids in all.
   */
  public static final int visible = 64;
}
