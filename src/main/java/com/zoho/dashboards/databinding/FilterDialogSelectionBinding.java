/*
 * Gives typed, named access to every view in the filter_dialog_selection layout, so callers read
 * fields instead of repeating lookups. The two inflate methods build the layout and then hand its
 * root to bind; callers that already have an inflated tree call bind directly. bind looks up each
 * required id under the root, throws as soon as one is absent, and otherwise passes every view to
 * the private constructor. A returned instance therefore has all of its fields set, and the root
 * is stored twice: as rootView for getRoot and as selectionDialog.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * Instances come only from bind, and all fields are final, so the references never change after
 * construction, although the views they point to stay mutable.
 */
public final class FilterDialogSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under this id, with the type that bind's
   * lookup asked for.
   */
  @NonNull
  public final ConstraintLayout filterErrorContainer;

  @NonNull
  public final ImageView filterErrorImage;

  @NonNull
  public final TextView filterErrorTitle;

  @NonNull
  public final View recyclerViewBottom;

  @NonNull
  public final TextView selectionApplyButton;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout selectionDialog;

  @NonNull
  public final ConstraintLayout selectionDialogBody;

  @NonNull
  public final ConstraintLayout selectionDialogFooter;

  @NonNull
  public final ConstraintLayout selectionDialogHeader;

  @NonNull
  public final ImageView selectionFilterCloseButton;

  @NonNull
  public final View selectionFilterHeaderSeparator;

  @NonNull
  public final TextView selectionFilterSearchCancelButton;

  @NonNull
  public final SearchView selectionFilterSearchView;

  @NonNull
  public final TextView selectionFilterTitle;

  @NonNull
  public final View selectionFooterBottom;

  @NonNull
  public final View selectionFooterTop;

  @NonNull
  public final RecyclerView selectionRecyclerView;

  @NonNull
  public final TextView selectionResetButton;

  @NonNull
  public final DatePicker timeLineDatePicker;

  @NonNull
  public final View timeLineDateRangeFilterPickerSeparator;

  @NonNull
  public final ConstraintLayout timeLineFilterDateRangeSection;

  @NonNull
  public final TextView timeLineFilterFromDate;

  @NonNull
  public final ConstraintLayout timeLineFilterFromSection;

  @NonNull
  public final ConstraintLayout timeLineFilterFromSectionHighlight;

  @NonNull
  public final TextView timeLineFilterFromTitle;

  @NonNull
  public final ConstraintLayout timeLineFilterOption;

  @NonNull
  public final TextView timeLineFilterToDate;

  @NonNull
  public final ConstraintLayout timeLineFilterToSection;

  @NonNull
  public final ConstraintLayout timeLineFilterToSectionHighlight;

  @NonNull
  public final TextView timeLineFilterToTitle;

  @NonNull
  public final SwitchCompat timeLineFilterTypeSwitch;

  /**
   * The field, id and parameter all use this exact spelling, so renaming one of them means
   * renaming the others to match.
   */
  @NonNull
  public final TextView timeLineFitlerCustomRange;

  @NonNull
  public final ConstraintLayout timeLineSectionDivider;

  @NonNull
  public final View timeLineSeparator;

  /**
   * Private, so bind is the only caller. Many parameters share a type, such as ConstraintLayout,
   * TextView or View, so swapping two arguments in bind's call would still compile but would wire
   * a field to the wrong view; keep the two orders identical.
   */
  private FilterDialogSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterErrorContainer, @NonNull ImageView filterErrorImage,
      @NonNull TextView filterErrorTitle, @NonNull View recyclerViewBottom,
      @NonNull TextView selectionApplyButton, @NonNull ConstraintLayout selectionDialog,
      @NonNull ConstraintLayout selectionDialogBody,
      @NonNull ConstraintLayout selectionDialogFooter,
      @NonNull ConstraintLayout selectionDialogHeader,
      @NonNull ImageView selectionFilterCloseButton, @NonNull View selectionFilterHeaderSeparator,
      @NonNull TextView selectionFilterSearchCancelButton,
      @NonNull SearchView selectionFilterSearchView, @NonNull TextView selectionFilterTitle,
      @NonNull View selectionFooterBottom, @NonNull View selectionFooterTop,
      @NonNull RecyclerView selectionRecyclerView, @NonNull TextView selectionResetButton,
      @NonNull DatePicker timeLineDatePicker, @NonNull View timeLineDateRangeFilterPickerSeparator,
      @NonNull ConstraintLayout timeLineFilterDateRangeSection,
      @NonNull TextView timeLineFilterFromDate, @NonNull ConstraintLayout timeLineFilterFromSection,
      @NonNull ConstraintLayout timeLineFilterFromSectionHighlight,
      @NonNull TextView timeLineFilterFromTitle, @NonNull ConstraintLayout timeLineFilterOption,
      @NonNull TextView timeLineFilterToDate, @NonNull ConstraintLayout timeLineFilterToSection,
      @NonNull ConstraintLayout timeLineFilterToSectionHighlight,
      @NonNull TextView timeLineFilterToTitle, @NonNull SwitchCompat timeLineFilterTypeSwitch,
      @NonNull TextView timeLineFitlerCustomRange,
      @NonNull ConstraintLayout timeLineSectionDivider, @NonNull View timeLineSeparator) {
    // No null checks here: the non-null guarantee comes from bind, which never reaches this
    // constructor while a lookup is missing.
    this.rootView = rootView;
    this.filterErrorContainer = filterErrorContainer;
    this.filterErrorImage = filterErrorImage;
    this.filterErrorTitle = filterErrorTitle;
    this.recyclerViewBottom = recyclerViewBottom;
    this.selectionApplyButton = selectionApplyButton;
    this.selectionDialog = selectionDialog;
    this.selectionDialogBody = selectionDialogBody;
    this.selectionDialogFooter = selectionDialogFooter;
    this.selectionDialogHeader = selectionDialogHeader;
    this.selectionFilterCloseButton = selectionFilterCloseButton;
    this.selectionFilterHeaderSeparator = selectionFilterHeaderSeparator;
    this.selectionFilterSearchCancelButton = selectionFilterSearchCancelButton;
    this.selectionFilterSearchView = selectionFilterSearchView;
    this.selectionFilterTitle = selectionFilterTitle;
    this.selectionFooterBottom = selectionFooterBottom;
    this.selectionFooterTop = selectionFooterTop;
    this.selectionRecyclerView = selectionRecyclerView;
    this.selectionResetButton = selectionResetButton;
    this.timeLineDatePicker = timeLineDatePicker;
    this.timeLineDateRangeFilterPickerSeparator = timeLineDateRangeFilterPickerSeparator;
    this.timeLineFilterDateRangeSection = timeLineFilterDateRangeSection;
    this.timeLineFilterFromDate = timeLineFilterFromDate;
    this.timeLineFilterFromSection = timeLineFilterFromSection;
    this.timeLineFilterFromSectionHighlight = timeLineFilterFromSectionHighlight;
    this.timeLineFilterFromTitle = timeLineFilterFromTitle;
    this.timeLineFilterOption = timeLineFilterOption;
    this.timeLineFilterToDate = timeLineFilterToDate;
    this.timeLineFilterToSection = timeLineFilterToSection;
    this.timeLineFilterToSectionHighlight = timeLineFilterToSectionHighlight;
    this.timeLineFilterToTitle = timeLineFilterToTitle;
    this.timeLineFilterTypeSwitch = timeLineFilterTypeSwitch;
    this.timeLineFitlerCustomRange = timeLineFitlerCustomRange;
    this.timeLineSectionDivider = timeLineSectionDivider;
    this.timeLineSeparator = timeLineSeparator;
  }

  /**
   * Returns the object that bind received, which is also held in selectionDialog.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has no parent to build layout params for the root's XML layout
   * attributes, and nothing is attached; the caller has to add getRoot to a container itself.
   */
  @NonNull
  public static FilterDialogSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static FilterDialogSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater returns the
    // parent instead of the inflated view when it attaches. Passing false keeps root pointed at
    // the layout's own top view, which bind casts, while a non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.filter_dialog_selection, parent, false);
    // Attaching is done here by hand, after inflation, so that root still refers to the layout's
    // top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as the NullPointerException thrown by bind, after inflation has
    // already succeeded.
    return bind(root);
  }

  /**
   * rootView must be this layout's top view and a ConstraintLayout. Otherwise the cast for
   * selectionDialog throws ClassCastException, unless an earlier lookup has already failed with
   * the missing-id error.
   */
  @NonNull
  public static FilterDialogSelectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after it can read the last id tried.
    int id;
    // Every break jumps straight to the error code after the block. The block ends in a return, so
    // the error code runs only after a break.
    missingId: {
      // The order of these checks decides which id is reported: when several views are absent,
      // only the first one in this sequence is named.
      id = R.id.filterErrorContainer;
      // findViewById searches rootView and its descendants. The result type is inferred from the
      // variable, so a view that has the right id but the wrong class fails with
      // ClassCastException, not with the missing-id error.
      ConstraintLayout filterErrorContainer = rootView.findViewById(id);
      if (filterErrorContainer == null) {
        break missingId;
      }

      id = R.id.filterErrorImage;
      ImageView filterErrorImage = rootView.findViewById(id);
      if (filterErrorImage == null) {
        break missingId;
      }

      id = R.id.filterErrorTitle;
      TextView filterErrorTitle = rootView.findViewById(id);
      if (filterErrorTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewBottom;
      View recyclerViewBottom = rootView.findViewById(id);
      if (recyclerViewBottom == null) {
        break missingId;
      }

      id = R.id.selectionApplyButton;
      TextView selectionApplyButton = rootView.findViewById(id);
      if (selectionApplyButton == null) {
        break missingId;
      }

      // The root is cast instead of searched for, and id is left unchanged. A failure here is a
      // ClassCastException, not the missing-id message.
      ConstraintLayout selectionDialog = (ConstraintLayout) rootView;

      id = R.id.selectionDialogBody;
      ConstraintLayout selectionDialogBody = rootView.findViewById(id);
      if (selectionDialogBody == null) {
        break missingId;
      }

      id = R.id.selectionDialogFooter;
      ConstraintLayout selectionDialogFooter = rootView.findViewById(id);
      if (selectionDialogFooter == null) {
        break missingId;
      }

      id = R.id.selectionDialogHeader;
      ConstraintLayout selectionDialogHeader = rootView.findViewById(id);
      if (selectionDialogHeader == null) {
        break missingId;
      }

      id = R.id.selectionFilterCloseButton;
      ImageView selectionFilterCloseButton = rootView.findViewById(id);
      if (selectionFilterCloseButton == null) {
        break missingId;
      }

      id = R.id.selectionFilterHeaderSeparator;
      View selectionFilterHeaderSeparator = rootView.findViewById(id);
      if (selectionFilterHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.selectionFilterSearchCancelButton;
      TextView selectionFilterSearchCancelButton = rootView.findViewById(id);
      if (selectionFilterSearchCancelButton == null) {
        break missingId;
      }

      id = R.id.selectionFilterSearchView;
      SearchView selectionFilterSearchView = rootView.findViewById(id);
      if (selectionFilterSearchView == null) {
        break missingId;
      }

      id = R.id.selectionFilterTitle;
      TextView selectionFilterTitle = rootView.findViewById(id);
      if (selectionFilterTitle == null) {
        break missingId;
      }

      id = R.id.selectionFooterBottom;
      View selectionFooterBottom = rootView.findViewById(id);
      if (selectionFooterBottom == null) {
        break missingId;
      }

      id = R.id.selectionFooterTop;
      View selectionFooterTop = rootView.findViewById(id);
      if (selectionFooterTop == null) {
        break missingId;
      }

      id = R.id.selectionRecyclerView;
      RecyclerView selectionRecyclerView = rootView.findViewById(id);
      if (selectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectionResetButton;
      TextView selectionResetButton = rootView.findViewById(id);
      if (selectionResetButton == null) {
        break missingId;
      }

      id = R.id.timeLineDatePicker;
      DatePicker timeLineDatePicker = rootView.findViewById(id);
      if (timeLineDatePicker == null) {
        break missingId;
      }

      id = R.id.timeLineDateRangeFilterPickerSeparator;
      View timeLineDateRangeFilterPickerSeparator = rootView.findViewById(id);
      if (timeLineDateRangeFilterPickerSeparator == null) {
        break missingId;
      }

      id = R.id.timeLineFilterDateRangeSection;
      ConstraintLayout timeLineFilterDateRangeSection = rootView.findViewById(id);
      if (timeLineFilterDateRangeSection == null) {
        break missingId;
      }

      id = R.id.timeLineFilterFromDate;
      TextView timeLineFilterFromDate = rootView.findViewById(id);
      if (timeLineFilterFromDate == null) {
        break missingId;
      }

      id = R.id.timeLineFilterFromSection;
      ConstraintLayout timeLineFilterFromSection = rootView.findViewById(id);
      if (timeLineFilterFromSection == null) {
        break missingId;
      }

      id = R.id.timeLineFilterFromSectionHighlight;
      ConstraintLayout timeLineFilterFromSectionHighlight = rootView.findViewById(id);
      if (timeLineFilterFromSectionHighlight == null) {
        break missingId;
      }

      id = R.id.timeLineFilterFromTitle;
      TextView timeLineFilterFromTitle = rootView.findViewById(id);
      if (timeLineFilterFromTitle == null) {
        break missingId;
      }

      id = R.id.timeLineFilterOption;
      ConstraintLayout timeLineFilterOption = rootView.findViewById(id);
      if (timeLineFilterOption == null) {
        break missingId;
      }

      id = R.id.timeLineFilterToDate;
      TextView timeLineFilterToDate = rootView.findViewById(id);
      if (timeLineFilterToDate == null) {
        break missingId;
      }

      id = R.id.timeLineFilterToSection;
      ConstraintLayout timeLineFilterToSection = rootView.findViewById(id);
      if (timeLineFilterToSection == null) {
        break missingId;
      }

      id = R.id.timeLineFilterToSectionHighlight;
      ConstraintLayout timeLineFilterToSectionHighlight = rootView.findViewById(id);
      if (timeLineFilterToSectionHighlight == null) {
        break missingId;
      }

      id = R.id.timeLineFilterToTitle;
      TextView timeLineFilterToTitle = rootView.findViewById(id);
      if (timeLineFilterToTitle == null) {
        break missingId;
      }

      id = R.id.timeLineFilterTypeSwitch;
      SwitchCompat timeLineFilterTypeSwitch = rootView.findViewById(id);
      if (timeLineFilterTypeSwitch == null) {
        break missingId;
      }

      id = R.id.timeLineFitlerCustomRange;
      TextView timeLineFitlerCustomRange = rootView.findViewById(id);
      if (timeLineFitlerCustomRange == null) {
        break missingId;
      }

      id = R.id.timeLineSectionDivider;
      ConstraintLayout timeLineSectionDivider = rootView.findViewById(id);
      if (timeLineSectionDivider == null) {
        break missingId;
      }

      id = R.id.timeLineSeparator;
      View timeLineSeparator = rootView.findViewById(id);
      if (timeLineSeparator == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is passed as rootView and again as
      // selectionDialog, so both fields hold the same object.
      return new FilterDialogSelectionBinding((ConstraintLayout) rootView, filterErrorContainer,
          filterErrorImage, filterErrorTitle, recyclerViewBottom, selectionApplyButton,
          selectionDialog, selectionDialogBody, selectionDialogFooter, selectionDialogHeader,
          selectionFilterCloseButton, selectionFilterHeaderSeparator,
          selectionFilterSearchCancelButton, selectionFilterSearchView, selectionFilterTitle,
          selectionFooterBottom, selectionFooterTop, selectionRecyclerView, selectionResetButton,
          timeLineDatePicker, timeLineDateRangeFilterPickerSeparator, timeLineFilterDateRangeSection,
          timeLineFilterFromDate, timeLineFilterFromSection, timeLineFilterFromSectionHighlight,
          timeLineFilterFromTitle, timeLineFilterOption, timeLineFilterToDate,
          timeLineFilterToSection, timeLineFilterToSectionHighlight, timeLineFilterToTitle,
          timeLineFilterTypeSwitch, timeLineFitlerCustomRange, timeLineSectionDivider,
          timeLineSeparator);
    }
    // id still holds the lookup that failed. For example, if selectionApplyButton is absent, id is
    // R.id.selectionApplyButton and getResourceName turns it into the full package:type/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a layout that lacks a required view
    // fails at bind time, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
