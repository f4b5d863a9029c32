package nz.co.garlerex.android.movie.abc.service.tasks;

/**
 * A task's state at one moment: its name, how far it got, when, and why it failed if it did.
 */
public class TaskState {

    public final String name;
    public final TaskSuccessState state;
    public final long time;
    public final String errorMessage;

    public TaskState(String name, TaskSuccessState state, long time) {
        this(name, state, time, null);
    }

    public TaskState(String name, TaskSuccessState state, long time, String errorMessage) {
        this.name = name;
        this.state = state;
        this.time = time;
        this.errorMessage = errorMessage;
    }
}
