/*
 * Envelope with result and message strings around a Data payload.
 */
package com.personal.baseutils.model;

public class RZResponse {

    public String result;
    public String message;
    public Data data;

}
