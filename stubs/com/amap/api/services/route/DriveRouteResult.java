package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK, which no registry here serves: the type of the result that
 * {@link RouteSearch.OnRouteSearchListener} names for this kind of route. The app searches riding
 * routes only, so no search makes one.
 */
public class DriveRouteResult {
}
