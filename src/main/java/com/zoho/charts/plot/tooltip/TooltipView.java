/*
 * Shows tooltip rows as a horizontal or vertical RecyclerView and centres them by computing its
 * own padding. reLoadToolTip passes chart entries to a data-change listener, which turns them into
 * a TooltipEntry for the adapter. After that, the padding is recomputed from the measured text
 * widths or heights. The overridden padding getters report those computed values. A tap recognised
 * by the gesture detector hands the raw entries back to the tap listener.
 */
package com.zoho.charts.plot.tooltip;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.TooltipEntry;
import com.zoho.charts.plot.utils.Utils;

import java.util.List;

public class TooltipView extends RecyclerView {

	public int cellHorizontalSpace = 50;
	private TooltipDecorator tooltipDecorator = new TooltipDecorator();
	private TooltipTapListener tapListener;
	private GestureDetector gestureDetector = new GestureDetector(new TooltipTapGesture());
	private ToolTipDataChangeListener changeListener;


	/**
	 * Field initializers run after the super constructor, so getContext() already returns the
	 * view's context here.
	 */
	private ToolTipAdapter toolTipAdapter = new ToolTipAdapter(getContext(), ToolTipType.HORIZONTAL);
	private int paddingTop, paddingBottom, paddingLeft, paddingRight;
	private boolean enable = true;

	private ToolTipType type = ToolTipType.HORIZONTAL;

	private TooltipEntry tooltipEntry;
	private List<Entry> entry;

