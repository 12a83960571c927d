// Stand-in for the achartengine chart library (not served by any registry here): a view that
// draws the bar chart of its dataset, scaled to the renderer's axis ranges. Bars of several
// series at one x stand side by side.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Unlike achartengine's GraphicalView, which is built from a chart object and draws through it,
 * with optional zoom buttons, this stub takes the dataset and renderer directly. It exposes them
 * as public fields and paints only the bars, the values, the axis line, the x labels and the
 * legend itself.
 */
public class GraphicalView extends View {
    public final XYMultipleSeriesDataset dataset;
    public final XYMultipleSeriesRenderer renderer;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        XYMultipleSeriesRenderer r = renderer;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (r.applyBackgroundColor) {
            canvas.drawColor(r.backgroundColor);
        }
        // the title, line by line, at the top
        String[] title = r.chartTitle.split("\n");
        paint.setColor(r.labelsColor);
        paint.setTextSize(r.chartTitleTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < title.length; i++) {
            canvas.drawText(title[i].trim(), getWidth() / 2f, (i + 1) * r.chartTitleTextSize * 1.2f, paint);
        }
        float left = r.labelsTextSize, right = getWidth() - r.labelsTextSize;
        float top = (title.length + 1) * r.chartTitleTextSize * 1.2f;
        float bottom = getHeight() - r.xLabelsPadding - r.labelsTextSize - 2 * dataset.series.size() * r.legendTextSize;
        // the bars, with their values above them
        int count = dataset.series.size();
        for (int s = 0; s < count; s++) {
            XYSeriesRenderer sr = r.renderers.get(s);
            float offset = (s - (count - 1) / 2f) * r.barWidth;
            for (double[] point : dataset.series.get(s).points) {
                float x = left + (float) ((point[0] - r.xAxisMin) / (r.xAxisMax - r.xAxisMin)) * (right - left) + offset;
                float y = bottom - (float) ((point[1] - r.yAxisMin) / (r.yAxisMax - r.yAxisMin)) * (bottom - top);
                paint.setColor(sr.color);
                canvas.drawRect(x - r.barWidth / 2, y, x + r.barWidth / 2, bottom, paint);
                if (sr.displayChartValues) {
                    paint.setTextSize(sr.chartValuesTextSize);
                    paint.setTextAlign(sr.chartValuesTextAlign);
                    String value = point[1] == Math.rint(point[1]) ? Long.toString((long) point[1]) : Double.toString(point[1]);
                    canvas.drawText(value, x, y - sr.chartValuesTextSize / 2, paint);
                }
            }
        }
        paint.setColor(r.axesColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        // the X text labels below the axis
        paint.setColor(r.xLabelsColor);
        paint.setTextSize(r.labelsTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : r.xTextLabels.entrySet()) {
            float x = left + (float) ((label.getKey() - r.xAxisMin) / (r.xAxisMax - r.xAxisMin)) * (right - left);
            canvas.drawText(label.getValue().trim(), x, bottom + r.xLabelsPadding, paint);
        }
        // the legend: a square in the series colour and its title
        float y = bottom + r.xLabelsPadding + r.labelsTextSize + r.legendTextSize * 1.5f;
        paint.setTextSize(r.legendTextSize);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int s = 0; s < count; s++) {
            XYSeriesRenderer sr = r.renderers.get(s);
            if (sr.showLegendItem) {
                XYSeries series = dataset.series.get(s);
                paint.setColor(sr.color);
                canvas.drawRect(left, y - r.legendTextSize, left + r.legendTextSize, y, paint);
                paint.setColor(r.labelsColor);
                canvas.drawText(series.title.trim(), left + 1.5f * r.legendTextSize, y, paint);
                y += r.legendTextSize * 1.5f;
            }
        }
    }
}
