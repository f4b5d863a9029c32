package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.WalletCard;

/** The signed-in member's saved payment cards. */
@Singleton
public class CardWalletData extends VistaData<List<WalletCard>> {
}
