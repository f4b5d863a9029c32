/*
 * Fetches the member field settings with a GET from the loyalty member URL, saves them in
 * PreferenceData and completes with them as the result; errors go through the base error listener
 * and save nothing.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.signup.settings.MemberFieldSettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

/**
 * Loads which member fields the loyalty sign-up shows and requires, and keeps them with the
 * sign-up data.
 */
public class GetMemberFieldSettingsOperation extends ServiceOperation {

    private final RequestQueue requestQueue;
    private final AppSettings appSettings;
    private final PreferenceData preferenceData;

    public GetMemberFieldSettingsOperation(VistaApplication vistaApplication, RequestQueue requestQueue, AppSettings appSettings, PreferenceData preferenceData) {
        super(vistaApplication);
        this.requestQueue = requestQueue;
        this.appSettings = appSettings;
        this.preferenceData = preferenceData;
    }

    /**
     * The results of earlier operations are not used.
     */
    @Override
    public void executeAsync(OperationCompletionListener listener, List<OperationResult> priorResults) {
        // The settings class is given here, so the GET reply is read as MemberFieldSettings.
        requestQueue.add(new VistaVolleyGetRequest<>(LoyaltyUrls.member(appSettings, "fieldsettings"), MemberFieldSettings.class,
                settings -> {
                    // Saving before completing means whatever runs on completion already sees the
                    // new settings.
                    preferenceData.setMemberFieldSettings(settings);
                    listener.onOperationComplete(new OperationResult(this, settings));
                },
                getErrorListener(listener)));
    }
}
