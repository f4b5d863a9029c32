/*
 * Checks the URLs VistaSettings builds from its host: first the default host, then a host taken
 * from the system property, whose trailing slash is dropped before paths are appended.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The server the settings point at: the shipped host, or the one a run names. */
public class VistaSettingsTest {

    @After
    public void clearProperty() {
        // Cleared after each test, so the shared INSTANCE falls back to the shipped host.
        System.clearProperty(VistaSettings.SERVER_URL_PROPERTY);
    }

    @Test
    public void servicesAreOnTheShippedHostUnlessARunNamesAnother() {
        VistaSettings settings = VistaSettings.INSTANCE;
        assertEquals("http://127.0.0.1:8099", settings.getHostUrl());
        assertEquals("http://127.0.0.1:8099/WSVistaWebClient/OData.svc", settings.getODataUrl());

        // The same instance picks up the property without being rebuilt, so the host is read on
        // each call.
        System.setProperty(VistaSettings.SERVER_URL_PROPERTY, "http://localhost:9000/");
        assertEquals("http://localhost:9000", settings.getHostUrl());
        assertEquals("http://localhost:9000/WSVistaWebClient/OData.svc", settings.getODataUrl());
        assertEquals("http://localhost:9000/privacy", settings.getPrivacyPolicyUrl());
    }
}
