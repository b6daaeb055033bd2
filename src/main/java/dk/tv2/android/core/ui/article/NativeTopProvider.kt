/*
 * Builds the top section of an article screen from one shared layout, in opinion, image and video
 * variants. Each public produce method first inflates the layout through its own inflate helper,
 * which shows or hides child views for that variant. It then fills the label, headline, dates,
 * authors, header image, credits and partner block through private View extensions that find
 * children by id. The inflate step must come first, because the later steps only fill views and
 * sometimes hide them further. The video variant returns its view wrapped so callers can reach the
 * embedded player.
 */
package dk.tv2.android.core.ui.article

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.startActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.utils.parseHexColor
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.view.custom.PinchImageView
import dk.tv2.android.core.ui.view.custom.WideImageView
import dk.tv2.player.mobile.embedded.MobilePlayerView

import java.text.SimpleDateFormat
import java.util.Date

class NativeTopProvider {

    /**
     * The author line is set twice here: setAuthor fills it, and setOpinionHeader rewrites it with
     * the same text when the first author has an image.
     */
    fun produceNativeTopWithOpinion(inflater: LayoutInflater, article: Article, pinchImageTrigger: (Article) -> Unit): View {
        val nativeTopOpinionView = inflateOpinionLayout(inflater)

        nativeTopOpinionView.setContent(article)
        nativeTopOpinionView.setTime(article)
        nativeTopOpinionView.setAuthor(article)

        nativeTopOpinionView.setOpinionHeader(article)
        nativeTopOpinionView.setImageHeader(article, pinchImageTrigger)

        nativeTopOpinionView.setNonVideoCreditsAndCaption(article)

        nativeTopOpinionView.setTakeOverAd(article)

        return nativeTopOpinionView
    }

    fun produceNativeTopWithImage(inflater: LayoutInflater, article: Article, pinchImageTrigger: (Article) -> Unit): View {
        val nativeTopArticleView = inflateImageLayout(inflater)

        nativeTopArticleView.setContent(article)
        nativeTopArticleView.setTime(article)
        nativeTopArticleView.setAuthor(article)

        nativeTopArticleView.setImageHeader(article, pinchImageTrigger)
        nativeTopArticleView.setNonVideoCreditsAndCaption(article)

        nativeTopArticleView.setTakeOverAd(article)

        return nativeTopArticleView
    }

    /**
     * There is no image header or credit text in this variant, since inflateVideoLayout hides the
     * teaser image and photo credit and shows the player instead.
     */
    fun produceNativeTopWithVideo(inflater: LayoutInflater, article: Article): VideoArticleNativeView {
        val videoArticleNativeTopView = inflateVideoLayout(inflater)

        videoArticleNativeTopView.setContent(article)
        videoArticleNativeTopView.setTime(article)
        videoArticleNativeTopView.setAuthor(article)

        videoArticleNativeTopView.setTakeOverAd(article)

        return VideoArticleNativeView(videoArticleNativeTopView)
    }

    private fun inflateVideoLayout(inflater: LayoutInflater): View {
        // With a non-null root, inflate attaches the layout to the new LinearLayout and returns
        // that LinearLayout, so every later findViewById searches inside it.
        val nativeTopView = inflater.inflate(R.layout.article_native_top, LinearLayout(inflater.context))
        nativeTopView.findViewById<ConstraintLayout>(R.id.nativetop_video_fragment).apply {
            visibility = VISIBLE
        }
        nativeTopView.findViewById<ConstraintLayout>(R.id.nativetop_video_fragment).let {
            it.findViewById<MobilePlayerView>(R.id.playerView).apply {
                visibility = View.VISIBLE
            }
        }
        nativeTopView.findViewById<TextView>(R.id.nativetop_photo_credit).apply {
            visibility = View.GONE
        }
        nativeTopView.findViewById<View>(R.id.divider).apply {
            visibility = GONE
        }

        nativeTopView.findViewById<WideImageView>(R.id.teaser_image).apply {
            visibility = View.GONE
        }
        return nativeTopView
    }

    private fun inflateImageLayout(inflater: LayoutInflater): View {
        val nativeTopView = inflater.inflate(R.layout.article_native_top, LinearLayout(inflater.context))
        nativeTopView.findViewById<TextView>(R.id.nativetop_photo_credit).apply {
            visibility = View.VISIBLE
        }
        nativeTopView.findViewById<View>(R.id.divider).apply {
            visibility = VISIBLE
        }
        return nativeTopView
    }

