package com.bytedance.android.live.user

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.base.LiveService
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.user.CurrentUser
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Single

/**
 * 用户域对宿主提供的服务
 */
interface UserHostService : LiveService {
    /**
     * 获取当前用户实体
     */
    fun user(): CurrentUser

    /**
     * 是否已完成VCD授权
     * @param source 调用方
     * @param activity 当前Activity
     */
    fun ensureVcdAuthorized(
        activity: FragmentActivity,
        source: AuthorizeSource
    ): Single<Boolean>

    /**
     * 展示内容授权弹窗
     * @param title 标题
     * @param content 内容
     * @param listener 授权回调
     */
    fun showVcdContentGrant(
        activity: FragmentActivity,
        title: String?,
        content: String?,
        listener: IHostBusiness.GrantListener
    )

    /**
     * 展示Relation授权弹窗
     * @param title 标题
     * @param content 内容
     * @param listener 授权回调
     */
    fun showVcdRelationshipGrant(
        activity: FragmentActivity,
        title: String?,
        content: String?,
        listener: IHostBusiness.GrantListener
    )

    /**
     * 展示lynx 用户卡片
     * @param context 当前上下文
     * @param room 房间
     * @param scene 场景
     * @param event 用户卡片类型
     * @param dataCenter 数据中心
     */
    fun showLynxProfileDialog(
        context: Context,
        room: Room,
        scene: String?,
        event: UserProfileEvent,
        feedSource: Int,
        dataCenter: DataCenter
    ): DialogFragment?

    /**
     * 展示「转竖屏」后的授权弹窗
     * @param activity 当前Activity
     * @param source 调用方
     * @return 是否已展示「转竖屏」授权界面
     */
    fun showAuthorizeGuideDialogAfterSwitchToPortrait(
        activity: FragmentActivity,
        source: AuthorizeSource
    ): Boolean

    /**
     * 恢复“转竖屏”后，展示授权弹窗
     * @param activity 当前Activity
     * @return 授权结果
     */
    fun resumeShowAuthorizeGuideDialogAfterSwitchedToPortrait(
        activity: FragmentActivity
    ): Single<AuthorizeResult>
}
