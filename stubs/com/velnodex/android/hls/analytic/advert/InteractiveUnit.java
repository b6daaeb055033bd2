// Stand-in for com.velnodex.android.hls.analytic.advert.InteractiveUnit of the vendor ad-analytics SDK (not
// served by any registry): a VPAID unit of a linear creative (source, MIME type, API framework) and the
// session it reports to. The stand-in runs no interactive unit.
package com.velnodex.android.hls.analytic.advert;

import com.velnodex.android.hls.analytic.Session;

public class InteractiveUnit {
    private final String source;
    private final String mimeType;
    private final String apiFramework;
    private Session session;

    public InteractiveUnit(String source, String mimeType, String apiFramework) {
        this.source = source;
        this.mimeType = mimeType;
        this.apiFramework = apiFramework;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
