package com.evreren.ba.utils

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.github.razir.progressbutton.showProgress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small helpers shared by the screens: progress buttons, dialogs, text and time formatting, MIME types
 * and raw resources.
 */
object Helpers {

    /** Replaces the button's text with a spinner and the given label (bindProgressButton must have run). */
    fun makeProgressButton(button: TextView, @StringRes text: Int) {
        button.showProgress {
            buttonTextRes = text
            progressColor = Color.WHITE
        }
    }

    fun showInfoDialog(title: String, message: String, context: Context) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** 90_000 gives "01:30"; negative times count as zero. */
    fun showMinSecTime(millis: Long): String {
        val seconds = maxOf(millis, 0L) / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    fun getFirstWordOfString(text: String?): String =
        text?.trim()?.split(Regex("\\s+"))?.firstOrNull() ?: ""

    /** Server dates come as "/Date(millis)/" or ISO "yyyy-MM-ddTHH:mm:ss"; shown as "dd MMM yyyy". */
    fun getDateString(date: String?): String {
        if (date.isNullOrBlank()) return ""
        val out = SimpleDateFormat("dd MMM yyyy", Locale.US)
        Regex("/Date\\((-?\\d+)").find(date)?.let { return out.format(Date(it.groupValues[1].toLong())) }
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy")) {
            try {
                return out.format(SimpleDateFormat(pattern, Locale.US).parse(date)!!)
            } catch (e: Exception) {
                // try the next form
            }
        }
        return date
    }

    /** MIME type of a URL from its file extension (for downloads). */
    @JvmStatic
    fun getMimeType(url: String): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).lowercase(Locale.US)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }

    /** File extension of picked content, from its MIME type (or its path when the resolver has none). */
    fun getFileExtension(uri: Uri, context: Context?): String {
        val type = context?.contentResolver?.getType(uri)
        return type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
    }

    object FileHelper {
        fun getTextFromResources(context: Context, @RawRes resId: Int): String =
            context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
    }
}
