/*
 * Holds a person's id, name, photo address, hospital and provider name, read through getters only;
 * it is Serializable because Serializable models such as askTopicReplyInfo carry it as a field.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * The speaker of a course, or the expert of an answer.
 */
public class CourseUserInfo implements Serializable {
    /**
     * A fixed id keeps serialized copies readable.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String name;
    private String photoUrl;
    private String hospitalName;
    private String providerName;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getProviderName() {
        return providerName;
    }
}
