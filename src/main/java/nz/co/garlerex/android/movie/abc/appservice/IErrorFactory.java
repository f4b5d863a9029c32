/*
 * Declares how a ServiceError type becomes an error object or its message text.
 */
package nz.co.garlerex.android.movie.abc.appservice;

public interface IErrorFactory {
    ServiceError create(ServiceError.Type type);

    String createMessage(ServiceError.Type type);
}
