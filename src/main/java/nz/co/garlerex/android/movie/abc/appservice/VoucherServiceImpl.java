/*
 * Validates and removes cinema ticket vouchers by chaining calls to the ticketing and data REST
 * APIs, and turns their outcomes into jdeferred promises that resolve with a voucher or reject
 * with a display message. validateVoucher cancels the current order, then looks up the ticket
 * types the barcode allows, then adds one ticket with that barcode and PIN; each stage starts only
 * after the one before it succeeds. Cinema, session and user session ids are read from the shared
 * order state at the moment each request is built. Failures at any stage go through the two
 * getErrorMessage overloads to reach string resources.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.ExtendedResultCode;
import unnamed.ResultCode;
import unnamed.TicketRemovalData;
import unnamed.Voucher;
import unnamed.VoucherTicketType;
import javax.inject.Inject;

public class VoucherServiceImpl implements IVoucherService {

    /**
     * All six dependencies arrive by injection and stay in final fields for the life of the
     * service.
     */
    @Inject
    public VoucherServiceImpl(PromiseManager promiseManager, ConnectivitySettings connectivitySettings, IOrderStateReader orderState, IRestTicketingApi restTicketingApi, IRestDataApi restDataApi, StringResources stringResources) {
        this.promiseManager = promiseManager;
        this.connectivitySettings = connectivitySettings;
        this.orderState = orderState;
        this.restTicketingApi = restTicketingApi;
        this.restDataApi = restDataApi;
        this.stringResources = stringResources;
    }

    @Override
    public Promise<Voucher, String, String> validateVoucher(final String barcode, final String pin) {
        final Deferred<Voucher, String, String> deferred = new DeferredObject<>();

        // The key joins barcode, PIN and user session id, so a repeat call with the same three
        // values returns the promise already stored for it instead of starting a new chain; a
        // different PIN or user session gives a new key.
        final String signature = "validate" + barcode + pin + orderState.getUserSessionId();
        if (promiseManager.contains(signature)) {
            return promiseManager.get(signature);
        }

        // ACTION: cancelOrder
        Promise<Void, VolleyError, Void> cancelOrderPromise = restTicketingApi.cancelOrder();

        cancelOrderPromise.then(cancelResult -> {

            // Cinema and ticketing session ids are read when the cancellation completes, not when
            // validateVoucher was called.
            final GetTicketsForBarcodeParams params = new GetTicketsForBarcodeParams(
                    orderState.getSelectedCinemaId(), orderState.getTicketingSessionId(), barcode);

            restDataApi.getTicketsForBarcode(params).subscribe(sessionTickets -> {
                    List<SessionTicketType> sessionTicketTypes = sessionTickets.getTickets();

                    // if voucher is valid
                    if (sessionTickets.getResult() == ResultCode.OK && sessionTicketTypes != null) {
                        if (sessionTicketTypes.isEmpty()) {
                            deferred.reject(getErrorMessage(ExtendedResultCode.VouchersDisallowed));
                        } else {
                            // Only the first allowed ticket type is used, and its area category
                            // code goes into the add-tickets request.
                            SessionTicketType voucherTicket = sessionTicketTypes.get(0);

                            // VALIDATE
                            Promise<AddTicketsResponse, VolleyError, String> addTicketsPromise =
                                    restTicketingApi.addTickets(
                                            getAddTicketsRequest(barcode, pin,
                                                    voucherTicket.AreaCategoryCode));

                            addTicketsPromise.done(tickets -> {

                                // A response the ticketing API judges to be bad data rejects with
                                // the message for its own extended result code, and the return
                                // stops the voucher from also being resolved.
                                if (restTicketingApi.isBadData(tickets)) {
                                    deferred.reject(getErrorMessage(tickets.ExtendedResultCode));
                                    return;
                                }

                                // On success the voucher is the first ticket of the first session
                                // in the returned order, which the response carries because the
                                // request sets ReturnOrder.
                                deferred.resolve(tickets.Order.Sessions[0].Tickets[0]);
                            }).fail(result -> deferred.reject(getErrorMessage(getSuccessState(result))));

                        }
                    } else {
                        deferred.reject(getErrorMessage(ExtendedResultCode.VoucherNotValid));
                    }

            }, error -> {
                // Lookup errors take one of two paths: a VolleyError maps to the network-error
                // message, and any other throwable maps to the unexpected-error message.
                if (error instanceof VolleyError) {
                    deferred.reject(getErrorMessage(TaskSuccessState.FailedNetworkError));
                } else {
                    deferred.reject(getErrorMessage(ExtendedResultCode.UnexpectedError));
                }


            });
        }).fail(result -> {
            deferred.reject(getErrorMessage(getSuccessState(result)));
        });

        // The promise is stored before any callback above has necessarily run, so callers with the
        // same key share this one chain while it is still pending.
        promiseManager.add(signature, deferred.promise());

        return deferred.promise();
    }


    @Override
    public Promise<IRestTicketingApi.RemoveTicketData, TaskSuccessState, String> removeVoucher(Voucher ticket) {
        final Deferred<IRestTicketingApi.RemoveTicketData, TaskSuccessState, String> deferred = new DeferredObject<>();

        Promise<IRestTicketingApi.RemoveTicketData, VolleyError, IRestTicketingApi.RemoveTicketData> removeTicketPromise =
                restTicketingApi.removeTicket(getRemoveTicketsRequest(ticket), getRemoveTicketData(ticket));

        // A VolleyError rejection becomes a TaskSuccessState through the same mapping used for
        // validation, and the resolved removal data passes through unchanged.
        removeTicketPromise.always(new AlwaysCallback<IRestTicketingApi.RemoveTicketData, VolleyError>() {
            @Override
            public void onAlways(Promise.State state, IRestTicketingApi.RemoveTicketData resolved, VolleyError rejected) {
                switch (state) {
                    case REJECTED:
                        deferred.reject(TaskSuccessState.Companion.from(rejected));
                        break;
                    case RESOLVED:
                        deferred.resolve(resolved);
                        break;
                }
            }
        });
        return deferred.promise();
    }

    private AddTicketsRequest getAddTicketsRequest(String barcode,
                                                   String pin, String availableTicketNo2) {
        // The factory creates the request with connectivity settings applied. Order state ids and
        // fixed flags are then set on it, including ReturnOrder, so the response includes the
        // order.
        AddTicketsRequest ticketRequest = RequestFactory.create(AddTicketsRequest.class, connectivitySettings);

        ticketRequest.CinemaId = orderState.getSelectedCinemaId();
        ticketRequest.ExcludeAreasWithoutTickets = false;
        ticketRequest.IncludeAllSeatPriorities = true;
        ticketRequest.IncludeSeatNumbers = true;
        ticketRequest.ProcessOrderValue = true;
        ticketRequest.ReturnOrder = true;
        ticketRequest.SessionId = orderState.getTicketingSessionId();
        ticketRequest.SkipAutoAllocation = false;
        ticketRequest.TicketTypes = getTicketsForValidation(barcode, pin, availableTicketNo2);
        ticketRequest.UserSessionId = orderState.getUserSessionId();
        ticketRequest.UserSelectedSeatingSupported = true;
        ticketRequest.ReturnSeatData = false;

        return ticketRequest;
    }

    /**
     * Holds the voucher together with the ticketing and user session ids current at removal time,
     * and is passed to removeTicket alongside the request.
     */
    private IRestTicketingApi.RemoveTicketData getRemoveTicketData(Voucher ticket) {
        IRestTicketingApi.RemoveTicketData data = new IRestTicketingApi.RemoveTicketData();

        data.ticket = ticket;

        data.sessionId = orderState.getTicketingSessionId();
        data.userSessionId = orderState.getUserSessionId();

        return data;
    }

    private RemoveTicketsRequest getRemoveTicketsRequest(Voucher ticket) {
        RemoveTicketsRequest removeTicketsRequest = RequestFactory.create(RemoveTicketsRequest.class, connectivitySettings);
        removeTicketsRequest.ReturnOrder = true;
        // The removal's session number comes from the indexing session id, not from the ticketing
        // session id used elsewhere.
        removeTicketsRequest.TicketRemovals = buildVoucherTicketRemovalArray(ticket.Id, orderState.getIndexingSessionId());
        removeTicketsRequest.UserSessionId = orderState.getUserSessionId();
        return removeTicketsRequest;
    }

    /**
     * Builds one removal entry for a single voucher ticket with no package tickets. The voucher id
     * must be a decimal number that fits in a long, or Long.parseLong throws
     * NumberFormatException. The session number is the digit run after the last hyphen that is
     * followed by digits: for "abc-12-345" the greedy .+ backtracks to that hyphen and SessionId
     * becomes 345. An id with no such hyphen leaves SessionId unset.
     */
    public static TicketRemovalData[] buildVoucherTicketRemovalArray(String voucherId, String sessionId) {
        TicketRemovalData dt = new TicketRemovalData();
        dt.Tickets = new long[]{ Long.parseLong(voucherId) };
        dt.PackageTicketIds = new int[]{};

        Matcher m = Pattern.compile(".+\\-(\\d+)", Pattern.CASE_INSENSITIVE).matcher(sessionId);
        if (m.find()) {
            dt.SessionId = Long.parseLong(m.group(1));
        }

        return new TicketRemovalData[]{ dt };
    }

    private VoucherTicketType[] getTicketsForValidation(String barcode,
                                                        String pin, String areaId) {

        // Validation asks for exactly one ticket, identified by barcode, PIN and area category
        // code, so each call redeems a single voucher.
        VoucherTicketType t = new VoucherTicketType();
        t.Qty = 1;
        t.OptionalBarcode = barcode;
        t.OptionalBarcodePin = pin;
        t.OptionalAreaCategoryCode = areaId;
        return new VoucherTicketType[]{t};
    }


    /**
     * Both failure paths of validateVoucher use this to turn a VolleyError into a TaskSuccessState
     * before looking up the message.
     */
    private TaskSuccessState getSuccessState(VolleyError s) {
        return TaskSuccessState.Companion.from(s);
    }

    @Override
    public String getErrorMessage(TaskSuccessState state) {

        int errorStringId = 2131689980;

        // every failure state shows the same message
        switch (state) {
            case FailedNetworkError:
            case FailedBadData:
            case FailedServerError:
                break;
        }

        return stringResources.getString(errorStringId);
    }


    @Override
    public String getErrorMessage(ExtendedResultCode extendedResultCode) {

        int errorStringId;

        switch (extendedResultCode) {
            case VoucherNotValid:
                errorStringId = 2131690769;
                break;
            case VoucherPinIncorrect:
                errorStringId = 2131690770;
                break;
            case VoucherPinRequired:
                errorStringId = 2131690772;
                break;
            case VouchersDisallowed:
                errorStringId = 2131690766;
                break;
            case DuplicateVoucher:
                errorStringId = 2131690767;
                break;
            case NumberOfVoucherRedemptionsExceeded:
                errorStringId = 2131690764;
                break;
            default:
                errorStringId = 2131690774;
        }

        return stringResources.getString(errorStringId);
    }

    /**
     * Every field is assigned once in the constructor. Order state is queried through its getters
     * each time a request is built, not copied here.
     */
    private final PromiseManager promiseManager;
    private final ConnectivitySettings connectivitySettings;
    private final IOrderStateReader orderState;
    private final IRestTicketingApi restTicketingApi;
    private final IRestDataApi restDataApi;
    private final StringResources stringResources;
}
