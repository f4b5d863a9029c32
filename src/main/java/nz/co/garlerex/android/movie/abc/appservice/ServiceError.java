package nz.co.garlerex.android.movie.abc.appservice;

import java.util.Map;

/**
 * Why a call to the cinema's services failed: the kind of failure, a message to show, and what
 * the server added (its own description and transient data).
 */
public class ServiceError {

    public enum Type {
        NetworkError,
        Unauthorised,
        BusinessError
    }

    public final Type type;

    public final String message;

    private final String extendedMessage;

    private final Map<String, String> extraData;

    public ServiceError(final Type type, final String message) {
        this(type, message, null, null);
    }

    public ServiceError(final Type type, final String message, final String extendedMessage, final Map<String, String> extraData) {
        this.type = type;
        this.message = message;
        this.extendedMessage = extendedMessage;
        this.extraData = extraData;
    }

    public Type getType() {
        return type;
    }

    /**
     * The server's description when it gave one, otherwise the message.
     */
    public String getExtendedMessage() {
        return extendedMessage != null ? extendedMessage : message;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }
}
