/*
 * Binds the custom_delete_dialog layout, whose CardView root holds a ConstraintLayout content
 * area, a caution image, a title, a message and two TextViews for cancel and delete. Both inflate
 * methods end in bind. bind finds the six children by id in alphabetical order of field name and
 * throws naming the first one it cannot find. Callers then reach the views through the final
 * public fields.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class CustomDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A TextView rather than a Button; any click handling is attached by the caller.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView cautionImageView;

  @NonNull
  public final TextView deleteButton;

  /**
   * A nested ConstraintLayout below the CardView root; findViewById searches the whole tree, so it
   * need not be a direct child.
   */
  @NonNull
  public final ConstraintLayout dialogContentView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private CustomDeleteDialogBinding(@NonNull CardView rootView, @NonNull TextView cancelButton,
      @NonNull ImageView cautionImageView, @NonNull TextView deleteButton,
      @NonNull ConstraintLayout dialogContentView, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cautionImageView = cautionImageView;
    this.deleteButton = deleteButton;
    this.dialogContentView = dialogContentView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; the attach is done by the explicit step
    // below.
    View root = inflater.inflate(R.layout.custom_delete_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeleteDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cautionImageView;
      ImageView cautionImageView = rootView.findViewById(id);
      if (cautionImageView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dialogContentView;
      ConstraintLayout dialogContentView = rootView.findViewById(id);
      if (dialogContentView == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; the cast runs only after all six lookups pass.
      return new CustomDeleteDialogBinding((CardView) rootView, cancelButton, cautionImageView,
          deleteButton, dialogContentView, dialogMessage, dialogTitle);
    }
    // id keeps the last value set before the break; with dialogMessage missing, id is
    // R.id.dialogMessage even though four views were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
