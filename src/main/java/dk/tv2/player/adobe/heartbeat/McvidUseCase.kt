/*
 * Wraps Adobe Identity's Experience Cloud ID callback in an RxJava Single emitting that id.
 */
package dk.tv2.player.adobe.heartbeat

import com.adobe.marketing.mobile.Identity
import io.reactivex.Single

class McvidUseCase() {

    fun getMcvid(): Single<String> = Single.create { emitter ->
        Identity.getExperienceCloudId { id -> emitter.onSuccess(id) }
    }

}
