package app.downloader.core

/** The status of a download, as fetch reports it. */
typealias DownloadStatus = g.a.a.t_2
