package com.cyviro.carwash.upgrade

import android.content.Context
import android.content.pm.PackageManager

object Utils {

    /**
     * The versionName of this app's own package.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionName(context: Context?): String? {
        return context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
    }

    /**
     * Compares dotted versions part by part as numbers: -1 when version1 is older, 1 when newer, 0
     * when equal. A missing part, a null version or a part that is not a number counts as 0, so
     * "1.5" equals "1.5.0" and "1.5.3" against null gives 1.
     */
    fun compareVersion(version1: String?, version2: String?): Int {
        val parts1 = version1.orEmpty().split(".")
        val parts2 = version2.orEmpty().split(".")
        for (i in 0 until maxOf(parts1.size, parts2.size)) {
            val v1 = parts1.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val v2 = parts2.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (v1 != v2) {
                return if (v1 < v2) -1 else 1
            }
        }
        return 0
    }
}
