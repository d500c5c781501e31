/*
 * Draws a neumorphic shape for the view that uses it as a background. fromAttributes reads the
 * neumorph_* attributes and an optional shape appearance style into the public fields. draw then
 * rebuilds one path from those fields on every frame: the bounds less the insets and half the
 * stroke, as an oval or a rounded rectangle. The shadows are copies of that path shifted by the
 * elevation. The paint and path are reused between draws, so each drawing step sets the style,
 * color and width it needs.
 */
package com.simple.calculator.currency.tip.unitconverter.neumorphism

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.simple.calculator.currency.tip.unitconverter.R

/**
 * The soft shape behind every neumorph view: a fill with a light shadow on the side of the light
 * source and a dark one on the other side. FLAT stands out of the surface, PRESSED and BASIN sink
 * into it (the shadows fall inside), and a flat shape draws as pressed while its view is pressed.
 */
class NeumorphShapeDrawable : Drawable() {
    var shapeType = FLAT
    var cornerFamily = CornerFamily.ROUNDED
    var cornerSize = 0f
    var fillColor: ColorStateList? = null
    var strokeColor: ColorStateList? = null
    var strokeWidth = 0f
    var lightSource = LightSource.DEFAULT
    var shadowColorLight = Color.WHITE
    var shadowColorDark = Color.GRAY
    var shadowElevation = 0f
    /**
     * The insets leave room between the view's bounds and the shape, where the shadows can show.
     */
    val insets = RectF()

    /**
     * isPressed is set only by onStateChange and is read only through drawnShapeType.
     */
    private var isPressed = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    /** Where the light shadow falls, relative to the shape; the dark one falls the other way. */
    fun lightShadowOffset(): PointF = PointF(
        if (LightSource.isLeft(lightSource)) -shadowElevation else shadowElevation,
        if (LightSource.isTop(lightSource)) -shadowElevation else shadowElevation
    )

    /** The shape's area: the bounds less the insets, and less the stroke so that it stays inside. */
    fun shapeBounds(): RectF = RectF(
        bounds.left + insets.left + strokeWidth / 2, bounds.top + insets.top + strokeWidth / 2,
        bounds.right - insets.right - strokeWidth / 2, bounds.bottom - insets.bottom - strokeWidth / 2
    )

    fun drawnShapeType(): Int = if (isPressed && shapeType == FLAT) PRESSED else shapeType

    override fun draw(canvas: Canvas) {
        val area = shapeBounds()
        path.reset()
        if (cornerFamily == CornerFamily.OVAL) path.addOval(area, Path.Direction.CW)
        else path.addRoundRect(area, cornerSize, cornerSize, Path.Direction.CW)
        val offset = lightShadowOffset()
        val sunken = drawnShapeType() != FLAT
        // Raised shadows are drawn before the fill. The fill then covers their overlap, and only
        // the offset edges remain visible.
        if (!sunken && shadowElevation > 0) {
            drawShadow(canvas, shadowColorLight, offset.x, offset.y, Paint.Style.FILL)
            drawShadow(canvas, shadowColorDark, -offset.x, -offset.y, Paint.Style.FILL)
        }
        paint.style = Paint.Style.FILL
        paint.color = fillColor?.getColorForState(state, Color.TRANSPARENT) ?: Color.TRANSPARENT
        canvas.drawPath(path, paint)
        if (sunken && shadowElevation > 0) {
            // Sunken shadows are clipped to the shape. Each is a stroke 2×elevation wide around
            // the shifted outline, so a band shows only where that outline moved into the shape:
            // the light one along the sides toward the light source, the dark one along the
            // opposite sides.
            canvas.save()
            canvas.clipPath(path)
            // drawShadow does not set the width, so it is set here. The stroke step below sets it
            // again before drawing the outline.
            paint.strokeWidth = shadowElevation * 2
            drawShadow(canvas, shadowColorDark, offset.x, offset.y, Paint.Style.STROKE)
            drawShadow(canvas, shadowColorLight, -offset.x, -offset.y, Paint.Style.STROKE)
            // restore removes the clip, so the outline stroke below is drawn in full.
            canvas.restore()
        }
        if (strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor?.getColorForState(state, Color.TRANSPARENT) ?: Color.TRANSPARENT
            canvas.drawPath(path, paint)
        }
    }

