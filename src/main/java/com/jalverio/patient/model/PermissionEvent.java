package com.jalverio.patient.model;

/**
 * EventBus event by which a fragment asks MainActivity to get a permission and then act: type 1
 * checks for an update, 2 calls the phone number in value, 3 shares the article in value, 4 starts
 * locating. permission names the runtime permission the action needs.
 */
public class PermissionEvent {

    private int type;
    private String permission;
    private Object value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
