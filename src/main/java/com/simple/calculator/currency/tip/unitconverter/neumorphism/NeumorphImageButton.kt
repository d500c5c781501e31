/*
 * The image button builds its own NeumorphShapeDrawable from its XML attributes, the
 * neumorphImageButtonStyle theme attribute and Widget.Neumorph.ImageButton.
 */
package com.simple.calculator.currency.tip.unitconverter.neumorphism

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.simple.calculator.currency.tip.unitconverter.R

/** An image button on a NeumorphShapeDrawable, styled by the neumorph_* attributes. */
class NeumorphImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.neumorphImageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr), NeumorphView {
    /**
     * Set after the superclass constructor, so this drawable replaces any background set by the
     * style; the image is drawn on top of it.
     */
    override val shape = NeumorphShapeDrawable.fromAttributes(
        context, attrs, R.styleable.NeumorphImageButton, defStyleAttr, R.style.Widget_Neumorph_ImageButton
    ).also { background = it }
}
