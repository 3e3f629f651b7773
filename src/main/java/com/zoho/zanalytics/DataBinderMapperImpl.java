/*
 * Maps layout resource ids and view tags of this package to their binding classes for Android data
 * binding. getDataBinder turns the resource id into a private constant, then checks the root
 * view's tag to pick the class, since one layout can have two variants. getLayoutId goes from a
 * tag to a resource id, and convertBrIdToString from a binding variable id to its name. The static
 * block fills the three tables once; afterwards they are only read.
 */
package com.zoho.zanalytics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.databinding.ReportBugLayoutBindingImpl;
import com.zoho.zanalytics.databinding.ReportBugLayoutBindingLandImpl;
import com.zoho.zanalytics.databinding.ReportDialogBindingImpl;
import com.zoho.zanalytics.databinding.SupportDialogBindingImpl;

import java.util.HashMap;

/**
 * Finds the binding class of an inflated layout of this package from the tag its root carries
 * ("layout/<name>_0", or "layout-land/<name>_0" for the landscape form).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as not one of these layouts.
     */
    private static final int LAYOUT_SINGLEATTACHMENT = 1;
    private static final int LAYOUT_REPORTBUGLAYOUT = 2;
    private static final int LAYOUT_REPORTDIALOG = 3;
    private static final int LAYOUT_SUPPORTDIALOG = 4;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_attachment, LAYOUT_SINGLEATTACHMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_bug_layout, LAYOUT_REPORTBUGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_dialog, LAYOUT_REPORTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_dialog, LAYOUT_SUPPORTDIALOG);
        LAYOUT_IDS.put("layout/single_attachment_0", R.layout.single_attachment);
        LAYOUT_IDS.put("layout/report_bug_layout_0", R.layout.report_bug_layout);
        // The landscape tag maps to the same resource id as the default tag; only getDataBinder
        // tells the two apart.
        LAYOUT_IDS.put("layout-land/report_bug_layout_0", R.layout.report_bug_layout);
        LAYOUT_IDS.put("layout/report_dialog_0", R.layout.report_dialog);
        LAYOUT_IDS.put("layout/support_dialog_0", R.layout.support_dialog);
        // These are the names convertBrIdToString returns for each binding variable id.
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.attachVar, "attachVar");
        BR_NAMES.put(BR.defaultImpl, "defaultImpl");
        BR_NAMES.put(BR.dialogVar, "dialogVar");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // 0 means the resource id is not one of the four layouts above, and returning null tells
        // the caller this mapper has no binding for it.
        if (localizedLayoutId == 0) {
            return null;
        }
        Object tag = view.getTag();
        // The tag decides which class is built, so a root view without one cannot be bound.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case LAYOUT_SINGLEATTACHMENT:
                if ("layout/single_attachment_0".equals(tag)) {
                    return new SingleAttachmentBindingImpl(component, view);
                }
                break;
            // Two classes share this layout: the default tag gets ReportBugLayoutBindingImpl and
            // the layout-land tag gets ReportBugLayoutBindingLandImpl.
            case LAYOUT_REPORTBUGLAYOUT:
                if ("layout/report_bug_layout_0".equals(tag)) {
                    return new ReportBugLayoutBindingImpl(component, view);
                }
                if ("layout-land/report_bug_layout_0".equals(tag)) {
                    return new ReportBugLayoutBindingLandImpl(component, view);
                }
                break;
            case LAYOUT_REPORTDIALOG:
                if ("layout/report_dialog_0".equals(tag)) {
                    return new ReportDialogBindingImpl(component, view);
                }
                break;
            case LAYOUT_SUPPORTDIALOG:
                if ("layout/support_dialog_0".equals(tag)) {
                    return new SupportDialogBindingImpl(component, view);
                }
                break;
        }
        // Reached when the id is known but the tag names another layout or variant, for example id
        // report_dialog with tag layout/support_dialog_0.
        throw new IllegalArgumentException("The tag for " + layoutId + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views, so null is returned for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unknown and null tags both give 0.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id not registered in the static block.
        return BR_NAMES.get(localId);
    }
}
