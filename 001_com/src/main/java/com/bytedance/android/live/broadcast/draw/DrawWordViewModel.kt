/*
 * Holds the state of a draw-and-guess round as lazily created live-data holders, plus the Rx
 * subscriptions that feed them. Each public property first asks PatchProxy for a replacement value
 * and otherwise returns its lazy holder, which a nested factory object creates with a seed value
 * on first read. The nested consumers are callbacks for responses and errors: they write response
 * data into result or answer, or set state to 3 and time to 13, while the two error loggers report
 * the throwable as an event. Callers keep their subscription handles in the disposable fields and
 * release them through clearDisposables.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bytedance.android.live.broadcast.draw

import androidx.lifecycle.ViewModel
import com.bytedance.android.live.broadcast.model.DrawPaintItem
import com.bytedance.android.live.broadcast.model.DrawWordAnswer
import com.bytedance.android.live.broadcast.model.DrawWordRoundInfo
import com.bytedance.android.live.broadcast.model.DrawWordResultData
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.core.log2.JsonUtils
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * A ViewModel, so one instance outlives configuration changes of its owner; nothing in this class
 * overrides onCleared, so the subscription handles are released here only by clearDisposables.
 */
class DrawWordViewModel : ViewModel() {

    companion object {

        /**
         * Static and shared by every instance; it is the redirect passed to each PatchProxy.proxy
         * call made by the getters and clearDisposables.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Public so the code that subscribes can store its handle here; clearDisposables disposes it
     * and sets it back to null.
     */
    var wordDisposable: Disposable? = null
    var answerDisposable: Disposable? = null
    /**
     * Private, unlike its three siblings, so only code in this class can assign it;
     * clearDisposables still disposes it with the others.
     */
    private var timerDisposable: Disposable? = null
    var resultDisposable: Disposable? = null


    /**
     * The factory object is the initializer lambda, so lazy runs its invoke once, on the first
     * read of the matching getter, and every later read returns that same holder. Observers
     * attached early and values set later therefore meet on one object.
     */
    private val roundCountLiveData by lazy(RoundCountLiveDataFactory)
    private val scoreLiveData by lazy(ScoreLiveDataFactory)
    private val stateLiveData by lazy(StateLiveDataFactory)
    private val topicLiveData by lazy(TopicLiveDataFactory)
    private val roundInfoLiveData by lazy(RoundInfoLiveDataFactory)
    private val resultLiveData by lazy(ResultLiveDataFactory)
    private val answerLiveData by lazy(AnswerLiveDataFactory)
    private val timeLiveData by lazy(TimeLiveDataFactory)
    private val durationLiveData by lazy(DurationLiveDataFactory)

    /**
     * Each getter calls PatchProxy.proxy with no arguments and its own id; when the result
     * isSupported, that value is cast unchecked (hence the file-level suppression) and returned
     * instead of the lazy holder. Example: with no patch, roundCount returns roundCountLiveData,
     * created on that first read with value 0.
     */
    val roundCount: NextLiveData<Int>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1937)
            return if (result.isSupported) result.result as NextLiveData<Int> else roundCountLiveData
        }

    val score: NextLiveData<Int>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1931)
            return if (result.isSupported) result.result as NextLiveData<Int> else scoreLiveData
        }

    /**
     * Starts at 0; both ResetStateOnError and ResetStateOnSuccess set it to 3.
     */
    val state: NextLiveData<Int>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1927)
            return if (result.isSupported) result.result as NextLiveData<Int> else stateLiveData
        }

    val topic: NextLiveData<DrawPaintItem>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1928)
            return if (result.isSupported) result.result as NextLiveData<DrawPaintItem> else topicLiveData
        }

    val roundInfo: NextLiveData<DrawWordRoundInfo>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1929)
            return if (result.isSupported) result.result as NextLiveData<DrawWordRoundInfo> else roundInfoLiveData
        }

    /**
     * Written by TopicResponseConsumer, which stores null here when a response carries no data.
     */
    val result: NextLiveData<DrawWordResultData>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1932)
            return if (result.isSupported) result.result as NextLiveData<DrawWordResultData> else resultLiveData
        }

    /**
     * Written by AnswerResponseConsumer; the answer() function below returns this same property.
     */
    val answer: NextLiveData<DrawWordAnswer>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1939)
            return if (result.isSupported) result.result as NextLiveData<DrawWordAnswer> else answerLiveData
        }

    /**
     * Starts at 10 from TimeLiveDataFactory; both reset consumers set it to 13.
     */
    val time: NextLiveData<Int>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1933)
            return if (result.isSupported) result.result as NextLiveData<Int> else timeLiveData
        }

    /**
     * Seeded with 0 by DurationLiveDataFactory; nothing in this class writes it afterwards.
     */
    val duration: NextLiveData<Long>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1930)
            return if (result.isSupported) result.result as NextLiveData<Long> else durationLiveData
        }


    /**
     * The names the pictionary dialog reads them by: its draw state is [time] (10 at first, 11 while
     * a word is chosen, 12 while drawing, 13 finished, 14 left; the board takes no stroke from 13
     * on), its phase is [state] (1 drawing, 2 choosing again, 3 the round submitted, 4 ended).
     */
    fun drawState(): NextLiveData<Int> = time

    /**
     * Returns the same holder as state, so a write through either name reaches the same observers.
     */
    fun phase(): NextLiveData<Int> = state

    /**
     * Kotlin allows this function beside the property of the same name; it only returns that
     * property, so both give the same holder.
     */
    fun answer(): NextLiveData<DrawWordAnswer> = answer

    /**
     * Each factory object implements Function0 so it can be handed straight to lazy; its invoke
     * first checks its own changeQuickRedirect and otherwise builds a new holder with a starting
     * value.
     */
    object RoundCountLiveDataFactory : Function0<NextLiveData<Int>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Int> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1925)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            // Seeded with 0, so reading roundCount.value before any round data arrives gives a
            // number rather than null.
            return NextLiveData<Int>().apply { value = 0 }
        }
    }

    object ScoreLiveDataFactory : Function0<NextLiveData<Int>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Int> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1919)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return NextLiveData<Int>().apply { value = 0 }
        }
    }

    object StateLiveDataFactory : Function0<NextLiveData<Int>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Int> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1916)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return NextLiveData<Int>().apply { value = 0 }
        }
    }

    object TopicLiveDataFactory : Function0<NextLiveData<DrawPaintItem>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<DrawPaintItem> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1921)
            if (result.isSupported) {
                return result.result as NextLiveData<DrawPaintItem>
            }
            // Seeded with a default-constructed DrawPaintItem, so topic.value is an object before
            // any topic is set.
            return NextLiveData<DrawPaintItem>().apply { value = DrawPaintItem() }
        }

    }

    object RoundInfoLiveDataFactory : Function0<NextLiveData<DrawWordRoundInfo>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<DrawWordRoundInfo> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1922)
            if (result.isSupported) {
                return result.result as NextLiveData<DrawWordRoundInfo>
            }
            return NextLiveData<DrawWordRoundInfo>().apply {
                // Same pattern: the holder starts with a default-constructed object, not null.
                value = DrawWordRoundInfo()
            }
        }
    }

    object ResultLiveDataFactory : Function0<NextLiveData<DrawWordResultData>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<DrawWordResultData> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1926)
            if (result.isSupported) {
                return result.result as NextLiveData<DrawWordResultData>
            }
            return NextLiveData<DrawWordResultData>().apply {
                value = DrawWordResultData()
            }
        }
    }

    object AnswerLiveDataFactory : Function0<NextLiveData<DrawWordAnswer>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<DrawWordAnswer> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1917)
            if (result.isSupported) {
                return result.result as NextLiveData<DrawWordAnswer>
            }
            return NextLiveData<DrawWordAnswer>().apply {
                value = DrawWordAnswer()
            }
        }
    }

    object TimeLiveDataFactory: Function0<NextLiveData<Int>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Int> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1918)
            if (result.isSupported) {
                return result.result as NextLiveData<Int>
            }
            return NextLiveData<Int>().apply {
                // The only factory that seeds a non-zero number: time starts at 10.
                value = 10
            }
        }
    }

    object DurationLiveDataFactory: Function0<NextLiveData<Long>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Long> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1920)
            if (result.isSupported) {
                return result.result as NextLiveData<Long>
            }
            return NextLiveData<Long>().apply {
                value = 0
            }
        }
    }

    /**
     * Disposes and clears all four handles. Safe calls skip the null ones, and setting each to
     * null afterwards makes a second call do nothing. When the proxy result isSupported, it
     * returns early and touches none of them.
     */
    fun clearDisposables() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 1936).isSupported) {
            return
        }
        // Disposing ends that subscription, so any consumer below that is attached to it stops
        // writing into the holders.
        this.wordDisposable?.dispose()
        this.wordDisposable = null
        this.answerDisposable?.dispose()
        this.answerDisposable = null
        this.timerDisposable?.dispose()
        this.timerDisposable = null
        this.resultDisposable?.dispose()
        this.resultDisposable = null
    }

    /**
     * Error callback that sets the same two values as ResetStateOnSuccess, so the round reaches
     * state 3 and time 13 whether the request failed or succeeded.
     */
    class ResetStateOnError internal constructor(private val model: DrawWordViewModel) : Consumer<Throwable> {

        companion object {

            /**
             * Each nested consumer class has its own static redirect, separate from the outer
             * class's patchRedirect.
             */
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this, patchRedirect, false, 1915)
                    .isSupported) {
                // The two writes are separate, so observers of state and of time each get their
                // own update.
                this.model.state.value = 3
                this.model.time.value = 13
            }
        }
    }

    /**
     * Success callback for requests that return DrawWordResultData; the flag it was built with is
     * stamped onto the data, so observers of result receive it with the payload.
     */
    class TopicResponseConsumer internal constructor(private val model: DrawWordViewModel, private val flag: Boolean) : Consumer<ApiResponse2<DrawWordResultData>> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: ApiResponse2<DrawWordResultData>) {
            if (!PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect, false, 1912)
                    .isSupported) {
                // With null data the safe call skips the flag, and the next step stores null into
                // result.
                response.data?.requestFlag = this.flag
                this.model.result.value = response.data
            }
        }
    }

    /**
     * Success callback that copies the response data into answer unchanged, including null.
     */
    class AnswerResponseConsumer internal constructor(private val model: DrawWordViewModel) : Consumer<ApiResponse2<DrawWordAnswer>> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: ApiResponse2<DrawWordAnswer>) {
            if (!PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect, false, 1923)
                    .isSupported) {
                this.model.answer.value = response.data
            }
        }
    }


    /**
     * A stateless singleton, so one instance can be the error callback of any subscription. It
     * puts the throwable's toString under error_msg in a new JSON object and reports it under the
     * draw-something error event with code 10.
     */
    object ErrorLogConsumer : Consumer<Throwable> {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this as Object, patchRedirect, false, 1913)
                    .isSupported) {
                val jsonObject = JSONObject()
                JsonUtils.putString(jsonObject, "error_msg", throwable.toString())
                EventReporter.report("ttlive_draw_something_error", 10, jsonObject)
            }
        }
    }

    /**
     * Matches ErrorLogConsumer except for the code 11 passed to report, which keeps the two
     * failure sources apart in the reported events.
     */
    object ErrorLogConsumerForAnswer : Consumer<Throwable> {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this as Object, patchRedirect, false, 1924)
                    .isSupported) {
                val jsonObject = JSONObject()
                JsonUtils.putString(jsonObject, "error_msg", throwable.toString())
                EventReporter.report("ttlive_draw_something_error", 11, jsonObject)
            }
        }
    }

    /**
     * Success callback that ignores the payload, hence ApiResponse2<Any?>; like ResetStateOnError,
     * it sets state to 3 and then time to 13.
     */
    class ResetStateOnSuccess internal constructor(private val model: DrawWordViewModel) : Consumer<ApiResponse2<Any?>> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: ApiResponse2<Any?>) {
            if (!PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect, false, 1914)
                    .isSupported) {
                this.model.state.value = 3
                this.model.time.value = 13
            }
        }
    }

}
