/*
 * Binds the report_view_toolbar layout, whose root must be a Toolbar, exposing its title, text and
 * button children as fields. ReportViewBinding calls bind directly on the toolbar view it finds,
 * while the inflate overloads build a standalone tree. On either path, bind checks the seven
 * required child ids in order and throws naming the first one that is absent.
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

public final class ReportViewToolbarBinding implements ViewBinding {
  /**
   * Same object as ReportViewToolBar, because bind casts the one root view for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar ReportViewToolBar;

  /**
   * Looked up under R.id.report_backIcon. Several ids here use underscores where the field names
   * do not, so error messages show the id spelling.
   */
  @NonNull
  public final Button reportBackIcon;

  @NonNull
  public final TextView reportCancelButton;

  @NonNull
  public final Button reportFilterIcon;

  @NonNull
  public final Button reportMoreIcon;

  @NonNull
  public final Button reportRevertIcon;

  @NonNull
  public final TextView reportSaveButton;

  @NonNull
  public final TextView reportViewTitle;

  private ReportViewToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar ReportViewToolBar,
      @NonNull Button reportBackIcon, @NonNull TextView reportCancelButton,
      @NonNull Button reportFilterIcon, @NonNull Button reportMoreIcon,
      @NonNull Button reportRevertIcon, @NonNull TextView reportSaveButton,
      @NonNull TextView reportViewTitle) {
    this.rootView = rootView;
    this.ReportViewToolBar = ReportViewToolBar;
    this.reportBackIcon = reportBackIcon;
    this.reportCancelButton = reportCancelButton;
    this.reportFilterIcon = reportFilterIcon;
    this.reportMoreIcon = reportMoreIcon;
    this.reportRevertIcon = reportRevertIcon;
    this.reportSaveButton = reportSaveButton;
    this.reportViewTitle = reportViewTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters. attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.report_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup and before id is assigned, so a root that is not a Toolbar
      // fails with ClassCastException instead of a missing-id message.
      Toolbar ReportViewToolBar = (Toolbar) rootView;

      id = R.id.report_backIcon;
      Button reportBackIcon = rootView.findViewById(id);
      if (reportBackIcon == null) {
        break missingId;
      }

      id = R.id.report_cancel_button;
      TextView reportCancelButton = rootView.findViewById(id);
      if (reportCancelButton == null) {
        break missingId;
      }

      id = R.id.reportFilterIcon;
      Button reportFilterIcon = rootView.findViewById(id);
      if (reportFilterIcon == null) {
        break missingId;
      }

      id = R.id.reportMoreIcon;
      Button reportMoreIcon = rootView.findViewById(id);
      if (reportMoreIcon == null) {
        break missingId;
      }

      id = R.id.report_revertIcon;
      Button reportRevertIcon = rootView.findViewById(id);
      if (reportRevertIcon == null) {
        break missingId;
      }

      id = R.id.report_save_button;
      TextView reportSaveButton = rootView.findViewById(id);
      if (reportSaveButton == null) {
        break missingId;
      }

      id = R.id.reportViewTitle;
      TextView reportViewTitle = rootView.findViewById(id);
      if (reportViewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. rootView is cast again for the root
      // field.
      return new ReportViewToolbarBinding((Toolbar) rootView, ReportViewToolBar, reportBackIcon,
          reportCancelButton, reportFilterIcon, reportMoreIcon, reportRevertIcon, reportSaveButton,
          reportViewTitle);
    }
    // Runs only after a break. If the save button is missing, the first five lookups succeed and
    // id equals R.id.report_save_button. The message then ends with package:id/report_save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
