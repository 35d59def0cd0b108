package com.bytedance.android.live.broadcast.category.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.category.app.InstalledAppChecker
import com.bytedance.android.live.broadcast.category.viewmodel.PreviewCategoryViewModel
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.meituan.robust.ChangeQuickRedirect

/**
 * The category dialog's page of one scene: a tab per category and, under it, the category's
 * sub-categories to choose from. The scene's categories come from the shared view model; while
 * they are not there, the page asks for them and shows its loading state.
 */
class PreviewCategorySelectFragment : Fragment() {
    var scene: BroadcastScene = BroadcastScene.VIDEO
    var liveMode: LiveMode = LiveMode.VIDEO
    lateinit var mCategoryViewModel: PreviewCategoryViewModel
    lateinit var mPagerAdapter: CategoryPagerAdapter
    lateinit var installedAppChecker: InstalledAppChecker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ttlive_fragment_preview_category_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCategoryViewModel = ViewModelProviders.of(requireActivity() as FragmentActivity).get(PreviewCategoryViewModel::class.java)
        // a screen-record (game) broadcast picks among the game categories
        liveMode = ViewModelProviders.of(requireActivity()).get(StartLiveViewModel::class.java).roomType.value ?: LiveMode.VIDEO
        if (liveMode == LiveMode.SCREEN_RECORD) {
            scene = BroadcastScene.GAME
        }
        installedAppChecker = InstalledAppChecker(requireContext())
        mPagerAdapter = CategoryPagerAdapter(this)
        view.findViewById<ViewPager>(R.id.viewpager).adapter = mPagerAdapter
        mCategoryViewModel.categoryMap.observe(viewLifecycleOwner, FetchCategoryObserver(this))
        if (mCategoryViewModel.categoryMap.value?.get(scene) == null) {
            setLoading(true)
            mCategoryViewModel.categorySceneRequest.postValue(scene)
        }
    }

    fun setLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.category_loading)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
