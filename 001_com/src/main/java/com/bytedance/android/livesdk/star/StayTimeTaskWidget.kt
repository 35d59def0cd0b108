/*
 * Turns each reward message arriving in a live room into a chat entry, bus events and analytics.
 * onLoad reads the room and the message manager from the widget's data center and registers this
 * widget for CNY_REWARD_MESSAGE. onMessage then handles each message it receives, and onUnload
 * clears the room and unregisters. The room field is state shared by these three methods:
 * onMessage drops any message that arrives while it is null, so messages are handled only between
 * a successful onLoad and onUnload.
 */
package com.bytedance.android.livesdk.star

import com.bytedance.android.live.GsonProvider
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.messaging.MessageFactory
import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent
import com.bytedance.android.livesdk.event.TaskRewardEvent
import com.bytedance.android.livesdk.message.model.CnyRewardMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class StayTimeTaskWidget : LiveRecyclableWidget(), OnMessageListener {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Set in onLoad and cleared in onUnload; while it is null, onMessage returns without doing
   * anything.
   */
  private var room: Room? = null
  private var messageManager: IMessageManager? = null

  override fun onInit(args: Array<Any>?) {

  }

  override fun onLoad(args: Array<Any>?) {
    // When PatchProxy reports the call as supported, the body below is skipped; every method in
    // this file starts with the same guard.
    if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 38412).isSupported) {
      return
    }
    // Without a data center there is nothing to read, so the widget never registers and receives
    // no messages.
    if (dataCenter == null) {
      return
    }
    room = dataCenter.get<Room?>("data_room", null)
    messageManager = dataCenter.get<IMessageManager?>("data_message_manager", null)
    // The listener is registered only if a manager was found; the same instance later inserts chat
    // entries and removes the listener.
    messageManager?.addMessageListener(MessageType.CNY_REWARD_MESSAGE.intType, this)
  }

  override fun onMessage(message: IMessage) {
    if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 38415).isSupported) {
      return
    }
    // The manager hands listeners the general IMessage type, so any other message type is ignored
    // here.
    val isCnyReward = message is CnyRewardMessage
    if (!isCnyReward) return
    val room = this.room ?: return
    val message = message as CnyRewardMessage
    // Builds a chat entry for the current room from the reward count, then inserts it into the
    // room's message stream.
    val chatMessage = MessageFactory.create(room.id, null,
        "", 10, message.rewardCount, "#FF004F", "1001", ""
    )
    messageManager?.insertMessage(chatMessage, true)
    // runCatching means a failure while building the JSON or posting the reward event does not
    // stop the chatroom events and tracking that follow.
    kotlin.runCatching {
      val json = JSONObject().put(
          "banner_content",
          message.content
      )

      EventBus.getDefault()
          .post(TaskRewardEvent(1, "cny_task_reward", json))
    }
    EventBus.getDefault()
        .post(ChatroomEvent(1, 1))
    EventBus.getDefault()
        .post(ChatroomEvent(2, 1))
    if (!PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 38414).isSupported && isCnyReward) {
      // Starts with the reward content and then adds any of three entry-source parameters held by
      // the current ReportBuilder node; missing ones are left out of the map.
      val expandMap = HashMap<String, String>()
      expandMap["lucky_num"] = message.content
      val data = EventTracker.getInstance().getEventNode(ReportBuilder::class.java)
      (data?.params?.get("enter_from_merge") as String?)?.let { expandMap["enter_from_merge"] = it }
      (data?.params?.get("enter_method") as String?)?.let { expandMap["enter_method"] = it }
      (data?.params?.get("action_type") as String?)?.let { expandMap["action_type"] = it }
      EventTracker.getInstance().track("livesdk_dur_task_finish_show", expandMap, Room::class.java)
      EventReporter.report("ttlive_cny_stay_time_task_message", 1, JSONObject())

      // subscribeOn moves the subscription, so the logging in MessageLogSubscriber runs on the io
      // scheduler.
      Observable.create(MessageLogSubscriber<Unit>(message))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe()
    }
  }

  override fun onUnload() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38413).isSupported) {
      return
    }
    // Because room is cleared before the listener is removed, a message delivered in between is
    // dropped by the null-room check in onMessage.
    room = null
    messageManager?.removeMessageListener(this)
  }

  /**
   * Serves as the body of an Observable: on subscription it turns the message into JSON with Gson
   * and writes it to the debug log under the task-message tag, and it emits no items.
   */
  class MessageLogSubscriber<T>(private val message: IMessage) : ObservableOnSubscribe<T> {
    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun subscribe(emitter: ObservableEmitter<T>) {
      if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 38411).isSupported) {
        return
      }
      LiveLogger.debug("ttlive_cny_stay_time_task_message", GsonProvider.getGson().toJson(message))
    }
  }
}
