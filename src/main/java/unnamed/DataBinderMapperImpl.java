/*
 * Turns an integer key or a layout tag string into a ViewDataBinding for one of 111 layouts, using
 * fixed switch tables and no mutable state. getLayoutId maps a string such as
 * "layout/session_time_0" to 2131427660, which is the value of one LAYOUT_ constant. getDataBinder
 * then switches on that integer and calls the matching binding class's static bind with the view
 * and the DataBindingComponent. An unknown or null string gives 0, and 0 or any other key without
 * a case gives null from either getDataBinder, so callers must test for both. The View[] overload
 * accepts only key 2131427674, which the single-view overload also builds by wrapping its view in
 * a one-element array.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.databinding.ActivityConcessionPopupBinding;
import nz.co.garlerex.android.movie.abc.databinding.ActivityEditCustomerDetailBinding;
import nz.co.garlerex.android.movie.abc.databinding.ActivityFeedbackBinding;
import nz.co.garlerex.android.movie.abc.databinding.ActivityPurchaseFlowBinding;
import nz.co.garlerex.android.movie.abc.databinding.AttributeItemBinding;
import nz.co.garlerex.android.movie.abc.databinding.AttrsSessionsViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailBookingFeeBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailCinemaInformation2Binding;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailCinemaInformationCollapsedBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailCinemaUnallocatedSeatsBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailPickupNumberBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailPrimaryInfoBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailSectionHeaderBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailTicketsBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingDetailTrackingOrderBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoCollapsingToolbarOverlayLayoutBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoLinkedConcessionCardViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoLinkedTicketCardViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoStartMyOrderBinding;
import nz.co.garlerex.android.movie.abc.databinding.BookingOverlayViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.CalendarDayItemBinding;
import nz.co.garlerex.android.movie.abc.databinding.CalendarViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.CinemaButtonsViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.CinemaRowViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.CollapsingToolbarLayoutBinding;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionCheckboxRowBinding;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionDetailRowSummaryBinding;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionHeaderBinding;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionItemRowSummaryBinding;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionSearchResultHeaderViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.ConcessionSearchResultViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.EmptyContainerBinding;
import nz.co.garlerex.android.movie.abc.databinding.ExpandableDescriptionBinding;
import nz.co.garlerex.android.movie.abc.databinding.FeedbackPromptViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.FilmDetailsBinding;
import nz.co.garlerex.android.movie.abc.databinding.FilmDetailsRatingsBinding;
import nz.co.garlerex.android.movie.abc.databinding.FilmRowViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentCinemaPickerBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentConcessionDeliverySeatsBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentOrderSummaryBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentPurchasesBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionGridBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionListOptionsBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionPickupOrDeliverySelectionBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionPopupBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentCustomerDetailBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmContentBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmListBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentNowShowingFilmListBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentPaymentOptionsBinding;
import nz.co.garlerex.android.movie.abc.databinding.FragmentWizardListFooterBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutConcessionPopupTotalBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFloatingButtonBarSingleActionBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFloatingButtonBarTwoLinesActionBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFloatingButtonBarViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFooterContinueBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutInAppMessageBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutInAppNotificationBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutNextBookingRadioButtonViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutOrderTotalBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutPaymentOptionsTotalBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutSelectionItemBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutSelectionListBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutSummaryTotalBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListHeadingRowBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemBookingBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemBookingDeliveryOptionBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemCinemaPickerBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemCustomerDetailBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemDisabledPaymentOptionsBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemFilmBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPartialPaymentBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentAndroidPayBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentCreditCardBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentGiftCardBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentLoyaltyGiftCardBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentLoyaltyPointsBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentMasterpassBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentSavedCardBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPickerHeaderBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListItemThirdPartyTicketRowItemBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListSectionDividerBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListTicketThirdPartyItemBinding;
import nz.co.garlerex.android.movie.abc.databinding.ListTicketVoucherItemBinding;
import nz.co.garlerex.android.movie.abc.databinding.ManualSeatInputBinding;
import nz.co.garlerex.android.movie.abc.databinding.NumericStepperBinding;
import nz.co.garlerex.android.movie.abc.databinding.RadioButtonViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.RatingViewBinding;
import nz.co.garlerex.android.movie.abc.databinding.SectionHeadingRowBinding;
import nz.co.garlerex.android.movie.abc.databinding.SelectionCheckboxRowBinding;
import nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding;
import nz.co.garlerex.android.movie.abc.databinding.SelectionInfoRowBinding;
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding;
import nz.co.garlerex.android.movie.abc.databinding.SelectionRadioRowBinding;
import nz.co.garlerex.android.movie.abc.databinding.SessionLineBinding;
import nz.co.garlerex.android.movie.abc.databinding.SessionPickerBinding;
import nz.co.garlerex.android.movie.abc.databinding.SessionTimeBinding;
import nz.co.garlerex.android.movie.abc.databinding.ShareButtonBinding;
import nz.co.garlerex.android.movie.abc.databinding.TextEntryRowBinding;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyAddSavedCardBinding;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardBinding;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardsBinding;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyTicketBinding;
import nz.co.garlerex.android.movie.abc.databinding.TsnackbarLayoutIncludeBinding;
import nz.co.garlerex.android.movie.abc.databinding.ViewConcessionItemCommentBinding;
import nz.co.garlerex.android.movie.abc.databinding.ViewConcessionsFlexibleSpaceHeaderBinding;
import nz.co.garlerex.android.movie.abc.databinding.ViewDeliveryInfoEditableBinding;
import nz.co.garlerex.android.movie.abc.databinding.ViewPaymentProviderBadgeAndroidPayBinding;
import nz.co.garlerex.android.movie.abc.databinding.ViewTicketVoucherEntryBinding;

/**
 * The class has no instance fields and every lookup is a switch over compile-time constants. Any
 * instance made with the no-argument constructor can therefore answer any call, and repeated calls
 * with the same arguments always take the same branch.
 */
class DataBinderMapperImpl {

