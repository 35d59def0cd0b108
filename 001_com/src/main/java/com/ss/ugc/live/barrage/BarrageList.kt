/*
 * Keeps barrages in a copy-on-write list that tags each element added or removed with a change
 * type and tells one optional listener about it. Every mutating override calls the parent first,
 * then tags and notifies, so a listener that reads the list sees the updated contents. Inserts
 * notify with true for every element passed in. Removals notify with false only for elements that
 * were actually in the list.
 */
package com.ss.ugc.live.barrage

import com.ss.ugc.live.barrage.model.Barrage
import java.util.concurrent.CopyOnWriteArrayList

class BarrageList : CopyOnWriteArrayList<Barrage>() {
    /**
     * While this is unset, mutations still tag change types but notify no one.
     */
    private var onChangerListener: OnChangeListener? = null

    override fun add(index: Int, element: Barrage) {
        super.add(index, element)
        element.setChangeType(Barrage.ChangeType.Added)
        onChangerListener?.onBarrageChanged(true, element)
    }

    override fun add(element: Barrage): Boolean {
        val result = super.add(element)
        element.setChangeType(Barrage.ChangeType.Added)
        onChangerListener?.onBarrageChanged(true, element)
        return result
    }

    override fun addAll(index: Int, elements: Collection<Barrage>): Boolean {
        val result = super.addAll(index, elements)
        // Each argument element, duplicates included, is inserted and then notified in iteration
        // order.
        for (obj in elements) {
            obj.setChangeType(Barrage.ChangeType.Added)
            onChangerListener?.onBarrageChanged(true, obj)
        }
        return result
    }

    override fun addAll(elements: Collection<Barrage>): Boolean {
        val result = super.addAll(elements)
        for (obj in elements) {
            obj.setChangeType(Barrage.ChangeType.Added)
            onChangerListener?.onBarrageChanged(true, obj)
        }
        return result
    }

    override fun contains(element: Barrage?): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Barrage?): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Barrage?): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): Barrage {
        val barrage = super.removeAt(index)
        // A bad index throws in the parent call, before any tagging happens.
        if (barrage != null) {
            barrage.setChangeType(Barrage.ChangeType.Removed)
            onChangerListener?.onBarrageChanged(false, barrage)
        }
        return barrage
    }

    override fun remove(element: Barrage?): Boolean {
        val result = super.remove(element)
        // A miss returns false with no callback, and each call removes only one occurrence.
        if (result && element != null) {
            element.setChangeType(Barrage.ChangeType.Removed)
            onChangerListener?.onBarrageChanged(false, element)
        }
        return result
    }

    override fun removeAll(elements: Collection<Barrage>): Boolean {
        // Null entries in the argument, and entries that were not in the list, get no callback.
        val removed = elements.filter { it != null && contains(it) }
        val result = super.removeAll(elements)
        for (obj in removed) {
            obj.setChangeType(Barrage.ChangeType.Removed)
            onChangerListener?.onBarrageChanged(false, obj)
        }
        return result
    }

    /**
     * A new listener replaces any earlier one.
     */
    fun setOnChangeListener(listener: OnChangeListener) {
        onChangerListener = listener
    }

    override val size: Int
        get() = super.size

    interface OnChangeListener {
        /**
         * Added is true for insertions and false for removals.
         */
        fun onBarrageChanged(added: Boolean, barrage: Barrage)
    }
}
