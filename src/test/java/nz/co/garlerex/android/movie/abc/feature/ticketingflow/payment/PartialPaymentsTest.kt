/*
 * Drives PaymentOptionsListViewModel through two partial payments against an order total of 2500
 * cents. Most collaborators come from fake, a dynamic proxy. Its processPayment records the
 * payments it is handed and returns a promise already resolved with an empty Booking. The
 * exceptions are the settings, the pricing, Android Pay and the order state. Each row is built by
 * option around a fixed PartialPayment. The test adds the row to rowModels, selects it and calls
 * payNow, then reads the outstanding balance and what reached processPayment.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.androidpay.AndroidPay
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.OrderPricing
import org.jdeferred.impl.DeferredObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PaymentInfo
import java.lang.reflect.Proxy

/**
 * Paying with more than one tender: each payment takes what it can of the outstanding
 * balance, and the order is only checked out once the approved payments cover it.
 */
@RunWith(RobolectricTestRunner::class)
class PartialPaymentsTest {

    /**
     * Set only by the fake processPayment, so null means no payment was sent.
     */
    private var paidWith: List<PaymentInfo>? = null

    /**
     * Because T is reified, one helper can build a proxy for whichever interface each constructor
     * parameter needs; T is inferred at every fake() call.
     */
    private inline fun <reified T> fake(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        when {
            method.name == "processPayment" -> {
                @Suppress("UNCHECKED_CAST")
                paidWith = args[0] as List<PaymentInfo>
                // The promise is resolved before it is returned, so done callbacks attached to it
                // run at once.
                DeferredObject<Booking, Throwable, Void>().resolve(Booking())
            }
            // Other calls get neutral answers: false for booleans, a PublishSubject that never
            // emits for Observables, an empty string for strings, and null for the rest.
            method.returnType == Boolean::class.javaPrimitiveType -> false
            io.reactivex.Observable::class.java.isAssignableFrom(method.returnType) -> PublishSubject.create<Any>()
            method.returnType == String::class.java -> ""
            else -> null
        }
    } as T

    /**
     * Builds a row whose paymentInfo is the given payment, with the type's name as both of the
     * first two constructor arguments.
     */
    private fun option(type: PaymentOptionType, payment: PartialPayment) =
            object : PaymentOptionViewModel(type.name, type.name, type) {
                override val paymentInfo: PartialPayment = payment
            }

    @Test
    fun checkoutWaitsUntilThePaymentsCoverTheOrder() {
        // Only the total including the fee is overridden; the pricing is built with null for its
        // three arguments.
        val pricing = object : OrderPricing(null, null, null) {
            override fun getOrderTotalInCentsIncludingFee() = 2500L
        }
        val viewModel = PaymentOptionsListViewModel(fake(), fake(), VistaSettings.INSTANCE, fake(),
                AndroidPay(VistaSettings.INSTANCE, pricing), fake(), pricing,
                OrderState(RuntimeEnvironment.getApplication(), null, null), fake(), VistaSettings.INSTANCE, fake(),
                fake(), fake(), fake(), fake(), fake(), fake(), fake(), VistaSettings.INSTANCE, fake(), fake(), fake(),
                VistaSettings.INSTANCE)

        // A loyalty card with 900 on it pays 900 of 2500: 1600 is still owed, nothing is charged.
        val loyaltyCard = option(PaymentOptionType.LOYALTY_GIFT_CARD, LoyaltyCardPartialPayment().apply { balanceInCents = 900 })
        viewModel.rowModels.add(loyaltyCard)
        viewModel.selectOption(loyaltyCard)
        viewModel.payNow()

        // 2500 − 900 = 1600 is still owed, so payNow sends nothing to processPayment and the form
        // is not left processing.
        assertEquals(1600, viewModel.outstandingBalanceCents)
        assertNull(paidWith)
        assertFalse(viewModel.paymentFormIsProcessing.get())

        // A credit card then takes the rest, and both payments go to the server together.
        val creditCard = option(PaymentOptionType.CREDIT_DEBIT, CreditCardPartialPayment(0).apply { CardNumber = "4111111111111111" })
        // The card payment is created with 0, yet it reaches the server as 1600, the amount still
        // owed.
        viewModel.rowModels.add(creditCard)
        viewModel.selectOption(creditCard)
        viewModel.payNow()

        assertEquals(0, viewModel.outstandingBalanceCents)
        // Both payments arrive in one call, in the order they were made: 900 + 1600 = 2500.
        assertEquals(listOf(900, 1600), paidWith!!.map { it.PaymentValueCents })
    }
}
