/*
 * Stand-in for the MTA analytics SDK's com.tencent.stat.StatReportStrategy: when events are sent,
 * in batches or every send period.
 */
package com.tencent.stat;

public enum StatReportStrategy {
    BATCH,
    PERIOD
}
