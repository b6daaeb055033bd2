package dk.tv2.player.ovp.extension

import android.app.Application
import dk.tv2.player.core.apollo.data.playback.Playback
import dk.tv2.player.core.apollo.data.playback.PlaybackAd
import dk.tv2.player.core.stream.StreamType
import dk.tv2.player.core.stream.ad.Vendor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The stream request the ovp loader builds from the playback info: a Velnodex ad stream is asked for with the
// Velnodex parameter kept beside the URL's own query, and goes to the Velnodex controller; other streams pass unchanged.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PlaybackInfoMapperTest {

    private fun playback(vendor: String) = Playback.EMPTY.copy(
        smil = Playback.Smil.EMPTY.copy(
            video = Playback.Smil.EMPTY.video.copy(src = "https://cdn.example/live/master.m3u8?token=abc"),
            securityLicense = Playback.Smil.SecurityLicense(url = "https://lic.example/widevine", token = "jwt"),
            ad = PlaybackAd("", "", vendor),
        ),
    )

    @Test
    fun velnodexStreamIsRequestedWithItsParameter() {
        val stream = playback("velnodex").toVideo(positionMs = 5_000)

        assertEquals("https://cdn.example/live/master.m3u8?token=abc&yo.ac=true", stream.url)
        assertEquals(StreamType.Velnodex, stream.type)
        assertEquals("jwt", stream.drmToken)
        assertEquals("https://lic.example/widevine", stream.licenseUrl)
        assertEquals(5_000, stream.positionMs)
    }

    @Test
    fun otherStreamsAndAdVendors() {
        assertEquals("https://cdn.example/live/master.m3u8?token=abc", playback("dfp").toVideo(0).url)
        assertEquals(StreamType.Unknown, playback("dfp").toVideo(0).type)
        assertEquals(Vendor.Dai, PlaybackAd("tag", "ppid", "dfp-dai").toAd().vendor)
        assertEquals(Vendor.Unknown, PlaybackAd("tag", "ppid", "other").toAd().vendor)
    }
}
