package com.zoho.charts.plot.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.model.highlights.IHighlighter;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.formatter.DefaultValueFormatter;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.handlers.ChartEventListener;
import com.zoho.charts.plot.listener.TouchListenerBase;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.preprocessors.PlotScaleAdjusterManager;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The chart view: holds the data, the plot options and plot objects of each chart type, the view
 * port, the gestures and the selection. Subclasses compute the axes, the offsets and the shapes.
 * Laying the view out (and setting data on a laid-out view) prepares the chart; drawing shows a
 * text instead while there is no data.
 */
public abstract class SingleChart extends View {

    /**
     * receives what the user does on the chart
     */
    public interface ChartActionListener {
        void onLegendDataChange(ZChart chart, List<LegendEntry> legendEntries);

        void onEntryDeleted(ZChart chart, List<Entry> entries, List<DataSet> dataSets, boolean isDataSet);

        void onEntryAdded(ZChart chart, List<Entry> entries, List<DataSet> dataSets, boolean isDataSet);

        void onValueSelected(ZChart chart, List<Entry> entries);

        /**
         * true when the chart is to be treated as having no data
         */
        boolean checkEmptyData(ZChart chart);

        void onScrollEnd(ZChart chart);
    }

    /**
     * draws before and after the plots, and sees the shapes when they are prepared
     */
    public interface PreRenderCallBack {
        void onPreDraw(ZChart chart, Canvas canvas, Paint paint);

        void onPostDraw(ZChart chart, Canvas canvas, Paint paint);

        void onShapesPrepared(ZChart chart, HashMap<ZChart.ChartType, IPlotObject> plotObjects);
    }

    protected ChartData mData;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected XAxis mXAxis;
    /**
     * Insertion order is kept, so getShapeForObject asks the plots in the order they were added.
     */
    protected HashMap<ZChart.ChartType, IPlotObject> plotObjects = new LinkedHashMap<>();
    protected HashMap<ZChart.ChartType, IPlotOptions> plotOptions = new HashMap<>();
    protected PlotScaleAdjusterManager plotScaleAdjusterManager;
    protected IHighlighter mHighlighter;
    protected TouchListenerBase mTouchListenerBase;
    protected ChartActionListener chartActionListener;
    protected PreRenderCallBack preRenderCallBack;
    protected Paint chartPaint = new Paint();
    protected Bitmap secondaryBitmap;
    /**
     * When true, the no-data text is drawn even though data is set.
     */
    protected boolean isCustomDataEmpty = false;
    /**
     * shapes drawn over the plots to show the selection
     */
    public List<IShape> highlightShapes = new ArrayList<>();
    protected List<Entry> selectedEntries;
    protected DataSet selectedDataSet;
    protected boolean mLogEnabled = false;
    protected boolean mTouchEnabled = true;
    /**
     * jobs waiting for the chart to get its size
     */
    protected ArrayList<Runnable> mJobs = new ArrayList<>();

    private boolean mRotated = false;
    private boolean drawUsingSecondaryBitmap = false;
    private float mExtraTopOffset = 0f;
    private float mExtraRightOffset = 0f;
    private float mExtraBottomOffset = 0f;
    private float mExtraLeftOffset = 0f;
    private float mDragDecelerationFrictionCoef = 0.9f;
    /**
     * This formatter holds a null format until setData replaces it with one fitted to the data.
     */
    private ValueFormatter mDefaultValueFormatter = new DefaultValueFormatter(null);
    private String mNoDataText = "No chart data available.";
    private Paint mNoDataPaint;
    private List<Object> selectedColorObject;

    /**
     * There is one listener object per gesture kind. They are final, so callers register on them
     * rather than replacing them.
     */
    private final ChartEventListener tapEventListener = new ChartEventListener();
    private final ChartEventListener doubleTapEventListener = new ChartEventListener();
    private final ChartEventListener longPressEventListener = new ChartEventListener();
    private final ChartEventListener scrollEventListener = new ChartEventListener();
    private final ChartEventListener pinchEventListener = new ChartEventListener();

    public SingleChart(Context context) {
        super(context);
        init();
    }

