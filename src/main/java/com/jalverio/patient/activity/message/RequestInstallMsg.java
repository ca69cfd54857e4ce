/*
 * Empty message type holding no fields, only a no-argument constructor.
 */
package com.jalverio.patient.activity.message;

public class RequestInstallMsg {
    public RequestInstallMsg() {
    }
}
