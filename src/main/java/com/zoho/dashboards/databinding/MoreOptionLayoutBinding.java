/*
 * Gives typed access to the views of the more_option_layout resource, so callers reach each view
 * through a field instead of searching the view tree themselves. Callers either inflate the layout
 * with one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up every required id under the root and stops at the first one it
 * cannot find by throwing. Otherwise it hands all the views to the private constructor, so a
 * binding that is returned never has a null field. The root must be a ConstraintLayout, and it
 * also serves as moreContentView.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * Implements ViewBinding so that generic code can get the layout root through getRoot. An instance
 * never changes after it is built, because every field is final and is assigned exactly once in
 * the constructor.
 */
public final class MoreOptionLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind stores this same object in
   * moreContentView as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most fields come in groups that share a prefix: an ImageView, a ConstraintLayout ending in
   * Section, and a TextView ending in Title. The names pair them, but which view sits inside which
   * is decided by the layout file, not by this class.
   */
  @NonNull
  public final ImageView changeChartTypeIcon;

  @NonNull
  public final ConstraintLayout changeChartTypeSection;

  @NonNull
  public final TextView changeChartTypeTitle;

  /**
   * Label and value text views come in pairs: createdBy and createdByValue, createdOn and
   * createdOnValue, modifiedOn and modifiedOnValue, sharedBy and sharedByValue, workspaceNameTitle
   * and workspaceNameValue. This class sets no text on either side.
   */
  @NonNull
  public final TextView createdBy;

  @NonNull
  public final TextView createdByValue;

  @NonNull
  public final TextView createdOn;

  @NonNull
  public final TextView createdOnValue;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ConstraintLayout defaultSection;

  /**
   * One of three SwitchCompat fields, alongside favouritesSwitch and thresholdSwitch. If the view
   * under this id is some other class, bind fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final SwitchCompat defaultSwitch;

  @NonNull
  public final TextView defaultTitle;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ConstraintLayout deleteSection;

  @NonNull
  public final TextView deleteTitle;

  @NonNull
  public final ImageView exportIcon;

  @NonNull
  public final ConstraintLayout exportSection;

  @NonNull
  public final TextView exportTitle;

  @NonNull
  public final ImageView favouritesIcon;

  @NonNull
  public final ConstraintLayout favouritesSection;

  @NonNull
  public final SwitchCompat favouritesSwitch;

  @NonNull
  public final TextView favouritesTitle;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ConstraintLayout infoSection;

  @NonNull
  public final TextView infoTitle;

  /**
   * infoView and sortView are ConstraintLayouts that stand outside the Icon/Section/Title groups;
   * bind requires them just like every other field.
   */
  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final TextView modifiedOn;

  @NonNull
  public final TextView modifiedOnValue;

  /**
   * Named Button but typed as ImageView, like nameSortButton; this class attaches no listeners, so
   * any click handling is set up by callers.
   */
  @NonNull
  public final ImageView modifiedTimeButton;

  @NonNull
  public final ConstraintLayout modifiedTimeSection;

  @NonNull
  public final TextView modifiedTimeTitle;

  /**
   * One of two CardView fields, together with moreOptionsView; both are found by id, unlike the
   * root.
   */
  @NonNull
  public final CardView moreBackgroundView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always the same
   * object as rootView and the value of getRoot.
   */
  @NonNull
  public final ConstraintLayout moreContentView;

  @NonNull
  public final TextView moreOptionTitle;

  @NonNull
  public final ConstraintLayout moreOptionsContainerView;

  @NonNull
  public final ConstraintLayout moreOptionsContentView;

  @NonNull
  public final CardView moreOptionsView;

  @NonNull
  public final ConstraintLayout nameSection;

  @NonNull
  public final ImageView nameSortButton;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ConstraintLayout refreshSection;

  @NonNull
  public final TextView refreshTitle;

  @NonNull
  public final ImageView scrollBarIcon;

  @NonNull
  public final ConstraintLayout scrollBarSection;

  @NonNull
  public final TextView scrollBarTitle;

  /**
   * A view with this id must be a ScrollView or one of its subclasses, otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sharedBy;

  @NonNull
  public final TextView sharedByValue;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final ConstraintLayout sortSection;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final ConstraintLayout sortView;

  @NonNull
  public final ImageView thresholdIcon;

  @NonNull
  public final ConstraintLayout thresholdSection;

  @NonNull
  public final SwitchCompat thresholdSwitch;

  /**
   * Plural, unlike thresholdIcon, thresholdSection and thresholdSwitch. The name mirrors
   * R.id.thresholdsTitle, so renaming the field means renaming the layout id as well.
   */
  @NonNull
  public final TextView thresholdsTitle;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final ConstraintLayout tipsSection;

  @NonNull
  public final TextView tipsTitle;

  /**
   * Typed as plain View, so a view of any class under this id binds without a cast failure.
   */
  @NonNull
  public final View titleBorderView;

  @NonNull
  public final ImageView trashIcon;

  @NonNull
  public final ConstraintLayout trashSection;

  @NonNull
  public final TextView trashTitle;

  @NonNull
  public final TextView workspaceNameTitle;

  @NonNull
  public final TextView workspaceNameValue;

  /**
   * Private, so bind is the only way to build an instance. The parameters follow the same
   * alphabetical-by-id order as the fields, and the constructor only stores them with no checks of
   * its own. It relies on bind having already rejected every null.
   */
  private MoreOptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeChartTypeIcon, @NonNull ConstraintLayout changeChartTypeSection,
      @NonNull TextView changeChartTypeTitle, @NonNull TextView createdBy,
      @NonNull TextView createdByValue, @NonNull TextView createdOn,
      @NonNull TextView createdOnValue, @NonNull ImageView defaultIcon,
      @NonNull ConstraintLayout defaultSection, @NonNull SwitchCompat defaultSwitch,
      @NonNull TextView defaultTitle, @NonNull ImageView deleteIcon,
      @NonNull ConstraintLayout deleteSection, @NonNull TextView deleteTitle,
      @NonNull ImageView exportIcon, @NonNull ConstraintLayout exportSection,
      @NonNull TextView exportTitle, @NonNull ImageView favouritesIcon,
      @NonNull ConstraintLayout favouritesSection, @NonNull SwitchCompat favouritesSwitch,
      @NonNull TextView favouritesTitle, @NonNull ImageView infoIcon,
      @NonNull ConstraintLayout infoSection, @NonNull TextView infoTitle,
      @NonNull ConstraintLayout infoView, @NonNull TextView modifiedOn,
      @NonNull TextView modifiedOnValue, @NonNull ImageView modifiedTimeButton,
      @NonNull ConstraintLayout modifiedTimeSection, @NonNull TextView modifiedTimeTitle,
      @NonNull CardView moreBackgroundView, @NonNull ConstraintLayout moreContentView,
      @NonNull TextView moreOptionTitle, @NonNull ConstraintLayout moreOptionsContainerView,
      @NonNull ConstraintLayout moreOptionsContentView, @NonNull CardView moreOptionsView,
      @NonNull ConstraintLayout nameSection, @NonNull ImageView nameSortButton,
      @NonNull TextView nameTitle, @NonNull ImageView refreshIcon,
      @NonNull ConstraintLayout refreshSection, @NonNull TextView refreshTitle,
      @NonNull ImageView scrollBarIcon, @NonNull ConstraintLayout scrollBarSection,
      @NonNull TextView scrollBarTitle, @NonNull ScrollView scrollView, @NonNull TextView sharedBy,
      @NonNull TextView sharedByValue, @NonNull ImageView sortIcon,
      @NonNull ConstraintLayout sortSection, @NonNull TextView sortTitle,
      @NonNull ConstraintLayout sortView, @NonNull ImageView thresholdIcon,
      @NonNull ConstraintLayout thresholdSection, @NonNull SwitchCompat thresholdSwitch,
      @NonNull TextView thresholdsTitle, @NonNull ImageView tipsIcon,
      @NonNull ConstraintLayout tipsSection, @NonNull TextView tipsTitle,
      @NonNull View titleBorderView, @NonNull ImageView trashIcon,
      @NonNull ConstraintLayout trashSection, @NonNull TextView trashTitle,
      @NonNull TextView workspaceNameTitle, @NonNull TextView workspaceNameValue) {
    // Every assignment copies a parameter of the same name; adding a view means adding a field, a
    // parameter, an assignment here and a lookup in bind.
    this.rootView = rootView;
    this.changeChartTypeIcon = changeChartTypeIcon;
    this.changeChartTypeSection = changeChartTypeSection;
    this.changeChartTypeTitle = changeChartTypeTitle;
    this.createdBy = createdBy;
    this.createdByValue = createdByValue;
    this.createdOn = createdOn;
    this.createdOnValue = createdOnValue;
    this.defaultIcon = defaultIcon;
    this.defaultSection = defaultSection;
    this.defaultSwitch = defaultSwitch;
    this.defaultTitle = defaultTitle;
    this.deleteIcon = deleteIcon;
    this.deleteSection = deleteSection;
    this.deleteTitle = deleteTitle;
    this.exportIcon = exportIcon;
    this.exportSection = exportSection;
    this.exportTitle = exportTitle;
    this.favouritesIcon = favouritesIcon;
    this.favouritesSection = favouritesSection;
    this.favouritesSwitch = favouritesSwitch;
    this.favouritesTitle = favouritesTitle;
    this.infoIcon = infoIcon;
    this.infoSection = infoSection;
    this.infoTitle = infoTitle;
    this.infoView = infoView;
    this.modifiedOn = modifiedOn;
    this.modifiedOnValue = modifiedOnValue;
    this.modifiedTimeButton = modifiedTimeButton;
    this.modifiedTimeSection = modifiedTimeSection;
    this.modifiedTimeTitle = modifiedTimeTitle;
    this.moreBackgroundView = moreBackgroundView;
    this.moreContentView = moreContentView;
    this.moreOptionTitle = moreOptionTitle;
    this.moreOptionsContainerView = moreOptionsContainerView;
    this.moreOptionsContentView = moreOptionsContentView;
    this.moreOptionsView = moreOptionsView;
    this.nameSection = nameSection;
    this.nameSortButton = nameSortButton;
    this.nameTitle = nameTitle;
    this.refreshIcon = refreshIcon;
    this.refreshSection = refreshSection;
    this.refreshTitle = refreshTitle;
    this.scrollBarIcon = scrollBarIcon;
    this.scrollBarSection = scrollBarSection;
    this.scrollBarTitle = scrollBarTitle;
    this.scrollView = scrollView;
    this.sharedBy = sharedBy;
    this.sharedByValue = sharedByValue;
    this.sortIcon = sortIcon;
    this.sortSection = sortSection;
    this.sortTitle = sortTitle;
    this.sortView = sortView;
    this.thresholdIcon = thresholdIcon;
    this.thresholdSection = thresholdSection;
    this.thresholdSwitch = thresholdSwitch;
    this.thresholdsTitle = thresholdsTitle;
    this.tipsIcon = tipsIcon;
    this.tipsSection = tipsSection;
    this.tipsTitle = tipsTitle;
    this.titleBorderView = titleBorderView;
    this.trashIcon = trashIcon;
    this.trashSection = trashSection;
    this.trashTitle = trashTitle;
    this.workspaceNameTitle = workspaceNameTitle;
    this.workspaceNameValue = workspaceNameValue;
  }

  /**
   * Returns the layout root rather than any parent it was attached to, even when inflate attached
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached. With no parent, LayoutInflater has
   * nothing to build layout params from, so the root's layout_width and layout_height attributes
   * are not applied until the caller adds the view to a container.
   */
  @NonNull
  public static MoreOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the layout root. Passing parent still lets the
    // inflater create layout params that suit that parent's type.
    View root = inflater.inflate(R.layout.more_option_layout, parent, false);
    // Attaching by hand after inflation puts the view into the parent while keeping root pointing
    // at the layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing a required id fails at inflation time
    // instead of later at first use.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. The root must itself be a ConstraintLayout, or the
   * cast for moreContentView throws ClassCastException once the lookups before it have run.
   */
  @NonNull
  public static MoreOptionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below. Because id
    // is reassigned just before every lookup, it still holds the id that was not found. Example:
    // if the layout lacks deleteIcon, the lookups through defaultTitle succeed, id becomes
    // R.id.deleteIcon, findViewById returns null, and the exception names deleteIcon; the views
    // after it are never searched.
    missingId: {
      id = R.id.changeChartTypeIcon;
      // findViewById searches the root and all its descendants and returns the first match, so
      // when an id appears twice, whichever view the search reaches first is bound. The generic
      // result is cast to ImageView at this assignment.
      ImageView changeChartTypeIcon = rootView.findViewById(id);
      if (changeChartTypeIcon == null) {
        break missingId;
      }

      id = R.id.changeChartTypeSection;
      ConstraintLayout changeChartTypeSection = rootView.findViewById(id);
      if (changeChartTypeSection == null) {
        break missingId;
      }

      id = R.id.changeChartTypeTitle;
      TextView changeChartTypeTitle = rootView.findViewById(id);
      if (changeChartTypeTitle == null) {
        break missingId;
      }

      id = R.id.createdBy;
      TextView createdBy = rootView.findViewById(id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.createdByValue;
      TextView createdByValue = rootView.findViewById(id);
      if (createdByValue == null) {
        break missingId;
      }

      id = R.id.createdOn;
      TextView createdOn = rootView.findViewById(id);
      if (createdOn == null) {
        break missingId;
      }

      id = R.id.createdOnValue;
      TextView createdOnValue = rootView.findViewById(id);
      if (createdOnValue == null) {
        break missingId;
      }

      id = R.id.defaultIcon;
      ImageView defaultIcon = rootView.findViewById(id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.defaultSection;
      ConstraintLayout defaultSection = rootView.findViewById(id);
      if (defaultSection == null) {
        break missingId;
      }

      id = R.id.defaultSwitch;
      SwitchCompat defaultSwitch = rootView.findViewById(id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.defaultTitle;
      TextView defaultTitle = rootView.findViewById(id);
      if (defaultTitle == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.deleteSection;
      ConstraintLayout deleteSection = rootView.findViewById(id);
      if (deleteSection == null) {
        break missingId;
      }

      id = R.id.deleteTitle;
      TextView deleteTitle = rootView.findViewById(id);
      if (deleteTitle == null) {
        break missingId;
      }

      id = R.id.exportIcon;
      ImageView exportIcon = rootView.findViewById(id);
      if (exportIcon == null) {
        break missingId;
      }

      id = R.id.exportSection;
      ConstraintLayout exportSection = rootView.findViewById(id);
      if (exportSection == null) {
        break missingId;
      }

      id = R.id.exportTitle;
      TextView exportTitle = rootView.findViewById(id);
      if (exportTitle == null) {
        break missingId;
      }

      id = R.id.favouritesIcon;
      ImageView favouritesIcon = rootView.findViewById(id);
      if (favouritesIcon == null) {
        break missingId;
      }

      id = R.id.favouritesSection;
      ConstraintLayout favouritesSection = rootView.findViewById(id);
      if (favouritesSection == null) {
        break missingId;
      }

      id = R.id.favouritesSwitch;
      SwitchCompat favouritesSwitch = rootView.findViewById(id);
      if (favouritesSwitch == null) {
        break missingId;
      }

      id = R.id.favouritesTitle;
      TextView favouritesTitle = rootView.findViewById(id);
      if (favouritesTitle == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoSection;
      ConstraintLayout infoSection = rootView.findViewById(id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.infoView;
      ConstraintLayout infoView = rootView.findViewById(id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.modifiedOn;
      TextView modifiedOn = rootView.findViewById(id);
      if (modifiedOn == null) {
        break missingId;
      }

      id = R.id.modifiedOnValue;
      TextView modifiedOnValue = rootView.findViewById(id);
      if (modifiedOnValue == null) {
        break missingId;
      }

      id = R.id.modifiedTimeButton;
      ImageView modifiedTimeButton = rootView.findViewById(id);
      if (modifiedTimeButton == null) {
        break missingId;
      }

      id = R.id.modifiedTimeSection;
      ConstraintLayout modifiedTimeSection = rootView.findViewById(id);
      if (modifiedTimeSection == null) {
        break missingId;
      }

      id = R.id.modifiedTimeTitle;
      TextView modifiedTimeTitle = rootView.findViewById(id);
      if (modifiedTimeTitle == null) {
        break missingId;
      }

      id = R.id.moreBackgroundView;
      CardView moreBackgroundView = rootView.findViewById(id);
      if (moreBackgroundView == null) {
        break missingId;
      }

      // Placed in the alphabetical sequence but needs no null check, since rootView is annotated
      // non-null. A root that is not a ConstraintLayout throws here.
      ConstraintLayout moreContentView = (ConstraintLayout) rootView;

      id = R.id.moreOptionTitle;
      TextView moreOptionTitle = rootView.findViewById(id);
      if (moreOptionTitle == null) {
        break missingId;
      }

      id = R.id.moreOptionsContainerView;
      ConstraintLayout moreOptionsContainerView = rootView.findViewById(id);
      if (moreOptionsContainerView == null) {
        break missingId;
      }

      id = R.id.moreOptionsContentView;
      ConstraintLayout moreOptionsContentView = rootView.findViewById(id);
      if (moreOptionsContentView == null) {
        break missingId;
      }

      id = R.id.moreOptionsView;
      CardView moreOptionsView = rootView.findViewById(id);
      if (moreOptionsView == null) {
        break missingId;
      }

      id = R.id.nameSection;
      ConstraintLayout nameSection = rootView.findViewById(id);
      if (nameSection == null) {
        break missingId;
      }

      id = R.id.nameSortButton;
      ImageView nameSortButton = rootView.findViewById(id);
      if (nameSortButton == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      ImageView refreshIcon = rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refreshSection;
      ConstraintLayout refreshSection = rootView.findViewById(id);
      if (refreshSection == null) {
        break missingId;
      }

      id = R.id.refreshTitle;
      TextView refreshTitle = rootView.findViewById(id);
      if (refreshTitle == null) {
        break missingId;
      }

      id = R.id.scrollBarIcon;
      ImageView scrollBarIcon = rootView.findViewById(id);
      if (scrollBarIcon == null) {
        break missingId;
      }

      id = R.id.scrollBarSection;
      ConstraintLayout scrollBarSection = rootView.findViewById(id);
      if (scrollBarSection == null) {
        break missingId;
      }

      id = R.id.scrollBarTitle;
      TextView scrollBarTitle = rootView.findViewById(id);
      if (scrollBarTitle == null) {
        break missingId;
      }

      // ScrollView is an id as well as a type here; a view class mismatch under this id surfaces
      // as ClassCastException, not as the missing-view exception.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sharedBy;
      TextView sharedBy = rootView.findViewById(id);
      if (sharedBy == null) {
        break missingId;
      }

      id = R.id.sharedByValue;
      TextView sharedByValue = rootView.findViewById(id);
      if (sharedByValue == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = rootView.findViewById(id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sortSection;
      ConstraintLayout sortSection = rootView.findViewById(id);
      if (sortSection == null) {
        break missingId;
      }

      id = R.id.sortTitle;
      TextView sortTitle = rootView.findViewById(id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.sortView;
      ConstraintLayout sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.thresholdIcon;
      ImageView thresholdIcon = rootView.findViewById(id);
      if (thresholdIcon == null) {
        break missingId;
      }

      id = R.id.thresholdSection;
      ConstraintLayout thresholdSection = rootView.findViewById(id);
      if (thresholdSection == null) {
        break missingId;
      }

      id = R.id.thresholdSwitch;
      SwitchCompat thresholdSwitch = rootView.findViewById(id);
      if (thresholdSwitch == null) {
        break missingId;
      }

      id = R.id.thresholdsTitle;
      TextView thresholdsTitle = rootView.findViewById(id);
      if (thresholdsTitle == null) {
        break missingId;
      }

      id = R.id.tipsIcon;
      ImageView tipsIcon = rootView.findViewById(id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tipsSection;
      ConstraintLayout tipsSection = rootView.findViewById(id);
      if (tipsSection == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.titleBorderView;
      // No cast applies to this lookup, so only absence can fail it.
      View titleBorderView = rootView.findViewById(id);
      if (titleBorderView == null) {
        break missingId;
      }

      id = R.id.trashIcon;
      ImageView trashIcon = rootView.findViewById(id);
      if (trashIcon == null) {
        break missingId;
      }

      id = R.id.trashSection;
      ConstraintLayout trashSection = rootView.findViewById(id);
      if (trashSection == null) {
        break missingId;
      }

      id = R.id.trashTitle;
      TextView trashTitle = rootView.findViewById(id);
      if (trashTitle == null) {
        break missingId;
      }

      id = R.id.workspaceNameTitle;
      TextView workspaceNameTitle = rootView.findViewById(id);
      if (workspaceNameTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the line after its check means every required id was found.
      id = R.id.workspaceNameValue;
      TextView workspaceNameValue = rootView.findViewById(id);
      if (workspaceNameValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments are passed by position, so their order
      // must match the constructor's parameter list exactly; swapping two of the same type would
      // still compile but bind the wrong views.
      return new MoreOptionLayoutBinding((ConstraintLayout) rootView, changeChartTypeIcon,
          changeChartTypeSection, changeChartTypeTitle, createdBy, createdByValue, createdOn,
          createdOnValue, defaultIcon, defaultSection, defaultSwitch, defaultTitle, deleteIcon,
          deleteSection, deleteTitle, exportIcon, exportSection, exportTitle, favouritesIcon,
          favouritesSection, favouritesSwitch, favouritesTitle, infoIcon, infoSection, infoTitle,
          infoView, modifiedOn, modifiedOnValue, modifiedTimeButton, modifiedTimeSection,
          modifiedTimeTitle, moreBackgroundView, moreContentView, moreOptionTitle,
          moreOptionsContainerView, moreOptionsContentView, moreOptionsView, nameSection,
          nameSortButton, nameTitle, refreshIcon, refreshSection, refreshTitle, scrollBarIcon,
          scrollBarSection, scrollBarTitle, scrollView, sharedBy, sharedByValue, sortIcon,
          sortSection, sortTitle, sortView, thresholdIcon, thresholdSection, thresholdSwitch,
          thresholdsTitle, tipsIcon, tipsSection, tipsTitle, titleBorderView, trashIcon,
          trashSection, trashTitle, workspaceNameTitle, workspaceNameValue);
    }
    // Reached only by a break, when a lookup returned null. getResourceName gives the full
    // package:type/entry name, for example ending in id/deleteIcon, so the message shows which
    // layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null or a partial binding, so callers never receive a binding
    // with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
