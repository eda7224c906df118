package app.downloader.core

/** The status of a download, as fetch reports it. */
typealias DownloadStatus = com.tonyodev.fetch2.Status
