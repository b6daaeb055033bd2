// Stand-in for com.branovex.android.Plugin of the vendor player SDK (not served by any registry): the
// base of SDK plugins. PlayerSDK.register(Plugin) calls register(); after a successful init each
// registered plugin is given the application context through init(Context).
package com.branovex.android;

import android.content.Context;

public abstract class Plugin {
    protected Context context;

    protected abstract void register();

    public void init(Context context) {
        this.context = context;
    }

    public String getId() {
        return getClass().getName();
    }
}