    /**
     * The LAYOUT_ constants are the integer keys of getDataBinder's switch. Being private static
     * final with literal initializers makes them compile-time constants, which is what lets them
     * appear as case labels. They are listed in ascending value, from 2131427357 up to 2131427690,
     * with gaps between them; a key such as 2131427358, which lies between the first two
     * constants, matches no case and getDataBinder returns null for it.
     */
    private static final int LAYOUT_ACTIVITYCONCESSIONPOPUP = 2131427357;
    private static final int LAYOUT_ACTIVITYEDITCUSTOMERDETAIL = 2131427359;
    /**
     * LAYOUT_ACTIVITYFEEDBACK, 2131427360, is also returned by name from getLayoutId for
     * "layout/activity_feedback_0", so changing it here changes both methods together. The rest of
     * getLayoutId, apart from the two popup layouts, repeats each number as a literal, so those
     * literals must be edited by hand to stay equal to their constants.
     */
    private static final int LAYOUT_ACTIVITYFEEDBACK = 2131427360;
    private static final int LAYOUT_ACTIVITYPURCHASEFLOW = 2131427364;
    private static final int LAYOUT_ATTRIBUTEITEM = 2131427370;
    private static final int LAYOUT_ATTRSSESSIONSVIEW = 2131427371;
    /**
     * The booking detail values run from 2131427372 to 2131427382 but skip 2131427375 and
     * 2131427377. Neither skipped number has a case in getDataBinder, so passing either one
     * returns null rather than a booking detail binding.
     */
    private static final int LAYOUT_BOOKINGDETAILBOOKINGFEE = 2131427372;
    private static final int LAYOUT_BOOKINGDETAILCINEMAINFORMATION2 = 2131427373;
    private static final int LAYOUT_BOOKINGDETAILCINEMAINFORMATIONCOLLAPSED = 2131427374;
    private static final int LAYOUT_BOOKINGDETAILCINEMAUNALLOCATEDSEATS = 2131427376;
    private static final int LAYOUT_BOOKINGDETAILPICKUPNUMBER = 2131427378;
    private static final int LAYOUT_BOOKINGDETAILPRIMARYINFO = 2131427379;
    private static final int LAYOUT_BOOKINGDETAILSECTIONHEADER = 2131427380;
    private static final int LAYOUT_BOOKINGDETAILTICKETS = 2131427381;
    private static final int LAYOUT_BOOKINGDETAILTRACKINGORDER = 2131427382;
    /**
     * getLayoutId returns this same number, 2131427383, for "layout/booking_info_0", so a tag
     * lookup followed by getDataBinder reaches BookingInfoBinding.bind. Changing the value here
     * without changing that literal would make the tag resolve to a key with no case, and the
     * result would be null.
     */
    private static final int LAYOUT_BOOKINGINFO = 2131427383;
    private static final int LAYOUT_BOOKINGINFOCOLLAPSINGTOOLBAROVERLAYLAYOUT = 2131427385;
    private static final int LAYOUT_BOOKINGINFOLINKEDCONCESSIONCARDVIEW = 2131427386;
    private static final int LAYOUT_BOOKINGINFOLINKEDTICKETCARDVIEW = 2131427387;
    private static final int LAYOUT_BOOKINGINFOSTARTMYORDER = 2131427388;
    private static final int LAYOUT_BOOKINGOVERLAYVIEW = 2131427389;
    /**
     * Each constant must hold a distinct value. getDataBinder uses all of them as case labels, and
     * Java rejects a switch with two equal labels at compile time, so copying a number such as
     * 2131427390 into a second constant stops the build instead of silently shadowing a layout.
     */
    private static final int LAYOUT_CALENDARDAYITEM = 2131427390;
    private static final int LAYOUT_CALENDARVIEW = 2131427391;
    private static final int LAYOUT_CINEMABUTTONSVIEW = 2131427395;
    private static final int LAYOUT_CINEMAROWVIEW = 2131427397;
    private static final int LAYOUT_COLLAPSINGTOOLBARLAYOUT = 2131427398;
    private static final int LAYOUT_CONCESSIONCHECKBOXROW = 2131427402;
    private static final int LAYOUT_CONCESSIONDETAILROWSUMMARY = 2131427403;
    private static final int LAYOUT_CONCESSIONHEADER = 2131427406;
    private static final int LAYOUT_CONCESSIONITEMROWSUMMARY = 2131427407;
    private static final int LAYOUT_CONCESSIONSEARCHRESULTHEADERVIEW = 2131427408;
    private static final int LAYOUT_CONCESSIONSEARCHRESULTVIEW = 2131427409;
    /**
     * The step from 2131427409 to 2131427433 leaves 23 values, 2131427410 through 2131427432, with
     * no constant and no case. Any of them reaches getDataBinder's default branch.
     */
    private static final int LAYOUT_EMPTYCONTAINER = 2131427433;
    private static final int LAYOUT_EXPANDABLEDESCRIPTION = 2131427435;
    private static final int LAYOUT_FEEDBACKPROMPTVIEW = 2131427437;
    private static final int LAYOUT_FILMDETAILS = 2131427438;
    private static final int LAYOUT_FILMDETAILSRATINGS = 2131427440;
    private static final int LAYOUT_FILMROWVIEW = 2131427441;
    private static final int LAYOUT_FRAGMENTCINEMAPICKER = 2131427445;
    private static final int LAYOUT_FRAGMENTCOMPONENTCONCESSIONDELIVERYSEATS = 2131427455;
    private static final int LAYOUT_FRAGMENTCOMPONENTORDERSUMMARY = 2131427475;
    private static final int LAYOUT_FRAGMENTCOMPONENTPURCHASES = 2131427477;
    private static final int LAYOUT_FRAGMENTCONCESSIONGRID = 2131427479;
    private static final int LAYOUT_FRAGMENTCONCESSIONLISTOPTIONS = 2131427480;
    private static final int LAYOUT_FRAGMENTCONCESSIONPICKUPORDELIVERYSELECTION = 2131427481;
    /**
     * Like the activity feedback and activity popup constants, this one is used by name in
     * getLayoutId for "layout/fragment_concession_popup_0". Editing the value here therefore also
     * changes what that tag resolves to.
     */
    private static final int LAYOUT_FRAGMENTCONCESSIONPOPUP = 2131427482;
    private static final int LAYOUT_FRAGMENTCUSTOMERDETAIL = 2131427486;
    private static final int LAYOUT_FRAGMENTFILMCONTENT = 2131427488;
    private static final int LAYOUT_FRAGMENTFILMLIST = 2131427489;
    private static final int LAYOUT_FRAGMENTNOWSHOWINGFILMLIST = 2131427514;
    private static final int LAYOUT_FRAGMENTPAYMENTOPTIONS = 2131427515;
    private static final int LAYOUT_FRAGMENTWIZARDLISTFOOTER = 2131427524;
    private static final int LAYOUT_LAYOUTBADGE = 2131427535;
    /**
     * Values 2131427540 through 2131427549 are consecutive, so an off-by-one key in this span
     * builds a neighbouring binding instead of failing. 2131427550 is skipped before
     * LAYOUT_LAYOUTSELECTIONITEM and yields null.
     */
    private static final int LAYOUT_LAYOUTCONCESSIONPOPUPTOTAL = 2131427540;
    private static final int LAYOUT_LAYOUTFLOATINGBUTTONBARSINGLEACTION = 2131427541;
    private static final int LAYOUT_LAYOUTFLOATINGBUTTONBARTWOLINESACTION = 2131427542;
    private static final int LAYOUT_LAYOUTFLOATINGBUTTONBARVIEW = 2131427543;
    private static final int LAYOUT_LAYOUTFOOTERCONTINUE = 2131427544;
    private static final int LAYOUT_LAYOUTINAPPMESSAGE = 2131427545;
    private static final int LAYOUT_LAYOUTINAPPNOTIFICATION = 2131427546;
    private static final int LAYOUT_LAYOUTNEXTBOOKINGRADIOBUTTONVIEW = 2131427547;
    private static final int LAYOUT_LAYOUTORDERTOTAL = 2131427548;
    private static final int LAYOUT_LAYOUTPAYMENTOPTIONSTOTAL = 2131427549;
    private static final int LAYOUT_LAYOUTSELECTIONITEM = 2131427551;
    private static final int LAYOUT_LAYOUTSELECTIONLIST = 2131427552;
    private static final int LAYOUT_LAYOUTSUMMARYTOTAL = 2131427553;
    private static final int LAYOUT_LISTHEADINGROW = 2131427575;
    private static final int LAYOUT_LISTITEMBOOKING = 2131427576;
    private static final int LAYOUT_LISTITEMBOOKINGDELIVERYOPTION = 2131427577;
    private static final int LAYOUT_LISTITEMCINEMAPICKER = 2131427578;
    private static final int LAYOUT_LISTITEMCUSTOMERDETAIL = 2131427579;
    private static final int LAYOUT_LISTITEMDISABLEDPAYMENTOPTIONS = 2131427580;
    private static final int LAYOUT_LISTITEMFILM = 2131427581;
    /**
     * 2131427582 has no constant between LAYOUT_LISTITEMFILM at 2131427581 and this one at
     * 2131427583. getDataBinder(component, view, 2131427582) therefore returns null, even though
     * the keys on both sides of it produce bindings.
     */
    private static final int LAYOUT_LISTITEMPARTIALPAYMENT = 2131427583;
    /**
     * The payment row constants run without a gap from 2131427584 to 2131427590, and each is a
     * separate case. A key that is one too high or too low builds a different payment row binding
     * with no error, so the exact value matters.
     */
    private static final int LAYOUT_LISTITEMPAYMENTANDROIDPAY = 2131427584;
    private static final int LAYOUT_LISTITEMPAYMENTCREDITCARD = 2131427585;
    private static final int LAYOUT_LISTITEMPAYMENTGIFTCARD = 2131427586;
    private static final int LAYOUT_LISTITEMPAYMENTLOYALTYGIFTCARD = 2131427587;
    private static final int LAYOUT_LISTITEMPAYMENTLOYALTYPOINTS = 2131427588;
    private static final int LAYOUT_LISTITEMPAYMENTMASTERPASS = 2131427589;
    private static final int LAYOUT_LISTITEMPAYMENTSAVEDCARD = 2131427590;
    private static final int LAYOUT_LISTITEMPICKERHEADER = 2131427591;
    private static final int LAYOUT_LISTITEMTHIRDPARTYTICKETROWITEM = 2131427592;
    private static final int LAYOUT_LISTSECTIONDIVIDER = 2131427597;
    private static final int LAYOUT_LISTTICKETTHIRDPARTYITEM = 2131427604;
    private static final int LAYOUT_LISTTICKETVOUCHERITEM = 2131427606;
    private static final int LAYOUT_MANUALSEATINPUT = 2131427619;
    private static final int LAYOUT_NUMERICSTEPPER = 2131427639;
    private static final int LAYOUT_RADIOBUTTONVIEW = 2131427643;
    private static final int LAYOUT_RATINGVIEW = 2131427644;
    /**
     * The selection row and session constants form an unbroken run from 2131427653 to 2131427661.
     * As with the payment rows, a wrong key in this run selects a neighbouring binding rather than
     * returning null.
     */
    private static final int LAYOUT_SECTIONHEADINGROW = 2131427649;
    private static final int LAYOUT_SELECTIONCHECKBOXROW = 2131427653;
    private static final int LAYOUT_SELECTIONDETAIL = 2131427654;
    private static final int LAYOUT_SELECTIONINFOROW = 2131427655;
    private static final int LAYOUT_SELECTIONQUANTITYSTEPPERROW = 2131427656;
    private static final int LAYOUT_SELECTIONRADIOROW = 2131427657;
    private static final int LAYOUT_SESSIONLINE = 2131427658;
    private static final int LAYOUT_SESSIONPICKER = 2131427659;
    private static final int LAYOUT_SESSIONTIME = 2131427660;
    private static final int LAYOUT_SHAREBUTTON = 2131427661;
    private static final int LAYOUT_TEXTENTRYROW = 2131427666;
    private static final int LAYOUT_THIRDPARTYADDSAVEDCARD = 2131427667;
    private static final int LAYOUT_THIRDPARTYSAVEDCARD = 2131427668;
    private static final int LAYOUT_THIRDPARTYSAVEDCARDS = 2131427669;
    private static final int LAYOUT_THIRDPARTYTICKET = 2131427670;
    /**
     * 2131427674 is the only key that both getDataBinder overloads recognise, and it is the only
     * layout whose binding is built with a constructor call rather than a static bind.
     */
    private static final int LAYOUT_TSNACKBARLAYOUTINCLUDE = 2131427674;
    private static final int LAYOUT_VIEWCONCESSIONITEMCOMMENT = 2131427677;
    private static final int LAYOUT_VIEWCONCESSIONSFLEXIBLESPACEHEADER = 2131427679;
    private static final int LAYOUT_VIEWDELIVERYINFOEDITABLE = 2131427682;
    private static final int LAYOUT_VIEWPAYMENTPROVIDERBADGEANDROIDPAY = 2131427684;
    /**
     * 2131427690 is the largest key. Any id above it, such as 2131427691, reaches the default
     * branch of getDataBinder and returns null.
     */
    private static final int LAYOUT_VIEWTICKETVOUCHERENTRY = 2131427690;

