/*
 * Binds one RecyclerView row in one of five layouts chosen by ViewType: list or card shimmer
 * placeholders, workspace list rows, favourite rows, and dashboard cards with two report previews.
 * initialize() clears every view field, looks up only the views its layout has, and wires
 * listeners to replaceable lambda callbacks. prepareForReuse() repeats that and repaints theme
 * colours from AppProperties, and bindCell() then fills the views from a ListDataModal. Every view
 * access goes through ?., so a step aimed at a view missing from the current layout does nothing.
 * The card's bottom section animates its info and actions panels by rewriting ConstraintSet
 * connections under a 300 ms AutoTransition.
 */
package com.zoho.dashboards.home.views

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.Formatters.TimeAgo
import com.zoho.dashboards.database.ReportEntity

/**
 * viewType is fixed for the holder's life. It decides which views initialize() looks up, which
 * margins setMargins() applies and whether the row gets a card background. view is the same root
 * object that the ViewHolder base exposes as itemView, and the two names are used interchangeably
 * below.
 */
class WorkspaceListCardHolder(val view: View, val viewType: ViewType) : RecyclerView.ViewHolder(view) {

    // region UI Components List View

    private var bottomBorderView: View? = null
    /**
     * Each view field starts null and is filled only by the initialize routine for this holder's
     * viewType. Any view that layout does not have stays null, which is why every use below is a
     * ?. call.
     */
    private var sharedDetailsContainerHolderView: ConstraintLayout? = null
    private var title: TextView? = null
    private var typeImageView: ImageView? = null
    private var sharedDetailsContainer: ConstraintLayout? = null
    private var sharedUserImage: ImageView? = null
    private var sharedUserInitial: TextView? = null
    private var sharedInfoSeparator: View? = null
    private var sharedUserEmail: TextView? = null
    var lastAccessed: TextView? = null
    var moreIcon: ImageView? = null
    private var titlePlaceHolder: ShimmerFrameLayout? = null
    private var actionPlaceHolder: ShimmerFrameLayout? = null
    var topFavouriteIcon: ImageView? = null
    private var defaultMarker: View? = null

    // endregion

    // region UI Components Card View

    private var infoView: ConstraintLayout? = null
    /**
     * Labels and values of the info panel. bindCell always writes the values, but it shows the
     * created-by and shared-by pairs only for shared items.
     */
    private var createdByTitle: TextView? = null
    private var createdOnTitle: TextView? = null
    private var sharedByTitle: TextView? = null
    private var modifiedOnTitle: TextView? = null
    private var createdByValue: TextView? = null
    private var createdOnValue: TextView? = null
    private var sharedByValue: TextView? = null
    private var modifiedOnValue: TextView? = null
    /**
     * Both are reachable from outside the class. The bottom section is the ConstraintLayout whose
     * constraints the more button, the info panel and prepareForReuse rewrite. moreView is the
     * actions strip whose START edge those rewrites move.
     */
    internal var cardViewBottomSection: ConstraintLayout? = null
    internal var moreView: ConstraintLayout? = null
    private var favouriteIcon: ImageView? = null
    private var defaultIcon: ImageView? = null
    private var exportIcon: ImageView? = null
    private var infoIcon: ImageView? = null
    private var deleteIcon: ImageView? = null
    private var infoCloseIcon: ImageView? = null
    private var cardViewCenterSection: ConstraintLayout? = null
    private var reportTitle1: TextView? = null
    private var reportPreviewImage1: ImageView? = null
    private var preview2: LinearLayout? = null
    private var reportTitle2: TextView? = null
    private var reportPreviewImage2: ImageView? = null
    private var previewPlaceHolder1: ShimmerFrameLayout? = null
    private var previewPlaceHolder2: ShimmerFrameLayout? = null

    // endregion

    // region Loading View
    private var typeImagePlaceHolder: ShimmerFrameLayout? = null
    // endregion

    var listDataModal = ListDataModal()

    /**
     * Listeners registered in initialize() and bindCell() read these properties when the tap
     * happens, not when they are registered. Assigning a new lambda therefore takes effect without
     * re-registering anything.
     */
    var onCellTap:() -> Unit = {}
    var onFavouriteTap:() -> Unit = {}
    var onDefaultTap:() -> Unit = {}
    var onExportTap:() -> Unit = {}
    private var onInfoTap:() -> Unit = {}
    var onDeleteTap:() -> Unit = {}
    var onMoreTap:() -> Unit = {}
    /**
     * Called by bindCell for a dashboard card whose reports still have to be loaded. bindCell sets
     * the model's isFetching flag first, so repeated binds request it only once.
     */
    var fetchDashboard:() -> Unit = {}
    private var currentPosition = 0

    /**
     * Pixel sizes computed once per holder from 6 and 10 dp and truncated to Int by toInt();
     * setMargins uses them for favourite rows and halves normalPadding for every other row.
     */
    private val favouritesBottomMargin = Utils.convertDPtoPX(6.0).toInt()
    private val normalPadding = Utils.convertDPtoPX(10.0).toInt()

