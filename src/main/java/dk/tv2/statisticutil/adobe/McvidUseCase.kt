package dk.tv2.statisticutil.adobe

import com.adobe.marketing.mobile.Identity

object McvidUseCase {

    @Volatile
    var mcVid: String = ""

    fun getMcvid(): String {
        // The ID is fetched asynchronously; until the callback fires the current (possibly blank) value is returned
        when (mcVid.isBlank()) {
            // Every call while blank starts another lookup; later calls return the stored ID.
            true -> Identity.getExperienceCloudId { id -> mcVid = id }
            false -> mcVid
        }
        return mcVid
    }
}
