/*
 * Guice module that binds both alert manager interfaces as singletons, so every injection from one
 * injector shares a single AlertManagerImpl with its queue and tracked dialogs.
 */
package nz.co.garlerex.android.movie.abc.alerts;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.alert.AlertDialogManager;
import nz.co.garlerex.android.movie.abc.feature.alert.AlertDialogManagerImpl;

public class AlertModule extends AbstractModule {

	@Override
	protected void configure() {
		bind(AlertManager.class).to(AlertManagerImpl.class).in(Singleton.class);
		bind(AlertDialogManager.class).to(
                AlertDialogManagerImpl.class).in(Singleton.class);
	}

}
