// Stand-in for the support library's ActionBarActivity, which no registry here serves:
// a plain Activity, since Combo and ShowResult use only Activity members.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the support library class, it offers no support action bar.
 */
public class ActionBarActivity extends Activity {
}
