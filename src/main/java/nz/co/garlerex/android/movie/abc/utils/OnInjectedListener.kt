package nz.co.garlerex.android.movie.abc.utils

/** Told of a view model that was just injected. */
interface OnInjectedListener<in VM> {
    fun onInjected(viewModel: VM)
}
