/*
 * Feeds a RecyclerView a mixed list of payment-screen rows: headings, payment options, customer
 * details and a disabled-method message. setModels stores the list, and getItemViewType maps each
 * row's model to an integer code. onCreateViewHolder turns that code into a holder, and
 * onBindViewHolder casts the same row to the model that holder expects. All of these, plus
 * getItemId, read one weakly held list by position, so the caller must keep that list referenced
 * and unchanged between calls.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.ViewGroup
import java.lang.ref.WeakReference
import nz.co.garlerex.android.movie.abc.adapters.base.ItemViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.SectionHeadingViewHolder
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IAndroidPayPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType
import android.support.v7.widget.RecyclerView

class PaymentOptionsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_UNKNOWN = -1

        /**
         * These codes link getItemViewType to onCreateViewHolder. A new row kind needs a case in
         * both, or creation throws IllegalArgumentException.
         */
        private const val TYPE_HEADING = 0
        private const val TYPE_LOYALTY_POINTS = 1
        private const val TYPE_LOYALTY_GIFT_CARD = 2
        private const val TYPE_GIFT_CARD = 3
        private const val TYPE_ANDROID_PAY = 4
        private const val TYPE_MASTERPASS = 5
        private const val TYPE_CREDIT_DEBIT_CARD = 6
        private const val TYPE_SAVED_CARD = 7
        private const val TYPE_CUSTOMER_DETAILS = 8
        private const val TYPE_WEB = 9
        private const val TYPE_DISABLED_PAYMENT_METHOD_MESSAGE = 10
    }

    /**
     * Held weakly, so the adapter never keeps the list alive. Once the caller drops it, get()
     * yields null, the count falls to 0 and every position lookup sees null.
     */
    private var rowModels: WeakReference<List<Any>>? = null

    init {
        // The ids come from the getItemId hashes. Stable ids must be switched on before the
        // adapter gains observers, which the init block ensures.
        setHasStableIds(true)
    }

    fun setModels(rowModels: List<Any>) {
        // Only the reference is replaced, with no notify call here, so the rows on screen change
        // only once the RecyclerView is told of a change.
        this.rowModels = WeakReference(rowModels)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADING -> SectionHeadingViewHolder.create(parent)
            TYPE_LOYALTY_POINTS -> LoyaltyPointsViewHolder.create(parent)
            TYPE_LOYALTY_GIFT_CARD -> LoyaltyGiftCardViewHolder.create(parent)
            TYPE_GIFT_CARD -> GiftCardViewHolder.create(parent)
            TYPE_ANDROID_PAY -> AndroidPayViewHolder.create(parent)
            TYPE_MASTERPASS -> MasterpassViewHolder.create(parent)
            TYPE_CREDIT_DEBIT_CARD -> CreditCardViewHolder.create(parent)
            TYPE_SAVED_CARD -> SavedCardViewHolder.create(parent)
            TYPE_CUSTOMER_DETAILS -> CustomerDetailViewHolder.create(parent)
            // onBindViewHolder casts a WEB row's model to ICreditCardPaymentOptionViewModel, so a
            // WEB option must implement that interface as well.
            TYPE_WEB -> CreditCardViewHolder.create(parent) // web uses same layout
            // layout resource for the disabled payment method message
            TYPE_DISABLED_PAYMENT_METHOD_MESSAGE -> ItemViewHolder.create(parent, 2131427580, viewType)
            else -> throw IllegalArgumentException("Unsupported item type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is null when no list is set or the list was collected. Each cast below targets a
        // non-null type, so a null row throws, except in the ItemViewHolder branch.
        val rowModeObj = rowModels?.get()?.get(position)

        // The holder class picks the branch. A heading is cast to the concrete
        // SectionHeadingRowViewModel, although getItemViewType checks only the
        // ISectionHeadingRowViewModel interface.
        when (holder) {
            is SectionHeadingViewHolder -> holder.bind(rowModeObj as SectionHeadingRowViewModel)
            is SavedCardViewHolder -> holder.bind(rowModeObj as ISavedCardPaymentOptionViewModel)
            is LoyaltyGiftCardViewHolder -> holder.bind(rowModeObj as ILoyaltyGiftCardPaymentOptionViewModel)
            is LoyaltyPointsViewHolder -> holder.bind(rowModeObj as ILoyaltyPaymentOptionViewModel)
            is CreditCardViewHolder -> holder.bind(rowModeObj as ICreditCardPaymentOptionViewModel)
            is CustomerDetailViewHolder -> holder.bind(rowModeObj as ICustomerDetailViewModel)
            is GiftCardViewHolder -> holder.bind(rowModeObj as IGiftCardPaymentOptionViewModel)
            is MasterpassViewHolder -> holder.bind(rowModeObj as IMasterpassPaymentOptionViewModel)
            is AndroidPayViewHolder -> holder.bind(rowModeObj as IAndroidPayPaymentOptionViewModel)
            is ItemViewHolder<*> -> {
                // A null row is skipped, so nothing is bound to this holder.
                if (rowModeObj != null) {
                    holder.bind(rowModeObj)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val rowModeObj = rowModels?.get()?.get(position)

        return when (rowModeObj) {
            is IPaymentOptionViewModel -> when (rowModeObj.type) {
                PaymentOptionType.CREDIT_DEBIT -> TYPE_CREDIT_DEBIT_CARD
                PaymentOptionType.GIFT_CARD -> TYPE_GIFT_CARD
                PaymentOptionType.MASTERPASS -> TYPE_MASTERPASS
                PaymentOptionType.LOYALTY_GIFT_CARD -> TYPE_LOYALTY_GIFT_CARD
                PaymentOptionType.LOYALTY_POINTS -> TYPE_LOYALTY_POINTS
                PaymentOptionType.SAVED_CARD -> TYPE_SAVED_CARD
                PaymentOptionType.WEB -> TYPE_WEB
                PaymentOptionType.ANDROID_PAY -> TYPE_ANDROID_PAY
            }
            is ISectionHeadingRowViewModel -> TYPE_HEADING
            is ICustomerDetailViewModel -> TYPE_CUSTOMER_DETAILS
            is IDisabledPaymentMethodViewModel -> TYPE_DISABLED_PAYMENT_METHOD_MESSAGE
            else -> throw IllegalArgumentException("Unsupported object: $rowModeObj")
        }
    }

    override fun getItemId(position: Int): Long {
        val rowModeObj = rowModels?.get()?.get(position)

        // Ids are hash codes widened to Long: headings hash their title, options their identifier,
        // and other rows themselves. A missing row gets 0. Two headings with the same title share
        // an id.
        return when (rowModeObj) {
            is SectionHeadingRowViewModel -> rowModeObj.title.hashCode().toLong()
            is IPaymentOptionViewModel -> rowModeObj.identifier.hashCode().toLong()
            else -> rowModeObj?.hashCode()?.toLong() ?: 0
        }
    }

    override fun getItemCount(): Int {
        return rowModels?.get()?.size ?: 0
    }
}
