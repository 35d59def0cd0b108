/*
 * A view that keeps an ordered list of barrage items, advances them in update(), paints every
 * barrage of every item in draw() and routes touches to them. A gesture belongs to the first item,
 * in insertion order, whose handleTouch accepts ACTION_DOWN; later MOVE, CANCEL and UP events go
 * only to that item until UP releases it.
 */
package com.ss.ugc.live.barrage.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ss.ugc.live.barrage.item.BarrageItem

class BarrageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * 弹幕item队列
     */
    private val items: ArrayList<BarrageItem> = ArrayList()

    /**
     * 当前点击的item
     */
    private var touchedItem: BarrageItem? = null

    /**
     * 向弹幕队列中插入一个元素
     */
    private fun insertItem(item: BarrageItem?, index: Int) {
        item?.run {
            // Valid indices run from 0 to size inclusive, so size appends; a null item is skipped
            // before this check.
            if (index > items.size || index < 0) throw ArrayIndexOutOfBoundsException()
            items.add(index, this)
        }
    }

    /** Appends an item, under the name the path layers use. */
    fun insertItem(item: BarrageItem?) = addItem(item)

    /**
     * 更新每个Item的状态
     */
    fun update() {
        items.forEach {
            it.update()
        }
    }

    fun addItem(item: BarrageItem?) {
        insertItem(item, items.size)
    }

    /**
     * 在屏幕上绘制弹幕
     */
    override fun draw(canvas: Canvas) {
        // The view's own content is drawn first, so barrages sit on top, with later items over
        // earlier ones.
        super.draw(canvas)
        items.forEach {
            //遍历每个barrage
            it.barrages.forEach { barrage ->
                barrage.draw(canvas)
            }
        }
    }


    /**
     * 当前手势处理
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //点击了弹幕中的某一个
                items.forEach {
                    if (it.handleTouch(event)) {
                        touchedItem = it
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                touchedItem?.run {
                    // Ownership is dropped before forwarding, so the next gesture starts with no
                    // owner whatever handleTouch returns.
                    this@BarrageLayout.touchedItem = null
                    return handleTouch(event)
                } ?: run {
                    //点击弹幕区域以外
                    touchedItem = null
                }
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                touchedItem?.run {
                    return handleTouch(event)
                }
            }
        }
        // Events that no item consumes fall back to default View handling.
        return super.onTouchEvent(event)
    }


}