    public SingleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        // Without this, View skips onDraw, and the no-data text would never appear.
        setWillNotDraw(false);
        mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNoDataPaint.setColor(Color.rgb(247, 189, 51));
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /**
     * Sets the data and clears the selection. On a chart that already has its size, the chart is
     * prepared again once the caller's set-up is done.
     */
    public void setData(ChartData data, boolean isCalledFrom) {
        mData = data;
        // The selection is cleared even when the new data is null.
        selectedEntries = null;
        selectedDataSet = null;
        highlightShapes.clear();
        if (data != null) {
            setupDefaultFormatter(data);
        }
        // Without a size, nothing is prepared here. onSizeChanged prepares the chart once the size
        // is known.
        if (mViewPortHandler.hasChartDimens()) {
            final boolean calledFromSetData = isCalledFrom;
            // Posting runs the update after the current call path returns, so further set-up done
            // right after setData is included.
            post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged(calledFromSetData);
                    invalidate();
                }
            });
        }
    }

    /**
     * The default formatter shows as many decimals as the largest y value needs: two beyond its
     * first significant digit. Example: values up to 0.034 give four decimals, values up to 250 none.
     */
    private void setupDefaultFormatter(ChartData data) {
        double reference = 0;
        for (DataSet dataSet : data.getDataSets()) {
            if (dataSet.isEmpty()) {
                continue;
            }
            // -Double.MAX_VALUE and Double.MAX_VALUE stand for a set with no max or no min and are
            // left out.
            if (dataSet.getYMax() != -Double.MAX_VALUE) {
                reference = Math.max(reference, Math.abs(dataSet.getYMax()));
            }
            if (dataSet.getYMin() != Double.MAX_VALUE) {
                reference = Math.max(reference, Math.abs(dataSet.getYMin()));
            }
        }
        int digits = 0;
        double rounded = Utils.roundToNextSignificant(reference);
        if (rounded != 0 && !Double.isInfinite(rounded)) {
            // For example, a reference of 5 gives 2 decimals, 10 gives 1, and 100 or more gives
            // none. A reference of 0, with no values, gives none.
            digits = Math.max(0, (int) Math.ceil(-Math.log10(rounded)) + 2);
        }
        // With 4 decimals the pattern becomes "###,###,###,##0.0000".
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        mDefaultValueFormatter = new DefaultValueFormatter(new DecimalFormat(pattern.toString()));
    }

    public abstract void notifyDataSetChanged(boolean calledFromSetData);

    public abstract void calculateOffsets();

    protected abstract void calcMinMaxInAxis();

    public abstract void prepareShapes();

    protected abstract IShape getShapeForHighlight(Highlight highlight);

    public abstract void removeEntry(Entry entry, long duration);

    public abstract void removeEntries(List<Entry> entries, long duration);

    public abstract void removeDataSet(DataSet dataSet, long duration);

    public abstract void removeDataSets(List<DataSet> dataSets, long duration);

    public abstract void addEntry(Entry entry, long duration);

    public abstract void addEntries(List<Entry> entries, long duration);

    public abstract void addDataSet(DataSet dataSet, long duration);

    public abstract void addDataSets(List<DataSet> dataSets, long duration);

    public abstract void highlightEntries(List<Entry> entries);

    public abstract void highlightDataSet(DataSet dataSet);

    public abstract int getMaxVisibleCount();

    public abstract void addViewportJob(Runnable job);

    /**
     * drops the jobs still waiting for the chart's size
     */
    public void clearAllViewportJobs() {
        // Jobs already posted by onSizeChanged are not affected.
        mJobs.clear();
    }

    @Deprecated
    public abstract IShape getShapeForEntryIndex(int dataSetIndex, int entryIndex);

    public abstract double getYChartMin();

    public abstract double getYChartMax();

    public abstract boolean isDrawEntryLabelsEnabled();

    public abstract void setDrawEntryLabels(boolean enabled);

    public boolean isDrawEntryLabels() {
        return isDrawEntryLabelsEnabled();
    }

    /**
     * takes the new size into the view port, runs the jobs that waited for it, and prepares the chart
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero width or height is ignored, so waiting jobs keep waiting.
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
            for (Runnable job : mJobs) {
                // Jobs are posted, not run, so each runs after notifyDataSetChanged below has
                // prepared the chart.
                post(job);
            }
            // The list is cleared after posting, so each job runs once.
            mJobs.clear();
            notifyDataSetChanged(true);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * draws the no-data text while there is nothing to plot
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || isCustomDataEmpty || mData.isEmpty()) {
            // A null or empty text turns the no-data message off.
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataPaint);
            }
        }
    }

    /**
     * Fades the chart in; the longer of the two durations is used.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // The larger duration is used. A zero or negative duration shows the chart at full alpha
        // at once.
        long duration = Math.max(durationMillisX, durationMillisY);
        if (duration <= 0) {
            setAlpha(1f);
            invalidate();
            return;
        }
        // A new animator is made on every call. An earlier one still running keeps setting alpha
        // as well.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAlpha((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public ChartData getData() {
        return mData;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public HashMap<ZChart.ChartType, IPlotOptions> getPlotOptions() {
        return plotOptions;
    }

    public HashMap<ZChart.ChartType, IPlotObject> getPlotObjects() {
        return plotObjects;
    }

    public IHighlighter getHighlighter() {
        return mHighlighter;
    }

    /**
     * the highlight at the touch point, or null when it hits nothing or there is no data
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // There is no highlight without data or without a highlighter.
        if (mData == null || mHighlighter == null) {
            return null;
        }
        return mHighlighter.getHighlight(x, y);
    }

    /**
     * the shape drawn for the object (an entry or a data set), from whichever plot has one
     */
    public IShape getShapeForObject(Object object) {
        if (object == null) {
            return null;
        }
        // The plots are asked in insertion order, and the first one with a shape wins.
        for (IPlotObject plotObject : plotObjects.values()) {
            IShape shape = plotObject.getShapeForObject(object);
            if (shape != null) {
                return shape;
            }
        }
        return null;
    }

    /**
     * the shape drawn for the object in the plot of the given chart type only
     */
    public IShape getShapeForObject(Object object, ZChart.ChartType chartType) {
        // A null object returns null without a lookup.
        IPlotObject plotObject = object == null ? null : plotObjects.get(chartType);
        return plotObject == null ? null : plotObject.getShapeForObject(object);
    }

    /**
     * the center of the content rect, as a pooled point
     */
    public MPPointF getCenterOffsets() {
        return mViewPortHandler.getContentCenter();
    }

    public RectF getContentRect() {
        return mViewPortHandler.getContentRect();
    }

    /**
     * whether the chart is drawn turned by 90 degrees, its x axis running vertically
     */
    public boolean isRotated() {
        return mRotated;
    }

    public void setRotated(boolean rotated) {
        mRotated = rotated;
    }

    public boolean isDrawUsingSecondaryBitmap() {
        return drawUsingSecondaryBitmap;
    }

    public void setDrawUsingSecondaryBitmap(boolean enabled) {
        drawUsingSecondaryBitmap = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * the same as isTouchEnabled, under the bean name Kotlin callers assign as touchEnabled
     */
    public boolean getTouchEnabled() {
        return mTouchEnabled;
    }

    /**
     * This returns pixels, so it does not give back the dp value passed to the setter.
     */
    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    /**
     * extra space above the content, in dp
     */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    /**
     * how much of the fling speed is kept from frame to frame, 0 (stops at once) to 0.999
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        // Values are clamped. For example, -0.5 becomes 0 and 1.2 becomes 0.999.
        if (coef < 0f) {
            coef = 0f;
        }
        if (coef >= 1f) {
            coef = 0.999f;
        }
        mDragDecelerationFrictionCoef = coef;
    }

    public ValueFormatter getDefaultValueFormatter() {
        return mDefaultValueFormatter;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataPaint(Paint paint) {
        mNoDataPaint = paint;
        // The alignment is forced to centre because onDraw passes the view's middle as the text x.
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ChartActionListener getChartActionListener() {
        return chartActionListener;
    }

    public void setChartActionListener(ChartActionListener listener) {
        chartActionListener = listener;
    }

    public void setPreRenderCallBack(PreRenderCallBack callBack) {
        preRenderCallBack = callBack;
    }

    public List<Entry> getLastSelectedEntries() {
        return selectedEntries;
    }

    public DataSet getLastSelectedDataSet() {
        return selectedDataSet;
    }

    public void setLastSelectedDataSet(DataSet dataSet) {
        selectedDataSet = dataSet;
    }

    /**
     * the colour-axis values (legend items) the user has picked
     */
    public List<Object> getSelectedColorObject() {
        return selectedColorObject;
    }

    public void setSelectedColorObject(List<Object> selectedColorObject) {
        this.selectedColorObject = selectedColorObject;
    }

    /**
     * the size of the x axis range
     */
    public double getXRange() {
        // This reads mXAxis directly. This class never assigns mXAxis itself.
        return mXAxis.mAxisRange;
    }

    public double getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    public ChartEventListener getTapEventListener() {
        return tapEventListener;
    }

    public ChartEventListener getDoubleTapEventListener() {
        return doubleTapEventListener;
    }

    public ChartEventListener getLongPressEventListener() {
        return longPressEventListener;
    }

    public ChartEventListener getScrollEventListener() {
        return scrollEventListener;
    }

    public ChartEventListener getPinchEventListener() {
        return pinchEventListener;
    }

}
