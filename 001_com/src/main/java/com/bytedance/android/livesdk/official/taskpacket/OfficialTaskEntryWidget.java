/*
 * Task entry button in a live room. onLoad reads the room from the data center, attaches an
 * OfficialTaskPresenter and restores visibility and count from stored values. It then fetches task
 * info and observes host-user updates and the stored count. A click checks login and network, then
 * opens a bottom web dialog with the task page; a login started here reloads tasks and opens that
 * dialog on success. Counts come from the data center, the presenter and the fetch, but
 * updateTaskCount only lets the shown count fall. onUnload cancels the animation, detaches the
 * presenter and resets the count to Long.MAX_VALUE.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OfficialTaskEntryWidget extends LiveRecyclableWidget implements Observer<KVData>, IDouyinOfficialTaskView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Arrow animation. OfficialTaskEntryWidget$2 restarts it once, and onUnload cancels and clears
     * it.
     */
    public ObjectAnimator animator;
    public View arrowView;
    /**
     * Set in onInit from LivePluginProperties.OFFICIAL_TASK_ENABLED.
     */
    boolean enabled = false;
    private ImageView iconView;
    /**
     * Read from data_is_portrait in onLoad; showWebDialog uses it to choose the dialog size.
     */
    private boolean isPortrait;
    private OfficialTaskPresenter presenter;
    /**
     * Room from data_room. showTaskDialog does nothing while it is null, and fetchTaskInfo reads
     * its owner id.
     */
    Room room;
    /**
     * Task dialog last built by showTaskDialog. It is kept so a second request while it shows
     * opens nothing, and so showWebDialog can dismiss it.
     */
    private LiveDialogFragment dialog;
    /**
     * Smallest count shown so far. Long.MAX_VALUE means none yet, so the first real count always
     * passes the lower-only check in updateTaskCount.
     */
    private long taskCount = Long.MAX_VALUE;
    /**
     * Page the task dialog loads. It starts from the settings value and setTaskUrl replaces it
     * with any non-empty URL.
     */
    private String taskUrl = LiveSettingKeys.OFFICIAL_TASK_PACKET_URL.getValue();
    private TextView countView;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_official_task_entry;
    }

    @Override
    public void onInit(Object[] args) {
        // Binds the views and wires the click handler. The presenter is created here but only
        // attached in onLoad, once a room exists.
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 36176).isSupported) {
            this.enabled = LivePluginProperties.OFFICIAL_TASK_ENABLED.getValue().booleanValue();
            this.iconView = (ImageView) findViewById(R.id.icon);
            this.countView = (TextView) findViewById(R.id.count);
            this.arrowView = findViewById(R.id.entry_shadow_arrow);
            this.presenter = new OfficialTaskPresenter();
            this.contentView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36162).isSupported) {
                        // Checks run in order: login, then network, then dialog. A logged-out user
                        // gets the login flow, whose success opens the dialog through
                        // LoginSuccessConsumer. With no network only a toast shows.
                        if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
                            OfficialTaskEntryWidget.this.requestLogin();
                        } else if (!NetworkUtils.isNetworkAvailable(OfficialTaskEntryWidget.this.getContext())) {
                            ToastUtils.showToast(R.string.ttlive_network_exception_toast);
                        } else {
                            OfficialTaskEntryWidget.this.showTaskDialog();
                        }
                    }
                }
            });
        }
    }

    void fetchTaskInfo() {
        // Requests task info for the room owner on the io scheduler and drops replies without
        // data. The ImageMessage is unwrapped and delivered on the main thread to
        // TaskInfoConsumer; errors go to TaskInfoErrorConsumer. The subscription passes through
        // autoDispose(). room must be non-null here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36165).isSupported) {
            ((AutoDisposeObservable) AppDependenciesImpl.getInstance().getNetworkClient().create(DouyinOfficialTaskService.class).queryTaskStatus("https://live-api.example/webcast/dtask/info/", true, this.room.getOwnerUserId()).filter(NonEmptyResponsePredicate.INSTANCE).map(TaskInfoMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(autoDispose())).subscribe(new TaskInfoConsumer(this), new TaskInfoErrorConsumer(this));
        }
    }

    final void requestLogin() {
        // Opens the host login dialog with source official_room. Success goes to
        // LoginSuccessConsumer; errors go to NoOpConsumer and are ignored.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36169).isSupported) {
            ((AutoDisposeObservable) ServiceManager.getService(UserHostService.class).user().login(getContext(), LoginDialogBuilder.builder().setSource("official_room").build()).as(autoDispose())).subscribe(new LoginSuccessConsumer(this), NoOpConsumer.INSTANCE);
        }
    }

    @Override
    public void onLoad(Object[] args) {
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 36177).isSupported) {
            this.room = this.dataCenter.get("data_room", null);
            // Without a room the rest of onLoad is skipped: no presenter attach, no fetch and no
            // observers.
            if (this.room != null) {
                this.presenter.attachView(this);
                // Visibility and count are restored only when both keys are present; otherwise the
                // entry stays hidden until updateTaskCount makes it visible.
                if (this.dataCenter == null || this.dataCenter.get("data_task_entry_visible") == null || this.dataCenter.get("data_official_task_count") == null) {
                    UIUtils.setViewVisibility(this.contentView, View.GONE);
                } else {
                    // The stored flag picks the visibility. The stored count then goes through
                    // updateTaskCount, which makes the entry visible for any count below
                    // Long.MAX_VALUE, so a stored count can override a false flag.
                    boolean booleanValue = this.dataCenter.get("data_task_entry_visible", Boolean.FALSE).booleanValue();
                    View view = this.contentView;
                    int i = 0;
                    if (!booleanValue) {
                        i = 8;
                    }
                    UIUtils.setViewVisibility(view, i);
                    updateTaskCount(this.dataCenter.get("data_official_task_count", Long.valueOf(Long.MAX_VALUE)).longValue());
                }
                // Orientation is taken once per load and later only sizes showWebDialog.
                this.isPortrait = ((Boolean) this.dataCenter.get("data_is_portrait")).booleanValue();
                if (this.dataCenter != null && this.dataCenter.get("data_room", null) != null) {
                    // Starts the fetch, sends host-user updates to HostChangeConsumer, and from
                    // here on routes count changes to onChanged.
                    fetchTaskInfo();
                    ((AutoDisposeObservable) TTLiveSDKContext.getHostService().hostUser().observeUpdate().as(autoDispose())).subscribe(new HostChangeConsumer(this));
                    this.dataCenter.observe("data_official_task_count", this);
                }
            }
        }
    }

    @Override
    public void onChanged(KVData data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36179).isSupported) {
            // Applied only while the view is valid, the key is data_official_task_count and the
            // value is non-null. The value must be a Long, or the cast throws.
            if (isViewValid() && data != null && !TextUtils.isEmpty(data.getKey()) && "data_official_task_count".equals(data.getKey()) && data.getData() != null) {
                updateTaskCount(((Long) data.getData()).longValue());
            }
        }
    }

    @Override
    public void onUnload() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36178).isSupported) {
            // Cancelling fires onAnimationCancel, which resets the arrow rotation; the field is
            // then cleared.
            if (this.animator != null) {
                this.animator.cancel();
                this.animator = null;
            }
            this.presenter.detachView();
            // With the count reset, the next load accepts any count again, even one higher than
            // the last shown.
            this.taskCount = Long.MAX_VALUE;
            UIUtils.setViewVisibility(this.countView, View.GONE);
        }
    }

    @Override
    public final void logThrowable(Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 36180).isSupported) {
            // Delegates to the shared ViewModule helper.
            ViewModule.logThrowable(this, throwable);
        }
    }

    @Override
    public final String getLogTag() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36171);
        if (patchProxy.isSupported) {
            return (String) patchProxy.result;
        }
        // Delegates to the shared ViewModule helper.
        return ViewModule.getLogTag(this);
    }

    public final void showTaskDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36172).isSupported) {
            // A dialog that is already showing is left alone, so repeated clicks or a login
            // callback open at most one.
            if (this.dialog == null || !this.dialog.isShowing()) {
                if (this.room != null) {
                    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                    // Width in dp is screen pixels over density. For example, 1080 px at density
                    // 3.0 gives 360; the height is max(518, 540) = 540. At 400 dp the height
                    // becomes 576.
                    int i = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
                    this.dialog = ServiceManager.getService(BrowserService.class).buildWebDialog(this.taskUrl).setWidth(i).setHeight(Math.max((int) (((double) i) * 1.44d), 540)).setRadiusCorners(8, 8, 0, 0).setMargin(0).setBackgroundRes(this.context.getResources().getColor(R.color.black_trans)).setGravity(80).build();
                    // The dialog is shown only when the context is a FragmentActivity; otherwise
                    // it is built and stored but not shown.
                    if (this.context instanceof FragmentActivity) {
                        LiveDialogFragment.show((FragmentActivity) this.context, this.dialog);
                    }
                }
            }
        }
    }

    @Override // com.bytedance.android.livesdk.official.taskpacket.IDouyinOfficialTaskView
    public final void setTaskUrl(String url) {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36168).isSupported) {
            // A null or empty URL keeps the previous page, so the settings default survives a
            // blank message.
            if (!TextUtils.isEmpty(url)) {
                this.taskUrl = url;
            }
        }
    }

    @Override // com.bytedance.android.livesdk.official.taskpacket.IDouyinOfficialTaskView
    public final void showWebDialog(String url) {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36175).isSupported) {
            // The task dialog is closed first so the new page does not open on top of it.
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // The size is fixed by orientation: 274 by 500 in portrait, 178 by 325 otherwise, and
            // touching outside does not close it. This dialog is not stored in dialog, so
            // showTaskDialog does not see it.
            BaseWebDialogFragment build = ServiceManager.getService(BrowserService.class).buildWebDialog(url).setWidth(this.isPortrait ? 274 : 178).setHeight(this.isPortrait ? 500 : 325).setRadius(0).setMargin(0).setLandscapeCustomGravity(true).setLandscapeCustomHeight(true).setBackgroundRes(this.context.getResources().getColor(R.color.black_trans)).setGravity(17).setCancelOnTouchOutside(false).build();
            if (this.context instanceof FragmentActivity) {
                LiveDialogFragment.show((FragmentActivity) this.context, build);
            }
        }
    }

    @Override // com.bytedance.android.livesdk.official.taskpacket.IDouyinOfficialTaskView
    public final void updateTaskCount(long count) {
        int i = 0;
        if (!PatchProxy.proxy(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 36166).isSupported) {
            // Only a count lower than the one shown is applied.
            if (this.taskCount <= count) {
                return;
            }
            // Example: with 3 shown, an update to 5 is ignored above. An update to 0 shows the
            // done icon and hides the number; an update to 2 shows the single-task icon and the
            // text 2. Any accepted count also makes the entry visible.
            UIUtils.setViewVisibility(this.contentView, View.VISIBLE);
            this.taskCount = count;
            this.iconView.setImageResource(count == 0 ? R.drawable.ttlive_icon_gift_task_done_cywh : R.drawable.ttlive_icon_gift_task_single_cywh);
            TextView textView = this.countView;
            if (count == 0) {
                i = 8;
            }
            UIUtils.setViewVisibility(textView, i);
            if (count != 0) {
                UIUtils.setText(this.countView, String.valueOf(count));
            }
        }
    }
}
