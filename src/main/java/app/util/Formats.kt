@file:JvmName("Formats")

package app.util

import java.util.Locale

/** A size in bytes as "512 B", "1.5 KB", "12.0 MB" or "1.2 GB". */
val Int.formattedSize: String
    get() {
        if (this < 1024) return "$this B"
        val units = arrayOf("KB", "MB", "GB")
        var value = this / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

/** A duration in seconds as "m:ss", or "h:mm:ss" from an hour on. */
val Long.formattedDuration: String
    get() {
        val hours = this / 3600
        val minutes = this % 3600 / 60
        val seconds = this % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
