/*
 * Lets a subclass give its operations as an array, takes the task name from the runtime class's
 * simple name, and reads the notification class back from the type argument N.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

/**
 * A task named after its class, whose notification class is its type argument N.
 */
public abstract class GenericServiceTask<N extends TaskNotification> extends ServiceTask {

    public GenericServiceTask(VistaApplication vistaApplication, TaskCompletionListener completionListener) {
        super(vistaApplication, completionListener);
    }

    public abstract ServiceOperation[] provideOperations();

    @Override
    public String name() {
        return getClass().getSimpleName();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<N> getNotificationClass() {
        Class<?> type = getClass();
        // Climbs from the runtime class to the class whose direct superclass is
        // GenericServiceTask, so deeper subclasses still find N; for FooTask extends
        // GenericServiceTask<FooNotification>, the next step yields FooNotification.
        while (type.getSuperclass() != GenericServiceTask.class) {
            type = type.getSuperclass();
        }
        Type argument = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<N>) argument;
    }

    @Override
    protected List<ServiceOperation> getOperations() {
        return Arrays.asList(provideOperations());
    }
}
