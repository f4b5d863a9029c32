/*
 * Blurs whatever the host activity's window draws behind a card and paints it, tinted and clipped
 * to a rounded rectangle, as the card's background. Once the card is attached, a pre-draw listener
 * on the activity's decor view calls prepare() to size the RenderScript objects and downsampled
 * bitmaps. It then redraws the decor into that bitmap, offset to the card's screen position, and
 * blurs it into blurredBitmap for onDraw. While the decor is being captured, draw() on this card
 * throws StopException to end capture, and the shared RENDERING_COUNT makes other instances skip
 * drawing. Detaching removes the listener and frees all resources.
 */
package nz.co.garlerex.android.movie.abc.ui.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.support.v8.renderscript.Allocation
import android.support.v8.renderscript.Element
import android.support.v8.renderscript.RSRuntimeException
import android.support.v8.renderscript.RenderScript
import android.support.v8.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min
import nz.co.garlerex.android.movie.abc.R

/**
 *  This class provides a simple FrameLayout wrapper that blurs the background behind it
 *  if it is configured with a blurRadius greater than 0.
 */
class BlurredCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.cardViewStyle) : FrameLayout(context, attrs, defStyle) {

    /**
     * Added in onAttachedToWindow and removed in onDetachedFromWindow. It always returns true, so
     * the frame is never cancelled.
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener

    private var renderScript: RenderScript? = null
    private var blurScript: ScriptIntrinsicBlur? = null
    private var blurInput: Allocation? = null
    private var blurOutput: Allocation? = null

    /**
     * Both bitmaps are the view size divided by this factor, and the blur radius is divided by it
     * too. At the default of 4, the blur covers about one sixteenth of the pixels.
     */
    private var downsampleFactor = DEFAULT_DOWNSAMPLE_FACTOR
    private var blurRadius = DEFAULT_BLUR_RADIUS
    protected var cardElevation = DEFAULT_ELEVATION.toPixels()
    private var cardCornerRadius = DEFAULT_CORNER_RADIUS.toPixels()
    protected var cardBackground = DEFAULT_CARD_BACKGROUND

    private var dirty = false

    protected var blurringCanvas: Canvas? = null
    protected var bitmapToBlur: Bitmap? = null
    protected var blurredBitmap: Bitmap? = null

    internal var decorView: View? = null
    internal var differentRoot: Boolean = false

    private val rectSrc = Rect()
    private val rectDst = Rect()
    private val clipRect = Rect()
    private val clipPath = Path()
    private val paint: Paint

