/*
 * Lets Room store a List<Promo> as one JSON text column and read it back, using one shared Gson
 * instance for both directions; a null column reads back as an empty list.
 */
package dk.tv2.android.core.domain.data.database.promo

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.tv2.android.core.domain.entity.config.Promo
import java.util.Collections

class PromoTypeConverters {

    companion object {
        var gson = Gson()

        @TypeConverter
        @JvmStatic
        fun promoToString(promo: List<Promo>): String {
            return gson.toJson(promo)
        }

        @TypeConverter
        @JvmStatic
        fun stringToPromos(data: String?): List<Promo> {
            if (data == null) {
                return Collections.emptyList()
            }
            // Captures the generic list type so Gson can deserialize the elements
            val promo = object : TypeToken<List<Promo>?>() {}.type
            return gson.fromJson(data, promo)
        }
    }
}
