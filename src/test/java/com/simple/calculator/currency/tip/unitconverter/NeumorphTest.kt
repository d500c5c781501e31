/*
 * Robolectric tests for the neumorphic drawing: where the light shadow falls, how a view's
 * elevation and stroke inset the drawn shape, and which shape type is drawn in each state. Views
 * are built with a context wrapped in the app's theme, so their styled defaults resolve as they do
 * in the app.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.graphics.Rect
import androidx.appcompat.view.ContextThemeWrapper
import com.simple.calculator.currency.tip.unitconverter.neumorphism.LightSource
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphButton
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphShapeDrawable
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NeumorphTest {
    /**
     * Without the app theme the views' default attributes, such as their elevation, would not be
     * applied.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BaseProject)

    @Test
    fun lightShadowFallsOnTheLightSourceSide() {
        val shape = NeumorphShapeDrawable().apply { shadowElevation = 3f }
        val expected = mapOf(
            LightSource.LEFT_TOP to listOf(-3f, -3f), LightSource.LEFT_BOTTOM to listOf(-3f, 3f),
            LightSource.RIGHT_TOP to listOf(3f, -3f), LightSource.RIGHT_BOTTOM to listOf(3f, 3f)
        )
        for ((source, offset) in expected) {
            shape.lightSource = source
            val actual = shape.lightShadowOffset()
            // The light shadow moves by the elevation towards the light source: a left source
            // gives a negative x and a top source a negative y, here ±3.
            assertEquals(offset, listOf(actual.x, actual.y))
        }
    }

    @Test
    fun styleElevationAndStrokeApply() {
        val button = NeumorphButton(context)
        // A button built without attributes takes its 4dp elevation from the theme's style.
        assertEquals(4f.convertDpToPixel(context), button.shadowElevation)
        val card = NeumorphCardView(context)
        card.shape.bounds = Rect(0, 0, 100, 100)
        val inset = 4f.convertDpToPixel(context)
        // The drawn shape is inset from the bounds by the 4dp elevation.
        assertEquals(inset, card.shape.shapeBounds().left)
        card.strokeWidth = 2f
        // A 2-pixel stroke adds half its width, 1, to the inset on every side, so the bottom is
        // 100 − inset − 1.
        assertEquals(inset + 1f, card.shape.shapeBounds().left)
        assertEquals(100 - inset - 1f, card.shape.shapeBounds().bottom)
    }

    @Test
    fun flatShapeSinksWhilePressed() {
        val shape = NeumorphButton(context).shape
        assertEquals(NeumorphShapeDrawable.FLAT, shape.drawnShapeType())
        shape.state = intArrayOf(android.R.attr.state_pressed)
        // A flat shape is drawn as pressed while the pressed state is set.
        assertEquals(NeumorphShapeDrawable.PRESSED, shape.drawnShapeType())
        shape.shapeType = NeumorphShapeDrawable.BASIN
        shape.state = intArrayOf()
        // A basin shape is drawn as a basin even with no state set.
        assertEquals(NeumorphShapeDrawable.BASIN, shape.drawnShapeType())
    }
}
