package com.cyviro.carwash.view

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RidePath

/**
 * A ride route on the map: one line from the start through every step's points to the end, and a
 * marker at the end. removeFromMap takes away only what this overlay's own addToMap put there.
 */
class RideRouteOverlay(private val context: Context, private val aMap: AMap, private val ridePath: RidePath?,
                       private val startPoint: LatLonPoint?, private val endPoint: LatLonPoint?) {

    private var polyline: Polyline? = null
    private var endMarker: Marker? = null

    /**
     * The route's points in order; start and end are left out when null.
     */
    private fun points(): List<LatLng> {
        val points = mutableListOf<LatLng>()
        startPoint?.let { points.add(toLatLng(it)) }
        ridePath?.steps?.forEach { step ->
            step.polyline?.forEach { points.add(toLatLng(it)) }
        }
        endPoint?.let { points.add(toLatLng(it)) }
        return points
    }

    /**
     * title is shown on the end marker.
     */
    fun addToMap(title: String) {
        polyline = aMap.addPolyline(PolylineOptions().addAll(points()))
        endPoint?.let {
            endMarker = aMap.addMarker(MarkerOptions().position(toLatLng(it)).title(title))
        }
    }

    fun removeFromMap() {
        polyline?.remove()
        endMarker?.remove()
        polyline = null
        endMarker = null
    }

    /**
     * self true keeps the camera on the start (the own position) at zoomLevel; otherwise the camera
     * frames the whole route with a 50dp border.
     */
    fun zoomToSpan(self: Boolean, zoomLevel: Float) {
        if (self) {
            startPoint?.let { aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(it), zoomLevel)) }
            return
        }
        val points = points()
        if (points.isEmpty()) {
            return
        }
        val builder = LatLngBounds.Builder()
        points.forEach { builder.include(it) }
        val padding = (50 * context.resources.displayMetrics.density).toInt()
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
    }

    private fun toLatLng(point: LatLonPoint): LatLng {
        return LatLng(point.latitude, point.longitude)
    }
}
