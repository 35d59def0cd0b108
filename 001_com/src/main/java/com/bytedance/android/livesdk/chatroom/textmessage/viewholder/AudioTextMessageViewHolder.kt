/*
 * Renders one audio chat message row. It puts the message text into the name view, sizes a Lottie
 * waveform by clip length, shows a status icon and places badge images in front of the text. bind
 * sets the shared per-row state: currentMessage, messageText, extraWidth, iconWidth and
 * badgeWidth. It also stores the message as a tag on the container, so click listeners and
 * asynchronous badge callbacks act on whichever message is bound when they fire. Badge loads fill
 * a SparseArray one slot at a time; updateSpans or refreshSpans rebuild the text once every slot
 * has reported. updateLayout then decides whether the audio view fits beside the text or wraps
 * below it.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.FansClubData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.uikit.util.RtlUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.rxbus.EventBus
import com.bytedance.android.livesdk.chatroom.event.AudioEvent
import com.bytedance.android.livesdk.chatroom.event.ChatMessageEvent
import com.bytedance.android.livesdk.chatroom.helper.DrawableCache
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.helper.TextPaints
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles
import com.bytedance.android.livesdk.chatroom.textmessage.AudioChatTextMessage
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.chatroom.textmessage.provider.RoomProvider
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.placeholder.TextMessagePlaceholder
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig.TextConfig
import com.bytedance.android.livesdk.chatroom.ui.ChatMovementMethods
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.message.model.AudioChatMessage
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.android.livesdk.utils.ScaledBitmapCache
import com.bytedance.android.livesdk.widget.DrawableImageSpan
import com.bytedance.android.livesdk.widget.NoMoreSpaceTextView
import com.bytedance.android.livesdkapi.config.LiveApiConfig
import com.bytedance.android.livesdkapi.depend.model.SizedImageModel
import com.bytedance.android.livehostapi.foundation.image.ImageLoadCallback
import com.bytedance.android.livehostapi.foundation.image.ImageLoadError
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.facebook.datasource.DataSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap

/**
 * The methods and listeners here open with a PatchProxy.isSupport check; when it returns true, the
 * call goes to PatchProxy.accessDispatch and the local body is skipped. roomGetter is kept only to
 * query the current room, for the media-room badge choice and the orientation test in
 * isSecondFloor.
 */
class AudioTextMessageViewHolder(itemView: View, roomGetter: RoomProvider) : MessageViewHolder(itemView) {
    companion object {
        /**
         * Shared by every PatchProxy check on the holder itself; the nested runnables and
         * callbacks each carry their own quickRedirect.
         */
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Shared by all holders. drawSmallText overwrites textSize and color on every call, so
         * only the fill style and bold sans-serif typeface set here persist.
         */
        private var smallTextPaint: Paint = Paint().apply {
            this.style = Paint.Style.FILL_AND_STROKE
            this.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }

        /**
         * drawLargeText sets the color from its argument on every call, so white here is only the
         * starting value; renderBadges happens to pass Color.WHITE.
         */
        private val whiteTextPaint: Paint = Paint().apply {
            this.color = Color.WHITE
            this.style = Paint.Style.FILL_AND_STROKE
            this.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }

        /**
         * Used only by BadgeImageCallback for type 8 badges, where the text size is fixed at 8dp
         * and the color comes from the badge content.
         */
        internal var badgeTextPaint: Paint = Paint().apply {
            this.style = Paint.Style.FILL_AND_STROKE
            this.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }

        /**
         * A third of the screen density, set once by the first holder's init and then shared. On a
         * 3.0 density screen it is 1.0; on 2.0 it is about 0.67. It scales every badge bitmap and
         * animated badge height.
         */
        var density: Float = 0.toFloat()
    }


    private val roomGetter: RoomProvider
    /**
     * Read back by onAttached and onDetached to decide whether the waveform animation should
     * resume or pause.
     */
    private var currentMessage: BaseTextMessage2<*>? = null
    /**
     * The message's own text without badges. updateLayout measures this, and the span builders
     * append it after the badge images.
     */
    private var messageText: Spannable? = null
    val containerView: ConstraintLayout
    /**
     * bind sets the click and long-click listeners on this view; after badges arrive its text
     * becomes the badge images followed by messageText.
     */
    val nameView: NoMoreSpaceTextView //包含评论内容
    /**
     * The Lottie file and width are chosen by clip duration in bind; updateLayout moves it beside
     * or below nameView.
     */
    private val audioView: LottieAnimationView
    private val durationView: NoMoreSpaceTextView
    /**
     * Visible only when resolveBackgroundColor returns a non-empty string, which is shown as its
     * text.
     */
    private val contentView: NoMoreSpaceTextView
    /**
     * Spins with rotateAnimation while statusType is 2.
     */
    private val loadingView: ImageView
    /**
     * Shown for statusType 1; its click listener, set once in init, posts an AudioEvent.
     */
    private val statusView: ImageView

    /**
     * Converted from dp once per holder in init. The three widths size audioView by duration tier;
     * the matching margin is added to extraWidth; iconMargin becomes iconWidth when a status icon
     * shows.
     */
    private val shortWidth: Int
    private val midWidth: Int
    private val longWidth: Int
    private val shortMargin: Int
    private val midMargin: Int
    private val longMargin: Int
    private val iconMargin: Int

    /**
     * bind resets it to 0 and adds one tier margin. updateLayout adds it to the text width when
     * testing whether everything fits on one line.
     */
    private var extraWidth: Float = 0.toFloat() // margin + VoiceBG Width
    /**
     * Subtracted from the available row width in updateLayout; it is 0 when no status or loading
     * icon is shown.
     */
    private var iconWidth: Float = 0.toFloat()

    /**
     * The last span built from badges plus messageText.
     */
    private var displayText: Spannable? = null
    /**
     * At most one live subscription per holder; it is disposed before each resubscribe and on
     * detach.
     */
    private var subscription: Disposable? = null

    /**
     * Sum of the right bounds of the badge drawables currently shown. It is reset in bind and at
     * each rebuild, so a rebind measures the text alone until its badges arrive.
     */
    private var badgeWidth: Float = 0.0f

