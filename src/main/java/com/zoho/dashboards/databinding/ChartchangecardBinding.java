/*
 * Binds the chartchangecard layout, whose root is a CardView that also serves as the chartCard
 * field, plus an ImageView and an inner CardView found by id. inflate delegates to bind, which
 * casts the root and then checks the two child ids.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class ChartchangecardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; it is never looked up by id.
   */
  @NonNull
  public final CardView chartCard;

  @NonNull
  public final ImageView chartimage;

  @NonNull
  public final CardView undercard;

  private ChartchangecardBinding(@NonNull CardView rootView, @NonNull CardView chartCard,
      @NonNull ImageView chartimage, @NonNull CardView undercard) {
    this.rootView = rootView;
    this.chartCard = chartCard;
    this.chartimage = chartimage;
    this.undercard = undercard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartchangecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartchangecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from it without attaching; a true
    // flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.chartchangecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartchangecardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The root cast comes first and sets no id, so a root that is not a CardView throws
      // ClassCastException instead of the missing-view exception.
      CardView chartCard = (CardView) rootView;

      id = com.zoho.aplusdashboards.R.id.chartimage;
      ImageView chartimage = rootView.findViewById(id);
      if (chartimage == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.undercard;
      CardView undercard = rootView.findViewById(id);
      if (undercard == null) {
        break missingId;
      }

      return new ChartchangecardBinding((CardView) rootView, chartCard, chartimage, undercard);
    }
    // Only the two child ids can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
