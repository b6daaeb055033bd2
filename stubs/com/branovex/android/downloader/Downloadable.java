// Stand-in for com.branovex.android.downloader.Downloadable of the vendor player SDK (not served by any
// registry): a plugin that names the extra files an offline download of an asset needs.
package com.branovex.android.downloader;

import android.os.Bundle;

import java.io.File;

public interface Downloadable {
    DownloadableResource[] getResources(String id, File dataPath, Bundle keepExtra);
}