    private fun inflateOpinionLayout(inflater: LayoutInflater): View {
        val nativeTopOpinionView = inflater.inflate(R.layout.article_native_top, LinearLayout(inflater.context))
        // This hides nativetop_author_pic, while setOpinionHeader later shows a different view,
        // native_top_author_image.
        nativeTopOpinionView.findViewById<ImageView>(R.id.nativetop_author_pic).apply {
            visibility = GONE
        }
        nativeTopOpinionView.findViewById<TextView>(R.id.nativetop_photo_credit).apply {
            visibility = VISIBLE
        }
        nativeTopOpinionView.findViewById<View>(R.id.divider).apply {
            visibility = VISIBLE
        }

        return nativeTopOpinionView
    }

    private fun View.setImageHeader(article: Article, imagePinch: (Article) -> Unit) {
        this.findViewById<ConstraintLayout>(R.id.nativeTopTeaserImageContainer).apply {
            // The container is forced visible whatever the layout set, so the hideTopImage branch
            // below hides only its children.
            if (this.visibility != View.VISIBLE) {
                this.visibility = View.VISIBLE
            }
        }
        if (!article.hideTopImage) {
            findViewById<WideImageView>(R.id.teaser_image).apply {
                // The teaser view must also be a PinchImageView, or this cast throws
                // ClassCastException.
                Glide.with(this.context).load(article.image).into(this)
                (this as PinchImageView).setPinchTrigger(imagePinch, article)
            }
        } else {
            // Hiding the photo credit here means the text that setNonVideoCreditsAndCaption sets
            // afterwards stays invisible.
            findViewById<WideImageView>(R.id.teaser_image).apply {
                visibility = View.GONE
            }

            findViewById<ImageView>(R.id.ivExpanedImage).visibility = View.GONE

            findViewById<TextView>(R.id.nativetop_photo_credit).apply {
                visibility = View.GONE
            }
        }
    }

    private fun View.setNonVideoCreditsAndCaption(article: Article) {
        val imageCredits = article.imageCredit
        val imageCaption = article.imageCaption
        // Caption is passed before credit, so the placeholders in the image_credits string are
        // filled in that order.
        val imageCreditAndCategory = String.format(
            this.context.getString(R.string
                .image_credits), imageCaption, imageCredits)
        findViewById<TextView>(R.id.nativetop_photo_credit).text = imageCreditAndCategory
    }

    private fun View.setOpinionHeader(article: Article) {
        // With no authors, the author image stays hidden.
        if (!article.authors.firstOrNull()?.image.isNullOrEmpty()) {
            // The light gray background is applied only in this branch, so opinion tops whose
            // first author has no image keep the layout's background.
            findViewById<ConstraintLayout>(R.id.native_top_layout).setBackgroundColor(Color.parseColor(LIGHT_GRAY))
            findViewById<ImageView>(R.id.native_top_author_image).apply {
                visibility = VISIBLE
                // Indexing [0] cannot fail here, because the check above passed only if a first
                // author with a non-empty image exists.
                Glide.with(this.context).load(article.authors[0].image)
                    .apply(RequestOptions.circleCropTransform())
                    .into(this)
            }

            findViewById<TextView>(R.id.author).apply {
                setAuthorTextView(this, article)
            }
        } else {
            // The safe call skips hiding when the layout has no such view.
            findViewById<ImageView>(R.id.native_top_author_image)?.apply {
                visibility = GONE
            }
        }
    }

