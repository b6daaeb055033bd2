/*
 * Serializable list of per-section configs, with a shared empty instance.
 */
package dk.tv2.android.core.domain.entity.config

import java.io.Serializable

class Config(val sectionConfigs: List<SectionConfig>) : Serializable {

    companion object {
        val EMPTY = Config(emptyList())
    }
}
