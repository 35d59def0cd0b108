/*
 * Implements the live SDK user center on top of the host's user API: it keeps the current user, an
 * LRU cache of users by id, and Rx streams for user updates, user changes and follow events. Host
 * state flows in through listeners registered in the constructor and through fetchCurUser, which
 * queries the network; updateCurUser swaps currentUser, caches it and notifies the streams. Follow
 * actions go through followUser, which resolves the target's secUid from the cache when none is
 * given and picks follow or unfollow by status. login hands off to the host and completes
 * loginSubject from the login listener once a refreshed user arrives. Most methods first ask the
 * patch proxy and return a patched result when one is supported.
 */
package com.bytedance.android.livesdk.user;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.base.model.user.UserEntryPair;
import com.bytedance.android.live.base.model.user.UserStatus;
import com.bytedance.android.live.core.functions.ItemCache;
import com.bytedance.android.live.core.functions.LruCache;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostUser;
import com.bytedance.android.livehostapi.platform.login.callback.LoginListener;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.chatroom.event.UserLoginEvent;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.utils.rx.ObservableWrapper;
import com.bytedance.android.livesdk.utils.rx.RxConverters;
import com.bytedance.android.livesdk.widget.DialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.livesdkapi.request.TextParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public final class UserCenterImpl implements IUserCenter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts as an EmptyUser and is replaced by updateCurUser or, during a pending login, by the
     * login listener; isLoggedIn and getUserId read it.
     */
    public CurrentUser currentUser;
    /**
     * 按用户 id 缓存的用户信息，用于查询 secUid 和更新关注状态
     */
    private ItemCache<Long, CurrentUser> userCache;

    /**
     * Stays null when the constructor gets no host; CurrentUserFilter reads it directly to compare
     * ids.
     */
    IHostUser hostUser;
    private UserApi api;
    private FollowApi userFollowApi;
    /**
     * 当前用户登录或被更新时通知
     */
    public final PublishProcessor<UserEntryPair> userUpdates;
    /**
     * 当前用户被更新时通知
     */
    final PublishSubject<CurrentUser> userChanges;
    /**
     * 关注状态改变时通知
     */
    final PublishSubject<ActionResult> followEvents;
    /**
     * Only read by isAdmin; set through setUserStatus.
     */
    private UserStatus userStatus;
    /**
     * Non-null only between a login call and the end of that login; the login listener ignores
     * host logins while it is null.
     */
    public PublishSubject<CurrentUser> loginSubject;
    private LoginListener loginListener;

    public UserCenterImpl(IHostUser iHostApiUser) {
        // The streams and the cache are created before the host block because updateCurUser there
        // already emits to them and writes the cache.
        this.currentUser = new EmptyUser();
        this.userCache = new LruCache<>();
        this.userUpdates = PublishProcessor.create();
        this.userChanges = PublishSubject.create();
        this.followEvents = PublishSubject.create();
        this.loginListener = new LoginListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onLoginSuccess(final CurrentUser user) {
                if (PatchProxy.proxy(new Object[]{user}, this, patchRedirect, false, 38487).isSupported) {
                    return;
                }
                PublishSubject<CurrentUser> currentUserPublishSubject = null;
                // Logins started outside login() leave loginSubject null and are ignored here.
                if (loginSubject != null) {
                    currentUserPublishSubject = loginSubject;
                }

                if (currentUserPublishSubject != null) {
                    // Setting currentUser before the fetch makes isLoggedIn true while the fuller
                    // profile is still loading.
                    currentUser = user;
                    // fetchCurUser reads the id from the host, so the fetched profile is for
                    // whoever the host just signed in.
                    fetchCurUser().subscribe(new SingleObserver() {
                        public static ChangeQuickRedirect patchRedirect;

                        public final void onSubscribe(Disposable disposable) {
                        }

                        public final void onSuccess(Object obj) {
                            CurrentUser currentUser = (CurrentUser) obj;
                            if (PatchProxy.proxy(new Object[]{currentUser}, this, patchRedirect, false, 38485).isSupported) {
                                return;
                            }
                            // Nulling the subject after completing it means a later host login
                            // without a new login() call is ignored.
                            if (loginSubject != null) {
                                loginSubject.onNext(currentUser);
                                loginSubject.onComplete();
                                loginSubject = null;
                            }
                            // The event and the Login pair carry the host's user, while
                            // updateCurUser then stores the fetched user and announces it as an
                            // Update.
                            UserLoginEvent userLoginEvent = new UserLoginEvent();
                            userLoginEvent.success = true;
                            userLoginEvent.user = user;
                            EventBus.getDefault().post(userLoginEvent);
                            userUpdates.onNext(new UserEntryPair(CurrentUser.UserAccountInfo.Login, user));
                            updateCurUser(currentUser);
                        }

                        // The host has signed the user in, so a failed fetch still ends the
                        // login with the host's user; an error would crash the callers that
                        // subscribe without an error consumer.
                        public final void onError(Throwable th) {
                            if (loginSubject != null) {
                                loginSubject.onNext(user);
                                loginSubject.onComplete();
                                loginSubject = null;
                            }
                        }
                    });
                }

            }
        };
        // Without a host user, hostUser, api and userFollowApi stay null and currentUser stays
        // empty, so methods that call them need a host.
        if (iHostApiUser != null) {
            this.hostUser = iHostApiUser;
            // Seeds currentUser from the host's user; a null user leaves a new EmptyUser.
            this.updateCurUser(this.hostUser.getCurUser());
            this.api = AppDependenciesImpl.getInstance().getNetworkClient().create(UserApi.class);
            this.userFollowApi = AppDependenciesImpl.getInstance().getNetworkClient().create(FollowApi.class);
            // The host pushes later user updates through CurrentUserUpdateListener and follow
            // changes through UserEventForwarder, both bound to this center.
            this.hostUser.registerCurrentUserUpdateListener(new CurrentUserUpdateListener(this, iHostApiUser));
            this.hostUser.registerFollowStatusListener(new UserEventForwarder(this));
            // A network refresh runs only when the host already has a signed-in id above 0.
            if (this.hostUser.getCurUserId() > 0L) {
                // Subscribing starts the fetch; its success consumer handles the result.
                this.fetchCurUser().subscribe(new BaseObserver());
            }
        }
    }

    /**
     * 返回当前用户
     */
    @Override
    public final CurrentUser getCurUser() {
        return this.currentUser;
    }

    /**
     * 关注或取关用户
     *
     * @param followStatus  为 1 时关注，否则取关
     * @param userId        目标用户 id
     * @param roomId        直播间 id
     * @param userSecAccoId 目标用户的 secUid，为空时从缓存中取
     * @return 关注结果
     */
    public final Observable<ActionResult> followUser(
            final int followStatus, final long userId, final long roomId,
            String userSecAccoId) {
        Object[] objArr = {followStatus, new Long(userId), new Long(roomId), userSecAccoId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // As in most methods here, a supported patch result is returned and the code below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 38499);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        String targetSecUid;
        // An empty or null secUid falls back to the cache; a cache miss sends null to the API.
        if (TextUtils.isEmpty(userSecAccoId)) {
            targetSecUid = getSecUid2(userId);
        } else {
            targetSecUid = userSecAccoId;
        }
        Observable followObservable;

        // Only status 1 follows; any other value, such as 0 from FollowAfterLoginCallback,
        // unfollows.
        if (followStatus == 1) {
            followObservable =
                    this.userFollowApi.follow(followStatus, userId, roomId, getCurUser().getSecUid(),
                            targetSecUid, new HashMap<>());
        } else {
            followObservable =
                    this.userFollowApi.unfollow(followStatus, getCurUser().getSecUid(), userId,
                            targetSecUid, roomId);
        }
        Observable observable =
                ((ObservableWrapper) followObservable.compose(RxUtils.createSubject())
                        .map(new UserResponseMapper(userId, userSecAccoId))
                        .as(RxConverters.wrap())).start();
        // The center subscribes its own success and error consumers, built with the same status,
        // user and room, besides whatever the caller subscribes to the returned observable.
        observable.subscribe(new FollowSuccessConsumer(this, followStatus, userId, roomId), new FollowErrorConsumer(this, followStatus, userId, roomId));
        return observable;
    }

    /**
     * 调起宿主的登录流程
     *
     * @param context        FragmentActivity，或 base context 为 FragmentActivity 的 ContextWrapper
     * @param loginDialogBuilder 登录参数
     * @return 登录成功后发出当前用户
     */
    @Override
    public final Observable<CurrentUser> login(Context context,
                                               LoginDialogBuilder loginDialogBuilder) {
        Object[] objArr = {context, loginDialogBuilder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 38496);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // In landscape, a room state and an exit event are recorded and a TextParams event is
        // posted before handing off to the host.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            EventTracker.roomState = "0";
            RoomJsonProvider.getInstance().track("ttlive_room_exit", "user login cause to hide interaction");
            EventBus.getDefault().post(new TextParams(1, "login"));
        }
        // Only one level is unwrapped: a FragmentActivity, or a ContextWrapper whose base context
        // is one; e.g. a wrapper around another wrapper around the activity is rejected.
        FragmentActivity tryGetFragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context
                : context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() instanceof FragmentActivity ? (FragmentActivity) ((ContextWrapper) context).getBaseContext(): null : null;
        if (tryGetFragmentActivity != null) {
            hostUser.login(tryGetFragmentActivity, this.loginListener, loginDialogBuilder.enterFrom,
                    loginDialogBuilder.enterMethod, loginDialogBuilder.requestPage, loginDialogBuilder.actionType,
                    loginDialogBuilder.eventName, loginDialogBuilder.extraParams);
            // The returned stream emits once the login listener has the refreshed user, and it
            // delivers on the main thread.
            this.loginSubject = PublishSubject.create();
            return this.loginSubject.observeOn(AndroidSchedulers.mainThread());
        } else {
            throw new IllegalArgumentException("Argument \"context\" cannot be transformed to FragmentActivity in UserCenter.login() method. ");
        }
    }

    /**
     * 通过 followTarget 发起请求
     *
     * @param roomRequest 请求参数
     * @return 返回一个可观察事件对象，供调用者方法使用
     */
    @Override
    public final Observable<ActionResult> followByRequest(RoomFollowTarget roomRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomRequest}, this, patchRedirect, false, 38511);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return followTarget(roomRequest);
    }

    /**
     * Observable.create defers the request until subscription, and UnfollowOnSubscribe receives t
     * twice, once as a room target and once as a follow target.
     */
    private <T extends FollowTarget> Observable<ActionResult> followTarget(T t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 38508);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The cast runs when followTarget is called, so t must also be a RoomFollowTarget or it
        // throws ClassCastException.
        return Observable.create(new UnfollowOnSubscribe(this, (RoomFollowTarget) t, t));
    }

    /**
     * 关注，实际上会调用followUser方法
     *
     * @param params 里面有 userId, roomId, secUid
     * @return 返回一个可观察事件对象，供调用者方法使用
     */
    @Override
    public final Observable<ActionResult> followByParams(RoomFollowParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 38505);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Always follows (status 1); the room id and secUid come straight from the params.
        return followUser(1, params.userId, params.roomId, params.secUid);
    }

    /**
     * 通过 followTarget 发起请求
     *
     * @param request 请求参数
     * @return 返回一个可观察事件对象，供调用者方法使用
     */
    @Override
    public final Observable<ActionResult> followByStatusRequest(FollowStatusRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, patchRedirect, false, 38531);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The request must also be a RoomFollowTarget, as followTarget casts it.
        return followTarget(request);
    }

    /**
     * 关注，实际上会调用followUser方法
     *
     * @param userInfo 里面有 userId, roomId, secUid
     * @return 返回一个可观察事件对象，供调用者方法使用
     */
    @Override
    public final Observable<ActionResult> followByInfo(FollowInfoRequest userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, patchRedirect, false, 38524);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Same as followByParams: status 1 with the request's ids and secUid.
        return followUser(1, userInfo.userId, userInfo.roomId, userInfo.secUid);
    }

    /**
     * 根据请求参数查询用户信息
     *
     * @param queryParams
     * @return
     */
    @Override
    public final Single<BaseResponse2<User, User.UserExtra>> queryUserByParams(final HashMap<String, String> queryParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryParams}, this, patchRedirect, false, 38522);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // The request runs on the io scheduler, UserParamsResultConsumer sees the result there,
        // and subscribers receive it on the main thread.
        return this.api.queryUser(queryParams).subscribeOn(Schedulers.io())
                .doOnSuccess(new UserParamsResultConsumer(this)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据用户ID进行查询获取一个用户信息
     *
     * @param userId
     * @return
     */
    @Override
    public final Single<BaseResponse2<User, User.UserExtra>> queryUserById(long userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(userId)}, this, patchRedirect, false, 38501);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // The secUid comes from the cache and is null when this user is not cached.
        return this.queryUser(userId, getSecUid2(userId));
    }

    /**
     * 使用userId和secUid通过网络接口查询一个用户
     *
     * @param userId
     * @param userSecAccoId
     * @return
     */
    @Override
    public final Single<BaseResponse2<User, User.UserExtra>> queryUser(long userId, String userSecAccoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(userId), userSecAccoId}, this, patchRedirect,
                false, 38528);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // doOnError only observes the failure; subscribers still receive the error on the main
        // thread, while UserInfoConsumer runs on io.
        return this.api.queryUser(userId, 2L, userSecAccoId)
                .subscribeOn(Schedulers.io()).doOnSuccess(new UserInfoConsumer(this))
                .doOnError(NoOpConsumer.instance).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 从缓存中取用户的 secUid
     *
     * @param userId
     * @return 缓存中没有该用户时返回 null
     */
    @Override
    public final String getSecUid2(long userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(userId)}, this, patchRedirect, false, 38530);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The cache is an LRU cache, so an entry may also have been evicted and yield null.
        CurrentUser secAccUid = this.userCache.get(userId);
        return secAccUid != null ? secAccUid.getSecUid() : null;
    }

    /**
     * 设置直播间管理员标记
     *
     * @param isAdmin 管理员标记
     */
    @Override
    public final void setAdminFlag(int isAdmin) {
        if (!PatchProxy.proxy(new Object[]{isAdmin}, this, patchRedirect, false, 38514).isSupported) {
            // Passed to the host unchanged; this center keeps no copy of the flag.
            this.hostUser.setRoomAttrsAdminFlag(isAdmin);
        }
    }

    /**
     * 存储某一个用户的信息
     *
     * @param user 实现接口类的对象
     */
    @Override
    public final void cacheUser(CurrentUser user) {
        if (!PatchProxy.proxy(new Object[]{user}, this, patchRedirect, false, 38527).isSupported) {
            // Null users are ignored; a user whose id is already cached replaces the old entry.
            if (user != null) {
                this.userCache.put(user.getId(), user);
            }
        }
    }

    /**
     * 保存用户状态，isAdmin 会读取它
     *
     * @param userStatus 用户状态
     */
    @Override
    public final void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * 关注状态改变：更新缓存中用户的关注状态并通知订阅者
     *
     * @param actionResult 关注结果
     */
    @Override
    public final void onFollowStatusChanged(ActionResult actionResult) {
        if (!PatchProxy.proxy(new Object[]{actionResult}, this, patchRedirect, false, 38502).isSupported) {
            // The cached user is changed in place, so later reads from the cache see the new
            // status; the event is emitted even on a cache miss.
            CurrentUser secAccUid = this.userCache.get(actionResult.userId);
            if (secAccUid != null) {
                secAccUid.setFollowStatus(actionResult.getFollowStatus());
            }
            this.followEvents.onNext(actionResult);
        }
    }

    /**
     * 显示登录提示弹窗
     *
     * @param s              未使用
     * @param listener       登录按钮点击事件
     * @param context        为 null 时不显示
     * @param enterFrom      来源于哪个目标
     * @param enterMethod    来源方式
     * @param userId         用户ID
     * @param isSupport      未使用
     * @param cancelListener 取消按钮点击后回调
     */
    @Override
    public final void showLoginDialog(String s, DialogInterface.OnClickListener listener,
                                      Context context, String enterFrom,
                                      String enterMethod, long userId, boolean isSupport,
                                      DialogInterface.OnCancelListener cancelListener) {
        Object[] objArr = {s, listener, context, enterFrom, enterMethod, new Long(userId), (byte) 0, cancelListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 38495).isSupported) {
            return;
        }
        // A second patch check covers the wider dialog variant; the dialog is built only when
        // neither patch applies and context is non-null, so a null context shows nothing.
        if (!PatchProxy.proxy(new Object[]{s, listener, context, enterFrom, enterMethod, new Long(userId), (byte) 0, (byte) 0, "", "", cancelListener},
                this, patchRedirect, false, 38513).isSupported && context != null) {
            // Button 1 dismisses and reports cancel through DialogCancelClickListener; button 0
            // goes to LoginButtonClickListener with the entry data and the caller's click
            // listener.
            DialogBuilder.getInstance().create(context).setMessage(2131571600)
                    .addButton(1, 2131570079, new DialogCancelClickListener(cancelListener))
                    .addButton(0, 2131571994, new LoginButtonClickListener(enterFrom, userId, enterMethod, false, "", "", listener))
                    .setListener(LoginDialogListener.instance).show();
        }
    }

    @Override
    public final void markOutOfDate(boolean z) {
        if (!PatchProxy.proxy(new Object[]{(byte) 1}, this, patchRedirect, false, 38518).isSupported) {
            this.hostUser.markAsOutOfDate(true);
        }
    }


    /**
     * 获取用户ID
     *
     * @return currentUser的Id
     */
    @Override
    public final long getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38512);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Follows whatever updateCurUser or the login listener last stored in currentUser.
        return this.currentUser.getId();
    }

    /**
     * 交给宿主判断是否拦截该操作
     *
     * @param request 请求目标
     * @return
     */
    @Override
    public final boolean checkInterception(InterceptionRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, patchRedirect, false, 38525);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The host decides from the request's function value; this needs a non-null hostUser.
        return this.hostUser.interceptOperation(request.getFunc());
    }

    /**
     * 更新当前用户的数据并通知订阅者，为 null 时重置为空用户
     *
     * @param user 新的用户数据
     */
    public final void updateCurUser(CurrentUser user) {
        if (!PatchProxy.proxy(new Object[]{user}, this, patchRedirect, false, 38497).isSupported) {
            if (user != null) {
                // currentUser is set before any emission so subscribers that call getCurUser see
                // the new user, and the cache write makes its secUid available to getSecUid2.
                this.currentUser = user;
                this.userUpdates.onNext(new UserEntryPair(CurrentUser.UserAccountInfo.Update, this.currentUser));
                this.userCache.put(user.getId(), user);
                this.userChanges.onNext(user);
                return;
            }
            // A null user resets to an empty user without notifying any stream.
            this.currentUser = new EmptyUser();
        }
    }

    @Override
    public final Flowable<UserEntryPair> getUserUpdates() {
        // Returns the processor itself, so subscribers get Login and Update pairs only from the
        // moment they subscribe, with no replay.
        return this.userUpdates;
    }

    @Override
    public final Single<CurrentUser> fetchCurUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38507);
        if (result.isSupported) {
            return (Single) result.result;
        }

        // Uses the host's id and any cached secUid, not currentUser, so it reflects the host's
        // user even after the login listener set currentUser.
        long userId = this.hostUser.getCurUserId();
        // observeOn comes before doOnSuccess, so CurrentUserSuccessConsumer runs on the main
        // thread while the network call and CurrentUserMapper run on io.
        return this.api.queryUser(userId, 2L, getSecUid2(userId)).subscribeOn(Schedulers.io())
                .map(CurrentUserMapper.instance).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new CurrentUserSuccessConsumer(this))
                .doOnError(UserErrorHandler.Callback);
    }

    @Override
    public final Observable<CurrentUser> observeUserChanges() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38504);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Only changes whose id equals the host's current id pass; e.g. after the host switches
        // accounts, an update for the old id is dropped.
        return this.userChanges.filter(new CurrentUserFilter(this));
    }

    @Override
    public final Observable<ActionResult> observeFollowEvents(long userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(userId)}, this, patchRedirect, false,
                38521);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Each call builds its own filtered view of the shared followEvents subject, matched by
        // UserIdMatcher on userId.
        return this.followEvents.filter(new UserIdMatcher(userId));
    }

    @Override
    public final boolean isLoggedIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38534);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An id of 0 or below counts as signed out.
        return this.currentUser.getId() > 0;
    }

    @Override
    public final boolean isAdmin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38520);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isLoggedIn()) {
            return false;
        }
        // Needs a stored UserStatus with admin set; without setUserStatus this stays false.
        return this.userStatus != null && this.userStatus.admin;
    }

    @Override
    public final boolean canAdminOperate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38494);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The global setting gates everything before the link mode is read.
        if (!LiveSettingKeys.LIVE_TALK_ROOM_SUPPORT_ADMIN_OPERATE.getValue().booleanValue()) {
            return false;
        }
        if (!isLoggedIn()) {
            return false;
        }
        int linkMode = ServiceManager.getService(IInteractService.class).getLinkMode();
        boolean needAnchorMicAdmin = false;
        // Flag 32 is checked first, then 8, then 2, and the first one present picks the setting;
        // e.g. link mode 40 (32 plus 8) uses the flag-32 setting, and mode 1 leaves it false.
        if (BitFlags.hasAllFlags(linkMode, 32)) {
            needAnchorMicAdmin = LivePluginProperties.ADMIN_OPERATE_FLAG_32.getValue().booleanValue();
        } else if (BitFlags.hasAllFlags(linkMode, 8)) {
            needAnchorMicAdmin = LivePluginProperties.ADMIN_OPERATE_FLAG_8.getValue().booleanValue();
        } else if (BitFlags.hasAllFlags(linkMode, 2)) {
            needAnchorMicAdmin = LivePluginProperties.ADMIN_OPERATE_FLAG_2.getValue().booleanValue();
        }
        // Both the setting for the current mode and admin status must be true.
        boolean admin = isAdmin();
        if (!needAnchorMicAdmin || !admin) {
            return false;
        }
        return true;
    }

    /**
     * Unfollows the request's user for a signed-in user (FollowAfterLoginCallback), telling the
     * result to {@code emitter}; without one the emitter gets the failure.
     */
    final void unfollow(RoomFollowTarget request, FollowCallback callback, ObservableEmitter<ActionResult> emitter) {
        if (isLoggedIn()) {
            // Calling onLoginSuccess directly reuses the callback's unfollow path (status 0)
            // without going through a host login.
            new FollowAfterLoginCallback(this, (FollowTarget) callback, request, emitter).onLoginSuccess();
        } else {
            emitter.onError(new IllegalStateException("Unfollow needs a signed-in user"));
        }
    }

    @Override
    public final Observable<ActionResult> getFollowEvents() {
        // The unfiltered follow stream; observeFollowEvents gives a per-user view of the same
        // subject.
        return this.followEvents;
    }
}
