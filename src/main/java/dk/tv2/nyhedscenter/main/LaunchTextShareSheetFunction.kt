/*
 * Function object that opens a text share sheet on the given activity for each share-sheet
 * description passed to it.
 */
package dk.tv2.nyhedscenter.main

import android.app.Activity
import dk.tv2.android.core.common.sharesheet.AndroidShareSheet
import dk.tv2.android.core.common.sharesheet.launchTextShareSheet

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class LaunchTextShareSheetFunction(private val receiver: Activity) : Function1<AndroidShareSheet, Unit> {
    override fun invoke(p1: AndroidShareSheet): Unit {
        this.receiver.launchTextShareSheet(p1)
    }
}
