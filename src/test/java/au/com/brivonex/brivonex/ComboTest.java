/*
 * Drives the Combo input screen under Robolectric. It clicks the screen's buttons, types into the
 * dialogs they open, feeds fake orientation sensor events and chooses menu items, then reads
 * button labels, toasts and the Intent that Next starts. Each test starts a fresh activity through
 * start(), which first registers an orientation sensor. The helpers enterArea, enterLoad and
 * enterCost each open one dialog, fill it and press its Done button. Combo keeps its entries in
 * static fields, so clearEntries resets them after every test, and helpers such as pickSydney rely
 * on that reset to find Australia's city list.
 */
package au.com.brivonex.brivonex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the input screen, driven through its buttons, dialogs, sensor and menu. */
@RunWith(RobolectricTestRunner.class)
public class ComboTest {
    /**
     * Month field ids in calendar order, January first, so index i holds month i + 1; the monthly
     * loop in enterLoad uses this to type 1 to 12.
     */
    private static final int[] MONTHS = {R.id.et_jan, R.id.et_feb, R.id.et_mar, R.id.et_apr, R.id.et_may, R.id.et_jun,
            R.id.et_jul, R.id.et_aug, R.id.et_sep, R.id.et_oct, R.id.et_nov, R.id.et_dec};

    /** Combo keeps its entries in static fields: put them back as a first start finds them. */
    @After
    public void clearEntries() {
        Combo.areaResult = "Enter Area";
        Combo.cityValue = "Select your location";
        Combo.compassText = "0° N";
        Combo.compassValue = 0;
        Combo.loadButtonString = "Enter Load Here";
        Combo.costButtonString = "Enter Cost Here";
        // The three size values go back to null, not to empty strings, which is the state before
        // any area is entered.
        Combo.areaValue = Combo.widthValue = Combo.lengthValue = null;
        Combo.costValue = Combo.fitValue = Combo.extra_set_width = Combo.extra_set_length = "";
        Combo.areaSwitchCheck = Combo.loadSwitchCheck = Combo.areaTreeCheck = false;
        // 0 is Australia, the first spinner entry; pickSydney clicks row 7 and only finds Sydney
        // there when this reset has run.
        Combo.selectedCountry = 0;
        // Clears all twelve months in place; the array object and its length stay the same.
        Arrays.fill(Combo.monthLoad, "");
    }

    @Test
    public void selectLocation() {
        Combo combo = start();
        AlertDialog dialog = openCityDialog(combo);
        Spinner spinner = dialog.findViewById(R.id.spinner_city);
        ListView list = dialog.findViewById(R.id.listview_city);
        // Countries in spinner order, which puts USA at position 6, the position setSelection uses
        // below.
        assertEquals(Arrays.asList("Australia", "China", "Germany", "India", "Italy", "Spain", "USA"), items(spinner.getAdapter()));
        assertEquals(Arrays.asList("Adelaide", "Brisbane", "Canberra", "Darwin", "Hobart", "Melbourne", "Perth", "Sydney"),
                items(list.getAdapter()));
        // idle() runs the work the selection posts to the main looper before the city list is read
        // again.
        spinner.setSelection(6);
        idle();
        assertEquals(Arrays.asList("Indiana", "Las Vegas", "Los Angeles", "Miami"), items(list.getAdapter()));

        // Row 2 of the USA list is Los Angeles; choosing it must set the button label and close
        // the dialog.
        list.performItemClick(null, 2, 2);
        assertEquals("Los Angeles", text(combo, R.id.bt_selectCity));
        assertFalse(dialog.isShowing());
        // Reopening must show the country chosen last, so the selection outlives the dialog.
        spinner = openCityDialog(combo).findViewById(R.id.spinner_city);
        assertEquals(6, spinner.getSelectedItemPosition());
    }

