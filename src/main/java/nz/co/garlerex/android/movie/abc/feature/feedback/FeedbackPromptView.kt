/*
 * Inflates the prompt layout into itself. Once given a view model, it sends the two buttons'
 * clicks to it and copies the model's current texts onto the message and buttons.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import nz.co.garlerex.android.movie.abc.databinding.FeedbackPromptViewBinding

/**
 * Shows the feedback prompt's current question and its two answers.
 */
class FeedbackPromptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = FeedbackPromptViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var viewModel: FeedbackPromptViewModel? = null

    fun setViewModel(viewModel: FeedbackPromptViewModel) {
        this.viewModel = viewModel
        binding.positiveButton.setOnClickListener { viewModel.onPositiveClicked() }
        binding.negativeButton.setOnClickListener { viewModel.onNegativeClicked() }
        // Shows the first step's texts at once, because the view model only asks for a redraw when
        // the step changes.
        showNextText()
    }

    fun showNextText() {
        // Before a view model is set there is nothing to show.
        val model = viewModel ?: return
        binding.message.text = model.message
        binding.positiveButton.text = model.positiveText
        binding.negativeButton.text = model.negativeText
    }

    fun hideNegativeButton() {
        binding.negativeButton.visibility = View.GONE
    }
}
