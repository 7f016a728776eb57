/*
 * Abstract base for grid-based chart renderers that keeps an axis configuration and sets up stroke
 * paints for grid lines and axis lines.
 */
package app.chart.render;

import android.graphics.Paint;

import app.calc.eval.BaseCalculator;
import axis.AxisConfig;
import chartutil.ChartViewport;

public abstract class GridChartRenderer extends BaseCalculator {
    public Paint axisPaint;
    public Paint gridPaint;
    public final AxisConfig model;

    public GridChartRenderer(ChartViewport viewport, AxisConfig model) {
        super(viewport, 2);
        this.model = model;
        // Both paints are created only when a viewport is given; with a null viewport, gridPaint
        // and axisPaint stay null and any draw that uses them would throw NullPointerException.
        if (viewport != null) {
            this.gridPaint = new Paint(1);
            Paint gridPaint = this.gridPaint;
            gridPaint.setColor(-7829368);
            gridPaint.setStrokeWidth(1.0f);
            gridPaint.setStyle(Paint.Style.STROKE);
            // An alpha of 90 out of 255 makes the grid lines partly transparent, while the axis
            // paint keeps full opacity.
            gridPaint.setAlpha(90);
            Paint axisPaint = new Paint(1);
            axisPaint.setColor(-16777216);
            axisPaint.setStrokeWidth(1.0f);
            axisPaint.setStyle(Paint.Style.STROKE);
            Paint axisPaint1 = axisPaint;
            this.axisPaint = axisPaint1;
            axisPaint1.setStyle(Paint.Style.STROKE);
        }
    }
}