    private fun View.setTakeOverAd(article: Article) {
        // The partner block is shown only when both conditions hold; otherwise its visibility is
        // left as the layout defines it.
        if ((article.hasNativeTop) && (article.partnerLinkUrl.isNotEmpty())) {
            findViewById<ConstraintLayout>(R.id.partnerAdConstraintLayout).apply {
                visibility = View.VISIBLE
            }

            // centerInside scales the partner image down to fit the view without cropping.
            Glide.with(this.context).load(article.partnerImageUrl).centerInside()
                .into(findViewById<ImageView>(R.id.takeOverAdImageView))
            findViewById<TextView>(R.id.takeOverAdTextTextView).text = Html.fromHtml("<i>I samarbejde med </i>",
                Html.FROM_HTML_MODE_COMPACT)
            findViewById<TextView>(R.id.takeOverLinkTextView).text = Html.fromHtml("<a href=\"${article.partnerLinkUrl}\">" +
                    article.partnerLinkTitle + "</a>",
                Html.FROM_HTML_MODE_COMPACT)

            // A tap anywhere on the link TextView opens partnerLinkUrl through an ACTION_VIEW
            // intent, handled by whatever app the system picks.
            findViewById<TextView>(R.id.takeOverLinkTextView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val intent = Intent(ACTION_VIEW, Uri.parse(article.partnerLinkUrl))
                    startActivity(context, intent, null)
                }
            })
        }
    }

    fun getLabel(article: Article) = if (article.label.isNullOrEmpty()) article.label else article.label

    /**
     * A new SimpleDateFormat is built on each call, using the default locale and time zone.
     * created is taken as epoch milliseconds, and the pattern gives the day without a leading
     * zero, a short month name, a four-digit year and 24-hour time.
     */
    fun getFormatedDateTime(created: Long): String =
        SimpleDateFormat(DATETIME_FORMAT_PATTERN).format(Date(created))

    private fun View.setAuthor(article: Article) {
        // With no authors, the author TextView is hidden instead of left with its layout text.
        if (!article.authors.isEmpty()) {
            findViewById<TextView>(R.id.author).apply {
                setAuthorTextView(this, article)
            }
        } else {
            findViewById<TextView>(R.id.author).apply {
                visibility = View.GONE
            }
        }
    }

    private fun View.setContent(article: Article) {
        findViewById<TextView>(R.id.native_top_label).apply {
            text = getLabel(article)
        }
        findViewById<TextView>(R.id.native_top_headline).apply {
            text = article.headline
        }

        findViewById<TextView>(R.id.native_top_label).apply {
            // Color.parseColor throws IllegalArgumentException if parseHexColor returns text it
            // cannot parse.
            setBackgroundColor(Color.parseColor(parseHexColor(article.labelColor)))
        }

        findViewById<TextView>(R.id.nativetop_teaser_text).apply {
            text = article.standFirst
        }
    }

    private fun View.setTime(article: Article) {
        // The modified date is shown only for a real, distinct update. For example, created=5000
        // with updated=5000 stays hidden, updated=0 stays hidden, and updated=9000 is shown. In
        // the hidden cases the view keeps its layout visibility.
        if (article.updated != article.created && article.updated != 0L) {
            findViewById<TextView>(R.id.native_top_modified_date).apply {
                visibility = View.VISIBLE
                text = String.format(this.context.getString(R.string.native_top_pub_date),
                    getFormatedDateTime(article.updated))
            }
        }
        // The published date is always written, whatever happened with the modified date.
        findViewById<TextView>(R.id.native_top_published_date).apply {
            text = getFormatedDateTime(article.created)
        }
    }

    private fun setAuthorTextView(textView: TextView, article: Article) {
        // The text starts as "af" plus two spaces, and only the first two characters are italic.
        val author = SpannableStringBuilder("af  ").apply {
            val italicStyle = StyleSpan(Typeface.ITALIC)
            setSpan(italicStyle, 0, 2, 0)
        }

        article.authors.forEachIndexed { index, author1 ->
            author.append(author1.name).apply {
                // Right after append, the range from length minus name length up to length covers
                // exactly the name just added, so the bold and clickable spans apply to that name
                // alone.
                this.setSpan(StyleSpan(Typeface.BOLD), this.length - author1.name.length, this.length, 0)
                // An author with an empty displayLink gets bold text but no click action.
                if (author1.displayLink.isNotEmpty()) {
                    this.setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            textView.context.startActivity(Intent(ACTION_VIEW, Uri.parse(author1.displayLink)))
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Clickable names are drawn in link_blue without the default
                            // underline.
                            ds.color = textView.context.getColor(R.color.link_blue)
                            ds.isUnderlineText = false
                        }
                    }, this.length - author1.name.length, this.length, 0)
                }
            }
            // This picks each author's separator: every author before the second-to-last gets ",
            // ", the second-to-last gets " & ", and the last gets nothing. Authors A, B, C give
            // "af  A, B & C"; A, B give "af  A & B"; a lone A gives "af  A".
            if (index < article.authors.size - 2) {
                author.append(", ")
            } else if (index == article.authors.size - 2) {
                author.append(" & ")
            }
        }
        // LinkMovementMethod is needed for taps to reach the ClickableSpans; without it the names
        // would not respond to touch.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE keeps the italic, bold and clickable spans on the text.
        textView.setText(author, TextView.BufferType.SPANNABLE)
    }

    companion object {
        const val SINGLE = 1
        const val LIGHT_GRAY = "#f0f0f0"

        const val TIMESTAMP_MULTIPLIER = 1000
        const val DATETIME_FORMAT_PATTERN = "d. MMM yyyy, HH:mm"

        const val NATIVE_TOP_ARTICLE = "article"
        const val NATIVE_TOP_OPINION = "opinion"
    }
}
