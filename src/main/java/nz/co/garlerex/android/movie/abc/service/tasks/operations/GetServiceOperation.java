/*
 * Base for operations that GET a URL and read the reply as the subclass's TResponse, whose class
 * is found by reflection, so subclasses must give a concrete type argument. Subclasses supply the
 * URL and a bad-data check; onComplete runs before the listener hears of success, onFailure before
 * it hears of bad data or a network error.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

/**
 * An operation that GETs getUrl() and reads the reply as TResponse. A reply that isBadData is a
 * FailedBadData failure.
 */
public abstract class GetServiceOperation<TResponse> extends ServiceOperation {

    private final RequestQueue requestQueue;

    public GetServiceOperation(VistaApplication vistaApplication, RequestQueue requestQueue) {
        super(vistaApplication);
        this.requestQueue = requestQueue;
    }

    protected abstract String getUrl();

    protected abstract void onComplete(TResponse response);

    protected abstract void onFailure();

    protected abstract boolean isBadData(TResponse response);

    @Override
    public void executeAsync(final OperationCompletionListener listener, List<OperationResult> priorResults) {
        // Resolved on every call from the runtime class; for GetTicketPricesOperation it gives
        // TicketsResponse.class.
        Class<TResponse> clazz = responseClass(getClass(), GetServiceOperation.class, 0);
        requestQueue.add(new VistaVolleyGetRequest<TResponse>(getUrl(), clazz,
                response -> {
                    // A null reply counts as bad data, so isBadData is only called with a non-null
                    // reply. The failure result still carries the reply, which may be null.
                    if (response == null || isBadData(response)) {
                        onFailure();
                        listener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(this, response));
                    } else {
                        onComplete(response);
                        listener.onOperationComplete(new OperationResult(this, response));
                    }
                },
                error -> {
                    // The hook runs first, then the shared error listener decides how the error is
                    // reported.
                    onFailure();
                    getErrorListener(listener).onErrorResponse(error);
                }));
    }

    /**
     * The class given as type argument number index of base, where type extends base (through
     * generic classes in between too).
     */
    @SuppressWarnings("unchecked")
    static <T> Class<T> responseClass(Class<?> type, Class<?> base, int index) {
        Map<TypeVariable<?>, Type> arguments = new HashMap<>();
        // Walks up from type; each parameterized superclass maps its type variables to the given
        // arguments, and an argument that is itself a variable is looked up among those mapped one
        // level below. E.g. A extends B<String> and B<T> extends base<T>: B's T maps to String,
        // then base's variable to String.
        for (Class<?> current = type; ; current = current.getSuperclass()) {
            Class<?> superclass = current.getSuperclass();
            Type generic = current.getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                Type[] actual = ((ParameterizedType) generic).getActualTypeArguments();
                TypeVariable<?>[] variables = superclass.getTypeParameters();
                for (int i = 0; i < actual.length; i++) {
                    arguments.put(variables[i], actual[i] instanceof TypeVariable ? arguments.get(actual[i]) : actual[i]);
                }
            }
            if (superclass == base) {
                Type argument = arguments.get(base.getTypeParameters()[index]);
                // A parameterized argument such as List<X> gives its raw class, List.
                return (Class<T>) (argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument);
            }
        }
    }
}
