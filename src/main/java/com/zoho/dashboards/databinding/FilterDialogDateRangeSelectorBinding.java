/*
 * Gives typed access to the views of the date-range filter dialog layout. `inflate` builds the
 * view tree from `R.layout.filter_dialog_date_range_selector` and passes its root to `bind`.
 * `bind` looks up each required child by id and hands them to the private constructor, which
 * stores them in public final fields. The root view fills both `rootView` and `dateRangeDialog`.
 * If a required id cannot be found, `bind` throws a `NullPointerException` that names the first
 * one it failed on, and no binding is created.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class FilterDialogDateRangeSelectorBinding implements ViewBinding {
  /**
   * Returned by `getRoot`. `bind` passes the same object here and to `dateRangeDialog`, so the two
   * always refer to one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  /**
   * Not looked up by id. `bind` fills it with the root view cast to `ConstraintLayout`, so it is
   * the same object as `rootView`, not a child of it.
   */
  @NonNull
  public final ConstraintLayout dateRangeDialog;

  @NonNull
  public final ConstraintLayout dateRangeDialogBody;

  @NonNull
  public final ConstraintLayout dateRangeDialogFooter;

  @NonNull
  public final ConstraintLayout dateRangeDialogHeader;

  @NonNull
  public final TextView dateRangeFilterApplyButton;

  @NonNull
  public final ImageView dateRangeFilterCloseButton;

  /**
   * Typed as plain `View`, so the lookup accepts whatever view class the layout puts under this
   * id. Only visibility, size and background-style calls are available without a cast.
   */
  @NonNull
  public final View dateRangeFilterHeaderSeparator;

  @NonNull
  public final View dateRangeFilterPickerSeparator;

  @NonNull
  public final TextView dateRangeFilterResetButton;

  @NonNull
  public final TextView dateRangeFilterTitle;

  @NonNull
  public final View dateRangeFooterBottom;

  @NonNull
  public final View dateRangeFooterTop;

  @NonNull
  public final ScrollView dateRangeScrollView;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final ConstraintLayout fromDateContainer;

  @NonNull
  public final ConstraintLayout fromSection;

  @NonNull
  public final ConstraintLayout fromSectionHighlight;

  @NonNull
  public final TextView fromTime;

  @NonNull
  public final TextView fromTitle;

  /**
   * The binding holds a single set of hour, minutes and seconds pickers and a single `DatePicker`,
   * next to separate `from` and `to` text views. Any link between the pickers and a section is
   * made by callers, not here.
   */
  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutesPicker;

  @NonNull
  public final ConstraintLayout pickerSection;

  @NonNull
  public final TextView pickerSectionDate;

  @NonNull
  public final TextView pickerSectionTime;

  @NonNull
  public final ConstraintLayout scrollViewContainer;

  @NonNull
  public final NumberPicker secondsPicker;

  @NonNull
  public final ConstraintLayout sectionDivider;

  @NonNull
  public final View timeDivider;

  /**
   * Despite its name, this is a `ConstraintLayout`, not an Android `TimePicker`. The time values
   * live in the three `NumberPicker` fields.
   */
  @NonNull
  public final ConstraintLayout timePicker;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final ConstraintLayout toDateContainer;

  @NonNull
  public final ConstraintLayout toSection;

  @NonNull
  public final ConstraintLayout toSectionHighlight;

  @NonNull
  public final TextView toTime;

  @NonNull
  public final TextView toTitle;

  /**
   * Only `bind` calls this constructor. Many parameters share a type, such as `ConstraintLayout`,
   * `TextView` and `View`. Swapping two of them here or in the call in `bind` would still compile
   * but wire the wrong view to a field, so the parameter order must match that call position by
   * position.
   */
  private FilterDialogDateRangeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker datePicker, @NonNull ConstraintLayout dateRangeDialog,
      @NonNull ConstraintLayout dateRangeDialogBody, @NonNull ConstraintLayout dateRangeDialogFooter,
      @NonNull ConstraintLayout dateRangeDialogHeader, @NonNull TextView dateRangeFilterApplyButton,
      @NonNull ImageView dateRangeFilterCloseButton, @NonNull View dateRangeFilterHeaderSeparator,
      @NonNull View dateRangeFilterPickerSeparator, @NonNull TextView dateRangeFilterResetButton,
      @NonNull TextView dateRangeFilterTitle, @NonNull View dateRangeFooterBottom,
      @NonNull View dateRangeFooterTop, @NonNull ScrollView dateRangeScrollView,
      @NonNull TextView fromDate, @NonNull ConstraintLayout fromDateContainer,
      @NonNull ConstraintLayout fromSection, @NonNull ConstraintLayout fromSectionHighlight,
      @NonNull TextView fromTime, @NonNull TextView fromTitle, @NonNull NumberPicker hourPicker,
      @NonNull NumberPicker minutesPicker, @NonNull ConstraintLayout pickerSection,
      @NonNull TextView pickerSectionDate, @NonNull TextView pickerSectionTime,
      @NonNull ConstraintLayout scrollViewContainer, @NonNull NumberPicker secondsPicker,
      @NonNull ConstraintLayout sectionDivider, @NonNull View timeDivider,
      @NonNull ConstraintLayout timePicker, @NonNull TextView toDate,
      @NonNull ConstraintLayout toDateContainer, @NonNull ConstraintLayout toSection,
      @NonNull ConstraintLayout toSectionHighlight, @NonNull TextView toTime,
      @NonNull TextView toTitle) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.dateRangeDialog = dateRangeDialog;
    this.dateRangeDialogBody = dateRangeDialogBody;
    this.dateRangeDialogFooter = dateRangeDialogFooter;
    this.dateRangeDialogHeader = dateRangeDialogHeader;
    this.dateRangeFilterApplyButton = dateRangeFilterApplyButton;
    this.dateRangeFilterCloseButton = dateRangeFilterCloseButton;
    this.dateRangeFilterHeaderSeparator = dateRangeFilterHeaderSeparator;
    this.dateRangeFilterPickerSeparator = dateRangeFilterPickerSeparator;
    this.dateRangeFilterResetButton = dateRangeFilterResetButton;
    this.dateRangeFilterTitle = dateRangeFilterTitle;
    this.dateRangeFooterBottom = dateRangeFooterBottom;
    this.dateRangeFooterTop = dateRangeFooterTop;
    this.dateRangeScrollView = dateRangeScrollView;
    this.fromDate = fromDate;
    this.fromDateContainer = fromDateContainer;
    this.fromSection = fromSection;
    this.fromSectionHighlight = fromSectionHighlight;
    this.fromTime = fromTime;
    this.fromTitle = fromTitle;
    this.hourPicker = hourPicker;
    this.minutesPicker = minutesPicker;
    this.pickerSection = pickerSection;
    this.pickerSectionDate = pickerSectionDate;
    this.pickerSectionTime = pickerSectionTime;
    this.scrollViewContainer = scrollViewContainer;
    this.secondsPicker = secondsPicker;
    this.sectionDivider = sectionDivider;
    this.timeDivider = timeDivider;
    this.timePicker = timePicker;
    this.toDate = toDate;
    this.toDateContainer = toDateContainer;
    this.toSection = toSection;
    this.toSectionHighlight = toSectionHighlight;
    this.toTime = toTime;
    this.toTitle = toTitle;
  }

  /**
   * Returns the view given to `bind`, which is the inflated layout root when created through
   * `inflate`.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so `LayoutInflater` ignores the layout root's own layout parameters.
   * The caller must attach the result to a container itself.
   */
  @NonNull
  public static FilterDialogDateRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogDateRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when `attachToParent` is true. `LayoutInflater.inflate` with
    // attach set would return the parent rather than the layout root, and `bind` needs the layout
    // root. Passing `parent` still lets the root get layout parameters generated by that parent.
    View root = inflater.inflate(R.layout.filter_dialog_date_range_selector, parent, false);
    // With `attachToParent` true and a null `parent`, the next line throws a
    // `NullPointerException` after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * `findViewById` searches `rootView` and all its descendants, so any of these ids may sit at any
   * depth. The root must be a `ConstraintLayout`. Otherwise the cast at the `return` throws
   * `ClassCastException`, but only after every lookup has succeeded.
   */
  @NonNull
  public static FilterDialogDateRangeSelectorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // A `break` out of this labeled block skips the `return` and lands on the error path, with
    // `id` still holding the id just tried. For example, if `fromTime` is absent, every lookup
    // before it succeeds, `id` is set to `R.id.fromTime`, the null check breaks, and the message
    // names that id.
    missingId: {
      // `id` is assigned before each lookup so the error path knows which lookup failed. A new
      // lookup added without updating `id` would report the wrong name.
      id = R.id.datePicker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dateRangeDialogBody;
      ConstraintLayout dateRangeDialogBody = rootView.findViewById(id);
      if (dateRangeDialogBody == null) {
        break missingId;
      }

      id = R.id.dateRangeDialogFooter;
      ConstraintLayout dateRangeDialogFooter = rootView.findViewById(id);
      if (dateRangeDialogFooter == null) {
        break missingId;
      }

      id = R.id.dateRangeDialogHeader;
      ConstraintLayout dateRangeDialogHeader = rootView.findViewById(id);
      if (dateRangeDialogHeader == null) {
        break missingId;
      }

      id = R.id.dateRangeFilterApplyButton;
      TextView dateRangeFilterApplyButton = rootView.findViewById(id);
      if (dateRangeFilterApplyButton == null) {
        break missingId;
      }

      id = R.id.dateRangeFilterCloseButton;
      ImageView dateRangeFilterCloseButton = rootView.findViewById(id);
      if (dateRangeFilterCloseButton == null) {
        break missingId;
      }

      id = R.id.dateRangeFilterHeaderSeparator;
      View dateRangeFilterHeaderSeparator = rootView.findViewById(id);
      if (dateRangeFilterHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.dateRangeFilterPickerSeparator;
      View dateRangeFilterPickerSeparator = rootView.findViewById(id);
      if (dateRangeFilterPickerSeparator == null) {
        break missingId;
      }

      id = R.id.dateRangeFilterResetButton;
      TextView dateRangeFilterResetButton = rootView.findViewById(id);
      if (dateRangeFilterResetButton == null) {
        break missingId;
      }

      id = R.id.dateRangeFilterTitle;
      TextView dateRangeFilterTitle = rootView.findViewById(id);
      if (dateRangeFilterTitle == null) {
        break missingId;
      }

      id = R.id.dateRangeFooterBottom;
      View dateRangeFooterBottom = rootView.findViewById(id);
      if (dateRangeFooterBottom == null) {
        break missingId;
      }

      id = R.id.dateRangeFooterTop;
      View dateRangeFooterTop = rootView.findViewById(id);
      if (dateRangeFooterTop == null) {
        break missingId;
      }

      id = R.id.dateRangeScrollView;
      // `findViewById` is generic, so assigning its result to `ScrollView` inserts a cast. If the
      // id belongs to a view of another class, this line throws `ClassCastException` instead of
      // reaching the null check.
      ScrollView dateRangeScrollView = rootView.findViewById(id);
      if (dateRangeScrollView == null) {
        break missingId;
      }

      id = R.id.fromDate;
      TextView fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.fromDateContainer;
      ConstraintLayout fromDateContainer = rootView.findViewById(id);
      if (fromDateContainer == null) {
        break missingId;
      }

      id = R.id.fromSection;
      ConstraintLayout fromSection = rootView.findViewById(id);
      if (fromSection == null) {
        break missingId;
      }

      id = R.id.fromSectionHighlight;
      ConstraintLayout fromSectionHighlight = rootView.findViewById(id);
      if (fromSectionHighlight == null) {
        break missingId;
      }

      id = R.id.fromTime;
      TextView fromTime = rootView.findViewById(id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.fromTitle;
      TextView fromTitle = rootView.findViewById(id);
      if (fromTitle == null) {
        break missingId;
      }

      // The time pickers are looked up in the same way as the text views. This class does not set
      // any minimum, maximum or current value on them.
      id = R.id.hourPicker;
      NumberPicker hourPicker = rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      NumberPicker minutesPicker = rootView.findViewById(id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.pickerSection;
      ConstraintLayout pickerSection = rootView.findViewById(id);
      if (pickerSection == null) {
        break missingId;
      }

      id = R.id.pickerSectionDate;
      TextView pickerSectionDate = rootView.findViewById(id);
      if (pickerSectionDate == null) {
        break missingId;
      }

      id = R.id.pickerSectionTime;
      TextView pickerSectionTime = rootView.findViewById(id);
      if (pickerSectionTime == null) {
        break missingId;
      }

      id = R.id.scrollViewContainer;
      ConstraintLayout scrollViewContainer = rootView.findViewById(id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.secondsPicker;
      NumberPicker secondsPicker = rootView.findViewById(id);
      if (secondsPicker == null) {
        break missingId;
      }

      id = R.id.sectionDivider;
      ConstraintLayout sectionDivider = rootView.findViewById(id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.timeDivider;
      View timeDivider = rootView.findViewById(id);
      if (timeDivider == null) {
        break missingId;
      }

      // Looked up as a `ConstraintLayout`. A layout that declares a real `TimePicker` under this
      // id would fail here with a class cast.
      id = R.id.timePicker;
      ConstraintLayout timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toDate;
      TextView toDate = rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.toDateContainer;
      ConstraintLayout toDateContainer = rootView.findViewById(id);
      if (toDateContainer == null) {
        break missingId;
      }

      id = R.id.toSection;
      ConstraintLayout toSection = rootView.findViewById(id);
      if (toSection == null) {
        break missingId;
      }

      id = R.id.toSectionHighlight;
      ConstraintLayout toSectionHighlight = rootView.findViewById(id);
      if (toSectionHighlight == null) {
        break missingId;
      }

      id = R.id.toTime;
      TextView toTime = rootView.findViewById(id);
      if (toTime == null) {
        break missingId;
      }

      id = R.id.toTitle;
      TextView toTitle = rootView.findViewById(id);
      if (toTitle == null) {
        break missingId;
      }

      // The root is cast twice, once for `rootView` and once for `dateRangeDialog`. The argument
      // order must match the constructor's parameter order exactly, since the compiler cannot
      // catch swaps between views of the same type.
      return new FilterDialogDateRangeSelectorBinding((ConstraintLayout) rootView, datePicker,
          (ConstraintLayout) rootView, dateRangeDialogBody, dateRangeDialogFooter,
          dateRangeDialogHeader, dateRangeFilterApplyButton, dateRangeFilterCloseButton,
          dateRangeFilterHeaderSeparator, dateRangeFilterPickerSeparator,
          dateRangeFilterResetButton, dateRangeFilterTitle, dateRangeFooterBottom,
          dateRangeFooterTop, dateRangeScrollView, fromDate, fromDateContainer, fromSection,
          fromSectionHighlight, fromTime, fromTitle, hourPicker, minutesPicker, pickerSection,
          pickerSectionDate, pickerSectionTime, scrollViewContainer, secondsPicker, sectionDivider,
          timeDivider, timePicker, toDate, toDateContainer, toSection, toSectionHighlight, toTime,
          toTitle);
    }
    // Only reached through a `break` from the labeled block. `getResourceName` gives the full
    // `package:type/entry` name for the failing id, and it throws `Resources.NotFoundException`
    // itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A `NullPointerException` is thrown rather than a checked exception. A caller that wants to
    // recover from a mismatched layout must catch `NullPointerException`, since a null return is
    // never used here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
