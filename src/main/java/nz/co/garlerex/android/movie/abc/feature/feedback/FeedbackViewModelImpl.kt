/*
 * Drives a feedback form: it fills the email, device details and a cinema option list, checks the
 * three inputs, and sends one Feedback when they pass. init() must run first, because it fills the
 * form and attaches validators, and dispose() releases the subscriptions. Each submit() call moves
 * the private state through INVALID, VALID, SUBMITTING and then SUBMIT_SUCCEEDED or SUBMIT_FAILED,
 * and the view learns the result through the three PublishSubjects. feedbackOptions and
 * feedbackOptionEntries are kept index-aligned, so entry i in the list names option i.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import android.databinding.Observable
import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.databinding.ObservableList
import android.os.Build
import android.view.View

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.util.regex.Pattern

import javax.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.FeedbackAnalyticsHelper
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.validation.RegexStringValidator
import nz.co.garlerex.android.movie.abc.feature.validation.RequiredAdvancedSpinnerSelectedValidator
import nz.co.garlerex.android.movie.abc.feature.validation.RequiredStringValidator
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.utils.asRx

class FeedbackViewModelImpl @Inject constructor(
        private val loyaltyService: LoyaltyService,
        private val feedbackService: FeedbackService,
        private val stringResources: StringResources,
        private val cinemaService: CinemaService,
        private val uiFlowSettings: UiFlowSettings,
        analyticsService: IAnalyticsService) : FeedbackViewModel {

    /**
     * Emits the error text when sending fails; an error whose message is null emits nothing.
     */
    override val submitFailed: PublishSubject<String> = PublishSubject.create<String>()

    override val submitSuccess: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * Fires when submit() is called again after a successful send, so the view can close the form.
     */
    override val dismissForm: PublishSubject<Unit> = PublishSubject.create<Unit>()

    private val feedbackAnalyticsHelper = FeedbackAnalyticsHelper(analyticsService)

    /* Form Fields */
    val email = ValidatedObservableField<String>()

    val message = ValidatedObservableField<String>()

    /**
     * Holds the spinner position, not an index into feedbackOptions; see the offset used in
     * submit().
     */
    val selectedFeedbackOptionIndex = ValidatedObservableField<Int>()

    /**
     * Stays true until the cinema list loads with at least one option, and goes back to true if
     * loading fails.
     */
    val feedbackOptionsEmpty: ObservableBoolean = ObservableBoolean(true)

    val feedbackOptionEntries: ObservableList<String> = ObservableArrayList<String>()

    /* Button Text */
    val buttonMessage: ObservableField<String> = ObservableField<String>()

    /* Error Messages */
    val emailError: ObservableField<String> = ObservableField<String>()

    val messageError: ObservableField<String> = ObservableField<String>()

    val feedbackOptionError: ObservableField<String> = ObservableField<String>()

    /* Device Info */
    val deviceModel: ObservableField<String> = ObservableField<String>()

    val androidVersion: ObservableField<String> = ObservableField<String>()

    /* Main container */
    val submitEnabled: ObservableBoolean = ObservableBoolean(true)

    val submitInProgress: ObservableBoolean = ObservableBoolean(false)

    val mainMenuVisibility: ObservableInt = ObservableInt(View.VISIBLE)

    /**
     * Kept as a var so init() can replace it after dispose(), because a disposed
     * CompositeDisposable cannot be reused.
     */
    private var disposables = CompositeDisposable()
    private var state = FeedbackState.INVALID
    /**
     * Set on the first submit so that the form is not checked before the user first tries to send.
     */
    private var validatedFirstTime = false;
    private val feedbackOptions = arrayListOf<FeedbackOption>()

    /**
     * The form is filled before validators are attached, so a pre-filled member email exists when
     * checks start.
     */
    override fun init() {
        if (disposables.isDisposed)
            disposables = CompositeDisposable()

        populateForm()
        setupEmailValidation()
        setupMessageValidation()
        setupFeedbackOptionValidation()
    }

    override fun dispose() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    /**
     * SUBMITTING and SUBMIT_FAILED reach the empty else branch, so taps during a send do nothing.
     * They also do nothing after a failure, until a field change makes checkValidationErrors() set
     * the state again.
     */
    override fun submit() {
        feedbackService.setShouldAskForFeedback(false)

        // On the first submit, validate() sets the state from the current error fields. If the
        // result is INVALID, the branch below calls validate() again, and this time each field is
        // checked explicitly.
        if (!validatedFirstTime) {
            validatedFirstTime = true
            validate()
        }

        when (state) {

            FeedbackState.SUBMIT_SUCCEEDED -> {
                dismissForm.onNext(Unit)
            }

            FeedbackState.INVALID -> {
                validate()
            }

            FeedbackState.VALID -> {

                state = FeedbackState.SUBMITTING
                submitInProgress.set(true)

                val feedback = Feedback().apply {
                    emailAddress =  email.get()
                    message = this@FeedbackViewModelImpl.message.get()
                    // With a single option, populateForm() puts the spinner at 2, so that option
                    // is used directly. Otherwise, for example with the general option hidden and
                    // cinemas A and B, spinner position 3 gives feedbackOptions[1], which is B.
                    if(feedbackOptions.size==1) {
                        option = feedbackOptions[0]
                    }
                    else {
                        // Spinner entries are offset by two from the option list
                        option = feedbackOptions[selectedFeedbackOptionIndex.get()-2]
                    }
                }

                // doFinally clears the progress flag whether the send succeeds or fails.
                feedbackService.sendFeedback(feedback)
                        .doFinally({ submitInProgress.set(false) })
                        .subscribe({
                            state = FeedbackState.SUBMIT_SUCCEEDED
                            mainMenuVisibility.set(View.GONE)
                            buttonMessage.set(stringResources.getString(R.string.vista_feedback_submit_success_btn))
                            feedbackAnalyticsHelper.trackSubmittedFeedbackForm()
                            submitSuccess.onNext(Unit)
                        },
                        { ex ->
                            state = FeedbackState.SUBMIT_FAILED
                            val message = ex.message
                            if (message != null)
                                submitFailed.onNext(message)
                        }
                ).addTo(disposables)
            }
            else -> {}
        }
    }

    private fun populateForm() {
        // A logged-in member's email is filled in first; the user can still edit it.
        if (loyaltyService.isMemberLoggedIn())
            email.set(loyaltyService.getLoyaltyMember().Email)

        val cinemaSingle = asRx { cinemaService.getCinemas() }

        buttonMessage.set(stringResources.getString(R.string.vista_feedback_form_submit_btn))

        deviceModel.set("${Build.BRAND} ${Build.MODEL}")

        // Looks through Build.VERSION_CODES by reflection for the int constant equal to the device
        // SDK level and uses its name. If none matches, it uses the number, so the result is that
        // name or number followed by the release string.
        val buildVersion = Build.VERSION_CODES::class.java.fields
                .firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == Build.VERSION.SDK_INT }
                ?.name ?: Build.VERSION.SDK_INT.toString()
        androidVersion.set("$buildVersion ${Build.VERSION.RELEASE}")

        cinemaSingle.subscribe(
               { cinemas ->
                   feedbackOptions.clear()
                   feedbackOptionEntries.clear()
                   // don't add 'Other/Not Listed' Option if its hidden
                   if(!uiFlowSettings.hideGeneralFeedbackOption()) {
                       val cinema = Cinema()
                       cinema.name = stringResources.getString(R.string.vista_feedback_form_cinema_not_listed)
                       cinema.id = "N/A"
                       feedbackOptions.add(FeedbackOption(FeedbackType.GENERAL, cinema))
                       feedbackOptionEntries.add(stringResources.getString(R.string.vista_feedback_form_cinema_not_listed))
                   }

                   for(cinema in cinemas) {
                       feedbackOptions.add(FeedbackOption(FeedbackType.CINEMA, cinema))
                       feedbackOptionEntries.add(cinema.name)
                   }

                   // An empty result can only happen when the general option is hidden and no
                   // cinemas come back.
                   if(feedbackOptions.size < 1) {
                       feedbackOptionsEmpty.set(true)
                   }
                   else {
                       // Preselects the only option so that the required-spinner check passes
                       // without any user choice.
                       if (feedbackOptions.size == 1) selectedFeedbackOptionIndex.set(2)
                       feedbackOptionsEmpty.set(false)
                   }
               },
               {
                    feedbackOptionsEmpty.set(true)
               }
        ).addTo(disposables)
    }

    private fun setupEmailValidation() {
        email.errorDisplay = emailError

        email.validators.add(RequiredStringValidator(stringResources.getString(R.string.vista_feedback_form_premature_email_error)))
        // Needs 1 to 256 allowed local characters, then "@", then a domain label of up to 65
        // characters, then one or more dot-prefixed labels of 2 to 26 characters each.
        val pattern = Pattern.compile("[a-zA-Z\u0430-\u044f\u0410-\u042f\u0451\u04010-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z\u0430-\u044f\u0410-\u042f\u0451\u04010-9][a-zA-Z\u0430-\u044f\u0410-\u042f\u0451\u04010-9\\-]{0,64}(\\.[a-zA-Z\u0430-\u044f\u0410-\u042f\u0451\u04010-9][a-zA-Z\u0430-\u044f\u0410-\u042f\u0451\u04010-9\\-]{1,25})+")
        email.validators.add(RegexStringValidator(stringResources.getString(R.string.vista_feedback_form_invalid_email_error), pattern))
    }

    private fun setupMessageValidation() {
        message.errorDisplay = messageError

        message.validators.add(RequiredStringValidator(stringResources.getString(R.string.vista_feedback_form_premature_submit_error)))

    }

    private fun setupFeedbackOptionValidation() {
        selectedFeedbackOptionIndex.errorDisplay = feedbackOptionError

        selectedFeedbackOptionIndex.validators.add(RequiredAdvancedSpinnerSelectedValidator(stringResources.getString(R.string.vista_feedback_form_select_cinema_error)))
    }

    /**
     * One shared callback re-runs checkValidationErrors() on every change to any of the three
     * fields, which keeps submitEnabled and the state up to date as the user types.
     */
    private fun setupSubmitStateBasedOnValidation() {

        val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                checkValidationErrors()
            }
        }

        email.addOnPropertyChangedCallback(propertyChangedCallback)
        message.addOnPropertyChangedCallback(propertyChangedCallback)
        selectedFeedbackOptionIndex.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    /**
     * The first call only turns on validate-on-change for all three fields and registers the
     * change callbacks. Later calls validate each field directly, and both paths return the result
     * of reading the error fields.
     */
    private fun validate(): Boolean {
        if (!email.validateOnChange) {
            email.validateOnChange = true
            message.validateOnChange = true
            selectedFeedbackOptionIndex.validateOnChange = true

            setupSubmitStateBasedOnValidation()
        }
        else {
            email.validate()
            message.validate()
            selectedFeedbackOptionIndex.validate()
        }

        return checkValidationErrors()
    }


    /**
     * Also called from the change callback, so every edit can move the state between VALID and
     * INVALID, and can override any state set by submit().
     */
    internal fun checkValidationErrors() : Boolean {
        if (hasValidationErrors()) {
            state = FeedbackState.INVALID
            submitEnabled.set(false)
            return false
        }
        else {
            state = FeedbackState.VALID
            submitEnabled.set(true)
            return true
        }
    }

    /**
     * Any non-null error text on a field counts as a failure, so the result depends on validators
     * writing to these error fields.
     */
    private fun hasValidationErrors(): Boolean {
        return (emailError.get() != null
                || messageError.get() != null
                || feedbackOptionError.get() != null)

    }

    private enum class FeedbackState {
        INVALID,
        VALID,
        SUBMITTING,
        SUBMIT_FAILED,
        SUBMIT_SUCCEEDED,
    }


}