    /**
     * LIMIT is a blank final assigned in the static block rather than in its declaration. That
     * makes it a final field but not a compile-time constant, so it could not serve as a case
     * label the way the LAYOUT_ constants do.
     */
    static final int LIMIT;

    static {
        // The static block runs once, when the class is initialised and before any method of the
        // class can run. Because the field is final, 16 is the only value LIMIT ever holds.
        LIMIT = 16;
    }

    /**
     * The constructor does nothing because there are no instance fields to set. Every instance
     * behaves identically.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * The result is chosen by i alone: the method never inspects view to confirm that it came from
     * the layout that i names. The view and dataBindingComponent are passed unchanged into the
     * chosen binding class. Every case returns at once, so no case falls through into the next,
     * and a key without a case ends at the default branch.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Matching is by value alone, so the order of cases has no effect on which one runs. A new
        // layout can be inserted anywhere, provided it has its own constant with a distinct value.
        switch (i) {
            // With i = 2131427357, LAYOUT_ACTIVITYCONCESSIONPOPUP matches, and the value of
            // ActivityConcessionPopupBinding.bind(view, dataBindingComponent) goes straight back
            // to the caller without further checks.
            case LAYOUT_ACTIVITYCONCESSIONPOPUP:
                return ActivityConcessionPopupBinding.bind(view, dataBindingComponent);
            case LAYOUT_ACTIVITYEDITCUSTOMERDETAIL:
                return ActivityEditCustomerDetailBinding.bind(view, dataBindingComponent);
            case LAYOUT_ACTIVITYFEEDBACK:
                return ActivityFeedbackBinding.bind(view, dataBindingComponent);
            case LAYOUT_ACTIVITYPURCHASEFLOW:
                return ActivityPurchaseFlowBinding.bind(view, dataBindingComponent);
            case LAYOUT_ATTRIBUTEITEM:
                return AttributeItemBinding.bind(view, dataBindingComponent);
            case LAYOUT_ATTRSSESSIONSVIEW:
                return AttrsSessionsViewBinding.bind(view, dataBindingComponent);
            // i = 2131427372 selects the booking fee binding, while 2131427373, one higher,
            // selects BookingDetailCinemaInformation2Binding. Keys must therefore be exact: there
            // is no nearest-match behaviour.
            case LAYOUT_BOOKINGDETAILBOOKINGFEE:
                return BookingDetailBookingFeeBinding.bind(view, dataBindingComponent);
            // The tag that getLayoutId turns into this key, 2131427373, is
            // "layout/booking_detail_cinema_information_2_0". In that tag the "_2" belongs to the
            // layout name and the final "_0" is the suffix that every tag carries.
            case LAYOUT_BOOKINGDETAILCINEMAINFORMATION2:
                return BookingDetailCinemaInformation2Binding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGDETAILCINEMAINFORMATIONCOLLAPSED:
                return BookingDetailCinemaInformationCollapsedBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGDETAILCINEMAUNALLOCATEDSEATS:
                return BookingDetailCinemaUnallocatedSeatsBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGDETAILPICKUPNUMBER:
                return BookingDetailPickupNumberBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGDETAILPRIMARYINFO:
                return BookingDetailPrimaryInfoBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGDETAILSECTIONHEADER:
                return BookingDetailSectionHeaderBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGDETAILTICKETS:
                return BookingDetailTicketsBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGDETAILTRACKINGORDER:
                return BookingDetailTrackingOrderBinding.bind(view, dataBindingComponent);
            // Traced end to end: getLayoutId("layout/booking_info_0") returns 2131427383, and
            // passing that key here calls BookingInfoBinding.bind(view, dataBindingComponent).
            case LAYOUT_BOOKINGINFO:
                return BookingInfoBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGINFOCOLLAPSINGTOOLBAROVERLAYLAYOUT:
                return BookingInfoCollapsingToolbarOverlayLayoutBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGINFOLINKEDCONCESSIONCARDVIEW:
                return BookingInfoLinkedConcessionCardViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGINFOLINKEDTICKETCARDVIEW:
                return BookingInfoLinkedTicketCardViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGINFOSTARTMYORDER:
                return BookingInfoStartMyOrderBinding.bind(view, dataBindingComponent);
            case LAYOUT_BOOKINGOVERLAYVIEW:
                return BookingOverlayViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_CALENDARDAYITEM:
                return CalendarDayItemBinding.bind(view, dataBindingComponent);
            case LAYOUT_CALENDARVIEW:
                return CalendarViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_CINEMABUTTONSVIEW:
                return CinemaButtonsViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_CINEMAROWVIEW:
                return CinemaRowViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_COLLAPSINGTOOLBARLAYOUT:
                return CollapsingToolbarLayoutBinding.bind(view, dataBindingComponent);
            case LAYOUT_CONCESSIONCHECKBOXROW:
                return ConcessionCheckboxRowBinding.bind(view, dataBindingComponent);
            case LAYOUT_CONCESSIONDETAILROWSUMMARY:
                return ConcessionDetailRowSummaryBinding.bind(view, dataBindingComponent);
            case LAYOUT_CONCESSIONHEADER:
                return ConcessionHeaderBinding.bind(view, dataBindingComponent);
            case LAYOUT_CONCESSIONITEMROWSUMMARY:
                return ConcessionItemRowSummaryBinding.bind(view, dataBindingComponent);
            case LAYOUT_CONCESSIONSEARCHRESULTHEADERVIEW:
                return ConcessionSearchResultHeaderViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_CONCESSIONSEARCHRESULTVIEW:
                return ConcessionSearchResultViewBinding.bind(view, dataBindingComponent);
            // LAYOUT_EMPTYCONTAINER is 2131427433 and the case before it uses 2131427409. Keys
            // between the two fall past every case to the null default.
            case LAYOUT_EMPTYCONTAINER:
                return EmptyContainerBinding.bind(view, dataBindingComponent);
            case LAYOUT_EXPANDABLEDESCRIPTION:
                return ExpandableDescriptionBinding.bind(view, dataBindingComponent);
            case LAYOUT_FEEDBACKPROMPTVIEW:
                return FeedbackPromptViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_FILMDETAILS:
                return FilmDetailsBinding.bind(view, dataBindingComponent);
            case LAYOUT_FILMDETAILSRATINGS:
                return FilmDetailsRatingsBinding.bind(view, dataBindingComponent);
            case LAYOUT_FILMROWVIEW:
                return FilmRowViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTCINEMAPICKER:
                return FragmentCinemaPickerBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTCOMPONENTCONCESSIONDELIVERYSEATS:
                return FragmentComponentConcessionDeliverySeatsBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTCOMPONENTORDERSUMMARY:
                return FragmentComponentOrderSummaryBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTCOMPONENTPURCHASES:
                return FragmentComponentPurchasesBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTCONCESSIONGRID:
                return FragmentConcessionGridBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTCONCESSIONLISTOPTIONS:
                return FragmentConcessionListOptionsBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTCONCESSIONPICKUPORDELIVERYSELECTION:
                return FragmentConcessionPickupOrDeliverySelectionBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTCONCESSIONPOPUP:
                return FragmentConcessionPopupBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTCUSTOMERDETAIL:
                return FragmentCustomerDetailBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTFILMCONTENT:
                return FragmentFilmContentBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTFILMLIST:
                return FragmentFilmListBinding.bind(view, dataBindingComponent);
            // The now-showing list key is 2131427514 and the film list key before it is
            // 2131427489. The 24 values between them have no case, so they also return null.
            case LAYOUT_FRAGMENTNOWSHOWINGFILMLIST:
                return FragmentNowShowingFilmListBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTPAYMENTOPTIONS:
                return FragmentPaymentOptionsBinding.bind(view, dataBindingComponent);
            case LAYOUT_FRAGMENTWIZARDLISTFOOTER:
                return FragmentWizardListFooterBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTBADGE:
                return LayoutBadgeBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTCONCESSIONPOPUPTOTAL:
                return LayoutConcessionPopupTotalBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTFLOATINGBUTTONBARSINGLEACTION:
                return LayoutFloatingButtonBarSingleActionBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTFLOATINGBUTTONBARTWOLINESACTION:
                return LayoutFloatingButtonBarTwoLinesActionBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTFLOATINGBUTTONBARVIEW:
                return LayoutFloatingButtonBarViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTFOOTERCONTINUE:
                return LayoutFooterContinueBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTINAPPMESSAGE:
                return LayoutInAppMessageBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTINAPPNOTIFICATION:
                return LayoutInAppNotificationBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTNEXTBOOKINGRADIOBUTTONVIEW:
                return LayoutNextBookingRadioButtonViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTORDERTOTAL:
                return LayoutOrderTotalBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTPAYMENTOPTIONSTOTAL:
                return LayoutPaymentOptionsTotalBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTSELECTIONITEM:
                return LayoutSelectionItemBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTSELECTIONLIST:
                return LayoutSelectionListBinding.bind(view, dataBindingComponent);
            case LAYOUT_LAYOUTSUMMARYTOTAL:
                return LayoutSummaryTotalBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTHEADINGROW:
                return ListHeadingRowBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMBOOKING:
                return ListItemBookingBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMBOOKINGDELIVERYOPTION:
                return ListItemBookingDeliveryOptionBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMCINEMAPICKER:
                return ListItemCinemaPickerBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMCUSTOMERDETAIL:
                return ListItemCustomerDetailBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMDISABLEDPAYMENTOPTIONS:
                return ListItemDisabledPaymentOptionsBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMFILM:
                return ListItemFilmBinding.bind(view, dataBindingComponent);
            // Traced end to end: getLayoutId("layout/list_item_partial_payment_0") returns
            // 2131427583, which matches here and builds ListItemPartialPaymentBinding. The value
            // 2131427582, just below it, has no case.
            case LAYOUT_LISTITEMPARTIALPAYMENT:
                return ListItemPartialPaymentBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMPAYMENTANDROIDPAY:
                return ListItemPaymentAndroidPayBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMPAYMENTCREDITCARD:
                return ListItemPaymentCreditCardBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMPAYMENTGIFTCARD:
                return ListItemPaymentGiftCardBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMPAYMENTLOYALTYGIFTCARD:
                return ListItemPaymentLoyaltyGiftCardBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMPAYMENTLOYALTYPOINTS:
                return ListItemPaymentLoyaltyPointsBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMPAYMENTMASTERPASS:
                return ListItemPaymentMasterpassBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMPAYMENTSAVEDCARD:
                return ListItemPaymentSavedCardBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMPICKERHEADER:
                return ListItemPickerHeaderBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTITEMTHIRDPARTYTICKETROWITEM:
                return ListItemThirdPartyTicketRowItemBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTSECTIONDIVIDER:
                return ListSectionDividerBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTTICKETTHIRDPARTYITEM:
                return ListTicketThirdPartyItemBinding.bind(view, dataBindingComponent);
            case LAYOUT_LISTTICKETVOUCHERITEM:
                return ListTicketVoucherItemBinding.bind(view, dataBindingComponent);
            case LAYOUT_MANUALSEATINPUT:
                return ManualSeatInputBinding.bind(view, dataBindingComponent);
            case LAYOUT_NUMERICSTEPPER:
                return NumericStepperBinding.bind(view, dataBindingComponent);
            case LAYOUT_RADIOBUTTONVIEW:
                return RadioButtonViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_RATINGVIEW:
                return RatingViewBinding.bind(view, dataBindingComponent);
            case LAYOUT_SECTIONHEADINGROW:
                return SectionHeadingRowBinding.bind(view, dataBindingComponent);
            case LAYOUT_SELECTIONCHECKBOXROW:
                return SelectionCheckboxRowBinding.bind(view, dataBindingComponent);
            case LAYOUT_SELECTIONDETAIL:
                return SelectionDetailBinding.bind(view, dataBindingComponent);
            case LAYOUT_SELECTIONINFOROW:
                return SelectionInfoRowBinding.bind(view, dataBindingComponent);
            case LAYOUT_SELECTIONQUANTITYSTEPPERROW:
                return SelectionQuantityStepperRowBinding.bind(view, dataBindingComponent);
            case LAYOUT_SELECTIONRADIOROW:
                return SelectionRadioRowBinding.bind(view, dataBindingComponent);
            case LAYOUT_SESSIONLINE:
                return SessionLineBinding.bind(view, dataBindingComponent);
            case LAYOUT_SESSIONPICKER:
                return SessionPickerBinding.bind(view, dataBindingComponent);
            // Traced end to end: getLayoutId("layout/session_time_0") returns 2131427660, which
            // reaches SessionTimeBinding.bind here. The same key passed to the View[] overload
            // returns null instead.
            case LAYOUT_SESSIONTIME:
                return SessionTimeBinding.bind(view, dataBindingComponent);
            case LAYOUT_SHAREBUTTON:
                return ShareButtonBinding.bind(view, dataBindingComponent);
            case LAYOUT_TEXTENTRYROW:
                return TextEntryRowBinding.bind(view, dataBindingComponent);
            case LAYOUT_THIRDPARTYADDSAVEDCARD:
                return ThirdPartyAddSavedCardBinding.bind(view, dataBindingComponent);
            case LAYOUT_THIRDPARTYSAVEDCARD:
                return ThirdPartySavedCardBinding.bind(view, dataBindingComponent);
            case LAYOUT_THIRDPARTYSAVEDCARDS:
                return ThirdPartySavedCardsBinding.bind(view, dataBindingComponent);
            case LAYOUT_THIRDPARTYTICKET:
                return ThirdPartyTicketBinding.bind(view, dataBindingComponent);
            // This is the one case that calls a constructor instead of bind. It wraps the single
            // view in a one-element array, which is the same construction the View[] overload
            // performs, so for a one-view root both paths build TsnackbarLayoutIncludeBinding the
            // same way.
            case LAYOUT_TSNACKBARLAYOUTINCLUDE:
                return new TsnackbarLayoutIncludeBinding(dataBindingComponent, new View[]{view});
            case LAYOUT_VIEWCONCESSIONITEMCOMMENT:
                return ViewConcessionItemCommentBinding.bind(view, dataBindingComponent);
            case LAYOUT_VIEWCONCESSIONSFLEXIBLESPACEHEADER:
                return ViewConcessionsFlexibleSpaceHeaderBinding.bind(view, dataBindingComponent);
            case LAYOUT_VIEWDELIVERYINFOEDITABLE:
                return ViewDeliveryInfoEditableBinding.bind(view, dataBindingComponent);
            case LAYOUT_VIEWPAYMENTPROVIDERBADGEANDROIDPAY:
                return ViewPaymentProviderBadgeAndroidPayBinding.bind(view, dataBindingComponent);
            case LAYOUT_VIEWTICKETVOUCHERENTRY:
                return ViewTicketVoucherEntryBinding.bind(view, dataBindingComponent);
            // Any i without a case returns null instead of throwing. That covers 0 from
            // getLayoutId, the gap values, and anything outside 2131427357 to 2131427690, so
            // callers must check for null before using the result.
            default:
                return null;
        }
    }

    /**
     * Recognises only LAYOUT_TSNACKBARLAYOUTINCLUDE and hands the whole array to the constructor.
     * Unlike the single-view overload, it is package-private and has no bind path for the other
     * 110 layouts.
     */
    ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        switch (i) {
            // For i = 2131427674 the array is passed exactly as given. No length or null check
            // happens in this method, so an empty array or one with several views reaches the
            // constructor unchanged.
            case LAYOUT_TSNACKBARLAYOUTINCLUDE:
                return new TsnackbarLayoutIncludeBinding(dataBindingComponent, viewArr);
            // Even keys that the single-view overload handles, such as 2131427660, return null
            // here. Array support for another layout would need its own case in this switch as
            // well.
            default:
                return null;
        }
    }

    /**
     * Maps a tag string to the integer key that getDataBinder expects, returning 0 when nothing
     * matches. The returned key is always either 0 or one of the listed positive values, so a
     * caller can test for 0 to detect an unknown tag before asking for a binding.
     */
    int getLayoutId(String str) {
        // The null test must come first, because switching on a null String throws
        // NullPointerException in Java. Returning 0 here makes a missing tag give the same result
        // as an unrecognised one.
        if (str == null) {
            return 0;
        }

        // i starts at 0 and only a matching case changes it, so it stays 0 for any string not
        // listed. 0 equals none of the LAYOUT_ constants, so passing it on to getDataBinder gives
        // null.
        int i = 0;

        // A string switch matches with equals, so case and every character count.
        // "layout/session_time_0" returns 2131427660, but "layout/Session_time_0",
        // "layout/session_time" and "layout/session_time_1" all return 0. Each key here starts
        // with "layout/" and ends in "_0", and the case order, unlike the constants, follows no
        // sorting and has no effect on the result.
        switch (str) {
            // "layout/third_party_add_saved_card_0" sets i to 2131427667, the value of
            // LAYOUT_THIRDPARTYADDSAVEDCARD. getDataBinder with that i then returns
            // ThirdPartyAddSavedCardBinding.bind(view, component).
            case "layout/third_party_add_saved_card_0":
                i = 2131427667;
                // Every case ends in break. Without this one, the add-saved-card string would fall
                // into the next case and leave i as 2131427389, the booking overlay key, and
                // getDataBinder would then build the wrong binding without any error.
                break;
            case "layout/booking_overlay_view_0":
                i = 2131427389;
                break;
            case "layout/list_item_payment_loyalty_points_0":
                i = 2131427588;
                break;
            case "layout/rating_view_0":
                i = 2131427644;
                break;
            case "layout/session_time_0":
                i = 2131427660;
                break;
            case "layout/fragment_component_concession_delivery_seats_0":
                i = 2131427455;
                break;
            case "layout/list_item_picker_header_0":
                i = 2131427591;
                break;
            case "layout/cinema_row_view_0":
                i = 2131427397;
                break;
            case "layout/list_item_cinema_picker_0":
                i = 2131427578;
                break;
            case "layout/booking_info_0":
                i = 2131427383;
                break;
            // The literal 2131427515 sits one above the now-showing list's 2131427514. A slip of
            // one digit in a literal here still compiles, and it would send the tag to the
            // neighbouring binding, so each literal must equal its LAYOUT_ constant exactly.
            case "layout/fragment_payment_options_0":
                i = 2131427515;
                break;
            case "layout/attribute_item_0":
                i = 2131427370;
                break;
            case "layout/fragment_component_purchases_0":
                i = 2131427477;
                break;
            case "layout/view_delivery_info_editable_0":
                i = 2131427682;
                break;
            case "layout/booking_detail_primary_info_0":
                i = 2131427379;
                break;
            case "layout/list_section_divider_0":
                i = 2131427597;
                break;
            case "layout/numeric_stepper_0":
                i = 2131427639;
                break;
            case "layout/layout_order_total_0":
                i = 2131427548;
                break;
            case "layout/list_item_disabled_payment_options_0":
                i = 2131427580;
                break;
            case "layout/layout_payment_options_total_0":
                i = 2131427549;
                break;
            case "layout/fragment_customer_detail_0":
                i = 2131427486;
                break;
            case "layout/list_item_payment_loyalty_gift_card_0":
                i = 2131427587;
                break;
            case "layout/layout_in_app_notification_0":
                i = 2131427546;
                break;
            // "layout/film_details_0" gives 2131427438 and "layout/film_details_ratings_0" gives
            // 2131427440 from a separate case. Because matching is on the whole string, the
            // shorter name is never taken as a prefix of the longer one.
            case "layout/film_details_0":
                i = 2131427438;
                break;
            case "layout/concession_checkbox_row_0":
                i = 2131427402;
                break;
            case "layout/list_item_film_0":
                i = 2131427581;
                break;
            case "layout/fragment_film_list_0":
                i = 2131427489;
                break;
            case "layout/booking_info_collapsing_toolbar_overlay_layout_0":
                i = 2131427385;
                break;
            case "layout/empty_container_0":
                i = 2131427433;
                break;
            case "layout/fragment_wizard_list_footer_0":
                i = 2131427524;
                break;
            case "layout/list_item_third_party_ticket_row_item_0":
                i = 2131427592;
                break;
            // The same whole-string rule keeps "layout/collapsing_toolbar_layout_0" at 2131427398
            // apart from "layout/booking_info_collapsing_toolbar_overlay_layout_0" at 2131427385,
            // even though one name contains most of the other.
            case "layout/collapsing_toolbar_layout_0":
                i = 2131427398;
                break;
            case "layout/share_button_0":
                i = 2131427661;
                break;
            case "layout/text_entry_row_0":
                i = 2131427666;
                break;
            case "layout/booking_detail_tracking_order_0":
                i = 2131427382;
                break;
            case "layout/booking_detail_tickets_0":
                i = 2131427381;
                break;
            case "layout/booking_detail_booking_fee_0":
                i = 2131427372;
                break;
            case "layout/calendar_day_item_0":
                i = 2131427390;
                break;
            case "layout/booking_info_linked_ticket_card_view_0":
                i = 2131427387;
                break;
            case "layout/selection_radio_row_0":
                i = 2131427657;
                break;
            case "layout/list_ticket_voucher_item_0":
                i = 2131427606;
                break;
            case "layout/fragment_concession_list_options_0":
                i = 2131427480;
                break;
            case "layout/layout_footer_continue_0":
                i = 2131427544;
                break;
            case "layout/concession_search_result_header_view_0":
                i = 2131427408;
                break;
            case "layout/expandable_description_0":
                i = 2131427435;
                break;
            case "layout/list_item_payment_android_pay_0":
                i = 2131427584;
                break;
            case "layout/fragment_component_order_summary_0":
                i = 2131427475;
                break;
            // "layout/third_party_saved_cards_0" gives 2131427669, while
            // "layout/third_party_saved_card_0", which differs by one letter, gives 2131427668
            // further down. Each string has to match exactly to reach the right binding.
            case "layout/third_party_saved_cards_0":
                i = 2131427669;
                break;
            case "layout/fragment_cinema_picker_0":
                i = 2131427445;
                break;
            case "layout/activity_edit_customer_detail_0":
                i = 2131427359;
                break;
            case "layout/concession_header_0":
                i = 2131427406;
                break;
            case "layout/view_ticket_voucher_entry_0":
                i = 2131427690;
                break;
            // 2131427674 is the key that both getDataBinder overloads accept. A tag resolved here
            // can therefore be bound either from one root view or from an array of views.
            case "layout/tsnackbar_layout_include_0":
                i = 2131427674;
                break;
            case "layout/activity_feedback_0":
                // Referring to the constant by name keeps this entry equal to
                // LAYOUT_ACTIVITYFEEDBACK, 2131427360, if that constant ever changes.
                i = LAYOUT_ACTIVITYFEEDBACK;
                break;
            case "layout/booking_info_linked_concession_card_view_0":
                i = 2131427386;
                break;
            case "layout/list_item_payment_saved_card_0":
                i = 2131427590;
                break;
            case "layout/layout_summary_total_0":
                i = 2131427553;
                break;
            case "layout/radio_button_view_0":
                i = 2131427643;
                break;
            case "layout/concession_search_result_view_0":
                i = 2131427409;
                break;
            case "layout/third_party_saved_card_0":
                i = 2131427668;
                break;
            case "layout/fragment_concession_grid_0":
                i = 2131427479;
                break;
            case "layout/cinema_buttons_view_0":
                i = 2131427395;
                break;
            case "layout/list_item_payment_masterpass_0":
                i = 2131427589;
                break;
            case "layout/section_heading_row_0":
                i = 2131427649;
                break;
            case "layout/list_item_payment_credit_card_0":
                i = 2131427585;
                break;
            case "layout/view_concession_item_comment_0":
                i = 2131427677;
                break;
            case "layout/list_item_payment_gift_card_0":
                i = 2131427586;
                break;
            case "layout/view_payment_provider_badge_android_pay_0":
                i = 2131427684;
                break;
            case "layout/layout_floating_button_bar_view_0":
                i = 2131427543;
                break;
            case "layout/list_heading_row_0":
                i = 2131427575;
                break;
            case "layout/fragment_concession_popup_0":
                // Referring to the constant by name means "layout/fragment_concession_popup_0"
                // always resolves to whatever LAYOUT_FRAGMENTCONCESSIONPOPUP holds, currently
                // 2131427482.
                i = LAYOUT_FRAGMENTCONCESSIONPOPUP;
                break;
            case "layout/booking_info_start_my_order_0":
                i = 2131427388;
                break;
            case "layout/selection_info_row_0":
                i = 2131427655;
                break;
            case "layout/booking_detail_cinema_information_2_0":
                i = 2131427373;
                break;
            case "layout/booking_detail_pickup_number_0":
                i = 2131427378;
                break;
            case "layout/concession_item_row_summary_0":
                i = 2131427407;
                break;
            case "layout/feedback_prompt_view_0":
                i = 2131427437;
                break;
            case "layout/selection_detail_0":
                i = 2131427654;
                break;
            // The layout name itself begins with "layout_", so the key reads
            // "layout/layout_badge_0". It resolves to 2131427535, the value of LAYOUT_LAYOUTBADGE.
            case "layout/layout_badge_0":
                i = 2131427535;
                break;
            case "layout/calendar_view_0":
                i = 2131427391;
                break;
            case "layout/activity_concession_popup_0":
                // As with the feedback and fragment popup entries, this uses
                // LAYOUT_ACTIVITYCONCESSIONPOPUP, 2131427357, by name, so the smallest key stays
                // in step with its constant.
                i = LAYOUT_ACTIVITYCONCESSIONPOPUP;
                break;
            case "layout/booking_detail_section_header_0":
                i = 2131427380;
                break;
            case "layout/layout_next_booking_radio_button_view_0":
                i = 2131427547;
                break;
            case "layout/attrs_sessions_view_0":
                i = 2131427371;
                break;
            case "layout/list_item_partial_payment_0":
                i = 2131427583;
                break;
            case "layout/film_details_ratings_0":
                i = 2131427440;
                break;
            case "layout/fragment_concession_pickup_or_delivery_selection_0":
                i = 2131427481;
                break;
            case "layout/booking_detail_cinema_unallocated_seats_0":
                i = 2131427376;
                break;
            case "layout/list_item_booking_0":
                i = 2131427576;
                break;
            case "layout/list_ticket_third_party_item_0":
                i = 2131427604;
                break;
            case "layout/third_party_ticket_0":
                i = 2131427670;
                break;
            // "layout/booking_detail_cinema_information_collapsed_0" gives 2131427374, one above
            // the "_2" variant's 2131427373. Each maps to its own case in getDataBinder.
            case "layout/booking_detail_cinema_information_collapsed_0":
                i = 2131427374;
                break;
            case "layout/activity_purchase_flow_0":
                i = 2131427364;
                break;
            case "layout/concession_detail_row_summary_0":
                i = 2131427403;
                break;
            case "layout/layout_selection_item_0":
                i = 2131427551;
                break;
            case "layout/selection_checkbox_row_0":
                i = 2131427653;
                break;
            case "layout/film_row_view_0":
                i = 2131427441;
                break;
            case "layout/view_concessions_flexible_space_header_0":
                i = 2131427679;
                break;
            // "layout/layout_selection_list_0" gives 2131427552 and
            // "layout/layout_selection_item_0" gives 2131427551. These are adjacent keys, so
            // swapping their literals would swap which binding each tag produces.
            case "layout/layout_selection_list_0":
                i = 2131427552;
                break;
            case "layout/layout_floating_button_bar_two_lines_action_0":
                i = 2131427542;
                break;
            case "layout/fragment_film_content_0":
                i = 2131427488;
                break;
            case "layout/selection_quantity_stepper_row_0":
                i = 2131427656;
                break;
            case "layout/layout_in_app_message_0":
                i = 2131427545;
                break;
            case "layout/layout_concession_popup_total_0":
                i = 2131427540;
                break;
            case "layout/list_item_customer_detail_0":
                i = 2131427579;
                break;
            case "layout/session_picker_0":
                i = 2131427659;
                break;
            case "layout/manual_seat_input_0":
                i = 2131427619;
                break;
            case "layout/layout_floating_button_bar_single_action_0":
                i = 2131427541;
                break;
            case "layout/list_item_booking_delivery_option_0":
                i = 2131427577;
                break;
            // "layout/fragment_now_showing_film_list_0" resolves to 2131427514, which
            // getDataBinder turns into FragmentNowShowingFilmListBinding.
            case "layout/fragment_now_showing_film_list_0":
                i = 2131427514;
                break;
            case "layout/session_line_0":
                i = 2131427658;
                // This break ends the last case, so the result would be the same without it. It
                // keeps the pattern intact if another case is appended after this one.
                break;
        }

        // Either 0 or the key of the matched tag is returned. 0 makes getDataBinder return null,
        // so a caller chaining the two methods must handle null for unrecognised tags.
        return i;
    }
}
