/*
 * Inflates or binds a layout whose root is a LinearLayout and exposes its two buttons, inner
 * container and number picker as typed final fields. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order. It then either builds the binding or throws, naming
 * the first id it could not find. The constructor is private, so every instance comes from bind,
 * and getRoot returns the view to place on screen.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class FragmentAxisSwapPickerListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button axisSwapCancel;

  @NonNull
  public final LinearLayout axisSwapContainer;

  @NonNull
  public final Button axisSwapDone;

  @NonNull
  public final NumberPicker axisSwapPicker;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null from
   * construction onward.
   */
  private FragmentAxisSwapPickerListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button axisSwapCancel, @NonNull LinearLayout axisSwapContainer,
      @NonNull Button axisSwapDone, @NonNull NumberPicker axisSwapPicker) {
    this.rootView = rootView;
    this.axisSwapCancel = axisSwapCancel;
    this.axisSwapContainer = axisSwapContainer;
    this.axisSwapDone = axisSwapDone;
    this.axisSwapPicker = axisSwapPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAxisSwapPickerListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this is the same as calling the three-argument form with no parent and no attach, so
    // the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAxisSwapPickerListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching is done by hand below so that bind always
    // receives the layout's own root rather than the parent. A non-null parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_axis_swap_picker_list_dialog, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAxisSwapPickerListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, skipping the return
    // and reaching the throw below.
    missingId: {
      id = com.zoho.aplusdashboards.R.id.axisSwapCancel;
      Button axisSwapCancel = rootView.findViewById(id);
      if (axisSwapCancel == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.axisSwapContainer;
      LinearLayout axisSwapContainer = rootView.findViewById(id);
      if (axisSwapContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.axisSwapDone;
      Button axisSwapDone = rootView.findViewById(id);
      if (axisSwapDone == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.axisSwapPicker;
      NumberPicker axisSwapPicker = rootView.findViewById(id);
      if (axisSwapPicker == null) {
        break missingId;
      }

      // The cast assumes the view passed in is this layout's LinearLayout root; a view of any
      // other class throws ClassCastException here.
      return new FragmentAxisSwapPickerListDialogBinding((LinearLayout) rootView, axisSwapCancel,
          axisSwapContainer, axisSwapDone, axisSwapPicker);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
