package com.mapbox.mapboxsdk.plugins.locationlayer.camera;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Animates between two LatLng values with plain linear interpolation of latitude and longitude, so
 * a path across the antimeridian goes the long way round.
 */
public class LatLngAnimator extends ValueAnimator {

  private LatLng target = null;

  public LatLngAnimator(LatLng currentPosition, LatLng targetPosition) {
    setObjectValues(currentPosition, targetPosition);
    setEvaluator(new LatLngEvaluator());
    target = targetPosition;
  }

  public LatLng getTarget() {
    return target;
  }

  /**
   * This class takes two LatLng values and produces an
   * interpolated value along a linear slope between those
   * two values. The interpolation fraction is provided by the
   * animator and the animator is set up to interpolate between 0 and 1,
   * so the fraction value is also used directly.
   */
  private static class LatLngEvaluator implements TypeEvaluator<LatLng> {

    /**
     * One instance is reused for every frame, so a value returned by evaluate is overwritten on
     * the next frame and must be copied if kept.
     */
    private final LatLng latLng;

    private LatLngEvaluator() {
      latLng = new LatLng();
    }

    @Override
    public LatLng evaluate(float fraction, LatLng start, LatLng end) {
      latLng.setLatitude(start.getLatitude() + ((end.getLatitude() - start.getLatitude()) * fraction));
      latLng.setLongitude(start.getLongitude() + ((end.getLongitude() - start.getLongitude()) * fraction));
      return latLng;
    }
  }
}
