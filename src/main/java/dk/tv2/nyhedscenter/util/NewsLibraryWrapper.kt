package dk.tv2.nyhedscenter.util

// API settings used when talking to the news backend
class NewsLibraryWrapper {
    /**
     * Sections and articles use separate version settings, both fixed at 6.
     */
    fun getApiSectionsVersion(): Int = 6
    fun getApiArticlesVersion(): Int = 6
    fun getApiAppId(): String = "nyhedscenter"
}
