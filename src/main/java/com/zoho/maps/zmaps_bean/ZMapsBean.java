package com.zoho.maps.zmaps_bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.location.Location;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;
import com.zoho.maps.zmaps_bean.api.ZMapsApi;
import com.zoho.maps.zmaps_bean.api.ZMapsApiCallbacks;
import com.zoho.maps.zmaps_bean.model.BoundingBoxPadding;
import com.zoho.maps.zmaps_bean.model.CustomAnimation;
import com.zoho.maps.zmaps_bean.model.ZMapsAddress;
import com.zoho.maps.zmaps_bean.model.ZMapsSearchOptions;
import com.zoho.maps.zmaps_bean.model.ZMapsSearchResponse;
import com.zoho.maps.zmaps_bean.model.ZMapsShape;
import com.zoho.maps.zmaps_bean.model.ZMarker;
import com.zoho.maps.zmaps_bean.model.ZMarkerCollection;
import com.zoho.maps.zmaps_bean.model.ZMarkersOption;
import com.zoho.maps.zmaps_bean.routing.RouteObject;
import com.zoho.maps.zmaps_bean.util.DrawingTool;
import com.zoho.maps.zmaps_bean.util.LocationPickerOptions;
import com.zoho.maps.zmaps_bean.util.LocationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseClass for mapview specific classes.
 */
public abstract class ZMapsBean implements DrawingTool.DrawingToolBarTouchListener {

    public interface OnLocationPickerChangeListener {
        /**
         * Called when the camera has moved and finished
         *
         * @param location The center of the LocationPicker.
         * @param address If {@link LocationPickerOptions#returnPickedLocationAddress} is set
         *                true then it will return the reverse address of the chosen @location
         */
        void onLocationPickerPositionChanged(Location location, ZMapsAddress address);
    }

    public interface DrawingToolListener {
        /**
         * Called when the draw of the ShapeDrawingTool segment is ended.
         *
         * @param drawnShape The polygon shape object drawn used the DrawingTool.
         */
        void onShapeDrawn(ZMapsShape drawnShape);
    }

    private ZMapsBean.DrawingToolListener drawingToolListener;

    /**
     * DrawingToolBarTouchListener callback function for receiving the onDrawingToolBarTouchEnded
     * event. Internal use of the MAPS-SDK. Not to be used outside of MAPS-SDK
     */
    private DrawingTool.DrawingToolBarTouchListener drawingToolBarTouchListener = this;

    private DrawingTool.DrawingMode drawingMode;

    /**
     * Reference of ShapeDrawingToolBar view activity. Used to instantiate the DrawingToolBar view.
     */
    private Activity drawingToolParentActivity;

    /**
     * Reference of ShapeDrawingToolBar parent view. Used to add the DrawingToolBar view to it.
     */
    private ViewGroup drawingToolParent;

    private DrawingTool drawingTool;

    /**
     * Used to check if the ShapeDrawingToolBar View is added to the above parent view.
     */
    private boolean drawingToolAddedBool = false;

    /**
     * HashMap to store the current enabled/disabled status of the below map specific features in the SDK.
     * Key - featureNameString, Value - isEnabledBoolean
     */
    protected HashMap<String, Boolean> featureStatsHashMap = new HashMap<>();

    /**
     * Reference of the viewStub marker shape layout
     * @see R.layout#picker_marker_layout
     */
    ViewStub pickerMarkerViewStub = null;

    /**
     * Reference of the the {@link ImageView} for setting the custom location picker icon,
     */
    ImageView pickerMarkerImgVw= null;

    ZMapsApi zMapsApi = null;

    private ImageButton curLocBtn;

    /**
     * Reference of class implementing {@link ZMapsBean.OnLocationPickerChangeListener}, to listen for camera movement
     */
    protected ZMapsBean.OnLocationPickerChangeListener locationPickerCallBack = null;

    LocationPickerOptions locationPickerOptions;

    Activity mActivity;

    /**
     * Flag to check if {@link ZMapsBean#moveLocationPickerTo(Location)} or
     * {@link ZMapsBean#moveLocationPickerTo(Location, boolean)} API is used
     */
    boolean isMoveTo = false;

    /**
     * Flag to check if LocationPicker is active
     */
    boolean isActive = false;

    public abstract void loadMap(Object mapObject);

    /**
     * Adds or removes the ShapeDrawingToolBar.
     * Steps:
     * <ul>
     *      <li>Add the DrawingToolBar view to the given parent view
     *      <li>Pass on the default parameters to it
     * </ul>
     *
     * @param activity          Activity in which ShapeDrawingToolBar would be added
     * @param drawingToolParent ViewGroup in which ShapeDrawingToolBar would be added
     * @param drawingMode       {@link com.zoho.maps.zmaps_bean.util.DrawingTool.DrawingMode}
     */
    public void onDrawingToolButtonClick(Activity activity, ViewGroup drawingToolParent, DrawingTool.DrawingMode drawingMode, DrawingToolListener drawingToolListener) {
        // Listener, parent and activity are stored before the branch, so the newest ones are used
        // even when the call only removes the bar.
        this.drawingToolListener = drawingToolListener;
        this.drawingToolParent = drawingToolParent;
        this.drawingToolParentActivity = activity;
        // Check if the drawingMode is same & already added then remove it
        // else add the DrawingToolBar View to the above parent view
        // & re-assign the drawingMode
        if (drawingToolAddedBool && this.drawingMode == drawingMode) {
            removeDrawingTool();
        } else {
            if (drawingToolAddedBool && this.drawingMode != drawingMode) {
                removeDrawingTool();
                this.drawingMode = drawingMode;
                addDrawingTool();
            } else {
                this.drawingMode = drawingMode;
                addDrawingTool();
            }
        }
    }

