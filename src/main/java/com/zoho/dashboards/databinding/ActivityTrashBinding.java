/*
 * Binds the activity_trash layout: its ConstraintLayout root, a nested toolbar binding, an
 * empty-state container with an image and text, a RecyclerView list and a block of placeholder
 * rows built from LinearLayouts, plain separator Views and ShimmerFrameLayouts. Both inflate
 * methods finish in bind. bind checks thirteen ids in a fixed order, wraps the included view in
 * its own SettingtoolbarBinding, and throws naming the first id it cannot find. The root is stored
 * twice, as rootView and as trashRootView, so both fields point at the same object.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.dashboards.R;

public final class ActivityTrashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included toolbar layout, built in bind from the view with id include rather
   * than looked up field by field here.
   */
  @NonNull
  public final SettingtoolbarBinding include;

  @NonNull
  public final ImageView noTrashImage;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final LinearLayout trashEmptyContainer;

  @NonNull
  public final LinearLayout trashItemPlaceholder;

  /**
   * Typed as plain View because bind only checks that it is present; any view class found under
   * this id is accepted.
   */
  @NonNull
  public final View trashItemSeperator;

  @NonNull
  public final View trashItemSeperator1;

  @NonNull
  public final ShimmerFrameLayout trashItemTimePlaceHolder;

  @NonNull
  public final ShimmerFrameLayout trashItemTimePlaceHolder1;

  @NonNull
  public final ShimmerFrameLayout trashItemTitlePlaceholder;

  @NonNull
  public final ShimmerFrameLayout trashItemTitlePlaceholder1;

  @NonNull
  public final RecyclerView trashList;

  @NonNull
  public final LinearLayout trashListPlaceholder;

  /**
   * Same object as rootView; bind fills it with the cast root, not with a lookup.
   */
  @NonNull
  public final ConstraintLayout trashRootView;

  private ActivityTrashBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingtoolbarBinding include, @NonNull ImageView noTrashImage,
      @NonNull TextView nodata, @NonNull LinearLayout trashEmptyContainer,
      @NonNull LinearLayout trashItemPlaceholder, @NonNull View trashItemSeperator,
      @NonNull View trashItemSeperator1, @NonNull ShimmerFrameLayout trashItemTimePlaceHolder,
      @NonNull ShimmerFrameLayout trashItemTimePlaceHolder1,
      @NonNull ShimmerFrameLayout trashItemTitlePlaceholder,
      @NonNull ShimmerFrameLayout trashItemTitlePlaceholder1, @NonNull RecyclerView trashList,
      @NonNull LinearLayout trashListPlaceholder, @NonNull ConstraintLayout trashRootView) {
    this.rootView = rootView;
    this.include = include;
    this.noTrashImage = noTrashImage;
    this.nodata = nodata;
    this.trashEmptyContainer = trashEmptyContainer;
    this.trashItemPlaceholder = trashItemPlaceholder;
    this.trashItemSeperator = trashItemSeperator;
    this.trashItemSeperator1 = trashItemSeperator1;
    this.trashItemTimePlaceHolder = trashItemTimePlaceHolder;
    this.trashItemTimePlaceHolder1 = trashItemTimePlaceHolder1;
    this.trashItemTitlePlaceholder = trashItemTitlePlaceholder;
    this.trashItemTitlePlaceholder1 = trashItemTitlePlaceholder1;
    this.trashList = trashList;
    this.trashListPlaceholder = trashListPlaceholder;
    this.trashRootView = trashRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params for the root
    // from that parent.
    View root = inflater.inflate(R.layout.activity_trash, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.include;
      // Read as a plain View, since only SettingtoolbarBinding.bind below works with its inner
      // structure.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is made before the other lookups, so it is built even if a later view
      // turns out to be missing and this method then throws.
      SettingtoolbarBinding binding_include = SettingtoolbarBinding.bind(include);

      id = R.id.noTrashImage;
      ImageView noTrashImage = rootView.findViewById(id);
      if (noTrashImage == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.trashEmptyContainer;
      LinearLayout trashEmptyContainer = rootView.findViewById(id);
      if (trashEmptyContainer == null) {
        break missingId;
      }

      id = R.id.trashItemPlaceholder;
      LinearLayout trashItemPlaceholder = rootView.findViewById(id);
      if (trashItemPlaceholder == null) {
        break missingId;
      }

      // From here on the ids come from the com.zoho.aplusdashboards R class; the first four came
      // from com.zoho.dashboards.R.
      id = com.zoho.aplusdashboards.R.id.trashItemSeperator;
      View trashItemSeperator = rootView.findViewById(id);
      if (trashItemSeperator == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.trashItemSeperator1;
      View trashItemSeperator1 = rootView.findViewById(id);
      if (trashItemSeperator1 == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.trashItemTimePlaceHolder;
      ShimmerFrameLayout trashItemTimePlaceHolder = rootView.findViewById(id);
      if (trashItemTimePlaceHolder == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.trashItemTimePlaceHolder1;
      ShimmerFrameLayout trashItemTimePlaceHolder1 = rootView.findViewById(id);
      if (trashItemTimePlaceHolder1 == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.trashItemTitlePlaceholder;
      ShimmerFrameLayout trashItemTitlePlaceholder = rootView.findViewById(id);
      if (trashItemTitlePlaceholder == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.trashItemTitlePlaceholder1;
      ShimmerFrameLayout trashItemTitlePlaceholder1 = rootView.findViewById(id);
      if (trashItemTitlePlaceholder1 == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.trashList;
      RecyclerView trashList = rootView.findViewById(id);
      if (trashList == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.trashListPlaceholder;
      LinearLayout trashListPlaceholder = rootView.findViewById(id);
      if (trashListPlaceholder == null) {
        break missingId;
      }

      // No lookup is needed: trashRootView is the root itself, cast the same way as the first
      // constructor argument.
      ConstraintLayout trashRootView = (ConstraintLayout) rootView;

      return new ActivityTrashBinding((ConstraintLayout) rootView, binding_include, noTrashImage,
          nodata, trashEmptyContainer, trashItemPlaceholder, trashItemSeperator, trashItemSeperator1,
          trashItemTimePlaceHolder, trashItemTimePlaceHolder1, trashItemTitlePlaceholder,
          trashItemTitlePlaceholder1, trashList, trashListPlaceholder, trashRootView);
    }
    // id still holds the last id assigned before the break; if trashList is absent, for example,
    // id equals the trashList id and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
