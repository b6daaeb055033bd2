// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: Signals
// (OpenRTB values for ad unit parameters).
package org.prebid.mobile

/**
 * Each class holds one int value and has a private constructor, so only the constants listed here
 * exist; the Prebid SDK's Signals classes define more, such as Api's VPAID entries.
 */
class Signals {
    class Api private constructor(val value: Int) {
        companion object {
            @JvmField val MRAID_1 = Api(3)
            @JvmField val MRAID_2 = Api(5)
            @JvmField val MRAID_3 = Api(6)
            @JvmField val OMID_1 = Api(7)
        }
    }

    class Placement private constructor(val value: Int) {
        companion object {
            @JvmField val InStream = Placement(1)
        }
    }

    class Plcmt private constructor(val value: Int) {
        companion object {
            @JvmField val InStream = Plcmt(1)
        }
    }

    class Protocols private constructor(val value: Int) {
        companion object {
            @JvmField val VAST_1_0 = Protocols(1)
            @JvmField val VAST_2_0 = Protocols(2)
            @JvmField val VAST_3_0 = Protocols(3)
            @JvmField val VAST_1_0_Wrapper = Protocols(4)
            @JvmField val VAST_2_0_Wrapper = Protocols(5)
            @JvmField val VAST_3_0_Wrapper = Protocols(6)
            @JvmField val VAST_4_0 = Protocols(7)
            @JvmField val VAST_4_0_Wrapper = Protocols(8)
            @JvmField val DAAST_1_0 = Protocols(9)
            @JvmField val DAAST_1_0_WRAPPER = Protocols(10)
        }
    }

    class PlaybackMethod private constructor(val value: Int) {
        companion object {
            @JvmField val AutoPlaySoundOff = PlaybackMethod(2)
            @JvmField val ClickToPlay = PlaybackMethod(3)
        }
    }

    class StartDelay private constructor(val value: Int) {
        companion object {
            @JvmField val PreRoll = StartDelay(0)
        }
    }
}
