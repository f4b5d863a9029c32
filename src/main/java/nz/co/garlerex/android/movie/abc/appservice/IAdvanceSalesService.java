/*
 * Declares whether a film is on advance sale and the message to show for it.
 */
package nz.co.garlerex.android.movie.abc.appservice;

public interface IAdvanceSalesService {
    boolean isAdvanceSale(String filmId);

    String getAdvanceSalesMessage(String filmId);
}
