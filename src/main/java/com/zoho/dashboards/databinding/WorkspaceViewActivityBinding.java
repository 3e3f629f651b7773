/*
 * Collects typed references to the workspace list screen: a Toolbar, a title text, image buttons
 * for back, search, listGrid, more and deleteAll, a SearchView with a cancel Button, a
 * cancel_selection text, a TabLayout over a ViewPager2, a shadow CardView and an included options
 * layout. inflate creates the screen layout and passes its root to bind, which looks up every
 * child in a fixed order and throws on the first missing id. The included options view is wrapped
 * in its own MoreOptionLayoutBinding before the private constructor stores all references, so
 * callers use typed fields rather than searching the hierarchy themselves.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zoho.dashboards.R;

public final class WorkspaceViewActivityBinding implements ViewBinding {

    @NonNull

    private final ConstraintLayout rootView;

    @NonNull

    public final ImageButton backButton;

    @NonNull

    public final TextView cancelSelection;

    @NonNull

    public final ImageButton deleteAll;

    @NonNull

    public final ImageButton homeSearch;

    @NonNull

    public final SearchView homeSearchView;

    @NonNull

    public final ImageButton listGrid;

    @NonNull

    public final ImageButton moreButton;

    /**
     * Holds a nested binding, not a raw view: bind wraps the found moreContentView with
     * MoreOptionLayoutBinding.bind, so the options layout's children are reached through this
     * object.
     */
    @NonNull

    public final MoreOptionLayoutBinding moreContentView;

    @NonNull

    public final Button searchCancelButton;

    @NonNull

    public final TextView workspaceViewTitle;

    @NonNull

    public final Toolbar workspacesListActionBar;

    @NonNull

    public final ViewPager2 workspacesListPageContainer;

    /**
     * Same object as rootView; bind takes it from the root cast rather than from a lookup.
     */
    @NonNull

    public final ConstraintLayout workspacesListRootView;

    @NonNull

    public final CardView workspacesListShadowView;

    @NonNull

    public final TabLayout workspacesListTabBar;

    /**
     * Private so instances come only from bind, which supplies a non-null value for every
     * parameter.
     */
    private WorkspaceViewActivityBinding(@NonNull ConstraintLayout rootView,

                                         @NonNull ImageButton backButton, @NonNull TextView cancelSelection,
                                         @NonNull ImageButton deleteAll, @NonNull ImageButton homeSearch,
                                         @NonNull SearchView homeSearchView, @NonNull ImageButton listGrid,
                                         @NonNull ImageButton moreButton, @NonNull MoreOptionLayoutBinding moreContentView,
                                         @NonNull Button searchCancelButton,
                                         @NonNull TextView workspaceViewTitle,
                                         @NonNull Toolbar workspacesListActionBar,
                                         @NonNull ViewPager2 workspacesListPageContainer,
                                         @NonNull ConstraintLayout workspacesListRootView,
                                         @NonNull CardView workspacesListShadowView,
                                         @NonNull TabLayout workspacesListTabBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cancelSelection = cancelSelection;
        this.deleteAll = deleteAll;
        this.homeSearch = homeSearch;
        this.homeSearchView = homeSearchView;
        this.listGrid = listGrid;
        this.moreButton = moreButton;
        this.moreContentView = moreContentView;
        this.searchCancelButton = searchCancelButton;
        this.workspaceViewTitle = workspaceViewTitle;
        this.workspacesListActionBar = workspacesListActionBar;
        this.workspacesListPageContainer = workspacesListPageContainer;
        this.workspacesListRootView = workspacesListRootView;
        this.workspacesListShadowView = workspacesListShadowView;
        this.workspacesListTabBar = workspacesListTabBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkspaceViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkspaceViewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false applies parent's layout params without
        // adding the view; the manual addView follows, so attachToParent true with a null parent
        // throws there.
        View root = inflater.inflate(R.layout.workspace_view_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkspaceViewActivityBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup sets id first and breaks out on null, so the code after the
        // block reports the first missing view in this order, e.g. a layout lacking deleteAll but
        // nothing earlier yields a message naming deleteAll.
        missingId:
        {
            id = R.id.backButton;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            // Two ids use snake_case resource names (cancel_selection, search_cancel_button) while
            // the fields are camelCase; renaming either in the layout means changing the id
            // referenced here.
            id = R.id.cancel_selection;
            TextView cancelSelection = rootView.findViewById(id);
            if (cancelSelection == null) {
                break missingId;
            }

            id = R.id.deleteAll;
            ImageButton deleteAll = rootView.findViewById(id);
            if (deleteAll == null) {
                break missingId;
            }

            id = R.id.homeSearch;
            ImageButton homeSearch = rootView.findViewById(id);
            if (homeSearch == null) {
                break missingId;
            }

            id = R.id.homeSearchView;
            SearchView homeSearchView = rootView.findViewById(id);
            if (homeSearchView == null) {
                break missingId;
            }

            id = R.id.listGrid;
            ImageButton listGrid = rootView.findViewById(id);
            if (listGrid == null) {
                break missingId;
            }

            id = R.id.moreButton;
            ImageButton moreButton = rootView.findViewById(id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.moreContentView;
            // Looked up as a plain View and checked for null before MoreOptionLayoutBinding.bind
            // is called, so the missing-view message names moreContentView itself when the
            // included view is absent.
            View moreContentView = rootView.findViewById(id);
            if (moreContentView == null) {
                break missingId;
            }
            // Runs before the later lookups, so the nested binding is built even if a view further
            // down turns out to be missing.
            MoreOptionLayoutBinding moreContentBinding = MoreOptionLayoutBinding.bind(moreContentView);

            id = R.id.search_cancel_button;
            Button searchCancelButton = rootView.findViewById(id);
            if (searchCancelButton == null) {
                break missingId;
            }

            id = R.id.workspaceViewTitle;
            TextView workspaceViewTitle = rootView.findViewById(id);
            if (workspaceViewTitle == null) {
                break missingId;
            }

            id = R.id.workspacesListActionBar;
            Toolbar workspacesListActionBar = rootView.findViewById(id);
            if (workspacesListActionBar == null) {
                break missingId;
            }

            id = R.id.workspacesListPageContainer;
            ViewPager2 workspacesListPageContainer = rootView.findViewById(id);
            if (workspacesListPageContainer == null) {
                break missingId;
            }

            // A ClassCastException here, rather than the missing-view error, means the layout root
            // is not a ConstraintLayout.
            ConstraintLayout workspacesListRootView = (ConstraintLayout) rootView;

            id = R.id.workspacesListShadowView;
            CardView workspacesListShadowView = rootView.findViewById(id);
            if (workspacesListShadowView == null) {
                break missingId;
            }

            id = R.id.workspacesListTabBar;
            // If the view with this id is not a TabLayout, the assignment throws
            // ClassCastException rather than taking the missing-view path.
            TabLayout workspacesListTabBar = rootView.findViewById(id);
            if (workspacesListTabBar == null) {
                break missingId;
            }

            return new WorkspaceViewActivityBinding((ConstraintLayout) rootView, backButton,
                    cancelSelection, deleteAll, homeSearch, homeSearchView, listGrid, moreButton,
                    moreContentBinding, searchCancelButton, workspaceViewTitle,
                    workspacesListActionBar, workspacesListPageContainer, workspacesListRootView,
                    workspacesListShadowView, workspacesListTabBar);
        }
        // getResourceName gives the package:type/entry form of the failed id, and throws
        // Resources.NotFoundException itself if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
