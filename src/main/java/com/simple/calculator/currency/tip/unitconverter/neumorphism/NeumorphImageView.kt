/*
 * The image view builds a NeumorphShapeDrawable from its XML attributes, the
 * neumorphImageViewStyle theme attribute and Widget.Neumorph.ImageView.
 */
package com.simple.calculator.currency.tip.unitconverter.neumorphism

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.simple.calculator.currency.tip.unitconverter.R

/** An image on a NeumorphShapeDrawable, styled by the neumorph_* attributes. */
class NeumorphImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.neumorphImageViewStyle
) : AppCompatImageView(context, attrs, defStyleAttr), NeumorphView {
    /**
     * Set after the superclass constructor has run, so this drawable replaces any background set
     * by the style; the image is drawn above it.
     */
    override val shape = NeumorphShapeDrawable.fromAttributes(
        context, attrs, R.styleable.NeumorphImageView, defStyleAttr, R.style.Widget_Neumorph_ImageView
    ).also { background = it }
}
