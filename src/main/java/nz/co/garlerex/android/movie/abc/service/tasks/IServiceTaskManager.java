/*
 * Declares the entry points the app uses to start service tasks and to ask for loyalty, rating,
 * settings, messaging and payment work. It has three general controls: startTask, the shared
 * completion listener, and a running check keyed by notification class. The other methods each
 * start one kind of request. Methods that return void give the caller no result directly. Methods
 * that return a jdeferred Promise deliver their value, or a Throwable, through it. Some methods
 * are marked deprecated, including the gift-card balance, card wallet and two payment calls.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.payments.ExternalPaymentState;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;

import org.jdeferred.Promise;

import unnamed.ExperienceRating;
import unnamed.FilmRating;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMessage;
import unnamed.LoyaltyMessageResponse;
import unnamed.AddMemberItem;
import unnamed.PaymentInfo;
import unnamed.UserRating;
import unnamed.RatingType;
import org.joda.time.DateTime;

public interface IServiceTaskManager {

    void startTask(ServiceTask task);

    ServiceTask.TaskCompletionListener getCompletionListener();

    /**
     * The check takes a notification class, the same kind of value each task returns from
     * getNotificationClass, rather than a task instance or name.
     */
    boolean taskIsRunning(Class<? extends TaskNotification> notification);

    void trackMemberActivities(List<AddMemberItem> activities);

    @Deprecated
    Promise<GiftCard, Throwable, Void> getGiftCardBalance(String cardNumber);

    void removeWalletCard(String cardId);

    @Deprecated
    void getCardWallet();

    void loginLoyaltyMemberWithEmail(String email, String password);

    /**
     * switchUser is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void loginLoyaltyMemberWithEmail(String email, String password, Boolean switchUser);

    void loginLoyaltyMemberWithUsername(String username, String password);

    void loginLoyaltyMemberWithUsername(String username, String password, Boolean switchUser);

    void loginAnonymousLoyaltyMember(String email);

    void getRatings(Film film, LoyaltyService loyaltyService);

    /**
     * Takes a collection of films, so several films can be rated in one call instead of one at a
     * time.
     */
    void getRatings(Collection<Film> film, LoyaltyService loyaltyService);

    void createAnonymousLoyaltyMember(LoyaltyMember member);

    void clearAnonymousLoyaltyMember();

    void verifyNewMembershipDetails(LoyaltyMember member);

    void createLoyaltyMember(LoyaltyMember member);

    void updateLoyaltyMember(LoyaltyMember member, boolean sendSite);

    /**
     * siteId is a boxed Integer, so null is a possible argument here and in the three-argument
     * form.
     */
    void updateLoyaltyMember(LoyaltyMember member, Integer siteId);

    void updateLoyaltyMember(LoyaltyMember member, boolean sendSite, Integer siteId);

    void updateLoyaltyMember(LoyaltyMember member);

    void getSiteGroups();

    void getSignUpData();

    void getSettings();

    void getAdvertising();

    void getLoyaltySettings();

    void getCustomerRatingTypes();

    /**
     * Takes a film rating plus two experience ratings, one of them named local, all submitted in
     * one call.
     */
    void submitFullExperienceRating(FilmRating filmRating, ExperienceRating experienceRating, ExperienceRating localRating);

    void markMessageAsRead(LoyaltyMessage loyaltyMessage);

    @Deprecated
    Promise<Booking, Throwable, Void> processPaymentByLoyaltyPointsOrVoucher(OrderState orderState, List<PaymentInfo> paymentInfoList);

    @Deprecated
    Promise<Booking, Throwable, Void> completeExternalPaymentForOrder(OrderState orderState);

    /**
     * attemptToSave and the payment endpoint are passed along with the order. The promise gives
     * back an ExternalPaymentState rather than a Booking.
     */
    Promise<ExternalPaymentState, Throwable, Void> startExternalPayment(OrderState orderState, String paymentEndpoint, boolean attemptToSave);

    /**
     * The promise gives the list of ticket types for the session, or a Throwable.
     */
    Promise<List<SessionTicketType>, Throwable, Void> getTicketsForSession(String sessionId);

    void respondMemberMessage(LoyaltyMember loyaltyMember, boolean acceptOffer,
                              LoyaltyMessageResponse loyaltyMessageResponse);

    void getResetOrderExpiry();

    /**
     * The site, concept and session date pick out the experience. The array gives the rating types
     * to include.
     */
    Promise<UserRating, Throwable, Void> getExperienceRatings(Integer siteId, Integer conceptId, DateTime sessionDate, RatingType[] alcoholRatingTypes);

    void submitFilmRating(Film film, Integer ratingValue, String comment);

    void submitFilmTrailerRating(Film film, boolean isLike);

    void getAttributes();

    void setSeatsForOrder(OrderState orderState);
}
