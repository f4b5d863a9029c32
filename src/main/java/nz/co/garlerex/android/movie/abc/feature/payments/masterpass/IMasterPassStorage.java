/*
 * Declares persistence for a wallet token, a transaction id and a card list, plus the time that
 * card list was last stored.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import java.util.List;

import unnamed.CardWalletItem;
import org.joda.time.DateTime;

public interface IMasterPassStorage {

    void storeLat(String payloadLat);

    String getLat();

    void storeTxnId(String txnId);

    String getTxnId();

    void storeCardWallet(List<CardWalletItem> cardWalletItems);

    CardWalletItem[] getCardWallet();

    DateTime getCardWalletLastStored();
}
