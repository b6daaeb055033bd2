// Stand-in for com.branovex.android.player.exceptions.BranovexPlayerException of the vendor player SDK
// (not served by any registry): a player error with a severity (0 info, 1 warning, 2 fatal) and a type code.
package com.branovex.android.player.exceptions;

import com.branovex.utils.Log;

public class BranovexPlayerException extends Exception {
    private static final String TAG = "BranovexPlayerException";
    private final int severity;
    private final int type;

    public BranovexPlayerException(int severity, int type, String message, Throwable cause) {
        super(message, cause);
        this.severity = severity;
        this.type = type;
    }

    public int getSeverity() {
        return severity;
    }

    public int getType() {
        return type;
    }

    /** Writes the error to the log, at the level its severity gives. */
    public void log() {
        String text = "Player error [severity " + severity + ", type " + type + "]: " + getMessage();
        if (severity >= 2) {
            Log.e(TAG, text, this);
        } else if (severity == 1) {
            Log.w(TAG, text);
        } else {
            Log.i(TAG, text);
        }
    }
}
