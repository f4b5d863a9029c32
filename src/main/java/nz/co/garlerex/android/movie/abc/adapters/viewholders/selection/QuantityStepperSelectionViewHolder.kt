/*
 * Binds a quantity-stepper selection row and animates its quantity and decrement views in and out
 * as the bound view model's quantity crosses zero. A lazily built decorator subscribes to that
 * quantity. Both bind and window attach call attach, and window detach drops the subscription.
 * Because attach resets first, only one subscription is live at a time.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.utils.toRx

import android.databinding.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import android.support.v7.widget.RecyclerView

open class QuantityStepperSelectionViewHolder protected constructor(val binding: SelectionQuantityStepperRowBinding) : RecyclerView.ViewHolder(binding.root) {

    protected val decorator: QuantityStepperSelectionDecorator by lazy { QuantityStepperSelectionDecorator(binding.quantity, binding.decrementButton) }
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(view: View) {
            decorator.detach()
        }

        override fun onViewAttachedToWindow(view: View) {
            // Reattaches to whichever view model bind last set, restoring the subscription that
            // detach dropped.
            val viewModel = binding.viewModel as IQuantityStepperSelectionRowViewModel<*>
            decorator.attach(viewModel)
        }
    }

    init {
        binding.root.addOnAttachStateChangeListener(attachStateListener)
    }


    fun bind(viewModel: IQuantityStepperSelectionRowViewModel<*>) {

        // Attach runs before the binding takes the new model, so the old subscription is gone and
        // visibility matches the new quantity before bindings flush.
        decorator.attach(viewModel)

        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): QuantityStepperSelectionViewHolder {
            val binding = SelectionQuantityStepperRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return QuantityStepperSelectionViewHolder(binding)
        }
    }

    class QuantityStepperSelectionDecorator(private val quantityView: View, private val decrementView: View) {

        /**
         * When true, the quantity view stays visible at zero and is never animated; only the
         * decrement view moves.
         */
        private var persistentQuantity = false
        private var quantity: Int? = null
        private var disposable: CompositeDisposable? = null

        fun attach(model: IQuantityStepperSelectionRowViewModel<*>?) {

            reset()

            if (model != null) {

                persistentQuantity = model.isParentSelection.get()

                disposable?.add(model.quantity.toRx()
                        .subscribe(Consumer<Observable> { onQuantityChanged(model.quantity.get()) }))

                // Sets the first visibility directly, without animation, unless the subscription
                // already delivered a value; for example, 0 with persistentQuantity shows only the
                // quantity view.
                if (quantity == null) {

                    // init
                    quantity = model.quantity.get()
                    decrementView.visibility = if (quantity!! > 0) View.VISIBLE else View.GONE
                    quantityView.visibility = if (quantity!! > 0 || persistentQuantity) View.VISIBLE else View.GONE
                }
            }
        }

        fun detach() {
            reset()
        }

        internal fun onQuantityChanged(quantity: Int) {

            // Only crossings of zero animate: 2 to 0 hides, 0 to 3 shows, and 2 to 3 changes
            // nothing visible. A null previous value counts as zero.
            if (quantity == 0) {
                animateVisibility(false)
            } else if ((this.quantity ?: 0) == 0) {
                // 0 -> 1
                animateVisibility(true)
            }

            this.quantity = quantity
        }

        private fun animateVisibility(visible: Boolean) {

            var translationX = 0f

            if (!persistentQuantity) {
                translationX = quantityView.width.toFloat()
                animateVisiblity(quantityView, visible, translationX)
            }

            // The offsets stack: with a 40px quantity view and a 30px button, the quantity view
            // slides from 40 and the button from 70, or from 30 when the quantity is persistent.
            translationX += decrementView.width

            animateVisiblity(decrementView, visible, translationX)
        }

        private fun animateVisiblity(view: View, visible: Boolean, translationX: Float) {

            // A view at rest is moved to its offset and made transparent so it enters from the
            // side; a view caught mid-animation starts from where it is.
            if (visible && view.translationX == 0f) {
                view.translationX = translationX
                view.alpha = 0f
            }

            val animation = view.animate()
                    .translationX(if (visible) 0f else translationX)
                    .alpha(if (visible) 1f else 0f)
                    .withStartAction { if (visible) view.visibility = View.VISIBLE }
                    .withEndAction { if (!visible) view.visibility = View.GONE }

            if (visible) {
                animation.interpolator = OvershootInterpolator(2.5f)
            }
        }

        /**
         * Uses a fresh CompositeDisposable because a disposed one would at once dispose anything
         * added to it later.
         */
        private fun reset() {
            quantity = null
            disposable?.dispose()
            disposable = CompositeDisposable()
        }
    }
}
