/*
 * Extends TaskNotification with a list of member items that is kept by reference through a plain
 * getter and setter; the list stays null until setItems is called.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

import unnamed.AddMemberItem;

/**
 * State of sending member activity, with the items sent.
 */
public class AddMemberActivityNotification extends TaskNotification {

    private List<AddMemberItem> items;

    public AddMemberActivityNotification(TaskState state) {
        super(state);
    }

    public List<AddMemberItem> getItems() {
        return items;
    }

    public void setItems(List<AddMemberItem> items) {
        this.items = items;
    }
}
