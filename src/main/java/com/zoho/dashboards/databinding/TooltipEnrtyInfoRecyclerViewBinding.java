/*
 * Binds the tooltip_enrty_info_recycler_view layout, whose top view is itself a RecyclerView. bind
 * does no child lookups: it casts the root and stores it twice, so getRoot and
 * entryTooltipRecyclerView return the same object.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TooltipEnrtyInfoRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView entryTooltipRecyclerView;

  private TooltipEnrtyInfoRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView entryTooltipRecyclerView) {
    this.rootView = rootView;
    this.entryTooltipRecyclerView = entryTooltipRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipEnrtyInfoRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipEnrtyInfoRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the RecyclerView itself, not the parent, is returned. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_enrty_info_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipEnrtyInfoRecyclerViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields. There is no findViewById call here that would fail on it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView id = (RecyclerView) rootView;

    return new TooltipEnrtyInfoRecyclerViewBinding(id, id);
  }
}
