/*
 * Shares a file by email. The file is turned into a content URI through the app's FileProvider,
 * packed into a send intent with the recipient, a subject and an attachment, and shown through a
 * chooser. A missing handler is caught and logged instead of thrown.
 */
package com.renvofen.thermopro.myutils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object EmailSender {
    /**
     * Opens a mail app with the file attached and addressed to toEmail. The file lies in the
     * app-private files dir, so it is handed over as a FileProvider content URI. Returns false
     * when no app can send it.
     */
    fun sendFile(context: Context, file: File, toEmail: String): Boolean {
        // The authority must match a FileProvider declared as the package name plus .fileprovider.
        // FileProvider throws IllegalArgumentException for a file outside its configured paths,
        // and that error is not caught here.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
        // The MIME type is fixed to CSV whatever the file is, and it decides which apps the
        // chooser offers.
        intent.type = "text/csv"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
        intent.putExtra(Intent.EXTRA_SUBJECT, file.name)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // The read grant lets the chosen app open the content URI. NEW_TASK is needed because
        // context may be a non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            // The chooser intent gets NEW_TASK as well, since it is the intent actually started.
            // Only ActivityNotFoundException is caught.
            context.startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            AppLogger.error("EmailSender", "no app to send ${file.name}: ${e.message}")
            false
        }
    }
}
