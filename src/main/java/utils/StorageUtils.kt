package utils

import app.context.AppContextProvider

/** The app's folder for its own files (external files, else internal). */
object StorageUtils {
    @JvmStatic
    fun getAppDirectory(): String {
        val context = AppContextProvider.getAppContext()
        return (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
    }
}