    internal var isRendering: Boolean = false

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = 0x57000000
            maskFilter = BlurMaskFilter(12f, BlurMaskFilter.Blur.NORMAL)
        }

        preDrawListener = ViewTreeObserver.OnPreDrawListener {
            val locations = IntArray(2)
            val oldBitmap = blurredBitmap
            val decor = decorView
            // prepare() may replace blurredBitmap, so comparing it with the earlier reference
            // tells whether the card must redraw to show the new bitmap.
            if (decor != null && isShown && prepare()) {
                val redrawBitmap = blurredBitmap != oldBitmap

                decor.getLocationOnScreen(locations)
                // Offset of the card inside the decor. For example, a decor at screen (0, 50) and
                // a card at (20, 250) give x = 20 and y = 200.
                var x = -locations[0]
                var y = -locations[1]

                getLocationOnScreen(locations)
                x += locations[0]
                y += locations[1]

                // Masking with 0xffffff keeps the colour channels but zeroes alpha, so capture
                // starts on a transparent bitmap.
                bitmapToBlur?.eraseColor(cardBackground and 0xffffff)
                val restoreCount = blurringCanvas?.save() ?: 0

                // Raised before capture so other cards reached while drawing the decor skip
                // themselves. The finally block lowers it even when StopException ends drawing
                // early.
                isRendering = true
                RENDERING_COUNT++
                try {
                    blurringCanvas?.apply {
                        // A 400 by 200 card with a 100 by 50 bitmap scales by 0.25 on each axis.
                        // The translate that follows is in view units and brings the card's area
                        // of the decor to the bitmap origin.
                        scale(bitmapToBlur!!.width * 1f / this@BlurredCardView.width,
                                bitmapToBlur!!.height * 1f / this@BlurredCardView.height)
                    }
                    blurringCanvas?.translate(-x.toFloat(), -y.toFloat())
                    decor.background?.draw(blurringCanvas!!)
                    decor.draw(blurringCanvas!!)
                } catch (e: StopException) {
                } finally {
                    isRendering = false
                    RENDERING_COUNT--
                    blurringCanvas?.restoreToCount(restoreCount)
                }

                blur(bitmapToBlur, blurredBitmap)

                // A card in another window is not redrawn by the decor's frame, so it is
                // invalidated after every blur.
                if (redrawBitmap || differentRoot) {
                    invalidate()
                }
            }
            true
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        decorView = getActivityDecorView()

        if (decorView != null) {
            decorView?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
            // True when the card sits in a different window from the activity, such as a dialog.
            // Invalidating the decor then triggers a pre-draw pass, so a first blur gets made.
            differentRoot = decorView?.rootView !== rootView
            if (differentRoot) {
                decorView?.postInvalidate()
            }
        } else {
            differentRoot = false
        }
    }

    override fun onDetachedFromWindow() {
        decorView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)

        release()
        super.onDetachedFromWindow()
    }

    override fun draw(canvas: Canvas) {
        // Throwing here unwinds decor.draw() inside the listener, so nothing drawn after this card
        // is captured. While another card is capturing, this one draws nothing, which keeps it out
        // of that blur.
        if (isRendering) {
            throw StopException()
        } else if (RENDERING_COUNT <= 0) {
            super.draw(canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The clip is rebuilt on every draw from the measured size. The blur and tint are drawn
        // inside it before FrameLayout draws the rest.
        preparePath()

        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        drawBlurredBitmap(canvas, blurredBitmap, cardBackground)
        canvas.restoreToCount(saveCount)

        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        clipRect.set(0, 0, measuredWidth, measuredHeight)
    }

    /**
     * Joins four 90-degree arcs clockwise from the top-left. Each arc lies on an oval that is
     * radius wide and fitted into a corner. The path closes implicitly when used as a clip.
     */
    private fun preparePath() {
        val radius = cardCornerRadius

        clipPath.reset()
        clipPath.moveTo(0f, radius)

        val topLeft = RectF(0f, 0f, radius, radius)
        val topRight = RectF((measuredWidth - radius).toFloat(), 0f, measuredWidth.toFloat(), radius)
        val bottomRight = RectF((measuredWidth - radius).toFloat(), (measuredHeight - radius).toFloat(),
                measuredWidth.toFloat(), measuredHeight.toFloat())
        val bottomLeft = RectF(0f, (measuredHeight - radius).toFloat(), radius, measuredHeight.toFloat())

        clipPath.addArc(topLeft, 180f, 90f)
        clipPath.arcTo(topRight, 270f, 90f, false)
        clipPath.arcTo(bottomRight, 0f, 90f, false)
        clipPath.arcTo(bottomLeft, 90f, 90f, false)
    }

    private fun releaseBitmap() {
        blurInput?.destroy()
        blurInput = null
        blurOutput?.destroy()
        blurOutput = null
        bitmapToBlur?.recycle()
        bitmapToBlur = null
        blurredBitmap?.recycle()
        blurredBitmap = null
    }

    private fun releaseScript() {
        renderScript?.destroy()
        renderScript = null
        blurScript?.destroy()
        blurScript = null
    }

    protected fun release() {
        releaseBitmap()
        releaseScript()
    }

    protected fun prepare(): Boolean {
        // A radius of zero turns blurring off and frees everything. Returning false makes the
        // listener skip capture.
        if (blurRadius == 0f) {
            release()
            return false
        }

        val scaleFactor = downsampleFactor

        if (dirty || renderScript == null) {
            // If RenderScript creation fails, the partial script state is dropped, this frame goes
            // unblurred, and creation is tried again on the next frame.
            if (renderScript == null) {
                try {
                    renderScript = RenderScript.create(context)
                    blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                } catch (e: RSRuntimeException) {
                    releaseScript()
                    return false
                }

            }
            dirty = false
            // The blur runs on the downsampled bitmap, so the radius is scaled too: 10 / 4 gives
            // 2.5. ScriptIntrinsicBlur accepts radii up to 25.
            blurScript?.setRadius(clamp(blurRadius / scaleFactor, 0f, 25f))
        }

        // The size is truncated and kept at least 1 pixel, so an empty view still gets a valid
        // bitmap. For example, 401 / 4 gives 100.
        val width = max(1, (width / scaleFactor).toInt())
        val height = max(1, (height / scaleFactor).toInt())

        val bmp = blurredBitmap
        // The bitmaps, canvas and allocations are rebuilt only when missing or when the card's
        // size changes.
        if (blurringCanvas == null || bmp == null || bmp.width != width || bmp.height != height) {
            releaseBitmap()

            try {
                bitmapToBlur = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                if (bitmapToBlur == null) {
                    releaseBitmap()
                    return false
                }

                blurringCanvas = Canvas(bitmapToBlur!!)

                blurInput = Allocation.createFromBitmap(renderScript, bitmapToBlur, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                blurOutput = Allocation.createTyped(renderScript, blurInput?.type)

                blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                if (blurredBitmap == null) {
                    releaseBitmap()
                    return false
                }
            } catch (e: OutOfMemoryError) {
                releaseBitmap()
                return false
            } catch (e: Throwable) {
                releaseBitmap()
                return false
            }

        }

        return true
    }

    /**
     * Stretches the whole bitmap over the card, since both rects keep left and top at zero. It
     * then fills the clip with the overlay colour, which tints the blur and is the only fill while
     * no bitmap exists.
     */
    private fun drawBlurredBitmap(canvas: Canvas, bmp: Bitmap?, overlayColor: Int) {
        if (bmp != null) {
            rectSrc.apply {
                right = bmp.width
                bottom = bmp.height
            }
            rectDst.apply {
                right = this@BlurredCardView.width
                bottom = this@BlurredCardView.height
            }

            canvas.drawBitmap(bmp, rectSrc, rectDst, null)
        }

        canvas.drawColor(overlayColor)
    }

    /**
     * Copies the captured pixels into the input allocation, runs the blur into the output
     * allocation, and copies the result into the destination bitmap.
     */
    protected fun blur(bitmapToBlur: Bitmap?, blurredBitmap: Bitmap?) {
        blurInput?.copyFrom(bitmapToBlur)
        blurScript?.setInput(blurInput)
        blurScript?.forEach(blurOutput)
        blurOutput?.copyTo(blurredBitmap)
    }

    /**
     * Unwraps at most four ContextWrapper layers looking for an Activity. If none is found within
     * that depth, the result is null and no blur is set up.
     */
    protected fun getActivityDecorView(): View? {
        var ctx: Context? = context
        var i = 0
        while (i < 4 && ctx != null && ctx !is Activity && ctx is ContextWrapper) {
            ctx = ctx.baseContext
            i++
        }
        return if (ctx is Activity) {
            ctx.window.decorView
        } else {
            null
        }
    }

    private fun clamp(value: Float, low: Float, high: Float): Float = max(low, min(value, high))

    /**
     * Converts dp to pixels using the screen density. For example, the default 4 dp corner at
     * density 2 gives 8 pixels.
     */
    private fun Float.toPixels(): Float = this * resources.displayMetrics.density

    private class StopException : RuntimeException()

    companion object {
        private const val DEFAULT_DOWNSAMPLE_FACTOR = 4f
        private const val DEFAULT_BLUR_RADIUS = 10f
        private const val DEFAULT_CARD_BACKGROUND = -0x55000001
        private const val DEFAULT_ELEVATION = 2f
        private const val DEFAULT_CORNER_RADIUS = 4f

        /**
         * Shared by every instance; it is above zero while any card is capturing the decor.
         */
        internal var RENDERING_COUNT = 0
    }
}
