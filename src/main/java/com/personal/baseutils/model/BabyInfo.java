package com.personal.baseutils.model;

/**
 * The baby part of the pregnancy data; the app keeps it but reads none of its values.
 */
public class BabyInfo {
}
