// Stand-in for the achartengine chart library (not served by any registry here): the bar chart
// type that ShowResult names. GraphicalView does the drawing.
package org.achartengine.chart;

public class BarChart {
    /**
     * Only DEFAULT here; achartengine also has STACKED.
     */
    public enum Type { DEFAULT }
}
