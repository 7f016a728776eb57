/*
 * Abstract chart renderer that holds the render model and three paints for subclasses: a fill
 * paint, a centred label paint sized from 9 dp, and a 2-pixel stroke paint. Subclasses draw
 * through four hooks for the background, the data with highlight marks, the highlight and the
 * labels.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.calc.eval.BaseCalculator;
import chartutil.ChartUtils;
import chartutil.ChartViewport;
import highlight.HighlightMark;
import renderdata.RenderModel;

public abstract class ChartRenderer extends BaseCalculator {
    /**
     * Unlike the other paints, this one is not final, so it can be replaced after construction.
     */
    public Paint strokePaint;
    public final Paint fillPaint;
    public final Paint labelPaint;
    public final RenderModel model;

    public ChartRenderer(RenderModel model, ChartViewport viewport) {
        super(viewport, 2);
        this.model = model;
        Paint paint = new Paint(1);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = new Paint(4);
        Paint paint3 = new Paint(1);
        this.labelPaint = paint3;
        paint3.setColor(Color.rgb(63, 63, 63));
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is converted from 9 dp to pixels, so labels keep their physical size
        // across screen densities.
        this.labelPaint.setTextSize(ChartUtils.dpToPixels(9.0f));
        Paint paint4 = new Paint(1);
        this.strokePaint = paint4;
        paint4.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f);
        this.strokePaint.setColor(Color.rgb(255, 187, 115));
    }

    public abstract void drawBackground(Canvas canvas);

    public abstract void drawData(Canvas canvas, HighlightMark[] highlights);

    public abstract void drawHighlight(Canvas canvas);

    public abstract void drawLabels(Canvas canvas);
}
