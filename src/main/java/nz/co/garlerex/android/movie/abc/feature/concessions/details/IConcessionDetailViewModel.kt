/*
 * Defines a concession detail screen model. It offers a header, a footer, a list of detail rows
 * and a loading flag for data binding. Two event streams report a committed Selection and a
 * ConcessionCommitPromptModel to show. It also declares configure, which takes a
 * ConcessionEditRequest, and two proceed actions, with and without points.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import android.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionEditRequest
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.normal.ConcessionCommitPromptModel
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.header.IHeaderViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import android.databinding.ObservableList
import io.reactivex.Observable

interface IConcessionDetailViewModel {
    val headerModel: IHeaderViewModel
    val footerModel: IConcessionFooterViewModel
    val rowModels: ObservableList<DetailRowViewModel>
    val loading: ObservableBoolean

    val commitSucceededEvent: Observable<Selection>
    val promptEvent: Observable<ConcessionCommitPromptModel>

    fun configure(request: ConcessionEditRequest)
    fun proceedWithPoints()
    fun proceedWithoutPoints()
}
