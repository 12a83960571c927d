/*
 * Starts the ShowResult screen directly with an Intent shaped like the one Combo's Next sends,
 * then checks its computed fields, its toasts and its bar chart. show() fixes the charge at 0.25
 * and the feed-in at 0.08, and uses one value for both building sides. chart() returns the single
 * GraphicalView in the chart layout, whose public dataset and renderer fields let the tests read
 * the plotted points.
 */
package au.com.brivonex.brivonex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The result screen, started with the extras that Combo's Next sends. */
@RunWith(RobolectricTestRunner.class)
public class ShowResultTest {
    /**
     * Summer/winter input: January 600 and June 400, with the other months empty.
     */
    private static final String[] SUMMER_WINTER = {"600", "", "", "", "", "400", "", "", "", "", "", ""};

    @Test
    public void resultsAndSavingsChart() {
        ShowResult result = show("Sydney", "1500", "39", "0", SUMMER_WINTER, false);
        assertEquals("1500", result.area);
        assertTrue(result.yearly_saving_track > result.yearly_saving_normal);
        assertEquals(0, ShadowToast.shownToastCount());
        GraphicalView chart = chart(result);
        assertEquals("\nYearly savings ", chart.renderer.chartTitle);
        // The financial chart puts tracking at x = 2 and fixed panels at x = 4; series 0 holds the
        // rounded yearly savings and series 1 the rounded remaining costs.
        assertPoints(chart.dataset.series.get(0), 2, Math.round(result.yearly_saving_track), 4, Math.round(result.yearly_saving_normal));
        assertPoints(chart.dataset.series.get(1), 2, Math.round(result.graphCost_track), 4, Math.round(result.graphCost_normal));
    }

    @Test
    public void chartSelection() {
        ShowResult result = show("Sydney", "1500", "39", "0", SUMMER_WINTER, false);
        Button button = result.findViewById(R.id.bt_chart1);
        button.performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Make your selection", dialog.getTitle().toString());
        // Item 1 switches to the energy chart of panel counts: tracking in series 0 at x = 2 and
        // fixed in series 1 at x = 4, one bar per series.
        dialog.clickOnItem(1);
        assertEquals("Energy Production", button.getText().toString());
        GraphicalView chart = chart(result);
        assertPoints(chart.dataset.series.get(0), 2, result.panelNo_track);
        assertPoints(chart.dataset.series.get(1), 4, result.panelNo_compare_Fix);
        assertTrue(result.panelNo_compare_Fix > result.panelNo_track);

        button.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Financial Comparison", button.getText().toString());
        assertPoints(chart(result).dataset.series.get(0), 2, Math.round(result.yearly_saving_track), 4, Math.round(result.yearly_saving_normal));
    }

