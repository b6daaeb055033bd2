/*
 * Holds a fixed list of eight Region values with ids "0" to "7"; only the first entry passes true
 * as its third constructor argument, and the rest pass false.
 */
package dk.tv2.android.core.domain.data.database.region

import dk.tv2.android.core.domain.entity.region.Region

class RegionsProvider {
    companion object {
        val allRegions = listOf(
            Region("0", "TV 2 Lorry", true),
            Region("1", "TV 2/Fyn", false),
            Region("2", "TV Syd", false),
            Region("3", "TV2 ØST", false),
            Region("4", "TV2 Nord", false),
            Region("5", "TV MIDTVEST", false),
            Region("6", "TV 2 | ØSTJYLLAND", false),
            Region("7", "TV 2/Bornholm", false)
        )
    }
}
