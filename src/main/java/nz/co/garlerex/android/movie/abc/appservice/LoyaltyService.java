/*
 * The loyalty member contract: plain getters for the member, ids, items, messages, balances and
 * unread count, and promise-based calls that sign in by email, username or anonymous id, sign out,
 * and update the member. Changes to the member are published through an Observable, so screens can
 * subscribe rather than poll. Reload timing is an interval in milliseconds with a check for
 * whether details are overdue.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import io.reactivex.Observable;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import unnamed.LoyaltyMember;
import unnamed.LoyaltyMemberItem;
import unnamed.LoyaltyMemberItems;
import unnamed.LoyaltyMessage;

/**
 * The loyalty member (signed in or anonymous), their items, messages and balances, and signing
 * in, out and updating them.
 */
public interface LoyaltyService {
    Observable<LoyaltyMember> getLoyaltyMemberChangedEvent();

    LoyaltyMember getLoyaltyMember();

    boolean shouldFetchSavedCards();

    String getLoyaltyMemberId();

    boolean isMemberLoggedIn();

    String getSessionIdIfUserIsLoggedIn();

    boolean shouldReloadLoyaltyDetails();

    boolean reloadLoyaltyDetails();

    Promise<LoyaltyMember, VolleyError, TaskSuccessState> loginLoyaltyMemberWithEmail(String email, String password, boolean returnMember);

    Promise<LoyaltyMember, VolleyError, TaskSuccessState> loginLoyaltyMemberWithUsername(String username, String password, boolean returnMember);

    /**
     * Anonymous sign-in takes only an id, no password.
     */
    Promise<LoyaltyMember, VolleyError, TaskSuccessState> loginAnonymousMember(String anonymousMemberId, boolean returnMember);

    /**
     * Resolves with a Boolean and fails with a String message, unlike sign-in, which fails with a
     * VolleyError.
     */
    Promise<Boolean, String, TaskSuccessState> logoutLoyaltyMember();

    Promise<Void, String, TaskSuccessState> clearPushTokenForAnonymousMember();

    LoyaltyMemberItems getLoyaltyMemberItems();

    LoyaltyMemberItem getLoyaltyMemberItemForId(String recognitionId);

    LoyaltyMessage[] getLoyaltyMemberMessages();

    LoyaltyMessage[] getAnonymousMemberMessages();

    LoyaltyMessage getLoyaltyMessageForId(String messageId);

    boolean reloadLoyaltyDetailsIfOverdue();

    /**
     * Balances are looked up by balance type id and returned as double.
     */
    double getLoyaltyBalance(String balanceTypeId);

    /**
     * Milliseconds held in an int.
     */
    int getReloadInMilliseconds();

    void setReloadInMilliseconds(int reloadInMilliseconds);

    LoyaltyMember getAnonymousMember();

    LoyaltyMember getCurrentLoyaltyMember();

    String getCurrentLoyaltyMemberId();

    boolean verifyPassword(String password);

    int getUnreadMessageCount();

    /**
     * Four overloads combine the optional returnMember flag and request tag. The tag is a boxed
     * Integer, so callers can pass null.
     */
    Promise<Boolean, String, TaskSuccessState> updateLoyaltyMember(LoyaltyMember loyaltyMember);

    Promise<Boolean, String, TaskSuccessState> updateLoyaltyMember(LoyaltyMember loyaltyMember, Integer requestTag);

    Promise<Boolean, String, TaskSuccessState> updateLoyaltyMember(LoyaltyMember loyaltyMember, boolean returnMember);

    Promise<Boolean, String, TaskSuccessState> updateLoyaltyMember(LoyaltyMember loyaltyMember, boolean returnMember, Integer requestTag);

    void markMessageAsRead(LoyaltyMessage message);
}