    public TooltipView(Context context) {
		super(context);
        // Only this constructor attaches a layout manager and the adapter. The attribute
        // constructors rely on a later setType or setAdapter call.
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL,false));
		setHorizontalFadingEdgeEnabled(true);
        setAdapter(toolTipAdapter);
		init();
    }

	public TooltipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void init() {
		addItemDecoration(tooltipDecorator);
		setFadingEdgeLength(200);
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
		if(this.enable)
			setVisibility(VISIBLE);
		else
			setVisibility(GONE);
	}

	public void setTapListener(TooltipTapListener tapListener) {
		this.tapListener = tapListener;
	}

	public void setDataChangeListener(ToolTipDataChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * Both the layout manager and the adapter are replaced. The new adapter holds no entry, so it
	 * shows nothing until reLoadToolTip runs again.
	 */
	public void setType(ToolTipType type) {
		this.type = type;
		if(this.type == ToolTipType.HORIZONTAL) {
			setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL,false));
			setHorizontalFadingEdgeEnabled(true);
			setVerticalFadingEdgeEnabled(false);
		} else {
			setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL,false));
			setHorizontalFadingEdgeEnabled(false);
			setVerticalFadingEdgeEnabled(true);
		}
		toolTipAdapter = new ToolTipAdapter(getContext(),this.type);
		setAdapter(toolTipAdapter);
	}

	/**
	 * The raw entries are kept for the tap callback. Null clears the rows, and without a change
	 * listener nothing is loaded.
	 */
	public void reLoadToolTip(List<Entry> entry) {
		this.entry = entry;
		if(entry == null) {
			toolTipAdapter.clear();
			toolTipAdapter.notifyDataSetChanged();
			return;
		}
		if(changeListener != null) {
			this.tooltipEntry = changeListener.onTooltipDataChange(entry);
			// A null result from the listener also clears the rows instead of showing stale data.
			if(this.tooltipEntry == null) {
				toolTipAdapter.clear();
				toolTipAdapter.notifyDataSetChanged();
				return;
			}
			toolTipAdapter.setTooltipEntry(this.tooltipEntry);
			updatePadding();
			setAdapter(toolTipAdapter);
			toolTipAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The exception is thrown on purpose when no layout manager is attached. Any other exception
	 * raised while computing the padding is caught as well and logged with the same message.
	 */
	public  void updatePadding() {
		try {
			if(getLayoutManager() == null)
				throw new Exception();
			if(type == ToolTipType.HORIZONTAL){
				updatePaddingForHorizontal();
			}
			else{
				updatePaddingForVertical();
			}
		} catch(Exception e) {
			Log.e("Tooltip View", "No layout manager is attached");
		}
	}

	private void updatePaddingForHorizontal() {
		if(getAdapter()==null) return;
		tooltipDecorator.type = ToolTipType.HORIZONTAL;
		paddingTop = paddingBottom = paddingLeft = paddingRight = 0;
		if(getLayoutParams() == null) return;
		int width = getWidth();
		// Example: width 600, three items, longest text 100 and spacing 50 give a required width
		// of 450. That yields paddingLeft = 300 - 225 = 75, plus 25, for a total of 100.
		int requiredWidth = (int) (getAdapter().getItemCount()*(getLongestLabel() + cellHorizontalSpace));
		if(requiredWidth < width) {
			paddingLeft = Math.round((width/2f) - (requiredWidth/ 2f));
			// The decorator adds spacing between items only, not after the last one. The estimate
			// counts one spacing too many, so adding half a spacing back centres multiple items:
			// (600 - 400)/2 = 100.
			paddingLeft += tooltipEntry.getLabel().size() > 1 ? cellHorizontalSpace/2 : 0;
		}
	}

	private void updatePaddingForVertical() {
		if(getAdapter()==null) return;
		tooltipDecorator.type = ToolTipType.VERTICAL;
		paddingTop = paddingBottom=  paddingLeft = paddingRight = 0;
		if(getLayoutParams() == null)
			return;
		int height = getHeight();
		// Each row is taken to be as tall as the label text size in pixels, and the top padding
		// centres the rows when they fit.
		int requiredHeight = (int) (getAdapter().getItemCount()*(getCellHeight()));
		if(requiredHeight < height) {
			paddingTop = Math.round((height/2f) - (requiredHeight/ 2f));
		}
	}

	private float getLongestLabel() {
		Paint paint = new Paint();
		paint.setTextSize(Utils.convertDpToPixel(tooltipEntry.labelProp.textSize));
		// This uses the same -999 sentinel as the adapter, and the result is returned as a float.
		int longest = -999;
		for(String label: tooltipEntry.getLabel()) {
			if(Utils.calcTextWidth(paint, label) > longest)
				longest = Utils.calcTextWidth(paint, label);
		}
		paint.setTextSize(Utils.convertDpToPixel(tooltipEntry.valueProp.textSize));
		for(String value: tooltipEntry.getValue()) {
			if(Utils.calcTextWidth(paint,value)> longest)
				longest = Utils.calcTextWidth(paint, value);
		}
		return longest;
	}

	private float getCellHeight() {
		return Utils.convertDpToPixel(tooltipEntry.labelProp.textSize) ;
	}

	/**
	 * These getters return the computed centring padding, not values set through setPadding.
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


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only gestures the detector reports as handled reach the tap listener. They are consumed
		// even when no listener is set.
		if(gestureDetector.onTouchEvent(event)) {
			if(tapListener != null) {
				tapListener.onToolTipClicked(entry);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private class TooltipDecorator extends ItemDecoration {

		public ToolTipType type = ToolTipType.HORIZONTAL;

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			super.getItemOffsets(outRect, view, parent, state);
			if(type == ToolTipType.HORIZONTAL) {
				// In horizontal mode, each item except the last gets cellHorizontalSpace on its
				// right. Vertical mode adds no offsets.
				if(parent.getChildAdapterPosition(view)!= parent.getAdapter().getItemCount() -1) {
					outRect.right = cellHorizontalSpace;
				}
			}
		}
	}

	public enum ToolTipType {
		HORIZONTAL, VERTICAL
	}

	public interface ToolTipDataChangeListener {
		/**
		 * Returning null hides the tooltip rows for these entries.
		 */
		public TooltipEntry onTooltipDataChange(List<Entry> entries);
	}

	public interface TooltipTapListener {
		public void onToolTipClicked(List<Entry> entries);
	}
}
