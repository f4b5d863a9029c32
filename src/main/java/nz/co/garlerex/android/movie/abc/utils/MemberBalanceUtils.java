/*
 * Returns the first member balance flagged as default. It returns null when the array is null or
 * empty, or when no balance is the default.
 */
package nz.co.garlerex.android.movie.abc.utils;

import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse.MemberBalance;

public class MemberBalanceUtils {

  public static MemberBalance getDefaultMemberBalance(MemberBalance[] memberBalances) {

    MemberBalance result = null;

    if (memberBalances != null) {
      for (MemberBalance balance : memberBalances) {
        if (balance.isDefault()) {
          result = balance;
          break;
        }
      }
    }

    return result;
  }
}
