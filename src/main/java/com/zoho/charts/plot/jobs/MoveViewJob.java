package com.zoho.charts.plot.jobs;

import android.graphics.Matrix;
import android.view.View;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.ViewPortHandler;

import java.util.ArrayDeque;

/**
 * Moves the viewport so that the given x value sits at the start of the content along the x
 * axis and the given y value at the start of the content along the y axis (the top, for an
 * unrotated chart). Jobs come from a pool and go back to it once run.
 */
public class MoveViewJob implements Runnable {

    /**
     * Shared by every job; jobs are taken from it and returned to it only inside synchronized
     * (pool).
     */
    private static final ArrayDeque<MoveViewJob> pool = new ArrayDeque<>();

    protected ViewPortHandler mViewPortHandler;
    protected double xValue, yValue;
    protected Transformer xTransformer, yTransformer;
    protected View view;
    /**
     * Reused on each run so that moving the view allocates no matrix, which is why one job must
     * never run twice at once.
     */
    protected final Matrix matrix = new Matrix();

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, double xValue, double yValue,
                                          Transformer xTransformer, Transformer yTransformer, View view) {
        MoveViewJob job;
        synchronized (pool) {
            // An empty pool makes a new job; otherwise the job returned last is reused first.
            job = pool.isEmpty() ? new MoveViewJob() : pool.pop();
        }
        job.init(viewPortHandler, xValue, yValue, xTransformer, yTransformer, view);
        return job;
    }

    /**
     * Sets what the job moves (the view and its viewport) and to which values.
     */
    protected void init(ViewPortHandler viewPortHandler, double xValue, double yValue,
                        Transformer xTransformer, Transformer yTransformer, View view) {
        this.mViewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.xTransformer = xTransformer;
        this.yTransformer = yTransformer;
        this.view = view;
    }

    /**
     * Clears the references to the view and its helpers so that a pooled job holds none of them.
     * xValue and yValue stay, and init overwrites them.
     */
    public static void recycleInstance(MoveViewJob job) {
        job.mViewPortHandler = null;
        job.xTransformer = job.yTransformer = null;
        job.view = null;
        synchronized (pool) {
            pool.push(job);
        }
    }

    @Override
    public void run() {
        moveViewTo(xValue, yValue);
        // After this the job is back in the pool and can be handed out again, so nothing of it is
        // touched afterwards.
        recycleInstance(this);
    }

    /**
     * Translates the x and y touch matrices so the values land on the content start, then lets
     * the chart lay its shapes out again.
     */
    protected void moveViewTo(double x, double y) {
        // On a rotated chart the x axis runs down the content, so the x value is aligned with the
        // top edge and the y value with the left edge.
        boolean rotated = view instanceof ZChart && ((ZChart) view).isRotated();
        float xStart = rotated ? mViewPortHandler.contentTop() : mViewPortHandler.contentLeft();
        float yStart = rotated ? mViewPortHandler.contentLeft() : mViewPortHandler.contentTop();

        matrix.set(mViewPortHandler.getXTouchMatrix());
        // Shifts by the pixel distance from the value to the content start. For example, a start
        // of 40 with the value at 240 shifts by -200.
        matrix.postTranslate(xStart - xTransformer.getPixelForValue(x), 0);
        mViewPortHandler.refreshX(matrix, view, false);

        matrix.set(mViewPortHandler.getYTouchMatrix());
        matrix.postTranslate(yStart - yTransformer.getPixelForValue(y), 0);
        mViewPortHandler.refreshY(matrix, view, false);

        if (view instanceof ZChart) {
            ((ZChart) view).plotAffected();
        }
        if (view != null) {
            view.invalidate();
        }
    }
}