    /**
     * The above function adds the DrawingToolBar view to the given parent {@link ViewGroup}
     * Steps:
     * <ul>
     *      <li>Pass on the default parameters to it
     *      <li>Add the local drawingTool to its given parent {@link ViewGroup}
     *      <li>Set the flag drawingToolAddedBool as true
     * </ul>
     */
    private void addDrawingTool() {
        // A new DrawingTool is built on every add, and it reports back to this class through
        // drawingToolBarTouchListener.
        drawingTool = new DrawingTool(drawingToolParentActivity, drawingMode, drawingToolBarTouchListener);
        drawingToolParent.addView(drawingTool);
        drawingToolAddedBool = true;
    }

    private void removeDrawingTool() {
        // Every DrawingTool child is removed from the parent, not only the one held in
        // drawingTool.
        for (int d = 0; d < drawingToolParent.getChildCount(); d++) {
            if (drawingToolParent.getChildAt(d) instanceof DrawingTool) {
                drawingToolParent.removeViewAt(d);
            }
        }
        drawingToolAddedBool = false;
    }

    @Override
    public void onDrawingToolBarTouchEnded(ArrayList<PointF> pointFArrayList) {

        // The screen points are mapped to coordinates by the subclass, using its current
        // projection.
        ArrayList<Location> coordinates = getLocationListFromScreenCoordinates(pointFArrayList);
        // Every finished stroke becomes one polygon with this fixed id, so successive drawn shapes
        // share the same id.
        ZMapsShape shape = new ZMapsShape("DrawingToolBarShape", ZMapsShape.ZMapsShapeType.POLYGON, coordinates);
        drawingToolListener.onShapeDrawn(shape);

        // The bar is removed after one shape is delivered. Drawing again needs another
        // onDrawingToolButtonClick.
        drawingToolParent.removeView(drawingTool);
        drawingToolAddedBool = false;

    }

    /**
     * Get array of coordinates of the shape drawn
     *
     * @param pointF
     * @return
     */
    public abstract ArrayList<Location> getLocationListFromScreenCoordinates(ArrayList<PointF> pointF);


    /**
     * Add CurrentLocation button
     *
     * @param parentLyt
     * @param context
     */
    public void initCurrentLocationButton(ViewGroup parentLyt, Activity context) {
        initCurrentLocationButton(parentLyt, context, 0, false, 0, false, 0, 0, 0, false);
    }