    @Test
    public void upReturnsToTheInputScreen() {
        ShowResult result = show("Sydney", "1500", "39", "0", SUMMER_WINTER, false);
        // Up must be enabled in the action bar, and pressing home must finish the screen.
        assertTrue((result.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
    }

    @Test
    public void loadProfiles() {
        ShowResult result = show("Sydney", "1500", "39", "0", SUMMER_WINTER, false);
        // The two values are expanded: January–March and October–December take January's 600, and
        // April–September take June's 400. A full monthly profile passes through unchanged.
        assertArrayEquals(new String[]{"600", "600", "600", "400", "400", "400", "400", "400", "400", "600", "600", "600"},
                result.daily_load);
        String[] monthly = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        assertArrayEquals(monthly, show("Sydney", "1500", "39", "0", monthly, false).daily_load);
    }

    @Test
    public void areaShrinksToTheLastOneThatCoversAllCosts() {
        String[] small = {"60", "", "", "", "", "40", "", "", "", "", "", ""};
        // With a load of 60/40, the 1500 area is cut back until no cost is left; a toast says so
        // and the cost series keeps a single bar.
        ShowResult result = show("Sydney", "1500", "39", "0", small, false);
        double kept = Double.parseDouble(result.area);
        assertTrue(kept < 1500);
        assertEquals(0, result.graphCost_track, 0);
        assertEquals("K-Hart soaring solar system will cover all electricity costs", ShadowToast.getTextOfLatestToast());
        assertEquals(1, chart(result).dataset.series.get(1).points.size());

        String smaller = Double.toString(0.9 * kept);
        // Ten percent less than the kept area, with the side rounded from its square root, is kept
        // as given and leaves a cost, so kept is the last area that covers all costs.
        ShowResult next = show("Sydney", smaller, Long.toString(Math.round(Math.sqrt(0.9 * kept))), "0", small, false);
        assertEquals(smaller, next.area);
        assertTrue(next.graphCost_track > 0);
    }

    @Test
    public void areaStopsShrinkingAtTheSmallestTrackerSet() {
        String[] tiny = {"1", "", "", "", "", "1", "", "", "", "", "", ""};
        // With a load of 1, the shrinking stops at six tracking panels and the area stays
        // positive.
        ShowResult result = show("Sydney", "1500", "39", "0", tiny, false);
        assertEquals(6, result.panelNo_track, 0);
        assertEquals(0, result.graphCost_track, 0);
        assertTrue(Double.parseDouble(result.area) > 0);
    }

    @Test
    public void shadingLowersTheOutput() {
        ShowResult clear = show("Sydney", "1500", "39", "0", SUMMER_WINTER, false);
        ShowResult shaded = show("Sydney", "1500", "39", "0", SUMMER_WINTER, true);
        // Trees scale both outputs by 0.8 / 0.95, about 0.842.
        assertEquals(0.8 / 0.95, shaded.total_produced_track / clear.total_produced_track, 1e-9);
        assertEquals(0.8 / 0.95, shaded.total_produced_normal / clear.total_produced_normal, 1e-9);
    }

    @Test
    public void fixedPanelsFacingTheEquatorAndTheSummerSunProduceMore() {
        // Orientation 0 suits Sydney and 180 suits Rome, so each city's fixed panels do better
        // facing the equator.
        assertTrue(show("Sydney", "1500", "39", "0", SUMMER_WINTER, false).total_produced_normal
                > show("Sydney", "1500", "39", "180", SUMMER_WINTER, false).total_produced_normal);
        assertTrue(show("Rome", "1500", "39", "0", SUMMER_WINTER, false).total_produced_normal
                < show("Rome", "1500", "39", "180", SUMMER_WINTER, false).total_produced_normal);
        ShowResult rome = show("Rome", "1500", "39", "180", SUMMER_WINTER, false);
        // Index 5 is June and index 11 is December: the fixed-to-tracking ratio is higher in each
        // city's summer.
        assertTrue(rome.output_normal[5] / rome.output_tracking[5] > rome.output_normal[11] / rome.output_tracking[11]);
        ShowResult sydney = show("Sydney", "1500", "39", "0", SUMMER_WINTER, false);
        assertTrue(sydney.output_normal[11] / sydney.output_tracking[11] > sydney.output_normal[5] / sydney.output_tracking[5]);
    }

    @Test
    public void everyOfferedCityHasItsRows() {
        Combo combo = Robolectric.buildActivity(Combo.class).setup().get();
        combo.findViewById(R.id.bt_selectCity).performClick();
        Spinner countries = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinner_city);
        ListView cities = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listview_city);
        List<String> offered = new ArrayList<>();
        // Walks every country in the spinner and collects all offered cities, 20 in total. For
        // each, tempData and pshData must start with the city's name and geoData must parse to a
        // non-zero value.
        for (int c = 0; c < countries.getCount(); c++) {
            countries.setSelection(c);
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter adapter = cities.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                offered.add((String) adapter.getItem(i));
            }
        }
        assertEquals(20, offered.size());
        for (String city : offered) {
            ShowResult result = show(city, "1500", "39", "0", SUMMER_WINTER, false);
            assertEquals(city, result.tempData[0]);
            assertEquals(city, result.pshData[0]);
            assertNotEquals(0, Double.parseDouble(result.geoData), 0);
        }
    }

    private static ShowResult show(String city, String area, String side, String orientation, String[] load, boolean tree) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowResult.class);
        i.putExtra("city", city);
        i.putExtra("area", area);
        i.putExtra("orientation", orientation);
        i.putExtra("costValue", "0.25");
        i.putExtra("fitValue", "0.08");
        i.putExtra("load", load);
        i.putExtra("tree", tree);
        i.putExtra("buildingWidth", side);
        i.putExtra("buildingLength", side);
        return Robolectric.buildActivity(ShowResult.class, i).setup().get();
    }

    private static GraphicalView chart(ShowResult result) {
        LinearLayout layout = result.findViewById(R.id.chart);
        // Exactly one child: redrawing must leave a single chart view in the layout.
        assertEquals(1, layout.getChildCount());
        return (GraphicalView) layout.getChildAt(0);
    }

    private static void assertPoints(XYSeries series, double... xy) {
        // xy holds x,y pairs; the point count is checked first, then each point exactly.
        assertEquals(xy.length / 2, series.points.size());
        for (int i = 0; i < xy.length; i += 2) {
            assertArrayEquals(new double[]{xy[i], xy[i + 1]}, series.points.get(i / 2), 0);
        }
    }
}
