package com.zoho.maps.zmaps_bean.model;

import org.json.JSONObject;

/*
 * This class have the  details required to show marker in the map
 * User should pass this object to render the marker
 * */
public class ZMarker {

	/*
	 * @markerId : this is marker identification field while click event on map give the markerid to identify
	 * @Lat : Latitude of Marker to plot on Map
	 * @Lon : Longitude of marker to plot on map
	 * @Title : Title of Marker for display in Info Window
	 * @Snippet : Descrtipion or msg in info window
	 * @icon : This will be Drawable or Bitmap resource Id
	 * @iconColor : This will be color of bitmap
	 * @customInfoWindow : this is tag identity value to check it about infowindowtypes
	 * @markerDetailsJSON : the detail of marker
	 * @zmarker : this is the native marker object of the map provider
	 */


	private String markerId = null;
	private String title = null;
	private String snippet = null;

	private double lat = 0.0;
	private double lon = 0.0;

	/**
	 * Defaults to 1.0, so every marker counts equally unless a weight is set.
	 */
	private double markerWeight = 1.0;

	/**
	 * Read together with iconType: the Object is taken as a drawable resource or a Bitmap
	 * according to that enum, so set both through setIcon.
	 */
	private Object icon;
	private ZMarkerIconType iconType;

	/**
	 * Zero means no icon color has been set.
	 */
	private int iconColor = 0;

	/**
	 * Zero is the default and means no custom info window tag has been given.
	 */
	private int customInfoWindow = 0;
	private boolean showInfowWindow = false;
	private boolean askDynamicInfoWindow = false;
	private JSONObject markerDetailsJSON;

	private int markerTextSize;
	private int markerSize;
	private String markerText;
	private String markerTextColor;
	private LabelOptions markerLabelOptions;

	/**
	 * Holds whatever native marker object the map provider attached through setNativeMarker; this
	 * class never creates or reads into it.
	 */
	private Object zmarker;

	public static enum ZMarkerIconType{
		Bitmap,Drawable;
	}

	/**
	 * Keeps the defaults for everything other than position, so markerId stays null until
	 * setMarkerId is called.
	 */
	public ZMarker(double lat,double lon){
		this.lat = lat;
		this.lon = lon;
	}

	/**
	 * Latitude and longitude stay 0.0 here until setLat and setLon are called, so a marker built
	 * only from an id sits at 0,0 if it is rendered unchanged.
	 */
	public ZMarker(String markerId){
		this.markerId = markerId;
	}

	public ZMarker(String markerId,double lat,double lon){
		this.markerId = markerId;
		this.lat = lat;
		this.lon = lon;
	}

	public ZMarker(String markerId,double lat,double lon,String title){
		this.markerId = markerId;
		this.lat = lat;
		this.lon = lon;
		this.title = title;
	}

	public ZMarker(String markerId,double lat,double lon,String title,String snippet){
		this.markerId = markerId;
		this.lat = lat;
		this.lon = lon;
		this.title = title;
		this.snippet = snippet;
	}

	//set native marker obj
	public void setNativeMarker(Object zmarker) {
		this.zmarker = zmarker;
	}

	//get native marker obj
	public Object getNativeMarker() {
		return zmarker;
	}

	public String getMarkerId() {
		return markerId;
	}

	public double getLat() {
		return lat;
	}

	public double getMarkerWeight(){
		return markerWeight;
	}

	public double getLon() {
		return lon;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public int getCustomInfoWindow(){
		return this.customInfoWindow;
	}

	public Object getIcon() {
		return icon;
	}

	public ZMarkerIconType getIconType(){
		return this.iconType;
	}

	public int getMarkerSize(){
		return markerSize;
	}

	public String getMarkerText() {
		return markerText;
	}

	public String getMarkerTextColor() {
		return markerTextColor;
	}

	public void setMarkerId(String markerId){
		this.markerId = markerId;
	}

	public void setLat(double lat){
		this.lat = lat;
	}

	public void setLon(double lon){
		this.lon = lon;
	}

	public void setMarkerWeight(double weight){
		this.markerWeight = weight;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setSnippet(String snippet){
		this.snippet = snippet;
	}

	public void setCustomInfoWindow(int customInfoWindow){
		this.customInfoWindow = customInfoWindow;
	}

	/**
	 * The argument is a boxed Boolean that is auto-unboxed into the primitive field, so passing
	 * null throws a NullPointerException.
	 */
	public void showInfoWindow(Boolean show){
		showInfowWindow = show;
	}

	public boolean isInfoWindowShown() {
		return showInfowWindow;
	}
	/**
	 * Only stores the flag; this class has no getter for it.
	 */
	public void askDynamicInfoWindow(boolean ask) {
		this.askDynamicInfoWindow = ask;
	}

	/**
	 * Icon and type are always replaced together so they cannot disagree; passing null for both
	 * clears the icon.
	 */
	public void setIcon(Object icon, ZMarkerIconType iconType){
		this.icon = icon;
		this.iconType = iconType;
	}

	public void setMarkerSize(int size){
		markerSize = size;
	}

	public void setMarkerText(String text){
		this.markerText = text;
	}

	public void setMarkerTextColor(String color){
		this.markerTextColor = color;
	}

	public int getIconColor() {
		return iconColor;
	}

	public void setIconColor(int iconColor) {
		this.iconColor = iconColor;
	}

	//MARKER DETAILS AS JSON
	public JSONObject getMarkerDetailsJSON(){
		return markerDetailsJSON;
	}
	/**
	 * Stores the given object as is, so later changes made by the caller show through
	 * getMarkerDetailsJSON.
	 */
	public void setMarkerDetailsJSON(JSONObject markerDetailsJSON){
		this.markerDetailsJSON = markerDetailsJSON;
	}

	//Marker Text Size
	public int getMarkerTextSize() {
		return markerTextSize;
	}

	public void setMarkerTextSize(int markerTextSize) {
		this.markerTextSize = markerTextSize;
	}

	//Marker Label Options
	public LabelOptions getMarkerLabelOptions() {
		return markerLabelOptions;
	}

	public void setMarkerLabelOptions(LabelOptions markerLabelOptions) {
		this.markerLabelOptions = markerLabelOptions;
	}
}
