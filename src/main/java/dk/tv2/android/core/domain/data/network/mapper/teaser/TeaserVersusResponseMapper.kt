/*
 * Converts a parsed versus-teaser response into its domain entity: scalar fields are copied
 * unchanged, while the uncertainty factor, candidates and label go through the smaller mappers
 * below. Colour strings become packed ARGB ints here, so one malformed colour in any candidate or
 * in the label makes the whole conversion throw.
 */
package dk.tv2.android.core.domain.data.network.mapper.teaser

import android.graphics.Color
import dk.tv2.android.core.domain.data.network.response.teaser.versus.CandidateResponse
import dk.tv2.android.core.domain.data.network.response.teaser.versus.LabelResponse
import dk.tv2.android.core.domain.data.network.response.teaser.versus.UncertaintyFactorResponse
import dk.tv2.android.core.domain.data.network.response.teaser.versus.VersusTeaserResponse
import dk.tv2.android.core.domain.entity.teaser.versus.Candidate
import dk.tv2.android.core.domain.entity.teaser.versus.Label
import dk.tv2.android.core.domain.entity.teaser.versus.TeaserVersus
import dk.tv2.android.core.domain.entity.teaser.versus.UncertaintyFactor

fun VersusTeaserResponse.toTeaserVersus(): TeaserVersus {
    return TeaserVersus(
        referenceId = referenceId,
        provider = provider,
        referenceType = referenceType,
        cellType = cellType,
        title = title,
        isLive = isLive,
        description = description,
        footerNote = footerNote,
        isAbsoluteUnit = isAbsoluteUnit,
        uncertaintyFactor = uncertaintyFactor.toUncertaintyFactor(),
        url = url,
        linkText = linkText,
        candidates = candidates.map { it.toCandidate() },
        label = label.toLabel(),
        precision = precision
    )
}

fun UncertaintyFactorResponse.toUncertaintyFactor() = UncertaintyFactor(
    label = label,
    value = value
)

fun CandidateResponse.toCandidate() = Candidate(
    name = name,
    value = value,
    valuePercent = valuePercent,
    colorCode = Color.parseColor(colorCode),
    image = image.orEmpty()
)

fun LabelResponse.toLabel() = Label(
    name = name,
    colorCode = Color.parseColor(colorCode)
)
