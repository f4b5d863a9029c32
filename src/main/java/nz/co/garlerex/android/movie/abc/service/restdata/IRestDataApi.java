package nz.co.garlerex.android.movie.abc.service.restdata;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.responses.GetConcessionItemsGroupedByTabsResponse;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse;
import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetConcessionsUrlParams;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;

import org.jdeferred.Promise;

import io.reactivex.Single;

/**
 * Calls to the RESTData service. The promise-based calls reject with the Volley error. The barcode
 * lookup is returned as an Single instead.
 */
public interface IRestDataApi {
    Promise<Theatre, VolleyError, String> getSeatPlanLayout();
    Promise<GetConcessionItemsGroupedByTabsResponse, VolleyError, String> getConcessions(GetConcessionsUrlParams urlParams);
    Promise<GiftCard, VolleyError, String> getGiftCardBalance(String cardNumber);
    Single<GetTicketsForBarcodeResponse> getTicketsForBarcode(GetTicketsForBarcodeParams params);
}
