/*
 * Pairs a label id with the name shown for it; both are fixed at construction, since the class
 * offers only getters.
 */
package com.personal.baseutils.model;

/**
 * A course label shown as a filter choice.
 */
public class CourseLabeInfo {
    private String labelId;
    private String labelName;

    public CourseLabeInfo(String labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }
}
