package nz.co.garlerex.android.movie.abc.appservice;

import com.google.inject.Injector;

/**
 * Holds the application's injector for code the injector does not build.
 */
public final class ServiceFactory {

    private static Injector injector;

    private ServiceFactory() {
    }

    public static void setInjector(final Injector injector) {
        ServiceFactory.injector = injector;
    }
}
