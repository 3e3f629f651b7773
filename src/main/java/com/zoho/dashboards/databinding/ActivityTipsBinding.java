/*
 * Binds the activity_tips layout to typed references: a back icon, a title, a toolbar and a
 * RecyclerView under a ConstraintLayout root. Both inflate methods end in bind. bind looks each
 * view up once by id, so later use of the public fields needs no search, and it throws if any view
 * is absent.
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

public final class ActivityTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tipsBackIcon;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final Toolbar tipsToolBar;

  @NonNull
  public final RecyclerView tipsrecycler;

  private ActivityTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tipsBackIcon,
      @NonNull TextView tipsTitle, @NonNull Toolbar tipsToolBar,
      @NonNull RecyclerView tipsrecycler) {
    this.rootView = rootView;
    this.tipsBackIcon = tipsBackIcon;
    this.tipsTitle = tipsTitle;
    this.tipsToolBar = tipsToolBar;
    this.tipsrecycler = tipsrecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the inflater the parent while passing false lets it take layout params from the
    // parent without adding the view; the attach happens below.
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tipsBackIcon;
      ImageView tipsBackIcon = rootView.findViewById(id);
      if (tipsBackIcon == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.tipsToolBar;
      Toolbar tipsToolBar = rootView.findViewById(id);
      if (tipsToolBar == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.tipsrecycler;
      RecyclerView tipsrecycler = rootView.findViewById(id);
      if (tipsrecycler == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityTipsBinding((ConstraintLayout) rootView, tipsBackIcon, tipsTitle,
          tipsToolBar, tipsrecycler);
    }
    // Only reached through a break, so id holds the lookup that failed; a missing title, for
    // instance, leaves id at R.id.tipsTitle and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