    @Test
    public void enterArea() {
        Combo combo = start();
        // Single-value mode: 50 is taken as the area itself and echoed without a decimal point.
        enterArea(combo, "50", null, false);
        assertEquals("Available area:\n50  meter²", text(combo, R.id.bt_area));
        pickSydney(combo);
        enterLoad(combo, "20", "40");
        enterCost(combo, "0.25", "0.08");
        Intent sent = next(combo);
        // The expected sides match the square root of 50, about 7.07, rounded to 7; 1500 in
        // nextSendsEveryEntry gives about 38.73, hence 39.
        assertEquals("7", sent.getStringExtra("buildingWidth"));
        assertEquals("7", sent.getStringExtra("buildingLength"));
        assertEquals("50", text(open(combo, R.id.bt_area), R.id.et_area1));

        // Two-value mode with trees: 12 × 5 gives the area 60.0, now shown with a decimal point.
        enterArea(combo, "12", "5", true);
        assertEquals("Available area:\n60.0  meter²", text(combo, R.id.bt_area));
        sent = next(combo);
        assertEquals("60.0", sent.getStringExtra("area"));
        // The shorter side is sent as the width whatever order the fields hold: 12 then 5 here and
        // 5 then 12 below both send width 5 and length 12.
        assertEquals("5", sent.getStringExtra("buildingWidth"));
        assertEquals("12", sent.getStringExtra("buildingLength"));
        assertTrue(sent.getBooleanExtra("tree", false));
        Dialog again = open(combo, R.id.bt_area);
        assertEquals("12", text(again, R.id.et_area1));
        assertEquals("5", text(again, R.id.et_area2));
        assertTrue(((CheckBox) again.findViewById(R.id.ck_area)).isChecked());
        // A click toggles the checkbox, so this unticks trees before the swapped sides are typed.
        again.findViewById(R.id.ck_area).performClick();
        type(again, R.id.et_area1, "5");
        type(again, R.id.et_area2, "12");
        again.findViewById(R.id.btDone).performClick();
        sent = next(combo);
        assertEquals("5", sent.getStringExtra("buildingWidth"));
        assertEquals("12", sent.getStringExtra("buildingLength"));
        assertFalse(sent.getBooleanExtra("tree", true));
    }

    @Test
    public void compassFollowsReadingsWhileUnlocked() {
        Combo combo = start();
        // The compass starts locked; one toggle click unlocks it and shows the hint toast.
        combo.findViewById(R.id.toggleButton).performClick();
        assertEquals("rotate device & lock the orientation value !!", ShadowToast.getTextOfLatestToast());
        // The expected headings are the azimuth plus 180: 45 gives 225 (SW), and 270 gives 450,
        // which wraps to 90 (E).
        sense(combo, 45);
        assertEquals("225.0° SW", text(combo, R.id.tv_orientation));
        // A reading also starts an animation on the compass image.
        assertNotNull(combo.findViewById(R.id.iv_orientation).getAnimation());
        sense(combo, 270);
        assertEquals("90.0° E", text(combo, R.id.tv_orientation));
    }

    @Test
    public void enterLoad() {
        Combo combo = start();
        // Summer/winter mode fills only January and June, and the label shows their mean, (20 +
        // 45) / 2 = 32.5.
        enterLoad(combo, "20", "45");
        assertEquals("Average daily energy usage:\n32.5 kWh", text(combo, R.id.bt_load));
        Dialog dialog = open(combo, R.id.bt_load);
        assertEquals("20", text(dialog, R.id.et_jan));
        assertEquals("45", text(dialog, R.id.et_jun));

        // Monthly mode opens all twelve fields; typing 1 to 12 gives the mean 78 / 12 = 6.5.
        dialog.findViewById(R.id.sw_LoadMode).performClick();
        for (int i = 0; i < 12; i++) {
            type(dialog, MONTHS[i], Integer.toString(i + 1));
        }
        dialog.findViewById(R.id.bt_loadDone).performClick();
        assertEquals("Average daily energy usage:\n6.5 kWh", text(combo, R.id.bt_load));
        assertEquals("12", text(open(combo, R.id.bt_load), R.id.et_dec));
    }

    @Test
    public void enterCost() {
        Combo combo = start();
        // The label rounds the charge to two places, 0.256 to 0.26, while the dialog keeps the
        // typed text.
        enterCost(combo, "0.256", "0.08");
        assertEquals("Average electricity charge:\n0.26 $/kWh", text(combo, R.id.bt_cost));
        Dialog dialog = open(combo, R.id.bt_cost);
        assertEquals("0.256", text(dialog, R.id.et_elecCost));
        assertEquals("0.08", text(dialog, R.id.et_fit));
    }

    @Test
    public void nextSendsEveryEntry() {
        Combo combo = start();
        pickSydney(combo);
        enterArea(combo, "1500", null, false);
        // Unlock, take the reading 270 (shown as 90), then lock again, so the orientation sent is
        // 90.0.
        combo.findViewById(R.id.toggleButton).performClick();
        sense(combo, 270);
        combo.findViewById(R.id.toggleButton).performClick();
        enterLoad(combo, "600", "400");
        enterCost(combo, "0.25", "0.08");

        Intent sent = next(combo);
        // The Intent names ShowResult by its class.
        assertEquals(ShowResult.class.getName(), sent.getComponent().getClassName());
        assertEquals("Sydney", sent.getStringExtra("city"));
        assertEquals("1500", sent.getStringExtra("area"));
        assertEquals("90.0", sent.getStringExtra("orientation"));
        assertEquals("0.25", sent.getStringExtra("costValue"));
        assertEquals("0.08", sent.getStringExtra("fitValue"));
        // In summer/winter mode only January and June are sent filled; the other ten months go as
        // empty strings.
        assertArrayEquals(new String[]{"600", "", "", "", "", "400", "", "", "", "", "", ""}, sent.getStringArrayExtra("load"));
        assertFalse(sent.getBooleanExtra("tree", true));
        assertEquals("39", sent.getStringExtra("buildingWidth"));
        assertEquals("39", sent.getStringExtra("buildingLength"));
    }

