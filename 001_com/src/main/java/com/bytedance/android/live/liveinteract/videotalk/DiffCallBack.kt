/*
 * Compares an old and a new list of LinkMicUser for DiffUtil: items match when their user ids are
 * equal, contents also compare fanTicket and silenceStatus, and getChangePayload puts only the
 * changed fields into a Bundle. Every override first calls PatchProxy.proxy with the shared
 * changeQuickRedirect and returns its result when it is supported; otherwise it uses the local
 * logic. DiffUtil calls the size methods first, then areItemsTheSame, and getChangePayload only
 * for matched items whose contents differ.
 */
package com.bytedance.android.live.liveinteract.videotalk

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DiffCallBack(mOldDatas: List<LinkMicUser>, mNewDatas: List<LinkMicUser>) : DiffUtil.Callback() {
    @JvmField
    var oldDatas: List<LinkMicUser>? = null
    @JvmField
    var newDatas: List<LinkMicUser>? = null

    /**
     * The fields are public and mutable, so they can be set to null later; the size methods then
     * report 0.
     */
    init {
        this.oldDatas = mOldDatas
        this.newDatas = mNewDatas
    }

    override fun getOldListSize(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13715)
        if (proxyResult.isSupported) {
            return (proxyResult.result as Int).toInt()
        } else {
            return oldDatas?.size ?: 0
        }

    }

    override fun getNewListSize(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13713)
        if (proxyResult.isSupported) {
            return (proxyResult.result as Int).toInt()
        } else {
            return newDatas?.size ?: 0
        }

    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition)), this, changeQuickRedirect, false, 13714)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        } else {
            // Two items whose user or id is null both give null and so count as the same item.
            return this.oldDatas?.get(oldItemPosition)?.user?.id == this.newDatas?.get(newItemPosition)?.user?.id
        }

    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition)), this, changeQuickRedirect, false, 13716)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        } else {
            val l = this.oldDatas?.get(oldItemPosition)
            val r = this.newDatas?.get(newItemPosition)
            // If both lists are null, every comparison is null == null, so this returns true.
            return l?.user?.id == r?.user?.id && l?.fanTicket == r?.fanTicket && l?.silenceStatus == r?.silenceStatus
        }

    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val proxyResult = PatchProxy.proxy(arrayOf(Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition)), this, changeQuickRedirect, false, 13718)
        if (proxyResult.isSupported) {
            return proxyResult.result
        } else {
            // Only changed fields get a key, so an unchanged pair yields an empty Bundle rather
            // than null. For example, fanTicket 5 → 8 with the same silenceStatus gives only
            // "fan_ticket" = 8.
            val bundle = Bundle()
            // Unlike the other methods, `!!` here throws if either list is null.
            val l = this.oldDatas!![oldItemPosition]
            val r = this.newDatas!![newItemPosition]
            if (l.fanTicket != r.fanTicket) {
                bundle.putLong("fan_ticket", r.fanTicket)
            }
            if (l.silenceStatus != r.silenceStatus) {
                bundle.putInt("silence_status", r.silenceStatus)
            }
            return bundle
        }

    }

    companion object {
        /**
         * This static field is shared by all instances and passed to every proxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
