package com.welsalia.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.cos
import kotlin.math.sin

/**
 * A layout on a rounded card: a solid or gradient fill, an optional stroke, and a shadow of the given
 * colour, size (limit) and offset. Sizes are in pixels.
 */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f }
    private var color = Color.WHITE
    private var gradient: Triple<Int, Int, Int>? = null
    private var radius = 0f
    private var shadowColor = 0x33000000
    private var shadowLimit = 0f
    private var shadowHidden = false
    private var offsetX = 0f
    private var offsetY = 0f
    private var strokeColor: Int? = null

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setLayoutBackground(color: Int) = update { this.color = color; gradient = null }
    fun setGradientColor(angle: Int, startColor: Int, endColor: Int) = update { gradient = Triple(angle, startColor, endColor) }
    fun setCornerRadius(radius: Int) = update { this.radius = radius.toFloat() }
    fun setShadowColor(color: Int) = update { shadowColor = color }
    fun setShadowLimit(limit: Int) = update { shadowLimit = limit.toFloat(); setPadding(limit, limit, limit, limit) }
    fun setShadowHidden(hidden: Boolean) = update { shadowHidden = hidden }
    fun setShadowOffsetX(offset: Int) = update { offsetX = offset.toFloat() }
    fun setShadowOffsetY(offset: Int) = update { offsetY = offset.toFloat() }
    fun setStrokeColor(color: Int) = update { strokeColor = color }

    private fun update(change: () -> Unit) {
        change()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val card = RectF(shadowLimit, shadowLimit, width - shadowLimit, height - shadowLimit)
        fill.shader = gradient?.let { (angle, start, end) ->
            val rad = Math.toRadians(angle.toDouble())
            val dx = (cos(rad) * card.width() / 2).toFloat()
            val dy = (sin(rad) * card.height() / 2).toFloat()
            LinearGradient(card.centerX() - dx, card.centerY() - dy, card.centerX() + dx, card.centerY() + dy, start, end, Shader.TileMode.CLAMP)
        }
        fill.color = color
        if (!shadowHidden && shadowLimit > 0) fill.setShadowLayer(shadowLimit, offsetX, offsetY, shadowColor) else fill.clearShadowLayer()
        canvas.drawRoundRect(card, radius, radius, fill)
        strokeColor?.let { stroke.color = it; canvas.drawRoundRect(card, radius, radius, stroke) }
        super.onDraw(canvas)
    }
}
