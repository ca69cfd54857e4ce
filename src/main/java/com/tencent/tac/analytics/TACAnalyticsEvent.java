/*
 * Holds one custom analytics event: an id plus optional key-value properties. TACAnalyticsService
 * reads it through the package-private getters and picks the keyed or plain tracking call from
 * whether properties are present.
 */
package com.tencent.tac.analytics;

import java.util.Properties;

/**
 * 腾讯分析一般事件，专门用来存储自定义事件数据。
 */
public class TACAnalyticsEvent {

    private final String eventId;

    private final String[] params;

    /**
     * A non-null value sends the event to the keyed-property variants of the track calls; null
     * sends it to the plain variants with the params array.
     */
    private final Properties properties;

    /**
     * 创建不带属性的事件
     *
     * @param eventId 事件id
     */
    public TACAnalyticsEvent(String eventId) {
        this.eventId = eventId;
        this.params = null;
        this.properties = null;
    }

    /**
     * 可以统计事件发生次数、时长以及事件发生的用户数、用户占比等。
     *
     * @param eventId      事件id
     * @param properties   键值对属性
     */
    public TACAnalyticsEvent(String eventId, Properties properties) {
        this.eventId = eventId;
        this.properties = properties;
        this.params = null;
    }

    String getEventId() {
        return eventId;
    }

    Properties getProperties() {
        return properties;
    }

    String[] getParams() {
        return params;
    }
}
