/*
 * Tiles a faint, tilted text watermark over the view in four columns, with spacing derived from
 * the current width on every draw.
 */
package com.bytedance.android.livesdk.chatroom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.core.utils.ResourceUtils

/**
 * 沙盒推流水印视图
 */
class SandboxWatermarkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    private var watermarkText = "Sandbox 沙盒直播间"
    private var textColor = Color.BLACK
    private var textSize = ResourceUtils.dp2px(14f).toFloat()
    private var rotation = -25f
    private var alpha = 20
    
    private val paint = TextPaint().apply {
        color = textColor
        // Alpha is assigned after the color because setting a color also sets the paint's alpha;
        // 20 out of 255 keeps the text faint.
        alpha = this@SandboxWatermarkView.alpha
        textSize = this@SandboxWatermarkView.textSize
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        val width = width
        val height = height
        
        // 计算水印之间的间距
        val horizontalSpacing = width / 4
        // Integer math: width 1080 gives 270 horizontally and 270 / 4 * 5 = 335 vertically.
        val verticalSpacing = horizontalSpacing / 4 * 5
        
        // 计算需要绘制的行列数
        val rows = height / verticalSpacing + 2
        val cols = 4
        
        // 遍历所有位置绘制水印
        for (row in 0 until rows) {
            for (col in 0 until cols) {
                // Saving and restoring around each copy keeps the translate and rotate from
                // accumulating across the grid.
                canvas.save()
                
                // 移动画布到正确的位置
                canvas.translate(
                    col * horizontalSpacing.toFloat(),
                    row * verticalSpacing.toFloat()
                )
                
                // 旋转画布
                canvas.rotate(rotation, 0f, 0f)
                
                // 绘制文字
                canvas.drawText(
                    watermarkText,
                    0f,
                    0f,
                    paint
                )
                
                canvas.restore()
            }
        }
    }
}
