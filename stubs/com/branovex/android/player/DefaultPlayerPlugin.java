// Stand-in for com.branovex.android.player.DefaultPlayerPlugin of the vendor player SDK (not served by any
// registry): the default engine plugin PlayerSDK registers at class load.
package com.branovex.android.player;

public class DefaultPlayerPlugin implements PlayerPlugin {
}
