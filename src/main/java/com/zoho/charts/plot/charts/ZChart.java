/*
 * Builds, lays out and draws a chart view in which each data set carries a ChartType, so one view
 * can mix several plot kinds. setData creates one plot options object and one plot object per
 * type, rebuilds the scale adjusters, and starts a V8 runtime when a packed bubble set is present.
 * notifyDataSetChanged then runs the layout pipeline in a fixed order: enable the used y axes,
 * compute the per-axis values in finalYDataValues, derive axis ranges, restrain the viewport,
 * build value-to-pixel matrices, and generate shapes. onDraw paints grid lines, plots in
 * drawOrder, highlights and axes, while gestures and add/remove calls change the touch matrices or
 * data and rerun parts of this pipeline.
 */
package com.zoho.charts.plot.charts;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.zoho.charts.model.data.BaseLine;
import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.model.highlights.BarHighlighter;
import com.zoho.charts.model.highlights.ChartHighlighter;
import com.zoho.charts.model.highlights.FunnelHighlighter;
import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.model.highlights.PackedBubbleHighlighter;
import com.zoho.charts.model.highlights.PieHighlighter;
import com.zoho.charts.model.highlights.RadarHighlighter;
import com.zoho.charts.plot.ShapeGenerator.BarShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BubbleShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.DialShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.FunnelShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.HeatMapShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.HorizontalXAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.HorizontalYAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.LineShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.PackedBubbleShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.PieShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.PolarAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.RadarPlotShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.RadiusAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.ScatterShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.XAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.YAxisGroupGenerator;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.components.TimeScale;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.DialHelper;
import com.zoho.charts.plot.helper.FunnelHelper;
import com.zoho.charts.plot.helper.HeatMapHelper;
import com.zoho.charts.plot.helper.LineAreaHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.helper.RadarHelper;
import com.zoho.charts.plot.helper.ScatterBubbleHelper;
import com.zoho.charts.plot.jobs.AnimatedMoveViewJob;
import com.zoho.charts.plot.jobs.MoveViewJob;
import com.zoho.charts.plot.listener.AxisTouchListener;
import com.zoho.charts.plot.listener.ChartTouchListener;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.listener.TouchListenerBase;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.plotdata.FunnelPlotOption;
import com.zoho.charts.plot.plotdata.HeatMapPlotOption;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.plotdata.LinePlotOption;
import com.zoho.charts.plot.plotdata.PackedBubblePlotOption;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.plotdata.PolarPlotBase;
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.zoho.charts.plot.preprocessors.BarPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.BubblePlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.FunnelPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.HeatMapPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.LinePlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.PiePlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.PlotScaleAdjusterManager;
import com.zoho.charts.plot.preprocessors.PxPaddingScaleAdjuster;
import com.zoho.charts.plot.preprocessors.ScatterPlotScaleAdjuster;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.CommonTransformer;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.PlotUtils;
import com.zoho.charts.plot.utils.PolarTransformer;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.AxisObjectGroup;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.FunnelPlotObject;
import com.zoho.charts.shape.HeatMapPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.LinePlotObject;
import com.zoho.charts.shape.PackedBubblePlotObject;
import com.zoho.charts.shape.PiePlotObject;
import com.zoho.charts.shape.RadarPlotObject;
import com.zoho.charts.shape.ScatterPlotObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Chart view with data, plot options and plot objects preparation for all supported chart types.
 */
public class ZChart extends SingleChart {


    /**
     * V8 runtime used for the packed bubble layout
     */
    private V8 runtime;
    /**
     * Temporary reference for Pack js object to access createLayout method, data and key headers
     */
    private V8Object packJSObject = null;
    /**
     * signature color axis for all series
     */
    private ColorAxis colorAxis = new ColorAxis();

    /**
     * an Enum definition for chart type , which all supported based on the library
     * this ChartType property will be used for process, plotting, and rendering purpose and etc, while calculating, plotting the graph
     * based on dataset and charttype will only be plotted and those values will be added for calculation with other same type chart
     * User can create combo chart with the help of this chartType, for each dataset user can define this ChartType
     * <p/>
     * Listed all chart Type
     * 1.PIE
     * 2.BAR
     * 3.LINE
     * 4.SCATTER
     * 5.BUBBLE
     * 6.FUNNEL
     * 7.HEAT_MAP
     * 8.DIAL
     * 9.RADAR
     * 10.PACKED_BUBBLE
     */
    public enum ChartType {
        /**
         * Each constant has one options class, one plot object class and one shape generator in
         * the switches below. DIAL sets no highlighter in initiatePlotOptions. DIAL, RADAR and
         * PACKED_BUBBLE get no type-specific scale adjuster in initiatePreProcessors, so only the
         * pixel padding adjuster is added for them.
         */
        PIE, BAR, LINE, SCATTER, BUBBLE, FUNNEL, HEAT_MAP, DIAL, RADAR, PACKED_BUBBLE
    }

    /**
     * draw order list which plot will drawn or rendered based on specified order
     */
    private List<ChartType> drawOrder;
    /**
     * flag variable which denotes entry label will be visible or not
     */
    private boolean mDrawEntryLabels = true;
    /**
     * hash map defined with Data structure which handle all the values which needs to be plotted
     * HashMap<yAxisIndex, HashMap<Stackkey, LinkedHashMap<barGroupIndex, Y calculated values-> based on group, stack type calculation>>>
     */
    protected HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = new HashMap<>();
    /** list of yAxis handle as a list, user can create as a more yAxis as a user wish for a chart */
    protected List<YAxis> yAxisList = new ArrayList<>();
    /** custom ViewPort  enabled or not, if to add offset values of top, bottom, left, right */
    private boolean mCustomViewPortEnabled = false;
    /** Min offset to be applied on each side of axes/contnteRect */
    protected float mMinOffset = 15f;
    /** group of axis objects drawn on the chart */
    public AxisObjectGroup axisObjectGroup = new AxisObjectGroup();
    /** canvas used for drawing into the secondary bitmap */
    private Canvas secondaryCanvas = new Canvas();
    /** temp hashmap reference for grouping the visible datasets of an axis by chart type while calculating the final y values */
    private HashMap<ChartType, List<DataSet>> tempSetsForType = new HashMap<>();

    protected BaseLine baseLine;
    /** flag used to prepare the plot a second time for bubble charts */
    boolean isFirstPlotPrepared = true;
    /**
     * Scratch matrix shared by performZoom and scrollPlot. Each use copies a live touch matrix
     * into it, changes the copy, and passes it to refreshX or refreshY, so the live matrices only
     * change through the viewport handler.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Read by performZoom: when a flag is false, that axis gets factor 1 in a both-axes zoom, and
     * its single-axis zoom branch is skipped.
     */
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    /** either entry or dataset list obj added which is recycled or deleted */
    public LinkedList<ArrayList<Object>> deletedList = new LinkedList<>();
    /**
     * Built in init from the same viewport handler as the axes; it is only exposed through the
     * deprecated getter.
     */
    protected CommonTransformer commonTransformer;
    /**
     * Gets a fresh touch that lands outside the plot area before the chart touch listener does;
     * see onTouchEvent.
     */
    private TouchListenerBase axisTouchListener;
    /** temporary reference for seperating the entries by charttype and send those values to a specified helper class for calculation or updating the chart */
    private HashMap<ChartType, List<Entry>> tempEntriesForType = new HashMap<>();
    /** max visible entry count, 100 by default */
    protected int mMaxVisibleCount = 100;
    /**
     * Two-slot scratch array reused by getPosition for the x and y pixel, so the buffer itself is
     * not allocated on each call.
     */
    private float[] mGetPositionBuffer = new float[2];
    /** flag for drag in X ais */
    private boolean mDragXEnabled = true;
    /** flag for drag in Y axis */
    private boolean mDragYEnabled = true;
    /**
     * Set when a scroll gesture ends. startScroll clears it once the fling has stopped, so
     * onScrollEnd fires once per gesture.
     */
    boolean isScrollEndCalled = false;
    /**
     * Set back to true at each gesture end. stopScrollToPerformNextScroll sets it false, so the
     * fling it cuts short reports no onScrollEnd.
     */
    private boolean sendOnScrollEndActionListener = true;

    /**
     * Only delegates to the parent; the axes, transformers and listeners are created in the
     * overridden init.
     */
    public ZChart(Context context) {
        super(context);
    }

    /**
     * @return color axis object
     */
    public ColorAxis getColorAxis() {
        return colorAxis;
    }

    /**
     * Replaces the axis used by every getColor overload and by computeLegendEntries. Legends are
     * rebuilt only when notifyDataSetChanged runs with calledFromSetData set.
     */
    public void setColorAxis(ColorAxis colorAxis) {
        this.colorAxis = colorAxis;
    }

    /**
     * sets whether the entry labels are drawn
     *
     * @param enabled for enabbling drawing or not
     */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /**
     * @return drawEntry label is enabled or not
     */
    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    /**
     * @return a hashmap of calculated values based on y axis, and its calculation type, group and stack type etc.... for values store
     */
    public HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> getFinalYDataValues() {
        // Returns the live map rather than a copy. prepareFinalYValuesForChartData clears and
        // refills it on every data calculation, so inner maps held by a caller go stale after the
        // next pass.
        return finalYDataValues;
    }

    /**
     * draw order list, the plot order will be based on the order of draw order. For Ex: let's say the combo chart contains Bar & Line charts, to maintain the line chart has to be drawn over the bar chart then you can set the draw order to new ChartType[]{ChartType.BAR,ChartType.LINE}. if no draw order is set then the plots are drawn in the order of the plot objects
     *
     * @return a list of drawing order
     */
    public List<ChartType> getDrawOrder() {
        // Null until setDrawOrder is called; onDraw then falls back to the key order of
        // plotObjects.
        return drawOrder;
    }

    /**
     * arg sets list of charttypes which is holds the draw order of the plot, library draws based on this order . Let's say the combo chart contains Bar & Line charts, to maintain the line chart need to be drawn over the bar chart then the draw order shd be new ChartType[]{ChartType.BAR,ChartType.LINE}. if no draw order is set then the plots are drawn in the order of the plot objects
     *
     * @param drawOrder draw order based on ChartType values referred from respective charts enums values
     */
    public void setDrawOrder(List<ChartType> drawOrder) {
        // Kept by reference and read on every onDraw. When the list is non-empty, only the types
        // it names are drawn, in list order; a plot type left out of it is not drawn.
        this.drawOrder = drawOrder;
    }

    /**
     * @return Commontransformer to handle x and y values to px in chart
     * @deprecated
     */
    @Deprecated
    public CommonTransformer getCommonTransformer() {
        return commonTransformer;
    }

    /**
     * at first, will initiate the commonTransformer, xAxis and touchListenerBase, axisTouchListener for performing operation on it
     */
    @Override
    protected void init() {
        // Parent setup runs before the x axis, transformers and listeners below are built from
        // mViewPortHandler.
        super.init();
        commonTransformer = new CommonTransformer(mViewPortHandler);
        // The x axis transformer is bound to the x touch matrix, while createYAxis binds every y
        // axis to the y touch matrix. Pans and zooms on one matrix therefore move only that group
        // of axes.
        mXAxis = new XAxis(this, mViewPortHandler, new Transformer(mViewPortHandler.getXTouchMatrix()));
        mTouchListenerBase = new ChartTouchListener(this, 0.00f);
        axisTouchListener = new AxisTouchListener(this);
        // Created empty here; initiatePreProcessors clears and fills its adjuster list each time
        // setData runs.
        plotScaleAdjusterManager = new PlotScaleAdjusterManager(this);
    }

    /**
     * all the plot objects and chart data initiated to bind a data set with corresponding locally defined plot object
     * example initiatePlotObjects() -> for every of plotdata added, associate its dataset and plotObject, PlotOptions will be initiatied
     *
     * @param data         all datsets from series family
     * @param isCalledFrom
     */
    @Override
    public void setData(ChartData data, boolean isCalledFrom) {
        // The initiate calls below read mData, so the parent call must store the data first.
        super.setData(data, isCalledFrom);
        // Order matters: initiatePreProcessors walks the keys of plotObjects, so the objects must
        // exist first. Options and objects are only ever added, never removed, so a type that
        // later disappears from the data keeps its entries in both maps.
        initiatePlotOptions();
        initiatePlotObjects();
        initiatePreProcessors();
        // For category x axes, a radar plot fixes the x label count at 25. A custom category
        // order, when given, replaces the data's default order of unique x strings.
        if (mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
            if (plotObjects.containsKey(ChartType.RADAR)) {
                mXAxis.setLabelCount(25);
            }
            if (mXAxis.customCategoryOrder != null){
                getData().setDefaultUniqueXStringOrder(mXAxis.customCategoryOrder);
            }
        }
        // The same custom-order rule applies per enabled category y axis, keyed by that axis's
        // index.
        for (YAxis yAxis : getYAxisList()) {
            if (yAxis.isEnabled() && (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || yAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL)){
                if (yAxis.customCategoryOrder != null)
                    getData().setDefaultUniqueYStringOrder(yAxis.getAxisIndex(),yAxis.customCategoryOrder);
            }
        }
        //we need to pre initialize the v8 as pre processing for packed bubble .
        for (DataSet dataSet : getData().getDataSets()) {
            // Only the first packed bubble set triggers this; break ends the loop, so the runtime
            // is built once per setData call.
            if (dataSet.chartType == ChartType.PACKED_BUBBLE) {
                // A runtime left from an earlier setData is released first. The pack object is
                // closed before the runtime it belongs to.
                if (packJSObject != null) {
                    packJSObject.close();
                }
                if (runtime != null) {
                    runtime.close();
                }
                // The hierarchy script is executed first, then the pack class script. The object
                // returned by the second script is kept as packJSObject and exposed through
                // getV8PackJsObject.
                runtime = V8.createV8Runtime();
                runtime.executeScript(readFileAsString("d3-hierarchy.v1.min.js", getContext()));
                packJSObject = runtime.executeObjectScript(readFileAsString("bubblepackclass.js", getContext()));
                break;
            }
        }
    }

