package com.zoho.maps.zmaps_bean.api;

import com.zoho.maps.zmaps_bean.routing.Route;

import java.util.ArrayList;

/**
 * Callback contracts for the routing requests. Each request reports through either its success
 * method or its failure method.
 */
public interface ZMapsApiInterfaces {

	/* *****************************************************************************
	********************************** getRoute() **********************************
	**************************************************************************** */
	/**
	 * This interface will be implemented to access the callback function of getRoute()
	 */
	interface GetRouteApiCallback {
		/**
		 * Receives the routing response already parsed into Route objects.
		 */
		void routingApiSuccessCallback(ArrayList<Route> response);

		void routingApiFailureCallback(String errorMessage);
	}


	/* ************************************************************************************
	********************************** getRouteAsJson() **********************************
	*********************************************************************************** */
	/**
	 * This interface will be implemented to access the callback function of getRouteAsJson()
	 */
	interface GetRouteAsJsonApiCallback {
		/**
		 * Typed as Object, so the caller has to cast the raw routing JSON to whatever type the
		 * sender passes.
		 */
		void routeAsJsonSuccessCallback(Object routes);

		void routeAsJsonFailureCallback(String errorMessage);
	}
}
