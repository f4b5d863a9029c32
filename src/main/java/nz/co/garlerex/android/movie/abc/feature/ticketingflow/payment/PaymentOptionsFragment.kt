/*
 * Shows the payment options screen of the ticketing flow and connects it to two view models, one
 * for the option rows and one for the totals and partial payments. onCreate gets both view models
 * and hands their observable lists to the two adapters. onStart subscribes to the view model
 * events and attaches list listeners, and onStop undoes exactly that set. The fragment launches a
 * web payment screen on request and passes its result back to the list view model. It also runs
 * the order countdown timer between onResume and onPause.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.disposables.CompositeDisposable

import nz.co.garlerex.android.movie.abc.adapters.decorators.BottomSpaceDecoration
import nz.co.garlerex.android.movie.abc.adapters.payment.PartialPaymentListAdapter
import nz.co.garlerex.android.movie.abc.adapters.payment.PaymentOptionsListAdapter
import nz.co.garlerex.android.movie.abc.databinding.FragmentPaymentOptionsBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.IPaymentOptionsTotalViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.ITotalPartialPaymentViewModel
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.StatefulProgressButtonUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.viewModelFactory
import nz.co.garlerex.android.movie.abc.utils.toRx

class PaymentOptionsFragment : Fragment(), IBackNavigationFragment {
    private val adapter = PaymentOptionsListAdapter()
    private val partialPaymentListAdapter = PartialPaymentListAdapter()

    /**
     * These forward changes in the view models' observable lists to the adapters; they are
     * attached in onStart and removed in onStop, so updates arrive only while the fragment is
     * started.
     */
    private val rowModelsChangeListener = ListChangerForRecyclerViewAdapter<Any>(adapter)
    private val partialPaymentsChangeListener = ListChangerForRecyclerViewAdapter<ITotalPartialPaymentViewModel>(partialPaymentListAdapter)

    private lateinit var paymentOptionsViewModel: IPaymentOptionsListViewModel
    private lateinit var totalViewModel: IPaymentOptionsTotalViewModel
    private lateinit var binding: FragmentPaymentOptionsBinding
    private lateinit var disposables: CompositeDisposable
    private lateinit var orderTimerHelper: OrderTimerViewHelper
    /**
     * Holds the running countdown between onResume and onPause; it is cancelled on pause and
     * replaced on each resume.
     */
    private var orderTimeout: OrderTimeout? = null

    companion object {
        /**
         * Request code that tells onActivityResult the result belongs to the web payment screen.
         */
        private const val REQUEST_WEB_PAYMENT = 5067
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is no arch ViewModel, so it is kept in the fragment's own store, as the
        // total view model below is.
        paymentOptionsViewModel = try {
            // Any failure to find or inject the view model is rethrown as a RuntimeException that
            // names the interface.
            ViewModelUtils.findOrInjectViewModel(this, IPaymentOptionsListViewModel::class.java, null)
        } catch (e: Exception) {
            throw RuntimeException("Can not instantiate view model: " + IPaymentOptionsListViewModel::class.java.canonicalName)
        }
        // Restores the view model from saved state, which must happen before its rowModels are
        // handed to the adapter below.
        paymentOptionsViewModel.create(savedInstanceState)

        totalViewModel = ViewModelUtils.findOrInjectViewModel(this, IPaymentOptionsTotalViewModel::class.java, null)

        // The adapters get these lists once, here; later changes reach them only through the
        // listeners attached in onStart.
        adapter.setModels(paymentOptionsViewModel.rowModels)
        partialPaymentListAdapter.setModels(totalViewModel.partialPaymentsToDisplay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment returns the root
        // and the framework adds it.
        binding = FragmentPaymentOptionsBinding.inflate(inflater, container, false).apply {
            viewModel = paymentOptionsViewModel
            totalViewModel = this@PaymentOptionsFragment.totalViewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            totalView?.textViewBookingFee?.movementMethod = LinkMovementMethod.getInstance() // Clickable link
            list.addItemDecoration(BottomSpaceDecoration(context!!))
            list.adapter = this@PaymentOptionsFragment.adapter
            partialPaymentsList.adapter = this@PaymentOptionsFragment.partialPaymentListAdapter

            termsText.movementMethod = LinkMovementMethod.getInstance() // Clickable link
            // Created here because resumeTimer in onResume needs it, and onResume always runs
            // after the view exists.
            orderTimerHelper = OrderTimerViewHelper(binding.timerBinding)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model state together with the fragment's, so create() can restore it in
        // onCreate.
        paymentOptionsViewModel.saveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Sets the touch state from the current processing flag before subscribing, so it is right
        // even before the flag changes.
        refreshProgressState()

        // A new container is made on each start because onStop disposes the old one, and a
        // disposed CompositeDisposable at once disposes anything added to it later.
        disposables = CompositeDisposable()
        disposables.add(paymentOptionsViewModel.presentWebPaymentEvent.subscribe { startWebPayment(it) })

        disposables.add(paymentOptionsViewModel.selectionChangedEvent
            .subscribe { onSelectionChanged(it) })

        disposables.add(paymentOptionsViewModel.approvedPartialPaymentMethods.toRx()
            .subscribe { refreshPartialPayments() })
        disposables.add(paymentOptionsViewModel.paymentFormIsProcessing.toRx()
            .subscribe { refreshProgressState() })
        disposables.add(totalViewModel.removePartialPaymentEvent.subscribe { removePartialPayment(it) })

        paymentOptionsViewModel.rowModels.addOnListChangedCallback(rowModelsChangeListener)
        totalViewModel.partialPaymentsToDisplay.addOnListChangedCallback(partialPaymentsChangeListener)

        // Refreshes once so the partial payments match the approved methods at start, without
        // waiting for a change.
        refreshPartialPayments()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, after the subscriptions and list listeners from onStart are in
        // place.
        paymentOptionsViewModel.start()
        resumeTimer()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the screen is not in the foreground; resumeTimer starts it
        // again.
        OrderTimeout.cancelTimer(orderTimeout)
    }

    override fun onStop() {
        super.onStop()
        disposables.dispose()

        paymentOptionsViewModel.rowModels.removeOnListChangedCallback(rowModelsChangeListener)
        totalViewModel.partialPaymentsToDisplay.removeOnListChangedCallback(partialPaymentsChangeListener)
    }

    override fun onBackPressed(): Boolean {
        // The view model decides whether it handled the back press; returning false leaves it to
        // the host.
        return paymentOptionsViewModel.goBack()
    }

    private fun onSelectionChanged(state: PaymentOptionSelectionState) {
        // The old selection's row is redrawn so it shows as deselected.
        state.previousSelection?.run {
            val index = paymentOptionsViewModel.rowModels.indexOf(this)
            adapter.notifyItemChanged(index)
        }

        state.currentSelection?.run {
            val index = paymentOptionsViewModel.rowModels.indexOf(this)
            adapter.notifyItemChanged(index)

            // Waits the platform's medium animation time so the row change animation can run, then
            // scrolls only if the list is not still animating or laying out.
            binding.list.postDelayed({
                if (!binding.list.isAnimating && !binding.list.isComputingLayout) {
                    binding.list.smoothScrollToPosition(index)
                }
            }, resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
        }
    }

    private fun startWebPayment(url: String) {
        WebPaymentActivity.open(this, REQUEST_WEB_PAYMENT, url)
    }

    private fun refreshProgressState() {
        // Touches on the window are disabled while the payment form is processing and enabled
        // again once the flag clears.
        StatefulProgressButtonUtils.setWindowTouchEnabled(activity, !paymentOptionsViewModel.paymentFormIsProcessing.get())
    }

    private fun refreshPartialPayments() {
        // The list height is set first so it fits the new number of approved methods before the
        // totals view model updates the displayed list.
        refreshMaxHeightForPartialPayments()
        totalViewModel.updatePartialPayments(paymentOptionsViewModel.approvedPartialPaymentMethods)
    }

    private fun removePartialPayment(partialPayment: PartialPayment) {
        paymentOptionsViewModel.removePartialPayment(partialPayment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is passed to the superclass unchanged.
        if (requestCode == REQUEST_WEB_PAYMENT) {
            val result = WebPaymentActivity.createResult(resultCode, data)
            paymentOptionsViewModel.handleExternalPaymentCompletion(result)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun refreshMaxHeightForPartialPayments() {
        // With fewer than 3 approved methods the list wraps its content; with 3 or more it gets a
        // fixed height of 2.5 rows of 48dp, which makes it scroll. Layout is requested only when
        // the height actually changes.
        if (paymentOptionsViewModel.approvedPartialPaymentMethods.size < 3) {
            if (binding.partialPaymentsList.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                binding.partialPaymentsList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.partialPaymentsList.requestLayout()
            }
        } else {
            // For example, at density 2.0 this gives 48 * 2.0 * 2.5 = 240 pixels.
            val oneAndAHalfRowHeight = (48 * binding.partialPaymentsList.resources.displayMetrics.density * 2.5).toInt()
            if (binding.partialPaymentsList.layoutParams.height != oneAndAHalfRowHeight) {
                binding.partialPaymentsList.layoutParams.height = oneAndAHalfRowHeight
                binding.partialPaymentsList.requestLayout()
            }
        }
    }

    private fun resumeTimer() {
        // The old timer is cancelled before a new one is made, so repeated resumes never leave two
        // timers running.
        OrderTimeout.cancelTimer(orderTimeout)
        orderTimeout = OrderTimeout.resumeTimer(
            fragmentManager,
            Injection.getInjector().getInstance(OrderState::class.java),
            Injection.getInjector().getInstance(PaymentSettings::class.java),
            orderTimerHelper.timerTextView,
            context,
            false
        )
        // Updates the timer view to match the new timeout.
        orderTimerHelper.refreshState(orderTimeout)
    }
}
