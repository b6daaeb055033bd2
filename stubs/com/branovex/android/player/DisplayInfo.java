// Stand-in for com.branovex.android.player.DisplayInfo of the vendor player SDK (not served by any
// registry): the display the player reports through PlayerListener.onDisplayChanged.
package com.branovex.android.player;

public class DisplayInfo {
    public final int displayId;
    public final boolean secure;

    public DisplayInfo(int displayId, boolean secure) {
        this.displayId = displayId;
        this.secure = secure;
    }

    @Override
    public String toString() {
        return "DisplayInfo{displayId=" + displayId + ", secure=" + secure + '}';
    }
}
