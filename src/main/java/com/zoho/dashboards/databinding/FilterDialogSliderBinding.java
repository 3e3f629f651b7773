/*
 * Wraps the filter_dialog_slider layout in typed fields, including a RangeSeekBar, two EditText
 * views and two TextView views for values, the header, body and footer containers, and the apply
 * and reset buttons. Both inflate methods inflate the layout and end in bind, which can also be
 * called on an existing tree. bind checks each required id in turn and throws NullPointerException
 * naming the first one it cannot find; otherwise every field is filled and non-null. The root is
 * not looked up: it is cast and stored both as rootView and as sliderDialog.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;
import com.zoho.dashboards.customViews.RangeSeekBar;

/**
 * Only bind creates instances, and the fields are final, so each reference is fixed once bind
 * succeeds.
 */
public final class FilterDialogSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText currentMaxValue;

  @NonNull
  public final EditText currentMinValue;

  @NonNull
  public final View endBorder;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  /**
   * Typed as the app's own RangeSeekBar, so the view under this id must be that class, or a
   * subclass of it, for the lookup in bind to succeed.
   */
  @NonNull
  public final RangeSeekBar slider;

  @NonNull
  public final ImageView sliderCloseButton;

  /**
   * The same object as rootView, because bind takes the root itself for this field.
   */
  @NonNull
  public final ConstraintLayout sliderDialog;

  @NonNull
  public final ConstraintLayout sliderDialogBody;

  @NonNull
  public final ConstraintLayout sliderDialogFooter;

  @NonNull
  public final ConstraintLayout sliderDialogHeader;

  @NonNull
  public final TextView sliderFilterApplyButton;

  @NonNull
  public final View sliderFilterHeaderSeparator;

  @NonNull
  public final TextView sliderFilterResetButton;

  @NonNull
  public final TextView sliderFilterTitle;

  @NonNull
  public final View sliderFooterBottom;

  @NonNull
  public final View sliderFooterTop;

  @NonNull
  public final ConstraintLayout sliderSection;

  @NonNull
  public final View startBorder;

  /**
   * Private and called only from bind. Parameters of the same type must stay in the same order as
   * that call, or views end up in the wrong fields without any compile error.
   */
  private FilterDialogSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText currentMaxValue, @NonNull EditText currentMinValue,
      @NonNull View endBorder, @NonNull TextView maxValue, @NonNull TextView minValue,
      @NonNull RangeSeekBar slider, @NonNull ImageView sliderCloseButton,
      @NonNull ConstraintLayout sliderDialog, @NonNull ConstraintLayout sliderDialogBody,
      @NonNull ConstraintLayout sliderDialogFooter, @NonNull ConstraintLayout sliderDialogHeader,
      @NonNull TextView sliderFilterApplyButton, @NonNull View sliderFilterHeaderSeparator,
      @NonNull TextView sliderFilterResetButton, @NonNull TextView sliderFilterTitle,
      @NonNull View sliderFooterBottom, @NonNull View sliderFooterTop,
      @NonNull ConstraintLayout sliderSection, @NonNull View startBorder) {
    this.rootView = rootView;
    this.currentMaxValue = currentMaxValue;
    this.currentMinValue = currentMinValue;
    this.endBorder = endBorder;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.slider = slider;
    this.sliderCloseButton = sliderCloseButton;
    this.sliderDialog = sliderDialog;
    this.sliderDialogBody = sliderDialogBody;
    this.sliderDialogFooter = sliderDialogFooter;
    this.sliderDialogHeader = sliderDialogHeader;
    this.sliderFilterApplyButton = sliderFilterApplyButton;
    this.sliderFilterHeaderSeparator = sliderFilterHeaderSeparator;
    this.sliderFilterResetButton = sliderFilterResetButton;
    this.sliderFilterTitle = sliderFilterTitle;
    this.sliderFooterBottom = sliderFooterBottom;
    this.sliderFooterTop = sliderFooterTop;
    this.sliderSection = sliderSection;
    this.startBorder = startBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own top view and not the parent; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.filter_dialog_slider, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top ConstraintLayout of this layout; a different root type fails at the
   * sliderDialog cast.
   */
  @NonNull
  public static FilterDialogSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and lands on the throw below, with id still set to the lookup
    // that failed.
    missingId: {
      // Lookups follow this order, and only the first missing id is reported.
      id = R.id.currentMaxValue;
      EditText currentMaxValue = rootView.findViewById(id);
      if (currentMaxValue == null) {
        break missingId;
      }

      id = R.id.currentMinValue;
      EditText currentMinValue = rootView.findViewById(id);
      if (currentMinValue == null) {
        break missingId;
      }

      id = R.id.endBorder;
      View endBorder = rootView.findViewById(id);
      if (endBorder == null) {
        break missingId;
      }

      id = R.id.maxValue;
      TextView maxValue = rootView.findViewById(id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.minValue;
      TextView minValue = rootView.findViewById(id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.slider;
      RangeSeekBar slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sliderCloseButton;
      ImageView sliderCloseButton = rootView.findViewById(id);
      if (sliderCloseButton == null) {
        break missingId;
      }

      // A cast rather than a lookup. A non-ConstraintLayout root throws ClassCastException here,
      // and id is not updated for it.
      ConstraintLayout sliderDialog = (ConstraintLayout) rootView;

      id = R.id.sliderDialogBody;
      ConstraintLayout sliderDialogBody = rootView.findViewById(id);
      if (sliderDialogBody == null) {
        break missingId;
      }

      id = R.id.sliderDialogFooter;
      ConstraintLayout sliderDialogFooter = rootView.findViewById(id);
      if (sliderDialogFooter == null) {
        break missingId;
      }

      id = R.id.sliderDialogHeader;
      ConstraintLayout sliderDialogHeader = rootView.findViewById(id);
      if (sliderDialogHeader == null) {
        break missingId;
      }

      id = R.id.sliderFilterApplyButton;
      TextView sliderFilterApplyButton = rootView.findViewById(id);
      if (sliderFilterApplyButton == null) {
        break missingId;
      }

      id = R.id.sliderFilterHeaderSeparator;
      View sliderFilterHeaderSeparator = rootView.findViewById(id);
      if (sliderFilterHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.sliderFilterResetButton;
      TextView sliderFilterResetButton = rootView.findViewById(id);
      if (sliderFilterResetButton == null) {
        break missingId;
      }

      id = R.id.sliderFilterTitle;
      TextView sliderFilterTitle = rootView.findViewById(id);
      if (sliderFilterTitle == null) {
        break missingId;
      }

      id = R.id.sliderFooterBottom;
      View sliderFooterBottom = rootView.findViewById(id);
      if (sliderFooterBottom == null) {
        break missingId;
      }

      id = R.id.sliderFooterTop;
      View sliderFooterTop = rootView.findViewById(id);
      if (sliderFooterTop == null) {
        break missingId;
      }

      id = R.id.sliderSection;
      ConstraintLayout sliderSection = rootView.findViewById(id);
      if (sliderSection == null) {
        break missingId;
      }

      id = R.id.startBorder;
      View startBorder = rootView.findViewById(id);
      if (startBorder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root goes in twice, as rootView and as
      // sliderDialog.
      return new FilterDialogSliderBinding((ConstraintLayout) rootView, currentMaxValue,
          currentMinValue, endBorder, maxValue, minValue, slider, sliderCloseButton, sliderDialog,
          sliderDialogBody, sliderDialogFooter, sliderDialogHeader, sliderFilterApplyButton,
          sliderFilterHeaderSeparator, sliderFilterResetButton, sliderFilterTitle,
          sliderFooterBottom, sliderFooterTop, sliderSection, startBorder);
    }
    // getResourceName gives the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
