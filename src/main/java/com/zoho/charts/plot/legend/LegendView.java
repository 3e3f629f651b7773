/*
 * Shows chart legend entries in a RecyclerView, either as discrete clickable cells through
 * LegendViewAdapter or, in continuous mode, as one range slider through RangeSliderViewAdapter.
 * setOrientation installs the LinearLayoutManager and sets the spacing direction, and it must be
 * called before loadLegendData so that updatePadding finds a manager. setContinuousLegend must be
 * set before loadLegendData, because that flag decides which adapter is built. Centering is done
 * by computing padding values after layout and returning them from the overridden getPadding
 * methods. Clicks on cells come back through OnItemClick and are turned into enable or disable
 * callbacks on the LegendActionListener.
 */
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.property.FormProperty;
import com.zoho.charts.model.property.TextProperty;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import com.zoho.dashboards.reportView.RangeSliderConfig;

/**
 * The legend entries ({@link LegendEntry}) are displayed in a line, one entry following the previous one.
 * The position of legend can be customized with {@link LegendView.Position} and {@link LegendView.Orientation}.
 */

public class LegendView extends RecyclerView implements OnItemClickListener{

    private boolean enable = true;
    private LegendActionListener legendActionListener;
    public enum Position{
        TOP, BOTTOM, LEFT, RIGHT
    }
    public enum Form{SQUARE, CIRCLE}
    public enum Orientation{HORIZONTAL, VERTICAL;}
    private Orientation orientation;
    private Position position;
    /**
     * These values are computed by updatePaddingForHorizontal and updatePaddingForVertical and
     * returned by the getPadding overrides instead of the view's real padding.
     */
    private int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
    private LegendCellDecorator legendCellDecorator;
    private Form type;
    public TextProperty labelProp;
    public FormProperty formProp;
    /**
     * A single static Paint is used only to measure label text widths, and its text size is reset
     * before each measurement.
     */
    private static Paint textWidthPaint;
    static{
        textWidthPaint = new Paint();
    }

    private boolean continuousLegend = false;
    private RangeSliderConfig rangeSliderConfig = new RangeSliderConfig();

    /**
     * All three constructors set the same defaults: position TOP, HORIZONTAL orientation, CIRCLE
     * forms and fresh label and form properties.
     */
    public LegendView(Context context) {
        super(context);
        legendCellDecorator = new LegendCellDecorator();
        position = Position.TOP;
        orientation = LegendView.Orientation.HORIZONTAL;
        type = LegendView.Form.CIRCLE;
        labelProp = new TextProperty();
        formProp = new FormProperty();
        init();
    }