    /**
     * Nulls every view reference and replaces every callback with a no-op, so a recycled holder
     * that is initialised again cannot keep references from an earlier lookup.
     * typeImagePlaceHolder is not among the cleared fields, so once set it keeps its value.
     */
    private fun resetView() {
        // List UI
        bottomBorderView = null
        sharedDetailsContainerHolderView = null
        title = null
        typeImageView = null
        sharedDetailsContainer = null
        sharedUserImage = null
        sharedUserInitial = null
        sharedInfoSeparator = null
        sharedUserEmail = null
        lastAccessed = null
        moreIcon = null
        titlePlaceHolder = null
        actionPlaceHolder = null
        topFavouriteIcon = null
        defaultMarker = null

        // Card UI
        infoView = null
        createdByTitle = null
        createdOnTitle = null
        sharedByTitle = null
        modifiedOnTitle = null
        createdByValue = null
        createdOnValue = null
        sharedByValue = null
        modifiedOnValue = null
        cardViewBottomSection = null
        moreView = null
        favouriteIcon = null
        defaultIcon = null
        exportIcon = null
        deleteIcon = null
        infoIcon = null
        infoCloseIcon = null
        cardViewCenterSection = null
        reportTitle1 = null
        reportPreviewImage1 = null
        preview2 = null
        reportTitle2 = null
        reportPreviewImage2 = null
        previewPlaceHolder1 = null
        previewPlaceHolder2 = null

        // Method Handlers
        onCellTap = {}
        // Callbacks are cleared here, and initialize() calls resetView(). The owner therefore has
        // to assign its callbacks after initialize() or prepareForReuse(), or taps do nothing.
        onFavouriteTap = {}
        onDefaultTap = {}
        onExportTap = {}
        onInfoTap = {}
        onDeleteTap = {}
        onMoreTap = {}
        fetchDashboard = {}
    }

    /**
     * List loading row: only the three shimmer blocks are looked up. typeImagePlaceHolder is set
     * nowhere else, and setupPlaceHolder relies on that to tell this layout from the card loading
     * layout.
     */
    private fun initializeLoadingView() {
        resetView()
        typeImagePlaceHolder = view.findViewById(R.id.typeImagePlaceHolder)
        titlePlaceHolder = view.findViewById(R.id.textViewPlaceHolder)
        actionPlaceHolder = view.findViewById(R.id.actionPlaceholder)
    }

    /**
     * Favourite row, found through view rather than itemView, which is the same object. It has no
     * bottom section, info panel or action buttons, so those fields stay null and the more button
     * only calls onMoreTap.
     */
    private fun initializeFavoritesWorkspaceView() {
        resetView()
        bottomBorderView = view.findViewById(R.id.bottomBorderView)
        sharedDetailsContainerHolderView = view.findViewById(R.id.workspaceHolderView)
        title = view.findViewById(R.id.workspaceTitle)
        typeImageView = view.findViewById(R.id.workspaceImageHolder)
        // Clears the previous item's icon right away; bindCell sets the right one through
        // getTypeIcon().
        typeImageView?.setImageDrawable(null)
        sharedDetailsContainer = view.findViewById(R.id.workspaceSharedDetailsContainer)
        sharedUserImage = view.findViewById(R.id.workspacesharedUser)
        sharedUserInitial = view.findViewById(R.id.workspacecontactInitial)
        sharedInfoSeparator = view.findViewById(R.id.workspacesharedEmailSeparator)
        sharedUserEmail = view.findViewById(R.id.workspacesharedEmail)
        lastAccessed = view.findViewById(R.id.workspacelastAccessedLabel)
        moreIcon = view.findViewById(R.id.workspaceMoreButton)
        defaultMarker = view.findViewById(R.id.workspaceDefaultMarker)
    }

    private fun initializeWorkspaceView() {
        resetView()
        // The holder view and the bottom section are looked up by the same id. The shared-details
        // width change in bindCell and the info and more transitions therefore all rewrite one
        // ConstraintLayout.
        sharedDetailsContainerHolderView = itemView.findViewById(R.id.homeListSharedDashboardhomeCardViewBottomSection)
        typeImageView = itemView.findViewById(R.id.homeListTypeIcon)
        title = itemView.findViewById(R.id.homeListSharedDashboardrecyclerDashboardsTitle)
        topFavouriteIcon = itemView.findViewById(R.id.homeListSharedDashboardfavouriteIcon)
        defaultMarker = itemView.findViewById(R.id.homeListSharedDashboarddefaultMarker)
        lastAccessed = itemView.findViewById(R.id.homeListSharedDashboardlastAccessedLabel)
        infoView = itemView.findViewById(R.id.homeListSharedDashboardinfoView)
        createdByTitle = itemView.findViewById(R.id.homeListSharedDashboardcreatedBy)
        createdOnTitle = itemView.findViewById(R.id.homeListSharedDashboardcreatedOn)
        sharedByTitle = itemView.findViewById(R.id.homeListSharedDashboardsharedBy)
        modifiedOnTitle = itemView.findViewById(R.id.homeListSharedDashboardmodifiedOn)
        createdByValue = itemView.findViewById(R.id.homeListSharedDashboardcreatedByValue)
        createdOnValue = itemView.findViewById(R.id.homeListSharedDashboardcreatedOnValue)
        sharedByValue = itemView.findViewById(R.id.homeListSharedDashboardsharedByValue)
        modifiedOnValue = itemView.findViewById(R.id.homeListSharedDashboardmodifiedOnValue)
        cardViewBottomSection = itemView.findViewById(R.id.homeListSharedDashboardhomeCardViewBottomSection)
        moreIcon = itemView.findViewById(R.id.homeListSharedDashboardmoreButton)
        moreView = itemView.findViewById(R.id.homeListSharedDashboarddashboardActionsLayout)
        favouriteIcon = itemView.findViewById(R.id.homeListSharedDashboardfavouriteButton)
        defaultIcon = itemView.findViewById(R.id.homeListSharedDashboardDefaultButton)
        exportIcon = itemView.findViewById(R.id.homeListMyDashboardExportButton)
        infoIcon = itemView.findViewById(R.id.homeListSharedDashboardinfoButton)
        deleteIcon = itemView.findViewById(R.id.homeListSharedDashboardDeleteButton)
        infoCloseIcon = itemView.findViewById(R.id.homeListSharedDashboardcloseButton)
        sharedDetailsContainer = itemView.findViewById(R.id.homeListSharedDashboardsharedDetailsContainer)
        sharedUserImage = itemView.findViewById(R.id.homeListSharedDashboardsharedUser)
        sharedUserInitial = itemView.findViewById(R.id.homeListSharedDashboardcontactInitial)
        sharedInfoSeparator = itemView.findViewById(R.id.homeListSharedDashboardsharedEmailSeparator)
        sharedUserEmail = itemView.findViewById(R.id.homeListSharedDashboardsharedEmail)
    }

