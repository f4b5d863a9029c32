/*
 * Builds the application's object graph for Guice. configure() runs a series of private bind steps
 * and installs four feature modules, and the @Provides methods supply objects taken from the
 * running application or from libraries. Most interfaces are linked to one class with no scope, so
 * each injection builds a new instance. Where a class is put in singleton scope first and several
 * interfaces are then linked to it, all of those interfaces resolve to the same object, which
 * keeps shared state such as the order, the user settings and the state machine in one place.
 * Guice checks every binding from all installed modules together when the injector is created, so
 * a key bound twice with different targets makes creation fail.
 */
package nz.co.garlerex.android.movie.abc.dependencyinjection;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.google.inject.Singleton;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.BookingServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.FilmServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.ServiceTaskManager;
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources;
import nz.co.garlerex.android.movie.abc.feature.application.DimensionResources;
import nz.co.garlerex.android.movie.abc.feature.application.DrawableResources;
import nz.co.garlerex.android.movie.abc.feature.application.IntegerResources;
import nz.co.garlerex.android.movie.abc.feature.application.ResourceProvider;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.ui.activities.ILandingViewModel;
import nz.co.garlerex.android.movie.abc.ui.activities.LandingViewModel;
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager;
import nz.co.garlerex.android.movie.abc.ui.services.ErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.ui.services.SnackbarPresenter;

import nz.co.garlerex.android.movie.abc.analytics.AnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.IPurchaseFlowAnalyticsHelper;
import nz.co.garlerex.android.movie.abc.analytics.PurchaseFlowAnalyticsHelper;
import nz.co.garlerex.android.movie.abc.appservice.AdvanceSalesService;
import nz.co.garlerex.android.movie.abc.appservice.BookingTransformationService;
import nz.co.garlerex.android.movie.abc.appservice.DefaultLoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.BusinessCalendar;
import nz.co.garlerex.android.movie.abc.appservice.IBookingTransformationService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaFilteringService;
import nz.co.garlerex.android.movie.abc.appservice.Clock;
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider;
import nz.co.garlerex.android.movie.abc.appservice.ErrorFactory;
import nz.co.garlerex.android.movie.abc.appservice.IAdvanceSalesService;
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.appservice.ICinemaFilteringService;
import nz.co.garlerex.android.movie.abc.appservice.IClock;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.appservice.IErrorFactory;
import nz.co.garlerex.android.movie.abc.appservice.INotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.NotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.appservice.SessionServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager;
import nz.co.garlerex.android.movie.abc.appservice.InAppMessageService;
import nz.co.garlerex.android.movie.abc.appservice.InAppMessageServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.mappers.InAppMessageMapper;
import nz.co.garlerex.android.movie.abc.appservice.mappers.InAppMessageMapperImpl;
import nz.co.garlerex.android.movie.abc.appservice.BookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.BookingManipulationService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingManipulationService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.appservice.VoucherServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.AttributeService;
import nz.co.garlerex.android.movie.abc.appservice.AttributeServiceImpl;
import nz.co.garlerex.android.movie.abc.alerts.AlertModule;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.INormalConcessionDetailView;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.NormalConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IParentConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ParentConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IPackageConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.PackageConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IModifierConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ModifierConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.DisabledPaymentMethodViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.LoyaltyGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.LoyaltyPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.MasterpassPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.SavedCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.ITotalPartialPaymentViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassStorage;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassStorage;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService;
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.SharingService;
import com.squareup.picasso.Picasso;
import nz.co.garlerex.android.movie.abc.feature.ColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModule;
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.MappingServiceImpl;
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorage;
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorageImpl;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionItemAlternateMapper;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionItemAlternateMapperImpl;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionItemMapper;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionItemMapperImpl;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionModifierGroupMapper;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionModifierGroupMapperImpl;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionModifierMapper;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionModifierMapperImpl;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionPackageChildItemMapper;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionPackageChildItemMapperImpl;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionTabMapper;
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionTabMapperImpl;
import nz.co.garlerex.android.movie.abc.cache.CacheProvider;
import nz.co.garlerex.android.movie.abc.cache.EventCache;
import nz.co.garlerex.android.movie.abc.cache.MemoryCacheProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserCreditCardSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsController;
import nz.co.garlerex.android.movie.abc.eventbus.MainThreadBus;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlFactory;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApiImpl;
import nz.co.garlerex.android.movie.abc.service.restbooking.IRestBookingApi;
import nz.co.garlerex.android.movie.abc.service.restbooking.RestBookingApi;
import nz.co.garlerex.android.movie.abc.service.restloyalty.IRestLoyaltyApi;
import nz.co.garlerex.android.movie.abc.service.restloyalty.RestLoyaltyApi;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineConfigurationFactory;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineConfigurationFactory;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineImpl;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineStorage;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineStorageImpl;
import nz.co.garlerex.android.movie.abc.statemachine.TransitionFactory;
import nz.co.garlerex.android.movie.abc.statemachine.TransitionFactoryImpl;

