/*
 * Data binding adapters that map custom XML attributes onto ShadowLayout setters. Colors pass
 * through unchanged, while radius, shadow limit and offsets are given in dp and converted to
 * pixels with DensityUtil.dp2px before they reach the layout.
 */
package app.ui

import androidx.databinding.BindingAdapter
import util.DensityUtil
import com.welsalia.base.widget.ShadowLayout

object ShadowLayoutBindings {

    @JvmStatic
    @BindingAdapter("bindShadowLayoutBgColor")
    fun setShadowBgColor(shadowLayout: ShadowLayout, color: Int) {
        shadowLayout.setLayoutBackground(color)
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "bindShadowLayoutGradientStartColor",
            "bindShadowLayoutGradientEndColor",
            "bindShadowLayoutGradientAngle"
        ],
        requireAll = true
    )
    /**
     * Runs only when all three gradient attributes are set; the angle is passed to the layout
     * before the two colors.
     */
    fun setShadowGradientColors(
        shadowLayout: ShadowLayout,
        startColor: Int,
        endColor: Int,
        angle: Int
    ) {
        shadowLayout.setGradientColor(angle, startColor, endColor)
    }

    @JvmStatic
    @BindingAdapter("bindShadowLayoutRadius")
    fun setShadowRadius(shadowLayout: ShadowLayout, radius: Int) {
        // The bound radius is in dp and is converted to pixels first.
        shadowLayout.setCornerRadius(DensityUtil.dp2px(shadowLayout.context, radius))
    }

    @JvmStatic
    @BindingAdapter("bindShadowLayoutShadowColor")
    fun setShadowColor(shadowLayout: ShadowLayout, color: Int) {
        shadowLayout.setShadowColor(color)
    }

    @JvmStatic
    @BindingAdapter("bindShadowLayoutShadowLimit")
    fun setShadowLimit(shadowLayout: ShadowLayout, limit: Int) {
        // Any nonzero limit also unhides the shadow, so this one binding both sizes the shadow and
        // toggles it.
        shadowLayout.setShadowLimit(DensityUtil.dp2px(shadowLayout.context, limit))
        // A limit of zero hides the shadow entirely
        shadowLayout.setShadowHidden(limit == 0)
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "bindShadowLayoutShadowOffsetX",
            "bindShadowLayoutShadowOffsetY",
        ],
        requireAll = false
    )
    /**
     * With requireAll false, either attribute may be missing; a missing one arrives as null and
     * that axis is left untouched.
     */
    fun setShadowOffset(
        shadowLayout: ShadowLayout,
        offsetX: Int?,
        offsetY: Int?,
    ) {
        offsetX?.let { shadowLayout.setShadowOffsetX(DensityUtil.dp2px(shadowLayout.context, it)) }
        offsetY?.let { shadowLayout.setShadowOffsetY(DensityUtil.dp2px(shadowLayout.context, it)) }
    }

    @JvmStatic
    @BindingAdapter("bindShadowLayoutStrokeColor")
    fun setShadowStrokeColor(shadowLayout: ShadowLayout, color: Int) {
        shadowLayout.setStrokeColor(color)
    }
}