    private fun drawShadow(canvas: Canvas, color: Int, dx: Float, dy: Float, style: Paint.Style) {
        paint.style = style
        paint.color = color
        canvas.save()
        canvas.translate(dx, dy)
        canvas.drawPath(path, paint)
        canvas.restore()
    }

    /**
     * Returning true makes the view pass its state to onStateChange.
     */
    override fun isStateful() = true

    override fun onStateChange(state: IntArray): Boolean {
        val pressed = state.contains(android.R.attr.state_pressed)
        val changed = pressed != isPressed
        isPressed = pressed
        // Returning true asks for a redraw. That happens when the pressed state flips, or whenever
        // a color list could pick a different color for the new state.
        return changed || fillColor?.isStateful == true || strokeColor?.isStateful == true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        const val FLAT = 0
        const val PRESSED = 1
        const val BASIN = 2

        /**
         * Reads the neumorph attributes of a view: styleable is the view's own R.styleable array,
         * which lists the same attributes for every neumorph view.
         */
        fun fromAttributes(
            context: Context, attrs: AttributeSet?, styleable: IntArray, defStyleAttr: Int, defStyleRes: Int
        ): NeumorphShapeDrawable {
            val drawable = NeumorphShapeDrawable()
            val a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes)
            // Finds the attribute's position in the view's own styleable array, so one reader
            // serves every neumorph view.
            val index = { attr: Int -> styleable.indexOf(attr) }
            drawable.shapeType = a.getInt(index(R.attr.neumorph_shapeType), FLAT)
            drawable.fillColor = a.getColorStateList(index(R.attr.neumorph_backgroundColor))
            drawable.strokeColor = a.getColorStateList(index(R.attr.neumorph_strokeColor))
            drawable.strokeWidth = a.getDimension(index(R.attr.neumorph_strokeWidth), 0f)
            drawable.lightSource = a.getInt(index(R.attr.neumorph_lightSource), LightSource.DEFAULT)
            drawable.shadowColorLight = a.getColor(index(R.attr.neumorph_shadowColorLight), Color.WHITE)
            drawable.shadowColorDark = a.getColor(index(R.attr.neumorph_shadowColorDark), Color.GRAY)
            drawable.shadowElevation = a.getDimension(index(R.attr.neumorph_shadowElevation), 0f)
            // Each side falls back to neumorph_inset, which falls back to 0. For example, an inset
            // of 8 with insetTop 2 gives (8, 2, 8, 8).
            val inset = a.getDimension(index(R.attr.neumorph_inset), 0f)
            drawable.insets.set(
                a.getDimension(index(R.attr.neumorph_insetStart), inset),
                a.getDimension(index(R.attr.neumorph_insetTop), inset),
                a.getDimension(index(R.attr.neumorph_insetEnd), inset),
                a.getDimension(index(R.attr.neumorph_insetBottom), inset)
            )
            // Only the style id is kept; its values are read after the first TypedArray has been
            // recycled.
            val shapeAppearance = a.getResourceId(index(R.attr.neumorph_shapeAppearance), 0)
            a.recycle()
            readShapeAppearance(context, shapeAppearance, drawable)
            return drawable
        }

        private fun readShapeAppearance(context: Context, style: Int, drawable: NeumorphShapeDrawable) {
            // 0 means no shape appearance style, so the corners keep ROUNDED with size 0.
            if (style == 0) return
            val a: TypedArray = context.obtainStyledAttributes(style, R.styleable.NeumorphShapeAppearance)
            drawable.cornerFamily =
                a.getInt(R.styleable.NeumorphShapeAppearance_neumorph_cornerFamily, CornerFamily.ROUNDED)
            drawable.cornerSize = a.getDimension(R.styleable.NeumorphShapeAppearance_neumorph_cornerSize, 0f)
            a.recycle()
        }
    }
}

/** The members that every neumorph view has; each change redraws the view's shape. */
interface NeumorphView {
    /**
     * Only the two setters below redraw the view; a change made directly on shape needs its own
     * invalidateSelf.
     */
    val shape: NeumorphShapeDrawable

    var shadowElevation: Float
        get() = shape.shadowElevation
        set(value) {
            shape.shadowElevation = value
            shape.invalidateSelf()
        }

    var strokeWidth: Float
        get() = shape.strokeWidth
        set(value) {
            shape.strokeWidth = value
            shape.invalidateSelf()
        }
}
