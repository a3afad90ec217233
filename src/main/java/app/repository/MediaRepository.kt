package app.repository

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import app.binding.BindingAdapters
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel
import com.velbevel.iptvxtreamplayer.ndplayer.models.FolderModel
import resume.ResumeStore
import java.io.File
import java.util.Locale

/**
 * The media files on the device's storage, by folder, for the local player ("type_video" or
 * "type_audio"). A folder's id is its path, a file's id its path.
 */
class MediaRepository(context: Context) : BaseRepository() {

    @JvmField
    val resumeStore = ResumeStore(context)

    fun getFolders(type: String): ArrayList<FolderModel> {
        val files = scan(type)
        // The player's playlists come from the full lists of the last scan.
        if (type == "type_video") BindingAdapters.videoList = files else BindingAdapters.otherList = files
        val folders = ArrayList<FolderModel>()
        for ((folderId, inFolder) in files.groupBy { it.folderId }) {
            val folder = FolderModel()
            folder.name = inFolder[0].folderName
            folder.path = folderId
            folder.folderId = folderId
            folder.count = inFolder.size
            folder.type = type
            folders.add(folder)
        }
        return folders
    }

    fun getFolderFiles(type: String, folderId: String): ArrayList<FileModel> {
        val folder = File(folderId)
        val files = ArrayList<FileModel>()
        for (file in folder.listFiles().orEmpty().sortedBy { it.name.lowercase(Locale.ROOT) }) {
            if (file.isFile && isMedia(file, type)) files.add(toModel(file, type))
        }
        return files
    }

    private fun scan(type: String): ArrayList<FileModel> {
        val files = ArrayList<FileModel>()
        val pending = ArrayDeque<File>()
        pending.add(Environment.getExternalStorageDirectory())
        while (pending.isNotEmpty()) {
            for (file in pending.removeFirst().listFiles().orEmpty()) {
                if (file.name.startsWith(".")) continue
                if (file.isDirectory) pending.add(file) else if (isMedia(file, type)) files.add(toModel(file, type))
            }
        }
        return files
    }

    private fun isMedia(file: File, type: String): Boolean {
        val extension = file.extension.lowercase(Locale.ROOT)
        return if (type == "type_video") extension in VIDEO else extension in AUDIO
    }

    fun toModel(file: File, type: String): FileModel {
        val folder = file.parentFile
        return FileModel(
            name = file.nameWithoutExtension,
            size = file.length().toString(),
            duration = duration(file),
            path = file.absolutePath,
            file = file,
            id = file.absolutePath,
            type = type,
            folderName = folder?.name ?: "",
            folderId = folder?.absolutePath ?: ""
        )
    }

    /** "mm:ss" (or "h:mm:ss"), "" when the file holds no readable duration. */
    private fun duration(file: File): String {
        val millis = try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file.absolutePath)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            null
        } ?: return ""
        val seconds = millis / 1000
        return if (seconds >= 3600) {
            String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }

    companion object {
        val VIDEO = setOf("mp4", "mkv", "avi", "mov", "3gp", "webm", "ts", "flv", "wmv", "m4v", "mpg", "mpeg")
        val AUDIO = setOf("mp3", "aac", "m4a", "wav", "ogg", "flac", "opus", "wma", "amr")
    }
}
