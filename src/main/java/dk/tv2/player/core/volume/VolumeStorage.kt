package dk.tv2.player.core.volume

class VolumeStorage {
    var isMuted = false

    // A volume of zero only mutes, so the last audible level is kept for unmuting.
    var volume = DEFAULT_VOLUME
        set(value) {
            if (value == 0) {
                isMuted = true
            } else {
                // Any nonzero value, negative included, unmutes and is stored without range
                // checks.
                isMuted = false
                field = value
            }
        }

    companion object {
        private const val DEFAULT_VOLUME = 100
    }
}
