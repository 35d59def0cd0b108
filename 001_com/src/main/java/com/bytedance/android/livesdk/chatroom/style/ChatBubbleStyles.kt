package com.bytedance.android.livesdk.chatroom.style

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import com.bytedance.android.live.core.setting.SettingKey
import kotlin.jvm.functions.Function0

/**
 * The chat bubble styles of the room's message list. The server's "live_chat_bubble_style" setting
 * picks a colour palette (1 yellow, 2 blue, 3 orange, 4 cyan; 0 or any other value keeps the
 * classic look, and every switch below is off). Each message channel then draws its name in the
 * palette's primary colour and its text in the secondary colour, over the bubble background, at the
 * size of the channel's text style. Both display modes use the same palette.
 */
object ChatBubbleStyles {

    /** The kinds of message that have a colour of their own in a palette. */
    enum class Channel {
        SYSTEM, CHAT, ENTER, INTERACT, GIFT, RED_BOX, DEFAULT
    }

    /** A channel's colours: the primary one (names, highlights) and the secondary one (text). */
    class BubbleColors @JvmOverloads constructor(
        @JvmField val primaryColor: Int,
        @JvmField val secondaryColor: Int = primaryColor
    )

    /** How one channel's message is drawn: its colours and its text size in sp. */
    class TextStyle(colors: BubbleColors, @JvmField val textSize: Float) {
        @JvmField val primaryColor: Int = colors.primaryColor
        @JvmField val secondaryColor: Int = colors.secondaryColor
        @JvmField val nameColor: Int = colors.primaryColor
        @JvmField val textColor: Int = colors.secondaryColor
        @JvmField val backgroundColor: Int = BUBBLE_BACKGROUND
    }

    @JvmField
    val BUBBLE_STYLE = SettingKey("live_chat_bubble_style", 0)

    /** A minimum line count for a message; 0 or less leaves the list's own (one line). */
    @JvmField
    val BUBBLE_MIN_LINES = SettingKey("live_chat_bubble_min_lines", 0)

    private val BUBBLE_BACKGROUND = Color.parseColor("#33000000")

    private val palettes: Map<Int, Function0<HashMap<Channel, BubbleColors>>> = mapOf(
        1 to YellowBubbleColors,
        2 to BlueBubbleColors,
        3 to OrangeBubbleColors,
        4 to CyanBubbleColors
    )

    private val textStyles: Map<Channel, Function0<TextStyle>> = mapOf(
        Channel.SYSTEM to SystemTextStyle,
        Channel.CHAT to ChatTextStyle,
        Channel.ENTER to EnterTextStyle,
        Channel.INTERACT to InteractTextStyle,
        Channel.GIFT to GiftTextStyle,
        Channel.RED_BOX to RedBoxTextStyle,
        Channel.DEFAULT to DefaultTextStyle
    )

    private fun palette(): HashMap<Channel, BubbleColors> =
        (palettes[BUBBLE_STYLE.value ?: 0] ?: YellowBubbleColors).invoke()

    /** Whether a bubble palette is chosen. */
    @JvmStatic
    fun isEnabled(): Boolean = palettes.containsKey(BUBBLE_STYLE.value ?: 0)

    /** Whether messages take the chosen style's text colours, sizes and bubble background. */
    @JvmStatic
    fun isCustomStyleEnabled(): Boolean = isEnabled()

    /** Whether messages are drawn in the new bubble (its own background and padding). */
    @JvmStatic
    fun isNewStyle(): Boolean = isEnabled()

    @JvmStatic
    fun getColors(channel: Channel, darkMode: Boolean): BubbleColors =
        palette()[channel] ?: palette().getValue(Channel.DEFAULT)

    @JvmStatic
    fun getBubbleColors(channel: Channel, darkMode: Boolean): BubbleColors = getColors(channel, darkMode)

    @JvmStatic
    fun getStyle(channel: Channel, darkMode: Boolean): TextStyle =
        (textStyles[channel] ?: DefaultTextStyle).invoke()

    @JvmStatic
    fun systemColors(): BubbleColors = getColors(Channel.SYSTEM, false)

    @JvmStatic
    fun interactBubbleColors(): BubbleColors = getColors(Channel.INTERACT, false)

    @JvmStatic
    fun enterBubbleColors(): BubbleColors = getColors(Channel.ENTER, false)

    @JvmStatic
    fun defaultBubbleColors(): BubbleColors = getColors(Channel.DEFAULT, false)

    /** The chat text size in pixels. */
    @JvmStatic
    fun getTextSize(darkMode: Boolean): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, getStyle(Channel.CHAT, darkMode).textSize, Resources.getSystem().displayMetrics
    )

    /** Names are drawn bold in the styled bubble. */
    @JvmStatic
    fun getTypefaceStyle(): Int = Typeface.BOLD

    /** The padding of a name inside the bubble, in dp. */
    @JvmStatic
    fun getPadding(): Rect = Rect(0, 0, 4, 0)

    /** The padding of the bubble around its text, in dp. */
    @JvmStatic
    fun getBubblePadding(): Rect = Rect(8, 4, 8, 4)

    @JvmStatic
    fun hasCustomMinLines(): Boolean = isEnabled() && (BUBBLE_MIN_LINES.value ?: 0) > 0

    @JvmStatic
    fun getCustomMinLines(): Int = BUBBLE_MIN_LINES.value ?: 0
}