    @Test
    public void menuResetsAndShowsAbout() {
        Combo combo = start();
        pickSydney(combo);
        enterArea(combo, "50", null, false);
        enterLoad(combo, "20", "40");
        enterCost(combo, "0.25", "0.08");

        // action_settings clears every entry: the labels return to their start texts and reopened
        // dialogs show empty fields.
        shadowOf(combo).clickMenuItem(R.id.action_settings);
        assertEquals("Select your location", text(combo, R.id.bt_selectCity));
        assertEquals("Enter Area", text(combo, R.id.bt_area));
        assertEquals("0° N", text(combo, R.id.tv_orientation));
        assertEquals("Enter Load Here", text(combo, R.id.bt_load));
        assertEquals("Enter Cost Here", text(combo, R.id.bt_cost));
        assertEquals("", text(open(combo, R.id.bt_area), R.id.et_area1));
        assertEquals("", text(open(combo, R.id.bt_load), R.id.et_jan));
        assertEquals("", text(open(combo, R.id.bt_cost), R.id.et_elecCost));

        // action_info shows an alert titled About Us.
        shadowOf(combo).clickMenuItem(R.id.action_info);
        assertEquals("About Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void emptyOrSignOnlyFieldsAreRefused() {
        Combo combo = start();
        // Each refused Done below adds exactly one toast, leaves its dialog open and its button
        // label unchanged; the running totals 2, 4, 7 and 10 count them.
        Dialog area = open(combo, R.id.bt_area);
        area.findViewById(R.id.btDone).performClick();
        assertEquals("Please enter values!!", ShadowToast.getTextOfLatestToast());
        // A lone "." is refused like an empty field, giving toast two.
        type(area, R.id.et_area1, ".");
        area.findViewById(R.id.btDone).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        area.findViewById(R.id.sw_areaMode).performClick();
        // Two-value mode with only the first field filled is refused (toast three); a lone "-" in
        // the second field gives toast four.
        type(area, R.id.et_area1, "12");
        area.findViewById(R.id.btDone).performClick();
        type(area, R.id.et_area2, "-");
        area.findViewById(R.id.btDone).performClick();
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Please enter 2nd value!!", ShadowToast.getTextOfLatestToast());
        assertTrue(area.isShowing());
        assertEquals("Enter Area", text(combo, R.id.bt_area));

        Dialog load = open(combo, R.id.bt_load);
        // Summer/winter mode needs both January and June: an empty June is toast five and "." is
        // six. In monthly mode, one "-" among twelve months is toast seven.
        type(load, R.id.et_jan, "20");
        load.findViewById(R.id.bt_loadDone).performClick();
        type(load, R.id.et_jun, ".");
        load.findViewById(R.id.bt_loadDone).performClick();
        load.findViewById(R.id.sw_LoadMode).performClick();
        for (int month : MONTHS) {
            type(load, month, month == R.id.et_dec ? "-" : "20");
        }
        load.findViewById(R.id.bt_loadDone).performClick();
        assertEquals(7, ShadowToast.shownToastCount());
        assertTrue(load.isShowing());
        assertEquals("Enter Load Here", text(combo, R.id.bt_load));

        Dialog cost = open(combo, R.id.bt_cost);
        // Cost needs both fields: an empty feed-in is toast eight, "-" is nine, and a lone "." as
        // the charge is ten.
        type(cost, R.id.et_elecCost, "0.25");
        cost.findViewById(R.id.bt_CostDone).performClick();
        type(cost, R.id.et_fit, "-");
        cost.findViewById(R.id.bt_CostDone).performClick();
        type(cost, R.id.et_elecCost, ".");
        type(cost, R.id.et_fit, "0.08");
        cost.findViewById(R.id.bt_CostDone).performClick();
        assertEquals(10, ShadowToast.shownToastCount());
        assertEquals("Please enter values!!", ShadowToast.getTextOfLatestToast());
        assertTrue(cost.isShowing());
        assertEquals("Enter Cost Here", text(combo, R.id.bt_cost));
    }

    @Test
    public void nextWithAPlaceholderStartsNothing() {
        Combo combo = start();
        pickSydney(combo);
        enterArea(combo, "50", null, false);
        enterLoad(combo, "20", "40");
        // Cost was never entered, so its button still shows its placeholder; Next must refuse with
        // a toast and start no activity.
        combo.findViewById(R.id.bt_next_load).performClick();
        assertEquals("Please enter value!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(combo).getNextStartedActivity());
    }

    @Test
    public void lockedCompassIgnoresReadings() {
        Combo combo = start();
        // The compass is locked at start, so this reading leaves 0° N.
        sense(combo, 45);
        assertEquals("0° N", text(combo, R.id.tv_orientation));
        combo.findViewById(R.id.toggleButton).performClick();
        sense(combo, 270);
        combo.findViewById(R.id.toggleButton).performClick();
        // After relocking, the 45 reading is ignored and the heading stays at 90.0° E from the 270
        // reading.
        sense(combo, 45);
        assertEquals("90.0° E", text(combo, R.id.tv_orientation));
    }

    @Test
    public void northReadingIsAcceptedByTheResultScreen() {
        Combo combo = start();
        combo.findViewById(R.id.toggleButton).performClick();
        // 180 plus 180 gives 360, which must show as 360.0° N and not wrap to 0.
        sense(combo, 180);
        assertEquals("360.0° N", text(combo, R.id.tv_orientation));
        pickSydney(combo);
        enterArea(combo, "1500", null, false);
        enterLoad(combo, "600", "400");
        enterCost(combo, "0.25", "0.08");
        // Builds ShowResult from the Intent Next sent, to check that the 360 heading is parsed.
        ShowResult result = Robolectric.buildActivity(ShowResult.class, next(combo)).setup().get();
        assertEquals(360, (int) result.orientation);
    }

    private static Combo start() {
        // The sensor is added before the activity is built, so it exists when Combo sets up;
        // sense() looks up the same default sensor.
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        return Robolectric.buildActivity(Combo.class).setup().get();
    }

    private static void sense(Combo combo, float azimuth) {
        SensorManager sensors = combo.getSystemService(SensorManager.class);
        // Only values[0], the azimuth, varies; the event goes to every listener registered with
        // the shadow SensorManager.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{azimuth, 0, 0}).build());
    }

    private static AlertDialog openCityDialog(Combo combo) {
        combo.findViewById(R.id.bt_selectCity).performClick();
        // Runs the main looper so the alert dialog is shown and its spinner has filled the city
        // list.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void pickSydney(Combo combo) {
        ListView list = openCityDialog(combo).findViewById(R.id.listview_city);
        // Row 7 is Sydney only in Australia's list, so this needs Australia selected, as it is
        // after start() and clearEntries.
        list.performItemClick(null, 7, 7);
    }

    /**
     * A null width means single-value mode. Otherwise the mode switch is clicked only when
     * Combo.areaSwitchCheck shows it off, because a click toggles it and the mode is kept between
     * openings. The trees checkbox is likewise clicked only when its state differs from trees.
     */
    private static void enterArea(Combo combo, String first, String width, boolean trees) {
        Dialog dialog = open(combo, R.id.bt_area);
        if (width != null && !Combo.areaSwitchCheck) {
            dialog.findViewById(R.id.sw_areaMode).performClick();
        }
        type(dialog, R.id.et_area1, first);
        if (width != null) {
            type(dialog, R.id.et_area2, width);
        }
        if (trees != ((CheckBox) dialog.findViewById(R.id.ck_area)).isChecked()) {
            dialog.findViewById(R.id.ck_area).performClick();
        }
        dialog.findViewById(R.id.btDone).performClick();
    }

    /**
     * Fills January and June only, the two fields that summer/winter mode reads.
     */
    private static void enterLoad(Combo combo, String summer, String winter) {
        Dialog dialog = open(combo, R.id.bt_load);
        type(dialog, R.id.et_jan, summer);
        type(dialog, R.id.et_jun, winter);
        dialog.findViewById(R.id.bt_loadDone).performClick();
    }

    private static void enterCost(Combo combo, String cost, String feedIn) {
        Dialog dialog = open(combo, R.id.bt_cost);
        type(dialog, R.id.et_elecCost, cost);
        type(dialog, R.id.et_fit, feedIn);
        dialog.findViewById(R.id.bt_CostDone).performClick();
    }

    /**
     * Returns the Intent that Next started, or null when none was started.
     */
    private static Intent next(Combo combo) {
        combo.findViewById(R.id.bt_next_load).performClick();
        return shadowOf(combo).getNextStartedActivity();
    }

    /**
     * Relies on the click showing its dialog at once, and returns the newest dialog shown.
     */
    private static Dialog open(Combo combo, int button) {
        combo.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Combo combo, int id) {
        return ((TextView) combo.findViewById(id)).getText().toString();
    }

    /**
     * Copies the adapter's items so they can be compared as a list with assertEquals.
     */
    private static List<Object> items(Adapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /**
     * Runs the tasks waiting on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
