package app.repository

import app.data.DownloadsDatabase
import app.data.LocalDatabase
import app.data.RecentWatchesDatabase

/** The local stores a detail screen reads directly: recent watches, streams, downloads. */
class LocalDataSource(
    @JvmField val recentWatches: RecentWatchesDatabase,
    @JvmField val streamDataBase: LocalDatabase,
    @JvmField val downloads: DownloadsDatabase
)
