/*
 * Puts a Mapbox MapboxMap behind the SDK's ZMapsBean API. It loads the map and its style
 * asynchronously, then draws markers, marker collections, shapes, GeoJSON and routes as native
 * annotations, annotation-manager lines and fills, or style sources and layers. Each drawn object
 * is recorded in id-keyed hash maps, so a later update, removal, click or camera fit can find its
 * native object or layer again. Taps become a screen-pixel query over rendered features, which is
 * then routed to marker, shape or map listeners. The expected order of calls is: construct, call
 * loadMap, wait for onMapLoaded, and only then draw. Many methods dereference vMap, lineManager or
 * fillManager, which are set only during loading.
 */
package com.zoho.maps.zmaps_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Fill;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;
import com.zoho.maps.zmaps_bean.ZMapsBean;
import com.zoho.maps.zmaps_bean.ZMapsBeanConstants;
import com.zoho.maps.zmaps_bean.api.ZMapsApi;
import com.zoho.maps.zmaps_bean.model.BoundingBox;
import com.zoho.maps.zmaps_bean.model.BoundingBoxPadding;
import com.zoho.maps.zmaps_bean.model.CustomAnimation;
import com.zoho.maps.zmaps_bean.model.LabelOptions;
import com.zoho.maps.zmaps_bean.model.ZMapsShape;
import com.zoho.maps.zmaps_bean.model.ZMarker;
import com.zoho.maps.zmaps_bean.model.ZMarker.ZMarkerIconType;
import com.zoho.maps.zmaps_bean.model.ZMarkerCollection;
import com.zoho.maps.zmaps_bean.model.ZMarkersOption;
import com.zoho.maps.zmaps_bean.routing.RouteObject;
import com.zoho.maps.zmaps_bean.routing.RouteOptions;
import com.zoho.maps.zmaps_bean.util.DrawingTool;
import com.zoho.maps.zmaps_bean.util.GeoUtil;
import com.zoho.maps.zmaps_bean.util.LocationPickerOptions;
import com.zoho.maps.zmaps_bean.util.LocationUtil;
import com.zoho.maps.zmaps_sdk.mapsutil.ZMapsInfoWindowAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import static com.mapbox.mapboxsdk.style.expressions.Expression.all;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.gte;
import static com.mapbox.mapboxsdk.style.expressions.Expression.has;
import static com.mapbox.mapboxsdk.style.expressions.Expression.heatmapDensity;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.linear;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.lt;
import static com.mapbox.mapboxsdk.style.expressions.Expression.rgb;
import static com.mapbox.mapboxsdk.style.expressions.Expression.rgba;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapIntensity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapWeight;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;
import static com.zoho.maps.zmaps_bean.model.ZMapsShape.ZMapsShapeType.GEOJSON;
import static com.zoho.maps.zmaps_bean.model.ZMarkersOption.ZMarkerType.CLUSTER;
import static com.zoho.maps.zmaps_bean.model.ZMarkersOption.ZMarkerType.GROUP;
import static com.zoho.maps.zmaps_bean.model.ZMarkersOption.ZMarkerType.HEATMAP;
import static com.zoho.maps.zmaps_bean.model.ZMarkersOption.ZMarkerType.INDIVIDUAL;

/**
 * Turns SDK calls into Mapbox calls and keeps the registries that link SDK ids to native objects.
 * It also acts as its own location listener, which places the current-location marker, and as its
 * own camera-idle listener, which reports the map centre to the location picker in the superclass.
 */
public class ZMap extends ZMapsBean implements MapboxMap.OnMarkerClickListener, LocationUtil.ZLocationListener, MapboxMap.OnCameraIdleListener {

    private static final String TAG = "TAG-ZMap";
    /**
     * Font stack handed to textFont for the cluster count labels; the text is drawn with these
     * glyphs.
     */
    private static final String[] FONTS = {
            "Klokantech Noto Sans Regular",
    };

    /**
     * The application context, not the Activity. It is used for resources, icon factories and
     * inflating marker layouts.
     */
    private  Context mContext;

    //Map
    private boolean zmapsLoadedBoolean = false;
    /**
     * The Activity this instance uses for drawables, info windows and location lookups.
     */
    private Activity mActivity;
    /**
     * Wraps the host view. Its getMapView gives the Mapbox MapView that is loaded, sized and
     * handed to the location and drawing helpers.
     */
    private ZMapView zmapview;
    /**
     * Kept as Object and cast to ZMapsSDK wherever a domain or API object is needed, so the
     * constructors require a ZMapsSDK instance.
     */
    private Object  zMapsSDK;
    /**
     * Starts as the data-center static domain plus the STREET style path. setZMapsStyle replaces
     * it, and it is read when the map first becomes ready.
     */
    private String styleURL;

    /**
     * Null until onMapReady runs. Methods without their own null check need the map to be loaded
     * first.
     */
    public MapboxMap vMap;

    /**
     * Holds the last native marker created by addIndividualMarker. Each new marker overwrites it.
     */
    private Marker vmarker;
    /**
     * Created in each style-loaded callback and lazily in setOnShapeClickListener. Every polyline,
     * polygon, circle and rectangle outline is a Line made by this manager.
     */
    private LineManager lineManager;
    /**
     * Created next to lineManager in each style-loaded callback. Polygon, circle and rectangle
     * interiors are Fill annotations made by this manager.
     */
    private FillManager fillManager;
    /**
     * Set through setOnMapClickListener. It receives short taps that no marker or shape claimed.
     */
    private ZMapsListener.OnMapClick onMapClickListener;
    private ZMapsListener.OnMapLongPress onMapLongPressListener;
    /**
     * While this listener or onShapeClickListener is set, taps go through the rendered-feature hit
     * test in onObjectClicked before falling back to map clicks.
     */
    private ZMapsListener.OnMarkerClickListener onMarkerClickListener;
    private ZMapsListener.OnShapeClickListener onShapeClickListener;
    /**
     * When true, heatmap collection ids are also queried on a tap, so a heatmap point can raise
     * onMarkerClick.
     */
    private boolean includeHeatmapMarkers = false;

    //Marker
    protected HashMap<Marker, ZMarker> nativeMarkerVsZMarker = new HashMap<>(); //keep track which marker delete --> user agnostic
    /**
     * A marker id lives either here or in markerIdVsParentMarkerCollectionId. addMarker and
     * addMarkers first remove the id from whichever map holds it. Route origins and destinations,
     * ETA markers and the current-location marker are stored here.
     */
    private HashMap<String, ZMarker> markerIdVsZMarker = new HashMap<>(); // if user add independent marker (say id-> "manual-marker-id-1234"-> other data)
    /**
     * Maps a collection id to a ZMarkerCollection built in addMarkers from the list and options.
     * Member lookups by id go through its getMarkerIdVsObjectMap.
     */
    private HashMap<String, ZMarkerCollection> collectionIdVsZMarkerCollection = new HashMap<>();

    /**
     * Reverse index from a member marker id to its collection id. getMarker and removeMarker use
     * it to find a member. removeMarkers(String) drops every entry that points to the removed
     * collection.
     */
    private HashMap<String,String> markerIdVsParentMarkerCollectionId = new HashMap<>();

    /**
     * INDIVIDUAL holds single marker ids; GROUP, CLUSTER and HEATMAP hold collection ids. The
     * click hit test and clearMap read the CLUSTER and HEATMAP lists as style layer ids.
     */
    private HashMap<ZMarkersOption.ZMarkerType,ArrayList<String>> markerTypeVsMarkerIds = new HashMap<>();

    /**
     * Last marker built from a location fix, always with the id CurrentLocationMarker.
     * enableCurrentLocationMarker reuses it without asking for a new fix.
     */
    private ZMarker currentLocationMarkerInstance;

    protected HashMap<Polyline, ZMapsShape> nativePolylineHashMap = new HashMap<>();
    protected HashMap<Polygon, ZMapsShape> nativePolygonHashMap = new HashMap<>();

    /**
     * The shape id is also the style id base for GEOJSON shapes: the fill layer is id, the outline
     * is id_line_layer and the source is id_source. Every key is passed as a layer id to the tap
     * query.
     */
    private HashMap<String, ZMapsShape> shapeOptionsObjectHashMap = new HashMap<>(); //keep the reference of user defined ZMapsShape info of requested ZMapsShape
    protected HashMap<String, Object> routeObjectHashMapOld = new HashMap<>();
    protected HashMap<String, RouteOptions> routeOptionsObjectHashMap = new HashMap<>();

    /**
     * Single routes keyed by route id. addRoute stores one after all its pieces are drawn, and
     * removeRoute drops it.
     */
    private HashMap<String, RouteObject> routeObjectHashMap = new HashMap<>(); // Added based on id
    /**
     * Maps a route-group id to its member routes, so that removeRoutes can remove each member by
     * its own id.
     */
    private HashMap<String, ArrayList<RouteObject>> routeObjectArrayHashMap = new HashMap<>(); // Added based on id;

    /**
     * Last zoom given to setZoom. onMapReady animates to it, getZoom returns it and setStaticView
     * reuses it.
     */
    private int mapZoom = 1;
    /**
     * Remembered so that onMapReady can apply it; a value of 0 stays 0.
     */
    private double minZoom = 0f;
    /**
     * Remembered so that onMapReady can apply it. A value of 0 is treated there as 20, so
     * setMaxZoom(0) before loading leaves a maximum of 20.
     */
    private double maxZoom = 20f;

    /**
     * Written by animateToZoom. onMapReady only checks it against 0 and, if it differs, animates
     * to mapZoom rather than to this value.
     */
    private float toZoom=1f;
    private Integer durationinMS = 1;

    /**
     * Points at this instance. onMapReady registers it so that onCameraIdle runs each time the
     * camera stops.
     */
    private MapboxMap.OnCameraIdleListener cameraIdleListener;

    /**
     * Sends feature-usage events. It is built once in each constructor from the application
     * context and the SDK.
     */
    private ZMapsApi zMapsApi;

    /**
     * Callback passed to loadMap. getVectorMap returns early while it is null, and onMapLoaded is
     * called on it once the style has loaded.
     */
    private ZMapsCallback listener;

    /**
     * Registers the context and access token with the Mapbox singleton. It is static, so call it
     * once before any map view is built.
     */
    public static void init(Context mActivity){
        Mapbox.getInstance(mActivity,
                "pk.vmaps");
    }

    // Map view passed as a View
    public ZMap(View layoutid, Activity activity, Object zMapssdk) {
        // Both constructors compute the default STREET style URL from the SDK's data-center domain
        // and keep the application context. They only wrap the view; no map is requested until
        // loadMap runs.
        this.zMapsSDK = zMapssdk;
        styleURL = ((com.zoho.maps.zmaps_bean.ZMapsSDK) zMapssdk).getZDC().getStaticDomain()+ ZMapsStyle.STREET.getURLPath();
        this.mActivity = activity;
        mContext=activity.getApplicationContext();
        cameraIdleListener = this;
        // The view passed in is handed to ZMapView unchanged; its getMapView is later checked for
        // null in getVectorMap.
        zmapview = new ZMapView(mContext,layoutid);
        listener = null;
        zMapsApi=new ZMapsApi(activity.getApplicationContext(), (com.zoho.maps.zmaps_bean.ZMapsSDK) zMapssdk);
    }

    // Map view looked up by its id name
    public ZMap(String stringTag, Activity activity, Object zMapssdk) {
        this.zMapsSDK = zMapssdk;
        styleURL = ((com.zoho.maps.zmaps_bean.ZMapsSDK) zMapssdk).getZDC().getStaticDomain()+ ZMapsStyle.STREET.getURLPath();
        this.mActivity = activity;
        mContext=activity.getApplicationContext();
        cameraIdleListener = this;
        // Resolves the view id from its resource name in the app package. getIdentifier returns 0
        // when no id of that name exists.
        int resId = mContext.getResources().getIdentifier(stringTag, "id", mContext.getPackageName());
        zmapview = new ZMapView(mContext,(View) this.mActivity.findViewById(resId));
        listener = null;
        zMapsApi=new ZMapsApi(activity.getApplicationContext(), (com.zoho.maps.zmaps_bean.ZMapsSDK) zMapssdk);
    }

    public ZMapView getZMapview() {
        return zmapview;
    }

    public MapboxMap getMapObject() {
        return vMap;
    }

    /**
     * onMapReady calls this. Replacing it points every later call, including the null checks, at
     * the given MapboxMap.
     */
    public void setMapObject(MapboxMap mapObject) {
        this.vMap = mapObject;
    }

    @Override
    public void loadMap(Object callback){
        // The callback must be a ZMapsCallback or the cast throws. It is stored before
        // getVectorMap, because getVectorMap does nothing while listener is null.
        listener = (ZMapsCallback) callback;
        getVectorMap();
        // The usage event is sent whether or not the map later loads.
        zMapsApi.sendFeatureUsage("MAP_LOAD");
    }

    /**
     * Requests the MapboxMap asynchronously. In onMapReady it starts the style load and then,
     * without waiting, stores the map, marks it loaded and applies zoom, gesture, zoom-limit and
     * attribution settings, and registers the camera-idle listener. The line and fill managers are
     * built only in the style callback, and onMapLoaded is fired only after them. So isMapLoaded
     * can be true before shapes can be drawn, and callers should wait for onMapLoaded.
     */
    public void getVectorMap() {
        ZMapsLogger.d(TAG,"--->getVectorMap activity zMapView -->" + zmapview);
        try{
            if(listener!=null) {
                // If the wrapped view holds no MapView, nothing is requested and onMapLoaded never
                // fires.
                if (zmapview.getMapView() != null) {

                    zmapview.getMapView().getMapAsync(new OnMapReadyCallback() {

                        @Override
                        public void onMapReady(@NonNull MapboxMap mapboxMap) {
                            // setStyle returns at once; the callback runs after the style JSON and
                            // its resources load, which is after the rest of onMapReady has run.
                            mapboxMap.setStyle(new Style.Builder().fromUri(styleURL),
                                    new Style.OnStyleLoaded() {
                                        @Override
                                        public void onStyleLoaded(@NonNull Style style) {
                                            // map is fully initialized
                                            lineManager = new LineManager(zmapview, mapboxMap, style);
                                            // Both managers are bound to this style. A later
                                            // setZMapsStyle builds new ones in the same way.
                                            fillManager = new FillManager(zmapview,mapboxMap, style);
                                            // Checked again because the callback runs later and
                                            // the listener could have been cleared in between.
                                            if(listener!=null)
                                                listener.onMapLoaded(ZMap.this);
                                        }
                                    });

                            zmapview.getMapView().setVisibility(View.VISIBLE);
                            setMapObject(mapboxMap);
                            // Set before the style finishes loading, so isMapLoaded reports true
                            // while lineManager and fillManager may still be null.
                            zmapsLoadedBoolean = true;


                            // toZoom starts at 1, so this runs unless animateToZoom(0) was called
                            // first. The target is mapZoom, which is 1 unless setZoom set another
                            // value.
                            if (toZoom != 0f) {
                                vMap.animateCamera(CameraUpdateFactory
                                        .zoomTo(mapZoom));
                            }

                            // Each is*() method reads vMap's own UiSettings, which vMap was just
                            // set to. These blocks therefore write back the values the map already
                            // holds; allow*() calls made before loading returned early while vMap
                            // was null.
                            if (isCompassEnabled()) {
                                vMap.getUiSettings().setCompassEnabled(true);
                            } else {
                                vMap.getUiSettings().setCompassEnabled(false);
                            }
                            if (isRotateAllowed()) {
                                vMap.getUiSettings().setRotateGesturesEnabled(true);
                            } else {
                                vMap.getUiSettings().setRotateGesturesEnabled(false);
                            }
                            if (isTiltAllowed()) {
                                vMap.getUiSettings().setTiltGesturesEnabled(true);
                            } else {
                                vMap.getUiSettings().setTiltGesturesEnabled(false);
                            }
                            if (isScrollAllowed()) {
                                vMap.getUiSettings().setScrollGesturesEnabled(true);
                            } else {
                                vMap.getUiSettings().setScrollGesturesEnabled(false);
                            }
                            if (isZoomAllowed()) {
                                vMap.getUiSettings().setZoomGesturesEnabled(true);
                            } else {
                                vMap.getUiSettings().setZoomGesturesEnabled(false);
                            }

                            if (isZoomControlAllowed()) {
                                vMap.getUiSettings().setZoomGesturesEnabled(true);
                            } else {
                                vMap.getUiSettings().setZoomGesturesEnabled(false);
                            }

                            // A stored minimum of 0 and an unset minimum both give 0. Any other
                            // stored value, such as 3, becomes the map's minimum zoom preference.
                            if(minZoom==0)
                                vMap.setMinZoomPreference(0);
                            else
                                vMap.setMinZoomPreference(minZoom);
                            if(maxZoom==0)
                                vMap.setMaxZoomPreference(20);
                            else
                                vMap.setMaxZoomPreference(maxZoom);

                            // The logo is hidden and the attribution is kept at the bottom-end
                            // corner, tinted with the SDK's grey colour resource.
                            vMap.getUiSettings().setLogoEnabled(false);
                            vMap.getUiSettings().setAttributionEnabled(true);
                            vMap.getUiSettings().setAttributionGravity(Gravity.END | Gravity.BOTTOM);
                            vMap.getUiSettings().setAttributionTintColor(mActivity.getResources().getColor(R.color.zmaps_colorGrey));
                            // Registered last, so camera-idle callbacks, and with them
                            // location-picker updates, start only once the map is set up.
                            vMap.addOnCameraIdleListener(cameraIdleListener);
                        }
                    });
                }
            }
        }catch(Exception e){
            // Any exception during setup is only logged, so the caller gets no onMapLoaded and no
            // error callback.
            ZMapsLogger.e(TAG,"- Exception in getVectorMap init -"+ e.getMessage());

        }
    }

    /**
     * return boolean to indicates currently zmapsLoadedBoolean  as loaded
     */
    @Override
    public boolean isMapLoaded() {
        // True from onMapReady onward, which can be before the style loads and the line and fill
        // managers exist.
        return zmapsLoadedBoolean;
    }

    /**
     * Stores the URL for a later load. If a map already exists, it replaces the style and binds
     * new line and fill managers to it in the callback. Shapes drawn before the change are not
     * redrawn here.
     */
    public void setZMapsStyle(String styleURL){
        this.styleURL = styleURL;

        if(vMap!=null){
            vMap.setStyle(new Style.Builder().fromUri(styleURL), style -> {
                lineManager = new LineManager(zmapview, vMap, style);
                fillManager = new FillManager(zmapview,vMap, style);
            });
        }
    }

    public void setZMapsStyle(ZMapsStyle mapsStyle){
        // Resolves the enum path against the SDK's data-center static domain rather than the
        // enum's own default domain.
        setZMapsStyle(mapsStyle.getStyleJsonURL(((com.zoho.maps.zmaps_bean.ZMapsSDK) zMapsSDK).getZDC()));
    }

