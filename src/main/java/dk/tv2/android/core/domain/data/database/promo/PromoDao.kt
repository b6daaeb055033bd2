/*
 * Records which promos the user has closed, and answers whether a given promo has been.
 */
package dk.tv2.android.core.domain.data.database.promo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The promos the user has closed, by reference id.
 */
@Dao
interface PromoDao {

    /**
     * Storing the same promo again overwrites rather than fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(promo: ShownPromo)

    /**
     * Null means this promo has not been closed.
     */
    @Query("SELECT * FROM shown_promo_table WHERE referenceId = :referenceId LIMIT 1")
    suspend fun getPromo(referenceId: String): ShownPromo?
}
