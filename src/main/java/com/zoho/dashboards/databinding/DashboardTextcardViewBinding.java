/*
 * Binds the dashboard_textcard_view layout under a CardView root, giving typed access to its
 * title, top, center and bottom text views, a center image, two LinearLayouts and an inner
 * ConstraintLayout. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the eight children in declaration order and constructs the binding only if every one is
 * found. The instance keeps just these view references and sets no text or images itself.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * This class is responsible to provide view of textcard data.
 */
public final class DashboardTextcardViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the other views are public fields.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final ImageView centerImageView;

  /**
   * One of two LinearLayout children. The lookup casts to LinearLayout on assignment, so a
   * different layout class under this id raises ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView centerTextView;

  @NonNull
  public final ConstraintLayout dashboardTextCardView;

  @NonNull
  public final LinearLayout textCardContentLayout;

  @NonNull
  public final TextView textCardTitle;

  @NonNull
  public final TextView topTextView;

  /**
   * Private, so the only way to obtain an instance is through bind's checked lookups.
   */
  private DashboardTextcardViewBinding(@NonNull CardView rootView,
      @NonNull TextView bottomTextView, @NonNull ImageView centerImageView,
      @NonNull LinearLayout centerLayout, @NonNull TextView centerTextView,
      @NonNull ConstraintLayout dashboardTextCardView,
      @NonNull LinearLayout textCardContentLayout, @NonNull TextView textCardTitle,
      @NonNull TextView topTextView) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
    this.centerImageView = centerImageView;
    this.centerLayout = centerLayout;
    this.centerTextView = centerTextView;
    this.dashboardTextCardView = dashboardTextCardView;
    this.textCardContentLayout = textCardContentLayout;
    this.textCardTitle = textCardTitle;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTextcardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_ attributes are dropped until the caller
    // gives it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTextcardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the manual addView below handles attachToParent and throws if
    // parent is null in that case.
    View root = inflater.inflate(R.layout.dashboard_textcard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTextcardViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.bottomTextView;
      TextView bottomTextView = rootView.findViewById(id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.centerImageView;
      ImageView centerImageView = rootView.findViewById(id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.centerTextView;
      TextView centerTextView = rootView.findViewById(id);
      if (centerTextView == null) {
        break missingId;
      }

      id = R.id.dashboardTextCardView;
      ConstraintLayout dashboardTextCardView = rootView.findViewById(id);
      if (dashboardTextCardView == null) {
        break missingId;
      }

      id = R.id.textCardContentLayout;
      LinearLayout textCardContentLayout = rootView.findViewById(id);
      if (textCardContentLayout == null) {
        break missingId;
      }

      id = R.id.textCardTitle;
      TextView textCardTitle = rootView.findViewById(id);
      if (textCardTitle == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = rootView.findViewById(id);
      if (topTextView == null) {
        break missingId;
      }

      return new DashboardTextcardViewBinding((CardView) rootView, bottomTextView, centerImageView,
          centerLayout, centerTextView, dashboardTextCardView, textCardContentLayout, textCardTitle,
          topTextView);
    }
    // With eight lookups, the reported id is the earliest missing one in order. For example, if
    // centerLayout and topTextView are both absent, the message names centerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
