/*
 * Holds typed references to the views of the card loading layout: a CardView root with four
 * ShimmerFrameLayout and four ConstraintLayout children. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, then calls bind. bind resolves all eight children
 * by ID and either returns a binding or throws, naming the first one that is missing. The fields
 * are final and set only in the private constructor, so a binding exists only when every view was
 * found.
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

public final class DashboardsCardLoadingItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and kept apart from the eight looked-up
   * children.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShimmerFrameLayout actionPlaceholder;

  @NonNull
  public final ConstraintLayout actionsPlaceholder;

  @NonNull
  public final ConstraintLayout loadingHomeCard;

  @NonNull
  public final ShimmerFrameLayout previewImagePlaceHolder1;

  @NonNull
  public final ShimmerFrameLayout previewImagePlaceHolder2;

  @NonNull
  public final ConstraintLayout previewsPlaceholder;

  @NonNull
  public final ShimmerFrameLayout textViewPlaceHolder;

  @NonNull
  public final ConstraintLayout titlePlaceholderContainer;

  private DashboardsCardLoadingItemBinding(@NonNull CardView rootView,
      @NonNull ShimmerFrameLayout actionPlaceholder,
      @NonNull ConstraintLayout actionsPlaceholder, @NonNull ConstraintLayout loadingHomeCard,
      @NonNull ShimmerFrameLayout previewImagePlaceHolder1,
      @NonNull ShimmerFrameLayout previewImagePlaceHolder2,
      @NonNull ConstraintLayout previewsPlaceholder,
      @NonNull ShimmerFrameLayout textViewPlaceHolder,
      @NonNull ConstraintLayout titlePlaceholderContainer) {
    this.rootView = rootView;
    this.actionPlaceholder = actionPlaceholder;
    this.actionsPlaceholder = actionsPlaceholder;
    this.loadingHomeCard = loadingHomeCard;
    this.previewImagePlaceHolder1 = previewImagePlaceHolder1;
    this.previewImagePlaceHolder2 = previewImagePlaceHolder2;
    this.previewsPlaceholder = previewsPlaceholder;
    this.textViewPlaceHolder = textViewPlaceHolder;
    this.titlePlaceholderContainer = titlePlaceholderContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardsCardLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view comes back unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardsCardLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts to CardView;
    // attaching happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboards_card_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardsCardLoadingItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps straight to the error path after this block. Because id is
    // reassigned before each findViewById, it holds the ID of the first missing view in the order
    // below. For example, if previewImagePlaceHolder1 is absent, the block exits after three
    // successful lookups with id equal to R.id.previewImagePlaceHolder1, and the later lookups
    // never run.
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

      id = R.id.previewImagePlaceHolder1;
      ShimmerFrameLayout previewImagePlaceHolder1 = rootView.findViewById(id);
      if (previewImagePlaceHolder1 == null) {
        break missingId;
      }

      id = R.id.previewImagePlaceHolder2;
      ShimmerFrameLayout previewImagePlaceHolder2 = rootView.findViewById(id);
      if (previewImagePlaceHolder2 == null) {
        break missingId;
      }

      id = R.id.previewsPlaceholder;
      ConstraintLayout previewsPlaceholder = rootView.findViewById(id);
      if (previewsPlaceholder == null) {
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

      // Reached only once all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is not a CardView.
      return new DashboardsCardLoadingItemBinding((CardView) rootView, actionPlaceholder,
          actionsPlaceholder, loadingHomeCard, previewImagePlaceHolder1,
          previewImagePlaceHolder2, previewsPlaceholder, textViewPlaceHolder,
          titlePlaceholderContainer);
    }
    // getResourceName gives the ID's package:type/name form, so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
