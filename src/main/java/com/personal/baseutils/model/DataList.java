/*
 * One row of String fields, the element type of ListResponse.data.
 */
package com.personal.baseutils.model;

public class DataList {
    public String date;
    public String weight;
    public String week;
    public String days;
    public String advise_min;
    public String advise_max;
}
