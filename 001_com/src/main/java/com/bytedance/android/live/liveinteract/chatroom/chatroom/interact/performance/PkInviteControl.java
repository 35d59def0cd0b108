/*
 * Enforces client-side limits on PK invitations and keeps their history in LivePluginProperties
 * values. recordInviteTime and reset maintain the invite-timestamp list that checkPkInviteAllowed
 * reads for its burst rule. checkPkInviteAllowed also keeps the last allowed time for its
 * minimum-interval rule. checkRejectionAllowed only reads per-user rejection timestamps, and
 * checkDailyLimit keeps, per connection type, the days of the year on which it answered true. The
 * invite and rejection checks pass at once unless the interaction type is 2 and PkInviteConfig is
 * enabled. Each block they make shows a toast and reports a frequency-control event.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.PkInviteConfig;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.EventParams;
import com.bytedance.android.livesdk.utils.NumberParser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连续pk频率控制、每天次数限制的入口
 */
public final class PkInviteControl {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Indexed by reportFrequencyControl's connectionType argument. Values 0, 1 and 2 map to these
     * names, and any other value leaves connection_type out of the event.
     */
    private static String[] connectionTypeNames = new String[]{"manual_pk" , "random_pk" , "non_connection_screen"};

    /**
     * 记录发出连麦邀请的时间
     */
    public static void recordInviteTime() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12535).isSupported) {
            return;
        }
        // Timestamps are Double milliseconds from System.currentTimeMillis, appended in call
        // order. The newest invite is therefore last, which both the burst rule and reset rely on.
        List<Double> timeList = LivePluginProperties.PK_INVITE_TIMES.getValue();

        timeList.add((double) System.currentTimeMillis());

        // The changed list is written back so the property holds the new entry.
        LivePluginProperties.PK_INVITE_TIMES.setValue(timeList);
    }

    /** The invite last recorded was taken back: it no longer counts towards the continuous PKs. */
    public static void reset() {
        List<Double> timeList = LivePluginProperties.PK_INVITE_TIMES.getValue();
        // On an empty list there is nothing to take back and nothing is written.
        if (!timeList.isEmpty()) {
            timeList.remove(timeList.size() - 1);
            LivePluginProperties.PK_INVITE_TIMES.setValue(timeList);
        }
    }

    //上报频控提示的展示
    private static void reportFrequencyControl(String controlType, int inviteType, long userId, int connectionType) {
        if (PatchProxy.proxy(new Object[]{controlType, Integer.valueOf(inviteType), Long.valueOf(userId), Integer.valueOf(connectionType)}, null, changeQuickRedirect, true, 12537).isSupported) {
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("control_type", controlType);
        EventParams eventParams = new EventParams();
        // A negative inviteType, a userId of zero or less, and an out-of-range connectionType each
        // leave their field out of the event.
        if (inviteType >= 0) {
            eventParams.setType((long) inviteType);
        }
        if (userId > 0) {
            eventParams.setUserId(userId);
        }
        if (connectionType < connectionTypeNames.length && connectionType >= 0) {
            map.put("connection_type", connectionTypeNames[connectionType]);
        }
        EventTracker.inst().sendLog("livesdk_pk_frequency_control_toast_show", map, new Object[]{eventParams, LinkCrossRoomDataHolder.inst().getLogParam(),
                Room.class});
    }

    //每天最多记录一次，累计超过限制后不再允许
    public static boolean checkDailyLimit(int connectionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(connectionType)}, null, changeQuickRedirect, true,
                12538);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Days are stored as day-of-year strings per connection type. For example, ["45","46"]
        // means true was already returned on days 45 and 46.
        Map<String, List<String>> valueTimeListMap = LivePluginProperties.PK_DAILY_LIMIT_DAYS.getValue();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        // The first call for a connection type seeds its list with today and allows it.
        if (valueTimeListMap.get(String.valueOf(connectionType)) == null) {
            List<String> valueList = new ArrayList<>();
            valueList.add(String.valueOf(day));

            valueTimeListMap.put(String.valueOf(connectionType), valueList);
            LivePluginProperties.PK_DAILY_LIMIT_DAYS.setValue(valueTimeListMap);
            return true;
        } else {
            List<String> valueList = valueTimeListMap.get(String.valueOf(connectionType));
            // Once four days are stored, every later call returns false. For example, with days
            // 10, 11 and 12 stored (size 3), day 13 passes and makes the size 4. After that, 4 > 3
            // blocks.
            if (valueList.size() > 3) {
                return false;
            }
            // A second call on the same day is refused, which keeps the once-per-day rule.
            if (valueList.contains(String.valueOf(day))) {
                return false;
            } else {
                valueList.add(String.valueOf(day));
                LivePluginProperties.PK_DAILY_LIMIT_DAYS.setValue(valueTimeListMap);
                return true;
            }
        }
    }

    public static boolean checkPkInviteAllowed(int interactType, int inviteType, long userId, int connectionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(interactType), Integer.valueOf(inviteType), Long.valueOf(userId), Integer.valueOf(connectionType)}, null, changeQuickRedirect, true, 12540);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only interaction type 2 is limited. Any other type, or a disabled config, passes without
        // changing stored state.
        if (interactType != 2) {
            return true;
        }
        if (!getPkInviteConfig().enable) {
            return true;
        }
        //最近一次发起连麦的时间
        long lastInviteTime = LivePluginProperties.LAST_PK_INVITE_TIME.getValue();
        // Minimum-interval rule in milliseconds. With inviteInterval 10000 and the last allowed
        // invite 4000 ms ago, 4000 < 10000 blocks. The baseline is the last allowed check, not the
        // last recordInviteTime call.
        if (System.currentTimeMillis() - lastInviteTime < getPkInviteConfig().inviteInterval) {
            ToastUtils.showToast(2131570871);
            reportFrequencyControl("10s_control", inviteType, userId, connectionType);
            return false;
        }

        //时间窗口内连续多次发起连麦的限制
        List<Double> lastTimeList = LivePluginProperties.PK_INVITE_TIMES.getValue();
        // Burst rule over the newest continuousCount timestamps. With continuousCount 3 and five
        // stored times, first is index 2 and last is index 4. If those span less than
        // continuousDuration and the newest is also younger than it, the invite is blocked. A
        // count of zero or less, or too few stored times, skips the rule.
        if (lastTimeList != null && lastTimeList.size() >= getPkInviteConfig().continuousCount && getPkInviteConfig().continuousCount > 0) {
            Double first = lastTimeList.get(lastTimeList.size() - getPkInviteConfig().continuousCount);
            Double last = lastTimeList.get(lastTimeList.size() - 1);
            if (last - first < getPkInviteConfig().continuousDuration && System.currentTimeMillis() - last < getPkInviteConfig().continuousDuration) {
                ToastUtils.showToast(2131570865);
                reportFrequencyControl("times_control", inviteType, userId, connectionType);
                return false;
            }
        }
        // Only an allowed invite moves the interval baseline, so blocked retries do not extend the
        // wait.
        LivePluginProperties.LAST_PK_INVITE_TIME.setValue(System.currentTimeMillis());
        return true;
    }

    //短时间内多次被拒绝后，进入一段时间的控制
    public static boolean checkRejectionAllowed(String invitedId, int interactType, int inviteType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{invitedId, Integer.valueOf(interactType), Integer.valueOf(inviteType)}, null, changeQuickRedirect, true, 12539);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (interactType != 2) {
            return true;
        }
        if (!getPkInviteConfig().enable) {
            return true;
        }

        // Rejection times are kept per invited user id, and a user with no entry passes.
        List<Double> timeList = LivePluginProperties.PK_REJECTED_TIMES.getValue().get(invitedId);
        // Same windowing as the burst rule, using rejectCount. Take rejectCount 3 with rejections
        // at 0, 20000 and 50000 ms and a rejectDuration of 60000. These span 50000, which is under
        // 60000, so invites stay blocked until rejectFreezeDuration has passed since 50000.
        if (timeList != null && timeList.size() >= getPkInviteConfig().rejectCount && getPkInviteConfig().rejectCount > 0) {
            Double first = timeList.get(timeList.size() - getPkInviteConfig().rejectCount);
            Double last = timeList.get(timeList.size() - 1);
            if (System.currentTimeMillis() - last < getPkInviteConfig().rejectFreezeDuration  && last - first < getPkInviteConfig().rejectDuration) {
                ToastUtils.showToast(2131570890);
                // Connection type 0 is passed, so the event carries connection_type manual_pk.
                reportFrequencyControl("rejection_control", inviteType, NumberParser.toLongOrZero(invitedId), 0);
                return false;
            }
        }
        return true;
    }

    private static PkInviteConfig getPkInviteConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12534);
        if (result.isSupported) {
            return (PkInviteConfig) result.result;
        }
        return LiveConfigSettingKeys.LIVE_PK_INVITE_CONFIG.getValue();
    }
}
