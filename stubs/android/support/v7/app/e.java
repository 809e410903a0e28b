package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's action-bar activity, which no package serves under this
 * name: a plain Activity, whose framework action bar the themes provide.
 */
public class e extends Activity {
}