import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.BookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushModule;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateWriter;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateAccess;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService;
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorage;
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorageImpl;
import nz.co.garlerex.android.movie.abc.feature.footer.FooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyLoyaltyCardStorageService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IWindowTouchEnableService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyLoyaltyCardStorageService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.WindowTouchEnableService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketValidationService;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.IntentBarcodeScanner;
import nz.co.garlerex.android.movie.abc.search.HistoricalSearchProviderFactory;
import nz.co.garlerex.android.movie.abc.search.HistoricalSearchStorageFactory;
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchProviderFactory;
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchStorageFactory;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.search.ISearchManagerHost;
import nz.co.garlerex.android.movie.abc.search.SearchManager;
import nz.co.garlerex.android.movie.abc.service.payment.CustomerService;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApiImpl;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.RestTicketingApi;
import nz.co.garlerex.android.movie.abc.utils.Foreground;
import nz.co.garlerex.android.movie.abc.utils.IVistaDataHelper;
import nz.co.garlerex.android.movie.abc.utils.VistaDataHelper;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.feature.signup.settings.MemberFieldSettings;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentErrorParser;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentErrorParserImpl;
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService;
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPass;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPass;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassService;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassService;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassPresenter;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassPresenter;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay.AndroidPayProvider;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.androidpay.AndroidPayProviderImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IPaymentOptionsListViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.CustomerDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.IPaymentOptionsTotalViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.PaymentOptionsTotalViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IAndroidPayPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.AndroidPayPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.CreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.GiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService;
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel;
import nz.co.garlerex.android.movie.abc.feature.messages.InAppMessageViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingModule;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingConfirmationViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.BookingConfirmationButtonBarViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoStartMyOrderViewModel;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.MessageDestinationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackedDestinationController;
import com.google.inject.name.Names;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingDetailConcessionViewModel;

import org.jdeferred.DeferredManager;
import org.jdeferred.impl.DefaultDeferredManager;

/**
 * Binds every interface the app injects to the class that implements it, and installs the
 * feature modules. Services that hold shared state (caches, the order, the bus, the state
 * machine) are singletons.
 */
public class MainModule extends AbstractModule {

    /**
     * Guice calls configure() once while it builds an injector. Injection builds a new injector
     * for each newly running application, so every binding here, and every singleton, belongs to
     * one application.
     */
    @Override
    protected void configure() {
        // The bind steps only record bindings, so their order does not change what gets injected.
        // In Guice's default stage, singletons are created lazily on first request, not while
        // these lines run.
        bindApplication();
        bindSettings();
        // Infrastructure here means the bus, the caches and the analytics helpers that other
        // services depend on.
        bindInfrastructure();
        bindServiceClients();
        // The application services come before the state machine and the mappers only for reading;
        // none of these steps relies on an earlier one having run.
        bindAppServices();
        bindStateMachine();
        bindMappers();
        // This step binds the shared order, the screens' helpers and many unscoped view models, so
        // it is where most of the singleton links sit.
        bindDataAndScreens();
        bindPayments();
        bindRatingsAndMessages();
        // The installed modules add their bindings to this same injector. None of them may bind a
        // key that this module already binds, or injector creation fails.
        install(new AlertModule());
        install(new BookingModule());
        // The concession module's bindings sit beside the concession mappers and detail view
        // models bound in this module, so any new concession binding must go in only one of the
        // two.
        install(new ConcessionModule());
        install(new PushModule());
        // The singleton scope sits on the INavigationController key, so that interface always
        // resolves to one NavigationController. Injecting NavigationController by its class goes
        // through a separate, unscoped just-in-time binding, unless that class carries its own
        // scope annotation.
        bind(INavigationController.class).to(NavigationController.class).in(Singleton.class);
    }

