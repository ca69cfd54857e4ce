/*
 * Message carrying one public boolean result, set by its constructor.
 */
package com.jalverio.patient.activity.message;

public class ResponseInstallMsg {
    public boolean result;

    public ResponseInstallMsg(boolean result) {
        this.result = result;
    }
}
