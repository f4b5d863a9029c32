/*
 * Builds, in code, a card whose image fills its width, with a translucent caption of three white
 * text lines laid over its bottom edge, and fills it from one booking-list purchase. loadData
 * writes the title, a cinema-and-time line and a formatted amount, then picks the image from the
 * booking. A session with a film gives a landscape film image with a fallback; otherwise the first
 * concession gives one image with no fallback. Formatting and URL building come from members
 * injected in the constructor, which must run before loadData.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;

/**
 * A wide image with a caption over its foot: the purchase's title, its cinema and time, and its
 * price (R.id.price). Shows a row of the booking list: the film's image for tickets, the first
 * item's image for food.
 */
public class BigImageView extends FrameLayout {

    @Inject
    private ICdnUrlFactory cdnUrlFactory;
    @Inject
    private IDateFormatProvider dateFormatProvider;
    @Inject
    private CurrencyDisplayFormatting currencyDisplayFormatting;

    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final TextView price;

    public BigImageView(Context context) {
        super(context);
        Injection.getInjector().injectMembers(this);

        image = new ImageView(context);
        // Centre cropping with adjusted bounds lets the image fill the width while its height
        // follows the content.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setAdjustViewBounds(true);
        addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout caption = new LinearLayout(context);
        caption.setOrientation(LinearLayout.VERTICAL);
        // A translucent black background keeps the white caption text readable over any image.
        caption.setBackgroundColor(0x99000000);
        int padding = getResources().getDimensionPixelSize(R.dimen.total_spacing_bottom_large);
        caption.setPadding(padding, padding, padding, padding);
        title = captionText(context, caption);
        subtitle = captionText(context, caption);
        price = captionText(context, caption);
        price.setId(R.id.price);
        // Gravity.BOTTOM in the FrameLayout places the caption over the foot of the image rather
        // than below it.
        addView(caption, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView captionText(Context context, LinearLayout caption) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        caption.addView(text);
        return text;
    }

    public void loadData(BookingListPurchaseItem item) {
        Booking booking = item.getBooking();
        Cinema cinema = item.getCinema();

        title.setText(item.getTitle());
        String when = item.getDate() == null ? "" : dateFormatProvider.mediumDateAndTime(item.getDate());
        // Without a cinema the subtitle is only the time; with cinema "Central" it reads "Central,
        // " followed by the medium date and time.
        subtitle.setText(cinema == null ? when : cinema.getName() + ", " + when);
        // The formatter gets the cinema id, or null when there is no cinema, together with the
        // amount in cents.
        price.setText(currencyDisplayFormatting.formatCurrency(cinema == null ? null : cinema.getId(), item.getAmountCents()));

        String url = null;
        String fallbackUrl = null;
        Session session = booking.getSession(null);
        if (session != null && session.getFilm() != null) {
            // Both URLs are for the same film at 800 by 450, a 16:9 size; they differ only in the
            // boolean flag, and the second is used as the fallback.
            url = cdnUrlFactory.createUrlForLandscapeFilmImage(session.getFilm().getId(), false).setSize(800, 450).toString();
            fallbackUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(session.getFilm().getId(), true).setSize(800, 450).toString();
        } else if (booking.concessions != null && !booking.concessions.isEmpty()) {
            BookingConcession concession = booking.concessions.get(0);
            // A non-empty hopk is preferred over itemId; with neither, url stays null.
            String id = concession.hopk != null && !concession.hopk.isEmpty() ? concession.hopk : concession.itemId;
            if (id != null) {
                url = cdnUrlFactory.createUrlForBookingConcessionImage(id).setSize(800, 450).toString();
            }
        }
        // With no film and no usable concession, both URLs are still null here.
        Bindings.loadImage(image, url, fallbackUrl, null, null, 0);
    }
}