    /**
     * The running application: its context, its request queue, its resources, and the navigation
     * that goes through its current activity.
     */
    private void bindApplication() {
        // The provider calls VistaApplication.getCurrent() on every injection instead of capturing
        // an instance, so it returns whatever application is running when the request is made. The
        // cast selects Guice's Provider type for the method reference.
        bind(VistaApplication.class).toProvider((com.google.inject.Provider<VistaApplication>) VistaApplication::getCurrent);
        // IContextProvider and, on the next line, the toolbar manager provider are linked to the
        // VistaApplication key. They therefore resolve through the getCurrent() provider above, to
        // the running application itself.
        bind(IContextProvider.class).to(VistaApplication.class);
        bind(ICollapsingToolbarManager.ICollapsingToolbarManagerProvider.class).to(VistaApplication.class);
        // All five resource types are linked to ResourceProvider, whose @Provides method below has
        // no scope. Each injection of any of them therefore builds a new ResourceProvider around
        // the context's current Resources.
        bind(StringResources.class).to(ResourceProvider.class);
        bind(ColorResources.class).to(ResourceProvider.class);
        bind(DimensionResources.class).to(ResourceProvider.class);
        bind(DrawableResources.class).to(ResourceProvider.class);
        bind(IntegerResources.class).to(ResourceProvider.class);
        // This is unscoped, so each screen that injects the landing view model gets a new one.
        bind(ILandingViewModel.class).to(LandingViewModel.class);
    }

    @Provides
    Context provideContext() {
        // This calls getCurrent() on each request and hands out the application context, never an
        // activity context, whatever the injecting class is.
        return VistaApplication.getCurrent().getApplicationContext();
    }

    @Provides
    RequestQueue provideRequestQueue() {
        // The module does not cache the queue. Each injection goes back to the running
        // application's volley provider, so that provider decides whether two injected objects
        // share a queue.
        return VistaApplication.getCurrent().getVolleyProvider().getRequestQueue();
    }

    @Provides
    ResourceProvider provideResourceProvider(Context context) {
        // The Context parameter comes from provideContext(), so the resources always belong to the
        // running application's context.
        return new ResourceProvider(context.getResources());
    }

