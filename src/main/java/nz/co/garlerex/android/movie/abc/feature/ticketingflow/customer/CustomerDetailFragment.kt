/*
 * Runs the customer-detail step of the ticketing flow: it binds an injected
 * ICustomerDetailViewModel to the inflated layout and runs the order countdown while the fragment
 * is visible. The view model is fetched in onCreate and bound in onCreateView, and the timer
 * helper is built in onViewCreated, so onStart can rely on all three. Between onStart and onStop
 * the fragment holds a subscription to customerDetailsSavedEvent and a running OrderTimeout, and
 * onStop cancels both. A save event calls onCustomerDetailSaved, which by default moves the state
 * machine on with CONTINUE and which subclasses may override.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.FragmentCustomerDetailBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

open class CustomerDetailFragment : Fragment() {

  private val stateMachineActions: IStateMachineActions = Injection.getInjector().getInstance(IStateMachineActions::class.java)

  private lateinit var orderTimerHelper: OrderTimerViewHelper
  private lateinit var binding: FragmentCustomerDetailBinding
  protected lateinit var viewModel: ICustomerDetailViewModel

  private var orderTimeout: OrderTimeout? = null
  private var disposable: CompositeDisposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelUtils.findOrInjectViewModel(this, ICustomerDetailViewModel::class.java, null)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = FragmentCustomerDetailBinding.inflate(inflater, container, false)
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    orderTimerHelper = OrderTimerViewHelper(binding.timerBinding)
  }

  override fun onStart() {
    super.onStart()
    resumeTimer()
    disposable = CompositeDisposable()
    // A new CompositeDisposable is made on every start because the one disposed in onStop would
    // dispose anything added to it at once.
    disposable?.add(viewModel.customerDetailsSavedEvent.subscribe(Consumer<ICustomerDetailViewModel> { onCustomerDetailSaved() }))
  }

  override fun onResume() {
    super.onResume()
    viewModel.configure()
  }

  override fun onStop() {
    super.onStop()
    OrderTimeout.cancelTimer(orderTimeout)
    disposable?.dispose()
  }

  protected open fun onCustomerDetailSaved() {
    stateMachineActions.next(Action.CONTINUE)
  }

  private fun resumeTimer() {
    // Any earlier timer is cancelled first, so a restart never leaves two timers updating the same
    // text view.
    OrderTimeout.cancelTimer(orderTimeout)

    val orderState = Injection.getInjector().getInstance(OrderState::class.java)
    val paymentSettings = Injection.getInjector().getInstance(PaymentSettings::class.java)
    // This needs orderTimerHelper, which is set in onViewCreated, so it can only run once the view
    // exists; the helper then shows the returned timeout's state.
    orderTimeout = OrderTimeout.resumeTimer(fragmentManager, orderState, paymentSettings, orderTimerHelper.timerTextView, context, false)
    orderTimerHelper.refreshState(orderTimeout)
  }
}
