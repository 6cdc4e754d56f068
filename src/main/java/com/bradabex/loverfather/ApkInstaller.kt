/*
 * Launches the system installer for a downloaded APK file and returns whether that launch
 * succeeded. installApk tries install first. If that throws, it opens the unknown-app-sources
 * settings page for this package and returns false.
 */
package com.bradabex.loverfather

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File

object ApkInstaller {

    /**
     * Any failure, including a FileProvider path error or a refused start, leads to the settings
     * page.
     */
    fun installApk(context: Context, downloadApkPath: String): Boolean {
        return try {
            install(context, downloadApkPath)
            true
        } catch (e: Exception) {
            //到应用安装位置
            val uri = Uri.parse("package:" + context.packageName)
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            false
        }
    }

    private fun install(context: Context, path: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val file = File(path)
        // From Android N, file URIs cannot be shared with other apps, so the file goes through a
        // FileProvider with read permission granted; for package a.b the authority is
        // a.b.fileprovider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri =
                FileProvider.getUriForFile(context, context.packageName  + ".fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            // Older versions accept a plain file URI.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        context.startActivity(intent)
    }

}