    /**
     * Lists the bundled style documents. Each carries a numeric value and a path relative to a
     * static domain.
     */
    public enum ZMapsStyle{
        BASIC(1,"maps/v8_2_2/resource/basic.json"),
        STREET(2,"maps/v8_2_2/resource/streets.json"),
        BRIGHT(3,"maps/v8_2_2/resource/bright.json"),
        SATELLITE(4,"maps/v8_2_2/resource/satellite.json");

        private Integer value;
        private String urlPath;

        /**
         * Base domain used only by the no-argument getStyleJsonURL; the ZDC overload ignores it.
         */
        private String staticDomain = "https://static.maps.example/";

        ZMapsStyle(Integer value, String urlPath) {
            this.value = value;
            this.urlPath = urlPath;
        }

        public Integer getValue(){
            return value;
        }

        public String getURLPath(){
            return this.urlPath;
        }

        public String getStyleJsonURL(){
            return this.staticDomain + this.urlPath;
        }

        public String getStyleJsonURL(com.zoho.maps.zmaps_bean.ZMapsSDK.ZDC zdc){
            return zdc.getStaticDomain() + this.urlPath;
        }

    }
    /**
     * Set compass image from drawable
     * @param drawable compass drawable image
     */
    public void setCompassImage(Drawable drawable) {
        // Needs a loaded map; vMap is dereferenced without a check.
        vMap.getUiSettings().setCompassImage(drawable);
    }

    /**
     * Get compass image
     * @return compass drawable image object.
     */
    public Drawable getCompassImage() {
        return vMap.getUiSettings().getCompassImage();
    }

    /**
     * set compass position maps left, top, right, bottom margin of compass. ex. If you are setting Gravity.TOP and marginTop is 50 then compass moved to 50px below the top edge of map view.
     * @param compassPostion gravity of the compass
     * @param compassMarginLeft left margin in pixel
     * @param compassMarginTop top margin in pixel
     * @param compassMarginRight right margin in pixel
     * @param compassMarginBottom bottom margin in pixel
     */
    public void setCompassPosition(int compassPostion, int compassMarginLeft, int compassMarginTop, int compassMarginRight, int compassMarginBottom) {
        // Gravity picks the corner and the margins, in pixels, offset the compass from it.
        vMap.getUiSettings().setCompassGravity(compassPostion);
        vMap.getUiSettings().setCompassMargins(compassMarginLeft,compassMarginTop,compassMarginRight,compassMarginBottom);
    }

    /**
     * user can show the compass always even if user rotate to facing north
     * @param isAlwaysVisible true: compass always visible even if facing north, false : compass will visible only when if user rotated map to not facing north
     */
    public void setCompassAlwaysVisible(boolean isAlwaysVisible) {
        // Mapbox fades the compass when the map faces north. Passing true here turns that fading
        // off, so the compass stays visible.
        this.vMap.getUiSettings().setCompassFadeFacingNorth(!isAlwaysVisible);
    }

    /**
     * Each listener setter also calls setOnMapEvent, so vMap must already be loaded when it is
     * called.
     */
    protected void setOnMapClickListener(ZMapsListener.OnMapClick listener){
        this.onMapClickListener = listener;
        setOnMapEvent();
    }

    protected void setOnMapLongPressListener(ZMapsListener.OnMapLongPress listener){
        this.onMapLongPressListener = listener;
        setOnMapEvent();
    }

    /**
     * forHeatMapArray controls whether heatmap collection layers join the tap hit test.
     */
    protected void setOnMarkerClickListener(ZMapsListener.OnMarkerClickListener listener, boolean forHeatMapArray){
        this.onMarkerClickListener = listener;
        this.includeHeatmapMarkers = forHeatMapArray;
        setOnMapEvent();
    }

    /**
     * Shape clicks come from two sources. Line and Fill annotations report through the manager
     * listeners added here, with a null GeoJSON argument. GeoJSON shapes are found by the
     * map-level hit test. The manager listeners are attached only if the map has loaded; a null
     * manager is then built from the current style.
     */
    protected void setOnShapeClickListener(ZMapsListener.OnShapeClickListener listener){
        this.onShapeClickListener = listener;
        setOnMapEvent();
        if (zmapsLoadedBoolean) {
            if (lineManager == null)
                lineManager = new LineManager(zmapview, vMap, vMap.getStyle());
            if (fillManager == null)
                fillManager = new FillManager(zmapview, vMap, vMap.getStyle());

            // A tapped Line is matched by identity against each registered shape's stored Line.
            // Every shape holding that Line is reported, so a circle or polygon outline reports
            // its shape.
            lineManager.addClickListener(line -> {
                for (ZMapsShape shape : shapeOptionsObjectHashMap.values()) {
                    if (shape.getZMapsLine() == line) {
                        listener.onShapeClick(this, shape, null);
                    }
                }
            });

            lineManager.addLongClickListener(line -> {
                for (ZMapsShape shape : shapeOptionsObjectHashMap.values()) {
                    if (shape.getZMapsLine() == line) {
                        listener.onShapeLongClick(this, shape, null);
                    }
                }
            });

            // Fills come from polygons, circles and rectangles. A tap inside one reports that
            // shape through the same identity match.
            fillManager.addClickListener(fill -> {
                for (ZMapsShape shape : shapeOptionsObjectHashMap.values()) {
                    if (shape.getZMapsFill() == fill) {
                        listener.onShapeClick(this, shape, null);
                    }
                }
            });

            fillManager.addLongClickListener(fill -> {
                for (ZMapsShape shape : shapeOptionsObjectHashMap.values()) {
                    if (shape.getZMapsFill() == fill) {
                        listener.onShapeLongClick(this, shape, null);
                    }
                }
            });
        }
    }

    /**
     * Each call adds one more click listener and one more long-click listener to vMap; earlier
     * ones stay registered. When neither a marker nor a shape listener is set, a tap goes straight
     * to the map-click path; otherwise it is hit-tested first.
     */
    private  void setOnMapEvent(){
        vMap.addOnMapClickListener(point -> {
            if(onShapeClickListener==null && onMarkerClickListener==null){
                //MapClick
                onMapClicked(point,false);
            }else{
                //Object(Marker/Shape) Click
                onObjectClicked(point,false);
            }
            // Returning true tells Mapbox the click is consumed, so click listeners registered
            // after this one are not notified.
            return true;
        });

        vMap.addOnMapLongClickListener(point -> {
            if(onShapeClickListener==null && onMarkerClickListener==null){
                //MapClick
                onMapClicked(point,true);
            }else{
                //Object(Marker/Shape) Click
                onObjectClicked(point,true);
            }
            return true;
        });
    }

    /**
     * Converts the tap to a screen pixel and queries rendered features on a chosen set of layer
     * ids: the cluster collection ids, the heatmap collection ids when includeHeatmapMarkers is
     * set, and every shape id. Only the first feature returned is used. Its objType property
     * decides between marker click, shape click and plain map click, and a tap with no features
     * falls back to a map click.
     */
    private void onObjectClicked(LatLng point, boolean longClick){
        PointF pixel = vMap.getProjection().toScreenLocation(point);
        ArrayList<String> idMap = new ArrayList<>();
        ArrayList<String> clusterorHeatmapIds = new ArrayList<>();
        // Heatmap collections are included only on request. For them the collection id names the
        // transparent circle layer built in addItemsToHeatMapOverlay.
        if(markerTypeVsMarkerIds.get(HEATMAP)!=null && includeHeatmapMarkers)
            clusterorHeatmapIds.addAll(markerTypeVsMarkerIds.get(HEATMAP));
        if(markerTypeVsMarkerIds.get(CLUSTER)!=null)
            clusterorHeatmapIds.addAll(markerTypeVsMarkerIds.get(CLUSTER));

        // Keeps only those collection ids that name a layer in the current style. For example,
        // collection c1 is queried only while a layer with id c1 exists.
        for (Layer layer : vMap.getStyle().getLayers()) {
            if (clusterorHeatmapIds.size()>0) {
                for(String id : clusterorHeatmapIds) {
                    if (layer.getId().equals(id)) {
                        idMap.add(layer.getId());
                    }
                }
            }
        }

        // Shape ids are added without that check. For GEOJSON shapes the id is the fill layer id;
        // other shape types are drawn through annotation managers and have no layer with that id.
        if (shapeOptionsObjectHashMap.keySet().size()>0) {
            idMap.addAll(shapeOptionsObjectHashMap.keySet());
        }
        List<Feature> features = vMap.queryRenderedFeatures(pixel, idMap.toArray(new String[idMap.size()]));
        if(features.size()>0) {
            try {
                Feature feature = features.get(0);
                String objectType = feature.getStringProperty("objType");
                // Marker features carry objType_Marker plus the marker and collection ids, added
                // when cluster and heatmap sources are built. The marker is resolved through that
                // collection's id map.
                if(objectType.equals("objType_Marker") && onMarkerClickListener!=null){
                    String markerId = feature.getStringProperty("zMarkerID");
                    String collectionId = feature.getStringProperty("zMarkerCollectionID");
                    if(markerId != null && collectionId != null){
                        ZMarker marker = collectionIdVsZMarkerCollection.get(collectionId).getMarkerIdVsObjectMap().get(markerId);
                        onMarkerClickListener.onMarkerClick(this, marker);
                    }

                }else if(objectType.equals("objType_Shape") && onShapeClickListener!=null){
                    String shapeId = feature.getStringProperty("zMapsShapeID");
                    // The clicked feature is passed to the listener as a JSONObject, next to the
                    // registered ZMapsShape.
                    JSONObject gjObj = new JSONObject(feature.toJson());
                    if(longClick)
                        onShapeClickListener.onShapeLongClick(this,shapeOptionsObjectHashMap.get(shapeId),gjObj);
                    else
                        onShapeClickListener.onShapeClick(this,shapeOptionsObjectHashMap.get(shapeId),gjObj);
                }else{
                    // A feature whose objType matches neither case, or whose listener is not set,
                    // is treated as a plain map tap.
                    onMapClicked(point,longClick);
                }
            }catch (Exception e){
                ZMapsLogger.e(TAG,"onObjectClick Feature to json e -" + e);
            }
        }else{
            onMapClicked(point,longClick);
        }
    }

    /**
     * A long press goes only to the long-press listener and a short tap only to the click
     * listener. If the matching listener is not set, the event is dropped.
     */
    private void onMapClicked(LatLng point, boolean longClick){
        if(longClick && onMapLongPressListener!=null)
            onMapLongPressListener.onMapLongPress(this,point.getLatitude(),point.getLongitude());
        else if(!longClick && onMapClickListener!=null)
            onMapClickListener.onMapClick(this,point.getLatitude(),point.getLongitude());
    }

