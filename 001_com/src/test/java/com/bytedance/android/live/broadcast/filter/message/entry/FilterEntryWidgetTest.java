/*
 * Runs the filter entry end to end against LocalBroadcastServer. A room is created on that server,
 * a Panel fragment supplies the container, and IBroadcastService loads FilterEntryWidget into it
 * through a WidgetManager whose DataCenter holds the room under data_room. Clicking the entry
 * opens MsgFilterDialog, and its user level row opens MsgValueFilterDialog. Confirming a level
 * there saves it for the room and updates both the row's text and the count on the entry. The main
 * looper is idled after every step that posts work, so the loads and dialog transactions finish
 * before the checks.
 */
package com.bytedance.android.live.broadcast.filter.message.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager;
import com.bytedance.android.live.broadcast.filter.message.dialog.MsgFilterDialog;
import com.bytedance.android.live.broadcast.filter.message.dialog.MsgValueFilterDialog;
import com.bytedance.android.live.broadcast.filter.message.dialog.SumGiftFilterDialog;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The anchor's message filter entry as the filtered-message panel loads it (IBroadcastService):
 * it loads the room's filter, opens the settings, and a filter chosen there is saved for the room
 * and counted on the entry.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterEntryWidgetTest {
    /**
     * Supplies the activity and the local server whose stored filters the test reads back.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /**
     * Resets the singleton manager's config and room id and clears the FILTER_ENTRY_CLICKED value,
     * so the next test starts with no filter loaded.
     */
    @After
    public void noFilter() {
        MessageFilterManager.getInstance().setConfig(null);
        MessageFilterManager.getInstance().setRoomId(0L);
        LivePluginProperties.FILTER_ENTRY_CLICKED.setValue(null);
    }

    /** The panel the entry sits in (the filtered-message panel's container). */
    public static class Panel extends androidx.fragment.app.Fragment {
        /**
         * A fixed view id, so loadBroadcastFilterEntryWidget can find the container inside the
         * panel's view.
         */
        static final int CONTAINER = 0x7f0f_f001;

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
                android.os.Bundle savedInstanceState) {
            // The container is nested in a root frame, and the root is returned as the fragment's
            // view.
            FrameLayout root = new FrameLayout(requireContext());
            FrameLayout container = new FrameLayout(requireContext());
            container.setId(CONTAINER);
            root.addView(container);
            return root;
        }
    }

    @Test
    public void theEntryOpensTheSettingsWhoseChoicesAreSavedForTheRoomAndCounted() {
        FragmentActivity activity = local.activity();
        // LiveService is initialised before the room API and IBroadcastService are used.
        LiveService.getInstance().init();
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Quiet evening", 101, 0).blockingFirst().data;
        Panel panel = new Panel();
        // commitNow runs the transaction at once, so panel.getView() is set when the WidgetManager
        // is built from it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        WidgetManager manager = WidgetManager.of(panel, panel.getView()).setDataCenter(dataCenter);

        FilterEntryWidget entry = (FilterEntryWidget) ServiceManager.getService(IBroadcastService.class)
                .loadBroadcastFilterEntryWidget(manager, Panel.CONTAINER);
        // Lets the widget's load of the room's filter complete, so the config live data and the
        // count view reflect the server's answer.
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = entry.contentView.findViewById(R.id.anchor_filter_repel_text);
        assertTrue(MessageFilterManager.getInstance().getConfigLiveData().getValue());
        // With no filter on, the count is hidden rather than shown as 0.
        assertEquals(View.GONE, count.getVisibility());

        // the settings: every filter off; the user level row offers the server's levels
        entry.contentView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MsgFilterDialog settings = (MsgFilterDialog) activity.getSupportFragmentManager().findFragmentByTag("MsgFilterDialog");
        TextView userLevel = settings.getView().findViewById(R.id.ttlive_user_level_value);
        assertEquals("Off", userLevel.getText().toString());
        userLevel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MsgValueFilterDialog levels = null;
        // The level dialog is found by type among all shown fragments, not by tag.
        for (androidx.fragment.app.Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof MsgValueFilterDialog) {
                levels = (MsgValueFilterDialog) shown;
            }
        }
        RadioGroup options = levels.getView().findViewById(R.id.ttlive_filter_value_options);
        // The five options come from the levels the server offers; index 2 is the "Level 10 and
        // above" choice.
        assertEquals(5, options.getChildCount());
        RadioButton level10 = (RadioButton) options.getChildAt(2);
        assertEquals("Level 10 and above", level10.getText().toString());
        level10.performClick();
        // The radio click picks the level, and the confirm button is pressed before the looper is
        // idled and the saved settings are read.
        levels.getView().findViewById(R.id.ttlive_filter_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // saved for the room, shown in the settings and counted on the entry
        Map<String, String> saved = local.server.msgFilters.settings(room.getId());
        assertEquals("10", saved.get("user_level"));
        assertEquals("Level 10 and above", userLevel.getText().toString());
        assertEquals("1", count.getText().toString());

        // fans only is saved at once; turned off, every filter is off again
        settings.getOnlySeeFans().setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", local.server.msgFilters.settings(room.getId()).get("only_see_fans"));
        assertEquals("2", count.getText().toString());
        // Turning fans-only off here also sends user_level 0, so every filter is off again: the
        // row reads "Off" and the count is hidden.
        settings.getOnlySeeFans().setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        saved = local.server.msgFilters.settings(room.getId());
        assertEquals("false", saved.get("only_see_fans"));
        assertEquals("0", saved.get("user_level"));
        assertEquals("Off", userLevel.getText().toString());
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void aFilterChoiceTheSystemRecreatesWithoutItsDataCenterGoesAway() {
        // This test needs no room or widget; each dialog gets a fresh DataCenter that is held only
        // in memory.
        FragmentActivity activity = local.activity();
        DataCenter dataCenter = new DataCenter();
        MsgValueFilterDialog.newInstance(dataCenter, MsgValueFilterDialog.ValueType.USER_LEVEL)
                .show(activity.getSupportFragmentManager(), "levels");
        SumGiftFilterDialog.newInstance(dataCenter).show(activity.getSupportFragmentManager(), "sum");
        shadowOf(Looper.getMainLooper()).idle();

        // the device turns: the activity and its dialogs are made anew from the saved state
        FragmentManager recreated = ((FragmentActivity) local.controller(activity).recreate().get()).getSupportFragmentManager();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither dialog comes back under its tag after the rebuild.
        assertNull(recreated.findFragmentByTag("levels"));
        assertNull(recreated.findFragmentByTag("sum"));
    }
}