    /**
     * Created on first use and reused for each status-2 bind. It turns 0 to 360 degrees about the
     * view centre every 2000 ms and restarts forever; the linear interpolator keeps the speed
     * constant across loops.
     */
    internal val rotateAnimation: RotateAnimation by lazy {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 20999)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 20999) as RotateAnimation
        } else {
            RotateAnimation(0F, 360F,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 2000L
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
                interpolator = LinearInterpolator()
            }
        }
    }

    /**
     * Reads the message from the container tag at click time rather than capturing it, so a
     * recycled holder opens the profile of the message bound now. Other tag types are ignored.
     */
    private val contentClickListener: View.OnClickListener by lazy {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 20998)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 20998) as View.OnClickListener
        } else {
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.isSupport(arrayOf<Any>(v), this, quickRedirect, false, 20997)) {
                        PatchProxy.accessDispatch(arrayOf<Any>(v), this, quickRedirect, false, 20997)
                        return
                    }

                    val tag = containerView.getTag(R.id.ttlive_tag_abs_text_msg)
                    if (tag is AudioChatTextMessage) {
                        tag.openUserProfile()
                    }
                }
            }
        }
    }

    /**
     * Shared by audioView and durationView. It posts a ChatMessageEvent built from the bound
     * message's content, audio path, duration and extra.
     */
    private val actionClickListener: View.OnClickListener by lazy {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 20992)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 20992) as View.OnClickListener
        } else {
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.isSupport(arrayOf<Any>(v), this, quickRedirect, false, 20991)) {
                        PatchProxy.accessDispatch(arrayOf<Any>(v), this, quickRedirect, false, 20991)
                        return
                    }

                    val tag = containerView.getTag(R.id.ttlive_tag_abs_text_msg)
                    if (tag is AudioChatTextMessage) {
                        val msg = tag as AudioChatTextMessage
                        val message = msg.message
                        // A second PatchProxy check keyed on the message class's changeRedirect;
                        // when it is supported, nothing is posted from here.
                        if (PatchProxy.isSupport(arrayOfNulls(0), msg, AudioChatTextMessage.changeRedirect, false, 20769)) {
                            PatchProxy.accessDispatch(arrayOfNulls(0), msg, AudioChatTextMessage.changeRedirect, false, 20769)
                            return
                        }
                        EventBus.getInstance().post(ChatMessageEvent(message.content, message.audioPath, message.duration, message.extra))
                    }
                }
            }
        }
    }

    /**
     * Set on statusView in init. An AudioEvent is posted only when the bound message has a
     * non-empty audio path; otherwise the click does nothing.
     */
    private val audioClickListener: View.OnClickListener by lazy {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 20994)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 20994) as View.OnClickListener
        } else {
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.isSupport(arrayOf<Any>(v), this, quickRedirect, false, 20993)) {
                        PatchProxy.accessDispatch(arrayOf<Any>(v), this, quickRedirect, false, 20993)
                        return
                    }

                    val tag = containerView.getTag(R.id.ttlive_tag_abs_text_msg)
                    if (tag is AudioChatTextMessage) {
                        val msg = tag as AudioChatTextMessage
                        val message = msg.message
                        if (PatchProxy.isSupport(arrayOfNulls(0), msg, AudioChatTextMessage.changeRedirect, false, 20775)) {
                            PatchProxy.accessDispatch(arrayOfNulls(0), msg, AudioChatTextMessage.changeRedirect, false, 20775)
                            return
                        }
                        if (!TextUtils.isEmpty(message.audioPath)) {
                            EventBus.getInstance().post(AudioEvent(message.audioPath, message.duration))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns sendCommentEvent's result as the consumed flag. For any other tag type it returns
     * false, so the long press is not consumed.
     */
    private val longClickListener: View.OnLongClickListener by lazy {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 20996)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 20996) as View.OnLongClickListener
        } else {
            object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    if (PatchProxy.isSupport(arrayOf<Any>(v), this, quickRedirect, false, 20995)) {
                        return PatchProxy.accessDispatch(arrayOf<Any>(v), this, quickRedirect, false, 20995) as Boolean
                    }

                    val tag = containerView.getTag(R.id.ttlive_tag_abs_text_msg)
                    if (tag is AudioChatTextMessage) {
                        return tag.sendCommentEvent(v.context)
                    }
                    return false
                }
            }
        }
    }

    /**
     * Views are looked up once. statusView gets its listener here rather than in bind because the
     * listener reads the message from the container tag at click time.
     */
    init {
        this.roomGetter = roomGetter
        containerView = itemView.findViewById(R.id.container)
        nameView = itemView.findViewById(R.id.user_name)
        audioView = itemView.findViewById(R.id.audio_view)
        durationView = itemView.findViewById(R.id.audio_duration_tv)
        contentView = itemView.findViewById(R.id.veiled_content_tv)
        loadingView = itemView.findViewById(R.id.loading)

        statusView = itemView.findViewById<ImageView>(R.id.iv_status_indicator).apply {
            setOnClickListener(if (PatchProxy.isSupport(arrayOfNulls(0), this@AudioTextMessageViewHolder, quickRedirect, false, 21020)) {
                PatchProxy.accessDispatch(arrayOfNulls(0), this@AudioTextMessageViewHolder, quickRedirect, false, 21020) as View.OnClickListener
            } else audioClickListener)
        }
        // Only the first holder computes density; later holders reuse the value.
        if (density <= 0) {
            density = itemView.resources.displayMetrics.density / 3
        }

        nameView.movementMethod = ChatMovementMethods.create()
        shortWidth = DensityUtils.dp2px(itemView.context, 32f).toInt()
        midWidth = DensityUtils.dp2px(itemView.context, 45f).toInt()
        longWidth = DensityUtils.dp2px(itemView.context, 65f).toInt()
        shortMargin = DensityUtils.dp2px(itemView.context, 55f).toInt()
        midMargin = DensityUtils.dp2px(itemView.context, 68f).toInt()
        longMargin = DensityUtils.dp2px(itemView.context, 98f).toInt()
        iconMargin = DensityUtils.dp2px(itemView.context, 20f).toInt()
    }

    /**
     * Rebinds this row to a message in a fixed order. It resets the badge state, sets the tag and
     * listeners, writes the plain text, and chooses the audio tier and status icons. It then
     * starts badge loading, applies styling and play state, and finally lays out and subscribes.
     * The badge callbacks call updateSpans or refreshSpans later, and those call updateLayout
     * again with the final badgeWidth.
     */
    override fun bind(message: BaseTextMessage2<*>, position: Int, textConfig: TextConfig?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(message, position, textConfig), this, quickRedirect, false, 21010)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(message, position, textConfig), this, quickRedirect, false, 21010)
            return
        }

        badgeWidth = 0f
        currentMessage = message
        // The container tag is the single value that listeners and async callbacks compare against
        // to detect a recycled row.
        containerView.setTag(R.id.ttlive_tag_abs_text_msg, message)
        nameView.setOnClickListener(if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 21021)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 21021) as View.OnClickListener
        } else contentClickListener)
        nameView.setOnLongClickListener(if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 21014)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 21014) as View.OnLongClickListener
        } else longClickListener)

        //语音图标和时长共用同一个点击监听
        audioView.setOnClickListener(resolveActionClickListener())
        durationView.setOnClickListener(resolveActionClickListener())

        // When the text is null, bind stops here, after the tag and listeners are set; the audio,
        // status, badge and layout code below does not run.
        messageText = message.text
        // The RTL text direction applies only when the config flag is on, the app context is RTL
        // and the API level is at least 17, where textDirection exists.
        if (LiveApiConfig.useRtlDirection && RtlUtils.isRtl(ResourceUtils.getAppContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            nameView.textDirection = View.TEXT_DIRECTION_ANY_RTL
        }

        if (messageText == null) {
            return
        }

        nameView.text = messageText
        if (nameView is NoMoreSpaceTextView) {
            // Animated badges in bindBadges turn always-invalidate back on; each bind starts with
            // it off.
            nameView.setAlwaysInvalidate(false)
        }

        extraWidth = 0f
        // The cast requires an AudioChatTextMessage; any other message type throws
        // ClassCastException here.
        val msg: AudioChatTextMessage = message as AudioChatTextMessage
        // Values below 1000 give 1 second; otherwise the value is integer-divided by 1000. For
        // example, 7500 gives 7 and 999 gives 1, so duration is never below 1.
        val duration = if (msg.initBadgeType() < 1000) {
            1L
        } else {
            msg.initBadgeType() / 1000
        }
        val middleDuration = 5L //语音中间档时长
        // Tiers are 1 to 5 seconds short, 6 to 10 mid, and anything above 10 long. For duration 7
        // the mid animation is loaded, the width becomes 45dp and extraWidth gains 68dp. The width
        // written here reaches the screen when updateLayout copies these params and reassigns
        // them.
        if (duration in 1L..middleDuration) {
            audioView.setAnimation("audio_comment/comment_short.json")
            //语音时长(s)设置view的宽度
            audioView.layoutParams.width = shortWidth
            extraWidth += shortMargin
        } else if (duration in 6L..10L) {
            audioView.setAnimation("audio_comment/comment_mid.json")
            audioView.layoutParams.width = midWidth
            extraWidth += midMargin
        } else {
            audioView.setAnimation("audio_comment/comment_long.json")
            audioView.layoutParams.width = longWidth
            extraWidth += longMargin
        }

        // Status 0 hides both icons and stops the spinner; 1 shows statusView; 2 shows the
        // spinning loadingView. Any other value leaves both views and iconWidth as the previous
        // bind left them.
        var statusType = msg.message.statusType
        when (statusType) {
            0 -> {
                UIUtils.setViewVisibility(statusView, View.GONE)
                UIUtils.setViewVisibility(loadingView, View.GONE)
                loadingView.clearAnimation()
                iconWidth = 0f
            }
            1 -> {
                UIUtils.setViewVisibility(statusView, View.VISIBLE)
                UIUtils.setViewVisibility(loadingView, View.GONE)
                iconWidth = iconMargin.toFloat()
            }
            2 -> {
                UIUtils.setViewVisibility(loadingView, View.VISIBLE)
                // Posting defers the start to loadingView's message queue, after the visibility
                // change above.
                loadingView.post(StartRotationRunnable(loadingView, this))
                UIUtils.setViewVisibility(statusView, View.GONE)
                iconWidth = iconMargin.toFloat()
            }
        }

        bindBadges(msg)
        // With custom bubble style, the text size, typeface and dp padding come from
        // ChatBubbleStyles. The padding counts in updateLayout's fit test.
        nameView.takeIf { ChatBubbleStyles.isCustomStyleEnabled() }?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, ChatBubbleStyles.getTextSize(message.darkMode))
            it.typeface = Typeface.defaultFromStyle(ChatBubbleStyles.getTypefaceStyle())
            val rect = ChatBubbleStyles.getPadding()
            nameView.setPadding(ResourceUtils.dp2px(rect.left.toFloat()), ResourceUtils.dp2px(rect.top.toFloat()),
                ResourceUtils.dp2px(rect.right.toFloat()), ResourceUtils.dp2px(rect.bottom.toFloat()))
        }
        // Shows the whole seconds followed by a double quote, e.g. 7".
        durationView.text = "${duration}\""
        // Play state 0 is full opacity and paused, 1 is dimmed and paused, 2 is dimmed and
        // playing. Any other value leaves alpha and animation unchanged.
        when (msg.message.playState) {
            0 -> {
                durationView.alpha = 1.0F
                audioView.alpha = 1.0F
                audioView.pauseAnimation()
            }
            1 -> {
                durationView.alpha = 0.7F
                audioView.alpha = 0.7F
                audioView.pauseAnimation()
            }
            2 -> {
                durationView.alpha = 0.7F
                audioView.alpha = 0.7F
                audioView.playAnimation()
            }
            else -> {
            }
        }

        if (TextUtils.isEmpty(msg.resolveBackgroundColor())) {
            UIUtils.setViewVisibility(contentView, View.GONE)
        } else {
            UIUtils.setViewVisibility(contentView, View.VISIBLE)
            contentView.text = msg.resolveBackgroundColor()
        }
        // Applied after the defaults above, so a TextConfig overrides them for the three text
        // views.
        textConfig?.let {
            it.applyTo(nameView as TextView)
            it.applyTo(contentView as TextView)
            it.applyTo(durationView as TextView)
        }
        // Lays out now with no badges counted; the subscription re-runs updateLayout on every
        // TextMessagePlaceholder event.
        updateLayout()
        this.subscribeEvents()
    }

    /**
     * Draws text into result to the right of a square region as wide as the image height, at 47%
     * of the height, with its color from the argument. For a 100x30 image and text measuring 40px,
     * offsetX is 30 + (70 - 40) * 0.4 = 42, so 40% of the spare width falls on the left. The image
     * supplies only the size; the drawing goes onto result.
     */
    fun drawSmallText(text: String, color: Int, image: Bitmap, result: Bitmap) {
        if (PatchProxy.isSupport(arrayOf<Any>(text, color, image, result), this, quickRedirect, false, 21022)) {
            PatchProxy.accessDispatch(arrayOf<Any>(text, color, image, result), this, quickRedirect, false, 21022)
            return
        }

        val width = image.width.toFloat()
        val height = image.height.toFloat()

        smallTextPaint.textSize = height * 0.47f
        smallTextPaint.color = color
        var textWith = smallTextPaint.measureText(text)
        // The clamp only feeds the offset calculation: text wider than the area right of the
        // square starts at x = height, and the text itself is not shortened.
        if (textWith > width - height) {
            textWith = width - height
        }
        val canvas = Canvas(result)

        val fontMetrics = smallTextPaint.fontMetrics
        val offsetX = height + (width - height - textWith) * 0.4f             //左留白
        // The baseline sits at |ascent| plus 65% of the spare vertical space, which puts the text
        // a little below centre. With height 30, ascent -12 and descent 3: 12 + (30 - 15) * 0.65 =
        // 21.75.
        val offsetY = Math.abs(fontMetrics.ascent) + (height - (fontMetrics.descent - fontMetrics.ascent)) * 0.65f
        canvas.drawText(text, offsetX, offsetY, smallTextPaint) //文字左边方头与图片右边通过位置空出一定的空隙
    }

    /**
     * Same layout as drawSmallText, but at 53% of the height and centred both ways in the area
     * right of the leading square. For a 100x30 image and text measuring 50px, offsetX is 30 + (70
     * - 50) / 2 = 40.
     */
    fun drawLargeText(text: String, color: Int, image: Bitmap, result: Bitmap) {
        if (PatchProxy.isSupport(arrayOf<Any>(text, color, image, result), this, quickRedirect, false, 21013)) {
            PatchProxy.accessDispatch(arrayOf<Any>(text, color, image, result), this, quickRedirect, false, 21013)
            return
        }

        val width = image.width.toFloat()
        val height = image.height.toFloat()

        whiteTextPaint.textSize = height * 0.53f
        whiteTextPaint.color = color
        var textWith = whiteTextPaint.measureText(text)
        if (textWith > width - height) {
            textWith = width - height
        }
        val canvas = Canvas(result)

        val fontMetrics = whiteTextPaint.fontMetrics
        val offsetX = height + (width - height - textWith) / 2.0f
        val offsetY = Math.abs(fontMetrics.ascent) + (height - (fontMetrics.descent - fontMetrics.ascent)) / 2.0f
        canvas.drawText(text, offsetX, offsetY, whiteTextPaint)
    }

    /**
     * Resets the container background, then applies a nine-patch bubble or a parsed color. It
     * closes leftover DataSources and builds the badge spans. The v2 setting selects ImageModel
     * badges from the user; otherwise collectBadges builds SizedImageModel badges from the
     * message.
     */
    private fun bindBadges(msg: AudioChatTextMessage) {
        if (PatchProxy.isSupport(arrayOf<Any>(msg), this, quickRedirect, false, 21019)) {
            PatchProxy.accessDispatch(arrayOf<Any>(msg), this, quickRedirect, false, 21019)
            return
        }

        // Resetting to the default first drops any bubble left from a previous message on a
        // recycled row.
        containerView.setBackgroundResource(backgroundResource)
        val bubbleImage = (msg.message as AudioChatMessage).bubbleImage
        // A bubble image with at least one URL is loaded as a nine-patch onto the container. The
        // ResetBackgroundRunnable carries the message id so a late run affects only the same
        // message.
        if (bubbleImage != null && bubbleImage.urls != null && bubbleImage.urls.size > 0) {
            val imageModel = (msg.message as AudioChatMessage).bubbleImage
            ServiceManager.getService(INetworkService::class.java).loadNinePatchDrawable(imageModel, containerView,
                RtlUtils.isRtl(ResourceUtils.getAppContext()), ResetBackgroundRunnable(msg.message.messageId, this, msg))
        } else if (!TextUtils.isEmpty(msg.backgroundColor)) {
            containerView.setBackgroundResource(backgroundResource)
            try {
                (containerView.background as GradientDrawable).setColor(Color.parseColor(msg.backgroundColor))
            } catch (e: Exception) {

            }
        }

        // Any DataSources listed under this tag are closed if still open, and the tag is cleared,
        // so earlier loads on this container do not keep running.
        val sources = containerView.getTag(R.id.background_disposable_pending_list_tag) as List<DataSource<*>>?
        sources?.forEach {
            if (!it.isClosed) {
                it.close()
            }
        }
        containerView.setTag(R.id.background_disposable_pending_list_tag, null)

        // The v2 path returns at its end and never reaches collectBadges.
        if (LiveSettingKeys.LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE.value) {
            if (PatchProxy.isSupport(arrayOf<Any>(msg), this, quickRedirect, false, 21016)) {
                PatchProxy.accessDispatch(arrayOf<Any>(msg), this, quickRedirect, false, 21016)
                return
            }

            // A missing message or user ends badge work with no spans, so the name view keeps the
            // plain text from bind.
            if (msg.message == null) {
                return
            }
            if (msg.user == null) {
                return
            }
            val user = msg.user ?: return
            var userBadges = user.badgeImageList
            val room = roomGetter.room
            // In a media room the media badge list replaces the regular one when it is present.
            if (room != null && room.isMediaRoom) {
                if (msg.user?.mediaBadgeImageList != null) {
                    userBadges = msg.user?.mediaBadgeImageList
                }
            }


            // Badges whose imageType slot TextPaints.isSlotVisible rejects are removed; removeAll
            // is called on the list obtained above.
            if (PatchProxy.isSupport(arrayOf<Any?>(userBadges), this, quickRedirect, false, 21015)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(userBadges), this, quickRedirect, false, 21015)
            } else if (!CollectionUtils.isEmpty(userBadges)) {
                val deleteBadge: MutableList<ImageModel> = mutableListOf()
                userBadges!!.forEach {
                    if (!TextPaints.isSlotVisible(it.imageType)) {
                        deleteBadge.add(it)
                    }
                }
                userBadges.removeAll(deleteBadge)
            }
            val validBadges = userBadges

            // Nothing visible to show: the text stays plain.
            if (validBadges == null) {
                return
            }

            if (validBadges.isEmpty()) {
                return
            }
            val message = msg.message as AudioChatMessage
            val msgId = message.messageId
            // Keyed by badge index. Each badge fills its slot with a span or a null, and
            // updateSpans draws nothing until every slot has an entry, so badges appear together
            // and in list order.
            val array = SparseArray<ImageSpan>()
            validBadges.forEachIndexed { index, imageModel ->
                if (imageModel != null) {
                    // Animated badges go through DrawableCache keyed by URI; a miss loads the
                    // drawable and stores it for later rows.
                    if (imageModel.isAnimated) {
                        try {
                            val drawable: Drawable? = DrawableCache.getInstance().getDrawable(imageModel.uri)
                            var newDrawable = drawable
                            if (drawable == null) {
                                newDrawable = ImageLoader.loadDrawable(imageModel, true)
                                DrawableCache.getInstance().putDrawable(imageModel.uri, newDrawable)
                            }

                            // A drawable and positive width and height are required; otherwise the
                            // slot is filled with null so the remaining badges can still render.
                            if (null != newDrawable && imageModel.width > 0 && imageModel.height > 0) {
                                if (!(PatchProxy.isSupport(arrayOf<Any?>(imageModel, newDrawable, index, array, validBadges), this, quickRedirect, false, 21005))) {
                                    // Turned on because an animated drawable span needs repeated
                                    // redraws; the next bind turns it off.
                                    nameView.setAlwaysInvalidate(true)
                                    val ratio = imageModel.width * 1F / imageModel.height
                                    // Height is the badge's dp height in px times density, and
                                    // width follows the aspect ratio. A 32x16 badge on a 3.0
                                    // screen gives dp2px(16) = 48, times density 1.0 = 48 tall and
                                    // 96 wide.
                                    val imageHeight = (ResourceUtils.dp2px(imageModel.height.toFloat()) * density).toInt()

                                    newDrawable.setBounds(0, 0, (imageHeight * ratio).toInt(), imageHeight)
                                    val span = DrawableImageSpan(newDrawable)
                                    array.put(index, span)
                                    updateSpans(array, validBadges)
                                }
                            } else {
                                array.put(index, null)
                                updateSpans(array, validBadges)
                            }
                        } catch (e: Exception) {
                            array.put(index, null)
                            updateSpans(array, validBadges)
                            val objectHashMap: HashMap<String, String?> = HashMap()
                            objectHashMap["event_name"] = "message gif badge load error"
                            objectHashMap["error_msg"] = e.message
                            RoomJsonProvider.getInstance().log("ttlive_msg", objectHashMap)
                        }
                    } else {
                        // Static badges load through the host image loader. BadgeImageCallback
                        // keeps msgId to drop results for a row that has since been rebound.
                        val loader = TTLiveSDKContext.getHostService().imageLoader()

                        loader.loadImage(imageModel, BadgeImageCallback(this, msgId, array, index, validBadges, imageModel))
                    }
                }
            }
            return
        }
        collectBadges(msg)
    }

    /**
     * Builds an ordered list of SizedImageModel badges from the message: special-id marker, user
     * tags, new badges, a fraternity badge, an honor image, then a fans-club badge. It passes the
     * list to renderBadges. The order here is the order the badges appear in front of the text.
     */
    private fun collectBadges(message: AudioChatTextMessage) {
        if (PatchProxy.isSupport(arrayOf<Any>(message), this, quickRedirect, false, 21006)) {
            PatchProxy.accessDispatch(arrayOf<Any>(message), this, quickRedirect, false, 21006)
            return
        }

        val badges = mutableListOf<SizedImageModel>()
        // A non-empty specialId adds a model built from ScaledBitmapCache.errorImageRes, placed
        // first.
        if (message.user != null && !TextUtils.isEmpty(message.user!!.specialId)) {
            badges.add(SizedImageModel(ScaledBitmapCache.errorImageRes))
        }

        // Each user tag is converted with toInt into a model.
        if (!CollectionUtils.isEmpty(message.userTags)) {
            for (n in message.userTags) {
                badges.add(SizedImageModel(n.toInt()))
            }
        }

        var shouldIgnoreFanClub = false
        // Any new-style badge makes the fraternity badge be skipped.
        if (!CollectionUtils.isEmpty(message.newUserBadges)) {
            for (model in message.newUserBadges) {
                badges.add(SizedImageModel(model, 0))
                shouldIgnoreFanClub = true
            }
        }

        if (message.user != null) {
            var fraternityUser: User? = message.user
            // The fraternity badge is kept only without new badges and with valid fraternity info.
            if (shouldIgnoreFanClub || fraternityUser!!.fraternityInfo == null || !fraternityUser.fraternityInfo!!.isValid) {
                fraternityUser = null
            }
            if (fraternityUser != null) {
                // Level 4 with the fraternity name as tag, so renderBadges draws the name with
                // drawSmallText in the variant color.
                val fraternity = SizedImageModel(fraternityUser.fraternityInfo!!.background, 4)
                fraternity.tag = fraternityUser.fraternityInfo!!.name

                // A malformed font color falls back to black and logs the stack trace; the badge
                // is still added.
                try {
                    fraternity.variant = Color.parseColor(fraternityUser.fraternityInfo!!.fontColor)
                } catch (e: Exception) {
                    fraternity.variant = Color.BLACK
                    RoomJsonProvider.getInstance().logStackTrace(5, e.stackTrace)
                }

                badges.add(fraternity)
            }
        }

        // The honor image is added only when its first URL is non-empty.
        if (message.honorImage != null) {
            if (message.honorImage!!.urls != null && message.honorImage!!.urls.size > 0) {
                if (!TextUtils.isEmpty(message.honorImage!!.urls[0])) {
                    badges.add(SizedImageModel(message.honorImage, 0))
                }
            }
        }

        // The fans-club badge is considered only when isSecondFloor is true.
        val isSecondFloor = isSecondFloor(message.message)
        var fansUser = message.user
        if (!isSecondFloor) {
            fansUser = null
        }
        if (fansUser != null && fansUser.fansClub != null) {
            var fansClubData: FansClubData? = null
            val clubMember = fansUser.fansClub

            // Valid primary data is used; otherwise the preferData entry at key 1, if that map
            // exists.
            if (FansClubData.isValid(clubMember!!.data)) {
                fansClubData = clubMember.data
            } else if (clubMember.preferData != null) {
                fansClubData = clubMember.preferData[1]
            }

            if (FansClubData.isValid(fansClubData)) {
                // Requires a valid club with userFansClubStatus 1 and an icon at key 2. It becomes
                // a level 1 model with the club name, drawn white by drawLargeText.
                if (fansClubData!!.userFansClubStatus == 1) {
                    if (fansClubData.badge?.icons != null) {
                        val icon = fansClubData.badge.icons[2]
                        if (icon != null) {
                            val fansClub = SizedImageModel(icon, 1)
                            fansClub.tag = fansClubData.clubName
                            badges.add(fansClub)
                        }
                    }
                }
            }
        }

        renderBadges(badges)
    }

    /**
     * Turns SizedImageModel badges into image spans. Level 2 badges come synchronously from
     * ScaledBitmapCache; others load through the host image loader. Every outcome puts a span or a
     * null into the slot for its index and calls refreshSpans, which rebuilds only once all slots
     * are present.
     */
    private fun renderBadges(validBadges: List<SizedImageModel>) {
        if (PatchProxy.isSupport(arrayOf(validBadges), this, quickRedirect, false, 21024)) {
            PatchProxy.accessDispatch(arrayOf(validBadges), this, quickRedirect, false, 21024)
            return
        }

        // An empty list renders nothing; the text stays as bind set it.
        if (validBadges.isEmpty()) {
            return
        }

        val array = SparseArray<ImageSpan>()
        validBadges.forEachIndexed { index, model ->
            if (model.sizeLevel == 2) {
                val bitmap = ScaledBitmapCache.getScaledBitmap(nameView.context, model.index)
                if (bitmap == null || bitmap.isRecycled) {
                    array.put(index, null)
                    refreshSpans(array, validBadges)
                    return@forEachIndexed
                }
                val drawable = BitmapDrawable(nameView.resources, bitmap)
                drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                val span = DrawableImageSpan(drawable)
                array.put(index, span)
                refreshSpans(array, validBadges)
            } else {
                val loader = TTLiveSDKContext.getHostService().imageLoader()
                loader.loadImage(model, object : ImageLoadCallback {
                    override fun onSuccess(bitmap: Bitmap?) {
                        if (PatchProxy.isSupport(arrayOf(bitmap), this, quickRedirect, false, 21001)) {
                            PatchProxy.accessDispatch(arrayOf(bitmap), this, quickRedirect, false, 21001)
                            return
                        }

                        if (bitmap == null || bitmap.isRecycled) {
                            array.put(index, null)
                            refreshSpans(array, validBadges)
                            return
                        }
                        val sizedImageModel = validBadges[index]
                        // The copy is mutable so text can be drawn on it; the original supplies
                        // the dimensions for the text placement.
                        val newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                        val newWidth = bitmap.width.toFloat()
                        val newHeight = bitmap.height.toFloat()

                        // Bounds scale both sides by the shared density. A 60x24 bitmap stays
                        // 60x24 at density 1.0 and becomes 40x16 at about 0.67.
                        val density = AudioTextMessageViewHolder.density
                        val density1 = density

                        // Level 1 badges with a tag get white centred text; level 4 badges get
                        // small text in their variant color.
                        if (!TextUtils.isEmpty(sizedImageModel.tag) && sizedImageModel.sizeLevel == 1) {
                            drawLargeText(sizedImageModel.tag, Color.WHITE, bitmap, newBitmap)
                        }

                        if (sizedImageModel.sizeLevel == 4) {
                            drawSmallText(sizedImageModel.tag, sizedImageModel.variant, bitmap, newBitmap)
                        }

                        val drawable = BitmapDrawable(nameView.resources, newBitmap)
                        drawable.setBounds(0, 0, (newWidth * density).toInt(), (newHeight * density1).toInt())
                        val span = DrawableImageSpan(drawable)
                        array.put(index, span)
                        refreshSpans(array, validBadges)
                    }

                    // A failed load fills a null slot so the other badges can render, then logs
                    // the cause's message, or an empty string when there is no cause.
                    override fun onFailure(failure: ImageLoadError) {
                        if (PatchProxy.isSupport(arrayOf(failure), this, quickRedirect, false, 21000)) {
                            PatchProxy.accessDispatch(arrayOf(failure), this, quickRedirect, false, 21000)
                            return
                        }

                        array.put(index, null)
                        refreshSpans(array, validBadges)
                        val objectHashMap: HashMap<String, String?> = HashMap()
                        objectHashMap["event_name"] = "message badges load error"
                        objectHashMap["error_msg"] = if (failure.cause != null) failure.cause.message else ""
                        RoomJsonProvider.getInstance().log("ttlive_msg", objectHashMap)
                    }
                })
            }
        }
    }

    private fun resolveActionClickListener(): View.OnClickListener {
        return if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 21002)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 21002) as View.OnClickListener
        } else actionClickListener
    }

    /**
     * Returns false only for a null message. Otherwise it is true unless the room's orientation is
     * 2; a null room gives true, because the null orientation is not equal to 2.
     */
    private fun isSecondFloor(message: BaseMessage?): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any?>(message), this, quickRedirect, false, 21018)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(message), this, quickRedirect, false, 21018) as Boolean
        }

        return if (message == null) {
            false
        } else {
            val room = roomGetter.room
            room?.orientation != 2
        }
    }

    /**
     * The dark toast background when custom bubble style is on, else the default one. Used for the
     * initial reset and by ResetBackgroundRunnable.
     */
    val backgroundResource: Int
        get() {
            return if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 21023)) {
                PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 21023) as Int
            } else if (ChatBubbleStyles.isCustomStyleEnabled()) R.drawable.ttlive_common_toast_bg_black
            else R.drawable.ttlive_common_toast_bg

        }

    /**
     * Keeps exactly one subscription per holder by disposing the old one first. Each
     * TextMessagePlaceholder event re-runs updateLayout for this row.
     */
    private fun subscribeEvents() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 21011)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 21011)
            return
        }


        if (subscription != null) {
            subscription!!.dispose()
        }

        // subscribeOn only moves the subscribe call to the main thread; without observeOn, accept
        // runs on whatever thread the bus delivers on.
        subscription = EventBus.getInstance()
            .observe(TextMessagePlaceholder::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<TextMessagePlaceholder> {
                override fun accept(textMessagePlaceholder: TextMessagePlaceholder) {
                    if (PatchProxy.isSupport(arrayOf<Any>(textMessagePlaceholder), this, quickRedirect, false, 20990)) {
                        PatchProxy.accessDispatch(arrayOf<Any>(textMessagePlaceholder), this, quickRedirect, false, 20990)
                        return
                    }

                    updateLayout()
                }
            })
    }

    /**
     * On re-attach, a message still in play state 2 restarts its animation. Layout is recomputed,
     * and the subscription disposed in onDetached is restored.
     */
    override fun onAttached() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 21004)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 21004)
            return
        }

        val msg = currentMessage as? AudioChatTextMessage
        val message = msg?.message

        if (message?.playState == 2) {
            audioView.playAnimation()
        }
        this.updateLayout()
        this.subscribeEvents()
    }

    /**
     * Pauses a playing waveform when the row leaves the screen and drops the event subscription so
     * detached rows stop re-laying out.
     */
    @SuppressLint("CheckResult")
    override fun onDetached() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 21007)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 21007)
            return
        }

        //消息隐藏时暂停正在播放的动画
        val msg = currentMessage as? AudioChatTextMessage
        val message = msg?.message
        if (message?.playState == 2) {
            audioView.pauseAnimation()
        }

        if (subscription != null) {
            subscription!!.dispose()
        }
    }

    /**
     * Rebuilds the name text from ImageModel badge slots. It does nothing until the array holds an
     * entry for every badge. With three badges, slots 0 and 2 arriving give size 2 < 3, so it
     * waits; when slot 1 then fails with a null, size is 3 and the text is built with two images.
     * Keys iterate in ascending order, so badges keep list order.
     */
    fun updateSpans(animationSpannableCache: SparseArray<ImageSpan>, animationMessages: List<ImageModel>) {
        if (PatchProxy.isSupport(arrayOf(animationSpannableCache, animationMessages), this, quickRedirect, false, 21003)) {
            PatchProxy.accessDispatch(arrayOf(animationSpannableCache, animationMessages), this, quickRedirect, false, 21003)
            return
        }

        if (animationSpannableCache.size() < animationMessages.size) {
            return
        }

        badgeWidth = 0f
        val span = SpannableStringBuilder()
        for (i in 0 until animationSpannableCache.size()) {
            val key = animationSpannableCache.keyAt(i)
            val imageSpan = animationSpannableCache.get(key)
            if (imageSpan != null) {
                // badgeWidth counts only the drawable widths; the spaces after each image are not
                // included.
                badgeWidth += (imageSpan.drawable?.bounds?.right ?: 0)
                // A placeholder character is appended, and the image span covering it is what gets
                // drawn.
                span.append("0")
                span.setSpan(imageSpan, span.length - 1, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.append(" ")
            }
        }

        // The badges come first and messageText follows; messageText itself stays unchanged for
        // measurement.
        displayText = span.append(messageText)
        nameView.text = displayText
        updateLayout()
    }

    /**
     * Same slot-complete rebuild as updateSpans, for the SizedImageModel lists that renderBadges
     * produces.
     */
    fun refreshSpans(animationSpannableCache: SparseArray<ImageSpan>, animationMessages: List<SizedImageModel>) {
        if (PatchProxy.isSupport(arrayOf(animationSpannableCache, animationMessages), this, quickRedirect, false, 21008)) {
            PatchProxy.accessDispatch(arrayOf(animationSpannableCache, animationMessages), this, quickRedirect, false, 21008)
            return
        }

        if (animationSpannableCache.size() < animationMessages.size) {
            return
        }
        badgeWidth = 0f
        val span = SpannableStringBuilder()
        for (i in 0 until animationSpannableCache.size()) {
            val key = animationSpannableCache.keyAt(i)
            val imageSpan = animationSpannableCache.get(key)
            if (imageSpan != null) {
                badgeWidth += (imageSpan.drawable?.bounds?.right ?: 0)
                span.append("0")
                span.setSpan(imageSpan, span.length - 1, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.append(" ")
            }
        }
        displayText = span.append(messageText)
        nameView.text = displayText
        updateLayout()
    }

    /**
     * Decides whether the audio view fits on the name view's line. Available width is the width of
     * the view held by recyclerRef minus iconWidth. The fit test adds the measured messageText,
     * badgeWidth, horizontal padding and extraWidth. It also caps the container, name view and
     * content view at that width.
     */
    fun updateLayout() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 21012)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 21012)
            return
        }

        // Only a SpannableString is measured. After badges are added, nameView shows a
        // SpannableStringBuilder, but messageText keeps the original text, so badges are counted
        // through badgeWidth instead.
        if (this.messageText == null || messageText !is SpannableString) {
            return
        }

        // Without a reference or view the width is -1. A negative result, including one where
        // iconWidth exceeds the row width, skips layout.
        var maxContentWidth = recyclerRef?.get()?.width?.toFloat() ?: -1F
        maxContentWidth -= iconWidth
        if (maxContentWidth < 0) {
            return
        }

        val paint: TextPaint = nameView.paint
        val mTextWidth = paint.measureText(messageText, 0, (messageText as SpannableString).length)
        val padding = (nameView.paddingLeft + nameView.paddingRight).toFloat()
        // Copies the current params, including the tier width set in bind, so only the constraints
        // change.
        val param = ConstraintLayout.LayoutParams(audioView.layoutParams)
        containerView.maxWidth = maxContentWidth.toInt()
        // requestLayout is issued only when the max width actually changes.
        nameView.takeIf { it.maxWidth != maxContentWidth.toInt() }?.apply {
            maxWidth = maxContentWidth.toInt()
            requestLayout()
        }
        contentView.maxWidth = maxContentWidth.toInt()
        // With 300px available, text 200, badges 40, padding 20 and extraWidth 55, the sum is 315
        // > 300. The audio view then drops below the name view, left-aligned to the container with
        // an 8dp margin. Otherwise it sits right of the name view, centred on its top and bottom.
        if (mTextWidth + badgeWidth + padding + extraWidth > maxContentWidth) {
            param.bottomToBottom = ConstraintSet.UNSET
            param.topToTop = ConstraintSet.UNSET
            param.leftToRight = ConstraintSet.UNSET
            param.topToBottom = nameView.id
            param.leftToLeft = containerView.id
            param.leftMargin = DensityUtils.dp2px(itemView.context, 8f).toInt()
        } else {
            param.bottomToBottom = nameView.id
            param.topToTop = nameView.id
            param.leftToRight = nameView.id
            param.topToBottom = ConstraintSet.UNSET
            param.leftToLeft = ConstraintSet.UNSET
            param.leftMargin = 0
        }
        audioView.layoutParams = param
    }

    /**
     * Posted by bind for status 2; it starts the holder's shared rotateAnimation on the given view
     * when the queued message runs.
     */
    class StartRotationRunnable internal constructor(private val view: ImageView, private val holder: AudioTextMessageViewHolder) : Runnable {
        companion object {
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 20986)) {
                PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 20986)
                return
            }

            val animation = if (PatchProxy.isSupport(arrayOfNulls(0), holder, AudioTextMessageViewHolder.quickRedirect, false, 21009)) {
                PatchProxy.accessDispatch(arrayOfNulls(0), holder, AudioTextMessageViewHolder.quickRedirect, false, 21009) as RotateAnimation
            } else holder.rotateAnimation
            view.startAnimation(animation)
        }
    }

    /**
     * Passed with the nine-patch bubble load. When run, it resets the container to the default
     * background, but only while the container is still bound to the message with the same id.
     */
    class ResetBackgroundRunnable(
        private val messageId: Long,
        private val holder: AudioTextMessageViewHolder,
        private val message: AudioChatTextMessage
    ) : Runnable {
        companion object {
            var quickRedirect: ChangeQuickRedirect? = null
        }


        override fun run() {
            if (PatchProxy.isSupport(arrayOfNulls(0), this, quickRedirect, false, 20987)) {
                PatchProxy.accessDispatch(arrayOfNulls(0), this, quickRedirect, false, 20987)
                return
            }

            val fans = holder.containerView.getTag(R.id.ttlive_tag_abs_text_msg)
            if (fans is AudioChatTextMessage) {
                // A missing message or a different id means the row was rebound, so nothing is
                // touched.
                fans.message?.messageId?.takeIf { it == messageId } ?: return
                holder.apply {
                    containerView.setBackgroundResource(backgroundResource)
                }
            }
        }
    }

    /**
     * Receives a static ImageModel badge bitmap for one slot. It drops results whose message id no
     * longer matches the row, and draws optional text onto a copy. It fills the slot with a
     * density-scaled span, or a null on any error, and then calls updateSpans.
     */
    class BadgeImageCallback internal constructor(
        private val outer: AudioTextMessageViewHolder,
        private val messageId: Long,
        private val array: SparseArray<ImageSpan>,
        private val index: Int,
        private val list: List<ImageModel>,
        private val model: ImageModel
    ) : ImageLoadCallback {
        companion object {
            var quickRedirect: ChangeQuickRedirect? = null
        }


        override fun onSuccess(bitmap: Bitmap?) {
            if (PatchProxy.isSupport(arrayOf<Any?>(bitmap), this, quickRedirect, false, 20989)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(bitmap), this, quickRedirect, false, 20989)
                return
            }

            // The id check runs only when the tag is an AudioChatTextMessage with a message; in
            // that case a mismatch is logged and the result discarded.
            val tag = outer.containerView.getTag(R.id.ttlive_tag_abs_text_msg)
            if (tag is AudioChatTextMessage) {
                if (tag.message != null) {
                    val currentId = tag.message.messageId
                    if (messageId != currentId) {
                        LiveLogger.error("ttlive_msg", "mNameView changed, lastId=$messageId, curId=$currentId")
                        return
                    }
                }
            }
            // A null bitmap still fills the slot with null so the remaining badges can render.
            if (null == bitmap) {
                array.put(index, null)
                outer.updateSpans(array, list)
                return
            }

            // The copy is mutable so text can be drawn on it; the original supplies the dimensions
            // for placing the text.
            val copiedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val newWidth = bitmap.width.toFloat()
            val newHeight = bitmap.height.toFloat()

            val density = AudioTextMessageViewHolder.density
            val density1 = density

            try {
                // Image types 5, 7 and 8 with valid content get text drawn on the copy: 5 by
                // drawSmallText, 7 by drawLargeText, 8 inline below. Other types are shown as
                // loaded.
                if (model.imageType == 5
                    && ImageModel.Content.isValid(model.imageContent)) {
                    outer.drawSmallText(model.imageContent.text, Color.parseColor(model.imageContent.fontColor), bitmap, copiedBitmap)
                } else if (model.imageType == 7
                    && ImageModel.Content.isValid(model.imageContent)) {
                    outer.drawLargeText(model.imageContent.text, Color.parseColor(model.imageContent.fontColor), bitmap, copiedBitmap)
                } else if (model.imageType == 8
                    && ImageModel.Content.isValid(model.imageContent)) {
                    val textColor = Color.parseColor(model.imageContent.fontColor)
                    if (!(PatchProxy.isSupport(arrayOf<Any>(model.imageContent.text, textColor, bitmap, copiedBitmap), outer, AudioTextMessageViewHolder.quickRedirect, false, 21017))) {
                        val width = bitmap.width.toFloat()
                        val height = bitmap.height.toFloat()

                        // Type 8 text is 8dp and centred across the full width, with no leading
                        // square reserved. For a 60px-wide badge and text measuring 30px, offsetX
                        // is (60 - 30) / 2 = 15.
                        badgeTextPaint.textSize = ResourceUtils.dp2px(8F).toFloat()
                        badgeTextPaint.color = textColor
                        var textWith = badgeTextPaint.measureText(model.imageContent.text)
                        if (textWith > width) {
                            textWith = width
                        }
                        val canvas = Canvas(copiedBitmap)
                        val fontMetrics = badgeTextPaint.fontMetrics
                        val offsetX = (width - textWith) / 2.0f
                        val offsetY = Math.abs(fontMetrics.ascent) + (height - (fontMetrics.descent - fontMetrics.ascent)) / 2.0f
                        canvas.drawText(model.imageContent.text, offsetX, offsetY, badgeTextPaint)
                    }
                }
            } catch (e: Exception) {
                array.put(index, null)
                outer.updateSpans(array, list)
                val objectHashMap: HashMap<String, String?> = HashMap()
                objectHashMap["event_name"] = "add text to badge error!"
                objectHashMap["error_msg"] = e.message
                RoomJsonProvider.getInstance().log("ttlive_msg", objectHashMap)
                return
            }
            val drawable = BitmapDrawable(outer.nameView.resources, copiedBitmap)
            // Both sides scale by the shared density, e.g. 90x30 at density 1.0 stays 90x30, at
            // about 0.67 becomes 60x20.
            drawable.setBounds(0, 0, (newWidth * density).toInt(), (newHeight * density1).toInt())
            val span = DrawableImageSpan(drawable)
            array.put(index, span)
            outer.updateSpans(array, list)
        }

        override fun onFailure(failure: ImageLoadError) {
            if (PatchProxy.isSupport(arrayOf<Any>(failure), this, quickRedirect, false, 20988)) {
                PatchProxy.accessDispatch(arrayOf<Any>(failure), this, quickRedirect, false, 20988)
                return
            }

            // Unlike onSuccess, the stale-row check here accepts any BaseTextMessage2 tag; a
            // mismatched id drops the failure without touching the slot.
            val tag = outer.containerView.getTag(R.id.ttlive_tag_abs_text_msg)
            if (tag is BaseTextMessage2<*>) {
                if (tag.message != null) {
                    val currentId = tag.message!!.messageId
                    if (messageId != currentId) {
                        LiveLogger.error("ttlive_msg", "mNameView changed, lastId=$messageId, curId=$currentId")
                        return
                    }
                }
            }
            array.put(index, null)
            outer.updateSpans(array, list)
            val objectHashMap: HashMap<String, String?> = HashMap()
            objectHashMap["event_name"] = "message badges load error"
            objectHashMap["error_msg"] = if (failure.cause != null) failure.cause.message else ""
            RoomJsonProvider.getInstance().log("ttlive_msg", objectHashMap)
        }
    }
}
