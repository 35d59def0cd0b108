/*
 * Feeds RankDialog a rank list answer decoded from protobuf bytes and checks the rows, tabs and
 * own-place panel it shows. The @Before method signs in a proxy CurrentUser with id 12 and
 * registers the user-host service, and @After clears both. decodedAnswer() encodes two ranks, an
 * own rank and a currency name with ProtoWire, decodes them through the adapters RankProtoRegistry
 * registers, and wraps the result in a Message. The test hands that Message to the sheet through a
 * RankMessagePresenter and lays out the list so its rows can be read.
 */
package com.bytedance.android.livesdk.rank.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.proto.RankProtoRegistry;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.model.UserRankExtra;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.rank.view.RankDialog;
import com.bytedance.android.livesdk.rank.model.CurrentRankListResponse;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.RankMessagePresenter;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rank sheet (RankDialog) shows the audience rank list built from a decoded rank list answer that its
 * loader hands on: a title, then one row per ranked viewer with place, name and score.
 */
@RunWith(RobolectricTestRunner.class)
public class RankListPresenterTest {

    /** The viewer the host signed in (user 12), whose own row the list marks. */
    @Before
    public void signedIn() {
        // the host app starts Fresco, which the rows' avatars draw with
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        // Every method whose name ends in "Id" answers 12 and isLogin answers true; all others
        // return null.
        CurrentUser user = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.getName().endsWith("Id") ? (Object) 12L
                        : method.getName().equals("isLogin") ? (Object) true : null);
        ServiceManager.registerService(CurrentUser.class, user);
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
    }

    @After
    public void signedOut() {
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
    }

    /**
     * A rank entry: field 1 is a nested user message with the id in field 1 and the name in field
     * 3, field 2 is the score and field 3 is the place.
     */
    private static ProtoWire rank(long userId, String name, long score, long place) {
        return new ProtoWire().message(1, new ProtoWire().varint(1, userId).string(3, name)).varint(2, score).varint(3, place);
    }

    private static Message decodedAnswer() throws Exception {
        Map<Class, ProtoAdapter> adapters = new HashMap<>();
        new RankProtoRegistry().registerAdapters(adapters);
        BaseResponse2<CurrentRankListResponse, UserRankExtra> answer = new BaseResponse2<>();
        // Field 1 is repeated for the two list entries and field 3 carries the signed-in viewer's
        // own entry. String field 7 holds the currency name shown in the list header.
        answer.data = (CurrentRankListResponse) adapters.get(CurrentRankListResponse.class).decode(new ProtoReader(new ProtoWire()
                .message(1, rank(11, "first", 300, 1))
                .message(1, rank(12, "second", 120, 2))
                .message(3, rank(12, "second", 120, 2))
                .string(7, "diamonds").bytes()));
        Message message = Message.obtain();
        message.what = 24;
        message.obj = answer;
        return message;
    }

    @Test
    public void theLoadersDecodedRankListIsShownRowByRow() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RankDialog sheet = new RankDialog(activity, null, 6001, 7, false, java.util.Arrays.asList("Hourly", "Popularity"));
        sheet.show();
        Message answer = decodedAnswer();

        // The sheet takes its answer from createMessage; loadRange is left empty because the test
        // supplies the answer directly.
        sheet.setLoader(new RankMessagePresenter() {
            @Override
            public Message createMessage() {
                return answer;
            }

            @Override
            public void loadRange(long startTime, long endTime) {
            }
        });
        // Measuring and laying out the list makes its rows exist, so getChildAt can read them.
        sheet.rankList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sheet.rankList.layout(0, 0, 1080, 1920);

        assertNotNull(sheet.rankList.getAdapter());
        // Three rows: the title with the currency, then "first" and "second".
        assertEquals(3, sheet.rankList.getAdapter().getItemCount());
        assertEquals("first", text(sheet.rankList.getChildAt(1), R.id.rank_name));
        assertEquals("1", text(sheet.rankList.getChildAt(1), R.id.rank_number));
        assertEquals("second", text(sheet.rankList.getChildAt(2), R.id.rank_name));
        // The row for user 12 is the signed-in viewer's, so it is marked selected.
        assertEquals(true, sheet.rankList.getChildAt(2).isSelected());
        assertEquals("diamonds", text(sheet.rankList.getChildAt(0), R.id.rank_currency));
        // the sheet's current tab holds the ranked users, and stands out among the tabs
        assertEquals(2, sheet.tabState.items.size());
        assertEquals("Hourly", sheet.tabState.currentTab);
        // The first tab, the current one, has view type 0 and the other tab has type 1.
        assertEquals(0, sheet.tabList.getAdapter().getItemViewType(0));
        assertEquals(1, sheet.tabList.getAdapter().getItemViewType(1));
        // under the list, the viewer's own place
        assertEquals(View.VISIBLE, sheet.selfPanel.getVisibility());
        // Place 2 and the name come from the own entry in field 3.
        assertEquals("2", text(sheet.selfPanel, R.id.ttlive_top_rank_place));
        assertEquals("second", text(sheet.selfPanel, R.id.ttlive_top_rank_name));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
