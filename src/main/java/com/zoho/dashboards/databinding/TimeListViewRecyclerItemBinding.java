/*
 * Binds the time_list_view_recycler_item layout, whose top view is a LinearLayout that holds a
 * TextView with the id timeOperationTitle. Both inflate overloads pass the inflated root to bind.
 * bind stores the root as both rootView and timeListViewLayout and looks up the title, throwing
 * with its resource name if it is absent.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TimeListViewRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView: bind passes the same LinearLayout for both.
   */
  @NonNull
  public final LinearLayout timeListViewLayout;

  @NonNull
  public final TextView timeOperationTitle;

  private TimeListViewRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timeListViewLayout, @NonNull TextView timeOperationTitle) {
    this.rootView = rootView;
    this.timeListViewLayout = timeListViewLayout;
    this.timeOperationTitle = timeOperationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeListViewRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeListViewRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's LinearLayout instead of the parent.
    // Attaching is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.time_list_view_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast runs before the lookup, so a root of another type
   * throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static TimeListViewRecyclerItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    LinearLayout timeListViewLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = com.zoho.aplusdashboards.R.id.timeOperationTitle;
      TextView timeOperationTitle = rootView.findViewById(id);
      if (timeOperationTitle == null) {
        break missingId;
      }

      return new TimeListViewRecyclerItemBinding(timeListViewLayout, timeListViewLayout,
          timeOperationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
