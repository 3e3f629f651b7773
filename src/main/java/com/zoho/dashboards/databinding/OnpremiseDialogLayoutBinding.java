/*
 * Wraps the views of the onpremise_dialog_layout resource, whose root is a CardView holding an
 * image, a content container and three text views. Both inflate overloads inflate that layout and
 * end in bind, and bind can also take a root that was inflated elsewhere. bind finds each child by
 * id once, so callers then read the public final fields instead of searching again.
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

public final class OnpremiseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cautionImageView;

  @NonNull
  public final ConstraintLayout dialogContentView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView okButton;

  private OnpremiseDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView cautionImageView, @NonNull ConstraintLayout dialogContentView,
                                       @NonNull TextView dialogMessage, @NonNull TextView dialogTitle, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.cautionImageView = cautionImageView;
    this.dialogContentView = dialogContentView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnpremiseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnpremiseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches during inflation, so parent only supplies the root's layout
    // params. Attaching is done by hand below, and it needs a non-null parent whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.onpremise_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnpremiseDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored in id before its lookup, so when a lookup returns null the break leaves id
    // holding that id. Lookups run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.cautionImageView;
      ImageView cautionImageView = rootView.findViewById(id);
      if (cautionImageView == null) {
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

      id = R.id.okButton;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The CardView cast runs only after all five lookups succeed, so a wrong root type shows up
      // as ClassCastException rather than as a missing-view error.
      return new OnpremiseDialogLayoutBinding((CardView) rootView, cautionImageView,
          dialogContentView, dialogMessage, dialogTitle, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
