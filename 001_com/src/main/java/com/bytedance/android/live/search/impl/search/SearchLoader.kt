package com.bytedance.android.live.search.impl.search

import com.bytedance.android.live.network.ApiServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The live search's requests over the search domain ([ILiveSearchApi]): the suggestions for a keyword
 * being typed. [loading] while one runs; the words, or the failure, go to [listener].
 */
class SearchLoader(val listener: Listener) {

    interface Listener {
        fun onSugLoaded(keyword: String, words: List<String>)

        /** The suggestions could not be had. */
        fun onError(e: Exception)

        /** A page of found rooms could not be had. */
        fun onLoadFailed(e: Exception)
    }

    var loading = false
    private val disposables = CompositeDisposable()

    fun loadSug(keyword: String) {
        disposables.clear()
        loading = true
        disposables.add(ApiServiceProvider.getInstance().getService(ILiveSearchApi::class.java)
            .getSugList(SUG_URL, keyword, "live")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading = false
                listener.onSugLoaded(keyword, response.sugList.orEmpty().mapNotNull { it.content })
            }, ErrorConsumer(this)))
    }

    fun release() {
        disposables.clear()
    }

    companion object {
        const val SUG_URL = "https://search.example/webcast/search/sug/"
    }
}
