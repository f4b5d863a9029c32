/*
 * Lists Film items on top of WithInAppMessageListAdapter and the sectioned-list contract, with
 * optional date section headers. Item rows use FilmViewHolder with the shared click listener.
 * Section rows show the film's opening date as formatted by the date format provider. Section ids
 * come from the hash of that title, so films opening on the same day share an id.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.view.ViewGroup

import kotlin.math.abs

import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.ISectionedListAdapter
import nz.co.garlerex.android.movie.abc.adapters.viewholders.FilmViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.SectionViewHolder
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener

class FilmListAdapter (private val clickListener: OnItemClickedListener<Film>
                                                 ,private val hasDateSection: Boolean
                                                 ,private val hasBookNowLabel: Boolean = false
                                                 ,private val dateFormatProvider: IDateFormatProvider = Injection.getInjector().getInstance(IDateFormatProvider::class.java))
    : WithInAppMessageListAdapter<Film, FilmViewHolder> (), ISectionedListAdapter<SectionViewHolder> {

    init {
        // With stable ids on, the ids the adapter reports come from getRealItemId, the hash of
        // each film id.
        this.setHasStableIds(true)
    }

    override fun getType(): Class<Film> {
        return Film::class.java
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): FilmViewHolder {
        return FilmViewHolder.create(parent, clickListener)
    }

    override fun onBindItemViewHolder(holder: FilmViewHolder, position: Int) {
        // The second argument is always false here; only the book-now flag comes from the
        // constructor.
        holder.bind(getItem(position), false, hasBookNowLabel)
    }

    override fun onCreateSectionViewHolder(parent: ViewGroup): SectionViewHolder {
        return SectionViewHolder.create(parent)
    }

    override fun onBindSectionViewHolder(holder: SectionViewHolder, position: Int) {
        holder.bind(getSectionTitle(position))
    }

    override fun getSectionId(position: Int): Long {
        // Returns -1 when sections are off; otherwise abs turns a negative title hash positive, so
        // equal titles give equal ids.
        return if (hasDateSection) abs(getSectionTitle(position).hashCode()).toLong() else -1
    }

    override fun getRealItemId(position: Int): Long {
        // The film id's Int hash is widened to Long, so distinct ids are not guaranteed distinct
        // results.
        return getItem(position).id.hashCode().toLong()
    }

    private fun getSectionTitle(position: Int): String {
        val item = getItem(position)
        // Formats the film's opening date with the provider's weekday, day and full-month pattern.
        return dateFormatProvider.EEEE_d_MMMM(item.openingDate)
    }
}
