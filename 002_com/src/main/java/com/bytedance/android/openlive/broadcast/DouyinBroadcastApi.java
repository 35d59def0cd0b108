/*
 * Static entry point for the broadcast feature that hosts call in order: init, then optional
 * loading feedback, login, and starting or controlling a broadcast. Initialization, login, account
 * fetching and token refresh go to DouyinBroadcastInit and DouyinBroadcastAuth. Account queries
 * and broadcast control fetch an auth or broadcast service from BroadcastApiServiceManager on each
 * call. When that service is absent, the call does nothing and the callback or bridge is never
 * invoked. Queries then return null, or false for isAuthorized.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.android.dy.sdk.api.DSApiVersion;
import com.bytedance.android.openlive.broadcast.api.DouyinBroadcastAuth;
import com.bytedance.android.openlive.broadcast.api.DouyinBroadcastInit;
import com.bytedance.android.openlive.broadcast.api.IBroadcastApi;
import com.bytedance.android.openlive.broadcast.api.IBroadcastAuth;
import com.bytedance.android.openlive.broadcast.api.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.api.model.Token;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

import java.util.Map;

@DSApiVersion(312)
@SuppressWarnings("unused")
public class DouyinBroadcastApi {
   /**
    * Package name of the broadcast plugin. It is the same value the proxy activities return from
    * getPluginPkgName.
    */
   public static final String BROADCAST_PLUGIN_PACKAGE_NAME = "com.zaltatro.broadcast.lite";

   /**
    * Answers come from DouyinBroadcastInit's current state, so they can change between calls.
    */
   public static boolean isBroadcastLoading() {
      return DouyinBroadcastInit.isLoading();
   }

   /**
    * BroadcastLoadingDialog.show checks this value and skips the dialog once initialization has
    * finished.
    */
   public static boolean isBroadcastReady() {
      return DouyinBroadcastInit.isReady();
   }

   @MainThread
   public static void init(@NonNull DouyinBroadcastConfig config) {
      DouyinBroadcastInit.init(config);
   }

   @MainThread
   public static void showBroadcastInitLoading(Activity activity) {
      /** 展示插件正在初始化 */
      BroadcastLoadingDialog.show(activity);
   }

   @MainThread
   public static void login(@NonNull Activity activity, @NonNull DouyinBroadcastCallback broadcastCallback) {
      // The shortest login overload passes false for the data scope, default-agree and game-link
      // scope flags.
      DouyinBroadcastAuth.login(activity, false, false, false, broadcastCallback);
   }

   @MainThread
   public static void login(@NonNull Activity activity, boolean requireDataScope, boolean defaultAgree, @NonNull DouyinBroadcastCallback broadcastCallback) {
      // Game-link scope defaults to false here.
      DouyinBroadcastAuth.login(activity, requireDataScope, defaultAgree, false, broadcastCallback);
   }

   @MainThread
   public static void login(@NonNull Activity activity, boolean requireDataScope, boolean defaultAgree, boolean requireGameLinkScope, @NonNull DouyinBroadcastCallback broadcastCallback) {
      DouyinBroadcastAuth.login(activity, requireDataScope, defaultAgree, requireGameLinkScope, broadcastCallback);
   }

   @Nullable
   @MainThread
   public static AccountInfoResp getAccountInfo() {
      // Answers from the auth service's local state without a callback, unlike fetchAccountInfo.
      IBroadcastAuth broadcastAuth = BroadcastApiServiceManager.getBroadcastAuth();
      if (broadcastAuth != null) {
         return broadcastAuth.getAccountInfo();
      }
      return null;
   }

   @MainThread
   public static void fetchAccountInfo(@NonNull DouyinBroadcastCallback broadcastCallback) {
      // Results arrive through the callback rather than as a return value.
      DouyinBroadcastAuth.fetchAccountInfo(broadcastCallback);
   }

   @MainThread
   public static void startBroadcastWithDialog(@NonNull Activity activity, LiveAngle orientation, CamType positionType, @NonNull DouyinBroadcastBridge broadcastBridge) {
      IBroadcastApi broadcastService = BroadcastApiServiceManager.getBroadcastApi();
      if (broadcastService != null) {
         // This overload starts a non-game broadcast with no extra parameters.
         broadcastService.startBroadcastWithDialog(activity, false, null, orientation, positionType, broadcastBridge);
      }
   }

   @MainThread
   public static void startBroadcastWithDialog(@NonNull Activity activity, @Nullable Map<String, String> extraParams, LiveAngle orientation, CamType positionType, @NonNull DouyinBroadcastBridge broadcastBridge) {
      IBroadcastApi broadcastService = BroadcastApiServiceManager.getBroadcastApi();
      if (broadcastService != null) {
         // Non-game, with caller-supplied extra parameters that may be null.
         broadcastService.startBroadcastWithDialog(activity, false, extraParams, orientation, positionType, broadcastBridge);
      }
   }

   @MainThread
   public static void startBroadcastWithDialog(@NonNull Activity activity, boolean isGame, @Nullable Map<String, String> extraParams, LiveAngle orientation, CamType positionType, @NonNull DouyinBroadcastBridge broadcastBridge) {
      IBroadcastApi broadcastService = BroadcastApiServiceManager.getBroadcastApi();
      if (broadcastService != null) {
         broadcastService.startBroadcastWithDialog(activity, isGame, extraParams, orientation, positionType, broadcastBridge);
      }
   }

   @MainThread
   public static void startGameBroadcastWithDialog(@NonNull Activity activity, @NonNull DouyinBroadcastBridge broadcastBridge) {
      IBroadcastApi broadcastService = BroadcastApiServiceManager.getBroadcastApi();
      if (broadcastService != null) {
         // Game broadcasts pass null for orientation and camera type and no extra parameters.
         broadcastService.startBroadcastWithDialog(activity, true,null, null, null, broadcastBridge);
      }
   }

   @MainThread
   public static void startGameBroadcastWithDialog(@NonNull Activity activity, @Nullable Map<String, String> extraParams, @NonNull DouyinBroadcastBridge broadcastBridge) {
      IBroadcastApi broadcastService = BroadcastApiServiceManager.getBroadcastApi();
      if (broadcastService != null) {
         broadcastService.startBroadcastWithDialog(activity, true, extraParams, null, null, broadcastBridge);
      }
   }

   @Nullable
   @WorkerThread
   public static void turnOffBroadcast() {
      // Marked for worker-thread use, unlike the start methods. pauseBroadcast and resumeBroadcast
      // are marked the same way.
      IBroadcastApi broadcastService = BroadcastApiServiceManager.getBroadcastApi();;
      if (broadcastService != null) {
         broadcastService.turnOffBroadcast();
      }
   }

   @Nullable
   @WorkerThread
   public static void pauseBroadcast() {
      IBroadcastApi broadcastService = BroadcastApiServiceManager.getBroadcastApi();;
      if (broadcastService != null) {
         broadcastService.pauseBroadcast();
      }
   }

   @Nullable
   @WorkerThread
   public static void resumeBroadcast() {
      IBroadcastApi broadcastService = BroadcastApiServiceManager.getBroadcastApi();;
      if (broadcastService != null) {
         broadcastService.resumeBroadcast();
      }
   }

   public static void quitLogin() {
      IBroadcastAuth broadcastAuth = BroadcastApiServiceManager.getBroadcastAuth();
      if (broadcastAuth != null) {
         broadcastAuth.quitLogin();
      }
   }

   public static boolean isAuthorized() {
      // Reports false when no auth service is available, so false does not prove the user logged
      // out.
      IBroadcastAuth broadcastAuth = BroadcastApiServiceManager.getBroadcastAuth();
      if (broadcastAuth != null) {
         return broadcastAuth.isAuthorized();
      }
      return false;
   }

   @Nullable
   public static Token getAccessToken() {
      // Returns null both when no auth service exists and when the service holds no token.
      IBroadcastAuth broadcastAuth = BroadcastApiServiceManager.getBroadcastAuth();
      if (broadcastAuth != null) {
         return broadcastAuth.getAccessToken();
      }
      return null;
   }

   public static void refreshToken(@NonNull DouyinBroadcastCallback broadcastCallback) {
      DouyinBroadcastAuth.refreshToken(broadcastCallback);
   }
}
