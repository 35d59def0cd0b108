package com.bytedance.android.live.liveinteract;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.retrofit2.Retrofit;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the link-mic tests share: the local server behind the live SDK's API, and a room's message queue. */
public final class LinkTestRoom {
    private LinkTestRoom() {
    }

    /** Starts the local server and points the live SDK's requests at it. */
    public static OpenPlatformServer startServer() throws Exception {
        OpenPlatformServer server = OpenPlatformServer.start();
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        String base = server.getBaseUrl() + "/";
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        return server;
    }

    /** Signs in user {@code userId} (a manager of the room when {@code admin}) through the host's user service. */
    public static void signIn(long userId, boolean admin) {
        com.bytedance.android.livesdk.user.CurrentUser user = (com.bytedance.android.livesdk.user.CurrentUser) java.lang.reflect.Proxy.newProxyInstance(
                com.bytedance.android.livesdk.user.CurrentUser.class.getClassLoader(), new Class<?>[]{com.bytedance.android.livesdk.user.CurrentUser.class},
                (proxy, method, args) -> method.getName().endsWith("UserId") ? (Object) userId
                        : method.getName().equals("isAdmin") ? (Object) admin
                        : method.getReturnType() == boolean.class ? (Object) false : null);
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, user);
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class,
                new com.bytedance.android.live.user.UserHostServiceImpl());
    }

    /** Signs the user out and lets the SDK's link services and the video talk's room go. */
    public static void signOut() {
        com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl talk = com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl.getInstance();
        if (talk != null) {
            talk.detachRoom();
        }
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.live.liveinteract.api.IInteractService.class, null);
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class, null);
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, null);
    }

    /** Runs the main thread until the condition holds (the server answers on a thread of its own), 2 s at most. */
    public static void await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Loads {@code type} into a started activity's room screen, as the room's widget manager does. */
    public static <T extends com.bytedance.ies.sdk.widgets.Widget> T loadInRoom(androidx.fragment.app.FragmentActivity activity,
            com.bytedance.ies.sdk.widgets.DataCenter dataCenter, Class<T> type) {
        androidx.fragment.app.Fragment roomFragment = new androidx.fragment.app.Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(roomFragment, "room").commitNow();
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        activity.setContentView(root);
        return com.bytedance.ies.sdk.widgets.WidgetManager.of(roomFragment, root).setDataCenter(dataCenter).load(root, type);
    }

    /** The room's message queue: listeners by message kind; a message pushed reaches them at once. */
    public static final class Messages implements IMessageManager {
        public final Map<Integer, List<OnMessageListener>> listeners = new HashMap<>();

        public void push(IMessage message) {
            for (OnMessageListener listener : new ArrayList<>(listeners.getOrDefault(message.getIntType(), new ArrayList<>()))) {
                listener.onMessage(message);
            }
        }

        @Override public void addMessageListener(int intType, OnMessageListener listener) {
            listeners.computeIfAbsent(intType, k -> new ArrayList<>()).add(listener);
        }
        @Override public void removeMessageListener(OnMessageListener listener) {
            for (List<OnMessageListener> list : listeners.values()) {
                list.remove(listener);
            }
        }
        @Override public void removeMessageListener(int intType, OnMessageListener listener) {
            listeners.getOrDefault(intType, new ArrayList<>()).remove(listener);
        }
        @Override public void insertMessage(IMessage message) { push(message); }
        @Override public void insertMessage(IMessage message, boolean immediately) { push(message); }
        @Override public void startMessage() { }
        @Override public void stopMessage(boolean clearQueue) { }
        @Override public void release() { listeners.clear(); }
    }

    /** A room widget as a presenter sees it, in a test: its data center and the app as its context. */
    public abstract static class WidgetView implements com.bytedance.android.livesdk.chatroom.viewmodule.IWidget {
        public final com.bytedance.ies.sdk.widgets.DataCenter dataCenter = new com.bytedance.ies.sdk.widgets.DataCenter();
        public final List<String> heard = new ArrayList<>();

        @Override public com.bytedance.ies.sdk.widgets.DataCenter getDataCenter() { return dataCenter; }
        @Override public android.content.Context getContext() { return org.robolectric.RuntimeEnvironment.getApplication(); }
        @androidx.annotation.NonNull @Override public androidx.lifecycle.Lifecycle getLifecycle() { return new androidx.lifecycle.LifecycleRegistry(this); }
        @Override public <T> io.reactivex.ObservableTransformer<T, T> getAutoUnbindTransformer() { return upstream -> upstream; }
    }
}
