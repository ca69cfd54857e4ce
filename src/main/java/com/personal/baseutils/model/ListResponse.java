/*
 * Wrapper with message and result Strings and a list of DataList rows.
 */
package com.personal.baseutils.model;

import java.util.List;

public class ListResponse {

	public String message;
	public String result;
	public List<DataList> data;
}
