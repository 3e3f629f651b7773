/*
 * Binds the dashboard_tool_bar layout, whose root is itself a Toolbar, exposing the back, done,
 * filter and more buttons, a cancel text view and a title. inflate produces the view and passes it
 * to bind. bind takes the root as the Toolbar field without any lookup, then resolves the six
 * children by id. A missing child ends binding with an exception naming its id.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * This class is responsible for showing Title and Features of Dashboard view Toolbar
 */
public final class DashboardToolBarBinding implements ViewBinding {
  /**
   * Same object as DashboardViewToolBar; both are set from the single root passed to bind.
   */
  @NonNull
  private final Toolbar rootView;

  /**
   * Not found by id but taken from the root itself, so bind never reports it missing.
   */
  @NonNull
  public final Toolbar DashboardViewToolBar;

  @NonNull
  public final Button dashboardBackIcon;

  /**
   * Typed as TextView, unlike the other action controls, which are Buttons; the assignment in bind
   * casts to TextView.
   */
  @NonNull
  public final TextView dashboardCancelButton;

  @NonNull
  public final Button dashboardDoneButton;

  @NonNull
  public final Button dashboardFilterIcon;

  @NonNull
  public final Button dashboardMoreIcon;

  @NonNull
  public final TextView dashboardViewTitle;

  private DashboardToolBarBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar DashboardViewToolBar, @NonNull Button dashboardBackIcon,
      @NonNull TextView dashboardCancelButton, @NonNull Button dashboardDoneButton,
      @NonNull Button dashboardFilterIcon, @NonNull Button dashboardMoreIcon,
      @NonNull TextView dashboardViewTitle) {
    this.rootView = rootView;
    this.DashboardViewToolBar = DashboardViewToolBar;
    this.dashboardBackIcon = dashboardBackIcon;
    this.dashboardCancelButton = dashboardCancelButton;
    this.dashboardDoneButton = dashboardDoneButton;
    this.dashboardFilterIcon = dashboardFilterIcon;
    this.dashboardMoreIcon = dashboardMoreIcon;
    this.dashboardViewTitle = dashboardViewTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the Toolbar without container layout parameters; callers set them
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; addView below attaches only when requested and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.dashboard_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardToolBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a Toolbar fails with
      // ClassCastException, never with the missing-view message.
      Toolbar DashboardViewToolBar = (Toolbar) rootView;
      // The resource id uses the underscore name dashboard_backIcon while the field is
      // camel-cased, so renaming the id in the layout means changing this reference too.
      id = R.id.dashboard_backIcon;
      Button dashboardBackIcon = rootView.findViewById(id);
      if (dashboardBackIcon == null) {
        break missingId;
      }

      id = R.id.dashboard_cancel_button;
      TextView dashboardCancelButton = rootView.findViewById(id);
      if (dashboardCancelButton == null) {
        break missingId;
      }

      id = R.id.dashboard_done_button;
      Button dashboardDoneButton = rootView.findViewById(id);
      if (dashboardDoneButton == null) {
        break missingId;
      }

      id = R.id.dashboardFilterIcon;
      Button dashboardFilterIcon = rootView.findViewById(id);
      if (dashboardFilterIcon == null) {
        break missingId;
      }

      id = R.id.dashboardMoreIcon;
      Button dashboardMoreIcon = rootView.findViewById(id);
      if (dashboardMoreIcon == null) {
        break missingId;
      }

      id = R.id.dashboardViewTitle;
      TextView dashboardViewTitle = rootView.findViewById(id);
      if (dashboardViewTitle == null) {
        break missingId;
      }

      return new DashboardToolBarBinding((Toolbar) rootView, DashboardViewToolBar,
          dashboardBackIcon, dashboardCancelButton, dashboardDoneButton, dashboardFilterIcon,
          dashboardMoreIcon, dashboardViewTitle);
    }
    // Reached only by a break, so id always holds the last child tried. If dashboardFilterIcon is
    // missing after three found children, the message names dashboardFilterIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
