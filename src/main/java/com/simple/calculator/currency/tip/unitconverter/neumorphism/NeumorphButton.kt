/*
 * The button builds its own NeumorphShapeDrawable from, in order, its XML attributes, the
 * neumorphButtonStyle theme attribute and Widget.Neumorph.Button, and uses it as its background.
 */
package com.simple.calculator.currency.tip.unitconverter.neumorphism

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.simple.calculator.currency.tip.unitconverter.R

/** A button on a NeumorphShapeDrawable, styled by the neumorph_* attributes. */
class NeumorphButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.neumorphButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr), NeumorphView {
    /**
     * Property initializers run after the AppCompatButton constructor, so this background replaces
     * any background applied from the style.
     */
    override val shape = NeumorphShapeDrawable.fromAttributes(
        context, attrs, R.styleable.NeumorphButton, defStyleAttr, R.style.Widget_Neumorph_Button
    ).also { background = it }
}
