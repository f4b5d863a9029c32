package nz.co.garlerex.android.movie.abc.feature.payments;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import unnamed.ResultCode;

/**
 * Why a payment failed: a transport error, the server's result code for the order, or one of the
 * payment outcomes of Type (kept in extendedType).
 */
public class PaymentError extends ServiceError {

    public enum Type {
        PaymentDeclined,
        OrderNotCompleted,
        BookingNotCreated
    }

    public final Type extendedType;

    public final ResultCode resultCode;

    public PaymentError(ServiceError.Type type, String message, Map<String, String> extraData) {
        super(type, message, null, extraData);
        this.extendedType = null;
        this.resultCode = null;
    }

    public PaymentError(ResultCode resultCode, String message, Map<String, String> extraData) {
        super(ServiceError.Type.BusinessError, message, null, extraData);
        this.extendedType = null;
        this.resultCode = resultCode;
    }

    public PaymentError(Type extendedType, String message, Map<String, String> extraData) {
        super(ServiceError.Type.BusinessError, message, null, extraData);
        this.extendedType = extendedType;
        this.resultCode = null;
    }
}
