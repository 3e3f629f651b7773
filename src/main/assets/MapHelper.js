/*
 * Geo helpers run by JSUtils (com.zoho.dashboards.js) after topojson.js and turf.min.js.
 * Geo files come as JSON text: TopoJSON (every object is turned into features), a GeoJSON
 * FeatureCollection or a single Feature. A feature's key is its id, else its properties.id;
 * numeric keys are written as integers ("12.0" -> "12"), as the app normalises the report's ids.
 * Every function returns a JSON string.
 */

function parseGeo(geo) {
    return typeof geo === 'string' ? JSON.parse(geo) : geo;
}

function featuresOf(geo) {
    geo = parseGeo(geo);
    if (geo === null || typeof geo !== 'object') {
        return [];
    }
    if (geo.type === 'Topology') {
        var features = [];
        for (var name in geo.objects) {
            var converted = topojson.feature(geo, geo.objects[name]);
            features = features.concat(converted.type === 'FeatureCollection' ? converted.features : [converted]);
        }
        return features;
    }
    if (geo.type === 'FeatureCollection') {
        return geo.features || [];
    }
    if (geo.type === 'Feature') {
        return [geo];
    }
    return [];
}

function featureKey(value) {
    if (value === undefined || value === null) {
        return null;
    }
    var text = String(value);
    var number = Number(text);
    return text.trim() !== '' && isFinite(number) ? String(number < 0 ? Math.ceil(number) : Math.floor(number)) : text;
}

/* The features of all given files, non-spatial first, grouped by key. */
function featuresByKey(nonSpatialArr, spatialArr) {
    var byKey = {};
    var files = [].concat(nonSpatialArr || [], spatialArr || []);
    for (var f = 0; f < files.length; f++) {
        var features = featuresOf(files[f]);
        for (var i = 0; i < features.length; i++) {
            var feature = features[i];
            var key = featureKey(feature.id !== undefined ? feature.id : (feature.properties || {}).id);
            if (key !== null) {
                (byKey[key] = byKey[key] || []).push(feature);
            }
        }
    }
    return byKey;
}

/* The keys the report asks for: its geo ids, leaving out coordinate pairs and empty values. */
function requestedKeys(geoJsonArr) {
    var keys = [];
    for (var i = 0; i < (geoJsonArr || []).length; i++) {
        var value = geoJsonArr[i];
        if (value !== null && typeof value !== 'object') {
            var key = featureKey(value);
            if (key !== null && keys.indexOf(key) < 0) {
                keys.push(key);
            }
        }
    }
    return keys;
}

/* A TopoJSON or GeoJSON map as one GeoJSON FeatureCollection. */
function getFeatures(topoJSON) {
    return JSON.stringify({type: 'FeatureCollection', features: featuresOf(topoJSON)});
}

/* {key: [feature, ...]} for every requested key that some file holds. */
function getFeaturesJSON(geoJsonArr, nonSpatialArr, spatialArr) {
    var byKey = featuresByKey(nonSpatialArr, spatialArr);
    var keys = requestedKeys(geoJsonArr);
    var result = {};
    for (var i = 0; i < keys.length; i++) {
        if (byKey[keys[i]]) {
            result[keys[i]] = byKey[keys[i]];
        }
    }
    return JSON.stringify(result);
}

/* {key: {latitude, longitude}}: the centroid of the first feature of each requested key. */
function getCoordinates(geoJsonArr, nonSpatialArr, spatialArr) {
    var byKey = featuresByKey(nonSpatialArr, spatialArr);
    var keys = requestedKeys(geoJsonArr);
    var result = {};
    for (var i = 0; i < keys.length; i++) {
        var features = byKey[keys[i]];
        if (features && features[0].geometry) {
            var point = turf.centroid(features[0]).geometry.coordinates;
            result[keys[i]] = {latitude: point[1], longitude: point[0]};
        }
    }
    return JSON.stringify(result);
}
