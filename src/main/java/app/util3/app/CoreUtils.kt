package app.util3.app

import app.prefs.AppPreferences
import java.util.Arrays

/**
 * The app members of app.util3.CoreUtils (whose other members are copies of library internals and
 * stay out of the build): the null checks, comparisons, the list caches and the sort orders.
 */
class CoreUtils {

    companion object {
        @JvmField
        var keyListeners: ArrayList<Any?>? = null

        /** The cached movie category list (dropped when the movie lists are reloaded). */
        @JvmField
        var movieCache: ArrayList<*>? = null

        // Drops every frame up to and including the last one that belongs to className.
        @JvmStatic
        fun sanitizeStackTrace(className: String, exception: RuntimeException) {
            val stackTrace = exception.stackTrace
            val size = stackTrace.size
            var lastIndex = -1
            for (i in 0 until size) {
                if (className == stackTrace[i].className) {
                    lastIndex = i
                }
            }
            // If className never appears, lastIndex goes from -1 to 0 and the full trace is kept.
            // If the last frame belongs to className, the trace becomes empty.
            lastIndex++
            exception.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, size)
        }

        @JvmStatic
        fun throwLateinitError(name: String) {
            val exception = UninitializedPropertyAccessException("lateinit property $name has not been initialized")
            // Frames from this class are dropped, so the trace starts at the code that read the
            // property.
            sanitizeStackTrace(CoreUtils::class.java.name, exception)
            throw exception
        }

        /** A lateinit property read before it was set. */
        @JvmStatic
        fun throwUninitialized(name: String) = throwLateinitError(name)

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean =
            if (first == null) second == null else first.equals(second)

        @JvmStatic
        fun checkExpressionValueIsNotNull(value: Any?, expression: String) {
            if (value == null) {
                // The exception is IllegalStateException here, unlike the NullPointerException of
                // the other checks. Frames from this class are removed so the trace starts at the
                // caller.
                val exception = IllegalStateException(expression + " must not be null")
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun throwIfNull(value: Any?) {
            if (value == null) {
                val exception = NullPointerException()
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        /** checkNotNull(value) without a message. */
        @JvmStatic
        fun checkNotNull(value: Any?) {
            throwIfNull(value)
        }

        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String) {
            if (value == null) {
                val exception = NullPointerException(expression + " must not be null")
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullWithSuffix(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)

        @JvmStatic
        fun checkNotNullParameter(value: Any?, paramName: String) {
            if (value == null) {
                val exception = NullPointerException(createParameterIsNullMessage(paramName))
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkParameterNotNull(value: Any?, paramName: String) = checkNotNullParameter(value, paramName)

        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, paramName: String) {
            if (value == null) {
                // This variant throws IllegalArgumentException, while checkNotNullParameter throws
                // NullPointerException with the same message.
                val exception = IllegalArgumentException(createParameterIsNullMessage(paramName))
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun compareInts(
            a: Int,
            b: Int,
        ) = if (a < b) -1 else if (a == b) 0 else 1

        @JvmStatic
        fun compare(a: Int, b: Int) = compareInts(a, b)

        // Names the caller of the first frame outside this class.
        @JvmStatic
        fun createParameterIsNullMessage(paramName: String): String {
            val stackTrace = Thread.currentThread().stackTrace
            val className = CoreUtils::class.java.name
            var i = 0
            // This skips the frames above the first one from this class, such as
            // Thread.getStackTrace itself.
            while (stackTrace[i].className != className) {
                i++
            }
            // This skips every consecutive frame of this class. The frame left is the caller that
            // passed the null. If no frame matches, indexing runs past the array and throws.
            while (stackTrace[i].className == className) {
                i++
            }
            val element = stackTrace[i]
            return "Parameter specified as non-null is null: method " + element.className + "." +
                    element.methodName + ", parameter " + paramName
        }

        @JvmStatic
        fun getSortOrder(type: String): String =
            when (type) {
                "favourite" -> AppPreferences.preferences?.getString("favoriteSort", "0") ?: "0"
                "type_EPISODE" -> AppPreferences.preferences?.getString("episodeSort", "0") ?: "0"
                "movie_category" -> AppPreferences.preferences?.getString("movieCatSort", "0") ?: "0"
                "playlist_category" -> AppPreferences.preferences?.getString("playListCatSort", "0") ?: "0"
                "series" -> AppPreferences.preferences?.getString("SeriesSort", "1") ?: "1"
                "live_category" -> AppPreferences.preferences?.getString("liveCatSort", "0") ?: "0"
                "live", "tv_archive" -> AppPreferences.preferences?.getString("LiveSort", "0") ?: "0"
                "movie" -> AppPreferences.preferences?.getString("VODSort", "1") ?: "1"
                "series_category" -> AppPreferences.preferences?.getString("seriesCatSort", "0") ?: "0"
                "playlist" -> AppPreferences.preferences?.getString("playListSubCatSort", "0") ?: "0"
                else -> "0"
            }
    }
}
