/*
 * Turns a promo teaser's url into an Intent that opens either a TV 2 app or a web page. A url
 * scheme starting with "dk.tv2." is read as an app package name, with three schemes remapped. A
 * package that is not installed sends the user to androidFallbackUrl. An installed package with a
 * host-less uri is launched directly, and other uris are viewed as deep links. Every Intent built
 * here gets FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
 * non-activity Context.
 */
package dk.tv2.android.core.domain.extensions.promo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import dk.tv2.android.core.domain.entity.teaser.PromoTeaser

fun PromoTeaser.getIntent(context: Context): Intent? {
    val uri = Uri.parse(url)
    val packageName = uriToPackageName(uri)
    return if (packageName != null) {
        when {
            TextUtils.isEmpty(packageName).not() && !isPackageExist(context, packageName) -> try {
                val fallBackUri = Uri.parse(androidFallbackUrl)
                Intent(Intent.ACTION_VIEW, fallBackUri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } catch (e: java.lang.Exception) {
                Log.e("Deeplink does not work", e.localizedMessage)
                null
            }

            TextUtils.isEmpty(packageName).not() && TextUtils.isEmpty(uri.host) -> {
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, so this branch can also yield null.
                context.packageManager.getLaunchIntentForPackage(packageName)?.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }

            else -> {
                Intent(Intent.ACTION_VIEW, uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    } else {
        // A scheme outside "dk.tv2.", such as https, or a null scheme is opened as a plain view
        // intent.
        try {
            val deeplinkUri = Uri.parse(url)
            Intent(Intent.ACTION_VIEW, deeplinkUri).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } catch (e: java.lang.Exception) {
            Log.e("Deeplink does not work", e.localizedMessage)
            null
        }
    }
}

/**
 * Example: "dk.tv2.sportscenter" gives "dk.tv2.sport", "dk.tv2.foo" is returned unchanged, and
 * "https" or a null scheme gives null.
 */
private fun uriToPackageName(uri: Uri): String? {
    val scheme = uri.scheme
    return when {
        scheme?.startsWith("dk.tv2.") == true -> {
            return when (scheme) {
                "dk.tv2.vejret" -> "dk.tv2.vejr"
                "dk.tv2.sportscenter" -> "dk.tv2.sport"
                "dk.tv2.nyhederne" -> "dk.tv2.nyhedscenter"
                else -> scheme
            }
        }
        else -> null
    }
}

/**
 * Looks for an exact package-name match in the full installed-applications list, which is fetched
 * with no flags.
 */
private fun isPackageExist(context: Context, target: String): Boolean {
    val packageManager = context.packageManager
    val apps = packageManager.getInstalledApplications(0)
    return apps.any { it.packageName == target }
}
