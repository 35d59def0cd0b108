/*
 * Binds the top-three rank entry of a room's ranking list as one row of three SinglePrimaryTopView
 * cells. Each holder gives every cell its own theme: frame background, icon drawable and avatar
 * size, with a 53 dp avatar for first place and 50 dp for the others. When the holder is built, it
 * also scales the cell widths to the screen width, keeping the first cell's share of the row
 * fixed. The room, data center, user and position given to the binder are passed unchanged to
 * every cell on bind.
 */
package com.bytedance.android.livesdk.rank.rankv2.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.rank.rankv2.data.TopRankList
import com.bytedance.android.livesdk.rank.rankv2.view.SinglePrimaryTopView
import com.bytedance.android.livesdk.user.CurrentUser
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

/**
 * Position is not used here beyond being forwarded to each cell's bind.
 */
class PrimaryTopViewBinder(val room: Room, val dataCenter: DataCenter, val userManager: CurrentUser?, val position: Int) : ItemViewBinder<TopRankList, PrimaryTopViewBinder.PrimaryTopViewBinderHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Robust entry point; a supported redirect supplies the holder instead of inflating one.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):PrimaryTopViewBinderHolder {
        var proxy = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 37416)
        return if (proxy.isSupported) {
            proxy.result as PrimaryTopViewBinderHolder
        } else PrimaryTopViewBinderHolder(inflater.inflate(R.layout.ttlive_rank_primary_v2_item_top3_layout, parent, false))
    }

    override fun onBindViewHolder(holder: PrimaryTopViewBinderHolder, item: TopRankList) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 37415).isSupported) {
            return
        }
        holder.onBind(item)
    }

    /**
     * Inner class, so the holder can reach the binder's room, dataCenter, userManager and position
     * when binding.
     */
    inner class PrimaryTopViewBinderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var firstView: SinglePrimaryTopView? = null
        var secondView: SinglePrimaryTopView? = null
        var thirdView: SinglePrimaryTopView? = null

        init {

            // Each cell reference is nullable, and every later use goes through a safe call, so a
            // layout lacking a cell just skips it.
            firstView = itemView.findViewById(R.id.rank_first)

            firstView?.viewTheme = (object : SinglePrimaryTopView.ViewTheme {
                // Despite the method name, this returns a drawable resource id for first place.
                override fun getIconColor(): Int? {
                    var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37404)
                    return if (proxy.isSupported) {
                        proxy.result as Int
                    } else R.drawable.ttlive_rank_v2_primary_top3_first

                }

                override fun getFrameDrawable(): Drawable {
                    var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37405)
                    return if (proxy.isSupported) {
                        proxy.result as Drawable
                    } else itemView.context.resources.getDrawable(R.drawable.ttlive_rank_v2_primary_top_first_bg)

                }

                // First place gets the larger avatar, 53 dp against 50 dp for second and third.
                override fun getAvatarSize(): Int {
                    var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37406)
                    return if (proxy.isSupported) {
                        proxy.result as Int
                    } else UIUtils.dip2Px(itemView.context, 53F).toInt()

                }
            })

            // Second place uses the same theme shape with its own drawables and a 50 dp avatar.
            secondView = itemView.findViewById(R.id.rank_second)
            secondView?.viewTheme = (object : SinglePrimaryTopView.ViewTheme {
                override fun getIconColor(): Int? {
                    var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37407)
                    return (if (proxy.isSupported) {
                        proxy.result
                    } else R.drawable.ttlive_rank_v2_primary_top3_second) as Int

                }

                override fun getFrameDrawable(): Drawable {
                    var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37408)

                    return (if (proxy.isSupported) {
                        proxy.result
                    } else itemView.context.resources.getDrawable(R.drawable.ttlive_rank_v2_primary_top_second_bg)) as Drawable

                }

                override fun getAvatarSize(): Int {
                    var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37409)

                    return (if (proxy.isSupported) {
                        proxy.result
                    } else UIUtils.dip2Px(itemView.context, 50F).toInt()) as Int

                }
            })

            // Third place matches second except for its drawables.
            thirdView = itemView.findViewById(R.id.rank_third)
            thirdView?.viewTheme = (object : SinglePrimaryTopView.ViewTheme {
                override fun getIconColor(): Int? {
                    var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37410)

                    return (if (proxy.isSupported) {
                        proxy.result
                    } else R.drawable.ttlive_rank_v2_primary_top3_third) as Int

                }

                override fun getFrameDrawable(): Drawable {
                    var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37411)

                    return (if (proxy.isSupported) {
                        proxy.result
                    } else itemView.context.resources.getDrawable(R.drawable.ttlive_rank_v2_primary_top_third_bg)) as Drawable

                }

                override fun getAvatarSize(): Int {
                    var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37412)

                    return (if (proxy.isSupported) {
                        proxy.result
                    } else UIUtils.dip2Px(itemView.context, 50F).toInt()) as Int

                }
            })
            // The width scaling runs once per holder, not on each bind, and is skipped when a
            // redirect supports it.
            var proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37413)
            if (!proxy.isSupported) {
                //按屏幕宽度等比缩放前三名的宽度
                val screenW = UIUtils.getScreenWidth(itemView.context).toFloat()
                // Twice the 15 dp dimension, added to the screen width so the three cells together
                // span more than the screen.
                val value = Math.abs(itemView.context.resources.getDimensionPixelSize(R.dimen.ttlive_dp_15) * 2)
                val firstV = ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_dp_64)
                val otherV = ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_dp_77)
                // Scale so that cells 64 : 77 : 77 fill screen width plus that extra, e.g. 360 px
                // screen at 1x density: p = 390 / 218 ≈ 1.79.
                val p = (screenW + value) /( otherV * 2 + firstV);
                val firstWeight = firstV * p

                val otherWeidth = otherV * p
                // With the example, the first cell becomes 64 × 1.79 ≈ 114 px and each other cell
                // ≈ 137 px, since toInt truncates.
                firstView?.layoutParams?.width = firstWeight.toInt();
                secondView?.layoutParams?.width = otherWeidth.toInt();
                thirdView?.layoutParams?.width = otherWeidth.toInt();
            }


        }

        fun onBind(item: TopRankList) {
            if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 37414).isSupported) {
                return
            }
            // Anything other than exactly three entries hides the whole row rather than showing a
            // partial podium.
            if (item.tops.size != 3) {
                itemView.visibility = View.GONE
                return;
            }
            itemView.visibility = View.VISIBLE
            // tops[0] goes to the first-place cell, tops[1] to second and tops[2] to third, so the
            // list must already be in rank order.
            firstView?.bind(item.tops[0], room, dataCenter, userManager, position)
            secondView?.bind(item.tops[1], room, dataCenter, userManager, position);
            thirdView?.bind(item.tops[2], room, dataCenter, userManager, position)

        }
    }


}
