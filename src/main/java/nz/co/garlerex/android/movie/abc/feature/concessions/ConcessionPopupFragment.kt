/*
 * Shows an editable concession detail screen inside a hosting activity, backed by a view model
 * that is found or created under a tag. The edit request arrives as a serialized argument set by
 * create and is handed to the view model in onCreate. Once the view exists, the view model's row
 * models fill the list. While started, the fragment listens for the view model's commit-success
 * and prompt events, and a prompt's dialog answers call back into the view model. The nested
 * behavior pads the list so its bottom stays clear of the total layout.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.Callable
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.ConcessionDetailAdapter
import nz.co.garlerex.android.movie.abc.adapters.decorators.BottomSpaceDecoration
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionPopupBinding
import nz.co.garlerex.android.movie.abc.feature.alert.AlertDialogFragment
import nz.co.garlerex.android.movie.abc.feature.alert.AlertDialogFragment.AlertButton
import nz.co.garlerex.android.movie.abc.feature.alert.AlertDialogFragment.OnAlertDialogFragmentInteractionListener
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.normal.ConcessionCommitPromptModel
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import io.reactivex.disposables.CompositeDisposable

class ConcessionPopupFragment : Fragment(), OnAlertDialogFragmentInteractionListener {

  /**
   * Created once per fragment instance, so onViewCreated has to set the rows again whenever the
   * view is rebuilt.
   */
  private val adapter = ConcessionDetailAdapter()

  private lateinit var binding: FragmentConcessionPopupBinding

  private lateinit var viewModel: IConcessionDetailViewModel

  /**
   * A new one is made in each onStart and disposed in each onStop, so subscriptions exist only
   * while the fragment is started.
   */
  private lateinit var disposable: CompositeDisposable

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws if the fragment was built without create, or if the argument is not a
    // ConcessionEditRequest.
    val request = arguments!!.getSerializable(ARG_EDIT_PARAMS) as ConcessionEditRequest
    // The factory runs only when no view model is stored under the tag. configure still runs on
    // every onCreate, so a reused view model is given the request again.
    viewModel = ViewModelUtils.findOrCreateViewModel(this, TAG_CONCESSION_POPUP_VIEW_MODEL, Callable { ConcessionDetailViewModel.Factory.create(request) })
    viewModel.configure(request)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    binding = FragmentConcessionPopupBinding.inflate(inflater, container, false)
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    configureToolbar()

    adapter.setRows(viewModel.rowModels)
    binding.list.adapter = adapter
    binding.list.addItemDecoration(BottomSpaceDecoration(context!!))

    // Called after the list is set up; it moves the window's background onto the root view and
    // then clears the window to transparent.
    reassignDecorViewBackGround()
  }

  override fun onStart() {
    super.onStart()

    disposable = CompositeDisposable()
    // A successful commit closes the whole hosting activity, not just this fragment.
    disposable.add(viewModel.commitSucceededEvent
        .subscribe { activity!!.finish()  })
    disposable.add(viewModel.promptEvent
        .subscribe { showPrompt(it) })
  }

  override fun onStop() {
    super.onStop()
    // A disposed CompositeDisposable disposes anything added to it later, which is why onStart
    // builds a fresh one rather than reusing this.
    disposable.dispose()
  }

  private fun configureToolbar() {
    val context = context!!
    val navigationIcon = ContextCompat.getDrawable(context, 2131230942)
    // mutate keeps the white tint from reaching other users of the same drawable's shared state.
    navigationIcon?.mutate()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    binding.toolbar.navigationIcon = navigationIcon
    binding.toolbar.setNavigationOnClickListener { activity!!.onBackPressed() }
  }

  private fun reassignDecorViewBackGround() {
    binding.root.background = activity!!.window.decorView.background
    activity!!.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  fun showPrompt(promptModel: ConcessionCommitPromptModel) {

    // A prompt with a null message shows no dialog and leaves the view model waiting for no
    // answer.
    promptModel.promptMessage?.let { promptMessage ->

      val title = getString(2131689649)
      val positiveText = getString(2131689655)
      val negativeText = getString(2131689654)
      // The negative button is listed before the positive one.
      val buttons = arrayOf(
        AlertButton(negativeText, -2L),
        AlertButton(positiveText, -1L)
      )

      // The dialog is tied to this fragment through the child fragment manager, and its callbacks
      // carry this tag, which the handlers below check.
      AlertDialogFragment.newInstance(TAG_LOYALTY_PROMPT, title, promptMessage, *buttons)
        .show(childFragmentManager, TAG_LOYALTY_PROMPT)
    }
  }

  override fun onPositiveClicked(tag: String?) {
    // Callbacks from dialogs with any other tag are ignored.
    if (TAG_LOYALTY_PROMPT == tag) {
      viewModel.proceedWithPoints()
    }
  }

  override fun onNegativeClicked(tag: String?) {
    if (TAG_LOYALTY_PROMPT == tag) {
      viewModel.proceedWithoutPoints()
    }
  }

  override fun onDismiss(tag: String?) {
    // no action - just an implementation of the interface.
  }

  companion object {

    private const val TAG_LOYALTY_PROMPT = "tag-loyalty-prompt"

    private const val ARG_EDIT_PARAMS = "arg-edit-params"

    private const val TAG_CONCESSION_POPUP_VIEW_MODEL = "tag-concession-popup-view-model"

    fun create(editParams: ConcessionEditRequest): ConcessionPopupFragment {
      return ConcessionPopupFragment().apply {
        arguments = Bundle().apply { putSerializable(ARG_EDIT_PARAMS, editParams) }
      }
    }
  }

  class TotalBehavior : AppBarLayout.ScrollingViewBehavior {

    val totalLayoutId = R.id.total_layout

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
      // Also depends on any sibling whose id is total_layout, so CoordinatorLayout calls
      // onDependentViewChanged whenever that view changes.
      return super.layoutDependsOn(parent, child, dependency) || dependency.id == totalLayoutId
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
      super.onDependentViewChanged(parent, child, dependency)
      adjustPaddingIfNeed(parent, child, dependency)
      // Returns false whatever super returned, so the parent is not told that this behavior
      // changed the child.
      return false
    }

    private fun adjustPaddingIfNeed(parent: CoordinatorLayout, view: View, dependency: View) {
      if (dependency.id == totalLayoutId) {
        val height = dependency.height
        // If the total layout is 120 px tall, the child gets 120 px of bottom padding, and its
        // left, top and right padding are reset to 0.
        view.setPadding(0, 0, 0, height)
      }
    }
  }

}
