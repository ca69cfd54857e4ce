/*
 * A name and a bitmap, both kept as Strings.
 */
package com.personal.baseutils.model;

public class EmjoInfo {
    public String bitmap;
    public String name;
}
