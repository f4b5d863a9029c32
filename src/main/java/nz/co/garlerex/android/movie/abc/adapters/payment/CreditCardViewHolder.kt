/*
 * Binds the credit card payment option to a RecyclerView row and adds focus handling on top of
 * data binding. A private decorator follows the row's attach state and keeps an Rx subscription to
 * the option's selected flag. It subscribes when it is given a view model or the row is attached,
 * and disposes the subscription when the row is detached. The companion's create makes IME Next on
 * the cardholder field move to the zip field.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentCreditCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.utils.toRx

class CreditCardViewHolder private constructor(val binding: ListItemPaymentCreditCardBinding) : RecyclerView.ViewHolder(binding.root) {
    private val decorator = CreditCardDecorator(binding)

    fun bind(vm: ICreditCardPaymentOptionViewModel) {
        binding.viewModel = vm
        // Setting the decorator's model resubscribes at once, which drops the subscription to the
        // previous item when the row is recycled.
        decorator.viewModel = vm
        binding.executePendingBindings()
    }

    private class CreditCardDecorator(private val binding: ListItemPaymentCreditCardBinding) : View.OnAttachStateChangeListener {
        var viewModel: ICreditCardPaymentOptionViewModel? = null
            set(value) {
                field = value
                setup()
            }
        /**
         * Captured once per setup from the flag's current value; the subscription reads it but
         * never updates it.
         */
        private var isSelected = false
        private var disposable: CompositeDisposable? = null

        init {
            binding.root.addOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(view: View) {
            setup()
        }

        override fun onViewDetachedFromWindow(view: View) {
            reset()
        }

        private fun setup() {
            val viewModel = viewModel
            if (viewModel != null) {
                // Disposes any earlier subscription before creating a new one, so the row never
                // listens to two view models.
                reset()
                disposable = CompositeDisposable()
                isSelected = viewModel.optionIsSelected.get()
                disposable?.add(viewModel.optionIsSelected.toRx().subscribe { newValue ->
                    // When the option becomes selected, focus the card details after a short delay
                    if (!isSelected && newValue) {
                        // Posted to the root's message queue with a 100 ms delay, so focus is
                        // requested after the current callback returns.
                        binding.root.postDelayed({ binding.cardDetails.requestFocus() }, 100)
                    }
                })
            } else {
                reset()
            }
        }

        private fun reset() {
            disposable?.dispose()
        }
    }

    companion object {
        fun create(parent: ViewGroup): CreditCardViewHolder {
            val binding = ListItemPaymentCreditCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // "Next" on the cardholder field moves focus to the zip field
            binding.cardholderInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                    var result = false
                    if (i == EditorInfo.IME_ACTION_NEXT) {
                        if (binding.zipInput.isFocusable) {
                            binding.zipInput.requestFocus()
                        }
                        // The Next action is consumed even when the zip field cannot take focus.
                        // Other actions return false and keep their default handling.
                        result = true
                    }
                    return result
                }
            })
            return CreditCardViewHolder(binding)
        }
    }
}
