/*
 * Binds the placeholder views of one loading list item, inflated from
 * R.layout.dashboards_list_loading_item, to typed, final fields. It follows the same path as the
 * card binding. inflate builds the view and calls bind, and bind finds five IDs under a CardView
 * root, throwing a NullPointerException that names the first one missing. Only when all five are
 * found does the private constructor store them.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.dashboards.R;

public final class DashboardsListLoadingItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Two fields are ShimmerFrameLayout from the com.facebook.shimmer library. bind fails with
   * ClassCastException if the view under either of those IDs has another class.
   */
  @NonNull
  public final ShimmerFrameLayout actionPlaceholder;

  @NonNull
  public final ConstraintLayout actionsPlaceholder;

  /**
   * Found by ID like the others, not taken from the root, so it is a ConstraintLayout located
   * under the CardView.
   */
  @NonNull
  public final ConstraintLayout loadingHomeCard;

  @NonNull
  public final ShimmerFrameLayout textViewPlaceHolder;

  @NonNull
  public final ConstraintLayout titlePlaceholderContainer;

  private DashboardsListLoadingItemBinding(@NonNull CardView rootView,
      @NonNull ShimmerFrameLayout actionPlaceholder,
      @NonNull ConstraintLayout actionsPlaceholder, @NonNull ConstraintLayout loadingHomeCard,
      @NonNull ShimmerFrameLayout textViewPlaceHolder,
      @NonNull ConstraintLayout titlePlaceholderContainer) {
    this.rootView = rootView;
    this.actionPlaceholder = actionPlaceholder;
    this.actionsPlaceholder = actionsPlaceholder;
    this.loadingHomeCard = loadingHomeCard;
    this.textViewPlaceHolder = textViewPlaceHolder;
    this.titlePlaceholderContainer = titlePlaceholderContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardsListLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardsListLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the card binding, parent only supplies layout params here. Attaching with a null
    // parent fails at addView, after the item has been inflated.
    View root = inflater.inflate(R.layout.dashboards_list_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardsListLoadingItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order. If both actionPlaceholder and textViewPlaceHolder are absent, id
    // stops at the first, so only R.id.actionPlaceholder is reported.
    missingId: {
      id = R.id.actionPlaceholder;
      ShimmerFrameLayout actionPlaceholder = rootView.findViewById(id);
      if (actionPlaceholder == null) {
        break missingId;
      }

      id = R.id.actionsPlaceholder;
      ConstraintLayout actionsPlaceholder = rootView.findViewById(id);
      if (actionsPlaceholder == null) {
        break missingId;
      }

      id = R.id.loadingHomeCard;
      ConstraintLayout loadingHomeCard = rootView.findViewById(id);
      if (loadingHomeCard == null) {
        break missingId;
      }

      id = R.id.textViewPlaceHolder;
      ShimmerFrameLayout textViewPlaceHolder = rootView.findViewById(id);
      if (textViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.titlePlaceholderContainer;
      ConstraintLayout titlePlaceholderContainer = rootView.findViewById(id);
      if (titlePlaceholderContainer == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all five lookups succeed. A wrong root type
      // therefore surfaces as a ClassCastException once every child has been found.
      return new DashboardsListLoadingItemBinding((CardView) rootView, actionPlaceholder,
          actionsPlaceholder, loadingHomeCard, textViewPlaceHolder, titlePlaceholderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
