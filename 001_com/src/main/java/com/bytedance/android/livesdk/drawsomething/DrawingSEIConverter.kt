/*
 * Translates drawing frames both ways between the API model classes and the generated proto
 * classes, field by field, with private extension helpers for lines, points and extras.
 * toProtoData and fromProtoData are member extensions, so callers need DrawingSEIConverter in
 * scope as a receiver, as the decoder arranges with with(). The proto side carries integers, so
 * float widths and coordinates are truncated on the way out. On the way in, absent proto fields
 * become 0.
 */
package com.bytedance.android.livesdk.drawsomething

import com.bytedance.android.livesdk.drawsomething.proto.DrawingExtra as ProtoDrawingExtra
import com.bytedance.android.livesdk.drawsomething.proto.DrawingLine as ProtoDrawingLine
import com.bytedance.android.livesdk.drawsomething.proto.DrawingPoint as ProtoDrawingPoint
import com.bytedance.android.livesdk.drawsomething.proto.DrawingSEIData as ProtoDrawingSEIData
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingExtra
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingLine
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingPoint
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.bytedance.common.utility.Lists

internal object DrawingSEIConverter {

    private fun DrawingLine.toProtoLine(): ProtoDrawingLine {
        val builder = ProtoDrawingLine.Builder()
        builder.color(color)
        // toInt truncates toward zero, so a width of 2.7 becomes 2.
        builder.lineWidth(width.toInt())
        val points = ArrayList<ProtoDrawingPoint>()
        if (!Lists.isEmpty(this.points)) {
            for (point in this.points!!) {
                points.add(point.toProto())
            }
        }
        // A list is set even when the line has no points, so the proto line always carries one,
        // possibly empty.
        builder.points(points)
        return builder.build()
    }

    private fun DrawingPoint.toProto(): ProtoDrawingPoint {
        return ProtoDrawingPoint.Builder().x(x.toInt()).y(y.toInt()).build()
    }

    private fun ProtoDrawingLine.toLine(): DrawingLine {
        val line = DrawingLine()
        line.width = this.lineWidth.toFloat()
        line.color = this.color ?: 0L
        // Without points, line.points is not assigned and keeps whatever DrawingLine's constructor
        // gives it, rather than an empty list.
        if (!Lists.isEmpty(this.points)) {
            val points = ArrayList<DrawingPoint>()
            for (point in this.points) {
                points.add(point.toPoint())
            }
            line.points = points
        }
        return line
    }

    private fun ProtoDrawingPoint.toPoint(): DrawingPoint {
        val point = DrawingPoint()
        point.x = this.x?.toFloat() ?: 0f
        point.y = this.y?.toFloat() ?: 0f
        return point
    }

    fun DrawingSEIData.toProtoData(): ProtoDrawingSEIData {
        val builder = ProtoDrawingSEIData.Builder()
        builder.state(this.state)
        builder.time(this.time)
        builder.duration(this.duration)
        builder.canvasHeight(this.canvasHeight)
        builder.canvasWidth(this.canvasWidth)
        // extra is only sent when present; otherwise the builder is left without it.
        if (this.extra != null) {
            builder.extra(this.extra!!.toProto())
        }
        val lines = ArrayList<ProtoDrawingLine>()
        if (!Lists.isEmpty(this.lines)) {
            for (line in this.lines!!) {
                lines.add(line.toProtoLine())
            }
        }
        builder.lines(lines)
        return builder.build()
    }

    private fun DrawingExtra.toProto(): ProtoDrawingExtra {
        return ProtoDrawingExtra.Builder().answer(this.answer).hint(this.hint).build()
    }

    fun ProtoDrawingSEIData.fromProtoData(): DrawingSEIData {
        val data = DrawingSEIData()
        // Absent numeric fields fall back to 0, so a packet without a state reads as state 0,
        // which the presenter ignores.
        data.state = this.state ?: 0
        data.time = this.time ?: 0
        data.duration = this.duration ?: 0
        data.canvasHeight = this.canvasHeight ?: 0
        data.canvasWidth = this.canvasWidth ?: 0
        // Mirrors toLine: an empty or missing line list leaves data.lines unassigned rather than
        // empty.
        if (!Lists.isEmpty(this.lines)) {
            val lines = ArrayList<DrawingLine>()
            for (line in this.lines) {
                lines.add(line.toLine())
            }
            data.lines = lines
        }
        if (this.extra != null) {
            data.extra = this.extra.toExtra()
        }
        return data
    }

    private fun ProtoDrawingExtra.toExtra(): DrawingExtra {
        val extra = DrawingExtra()
        extra.answer = this.answer
        extra.hint = this.hint
        return extra
    }
}
