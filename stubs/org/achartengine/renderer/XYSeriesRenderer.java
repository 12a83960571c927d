// Stand-in for the achartengine chart library (not served by any registry here): how one series
// is drawn.
package org.achartengine.renderer;

import android.graphics.Paint;

public class XYSeriesRenderer {
    /**
     * Color defaults to 0 here; achartengine starts at blue.
     */
    public int color;
    public boolean displayChartValues, showLegendItem = true;
    public float chartValuesTextSize = 10;
    public Paint.Align chartValuesTextAlign = Paint.Align.CENTER;

    public void setColor(int color) { this.color = color; }
    public void setDisplayChartValues(boolean display) { displayChartValues = display; }
    public void setChartValuesTextSize(float size) { chartValuesTextSize = size; }
    public void setChartValuesTextAlign(Paint.Align align) { chartValuesTextAlign = align; }
    public void setShowLegendItem(boolean show) { showLegendItem = show; }
}
