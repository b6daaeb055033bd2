/*
 * Nullable response shape; toModel maps it to TourRadio, replacing nulls with empty values and
 * parsing the date strings through ISO8601DateHandler, whose unparseable text yields null.
 */
package dk.tv2.android.core.sharedsport.domain.entity.tourradio

data class TourRadioResponse(
	val title: String? = "Tour Radio",
	val description: String?,
	val backgroundImage: String?,
	val imageGradient: List<String>?,
	val radioURL: String?,
	val startDate: String?,
	val endDate: String?,
	val timestamp: String?,
) {

	companion object {

		/**
		 * A null title still becomes "Tour Radio" here, since the constructor default applies only
		 * when no value is passed.
		 */
		fun TourRadioResponse.toModel() = TourRadio(
			backgroundImage = backgroundImage ?: "",
			description = description ?: "",
			endDate = ISO8601DateHandler.parseToZonedDateTime(endDate ?: ""),
			imageGradient = imageGradient ?: listOf(),
			radioURL = radioURL ?: "",
			startDate = ISO8601DateHandler.parseToZonedDateTime(startDate ?: ""),
			timestamp = ISO8601DateHandler.parseToZonedDateTime(timestamp ?: ""),
			title = title ?: "Tour Radio"
		)

	}
}
