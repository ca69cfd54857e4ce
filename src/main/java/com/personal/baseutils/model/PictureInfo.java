/*
 * Serializable pair of a picture URL and its type, both Strings.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class PictureInfo implements Serializable
{
	public String pictureUrl;
	public String pictureType;
}
