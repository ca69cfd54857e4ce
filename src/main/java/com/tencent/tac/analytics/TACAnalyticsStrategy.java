package com.tencent.tac.analytics;

/**
 * When analytics events are sent: in batches (the default) or every send period. The names match
 * com.tencent.stat.StatReportStrategy, which TACAnalyticsService looks them up in.
 */
public enum TACAnalyticsStrategy {
    BATCH,
    PERIOD
}
