// Stands in for the pay SDK's base activity (com.android.ttcjpaysdk, not served by any registry):
// a plain activity.
package com.android.ttcjpaysdk.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
