package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import unnamed.Voucher;

/**
 * The tickets of one partner-card ticket type: those added so far (one per card), the card being
 * entered, and the cards saved on this device. A card is checked with the cinema before its ticket
 * is added; adding or removing a ticket lets the session's seats go, as vouchers do.
 */
public class ThirdPartyTicketsViewModel {

    /** The card being entered or picked. hasBeenValidated is null while the cinema checks it. */
    public static class CurrentCard {
        public final ObservableField<String> cardNumber = new ObservableField<>("");
        public final ObservableField<Boolean> hasBeenValidated = new ObservableField<>(false);
        public final ObservableField<String> validationMessage = new ObservableField<>("");
    }

    public final ObservableArrayList<ThirdPartyTicketModel> addedTickets = new ObservableArrayList<>();
    public final CurrentCard currentCard = new CurrentCard();
    public final List<String> savedCards;

    /** The ticket type these tickets are for; set by the row before tickets are added. */
    public SelectedTickets.TicketTracker ticketTracker;

    private final OrderState orderState;
    private final FeeService feeService;
    private final SeatingData seatingData;
    private final IThirdPartyService thirdPartyService;
    private final IErrorPresenter errorPresenter;
    private final StringResources stringResources;
    private final ITicketValidationService ticketValidationService;
    private final IWindowTouchEnableService windowTouchEnableService;
    private final IThirdPartyLoyaltyCardStorageService cardStorage;
    private final TicketingSettings ticketingSettings;
    private final CurrencyDisplayFormatting currencyDisplayFormatting = new CurrencyDisplayFormatting("");

    public ThirdPartyTicketsViewModel(OrderState orderState, FeeService feeService, SeatingData seatingData,
                                      IThirdPartyService thirdPartyService, IErrorPresenter errorPresenter,
                                      StringResources stringResources, ITicketValidationService ticketValidationService,
                                      IWindowTouchEnableService windowTouchEnableService,
                                      IThirdPartyLoyaltyCardStorageService cardStorage, TicketingSettings ticketingSettings) {
        this.orderState = orderState;
        this.feeService = feeService;
        this.seatingData = seatingData;
        this.thirdPartyService = thirdPartyService;
        this.errorPresenter = errorPresenter;
        this.stringResources = stringResources;
        this.ticketValidationService = ticketValidationService;
        this.windowTouchEnableService = windowTouchEnableService;
        this.cardStorage = cardStorage;
        this.ticketingSettings = ticketingSettings;
        this.savedCards = new ArrayList<>(cardStorage.getSavedCards());
    }

    /** The name of the ticket type, shown as the kind of card asked for. */
    public String getCardType() {
        return ticketTracker == null ? null : ticketTracker.getType().Description;
    }

    /** Shows a ticket already in the order (restored) or just added. */
    public void addTicket(Voucher ticket) {
        int priceCents = (int) (ticket.PriceCents + feeService.getFeeOverride());
        String priceText = priceCents == 0 ? "" : currencyDisplayFormatting.formatCurrency(orderState.getCinemaId().getValue(), priceCents);
        addedTickets.add(new ThirdPartyTicketModel(ticket.Barcode, priceText, ticket));
    }

    /**
     * Checks the current card and, when the cinema takes it, adds its ticket and keeps the card
     * for next time. Touch is off meanwhile; onDone runs only on success.
     */
    public void validateCurrentCard(final Runnable onDone) {
        final String cardNumber = currentCard.cardNumber.get();
        currentCard.hasBeenValidated.set(null);
        currentCard.validationMessage.set("");
        windowTouchEnableService.setTouchEnabled(false);

        ticketValidationService.validateTicket(cardNumber, ticketTracker.getType()).done(ticket -> {
            if (!savedCards.contains(cardNumber)) {
                cardStorage.saveCard(cardNumber);
                savedCards.add(cardNumber);
            }
            seatingData.resetSeatsForSession(orderState.getIndexingSessionId().getValue());
            currentCard.hasBeenValidated.set(true);
            addTicket(ticket);
            onDone.run();
        }).fail(message -> {
            currentCard.validationMessage.set(message);
            currentCard.hasBeenValidated.set(false);
        }).always((state, resolved, rejected) -> windowTouchEnableService.setTouchEnabled(true));
    }

    /** Takes a ticket back out of the order; it leaves the list once the cinema has removed it. */
    public void removeTicket(final ThirdPartyTicketModel model) {
        windowTouchEnableService.setTouchEnabled(false);
        thirdPartyService.removeTicket(model.getTicket()).done(removed -> {
            // The list goes first: the ticket list reads its change against the order's count.
            addedTickets.remove(model);
            orderState.getSelectedTickets().getValue().removeTicket(model.getTicket());
            seatingData.resetSeatsForSession(orderState.getIndexingSessionId().getValue());
        }).fail(state -> errorPresenter.showError(stringResources.getString(R.string.error_generic_message)))
                .always((state, resolved, rejected) -> windowTouchEnableService.setTouchEnabled(true));
    }
}
