/*
 * Backs a concession detail popup. configure loads one concession for the current cinema, reuses
 * the stored selection when editing or has the subclass create one, then builds the header, the
 * footer and a bound list of row models. Quantity and comment rows write straight into the
 * selection and refresh the total and the commit button; their subscriptions live in
 * rowEventHandlers and are replaced whenever rows are rebuilt. Committing validates, asks the
 * subclass for a prompt model, then prompts or proceeds with or without points. Proceeding stores
 * the selection, posts a finish event on the bus and emits commitSucceededEvent.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import android.databinding.ObservableBoolean

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionEditRequest
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupDidFinishEvent
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.base.ConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.normal.ConcessionCommitPromptModel
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.header.BaseHeaderViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ListHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.TextEntryRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.ui.utils.getMaxItemsString
import nz.co.garlerex.android.movie.abc.ui.utils.getPromotionText
import nz.co.garlerex.android.movie.abc.utils.toRx

import unnamed.Concession
import unnamed.ConcessionItem
import unnamed.ConcessionType
import android.databinding.ObservableArrayList
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Shared base for the per-type detail view models; S is the selection type each subclass creates
 * and edits, and subclasses supply createSelection, updateSelectionTotal and preparePromptModel.
 */
abstract class ConcessionDetailViewModel<S : Selection> @Inject constructor(protected val orderState: OrderState,
                                                        protected val concessionsService: IConcessionsService,
                                                        protected val selectedConcessions: SelectedConcessions,
                                                        protected val stringResources: StringResources,
                                                        protected val currencyDisplayFormatting: CurrencyDisplayFormatting,
                                                        protected val cdnUrlFactory: ICdnUrlFactory,
                                                        protected val loyaltyService: LoyaltyService,
                                                        protected val loyaltySettings: LoyaltySettings,
                                                        private val bus: BusInterface
) : IConcessionDetailViewModel {

    companion object Factory {
        /**
         * Picks the view model interface by concession type and lets the injector's bindings
         * choose the concrete class; PACKAGE and PACKAGE_SIMPLE share one model, and any type not
         * listed throws IllegalArgumentException.
         */
        fun create(editParams: ConcessionEditRequest): IConcessionDetailViewModel =
                when (editParams.type) {
                    ConcessionType.SIMPLE ->
                        Injection.getInjector().getInstance(INormalConcessionDetailView::class.java)
                    ConcessionType.PARENT ->
                        Injection.getInjector().getInstance(IParentConcessionDetailViewModel::class.java)
                    ConcessionType.PACKAGE, ConcessionType.PACKAGE_SIMPLE ->
                        Injection.getInjector().getInstance(IPackageConcessionDetailViewModel::class.java)
                    ConcessionType.MODIFIER ->
                        Injection.getInjector().getInstance(IModifierConcessionDetailViewModel::class.java)
                    else -> throw IllegalArgumentException("Unsupported type: " + editParams.type)
                }
    }

    /**
     * Stays null until the first configure call; it is also the guard that makes configure run
     * once, and setupBottomBar and isSelectionValid read it.
     */
    protected var editParams: ConcessionEditRequest? = null
    /**
     * Both are set only inside the load callback in configure, so reading them before the
     * concession has loaded throws UninitializedPropertyAccessException.
     */
    protected lateinit var concession: Concession
    protected open lateinit var selection: S

    override val headerModel = BaseHeaderViewModel()
    override val rowModels = ObservableArrayList<DetailRowViewModel>()
    override val footerModel: IConcessionFooterViewModel = ConcessionFooterViewModel()
    /**
     * PublishSubject does not replay, so a view that subscribes after an emission misses it.
     */
    override val commitSucceededEvent: Subject<Selection> = PublishSubject.create()
    override val promptEvent: Subject<ConcessionCommitPromptModel> = PublishSubject.create()
    override val loading = ObservableBoolean(false)

    /**
     * Holds the subscriptions of the current rows so they can be dropped together when the rows
     * are rebuilt.
     */
    protected var rowEventHandlers = CompositeDisposable()

    override fun configure(editParams: ConcessionEditRequest) {
        // Later calls are ignored even when they pass different params; loading stays true from
        // here until the request settles.
        if (this.editParams == null) {
            this.editParams = editParams
            loading.set(true)
            concessionsService.getConcessionItemById(orderState.cinemaId.value, editParams.itemId)
                    .done({ innerConcession ->
                        // Reuse the existing selection when editing, otherwise start a new one
                        var existingSelection: Selection? = null
                        // A null selectionId means a new item is being added, so the subclass
                        // creates a fresh selection below.
                        if (editParams.selectionId != null) {
                            existingSelection = selectedConcessions.getSelection(editParams.selectionId)
                        }

                        this.concession = innerConcession
                        // Unchecked: an existing selection looked up by id is assumed to ObservableArrayList of
                        // this subclass's type S; a mismatch only fails later, where an S member
                        // is used.
                        @Suppress("UNCHECKED_CAST")
                        this.selection = (existingSelection ?: createSelection(innerConcession)) as S

                        // Order matters: setupBottomBar calls updateBottomButton, which reads
                        // selection, so selection must ObservableArrayList assigned first.
                        setupHeader()
                        setupBottomBar()
                        // populateRowModels comes after updateSelectionTotal and reads
                        // selection.quantity to seed the stepper row.
                        updateSelectionTotal()
                        populateRowModels()

                        // Delivery rows go after populateRowModels, because that call clears
                        // rowModels and disposes row handlers, which would drop anything appended
                        // earlier; the seat choice is reset even for an existing selection.
                        if (isItemEligibleForDelivery()) {
                            forceFirstSeatSelection()
                            appendDeliveryCommentRows()
                        }
                    })
                    .always({ status, resolveString, reject -> loading.set(false) })
        }
    }

    /**
     * The redeem quantity comes from a prompt model prepared at call time, so it reflects the
     * quantity the selection holds now.
     */
    override fun proceedWithPoints() {
        val prompt = preparePromptModel()
        selection.recognitionQuantity = prompt.redeemQuantity
        proceed()
    }

    override fun proceedWithoutPoints() {
        selection.recognitionQuantity = 0
        proceed()
    }

    /**
     * Subclasses override this to false to leave out the parent item's quantity stepper row.
     */
    protected open val shouldShowParentItemQuantityStepper: Boolean
        get() = true

    protected fun proceed() {
        // The clone is taken before updateSelection, so the posted event carries the selections as
        // they were before this commit; isShowSnackbar falls back to false when editParams is
        // null.
        val event = ConcessionPopupDidFinishEvent().previous(selectedConcessions.clone(),
                editParams?.isShowSnackbar ?: false)
        selectedConcessions.updateSelection(selection)
        bus.post(event)
        commitSucceededEvent.onNext(selection)
    }

    /**
     * Clears rows and disposes old handlers first so steppers or text fields from the previous
     * build stop writing into the selection.
     */
    protected open fun populateRowModels() {
        rowModels.clear()
        disposeHandlers()
        appendHeaderModelToRowModelsList()
        if (shouldShowParentItemQuantityStepper) {
            appendMainItemQuantityModelToRowModelsList()
        }
    }

    protected open fun appendHeaderModelToRowModelsList() {
        val selectedConcession = selection.concession
        // The price is hidden only for an alternate parent whose children differ in price:
        // isAlternateParent true and isChildrenHaveSamePrice false gives no price, while both true
        // shows the price.
        val shouldHideTitleDetailText = selectedConcession is ConcessionItem && selectedConcession.isAlternateParent &&
                !(selectedConcession is ConcessionItem && selectedConcession.isChildrenHaveSamePrice)
        var formattedPrice: CharSequence? = null
        if (!shouldHideTitleDetailText) {
            formattedPrice = selectedConcession.formatPriceLabel(stringResources,
                    currencyDisplayFormatting, orderState.cinemaId.value)
        }

        val row = ListHeadingRowViewModel(selectedConcession)
        row.title.set(selectedConcession.description)
        row.primaryDetail.set(formattedPrice)
        row.secondaryDetail.set(selectedConcession.getMaxItemsString(stringResources))
        row.additionalInformation.set(selectedConcession.extendedDescription)
        rowModels.add(row)
    }

    protected open fun appendMainItemQuantityModelToRowModelsList() {
        val selectedConcession = selection.concession
        val quantity = selection.quantity

        // The stepper starts at the selection's quantity, and its increment and decrement events
        // go to the handlers below.
        val row = QuantityStepperSelectionRowViewModel<Concession>(selectedConcession)
        row.title.set(stringResources.getString(R.string.quantity_format))
        row.quantity.set(quantity)
        row.isParentSelection.set(true)

        rowEventHandlers.add(row.incrementEvent.subscribe(
                { didIncrementBaseItemQuantity(it) }))
        rowEventHandlers.add(row.decrementEvent.subscribe(
                { didDecrementBaseItemQuantity(it) }))

        rowModels.add(row)
    }

    /**
     * Adds a section heading and a text entry prefilled with the selection's comment and capped at
     * 200 characters; each edit is written back through didUpdateComment.
     */
    fun appendDeliveryCommentRows() {
        val sectionHeadingRow = SectionHeadingRowViewModel()
        sectionHeadingRow.title.set(stringResources.getString(R.string.delivery_comment_section_heading))
        sectionHeadingRow.showDivider.set(false)
        rowModels.add(sectionHeadingRow)

        val deliveryCommentRow = TextEntryRowViewModel()
        deliveryCommentRow.placeholderText.set(stringResources.getString(R.string.add_order_comment))
        deliveryCommentRow.textFieldValue.set(selection.comment)
        deliveryCommentRow.characterLimit.set(200)

        rowEventHandlers.add(deliveryCommentRow.textFieldValue.toRx(deliveryCommentRow).subscribe({ didUpdateComment(it) }))
        rowModels.add(deliveryCommentRow)
    }

    private fun disposeHandlers() {
        // A disposed CompositeDisposable disposes anything added to it later, so a new one is
        // needed before rows register handlers again.
        rowEventHandlers.dispose()
        rowEventHandlers = CompositeDisposable()
    }

    fun didIncrementBaseItemQuantity(model: IQuantityStepperSelectionRowViewModel<Concession>) {
        // The new value is read from the row, not the selection: a row showing 2 becomes 3 in
        // both, then the total and the commit button are refreshed.
        val newQuantity = model.quantity.get() + 1
        selection.quantity = newQuantity
        model.quantity.set(newQuantity)
        updateSelectionTotal()
        updateBottomButton()
    }

    fun didDecrementBaseItemQuantity(model: IQuantityStepperSelectionRowViewModel<Concession>) {
        // Clamped at zero, so decrementing 0 keeps 0; in add mode that leaves the commit button
        // disabled.
        val newQuantity = maxOf(0, model.quantity.get() - 1)
        selection.quantity = newQuantity
        model.quantity.set(newQuantity)
        updateSelectionTotal()
        updateBottomButton()
    }

    fun didUpdateComment(model: ITextEntryRowViewModel) {
        // A null text value is stored as an empty string, so the comment is never set to null
        // here.
        selection.comment = model.textFieldValue.get() ?: ""
    }

    /**
     * True only when the current seat selection has at least one seat for delivery and the
     * concession allows in-seat delivery.
     */
    fun isItemEligibleForDelivery(): Boolean {
        val seatsForDelivery = orderState.selectedSeats.value?.seatsForDelivery
        return seatsForDelivery != null && seatsForDelivery.isNotEmpty() &&
                selection.concession.isAvailableForInSeatDelivery
    }

    fun forceFirstSeatSelection() {
        // Cleared first so any seats set earlier are replaced; if no delivery seats exist it stays
        // null, otherwise it holds only the seat with the lowest SeatLabel.
        selection.deliverySeats = null
        val seatsForDelivery = orderState.selectedSeats.value?.seatsForDelivery
        val first = seatsForDelivery?.sortedBy { it.SeatLabel }?.firstOrNull()
        if (first != null) {
            selection.deliverySeats = setOf(first)
        }
    }

    /**
     * Called only when no stored selection was found for the edit request.
     */
    protected abstract fun createSelection(concession: Concession): S

    /**
     * Called once in configure and again after every base quantity change.
     */
    protected abstract fun updateSelectionTotal()

    protected open fun updateBottomButton() {
        // Keeps the footer's enabled state in step with the same validity check the commit tap
        // uses.
        footerModel.commitAllowed.set(isSelectionValid())
    }

    protected open fun isSelectionValid(): Boolean {
        // In edit mode a quantity of 0 is still valid; in add mode, or before configure sets
        // editParams (null == false is false), quantity must ObservableArrayList above 0.
        return editParams?.isAddMode == false || selection.quantity > 0
    }

    protected open fun setupHeader() {
        val concession = selection.concession
        headerModel.title.set(concession.description)

        // The image URL is requested at 800 by 450 before being stored as a string for binding.
        val imageUrl = cdnUrlFactory.createUrlForConcessionImage(concession).setSize(800, 450)
        headerModel.imageUrl.set(imageUrl.toString())
        headerModel.discountBadgeText.set(concession.getPromotionText(loyaltySettings, stringResources, currencyDisplayFormatting, orderState.cinemaId.value))
    }

    protected open fun setupBottomBar() {
        // Add mode labels the button as add and edit mode as update; a null editParams leaves the
        // label empty.
        val commitButtonText = editParams?.let {
            stringResources.getString(if (it.isAddMode) R.string.concession_add else R.string.update)
        }

        footerModel.commitButtonLabel.set(commitButtonText ?: "")
        // This subscription is not kept in rowEventHandlers, so it survives row rebuilds; the
        // configure guard means it is made at most once per instance.
        footerModel.commitEvent.subscribe { didTapCommitButton() }
        updateBottomButton()
    }

    protected open fun didTapCommitButton() {
        // An invalid selection makes the tap do nothing; otherwise the prompt model decides
        // between asking the user, redeeming points silently, or proceeding without points.
        if (isSelectionValid()) {
            val promptModel = preparePromptModel()
            if (promptModel.shouldPrompt) {
                promptEvent.onNext(promptModel)
            } else if (promptModel.canUseRecognitionWithoutPrompt) {
                proceedWithPoints()
            } else {
                proceedWithoutPoints()
            }
        }
    }

    /**
     * Defaults to the receiver row; returns the target of a radio, checkbox or stepper row through
     * an unchecked cast to T, so a wrong T only fails where the result is used, and any other row
     * type throws IllegalArgumentException.
     */
    protected fun <T> IDetailRowViewModel.extractTarget(rowModel: IDetailRowViewModel = this): T {
        return when (rowModel) {
            is IRadioSelectionRowViewModel<*> -> rowModel.target
            is ICheckBoxSelectionRowViewModel<*> -> rowModel.target
            is IQuantityStepperSelectionRowViewModel<*> -> rowModel.target
            else -> throw IllegalArgumentException("Unsupported row model: " + rowModel.javaClass)
        } as T
    }

    /**
     * This method is responsible for returning a prompt model for the popups requiring points.
     */
    protected abstract fun preparePromptModel(): ConcessionCommitPromptModel
}