    /**
     * Customize the curLoc Button by setting the icon color, background color, size and its margin.
     * Note: It will be up from the developer to set the margin properly in the developer's end
     *
     * @param parentLyt             ViewGroup
     * @param context               {@link Activity}
     * @param size                  int
     * @param isTop                 boolean
     * @param margin                int
     * @param isLeft                boolean
     * @param sideMargin            int
     * @param imageBtnColor         int
     * @param imageBtnBackgroundColor int
     * @param useCustomForButtonSize Boolean
     */
    public void initCurrentLocationButton(ViewGroup parentLyt, Context context, int size, boolean isTop, int margin, boolean isLeft, int sideMargin, int imageBtnColor, int imageBtnBackgroundColor, boolean useCustomForButtonSize) {

        //Add current location button
        ViewStub cLocViewStub = new ViewStub(context.getApplicationContext());
        FrameLayout.LayoutParams imgBtnLayParams;

        // Density is rounded to whole pixels per dp before multiplying. For example, at density
        // 2.75 this gives 3, so the default 54dp button becomes 162px rather than 148.5px.
        int diffPixelSize = Math.round(convertToPixelFromDP(1, context));
        if (!useCustomForButtonSize) {
            // The default button is 54dp square, placed bottom-end with a 10dp end margin and a
            // 50dp bottom margin.
            imgBtnLayParams = new FrameLayout.LayoutParams(54 * diffPixelSize, 54 * diffPixelSize);
            imgBtnLayParams.setMargins(0, 0, 10 * diffPixelSize, 50 * diffPixelSize);
            imgBtnLayParams.gravity = Gravity.END | Gravity.BOTTOM; //Gravity.BOTTOM | Gravity.END
        } else {
            // size, margin and sideMargin are taken in dp and scaled by the rounded density above.
            imgBtnLayParams = new FrameLayout.LayoutParams(size * diffPixelSize, size * diffPixelSize);
            // margin goes on the top or bottom edge and sideMargin on the start or end edge,
            // whichever edges the chosen gravity anchors to.
            if (!isTop) {
                if (!isLeft) {
                    imgBtnLayParams.gravity = Gravity.END | Gravity.BOTTOM; //Gravity.BOTTOM | Gravity.END
                    imgBtnLayParams.setMargins(0, 0, sideMargin * diffPixelSize, margin * diffPixelSize);
                } else {
                    imgBtnLayParams.gravity = Gravity.START | Gravity.BOTTOM;
                    imgBtnLayParams.setMargins(sideMargin * diffPixelSize, 0, 0, margin * diffPixelSize);
                }
            } else {
                if (!isLeft) {
                    imgBtnLayParams.gravity = Gravity.END | Gravity.TOP;
                    imgBtnLayParams.setMargins(0, margin * diffPixelSize, sideMargin * diffPixelSize, 0);
                } else {
                    imgBtnLayParams.gravity = Gravity.START | Gravity.TOP;
                    imgBtnLayParams.setMargins(sideMargin * diffPixelSize, margin * diffPixelSize, 0, 0);
                }
            }
        }
        cLocViewStub.setLayoutParams(imgBtnLayParams);
        cLocViewStub.setLayoutResource(R.layout.current_location_img_btn_lay);

        // With a null parent nothing is added and curLocBtn keeps its earlier value, so
        // currentLocationButtonEnabled has no effect if no button was ever added.
        if (parentLyt != null) {

            parentLyt.addView(cLocViewStub);

            // Making the stub visible inflates its layout into the parent. Only after that can
            // currentLocationImgBtn be found.
            cLocViewStub.setVisibility(View.VISIBLE);
            final ImageButton currentLocationImgBtn = parentLyt.findViewById(R.id.currentLocationImgBtn);
            if (currentLocationImgBtn != null) {
                curLocBtn = currentLocationImgBtn;
                // Custom colours are used only when both are nonzero. Because 0 is
                // Color.TRANSPARENT, a transparent colour falls back to the black icon on a white
                // background.
                if (imageBtnBackgroundColor != 0 && imageBtnColor != 0) {
                    currentLocationImgBtn.setColorFilter(imageBtnColor, PorterDuff.Mode.SRC_ATOP);
                    curLocBtn.setBackgroundTintList(ColorStateList.valueOf(imageBtnBackgroundColor));
                } else {
                    currentLocationImgBtn.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    curLocBtn.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                }

                // A click shows the current-location marker through the subclass.
                currentLocationImgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCurrentLocationMarker();
                    }
                });

            }
        }

    }

    /**
     * to enable/disable currentLocation ImageButton
     *
     * @param needToActive set as false to invisible and true to visible
     */
    public void currentLocationButtonEnabled(boolean needToActive) {
        // Before a button has been added this does nothing.
        if (curLocBtn != null) {
            if (needToActive) {
                curLocBtn.setVisibility(View.VISIBLE);
            } else {
                curLocBtn.setVisibility(View.GONE);
            }
        }
    }

    public void setCustomCurrentLocationButtonOnCLick(View myCurLocImgBtn) {
        // A caller-supplied view gets the same click behaviour as the built-in current-location
        // button.
        myCurLocImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrentLocationMarker();
            }
        });
    }


    /**
     * Convert drawable to bitmap
     *
     * @param drawable {@link Drawable}
     * @return {@link Bitmap}
     */
    public Bitmap drawableToBitmapConverter(Drawable drawable) {
        Bitmap drawableBitmap;
        // Vector drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size. Any
        // other drawable is expected to be a BitmapDrawable, and its existing bitmap is returned.
        if (drawable instanceof VectorDrawable) {
            drawableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawableBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            drawableBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return drawableBitmap;
    }

    /**
     * Crop circle image based on the bitmap passed and return
     *
     * @param croppedImageBitmap {@link Bitmap}
     * @return {@link Bitmap}
     */
    public Bitmap getCircleBitmap(Bitmap croppedImageBitmap, String borderColor) {
        if (croppedImageBitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(croppedImageBitmap.getWidth(), croppedImageBitmap.getHeight(), Bitmap.Config.ARGB_8888);// blank bitmap with cropped width and height
        // A recycled source cannot be drawn, so a blank bitmap of the same size is returned.
        if (croppedImageBitmap.isRecycled()) {
            return output;
        }

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, croppedImageBitmap.getWidth(), croppedImageBitmap.getHeight());//pixel dimension of the image
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);//to apply AA to blur edges of the circle
        paint.setDither(true); //set bitmap pixels with diff colors as add colour to provide a smoother transition from one color to the next.
        // The oval fills the whole bitmap, so a non-square source gives an ellipse rather than a
        // circle.
        canvas.drawOval(rectF, paint);

        // SRC_IN keeps source pixels only where the oval was drawn, which cuts the image to that
        // shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(croppedImageBitmap, rect, rect, paint);

        //to draw colored border on the circular image map
        paint.setColor(Color.parseColor(borderColor));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        // The border is 1/15 of the width, for example 10px on a 150px image. The stroke is
        // centred on the oval edge, so its outer half falls outside the bitmap and is cut off.
        paint.setStrokeWidth(((float) (croppedImageBitmap.getWidth()) / 15));

        canvas.drawOval(rectF, paint);


        return output;
    }


    /**
     * Function to start an intent to GoogleMaps to start turn by turn navigation from the user current location to the given destination location.
     *
     * @param context             Context
     * @param destinationLocation Location
     */
    public void navigationIntentToGMaps(Context context, Location destinationLocation) {

        // An out-of-range destination is only logged and no intent is started.
        if (isValidCoordinate(destinationLocation)) {

            // google.navigation starts turn-by-turn navigation from the device's current position
            // to the given point.
            Uri intentUri = Uri.parse("google.navigation:q=" + destinationLocation.getLatitude() + "," + destinationLocation.getLongitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
            mapIntent.setPackage("com.google.android.apps.maps");

            // If the Google Maps app cannot handle the intent, nothing is started and no error is
            // raised.
            if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(mapIntent);
            }
        } else {
            ZMapsLogger.d("TAG-ZMapsBean", "navigateToLocationViaGoogle > given latitude or longitude or both is not valid");
        }
    }

    public void navigationIntentToGMaps(Context context, ArrayList<Location> waypoints) {

        // The URL is built as origin, then optional waypoints, then destination. For 4 points this
        // gives origin=p0, waypoints=p1|p2 and destination=p3. One point gives only an origin, and
        // an empty list opens the bare URL.
        String mapsIntentUri = "https://www.google.com/maps/dir/?api=1";

        for (int k = 0; k < waypoints.size(); k++) {
            Location locationCoordinates = waypoints.get(k);
            // One invalid point stops the whole request, so no partial route is opened.
            if (!isValidCoordinate(locationCoordinates)) {
                ZMapsLogger.d("TAG", "navigateToLocationsViaGoogle > latitude or longitude or both of a given coordinate is not valid");
                return;
            }

            /* Add all the path nodes between origin and destination s waypoints for navigation along the path */
            if (k == 0) {
                //Add origin
                mapsIntentUri += "&origin=" + locationCoordinates.getLatitude() + "," + locationCoordinates.getLongitude();
            } else if (k == waypoints.size() - 1) {
                //Add destination
                mapsIntentUri += "&destination=" + locationCoordinates.getLatitude() + "," + locationCoordinates.getLongitude();
            } else {
                //Add waypoints
                if (k == 1) {
                    // The first middle point starts the waypoints parameter. Later ones are joined
                    // to it with '|'.
                    mapsIntentUri += "&waypoints=" + locationCoordinates.getLatitude() + "," + locationCoordinates.getLongitude();
                } else {
                    mapsIntentUri += "|" + locationCoordinates.getLatitude() + "," + locationCoordinates.getLongitude();
                }
            }
        }

        Uri intentUri = Uri.parse(mapsIntentUri);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        // If the Google Maps app cannot handle the URL, nothing is started.
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        }
    }

    private boolean isValidCoordinate(Location location) {
        /*
         * Latitudes must lie between -90.0 and +90.0 inclusive
         * Longitudes must lie between -180.0 and +180.0 inclusive
         */
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Both ranges include their limits, so ±90 and ±180 are accepted.
        return (latitude >= -90.0 && latitude <= 90) && (longitude >= -180 && longitude <= 180);
    }


    public abstract Location getCenter();

    public abstract HashMap<ZMarkersOption.ZMarkerType, ArrayList<String>> getMarkerIDsByType();

    public abstract HashMap<ZMarkersOption.ZMarkerType, ArrayList<String>> getMarkerIDsByType(ZMarkersOption.ZMarkerType markerType);

    public abstract ArrayList<ZMapsShape> getAllShapes();

    public abstract ArrayList<ZMarker> getAllMarkers();

    /**
     * Convert from DP to Pixel data
     *
     * @param dp
     * @param context
     * @return
     */
    private static float convertToPixelFromDP(float dp, Context context) {
        // For example, 54dp at density 2.0 is 108px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Function to enable/disable the current location marker of the current map.
     *
     * @param isEnabled Boolean
     */
    public abstract void enableCurrentLocationMarker(boolean isEnabled);

    public abstract ZMarker getCurrentLocationMarker();

    /**
     * Function to set the given location as the center of the map
     *
     * @param latitude  Latitude
     * @param longitude Longitude
     */
    public abstract void setCenter(double latitude, double longitude);

    /**
     * Function to get the bounds of the visible region of the map, i.e locations of all the four corners of the current map.
     *
     * @return List<Location>,  List of all the four locations in the list (i.e SW, SE, NW and NE).Ideally the list will contain exactly 4 elements.
     */
    public abstract List<Location> getVisibleRegion();

    public abstract void removeRoutes(String routesKey);

    public abstract void removeLayer(String layerName);

    public abstract void hideAndShowLayers(String layerName, boolean visibility);

    public abstract void setStaticView(ZMarker marker, int width, int height, ProgressBar progressBar);

    public abstract boolean isMapLoaded();

    public abstract void setMaxZoom(float computedMaxZoom);

    public abstract void setMinZoom(float computedMinZoom);

    public abstract void setZoom(int pixelWidth);

    public abstract void animateToCenter(Double latitude, Double longitude, int zoomLevel);

    public abstract void animateToCenter(Double latitude, Double longitude, int zoomLevel, CustomAnimation customAnimation);

    public abstract void animateToZoom(float zoom, CustomAnimation customAnimation);

    public abstract void moveCamera(Double latitude, Double longitude, int zoomLevel);

    public abstract void removeMarker(String markerId);

    public abstract void updateShapes(ArrayList<ZMapsShape> shapes);

    public abstract void updateShapes(ArrayList<ZMapsShape> shapes, boolean isAnimated);

    public abstract void updateShape(ZMapsShape shape);

    public abstract void updateShape(ZMapsShape shape, boolean isAnimated);

    public abstract void addShape(ZMapsShape shape);

    public abstract void addShape(ZMapsShape shape, boolean isAnimated);

    public abstract void removeShape(String shapeId);

    public abstract void addRoute(RouteObject routeObject);

    public abstract void addShapes(ArrayList<ZMapsShape> shapes);

    public abstract void addShapes(ArrayList<ZMapsShape> shapes, boolean isAnimated);

    public abstract void hideInfoWindow(String infoWindowID);

    public abstract void clearMap();

    public abstract void clearMap(boolean removeGuidePoints);

    public abstract void updateRoute(RouteObject routeObject);

    public abstract void updateRoutes(String routesKey, ArrayList<RouteObject> routeList);

    public abstract void removeRoute(String routeId);

    public abstract void showInfoWindow(String infoWindowID);

    public abstract void updateMarker(ZMarker marker);

    public abstract void updateMarker(ZMarker marker, boolean isAnimated);

    public abstract void updateMarkers(String collectionId, ArrayList<ZMarker> markers, ZMarkersOption markersOption);

    public abstract void updateMarkers(String collectionId, ArrayList<ZMarker> markers, ZMarkersOption markersOption, boolean isAnimated);

    public abstract void updateMarkers(ArrayList<ZMarker> markers);

    public abstract void updateMarkers(ArrayList<ZMarker> markers, boolean isAnimated);

    public abstract void addMarkerCollection(ZMarkerCollection markerCollection);

    public abstract void addMarkerCollection(ZMarkerCollection markerCollection, boolean isAnimated);

    public abstract void addMarkerCollections(ArrayList<ZMarkerCollection> markerCollections);

    public abstract void addMarkerCollections(ArrayList<ZMarkerCollection> markerCollections, boolean isAnimated);

    public abstract void updateMarkerCollection(ZMarkerCollection markerCollection);

    public abstract void updateMarkerCollection(ZMarkerCollection markerCollection, boolean isAnimated);

    public abstract void updateMarkerCollections(ArrayList<ZMarkerCollection> markerCollections);

    public abstract void updateMarkerCollections(ArrayList<ZMarkerCollection> markerCollections, boolean isAnimated);

    public abstract void removeMarkers(String markerCollectionId);

    public abstract void removeMarkers(ArrayList<String> markerIDs);

    public abstract ZMarker getMarker(String markerId);

    public abstract ZMapsShape getShape(String shape);

    public abstract Object getProjection();

    public abstract String getParentMarkerCollectionID(String markerId);

    public abstract ArrayList<ZMarker> getMarkersWithinShape(ZMapsShape shape);

    public abstract ArrayList<ZMarker> getMarkersWithinMarkerCollection(String markerCollectionId);

    public abstract void fitToBounds(double swLat, double swLng, double neLat, double neLng);

    public abstract void fitToBounds(double swLat, double swLng, double neLat, double neLng, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToBounds(double swLat, double swLng, double neLat, double neLng, BoundingBoxPadding padding, CustomAnimation customAnimation);

    public abstract void fitToMarkerCollection(ZMarkerCollection markerCollection);

    public abstract void fitToMarkerCollection(ZMarkerCollection markerCollection, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToMarkerCollection(ZMarkerCollection markerCollection, BoundingBoxPadding padding, CustomAnimation customAnimation);

    public abstract void fitToMarkerCollections(ArrayList<ZMarkerCollection> markerCollections);

    public abstract void fitToMarkerCollections(ArrayList<ZMarkerCollection> markerCollections, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToMarkerCollections(ArrayList<ZMarkerCollection> markerCollections, BoundingBoxPadding padding, CustomAnimation customAnimation);

    public abstract void fitToMarker(ZMarker marker);

    public abstract void fitToMarker(ZMarker marker, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToMarker(ZMarker marker, BoundingBoxPadding padding, CustomAnimation customAnimation);

    public abstract void fitToMarkers(List<ZMarker> markers);

    public abstract void fitToMarkers(List<ZMarker> markers, BoundingBoxPadding padding, boolean isAnimated);

    /**
     * @param markers           List of markers to fit based on the locations of the markers added.
     * @param padding
     * @param customAnimation
     */
    public abstract void fitToMarkers(List<ZMarker> markers, BoundingBoxPadding padding, CustomAnimation customAnimation);

    /**
     * Fit to coordinates
     *
     * @param coordinates List of LatLng to fit the bounds.
     */
    public abstract void fitToCoordinates(List<Location> coordinates);

    /**
     * Fit to coordinates by latitude and longitude
     *
     * @param coordinates List of coordinates to fit the bounds based on the lat and lng.
     * @param padding     Set the padding for the bounds
     * @param isAnimated  Set as true to fit the bound with animation or false if not.
     */
    public abstract void fitToCoordinates(List<Location> coordinates, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToCoordinates(List<Location> coordinates, BoundingBoxPadding padding, CustomAnimation customAnimation);

    /**
     * Fit to shape to fit to the bounds of the given shape.
     *
     * @param shape
     */
    public abstract void fitToShape(ZMapsShape shape);

    public abstract void fitToShape(ZMapsShape shape, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToShape(ZMapsShape shape, BoundingBoxPadding padding, CustomAnimation customAnimation);

    /**
     * Function to fit to the bounds of the given shapes.
     *
     * @param shapes    List of shapes to fit to map bound.
     */
    public abstract void fitToShapes(List<ZMapsShape> shapes);

    public abstract void fitToShapes(List<ZMapsShape> shapes, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToShapes(List<ZMapsShape> shapes, BoundingBoxPadding padding, CustomAnimation customAnimation);

    /**
     * Fits to a single location.
     *
     * @param coordinate Single coordinates to fit with minimum zoom level.
     */
    public abstract void fitToCoordinate(Location coordinate);

    public abstract void fitToCoordinate(Location coordinate, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToCoordinate(Location coordinate, BoundingBoxPadding padding, CustomAnimation customAnimation);

    public abstract void fitToRouteObject(RouteObject routeObject);

    public abstract void fitToRouteObject(RouteObject routeObject, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToRouteObject(RouteObject routeObject, BoundingBoxPadding padding, CustomAnimation customAnimation);

    public abstract void fitToRouteObjects(List<RouteObject> routeObjectList);

    public abstract void fitToRouteObjects(List<RouteObject> routeObject, BoundingBoxPadding padding, boolean isAnimated);

    public abstract void fitToRouteObjects(List<RouteObject> routeObject, BoundingBoxPadding padding, CustomAnimation customAnimation);

    public abstract void addMarker(ZMarker marker);

    public abstract void addMarker(ZMarker marker, boolean isAnimated);

    public abstract void addMarkers(ArrayList<ZMarker> markersList);

    public abstract void addMarkers(ArrayList<ZMarker> markersList, boolean isAnimated);

    public abstract void addMarkers(String collectionId, ArrayList<ZMarker> markersList, ZMarkersOption markersOption);

    public abstract void addMarkers(String collectionId, ArrayList<ZMarker> markersList, ZMarkersOption markersOption, boolean isAnimated);

    public abstract void addRoutes(String routesKey, ArrayList<RouteObject> routeList);

    public abstract float getZoom();

    public abstract float getCurrentZoom();

    public abstract void allowZoom(Boolean isAllowed);

    public abstract boolean isZoomAllowed();

    public abstract void allowScroll(Boolean isAllowed);

    public abstract boolean isScrollAllowed();

    public abstract void enableCompass(Boolean isAllowed);

    public abstract Boolean isCompassEnabled();

    public abstract void allowRotate(Boolean isAllowed);

    public abstract boolean isRotateAllowed();

    public abstract void allowTilt(Boolean isAllowed);

    public abstract boolean isTiltAllowed();

    public abstract void allowZoomControl(Boolean isAllowed);

    public abstract boolean isZoomControlAllowed();

    public abstract void repositionAttribution(int i, int dpValue, int i2, int dpValue2, int i3);

    public abstract void setCustomInfoWindow(int customInfoWindow);

    public abstract void showCurrentLocationMarker();

    public abstract void showCurrentLocationMarker(LocationUtil.ZLocationListener zLocationListener);

    public abstract boolean checkLocationPermission();

    public abstract boolean checkLocationProvidersEnabled();

    /**
     * Add the LocationPicker marker view to the given root layout and apply the given {@link LocationPickerOptions}.
     * Note: {@link FrameLayout.LayoutParams} are used so that the picker marker can be centered by gravity.
     *
     * @param rootLayout
     * @param mActivity
     */
    public void initLocationPicker(ViewGroup rootLayout, Activity mActivity, ZMapsSDK mapsSDK, OnLocationPickerChangeListener locationPickerCallBack, LocationPickerOptions locationPickerOptions) {
        this.mActivity = mActivity;
        this.locationPickerCallBack = locationPickerCallBack;
        if (locationPickerOptions == null) {
            locationPickerOptions = new LocationPickerOptions();
        }
        this.locationPickerOptions = locationPickerOptions;
        zMapsApi = new ZMapsApi(mActivity.getApplicationContext(), mapsSDK);

        if (rootLayout != null) {
            //Add the picker marker view stub only once
            if (pickerMarkerViewStub == null) {
                pickerMarkerViewStub = new ViewStub(mActivity.getApplicationContext());
                FrameLayout.LayoutParams pickerLayParams = new FrameLayout.LayoutParams(
                        (int) mActivity.getApplicationContext().getResources().getDimension(R.dimen.location_picker_width),
                        (int) mActivity.getApplicationContext().getResources().getDimension(R.dimen.location_picker_height),
                        Gravity.CENTER);
                pickerMarkerViewStub.setLayoutParams(pickerLayParams);
                pickerMarkerViewStub.setLayoutResource(R.layout.picker_marker_layout);
                rootLayout.addView(pickerMarkerViewStub);
            }
            // Setting a ViewStub to INVISIBLE also inflates it. That is what lets picker_marker be
            // found below while the picker stays hidden until showLocationPicker.
            pickerMarkerViewStub.setVisibility(View.INVISIBLE);
            pickerMarkerImgVw = rootLayout.findViewById(R.id.picker_marker);

            //Set the custom icon of the locationPicker based on its icon type
            if (locationPickerOptions.getIcon() != null && locationPickerOptions.getIconType() != null) {
                // The icon object must match its type: an Integer resource id for Drawable, or a
                // Bitmap for Bitmap. Any other type leaves the layout's default image.
                if (locationPickerOptions.getIconType() == ZMarker.ZMarkerIconType.Drawable) {
                    pickerMarkerImgVw.setImageResource((Integer) locationPickerOptions.getIcon());
                } else if (locationPickerOptions.getIconType() == ZMarker.ZMarkerIconType.Bitmap) {
                    pickerMarkerImgVw.setImageBitmap((Bitmap) locationPickerOptions.getIcon());
                }
            }

            //  Set the default location to locationPicker to be set based on the given locationPickerOptions
            if (locationPickerOptions.getDefaultToCurrentLocation() && checkLocationPermission() && checkLocationProvidersEnabled()) {
                LocationUtil locationUtil = new LocationUtil(mActivity, new LocationUtil.ZLocationListener() {
                    @Override
                    public void onNewLocationAvailable(Location location) {
                        // The map is re-centred when the location arrives, asynchronously. Errors
                        // and mock locations leave the map where it is.
                        setCenter(location.getLatitude(), location.getLongitude());
                    }

                    @Override
                    public void onError(String latLng) {

                    }

                    @Override
                    public void onMockLocationsDetected() {

                    }
                });
                locationUtil.getCurrentLocation();
            } else if (locationPickerOptions.getDefaultToLocation() != null) {
                setCenter(locationPickerOptions.getDefaultToLocation().getLatitude(), locationPickerOptions.getDefaultToLocation().getLongitude());
            }

            //Set the default zoom based on the locationPickerOptions
            if (locationPickerOptions.getDefaultZoomLevel() != 0) {
                setZoom(locationPickerOptions.getDefaultZoomLevel());
            }
        }
    }

    /**
     * Initialize the LocationPicker without {@link LocationPickerOptions}
     *
     * @param rootLayout
     * @param mActivity
     */
    public void initLocationPicker(ViewGroup rootLayout, Activity mActivity, ZMapsSDK mapsSDK, OnLocationPickerChangeListener locationPickerCallBack) {
       initLocationPicker(rootLayout,mActivity,mapsSDK,locationPickerCallBack,null);
    }

    /**
     * Show LocationPicker
     */
    public void showLocationPicker() {
        // Before initLocationPicker has added the stub, this does nothing. After that, each show
        // re-applies the default centre and zoom.
        if (pickerMarkerViewStub != null) {
            isActive = true;
            //  Set the default location to locationPicker to be set based on the given locationPickerOptions
            if (locationPickerOptions.getDefaultToCurrentLocation() && checkLocationPermission() && checkLocationProvidersEnabled()) {
                LocationUtil locationUtil = new LocationUtil(mActivity, new LocationUtil.ZLocationListener() {
                    @Override
                    public void onNewLocationAvailable(Location location) {
                        setCenter(location.getLatitude(), location.getLongitude());
                    }

                    @Override
                    public void onError(String latLng) {

                    }

                    @Override
                    public void onMockLocationsDetected() {

                    }
                });
                locationUtil.getCurrentLocation();
            } else if (locationPickerOptions.getDefaultToLocation() != null) {
                setCenter(locationPickerOptions.getDefaultToLocation().getLatitude(), locationPickerOptions.getDefaultToLocation().getLongitude());
            }

            //Set the default zoom based on the locationPickerOptions
            if (locationPickerOptions.getDefaultZoomLevel() != 0) {
                setZoom(locationPickerOptions.getDefaultZoomLevel());
            }


            // The marker is shown last, after the defaults have been requested.
            pickerMarkerViewStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide locationPicker view layout from the current view
     */
    public void hideLocationPicker() {
        if (pickerMarkerViewStub != null) {
            isActive = false;
            // GONE rather than INVISIBLE, so the picker takes no layout space while hidden. Hiding
            // also stops position reports through isActive.
            pickerMarkerViewStub.setVisibility(View.GONE);
        }
    }

    /**
     * Return the location of map center & address of that location through {@link OnLocationPickerChangeListener#onLocationPickerPositionChanged(Location, ZMapsAddress)}
     * Note: We can get the address of the lat/lng through reverseLookup API call only when {@link LocationPickerOptions#returnPickedLocationAddress} set to true.
     */
    protected void returnLocationAndAddress(Location photonCoordinatesObj) {

        // The listener is told only when one is set, the picker is shown and the move did not come
        // from moveLocationPickerTo. A call that is skipped clears isMoveTo, so one programmatic
        // move suppresses exactly one report, and a report that arrives while the picker is hidden
        // also clears the flag.
        if (locationPickerCallBack != null && !isMoveTo && isActive) {
           // Based on the option returnPickedLocationAddress, return reverseLook up address along with the position
            if (locationPickerOptions.getReturnPickedLocationAddress()) {
                ZMapsApiCallbacks.SearchApiCallBack searchApiCallBack = new ZMapsApiCallbacks.SearchApiCallBack() {
                    @Override
                    public void onSearchSuccessCallback(ZMapsSearchResponse zMapsSearchResponse, JSONObject resultObject) {
                        ZMapsLogger.d("TAG-ZMaps", "setLocationPicker > onLocationPickerPositionChanged > onSearchSuccessCallback > " + resultObject);
                        ZMapsAddress zMapsAddress = new ZMapsAddress();
                        try {
                            if (resultObject.has("result")) {
                                JSONArray resultArray = resultObject.getJSONArray("result");
                                // Only the first reverse-search result is read. An empty "result"
                                // array makes getJSONObject(0) throw JSONException, which is
                                // caught below, so the listener still gets the location with an
                                // empty address.
                                JSONObject resultObj = resultArray.getJSONObject(0);
                                if (resultObj.has("lat")) {
                                    zMapsAddress.setLat(resultObj.getDouble("lat"));
                                }
                                if (resultObj.has("lon")) {
                                    zMapsAddress.setLon(resultObj.getDouble("lon"));
                                }
                                if (resultObj.has("label")) {
                                    zMapsAddress.setLabel(resultObj.getString("label"));
                                }
                            }
                            // If the json can't be parsed, the location object is returned with an empty address
                        } catch (JSONException ex) {
                            ZMapsLogger.e("TAG-ZMaps", "Exception while parsing Picked Location JSON - " + ex);
                        }
                        // The listener is called after parsing whether or not parsing succeeded.
                        // Fields missing from the result stay unset on the address.
                        locationPickerCallBack.onLocationPickerPositionChanged(photonCoordinatesObj, zMapsAddress);
                    }

                    // On a failed lookup the error is only logged, so the listener gets no call
                    // for this camera position.
                    @Override
                    public void onSearchFailureCallback(String s) {
                        ZMapsLogger.e("TAG-ZMaps", "Exception while fetching location - " + s);
                    }
                };
                // The reverse search is keyed only by the latitude and longitude of the picked
                // position.
                com.zoho.maps.zmaps_bean.model.ZMapsAddress zMapsAddressObj = new com.zoho.maps.zmaps_bean.model.ZMapsAddress();
                zMapsAddressObj.setLat(photonCoordinatesObj.getLatitude());
                zMapsAddressObj.setLon(photonCoordinatesObj.getLongitude());
                ZMapsSearchOptions searchOptions = new ZMapsSearchOptions();
                searchOptions.setAddress(zMapsAddressObj);
                zMapsApi.reverseSearch(searchOptions, searchApiCallBack);
            } else {
                // When addresses are not requested, the listener gets the position with a null
                // address and no network call is made.
                locationPickerCallBack.onLocationPickerPositionChanged(photonCoordinatesObj, null);
            }
        } else {
            isMoveTo = false;
        }
    }

    /**
     * Move Location Picker to the given location
     *
     * @param coordinates
     */
    public void moveLocationPickerTo(Location coordinates) {
        // The flag is set before the camera moves so that the camera-settled report this move
        // causes reaches the else branch of returnLocationAndAddress and is skipped instead of
        // going to the listener.
        isMoveTo = true;
        //Move the camera by setting the camera center to the given coordinates
        setCenter(coordinates.getLatitude(), coordinates.getLongitude());
    }

    /**
     * Move Location Picker to the given location
     *
     * @param coordinates
     * @param isCameraMovementAnimated
     */
    public void moveLocationPickerTo(Location coordinates, boolean isCameraMovementAnimated) {
        // The flag is set before moving the camera, as in the overload above, so the resulting
        // settle report is skipped.
        isMoveTo = true;
        //Move the camera by setting the camera center to the given coordinates
        setCenter(coordinates.getLatitude(), coordinates.getLongitude());
    }

    public abstract Location getMapCenterForLocationPicker();

    public abstract void showETAMarker(Location coordinates, String imageUrl, String imageID, boolean addToBottom);

}
