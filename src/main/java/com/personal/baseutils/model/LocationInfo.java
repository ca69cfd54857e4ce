/*
 * Place node with an id, a name and a parent id; its three LocationInfo lists let entries nest.
 */
package com.personal.baseutils.model;

import java.util.List;

public class LocationInfo {
	public String id;
	public String name;
	public String pid;
	public List<LocationInfo> locationList;
	public List<LocationInfo> cityList;
	public List<LocationInfo> areaList;
}
