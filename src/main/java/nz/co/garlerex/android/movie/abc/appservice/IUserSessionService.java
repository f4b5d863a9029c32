package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import unnamed.LoyaltyMember;

/**
 * The server session of the current loyalty member: whether it has expired, and renewing it by
 * signing the member in again.
 */
public interface IUserSessionService {
    Promise<LoyaltyMember, VolleyError, TaskSuccessState> refreshUserSession();

    boolean isUserSessionExpired();

    void markUserSessionRefreshed();
}
