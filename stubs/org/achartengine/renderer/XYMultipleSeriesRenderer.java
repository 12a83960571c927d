// Stand-in for the achartengine chart library (not served by any registry here): the settings of
// a whole chart and one renderer per series. Settings that GraphicalView does not draw are only
// stored.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    public final List<XYSeriesRenderer> renderers = new ArrayList<>();
    public final TreeMap<Double, String> xTextLabels = new TreeMap<>();
    public String chartTitle = "";
    public boolean showGridX, applyBackgroundColor, panX, panY;
    public int axesColor, labelsColor, backgroundColor, marginsColor, xLabelsColor, xLabels, yLabels;
    public double barSpacing, xAxisMin, xAxisMax, yAxisMin, yAxisMax;
    /**
     * Every text size starts at 10 in this stub, while achartengine's renderer starts the chart
     * title at 15 and the legend at 12.
     */
    public float barWidth = 10, labelsTextSize = 10, chartTitleTextSize = 10, legendTextSize = 10, xLabelsPadding;

    public void addSeriesRenderer(XYSeriesRenderer renderer) { renderers.add(renderer); }
    public void setChartTitle(String title) { chartTitle = title; }
    public void setShowGridX(boolean show) { showGridX = show; }
    public void setBarSpacing(double spacing) { barSpacing = spacing; }
    public void setAxesColor(int color) { axesColor = color; }
    public void setLabelsColor(int color) { labelsColor = color; }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    public void setMarginsColor(int color) { marginsColor = color; }
    public void setXLabelsColor(int color) { xLabelsColor = color; }
    public void setXAxisMin(double min) { xAxisMin = min; }
    public void setXAxisMax(double max) { xAxisMax = max; }
    public void setYAxisMin(double min) { yAxisMin = min; }
    public void setYAxisMax(double max) { yAxisMax = max; }
    public void setBarWidth(float width) { barWidth = width; }
    public void setXLabels(int count) { xLabels = count; }
    public void setYLabels(int count) { yLabels = count; }
    public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
    public void setPanEnabled(boolean x, boolean y) { panX = x; panY = y; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public void setChartTitleTextSize(float size) { chartTitleTextSize = size; }
    public void setLegendTextSize(float size) { legendTextSize = size; }
    public void setXLabelsPadding(float padding) { xLabelsPadding = padding; }
}
