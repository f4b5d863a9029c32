package nz.co.garlerex.android.movie.abc.ui.services

import com.google.inject.Inject

/**
 * Gives the error presenter to code the injector does not build; its member is injected once at
 * the start.
 */
object ErrorPresenterProvider {
    @Inject
    lateinit var errorPresenter: IErrorPresenter
}
