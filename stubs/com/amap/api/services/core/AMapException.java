package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK, which no registry here serves: the result code a search
 * answers with.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
