package com.personal.baseutils.model;

/**
 * An entry of the menu banner in the pregnancy data; the app reads none of its values.
 */
public class BannerInfo {
}
