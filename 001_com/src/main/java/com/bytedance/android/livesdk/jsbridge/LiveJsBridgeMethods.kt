/*
 * Registers the live SDK's bridge handlers by name in three maps, one from each JsHandlerProvider
 * build method, and each build method receives a JsBridgeContext. Web methods and typed native
 * methods are constructed eagerly, one instance per name per build call. The third map instead
 * pairs names with factories whose createMethod makes a new method each time it is called. Only
 * the bind-phone and clipboard web methods and the publishVideo and zhimaOpen factories read
 * manager; every other entry ignores it. Since all maps and instances are rebuilt per call, the
 * only things reused across contexts are the factory singletons, which hold no fields.
 */
package com.bytedance.android.livesdk.jsbridge

import android.content.Context
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.live.browser.jsbridge.JsHandlerProvider
import com.bytedance.android.livesdk.jsbridge.methods.ApiParamMethod
import com.bytedance.android.livesdk.jsbridge.methods.AppInfoMethod
import com.bytedance.android.livesdk.jsbridge.methods.BaseInfoMethod
import com.bytedance.android.livesdk.jsbridge.methods.BindPhoneMethod
import com.bytedance.android.livesdk.jsbridge.methods.CopyToClipboardMethod
import com.bytedance.android.livesdk.jsbridge.methods.DouPlusEntryMethod
import com.bytedance.android.livesdk.jsbridge.methods.UserInfoMethod
import com.bytedance.android.livesdk.jsbridge.methods.UserStatusChangeMethod
import com.bytedance.android.livesdk.jsbridge.methods.business.AtUserMethod
import com.bytedance.android.livesdk.jsbridge.methods.business.EcDirectSplashMethod
import com.bytedance.android.livesdk.jsbridge.methods.business.ReportMethod
import com.bytedance.android.livesdk.jsbridge.methods.business.ShowPoiManageDialogMethod
import com.bytedance.android.livesdk.jsbridge.methods.business.ShowPoiInfoDialogMethod
import com.bytedance.android.livesdk.jsbridge.methods.business.ShowProfileManageDialogMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod
import com.bytedance.ies.jsbridge.typed.AbstractTypedJsMethod
import com.bytedance.ies.jsbridge.web.WebJsMethod
import java.lang.ref.WeakReference

/**
 * The factory map is given 58 pairs but ends with 35 names: every one of its first 23 names
 * reappears later. For example, "fetch" resolves to FetchSettingMethodFactory and "zhimaOpen" to
 * ZhimaOpenMethodFactoryAlt. Each name keeps the iteration position of its first appearance.
 */
object LiveJsBridgeMethods : JsHandlerProvider() {

    /**
     * The context is read when this map is built. BindPhoneMethod holds it only through a
     * WeakReference, while CopyToClipboardMethod receives it directly. The cast requires
     * getContext() to return a non-null Context at that moment, or building the map throws.
     */
    override fun buildWebMethods(manager: JsBridgeContext): Map<String, WebJsMethod> = mutableMapOf(
        "userStatusChange" to UserStatusChangeMethod(),
        "openBindPhone" to BindPhoneMethod(WeakReference(manager.getContext())),
        "copyToClipboard" to CopyToClipboardMethod(manager.getContext() as Context),
    )

    /**
     * Eleven typed methods, each constructed with no arguments, so none depends on manager; a
     * fresh set is made every time this is called.
     */
    override fun buildNativeMethods(manager: JsBridgeContext): Map<String, AbstractTypedJsMethod<*, *>> {
        // None of these eleven names also appears in the web or factory maps. Because the map is
        // built with mapOf, it is read-only to callers.
        return mapOf(
            "appInfo" to AppInfoMethod(),
            "baseInfo" to BaseInfoMethod(),
            "userInfo" to UserInfoMethod(),
            "showDouPlusDialog" to DouPlusEntryMethod(),
            "apiParam" to ApiParamMethod(),
            "showProfileManageDialog" to ShowProfileManageDialogMethod(),
            "reportUser" to ReportMethod(),
            "showManagePoiDialog" to ShowPoiManageDialogMethod(),
            "showPoiInfoDialogForAudience" to ShowPoiInfoDialogMethod(),
            "atUser" to AtUserMethod(),
            "ecDirectSplash" to EcDirectSplashMethod()
        )
    }

