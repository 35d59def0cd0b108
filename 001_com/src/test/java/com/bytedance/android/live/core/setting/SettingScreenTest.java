/*
 * Tests the settings debug screen in a SettingFragment: the search box filters the list of
 * SettingKeys by name, and a row opens either an options dialog or an ABTestDialog form that
 * writes a device value. Device values sit above values from SettingsCache: clearing a device
 * value makes getValue fall back to the cache or to the key's default. The row helper forces a
 * layout so the RecyclerView binds the row for a key before it is clicked or read, and tearDown
 * clears every device value and cache entry the tests touch.
 */
package com.bytedance.android.live.core.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.LoginGuideConfig;
import com.bytedance.android.livesdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The settings debug screen: settings found by name and given values on this device. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    /**
     * A local key with default 0 and two options, so its dialog lists those two plus one more
     * entry.
     */
    private static final SettingKey<Integer> MODE = new SettingKey<>("debug_mode", "How the room plays", 0, "", "0:off", "1:on");
    private SettingFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SettingFragment();
        // commitNow attaches the fragment and creates its view before the list is looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.ttlive_setting_list);
        idle();
    }

    @After
    public void tearDown() {
        // Device values and the settings cache outlive a test, so each one used here is cleared.
        MODE.setValue(null);
        CoreSettingKeys.TEST_FAKE_REGION.setValue(null);
        CoreSettingKeys.LOGIN_GUIDE.setValue(null);
        SettingsCache.update(new JSONObject());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * RecyclerView binds no rows until it is measured and laid out; after scrolling to the key it
     * is laid out again so that row is bound. A key filtered out of the items gives index -1 and
     * no holder.
     */
    private View row(SettingKey key) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(fragment.adapter.items.indexOf(key));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(fragment.adapter.items.indexOf(key)).itemView;
    }

    private void search(String text) {
        ((EditText) fragment.getView().findViewById(R.id.ttlive_setting_search)).setText(text);
    }

    /**
     * Narrows the list to the key first, so its row exists and is the one clicked.
     */
    private ABTestDialog openForm(SettingKey key) {
        search(key.getName());
        row(key).performClick();
        idle();
        // The form is shown as a child fragment and is found by its tag once the looper has run.
        return (ABTestDialog) fragment.getChildFragmentManager().findFragmentByTag("ABTestDialog");
    }

    @Test
    public void theSearchKeepsTheSettingsWhoseNamesHoldTheText() {
        assertTrue(fragment.adapter.items.size() > 10);
        search("FAKE_reg");
        assertEquals(List.of(CoreSettingKeys.TEST_FAKE_REGION), fragment.adapter.items);
        assertEquals(1, fragment.adapter.getItemCount());
        search("");
        // An empty search shows every key again.
        assertEquals(fragment.keys.size(), fragment.adapter.items.size());
    }

    @Test
    public void anOptionPickedIsSetOnTheDeviceAndTheEntryAfterTheOptionsClearsIt() {
        // Shows only MODE so its row is at position 0.
        fragment.adapter.items = List.of(MODE);
        fragment.adapter.notifyDataSetChanged();
        row(MODE).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Two options plus the entry after them.
        assertEquals(3, options.getListView().getAdapter().getCount());
        // Item 1 is the "1:on" option, stored as the number 1.
        shadowOf(options).clickOnItem(1);
        assertEquals(Integer.valueOf(1), MODE.getValue());
        assertEquals("1", ((TextView) row(MODE).findViewById(R.id.ttlive_setting_value)).getText().toString());

        row(MODE).performClick();
        // Item 2 is the entry after the options; it removes the device value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertNull(SettingsFacade.getSettingValue(MODE));
        // With no device value MODE falls back to its default, 0.
        assertEquals(Integer.valueOf(0), MODE.getValue());
    }

    @Test
    public void theFormOfANumberSetsTheNumberTypedIn() {
        ABTestDialog form = openForm(CoreSettingKeys.TEST_FAKE_REGION);
        // The form holds one input view per setting, tagged with the setting's key.
        View input = form.container.findViewWithTag("test_fake_region");
        ((EditText) input.findViewById(R.id.ttlive_ab_test_input)).setText("7");
        form.getView().findViewById(R.id.ttlive_ab_test_confirm).performClick();
        idle();
        // The typed text is stored as an Integer, and the row shows it.
        assertEquals(Integer.valueOf(7), CoreSettingKeys.TEST_FAKE_REGION.getValue());
        assertEquals("7", ((TextView) row(CoreSettingKeys.TEST_FAKE_REGION).findViewById(R.id.ttlive_setting_value)).getText().toString());
    }

    @Test
    public void theFormOfAnObjectReadsItsFieldsBackAndCanBeFilledAndCleared() throws Exception {
        // A value from the server side, used when no device value is set.
        SettingsCache.update(new JSONObject("{\"live_login_guide\":{\"from_follow\":\"Follow after login\"}}"));
        ABTestDialog form = openForm(CoreSettingKeys.LOGIN_GUIDE);
        // An object setting gets a group tagged with its key, with one input per field tagged with
        // the field's name.
        LinearLayout group = form.container.findViewWithTag("live_login_guide");
        View follow = group.findViewWithTag("from_follow");
        ((EditText) follow.findViewById(R.id.ttlive_ab_test_input)).setText("Log in to follow");
        form.getView().findViewById(R.id.ttlive_ab_test_confirm).performClick();
        idle();
        LoginGuideConfig saved = CoreSettingKeys.LOGIN_GUIDE.getValue();
        assertEquals("Log in to follow", saved.getFromFollow());

        form = openForm(CoreSettingKeys.LOGIN_GUIDE);
        group = form.container.findViewWithTag("live_login_guide");
        EditText field = group.findViewWithTag("from_follow").findViewById(R.id.ttlive_ab_test_input);
        // The reopened form starts with blank inputs even though a device value exists.
        assertEquals("", field.getText().toString());
        form.getView().findViewById(R.id.ttlive_ab_test_reset).performClick();
        // Reset fills the inputs with the current value of the setting.
        assertEquals("Log in to follow", field.getText().toString());
        form.getView().findViewById(R.id.ttlive_ab_test_clear).performClick();
        idle();
        assertNull(SettingsFacade.getSettingValue(CoreSettingKeys.LOGIN_GUIDE));
        // Clear removes the device value, so the object read from SettingsCache shows through
        // again.
        assertEquals("Follow after login", CoreSettingKeys.LOGIN_GUIDE.getValue().getFromFollow());
    }
}
