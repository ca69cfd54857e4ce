package com.jalverio.patient.model;

/**
 * EventBus event posted by a list row's delete button. status tags the list it comes from (e.g.
 * "delete" for favourites, "deleteRecords" for browsing history); position is the group's index
 * and choose the entry's index inside that group.
 */
public class StatusEvent {

    private String status;
    private int position;
    private int choose;

    public StatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}
