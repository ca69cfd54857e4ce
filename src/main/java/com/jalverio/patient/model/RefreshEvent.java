/*
 * Event carrying a type string that is fixed at construction and has no setter.
 */
package com.jalverio.patient.model;

public class RefreshEvent {

    private String type;

    public RefreshEvent(String type) {
        this.type = type;
    }

    public String getType(){
        return type;
    }
}
