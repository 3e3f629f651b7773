/*
 * Binds a small layout whose ConstraintLayout root holds a TextView and a ProgressBar. inflate
 * builds the view tree detached, attaches it by hand when asked and passes the root to bind. bind
 * finds both children by id and either returns the binding or throws a NullPointerException naming
 * the missing id.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class FragmentSignoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final ProgressBar signOutLoader;

  private FragmentSignoutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingTextView, @NonNull ProgressBar signOutLoader) {
    this.rootView = rootView;
    this.loadingTextView = loadingTextView;
    this.signOutLoader = signOutLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_signout_dialog, parent, false);
    // Requires a non-null parent whenever the flag is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignoutDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks loadingTextView first, so if both children are missing only its name appears in the
    // exception.
    missingId: {
      id = R.id.loadingTextView;
      TextView loadingTextView = rootView.findViewById(id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.signOutLoader;
      ProgressBar signOutLoader = rootView.findViewById(id);
      if (signOutLoader == null) {
        break missingId;
      }

      // Casting assumes the given view is the layout's ConstraintLayout root; another class throws
      // ClassCastException.
      return new FragmentSignoutDialogBinding((ConstraintLayout) rootView, loadingTextView,
          signOutLoader);
    }
    // id still holds the failed lookup here, so the message names exactly the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