    /**
     * @param fileName - java script file to load and initialise into packed bubble constructor
     * @param context  - context of present chart view as per oncreate
     * @return the javascript string
     */
    private String readFileAsString(String fileName, Context context) {
        // Opens the named file from the app's assets. An IOException, such as one for a missing
        // asset, is rethrown unchecked, so setData fails at this point rather than continuing
        // without the script.
        String result;
        try {
            result = getFileContentsInStream(context.getAssets().open(fileName));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * reads the stream, skipping lines that start with "//"
     *
     * @param inputStream
     * @return the javascript string to load in runtime
     * @throws IOException
     */
    private String getFileContentsInStream(InputStream inputStream) throws IOException {
        // Lines are concatenated with no newline between them. Only lines whose very first
        // characters are // are dropped, so indented comment lines are kept.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder result = new StringBuilder();
        boolean endOfFile = false;
        // readLine returns null at the end of the stream. The flag stops the loop after that pass,
        // and the null check below keeps the null line itself out of the result.
        while (!endOfFile) {
            String line = bufferedReader.readLine();
            if (line == null) {
                endOfFile = true;
            }
            if (line != null && !line.startsWith("//")) {
                result.append(line).append("");
            }
        }
        // Both the reader and the stream passed in are closed on the normal path, so the caller
        // must not use the stream again.
        bufferedReader.close();
        inputStream.close();
        return result.toString();
    }

    /**
     * Initiate all the plot related property for each plot. plot setting properties will be based on its chart type, it will be initiated on setdata()
     */
    private void initiatePlotOptions() {
        // Creates one options object per chart type, on the first data set of that type; later
        // sets of the same type reuse it.
        List<DataSet> datasets = mData.getDataSets();
        for (DataSet set : datasets) {
            if (plotOptions.containsKey(set.chartType)) {
                continue;
            }
            // Each new type also replaces mHighlighter. With mixed types, the highlighter of the
            // last new type in data set order remains, until updateChartHighlighterForCombo
            // adjusts it for bar combos. DIAL leaves the current highlighter unchanged.
            switch (set.chartType) {
                case PIE:
                    plotOptions.put(ChartType.PIE, new PiePlotOptions());
                    mHighlighter = new PieHighlighter(this);
                    break;
                case BAR:
                    List<DataSet> barDataSets = mData.getDataSetByType(ChartType.BAR);
                    BarPlotOptions barPlotOption = new BarPlotOptions();
                    // The three bar fractions always sum to 1.0 divided by the number of bar sets,
                    // hidden ones included. With 2 bar sets: width 0.35, bar space 0.1, group
                    // space 0.05. The divisor is never zero, because the current set is itself a
                    // bar set.
                    barPlotOption.fBarWidth = 0.7f / barDataSets.size();
                    barPlotOption.fBarSpace = 0.2f / barDataSets.size();
                    barPlotOption.fGroupSpace = 0.1f / barDataSets.size();
                    plotOptions.put(ChartType.BAR, barPlotOption);
                    mHighlighter = new BarHighlighter(this);
                    break;
                case LINE:
                    plotOptions.put(ChartType.LINE, new LinePlotOption());
                    mHighlighter = new ChartHighlighter(this);
                    break;
                case SCATTER:
                    plotOptions.put(ChartType.SCATTER, new ScatterPlotOption());
                    mHighlighter = new ChartHighlighter(this);
                    break;
                case BUBBLE:
                    plotOptions.put(ChartType.BUBBLE, new BubblePlotOptions());
                    mHighlighter = new ChartHighlighter(this);
                    break;
                case HEAT_MAP:
                    plotOptions.put(ChartType.HEAT_MAP, new HeatMapPlotOption());
                    mHighlighter = new ChartHighlighter(this);
                    break;
                case FUNNEL:
                    plotOptions.put(ChartType.FUNNEL, new FunnelPlotOption());
                    mHighlighter = new FunnelHighlighter(this);
                    break;
                case DIAL:
                    plotOptions.put(ChartType.DIAL, new DialPlotOption());
                    break;
                case RADAR:
                    plotOptions.put(ChartType.RADAR, new RadarPlotOptions());
                    mHighlighter = new RadarHighlighter(this);
                    break;
                case PACKED_BUBBLE:
                    plotOptions.put(ChartType.PACKED_BUBBLE, new PackedBubblePlotOption());
                    mHighlighter = new PackedBubbleHighlighter(this);
                    break;
            }
        }
    }

    /**
     * initiate the plotObjects for particular chart type and also checks already if it's
     * initiated to avoid re initiating. this initiatePlotObjects will called on setData, based in data changes
     */
    private void initiatePlotObjects() {
        // Mirrors initiatePlotOptions: one plot object per type, created for the first set of that
        // type and kept on later setData calls.
        List<DataSet> datasets = mData.getDataSets();
        for (DataSet set : datasets) {
            if (plotObjects.containsKey(set.chartType)) {
                continue;
            }
            switch (set.chartType) {
                case PIE:
                    plotObjects.put(ChartType.PIE, new PiePlotObject());
                    break;
                case BAR:
                    plotObjects.put(ChartType.BAR, new BarPlotObject());
                    break;
                case LINE:
                    plotObjects.put(ChartType.LINE, new LinePlotObject());
                    break;
                case SCATTER:
                    plotObjects.put(ChartType.SCATTER, new ScatterPlotObject());
                    break;
                case BUBBLE:
                    plotObjects.put(ChartType.BUBBLE, new BubblePlotObject());
                    break;
                case HEAT_MAP:
                    plotObjects.put(ChartType.HEAT_MAP, new HeatMapPlotObject());
                    break;
                case FUNNEL:
                    plotObjects.put(ChartType.FUNNEL, new FunnelPlotObject());
                    break;
                case DIAL:
                    plotObjects.put(ChartType.DIAL, new DialPlotObject());
                    break;
                case RADAR:
                    plotObjects.put(ChartType.RADAR, new RadarPlotObject());
                    break;
                case PACKED_BUBBLE:
                    plotObjects.put(ChartType.PACKED_BUBBLE, new PackedBubblePlotObject());
                    break;
            }
        }
    }

    /**
     * at first will clear the processor list , then look for what the plot object type and its
     * adjust the viewport approprietly
     */
    private void initiatePreProcessors() {
        // Unlike options and objects, the adjuster list is rebuilt on every setData, so it matches
        // the current keys of plotObjects.
        plotScaleAdjusterManager.getListOfViewPortProcessor().clear();
        Set<ChartType> keySet = plotObjects.keySet();
        for (ChartType chartType : keySet) {
            switch (chartType) {
                case PIE:
                    plotScaleAdjusterManager.add(new PiePlotScaleAdjuster());
                    break;
                case BAR:
                    plotScaleAdjusterManager.add(new BarPlotScaleAdjuster());
                    break;
                case LINE:
                    plotScaleAdjusterManager.add(new LinePlotScaleAdjuster());
                    break;
                case SCATTER:
                    plotScaleAdjusterManager.add(new ScatterPlotScaleAdjuster());
                    break;
                case HEAT_MAP:
                    plotScaleAdjusterManager.add(new HeatMapPlotScaleAdjuster());
                    break;
                case BUBBLE:
                    plotScaleAdjusterManager.add(new BubblePlotScaleAdjuster());
                    break;
                case FUNNEL:
                    plotScaleAdjusterManager.add(new FunnelPlotScaleAdjuster());
                    break;
            }
        }
        // The pixel padding adjuster is appended for every chart, after the type-specific ones.
        plotScaleAdjusterManager.add(new PxPaddingScaleAdjuster());
    }

    /**
     * this method initiated the plotCalculations,setting xaxis pad values, if empty callbacks,
     * init data calculations for plotting, plot prepare and shape preparations
     *
     * @param calledFromSetData
     */
    @Override
    public void notifyDataSetChanged(boolean calledFromSetData) {
        // With null data this call does nothing, not even clearing old shapes.
        if (mData == null) {
            return;
        }
        // Data is refreshed first, so the highlighter update sees the current types and
        // visibility.
        mData.notifyDataChanged();
        updateChartHighlighterForCombo();
        if (chartActionListener != null) {
            // A listener can declare the data empty by its own rule. The same flag also makes
            // onDraw, onTouchEvent and prepareShapes return early.
            isCustomDataEmpty = chartActionListener.checkEmptyData(this);
        }
        // Empty data skips all layout. Radar shapes are cleared and regenerated, and legends are
        // recomputed only when the call comes from setData.
        if (isCustomDataEmpty || mData.isEmpty()) {
            clearOldSeriesForEmptyData();
            if (calledFromSetData) {
                computeLegendEntries();
            }
            return;
        }
        // Axis enabling must precede dataCalculation, because prepareFinalYValuesForChartData and
        // calcMinMaxOfAxisInData both skip disabled axes.
        updateYAxisVisiblity();
        dataCalculation();
        // Pads from the previous pass are reset to zero, so the ranges computed next are unpadded.
        // plotPrepared then sets fresh pads from the scale adjusters and recalculates.
        mXAxis.setPadVal(0);
        for (YAxis yAxis : yAxisList) {
            yAxis.setPadVal(0);
        }
        calcMinMaxInAxis();
        if (calledFromSetData) {
            computeLegendEntries();
        }
        // Offsets fix the content rectangle. plotPrepared then rederives pads, ranges and matrices
        // from it, and resets the x zoom for bars. Shapes are generated last, in pixel space.
        calculateOffsets();
        plotPrepared(plotObjects.containsKey(ChartType.BAR));
        prepareShapes();
    }

    /**
     * update chart highlighter for combo chart based on the barchat and other chart
     */
    private void updateChartHighlighterForCombo() {
        // Acts only when the data mixes bar with other types. Any visible bar set selects a
        // BarHighlighter, keeping an existing one; with every bar set hidden a ChartHighlighter is
        // used. Data of a single type keeps the highlighter chosen in initiatePlotOptions.
        Set<ChartType> datasetTypes = mData.getDatasetTypes();
        if (datasetTypes.size() > 1 && datasetTypes.contains(ChartType.BAR)) {
            for (DataSet dataSet : mData.getDataSetByType(ChartType.BAR)) {
                if (dataSet.isVisible()) {
                    if (!(mHighlighter instanceof BarHighlighter)) {
                        mHighlighter = new BarHighlighter(this);
                    }
                    return;

                }
            }
            mHighlighter = new ChartHighlighter(this);
        }
    }

    /**
     * data values will be calculated using prepare xy values, and group the values of xvalue for all dataset
     * assign each dataset based on its x values and its x values chartidentifier response y value pair
     */
    public void dataCalculation() {
        // Grouped x positions are derived only for unstacked bars with more than one visible bar
        // set, using the width fractions set in initiatePlotOptions. They are derived after the
        // basic x/y preparation.
        mData.prepareXYValues();
        if (plotObjects.containsKey(ChartType.BAR)) {
            BarPlotOptions barPlotOptions = (BarPlotOptions) plotOptions.get(ChartType.BAR);
            ArrayList<DataSet> barDataSets = getData().getDataSetByType(ChartType.BAR);
            if (!barPlotOptions.isStack && getData().getVisibleDataSetCount(barDataSets) > 1) {
                getData().prepareGroupXYValues(barPlotOptions.fBarWidth, barPlotOptions.fBarSpace, barPlotOptions.fGroupSpace);
            }
        }
        // Final y values must exist before the axis min/max pass, which reads them per axis.
        prepareFinalYValuesForChartData();
        calcMinMaxOfAxisInData();
        // After the general pass, bullet bars and dials have their y min/max recomputed without
        // their level and target marker sets.
        if (plotObjects.containsKey(ChartType.BAR)) {
            BarPlotOptions barPlotOptions = (BarPlotOptions) plotOptions.get(ChartType.BAR);
            updateDataYMinMaxForBullet(barPlotOptions, getData());
        }
        if (plotObjects.containsKey(ChartType.DIAL)) {
            updateDataYMinMaxForDial();
        }
    }

    /**
     * An index of -1 means the marker is not set; with both unset, the earlier min/max stays.
     * Otherwise the dial sets go to updateYMinMax with the indices to leave out. For example,
     * level 0 and target -1 give the list [0].
     */
    private void updateDataYMinMaxForDial() {
        DialPlotOption dialPlotOption = (DialPlotOption) plotOptions.get(ChartType.DIAL);
        int levelMarkerDataIndex = dialPlotOption.levelMarkerDataIndex;
        int targetMarkerDataIndex = dialPlotOption.targetMarkerDataIndex;
        if (levelMarkerDataIndex == -1 && targetMarkerDataIndex == -1) {
            return;
        }
        List<Integer> dataSetIndicesToIgnore = new ArrayList<>();
        if (levelMarkerDataIndex != -1) {
            dataSetIndicesToIgnore.add(levelMarkerDataIndex);
        }
        if (targetMarkerDataIndex != -1) {
            dataSetIndicesToIgnore.add(targetMarkerDataIndex);
        }
        ArrayList<DataSet> dataSets = getData().getDataSetByType(ChartType.DIAL);
        getData().updateYMinMax(dataSetIndicesToIgnore, dataSets);
    }

    /**
     * Same rule as the dial version, applied to the bar sets and the bar options' marker indices.
     */
    private void updateDataYMinMaxForBullet(BarPlotOptions barPlotOptions, ChartData data) {
        int levelMarkerDataIndex = barPlotOptions.levelMarkerDataIndex;
        int targetMarkerDataIndex = barPlotOptions.targetMarkerDataIndex;
        if (levelMarkerDataIndex == -1 && targetMarkerDataIndex == -1) {
            return;
        }
        List<Integer> dataSetIndicesToIgnore = new ArrayList<>();
        if (levelMarkerDataIndex != -1) {
            dataSetIndicesToIgnore.add(levelMarkerDataIndex);
        }
        if (targetMarkerDataIndex != -1) {
            dataSetIndicesToIgnore.add(targetMarkerDataIndex);
        }
        ArrayList<DataSet> dataSets = data.getDataSetByType(ChartType.BAR);
        data.updateYMinMax(dataSetIndicesToIgnore, dataSets);
    }

    /**
     * calculates final y values for the chart based on each yaxis. Ex: sets calculated according to axis index
     */
    public void prepareFinalYValuesForChartData() {
        // Rebuilt from scratch on each call. Disabled axes get no entry at all, so every reader
        // must skip disabled axes, as calcMinMaxOfAxisInData does.
        finalYDataValues.clear();
        for (AxisBase yAxis : getYAxisList()) {
            // The shared grouping map is cleared for each axis before the enabled check, so a
            // skipped axis leaves it empty.
            tempSetsForType.clear();
            if (!yAxis.isEnabled()) {
                continue;
            }
            for (DataSet dataSet : getData().getDataSets()) {
                // Hidden sets and sets bound to another axis are left out, so hiding a set removes
                // its values from stack totals and axis ranges.
                if (!dataSet.isVisible() || dataSet.getAxisIndex() != yAxis.getAxisIndex()) {
                    continue;
                }
                if (!tempSetsForType.containsKey(dataSet.chartType)) {
                    tempSetsForType.put(dataSet.chartType, new ArrayList<DataSet>());
                }
                List<DataSet> sets = tempSetsForType.get(dataSet.chartType);
                sets.add(dataSet);
            }
            // Results of all types on one axis are merged into one map keyed by stack key. A later
            // type's key replaces an equal key from an earlier type. Percent stacking is requested
            // only when stacking is on, and isPercentStack is true only for bars.
            finalYDataValues.put(yAxis.getAxisIndex(), new HashMap<Integer, LinkedHashMap<Integer, double[]>>());
            HashMap<Integer, LinkedHashMap<Integer, double[]>> finalYDataValues = new HashMap<>();
            for (ChartType type : tempSetsForType.keySet()) {
                boolean isStack = isStack(type);
                finalYDataValues.putAll(PlotUtils.getFinalYValuesForSets(this, tempSetsForType.get(type), isStack, isStack && isPercentStack(type)));
            }
            this.finalYDataValues.get(yAxis.getAxisIndex()).putAll(finalYDataValues);
        }
    }

    /**
     * Seeds the minimum for one axis. It is 0 when any set on the axis is a bar, or a line while
     * line stacking is on, whether or not the set is visible. Otherwise it is MAX_VALUE, so the
     * first data value wins. Example: bars with values 5..9 give minimum 0, lines alone with 5..9
     * give 5.
     */
    private double getAxisDefaultMinValue(YAxis yAxis) {
        double defaultMinValue = Double.MAX_VALUE;
        int zIndex = yAxis.getAxisIndex();
        for (DataSet dataSet : getData().getDataSets()) {
            if (dataSet.getAxisIndex() != zIndex) {
                continue;
            }
            if (dataSet.chartType.equals(ZChart.ChartType.BAR)) {
                return 0;
            } else {
                if (dataSet.chartType.equals(ZChart.ChartType.LINE) && ((LinePlotOption) getPlotOptions().get(ChartType.LINE)).isStack) {
                    return 0;
                }
            }
        }
        return defaultMinValue;
    }

    /**
     * calculates the min and max y values of each enabled y axis
     */
    public void calcMinMaxOfAxisInData() {
        boolean isChartStack = getPlotObjects().containsKey(ChartType.BAR);
        if (!isChartStack) {
            isChartStack = isChartStack();
        }
        for (YAxis yAxis : yAxisList) {
            if (!yAxis.isEnabled()) {
                continue;
            }
            // The minimum starts at the seed above and the maximum at -MAX_VALUE, and each
            // collected value widens them. An axis whose map holds no values keeps these seeds:
            // maximum -MAX_VALUE, minimum 0 or MAX_VALUE.
            double minYValue = getAxisDefaultMinValue(yAxis);
            double maxYValue = -Double.MAX_VALUE;
            HashMap<Integer, LinkedHashMap<Integer, double[]>> map = getFinalYDataValues().get(yAxis.getAxisIndex());
            for (HashMap<Integer, double[]> subMap : map.values()) {
                double[] floatValues = Utils.collectionToDoubleArray(subMap.values(), 1);
                for (double floatValue : floatValues) {
                    if (floatValue < minYValue) {
                        minYValue = floatValue;
                    }
                    if (floatValue > maxYValue) {
                        maxYValue = floatValue;
                    }
                }
            }
            getData().getMinYValues().put(yAxis.getAxisIndex(), minYValue);
            getData().getMaxYValues().put(yAxis.getAxisIndex(), maxYValue);
        }
    }

    /**
     * @param left
     * @param top
     * @param right
     * @param bottom for setting custom viewport, if not default. by default the viewport will be calculted based
     *               on the labels text size, text size and other components heights and widths.
     */
    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        // The flag is set at once, so calculateOffsets returns early from now on. The restrain and
        // the matrix rebuilds are posted to the view's message queue instead of running inline.
        mCustomViewPortEnabled = true;
        post(new Runnable() {

            @Override
            public void run() {
                mViewPortHandler.restrainViewPort(left, top, right, bottom);
                prepareOffsetMatrix();
                prepareValuePxMatrix();
            }
        });
    }

    /**
     * Legend entries come only from the color axis; the listener, if any, receives a fresh list on
     * each call.
     */
    protected void computeLegendEntries() {
        ArrayList<LegendEntry> entries = new ArrayList<>();

        List<LegendEntry> legendEntries = colorAxis.prepareLegendEntries(this);
        entries.addAll(legendEntries);

        // notifying Listener with the list of legend entries in order to draw in legend view
        if (chartActionListener != null) {
            chartActionListener.onLegendDataChange(this,entries);
        }
    }

    /**
     * Calculates the required offsets for the axes of the chart and restrains the viewport by them,
     * unless a custom viewport is set.
     */
    @Override
    public void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            return;
        }
        float offsetBottom = 0, offsetLeft = 0, offsetTop = 0, offsetRight = 0;
        // mMinOffset is in dp, and every side is later clamped to at least this pixel value. For
        // example, 15 dp at density 2 is 30 px.
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        // Packed bubble plots reserve no axis room. Only the extra offsets apply, each clamped to
        // the minimum, and the method returns here.
        if (getPlotObjects().containsKey(ChartType.PACKED_BUBBLE)) {
            offsetTop += getExtraTopOffset();
            offsetRight += getExtraRightOffset();
            offsetBottom += getExtraBottomOffset();
            offsetLeft += getExtraLeftOffset();

            mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                    Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
            prepareValuePxMatrix();
            prepareOffsetMatrix();
            return;
        } else if(isXYChart()){
        //calculating the offset for xy-chart
            if (isRotated()) {
                for (YAxis yAxis : yAxisList) {
                    if (!yAxis.isEnabled()) {
                        continue;
                    }
                    boolean isDrawLabelsEnabled = yAxis.isDrawLabelsEnabled() && yAxis.isVisible();
                    float xLabelHeight = 0, yLabelHeight = 0;
                    // Outside labels reserve room for the tallest limit value label plus y padding
                    // on both sides, even when the axis labels themselves are off.
                    if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                        xLabelHeight = yAxis.getLimitValueMaxHeight();
                        yLabelHeight = xLabelHeight + yAxis.getYOffset() * 2;
                    }
                    if (isDrawLabelsEnabled) {
                        yAxis.computeRequiredOffset();
                        yLabelHeight = yAxis.getRequiredLabelHeightOffset();
                    }
                    if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                        if (isDrawLabelsEnabled) {
                            // Band size: description offset, plus padding on both sides, plus one
                            // more padding when a title is drawn, plus the larger of label and
                            // limit-label height. Example: description 10, y offset 5, title on,
                            // labels 20, limits 12 give 10 + 10 + 5 + 20 = 45.
                            yLabelHeight = yAxis.getDescriptionOffset() + yAxis.getYOffset() * 2 + (yAxis.isDrawAxisTitle() ? yAxis.getYOffset() : 0) + Math.max(yLabelHeight, xLabelHeight);
                        }
                        // axisOffset records where this axis starts within its side, before the
                        // band is added, so several axes on one side sit next to each other. Axes
                        // on the first side store it negated, and each band is at least the axis
                        // minimum size.
                        yAxis.axisOffset = -offsetTop;
                        offsetTop += Math.max(yLabelHeight, yAxis.getMinimumAxisSize());
                    } else {
                        if (isDrawLabelsEnabled) {
                            yLabelHeight = yAxis.getDescriptionOffset() + yAxis.getYOffset() * 2 + (yAxis.isDrawAxisTitle() ? yAxis.getYOffset() : 0) + Math.max(yLabelHeight, xLabelHeight);
                        }
                        yAxis.axisOffset = offsetBottom;
                        offsetBottom += Math.max(yLabelHeight, yAxis.getMinimumAxisSize());
                    }
                }
                //offsets for x-labels
                if (mXAxis.isEnabled()) {
                    boolean isDrawLabelsEnabled = mXAxis.isDrawLabelsEnabled() && mXAxis.isVisible();
                    float xLabelWidth = 0, yLabelWidth = 0;
                    // Only the outside BOTTOM and TOP positions start from the limit label width;
                    // the INSIDE variants start at zero and grow only when labels are drawn.
                    if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                        yLabelWidth = mXAxis.getLimitValueMaxWidth();
                        xLabelWidth = yLabelWidth + mXAxis.getXOffset() * 2;
                    }
                    if (isDrawLabelsEnabled) {
                        mXAxis.computeRequiredOffset();
                        xLabelWidth = mXAxis.getRequiredLabelWidthOffset();
                    }
                    // In the rotated layout, the BOTTOM positions place the x axis band on the
                    // left and the TOP positions on the right.
                    if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                        if (isDrawLabelsEnabled) {
                            xLabelWidth = mXAxis.getDescriptionOffset() + mXAxis.getXOffset() * 2 + (mXAxis.isDrawAxisTitle() ? mXAxis.getXOffset() : 0) + Math.max(xLabelWidth, yLabelWidth);
                        }
                        offsetLeft += Math.max(xLabelWidth, mXAxis.getMinimumAxisSize());
                    } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
                        if (isDrawLabelsEnabled) {
                            xLabelWidth = mXAxis.getDescriptionOffset() + mXAxis.getXOffset() * 2 + (mXAxis.isDrawAxisTitle() ? mXAxis.getXOffset() : 0) + Math.max(xLabelWidth, yLabelWidth);
                        }
                        offsetRight += Math.max(xLabelWidth, mXAxis.getMinimumAxisSize());
                    }
                }

            } else {
                // Same computation with widths: left and right y axes stack outward from the plot,
                // each recording its start in axisOffset.
                for (YAxis yAxis : yAxisList) {
                    if (!yAxis.isEnabled()) {
                        continue;
                    }
                    boolean isDrawLabelsEnabled = yAxis.isDrawLabelsEnabled() && yAxis.isVisible();
                    float xLabelWidth = 0, yLabelWidth = 0;
                    if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                        yLabelWidth = yAxis.getLimitValueMaxWidth();
                        xLabelWidth = yLabelWidth + yAxis.getXOffset() * 2;
                    }
                    if (isDrawLabelsEnabled) {
                        yAxis.computeRequiredOffset();
                        xLabelWidth = yAxis.getRequiredLabelWidthOffset();
                    }
                    if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                        if (isDrawLabelsEnabled) {
                            xLabelWidth = yAxis.getDescriptionOffset() + yAxis.getXOffset() * 2 + (yAxis.isDrawAxisTitle() ? yAxis.getXOffset() : 0) + Math.max(xLabelWidth, yLabelWidth);
                        }
                        // Example: two left axes with bands 40 and 30. The first gets axisOffset
                        // 0, the second -40, and offsetLeft ends at 70.
                        yAxis.axisOffset = -offsetLeft;
                        offsetLeft += Math.max(xLabelWidth, yAxis.getMinimumAxisSize());
                    } else {
                        if (isDrawLabelsEnabled) {
                            xLabelWidth = yAxis.getDescriptionOffset() + yAxis.getXOffset() * 2 + (yAxis.isDrawAxisTitle() ? yAxis.getXOffset() : 0) + Math.max(xLabelWidth, yLabelWidth);
                        }
                        yAxis.axisOffset = offsetRight;
                        offsetRight += Math.max(xLabelWidth, yAxis.getMinimumAxisSize());
                    }
                }
                //offsets for x-labels
                if (mXAxis.isEnabled()) {
                    boolean isDrawLabelsEnabled = mXAxis.isDrawLabelsEnabled() && mXAxis.isVisible();
                    float xLabelHeight = 0, yLabelHeight = 0;
                    if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                        yLabelHeight = mXAxis.getLimitValueMaxHeight();
                        xLabelHeight = yLabelHeight + mXAxis.getYOffset() * 2;
                    }
                    if (isDrawLabelsEnabled) {
                        mXAxis.computeRequiredOffset();
                        xLabelHeight = mXAxis.getRequiredLabelHeightOffset();
                    }
                    // Bottom positions add to the bottom offset and top positions to the top
                    // offset. Any other position reserves nothing for the x axis.
                    if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                        if (isDrawLabelsEnabled) {
                            xLabelHeight = mXAxis.getDescriptionOffset() + mXAxis.getYOffset() * 2 + (mXAxis.isDrawAxisTitle() ? mXAxis.getYOffset() : 0) + Math.max(xLabelHeight, yLabelHeight);
                        }
                        offsetBottom += Math.max(xLabelHeight, mXAxis.getMinimumAxisSize());
                    } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
                        if (isDrawLabelsEnabled) {
                            xLabelHeight = mXAxis.getDescriptionOffset() + mXAxis.getYOffset() * 2 + (mXAxis.isDrawAxisTitle() ? mXAxis.getYOffset() : 0) + Math.max(xLabelHeight, yLabelHeight);
                        }
                        offsetTop += Math.max(xLabelHeight, mXAxis.getMinimumAxisSize());
                    }
                }
            }

            //Here we are adding the extra offsets
            offsetTop += getExtraTopOffset();
            // Extra offsets are added after all axis bands, so they sit outside the axes.
            offsetRight += getExtraRightOffset();
            offsetBottom += getExtraBottomOffset();
            offsetLeft += getExtraLeftOffset();

            /**finally here we restrain the viewport i.e., we restrict the drawing area of view port by the calculated off set values **/
            mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                    Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));

            // Bullet-style bars can narrow the plot to the width the level markers need: (marker
            // px + bar space px) × x range. If that is narrower than the content, the plot is
            // centered. Example: chart width 400, marker 20 + space 10, range 5 gives 150, so 125
            // px on each side.
            if (getPlotObjects().containsKey(ChartType.BAR)) {
                BarPlotOptions barPlotOptions = (BarPlotOptions) getPlotOptions().get(ChartType.BAR);
                if (barPlotOptions.isRestrictViewPortToLevelMarkerWidth() && barPlotOptions.levelMarkerWidthPixel != 0) {
                    float levelMarkerWidth = (float) ((barPlotOptions.levelMarkerWidthPixel + barPlotOptions.barSpacePx) * mXAxis.mAxisRange);
                    if (levelMarkerWidth < mViewPortHandler.contentWidth()) {
                        if (!isRotated()) {
                            offsetLeft = getViewPortHandler().getChartWidth() / 2 - levelMarkerWidth / 2;
                            offsetRight = getViewPortHandler().getChartWidth() - (getViewPortHandler().getChartWidth() / 2 + levelMarkerWidth / 2);
                        } else {
                            offsetTop = getViewPortHandler().getChartHeight() / 2 - levelMarkerWidth / 2;
                            offsetBottom = getViewPortHandler().getChartHeight() - (getViewPortHandler().getChartHeight() / 2 + levelMarkerWidth / 2);
                        }
                    }
                    // The viewport is restrained again here even when the marker width is not
                    // narrower, which reapplies the same clamped offsets.
                    mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                            Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
                }
            }
            if (mLogEnabled) {
                Log.i(LOG_TAG, "offsetLeft: " + offsetLeft + ", offsetTop: " + offsetTop + ", offsetRight: " + offsetRight + ", offsetBottom: " + offsetBottom);
                Log.i(LOG_TAG, "Content: " + mViewPortHandler.getContentRect().toString());
            }
            /**once view port adjusted as a result for Y axis and X axis offsets , the pixel values for x and y should reflect**/
            prepareOffsetMatrix();
            prepareValuePxMatrix();
        } else {
            //calculating the offset for polar chart
            if (getPlotObjects().containsKey(ChartType.FUNNEL)) {
                FunnelPlotOption funnelPlotOption = (FunnelPlotOption) getPlotOptions().get(ChartType.FUNNEL);
                float mOuterPadding = funnelPlotOption.getOuterPadding();
                mViewPortHandler.restrainViewPort(mOuterPadding, mOuterPadding, mOuterPadding, mOuterPadding);
            } else if (getPlotObjects().containsKey(ChartType.PIE)) {
                // Pie reserves the widest outside label on the left and right plus 10 px, measured
                // at the first pie set's value text size. -999 stands for no outside labels, and
                // the clamp turns it into the minimum offset. Top and bottom use the still-zero
                // offsets, so they get just the minimum.
                PiePlotOptions piePlotOptions = (PiePlotOptions) getPlotOptions().get(ChartType.PIE);
                DataSet dataSet = getData().getDataSetByType(ChartType.PIE).get(0);
                float labelWidth = -999;
                if (dataSet.isDrawValuesEnabled() && (piePlotOptions.mXValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE || piePlotOptions.mYValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE)) {
                    Paint paint = new Paint();
                    paint.setTextSize(dataSet.getValueTextSize());
                    int entryCount = dataSet.getEntryCount();
                    for (int i = 0; i < entryCount; i++) {
                        Entry entry = dataSet.getEntryForIndex(i);
                        String formattedValueString = getDefaultValueFormatter().getFormattedValue(entry, entry.getY());
                        if (entry.isVisible) {
                            // Only visible entries count. X strings are measured when x labels are
                            // outside, and formatted y values, non-NaN only, when y labels are
                            // outside.
                            if (entry.getxString() != null && piePlotOptions.mXValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE) {
                                labelWidth = Math.max(labelWidth, Utils.calcTextWidth(paint, entry.getxString()));
                            }
                            if (!Double.isNaN(entry.getY()) && piePlotOptions.mYValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE) {
                                labelWidth = Math.max(labelWidth, Utils.calcTextWidth(paint, formattedValueString));
                            }
                        }
                    }
                }
                mViewPortHandler.restrainViewPort(Math.max(minOffset, labelWidth + 10), Math.max(minOffset, offsetTop), Math.max(minOffset, labelWidth + 10), Math.max(minOffset, offsetBottom));
                // Pie is re-centered after the restrain, because centerPlotForPieDial starts from
                // the offsets just set.
                centerPlotForPieDial(ChartType.PIE);
            } else if (getPlotObjects().containsKey(ChartType.DIAL)) {
                // Each enabled, visible y axis with labels overwrites both sizes, so the last such
                // axis in the list decides them. Inside labels reset them to zero.
                float xLabelWidth = 0, yLabelWidth = 0;
                for (YAxis yAxis : yAxisList) {
                    if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled() && yAxis.isVisible()) {
                        yAxis.computeRequiredOffset();
                        if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                            xLabelWidth = yAxis.getRequiredLabelWidthOffset() + Math.max(yAxis.getXOffset(), yAxis.getYOffset());
                            yLabelWidth = yAxis.getRequiredLabelHeightOffset() + Math.max(yAxis.getXOffset(), yAxis.getYOffset());
                        } else {
                            xLabelWidth = 0;
                            yLabelWidth = 0;
                        }
                    }
                }
                if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && mXAxis.isVisible()) {
                    mXAxis.computeRequiredOffset();
                }
                // Both sizes are raised to at least the room the dial's min/max labels need.
                FSize size = DialHelper.getOffsetNeededForMinMaxLAbel(this);
                if (xLabelWidth < size.width) {
                    xLabelWidth = size.width;
                }
                if (yLabelWidth < size.height) {
                    yLabelWidth = size.height;
                }
                mViewPortHandler.restrainViewPort(Math.max(minOffset, xLabelWidth + 10 + getExtraLeftOffset()),
                        Math.max(minOffset, yLabelWidth + getExtraTopOffset()),
                        Math.max(minOffset, xLabelWidth + 10 + getExtraRightOffset()),
                        Math.max(minOffset, yLabelWidth + getExtraBottomOffset()));
                // Centering adjusts the restrained viewport, so the matrices are rebuilt
                // afterwards for the new content rect. The FSize is returned to its pool last.
                centerPlotForPieDial(ChartType.DIAL);
                prepareValuePxMatrix();
                prepareOffsetMatrix();
                FSize.recycleInstance(size);
            } else if (getPlotObjects().containsKey(ChartType.RADAR)) {
                // Radar room comes from the x category labels, with width on the sides and height
                // top and bottom, each plus 10 px. The y axes compute their required offsets but
                // add nothing to the viewport.
                float xLabelHeight = 0, xLabelWidth = 0;
                if (mXAxis.isEnabled() && mXAxis.isVisible()) {
                    mXAxis.computeRequiredOffset();
                    if (mXAxis.isDrawLabelsEnabled()) {
                        xLabelWidth = mXAxis.getRequiredLabelWidthOffset();
                        xLabelWidth += mXAxis.getXOffset();
                        xLabelHeight = mXAxis.getRequiredLabelHeightOffset() + mXAxis.getYOffset();
                    }
                }
                for (YAxis yAxis : yAxisList) {
                    if (yAxis.isEnabled() && yAxis.isVisible()) {
                        yAxis.computeRequiredOffset();
                    }
                }
                mViewPortHandler.restrainViewPort(Math.max(minOffset, xLabelWidth + 10 + getExtraLeftOffset()),
                        Math.max(minOffset, xLabelHeight + 10 + getExtraTopOffset()),
                        Math.max(minOffset, xLabelWidth + 10 + getExtraRightOffset()),
                        Math.max(minOffset, xLabelHeight + 10 + getExtraBottomOffset()));
                prepareValuePxMatrix();
                prepareOffsetMatrix();
            }
        }
    }

    /**
     * axis and angles offset helper for dial and pie chart view ports
     *
     * @param chartType
     */
    private void centerPlotForPieDial(ChartType chartType) {
        // Re-centers only arcs of 180 degrees or less. pivotAngle is the arc's end: start plus
        // sweep clockwise, start minus sweep otherwise, wrapped into 0..360. Example: start 270,
        // sweep 180, clockwise gives 450, which wraps to 90. The dial path also uses
        // PieHelper.getRadius.
        PolarPlotBase piePlotOptions = (PolarPlotBase) getPlotOptions().get(chartType);
        if (piePlotOptions != null && piePlotOptions.mMaxAngle <= 180) {
            float mRadius = PieHelper.getRadius(this);
            float pivotAngle = piePlotOptions.mRotationAngle + piePlotOptions.mMaxAngle;
            if (!piePlotOptions.isClockWiseDirection) {
                pivotAngle = piePlotOptions.mRotationAngle - piePlotOptions.mMaxAngle;
            }
            if (pivotAngle >= 360) {
                pivotAngle = pivotAngle - 360;
            }
            if (pivotAngle < 0) {
                pivotAngle = pivotAngle + 360;
            }

            // Current offsets are the baseline. Each branch grows one side by half the radius and
            // sets the opposite side to the negated sum. This lets the content rectangle extend
            // past that edge and shifts its center toward it.
            float top = mViewPortHandler.offsetTop();
            float right = mViewPortHandler.offsetRight();
            float bottom = mViewPortHandler.offsetBottom();
            float left = mViewPortHandler.offsetLeft();

            // Example for the first branch: start 270, clockwise to 90. The right offset grows by
            // r/2 and the left becomes negative, moving the content rectangle and its center to
            // the left.
            if ((piePlotOptions.mRotationAngle >= 270 && pivotAngle <= 90 && piePlotOptions.isClockWiseDirection) ||
                    (piePlotOptions.mRotationAngle <= 90 && pivotAngle >= 270 && !piePlotOptions.isClockWiseDirection)) {
                right = mViewPortHandler.offsetRight() + mRadius / 2;
                left = -(mViewPortHandler.offsetLeft() + mRadius / 2);
            } else if ((piePlotOptions.mRotationAngle >= 90 && pivotAngle >= piePlotOptions.mRotationAngle && pivotAngle <= 270 && piePlotOptions.isClockWiseDirection) ||
                    (piePlotOptions.mRotationAngle <= 270 && pivotAngle >= 90 && piePlotOptions.mRotationAngle >= pivotAngle && !piePlotOptions.isClockWiseDirection)) {
                left = mViewPortHandler.offsetLeft() + mRadius / 2;
                right = -(mViewPortHandler.offsetRight() + mRadius / 2);
            } else if ((piePlotOptions.mRotationAngle == 0 && pivotAngle == 180 && !piePlotOptions.isClockWiseDirection) ||
                    (piePlotOptions.mRotationAngle >= 0 && pivotAngle >= 180 && !piePlotOptions.isClockWiseDirection) ||
                    (piePlotOptions.mRotationAngle == 180 && pivotAngle == 0 && piePlotOptions.isClockWiseDirection)) {
                top = mViewPortHandler.offsetTop() + mRadius / 2;
                bottom = -(mViewPortHandler.offsetBottom() + mRadius / 2);
            } else if ((piePlotOptions.mRotationAngle == 180 && pivotAngle == 0 && !piePlotOptions.isClockWiseDirection) ||
                    (piePlotOptions.mRotationAngle >= 0 && piePlotOptions.mRotationAngle <= pivotAngle && pivotAngle <= 180 && piePlotOptions.isClockWiseDirection)) {
                bottom = mViewPortHandler.offsetBottom() + mRadius / 2;
                top = -(mViewPortHandler.offsetTop() + mRadius / 2);
            }
            mViewPortHandler.restrainViewPort(left, top, right, bottom);
        }
    }

    /**
     * Calculates the minimum and maximum values of the x and y axes.
     */
    @Override
    protected void calcMinMaxInAxis() {
        // Pie needs no axis ranges; slice angles are computed instead.
        if (plotObjects.containsKey(ChartType.PIE)) {
            PieHelper.calcAnglesForPieData(this);
        } else {
            double xMin = getData().getXMin();
            double xMax = getData().getXMax();
            if (plotObjects.containsKey(ChartType.DIAL) || plotObjects.containsKey(ChartType.RADAR)) {
                // diffVal drops the last category for dial polar-ordinal axes. With 5 categories,
                // radar gets 0..5 and dial 0..4, and a plain ORDINAL x axis gets 0..5 for both.
                int diffVal = plotObjects.containsKey(ChartType.DIAL) ? 1 : 0;
                if (mXAxis.isEnabled()) {
                    if (mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                        mXAxis.setCurrentAxisCategory(new ArrayList(getData().getXUniqueStrings().values()));
                        mXAxis.calculate(0, getData().getXUniqueStrings().values().size());
                    } else if (mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                        mXAxis.setCurrentAxisCategory(new ArrayList(getData().getXUniqueStrings().values()));
                        mXAxis.calculate(0, getData().getXUniqueStrings().values().size() - diffVal);
                    }
                }
                for (YAxis yAxis : yAxisList) {
                    // Dial y axes get no top or bottom space; this is applied even to disabled
                    // axes.
                    if (plotObjects.containsKey(ChartType.DIAL)) {
                        yAxis.setSpaceTop(0);
                        yAxis.setSpaceBottom(0);
                    }
                    if (!yAxis.isEnabled()) {
                        continue;
                    }
                    if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || yAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                        ArrayList categories = new ArrayList(getData().getYUniqueStrings(yAxis.getAxisIndex()).values());
                        yAxis.setCurrentAxisCategory(categories);
                        yAxis.calculate(0, categories.size() - diffVal);
                    } else {
                        double yMin = mData.getYMin(yAxis.getAxisIndex());
                        double yMax = mData.getYMax(yAxis.getAxisIndex());
                        // Datetime axes snap their ends through the TimeScale only when the range
                        // is non-empty; equal min and max pass through unchanged.
                        if (yAxis.getScaleType() == AxisBase.ScaleType.DATETIME && yMin != yMax) {
                            TimeScale timeScale = (TimeScale) yAxis.getScaleObject();
                            yMin = timeScale.getMin((long) yMin);
                            yMax = timeScale.getMax((long) yMax);
                        }
                        yAxis.calculate(yMin, yMax);
                    }
                }
            } else if (plotObjects.containsKey(ChartType.HEAT_MAP)) {
                // Categories sit on integer positions, so the range runs from -0.5 to n - 0.5 and
                // each cell gets a full unit. For example, 4 categories give -0.5..3.5.
                if (mXAxis.isEnabled() && mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                    mXAxis.setCurrentAxisCategory(new ArrayList(getData().getXUniqueStrings().values()));
                    mXAxis.calculate(-0.5, getData().getXUniqueStrings().values().size() - 1 + 0.5);
                }
                // Heat map y axes lose top and bottom space; only category axes get a new range
                // here, and any other axis keeps its previous one.
                for (YAxis yAxis : yAxisList) {
                    yAxis.setSpaceTop(0);
                    yAxis.setSpaceBottom(0);
                    if (!yAxis.isEnabled()) {
                        continue;
                    }
                    if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                        yAxis.setCurrentAxisCategory(new ArrayList(getData().getYUniqueStrings(yAxis.getAxisIndex()).values()));
                        yAxis.calculate(-0.5, getData().getYUniqueStrings(yAxis.getAxisIndex()).values().size() - 1 + 0.5);
                    }
                }
                // Returns early, so axisCorrection runs only once for heat maps.
                axisCorrection();
                return;
            } else {
                if (mXAxis.isEnabled()) {
                    // Category x axes take their labels from the unique x strings but their range
                    // from the data's numeric x min/max.
                    if (mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                        mXAxis.setCurrentAxisCategory(new ArrayList(getData().getXUniqueStrings().values()));
                        mXAxis.calculate(xMin, xMax);
                    } else {
                        if (mXAxis.getScaleType() == AxisBase.ScaleType.DATETIME && xMin != xMax) {
                            TimeScale timeScale = (TimeScale) mXAxis.getScaleObject();
                            xMin = timeScale.getMin((long) xMin);
                            xMax = timeScale.getMax((long) xMax);
                        }
                        mXAxis.calculate(xMin, xMax);

                    }
                }
                for (AxisBase yAxis : yAxisList) {
                    if (!yAxis.isEnabled()) {
                        continue;
                    }
                    if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || yAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                        // Category y axes calculate from the list of unique y strings for their
                        // axis index.
                        yAxis.calculate(new ArrayList(getData().getYUniqueStrings(yAxis.getAxisIndex()).values()));
                    } else {
                        double yMin = mData.getYMin(yAxis.getAxisIndex());
                        double yMax = mData.getYMax(yAxis.getAxisIndex());
                        if (yAxis.getScaleType() == AxisBase.ScaleType.DATETIME && yMin != yMax) {
                            TimeScale timeScale = (TimeScale) yAxis.getScaleObject();
                            yMin = timeScale.getMin((long) yMin);
                            yMax = timeScale.getMax((long) yMax);
                        }
                        yAxis.calculate(yMin, yMax);
                    }
                }
            }
            axisCorrection();
        }
    }

    /**
     * Axes of visible filled line, bar and dial data sets include zero, unless their min or max is custom.
     */
    public void axisCorrection() {
        Set<Integer> yAxisIds = new HashSet();
        // Filled lines count only when visible and drawFilled; bars and dials count whenever
        // visible. The set ensures each axis index is corrected once.
        List<DataSet> lineDataSets = getData().getDataSetByType(ChartType.LINE);
        if (lineDataSets != null && !lineDataSets.isEmpty()) {
            for (DataSet dataSet : lineDataSets) {
                LineRadarDataSetOption dataSetOption = (LineRadarDataSetOption) dataSet.getDataSetOption();
                if (!dataSet.isVisible() || !dataSetOption.drawFilled) {
                    continue;
                }
                yAxisIds.add(dataSet.getAxisIndex());
            }
        }
        List<DataSet> barDataSets = getData().getDataSetByType(ChartType.BAR);
        if (barDataSets != null && !barDataSets.isEmpty()) {
            for (DataSet dataSet : barDataSets) {
                if (!dataSet.isVisible()) {
                    continue;
                }
                yAxisIds.add(dataSet.getAxisIndex());
            }
        }
        List<DataSet> dialDataSets = getData().getDataSetByType(ChartType.DIAL);
        if (dialDataSets != null && !dialDataSets.isEmpty()) {
            for (DataSet dataSet : dialDataSets) {
                if (!dataSet.isVisible()) {
                    continue;
                }
                yAxisIds.add(dataSet.getAxisIndex());
            }
        }
        for (Integer yAxisId : yAxisIds) {
            YAxis yAxis = getYAxis(yAxisId);
            if (!yAxis.isEnabled()) {
                continue;
            }
            // Data that is all non-negative pins the minimum to 0, unless it is custom. The data
            // minimum is overwritten too, so later reads agree. Example: values 3..8 become 0..8.
            if (!yAxis.isAxisMinCustom() && getData().getYMin(yAxis.getAxisIndex()) >= 0) {
                yAxis.setAxisMinimum(0.0);
                yAxis.resetAxisMinimum();
                getData().getMinYValues().put(yAxis.getAxisIndex(), 0.0);
            }
            // Data that is all non-positive pins the maximum to 0, except all-zero data, which
            // gets maximum 1 so the range is not empty. Examples: -5..-1 becomes -5..0, and 0..0
            // becomes 0..1.
            if (!yAxis.isAxisMaxCustom() && getData().getYMax(yAxis.getAxisIndex()) <= 0) {
                if (getData().getYMax(yAxis.getAxisIndex()) == 0 && getData().getYMin(yAxis.getAxisIndex()) == 0) {
                    yAxis.setAxisMaximum(1.0);
                    getData().getMaxYValues().put(yAxis.getAxisIndex(), 1.0);
                } else {
                    yAxis.setAxisMaximum(0.0);
                    getData().getMaxYValues().put(yAxis.getAxisIndex(), 0.0);
                }
                yAxis.resetAxisMaximum();
            }
        }
    }

    /**
     * prepares the value-to-pixel matrices of all axes for the current content size
     */
    protected void prepareValuePxMatrix() {
        // Rotation swaps the dimensions: the x axis spans content height and the y axes content
        // width.
        float width = !isRotated() ? mViewPortHandler.contentWidth() : mViewPortHandler.contentHeight();
        float height = !isRotated() ? mViewPortHandler.contentHeight() : mViewPortHandler.contentWidth();
        // Dial y axes map values to angles over mMaxAngle, starting at the rotation angle. The x
        // axis maps to a radius reduced by the inner radius percent; for example, radius 100 with
        // 0.3 gives 70.
        if (getPlotObjects().containsKey(ChartType.DIAL)) {
            DialPlotOption dialPlotOption = (DialPlotOption) getPlotOptions().get(ChartType.DIAL);
            for (YAxis yAxis : yAxisList) {
                ((PolarTransformer) yAxis.getTransformer()).setClockWise(dialPlotOption.isClockWiseDirection);
                ((PolarTransformer) yAxis.getTransformer()).setStartAngle(dialPlotOption.mRotationAngle);
                float angleRange = dialPlotOption.mMaxAngle;
                yAxis.getTransformer().prepareMatrixValuePx(angleRange, yAxis.mAxisMinimum, yAxis.mAxisMaximum);
            }
            RectF contentRect = getViewPortHandler().getContentRect();
            float radius = Math.min(contentRect.width() / 2, contentRect.height() / 2);
            float newRadius = radius - (radius * dialPlotOption.innerRadiusPercent);
            if (mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                // Ordinal pads record how far the axis range reaches past the category indices
                // 0..n-1. For example, range -0.5..4.5 with 5 categories gives 0.5 on each side.
                mXAxis.getTransformer().setMinPad(Math.abs(mXAxis.mAxisMinimum));
                mXAxis.getTransformer().setMaxPad(Math.abs(mXAxis.mAxisMaximum - (mXAxis.getCurrentAxisCategory().size() - 1)));
                mXAxis.getTransformer().prepareMatrixValuePx(newRadius, mXAxis.getCurrentAxisCategory());
            } else {
                mXAxis.getTransformer().prepareMatrixValuePx(newRadius, mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
            }
        } else if (getPlotObjects().containsKey(ChartType.RADAR)) {
            // Radar swaps the dial roles: the x axis is angular and each y axis is radial.
            RadarPlotOptions radarPlotOptions = (RadarPlotOptions) getPlotOptions().get(ChartType.RADAR);
            ((PolarTransformer) mXAxis.getTransformer()).setClockWise(radarPlotOptions.isClockWiseDirection);
            ((PolarTransformer) mXAxis.getTransformer()).setStartAngle(radarPlotOptions.mRotationAngle);
            float angleRange = radarPlotOptions.mMaxAngle;
            if (mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                mXAxis.getTransformer().setCategories(mXAxis.getCurrentAxisCategory());
                mXAxis.getTransformer().prepareMatrixValuePx(angleRange, mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
            } else {
                mXAxis.getTransformer().prepareMatrixValuePx(angleRange, mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
            }
            RectF contentRect = getViewPortHandler().getContentRect();
            float radius = Math.min(contentRect.width() / 2, contentRect.height() / 2);
            float newRadius = radius - (radius * radarPlotOptions.innerRadiusPercent);
            for (YAxis yAxis : yAxisList) {
                if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                    yAxis.getTransformer().setCategories(yAxis.getCurrentAxisCategory());
                    yAxis.getTransformer().prepareMatrixValuePx(newRadius, yAxis.mAxisMinimum, yAxis.mAxisMaximum);
                } else {
                    yAxis.getTransformer().prepareMatrixValuePx(newRadius, yAxis.mAxisMinimum, yAxis.mAxisMaximum);
                }
            }
        } else if (getPlotObjects().containsKey(ChartType.PACKED_BUBBLE)) {
            // Packed bubble uses identity mappings: value 0..width maps to 0..width pixels, and
            // likewise for height.
            mXAxis.getTransformer().prepareMatrixValuePx(width, 0, width);
            for (YAxis yAxis : yAxisList) {
                yAxis.getTransformer().prepareMatrixValuePx(height, 0, height);
            }
        } else {
            // The order of the two bounds sets the direction. Y axes pass max first unless
            // inverted, while x axes pass min first unless inverted, so by default y and x run
            // opposite ways in pixel space.
            for (YAxis yAxis : yAxisList) {
                if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                    if (yAxis.isInverted()) {
                        yAxis.getTransformer().setCategories(yAxis.getCurrentAxisCategory());
                        yAxis.getTransformer().prepareMatrixValuePx(height, yAxis.mAxisMinimum, yAxis.mAxisMaximum);
                    } else {
                        yAxis.getTransformer().setCategories(yAxis.getCurrentAxisCategory());
                        yAxis.getTransformer().prepareMatrixValuePx(height, yAxis.mAxisMaximum, yAxis.mAxisMinimum);
                    }
                } else {
                    if (yAxis.isInverted()) {
                        yAxis.getTransformer().prepareMatrixValuePx(height, yAxis.mAxisMinimum, yAxis.mAxisMaximum);
                    } else {
                        yAxis.getTransformer().prepareMatrixValuePx(height, yAxis.mAxisMaximum, yAxis.mAxisMinimum);
                    }
                }
            }
            if (mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                if (mXAxis.isInverted()) {
                    mXAxis.getTransformer().setCategories(mXAxis.getCurrentAxisCategory());
                    mXAxis.getTransformer().prepareMatrixValuePx(width, mXAxis.mAxisMaximum, mXAxis.mAxisMinimum);
                } else {
                    mXAxis.getTransformer().setCategories(mXAxis.getCurrentAxisCategory());
                    mXAxis.getTransformer().prepareMatrixValuePx(width, mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
                }
            } else {
                if (!mXAxis.isInverted()) {
                    getXTransformer().prepareMatrixValuePx(width, mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
                } else {
                    getXTransformer().prepareMatrixValuePx(width, mXAxis.mAxisMaximum, mXAxis.mAxisMinimum);
                }
            }
        }
    }

    /**
     * when scaling and scrolling , for each trail values will be loaded to update coordinates for drawing values and labels
     *
     * @param isBarChart
     */
    protected void plotPrepared(boolean isBarChart) {
        // Radar, dial and pie skip this pass; their ranges and matrices come from calcMinMaxInAxis
        // and calculateOffsets alone.
        if (!plotObjects.containsKey(ChartType.RADAR) && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.PIE)) {
            // Adjusters compute pixel padding from the current layout. The pads are set on the
            // axes here so the recalculated ranges below include them.
            plotScaleAdjusterManager.startPreProcessing(isBarChart);
            if (mXAxis != null) {
                mXAxis.setPadVal(plotScaleAdjusterManager.getXPadVal());
            }
            if (yAxisList != null) {
                for (YAxis yAxis : yAxisList) {
                    yAxis.setPadVal(plotScaleAdjusterManager.getYPadVal(yAxis.getAxisIndex()));
                }
            }
            // For bars, the x zoom is reset to the adjusters' minimum scale. setScale replaces the
            // whole matrix, so the current x translation is saved first and reapplied afterwards.
            if (isBarChart) {
                float transX = mViewPortHandler.getTransX();
                float minimumScaleX = plotScaleAdjusterManager.getScaleX();
                getViewPortHandler().setMinimumScaleX(minimumScaleX);
                getViewPortHandler().getXTouchMatrix().setScale(minimumScaleX, 1);
                getViewPortHandler().getXTouchMatrix().postTranslate(transX, 0f);
                getViewPortHandler().refreshX(getViewPortHandler().getXTouchMatrix(), this, false);
            }
            // Full recalculation with the pads applied. calculateOffsets comes last and, for XY,
            // dial and radar plots, rebuilds both matrices itself for the new content rect.
            dataCalculation();
            calcMinMaxInAxis();
            axisCorrection();
            prepareValuePxMatrix();
            prepareOffsetMatrix();
            calculateOffsets();
            // bubble charts are prepared a second time
            if (isFirstPlotPrepared && plotObjects.containsKey(ChartType.BUBBLE)) {
                isFirstPlotPrepared = false;
                plotPrepared(isBarChart);
            } else {
                isFirstPlotPrepared = true;
            }
        }

    }

    /**
     * selected entry to press & it's callback, method handled
     *
     * @param entries selected entries if called for mutliple entry selection and setting to particular dataset
     */
    public void selectEntry(List<Entry> entries) {
        // The selection is stored before the listener is notified, so the listener sees it as the
        // last selection.
        updateLastSelectedEntry(entries);
        if (chartActionListener != null)
            chartActionListener.onValueSelected(this, entries);
    }

    /**
     * Null also clears the highlight shapes; a non-null list is kept by reference and leaves the
     * current highlights as they are.
     */
    public void updateLastSelectedEntry(List<Entry> entries) {
        if (entries != null)
            selectedEntries = entries;
        else {
            highlightShapes.clear();
            selectedEntries = null;
        }
    }

    /**
     * selected dataset callback result will be handled
     *
     * @param dataSet
     */
    public void selectDataSet(DataSet dataSet) {
        // The listener receives the set's entry list, or null when the selection is cleared.
        updateLastSelectedDataSet(dataSet);
        if (chartActionListener != null)
            chartActionListener.onValueSelected(this, dataSet != null ? dataSet.getValues() : null);
    }

    public void updateLastSelectedDataSet(DataSet dataSet) {
        if (dataSet != null)
            selectedDataSet = dataSet;
        else {
            highlightShapes.clear();
            selectedDataSet = null;
        }
    }


    /**
     * prepares the offset matrices of all axes
     */
    protected void prepareOffsetMatrix() {
        // Rotation swaps the offsets: normally y axes are offset by the content top and the x axis
        // by the left offset, and when rotated the y axes get the left offset and the x axis the
        // content top.
        float left = !isRotated() ? mViewPortHandler.contentTop() : mViewPortHandler.offsetLeft();
        float top = !isRotated() ? mViewPortHandler.offsetLeft() : mViewPortHandler.contentTop();
        if (!plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR)) {
            for (YAxis yAxis : yAxisList) {
                yAxis.getTransformer().prepareMatrixOffset(left);
            }
            getXTransformer().prepareMatrixOffset(top);
        } else {
            // Polar plots offset linear axes by the inner radius: half the shorter content side
            // times the inner percent, e.g. 300 × 200 content with 0.2 gives 20. Axes with polar
            // scale types get no offset.
            PolarPlotBase polarPlotBase = plotObjects.containsKey(ChartType.DIAL) ? (PolarPlotBase) getPlotOptions().get(ChartType.DIAL) : (PolarPlotBase) getPlotOptions().get(ChartType.RADAR);
            RectF contentRect = getViewPortHandler().getContentRect();
            float radius = Math.min(contentRect.height() / 2, contentRect.width() / 2) * polarPlotBase.innerRadiusPercent;
            for (YAxis yAxis1 : yAxisList) {
                if (yAxis1.getScaleType() != AxisBase.ScaleType.POLAR_ORDINAL && yAxis1.getScaleType() != AxisBase.ScaleType.POLAR_LINEAR) {
                    yAxis1.getTransformer().prepareMatrixOffset(radius);
                }
            }
            if (mXAxis.getScaleType() != AxisBase.ScaleType.POLAR_ORDINAL && mXAxis.getScaleType() != AxisBase.ScaleType.POLAR_LINEAR) {
                getXTransformer().prepareMatrixOffset(radius);
            }
        }
    }

    /**
     * @return list of y axes
     */
    public List<YAxis> getYAxisList() {
        return yAxisList;
    }

    /**
     * @param enums
     * @return created new YAxis
     */
    public YAxis createYAxis(YAxis.AxisDependency enums) {
        // Each new axis gets its own Transformer on the shared y touch matrix, so all y axes pan
        // and zoom together. Its position in yAxisList decides its place when calculateOffsets
        // stacks axes on one side.
        Transformer axisTransformer = new Transformer(mViewPortHandler.getYTouchMatrix());
        YAxis yAxis = new YAxis(this, mViewPortHandler, axisTransformer, enums);
        yAxisList.add(yAxis);
        return yAxis;
    }

    /**
     * @return created new YAxis
     */
    public YAxis createYAxis() {
        // Same as the overload above with the axis placed on the LEFT.
        Transformer axisTransformer = new Transformer(mViewPortHandler.getYTouchMatrix());
        YAxis yAxis = new YAxis(this, mViewPortHandler, axisTransformer, YAxis.AxisDependency.LEFT);
        yAxisList.add(yAxis);
        return yAxis;
    }


    /**
     * Check if stacking is enabled for the charttype
     *
     * @param type
     * @return
     */
    public boolean isStack(ChartType type) {
        // Types without options return false, so a type absent from the data never stacks; only
        // bar, line and radar can stack.
        if (!getPlotOptions().containsKey(type)) {
            return false;
        }
        switch (type) {
            case BAR:
                return ((BarPlotOptions) getPlotOptions().get(ChartType.BAR)).isStack;
            case LINE:
                return ((LinePlotOption) getPlotOptions().get(ChartType.LINE)).isStack;
            case RADAR:
                return ((RadarPlotOptions) getPlotOptions().get(ChartType.RADAR)).isStack;
            default:
                return false;
        }
    }

    /**
     * Check if percent stacking is enabled for the charttype
     *
     * @param type
     * @return
     */
    public boolean isPercentStack(ChartType type) {
        // Only bars support percent stacking; prepareFinalYValuesForChartData asks for it only
        // when stacking is also on.
        if (!getPlotOptions().containsKey(type)) {
            return false;
        }
        if (type == ChartType.BAR) {
            return ((BarPlotOptions) getPlotOptions().get(ChartType.BAR)).isPercentStack;
        } else {
            return false;
        }
    }

    /**
     * @return true if any chart type of the plot options is stacked
     */
    public boolean isChartStack() {
        // Stops at the first stacked type among the option keys.
        Set<ChartType> keySet = getPlotOptions().keySet();
        for (ChartType type : keySet) {
            if (isStack(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * x values transformer handler
     *
     * @return
     */
    public Transformer getXTransformer() {
        return mXAxis.getTransformer();
    }

    /**
     * handler for transformer matrix for all y axis
     *
     * @param yAxisId axis index id
     * @return
     */
    public Transformer getYTransformer(int yAxisId) {
        // Matches by axis index, not list position, and returns null when no axis has that index.
        for (YAxis yAxis1 : yAxisList) {
            if (yAxis1.getAxisIndex() == yAxisId) {
                return yAxis1.getTransformer();
            }
        }
        return null;
    }

    /**
     * @return the baseline of the chart
     */
    public BaseLine getBaseLine() {
        return baseLine;
    }

    /**
     * @param baseLineBuilder the baseline of the chart
     */
    public void setBaseLine(BaseLine baseLineBuilder) {
        this.baseLine = baseLineBuilder;
    }

    /**
     * if custom viewport is not set, then on calcualte offset , the view port values which is initisl padd will be restricted
     *
     * @return
     */
    public float getMinOffset() {
        return mMinOffset;
    }

    /**
     * if custom viewport is not set, then on calcualte offset , the view port values which is initisl padd will be restricted
     *
     * @param minOffset
     */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /**
     * in this method, canvas will be drawn for all the shapes and axis label and super axis label
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for empty data, or when the secondary bitmap is in use but
        // onSizeChanged has not created it yet.
        super.onDraw(canvas);
        if (mData == null || isCustomDataEmpty || mData.isEmpty() || (isDrawUsingSecondaryBitmap() && secondaryBitmap == null)) {
            return;
        }
        // With a secondary bitmap, all drawing goes to an offscreen canvas on a freshly cleared
        // bitmap, which is copied to the view's canvas at the end.
        Canvas tempCanvas = isDrawUsingSecondaryBitmap() ? secondaryCanvas : canvas;
        if (isDrawUsingSecondaryBitmap()) {
            secondaryBitmap.eraseColor(Color.TRANSPARENT);
            secondaryCanvas.setBitmap(secondaryBitmap);
        }
        // XY charts clip grid lines, plots and highlights to the content rect. The saved count
        // lets that clip be dropped before the axes are drawn.
        int clipRestoreCount = tempCanvas.save();
        if (isXYChart()) {
            tempCanvas.clipRect(mViewPortHandler.getContentRect());
        }
        // Grid lines are drawn first, so plots paint over them.
        if (axisObjectGroup != null) {
            chartPaint.reset();
            axisObjectGroup.drawGridLines(tempCanvas, chartPaint);
        }

        List<ChartType> orders = drawOrder;

        chartPaint.reset();
        if (preRenderCallBack != null) {
            preRenderCallBack.onPreDraw(this, tempCanvas, chartPaint);
        }
        Set<ChartType> list = plotObjects.keySet();

        if (orders == null || orders.size() == 0) {
            orders = new ArrayList(list);
        }

        for (ChartType type : orders) {
            // Paint is reset before each plot so color or style set by one plot does not carry
            // into the next.
            chartPaint.reset();
            // Pie plots draw without the clip: it is dropped, the pie is drawn, then the save and
            // clip are redone so later types stay clipped.
            if (type == ChartType.PIE) {
                tempCanvas.restoreToCount(clipRestoreCount);
                plotObjects.get(type).draw(tempCanvas, chartPaint);
                clipRestoreCount = tempCanvas.save();
                tempCanvas.clipRect(mViewPortHandler.getContentRect());
            } else {
                plotObjects.get(type).draw(tempCanvas, chartPaint);
            }

        }

        chartPaint.reset();
        if (preRenderCallBack != null) {
            preRenderCallBack.onPostDraw(this, tempCanvas, chartPaint);
        }

        chartPaint.reset();
        // Highlight shapes are drawn last inside the clip, above all plots.
        if (highlightShapes != null) {
            for (IShape shape : highlightShapes) {
                chartPaint.reset();
                shape.draw(tempCanvas, chartPaint);
            }
        }

        // The clip is removed before the axes, so labels outside the content rect are visible.
        tempCanvas.restoreToCount(clipRestoreCount);

        if (axisObjectGroup != null) {
            chartPaint.reset();
            axisObjectGroup.draw(tempCanvas, chartPaint);
        }

        if (isDrawUsingSecondaryBitmap()) {
            canvas.drawBitmap(secondaryBitmap, 0, 0, chartPaint);
        }
    }

    /**
     * passes touches outside the plot to the axis touch listener first, others to the chart touch listener
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Parent handling always runs first. Returning false without data or with touch disabled
        // means the view does not keep the gesture.
        super.onTouchEvent(event);
        if (mTouchListenerBase == null || mData == null || isCustomDataEmpty || mData.isEmpty()) {
            return false;
        } else if (!mTouchEnabled) {
            return false;
        }

        // Only a touch whose down event the chart listener has not consumed, and which lies
        // outside the plot, goes to the axis listener first. Once the chart listener owns a
        // gesture, every event goes to it.
        if (!mTouchListenerBase.isDownActionConsumed() && !isTouchPointInsidePlot(event.getX(), event.getY())) {
            //touch point outside the plot area is first given to the axis touch listener
            if (axisTouchListener.onTouch(this, event)) {
                return true;
            } else {
                return mTouchListenerBase.onTouch(this, event);
            }
        }
        return mTouchListenerBase.onTouch(this, event);
    }

    /**
     * XY and funnel charts test the content rect. Pie, dial and radar use a circle of half the
     * shorter content side around the center; for example, 300 × 200 content gives radius 100.
     */
    private boolean isTouchPointInsidePlot(float x, float y) {
        if (isXYChart() || plotObjects.containsKey(ChartType.FUNNEL)) {
            return getContentRect().contains(x, y);
        }
        float distanceToCenter = PieHelper.distanceToCenter(this, x, y);
        RectF contentRect = getViewPortHandler().getContentRect();
        float radius = Math.min(contentRect.width() / 2, contentRect.height() / 2);
        return !(distanceToCenter > radius);
    }

    /**
     * User can scale or zoom the chart to specific level based on x axis and y axis , or only x axis, specified axis based on callback's event
     *
     * @param event
     * @param recognizer obtain abs
     *                   <method> to get scale in gesture listener
     * @param point      center of touch event
     * @param toZoom     0 for both axes, 1 for x axis and 2 for y axis
     */
    public void performZoom(MotionEvent event, PinchEventRecognizer recognizer, MPPointF point, int toZoom) {
        MPPointF trans = CommonHelper.getTrans(this, point.x, point.y);
        ViewPortHandler mViewPortHandler = getViewPortHandler();
        //This is done for rotating
        if (isRotated()) {
            if (toZoom != 0) {
                toZoom = (toZoom == 1) ? 2 : 1;
            }
        }
        // zoom both axes
        if (toZoom == 0) {
            // A scale below 1 is a zoom out and checks the zoom-out limit; otherwise the zoom-in
            // limit is checked.
            boolean canZoomMoreX = (recognizer.scale < 1 ? mViewPortHandler.canZoomOutMoreX() : mViewPortHandler.canZoomInMoreX());
            boolean canZoomMoreY = (recognizer.scale < 1 ? mViewPortHandler.canZoomOutMoreY() : mViewPortHandler.canZoomInMoreY());
            float scaleX = isScaleXEnabled() ? recognizer.scale : 1;
            float scaleY = isScaleYEnabled() ? recognizer.scale : 1;
            if (canZoomMoreX) {
                // Both touch matrices are scaled along their first coordinate around the focus
                // point, postScale(s, 1, ...). scrollPlot likewise translates both along that
                // coordinate.
                mMatrix.set(getViewPortHandler().getXTouchMatrix());
                mMatrix.postScale(scaleX, 1, trans.x, trans.y);
                mViewPortHandler.refreshX(mMatrix, this, false);
            }

            if (canZoomMoreY) {
                mMatrix.set(getViewPortHandler().getYTouchMatrix());
                mMatrix.postScale(scaleY, 1, trans.x, trans.y);
                mViewPortHandler.refreshY(mMatrix, this, false);
            }
        } else if (toZoom == 1 && isScaleXEnabled()) {
            boolean canZoomMoreX = (recognizer.scale < 1 ? mViewPortHandler.canZoomOutMoreX() : mViewPortHandler.canZoomInMoreX());
            if (canZoomMoreX) {
                mMatrix.set(getViewPortHandler().getXTouchMatrix());
                mMatrix.postScale(recognizer.scale, 1, trans.x, trans.y);
                mViewPortHandler.refreshX(mMatrix, this, false);
            }

        } else if (toZoom == 2 && isScaleYEnabled()) {
            boolean canZoomMoreY = (recognizer.scale < 1 ? mViewPortHandler.canZoomOutMoreY() : mViewPortHandler.canZoomInMoreY());
            if (canZoomMoreY) {
                mMatrix.set(getViewPortHandler().getYTouchMatrix());
                mMatrix.postScale(recognizer.scale, 1, trans.x, trans.y);
                mViewPortHandler.refreshY(mMatrix, this, false);
            }
        }
        // After the zoom, pads are cleared and the range, offset and pad pass is rerun.
        // plotPrepared(false) skips the bar zoom reset, so the pinch scale is kept.
        mXAxis.setPadVal(0);
        for (YAxis yAxis : yAxisList) {
            yAxis.setPadVal(0);
        }
        calcMinMaxInAxis();
        calculateOffsets();
        plotPrepared(false);
        plotAffected();
        invalidate();
        // The focus translation came from the point pool and is returned to it here.
        MPPointF.recycleInstance(trans);
    }


    /**
     * Condition for both x and y for scaling will be set here, and to put condition for touching chart
     *
     * @param enabled if true, scaling both axis
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /**
     * only x scale the plot
     *
     * @param enabled
     */
    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /**
     * only y scale the plot
     *
     * @param enabled
     */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }


    /**
     * @return whether the x axis can be scaled
     */
    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    /**
     * @return whether the y axis can be scaled
     */
    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }


    /**
     * Regenerates shapes only; callers that change ranges, offsets or matrices must rebuild those
     * first.
     */
    public void plotAffected() {
        prepareShapes();
    }

    /**
     * @param yAxisIndex index of the y axis
     * @return
     */
    public boolean isInverted(int yAxisIndex) {
        return getYAxis(yAxisIndex).isInverted();
    }

    /**
     * Linear search by axis index; returns null for an empty list or when no axis matches.
     */
    public YAxis getYAxis(int yAxisIndex) {
        List<YAxis> yAxisList = getYAxisList();
        if (yAxisList == null || yAxisList.isEmpty()) {
            return null;
        }
        for (YAxis yAxis : yAxisList) {
            if (yAxis.getAxisIndex() == yAxisIndex)
                return yAxis;
        }
        return null;
    }

    @Override
    protected IShape getShapeForHighlight(Highlight highlight) {
        // Looks for a shape bound to the whole data set first, and falls back to the highlighted
        // entry's shape when the set has none.
        DataSet dataSet = mData.getDataSetByIndex(highlight.getDataSetIndex());
        IShape entryShape = getShapeForObject(dataSet);
        if (entryShape == null) {
            entryShape = getShapeForObject(getHighlighter().getEntryForHighlight(highlight));
        }
        return entryShape;
    }

    @Override
    public void removeEntry(Entry entry, long duration) {
        // Packed bubble child entries are not found by the direct lookup, so the child lookup is
        // the fallback.
        DataSet dataSet = getData().getDataSetForEntry(entry);
        if (dataSet == null)
            dataSet = getData().getDataSetForChildEntry(entry);
        ArrayList<Entry> entries = new ArrayList<>();
        entries.add(entry);
        // Pie goes through removeEntries, and the XY, radar and packed bubble types through
        // CommonHelper. The remaining types hide the entry and record the removal here.
        switch (dataSet.chartType) {
            case PIE:
                removeEntries(entries, duration);
                break;
            case BAR:
            case LINE:
            case SCATTER:
            case BUBBLE:
            case RADAR:
            case PACKED_BUBBLE:
                CommonHelper.removeEntries(this, entries, duration);
                break;
            default:
                stopScroll();
                entry.isVisible = false;
                ArrayList<Object> funnelInfoList = new ArrayList<>();
                funnelInfoList.add(entry);
                // Recorded at the head of deletedList as a one-item list, so the latest removal
                // comes first. addEntry later removes it through an equal one-item list, since
                // ArrayList equality compares elements.
                deletedList.add(0, funnelInfoList);
                updateLastSelectedEntry(null);
                switch (dataSet.chartType) {
                    case FUNNEL:
                        // The funnel shape list is read and the removed shape taken out before
                        // notifyDataSetChanged rebuilds the shapes. The old and current lists are
                        // then handed to the filter animation with the add flag false.
                        List<IShape> oldShapeList = FunnelHelper.getFunnelSeries(this).getShapeList();
                        IShape removedShape = getPlotObjects().get(ChartType.FUNNEL).getShapeForObject(entry);
                        oldShapeList.remove(removedShape);
                        notifyDataSetChanged(false);
                        List<IShape> currentShapes = FunnelHelper.getFunnelSeries(this).getShapeList();
                        FunnelHelper.doFilterAnimation((DataPathShape) removedShape, this, duration, oldShapeList, currentShapes, false);
                        break;
                }
                break;
        }
    }

    /**
     * @param value       entry list to be hided
     * @param duration of the anim for recycling or delete the entries from dataset
     */
    @Override
    public void removeEntries(List<Entry> value, long duration) {
        // Entries are grouped by type in the shared map, with the child lookup as fallback for
        // packed bubble children.
        tempEntriesForType.clear();
        for (Entry entry : value) {
            DataSet dataSet = getData().getDataSetForEntry(entry);
            if ( dataSet == null)
                dataSet = getData().getDataSetForChildEntry(entry);
            if (!tempEntriesForType.containsKey(dataSet.chartType)) {
                tempEntriesForType.put(dataSet.chartType, new ArrayList<Entry>());
            }
            List<Entry> entries = tempEntriesForType.get(dataSet.chartType);
            entries.add(entry);
        }
        // If any entry is pie or funnel, the whole list takes the pie/funnel path with scrolling
        // stopped and touch disabled; otherwise CommonHelper takes the whole list.
        if (tempEntriesForType.containsKey(ChartType.PIE) || tempEntriesForType.containsKey(ChartType.FUNNEL)) {
            stopScroll();
            setTouchEnabled(false);
            ArrayList<Object> funnelInfoList = new ArrayList<>();
            for (Entry entry : value) {
                funnelInfoList.add(entry);
            }
            // The whole list is recorded as one group at the head of deletedList.
            deletedList.add(0, funnelInfoList);
            updateLastSelectedEntry(null);
            for (ChartType type : tempEntriesForType.keySet()) {
                // Each group's type is looked up from its first entry, and the full value list,
                // not just that group, is passed to the helper.
                DataSet dataSet = getData().getDataSetForEntry(tempEntriesForType.get(type).get(0));
                switch (dataSet.chartType) {
                    case PIE:
                        PieHelper.removeEntries(this, value, duration);
                        break;
                    case FUNNEL:
                        FunnelHelper.removeEntries(value, this, duration);
                        break;

                }

            }

        } else {
            CommonHelper.removeEntries(this, value, duration);

        }
    }

    @Override
    public void removeDataSet(DataSet dataSet, long duration) {
        // Bar, line, scatter, bubble and packed bubble go to the common helper. Other types return
        // at once while touch is disabled; touch is turned off here, and also by other removal
        // paths.
        switch (dataSet.chartType) {
            case BAR:
            case LINE:
            case SCATTER:
            case BUBBLE:
            case PACKED_BUBBLE:
                ArrayList<DataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                CommonHelper.removeDataSets(this, dataSets, duration);
                break;
            default:
                if (!isTouchEnabled()) {
                    return;
                }

                //this method is to stop the scrolling and touch enabled is temporarily blocked here
                stopScroll();
                setTouchEnabled(false);
                updateLastSelectedDataSet(null);
                // The set is hidden and recorded as a one-item group at the head of deletedList;
                // only radar gets an animated removal below.
                dataSet.setVisible(false);
                ArrayList<Object> data = new ArrayList<>();
                data.add(dataSet);
                deletedList.add(0, data);
                List<DataSet> dataSetList = new ArrayList<>();
                dataSetList.add(dataSet);

                switch (dataSet.chartType) {
                    case RADAR:
                        ArrayList<DataSet> tempSets = new ArrayList<>();
                        tempSets.add(dataSet);
                        RadarHelper.removeDataSets(this, tempSets, duration);
                        break;
                }
                break;
        }
    }

    @Override
    public void removeDataSets(List<DataSet> datasets, long duration) {
        // Without a radar plot, every set goes to CommonHelper. With one, the type of the first
        // set picks the path.
        if (!getPlotObjects().containsKey(ChartType.RADAR)) {
            CommonHelper.removeDataSets(this, datasets, duration);
            return;
        }
        if (!isTouchEnabled()) {
            return;
        }

        //stop the scrolling before removing
        stopScroll();
        ArrayList<Object> data = new ArrayList<>();
        data.addAll(datasets);
        deletedList.add(0, data);
        ChartType chartType = datasets.get(0).chartType;
        switch (chartType) {
            case RADAR:
                RadarHelper.removeDataSets(this, datasets, duration);
                break;
        }
    }

    @Override
    public void addEntry(Entry entry, long duration) {
        // Mirrors removeEntry: the direct lookup first, then the child lookup for packed bubble
        // children, and the same routing by type.
        DataSet dataSet = getData().getDataSetForEntry(entry);
        if (dataSet == null)
            dataSet = getData().getDataSetForChildEntry(entry);
        switch (dataSet.chartType) {
            case BAR:
            case LINE:
            case SCATTER:
            case BUBBLE:
            case RADAR:
            case PACKED_BUBBLE:
                ArrayList<Entry> entries = new ArrayList<>();
                entries.add(entry);
                CommonHelper.addEntries(this, entries, duration);
                break;
            default:
                stopScroll();
                updateLastSelectedEntry(null);
                ArrayList<Object> dataList = new ArrayList<>();
                dataList.add(entry);
                // Removes the one-item record made by removeEntry; the match is by list equality.
                deletedList.remove(dataList);
                switch (dataSet.chartType) {
                    case PIE:
                        PieHelper.addEntry(this, entry);
                        break;
                    case FUNNEL:
                        // The entry is shown and laid out to get its shape, then hidden and laid
                        // out again, then marked visible. That shape is taken out of the list read
                        // earlier and passed, with the current list, to the filter animation with
                        // the add flag true.
                        entry.isVisible = true;
                        notifyDataSetChanged(false);
                        List<IShape> oldShapeList = FunnelHelper.getFunnelSeries(this).getShapeList();
                        DataPathShape ADJACENTEquivalentOldShape = (DataPathShape) getShapeForObject(entry);
                        entry.isVisible = false;
                        notifyDataSetChanged(false);
                        entry.isVisible = true;
                        oldShapeList.remove(ADJACENTEquivalentOldShape);
                        List<IShape> currentShapes = FunnelHelper.getFunnelSeries(this).getShapeList();
                        FunnelHelper.doFilterAnimation(ADJACENTEquivalentOldShape, this, duration, oldShapeList, currentShapes, true);
                        break;
                }
                break;
        }
    }

    /**
     * pie and funnel entries are passed to their helper classes, others to CommonHelper
     */

    @Override
    public void addEntries(List<Entry> entries, long duration) {
        // Groups entries by type, as removeEntries does, with the child lookup as fallback.
        tempEntriesForType.clear();
        for (Entry entry : entries) {
            DataSet dataSet = getData().getDataSetForEntry(entry);
            if (dataSet == null)
                dataSet = getData().getDataSetForChildEntry(entry);
            if (!tempEntriesForType.containsKey(dataSet.chartType)) {
                tempEntriesForType.put(dataSet.chartType, new ArrayList<Entry>());
            }
            List<Entry> list = tempEntriesForType.get(dataSet.chartType);
            list.add(entry);
        }

        if ((tempEntriesForType.containsKey(ChartType.PIE) || tempEntriesForType.containsKey(ChartType.FUNNEL))) {
            // Pie and funnel additions are dropped while touch is disabled.
            if (!isTouchEnabled()) {
                return;
            }
            stopScroll();
            setTouchEnabled(false);
            updateLastSelectedEntry(null);
            // Removes a recorded group only when it equals this exact list, for example the same
            // entries passed to removeEntries in the same order.
            deletedList.remove(entries);
            // Regrouped using the direct set lookup only.
            tempEntriesForType.clear();
            for (Entry entry : entries) {
                DataSet dataSet = getData().getDataSetForEntry(entry);
                if (!tempEntriesForType.containsKey(dataSet.chartType)) {
                    tempEntriesForType.put(dataSet.chartType, new ArrayList<Entry>());
                }
                List<Entry> list = tempEntriesForType.get(dataSet.chartType);
                list.add(entry);
            }
            for (ChartType type : tempEntriesForType.keySet()) {
                DataSet dataSet = getData().getDataSetForEntry(tempEntriesForType.get(type).get(0));
                switch (dataSet.chartType) {
                    case PIE:
                        // Each helper receives the full entry list, as in removeEntries.
                        PieHelper.addEntries(this, entries, duration);
                        break;
                    case FUNNEL:
                        FunnelHelper.addEntries(entries, this, duration);
                        break;
                }
            }
        } else {
            CommonHelper.addEntries(this, entries, duration);
        }
    }

    @Override
    public void addDataSet(DataSet dataSet, long duration) {
        // Mirrors removeDataSet. For the other types, addition is dropped while touch is disabled;
        // otherwise the set is made visible again.
        switch (dataSet.chartType) {
            case BAR:
            case LINE:
            case SCATTER:
            case BUBBLE:
            case PACKED_BUBBLE:
                ArrayList<DataSet> dataSetList = new ArrayList<>();
                dataSetList.add(dataSet);
                CommonHelper.addDataSets(this, dataSetList, duration);
                break;
            default:
                if (!isTouchEnabled()) {
                    return;
                }
                //stop the scrolling before adding
                stopScroll();
                updateLastSelectedDataSet(null);
                ArrayList<DataSet> tempDataSets = new ArrayList<>();
                tempDataSets.add(dataSet);
                // Removes the one-item record made by removeDataSet; ArrayList equality ignores
                // the element type parameter.
                deletedList.remove(tempDataSets);
                dataSet.setVisible(true);
                switch (dataSet.chartType) {
                    case RADAR:
                        RadarHelper.addDataSets(this, tempDataSets, duration);
                        break;
                }
                break;
        }
    }

    @Override
    public void addDataSets(List<DataSet> datasets, long duration) {
        // Mirrors removeDataSets: CommonHelper without a radar plot, the radar helper otherwise.
        if (!plotObjects.containsKey(ChartType.RADAR)) {
            CommonHelper.addDataSets(this, datasets, duration);
            return;
        }

        if (!isTouchEnabled()) {
            return;
        }

        //stop the scrolling before adding
        stopScroll();
        ArrayList<Object> data = new ArrayList<>();
        data.addAll(datasets);
        deletedList.remove(data);
        ChartType chartType = datasets.get(0).chartType;
        switch (chartType) {
            case RADAR:
                RadarHelper.addDataSets(this, datasets, duration);
                break;
        }
    }

    /**
     * Display region bound
     *
     * @param x
     * @return
     */
    public boolean isInBound(float x) {
        // Checks one pixel coordinate along the x direction: against the vertical bounds when
        // rotated, and the horizontal bounds otherwise.
        return isRotated() ?
                (getViewPortHandler().isInBoundsTop(x) && getViewPortHandler().isInBoundsBottom(x)) :
                (getViewPortHandler().isInBoundsLeft(x) && getViewPortHandler().isInBoundsRight(x));
    }

    /**
     * Set highlighted values and get shapes. entry highlighted will be based on for respective
     * highlighter method call , for highlighting entry
     *
     * @param entries
     */
    @Override
    public void highlightEntries(List<Entry> entries) {
        // Existing highlight shapes are always cleared first. Null replays the last selection:
        // each type found maps to a null list, which is what the helpers receive. An empty list
        // takes neither branch, so the map keeps whatever the previous grouping left in it.
        highlightShapes.clear();
        if (entries == null) {
            tempEntriesForType.clear();
            List<Entry> entrys = getLastSelectedEntries();
            for (Entry entry : entrys) {
                DataSet set = getData().getDataSetForEntry(entry);
                if (!tempEntriesForType.containsKey(set.chartType)) {
                    tempEntriesForType.put(set.chartType, null);
                }
            }
        } else if (entries != null && entries.size() > 0) {
            tempEntriesForType.clear();
            for (Entry entry : entries) {
                DataSet set = getData().getDataSetForEntry(entry);
                if (!tempEntriesForType.containsKey(set.chartType)) {
                    tempEntriesForType.put(set.chartType, new ArrayList<Entry>());
                }
                List<Entry> list = tempEntriesForType.get(set.chartType);
                list.add(entry);
            }
        }
        // Funnel, dial, radar and packed bubble types have no case here, so their entries get no
        // highlight shapes.
        for (ChartType type : tempEntriesForType.keySet()) {
            switch (type) {
                case PIE:
                    PieHelper.highlight(this, tempEntriesForType.get(type));
                    break;
                case BAR:
                    BarHelper.highlightEntries(this, tempEntriesForType.get(type));
                    break;
                case LINE:
                    LineAreaHelper.highlightEntries(this, tempEntriesForType.get(type));
                    break;
                case SCATTER:
                case BUBBLE:
                    ScatterBubbleHelper.highlightEntries(this, tempEntriesForType.get(type), type);
                    break;
                case HEAT_MAP:
                    HeatMapHelper.highlightEntries(this, tempEntriesForType.get(type));
                    break;
            }
        }
    }

    @Override
    public void highlightDataSet(DataSet dataSet) {
        // Always goes through BarHelper, whatever the set's type.
        BarHelper.highlightDataSet(this, dataSet);
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /**
     * @return the maximum visible entry count, 100 by default
     */
    @Override
    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }


    /**
     * Only radar changes on empty data: its series is emptied and its shapes regenerated. Other
     * plot objects keep their last shapes, which onDraw does not draw because it returns early for
     * empty data.
     */
    private void clearOldSeriesForEmptyData() {
        Set<ChartType> keySet = plotObjects.keySet();
        for (ChartType type : keySet) {
            if (type == ChartType.RADAR) {
                RadarPlotObject radarPlotObject = (RadarPlotObject) getPlotObjects().get(ChartType.RADAR);
                radarPlotObject.getRadarSeries().getShapeList().clear();
                RadarPlotShapeGenerator.generatePlotShapes(this);
            }
        }
    }

    /**
     * this method prepares list of graphics shapes(linear shape, dial shape,Polar shape) which is basically for graph shapes like ticks, axis lines
     * all the shape drawn by using shape generatos , and also setting the boundary for each axis , to draw the shapes based on its position
     * (alternate fills, grid, labels etc)
     */
    @Override
    public void prepareShapes() {

        // Same empty test as notifyDataSetChanged and onDraw.
        if (getData() == null || isCustomDataEmpty || getData().isEmpty()) {
            clearOldSeriesForEmptyData();
            return;
        }

        Set<ChartType> keySet = plotObjects.keySet();
        // One generator per plot type. Each reads the ranges and matrices prepared earlier, so
        // shapes must be regenerated after any range, offset or zoom change.
        for (ChartType type : keySet) {
            switch (type) {
                case PIE:
                    PieShapeGenerator.generatePlotShapes(this);
                    break;
                case BAR:
                    BarShapeGenerator.generatePlotShapes(this);
                    break;
                case LINE:
                    LineShapeGenerator.generatePlotShapes(this);
                    break;
                case SCATTER:
                    ScatterShapeGenerator.generatePlotShapes(this);
                    break;
                case BUBBLE:
                    BubbleShapeGenerator.generatePlotShapes(this);
                    break;
                case FUNNEL:
                    FunnelShapeGenerator.generatePlotShapes(this);
                    break;
                case HEAT_MAP:
                    HeatMapShapeGenerator.generatePlotShapes(this);
                    break;
                case DIAL:
                    DialShapeGenerator.generatePlotShapes(this);
                    break;
                case RADAR:
                    RadarPlotShapeGenerator.generatePlotShapes(this);
                    break;
                case PACKED_BUBBLE:
                    PackedBubbleShapeGenerator.generatePlotShapes(this);
                    break;
            }
        }
        // Axis tick values are computed after the plot shapes and before the axis groups that draw
        // them.
        for (YAxis axis : yAxisList) {
            if (axis.isEnabled() && axis.isVisible()) {
                axis.computeAxisValues();
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isVisible()) {
            mXAxis.computeAxisValues();
        }

        ArrayList<AxisObject> axesList = new ArrayList<>();
        // A disabled or invisible x axis normally gets no group. If it is invisible and the chart
        // is not dial or radar, it still gets an axis object that carries only limit line shapes.
        if (!mXAxis.isEnabled() || !mXAxis.isVisible()) {
            if (!mXAxis.isVisible() && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR)) {
                AxisObject axisObject = new AxisObject();
                if (isRotated()) {
                    axisObject.setLimitLineShapes(HorizontalXAxisGroupGenerator.generateLimitLineShape(this, mXAxis));
                } else {
                    axisObject.setLimitLineShapes(new ArrayList<>(XAxisGroupGenerator.generateLimitLineShape(this, mXAxis)));
                }
                axesList.add(axisObject);
            }
        } else {
            // Radar draws the x axis as the angular group. Dial draws it as the radius group
            // paired with the first y axis.
            if (plotObjects.containsKey(ChartType.RADAR)) {
                if (mXAxis.isEnabled() && mXAxis.isVisible()) {
                    axesList.add(PolarAxisGroupGenerator.generateAxisGroup(this, mXAxis));
                }
            } else if (plotObjects.containsKey(ChartType.DIAL)) {
                if (mXAxis.isEnabled() && mXAxis.isVisible()) {
                    axesList.add(RadiusAxisGroupGenerator.generateAxisGroup(this, mXAxis, yAxisList.get(0)));
                }
            } else if (isRotated()) {
                axesList.add(HorizontalXAxisGroupGenerator.generateAxisGroup(this, mXAxis));
            } else {
                axesList.add(XAxisGroupGenerator.generateAxisGroup(this, mXAxis));
            }
        }
        for (YAxis axis : yAxisList) {
            if (!axis.isEnabled() || !axis.isVisible()) {
                // Hidden y axes get a limit-line-only object, with an empty bound, only when they
                // have limit lines.
                if (!axis.isVisible() && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR)) {
                    if (axis.getLimitLines() != null && axis.getLimitLines().size() > 0) {
                        AxisObject axisObject = new AxisObject();
                        if (isRotated()) {
                            axisObject.setLimitLineShapes(new ArrayList<>(HorizontalYAxisGroupGenerator.generateLimitLineShape(this, axis)));
                        } else {
                            axisObject.setLimitLineShapes(YAxisGroupGenerator.generateLimitLineShape(this, axis));
                        }
                        axisObject.setBound(new RectF(0, 0, 0, 0));
                        axesList.add(axisObject);
                    }
                }
                continue;
            }
            // Roles are swapped from the x axis: dial y axes are angular and radar y axes radial.
            if (plotObjects.containsKey(ChartType.DIAL)) {
                if (axis.isEnabled() && axis.isVisible()) {
                    axesList.add(PolarAxisGroupGenerator.generateAxisGroup(this, axis));
                }
            } else if (plotObjects.containsKey(ChartType.RADAR)) {
                if (axis.isEnabled() && axis.isVisible()) {
                    axesList.add(RadiusAxisGroupGenerator.generateAxisGroup(this, axis, mXAxis));
                }
            } else if (isRotated()) {
                axesList.add(HorizontalYAxisGroupGenerator.generateAxisGroup(this, axis));
            } else {
                axesList.add(YAxisGroupGenerator.generateAxisGroup(this, axis));
            }
        }
        // The whole axis list is replaced on each call.
        axisObjectGroup.setAxesList(axesList);

        // The callback runs after all plot and axis shapes exist.
        if (preRenderCallBack != null) {
            preRenderCallBack.onShapesPrepared(this, plotObjects);
        }
    }

    /**
     * return result based on charttype object construction whether that is xy chart or polar chart
     */
    public boolean isXYChart() {
        // Any pie, funnel, dial or radar object makes the whole chart non-XY; all other types,
        // packed bubble included, count as XY.
        return !plotObjects.containsKey(ChartType.PIE) && !plotObjects.containsKey(ChartType.FUNNEL) && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR);
    }

    public boolean isPolarChart() {
        // Funnel is neither XY nor polar; packed bubble counts as XY.
        return plotObjects.containsKey(ChartType.PIE) || plotObjects.containsKey(ChartType.DIAL) || plotObjects.containsKey(ChartType.RADAR);
    }

    /**
     * helper class to convert px to value
     *
     * @param x
     * @param y
     * @param axisId
     * @return
     */
    public MPPointD getValuesByTouchPoint(float x, float y, int axisId) {
        // The result comes from MPPointD's pool; moveViewToAnimated returns such a point with
        // recycleInstance after use.
        MPPointD valuePos = MPPointD.getInstance(0, 0);
        getValuesByTouchPoint(x, y, axisId, valuePos);
        return valuePos;
    }

    public void getValuesByTouchPoint(float x, float y, int axisId, MPPointD outputPoint) {
        // For a polar x transformer, the touch is first converted to an angle around the chart
        // center before the value lookup.
        if (getXTransformer() instanceof PolarTransformer) {
            x = ((PolarTransformer) getXTransformer()).getAngleForTouchPoint(getCenterOffsets(), x, y);
        }
        outputPoint.x = getXTransformer().getValueForPixel(x);
        if (getYTransformer(axisId) instanceof PolarTransformer) {
            y = ((PolarTransformer) getYTransformer(axisId)).getAngleForTouchPoint(getCenterOffsets(), x, y);
        }
        outputPoint.y = getYTransformer(axisId).getValueForPixel(y);
    }

    /**
     * The point comes from MPPointD's pool, and the y pixel uses the transformer of the given axis
     * index.
     */
    public MPPointD getPixelForValues(double x, double y, int axisId) {
        MPPointD pixel = MPPointD.getInstance(0, 0);
        pixel.x = getXTransformer().getPixelForValue(x);
        pixel.y = getYTransformer(axisId).getPixelForValue(y);
        return pixel;
    }

    /**
     * touch point
     *
     * @param x
     * @param y
     * @return
     */
    public Entry getEntryByTouchPoint(float x, float y) {
        // Returns null when the touch matches no highlight.
        Highlight highlight = getHighlightByTouchPoint(x, y);
        if (highlight != null) {
            return mData.getEntryForHighlight(highlight);
        }
        return null;
    }

    public DataSet getDataSetByTouchPoint(float x, float y) {
        Highlight highlight = getHighlightByTouchPoint(x, y);
        if (highlight != null) {
            return mData.getDataSetByIndex(highlight.getDataSetIndex());
        }
        return null;
    }

    /**
     * Returns the range of the axis with the given index, or 0 for an unknown index.
     */
    public double getAxisRange(int yaxis) {
        for (YAxis yAxis1 : yAxisList) {
            if (yAxis1.getAxisIndex() == yaxis) {
                return yAxis1.mAxisRange;
            }
        }
        return 0.0f;
    }

    /**
     * posts the job if the chart has its dimensions, otherwise queues it
     *
     * @param r
     */
    @Override
    public void addViewportJob(Runnable r) {
        // Jobs are queued in mJobs while the chart has no dimensions yet; otherwise they are
        // posted to the view at once.
        if (mViewPortHandler.hasChartDimens()) {
            post(r);
        } else {
            mJobs.add(r);
        }
    }

    /**
     * @return pixel position of the entry
     */
    public MPPointF getPosition(Entry e, int axisDependency) {
        // The two pixels go through the shared buffer, and the result comes from MPPointF's pool.
        if (e == null) {
            return null;
        }
        mGetPositionBuffer[0] = getXTransformer().getPixelForValue(e.getX()) ;
        mGetPositionBuffer[1] = getYTransformer(axisDependency).getPixelForValue(e.getY());
        return MPPointF.getInstance(mGetPositionBuffer[0], mGetPositionBuffer[1]);
    }

    /**
     * Uses the transformer of y axis index 0 and y value 0 for the move.
     */
    public void moveViewToX(double x) {
        addViewportJob(MoveViewJob.getInstance(mViewPortHandler,
                (float) x, 0f, getXTransformer(), getYTransformer(0), this));
    }

    public void moveViewToAnimated(double xValue, double yValue, int axisIndex, Animator.AnimatorListener listener, long duraion) {
        // Start bounds are the values at the content's top-left corner. The target y is shifted by
        // half the visible y span, range divided by y scale; for example, range 100 at scale 2
        // gives span 50, so +25.
        MPPointD bounds = getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), axisIndex);
        Log.d("bound x",""+bounds.x);
        float yInterval = (float) (getAxisRange(axisIndex) / mViewPortHandler.getScaleY());
        addViewportJob(AnimatedMoveViewJob.getInstance(mViewPortHandler,
                (float) xValue, (float) yValue + yInterval/ 2.0f, getXTransformer(), getYTransformer(axisIndex), this, (float) bounds.x, (float) bounds.y, listener, duraion));
        MPPointD.recycleInstance(bounds);
    }

    /**
     * @param enabled is for dragging whether x and y axis to enabled prior the scrolling or anything to procedd
     */
    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    /**
     * @return true if dragging is enabled for the x axis or the y axis
     */
    public boolean isDragEnabled() {
        return mDragXEnabled || mDragYEnabled;
    }

    /**
     * @param enabled whether dragging along the x axis is enabled
     */
    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    /**
     * @return whether dragging along the x axis is enabled
     */
    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    /**
     * @param enabled whether dragging along the y axis is enabled
     */
    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    /**
     * @return whether dragging along the y axis is enabled
     */
    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    /**
     * continues the fling scroll on each animation frame
     */
    @Override
    public void computeScroll() {
        // Android calls this during redraws. Each call advances the fling by one step, or ends it.
        startScroll();
    }

    /**
     * scrolls the plot by the recognizer distances, or starts the fling when the gesture ends
     *
     * @param recognizer
     */
    public void scrollPlot(MotionEvent event, ScrollEventRecognizer recognizer) {
        // A gesture end hands off to a fling using the recognizer's velocity, and arms the
        // one-time onScrollEnd callback.
        if (recognizer.state == GestureState.END) {
            isScrollEndCalled = true;
            sendOnScrollEndActionListener = true;
            scrollByVelocity(event, recognizer);
            return;
        }
        float distanceX = 0;
        float distanceY = 0;
        if (isInverted(0)) {
            distanceY = recognizer.distanceY;
        }
        distanceX = recognizer.distanceX;
        distanceY = recognizer.distanceY;
        // When rotated, vertical finger movement pans the x axis and horizontal movement pans the
        // y axis.
        if (isRotated()) {
            distanceX = recognizer.distanceY;
            distanceY = recognizer.distanceX;
        }
        // Each axis group translates its own touch matrix along the first coordinate, and the
        // viewport handler applies the result.
        mMatrix.set(getViewPortHandler().getXTouchMatrix());
        mMatrix.postTranslate(distanceX, 0);
        getViewPortHandler().refreshX(mMatrix, this, false);
        mMatrix.set(getViewPortHandler().getYTouchMatrix());
        mMatrix.postTranslate(distanceY, 0);
        getViewPortHandler().refreshY(mMatrix, this, false);
    }

    /**
     * Seeds the simulated touch point at the release position and starts the frame clock.
     * postInvalidateOnAnimation causes computeScroll to run on the next frame.
     */
    private void scrollByVelocity(MotionEvent event, ScrollEventRecognizer recognizer) {
        velocityX = recognizer.velocityX;
        velocityY = recognizer.velocityY;
        cPointX = event.getX();
        cPointY = event.getY();
        touchStartX = event.getX(); // x and y are current touch coordinates
        touchStartY = event.getY();
        decelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
        Utils.postInvalidateOnAnimation(this);
    }

    /**
     * Fling velocity from the recognizer, reduced by the friction coefficient on each frame;
     * startScroll uses it as pixels per second.
     */
    private float velocityX, velocityY;
    /**
     * current position of the simulated fling touch point
     */
    private float cPointX, cPointY;
    /**
     * Position of the previous simulated step, used to turn the moving point into a per-frame
     * delta.
     */
    private float touchStartX, touchStartY;
    /**
     * Animation clock time of the previous step, in milliseconds.
     */
    private long decelerationLastTime;

    /**
     * moves the plot by the decelerating fling velocity until it is nearly zero,
     * then sends the scroll end callback
     */
    private void startScroll() {
        // Zero velocity ends the fling. onScrollEnd is sent once, if a gesture end armed it and it
        // has not been suppressed.
        if (velocityX == 0 && velocityY == 0) {
            if(isScrollEndCalled){
                isScrollEndCalled = false;
                if (chartActionListener != null && sendOnScrollEndActionListener)
                    chartActionListener.onScrollEnd(this);
            }
            return;
        }
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        // Friction is applied before moving. For example, 1000 px/s with coefficient 0.9 and 16 ms
        // since the last frame moves 900 × 0.016 = 14.4 px.
        velocityX *= getDragDecelerationFrictionCoef();
        velocityY *= getDragDecelerationFrictionCoef();
        float timeInterval = (currentTime - decelerationLastTime) / 1000f;
        float distanceX = velocityX * timeInterval;
        float distanceY = velocityY * timeInterval;
        cPointX += distanceX;
        cPointY += distanceY;

        // A synthetic move event stands in for the touch; it is recycled right after scrollPlot.
        MotionEvent event = MotionEvent.obtain(
                currentTime,
                currentTime,
                MotionEvent.ACTION_MOVE,
                cPointX,
                cPointY,
                0
        );

        // An axis with dragging disabled gets zero distance.
        float dX = isDragXEnabled() ? cPointX - touchStartX : 0.0f;
        float dY = isDragYEnabled() ? cPointY - touchStartY : 0.0f;

        touchStartX = cPointX; // x and y are current touch coordinates
        touchStartY = cPointY;
        ScrollEventRecognizer recognizer = new ScrollEventRecognizer();
        recognizer.distanceX = dX;
        recognizer.distanceY = dY;
        // BEGIN makes scrollPlot pan instead of starting another fling.
        recognizer.state = GestureState.BEGIN;
        scrollPlot(event, recognizer);
        event.recycle();
        decelerationLastTime = currentTime;
        // Once both velocities drop below 0.01, the fling stops: offsets are recalculated, a
        // redraw is posted and the velocities are zeroed, so the next computeScroll sends
        // onScrollEnd.
        if (Math.abs(velocityX) >= 0.01 || Math.abs(velocityY) >= 0.01) {
            plotAffected();
            Utils.postInvalidateOnAnimation(this);
        } else {
            calculateOffsets();
            postInvalidate();
            velocityY = velocityX = 0.0f;
        }
    }

    /**
     * Zeroing velocity makes the next computeScroll end the fling; onScrollEnd still fires if a
     * gesture end armed it.
     */
    public void stopScroll() {
        velocityY = velocityX = 0.0f;
    }

    /**
     * stops the scroll and also sets the sendOnScrollEndActionListener flag to false, so that
     * the onScrollEnd event is not sent
     */
    public void stopScrollToPerformNextScroll() {
        sendOnScrollEndActionListener = false;
        velocityY = velocityX = 0.0f;
    }

    /**
     * finds the shape in the old list that has the same data as the given shape
     *
     * @param oldShapeList
     * @param newShape
     * @return
     */
    public AbstractShape getEquivalentOldShape(List<IShape> oldShapeList, AbstractShape newShape) {
        // Matches by identity of the data object (==), not equals; the first match wins, and null
        // means no match.
        for (IShape oldShape : oldShapeList) {
            AbstractShape abstractShape = (AbstractShape) oldShape;
            if (abstractShape.getData() == newShape.getData()) {
                return abstractShape;
            }
        }
        return null;
    }

    /**
     * Runs only when the range changes. Touch stays disabled during the animation and is
     * re-enabled on the last frame, followed by a full notifyDataSetChanged.
     */
    public void animateAxis(final AxisBase axis, final double startYMin, final double startYMax, final double endYMin, final double endYMax, long duration) {
        if (startYMin != endYMin || startYMax != endYMax) {
            stopScroll();
            setTouchEnabled(false);
            double oldDiff = Math.abs(startYMin - startYMax);
            double newDiff = Math.abs(endYMin - endYMax);
            // When widening, the interval is set from the final span before animating; for
            // example, going from 0..100 to 0..200 with 5 labels gives 40.
            if (newDiff > oldDiff) {
                axis.interval = newDiff / axis.getLabelCount();
            }

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The range moves linearly: factor 0.5 from 0..100 toward 0..200 calculates
                    // 0..150.
                    float factor = (float) animation.getAnimatedValue();
                    double diffMin = startYMin - endYMin;
                    diffMin *= factor;
                    double diffMax = startYMax - endYMax;
                    diffMax *= factor;
                    axis.calculate(startYMin - diffMin, startYMax - diffMax);
                    // Each frame redoes the zero correction, both matrices and all shapes.
                    axisCorrection();
                    prepareOffsetMatrix();
                    prepareValuePxMatrix();
                    prepareShapes();
                    invalidate();
                    if (animation.getAnimatedFraction() == 1) {
                        setTouchEnabled(true);
                        notifyDataSetChanged(false);
                    }
                }
            });
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Scrolling forward is possible while transX is above -(content width × (scaleX − 1)); for
        // example, width 300 at scale 2 allows translation down to -300. Scrolling back is
        // possible for any translation below 0. When rotated, content height is used.
        if (direction > 0) {
            float contentWidth = isRotated() ? getViewPortHandler().contentHeight() : getViewPortHandler().contentWidth();
            return (-contentWidth * (getViewPortHandler().getScaleX() - 1)) < getViewPortHandler().getTransX();
        } else {
            return getViewPortHandler().getTransX() < 0;
        }
    }

    /**
     * Takes each visible set's next entry after targetValue. It returns the smallest x at or above
     * the target; if none lies at or above, it returns the smallest x at or below. For example,
     * candidates 5 and 2 with target 3 return 5. A NaN target accepts any x.
     */
    public double getNextXPlotValue(double targetValue) {
        double nextHigherVal = Double.MAX_VALUE;
        double nextLowerVal = Double.MAX_VALUE;
        for (DataSet dataSet : getData().getDataSets()) {
            if (!dataSet.isVisible()) {
                continue;
            }
            Entry entry = getNextVisibleEntry(dataSet, targetValue);
            if (entry != null) {
                if (entry.getX() >= targetValue && entry.getX() < nextHigherVal || (Double.isNaN(targetValue) && entry.getX() < nextHigherVal)) {
                    nextHigherVal = entry.getX();
                }
                if (entry.getX() <= targetValue && entry.getX() < nextLowerVal || (Double.isNaN(targetValue) && entry.getX() < nextLowerVal)) {
                    nextLowerVal = entry.getX();
                }
            }
        }

        return nextHigherVal == Double.MAX_VALUE ? nextLowerVal : nextHigherVal;
    }

    /**
     * Starts at the entry closest to targetValue and returns it at once if it lies above.
     * Otherwise scanning starts at the next index and wraps around, skipping hidden entries, NaN
     * values and x equal to the target. For example, x [1,2,3] with target 2 returns 3, and with
     * target 3 wraps to 1. A NaN target starts at index 0.
     */
    public Entry getNextVisibleEntry(DataSet dataSet, double targetValue) {

        int currentIndex = -1;
        if (!Double.isNaN(targetValue)) {
            Entry entry = dataSet.getEntryForXValue(targetValue, Double.NaN, DataSet.Rounding.CLOSEST);
            if (entry == null) {
                return null;
            }
            currentIndex = dataSet.getEntryIndex(entry);
            if (entry.getX() > targetValue) {
                return entry;
            }
        }

        int totalCount = dataSet.getValues().size();

        currentIndex = currentIndex + 1;
        if (currentIndex == totalCount) {
            currentIndex = 0;
        }
        int newIndex = currentIndex;
        do {
            Entry entry = dataSet.getEntryForIndex(newIndex);
            if (!entry.isVisible || entry.getX() == targetValue || Double.isNaN(entry.getX()) || Double.isNaN(entry.getY())) {
                newIndex = (newIndex + 1) % totalCount;
                continue;
            }

            return entry;
        } while (newIndex != currentIndex);

        return null;
    }

    /**
     * The closest entry is returned at once when at or above the target. Otherwise the scan wraps
     * from the next index to the first visible, non-NaN x at or above the target, and returns null
     * after a full cycle. For example, x [1,2,3] with target 2.4 returns 3.
     */
    public Entry getNextVisibleHighestXEntry(DataSet dataSet, double targetValue) {
        int currentIndex = -1;
        if (!Double.isNaN(targetValue)) {
            Entry entry = dataSet.getEntryForXValue(targetValue, Double.NaN, DataSet.Rounding.CLOSEST);
            if (entry == null) {
                return null;
            }
            currentIndex = dataSet.getEntryIndex(entry);
            if (entry.getX() >= targetValue) {
                return entry;
            }
        }

        int totalCount = dataSet.getValues().size();

        currentIndex = currentIndex + 1;
        if (currentIndex == totalCount) {
            currentIndex = 0;
        }
        int newIndex = currentIndex;
        do {
            Entry entry = dataSet.getEntryForIndex(newIndex);
            if (!entry.isVisible || Double.isNaN(entry.getX())) {
                newIndex = (newIndex + 1) % totalCount;
                continue;
            }

            if (entry.getX() >= targetValue) {
                return entry;
            } else {
                newIndex = (newIndex + 1) % totalCount;
            }
        } while (newIndex != currentIndex);

        return null;
    }


    /**
     * Mirror of the search above, scanning downward. The closest entry is returned when at or
     * below the target; otherwise the scan moves to lower indices, wrapping to the end, for the
     * first visible x strictly below the target. For example, x [1,2,3] with target 2.6 returns 2.
     */
    public Entry getNextVisibleLowestXEntry(DataSet dataSet, double targetValue) {
        int currentIndex = -1;
        if (!Double.isNaN(targetValue)) {
            Entry entry = dataSet.getEntryForXValue(targetValue, Double.NaN, DataSet.Rounding.CLOSEST);
            currentIndex = dataSet.getEntryIndex(entry);
            if (entry == null) {
                return null;
            }
            if (entry.getX() <= targetValue) {
                return entry;
            }
        }

        int totalCount = dataSet.getValues().size();

        currentIndex = currentIndex - 1;
        if (currentIndex < 0) {
            currentIndex = totalCount - 1;
        }
        int newIndex = currentIndex;
        do {
            Entry entry = dataSet.getEntryForIndex(newIndex);
            if (!entry.isVisible || Double.isNaN(entry.getX())) {
                newIndex = newIndex - 1;
                if (newIndex < 0) {
                    newIndex = totalCount - 1;
                }
                continue;
            }

            if (entry.getX() < targetValue) {
                return entry;
            } else {
                newIndex = newIndex - 1;
                if (newIndex < 0) {
                    newIndex = totalCount - 1;
                }
            }
        } while (newIndex != currentIndex);

        return null;
    }


    /**
     * Collects the visible entries at this x from every visible set, in data set order.
     */
    public ArrayList<Entry> getEntriesForX(double xVal) {
        ArrayList<Entry> entries = new ArrayList();
        for (DataSet dataSet : getData().getDataSets()) {
            if (!dataSet.isVisible()) {
                continue;
            }
            entries.addAll(dataSet.getVisibleEntriesForXValue(xVal));
        }
        return entries;
    }

    /**
     * Cycles from the set after the given one (index 0 for null), skipping hidden sets. It can
     * return the given set itself when that is the only visible one, and returns null with no sets
     * or none visible.
     */
    public DataSet getNextDataSet(DataSet dataSet) {
        int currentIndex = -1;
        if (dataSet != null) {
            currentIndex = getData().getIndexOfDataSet(dataSet);
        }

        int totalCount = mData.getDataSetCount();
        if (totalCount == 0) {
            return null;
        }

        currentIndex = (currentIndex + 1) % totalCount;
        int newIndex = currentIndex;
        do {
            DataSet set = mData.getDataSetByIndex(newIndex);
            if (set.isVisible()) {
                return set;
            }
            newIndex = (newIndex + 1) % totalCount;
        } while (newIndex != currentIndex);

        return null;
    }


    /**
     * Enables only the axes used by visible data sets
     */
    void updateYAxisVisiblity() {
        // The x axis is enabled only when at least one y axis is used by a visible set. Axes
        // without visible sets are disabled so later passes skip them, and with every set hidden
        // all axes are disabled.
        ChartData data = getData();
        if (data == null || isCustomDataEmpty || data.isEmpty()) {
            return;
        }
        mXAxis.setEnabled(false);
        /**
         * Check which axis are used
         */
        Set<Integer> yAxisIds = new HashSet();
        List<DataSet> dataSets = data.getDataSets();
        for (DataSet dataSet : dataSets) {
            if (!dataSet.isVisible()) {
                continue;
            }
            yAxisIds.add(dataSet.getAxisIndex());
        }
        for (YAxis yAxis : getYAxisList()) {
            if (yAxisIds.contains(yAxis.getAxisIndex())) {
                yAxis.setEnabled(true);
                mXAxis.setEnabled(true);
            } else {
                yAxis.setEnabled(false);
            }
        }
    }

    /**
     * Swap the positions of two y axes
     *
     * @param yAxisIndex1
     * @param yAxisIndex2
     */
    public void swapAxis(int yAxisIndex1, int yAxisIndex2) {
        // The two axes swap both their list slots and their sides. For example, list [A,B,C]
        // swapping A and C becomes [C,B,A], with C on A's side and A on C's. Layout is then
        // recomputed and a redraw requested.
        YAxis leftYAxis = getYAxis(yAxisIndex1);
        YAxis rightYAxis = getYAxis(yAxisIndex2);
        if (leftYAxis != null && rightYAxis != null) {
            YAxis.AxisDependency leftPostion = leftYAxis.getAxisDependency();
            YAxis.AxisDependency rightPostion = rightYAxis.getAxisDependency();

            int leftYaxisIndex = getYAxisList().indexOf(leftYAxis);
            int rightYAxisIndex = getYAxisList().indexOf(rightYAxis);

            leftYAxis = getYAxisList().get(rightYAxisIndex);
            rightYAxis = getYAxisList().get(leftYaxisIndex);

            getYAxisList().remove(leftYAxis);
            getYAxisList().remove(rightYAxis);

            if (leftYaxisIndex <= rightYAxisIndex) {
                getYAxisList().add(leftYaxisIndex, leftYAxis);
                getYAxisList().add(rightYAxisIndex, rightYAxis);
            } else {
                getYAxisList().add(rightYAxisIndex, rightYAxis);
                getYAxisList().add(leftYaxisIndex, leftYAxis);
            }

            leftYAxis.setAxisDependency(leftPostion);
            rightYAxis.setAxisDependency(rightPostion);
            notifyDataSetChanged(false);
            invalidate();
        }
    }

    /**
     * To get color from the dataset's label
     *
     * @param set
     * @param entry
     * @return
     */
    public int getColor(DataSet set, Entry entry) {
        // White for a missing set or entry. With no colour index, pie and funnel color each entry
        // by its x string and entry index, and other types color per set by label and set index.
        // Otherwise the entry's object data at that index picks the color, with -1 as the index
        // argument.
        if (set == null || entry == null) {
            return Color.WHITE;
        }
        IPlotOptions options = getPlotOptions().get(set.chartType);
        if (options.colourIndex == -1) {
            return set.chartType == ChartType.PIE || set.chartType == ChartType.FUNNEL ? colorAxis.getColor(entry.getxString(), set.getEntryIndex(entry)) : colorAxis.getColor(set.getLabel(), getData().getIndexOfDataSet(set));
        } else {
            return colorAxis.getColor(entry.objectData.get(options.colourIndex), -1);
        }
    }

    /**
     * Get color of the entry
     *
     * @param entry
     * @return
     */
    public int getColor(Entry entry) {
        // Packed bubble entries are children, so their set comes from the child lookup.
        if (!getPlotObjects().containsKey(ChartType.PACKED_BUBBLE)) {
            return getColor(getData().getDataSetForEntry(entry), entry);
        } else {
            return getColor(getData().getDataSetForChildEntry(entry), entry);
        }
    }

    /**
     * Get color based on dataset's label
     *
     * @param set
     * @return
     */
    public int getColor(DataSet set) {
        // Colors by set label and set index, the same rule non-pie types use above.
        return colorAxis.getColor(set.getLabel(), getData().getIndexOfDataSet(set));
    }

    public static final String LOG_TAG = "MPAndroidChart";

    /**
     * plotPrepared overwrites this value for bar charts with the adjusters' minimum scale.
     */
    public void setMinimumScaleX(float minScaleX) {
        if (mViewPortHandler != null) {
            mViewPortHandler.setMinimumScaleX(minScaleX);
        }
    }

    public void resetMinimumScaleX() {
        if (mViewPortHandler != null) {
            mViewPortHandler.setMinimumScaleX(1f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The old bitmap is recycled before a new one of the view's size is created; zero sizes
        // keep the old one. ARGB_4444 uses two bytes per pixel, so 1080 × 600 takes about 1.3 MB.
        super.onSizeChanged(w, h, oldw, oldh);
        if (isDrawUsingSecondaryBitmap()) {
            if (w > 0 && h > 0) {
                if (secondaryBitmap != null) {
                    secondaryBitmap.recycle();
                }
                secondaryBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            }
        }

    }

    /**
     * @return the V8 runtime used for the packed bubble layout
     */
    public V8 getV8RuntimeObject() {
        // Null until setData sees a packed bubble set; replaced and the previous one closed on
        // later setData calls.
        return runtime;
    }

    public V8Object getV8PackJsObject() {
        return packJSObject;
    }

    public ZChart getChartInstance() {
        return this;
    }

    @Deprecated
    @Override
    public IShape getShapeForEntryIndex(int dataSetIndex, int entryIndex) {
        // Always returns null.
        return null;
    }

    @Override
    public double getYChartMin() {
        // Always returns 0, as does getYChartMax; per-axis ranges live in the data's min/max maps
        // and the axes.
        return 0;
    }

    @Override
    public double getYChartMax() {
        return 0;
    }

}
