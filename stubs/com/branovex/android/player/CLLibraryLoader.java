// Stand-in for com.branovex.android.player.CLLibraryLoader of the vendor player SDK (not served by any
// registry): loads the native libraries PlayerSDK registers. The stand-in ships none, so load() fails
// with UnsatisfiedLinkError and PlayerSDK's initialisation (and its licence check) fails with it.
package com.branovex.android.player;

import java.util.ArrayList;
import java.util.List;

public final class CLLibraryLoader {
    /** Native libraries are in use; PlayerSDK validates the licence only then. */
    public static boolean ENABLED = true;

    private static final List<String> libraries = new ArrayList<>();

    private CLLibraryLoader() {
    }

    public static synchronized void register(String library) {
        if (!libraries.contains(library)) {
            libraries.add(library);
        }
    }

    public static synchronized void load() {
        for (String library : libraries) {
            System.loadLibrary(library);
        }
    }
}
