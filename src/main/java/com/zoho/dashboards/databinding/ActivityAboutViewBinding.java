/*
 * Holds the views of an about screen as final fields, resolved once from a ConstraintLayout root:
 * a toolbar, back and logo images, several TextViews and a RecyclerView. Inflation and binding
 * share one path: inflate builds the view tree detached and then calls bind. bind checks the eight
 * children in a fixed order and constructs the binding only when all are present. Callers then
 * read the fields directly; the class keeps no other state.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class ActivityAboutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutViewBackIcon;

  @NonNull
  public final ImageView aboutViewLogoImageView;

  @NonNull
  public final TextView aboutViewTitle;

  /**
   * The androidx.appcompat Toolbar type; if the layout declares a different class for this ID, the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar aboutViewToolBar;

  /**
   * Bound from R.id.aboutVieyKeyPointsListView, which bind spells the same way. A change to the
   * layout ID needs the same change in bind.
   */
  @NonNull
  public final RecyclerView aboutVieyKeyPointsListView;

  @NonNull
  public final TextView appDescriptionText;

  @NonNull
  public final TextView appTitleLabel;

  @NonNull
  public final TextView keyFeatureLabel;

  private ActivityAboutViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutViewBackIcon, @NonNull ImageView aboutViewLogoImageView,
      @NonNull TextView aboutViewTitle, @NonNull Toolbar aboutViewToolBar,
      @NonNull RecyclerView aboutVieyKeyPointsListView, @NonNull TextView appDescriptionText,
      @NonNull TextView appTitleLabel, @NonNull TextView keyFeatureLabel) {
    this.rootView = rootView;
    this.aboutViewBackIcon = aboutViewBackIcon;
    this.aboutViewLogoImageView = aboutViewLogoImageView;
    this.aboutViewTitle = aboutViewTitle;
    this.aboutViewToolBar = aboutViewToolBar;
    this.aboutVieyKeyPointsListView = aboutVieyKeyPointsListView;
    this.appDescriptionText = appDescriptionText;
    this.appTitleLabel = appTitleLabel;
    this.keyFeatureLabel = keyFeatureLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent's layout parameters apply but
    // attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_about_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.aboutViewBackIcon;
      // findViewById searches the root and all its descendants, so these views need not be direct
      // children of the ConstraintLayout.
      ImageView aboutViewBackIcon = rootView.findViewById(id);
      if (aboutViewBackIcon == null) {
        break missingId;
      }

      id = R.id.aboutViewLogoImageView;
      ImageView aboutViewLogoImageView = rootView.findViewById(id);
      if (aboutViewLogoImageView == null) {
        break missingId;
      }

      id = R.id.aboutViewTitle;
      TextView aboutViewTitle = rootView.findViewById(id);
      if (aboutViewTitle == null) {
        break missingId;
      }

      id = R.id.aboutViewToolBar;
      // Each typed lookup casts the found view on assignment, so a view of the wrong class fails
      // with ClassCastException rather than through the missing-view path.
      Toolbar aboutViewToolBar = rootView.findViewById(id);
      if (aboutViewToolBar == null) {
        break missingId;
      }

      id = R.id.aboutVieyKeyPointsListView;
      RecyclerView aboutVieyKeyPointsListView = rootView.findViewById(id);
      if (aboutVieyKeyPointsListView == null) {
        break missingId;
      }

      id = R.id.appDescriptionText;
      TextView appDescriptionText = rootView.findViewById(id);
      if (appDescriptionText == null) {
        break missingId;
      }

      id = R.id.appTitleLabel;
      TextView appTitleLabel = rootView.findViewById(id);
      if (appTitleLabel == null) {
        break missingId;
      }

      id = R.id.keyFeatureLabel;
      TextView keyFeatureLabel = rootView.findViewById(id);
      if (keyFeatureLabel == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point, so the constructor never receives null; the
      // root itself is only cast, not searched for.
      return new ActivityAboutViewBinding((ConstraintLayout) rootView, aboutViewBackIcon,
          aboutViewLogoImageView, aboutViewTitle, aboutViewToolBar, aboutVieyKeyPointsListView,
          appDescriptionText, appTitleLabel, keyFeatureLabel);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup failed.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
