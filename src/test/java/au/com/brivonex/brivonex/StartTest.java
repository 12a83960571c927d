/*
 * Resolves the launch Intent from the package manager, loads the activity class it names by
 * reflection and starts it. It then checks the first-start labels and that the compass image has a
 * drawable.
 */
package au.com.brivonex.brivonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER entry names the activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsTheInputScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loading by name ties the test to whatever activity the manifest declares, not to Combo
        // directly.
        Class<? extends Activity> named = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(named, launch).setup().get();

        assertEquals("Select your location", text(screen, R.id.bt_selectCity));
        assertEquals("Enter Area", text(screen, R.id.bt_area));
        assertEquals("0° N", text(screen, R.id.tv_orientation));
        assertEquals("Enter Load Here", text(screen, R.id.bt_load));
        assertEquals("Enter Cost Here", text(screen, R.id.bt_cost));
        ImageView compass = screen.findViewById(R.id.iv_orientation);
        // A positive intrinsic height shows that the compass image resource loaded.
        assertTrue(compass.getDrawable().getIntrinsicHeight() > 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
