/*
 * Stand-in for the MTA analytics SDK's com.tencent.stat.MtaSDkException: the analytics service
 * could not start.
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