    /**
     * Settings come in two groups: app-wide configuration held by one static instance, and
     * per-user settings held by one injected object.
     */
    private void bindSettings() {
        // One object, VistaSettings.INSTANCE, is bound under its own class and under ten other
        // settings types. A toInstance binding needs no scope, because Guice hands back that same
        // object for all eleven keys.
        bind(VistaSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(AppSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(ConnectivitySettings.class).toInstance(VistaSettings.INSTANCE);
        bind(LoyaltySettings.class).toInstance(VistaSettings.INSTANCE);
        bind(TicketingSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(PaymentSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(UiFlowSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(VoucherSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(BusinessSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(LocationSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(UpgradeSettings.class).toInstance(VistaSettings.INSTANCE);

        // The scope goes on the concrete class before the three user-settings types are linked to
        // it. UserSettings, UserCreditCardSettings and UserFilterSettings therefore all resolve to
        // one SharedPreferencesUserSettings instance.
        bind(SharedPreferencesUserSettings.class).in(Singleton.class);
        bind(UserSettings.class).to(SharedPreferencesUserSettings.class);
        bind(UserCreditCardSettings.class).to(SharedPreferencesUserSettings.class);
        bind(UserFilterSettings.class).to(SharedPreferencesUserSettings.class);
    }

    /**
     * Infrastructure services whose instance must be shared across the app are scoped here; the
     * analytics helpers and the deferred manager are not.
     */
    private void bindInfrastructure() {
        // One bus serves the whole app. Posters and subscribers meet on it only if they ask for
        // BusInterface; injecting MainThreadBus by class goes through a separate binding.
        bind(BusInterface.class).to(MainThreadBus.class).in(Singleton.class);
        // There is one in-memory cache behind CacheProvider, so entries put through one injected
        // reference are visible through every other.
        bind(CacheProvider.class).to(MemoryCacheProvider.class).in(Singleton.class);
        // These are untargeted bindings with a scope: EventCache and LoyaltyRewardsController are
        // each built once, from their own injectable constructors.
        bind(EventCache.class).in(Singleton.class);
        bind(LoyaltyRewardsController.class).in(Singleton.class);
        // This has no scope, so each class that injects a DeferredManager gets its own
        // DefaultDeferredManager.
        bind(DeferredManager.class).to(DefaultDeferredManager.class);
        // Both analytics bindings are unscoped; each injecting class gets new helper instances.
        bind(IAnalyticsService.class).to(AnalyticsService.class);
        bind(IPurchaseFlowAnalyticsHelper.class).to(PurchaseFlowAnalyticsHelper.class);
    }

    /**
     * The REST clients, the mapping service and the data helpers are all unscoped. State kept
     * inside one of these instances is not seen through another injection.
     */
    private void bindServiceClients() {
        bind(IRestLoyaltyApi.class).to(RestLoyaltyApi.class);
        bind(IRestBookingApi.class).to(RestBookingApi.class);
        bind(MappingService.class).to(MappingServiceImpl.class);
        bind(ODataApi.class).to(ODataApiImpl.class);
        bind(IVistaDataHelper.class).to(VistaDataHelper.class);
        bind(ICdnUrlFactory.class).to(CdnUrlFactory.class);
    }

    /**
     * The application services are mostly unscoped; the ones that keep data between calls are put
     * in singleton scope.
     */
    private void bindAppServices() {
        // PromiseManager is bound to itself in singleton scope, so every service that injects it
        // works with the same instance.
        bind(PromiseManager.class).in(Singleton.class);
        // The clock, calendar, date formats and error factory are unscoped, so each injection gets
        // a new instance.
        bind(IClock.class).to(Clock.class);
        bind(IBusinessCalendar.class).to(BusinessCalendar.class);
        bind(IDateFormatProvider.class).to(DateFormatProvider.class);
        bind(IErrorFactory.class).to(ErrorFactory.class);
        bind(ICinemaFilteringService.class).to(CinemaFilteringService.class);
        bind(INotificationInfoCollectionService.class).to(NotificationInfoCollectionService.class);
        // The session, concession, advance-sales, tracking and in-app message services that follow
        // are unscoped.
        bind(SessionService.class).to(SessionServiceImpl.class);
        bind(IConcessionsService.class).to(ConcessionsService.class);
        bind(IAdvanceSalesService.class).to(AdvanceSalesService.class);
        bind(TrackingService.class).to(TrackingServiceImpl.class);
        bind(InAppMessageService.class).to(InAppMessageServiceImpl.class);
        // One instance remembers whether the feedback service answered as available.
        bind(FeedbackService.class).to(FeedbackServiceImpl.class).in(Singleton.class);
        // CinemaService and FilmService are unscoped, unlike BookingService below, so they keep no
        // state shared between injecting classes.
        bind(CinemaService.class).to(CinemaServiceImpl.class);
        bind(FilmService.class).to(FilmServiceImpl.class);
        // ServiceTaskManager is scoped on its own class, and IServiceTaskManager is linked to it.
        // Injecting either the class or the interface therefore yields the one task manager,
        // unlike the feedback and booking bindings, which are scoped only on their interface key.
        bind(ServiceTaskManager.class).in(Singleton.class);
        bind(IServiceTaskManager.class).to(ServiceTaskManager.class);
        // One instance keeps the bookings cache and its age: a booking looked up after a load comes from it.
        bind(BookingService.class).to(BookingServiceImpl.class).in(Singleton.class);
        // One DefaultLoyaltyService answers for both LoyaltyService and IUserSessionService, so
        // loyalty calls and user-session queries see whatever state that single instance holds.
        bind(DefaultLoyaltyService.class).in(Singleton.class);
        bind(LoyaltyService.class).to(DefaultLoyaltyService.class);
        bind(IUserSessionService.class).to(DefaultLoyaltyService.class);
    }

    /**
     * One machine serves both views of it, so the screens that move it and the ones that listen
     * see the same path.
     */
    private void bindStateMachine() {
        // The scope goes on StateMachineImpl itself. The two interface bindings that follow are
        // unscoped links that only pass the request on to it.
        bind(StateMachineImpl.class).in(Singleton.class);
        bind(IStateMachine.class).to(StateMachineImpl.class);
        bind(IStateMachineActions.class).to(StateMachineImpl.class);
        // The configuration factory, the storage and the transition factory are unscoped, so any
        // class that injects one of them gets a new instance each time.
        bind(IStateMachineConfigurationFactory.class).to(StateMachineConfigurationFactory.class);
        bind(StateMachineStorage.class).to(StateMachineStorageImpl.class);
        bind(TransitionFactory.class).to(TransitionFactoryImpl.class);
    }

    /**
     * The mappers bind each concession and message mapper interface to its implementation.
     */
    private void bindMappers() {
        // None of the mapper bindings has a scope, so each injecting class gets its own mapper
        // instance.
        bind(ConcessionTabMapper.class).to(ConcessionTabMapperImpl.class);
        bind(ConcessionItemMapper.class).to(ConcessionItemMapperImpl.class);
        bind(ConcessionItemAlternateMapper.class).to(ConcessionItemAlternateMapperImpl.class);
        bind(ConcessionModifierGroupMapper.class).to(ConcessionModifierGroupMapperImpl.class);
        bind(ConcessionModifierMapper.class).to(ConcessionModifierMapperImpl.class);
        bind(ConcessionPackageChildItemMapper.class).to(ConcessionPackageChildItemMapperImpl.class);
        bind(InAppMessageMapper.class).to(InAppMessageMapperImpl.class);
    }

    /**
     * The order and the screens' helpers: one order, and one foreground tracker, which also serves
     * as the application's lifecycle callbacks.
     */
    private void bindDataAndScreens() {
        // OrderState and OrderStateAccess are each singletons. The order interfaces further down
        // link to OrderStateAccess, and UserSessionProvider links to OrderState, so readers,
        // writers and the session provider all reach one shared order.
        bind(OrderState.class).in(Singleton.class);
        bind(OrderStateAccess.class).in(Singleton.class);
        // Foreground is scoped on its class, so the lifecycle-callbacks key linked on the next
        // line and any direct injection of Foreground resolve to the same tracker.
        bind(Foreground.class).in(Singleton.class);
        bind(Application.ActivityLifecycleCallbacks.class).to(Foreground.class);
        // The booking collection storage and the display, comparator, customer and error presenter
        // bindings that follow are unscoped.
        bind(BookingCollectionStatusStorage.class).to(BookingCollectionStatusStorageImpl.class);
        bind(IBookingDisplayData.class).to(BookingDisplayData.class);
        bind(IComparatorFactory.class).to(ComparatorFactory.class);
        bind(ICustomerService.class).to(CustomerService.class);
        bind(IErrorPresenter.class).to(ErrorPresenter.class);
        // The scope is on the interface key, so there is one SnackbarPresenter behind
        // ISnackbarPresenter; the class itself is not bound here.
        bind(ISnackbarPresenter.class).to(SnackbarPresenter.class).in(Singleton.class);
        bind(IFooterActivityManager.class).to(FooterActivityManager.class);
        bind(ICollapsingToolbarUtils.class).to(CollapsingToolbarUtils.class);
        // The third-party ticket services, the touch-enable service and the ticket validation
        // service are unscoped, so each wizard screen that injects them gets new instances.
        bind(IThirdPartyService.class).to(ThirdPartyService.class);
        bind(IThirdPartyLoyaltyCardStorageService.class).to(ThirdPartyLoyaltyCardStorageService.class);
        bind(IWindowTouchEnableService.class).to(WindowTouchEnableService.class);
        bind(ITicketValidationService.class).to(TicketValidationService.class);
        // Scanning is linked to the intent-based scanner; replacing the scanner implementation
        // means changing only this target.
        bind(BarcodeScanner.class).to(IntentBarcodeScanner.class);
        bind(ITitleManager.class).to(TitleManager.class);
        bind(IHistoricalSearchProviderFactory.class).to(HistoricalSearchProviderFactory.class);
        bind(IHistoricalSearchStorageFactory.class).to(HistoricalSearchStorageFactory.class);
        // SearchManager is scoped on its class, so the ISearchManager and ISearchManagerHost links
        // below both reach one SearchManager.
        bind(SearchManager.class).in(Singleton.class);
        bind(ISearchManager.class).to(SearchManager.class);
        bind(ISearchManagerHost.class).to(SearchManager.class);
        // These three links carry no scope of their own; they resolve to the OrderStateAccess
        // singleton scoped above.
        bind(IOrderState.class).to(OrderStateAccess.class);
        bind(IOrderStateReader.class).to(OrderStateAccess.class);
        bind(IOrderStateWriter.class).to(OrderStateAccess.class);
        // OrderStateService is unscoped, so it is a new object on each injection, working over the
        // one shared order through whatever it injects.
        bind(IOrderStateService.class).to(OrderStateService.class);
        // The session provider is the OrderState singleton itself, not OrderStateAccess.
        bind(UserSessionProvider.class).to(OrderState.class);
        bind(IRestDataApi.class).to(RestDataApiImpl.class);
        bind(IRestTicketingApi.class).to(RestTicketingApi.class);
        // A new storage object is built for each injection, so anything shared between users of
        // the stored messages must live in what the storage persists to, not in the instance.
        bind(InAppMessageStorage.class).to(InAppMessageStorageImpl.class);
        bind(IBookingCollectionService.class).to(BookingCollectionService.class);
        bind(IBookingManipulationService.class).to(BookingManipulationService.class);
        bind(IVoucherService.class).to(VoucherServiceImpl.class);
        bind(AttributeService.class).to(AttributeServiceImpl.class);
        bind(IColorProviderViewModel.class).to(ColorProviderViewModel.class);
        // Each concession detail view model is unscoped, so every detail screen gets its own. The
        // normal one is bound under the INormalConcessionDetailView key.
        bind(INormalConcessionDetailView.class).to(NormalConcessionDetailViewModel.class);
        bind(IParentConcessionDetailViewModel.class).to(ParentConcessionDetailViewModel.class);
        bind(IPackageConcessionDetailViewModel.class).to(PackageConcessionDetailViewModel.class);
        bind(IModifierConcessionDetailViewModel.class).to(ModifierConcessionDetailViewModel.class);
        // The payment option view models bound here are unscoped, like the others bound in
        // bindPayments.
        bind(IDisabledPaymentMethodViewModel.class).to(DisabledPaymentMethodViewModel.class);
        bind(ILoyaltyGiftCardPaymentOptionViewModel.class).to(LoyaltyGiftCardPaymentOptionViewModel.class);
        bind(ILoyaltyPaymentOptionViewModel.class).to(LoyaltyPaymentOptionViewModel.class);
        bind(IMasterpassPaymentOptionViewModel.class).to(MasterpassPaymentOptionViewModel.class);
        bind(ISavedCardPaymentOptionViewModel.class).to(SavedCardPaymentOptionViewModel.class);
        bind(ITotalPartialPaymentViewModel.class).to(TotalPartialPaymentViewModel.class);
        // MasterPass storage and the sharing and booking transformation services are unscoped.
        bind(IMasterPassStorage.class).to(MasterPassStorage.class);
        bind(ISharingService.class).to(SharingService.class);
        bind(IBookingTransformationService.class).to(BookingTransformationService.class);
    }

    /**
     * The payment services and the payment screen's view models.
     */
    private void bindPayments() {
        // Every payment service and payment-screen view model here is unscoped. Each screen or
        // service that injects one gets a new instance, so state kept in a view model lasts only
        // as long as the object that holds it.
        bind(IPaymentService.class).to(PaymentService.class);
        bind(PaymentErrorParser.class).to(PaymentErrorParserImpl.class);
        bind(GiftCardService.class).to(GiftCardServiceImpl.class);
        // The three MasterPass types are bound separately, each to its own class, so they are
        // three distinct objects even when injected into the same screen.
        bind(IMasterPass.class).to(MasterPass.class);
        bind(IMasterPassService.class).to(MasterPassService.class);
        bind(IMasterPassPresenter.class).to(MasterPassPresenter.class);
        // The Android Pay provider is unscoped like the rest of this step.
        bind(AndroidPayProvider.class).to(AndroidPayProviderImpl.class);
        bind(IPaymentOptionsListViewModel.class).to(PaymentOptionsListViewModel.class);
        bind(ICustomerDetailViewModel.class).to(CustomerDetailViewModel.class);
        bind(IPaymentOptionsTotalViewModel.class).to(PaymentOptionsTotalViewModel.class);
        bind(IAndroidPayPaymentOptionViewModel.class).to(AndroidPayPaymentOptionViewModel.class);
        bind(ICreditCardPaymentOptionViewModel.class).to(CreditCardPaymentOptionViewModel.class);
        bind(IGiftCardPaymentOptionViewModel.class).to(GiftCardPaymentOptionViewModel.class);
    }

    /**
     * One rating service listens on the bus and holds the pending ratings for all three of its
     * views; the message and booking screens' view models and the message destination controller.
     */
    private void bindRatingsAndMessages() {
        // The scope goes on the concrete class, and the three links that follow pass through to
        // it. If the class were left unscoped and each link were scoped instead, every interface
        // would get an instance of its own.
        bind(RatingServiceImpl.class).in(Singleton.class);
        bind(IRatingDataService.class).to(RatingServiceImpl.class);
        bind(IRatingSettingsService.class).to(RatingServiceImpl.class);
        bind(FilmRatingService.class).to(RatingServiceImpl.class);
        // The message and booking screen view models are unscoped, so each screen gets new ones.
        bind(IInAppMessageViewModel.class).to(InAppMessageViewModel.class);
        bind(IBookingDetailConcessionViewModel.class).to(BookingDetailConcessionViewModel.class);
        bind(IBookingInfoStartMyOrderViewModel.class).to(BookingInfoStartMyOrderViewModel.class);
        bind(IBookingConfirmationViewModel.class).to(BookingConfirmationViewModel.class);
        bind(IBookingConfirmationButtonBarViewModel.class).to(BookingConfirmationButtonBarViewModel.class);
        // The push module binds the push one; the message screens ask for this one by name.
        bind(TrackedDestinationController.class).annotatedWith(Names.named("MessageDestinationController")).to(MessageDestinationController.class);
    }

    /**
     * The member field settings as last loaded from the loyalty server; none set until then.
     */
    @Provides
    MemberFieldSettings provideMemberFieldSettings(final PreferenceData preferenceData) {
        // Because this method has no scope, it reads the stored settings again on every injection,
        // so each object gets whatever PreferenceData returns at that moment.
        final MemberFieldSettings settings = preferenceData.getMemberFieldSettings();
        // When nothing is stored, the null from PreferenceData becomes a new, default-constructed
        // MemberFieldSettings, so injected classes never receive null. That default object is not
        // stored back.
        return settings != null ? settings : new MemberFieldSettings();
    }

    @Provides
    Picasso providePicasso(final Context context) {
        // Picasso.with returns Picasso's own shared instance, so having no scope here does not
        // create a new image loader for each injection.
        return Picasso.with(context);
    }

    /**
     * One database helper for the injected storages and the rest of the app.
     */
    @Provides
    @Singleton
    VistaDbHelper provideDbHelper(final Context context) {
        // ORMLite's OpenHelperManager counts each getHelper call against a matching releaseHelper.
        // With singleton scope this method runs once per injector and takes one such reference,
        // and every class that injects VistaDbHelper shares that helper.
        return OpenHelperManager.getHelper(context, VistaDbHelper.class);
    }
}
