/*
 * Checks the static helpers of AbstractSchemeHandler. open unwraps a ContextWrapper to the
 * FragmentActivity underneath and shows the dialog there. showFragment and redirect return false,
 * and show nothing, when the dialog or activity is null, when the context has no activity behind
 * it, or when the activity is finishing.
 */
package com.bytedance.android.livesdk.schema;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.LiveDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link's dialog is shown in the activity behind the context it was opened from, and only there. */
@RunWith(RobolectricTestRunner.class)
public class SchemeDialogTest {

    @Test
    public void theDialogIsShownInTheActivityBehindTheContext() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveDialogFragment dialog = new LiveDialogFragment();

        // The wrapper forces open to look through the base context to find the activity. Its true
        // result means the show was committed, not yet executed, hence the next line.
        assertTrue(AbstractSchemeHandler.open(new ContextWrapper(activity), dialog));
        activity.getSupportFragmentManager().executePendingTransactions();

        // The helper adds the dialog under the tag "LiveDialogFragment", and it is the very
        // instance passed in.
        assertSame(dialog, activity.getSupportFragmentManager().findFragmentByTag("LiveDialogFragment"));
    }

    @Test
    public void withoutADialogOrAnActivityNothingIsShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(AbstractSchemeHandler.showFragment(activity, null));
        assertFalse(AbstractSchemeHandler.showFragment(null, new LiveDialogFragment()));
        // An application context has no activity behind it, so redirect has nowhere to show the
        // dialog.
        assertFalse(AbstractSchemeHandler.redirect(RuntimeEnvironment.getApplication(), new LiveDialogFragment()));

        // finish() marks the activity as finishing while it still exists, and showFragment refuses
        // such an activity.
        activity.finish();
        assertFalse(AbstractSchemeHandler.showFragment(activity, new LiveDialogFragment()));
    }
}
