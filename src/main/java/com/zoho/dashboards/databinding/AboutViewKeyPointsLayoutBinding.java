/*
 * Wraps an inflated key-points layout so callers reach its root ConstraintLayout and its two
 * TextViews through final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which resolves each child by ID under the given root. The private constructor only stores what
 * bind found, so every instance holds non-null views.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class AboutViewKeyPointsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keyPointsValue;

  @NonNull
  public final TextView keyPointstitle;

  private AboutViewKeyPointsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyPointsValue, @NonNull TextView keyPointstitle) {
    this.rootView = rootView;
    this.keyPointsValue = keyPointsValue;
    this.keyPointstitle = keyPointstitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutViewKeyPointsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutViewKeyPointsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and
    // attaching is left to the next line. A true attachToParent with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.about_view_key_points_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutViewKeyPointsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.keyPointsValue;
      TextView keyPointsValue = rootView.findViewById(id);
      if (keyPointsValue == null) {
        break missingId;
      }

      id = R.id.keyPointstitle;
      TextView keyPointstitle = rootView.findViewById(id);
      if (keyPointstitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when both children were found.
      return new AboutViewKeyPointsLayoutBinding((ConstraintLayout) rootView, keyPointsValue,
          keyPointstitle);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching.
    // For example, if keyPointstitle is absent, id was last set to R.id.keyPointstitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
