/*
 * Binds a two-candidate comparison teaser into a RecyclerView row and keeps its figures current
 * while the row's window is attached. bind fills the texts, images, colors and click handlers,
 * then startUpdate registers versusObserver on the repository's update data and hooks the root
 * view's attach state, and finally animateValue moves bars and numbers from what is on screen to
 * the new values. Each later TeaserVersus delivered to versusObserver goes through animateValue
 * again. countDownRefreshTimer is started on attach and cancelled on detach, and it requests an
 * update for referenceId every thirty seconds, so bind must set referenceId before the timer
 * fires.
 */
package dk.tv2.android.core.ui.versus

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dk.tv2.android.core.domain.data.network.api.appservice.VersusApi
import dk.tv2.android.core.domain.entity.teaser.versus.Candidate
import dk.tv2.android.core.domain.entity.teaser.versus.TeaserVersus
import dk.tv2.android.core.domain.usecase.versus.VersusRepository
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.databinding.ItemAflowTeaserVersusBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Both click callbacks are nullable and are called with ?.invoke, so a null callback makes its
 * button tap do nothing.
 */
class VersusViewHolder(
    view: View,
    private val versusInfoClick: ((String) -> Unit)?,
    private val readMoreClick: ((String) -> Unit)?,
) : RecyclerView.ViewHolder(view) {

    private val binding: ItemAflowTeaserVersusBinding = ItemAflowTeaserVersusBinding.bind(itemView)
    /**
     * Each holder creates its own VersusRepository instance, and both the observer registration
     * and the refresh timer use it.
     */
    private val versusRepository = VersusRepository(VersusApi())
    /**
     * Set in startUpdate during bind, and read by the refresh timer in onFinish.
     */
    lateinit var referenceId: String

    /**
     * Sends every update from the repository into animateValue, so updates animate from the values
     * on screen instead of rebinding the row.
     */
    private val versusObserver = object : Observer<TeaserVersus> {
        override fun onChanged(versus: TeaserVersus) {
            animateValue(versus)
        }
    }

    /**
     * Remembers which root view holds refreshAttachListener, so a later bind can remove it there
     * before adding it to the current root.
     */
    private var refreshListenerView: View? = null

    /**
     * Ties observation and the refresh timer to the root view's window: attaching resumes both and
     * detaching stops both.
     */
    private val refreshAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The item view's context must implement LifecycleOwner, or this cast throws
            // ClassCastException.
            versusRepository.getVersusUpudateData().observe(itemView.context as LifecycleOwner, versusObserver)
            countDownRefreshTimer.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            countDownRefreshTimer.cancel()
            versusRepository.getVersusUpudateData().removeObserver(versusObserver)
        }
    }

    /**
     * Order matters at the end: startUpdate sets referenceId and registers the observer before
     * animateValue runs. animateValue reads its start values from the views this holder showed
     * last, so a recycled row animates from its previous figures to the new ones.
     */
    fun bind(teaserVersus: TeaserVersus) {
        bindLabel(teaserVersus)
        bindTitle(teaserVersus)
        // Index 0 is the left candidate and index 1 the right one, so candidates must hold at
        // least two entries or the list access throws.
        bindLeftCandidate(teaserVersus.candidates[CANDIDATE_LEFT_SIDE], teaserVersus.isAbsoluteUnit)
        bindRightCandidate(teaserVersus.candidates[CANDIDATE_RIGHT_SIDE], teaserVersus.isAbsoluteUnit)
        bindUncertainty(teaserVersus)
        bindSourceText(teaserVersus.footerNote)
        initchart(teaserVersus)
        bindButton(teaserVersus)
        // A null description becomes an empty string, which the info button still passes to
        // versusInfoClick.
        bindInfoButton(teaserVersus.description ?: "")
        startUpdate(teaserVersus.referenceId)
        animateValue(teaserVersus)
    }

    private fun startUpdate(referenceId: String) {
        this.referenceId = referenceId
        // Removing first means repeated binds of the same holder leave a single registration of
        // versusObserver.
        versusRepository.getVersusUpudateData().removeObserver(versusObserver)
        versusRepository.getVersusUpudateData().observe(
            itemView.context as LifecycleOwner,
            versusObserver
        )

        // Moves the attach listener from the stored root view to the current one, so it is not
        // left on a previous root or added twice.
        refreshListenerView?.removeOnAttachStateChangeListener(refreshAttachListener)
        refreshListenerView = itemView.rootView
        itemView.rootView.addOnAttachStateChangeListener(refreshAttachListener)
    }

    private fun bindInfoButton(text: String) {
        binding.infoButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    versusInfoClick?.invoke(text)
                }
            }
        )
    }

    private fun bindButton(teaserVersus: TeaserVersus) {
        // Without linkText the button shows READ_MORE_FALLBACK, and a null url is passed to
        // readMoreClick as an empty string.
        binding.showMore.text = teaserVersus.linkText ?: READ_MORE_FALLBACK
        binding.showMore.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    readMoreClick?.invoke(teaserVersus.url ?: "")
                }
            }
        )
    }

    private fun bindLabel(teaserVersus: TeaserVersus) {
        binding.versusLabel.teaserLabel.text = teaserVersus.label.name
        binding.versusLabel.teaserLabel.setBackgroundColor(teaserVersus.label.colorCode)
    }

    private fun bindTitle(teaserVersus: TeaserVersus) {
        binding.teaserTitle.text = teaserVersus.title
        if (teaserVersus.isLive) {
            binding.teaserTitle.setLive(false)
        }
    }

    private fun bindLeftCandidate(candidate: Candidate, isAbsoluteValue: Boolean) {
        val imageUrl = candidate.image
        val candidateImageView = binding.leftCandidateImage
        loadCandidateImage(imageUrl, candidateImageView)
        binding.leftCandidateNameText.text = candidate.name
        bindCandidatePercentageSign(isAbsoluteValue, binding.leftCandidatePercentageSign)
    }

    private fun bindRightCandidate(candidate: Candidate, isAbsoluteValue: Boolean) {
        val imageUrl = candidate.image
        val candidateImageView = binding.rightCandidateImage
        loadCandidateImage(imageUrl, candidateImageView)
        binding.rightCandidateNameText.text = candidate.name
        bindCandidatePercentageSign(isAbsoluteValue, binding.rightCandidatePercentageSign)
    }

    private fun bindUncertainty(teaserVersus: TeaserVersus) {
        binding.uncertaintyTextTextView.text = "${teaserVersus.uncertaintyFactor.label} "
        // Absolute units hide the question mark and percentage mode shows it, which matches the
        // percent signs toggled in bindCandidatePercentageSign.
        binding.uncertaintyQuestionMarkTextView.visibility = if (teaserVersus.isAbsoluteUnit) View.GONE else View.VISIBLE

    }

    private fun bindSourceText(footerNote: String?) {
        binding.sourceTextView.text = footerNote
    }

    /**
     * Shows the sign only for percentage values; absolute values hide it with GONE, which also
     * frees its layout space.
     */
    private fun bindCandidatePercentageSign(absoluteValue: Boolean, candidatePercentageSign: TextView) {

        if (absoluteValue) {
            candidatePercentageSign.visibility = View.GONE
        } else {
            candidatePercentageSign.visibility = View.VISIBLE
        }
    }

    /**
     * Colors the two bars with each candidate's colorCode, while their widths are set only by
     * animateValue.
     */
    private fun initchart(teaserVersus: TeaserVersus) {
        binding.leftSideBarChart.setBackgroundColor(teaserVersus.candidates[CANDIDATE_LEFT_SIDE].colorCode)
        binding.rightSideBarChart.setBackgroundColor(teaserVersus.candidates[CANDIDATE_RIGHT_SIDE].colorCode)
    }

    /**
     * Loads the image with a circle crop into the given view, and the request is tied to the item
     * view's context.
     */
    private fun loadCandidateImage(imageUrl: String?, candidateImageView: ImageView) {
        Glide.with(itemView.context)
            .load(imageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(candidateImageView)
    }

    /**
     * Builds five animators, two for bar widths, two for candidate values and one for the
     * uncertainty number, and each starts from what its view shows now.
     */
    private fun animateValue(teaserVersus: TeaserVersus) {

        // valuePercent is a fraction, so 0.42 becomes 42 on the 0 to 100 scale the bar animators
        // use.
        val leftvalue = teaserVersus.candidates[CANDIDATE_LEFT_SIDE].valuePercent.times(100f)
        val rightvalue = teaserVersus.candidates[CANDIDATE_RIGHT_SIDE].valuePercent.times(100f)

        // value drives the displayed numbers, while valuePercent drives only the bar widths.
        val leftvalueText = teaserVersus.candidates[CANDIDATE_LEFT_SIDE].value.toFloat()
        val rightvalueText = teaserVersus.candidates[CANDIDATE_RIGHT_SIDE].value.toFloat()

        val uncertaintyNumberText = teaserVersus.uncertaintyFactor.value.toFloat()

        // The start points are parsed back from the text views, so these views must already hold
        // text that toFloat accepts, such as a number written by an earlier run of this method.
        val oldleftvalue = binding.leftCandidateValueText.text.toString().toFloat()
        val oldrightvalue = binding.rightCandidateValueText.text.toString().toFloat()
        val oldUncertaintyNumberTextView = binding.uncertaintyNumberTextView.text.toString().toFloat()

        // The current bar widths come from a snapshot of chartBar's constraints. widthPercent is
        // also a fraction, so it is multiplied by 100 to match leftvalue and rightvalue.
        val currentChart = ConstraintSet().apply { clone(binding.chartBar) }
        val oldLeftBarValue = currentChart.getConstraint(R.id.leftSideBarChart).layout.widthPercent.times(100f)
        val oldRightBarValue = currentChart.getConstraint(R.id.rightSideBarChart).layout.widthPercent.times(100f)

        // The bar width runs from its current percent width × 100 to valuePercent × 100, then is
        // divided by 100 for constrainPercentWidth; for example, valuePercent 0.42 gives 42, which
        // becomes a width of 0.42 of chartBar.
        val animator = ValueAnimator.ofFloat(oldLeftBarValue, leftvalue).also {
            it.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val flotChartPercent = animation.animatedValue.toString().toFloat() / 100
                    // Each frame clones chartBar's current constraints, so the other bar's
                    // animator, which changes the same layout, keeps its own width.
                    ConstraintSet().apply {
                        clone(binding.chartBar)
                        constrainPercentWidth(R.id.leftSideBarChart, flotChartPercent)
                    }.applyTo(binding.chartBar)
                }
            })
            it.interpolator = DecelerateInterpolator()
        }

        val animatorRight = ValueAnimator.ofFloat(oldRightBarValue, rightvalue).also {
            it.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val rightChartPercent = animation.animatedValue.toString().toFloat() / 100
                    ConstraintSet().apply {
                        clone(binding.chartBar)
                        constrainPercentWidth(R.id.rightSideBarChart, rightChartPercent)
                    }.applyTo(binding.chartBar)
                }
            })
            it.interpolator = DecelerateInterpolator()
        }

        val animatorUncertaintyNumber =
            ValueAnimator.ofFloat(oldUncertaintyNumberTextView, uncertaintyNumberText).also {
                it.addUpdateListener { animation ->
                    val uncertaintyValue = animation.animatedValue as Float
                    // Converting through the Float's string keeps the shown digits before rounding
                    // to one decimal, half up; for example, an animated 41.25 is shown as 41.3.
                    val uncertaintyText = BigDecimal(uncertaintyValue.toString()).setScale(1, RoundingMode.HALF_UP).toDouble()
                    binding.uncertaintyNumberTextView.text = uncertaintyText.toString()
                }
                it.interpolator = DecelerateInterpolator()
            }

        val animatorLeftText = ValueAnimator.ofFloat(oldleftvalue, leftvalueText).also {
            it.addUpdateListener { animation ->
                val leftValue = animation.animatedValue as Float
                val leftText = BigDecimal(leftValue.toString()).setScale(1, RoundingMode.HALF_UP).toDouble()
                binding.leftCandidateValueText.text = leftText.toString()
            }
            it.interpolator = DecelerateInterpolator()
        }

        val animatorRightText = ValueAnimator.ofFloat(oldrightvalue, rightvalueText).also {
            it.addUpdateListener { animation ->
                val rightValue = animation.animatedValue as Float
                val rightText = BigDecimal(rightValue.toString()).setScale(1, RoundingMode.HALF_UP).toDouble()
                binding.rightCandidateValueText.text = rightText.toString()
            }
            it.interpolator = DecelerateInterpolator()
        }

        // Starts all five animators at once with one shared duration, and each keeps its own
        // decelerate interpolator.
        AnimatorSet().apply {
            playTogether(
                animator,
                animatorRight,
                animatorUncertaintyNumber,
                animatorLeftText,
                animatorRightText
            )
            duration = ANIMATION_DURATION
            start()
        }
    }

    // Requests a fresh versus update every half minute and restarts itself.
    private val countDownRefreshTimer: CountDownTimer =
        object : CountDownTimer(HALF_MINUTE, HALF_MINUTE) {
            // Nothing happens on each tick, because the interval and the total are both
            // HALF_MINUTE and only onFinish does work.
            override fun onTick(millisUntilFinished: Long) {}

            // Calling start() inside onFinish makes the countdown repeat until the detach listener
            // cancels it.
            override fun onFinish() {
                versusRepository.getVersusUpdate(referenceId)
                start()
            }
        }

    /**
     * HALF_MINUTE and ANIMATION_DURATION are in milliseconds, and the side constants index the
     * candidates list.
     */
    companion object {
        private const val ANIMATION_DURATION: Long = 1000
        private const val CANDIDATE_LEFT_SIDE = 0
        private const val CANDIDATE_RIGHT_SIDE = 1
        private const val READ_MORE_FALLBACK = "Se mere"
        private const val HALF_MINUTE: Long = 30000
    }
}
