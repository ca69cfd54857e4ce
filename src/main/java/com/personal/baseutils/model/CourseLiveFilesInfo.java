package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * A recorded video of a live course (address without its scheme).
 */
public class CourseLiveFilesInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String filePath;
}
