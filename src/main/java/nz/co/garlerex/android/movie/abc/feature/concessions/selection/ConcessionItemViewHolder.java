/*
 * Draws one concession cell in the grid: a square image, the name, the price, a badge with the
 * selected count and a loyalty line. bind stores the item and then sets each view. Clicks on the
 * cell go to the fragment callback with the bound item and the login state. A badge click goes to
 * the callback with the last selection stored for that item. The loyalty line shows the best
 * discount, an "from" points price for an alternate parent, a points price or a free-items count,
 * or stays invisible. Image size comes from screen width, padding, margins and the column count.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.ui.utils.ConcessionHelperKt;
import nz.co.garlerex.android.movie.abc.ui.utils.TextViewUtils;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import unnamed.ConcessionItem;
import unnamed.ConcessionItemAlternate;
import unnamed.Concession;
import android.support.v7.widget.RecyclerView;

public class ConcessionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	private final CurrencyDisplayFormatting currencyDisplayFormatting;
	private final ConcessionGridItemCallback concessionGridItemCallback;
	private final OrderState orderState;
	private final LoyaltyService loyaltyService;
	private final StringResources stringResources;
	private final AppSettings appSettings;
	public ImageView imageViewConcession;
	public TextView textViewConcessionName;
	public TextView textViewConcessionPrice;
	private final TextView textViewConcessionLoyaltyPoints;
	public TextView textViewBadge;
	/**
	 * Set by bind and read by both click handlers, so a click always refers to the most recently
	 * bound item.
	 */
	private Concession item;
	private final SelectedConcessions selectedConcessions;

	private final Picasso picasso;
	private final ICdnUrlFactory cdnUrlFactory;
	private final int numColumnsConcessionGrid;

	public ConcessionItemViewHolder(View itemView, OrderState orderState, CurrencyDisplayFormatting currencyDisplayFormatting, ConcessionGridItemCallback concessionGridItemCallback, LoyaltyService loyaltyService, StringResources stringResources, AppSettings appSettings, SelectedConcessions selectedConcessions, Picasso picasso, ICdnUrlFactory cdnUrlFactory, int numColumnsConcessionGrid) {
		super(itemView);
		this.orderState = orderState;
		this.currencyDisplayFormatting = currencyDisplayFormatting;
		this.concessionGridItemCallback = concessionGridItemCallback;
		this.loyaltyService = loyaltyService;
		this.stringResources = stringResources;
		this.appSettings = appSettings;
		this.selectedConcessions = selectedConcessions;
		this.picasso = picasso;
		this.cdnUrlFactory = cdnUrlFactory;
		this.numColumnsConcessionGrid = numColumnsConcessionGrid;

		itemView.setOnClickListener(this);

		imageViewConcession = (ImageView) itemView.findViewById(R.id.imageView_concessionImage);
		textViewConcessionName = (TextView) itemView.findViewById(R.id.textView_concessionName);
		textViewConcessionPrice= (TextView) itemView.findViewById(R.id.textView_concessionPrice);
		textViewConcessionLoyaltyPoints = (TextView) itemView.findViewById(R.id.textView_concessionPoints);
		textViewBadge = (TextView) itemView.findViewById(R.id.textView_badge);
		// The lambda reads item when clicked, not now, so it uses whatever item was bound last.
		textViewBadge.setOnClickListener(view -> concessionGridItemCallback.onTextViewBadgeSelected(selectedConcessions.getLastSelection(item.getId())));

		// setElevation exists only from API 21 (Lollipop), so older devices keep the layout's
		// default badge.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Resources resources = itemView.getContext().getResources();
			textViewBadge.setElevation(resources.getDimension(R.dimen.badge_elevation));
			textViewBadge.setBackgroundResource(R.drawable.badge_background);
		}
	}

	public void bind(ConcessionItemWithQuantity wrappedItem) {
		// Stored before any view is set, so clicks already point to the new item while it is being
		// drawn.
		item = wrappedItem.concessionItem;
		setPriceAndLoyaltyPoints(wrappedItem);

		textViewConcessionName.setText(wrappedItem.concessionItem.getDescription());

		// Count comes from the shared SelectedConcessions, so rebinding after a selection changes
		// refreshes the badge.
		int currentQuantity = selectedConcessions.getBadgeCount(wrappedItem.concessionItem);
		TextViewUtils.setTextAndVisibility(textViewBadge, currentQuantity);

		int imageWidthInPixels = calculateFinalImageWidthInPixels();

		// Width is used for both sides, so the image is fetched as a square sized to the cell.
		String finalURL = cdnUrlFactory.createUrlForConcessionImage(wrappedItem.concessionItem).setSize(imageWidthInPixels, imageWidthInPixels).toString();
		Drawable drawableFromAttribute = ViewUtils.getDrawableFromAttribute(R.attr.moviean_placeholder, itemView.getContext());
		// One placeholder drawable covers both loading and error, so a failed load looks the same
		// as a pending one.
		picasso.load(finalURL).placeholder(drawableFromAttribute).error(drawableFromAttribute).priority(Picasso.Priority.HIGH).into(imageViewConcession);
	}

	public void setPriceAndLoyaltyPoints(ConcessionItemWithQuantity concessionItemWithQuantity)
	{
		Concession concessionItem = concessionItemWithQuantity.concessionItem;
		CharSequence displayLabel = ConcessionHelperKt.formatPriceLabel(concessionItem, stringResources, currencyDisplayFormatting, (String) orderState.getCinemaId().getValue());
		textViewConcessionPrice.setText(displayLabel);
		// GONE collapses the price row when there is no label; INVISIBLE is not used here.
		textViewConcessionPrice.setVisibility(TextUtils.isEmpty(displayLabel) ? View.GONE : View.VISIBLE);

		// Each case that shows nothing uses INVISIBLE, which keeps the row's space, unlike GONE.
		if (loyaltyService.isMemberLoggedIn()) {
			// A discount takes precedence, so points are not shown for discounted items.
			if (concessionItem.hasDiscount()) {
				CharSequence concessionDiscountString = ConcessionHelperKt.getBestDiscountText(concessionItem, stringResources, currencyDisplayFormatting, (String) orderState.getCinemaId().getValue());
				textViewConcessionLoyaltyPoints.setText(concessionDiscountString);
				textViewConcessionLoyaltyPoints.setVisibility(TextUtils.isEmpty(concessionDiscountString) ? View.INVISIBLE : View.VISIBLE);
			} else if (concessionItem instanceof ConcessionItem) {
				ConcessionItem parentItem = (ConcessionItem) concessionItem;
				if (parentItem.isAlternateParent()) {

					// Lowest points cost among the alternate items that have a recognition
					Double minCost = parentItem.AlternateItems[0].hasRecognition() ? parentItem.AlternateItems[0].getRecognitionPointsCost() : null;
					for (ConcessionItemAlternate childItem : parentItem.AlternateItems) {
						// Alternates without a recognition are skipped. Example: costs 300
						// (recognised), 150 (not recognised), 200 (recognised) give minCost 200.
						if (childItem.hasRecognition() && (minCost == null || minCost > childItem.getRecognitionPointsCost())) {
							minCost = childItem.getRecognitionPointsCost();
						}
					}
					if (minCost != null) {
						String formattedPoints = appSettings.getFormattedPoints(minCost);
						String pointsWithCurrency = stringResources.getString(R.string.loyalty__activity_x_spentOpposingText, formattedPoints);
						String maxString = stringResources.getString(R.string.concession__item_fromText);
						// Places the points text into the "from" template, so the cell reads as a
						// starting price.
						String startingFromPointsString = String.format(maxString, pointsWithCurrency);
						textViewConcessionLoyaltyPoints.setText(startingFromPointsString);
						textViewConcessionLoyaltyPoints.setVisibility(View.VISIBLE);
					} else {
						// No alternate has a recognition, so there is no points price to show.
						textViewConcessionLoyaltyPoints.setVisibility(View.INVISIBLE);
					}
				} else if (parentItem.hasRecognition()) {
					Double exchangeValue = concessionItem.getRecognitionPointsCost();
					String pointsString;
					// A positive cost shows as points. Zero or less means the item is free, so the
					// maximum free quantity is shown instead.
					if (exchangeValue > 0) {
						String formattedPoints = appSettings.getFormattedPoints(exchangeValue);
						pointsString = stringResources.getString(R.string.loyalty__activity_x_spentOpposingText, formattedPoints);
					} else {
						Integer numberOfFreeItems = concessionItem.getRecognitionMaxQuantity();
						pointsString = stringResources.getString(R.string.concession__loyalty_free_x_value, numberOfFreeItems);
					}
					textViewConcessionLoyaltyPoints.setText(pointsString);
					textViewConcessionLoyaltyPoints.setVisibility(View.VISIBLE);
				} else {
					textViewConcessionLoyaltyPoints.setVisibility(View.INVISIBLE);
				}
			} else {
				textViewConcessionLoyaltyPoints.setVisibility(View.INVISIBLE);
			}
		} else {
			textViewConcessionLoyaltyPoints.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Passes the login state so the callback can choose how to handle the selection without
		// asking again.
		concessionGridItemCallback.onConcessionItemSelected(item, loyaltyService.isMemberLoggedIn());
	}

	private int calculateFinalImageWidthInPixels() {

		// Resources.getDimension returns pixels as a float; the int casts below truncate.
		Resources r = itemView.getResources();
		int fullScreenWidth = r.getDisplayMetrics().widthPixels;

		int gridMargin = (int) r.getDimension(R.dimen.concession_grid_size_margin);

		// Padding applies on both sides of the list, hence times two.
		int widthOfGutters = (int) r.getDimension(R.dimen.post_purchase_display_grid_size_recycler_view_padding) * 2;
		// Each column has a margin on its left and right.
		int widthOfHorizontalDecors = numColumnsConcessionGrid * 2 * gridMargin;

		fullScreenWidth -= (widthOfGutters + widthOfHorizontalDecors);

		// Example: 1080 px screen, padding 16, margin 8, 3 columns: 1080 - (32 + 48) = 1000, 1000
		// / 3 = 333 after integer division.
		return fullScreenWidth / numColumnsConcessionGrid;
	}
}
