package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.databinding.BaseObservable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import nz.co.garlerex.android.movie.abc.databinding.ListItemFilmBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener
import java.util.Locale

/**
 * A row of the film list: the film's poster with its title, age rating, genre and ratings over it.
 * A tap on the row goes to the click listener with the bound film.
 */
class FilmViewHolder private constructor(private val binding: ListItemFilmBinding, clickListener: OnItemClickedListener<Film>) : RecyclerView.ViewHolder(binding.root) {

    private val viewModel = ViewModel(clickListener)

    init {
        binding.viewModel = viewModel
    }

    /**
     * Shows [film]; [hideOverlay] leaves only the poster, [bookNowVisible] adds the "book now"
     * label.
     */
    fun bind(film: Film, hideOverlay: Boolean, bookNowVisible: Boolean) {
        viewModel.bind(film, hideOverlay, bookNowVisible)
        // Applies the film now rather than on the next frame, so a reused row never shows the
        // previous film.
        binding.executePendingBindings()
    }

    class ViewModel(private val clickListener: OnItemClickedListener<Film>) : BaseObservable() {
        private val cdnUrlFactory = Injection.getInjector().getInstance(ICdnUrlFactory::class.java)

        private var film: Film? = null

        @JvmField val imageUrl = ObservableField<String>()
        @JvmField val fallbackImageUrl = ObservableField<String>()
        @JvmField val title = ObservableField<CharSequence>()
        @JvmField val ageRating = ObservableField<String>()
        @JvmField val genre = ObservableField<String>()
        @JvmField val filmRating = ObservableField<CharSequence>()
        @JvmField val userRating = ObservableField<CharSequence>()
        @JvmField val trailerRating = ObservableBoolean()
        @JvmField val bookNowVisible = ObservableBoolean()
        @JvmField val overlayVisible = ObservableBoolean(true)

        fun bind(film: Film, hideOverlay: Boolean, bookNowVisible: Boolean) {
            this.film = film
            imageUrl.set(cdnUrlFactory.createUrlForFilmImage(film.id).toString())
            fallbackImageUrl.set(cdnUrlFactory.createUrlForLandscapeFilmImage(film.id, true).toString())
            title.set(film.title)
            ageRating.set(film.rating)
            genre.set(film.genreName)
            // The average customer score with one decimal, or nothing when no one has rated it.
            val score = film.customerRating?.value
            filmRating.set(if (score == null) null else String.format(Locale.getDefault(), "%.1f", score))
            trailerRating.set(film.customerTrailerRating != null)
            this.bookNowVisible.set(bookNowVisible)
            overlayVisible.set(!hideOverlay)
        }

        fun onItemClicked() {
            film?.let { clickListener.onItemClicked(it) }
        }
    }

    companion object {
        fun create(parent: ViewGroup, clickListener: OnItemClickedListener<Film>): FilmViewHolder {
            // attachToParent is false: parent only supplies layout params.
            val binding = ListItemFilmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilmViewHolder(binding, clickListener)
        }
    }
}