    /**
     * Card dashboard layout, which adds the two report preview slots. defaultIcon is not looked up
     * here, so it stays null and the card shows no default button.
     */
    private fun initializeCardModeDashboardView() {
        resetView()
        typeImageView = itemView.findViewById(R.id.homeListTypeIcon)
        title = itemView.findViewById(R.id.homeCardSharedDashboardrecyclerDashboardsTitle)
        topFavouriteIcon = itemView.findViewById(R.id.homeCardSharedDashboardfavouriteIcon)
        defaultMarker = itemView.findViewById(R.id.homeCardSharedDashboarddefaultMarker)
        lastAccessed = itemView.findViewById(R.id.homeCardSharedDashboardlastAccessedLabel)
        infoView = itemView.findViewById(R.id.homeCardSharedDashboardinfoView)
        createdByTitle = itemView.findViewById(R.id.homeCardSharedDashboardcreatedBy)
        createdOnTitle = itemView.findViewById(R.id.homeCardSharedDashboardcreatedOn)
        sharedByTitle = itemView.findViewById(R.id.homeCardSharedDashboardsharedBy)
        modifiedOnTitle = itemView.findViewById(R.id.homeCardSharedDashboardmodifiedOn)
        createdByValue = itemView.findViewById(R.id.homeCardSharedDashboardcreatedByValue)
        createdOnValue = itemView.findViewById(R.id.homeCardSharedDashboardcreatedOnValue)
        sharedByValue = itemView.findViewById(R.id.homeCardSharedDashboardsharedByValue)
        modifiedOnValue = itemView.findViewById(R.id.homeCardSharedDashboardmodifiedOnValue)
        cardViewBottomSection = itemView.findViewById(R.id.homeCardSharedDashboardhomeCardViewBottomSection)
        // The shared details sit inside the bottom section here, so bindCell's constraint changes
        // go to that same layout.
        sharedDetailsContainerHolderView = cardViewBottomSection
        moreIcon = itemView.findViewById(R.id.homeCardSharedDashboardmoreButton)
        moreView = itemView.findViewById(R.id.homeCardSharedDashboarddashboardActionsLayout)
        favouriteIcon = itemView.findViewById(R.id.homeCardSharedDashboardfavouriteButton)
        exportIcon = itemView.findViewById(R.id.homeCardSharedDashboardExportButton)
        infoIcon = itemView.findViewById(R.id.homeCardSharedDashboardinfoButton)
        deleteIcon = itemView.findViewById(R.id.homeCardSharedDashboardDeleteButton)
        infoCloseIcon = itemView.findViewById(R.id.homeCardSharedDashboardcloseButton)
        cardViewCenterSection = itemView.findViewById(R.id.homeCardSharedDashboardhomeCardViewContentSection)
        reportTitle1 = itemView.findViewById(R.id.homeCardSharedDashboardpreviewTitle1)
        reportPreviewImage1 = itemView.findViewById(R.id.homeCardSharedDashboardreportPreview1)
        preview2 = itemView.findViewById(R.id.homeCardSharedDashboardpreview2)
        reportTitle2 = itemView.findViewById(R.id.homeCardSharedDashboardpreviewTitle2)
        reportPreviewImage2 = itemView.findViewById(R.id.homeCardSharedDashboardreportPreview2)
        sharedDetailsContainer = itemView.findViewById(R.id.homeCardSharedDashboardsharedDetailsContainer)
        sharedUserImage = itemView.findViewById(R.id.homeCardSharedDashboardsharedUser)
        sharedUserInitial = itemView.findViewById(R.id.homeCardSharedDashboardcontactInitial)
        sharedInfoSeparator = itemView.findViewById(R.id.homeCardSharedDashboardsharedEmailSeparator)
        sharedUserEmail = itemView.findViewById(R.id.homeCardSharedDashboardsharedEmail)
    }

    /**
     * Card loading layout: title, two preview shimmers and the action strip, with no type image
     * placeholder.
     */
    private fun initializeLoadingCardViews() {
        resetView()
        titlePlaceHolder = itemView.findViewById(R.id.textViewPlaceHolder)
        previewPlaceHolder1 = itemView.findViewById(R.id.previewImagePlaceHolder1)
        previewPlaceHolder2 = itemView.findViewById(R.id.previewImagePlaceHolder2)
        actionPlaceHolder = itemView.findViewById(R.id.actionPlaceholder)
    }

