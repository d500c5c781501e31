/*
 * A FrameLayout container whose own attributes also default to Widget.Neumorph.CardView, and whose
 * background is a NeumorphShapeDrawable read from the same neumorph_* attributes.
 */
package com.simple.calculator.currency.tip.unitconverter.neumorphism

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.simple.calculator.currency.tip.unitconverter.R

/** A card holding other views on a NeumorphShapeDrawable, styled by the neumorph_* attributes. */
class NeumorphCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.neumorphCardViewStyle
) : FrameLayout(context, attrs, defStyleAttr, R.style.Widget_Neumorph_CardView), NeumorphView {
    /**
     * This runs after the FrameLayout constructor, so the drawable replaces any background the
     * style set there.
     */
    override val shape = NeumorphShapeDrawable.fromAttributes(
        context, attrs, R.styleable.NeumorphCardView, defStyleAttr, R.style.Widget_Neumorph_CardView
    ).also { background = it }
}
