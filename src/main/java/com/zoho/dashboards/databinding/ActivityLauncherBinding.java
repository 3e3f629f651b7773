/*
 * Binds the launcher layout's views to typed, final fields so callers reach them without repeated
 * lookups. Callers either use an inflate method, which inflates the layout and hands it to bind,
 * or pass an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and calls the private constructor only when every lookup succeeds. Otherwise it
 * throws, naming the first id that was not found.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class ActivityLauncherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind passes the same object that it stores in
   * launcherRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView initializingText;

  /**
   * bind does not look this up by id. It is the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout launcherRootView;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final ImageView userProfile;

  @NonNull
  public final ImageView userProfileAnimation;

  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView initializingText, @NonNull ConstraintLayout launcherRootView,
      @NonNull ConstraintLayout loadingContainer, @NonNull TextView loadingMessage,
      @NonNull ImageView userProfile, @NonNull ImageView userProfileAnimation) {
    this.rootView = rootView;
    this.initializingText = initializingText;
    this.launcherRootView = launcherRootView;
    this.loadingContainer = loadingContainer;
    this.loadingMessage = loadingMessage;
    this.userProfile = userProfile;
    this.userProfileAnimation = userProfileAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the inflated root gets no layout params from a container.
   */
  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when a parent is given. With true, LayoutInflater returns
    // the parent rather than the inflated layout, and bind needs the layout's own root. The parent
    // is still passed so it can supply layout params.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried.
    // The throw below therefore reports the first missing view in lookup order.
    missingId: {
      id = R.id.initializingText;
      TextView initializingText = rootView.findViewById(id);
      if (initializingText == null) {
        break missingId;
      }

      // This cast is unchecked. If the root is not a ConstraintLayout, a ClassCastException is
      // thrown here instead of the missing-view error.
      ConstraintLayout launcherRootView = (ConstraintLayout) rootView;

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingMessage;
      TextView loadingMessage = rootView.findViewById(id);
      if (loadingMessage == null) {
        break missingId;
      }

      // This id and the next one come from the fully qualified R class of another package, not
      // from the imported R. The lookup succeeds only if a view in this layout carries that exact
      // int.
      id = com.zoho.aplusdashboards.R.id.userProfile;
      ImageView userProfile = rootView.findViewById(id);
      if (userProfile == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.userProfileAnimation;
      ImageView userProfileAnimation = rootView.findViewById(id);
      if (userProfileAnimation == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((ConstraintLayout) rootView, initializingText,
          launcherRootView, loadingContainer, loadingMessage, userProfile, userProfileAnimation);
    }
    // getResourceName returns the "package:type/entry" form. For example, if the loadingMessage
    // lookup fails, the message ends in ":id/loadingMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
