/*
 * Calls the RESTData service under the configured host for seat plans, concessions, gift card
 * balances and barcode tickets. Every call goes through the overridden get, which wraps a
 * VistaVolleyGetRequest in a jdeferred Deferred and hands it to the base class's enqueueRequest.
 * The results are then reshaped with DonePipe steps or, for barcode tickets, bridged into an
 * RxJava Single. The timeout, retry count and backoff multiplier are supplied to the base class
 * through overrides.
 */
package nz.co.garlerex.android.movie.abc.service.restdata;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.responses.GetConcessionItemsGroupedByTabsResponse;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse;
import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.framework.service.responses.SeatPlanResponse;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetConcessionsUrlParams;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import okhttp3.HttpUrl;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.inject.Inject;
import io.reactivex.Single;
import unnamed.ResultCode;

public class RestDataApiImpl extends ConnectApiBase implements IRestDataApi {

	private final ConnectivitySettings connectivitySettings;
	private final IOrderStateReader orderState;

	@Inject
	public RestDataApiImpl(ConnectivitySettings connectivitySettings, RequestQueue queue, IOrderStateReader orderState, IUserSessionService userSessionService) {
		super(queue, userSessionService);
		this.connectivitySettings = connectivitySettings;
		this.orderState = orderState;
	}

	private String getBaseUrl() {
		// Every URL in this class starts here; a host URL H gives H/WSVistaWebClient/RESTData.svc.
		return connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTData.svc";
	}

	private String getConcessionsUrl(GetConcessionsUrlParams params) {
		String responseUrl = getBaseUrl() + "/concession-items-grouped-by-tabs";
		return buildQueryUrl(responseUrl, params.getParamsList());
	}

	/**
	 * Reads the selected cinema and ticketing session from order state at call time, so both must
	 * be set before getSeatPlanLayout. Cinema 7 and session 42 give
	 * base/cinemas/7/sessions/42/seat-plan, with the ids inserted as given.
	 */
	private String getSeatLayoutUrl() {
		return String.format(getBaseUrl() + "/cinemas/%s/sessions/%s/seat-plan",
				orderState.getSelectedCinemaId(), orderState.getTicketingSessionId());
	}

	@Override
	protected <TResponse extends IResponse> Promise<TResponse,  VolleyError, String> get(
			String url,
			Class<TResponse> clazz) {

		// No header map is passed here, and the request goes through the base class's
		// enqueueRequest rather than straight onto a queue.
		Deferred<TResponse,  VolleyError, String> deferred = new DeferredObject<>();
		VistaVolleyGetRequest<TResponse> request = new VistaVolleyGetRequest<>(
				url,
				clazz,
				deferred::resolve,
				deferred::reject
		);
		enqueueRequest(request);

		return deferred.promise();
	}

	@Override
	public Promise<Theatre,  VolleyError, String> getSeatPlanLayout() {
		// Only the seat plan from the response is passed on. A failed request rejects with its
		// VolleyError unchanged.
		return this.<SeatPlanResponse>get(getSeatLayoutUrl(), SeatPlanResponse.class)
				.then((DonePipe<SeatPlanResponse, Theatre, VolleyError, String>)
						seatPlanResponse -> Promises.resolve(seatPlanResponse.getSeatPlan()));
	}

	@Override
	public Promise<GetConcessionItemsGroupedByTabsResponse, VolleyError, String> getConcessions(GetConcessionsUrlParams params) {
		String responseUrl = getConcessionsUrl(params);
		// A response that is null or lacks an OK result code becomes a rejection carrying a 400
		// NetworkResponse. Callers then handle it on the same fail path as an HTTP error.
		return this.<GetConcessionItemsGroupedByTabsResponse>get(
				responseUrl,
				GetConcessionItemsGroupedByTabsResponse.class
		)
		.then((DonePipe<GetConcessionItemsGroupedByTabsResponse, GetConcessionItemsGroupedByTabsResponse, VolleyError, String>)
				result -> isBadData(result)
				? Promises.reject(new VolleyError(new NetworkResponse(HttpStatus.SC_BAD_REQUEST, null, null, false)))
				: Promises.resolve(result));
	}

	/**
	 * True for a missing response or for any result code other than ResultCode.OK.
	 */
	final boolean isBadData(IResponse result) {
		return result == null || result.getResult() != ResultCode.OK;
	}

	@Override
	public Promise<GiftCard, VolleyError, String> getGiftCardBalance(String cardNumber) {
		String url = getBaseUrl() + "/gift-cards/balance/" + cardNumber;
		return get(url, GiftCard.class);
	}

	@Override
	public Single<GetTicketsForBarcodeResponse> getTicketsForBarcode(GetTicketsForBarcodeParams params) {
        // HttpUrl.parse returns null for a URL it cannot parse, such as a host setting without an
        // http or https scheme. That case is reported as an error Single rather than thrown.
        HttpUrl baseHttpUrl = HttpUrl.parse(getBaseUrl());

        if (baseHttpUrl == null) {
            return Single.error(new Exception("RestData baseUrl invalid"));
        }

        // The builder percent-encodes each path segment and the query value, so a barcode AB C
        // becomes voucherBarcode=AB%20C.
        HttpUrl url = baseHttpUrl.newBuilder()
                .addPathSegment("cinemas")
                .addPathSegment(params.getCinemaId())
                .addPathSegment("sessions")
                .addPathSegment(params.getSessionId())
                .addPathSegment("tickets-for-barcode")
                .addQueryParameter("voucherBarcode", params.getVoucherBarcode())
                .build();

        // Single.create defers the request until subscription, and each subscription issues its
        // own request.
        return Single.<GetTicketsForBarcodeResponse>create(emitter -> {
            Promise<GetTicketsForBarcodeResponse, VolleyError, String> promise = get(url.toString(), GetTicketsForBarcodeResponse.class);

            promise.done(emitter::onSuccess)
                   .fail(volleyError -> {
                       // RxJava routes an onError sent after disposal to its global error handler.
                       // The error is therefore signalled only while the subscriber is still
                       // attached.
                       if (!emitter.isDisposed()) {
                           emitter.onError(volleyError);
                       }
                   });
        });
	}

	/**
	 * Appends the form-encoded pairs after a single question mark. Params cinemaId=1 and tab=hot
	 * food give base?cinemaId=1&tab=hot+food, and an empty list leaves just base?.
	 */
	public static String buildQueryUrl(String baseUrl, List<NameValuePair> paramsList) {
		String url = baseUrl.endsWith("?") ? baseUrl : baseUrl + "?";
		String query = URLEncodedUtils.format(paramsList, "utf-8");
		return url + query;
	}

	/**
	 * These three overrides give the base class a 10000 ms timeout, 2 retries and a backoff
	 * multiplier of 1.
	 */
	@Override
	protected int getTimeoutMs() {
		return 10000;
	}
	@Override
	protected int getMaxRetries() {
		return 2;
	}
	@Override
	protected float getBackoffMultiplier() {
		return 1f;
	}
}