    /**
     * set map to center passed latitude and longitude
     * @param lat latitude to set center
     * @param lon longitude to set center
     */
    @Override
    public void setCenter(double lat, double lon) {
        // Moves without animation and keeps the current camera zoom; does nothing before the map
        // loads.
        if(vMap!=null)
            vMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(lat,lon), vMap.getCameraPosition().zoom));

    }

    @Override
    public Location getCenter() {
        // Returns the camera target as a Location with an empty provider, or null before the map
        // loads.
        if(vMap !=null) {
            Location centerLocation = new Location("");
            centerLocation.setLatitude(vMap.getCameraPosition().target.getLatitude());
            centerLocation.setLongitude(vMap.getCameraPosition().target.getLongitude());
            return centerLocation;
        }
        return null;
    }

    /**
     * animate camera position to center passed latitude and longitude
     * @param lat latitude to set center
     * @param lon longitude to set center
     */
    @Override
    public void animateToCenter(Double lat, Double lon,int zoom) {
        // Animates the centre and zoom together over Mapbox's default duration.
        if(vMap!=null)
            vMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(lat,lon), zoom));

    }

    /**
     * animate camera position to center and change zoom passed latitude and longitude
     * @param lat latitude to set center
     * @param lon longitude to set center
     * @param zoom zoom level to change to
     * @param animation animate duration
     */
    @Override
    public void animateToCenter(Double lat, Double lon, int zoom, CustomAnimation animation) {
        // Uses the duration from the CustomAnimation, which must not be null.
        if(vMap!=null)
            vMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(lat,lon), zoom),animation.getAnimationDurationInMS());
    }

    @Override
    public void animateToZoom(float zoom, CustomAnimation animation) {
        // Recorded even before loading; onMapReady only uses it to decide whether to animate to
        // mapZoom.
        toZoom = zoom;

        if(vMap!=null)
            vMap.animateCamera(CameraUpdateFactory
                    .zoomTo(zoom),animation.getAnimationDurationInMS());

    }

    @Override
    public void moveCamera(Double lat, Double lon, int zoom) {
        // Jumps straight to the centre and zoom without animation.
        if(vMap!=null)
            vMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(lat,lon), zoom));
    }


    /**
     * Set zoom level
     */
    @Override
    public void setZoom(int zoomAmt) {
        // Stored first so that a call made before loading still takes effect, through the zoom
        // step in onMapReady.
        this.mapZoom = zoomAmt;
        if(vMap!=null)
            vMap.moveCamera(CameraUpdateFactory
                    .zoomTo(zoomAmt));
    }

    /**
     * Set to allow min zoom level
     */
    @Override
    public void setMinZoom(float zoomAmt) {
        // Stored so that onMapReady can reapply it; applied at once when the map already exists.
        this.minZoom = zoomAmt;
        if(vMap!=null)
            vMap.setMinZoomPreference(zoomAmt);

    }
    /**
     * Set to allow max zoom level
     */
    @Override
    public void setMaxZoom(float zoomAmt) {
        // Stored for onMapReady, where a stored 0 becomes 20; applied at once as given when the
        // map already exists.
        this.maxZoom = zoomAmt;
        if(vMap!=null)
            vMap.setMaxZoomPreference(zoomAmt);

    }

    /**
     * get zoom value last set
     * @return   zoom value last set
     */
    @Override
    public float getZoom() {
        // Returns the last value given to setZoom, not the live camera zoom; getCurrentZoom reads
        // the camera.
        return mapZoom;
    }

    @Override
    public float getCurrentZoom() {

        // Stays 0 when no map is loaded, so 0 means either no map or a camera at zoom 0.
        float currentZoom = 0f;

        if(vMap!=null)
            currentZoom = (float) vMap.getCameraPosition().zoom;

        return currentZoom;
    }

    @Override
    public void allowZoom(Boolean zoom) {
        // Like every allow* toggle, this returns without storing anything while vMap is null.
        if (vMap != null) {
            vMap.getUiSettings().setZoomGesturesEnabled(zoom);
        }
    }

    @Override
    public void allowZoomControl(Boolean zoomControl) {
        // Writes the same zoom-gesture flag that allowZoom writes.
        if (vMap != null) {
            vMap.getUiSettings().setZoomGesturesEnabled(zoomControl);
        }
    }


    @Override
    public void allowScroll(Boolean scroll) {
        if (vMap != null) {
            vMap.getUiSettings().setScrollGesturesEnabled(scroll);
        }
    }

    @Override
    public void allowTilt(Boolean tilt) {
        if (vMap != null) {
            vMap.getUiSettings().setTiltGesturesEnabled(tilt);
            }
    }

    @Override
    public void allowRotate(Boolean rotate) {
        if (vMap != null) {
            vMap.getUiSettings().setRotateGesturesEnabled(rotate);
        }
    }


    @Override
    public void enableCompass(Boolean compassEnable) {
        if (vMap != null) {
            vMap.getUiSettings().setCompassEnabled(compassEnable);
        }
    }


    @Override
    public boolean isZoomAllowed() {
        // Every is* query returns false while vMap is null.
        return (vMap != null && vMap.getUiSettings().isZoomGesturesEnabled());
    }

    @Override
    public boolean isZoomControlAllowed() {
        return (vMap != null && vMap.getUiSettings().isZoomGesturesEnabled());
    }

    @Override
    public boolean isScrollAllowed() {
        return (vMap != null && vMap.getUiSettings().isScrollGesturesEnabled());
    }


    @Override
    public boolean isTiltAllowed() {
        return (vMap != null && vMap.getUiSettings().isTiltGesturesEnabled());

    }

    @Override
    public boolean isRotateAllowed() {
        return (vMap != null && vMap.getUiSettings().isRotateGesturesEnabled());
    }


    @Override
    public Boolean isCompassEnabled() {
        ZMapsLogger.d(TAG,"-Compass-"+vMap.getUiSettings().isCompassEnabled());
        return (vMap != null && vMap.getUiSettings().isCompassEnabled());
    }

    @Override
    public List<Location> getVisibleRegion() {
        // Returns the north-east corner first and the south-west corner second. Callers depend on
        // that order, and the map must be loaded.
        LatLngBounds latLongBounds = vMap.getProjection().getVisibleRegion().latLngBounds;
        LatLng northEast = latLongBounds.getNorthEast();
        LatLng southWest = latLongBounds.getSouthWest();
        Location northEastLoc = new Location("");
        northEastLoc.setLatitude(northEast.getLatitude());
        northEastLoc.setLongitude(northEast.getLongitude());
        Location southWestLoc = new Location("");
        southWestLoc.setLatitude(southWest.getLatitude());
        southWestLoc.setLongitude(southWest.getLongitude());

        List<Location> locationList = new ArrayList<>();
        locationList.add(northEastLoc);
        locationList.add(southWestLoc);
        return locationList;
    }

    @Override
    public void addMarker(ZMarker zMarker){
        // The single-argument form always fits the camera to the marker.
        addMarker(zMarker,true);
    }

    @Override
    public void addMarkerCollection(ZMarkerCollection markerCollection){
        // Delegates with zoomTo set to true, so the camera fits the collection afterwards.
        if (markerCollection != null)
        addMarkerCollection(markerCollection, true);
    }

    @Override
    public void addMarkerCollections(ArrayList<ZMarkerCollection> markerCollectionList){
        if (markerCollectionList != null)
        addMarkerCollections(markerCollectionList, true);
    }

    @Override
    public void addMarkerCollection(ZMarkerCollection markerCollection, boolean zoomTo){
        // Markers are drawn with fitting turned off, and at most one fit follows for the whole
        // collection.
        if (markerCollection != null)
        addMarkers(markerCollection.getCollectionId(),markerCollection.getMarkers(),markerCollection.getMarkersOption(),false);
        if(zoomTo)
            fitToMarkerCollection(markerCollection);
    }

    @Override
    public void addMarkerCollections(ArrayList<ZMarkerCollection> markerCollectionList, boolean zoomTo){
        // Each collection is added without fitting, then a single fit covers every marker in every
        // collection.
        if (markerCollectionList != null) {
            for (ZMarkerCollection markerCollection : markerCollectionList) {
                addMarkerCollection(markerCollection, false);
            }
            if (zoomTo)
                fitToMarkerCollections(markerCollectionList);
        }
    }

    @Override
    public void updateMarker(ZMarker zMarker) {
        // An update is a re-add: addMarker removes any marker with the same id from either
        // registry before drawing it again.
        if(zMarker!=null){
            addMarker(zMarker);
        }
    }

    @Override
    public void updateMarkers(ArrayList<ZMarker> markerList) {
        if (markerList != null) {
            addMarkers(markerList);
        }
    }

    @Override
    public void updateMarkers(String collectionId, ArrayList<ZMarker> markerList, ZMarkersOption markersOption) {

        // Passing the collection id re-adds the collection; addMarkers removes the old collection
        // and its members first.
        if(markerList!=null) {
            this.addMarkers(collectionId,markerList,markersOption);
        }
    }


    @Override
    public void updateMarker(ZMarker zMarker, boolean zoomTo) {
        if(zMarker!=null){
            addMarker(zMarker,zoomTo);
        }
    }

    @Override
    public void updateMarkers(ArrayList<ZMarker> markerList, boolean zoomTo) {
        if (markerList != null) {
            addMarkers(markerList,zoomTo);
        }
    }

    @Override
    public void updateMarkers(String collectionId, ArrayList<ZMarker> markerList, ZMarkersOption markersOption, boolean zoomTo) {

        if(markerList!=null) {
            this.addMarkers(collectionId,markerList,markersOption,zoomTo);
        }
    }

    @Override
    public void updateMarkerCollection(ZMarkerCollection markerCollection){
        if (markerCollection != null)
            addMarkerCollection(markerCollection);
    }

    @Override
    public void updateMarkerCollections(ArrayList<ZMarkerCollection> markerCollectionList){
        if (markerCollectionList != null)
            addMarkerCollections(markerCollectionList);
    }

    @Override
    public void updateMarkerCollection(ZMarkerCollection markerCollection, boolean zoomTo){
        if (markerCollection != null)
            addMarkerCollection(markerCollection, zoomTo);
    }

    @Override
    public void updateMarkerCollections(ArrayList<ZMarkerCollection> markerCollectionList, boolean zoomTo){
        if (markerCollectionList != null)
            addMarkerCollections(markerCollectionList, zoomTo);
    }


    /**
     * A repeated id is removed first, including its native marker, so adding acts as
     * update-or-insert. The marker is registered as INDIVIDUAL even when vMap is null; it is then
     * recorded but not drawn, because addIndividualMarker only draws on a loaded map.
     */
    @Override
    public void addMarker(ZMarker zMarker, boolean fitTo) {
        if(zMarker!=null){

            if(markerIdVsZMarker.containsKey(zMarker.getMarkerId()) || markerIdVsParentMarkerCollectionId.containsKey(zMarker.getMarkerId())){
                // The id is also removed when it currently belongs to a collection, which moves it
                // out of that collection.
                removeMarker(zMarker.getMarkerId());
            }

            if(!markerTypeVsMarkerIds.containsKey(INDIVIDUAL)){
                markerTypeVsMarkerIds.put(INDIVIDUAL, new ArrayList<String>());
            }
            ArrayList<String> zMarkerIds = markerTypeVsMarkerIds.get(INDIVIDUAL);
            zMarkerIds.add(zMarker.getMarkerId());
            markerTypeVsMarkerIds.put(INDIVIDUAL, zMarkerIds);
            // Registered before drawing, so getMarker finds it even if drawing fails later.
            markerIdVsZMarker.put(zMarker.getMarkerId(), zMarker);

            addIndividualMarker(zMarker);

            if(fitTo){
                // Fits to a fixed window of plus or minus 0.25 degrees around the marker, set in
                // fitToMarker.
                fitToMarker(zMarker);
            }
        }
    }

    /**
     * Builds Mapbox MarkerOptions from the ZMarker and adds them to the map. Title and snippet
     * fill the info window. The icon comes from customizeMarkerIcon, and a label icon replaces it
     * when a label is set. The native marker and the ZMarker are then linked both ways, so
     * removeMarker and click handling can go from either one to the other.
     */
    private void addIndividualMarker(ZMarker zMarker){
        if (zMarker != null) {
            ZMapsLogger.d(TAG, "--addIndividualMarker addMarker--zMarker object --" + zMarker);

            // featureStatsHashMap comes from the superclass. The first marker sets its MARKER flag
            // and sends the usage event; later markers find the flag set and skip the report.
            if(featureStatsHashMap.containsKey("MARKER") && featureStatsHashMap.get("MARKER")){
            }else{
                featureStatsHashMap.put("MARKER",true);
                zMapsApi.sendFeatureUsage("MARKER");
            }

            int infoWindowId = zMarker.getCustomInfoWindow();
            String title = zMarker.getTitle();
            String snippet = zMarker.getSnippet();
            String markerId = zMarker.getMarkerId();
            double currentLat = zMarker.getLat();
            double currentLon = zMarker.getLon();

            Object icon = zMarker.getIcon();
            ZMarkerIconType iconType = zMarker.getIconType();
            int iconColor = zMarker.getIconColor();
            int markerSize = zMarker.getMarkerSize();
            String markerText = zMarker.getMarkerText();
            String markerTextColor = zMarker.getMarkerTextColor();
            int markerTextSize = zMarker.getMarkerTextSize();
            LabelOptions label = zMarker.getMarkerLabelOptions();
            if (vMap != null) {
                // The null-id check runs only when the map is loaded, after addMarker has already
                // used the id as a registry key.
                if (markerId == null) throw new IllegalArgumentException("Marker Id missing ");
                LatLng pos = new LatLng();
                pos.setLatitude(currentLat);
                pos.setLongitude(currentLon);

                MarkerOptions markerOptions = new MarkerOptions()
                        .position(pos);

                //Marker options
                if (title != null) markerOptions.setTitle(title);
                if (snippet != null) markerOptions.setSnippet(snippet);
                // The adapter is set on the whole map, so the last marker with a non-zero layout
                // id decides the info window layout for every marker.
                if(infoWindowId!=0 && (title != null || snippet != null)) setCustomInfoWindow(infoWindowId);

                // With no icon, no colour and no text plus text colour, the marker keeps Mapbox's
                // default icon.
                if (icon != null || iconColor != 0 || (markerText != null && markerTextColor != null))
                    markerOptions.setIcon(customizeMarkerIcon(mContext, icon, iconType, iconColor, markerSize, markerText, markerTextColor, markerTextSize));
                // A label wins: the icon built here replaces any icon set just above. With no icon
                // of its own, the label sits on the red marker drawable.
                if(label!=null){
                    if(icon == null){
                        icon = R.drawable.zmaps_custom_red_marker;
                        iconType = ZMarkerIconType.Drawable;
                    }
                    markerOptions.icon(getMarkerIconWithLabel(label,icon,iconType));
                }

                // The native marker is stored in both directions. removeMarker reads it from the
                // ZMarker, and nativeMarkerVsZMarker maps it back.
                vmarker = vMap.addMarker(markerOptions);
                nativeMarkerVsZMarker.put(vmarker, zMarker);

                zMarker.setNativeMarker(vmarker);
            }
        }
    }

    /**
     * Picks a base icon in order: a tinted icon when a colour is set, a square-resized icon when a
     * size is given without text, the icon as given when there is no text, and otherwise none. If
     * markerText is set, the text branch at the end replaces that result with the text drawn on
     * the untinted original icon. For example, a drawable, a size of 48 and no text gives a
     * 48-by-48 icon.
     */
    private Icon customizeMarkerIcon(Context context, Object icon, ZMarkerIconType iconType, int iconColor, int markerSize, String markerText, String markerTextColor, int markerTextSize){
        Icon customIcon = null;
        if(icon!=null && iconColor !=0){
            Bitmap bitmap = changeDrawableColor(icon,iconType,iconColor,context);
            customIcon =  (bitmap!=null)?IconFactory.getInstance(context).fromBitmap(bitmap):null;
        }else if(icon!=null && markerSize !=0 && markerText==null && markerTextColor==null){ //avoid writing text creating a clash with custom icon.
            customIcon = iconCustomize(context,icon,iconType,markerSize);
        }else if(icon!=null && markerText==null && markerTextColor==null){
            Bitmap bitmap = (iconType == ZMarkerIconType.Bitmap) ? (Bitmap)icon: drawableToBitmapConverter(ContextCompat.getDrawable(context, (int)icon));
            customIcon = IconFactory.getInstance(context).fromBitmap(bitmap);
        }else if (icon==null && markerText==null && markerTextColor==null && markerSize == 0){
            icon = R.drawable.zmaps_custom_red_marker;
        }

            if(markerText!=null){
                // A missing text colour defaults to black so that Color.parseColor gets a valid
                // string.
                if(markerTextColor==null) markerTextColor ="#000000";
            customIcon = writeTextOnDrawable(context, icon, iconType, markerText, markerTextColor, markerSize, markerTextSize);
        }
        return customIcon;
    }

    /**
     * Tints with SRC_IN, which keeps the icon's alpha shape and replaces its colours. iconColor is
     * passed to Context.getColor, so it must be a colour resource id, not an ARGB value.
     */
    private Bitmap changeDrawableColor(Object icon, ZMarkerIconType iconType, int iconColor, Context context){
        if(iconType == ZMarkerIconType.Bitmap){
            Drawable drawable = new BitmapDrawable(context.getResources(), (Bitmap)icon);
            drawable.setColorFilter(new PorterDuffColorFilter(context.getColor(iconColor), PorterDuff.Mode.SRC_IN ));
            Bitmap bitmap = drawableToBitmapConverter(drawable);
            return bitmap;
        }

        // In the drawable path the icon must be an Integer resource id; a null drawable gives a
        // null bitmap, and the caller then leaves the icon null.
        Drawable drawable = context.getDrawable((int) icon);
        if(drawable!=null) {
            drawable.setColorFilter(new PorterDuffColorFilter(context.getColor(iconColor), PorterDuff.Mode.SRC_IN ));
            Bitmap bitmap = drawableToBitmapConverter(drawable);
            return bitmap;
        }
        return null;
    }

    /**
     * Scales to a square of markerSize by markerSize pixels whatever the source's aspect ratio;
     * for example, a 64-by-96 drawable with a size of 48 becomes 48 by 48. Without a size it uses
     * the icon as given, and without an icon it uses the default marker.
     */
    public Icon iconCustomize(Context context,Object icon,ZMarkerIconType iconType,int markerSize){
        Icon customIcon ;
        IconFactory iconFactory = IconFactory.getInstance(context);
        if(icon!=null && markerSize != 0){

            Bitmap bitmapIcon = (iconType == ZMarkerIconType.Bitmap) ? (Bitmap)icon: drawableToBitmapConverter(ContextCompat.getDrawable(context, (int)icon));
            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmapIcon);
            Bitmap b = bitmapDrawable.getBitmap();

            Bitmap smallMarker = Bitmap.createScaledBitmap(b, markerSize, markerSize, true);

            customIcon = iconFactory.fromBitmap(smallMarker);
        }else if(icon!=null){
            customIcon = (iconType == ZMarkerIconType.Bitmap) ? iconFactory.fromBitmap((Bitmap)icon):iconFactory.fromResource((int)icon);
        }else{
            customIcon = iconFactory.fromResource(R.drawable.zmaps_def_marker);
        }
        return customIcon;
    }

    /**
     * Draws the text centred horizontally and slightly above centre on the icon's bitmap, then
     * wraps the bitmap as an Icon. Canvas needs a mutable bitmap. Resource drawables are copied
     * into a mutable ARGB_8888 bitmap. A Bitmap icon is drawn on directly, so it must be mutable
     * and the caller's bitmap gets the text.
     */
    private Icon writeTextOnDrawable(Context context, Object drawable, ZMarkerIconType iconType, String text, String textColor, int markerSize, int textSize) {
        Bitmap bm;
        if(drawable!=null) {
            bm = (iconType == ZMarkerIconType.Bitmap) ? (Bitmap)drawable:drawableToBitmapConverter(ContextCompat.getDrawable(context, (int) drawable)).copy(Bitmap.Config.ARGB_8888, true);
            if(markerSize !=0) {

                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bm);
                Bitmap b = bitmapDrawable.getBitmap();

                bm = Bitmap.createScaledBitmap(b, markerSize, markerSize, true);
            }
        }else{
            // With no icon, the red marker resource is decoded and copied into a mutable bitmap.
            bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.zmaps_custom_red_marker).copy(Bitmap.Config.ARGB_8888, true);
        }
        Typeface tf = Typeface.create("Helvetica", Typeface.BOLD);
        float scale = context.getResources().getDisplayMetrics().density;
        TextPaint paintText = new TextPaint();
        paintText.setStyle(Paint.Style.FILL);
        paintText.setColor(Color.parseColor(textColor));
        paintText.setTypeface(tf);
        // An explicit size is scaled by screen density; for example, 12 at a density of 3 gives 36
        // px.
        if(textSize != 0){
            paintText.setTextSize(textSize*scale);
        }else{
            // The default size follows the icon width: a 96 px bitmap at a density of 2 gives
            // (int)(96 / 3.5 * 2), which is 54 px.
            paintText.setTextSize((int)((bm.getWidth()/3.5)*scale));
        }

        Canvas canvas = new Canvas(bm);

        Rect bounds = new Rect();
        // For a new Canvas the clip bounds are the whole bitmap. The same Rect is then reused to
        // hold the text bounds.
        canvas.getClipBounds(bounds);
        int cHeight = bounds.height();
        int cWidth = bounds.width();
        paintText.getTextBounds(text, 0, text.length(), bounds);
        // Subtracting bounds.left cancels the text's own left bearing, so the visible glyphs are
        // centred rather than the origin.
        float x = cWidth / 2f - bounds.width() / 2f - bounds.left;
        // Dividing by 2.4 instead of 2 lifts the text. On a 100 px tall canvas with 20 px of text
        // and bounds.bottom at 0, the baseline lands at 41.7 + 8.3, which is 50, so the text spans
        // roughly 30 to 50.
        float y = cHeight / 2.4f + bounds.height() / 2.4f - bounds.bottom;
        canvas.drawText(text, x, y, paintText);

        return IconFactory.getInstance(context).fromBitmap(bm);
    }



    @Override
    public void addMarkers(ArrayList<ZMarker> mapsMarkerArrayList, boolean fitTo) {
        // Each marker is added without its own fit. An exception stops the remaining markers, but
        // the fit below still covers the whole list.
        if (mapsMarkerArrayList != null) {
            try {
                for (int i = 0; i < mapsMarkerArrayList.size(); i++) {
                    addMarker(mapsMarkerArrayList.get(i),false);
                }
            } catch (Exception e) {
                ZMapsLogger.e("Exception in addMarkers", "Exception  " + e);
            }
            if (fitTo){
                fitToMarkers(mapsMarkerArrayList);
            }
        }
    }

    @Override
    public void addMarkers(ArrayList<ZMarker> mapsMarkerArrayList) {
        if (mapsMarkerArrayList != null) {
            addMarkers(mapsMarkerArrayList, true);
        }
    }

    /**
     * Replaces any collection of the same id. Every incoming id is detached from its current owner
     * and mapped to this collection, and a new ZMarkerCollection is recorded and listed under its
     * type. Drawing then depends on the type: GROUP uses native markers, CLUSTER uses a clustered
     * GeoJSON source with layers, and HEATMAP uses a heatmap layer. Options must not be null.
     */
    @Override
    public void addMarkers(String collectionId, ArrayList<ZMarker> mapsMarkerArrayList, ZMarkersOption options, boolean fitTo) {
        if (mapsMarkerArrayList != null) {
            if(collectionIdVsZMarkerCollection.containsKey(collectionId)){
                // Removing the old collection first also drops its id from the type list, so the
                // id is never listed twice.
                removeMarkers(collectionId);
            }

            //removeMarker if the current ids exist in other paginated ids.
            for (ZMarker zMarker : mapsMarkerArrayList) {
                if (markerIdVsParentMarkerCollectionId.containsKey(zMarker.getMarkerId()) || markerIdVsZMarker.containsKey(zMarker.getMarkerId())) {
                    removeMarker(zMarker.getMarkerId());
                }
                // After removeMarker has detached the id from any earlier owner, this put
                // reassigns it to the incoming collection.
                markerIdVsParentMarkerCollectionId.put(zMarker.getMarkerId(), collectionId);
            }

            // The caller's list object becomes the collection's marker list.
            collectionIdVsZMarkerCollection.put(collectionId,new ZMarkerCollection(collectionId,mapsMarkerArrayList,options));

            if(!markerTypeVsMarkerIds.containsKey(options.getMarkerType())){
                markerTypeVsMarkerIds.put(options.getMarkerType(), new ArrayList<String>());
            }
            ArrayList<String> zMarkerIds = markerTypeVsMarkerIds.get(options.getMarkerType());
            zMarkerIds.add(collectionId);
            markerTypeVsMarkerIds.put(options.getMarkerType(), zMarkerIds);

            //convert markerOption to markers
            if(options.getMarkerType()==GROUP){
                // Each member takes the collection icon and colour. This changes the caller's
                // ZMarker objects. Members are drawn as native markers but stay registered only
                // under the collection, not in markerIdVsZMarker.
                try {
                    for (int i = 0; i < mapsMarkerArrayList.size(); i++) {
                        mapsMarkerArrayList.get(i).setIcon(options.getIcon(), options.getMarkerIconType());
                        mapsMarkerArrayList.get(i).setIconColor(options.getIconColor());
                        addIndividualMarker(mapsMarkerArrayList.get(i));
                    }
                } catch (Exception e) {
                    ZMapsLogger.e("Exception in addMarkers", "Exception  " + e);
                }
            }else if(options.getMarkerType()==CLUSTER){
                // The cluster icon is a Bitmap or a drawable resource from the options, or the
                // blue marker when the options give none.
                Drawable clusterIcon = (options.getIcon()!=null)?(options.getMarkerIconType() == ZMarkerIconType.Bitmap)?new BitmapDrawable(mContext.getResources(), (Bitmap)options.getIcon()):mActivity.getDrawable((int) options.getIcon()):
                        mActivity.getDrawable(R.drawable.zmaps_custom_blue_marker);
                // The collection id becomes the symbol layer id. That is the id the tap hit test
                // and removeLayer look for.
                addItemsToClusterPlugin(mapsMarkerArrayList,collectionId,options.getZoom(),options.getRadius(),clusterIcon);
            }else if(options.getMarkerType()==HEATMAP){
                addItemsToHeatMapOverlay(collectionId,mapsMarkerArrayList,options);
            }

            // The fit uses the incoming list, so one marker gives the fixed window and an empty
            // list leaves the camera still.
            if (fitTo) {
                fitToMarkers(mapsMarkerArrayList);
            }
        }
    }

    @Override
    public void addMarkers(String collectionId, ArrayList<ZMarker> mapsMarkerArrayList, ZMarkersOption options) {
        if (mapsMarkerArrayList != null) {
            addMarkers(collectionId,mapsMarkerArrayList, options, true);
        }
    }

    /**
     * Sets the adapter for the whole map; 0 selects the adapter's default layout. Needs a loaded
     * map.
     */
    @Override
    public void setCustomInfoWindow(int infoWindowId) {
        ZMapsLogger.d(TAG, "setInfoWindow called");
        ZMapsInfoWindowAdapter adapter = (infoWindowId==0)?
                 new ZMapsInfoWindowAdapter(mActivity): new ZMapsInfoWindowAdapter(mActivity, infoWindowId);
        vMap.setInfoWindowAdapter(adapter);
    }

    /**
     * Looks the id up first among individual markers, then among collection members, and removes
     * it from that registry. Any native marker is then removed from the map and from
     * nativeMarkerVsZMarker. Cluster and heatmap members have no native marker; they are drawn by
     * style layers, which this method does not change.
     */
    @Override
    public void removeMarker(String markerId){
        if(markerId==null || markerId.equals("")){
            return;
        }

        ZMapsLogger.d(TAG, "removeMarker - remove  id ==" + markerId);

        ZMarker zMarker = null;

        if(markerIdVsZMarker.containsKey(markerId)){
            zMarker = markerIdVsZMarker.get(markerId);
            markerIdVsZMarker.remove(markerId);
        }else if(markerIdVsParentMarkerCollectionId.containsKey(markerId)) {
            String parentCollectionId = markerIdVsParentMarkerCollectionId.get(markerId);
            if (collectionIdVsZMarkerCollection.containsKey(parentCollectionId)) {
                ZMarkerCollection zMarkerCollection = collectionIdVsZMarkerCollection.get(parentCollectionId);
                zMarker = zMarkerCollection.getMarkerIdVsObjectMap().get(markerId);
                zMarkerCollection.getMarkerIdVsObjectMap().remove(markerId);
                collectionIdVsZMarkerCollection.put(parentCollectionId, zMarkerCollection);
            }
        }
        if(zMarker!=null){
            Marker nativeMarker = (Marker) zMarker.getNativeMarker();
            if(nativeMarker!=null) {
                nativeMarker.remove();
            }

            // When there is no native marker the key is null, which HashMap.remove accepts without
            // change.
            nativeMarkerVsZMarker.remove(nativeMarker);

        }
    }

    @Override
    public void removeMarkers(ArrayList<String> markerIdList){
        if (markerIdList != null) {
            ZMapsLogger.d(TAG, "removeMarkers - remove  id ==" + markerIdList);

            for (String id : markerIdList) {
                removeMarker(id);
            }
        }
    }

    /**
     * GROUP collections lose each native member marker. CLUSTER and HEATMAP collections lose their
     * style layers and source through removeLayer. The collection, its member index and its
     * type-list entry are then dropped. Empty or unknown ids change nothing.
     */
    @Override
    public void removeMarkers(String collectionId) {
        if (collectionId == null || collectionId.equals("")) {
            return;
        }
        ZMapsLogger.d(TAG, " removeGroupMarkers - remove  id ==" + collectionId);

        if(collectionIdVsZMarkerCollection.containsKey(collectionId)) {
            if(collectionIdVsZMarkerCollection.get(collectionId).getMarkersOption().getMarkerType()== GROUP){
                HashMap<String,ZMarker> markerIdvsZMarker = new HashMap<>();
                // The id map is copied first because removeMarker removes entries from that same
                // map; iterating the original while it changes would throw
                // ConcurrentModificationException.
                markerIdvsZMarker.putAll(collectionIdVsZMarkerCollection.get(collectionId).getMarkerIdVsObjectMap());
                Set<String> idSet = markerIdvsZMarker.keySet();
                for (String markerId : idSet) {
                    removeMarker(markerId);
                }
            }else if(collectionIdVsZMarkerCollection.get(collectionId).getMarkersOption().getMarkerType()== HEATMAP || collectionIdVsZMarkerCollection.get(collectionId).getMarkersOption().getMarkerType()== CLUSTER) {
                removeLayer(collectionId);
            }

            // read the type before the collection is dropped from the map
            ZMarkersOption.ZMarkerType markerType = collectionIdVsZMarkerCollection.get(collectionId).getMarkersOption().getMarkerType();
            // The collection's member ids are dropped from markerIdVsParentMarkerCollectionId
            // together with the collection.
            collectionIdVsZMarkerCollection.remove(collectionId);
            // Removes every member entry that points to this collection: {a→c1, b→c1, d→c2}
            // becomes {d→c2}.
            markerIdVsParentMarkerCollectionId.values().removeAll(Collections.singleton(collectionId));
            ArrayList<String> zMarkerIds = markerTypeVsMarkerIds.get(markerType);
            // The collection id is dropped from its type list, so the tap hit test and clearMap no
            // longer look for its layers.
            zMarkerIds.remove(collectionId);
            markerTypeVsMarkerIds.put(markerType, zMarkerIds);
        }
    }

    @Override
    public void clearMap() {
        clearMap(false);
    }

    /**
     * Clears the map in this order. The current-location marker is read while the registries still
     * hold it. Native annotations and manager lines and fills are deleted. Cluster, heatmap and
     * GeoJSON style layers are then removed, and only after that are the marker and shape
     * registries emptied. Route registries are left as they are. A retained current-location
     * marker is re-added through addMarker, which also fits the camera to it.
     */
    @Override
    public void clearMap(boolean retainCurrentLocation) {
        if (vMap != null) {
            ZMarker currentLoc = null;

            if(retainCurrentLocation) {
                // The current-location marker is always stored under this id, as set in
                // onNewLocationAvailable.
                currentLoc = getMarker("CurrentLocationMarker");
            }

            vMap.removeAnnotations();
            vMap.clear();
            if (lineManager != null) {
                lineManager.deleteAll();
            }

            if (fillManager != null) {
                fillManager.deleteAll();
            }

            if(vMap.getStyle() != null) {
                // removeLayer reads each collection's type from collectionIdVsZMarkerCollection,
                // which is why the maps are cleared only after this loop.
                if (markerTypeVsMarkerIds.get(HEATMAP) != null) {
                    for (String collectionId : markerTypeVsMarkerIds.get(HEATMAP)) {
                        removeLayer(collectionId);
                    }
                }
                if (markerTypeVsMarkerIds.get(CLUSTER) != null) {
                    for (String collectionId : markerTypeVsMarkerIds.get(CLUSTER)) {
                        removeLayer(collectionId);
                    }
                }

                Set<String> shapeIdSet = shapeOptionsObjectHashMap.keySet();
                // GeoJSON layers are removed here; the shape entries and
                // markerIdVsParentMarkerCollectionId are cleared below.
                for (String shapeId : shapeIdSet) {
                    // Only GEOJSON shapes need style cleanup here; the other shape types went with
                    // deleteAll on the managers above.
                    if (shapeOptionsObjectHashMap.get(shapeId) != null && shapeOptionsObjectHashMap.get(shapeId).getzMapsShapeType()== GEOJSON) {
                        removeGeoJSON(shapeId);
                   }
                }
            }
            markerIdVsZMarker.clear();
            markerTypeVsMarkerIds.clear();
            collectionIdVsZMarkerCollection.clear();
            nativeMarkerVsZMarker.clear();
            shapeOptionsObjectHashMap.clear();
            markerIdVsParentMarkerCollectionId.clear();

            if(retainCurrentLocation && currentLoc!=null) {
                addMarker(currentLoc);
            }
        }
    }

    /**
     * true animates to the bounds over animationDuration milliseconds, and false jumps there.
     * Padding is in pixels per side.
     */
    private void fitOrAnimate(LatLngBounds latLngBounds, BoundingBoxPadding boundingBoxPadding, boolean fitTo, int animationDuration){
        if(fitTo)
            vMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,boundingBoxPadding.getPaddingLeft(),boundingBoxPadding.getPaddingTop(),boundingBoxPadding.getPaddingRight(),boundingBoxPadding.getPaddingBottom()), animationDuration);
        else
            vMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,boundingBoxPadding.getPaddingLeft(),boundingBoxPadding.getPaddingTop(),boundingBoxPadding.getPaddingRight(),boundingBoxPadding.getPaddingBottom()));

    }

    @Override
    public void fitToBounds(double fromLat, double fromLon, double toLat, double toLon) {
        // Uses the default 10 px padding on each side, with animation.
        fitToBounds(fromLat,fromLon,toLat,toLon,null,true);
    }

    @Override
    public void fitToBounds(double fromLat, double fromLon, double toLat, double toLon, BoundingBoxPadding boundingBoxPadding, boolean animate) {
        if(vMap!=null) {
            LatLng fromLatlong = new LatLng(fromLat,fromLon);
            LatLng toLatlong = new LatLng(toLat, toLon);

            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            latLongBounds.include(fromLatlong);
            latLongBounds.include(toLatlong);

            if(boundingBoxPadding==null)
              boundingBoxPadding = new BoundingBoxPadding(10);

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, animate, ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS);
        }
    }

    @Override
    public void fitToBounds(double fromLat, double fromLon, double toLat, double toLon, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if(vMap!=null) {
            LatLng fromLatlong = new LatLng(fromLat,fromLon);
            LatLng toLatlong = new LatLng(toLat, toLon);

            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            latLongBounds.include(fromLatlong);
            latLongBounds.include(toLatlong);

            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            int animateDuration = ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS;
            if(customAnimation!=null) animateDuration = customAnimation.getAnimationDurationInMS();
            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, true, animateDuration);
        }
    }

    @Override
    public void fitToMarkers(List<ZMarker> mapsMarkers) {
        // Two or more markers get a bounding box, one marker gets the fixed single-marker window,
        // and an empty list changes nothing.
        if(mapsMarkers.size()>1){
            fitToMarkers(mapsMarkers, null, true );
        }else if(mapsMarkers.size()==1){
            fitToMarker(mapsMarkers.get(0));
        }
    }

    @Override
    public void fitToMarkers(List<ZMarker> mapsMarkers, BoundingBoxPadding boundingBoxPadding, boolean animate) {
        // Mapbox needs at least two points to build LatLngBounds, so a single marker takes the
        // fixed-window path instead.
        if (vMap != null && mapsMarkers.size()>1) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            for (ZMarker markers : mapsMarkers) {
                //lattitude and longtitude in markerOptions.
                LatLng pos = new LatLng(markers.getLat(), markers.getLon());
                latLongBounds.include(pos);
            }

            // A missing padding becomes 10 px on every side.
            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10,10,10,10);

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, animate, ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS);

        }else if(mapsMarkers.size()==1){
            // The single-marker case passes the same padding and animate flag on; fitToMarker does
            // its own map check.
            fitToMarker(mapsMarkers.get(0),boundingBoxPadding,animate);
        }
    }

    @Override
    public void fitToMarkers(List<ZMarker> mapsMarkers, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (vMap != null && mapsMarkers.size()>1) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            for (ZMarker markers : mapsMarkers) {
                //lattitude and longtitude in markerOptions.
                LatLng pos = new LatLng(markers.getLat(), markers.getLon());
                latLongBounds.include(pos);
            }
            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10,10,10,10);

            int animateDuration = ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS;
            if(customAnimation!=null) animateDuration = customAnimation.getAnimationDurationInMS();

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, true, animateDuration);

        }else if(mapsMarkers.size()==1){
            fitToMarker(mapsMarkers.get(0),boundingBoxPadding,customAnimation);
        }
    }

    @Override
    public void fitToMarker(ZMarker mapsMarker) {
        if (vMap != null & mapsMarker != null) {
            fitToMarker(mapsMarker, null, true);
        }
    }

    /**
     * Builds a fixed window of plus or minus 0.25 degrees around the marker, whatever the zoom. A
     * marker at (12.9, 80.2) gives a south-west corner of (12.65, 79.95) and a north-east corner
     * of (13.15, 80.45).
     */
    @Override
    public void fitToMarker(ZMarker mapsMarker, BoundingBoxPadding boundingBoxPadding, boolean animate) {

        if (vMap != null & mapsMarker != null) {
            //lattitude and longtitude in markerOptions.

            double northLat, westLon, southLat, eastLon;

            southLat = mapsMarker.getLat()-0.25;
            northLat = mapsMarker.getLat()+0.25;
            // The value named eastLon is longitude − 0.25 and is used as the south-west corner's
            // longitude; westLon is the larger one.
            eastLon = mapsMarker.getLon()-0.25;
            westLon = mapsMarker.getLon()+0.25;
            LatLng sMapViewSouthWest=new LatLng(southLat,eastLon);
            LatLng sMapViewNorthEast=new LatLng(northLat,westLon);

            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            latLongBounds.include(sMapViewSouthWest);
            latLongBounds.include(sMapViewNorthEast);
            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, animate, ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS);
        }
    }

    /**
     * The same fixed window as the other fitToMarker, but always animated, with the given or
     * default duration.
     */
    @Override
    public void fitToMarker(ZMarker mapsMarker, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (vMap != null & mapsMarker != null) {
            //lattitude and longtitude in markerOptions.

            double northLat, westLon, southLat, eastLon;

            southLat = mapsMarker.getLat()-0.25;
            northLat = mapsMarker.getLat()+0.25;
            eastLon = mapsMarker.getLon()-0.25;
            westLon = mapsMarker.getLon()+0.25;
            LatLng sMapViewSouthWest=new LatLng(southLat,eastLon);
            LatLng sMapViewNorthEast=new LatLng(northLat,westLon);

            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            latLongBounds.include(sMapViewSouthWest);
            latLongBounds.include(sMapViewNorthEast);

            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            int animateDuration = ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS;
            if(customAnimation!=null) animateDuration = customAnimation.getAnimationDurationInMS();
            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, true, animateDuration);
        }
    }

    @Override
    public void fitToMarkerCollection(ZMarkerCollection markerCollection) {
        if (vMap != null & markerCollection != null) {
                fitToMarkerCollection(markerCollection,null,true);
            }
    }

    @Override
    public void fitToMarkerCollection(ZMarkerCollection markerCollection, BoundingBoxPadding boundingBoxPadding, boolean animate) {
        // Sends a collection with two or more markers to the bounds fit and one with a single
        // marker to the fixed window; an empty collection leaves the camera as it is.
        if (vMap != null  && markerCollection != null) {
            if (markerCollection.getMarkers().size() > 1)
                this.fitToMarkers(markerCollection.getMarkers(), boundingBoxPadding, animate);
            else if (markerCollection.getMarkers().size() == 1)
                this.fitToMarker(markerCollection.getMarkers().get(0), boundingBoxPadding, animate);
        }
    }

    @Override
    public void fitToMarkerCollection(ZMarkerCollection markerCollection, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (vMap != null  && markerCollection != null) {
            if (markerCollection.getMarkers().size() > 1)
                this.fitToMarkers(markerCollection.getMarkers(), boundingBoxPadding, customAnimation);
            else if (markerCollection.getMarkers().size() == 1)
                this.fitToMarker(markerCollection.getMarkers().get(0), boundingBoxPadding, customAnimation);
        }
    }

    @Override
    public void fitToMarkerCollections(ArrayList<ZMarkerCollection> markerCollectionList) {
        if(markerCollectionList.size()>1)
            fitToMarkerCollections(markerCollectionList,null, true);
        else if(markerCollectionList.size()==1)
            fitToMarkerCollection(markerCollectionList.get(0),null, true);
    }

    @Override
    public void fitToMarkerCollections(ArrayList<ZMarkerCollection> markerCollectionList, BoundingBoxPadding boundingBoxPadding, boolean animate) {
        // Flattens the markers of every collection into one list, so two collections of one marker
        // each still give a two-point bounds fit.
        if (markerCollectionList.size() > 1) {
            List<ZMarker> zMarkerList = new ArrayList<>();
            for (ZMarkerCollection markerCollection : markerCollectionList) {
                zMarkerList.addAll(markerCollection.getMarkers());
            }

            this.fitToMarkers(zMarkerList, boundingBoxPadding, animate);
        }else if(markerCollectionList.size()==1)
            this.fitToMarkerCollection(markerCollectionList.get(0),boundingBoxPadding, animate);
    }

    @Override
    public void fitToMarkerCollections(ArrayList<ZMarkerCollection> markerCollectionList, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (markerCollectionList.size() > 1) {
            List<ZMarker> zMarkerList = new ArrayList<>();
            for (ZMarkerCollection markerCollection : markerCollectionList) {
                zMarkerList.addAll(markerCollection.getMarkers());
            }

            this.fitToMarkers(zMarkerList, boundingBoxPadding, customAnimation);
        }else if(markerCollectionList.size()==1)
            this.fitToMarkerCollection(markerCollectionList.get(0),boundingBoxPadding, customAnimation);
    }

    @Override
    public void fitToCoordinates(List<Location> coordinateList) {
        // Same rule as for markers: two or more points get a bounding box, one point gets the
        // fixed window, and an empty list does nothing.
        if(coordinateList.size()>1){
            fitToCoordinates(coordinateList, null, true );
        }else if(coordinateList.size()==1){
            fitToCoordinate(coordinateList.get(0));
        }
    }

    @Override
    public void fitToCoordinates(List<Location> coordinateList, BoundingBoxPadding boundingBoxPadding, boolean animate) {
        if (vMap != null && coordinateList.size()>1) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            List<LatLng> latLngsList = new ArrayList<>();
            for (Location location : coordinateList) {
                //lattitude and longtitude
                LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                latLongBounds.include(pos);
            }

            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);
            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, animate, ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS);

        }else if(coordinateList.size()==1){
            fitToCoordinate(coordinateList.get(0), boundingBoxPadding, animate);
        }
    }

    @Override
    public void fitToCoordinates(List<Location> coordinateList, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (vMap != null && coordinateList.size()>1) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            for (Location location : coordinateList) {
                //lattitude and longtitude
                LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                latLongBounds.include(pos);
            }

            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            int animateDuration = ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS;
            if(customAnimation!=null) animateDuration = customAnimation.getAnimationDurationInMS();
            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, true, animateDuration);

        }else if(coordinateList.size()==1){
            fitToCoordinate(coordinateList.get(0), boundingBoxPadding, customAnimation);
        }
    }

    @Override
    public void fitToCoordinate(Location coordinate) {
        if(coordinate!=null){
            fitToCoordinate(coordinate,null,true);
        }
    }

    /**
     * Builds the same fixed window of plus or minus 0.25 degrees as fitToMarker, from a Location.
     */
    @Override
    public void fitToCoordinate(Location coordinate, BoundingBoxPadding boundingBoxPadding, boolean animate) {
        if (vMap != null & coordinate != null) {
            double northLat, westLon, southLat, eastLon;

            //lattitude and longtitude
            southLat = coordinate.getLatitude()-0.25;
            northLat = coordinate.getLatitude()+0.25;
            eastLon  = coordinate.getLongitude()-0.25;
            westLon  = coordinate.getLongitude()+0.25;
            LatLng mapViewSouthWest=new LatLng(southLat,eastLon);
            LatLng mapViewNorthEast=new LatLng(northLat,westLon);

            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            latLongBounds.include(mapViewSouthWest);
            latLongBounds.include(mapViewNorthEast);

            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, animate, ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS);
        }
    }

    @Override
    public void fitToCoordinate(Location coordinate, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (vMap != null & coordinate != null) {
            double northLat, westLon, southLat, eastLon;

            //lattitude and longtitude
            southLat = coordinate.getLatitude()-0.25;
            northLat = coordinate.getLatitude()+0.25;
            eastLon  = coordinate.getLongitude()-0.25;
            westLon  = coordinate.getLongitude()+0.25;
            LatLng mapViewSouthWest=new LatLng(southLat,eastLon);
            LatLng mapViewNorthEast=new LatLng(northLat,westLon);

            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            latLongBounds.include(mapViewSouthWest);
            latLongBounds.include(mapViewNorthEast);

            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            int animateDuration = ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS;
            if(customAnimation!=null) animateDuration = customAnimation.getAnimationDurationInMS();
            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, true, animateDuration);
        }
    }

    @Override
    public void fitToShape(ZMapsShape mapsShape){
        fitToShape(mapsShape,null,true);
    }

    /**
     * GEOJSON shapes contribute the coordinates parsed from their JSON; other shapes contribute
     * their coordinate array, which circles and rectangles get while they are drawn. Mapbox needs
     * at least two points to build the bounds, so a shape yielding fewer makes build() throw.
     */
    @Override
    public void fitToShape(ZMapsShape mapsShape, BoundingBoxPadding boundingBoxPadding, boolean fitTo) {
        if (vMap != null && mapsShape!=null) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            if (mapsShape.getzMapsShapeType() == ZMapsShape.ZMapsShapeType.GEOJSON && mapsShape.getGeoJSON() != null) {
                latLongBounds.includes(getGeoJSONCoordinateArray(mapsShape.getGeoJSON()));
            } else if (mapsShape.getAsCoordinatesArray() != null) {
                for (Location location : mapsShape.getAsCoordinatesArray()) {
                    LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                    latLongBounds.include(pos);
                }
            }

            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);
            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, fitTo, ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS);
        }

    }

    @Override
    public void fitToShape(ZMapsShape mapsShape, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (vMap != null && mapsShape!=null) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            if (mapsShape.getzMapsShapeType() == ZMapsShape.ZMapsShapeType.GEOJSON && mapsShape.getGeoJSON() != null) {
                latLongBounds.includes(getGeoJSONCoordinateArray(mapsShape.getGeoJSON()));
            } else if (mapsShape.getAsCoordinatesArray() != null) {
                for (Location location : mapsShape.getAsCoordinatesArray()) {
                    LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                    latLongBounds.include(pos);
                }
            }

            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            int animateDuration = ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS;
            if(customAnimation!=null) animateDuration = customAnimation.getAnimationDurationInMS();
            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, true, animateDuration);

        }
    }

    @Override
    public void fitToShapes(List<ZMapsShape> mapsShapeArrayList) {
        fitToShapes(mapsShapeArrayList,null,true);
    }

    @Override
    public void fitToShapes(List<ZMapsShape> mapsShapeArrayList, BoundingBoxPadding boundingBoxPadding, boolean fitTo) {
        // Collects the points of every shape into one bounds, so all the shapes fit in a single
        // camera move.
        if (vMap != null && mapsShapeArrayList.size() >= 1) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            for (ZMapsShape mapsShape : mapsShapeArrayList) {
                if (mapsShape.getzMapsShapeType() == ZMapsShape.ZMapsShapeType.GEOJSON && mapsShape.getGeoJSON() != null) {
                    latLongBounds.includes(getGeoJSONCoordinateArray(mapsShape.getGeoJSON()));
                } else if (mapsShape!=null && mapsShape.getAsCoordinatesArray() != null) {
                    for (Location location : mapsShape.getAsCoordinatesArray()) {
                        LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                        latLongBounds.include(pos);
                    }
                }
            }
            if (boundingBoxPadding == null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, fitTo, ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS);
        }
    }

    @Override
    public void fitToShapes(List<ZMapsShape> mapsShapeArrayList, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (vMap != null && mapsShapeArrayList.size() >= 1) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();
            for (ZMapsShape mapsShape : mapsShapeArrayList) {
                if (mapsShape.getzMapsShapeType() == ZMapsShape.ZMapsShapeType.GEOJSON && mapsShape.getGeoJSON() != null) {
                    latLongBounds.includes(getGeoJSONCoordinateArray(mapsShape.getGeoJSON()));
                } else if (mapsShape!=null && mapsShape.getAsCoordinatesArray() != null) {
                    for (Location location : mapsShape.getAsCoordinatesArray()) {
                        LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                        latLongBounds.include(pos);
                    }
                }
            }
            if (boundingBoxPadding == null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            int animateDuration = ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS;
            if(customAnimation!=null) animateDuration = customAnimation.getAnimationDurationInMS();

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, true, animateDuration);
        }
    }

    /**
     * Reads only a top-level Feature or FeatureCollection. A bare geometry object or another type
     * gives an empty list, and a missing type key is logged and also gives an empty list.
     */
    private List<LatLng> getGeoJSONCoordinateArray(JSONObject geoJSON) {
        List<LatLng> geoJsonCoordinates = new ArrayList<>();

        try {
            if (geoJSON.getString("type").equals("FeatureCollection")) {
                FeatureCollection fc = FeatureCollection.fromJson(geoJSON.toString());
                List<Feature> features = fc.features();

                for (Feature feature : features) {
                    geoJsonCoordinates.addAll(getCoordinatesFromFeatures(feature));
                }
            } else if (geoJSON.getString("type").equals("Feature")) {
                Feature feature = Feature.fromJson(geoJSON.toString());
                geoJsonCoordinates.addAll(getCoordinatesFromFeatures(feature));
            }


        } catch (JSONException e) {
            ZMapsLogger.e(TAG,"getGeoJSONCoordinateArray catch Exception - "+e);
        }

        return geoJsonCoordinates;
    }

    /**
     * Flattens Polygon rings, MultiPolygon rings, MultiPoint and Point coordinates into LatLngs;
     * GeoJSON stores longitude first, so each point is swapped here. Other geometries, such as
     * LineString, add nothing.
     */
    private ArrayList<LatLng> getCoordinatesFromFeatures(Feature feature) {

        ArrayList<LatLng> coordinates = new ArrayList<>();

        if (feature.geometry() instanceof com.mapbox.geojson.Polygon) {
            com.mapbox.geojson.Polygon geoPolygon = (com.mapbox.geojson.Polygon) feature.geometry();
            List<List<Point>> pointsList = geoPolygon.coordinates();
            for (List<Point> pointsArray : pointsList) {

                for (Point point : pointsArray) {
                    coordinates.add(new LatLng(point.latitude(), point.longitude()));
                }
            }
        } else if (feature.geometry() instanceof MultiPolygon) {
            MultiPolygon multiPolygon = (MultiPolygon) feature.geometry();

            List<List<List<Point>>> pointsList = multiPolygon.coordinates();

            for (List<List<Point>> pointsArray : pointsList) {

                for (List<Point> pointList : pointsArray) {
                    for (Point point : pointList) {
                        coordinates.add(new LatLng(point.latitude(), point.longitude()));
                    }
                }
            }
        } else if (feature.geometry() instanceof MultiPoint) {
            MultiPoint multiPoint = (MultiPoint) feature.geometry();
            List<Point> points = multiPoint.coordinates();
            for (Point point : points) {
                coordinates.add(new LatLng(point.latitude(), point.longitude()));
            }

        } else if (feature.geometry() instanceof com.mapbox.geojson.Point) {
            Point point = (Point) feature.geometry();
            coordinates.add(new LatLng(point.latitude(), point.longitude()));
        }
        return coordinates;
    }

    @Override
    public void fitToRouteObject(RouteObject routeObject) {
        fitToRouteObject(routeObject,null,true);
    }

    @Override
    public void fitToRouteObject(RouteObject routeObject, BoundingBoxPadding boundingBoxPadding, boolean fitTo) {
        // Includes the origin, the destination, each waypoint and each point of the route shape. A
        // route shape must give a non-null coordinate array because it is iterated without a
        // check.
        if (vMap != null && routeObject!=null) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();

            if (routeObject.getOrigin() != null) {
                latLongBounds.include(new LatLng(routeObject.getOrigin().getLat(), routeObject.getOrigin().getLon()));
            }

            if (routeObject.getDestination() != null) {
                latLongBounds.include(new LatLng(routeObject.getDestination().getLat(), routeObject.getDestination().getLon()));
            }

            if (routeObject.getWaypointsList() != null) {
                for (ZMarker zMarker : routeObject.getWaypointsList()) {
                    latLongBounds.include(new LatLng(zMarker.getLat(), zMarker.getLon()));
                }
            }

            if(routeObject.getRouteShape()!=null){
                for (Location location : routeObject.getRouteShape().getAsCoordinatesArray()) {
                    LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                    latLongBounds.include(pos);
                }
            }

            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, fitTo, ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS);

        }
    }

    @Override
    public void fitToRouteObject(RouteObject routeObject, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (vMap != null && routeObject!=null) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();

            if (routeObject.getOrigin() != null) {
                latLongBounds.include(new LatLng(routeObject.getOrigin().getLat(), routeObject.getOrigin().getLon()));
            }

            if (routeObject.getDestination() != null) {
                latLongBounds.include(new LatLng(routeObject.getDestination().getLat(), routeObject.getDestination().getLon()));
            }

            if (routeObject.getWaypointsList() != null) {
                for (ZMarker zMarker : routeObject.getWaypointsList()) {
                    latLongBounds.include(new LatLng(zMarker.getLat(), zMarker.getLon()));
                }
            }

            if(routeObject.getRouteShape()!=null){
                for (Location location : routeObject.getRouteShape().getAsCoordinatesArray()) {
                    LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                    latLongBounds.include(pos);
                }
            }


            if(boundingBoxPadding==null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            int animateDuration = ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS;
            if(customAnimation!=null) animateDuration = customAnimation.getAnimationDurationInMS();

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, true, animateDuration);

        }
    }

    @Override
    public void fitToRouteObjects(List<RouteObject> routeObjectArrayList) {
        fitToRouteObjects(routeObjectArrayList,null,true);
    }

    @Override
    public void fitToRouteObjects(List<RouteObject> routeObjectArrayList, BoundingBoxPadding boundingBoxPadding, boolean fitTo) {
        // Puts every listed route into one bounds, so all the routes fit in a single camera move.
        if (vMap != null && routeObjectArrayList.size() >= 1) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();

            for (RouteObject routeObject : routeObjectArrayList) {
                if (routeObject.getOrigin() != null) {
                    latLongBounds.include(new LatLng(routeObject.getOrigin().getLat(), routeObject.getOrigin().getLon()));
                }

                if (routeObject.getDestination() != null) {
                    latLongBounds.include(new LatLng(routeObject.getDestination().getLat(), routeObject.getDestination().getLon()));
                }

                if (routeObject.getWaypointsList() != null) {
                    for (ZMarker zMarker : routeObject.getWaypointsList()) {
                        latLongBounds.include(new LatLng(zMarker.getLat(), zMarker.getLon()));
                    }
                }

                if(routeObject.getRouteShape()!=null){
                    for (Location location : routeObject.getRouteShape().getAsCoordinatesArray()) {
                        LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                        latLongBounds.include(pos);
                    }
                }
            }
            if (boundingBoxPadding == null)
                boundingBoxPadding = new BoundingBoxPadding(10);
            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, fitTo, ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS);
        }
    }

    @Override
    public void fitToRouteObjects(List<RouteObject> routeObjectArrayList, BoundingBoxPadding boundingBoxPadding, CustomAnimation customAnimation) {
        if (vMap != null && routeObjectArrayList.size() >= 1) {
            LatLngBounds.Builder latLongBounds = new LatLngBounds.Builder();

            for (RouteObject routeObject : routeObjectArrayList) {
                if (routeObject.getOrigin() != null) {
                    latLongBounds.include(new LatLng(routeObject.getOrigin().getLat(), routeObject.getOrigin().getLon()));
                }

                if (routeObject.getDestination() != null) {
                    latLongBounds.include(new LatLng(routeObject.getDestination().getLat(), routeObject.getDestination().getLon()));
                }

                if (routeObject.getWaypointsList() != null) {
                    for (ZMarker zMarker : routeObject.getWaypointsList()) {
                        latLongBounds.include(new LatLng(zMarker.getLat(), zMarker.getLon()));
                    }
                }

                if(routeObject.getRouteShape()!=null){
                    for (Location location : routeObject.getRouteShape().getAsCoordinatesArray()) {
                        LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
                        latLongBounds.include(pos);
                    }
                }
            }
            if (boundingBoxPadding == null)
                boundingBoxPadding = new BoundingBoxPadding(10);

            int animateDuration = ZMapsBeanConstants.ZM_ANIMATE_DURATION_MS;
            if(customAnimation!=null) animateDuration = customAnimation.getAnimationDurationInMS();

            fitOrAnimate(latLongBounds.build(), boundingBoxPadding, true, animateDuration);
        }
    }

    /**
     * Chooses the narrower way around the antimeridian. For points at longitudes 170 and −170 the
     * direct span is 340; since 360 − 170 + (−170), which is 20, is smaller, the west edge is
     * shifted by 360 to 190.
     */
    private LatLngBounds getBoundsCoordinates(ArrayList<LatLng> coordinates) {
        LatLngBounds bounds = new LatLngBounds.Builder().includes(coordinates).build();
        // Handle spherical wrapping
        double lngDelta = bounds.getLonEast() - bounds.getLonWest();
        if (360 - bounds.getLonEast() + bounds.getLonWest() < lngDelta) {
            return LatLngBounds.from(bounds.getLatNorth(), bounds.getLonEast(), bounds.getLatSouth(), bounds.getLonWest() + 360);
        } else {
            return LatLngBounds.from(bounds.getLatNorth(), bounds.getLonEast(), bounds.getLatSouth(), bounds.getLonWest());
        }
    }

    /**
     * Moves to the marker at the stored mapZoom, turns off every gesture and sets the wrapped
     * view's height and width to the given pixel sizes.
     */
    @Override
    public void setStaticView(ZMarker zMarker, int deviceHeight, int deviceWidth, ProgressBar progressBar) {
        moveCamera(zMarker.getLat(),zMarker.getLon(),mapZoom);
        vMap.getUiSettings().setAllGesturesEnabled(false);
        getZMapview().requestLayout();
        getZMapview().getLayoutParams().height = deviceHeight;
        getZMapview().getLayoutParams().width = deviceWidth;
    }


    /**
     * Reports shape usage once, removes any shape with the same id so that the call acts as an
     * update, registers the shape and draws it by type. POLYLINE draws a line, POLYGON, CIRCLE and
     * RECTANGLE draw a fill plus an outline, and GEOJSON draws style layers. Drawing needs the
     * line and fill managers, so the style must have loaded.
     */
    @Override
    public void addShape(ZMapsShape zMapsShape, boolean fitTo){

        if(zMapsShape!=null){

            if(featureStatsHashMap.containsKey("SHAPES") && featureStatsHashMap.get("SHAPES")){
            }else{
                featureStatsHashMap.put("SHAPES",true);
                zMapsApi.sendFeatureUsage("SHAPES");
            }

            if(shapeOptionsObjectHashMap.containsKey(zMapsShape.getZMapsShapeId())){
                removeShape(zMapsShape.getZMapsShapeId());
            }

            // A shape without fill gets colour 0, which as ARGB is fully transparent, so only the
            // outline shows.
            int fillColor = zMapsShape.isFill() ? zMapsShape.getFillColor() : 0;

            if (zMapsShape.getzMapsShapeType() == ZMapsShape.ZMapsShapeType.POLYLINE) {
                ZMapsLogger.d(TAG, "----->>> Implemented Draw Polyline based on zmapsShapeType --> " + ZMapsShape.ZMapsShapeType.POLYLINE);
                shapeOptionsObjectHashMap.put(zMapsShape.getZMapsShapeId(),zMapsShape);
                drawPolyline(zMapsShape, zMapsShape.getStrokeColor(), zMapsShape.getStrokeWidth());
            }else if (zMapsShape.getzMapsShapeType() == ZMapsShape.ZMapsShapeType.POLYGON) {

                ZMapsLogger.d(TAG, "----->>> Implemented Draw Polyline based on zmapsShapeType --> " + ZMapsShape.ZMapsShapeType.POLYGON);
                shapeOptionsObjectHashMap.put(zMapsShape.getZMapsShapeId(),zMapsShape);
                drawPolygon(zMapsShape, zMapsShape.getStrokeColor(), fillColor, zMapsShape.getStrokeWidth());
            }else if (zMapsShape.getzMapsShapeType() == ZMapsShape.ZMapsShapeType.GEOJSON) {
                ZMapsLogger.d(TAG, "----->>> Implemented Draw Polyline based on zmapsShapeType -->  GEOJSON");
                shapeOptionsObjectHashMap.put(zMapsShape.getZMapsShapeId(),zMapsShape);
                drawGeoJSON(zMapsShape);
            }else if (zMapsShape.getzMapsShapeType() == ZMapsShape.ZMapsShapeType.CIRCLE) {

                ZMapsLogger.d(TAG, "----->>> Implemented Draw Circle based on zmapsShapeType --> "+ ZMapsShape.ZMapsShapeType.CIRCLE);
                shapeOptionsObjectHashMap.put(zMapsShape.getZMapsShapeId(),zMapsShape);
                drawCircle(zMapsShape.getLat(), zMapsShape.getLon(), zMapsShape.getStrokeColor(), fillColor, zMapsShape.getStrokeWidth(), zMapsShape.getRadius(), zMapsShape);
            }else if (zMapsShape.getzMapsShapeType() == ZMapsShape.ZMapsShapeType.RECTANGLE) {

                ZMapsLogger.d(TAG, "----->>> Implemented Draw Rectangle based on zmapsShapeType --> "+ ZMapsShape.ZMapsShapeType.RECTANGLE);
                shapeOptionsObjectHashMap.put(zMapsShape.getZMapsShapeId(),zMapsShape);
                drawRectangle(zMapsShape.getFromLat(), zMapsShape.getFromLon(), zMapsShape.getToLat(), zMapsShape.getToLon(), zMapsShape.getStrokeWidth(), zMapsShape.getStrokeColor(), fillColor, zMapsShape);
            }

            // The fit runs after drawing because circles and rectangles only get their coordinate
            // arrays while they are drawn.
            if(fitTo){
                fitToShape(zMapsShape);
            }

        }
    }
    @Override
    public void addShape(ZMapsShape zMapsShape){
        addShape(zMapsShape, true);
    }

    @Override
    public void addShapes(ArrayList<ZMapsShape> zMapsShapes){
        addShapes(zMapsShapes,true);
    }

    @Override
    public void addShapes(ArrayList<ZMapsShape> zMapsShapes,boolean fitTo){
        // An empty list draws nothing and moves no camera; the list itself must not be null.
        if(zMapsShapes.size()>0){
            for(ZMapsShape shape : zMapsShapes){
                // Each shape is drawn without its own fit, then one fit covers the whole list.
                addShape(shape,false);
            }
            if(fitTo){
                fitToShapes(zMapsShapes);
            }
        }
    }

    /**
     * Approximates the circle with a closed ring of 361 points. The ring is filled with a Fill and
     * outlined with a separate Line, and both are stored on the shape so that removePolygon can
     * delete them. The same ring is then stored as the shape's Location array, which the fit
     * methods read.
     */
    private void drawCircle(double lat, double lon, int strokeColor, int fillColor, float strokeWidth, double radius, ZMapsShape zMapsShape) {

        ArrayList<LatLng> circlePointList = getCirclePoints(lat, lon, radius);
        List<List<LatLng>> polygonCoordinates = new ArrayList<>();
        polygonCoordinates.add(circlePointList);
        FillOptions fillOptions = new FillOptions().withLatLngs(polygonCoordinates).withFillColor(String.valueOf(ColorUtils.colorToRgbaString(fillColor)));
        zMapsShape.setZMapsFill(fillManager.create(fillOptions));

        LineOptions options = new LineOptions().withLatLngs(circlePointList).withLineColor(String.valueOf(ColorUtils.colorToRgbaString(strokeColor))).withLineWidth(strokeWidth);
        zMapsShape.setZMapsLine(lineManager.create(options));

            ArrayList<LatLng> circlePointList0 = getCirclePoints(lat, lon, radius);

            ArrayList<Location> circleLocationList = new ArrayList<>();

            for (int i = 0; i < circlePointList0.size(); i++) {
                Location item = new Location("");
                item.setLatitude(circlePointList0.get(i).getLatitude());
                item.setLongitude(circlePointList0.get(i).getLongitude());
                circleLocationList.add(item);
            }
            zMapsShape.setCoordinatesArray(circleLocationList);
    }

    /**
     * Uses the great-circle destination-point formula on a sphere of radius 6,371,000 m, one point
     * per bearing step; the radius is in metres. For a radius of 1000 m the angular distance is
     * 1000 / 6371000, about 0.000157 radians, so the point at bearing 0 lies about 0.009 degrees
     * north of the centre.
     */
    private ArrayList<LatLng> getCirclePoints(double lat, double lon, double radius) {
        double radEarth = 6371000;
        int points = 360;
        // Integer division: 360 / 360 gives steps of 1 degree. With a point count that does not
        // divide 360, such as 7, the step would be 51 and the last bearing would reach only 306
        // degrees.
        int degreesBetweenPoints = (int) Math.floor(360 / points);
        double distRadians = radius / radEarth;

        double centerLatRadians = lat * Math.PI / 180;
        double centerLonRadians = lon * Math.PI / 180;
        ArrayList<LatLng> polyPoints = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            double pointBearingRadians = i * degreesBetweenPoints * Math.PI / 180;
            double pointLatRadians = Math.asin(Math.sin(centerLatRadians) * Math.cos(distRadians) + Math.cos(centerLatRadians) * Math.sin(distRadians) * Math.cos(pointBearingRadians));
            double pointLonRadians = centerLonRadians + Math.atan2(Math.sin(pointBearingRadians) * Math.sin(distRadians) * Math.cos(centerLatRadians), Math.cos(distRadians) - Math.sin(centerLatRadians) * Math.sin(pointLatRadians));

            double pointLat = pointLatRadians * 180 / Math.PI;
            double pointLon = pointLonRadians * 180 / Math.PI;

            polyPoints.add(new LatLng(pointLat, pointLon));
        }
        // Repeating the first point closes the ring, so the list holds 361 points.
        polyPoints.add(polyPoints.get(0));  // Close the polygon
        return polyPoints;
    }

    /**
     * Takes two opposite corners in any order and walks the four corners back to the start, five
     * points in all. That closed ring is used for the fill, the outline and the stored Location
     * array.
     */
    private void drawRectangle(double fromLat, double fromLon, double toLat, double toLon,  float strokeWidth, int strokeColor, int fillColor, ZMapsShape zMapsShape){
        List<LatLng> coordinates = new ArrayList<>();
        coordinates.add(new LatLng(fromLat, fromLon));
        coordinates.add(new LatLng(toLat, fromLon));
        coordinates.add(new LatLng(toLat, toLon));
        coordinates.add(new LatLng(fromLat, toLon));
        coordinates.add(new LatLng(fromLat, fromLon));

        List<List<LatLng>> polygonCoordinates = new ArrayList<>();
        polygonCoordinates.add(coordinates);

        FillOptions fillOptions = new FillOptions().withLatLngs(polygonCoordinates).withFillColor(String.valueOf(ColorUtils.colorToRgbaString(fillColor)));
        zMapsShape.setZMapsFill(fillManager.create(fillOptions));

        LineOptions options = new LineOptions().withLatLngs(coordinates).withLineColor(String.valueOf(ColorUtils.colorToRgbaString(strokeColor))).withLineWidth(strokeWidth);
        zMapsShape.setZMapsLine(lineManager.create(options));

        ArrayList<Location> circlePointList = new ArrayList<>();

        for (int i = 0; i < coordinates.size(); i++) {
            Location item = new Location("");
            item.setLatitude(coordinates.get(i).getLatitude());
            item.setLongitude(coordinates.get(i).getLongitude());
            circlePointList.add(item);
        }
        zMapsShape.setCoordinatesArray(circlePointList);
    }

    @Override
    public void updateShape(ZMapsShape zMapsShape){
        if(zMapsShape!=null){
            // An update is a re-add: addShape removes the old drawing with the same id before
            // drawing again.
            addShape(zMapsShape);
        }
    }

    @Override
    public void updateShape(ZMapsShape zMapsShape, boolean fitTo){
        if(zMapsShape!=null){
            addShape(zMapsShape, fitTo);
        }
    }

    @Override
    public void updateShapes(ArrayList<ZMapsShape> zMapsShapes){
        if(zMapsShapes.size()>0){
            addShapes(zMapsShapes);
        }
    }

    @Override
    public void updateShapes(ArrayList<ZMapsShape> zMapsShapes,boolean fitTo){
        if(zMapsShapes.size()>0){
            addShapes(zMapsShapes,fitTo);
        }
    }

    /**
     * Deletes the drawing that matches the stored type and then drops the registry entry. Circles
     * and rectangles are removed like polygons because each holds both a Line and a Fill. An empty
     * or unknown id is only logged.
     */
    @Override
    public void removeShape(String shapeId) {

        if(shapeId==null || shapeId.equals("")){
            return;
        }

        ZMapsShape zMapsShape = shapeOptionsObjectHashMap.get(shapeId);
        ZMapsLogger.d(TAG, "----->>> removeShape " + " zMapsShape --> " + zMapsShape + ", id ->" + shapeId );

        if (zMapsShape != null) {

            ZMapsShape.ZMapsShapeType shapeType = zMapsShape.getzMapsShapeType();

            if (shapeType == ZMapsShape.ZMapsShapeType.POLYLINE) {
                removePolyline(zMapsShape);
                // The shape entry is dropped only after the native annotation is deleted. GeoJSON
                // shapes below are removed from the style first.
                shapeOptionsObjectHashMap.remove(shapeId);

            }else if (shapeType == ZMapsShape.ZMapsShapeType.POLYGON) {
                removePolygon(zMapsShape);
                shapeOptionsObjectHashMap.remove(shapeId);

            } else if (shapeType == ZMapsShape.ZMapsShapeType.GEOJSON) {
                removeGeoJSON(zMapsShape.getZMapsShapeId());
                shapeOptionsObjectHashMap.remove(shapeId);

            } else if (shapeType == ZMapsShape.ZMapsShapeType.CIRCLE) {
                removePolygon(zMapsShape);
                shapeOptionsObjectHashMap.remove(shapeId);

            } else if (shapeType == ZMapsShape.ZMapsShapeType.RECTANGLE) {
                removePolygon(zMapsShape);
                shapeOptionsObjectHashMap.remove(shapeId);

            } else {
                ZMapsLogger.e(TAG, "----->>> No such shape type to remove " );
            }
        }else
        {
            ZMapsLogger.e(TAG, "----->>> No such shape found with this id in shapes to remove " );

        }
    }

    /**
     * Deletes the shape's Line through the current lineManager.
     */
    private void removePolyline(ZMapsShape zMapsShape) {
        if (zMapsShape != null) {
            lineManager.delete((Line) zMapsShape.getZMapsLine());
            ZMapsLogger.d(TAG, "----->>>Removed polyline  " + zMapsShape.getZMapsLine());
        }
    }

    /**
     * Deletes both annotations a filled shape owns: the outline Line and the interior Fill.
     */
    private void removePolygon(ZMapsShape zMapsShape) {
        if (zMapsShape != null) {
            lineManager.delete((Line) zMapsShape.getZMapsLine());
            fillManager.delete((Fill) zMapsShape.getZMapsFill());
            ZMapsLogger.d(TAG, "----->>>Removed polygon  " + zMapsShape );
        }
    }

    /**
     * Derives the three style ids that drawGeoJSON creates from the shape id: the fill layer uses
     * the id itself, the outline uses id_line_layer and the source uses id_source. The style must
     * be loaded.
     */
    private void removeGeoJSON(String sourceId) {
        if(sourceId==null || sourceId .equals("")){
            return;
        }

        String layerId = sourceId.toString();
        String lineLayerId = sourceId + "_line_layer";
        String dataSourceId = sourceId.toString() + "_source";

        vMap.getStyle().removeSource(dataSourceId);
        vMap.getStyle().removeLayer(layerId);
        vMap.getStyle().removeLayer(lineLayerId);

        ZMapsLogger.d(TAG, "----->>>Removed geoJSON  " + sourceId );
    }

    /**
     * Waits for the style, then builds a clustered GeoJSON source named layerId_source with one
     * Point feature per marker. Each feature is tagged with its marker id, collection id and
     * objType_Marker for the tap hit test. Four layers use that source: a symbol layer whose id is
     * the collection id, three circle layers for count bands, and a count-label layer.
     */
    private void addItemsToClusterPlugin(ArrayList<ZMarker> mapsMarkerArrayList, String layerId, int zoom, int radius, Drawable clusterIcon ) {
         if (mapsMarkerArrayList != null) {

            if(featureStatsHashMap.containsKey("MARKER_CLUSTER") && featureStatsHashMap.get("MARKER_CLUSTER")){
            }else{
                featureStatsHashMap.put("MARKER_CLUSTER",true);
                zMapsApi.sendFeatureUsage("MARKER_CLUSTER");
            }

            vMap.getStyle(new Style.OnStyleLoaded() {

                @Override
                public void onStyleLoaded(@NonNull Style style) {


                    // Remove source if it already exists
                    List<Source> sources = style.getSources();
                    for (int i = 0; i < sources.size(); i++) {
                        if (sources.get(i).getId().equals(layerId)) {
                            style.removeSource(layerId);
                        }
                    }

                    // Every cluster collection registers its icon under this same image name, so
                    // the icon added last is the one all cluster symbol layers show.
                    style.addImage("Custom-Marker-Icon",clusterIcon);

                    List<LatLng> latLngArrayList = new ArrayList<>();
                    List<Feature> featureArrayList = new ArrayList<>();

                    for (ZMarker marker : mapsMarkerArrayList) {
                        Feature feature = Feature.fromGeometry(Point.fromLngLat(marker.getLon(), marker.getLat()));
                        feature.addStringProperty("zMarkerID",marker.getMarkerId());
                        feature.addStringProperty("zMarkerCollectionID",layerId);
                        feature.addStringProperty("objType","objType_Marker");
                        featureArrayList.add(feature);
                        latLngArrayList.add(new LatLng(marker.getLat(), marker.getLon()));
                    }

                    // Points are clustered up to the given maximum zoom and merged within a radius
                    // given in pixels; above that zoom each point is shown on its own.
                    GeoJsonSource geoJsonSource = new GeoJsonSource(layerId+"_source", 
                            FeatureCollection.fromFeatures(featureArrayList),
                            new GeoJsonOptions()
                                    .withCluster(true)
                                    .withClusterMaxZoom(zoom) // Max zoom to cluster points on
                                    .withClusterRadius(radius)
                    );
                    style.addSource(geoJsonSource);

                    // Count bands for the circle layers: band 0 holds clusters of 50 points or
                    // more, band 1 holds 10 to 49 and band 2 holds fewer than 10. A cluster of 23
                    // points falls in band 1 and is coloured #005DB9.
                    int[] layers = new int[]{50, 10, 0};
                    String[] layerColors = new String[]{"#2384D5","#005DB9","#204866"};

                    // The symbol layer has no filter, so it draws the icon for every feature in
                    // the source, clusters included.
                    SymbolLayer symbolLayer = new SymbolLayer(layerId,layerId+"_source")
                            .withProperties(
                                    PropertyFactory.iconImage("Custom-Marker-Icon")
                            );
                    style.addLayer(symbolLayer);

                    for (int i = 0; i < layers.length; i++) {
                        //Add clusters' circles
                        CircleLayer circles = new CircleLayer(layerId + "-cluster-" + i,layerId+"_source");

                        circles.setProperties(
                                PropertyFactory.circleColor(Color.parseColor(layerColors[i])),
                                PropertyFactory.circleRadius(24f)
                        );

                        Expression pointCount = Expression.toNumber(
                                Expression.get("point_count"));

                        // The first band has only a lower bound; every later band is capped by the
                        // previous band's threshold so that the bands do not overlap.
                        if(i == 0) {
                            circles.setFilter(
                                    all(
                                            has("point_count"),
                                            gte(pointCount, literal(layers[i]))
                                    )
                            );
                        }else{
                            circles.setFilter(
                                    all(
                                            has("point_count"),
                                            gte(pointCount, literal(layers[i])),
                                            lt(pointCount, literal(layers[i - 1]))
                                    )
                            );
                        }
                        style.addLayer(circles);
                    }

                    //Add the count labels
                    SymbolLayer count = new SymbolLayer(layerId + "cluster_count",layerId+"_source");
                    count.setProperties(
                            textField(Expression.toString(get("point_count"))),
                            textSize(12f),
                            textColor(Color.WHITE),
                            textIgnorePlacement(true),
                            textAllowOverlap(true),
                            textFont(FONTS),
                            textAnchor(Property.TEXT_ANCHOR_CENTER)
                    );
                    style.addLayer(count);
                }
            });
        }
    }

    /**
     * add markers to heat map overlay passing arrayList
     */
    private void addItemsToHeatMapOverlay(String collectionId,ArrayList<ZMarker> mapsMarkerArrayList,ZMarkersOption options){
        if (mapsMarkerArrayList != null) {

            if(featureStatsHashMap.containsKey("MARKER_HEATMAP") && featureStatsHashMap.get("MARKER_HEATMAP")){
            }else{
                featureStatsHashMap.put("MARKER_HEATMAP",true);
                zMapsApi.sendFeatureUsage("MARKER_HEATMAP");
            }

            try {

                List<LatLng> latLngArrayList = new ArrayList<>();
                List<Feature> featureArrayList = new ArrayList<>();

                for (ZMarker marker : mapsMarkerArrayList) {
                    Feature feature = Feature.fromGeometry(Point.fromLngLat(marker.getLon(), marker.getLat()));
                    feature.addNumberProperty("weight", marker.getMarkerWeight());
                    feature.addStringProperty("zMarkerID",marker.getMarkerId());
                    feature.addStringProperty("zMarkerCollectionID",collectionId);
                    feature.addStringProperty("objType","objType_Marker");
                    featureArrayList.add(feature);
                    latLngArrayList.add(new LatLng(marker.getLat(), marker.getLon()));
                }

                GeoJsonSource geoJsonSource = new GeoJsonSource(collectionId+"_source", FeatureCollection.fromFeatures(featureArrayList), new GeoJsonOptions());
                vMap.getStyle().addSource(geoJsonSource);

                HeatmapLayer heatMapLayer = new HeatmapLayer(collectionId+"-heat",collectionId+"_source");
                // The layer's zoom range is copied from the map's current limits when the layer is
                // created.
                heatMapLayer.setMaxZoom((float)vMap.getMaxZoomLevel());
                heatMapLayer.setMinZoom((float)vMap.getMinZoomLevel());
                heatMapLayer.setSourceLayer(collectionId.toString());

                // Weight is interpolated from 0 to 1 as the marker weight goes from 0 to 6, so a
                // weight of 3 counts 0.5, and weights above 6 are clamped at 1. The radius grows
                // linearly from 4 px at zoom 0 to the options radius at zoom 9; with a radius of
                // 20, zoom 4.5 gives 12 px.
                heatMapLayer.setProperties(
                        heatmapColor(getHeatMapClrExpression(options.getHeatMapCustomColor())),

                        // Increase the heatmap weight based on the weight property
                        heatmapWeight(
                                interpolate(
                                        linear(), get("weight"),
                                        stop(0, 0),
                                        stop(6, 1)
                                )
                        ),
                        // Heatmap intensity by zoom level
                        heatmapIntensity(
                                interpolate(
                                        linear(), zoom(),
                                        stop(0, 1),
                                        stop(9, 1)
                                )
                        ),
                        heatmapRadius(
                                interpolate(
                                        linear(), zoom(),
                                        stop(0, 4),
                                        stop(9, options.getRadius())
                                )
                        ),
                        heatmapOpacity(options.getHeatMapOpacity())
                );


                vMap.getStyle().addLayerBelow(heatMapLayer, "place_other");

                CircleLayer circleLayer = new CircleLayer(collectionId,collectionId+"_source");
                circleLayer.setProperties(
                        // Size circle radius by zoom level
                        circleRadius(
                                interpolate(
                                        linear(), zoom(),
                                        stop(0, 4),
                                        stop(9, options.getRadius())
                                )
                        ),
                        circleColor(Color.TRANSPARENT),
                        circleOpacity(0f)

                );

                // The transparent circle layer goes under the heatmap, so it adds nothing visible
                // while still carrying the features under the collection id.
                vMap.getStyle().addLayerBelow(circleLayer, heatMapLayer.getId());

            }catch (Exception e){
                // Failures, such as a source id that already exists, are only logged, and the
                // collection stays registered.
                ZMapsLogger.e(TAG, e +"---> Invalid input arraylist or url... ");
            }
        }
    }

    /**
     * Clears any earlier layers and source for this id, then adds a source from a Feature or
     * FeatureCollection. A fill layer named with the shape id goes below place_other, and the
     * outline layer goes directly above that fill. The colours are ARGB ints and the line width
     * comes from the shape's stroke width.
     */
    public void drawGeoJSON(ZMapsShape zMapsGeoJSONObject){
        ZMapsLogger.d(TAG, "drawGeoJSON id - " + zMapsGeoJSONObject.getZMapsShapeId() +", geoJSON - " + zMapsGeoJSONObject.getGeoJSON() + ", color - " + zMapsGeoJSONObject.getFillColor());
        try{
            removeGeoJSON(zMapsGeoJSONObject.getZMapsShapeId());
             if (zMapsGeoJSONObject.getGeoJSON().getString("type").equals("Feature")) {
                vMap.getStyle().addSource(new GeoJsonSource(zMapsGeoJSONObject.getZMapsShapeId()+"_source", Feature.fromJson(zMapsGeoJSONObject.getGeoJSON().toString()),new GeoJsonOptions()));
            }
            else if (zMapsGeoJSONObject.getGeoJSON().getString("type").equals("FeatureCollection")) {
                 vMap.getStyle().addSource(new GeoJsonSource(zMapsGeoJSONObject.getZMapsShapeId()+"_source", FeatureCollection.fromJson(zMapsGeoJSONObject.getGeoJSON().toString()),new GeoJsonOptions()));
            }

            FillLayer fillLayer = new FillLayer(zMapsGeoJSONObject.getZMapsShapeId(),zMapsGeoJSONObject.getZMapsShapeId()+"_source");
            fillLayer.setProperties(
                    fillColor(zMapsGeoJSONObject.getFillColor())
            );

            LineLayer lineLayer = new LineLayer(zMapsGeoJSONObject.getZMapsShapeId()+"_line_layer",zMapsGeoJSONObject.getZMapsShapeId()+"_source");
            lineLayer.setProperties(PropertyFactory.lineColor(zMapsGeoJSONObject.getStrokeColor()));
            lineLayer.setProperties(PropertyFactory.lineWidth(zMapsGeoJSONObject.getStrokeWidth()));

            vMap.getStyle().addLayerBelow(fillLayer,"place_other");
            vMap.getStyle().addLayerAbove(lineLayer,zMapsGeoJSONObject.getZMapsShapeId());
        }catch(Exception e){
            ZMapsLogger.e(TAG,"drawGeoJSON catch Exception - "+ e);
        }
    }

    /**
     * Builds a heatmap colour ramp over density. Density 0 is always transparent and each custom
     * stop follows in the LinkedHashMap's insertion order. Mapbox interpolation needs ascending
     * inputs, so keys must be added in increasing order and be above 0. For example, {0.5→red,
     * 1.0→blue} gives the stops 0→transparent, 0.5→red and 1.0→blue.
     */
    private Expression getHeatMapClrExpression(LinkedHashMap<Float,Integer> colorStops){

        if(colorStops!=null){
            // Two slots per stop plus two for the fixed transparent start: two keys need six
            // slots.
            Expression[] stops= new Expression[(colorStops.keySet().size()*2)+2];
            stops[0] = literal(0.0);
            stops[1] = rgba(0, 0, 0, 0);
            int i = 2;
            for (float key : colorStops.keySet()) {
                // The colour is split into red, green, blue and alpha to build the rgba
                // expression.
                float[] argb = ColorUtils.colorToRgbaArray(colorStops.get(key));
                stops[i] = (literal(key));
                stops[i+1] = (rgba(argb[0],argb[1],argb[2],argb[3]));
                i = i+2;
            }
            return interpolate(
                    linear(), heatmapDensity(),stops
            );
        }else{
            // The default ramp runs from transparent at 0 through green at 0.2 and yellow at 0.4
            // to red at 0.6; densities above 0.6 stay red.
            return interpolate(
                    linear(), heatmapDensity(),
                    literal(0.0), rgba(0, 0, 0, 0),
                    literal(0.2), rgb(0, 255, 0),
                    literal(0.4), rgb(255, 255, 0),
                    literal(0.6), rgb(255, 0, 0)
            );
        }
    }

    /**
     * Creates a ZMapsListener to snapshot the map in its current state
     */
    public void getMapLoadedStateToSnapshot(ZMap map,ZMapsListener.OnSnapShotCall callback){
        // Only constructs a ZMapsListener from the map and the callback. The instance is not
        // stored here, so any effect comes from that constructor.
        ZMapsListener currentLoadedState = new ZMapsListener(map,callback);
        ZMapsLogger.d(TAG, " --getMapLoadedStateToSnapshot-- " );
    }

    @Override
    public void hideAndShowLayers(String id, boolean visible) {
        // Switches the layer's visibility between VISIBLE and NONE; the layer stays in the style
        // either way.
        Layer layer = vMap.getStyle().getLayer(id);

        if (visible){
            layer.setProperties(
                    PropertyFactory.visibility(Property.VISIBLE)
            );
        }else {
            layer.setProperties(
                    PropertyFactory.visibility(Property.NONE)
            );
        }
    }

    /**
     * For a registered CLUSTER or HEATMAP collection, collects every symbol, circle and heatmap
     * layer named after the collection id. It removes them before removing their shared source,
     * since a source is removed after the layers that use it. Any other registered collection
     * loses only the layer with its exact id. The collection id must be registered, because its
     * type is read first.
     */
    @Override
    public void removeLayer(String collectionId){
        if(collectionId==null || collectionId.equals("")){
            return;
        }

        if(collectionIdVsZMarkerCollection.get(collectionId).getMarkersOption().getMarkerType()==CLUSTER || collectionIdVsZMarkerCollection.get(collectionId).getMarkersOption().getMarkerType()==HEATMAP) {
            Source source = vMap.getStyle().getSource(collectionId + "_source");

            List<Layer> layers = new ArrayList<>();

            for (Layer layer : vMap.getStyle().getLayers()) {
                // Only the symbol, circle and heatmap layers named by the cluster and heatmap
                // paths for this collection id are matched.
                if ((layer instanceof SymbolLayer && isCollectionLayerId(layer.getId(), collectionId)) || (layer instanceof CircleLayer && isCollectionLayerId(layer.getId(), collectionId)) || (layer instanceof HeatmapLayer && isCollectionLayerId(layer.getId(), collectionId))) {
                    layers.add(layer);
                }
            }

            // Layers are removed only when the source is still present.
            if (source != null) {
                for (Layer layer : layers) {
                    vMap.getStyle().removeLayer(layer);
                }
                vMap.getStyle().removeSource(source);
            }
        }else{
            vMap.getStyle().removeLayer(vMap.getStyle().getLayer(collectionId));
        }

    }



    /**
     * Matches the exact layer names the cluster and heatmap paths create: the collection id,
     * id-heat, idcluster_count, and id-cluster- followed by digits. An exact or digits-only match
     * keeps collection c1 from claiming layers of c10: c1-cluster-2 matches, while c10 and
     * c1-cluster-x do not.
     */
    private boolean isCollectionLayerId(String layerId, String collectionId) {
        if (layerId.equals(collectionId) || layerId.equals(collectionId + "-heat") || layerId.equals(collectionId + "cluster_count")) {
            return true;
        }
        String clusterPrefix = collectionId + "-cluster-";
        return layerId.startsWith(clusterPrefix) && layerId.substring(clusterPrefix.length()).matches("\\d+");
    }

    // Draw Polyline
    private void drawPolyline(ZMapsShape zMapsShape, int color, float width) {

        ZMapsLogger.d(TAG, "drawPolyline > Shape Id " + zMapsShape.getZMapsShapeId());

        List<LatLng> latLngArrayList = new ArrayList<>();
        List<Location> locationArrayList = new ArrayList<>();
        String encodedCoordinates = zMapsShape.getEncodedCoordinates();
        if(encodedCoordinates != null){
            // Decoded Points are longitude-first, so each one is swapped into a LatLng.
            LineString lineString = LineString.fromPolyline(encodedCoordinates, 5);

            for (Point point : lineString.coordinates()) {
                latLngArrayList.add(new LatLng(point.latitude(), point.longitude()));
            }
            locationArrayList = GeoUtil.decodeCoordinatesToArray(encodedCoordinates);
        }else {

            locationArrayList = zMapsShape.getCoordinatesArray();
            for (int i = 0; i < locationArrayList.size(); i++) {
                Location loc = locationArrayList.get(i);
                latLngArrayList.add(new LatLng(loc.getLatitude(), loc.getLongitude()));
            }
        }

        if (!latLngArrayList.isEmpty()) {

            LineOptions options = new LineOptions()
                    .withLatLngs(latLngArrayList)
                    .withLineColor(ColorUtils.colorToRgbaString(color))
                    .withLineWidth(width);

            zMapsShape.setZMapsLine(lineManager.create(options));

        }
        ZMapsLogger.d(TAG,"--draw polyline points latLngArrayList lat, lon   ===> "
                + locationArrayList.get(0).getLatitude() + "," + locationArrayList.get(0).getLongitude());
    }


    // Draw Polygon
    private void drawPolygon(ZMapsShape zMapsShape, int strokeColor, int fillColor, float strokeWidth) {

        ZMapsLogger.d(TAG, "drawPolygon > Shape Id " + zMapsShape.getZMapsShapeId());

        List<LatLng> latLngArrayList = new ArrayList<>();
        List<Location> locationArrayList = new ArrayList<>();
        String encodedCoordinates = zMapsShape.getEncodedCoordinates();
        if(encodedCoordinates != null){

            LineString lineString = LineString.fromPolyline(encodedCoordinates, 5);
            for (Point point : lineString.coordinates()) {
                        latLngArrayList.add(new LatLng(point.latitude(), point.longitude()));
            }
            locationArrayList = GeoUtil.decodeCoordinatesToArray(encodedCoordinates);
        }else {
            locationArrayList = zMapsShape.getCoordinatesArray();
            for (int i = 0; i < locationArrayList.size(); i++) {
                Location loc = locationArrayList.get(i);
                latLngArrayList.add(new LatLng(loc.getLatitude(), loc.getLongitude()));
            }
        }

        if (!latLngArrayList.isEmpty()) {


            // Appending the first point closes the ring; three points become four. The same list
            // feeds the outline, so the border closes as well.
            latLngArrayList.add(latLngArrayList.get(0));

            List<List<LatLng>> polygonCoordinates = new ArrayList<>();
            polygonCoordinates.add(latLngArrayList);
            FillOptions fillOptions = new FillOptions().withLatLngs(polygonCoordinates).withFillColor(String.valueOf(ColorUtils.colorToRgbaString(fillColor)));
            zMapsShape.setZMapsFill(fillManager.create(fillOptions));
            LineOptions options = new LineOptions().withLatLngs(latLngArrayList).withLineColor(String.valueOf(ColorUtils.colorToRgbaString(strokeColor))).withLineWidth(strokeWidth);
            zMapsShape.setZMapsLine(lineManager.create(options));

        } else {
            ZMapsLogger.d(TAG, " draw polygon -->  LineString.fromPolyline returns null lat lon points  -->");
        }
    }

    /**
     * Returning false leaves Mapbox's own marker handling, such as showing the info window, to go
     * ahead wherever this listener is registered.
     */
    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {

        ZMapsLogger.d(TAG, "--onMarkerClick animate marker to  center -->" + vMap);
        return false;

    }

    /**
     * Builds one bare Point feature per marker, with no properties. As a side effect it eases the
     * camera to the markers over 100 ms with no padding when there are at least two.
     */
    public FeatureCollection getFeatureCollectionData(ArrayList<ZMarker> mapsMarkerArrayList){
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < mapsMarkerArrayList.size(); i++) {
            Feature geoJSONFeature = Feature
                    .fromGeometry(Point
                            .fromLngLat(mapsMarkerArrayList.get(i).getLon(), mapsMarkerArrayList.get(i).getLat()));
            features.add(geoJSONFeature);
        }


        // The bounds are built from the marker positions. Bounds need at least two points, so
        // the camera moves only when there are two or more markers.
        if (mapsMarkerArrayList.size() > 1) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (ZMarker marker : mapsMarkerArrayList) {
                boundsBuilder.include(new LatLng(marker.getLat(), marker.getLon()));
            }
            LatLngBounds latLngBounds = boundsBuilder.build();

            vMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0),100);
        }


        return FeatureCollection.fromFeatures(features);
    }

    public void addBoundary(String id, ZMapsShape zMapsBoundary){
        if(zMapsBoundary!=null){
            int fillColor = zMapsBoundary.getFillColor();
            int strokeColor = zMapsBoundary.getStrokeColor();
            ZMapsLogger.d(TAG, "addBoundary" + " > Id " + id);
        }
    }

    public void addBoundaries(String id, ArrayList<ZMapsShape> zMapsBoundaryList){
        if (zMapsBoundaryList != null) {
            try {
                for (int i = 0; i < zMapsBoundaryList.size(); i++) {
                    addBoundary(id,zMapsBoundaryList.get(i));
                }

            } catch (Exception e) {
                ZMapsLogger.e(TAG, "Exception in addBoundaries  " + e);
            }
        }
    }

    /**
     * Takes longitude before latitude for each point. Location.distanceTo returns the distance in
     * metres on the WGS84 ellipsoid.
     */
    public float getDistanceBetween(Double lon1,Double lat1,Double lon2,Double lat2){
        ZMapsLogger.d(TAG, "getDistanceBetween called");

        Location loc1 = new Location("");
        loc1.setLatitude(lat1);
        loc1.setLongitude(lon1);

        Location loc2 = new Location("");
        loc2.setLatitude(lat2);
        loc2.setLongitude(lon2);
        // in metres
        float distance = loc1.distanceTo(loc2);

        return distance;

    }

    /**
     * Spherical law of cosines on an Earth radius of 6,366,000 m, computed from float inputs; pk
     * is degrees per radian, about 57.2958. Two equator points 1 degree apart give acos(cos 1°),
     * about 0.017453 radians, so about 111,107 m.
     */
    private double meterDistanceBetweenPoints(float lat_a, float lng_a, float lat_b, float lng_b) {
        float pk = (float) (180/Math.PI);

        float a1 = lat_a / pk;
        float a2 = lng_a / pk;
        float b1 = lat_b / pk;
        float b2 = lng_b / pk;

        double t1 = Math.cos(a1) * Math.cos(a2) * Math.cos(b1) * Math.cos(b2);
        double t2 = Math.cos(a1) * Math.sin(a2) * Math.cos(b1) * Math.sin(b2);
        double t3 = Math.sin(a1) * Math.sin(b1);
        double tt = Math.acos(t1 + t2 + t3);

        return 6366000 * tt;
    }

    /**
     * get projection
     * @return   :Projection object
     */
    @Override
    public Object getProjection() {
        // Returns Mapbox's Projection as a plain Object; callers cast it to use screen
        // conversions. Needs a loaded map.
        return vMap.getProjection();
    }

    public BoundingBox getCurrentBounds(){

        LatLngBounds currentVisibleRegion = vMap.getProjection().getVisibleRegion().latLngBounds;
        Double topside = currentVisibleRegion.getNorthEast().getLatitude();
        Double rightside = currentVisibleRegion.getNorthEast().getLongitude();
        Double bottomside = currentVisibleRegion.getSouthWest().getLatitude();
        Double leftside = currentVisibleRegion.getSouthWest().getLongitude();

        // The BoundingBox constructor takes its sides in the order east, west, north, south, read
        // from the visible region's corners.
        BoundingBox boundingBox = new BoundingBox(rightside, leftside, topside, bottomside);

        return boundingBox;
    }

    /**
     * Converts each screen pixel to a map coordinate in order, so the output lines up index by
     * index with the input.
     */
    @Override
    public ArrayList<Location> getLocationListFromScreenCoordinates(ArrayList<PointF> screenCoordinateList){
        ArrayList<Location> geoLocations = new ArrayList<>();
        Projection projection = vMap.getProjection();

        for(int i = 0; i<screenCoordinateList.size(); i++){
            LatLng latLng = projection.fromScreenLocation(screenCoordinateList.get(i));
            Location location = new Location("");

            location.setLatitude(latLng.getLatitude());
            location.setLongitude(latLng.getLongitude());

            geoLocations.add(location);
        }
        return geoLocations;
    }

    @Override
    public ArrayList<ZMarker> getAllMarkers(){
        // Individual markers come first, including route endpoints and ETA markers, then the
        // members of each collection. HashMap iteration makes the order within each part
        // unspecified.
        ArrayList<ZMarker> allMarkers = new ArrayList<>();
        for(String key:this.markerIdVsZMarker.keySet()){
            allMarkers.add(this.markerIdVsZMarker.get(key));
        }
        for(String key:this.collectionIdVsZMarkerCollection.keySet()){
            allMarkers.addAll(collectionIdVsZMarkerCollection.get(key).getMarkers());
        }
        return allMarkers;
    }

    @Override
    public ArrayList<ZMarker> getMarkersWithinShape(ZMapsShape zMapsShape){

        // Tests every known marker against the shape one by one through GeoUtil; the cost grows
        // with the number of markers.
        ArrayList<ZMarker> markerWithinShape = new ArrayList<>();
        ArrayList<ZMarker> allMarkers = getAllMarkers();


        for(int i = 0; i < allMarkers.size(); i++){
            ZMarker currMarker = allMarkers.get(i);
            if(GeoUtil.isCoordinateWithinShape(zMapsShape, currMarker.getLat(), currMarker.getLon())){
                markerWithinShape.add(currMarker);
            }

        }

        return markerWithinShape;
    }

    public void initCurrentLocationButton() {
        // Skipped unless both an Activity and a MapView are present.
        if(mActivity!=null && getZMapview().getMapView()!=null)
        super.initCurrentLocationButton(getZMapview().getMapView(), mActivity);
    }

    public void initCurrentLocationButton(int buttonStyle, boolean gpsIcon, int buttonSize, boolean showAnimations, int animationDuration, int top, int bottom) {
        if(mActivity!=null && getZMapview().getMapView()!=null)
        super.initCurrentLocationButton(getZMapview().getMapView(), mActivity, buttonStyle, gpsIcon, buttonSize, showAnimations, animationDuration, top, bottom, true);
    }

    public void onDrawingToolButtonClick(DrawingTool.DrawingMode drawingModes, DrawingToolListener listener) {

        // The first use sets the DRAWING_TOOL flag and reports usage; later uses skip the report.
        if(featureStatsHashMap.containsKey("DRAWING_TOOL") && featureStatsHashMap.get("DRAWING_TOOL")){
        }else{
            featureStatsHashMap.put("DRAWING_TOOL",true);
            zMapsApi.sendFeatureUsage("DRAWING_TOOL");
        }

        super.onDrawingToolButtonClick(mActivity,getZMapview().getMapView(),drawingModes,listener);
    }

    @Override
    public void currentLocationButtonEnabled(boolean buttonEnabled) {
        super.currentLocationButtonEnabled(buttonEnabled);
    }

    @Override
    public void setCustomCurrentLocationButtonOnCLick(View view) {
        super.setCustomCurrentLocationButtonOnCLick(view);
    }

    @Override
    public void showCurrentLocationMarker() {
        showCurrentLocationMarker(null);
    }

    /**
     * Created for each location request and dropped after a fix. The permission and provider
     * checks create it again when it is null.
     */
    private LocationUtil locationUtil;

    /**
     * Optional caller listener. Each location event is forwarded to it after ZMap has handled the
     * event itself.
     */
    private LocationUtil.ZLocationListener locationListener;
    @Override
    public void showCurrentLocationMarker(LocationUtil.ZLocationListener listener) {
        // Nothing happens before the map loads. Afterwards this instance receives the fix in
        // onNewLocationAvailable.
        if (vMap != null) {
            locationListener = listener;
            locationUtil = new LocationUtil(mActivity, ZMap.this);
            locationUtil.getCurrentLocation();
        }
    }

    /**
     * Places a marker with the current-location drawable under the fixed id CurrentLocationMarker.
     * Going through addMarker replaces any earlier one and starts a fit. animateToCenter then
     * starts a 1500 ms animation to the current-location zoom, which replaces that fit.
     */
    @Override
    public void onNewLocationAvailable(Location location) {
        if (location != null && vMap != null) {
            currentLocationMarkerInstance = new ZMarker("CurrentLocationMarker",location.getLatitude(), location.getLongitude());
            currentLocationMarkerInstance.setIcon(com.zoho.maps.zmaps_bean.R.drawable.zmaps_current_location_marker, ZMarkerIconType.Drawable);
            addMarker(currentLocationMarkerInstance);

            animateToCenter(location.getLatitude(),location.getLongitude(),ZMapsBeanConstants.CURRENT_LOCATION_MAPS_ZOOM_LEVEL,new CustomAnimation(1500));

            // Dropping the helper means the next showCurrentLocationMarker builds a new one and
            // asks for a fresh fix.
            locationUtil = null;
            if (locationListener != null) { // Avoid NPE if we don't receive listener
                locationListener.onNewLocationAvailable(location);
            }
        }
    }

    @Override
    public void onMockLocationsDetected() {
        ZMapsLogger.e("LocationUtil", "onMockLocationsDetected");
        if (locationListener != null) { // Avoid NPE if we don't receive listener
            locationListener.onMockLocationsDetected();
        }
    }

    @Override
    public void onError(String message) {
        ZMapsLogger.e("LocationUtil", "onError > " + message);
        if (locationListener != null) { // Avoid NPE if we don't receive listener
            locationListener.onError(message);
        }
    }

    /**
     * Draws the route from derived ids: the shape is routeId_Shape, the origin routeId_Origin, the
     * waypoint GROUP collection routeId_Waypoints and the destination routeId_Destination.
     * removeRoute relies on these names. Any route with the same id is removed first. The caller's
     * RouteObject, shape and markers are modified with these ids, sizes and texts, and each piece
     * fits the camera before the final fit over the whole route.
     */
    @Override
    public void addRoute(RouteObject routeObject) {

        if(routeObject!=null){

            String routeId = routeObject.getId();
            if(routeObjectHashMap.containsKey(routeId)){
                removeRoute(routeId);
            }

            if(routeObject.getRouteShape()!=null){
                routeObject.getRouteShape().setZMapsShapeID(routeId+"_Shape");
                addShape(routeObject.getRouteShape());
            }

            // A size of 0 is replaced by the zm_marker_size dimension in pixels, which the icon
            // code uses as a square edge.
            if(routeObject.getMarkerSize()==0)
                routeObject.setMarkerSize(mContext.getResources().getDimensionPixelSize(R.dimen.zm_marker_size));

            if(routeObject.getOrigin()!=null){
                routeObject.getOrigin().setMarkerId(routeId+"_Origin");
                if(routeObject.getMarkerSize()!=0)
                    routeObject.getOrigin().setMarkerSize(routeObject.getMarkerSize());

                addMarker(routeObject.getOrigin());
            }

            if(routeObject.getWaypointsList()!=null){
                String collectionId = routeId+"_Waypoints";
                ZMarkersOption zMarkersOption = new ZMarkersOption(GROUP);
                // The custom waypoint icon is used only when its flag is set and its resource is
                // non-zero; both branches take the icon type from the custom type.
                if(routeObject.isSetCustomWaypointIcon() && routeObject.getCustomWaypointIcon()!=0){
                    zMarkersOption.setIcon(routeObject.getCustomWaypointIcon(),routeObject.getCustomWaypointIconType());
                }else{
                    zMarkersOption.setIcon(routeObject.getDefaultWaypointIcon(),routeObject.getCustomWaypointIconType());
                }

                for(int i = 0;i < routeObject.getWaypointsList().size(); i++){
                    // Waypoints are numbered in list order starting at 1, so three waypoints read
                    // 1, 2 and 3.
                    routeObject.getWaypointsList().get(i).setMarkerText(String.valueOf(i+1));
                    if(routeObject.getCustomWaypointTextColor()!=null && !routeObject.getCustomWaypointTextColor().isEmpty()){
                        routeObject.getWaypointsList().get(i).setMarkerTextColor(routeObject.getCustomWaypointTextColor());
                    } else{
                        routeObject.getWaypointsList().get(i).setMarkerTextColor(routeObject.getDefaultWaypointTextColor());
                    }

                    if(routeObject.getMarkerSize()!=0)
                        routeObject.getWaypointsList().get(i).setMarkerSize(routeObject.getMarkerSize());

                    if(routeObject.getCustomWaypointTextSize()!=0)
                        routeObject.getWaypointsList().get(i).setMarkerTextSize(routeObject.getCustomWaypointTextSize());
                }
                // Added as a GROUP collection, so each waypoint becomes a native marker with its
                // number drawn on the icon.
                addMarkers(collectionId,routeObject.getWaypointsList(),zMarkersOption);
            }

            if(routeObject.getDestination()!=null){
                routeObject.getDestination().setMarkerId(routeId+"_Destination");
                if(routeObject.getMarkerSize()!=0)
                    routeObject.getDestination().setMarkerSize(routeObject.getMarkerSize());

                addMarker(routeObject.getDestination());
            }

            // Wraps the single route in a list to reuse the multi-route fit, which includes the
            // origin, destination, waypoints and route shape.
            fitToRouteObjects(Arrays.asList(routeObject));

            // Stored only after drawing, so a failure in drawing leaves no registry entry for the
            // route.
            routeObjectHashMap.put(routeId,routeObject);
        }
    }

    @Override
    public void addRoutes(String routeId, ArrayList<RouteObject> routeObjects) {

        // Adds each route under its own id, with its own fits, then fits all of them at once and
        // stores the list under the group id for removeRoutes.
        if(routeId!=null && routeObjects!=null){
            if(routeObjectArrayHashMap.containsKey(routeId)){
                removeRoute(routeId);
            }

            for(RouteObject routeObject : routeObjects){
                addRoute(routeObject);
            }

            fitToRouteObjects(routeObjects);
            routeObjectArrayHashMap.put(routeId,routeObjects);
        }
    }

    @Override
    public void updateRoute(RouteObject routeObject) {
        if(routeObject!=null){
            addRoute(routeObject);
        }
    }

    @Override
    public void updateRoutes(String routeId, ArrayList<RouteObject> routeObjects) {
        if(routeId!=null && routeObjects!=null){
            addRoutes(routeId,routeObjects);
        }
    }

    /**
     * Removes each derived piece that exists. The origin and destination are looked up in
     * markerIdVsZMarker because addMarker stores them there, and the waypoints are removed as a
     * collection.
     */
    @Override
    public void removeRoute(String routeId) {
        if(routeId!=null){

            if(routeObjectHashMap.containsKey(routeId)) {
                routeObjectHashMap.remove(routeId);
            }

            if(shapeOptionsObjectHashMap.containsKey(routeId+"_Shape")) {
                removeShape(routeId+"_Shape");
            }

            if(this.markerIdVsZMarker.containsKey(routeId+"_Origin")) {
                removeMarker(routeId+"_Origin");
            }

            if(this.markerIdVsZMarker.containsKey(routeId+"_Destination")) {
                removeMarker(routeId+"_Destination");
            }

            if(this.collectionIdVsZMarkerCollection.containsKey(routeId+"_Waypoints")) {
                removeMarkers(routeId+"_Waypoints");
            }
        }
    }

    /**
     * Removes every member route by its own id, then forgets the group.
     */
    @Override
    public void removeRoutes(String routeId) {
        if(routeId!=null){
            if(routeObjectArrayHashMap.containsKey(routeId)){
                for(RouteObject routeObject : routeObjectArrayHashMap.get(routeId)){
                    removeRoute(routeObject.getId());
                }
                routeObjectArrayHashMap.remove(routeId);
            }
        }
    }

    @Override
    public void showInfoWindow(String markerId) {
        // selectMarker opens the info window of the marker's native object. The id must resolve to
        // a marker that has a native marker, which cluster and heatmap members lack.
        Marker marker = (Marker) getMarker(markerId).getNativeMarker();
        vMap.selectMarker(marker);
    }

    @Override
    public void hideInfoWindow(String markerId) {
        Marker marker = (Marker) getMarker(markerId).getNativeMarker();
        marker.hideInfoWindow();
    }

    @Override
    public void repositionAttribution(int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Gravity picks the corner and the margins, in pixels, offset the attribution from it.
        vMap.getUiSettings().setAttributionGravity(gravity);
        vMap.getUiSettings().setAttributionMargins(leftMargin,topMargin,rightMargin,bottomMargin);
    }

    /**
     * Enabling with a known fix redraws the stored marker through addIndividualMarker, without
     * registering it again, and animates to it; without a fix it asks for one. Disabling removes
     * the marker by its fixed id but keeps the stored instance, so enabling again reuses the last
     * fix.
     */
    @Override
    public void enableCurrentLocationMarker(boolean enableMarker) {
        if(enableMarker){
            if(getCurrentLocationMarker()!=null){
                addIndividualMarker(getCurrentLocationMarker());
                animateToCenter(getCurrentLocationMarker().getLat(), getCurrentLocationMarker().getLon(),ZMapsBeanConstants.CURRENT_LOCATION_MAPS_ZOOM_LEVEL,new CustomAnimation(1500));
            }else{
                showCurrentLocationMarker();
            }
        } else if(getCurrentLocationMarker()!=null){
            removeMarker("CurrentLocationMarker");
        }
    }

    @Override
    public ZMarker getCurrentLocationMarker() {
        return this.currentLocationMarkerInstance;
    }

    @Override
    public Location getMapCenterForLocationPicker(){
        // Returns the camera target as a Location with an empty provider. Needs a loaded map.
        LatLng mapCenter = vMap.getCameraPosition().target;

        Location mapCenterLocation = new Location("");
        mapCenterLocation.setLatitude(mapCenter.getLatitude());
        mapCenterLocation.setLongitude(mapCenter.getLongitude());

        return mapCenterLocation;
    }

    @Override
    public void onCameraIdle() {
        // Runs each time the camera stops and passes the current map centre to the superclass.
        super.returnLocationAndAddress(getMapCenterForLocationPicker());
    }

    public void initLocationPicker(OnLocationPickerChangeListener listener, LocationPickerOptions optionList) {
        super.initLocationPicker(getZMapview().getMapView(),mActivity, (com.zoho.maps.zmaps_bean.ZMapsSDK) zMapsSDK,listener,optionList);
    }

    public void initLocationPicker(OnLocationPickerChangeListener listener) {
        super.initLocationPicker(getZMapview().getMapView(),mActivity, (com.zoho.maps.zmaps_bean.ZMapsSDK) zMapsSDK, listener);
    }

    @Override
    public void showLocationPicker() {
        super.showLocationPicker();
    }

    @Override
    public void hideLocationPicker() {
        super.hideLocationPicker();
    }

    /**
     * Inflates the label layout and sets its text. It shows the icon as a resource or a Bitmap,
     * depending on the icon type. It then applies the background (the rounded rectangle unless a
     * resource is given), an optional tint and a text colour (black unless one is given). The view
     * is then drawn into a bitmap and returned as an Icon.
     */
    public Icon getMarkerIconWithLabel(LabelOptions labelOption,Object icon, ZMarkerIconType iconType){
        IconFactory iconFactory = IconFactory.getInstance(mContext);

        // Inflated without a parent, so it is measured and laid out below before the drawing
        // cache is built.
        View customView = (LayoutInflater.from(mContext).inflate(R.layout.marker_label_layout, null));

        ImageView customMarkerImgVw = customView.findViewById(R.id.marker_img_vw);
        TextView  customLabelTxtVw= customView.findViewById(R.id.label_txt_vw);
        customLabelTxtVw.setText(labelOption.getText());

        if (iconType == ZMarkerIconType.Drawable) {
            customMarkerImgVw.setImageResource((int)icon);
        }
        else if(iconType == ZMarkerIconType.Bitmap){
            customMarkerImgVw.setImageBitmap((Bitmap) icon);
        }

        if (labelOption.getBgResId() != 0) customLabelTxtVw.setBackgroundResource(labelOption.getBgResId());
        else  customLabelTxtVw.setBackgroundResource(R.drawable.dm_rounded_rectangle);

        if (labelOption.getBgColor() != 0)
            customLabelTxtVw.setBackgroundTintList(ColorStateList.valueOf(labelOption.getBgColor()));

        if (labelOption.getTextColor() != 0) customLabelTxtVw.setTextColor(labelOption.getTextColor());
        else  customLabelTxtVw.setTextColor(Color.parseColor("#000000"));

        // UNSPECIFIED specs let the view size itself to its content; the layout call with that
        // measured size gives it real bounds, without which the drawing cache would be empty.
        customView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        customView.layout(0, 0, customView.getMeasuredWidth(), customView.getMeasuredHeight());
        customView.buildDrawingCache();
        Bitmap etaMarkerBitmap = customView.getDrawingCache();

        return iconFactory.fromBitmap(etaMarkerBitmap);

    }

    /**
     * Inflates the ETA layout and shows the text in red when delayed and in green otherwise. Any
     * native marker already under this id is removed, then a new one is added from the rendered
     * view. It is registered in markerIdVsZMarker so that getMarker and removeMarker find it; it
     * does not join the INDIVIDUAL id list.
     */
    @Override
    public void showETAMarker(Location location, String etaMarkerId, String etaText,boolean delayed) {

        IconFactory iconFactory = IconFactory.getInstance(mContext);

        View customView = (LayoutInflater.from(mContext).inflate(R.layout.eta_marker_layout, null));
        TextView timeDiffTxtVw= customView.findViewById(R.id.time_diff_txt_vw);

        timeDiffTxtVw.setText(etaText);
        if(delayed){
            timeDiffTxtVw.setTextColor(Color.RED);
        }else{
            timeDiffTxtVw.setTextColor(Color.GREEN);
        }

        // Remove existing marker - to avoid duplicate
        if(markerIdVsZMarker.containsKey(etaMarkerId)){
            ZMarker markerToBeRemoved = markerIdVsZMarker.get(etaMarkerId);
            if(markerToBeRemoved.getNativeMarker() !=null){
                ((Marker)markerToBeRemoved.getNativeMarker()).remove();
            }
        }

        MarkerOptions markerOption = new MarkerOptions().position(new LatLng(location.getLatitude(),location.getLongitude()));

        // The view is measured and laid out at its natural size before the drawing cache is built,
        // as in getMarkerIconWithLabel.
        customView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        customView.layout(0, 0, customView.getMeasuredWidth(), customView.getMeasuredHeight());
        customView.buildDrawingCache();
        Bitmap etaMarkerBitmap = customView.getDrawingCache();

        markerOption.icon((IconFactory.getInstance(mContext).fromBitmap(etaMarkerBitmap)));

        Marker marker = vMap.addMarker(markerOption);

        ZMarker zMarker = new ZMarker(etaMarkerId,location.getLatitude(),location.getLongitude());
        zMarker.setNativeMarker(marker);
        markerIdVsZMarker.put(etaMarkerId,zMarker);
    }

    @Override
    public boolean checkLocationPermission(){
        // Creates the location helper on demand, with this instance as its listener, so the check
        // works before any location request.
        if(locationUtil==null)
            locationUtil = new LocationUtil(mActivity,this);
        return locationUtil.checkLocationPermission();
    }

    @Override
    public boolean checkLocationProvidersEnabled(){
        if(locationUtil==null)
            locationUtil = new LocationUtil(mActivity,this);
        return locationUtil.checkLocationProvidersEnabled();
    }

    @Override
    public HashMap<ZMarkersOption.ZMarkerType, ArrayList<String>> getMarkerIDsByType(){
        // Returns the internal map itself, so changes made by the caller change the registry.
        return markerTypeVsMarkerIds;
    }

    @Override
    public HashMap<ZMarkersOption.ZMarkerType, ArrayList<String>> getMarkerIDsByType(ZMarkersOption.ZMarkerType markerType){
        HashMap<ZMarkersOption.ZMarkerType, ArrayList<String>> markerTypeVsMarkerIds = this.markerTypeVsMarkerIds;
        ArrayList<String> markerIds = markerTypeVsMarkerIds.get(markerType);
        // Builds a new map with the single requested type. Its value is the internal list for that
        // type, or null when no ids of that type exist.
        HashMap<ZMarkersOption.ZMarkerType, ArrayList<String>> markerList = new HashMap<>();
        markerList.put(markerType,markerTypeVsMarkerIds.get(markerType));
        return markerList;
    }

    @Override
    public ArrayList<ZMarker> getMarkersWithinMarkerCollection(String markerCollectionId){
        if(collectionIdVsZMarkerCollection.containsKey(markerCollectionId)){
            // Returns a new list of the collection's current members, or null rather than an empty
            // list for an unknown id.
            ArrayList<ZMarker> mapsMarkers = new ArrayList<>(collectionIdVsZMarkerCollection.get(markerCollectionId).getMarkerIdVsObjectMap().values());
            return mapsMarkers;
        }else{
            return null;
        }
    }

    @Override
    public ZMarker getMarker(String zMarkerId){
        // Individual markers are checked first, then collection members through the parent index;
        // null comes back for unknown ids.
        if(markerIdVsZMarker.containsKey(zMarkerId) && markerIdVsZMarker.get(zMarkerId) instanceof ZMarker){
            return markerIdVsZMarker.get(zMarkerId);
        }else if(markerIdVsParentMarkerCollectionId.containsKey(zMarkerId)){
            // Member ids are cleared from markerIdVsParentMarkerCollectionId when their
            // collection is removed, so the parent collection is expected to exist here.
            return collectionIdVsZMarkerCollection.get(markerIdVsParentMarkerCollectionId.get(zMarkerId)).getMarkerIdVsObjectMap().get(zMarkerId);

        }
        return null;
    }

    @Override
    public String getParentMarkerCollectionID(String zMarkerId){
        if(markerIdVsParentMarkerCollectionId.containsKey(zMarkerId)){
            return markerIdVsParentMarkerCollectionId.get(zMarkerId);
        }
        return null;
    }

    @Override
    public ZMapsShape getShape(String zMapsShapeID){
        if(shapeOptionsObjectHashMap!=null && shapeOptionsObjectHashMap.containsKey(zMapsShapeID)){
            return shapeOptionsObjectHashMap.get(zMapsShapeID);
        }
        return null;
    }

    @Override
    public ArrayList<ZMapsShape> getAllShapes(){
        // Returns a new list, so the caller can change it without affecting the shape registry.
        ArrayList<ZMapsShape> zMapsShapes = new ArrayList<>(shapeOptionsObjectHashMap.values());
        return zMapsShapes;
    }
}