    /**
     * Looks up the views for viewType, then applies the background and the empty preview image,
     * then registers the listeners. Because it runs resetView() first, any callback set before
     * this call is lost.
     */
    fun initialize() {
        when (viewType) {
            ViewType.LoadingView -> initializeLoadingView()
            ViewType.LoadingCardView -> initializeLoadingCardViews()
            ViewType.WorkspaceView -> initializeWorkspaceView()
            ViewType.FavouriteView -> initializeFavoritesWorkspaceView()
            ViewType.DashboardCardView -> initializeCardModeDashboardView()
        }

        // getBackground() reads the AppProperties colours at this point, so a theme change shows
        // up the next time the cell is initialised.
        itemView.background = getBackground()
        reportPreviewImage1?.setImageResource(R.drawable.no_reports_meta)
        reportPreviewImage2?.setImageResource(R.drawable.no_reports_meta)

        // Setup Listeners
        itemView.setOnClickListener {
            // Taps on the info and actions panels are swallowed by their own empty listeners set
            // in bindCell. Only taps elsewhere on the row reach onCellTap.
            onCellTap()
        }

        favouriteIcon?.setOnClickListener {
            onFavouriteTap()
        }

        defaultIcon?.setOnClickListener {
            onDefaultTap()
        }

        exportIcon?.setOnClickListener {
            onExportTap()
        }

        // The info button is handled inside the holder by sliding the info panel in; it does not
        // go through a callback.
        infoIcon?.setOnClickListener {
            showInfoView()
        }

        infoCloseIcon?.setOnClickListener {
            hideInfoView()
        }

        deleteIcon?.setOnClickListener {
            onDeleteTap()
        }

        moreIcon?.setOnClickListener {
            // The let block ends with applyTo, which returns Unit and is never null. The trailing
            // ?: onMoreTap() therefore runs only when there is no bottom section, as in favourite
            // rows, and onMoreTap is called exactly once per tap either way.
            cardViewBottomSection?.let { bottomSection ->
                val set = ConstraintSet()
                set.clone(bottomSection)
                // With the toolbar disabled, the actions strip's START is pinned to the section's
                // START so it opens across the whole section; otherwise it is pinned to the more
                // icon's START. Only the START connection changes; every other constraint comes
                // from the clone.
                if (!listDataModal.isToolBarEnabled) {
                    moreView?.let { set.connect(it.id, ConstraintSet.START, bottomSection.id, ConstraintSet.START) }
                } else {
                    moreView?.let { more -> moreIcon?.let { icon -> set.connect(more.id, ConstraintSet.START, icon.id, ConstraintSet.START) } }
                }
                // onMoreTap runs after the new constraints are built but before they are applied.
                onMoreTap()
                val autoTransition = AutoTransition().apply {
                    duration = 300
                    interpolator = AccelerateDecelerateInterpolator()
                }
                // beginDelayedTransition records the current layout, and the applyTo right after
                // it supplies the end state it animates to over 300 ms. The transition is rooted
                // at the strip when it exists, else at the section.
                TransitionManager.beginDelayedTransition(moreView ?: bottomSection, autoTransition)
                set.applyTo(bottomSection)
            } ?: onMoreTap()
        }
    }

    /**
     * Rebuilds the holder for a new item. initialize() runs first, since every later step uses the
     * fields it fills. Then the info panel is closed, the card previews are cleared, and theme
     * colours and icons are reapplied from AppProperties. It leaves the callbacks as no-ops and
     * shows no item data; bindCell supplies the data.
     */
    fun prepareForReuse() {
        initialize()
        // Calls hideInfoView(true): the panel slides back below the bottom section and, when that
        // transition ends, the actions strip is re-anchored to the more icon.
        toggleCellOff()

        // For Card view Cell
        reportTitle1?.text = ""
        reportTitle2?.text = ""
        // The second preview is visible by default; updateReportSection hides it when fewer than
        // two reports are picked.
        preview2?.visibility = View.VISIBLE
        reportPreviewImage1?.setImageResource(R.drawable.no_reports_meta)
        reportPreviewImage2?.setImageResource(R.drawable.no_reports_meta)

        // Themes
        bottomBorderView?.setBackgroundColor(AppProperties.homeBottomBorderColor)
        // Hidden until bindCell finds that this item's id equals the default workspace.
        defaultMarker?.visibility = View.INVISIBLE
        lastAccessed?.setTextColor(AppProperties.homeAccessLabelFontColor)
        sharedUserEmail?.setTextColor(AppProperties.homeAccessLabelFontColor)
        sharedInfoSeparator?.setBackgroundColor(AppProperties.homeAccessLabelFontColor)

        // Only the bottom two corners are rounded, by 10dp. The model is built once here, and each
        // of the three panels below gets its own MaterialShapeDrawable from it, filled with the
        // bottom-section colour.
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, Utils.convertDpToPixel(10f))
            .setBottomRightCorner(CornerFamily.ROUNDED, Utils.convertDpToPixel(10f))
            .build()

        cardViewBottomSection?.let {
            val background = MaterialShapeDrawable(shapeAppearanceModel)
            background.fillColor = ColorStateList.valueOf(AppProperties.homeCardBottomSectionBGColor)
            it.background = background
        }

        val infoWindowCloseIcon = if (AppProperties.isNightMode) R.drawable.close_white else R.drawable.close_black
        infoCloseIcon?.setImageResource(infoWindowCloseIcon)

        infoView?.let {
            val background = MaterialShapeDrawable(shapeAppearanceModel)
            background.fillColor = ColorStateList.valueOf(AppProperties.homeCardBottomSectionBGColor)
            it.background = background
        }

        moreView?.let {
            val background = MaterialShapeDrawable(shapeAppearanceModel)
            background.fillColor = ColorStateList.valueOf(AppProperties.homeCardBottomSectionBGColor)
            it.background = background
        }

