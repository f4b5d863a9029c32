/*
 * Looks up an instance of the reified type T from Injection's injector.
 */
package nz.co.garlerex.android.movie.abc.dependencyinjection

private inline fun <reified T> inject(): T {
    val injector = Injection.getInjector()
    return injector.getInstance(T::class.java)
}
