package com.personal.baseutils.service;

/**
 * Location service handle. MainActivity keeps a field of this type but locates through the
 * location client itself, so the class has no members.
 */
public class LocationService {
}
