package com.bytedance.android.live.effect.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.android.live.effect.SmallItemFragmentFactory
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.livesdk.R

/**
 * The start-live preview's beauty page: the beauty items; while a sticker keeps the beauty off, a
 * note covers them and a tap on it tells the anchor why ([RepelBeautyClickListener]).
 */
class PreViewBeautyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ttlive_fragment_preview_beauty, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.preview_beauty_repel).setOnClickListener(RepelBeautyClickListener(this))
        childFragmentManager.beginTransaction().replace(R.id.preview_beauty_items, SmallItemFragmentFactory())
            .commitNowAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // rechecked on each resume: a sticker picked meanwhile may keep the beauty off
        val repelled = LiveEffectManager.provider.stateManager().getCount(EffectConstants.BEAUTY_PANEL_TITLE) > 0
        view?.findViewById<View>(R.id.preview_beauty_repel)?.visibility = if (repelled) View.VISIBLE else View.GONE
    }
}