    public LegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        legendCellDecorator = new LegendCellDecorator();
        position = Position.TOP;
        orientation = LegendView.Orientation.HORIZONTAL;
        type = LegendView.Form.CIRCLE;
        labelProp = new TextProperty();
        formProp = new FormProperty();
        init();
    }

    public LegendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        legendCellDecorator = new LegendCellDecorator();
        position = Position.TOP;
        orientation = LegendView.Orientation.HORIZONTAL;
        type = LegendView.Form.CIRCLE;
        labelProp = new TextProperty();
        formProp = new FormProperty();
        init();
    }

    public void init() {
        addItemDecoration(legendCellDecorator);
        // The fade at the scrolling edges is 200 pixels long.
        setFadingEdgeLength(200);
    }

    /**
     * In continuous mode at least one entry is required, because the first entry's type decides
     * the slider data. A LINEAR first entry supplies its whole double array and color array. Any
     * other type takes one data value and the first color from each entry.
     */
    public void loadLegendData(List<LegendEntry> legend){
        if(continuousLegend){
            List<Object> data = new ArrayList<Object>();
            List<Integer> colors = new ArrayList<Integer>();
            if(legend.get(0).type== ColorAxis.Type.LINEAR){
                for (double value: (double[])legend.get(0).data
                     ) {
                    data.add(value);
                }
                for (int color: legend.get(0).colors
                ) {
                    colors.add(color);
                }
            }
            else{
                for (LegendEntry entry: legend){
                    data.add(entry.data);
                    colors.add(entry.colors[0]);
                }
            }
            // The boxed colors are copied into the int array that the slider adapter takes.
            int[] colorsArr = new int[colors.size()];
            for (int i = 0 ; i < colors.size(); i++){
                colorsArr[i] = colors.get(i);
            }
            RangeSliderViewAdapter adapter;
            adapter = new RangeSliderViewAdapter(getContext(), data, colorsArr, legend.get(0).type==ColorAxis.Type.LINEAR, rangeSliderConfig);
            this.setAdapter(adapter);
            // The slider is a single item, so the gap decoration between cells is removed.
            removeItemDecoration(legendCellDecorator);
        }
        else{
            // This view is passed to the adapter as the click listener, which routes cell taps to
            // OnItemClick.
            this.setAdapter(new LegendViewAdapter(getContext(), legend, labelProp, formProp, type, this));
            updatePadding();
        }


    }

    /**
     * Does nothing in continuous mode. Otherwise it registers a one-shot global layout listener
     * that runs once the view has a nonzero measured size. The listener removes itself, recomputes
     * padding for the current scroll direction, and calls notifyDataSetChanged so that layout
     * picks up the new padding.
     */
    public void updatePadding(){

        if(continuousLegend) return;

        try {
            // Having no layout manager jumps straight to the catch block, which logs an error and
            // skips centering. getCurrentScrollOrientation would otherwise fail on the cast.
            if (this.getLayoutManager() == null) throw new Exception();
            if (getCurrentScrollOrientation() == LinearLayoutManager.VERTICAL) {

                this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (LegendView.this.getMeasuredWidth() > 0 && LegendView.this.getMeasuredHeight() > 0) {
                            LegendView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            updatePaddingForVertical();
                            if(LegendView.this.getAdapter()!=null)
                                LegendView.this.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            } else if (getCurrentScrollOrientation() == LinearLayoutManager.HORIZONTAL) {
                this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (LegendView.this.getMeasuredWidth() > 0 && LegendView.this.getMeasuredHeight() > 0) {
                            LegendView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            updatePaddingForHorizontal();
                            if(LegendView.this.getAdapter()!=null)
                                LegendView.this.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }
        }catch(Exception e){
            Log.e("Legend view", "No layout manager is attached ");
        }

    }

    /**
     * Estimates the total row width as itemCount times (longest cell in pixels + 100), where 100
     * matches the decorator's right gap. For example, 3 items with a longest cell of 80px give
     * 540; in a 1000px-wide view, paddingLeft = round(500 - 270) = 230.
     */
    private void updatePaddingForHorizontal(){
        paddingBottom = paddingTop = paddingRight = paddingLeft = 0;

        if(this.getLayoutParams() == null || this.getAdapter() == null) return;

        int measuredWidth, measuredHeight;

        // With MATCH_PARENT the actual width is used. Otherwise the layout-param width is used,
        // and a negative WRAP_CONTENT value never exceeds the estimate, so paddingLeft stays 0.
        if(this.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT){
            measuredWidth = this.getWidth();
        }else {
            measuredWidth = this.getLayoutParams().width;
        }
        measuredHeight = this.getLayoutParams().height;
        int itemCount = this.getAdapter().getItemCount();

        int width = (int)(itemCount * (Utils.convertDpToPixel(getLongestCellWidth()) + 100f));
        // The height is one cell plus 20px, and paddingTop centers it only when the layout-param
        // height is a positive size larger than that.
        float height = getCellHeight() + 20f;

        if(width < measuredWidth){
            paddingLeft = Math.round(measuredWidth/2f - width/2f) ;
        }
        if(height < measuredHeight){
            paddingTop = Math.round((measuredHeight)/2f - height/2f) ;
        }
    }

    /**
     * Estimates the column height as itemCount times (cell height + 50), where 50 matches the
     * decorator's bottom gap, and subtracts another 50 from paddingTop. For example, 4 cells of
     * 40px give 360; in a 600px-tall view, paddingTop = round(300 - 180 - 50) = 70.
     */
    private void updatePaddingForVertical(){
        paddingBottom = paddingTop = paddingRight = paddingLeft = 0;

        if(this.getLayoutParams() == null || this.getAdapter() == null) return;

        int measuredWidth, measuredHeight;

        // Both sizes come only from the layout params, so MATCH_PARENT or WRAP_CONTENT, being
        // negative, leave the padding at 0.
        measuredWidth = this.getLayoutParams().width;
        measuredHeight = this.getLayoutParams().height;

        int itemCount = this.getAdapter().getItemCount();

        float height = getCellHeight();
        float width = Utils.convertDpToPixel(getLongestCellWidth());
        height = Math.round(itemCount * (height + 50f));
        if(height < measuredHeight){
            paddingTop = Math.round((measuredHeight)/2f - height/2f - 50f) ;
        }
        if(width < measuredWidth){
            paddingLeft = Math.round((measuredWidth)/2f - width/2f) ;
        }
    }

    /**
     * Returns, in dp, the widest label plus the form width and the margin, which is the width of
     * one LegendCell row. Labels longer than maxLength are measured truncated, as LegendCell's
     * length filter would show them. Null labels are skipped. The text size is the label size
     * multiplied by the display density. This method requires the adapter to be a
     * LegendViewAdapter.
     */
    private float getLongestCellWidth(){
        ArrayList<LegendEntry> legend = (ArrayList)((LegendViewAdapter)getAdapter()).legend;
        textWidthPaint.setTextSize(labelProp.textSize * getResources().getDisplayMetrics().density);
        int label = -999;
        int width;
        for(LegendEntry entry: legend){
            if(entry.label==null) continue;
            if(entry.label.length()>labelProp.maxLength)
                width = Utils.calcTextWidth(textWidthPaint,entry.label.substring(0,labelProp.maxLength));
            else
                width = Utils.calcTextWidth(textWidthPaint,entry.label);
            if(width > label)
                label = width;
        }
        return (Utils.convertPixelsToDp(label) + formProp.formWidth + formProp.margin);
    }

    /**
     * The cell height is whichever is larger, the form height or the label text size, after both
     * are converted by Utils.convertDpToPixel.
     */
    private float getCellHeight(){
        if(Utils.convertDpToPixel(formProp.formHeight) > Utils.convertDpToPixel(labelProp.textSize))
            return Utils.convertDpToPixel(formProp.formHeight);
        return Utils.convertDpToPixel(labelProp.textSize);
    }

    public Form getFormType() {
        return type;
    }

    public void setFormType(Form type) {
        this.type = type;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * GONE hides the legend and also removes it from layout, unlike INVISIBLE.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if(enable){
            this.setVisibility(View.VISIBLE);
        }
        else{
            this.setVisibility(View.GONE);
        }
    }

    public void setLegendActionListener(LegendActionListener legendActionListener){
        this.legendActionListener = legendActionListener;
    }

    /**
     * A new LinearLayoutManager is set only when none exists or its direction differs. The
     * decorator's gap axis is switched in the same step. The listener is notified on every call so
     * that the host can relayout.
     */
    public void setOrientation(Orientation orientation){
        this.orientation = orientation;
        if(this.orientation==Orientation.VERTICAL){
            if(getLayoutManager()==null ||  getCurrentScrollOrientation()!=LinearLayoutManager.VERTICAL) {
                this.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                legendCellDecorator.orientation = Orientation.VERTICAL;
            }
        }
        else if(this.orientation==Orientation.HORIZONTAL){
            if(getLayoutManager()==null || getCurrentScrollOrientation() != LinearLayoutManager.HORIZONTAL) {
                this.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                legendCellDecorator.orientation = Orientation.HORIZONTAL;
            }
        }
        if(this.legendActionListener!=null)
            this.legendActionListener.onLegendLayoutChange();
    }


    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * The position is only stored for the host to read through getPosition. Setting it notifies
     * the listener but does not change this view's own layout.
     */
    public void setPosition(Position position) {
        this.position = position;
        if (this.legendActionListener != null)
            this.legendActionListener.onLegendLayoutChange();
    }

    public Position getPosition() {
        return position;
    }

    /**
     * Returns null when the adapter is missing or is the continuous slider adapter.
     */
    public LegendEntry getLegendCellForLabel(String label){
        if(this.getAdapter()!=null && this.getAdapter() instanceof LegendViewAdapter) {
            return ((LegendViewAdapter) this.getAdapter()).getLegendForLabel(label);
        }
        return null;
    }

    /**
     * This assumes the layout manager is a LinearLayoutManager, as setOrientation installs.
     */
    private int getCurrentScrollOrientation(){
        return ((LinearLayoutManager)this.getLayoutManager()).getOrientation();
    }


    public void setContinuousLegend(boolean continuousLegend){
        this.continuousLegend = continuousLegend;
    }

    public boolean isContinuousLegend() {
        return continuousLegend;
    }

    public void setRangeSliderConfig(RangeSliderConfig config){
        this.rangeSliderConfig = config;
    }

    public RangeSliderConfig getRangeSliderConfig() {
        return rangeSliderConfig;
    }

    /**
     * RecyclerView and its layout manager read padding through these getters, so the computed
     * centering takes effect without calling setPadding.
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * The view's tag is the entry label set in LegendViewAdapter's bind. An available entry
     * triggers onLegendCellDisable and an unavailable one triggers onLegendCellEnable, and the
     * listener is left to change the entry and reload the data.
     */
    @Override
    public void OnItemClick(View view) {

        if(this.legendActionListener!=null) {
            LegendEntry entry = getLegendCellForLabel((String) view.getTag());
            if(entry.isAvailable){
                if(this.legendActionListener !=null)
                    this.legendActionListener.onLegendCellDisable(entry);
            }
            else{
                if(this.legendActionListener !=null)
                    this.legendActionListener.onLegendCellEnable(entry);
            }
        }
    }

    /**
     * In continuous mode touches are never intercepted, so they reach the slider instead of being
     * taken for RecyclerView scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if(continuousLegend) return false;
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Adds a 100px gap to the right of each horizontal cell or a 50px gap below each vertical
     * cell, except after the last item. These are raw pixels, and the padding estimates above
     * assume the same amounts.
     */
    private class LegendCellDecorator extends  RecyclerView.ItemDecoration{

        public Orientation orientation;

        public LegendCellDecorator(){
            orientation = Orientation.HORIZONTAL;
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if(orientation == Orientation.HORIZONTAL){
                if (parent.getChildAdapterPosition(view) != (parent.getAdapter().getItemCount() -1)) {
                    outRect.right = 100;
                }
            }else{
                if (parent.getChildAdapterPosition(view) != (parent.getAdapter().getItemCount() -1)) {
                    outRect.bottom = 50;
                }
            }

        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

    }

    /**
     * Implemented by the chart host to react to cell toggles and to orientation or position
     * changes.
     */
    public static interface LegendActionListener{
        public void onLegendCellDisable(LegendEntry entry);
        public void onLegendCellEnable(LegendEntry entry);
        public void onLegendLayoutChange();
    }


}
