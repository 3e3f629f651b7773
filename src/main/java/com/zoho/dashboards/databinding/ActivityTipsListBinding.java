/*
 * Binds the activity_tips_list layout: a back icon, a toolbar, a title and a RecyclerView under a
 * ConstraintLayout root, exposed as final public fields. The one-argument inflate delegates with
 * no parent, and the three-argument one inflates and optionally attaches. Both hand the root to
 * bind, which does the only id lookups and fails on the first view it cannot find.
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

public final class ActivityTipsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView TipsBackIcon;

  @NonNull
  public final Toolbar TipsListViewToolBar;

  @NonNull
  public final TextView TipsTitle;

  @NonNull
  public final RecyclerView tipslistRecycler;

  private ActivityTipsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView TipsBackIcon, @NonNull Toolbar TipsListViewToolBar,
      @NonNull TextView TipsTitle, @NonNull RecyclerView tipslistRecycler) {
    this.rootView = rootView;
    this.TipsBackIcon = TipsBackIcon;
    this.TipsListViewToolBar = TipsListViewToolBar;
    this.TipsTitle = TipsTitle;
    this.tipslistRecycler = tipslistRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tips_list, parent, false);
    // addView is called on parent directly, so a true flag with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in the order back icon, toolbar, title, recycler; each one sets id before
      // searching, so id names the view being sought.
      id = R.id.TipsBackIcon;
      ImageView TipsBackIcon = rootView.findViewById(id);
      if (TipsBackIcon == null) {
        break missingId;
      }

      id = R.id.TipsListViewToolBar;
      Toolbar TipsListViewToolBar = rootView.findViewById(id);
      if (TipsListViewToolBar == null) {
        break missingId;
      }

      id = R.id.TipsTitle;
      TextView TipsTitle = rootView.findViewById(id);
      if (TipsTitle == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.tipslist_recycler;
      RecyclerView tipslistRecycler = rootView.findViewById(id);
      if (tipslistRecycler == null) {
        break missingId;
      }

      return new ActivityTipsListBinding((ConstraintLayout) rootView, TipsBackIcon,
          TipsListViewToolBar, TipsTitle, tipslistRecycler);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