        // Both are hidden here; bindCell then shows the initial and keeps the image hidden.
        sharedUserImage?.visibility = View.INVISIBLE
        sharedUserInitial?.visibility = View.INVISIBLE
        val deleteButtonImage = if (AppProperties.isNightMode) R.drawable.delete_white else R.drawable.delete_black
        val infoButtonImage = if (AppProperties.isNightMode) R.drawable.info_w else R.drawable.info_b
        val exportButtonImage = if (AppProperties.isNightMode) R.drawable.export_w else R.drawable.export_b

        // Re-anchors the actions strip to the more icon's START at once, with no transition. A
        // strip moved to the section start for a previous item therefore does not carry over to
        // this one.
        cardViewBottomSection?.let { bottomSection ->
            val set = ConstraintSet()
            set.clone(bottomSection)
            moreView?.let { more -> moreIcon?.let { icon -> set.connect(more.id, ConstraintSet.START, icon.id, ConstraintSet.START) } }
            set.applyTo(bottomSection)
        }

        deleteIcon?.setImageResource(deleteButtonImage)
        infoIcon?.setImageResource(infoButtonImage)
        exportIcon?.setImageResource(exportButtonImage)
        // Margins are reapplied last, for this holder's viewType.
        setMargins()
    }

    /**
     * Stores the model and position and fills the report previews for dashboard cards. It then
     * sets the icons, the texts and the shared-details area. isTopFavouriteEnabled decides whether
     * a favourite item shows the star in the top corner.
     */
    fun bindCell(workspace: ListDataModal, position: Int, isTopFavouriteEnabled:Boolean) {
        currentPosition = position
        listDataModal = workspace

        // Previews are handled only for a dashboard card that has a dashboardModal, and only when
        // listViewEnabled holds exactly false. A null value is treated the same as list mode and
        // skips this.
        if (viewType == ViewType.DashboardCardView) {
            listDataModal.dashboardModal?.let {
                val listEnabled = AppProperties.listViewEnabled.value
                if (listEnabled != null && !listEnabled) {
                    // When a fetch is needed and none is running, isFetching is set before
                    // fetchDashboard() is called, so a rebind while the request runs does not
                    // start another. Until the reports are there, the previews keep the empty
                    // image set by prepareForReuse. Reports already present go straight to
                    // updateReportSection, and a null list leaves the empty preview.
                    if (it.isFetchNeeded) {
                        if (!it.isFetching) {
                            it.isFetching = true
                            fetchDashboard()
                        }
                    } else {
                        val reportList = it.reports
                        if (reportList != null) {
                            updateReportSection(reportList)
                        }
                    }
                }
            }
        }

        // Night mode picks the white more icon. The favourite and default icons each pick the
        // filled or the empty image.
        val moreIconImage = if (AppProperties.isNightMode) R.drawable.more_white else R.drawable.more_black
        val favouriteIconImage = if (listDataModal.isFavorite) R.drawable.favorite else R.drawable.favorite_not
        val isDefaultWorkspace = listDataModal.id == AppProperties.defaultWorkspace.value
        val defaultIconImage = if (isDefaultWorkspace) R.drawable.default_button else R.drawable.default_not

        defaultMarker?.visibility = if (listDataModal.id == AppProperties.defaultWorkspace.value) View.VISIBLE else View.INVISIBLE
        moreIcon?.setImageResource(moreIconImage)
        // The top star shows only for favourites with the option on, and tapping it toggles
        // favourite. In every other case the icon is cleared and taps on it go to onCellTap, so
        // the blank spot behaves like the rest of the row. The listener is replaced on every bind.
        if (listDataModal.isFavorite && isTopFavouriteEnabled) {
            topFavouriteIcon?.setImageResource(favouriteIconImage)
            topFavouriteIcon?.setOnClickListener {
                onFavouriteTap()
            }
        } else {
            topFavouriteIcon?.setImageDrawable(null)
            topFavouriteIcon?.setOnClickListener {
                onCellTap()
            }
        }
        // The default button is offered only for workspaces; other item types have it removed from
        // the layout with GONE.
        defaultIcon?.visibility = if (listDataModal.type == ListDataType.Workspaces) View.VISIBLE else View.GONE
        favouriteIcon?.setImageResource(favouriteIconImage)
        defaultIcon?.setImageResource(defaultIconImage)
        typeImageView?.setImageDrawable(getTypeIcon())
        title?.text = listDataModal.name

        val sharedByEmail = listDataModal.sharedBy
        val createdByEmail = listDataModal.createdBy
        sharedUserEmail?.text = sharedByEmail
        // The avatar letter is the first character of sharedBy, upper-cased: a value starting with
        // 'k' shows "K", and an empty value shows nothing instead of throwing.
        sharedUserInitial?.text = sharedByEmail.firstOrNull()?.uppercaseChar()?.toString() ?: ""
        sharedUserImage?.visibility = View.INVISIBLE
        sharedUserInitial?.visibility = View.VISIBLE
        // TimeAgo turns modifiedTime into a relative label; the full timestamps for the info panel
        // are formatted at the end of this method.
        lastAccessed?.text = TimeAgo.toDuration(listDataModal.modifiedTime)
        // Delete is shown only with admin permission; isVisible switches between VISIBLE and GONE.
        deleteIcon?.isVisible = listDataModal.hasAdminPermission

        // A single space works as the empty marker for createdBy and sharedBy. Shared items that
        // have a creator show each label pair whose value is not a single space, and open the
        // shared-details container. Any other item takes the else branch.
        if (listDataModal.isShared && listDataModal.createdBy != " ") {
            createdByTitle?.visibility = if (createdByEmail != " ") View.VISIBLE else View.INVISIBLE
            createdByValue?.visibility = if (createdByEmail != " ") View.VISIBLE else View.INVISIBLE
            sharedByTitle?.visibility = if (sharedByEmail != " ") View.VISIBLE else View.INVISIBLE
            sharedByValue?.visibility = if (sharedByEmail != " ") View.VISIBLE else View.INVISIBLE
            // The container width becomes WRAP_CONTENT so it sizes to its content, and
            // lastAccessed gets a 5dp start margin to keep a gap after it.
            sharedDetailsContainerHolderView?.let {
                val set = ConstraintSet()
                set.clone(it)
                sharedDetailsContainer?.let { s -> set.constrainWidth(s.id, ConstraintSet.WRAP_CONTENT) }
                lastAccessed?.let { s -> set.setMargin(s.id, ConstraintSet.START, Utils.convertDPtoPX(5.0).toInt()) }
                set.applyTo(it)
            }
            sharedDetailsContainer?.visibility = View.VISIBLE
        } else {
            sharedDetailsContainerHolderView?.let {
                val set = ConstraintSet()
                set.clone(it)
                // The width is set to 1 pixel rather than 0, because in ConstraintSet 0 means
                // MATCH_CONSTRAINT. With the zero start margin, the last-accessed label then sits
                // almost where the container was.
                sharedDetailsContainer?.let { s -> set.constrainWidth(s.id, 1) }
                lastAccessed?.let { s -> set.setMargin(s.id, ConstraintSet.START, 0) }
                set.applyTo(it)
            }
            // The container and all four label views are made INVISIBLE, which keeps their space
            // in the layout.
            sharedDetailsContainer?.visibility = View.INVISIBLE
            createdByTitle?.visibility = View.INVISIBLE
            createdByValue?.visibility = View.INVISIBLE
            sharedByTitle?.visibility = View.INVISIBLE
            sharedByValue?.visibility = View.INVISIBLE
        }

        // Consume clicks on the expanded views so they don't reach the cell
        moreView?.setOnClickListener {  }
        infoView?.setOnClickListener {  }
        // Values are written even when their labels are hidden, so the text always matches the
        // current model.
        createdByValue?.text = createdByEmail
        sharedByValue?.text = sharedByEmail
        createdOnValue?.text = DashboardUtils.getFormatterTimeString(listDataModal.createdTime)
        modifiedOnValue?.text = DashboardUtils.getFormatterTimeString(listDataModal.modifiedTime)
    }

    /**
     * Shows the reports picked by getTypes, which returns at most two. One report fills only the
     * first slot and removes the second, two fill both, and none leaves the empty image in the
     * first slot. In the none case the first title is not touched, so it keeps what it had, which
     * is an empty string after prepareForReuse.
     */
    fun updateReportSection(reports:List<ReportEntity>) {
        val reportList = this@WorkspaceListCardHolder.getTypes(reports)
        reportPreviewImage1?.adjustViewBounds = true
        reportPreviewImage1?.baselineAlignBottom = true
        reportPreviewImage2?.adjustViewBounds = true
        reportPreviewImage2?.baselineAlignBottom = true
        when (reportList.size) {
            1 -> {
                reportTitle1?.text = reportList[0].name
                reportPreviewImage1?.setImageResource(getReportPreview(reportList[0].metaChartType))
                reportPreviewImage1?.scaleType = getReportPreviewScaleType(reportList[0].metaChartType)
                preview2?.visibility = View.GONE
            }
            2 -> {
                reportTitle1?.text = reportList[0].name
                reportPreviewImage1?.setImageResource(getReportPreview(reportList[0].metaChartType))
                reportPreviewImage1?.scaleType = getReportPreviewScaleType(reportList[0].metaChartType)
                reportTitle2?.text = reportList[1].name
                reportPreviewImage2?.setImageResource(getReportPreview(reportList[1].metaChartType))
                reportPreviewImage2?.scaleType = getReportPreviewScaleType(reportList[1].metaChartType)
                preview2?.visibility = View.VISIBLE
            }
            else -> {
                reportPreviewImage1?.setImageResource(R.drawable.no_reports_meta)
                reportPreviewImage1?.scaleType = getReportPreviewScaleType(DashboardsChartType.None)
                preview2?.visibility = View.GONE
            }
        }
    }

    /**
     * Public way to close the info panel. Passing true also re-anchors the actions strip when the
     * slide ends.
     */
    fun toggleCellOff() {
        hideInfoView(true)
    }

    /**
     * Pins the info panel's TOP to the bottom section's TOP so it animates up over the section.
     * The actions strip and shared details are hidden only when the slide ends, so they stay
     * visible under the panel while it moves.
     */
    private fun showInfoView() {
        infoView?.let {
            val set = ConstraintSet()
            set.clone(cardViewBottomSection)
            cardViewBottomSection?.let { s -> set.connect(it.id, ConstraintSet.TOP, s.id, ConstraintSet.TOP) }
            val autoTransition = AutoTransition().apply {
                addListener( object : Transition.TransitionListener {
                    override fun onTransitionStart(p0: Transition) {
                    }

                    override fun onTransitionEnd(p0: Transition) {
                        moreView?.visibility = View.INVISIBLE
                        sharedDetailsContainer?.visibility = View.INVISIBLE
                    }

                    override fun onTransitionCancel(p0: Transition) {
                    }

                    override fun onTransitionPause(p0: Transition) {
                    }

                    override fun onTransitionResume(p0: Transition) {
                    }
                })
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }
            // The transition is rooted at the panel itself; the applyTo right after it records the
            // end state.
            TransitionManager.beginDelayedTransition(it, autoTransition)
            set.applyTo(cardViewBottomSection)
        }
    }

    /**
     * Reverse of showInfoView. The strip and shared details are made visible first, so they are
     * already in place as the panel uncovers them. Then the panel's TOP is pinned to the section's
     * BOTTOM, which moves it below the section.
     */
    public fun hideInfoView(removeMoreOption:Boolean = false) {
        infoView?.let {
            moreView?.visibility = View.VISIBLE
            sharedDetailsContainer?.visibility = View.VISIBLE
            val set = ConstraintSet()
            set.clone(cardViewBottomSection)
            cardViewBottomSection?.let { s -> set.connect(it.id, ConstraintSet.TOP, s.id, ConstraintSet.BOTTOM) }
            val autoTransition = AutoTransition().apply {
                addListener( object : Transition.TransitionListener {
                    override fun onTransitionStart(p0: Transition) {
                    }

                    override fun onTransitionEnd(p0: Transition) {
                        // With removeMoreOption set, a second 300 ms transition starts only after
                        // the first one ends, and it moves the actions strip back to the more
                        // icon's START.
                        if (removeMoreOption) {
                            val set = ConstraintSet()
                            set.clone(cardViewBottomSection)
                            moreView?.let { s -> moreIcon?.let { icon -> set.connect(s.id, ConstraintSet.START, icon.id, ConstraintSet.START) } }

                            val autoTransition = AutoTransition().apply {
                                duration = 300
                                interpolator = AccelerateDecelerateInterpolator()
                            }

                            moreView?.let { view -> TransitionManager.beginDelayedTransition(view, autoTransition) }
                            set.applyTo(cardViewBottomSection)
                        }
                    }

                    override fun onTransitionCancel(p0: Transition) {
                    }

                    override fun onTransitionPause(p0: Transition) {
                    }

                    override fun onTransitionResume(p0: Transition) {
                    }
                })
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }
            TransitionManager.beginDelayedTransition(it, autoTransition)
            set.applyTo(cardViewBottomSection)
        }
    }

    /**
     * Sets the outer margins by viewType and assigns the params back, which makes the view lay out
     * again with them. Favourite rows get 0 at the top and start, favouritesBottomMargin below and
     * normalPadding at the end. Every other type gets half of normalPadding on each side, using
     * integer division, so 31px becomes 15px.
     */
    public fun setMargins() {
        val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams

        when (viewType) {
            ViewType.FavouriteView -> {
                params?.topMargin = 0
                params?.bottomMargin = favouritesBottomMargin
                params?.marginStart = 0
                params?.marginEnd = normalPadding
            }
            ViewType.DashboardCardView -> {
                params?.topMargin = normalPadding / 2
                params?.bottomMargin = normalPadding / 2
                params?.marginStart = normalPadding / 2
                params?.marginEnd = normalPadding / 2
            }
            else -> {
                params?.topMargin = normalPadding / 2
                params?.bottomMargin = normalPadding / 2
                params?.marginStart = normalPadding / 2
                params?.marginEnd = normalPadding / 2
            }
        }

        itemView.layoutParams = params
    }

    /**
     * Dashboard and Report each have their own icon; every other type, workspaces included, gets
     * the workspace icon.
     */
    private fun getTypeIcon(): Drawable? {
        return when (listDataModal.type) {
            ListDataType.Dashboard -> ContextCompat.getDrawable(itemView.context, R.drawable.dashboard_icon)
            ListDataType.Report -> ContextCompat.getDrawable(itemView.context, R.drawable.report_icon)
            else -> ContextCompat.getDrawable(itemView.context, R.drawable.workspace_icon)
        }
    }

    /**
     * Favourite rows have no background of their own. All other rows get a 1px stroke around a
     * fill with 10dp corners, with both colours read from AppProperties at call time.
     */
    private fun getBackground(): Drawable? {
        if (viewType == ViewType.FavouriteView) {
            return null
        } else {
            return DrawableUtils.getDrawable(
                strokeWidthInPx = 1.0,
                strokeColor = AppProperties.homeCardStrokeColor,
                fillColor = AppProperties.homeCardFillColor,
                cornerRadiusInDp = 10.0
            )
        }
    }

    /**
     * Styles the shimmer blocks of a loading row; any placeholder the layout lacks is null and is
     * skipped by the ?. call.
     */
    public fun setupPlaceHolder() {
        val placeHolderViews = arrayListOf(
            typeImagePlaceHolder, titlePlaceHolder, previewPlaceHolder1, previewPlaceHolder2, actionPlaceHolder,
        )

        // typeImagePlaceHolder is set only by the list loading layout. List loading rows therefore
        // get no background, and card loading rows get the same stroked card background that
        // getBackground() builds.
        if (typeImagePlaceHolder != null) {
            itemView.background = null
        } else {
            itemView.background = DrawableUtils.getDrawable(1.0, AppProperties.homeCardStrokeColor, AppProperties.homeCardFillColor, 10.0)
        }

        for (view in placeHolderViews) {
            // Each placeholder gets its own drawable instance, tinted with the shimmer colour.
            val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.shimmer_bg)?.apply {
                setTint(AppProperties.shimmerColor)
            }
            view?.background = drawable
        }

        // This runs after the loop, so the action strip ends up with a plain bottom-section colour
        // instead of the tinted shimmer background.
        actionPlaceHolder?.setBackgroundColor(AppProperties.homeCardBottomSectionBGColor)
    }


    /**
     * Picks at most two reports for the card preview, in list order. It skips types in
     * excludedTypes and prefers a second report whose chart type differs from the first. The first
     * non-excluded report is always the first pick.
     */
    private fun getTypes(reports:List<ReportEntity>):ArrayList<ReportEntity> {
        val returnValue = arrayListOf<ReportEntity>()
        val prioritized = arrayListOf<ReportEntity>()

        // Finding two different type of reports
        val excludedTypes = arrayListOf(
            DashboardsChartType.NoData, DashboardsChartType.None, DashboardsChartType.TextCard, DashboardsChartType.Dial,
            DashboardsChartType.FullDial, DashboardsChartType.Bullet
        )

        // The loop stops as soon as two reports are taken.
        for (report in reports) {
            if (returnValue.size == 1) {
                val previousType = returnValue.firstOrNull()?.metaChartType
                if (excludedTypes.contains(report.metaChartType)) { continue }
                if (previousType == report.metaChartType) { continue }
                // The family tests compare Booleans, so two types that are both outside the bar
                // family count as matching. A candidate is taken at once only if it differs from
                // the first pick in both bar-family and line-family membership and matches it on
                // isWeb. Any other candidate is deferred to prioritized.
                if (previousType?.isBarFamily() == report.metaChartType.isBarFamily()) {
                    prioritized.add(report)
                } else if (previousType?.isLineFamily() == report.metaChartType.isLineFamily()) {
                    prioritized.add(report)
                } else if (previousType?.isWeb() != report.metaChartType.isWeb()) {
                    prioritized.add(report)
                } else {
                    returnValue.add(report)
                }
            } else {
                if (excludedTypes.contains(report.metaChartType)) { continue }
                returnValue.add(report)
            }

            if (returnValue.size == 2) { break }
        }

        // With only one pick, the first deferred report becomes the second. With none deferred,
        // the list is scanned again from the start for any non-excluded report with a different
        // id, which may share the first pick's type. Example: [TextCard, A of type X, B of type X]
        // gives [A, B] through this rescan, while a deferred report C would give [A, C].
        if (returnValue.size == 1) {
            if (prioritized.isEmpty()) {
                reportIterator@ for (prioritizedReport in reports) {
                    if (excludedTypes.contains(prioritizedReport.metaChartType)) { continue }
                    if (prioritizedReport.id == returnValue.first().id) { continue }
                    returnValue.add(prioritizedReport)
                    if (returnValue.size == 2) { break@reportIterator }
                }
            } else {
                // A single pick remains only when no other non-excluded report with a different id
                // exists; an all-excluded list returns empty.
                returnValue.add(prioritized.first())
            }
        }

        return returnValue
    }

    /**
     * Maps a chart type to its static preview drawable. Table and Pivot pick a night or day
     * variant. Any unlisted type gets the geo-map preview if isGeoChart() is true, and the empty
     * image otherwise.
     */
    private fun getReportPreview(dashboardsChartType: DashboardsChartType): Int {
        when (dashboardsChartType) {
            DashboardsChartType.Line, DashboardsChartType.SmoothLine -> {
                return R.drawable.m_line_long
            }
            DashboardsChartType.Bar -> {
                return R.drawable.bar_long
            }
            DashboardsChartType.Pie -> {
                return R.drawable.pie_small
            }
            DashboardsChartType.Donut -> {
                return R.drawable.doughnutsmall
            }
            DashboardsChartType.Area, DashboardsChartType.SmoothArea -> {
                return R.drawable.m_area_long
            }
            DashboardsChartType.Funnel -> {
                return R.drawable.funnel_small
            }
            DashboardsChartType.HalfDonut -> {
                return R.drawable.half_doughnut_small
            }
            DashboardsChartType.Grouped -> {
                return R.drawable.g_bar_long
            }
            DashboardsChartType.Stacked -> {
                return R.drawable.sbarlong
            }
            DashboardsChartType.HGrouped -> {
                return R.drawable.h_g_bar_long
            }
            DashboardsChartType.HStacked -> {
                return R.drawable.h_s_bar_long
            }
            DashboardsChartType.PackedBubble -> {
                return R.drawable.packed_bubble_modal
            }
            DashboardsChartType.WebFill -> {
                return R.drawable.web_fill_modal
            }
            DashboardsChartType.Scatter -> {
                return R.drawable.s_scatter_long
            }
            DashboardsChartType.Web -> {
                return R.drawable.web_modal
            }
            DashboardsChartType.Table, DashboardsChartType.Pivot -> {
                return if (AppProperties.isNightMode) R.drawable.table_short_black else R.drawable.table_short_white
            }
            DashboardsChartType.Bubble -> {
                return R.drawable.bubble_long
            }
            DashboardsChartType.Combo -> {
                return R.drawable.combo_long
            }
            DashboardsChartType.HeatMap -> {
                return R.drawable.heat_map_short
            }
            DashboardsChartType.HBar -> {
                return R.drawable.h_bar_long
            }
            else -> {
                return if (dashboardsChartType.isGeoChart()) {
                    R.drawable.geomap_preview
                } else {
                    R.drawable.no_reports_meta
                }
            }
        }
    }

    /**
     * The listed types, including NoData and None, which the empty preview uses, are drawn centred
     * without scaling. Every other preview uses CENTER_CROP, which fills the slot and crops at the
     * edges.
     */
    private fun getReportPreviewScaleType(dashboardsChartType: DashboardsChartType):ImageView.ScaleType {
        when (dashboardsChartType) {


            DashboardsChartType.Web, DashboardsChartType.Pie, DashboardsChartType.Donut, DashboardsChartType.HalfDonut,
             DashboardsChartType.Funnel, DashboardsChartType.PackedBubble,
            DashboardsChartType.WebFill, DashboardsChartType.NoData, DashboardsChartType.None -> {
                return ImageView.ScaleType.CENTER
            }
            else -> {
                return ImageView.ScaleType.CENTER_CROP
            }
        }
    }
}
