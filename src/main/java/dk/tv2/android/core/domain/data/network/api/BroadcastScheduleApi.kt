package dk.tv2.android.core.domain.data.network.api

import retrofit2.Retrofit

/**
 * The core service's broadcast schedule; nothing in the app requests it yet.
 */
interface BroadcastScheduleApi {

    companion object {
        operator fun invoke(retrofit: Retrofit): BroadcastScheduleApi = retrofit.create(BroadcastScheduleApi::class.java)
    }
}
