/*
 * Bridges Mapbox map events to the library's own callback interfaces, turning native Marker,
 * Polygon and Polyline objects into ZMarker and ZMapsShape through lookup maps held by ZMap. Each
 * constructor takes a ZMap and one kind of callback, stores it, and either registers this object
 * with the MapboxMap or hands the callback to ZMap, so an instance normally has one callback field
 * set and the rest null. Camera events are added alongside other listeners, while info window,
 * marker, polygon and polyline events use set-style registration, so a newer listener of those
 * kinds replaces the older one on the map.
 */
package com.zoho.maps.zmaps_sdk;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;
import com.zoho.maps.zmaps_bean.model.ZMapsShape;
import com.zoho.maps.zmaps_bean.model.ZMarker;
import com.zoho.maps.zmaps_bean.routing.Route;
import com.zoho.maps.zmaps_bean.routing.RouteOptions;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Internal listener used by this library to listen for Mapbox map events.
 */
public class ZMapsListener implements MapboxMap.OnMarkerClickListener, MapboxMap.OnMapClickListener, MapboxMap.OnMapLongClickListener,
        MapboxMap.SnapshotReadyCallback, MapboxMap.OnInfoWindowClickListener, MapboxMap.OnInfoWindowLongClickListener,
        MapboxMap.OnInfoWindowCloseListener,
        MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraMoveCanceledListener, MapboxMap.OnCameraIdleListener, MapboxMap.OnFlingListener,MapboxMap.OnPolygonClickListener, MapboxMap.OnPolylineClickListener {

    private final static String TAG = "TAG-ZMapListener";
    /**
     * Mapbox map taken from ZMap in every constructor, used to register this object or, for
     * snapshots, to request the image.
     */
    private MapboxMap mMap;
    /**
     * Source of the marker, polygon, polyline and route lookup maps read in the callbacks; the
     * camera, map click, long press and snapshot constructors leave it null.
     */
    private ZMap zMaps;
    private OnCameraTouch onCameraTouchListener;
    private OnInfoWindowListener infoWindowListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolygonClickListener onPolygonClickListener;
    private OnRouteClickListener routeClickListener;
    private OnPolylineClickListener onPolylineClick;
    private OnMapClick mapClickListener;
    private OnMapLongPress mapLongClickListener;
    private OnSnapShotCall snapShotListener;

    /**
     * Camera callbacks forwarded one to one from Mapbox; the start reason is the Mapbox reason
     * code passed through unchanged.
     */
    public interface OnCameraTouch {
        void onCameraIdle();
        void onCameraMoveCanceled();
        void onCameraMove();
        void onCameraMoveStarted(int reason);
        void onScroll();
        void onFling();
    }

    public interface OnInfoWindowListener {
        void onInfoWindowClick(ZMap zMap, ZMarker marker);
        void onInfoWindowLongClick(ZMap zMap, ZMarker marker);
        void onInfoWindowClose(ZMap zMap, ZMarker marker);
    }

    public interface OnMarkerClickListener {
        void onMarkerClick(ZMap zMap, ZMarker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClickListener(ZMapsShape zMapsShape);
    }

    public interface OnPolylineClickListener {
        void onPolylineClickListener(ZMapsShape zMapsShape);
    }

    public interface OnRouteClickListener {
        void onRouteClickListener(ArrayList<Route> routeData, RouteOptions routeOptions);
    }

    public interface OnMapClick{
        void onMapClick(ZMap zMap, double lat, double lon);
    }

    public interface OnMapLongPress{
        void onMapLongPress(ZMap zMap, double lat, double lon);
    }

    public interface OnSnapShotCall{
        void onSnapShotCallback(Bitmap snapshot);
    }

    /**
     * These shape callbacks are not dispatched by this class; the shape constructor passes them to
     * ZMap.
     */
    public interface OnShapeClickListener{
         void onShapeClick(ZMap zMap, ZMapsShape zCircle, JSONObject properties);
         void onShapeLongClick(ZMap zMap, ZMapsShape zCircle, JSONObject properties);
    }

    /**
     * Uses add-style registration, so this instance joins other camera listeners instead of
     * replacing them; zMaps stays null, so it serves camera events only.
     */
    public ZMapsListener(ZMap zMaps, OnCameraTouch onCameraTouchListener) {
        this.mMap = zMaps.getMapObject();
        this.onCameraTouchListener = onCameraTouchListener;
        mMap.addOnCameraIdleListener(ZMapsListener.this);
        mMap.addOnCameraMoveCancelListener(ZMapsListener.this);
        mMap.addOnCameraMoveListener(ZMapsListener.this);
        mMap.addOnCameraMoveStartedListener(ZMapsListener.this);
        mMap.addOnFlingListener(ZMapsListener.this);
    }

    /**
     * Listener for the info window.
     */


    public ZMapsListener(ZMap zMaps, OnInfoWindowListener listener) {
        // Info window clicks, long clicks and closes are all routed to this object and resolved to
        // a ZMarker in the callbacks below.
        this.mMap = zMaps.getMapObject();
        this.zMaps = zMaps;
        this.infoWindowListener = listener;
        mMap.setOnInfoWindowClickListener(this);
        mMap.setOnInfoWindowLongClickListener(this);
        mMap.setOnInfoWindowCloseListener(this);
    }


    public ZMapsListener(ZMap zMaps, OnPolygonClickListener onPolygonClickListener) {
        this.mMap = zMaps.getMapObject();
        this.zMaps = zMaps;
        this.onPolygonClickListener = onPolygonClickListener;
        mMap.setOnPolygonClickListener(ZMapsListener.this);
    }

    public ZMapsListener(ZMap zMaps, OnPolylineClickListener onPolylineClickListener) {
        this.mMap = zMaps.getMapObject();
        this.zMaps = zMaps;
        this.onPolylineClick = onPolylineClickListener;
        // Shares the single polyline click slot with the route constructor: whichever instance is
        // built last receives polyline clicks, and onPolylineClick handles both cases.
        mMap.setOnPolylineClickListener(ZMapsListener.this);
        ZMapsLogger.d(TAG, "---> ZMapsListener onPolylineClick--> " + onPolylineClick);
    }

    public ZMapsListener(ZMap zMaps, OnShapeClickListener onShapeClickListener) {
        this.mMap = zMaps.getMapObject();
        this.zMaps = zMaps;
        // Only hands the callback to ZMap; no Mapbox listener is registered here.
        zMaps.setOnShapeClickListener(onShapeClickListener);
    }

    public ZMapsListener(ZMap zMaps, OnRouteClickListener onRouteClickListener) {
        this.mMap = zMaps.getMapObject();
        this.zMaps = zMaps;
        this.routeClickListener = onRouteClickListener;
        // Here the onPolylineClick field stays null, so clicks on plain polylines produce no
        // callback and only the route branch of onPolylineClick reaches a callback.
        mMap.setOnPolylineClickListener(ZMapsListener.this);
    }

    /**
     * Simple Listener for Mapclick
     */

    public ZMapsListener(ZMap zMaps, OnMapClick mapClickListener) {
        this.mMap = zMaps.getMapObject();
        this.mapClickListener = mapClickListener;
        // Registers the caller's callback with ZMap rather than registering this object with the
        // map.
        zMaps.setOnMapClickListener(mapClickListener);
    }

    public ZMapsListener(ZMap zMaps, OnMapLongPress mapLongClickListener) {
        this.mMap = zMaps.getMapObject();
        this.mapLongClickListener = mapLongClickListener;
        zMaps.setOnMapLongPressListener(mapLongClickListener);
    }

    public ZMapsListener(ZMap zMaps, OnSnapShotCall snapShotListener) {
        this.mMap = zMaps.getMapObject();
        this.snapShotListener = snapShotListener;
        // Requests the snapshot as soon as the object is built; the bitmap arrives later through
        // onSnapshotReady.
        mMap.snapshot(ZMapsListener.this);
    }

    public ZMapsListener(ZMap zMaps, OnMarkerClickListener markerClickListener, boolean isToRemoveAdditionalRoutingMarker) {
        this.mMap = zMaps.getMapObject();
        this.zMaps = zMaps;
        this.markerClickListener = markerClickListener;
        // The map reports marker clicks to this object, while ZMap also receives the caller's
        // callback together with the routing marker flag.
        mMap.setOnMarkerClickListener(ZMapsListener.this);
        ZMapsLogger.d(TAG, "-----ZMapsListener onMarkerClick Mapbox map object---"+mMap);
        zMaps.setOnMarkerClickListener(markerClickListener, isToRemoveAdditionalRoutingMarker);
    }

    public ZMapsListener(ZMap zMaps, OnMarkerClickListener markerClickListener) {
        // Delegates with the flag false by building a second instance, which registers itself with
        // the map; the object this constructor returns is not the one the map calls.
        new ZMapsListener(zMaps, markerClickListener,
                false);
    }

    @Override
    public boolean onInfoWindowClick(Marker marker) {
        // Clicks on markers with no ZMarker entry in the lookup map are dropped without a
        // callback.
        if (zMaps.nativeMarkerVsZMarker.containsKey(marker))
            infoWindowListener.onInfoWindowClick(zMaps,
                    zMaps.nativeMarkerVsZMarker.get(marker));
        return false;
    }

    @Override
    public void onInfoWindowClose(Marker marker) {
        if (zMaps.nativeMarkerVsZMarker.containsKey(marker))
            infoWindowListener.onInfoWindowClose(zMaps,
                    zMaps.nativeMarkerVsZMarker.get(marker));
    }

    @Override
    public void onInfoWindowLongClick(Marker marker) {
        if (zMaps.nativeMarkerVsZMarker.containsKey(marker))
            infoWindowListener.onInfoWindowLongClick(zMaps,
                    zMaps.nativeMarkerVsZMarker.get(marker));
    }

    @Override
    public void onCameraIdle() {
        // Camera callbacks rely on a camera listener having been given; only the camera
        // constructor sets it.
        onCameraTouchListener.onCameraIdle();
    }

    @Override
    public void onCameraMoveCanceled() {
        onCameraTouchListener.onCameraMoveCanceled();
    }

    @Override
    public void onCameraMove() {
        onCameraTouchListener.onCameraMove();
    }

    @Override
    public void onCameraMoveStarted(int i) {
        onCameraTouchListener.onCameraMoveStarted(i);
    }

    @Override
    public void onFling() {
        onCameraTouchListener.onFling();
    }

    @Override
    public boolean onMapClick(LatLng point) {
        mapClickListener.onMapClick(zMaps, point.getLatitude(), point.getLongitude());
        // Returning true consumes the click, so later Mapbox map click listeners are not called.
        return true;
    }

    @Override
    public boolean onMapLongClick(LatLng point) {
        // As with clicks, true marks the long press as consumed.
        mapLongClickListener.onMapLongPress(zMaps, point.getLatitude(), point.getLongitude());
        return true;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        snapShotListener.onSnapShotCallback(bitmap);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (zMaps.nativeMarkerVsZMarker.containsKey(marker)) {
            markerClickListener.onMarkerClick(zMaps,
                    zMaps.nativeMarkerVsZMarker.get(marker));
            ZMapsLogger.d(TAG, "-----onMarkerClick in zmapsAndroid called ZMarker ---" + zMaps.nativeMarkerVsZMarker.get(marker));
        }

        // Returning false leaves Mapbox's default marker handling, such as showing the info
        // window, in place after the callback has run.
        return false;
    }

    @Override
    public void onPolygonClick(Polygon polygon) {

        // Forwards only polygons that are in the lookup map and whose shape type is POLYGON; any
        // other polygon produces no callback.
        if (zMaps.nativePolygonHashMap.containsKey(polygon) && (zMaps.nativePolygonHashMap.get(polygon).getzMapsShapeType() == ZMapsShape.ZMapsShapeType.POLYGON)) {
            onPolygonClickListener.onPolygonClickListener(zMaps.nativePolygonHashMap.get(polygon));
            ZMapsLogger.d(TAG, "-----onPolygonClick in zmapsAndroid called polygon ---" + polygon);

        }
    }

    @Override
    public void onPolylineClick(Polyline polyline) {

        // A polyline mapped to a shape of type POLYLINE goes to the plain polyline callback; any
        // other polyline, such as one whose mapped shape has another type, falls through to the
        // route branch.
        if (zMaps.nativePolylineHashMap.containsKey(polyline) && (zMaps.nativePolylineHashMap.get(polyline).getzMapsShapeType() == ZMapsShape.ZMapsShapeType.POLYLINE)) {
            // The null check lets an instance made by the route constructor ignore plain
            // polylines.
            if (onPolylineClick != null)
                onPolylineClick.onPolylineClickListener(zMaps.nativePolylineHashMap.get(polyline));
            ZMapsLogger.d(TAG, "-----onPolylineClick  in polyline listener in zmapsAndroid called polyline ---" + polyline);
        } else {
            // The route branch takes the shape id of the polyline's mapped entry, so that polyline
            // must have an entry in nativePolylineHashMap.
            ArrayList<Route> routeArrayList = (ArrayList<Route>) zMaps.routeObjectHashMapOld.get(zMaps.nativePolylineHashMap.get(polyline).getZMapsShapeId());
            // Route list and options are looked up by the same shape id; either can be null when
            // that id has no entry, and the callback then receives the null.
            RouteOptions routeOption = zMaps.routeOptionsObjectHashMap.get(zMaps.nativePolylineHashMap.get(polyline).getZMapsShapeId());
            // Null when this instance came from the polyline constructor, so route clicks are then
            // only logged.
            if (routeClickListener != null)
                routeClickListener.onRouteClickListener(routeArrayList, routeOption);
            ZMapsLogger.d(TAG, "-----onPolylineClick in route listener zmapsAndroid called routeArrayList ---" + routeArrayList);
        }

    }
}