    // Names that appear twice keep the factory given last.
    override fun buildMethodFactories(manager: JsBridgeContext): Map<String, AbstractJsMethod.Factory> = mapOf(
        "fetch" to FetchMethodFactory,
        "fetchPb" to FetchPbMethodFactory,
        "showToolTip" to ShowToolTipMethodFactory,
        "zhimaOpen" to ZhimaOpenMethodFactory(manager),
        "finishLottieAnimation" to FinishLottieAnimationMethodFactory,
        "vcdAuthorize" to VcdAuthorizeMethodFactory,
        "lottieAnimation" to LottieAnimationMethodFactory,
        "login" to LoginMethodFactory,
        "userAction" to UserActionMethodFactory,
        "endLiveLocationModule" to EndLiveLocationModuleMethodFactory,
        "aweme_broadcast" to AwemeBroadcastMethodFactory,
        "setNativeItem" to SetNativeItemMethodFactory,
        "getNativeItem" to GetNativeItemMethodFactory,
        "on" to OnMethodFactory,
        "accountLogout" to AccountLogoutMethodFactory,
        "aweme_openH5" to AwemeOpenH5MethodFactory,
        "syncCertificationStatus" to SyncCertificationStatusMethodFactory,
        "publishVideo" to PublishVideoMethodFactory(manager),
        "syncReplayStatus" to SyncReplayStatusMethodFactory,
        "openLiveCert" to OpenLiveCertMethodFactory,
        "vip_open_success" to VipOpenSuccessMethodFactory,
        "showVIPNewModal" to ShowVipNewModalMethodFactory,
        "ocrUploadPhoto" to OcrUploadPhotoMethodFactory,
        "fetch" to FetchSettingMethodFactory,
        "fetchPb" to FetchPbMethodFactoryAlt,
        "showToolTip" to ShowToolTipMethodFactoryAlt,
        "finishLottieAnimation" to FinishLottieAnimationMethodFactoryAlt,
        "vcdAuthorize" to VcdAuthorizeMethodFactoryAlt,
        "lottieAnimation" to LottieAnimationMethodFactoryAlt,
        "login" to LoginMethodFactoryAlt,
        "userAction" to UserActionMethodFactoryAlt,
        "endLiveLocationModule" to EndLiveLocationModuleMethodFactoryAlt,
        "aweme_broadcast" to AwemeBroadcastMethodFactoryAlt,
        "setNativeItem" to SetNativeItemMethodFactoryAlt,
        "getNativeItem" to GetNativeItemMethodFactoryAlt,
        "on" to OnMethodFactoryAlt,
        "accountLogout" to AccountLogoutMethodFactoryAlt,
        "aweme_openH5" to AwemeOpenH5MethodFactoryAlt,
        "syncCertificationStatus" to SyncCertificationStatusMethodFactoryAlt,
        "publishVideo" to PublishVideoMethodFactoryAlt(manager),
        "syncReplayStatus" to SyncReplayStatusMethodFactoryAlt,
        "zhimaOpen" to ZhimaOpenMethodFactoryAlt(manager),
        "openLiveCert" to OpenLiveCertMethodFactoryAlt,
        "openAliCloudCert" to OpenAliCloudCertMethodFactory,
        "getAliCloudMetaInfo" to AliCloudMetaInfoMethodFactory,
        "vip_open_success" to VipOpenSuccessMethodFactoryAlt,
        "showVIPNewModal" to ShowVipNewModalMethodFactoryAlt,
        "ocrUploadPhoto" to OcrUploadPhotoMethodFactoryAlt,
        "switchFlashConfig" to SwitchFlashConfigMethodFactory,
        "fetchClipBoard" to FetchClipBoardMethodFactory,
        "refreshPromotions" to RefreshPromotionsMethodFactory,
        "modifiedPromotions" to ModifiedPromotionsMethodFactory,
        "createFansGroup" to CreateFansGroupMethodFactory,
        "enterFansGroupChat" to EnterFansGroupChatMethodFactory,
        "joinFansGroup" to JoinFansGroupMethodFactory,
        "directFlashPurchaseCategories" to DirectFlashPurchaseCategoriesMethodFactory,
        "roomBannerAnimation" to RoomBannerAnimationMethodFactory,
        "activityNameBar" to ActivityNameBarMethodFactory
    )

}
