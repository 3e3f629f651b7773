/*
 * Groups markers under one collection id with a shared ZMarkersOption, keeping them in a map keyed
 * by marker id; the constructor builds that map at once through setMarkers.
 */
package com.zoho.maps.zmaps_bean.model;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * ZMarkers Collections
 * It will retrun the Array of the list
 * This will have the MarkerClass and  MarkersOption
 * */
public class ZMarkerCollection {

	String collectionId = null;
	HashMap<String,ZMarker> zMarkerHashMap = null;
	ZMarkersOption zMarkersOption = null;

	public ZMarkerCollection(String id,ArrayList<ZMarker> markers,ZMarkersOption markersOption){
		this.collectionId = id;
		this.zMarkersOption = markersOption;
		setMarkers(markers);
	}

	public HashMap<String,ZMarker> getMarkerIdVsObjectMap(){
		return zMarkerHashMap;
	}

	public void setMarkerIdVsObjectMap(HashMap<String,ZMarker> markerMap){
		this.zMarkerHashMap = markerMap;
	}

	public String getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public ZMarkersOption getMarkersOption() {
		return zMarkersOption;
	}

	public void setMarkersOption(ZMarkersOption zMarkersOption) {
		this.zMarkersOption = zMarkersOption;
	}

	public void setMarkers(ArrayList<ZMarker> zmarkerArray) {

		// The map is rebuilt, not merged. A marker whose id is already present replaces the
		// earlier one, so markers with ids a, b, a leave two entries, and a null list throws
		// NullPointerException.
		zMarkerHashMap = new HashMap<>();
		for(ZMarker zmarker : zmarkerArray){
			zMarkerHashMap.put(zmarker.getMarkerId(), zmarker);
		}
	}

	public ArrayList<ZMarker> getMarkers(){
		// The order of this new list follows the HashMap, not the list given to setMarkers.
		return new ArrayList<>(zMarkerHashMap.values());
	}
}
