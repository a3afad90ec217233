/*
 * Collects static helpers that serve several parts of the app. One group is null and argument
 * checks: they throw exceptions whose stack traces have this class's frames removed. Others cover
 * string trimming, coroutine and channel plumbing, and key event dispatch for Activities and
 * Dialogs below API 28. The largest group builds SQLite query strings for the stream, favourite,
 * playlist and recent-watch tables; these builders read the sort code and user id from
 * AppPreferences on every call, so the same arguments can give different SQL after a preference
 * changes. The key dispatch helpers cache their reflection lookups in companion fields, which are
 * filled on first use and shared by all later calls.
 */
package app.util3

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.datastore.preferences.protobuf.q1_2
import androidx.media3.common.Metadata
import bytes.DataBuffer
import bytes.SegmentedBytes
import channels.ChannelProducer
import channels.ChannelSymbols
import checks.ArgumentCheck
import com.bumptech.glide.c_2
import com.velbevel.iptvxtreamplayer.R
import coroutinecontext.BackgroundDispatcher
import coroutinestart.CoroutineStarter
import dispatch.Resumer
import flows.Collector
import functions.BinaryFunction
import handlers.ErrorHandlerImpl
import app.network.NetworkResponse
import httpbody.StrippedBody
import iterableutil.JoinUtils
import iterableutil.SizeUtils
import java.io.EOFException
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.CancellationException
import jobs.CoroutineBase
import jobs.ErrorHandler
import jobs.ErrorHandlerKey
import jobs.HandlerRegistration
import jobs.Task
import jobs.TaskHandler
import jobs.TaskSupport
import app.util.CollectionUtils
import mediainput.MetadataInput
import app.prefs.AppPreferences
import sql.SqlQueryBuilder
import app.text.StringUtils
import viewcompat.KeyEventComponent
import viewcompat.UnhandledKeyManager
import viewcompat.ViewAttachment
import app.ui.ViewHelper

/**
 * Subclasses supply decodeMetadataBuffer; the instance side keeps no state of its own and only
 * checks the buffer before handing it over.
 */
abstract class CoreUtils {

    /**
     * The !! throws NullPointerException when the input has no data. The check then requires the
     * buffer to sit at position 0, be backed by an accessible array and start that array at offset
     * 0, so buffer indexes and array indexes are the same. A buffer that fails any of the three is
     * rejected through ArgumentCheck before the subclass is called.
     */
    fun decodeMetadata(input: MetadataInput): Metadata? {
        val inputBuffer = input.data!!
        ArgumentCheck.checkArgument(inputBuffer.position() == 0 && inputBuffer.hasArray() && inputBuffer.arrayOffset() == 0)
        return decodeMetadataBuffer(input, inputBuffer)
    }

   /**
    * Receives exactly the buffer that decodeMetadata has already checked, and may return null when
    * nothing could be decoded.
    */
   abstract fun decodeMetadataBuffer(input: MetadataInput,     buffer: ByteBuffer): Metadata?

    companion object {
        // Set once the onMenuKeyEvent lookup has been attempted, whether it found the method or
        // not, so later menu key presses skip the reflection call.
        @JvmField
        var menuKeyChecked = false

        // Holds the result of that lookup; it stays null when the action bar class has no such
        // method, and the menu key shortcut is then skipped.
        @JvmField
        var onMenuKeyEventMethod: Method? = null

        // Same role as menuKeyChecked, for the Dialog listener field lookup.
        @JvmField
        var dialogListenerChecked = false

        // The Dialog's mOnKeyListener field, made accessible, or null when the field could not be
        // found.
        @JvmField
        var dialogKeyListenerField: Field? = null

        @JvmField
        var keyListeners: ArrayList<Any?>? = null

        // Looks up an ErrorHandler in the context under ErrorHandlerKey.KEY and lets it handle the
        // exception; the handler is cast to ErrorHandlerImpl, so any other implementation fails
        // with ClassCastException and takes the catch path. When no handler is registered, or the
        // lookup or handler throws, the error is passed to c_2.N instead.
        @JvmStatic
        fun handleCoroutineException(context: BackgroundDispatcher, exception: Throwable) {
            var error = exception
            try {
                val handler = context.get(ErrorHandlerKey.KEY) as ErrorHandler?
                if (handler != null) {
                    (handler as ErrorHandlerImpl).handleException(context, error)
                    return
                }
            } catch (t: Throwable) {
                // When the handler rethrows the very exception it was given, that exception goes
                // on unchanged. Otherwise a RuntimeException wraps the handler's failure and keeps
                // the original as a suppressed exception, so both remain visible.
                if (error !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    CollectionUtils.addSuppressed(wrapped, error)
                    error = wrapped
                }
                c_2.N(context, error)
                return
            }
            // Reached only when the context holds no handler for the key.
            c_2.N(context, error)
        }

        // Bit 1 of the mask resets onStart to false, bit 2 requests immediate invocation.
        @JvmStatic
        fun Task.subscribe(onStart: Boolean, consumer: TaskHandler, mask: Int): HandlerRegistration {
            // Worked values: mask 3 gives onCancelling false and invokeImmediately true; mask 0
            // passes onStart through and does not invoke immediately; mask 2 keeps onStart and
            // invokes immediately.
            val onCancelling = if ((mask and 1) != 0) false else onStart
            val invokeImmediately = (mask and 2) != 0
            // The cast assumes every Task here is a TaskSupport; any other implementation throws
            // ClassCastException.
            return (this as TaskSupport).attachHandler(onCancelling, invokeImmediately, consumer)
        }

        // Copies at most the first 64 bytes into a separate buffer and decodes code points from
        // that copy, not from the receiver. It checks up to 16 code points, and any ISO control
        // character that is not whitespace makes the result false. An empty buffer returns true.
        // Example: bytes a, tab, b pass because tab is whitespace, while a NUL byte fails at once.
        @JvmStatic
        fun DataBuffer.isProbablyUtf8(): Boolean {
            try {
                val prefix = DataBuffer()
                // Caps the copy length: a 10-byte buffer copies 10 bytes, and a 1000-byte buffer
                // copies 64.
                val bufferSize = size.let { if (it <= 64L) it else 64L }
                copyTo(0L, bufferSize, prefix)
                // No more than 16 code points are inspected, even when the 64 copied bytes hold
                // more; the loop also stops early once the copy is exhausted.
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }

        // Drops every frame up to and including the last one that belongs to className.
        @JvmStatic
        fun sanitizeStackTrace(className: String, exception: RuntimeException) {
            val stackTrace = exception.stackTrace
            val size = stackTrace.size
            // lastIndex stays -1 when no frame belongs to className. The increment below then
            // makes the copy start at 0, leaving the trace unchanged.
            var lastIndex = -1
            for (i in 0 until size) {
                if (className == stackTrace[i].className) {
                    lastIndex = i
                }
            }
            // Example: frames [X, CoreUtils, CoreUtils, Y] give lastIndex 2, which becomes 3, so
            // only [Y] remains. A frame Z that sits before the last CoreUtils frame is dropped
            // too.
            lastIndex++
            exception.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, size)
        }

        // Binary search of pos + 1 in the segment directory.
        @JvmStatic
        fun SegmentedBytes.segmentIndexAt(pos: Int): Int {
            // The search covers the first segments.size entries of directory and assumes they are
            // ascending. An exact match returns its index. A miss yields minus the insertion point
            // minus one, and inv() turns that back into the insertion point. Example: directory
            // [3, 7, 10] and pos 4 give value 5; the miss ends with low 1, so index is -2 and
            // inv() returns 1, the entry holding 7. With pos 6 the value is 7, matched exactly at
            // index 1.
            val value = pos + 1
            var low = 0
            var high = segments.size - 1
            var index = -1
            var found = false
            while (low <= high) {
                // Shifting right without sign keeps the midpoint non-negative even if low + high
                // overflows Int.
                val mid = (low + high) ushr 1
                val midValue = directory[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue > value) {
                    high = mid - 1
                } else {
                    index = mid
                    found = true
                    break
                }
            }
            if (!found) {
                index = -low - 1
            }
            return if (index < 0) index.inv() else index
        }

        // Creates a coroutine from block with receiver and completion, intercepts it, and resumes
        // it with Unit through Resumer.resumeCancellable. If creating or starting it throws,
        // completion is first resumed with that failure and the exception is then rethrown, so
        // both the coroutine's completion and the direct caller see it.
        @JvmStatic
        fun runSuspendBlock(
            block: BinaryFunction,
            receiver: CoroutineBase<*>,
            completion: CoroutineBase<*>,
        ) {
            try {
                Resumer.resumeCancellable(
                    CoroutineStarter.intercepted(CoroutineStarter.createUnintercepted(receiver, completion, block)),
                    Unit,
                    null
                )
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        // Uses string concatenation, so a null o yields prefix followed by the text null.
        @JvmStatic
        fun concatPrefix(
            o: Any?,
            prefix: String,
        ) = prefix + o

        // Builds a copy through newBuilder whose body is a StrippedBody carrying only the original
        // content type and content length; the original body object itself is not placed in the
        // returned response.
        @JvmStatic
        fun NetworkResponse.cloneWithBody(): NetworkResponse {
            val builder = newBuilder()
            val original = body
            builder.body = StrippedBody(original.contentType(), original.contentLength())
            return builder.build()
        }

        // Puts the property name into the message and removes the CoreUtils frames from the trace,
        // so the top frame is the caller. It then throws every time and never returns normally.
        @JvmStatic
        fun throwLateinitError(name: String) {
            val exception = q1_2("lateinit property $name has not been initialized")
            sanitizeStackTrace(CoreUtils::class.java.name, exception)
            throw exception
        }

        // Finds the smallest leading indent among non-blank lines, counting leading characters
        // accepted by c_2.T. It removes that many characters from every kept line, drops the first
        // and last lines only when they are blank, and joins the rest through JoinUtils.joinTo.
        // Example: lines "", "    a", "  b", "" give a minimum of 2, so the output is built from "
        // a" and "b".
        @JvmStatic
        fun String.trimIndent(): String {
            val lines = StringUtils.lines(this)
            val nonBlankLines = ArrayList<String>()
            for (line in lines) {
                if (!StringUtils.isBlank(line)) {
                    nonBlankLines.add(line)
                }
            }
            // Capacity comes from SizeUtils.sizeOrDefault, with one slot for each non-blank line.
            val indentWidths = ArrayList<Int>(SizeUtils.sizeOrDefault(nonBlankLines))
            for (line in nonBlankLines) {
                var indent = 0
                // Counts leading characters until one fails c_2.T. If every character passes, the
                // marker -1 is set and then replaced by the full line length.
                while (true) {
                    if (indent >= line.length) {
                        indent = -1
                        break
                    }
                    if (!c_2.T(line[indent])) {
                        break
                    }
                    indent++
                }
                if (indent == -1) {
                    indent = line.length
                }
                indentWidths.add(indent)
            }
            val iterator = indentWidths.iterator()
            var minIndent: Int? = null
            // With no non-blank lines the iterator is empty and minIndent stays null; the fallback
            // to 0 then removes nothing from any line.
            if (iterator.hasNext()) {
                var min = iterator.next()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (min > next) {
                        min = next
                    }
                }
                minIndent = min
            }
            val minCommonIndent = minIndent ?: 0
            val lastIndex = CollectionUtils.lastIndex(lines)
            val result = ArrayList<String>()
            var index = 0
            for (line in lines) {
                val next = index + 1
                // The counter can only turn negative after Int overflow, which
                // CollectionUtils.throwIndexOverflow reports instead of continuing with a wrong
                // index.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow()
                }
                // Only a blank first or last line is skipped; blank lines in the middle are kept.
                // A single-line input is both first and last, so it disappears only when blank.
                val reindented: String? = if (index != 0 && index != lastIndex || !StringUtils.isBlank(line)) {
                    require(minCommonIndent >= 0) { "Requested character count $minCommonIndent is less than zero." }
                    var count = line.length
                    // Removes the smaller of the line length and the common indent. A middle blank
                    // line shorter than the indent therefore becomes empty instead of making
                    // substring throw.
                    if (minCommonIndent <= count) {
                        count = minCommonIndent
                    }
                    line.substring(count)
                } else {
                    null
                }
                if (reindented != null) {
                    result.add(reindented)
                }
                index = next
            }
            // The builder is sized to the receiver's length before the kept lines are joined into
            // it.
            val builder = StringBuilder(length)
            JoinUtils.joinTo(result, builder)
            return builder.toString()
        }

        // For each kept line, skips leading characters accepted by c_2.T. When the next character
        // is '|', only the text after it is kept; other lines stay whole. As in trimIndent, a
        // blank first or last line is dropped. Example: "  |a" becomes "a", "b" stays "b", and "
        // x|y" stays whole because the first character past the run is x.
        @JvmStatic
        fun String.trimMargin(): String {
            require(!StringUtils.isBlank("|")) { "marginPrefix must be non-blank string." }
            val lines = StringUtils.lines(this)
            val lastIndex = CollectionUtils.lastIndex(lines)
            val result = ArrayList<String>()
            var index = 0
            for (line in lines) {
                val next = index + 1
                var trimmed: String? = null
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow()
                }
                // Lines skipped by this test leave trimmed null and are not added to the result.
                if (index != 0 && index != lastIndex || !StringUtils.isBlank(line)) {
                    var first = 0
                    while (true) {
                        // A line made only of characters accepted by c_2.T gets first set to -1,
                        // so it has no margin and is kept unchanged.
                        if (first >= line.length) {
                            first = -1
                            break
                        }
                        if (!c_2.T(line[first])) {
                            break
                        }
                        first++
                    }
                    // Matches '|' case-sensitively at offset first; exactly one character is cut
                    // after that offset.
                    if (first != -1 && StringUtils.startsWith(line, first, "|", false)) {
                        trimmed = line.substring(first + 1)
                    }
                    if (trimmed == null) {
                        trimmed = line
                    }
                }
                if (trimmed != null) {
                    result.add(trimmed)
                }
                index = next
            }
            val builder = StringBuilder(length)
            JoinUtils.joinTo(result, builder)
            return builder.toString()
        }

        // Chooses the append overload in a fixed order. A supplied elementAppender always wins.
        // Otherwise null and CharSequence values go through the CharSequence overload, which
        // appends null as the text null; a Char is appended as a single character; anything else
        // is appended through toString. Example: 5 appends "5".
        @JvmStatic
        @Throws(IOException::class)
        fun StringBuilder.appendElement(
            element: Any?,
            elementAppender: ((Any?) -> CharSequence)?,
        ) {
            when {
                elementAppender != null -> append(elementAppender(element))
                element == null || element is CharSequence -> append(element as CharSequence?)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }

        // Null-aware equality: two nulls are equal, a null and a non-null value are not, and
        // otherwise the first value's equals decides.
        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean =
            if (first == null) second == null else first.equals(second)

        // Throws IllegalStateException whose message names the expression. Like the checks below,
        // it first trims CoreUtils frames from the trace, so the top frame is the calling method.
        @JvmStatic
        fun checkExpressionValueIsNotNull(value: Any?, expression: String) {
            if (value == null) {
                val exception = IllegalStateException(expression + " must not be null")
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        // Throws a NullPointerException with no message.
        @JvmStatic
        fun throwIfNull(value: Any?) {
            if (value == null) {
                val exception = NullPointerException()
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        // Puts the given message into the NullPointerException unchanged.
        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                val exception = NullPointerException(message)
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        // Uses the same message form as checkExpressionValueIsNotNull, but throws
        // NullPointerException.
        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String) {
            if (value == null) {
                val exception = NullPointerException(expression + " must not be null")
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        // The message also names the calling class and method, found by walking the current
        // thread's stack in createParameterIsNullMessage.
        @JvmStatic
        fun checkNotNullParameter(value: Any?, paramName: String) {
            if (value == null) {
                val exception = NullPointerException(createParameterIsNullMessage(paramName))
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        // Uses the same message as checkNotNullParameter, but throws IllegalArgumentException.
        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, paramName: String) {
            if (value == null) {
                val exception = IllegalArgumentException(createParameterIsNullMessage(paramName))
                sanitizeStackTrace(CoreUtils::class.java.name, exception)
                throw exception
            }
        }

        // A null response passes. Otherwise networkResponse, cacheResponse and priorResponse must
        // all be null. The first one that is set throws IllegalArgumentException with path as
        // prefix; for example path "response" with a cache response set gives
        // "response.cacheResponse != null".
        @JvmStatic
        fun checkNoNestedResponses(
            path: String,
            response: NetworkResponse?,
        ) {
            response?.run {
                require(networkResponse == null) { "$path.networkResponse != null" }
                require(cacheResponse == null) { "$path.cacheResponse != null" }
                require(priorResponse == null) { "$path.priorResponse != null" }
            }
        }

        // Returns only -1, 0 or 1 and never a subtraction, so extreme values cannot overflow:
        // compareInts(Int.MIN_VALUE, 1) is -1.
        @JvmStatic
        fun compareInts(
            a: Int,
            b: Int,
        ) = if (a < b) -1 else if (a == b) 0 else 1

        // The same reference, including two nulls, compares as 0. Null sorts before any non-null
        // value, and otherwise a's compareTo decides.
        @JvmStatic
        fun compareNullable(
            a: Comparable<Any?>?,
            b: Comparable<Any?>?,
        ) = when {
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }

        // toIndex equal to size is accepted as an exclusive end, and only larger values throw.
        // Negative values are not checked here.
        @JvmStatic
        fun checkToIndex(
            toIndex: Int,
            size: Int,
        ) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        // Names the caller of the first frame outside this class.
        @JvmStatic
        fun createParameterIsNullMessage(paramName: String): String {
            val stackTrace = Thread.currentThread().stackTrace
            val className = CoreUtils::class.java.name
            var i = 0
            // First skips the frames before the first frame whose class name equals CoreUtils's,
            // such as the getStackTrace call itself. It then skips the run of such frames. The
            // next frame supplies the class and method name written into the message.
            while (stackTrace[i].className != className) {
                i++
            }
            while (stackTrace[i].className == className) {
                i++
            }
            val element = stackTrace[i]
            return "Parameter specified as non-null is null: method " + element.className + "." +
                    element.methodName + ", parameter " + paramName
        }

        // Returns DDL for a table with an INTEGER PRIMARY KEY id and TEXT columns for stream,
        // category, artwork and descriptive fields. IF NOT EXISTS leaves an existing table of that
        // name untouched. tableName is inserted unquoted, so it must already be a valid SQL
        // identifier.
        @JvmStatic
        fun createTableSql(tableName: String): String {
            return "CREATE TABLE IF NOT EXISTS $tableName" +
                    "(" +
                    "id INTEGER PRIMARY KEY," +
                    "num TEXT," +
                    "userid TEXT," +
                    "name TEXT," +
                    "stream_type TEXT," +
                    "stream_id TEXT," +
                    "series_id TEXT," +
                    "last_modified TEXT," +
                    "stream_icon TEXT," +
                    "added TEXT," +
                    "category_id TEXT," +
                    "category_name TEXT," +
                    "container_extension TEXT," +
                    "plot TEXT," +
                    "casts TEXT," +
                    "director TEXT," +
                    "genre TEXT," +
                    "releaseDate TEXT," +
                    "rating TEXT," +
                    "rating_based_star TEXT," +
                    "youtube_trailer TEXT," +
                    "actors TEXT," +
                    "cover TEXT," +
                    "cover_big TEXT," +
                    "movie_image TEXT," +
                    "backdrop_path TEXT," +
                    "description TEXT," +
                    "epg_channel_id TEXT," +
                    "tv_archive TEXT ," +
                    "duration TEXT" +
                    ")"
        }

        // Before API 28: routes a key event to the view that captured its key code.
        @JvmStatic
        fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            var handled = false
            // On API 28 and above nothing happens here and the method returns false.
            if (Build.VERSION.SDK_INT < 28) {
                // One UnhandledKeyManager is stored on the view under a tag; it is created empty
                // the first time this view dispatches.
                var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyManager?
                if (manager == null) {
                    manager = UnhandledKeyManager()
                    manager.viewsWithListeners = null
                    manager.capturedKeys = null
                    manager.lastDispatchedEvent = null
                    view.setTag(R.id.tag_unhandled_key_event_manager, manager)
                }
                val lastEvent = manager.lastDispatchedEvent
                // The event is kept only through a weak reference, which does not keep it alive.
                // Dispatching the same event object again finds it there, skips the lookup and
                // returns false.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.lastDispatchedEvent = WeakReference(event)
                    if (manager.capturedKeys == null) {
                        manager.capturedKeys = SparseArray()
                    }
                    val capturedKeys = manager.capturedKeys!!
                    var receiver: WeakReference<View>? = null
                    // On key up, the captured receiver for the key code is read and removed in one
                    // step, so a capture lasts from key down until key up. Other actions only look
                    // it up.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val mapIndex = capturedKeys.indexOfKey(event.keyCode)
                        if (mapIndex >= 0) {
                            receiver = capturedKeys.valueAt(mapIndex)
                            capturedKeys.removeAt(mapIndex)
                        }
                    }
                    // Used when the event is not a key up, or when no entry was removed for it.
                    if (receiver == null) {
                        receiver = capturedKeys.get(event.keyCode)
                    }
                    if (receiver != null) {
                        val target = receiver.get()
                        if (target != null && ViewAttachment.isAttachedToWindow(target)) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    SqlQueryBuilder.consume(listeners[last])
                                    throw NullPointerException()
                                }
                            }
                        }
                        // Any captured receiver marks the event handled, even when its view has
                        // been collected or is no longer attached to a window.
                        handled = true
                    }
                }
            }
            return handled
        }

        // A null suspender returns false at once. API 28 and above pass the event straight to
        // superDispatchKeyEvent. Older versions choose the Activity or Dialog path by the type of
        // masterListener. Any other callback first offers the event to the view's unhandled
        // listeners and falls back to superDispatchKeyEvent.
        @JvmStatic
        fun dispatchKeyEventCompat(
            suspender : KeyEventComponent?,
            view : View?,
            masterListener : Window.Callback?,
            event : KeyEvent ) : Boolean {
          suspender ?: return false
            if (Build.VERSION.SDK_INT >= 28) {
                return suspender.superDispatchKeyEvent(event)
            } else if (masterListener is Activity) {
                return dispatchKeyEventCompatActivityImpl(event, masterListener)
            } else if (masterListener is Dialog) {
                return dispatchKeyEventCompatDialogImpl(event, masterListener)
            } else {
                // The || stops early: superDispatchKeyEvent runs only when the view is null or its
                // unhandled listeners did not take the event.
                return (view != null && ViewHelper.dispatchUnhandledBefore(view, event)) || suspender.superDispatchKeyEvent(event)
            }
        }

        // Handles the event in a fixed order: onUserInteraction, then the action bar's menu key
        // handler, then the window, then unhandled listeners on the decor view, and finally
        // KeyEvent.dispatch with the activity as receiver. Each step returns true as soon as it
        // consumes the event.
        @Suppress("deprecation")
        private fun dispatchKeyEventCompatActivityImpl(event: KeyEvent, activity: Activity): Boolean {

            activity.onUserInteraction()
            val win = activity.window
            if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
                val actionBar = activity.actionBar
                if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // The reflection lookup runs on the first menu key press only. A missing
                    // method is still marked as checked and leaves the Method null.
                    if (!menuKeyChecked) {
                        try {
                            onMenuKeyEventMethod =  actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                        } catch (ex: NoSuchMethodException) {

                        }
                        menuKeyChecked = true
                    }
                    onMenuKeyEventMethod?.let {

                        try {
                            // A null or false result falls through to normal window dispatch, and
                            // reflection failures are ignored the same way.
                            val handled = it.invoke(actionBar, event) as Boolean?
                            if (handled != null && handled) {
                                return true
                            }
                        } catch (ignored: IllegalAccessException) {
                        } catch (ignored: InvocationTargetException) {
                        }
                    }
                }
            }

            if (win.superDispatchKeyEvent(event)) {
                return true
            }
            val decor = win.decorView


            // The decor view's KeyDispatcherState is passed so KeyEvent.dispatch can track down
            // and up state across events; a null decor passes null.
            return if (ViewHelper.dispatchUnhandledBefore(decor, event)) true else event.dispatch(activity, decor?.keyDispatcherState, activity)
        }

        // Reads the Dialog's mOnKeyListener field through reflection so the listener stored there
        // gets the first chance at the event. The rest follows the window, unhandled-listener and
        // KeyEvent.dispatch order used for activities.
        private fun dispatchKeyEventCompatDialogImpl(event: KeyEvent, dialog: Dialog): Boolean {
            if (!dialogListenerChecked) {
                try {
                    dialogKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                    dialogKeyListenerField!!.isAccessible = true
                } catch (ignored: NoSuchFieldException) {
                }

                // Marked as checked even when the field is missing, so the lookup is not repeated.
                dialogListenerChecked = true
            }

            val listener: DialogInterface.OnKeyListener? = dialogKeyListenerField?.let {

                try {
                    // IllegalAccessException yields a null listener, and dispatch continues at the
                    // window.
                    it.get(dialog) as DialogInterface.OnKeyListener?
                } catch (ignored: IllegalAccessException) {
                    null
                }
            }

            if (listener != null && listener.onKey(dialog, event.keyCode, event)) {
                return true
            } else {

                val win = dialog.window
                // The !! throws NullPointerException when the dialog has no window.
                if (win!!.superDispatchKeyEvent(event)) {
                    return true
                } else {
                    val decor = win.decorView
                    return if (ViewHelper.dispatchUnhandledBefore(decor, event)) true else event.dispatch(dialog, decor?.keyDispatcherState, dialog)
                }
            }
        }

        // Emits every element received from block; with cancelOnFinish the channel is cancelled afterwards.
        @JvmStatic
        suspend fun Collector.consumeEachSuspend(block: ChannelProducer, cancelOnFinish: Boolean) {
            try {
                // Drives the iterator directly. hasNext leaves the pending element in
                // receiveResult, which is read and reset to NO_RESULT before emitting, so reading
                // it a second time without a new hasNext fails the check.
                val iterator = block.channel.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.receiveResult
                    val noResult = ChannelSymbols.NO_RESULT
                    check(element !== noResult) { "`hasNext()` has not been invoked" }
                    iterator.receiveResult = noResult
                    // The CLOSED marker ends consumption by throwing the channel's receive
                    // exception, which goes through the catch like any other failure.
                    if (element === ChannelSymbols.CLOSED) {
                        throw iterator.channel.receiveException()
                    }
                    emit(element)
                }
            } catch (cause: Throwable) {
                // A failure that is not already a CancellationException is wrapped in one, with
                // the failure as its cause, before the producer is cancelled. The original
                // throwable is still the one rethrown.
                if (cancelOnFinish) {
                    var exception = cause as? CancellationException
                    if (exception == null) {
                        exception = CancellationException("Channel was consumed, consumer had failed")
                        exception.initCause(cause)
                    }
                    block.cancel(exception)
                }

                throw cause
            }
            // After normal completion the producer is cancelled with a null cause, and only when
            // cancelOnFinish is set.
            if (cancelOnFinish) {
                block.cancel(null)
            }
        }

        // Chooses table, filter and order by type, then by categoryId. Sort codes 1 to 5 map to id
        // or date descending, name ascending, name descending, and numeric num ascending or
        // descending. Unknown codes fall back differently in each branch. Category ids pass
        // through escapeSqlLiteral, and search text through buildSearchClause.
        @JvmStatic
        fun buildStreamQuery(
            categoryId: String?,
            type: String,
            streamType: String?,
            searchText: String,
        ): String {
            // The sort code is looked up by streamType, not by type: type "tv_archive" with
            // streamType "live" reads LiveSort. A null streamType is looked up as empty text and
            // gives "0".
            val sortOrder = getSortOrder(streamType ?: "")
            return when (type) {
                "favourite" -> {
                    // "all" returns every favourite row, whatever its user.
                    if (streamType == "all") {
                        "SELECT * FROM table_favorite ORDER BY id  DESC"
                    } else {
                        val sortClause = when (sortOrder) {
                            "1" -> " ORDER BY id DESC"
                            "2" -> " ORDER BY name ASC"
                            "3" -> " ORDER BY name DESC"
                            "4" -> " ORDER BY cast(num as REAL) ASC"
                            "5" -> " ORDER BY cast(num as REAL) DESC"
                            else -> " ORDER BY id DESC"
                        }
                        // The three known stream types add a stream_type filter; any other value
                        // filters by user only.
                        when (streamType) {
                            "live", "movie", "series" -> {
                                "SELECT * FROM table_favorite" +
                                        " WHERE userid='" +
                                        getUserId() + "' AND stream_type='" +
                                        streamType + "'" + buildSearchClause(searchText) + sortClause
                            }

                            else -> {
                                "SELECT * FROM table_favorite" +
                                        " WHERE userid='" +
                                        getUserId() + "'" + buildSearchClause(searchText) + sortClause
                            }
                        }
                    }
                }

                "recent_watch_movie" -> {
                    // "all" returns rows of every user. Any other value filters by the current
                    // user and ignores the category itself.
                    if (categoryId == "all") {
                        "SELECT * FROM table_recent_watches ORDER BY id DESC"
                    } else {
                        "SELECT * FROM table_recent_watches" +
                                " WHERE userid='" +
                                getUserId() + "' ORDER BY id DESC"
                    }
                }

                "tv_archive" -> {
                    // "-1" lists every archive channel that has an EPG id. An unknown sort code
                    // drops both the EPG filter and the ordering.
                    if (categoryId == "-1") {
                        when (sortOrder) {
                            "1" -> {
                                "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  added DESC"
                            }

                            "2" -> {
                                "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  name ASC"
                            }

                            "3" -> {
                                "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  name DESC"
                            }

                            "4" -> {
                                "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) ASC"
                            }

                            "5" -> {
                                "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) DESC"
                            }

                            else -> "SELECT * FROM table_live_stream WHERE tv_archive='1'"
                        }
                    } else {
                        // For a specific category an unknown sort code gives no ORDER BY, while
                        // the EPG filter stays.
                        val sortClause = when (sortOrder) {
                            "1" -> "  ORDER BY  added DESC "
                            "2" -> "  ORDER BY  name ASC "
                            "3" -> " ORDER BY  name DESC "
                            "4" -> " ORDER BY  cast(num as REAL) ASC "
                            "5" -> " ORDER BY  cast(num as REAL) DESC "
                            else -> ""
                        }
                        "SELECT * FROM table_live_stream" +
                                " WHERE category_id='" +
                                escapeSqlLiteral(categoryId) + "' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''" + sortClause
                    }
                }

                "recent_watch_series" -> {
                    if (categoryId == "all") {
                        "SELECT * FROM table_series_recent_watch ORDER BY id DESC"
                    } else {
                        "SELECT * FROM table_series_recent_watch WHERE userid='" +
                                getUserId() + "' ORDER BY id" +
                                " DESC"
                    }
                }

                "playlist" -> {
                    val sortClause = when (sortOrder) {
                        "1" -> " ORDER BY id DESC"
                        "2" -> " ORDER BY name ASC"
                        "3" -> " ORDER BY name DESC"
                        else -> " ORDER BY id DESC"
                    }
                    // "all" ignores user, search and sort. "-1" filters by user only. Any other id
                    // also filters playlist_category_id.
                    if (categoryId == "all") {
                        "SELECT * FROM table_playlist_stream ORDER BY id" +
                                " DESC"
                    } else if (categoryId == "-1") {
                        "SELECT * FROM table_playlist_stream WHERE userid='" +
                                getUserId() + "'" + buildSearchClause(searchText) + sortClause
                    } else {
                        "SELECT * FROM table_playlist_stream WHERE userid='" +
                                getUserId() + "' AND playlist_category_id='" +
                                escapeSqlLiteral(categoryId) + "'" + buildSearchClause(searchText) + sortClause
                    }
                }

                "backdrop" -> {
                    "SELECT * FROM table_back_drop"
                }

                else -> {
                    // "-3" reads favourites instead of the type's table. Example: type "movie",
                    // categoryId "12", no search and sort code 2 give SELECT * FROM
                    // table_movies_stream WHERE category_id='12' ORDER BY name ASC.
                    val tableName =
                        if (categoryId == "-3") "table_favorite" else getTableName(
                            type
                        )
                    // Code 1 orders series by last_modified and every other type by added.
                    val orderBy =
                        if (type == "series") "last_modified" else "added"
                    val sortClause = when (sortOrder) {
                        "1" -> " ORDER BY " + orderBy + " DESC"
                        "2" -> " ORDER BY name ASC"
                        "3" -> " ORDER BY name DESC"
                        "4" -> " ORDER BY cast(num as REAL) ASC"
                        "5" -> " ORDER BY cast(num as REAL) DESC"
                        else -> ""
                    }
                    // "-1" lists rows outside every category the current user has placed in
                    // table_parental_control.
                    if (categoryId == "-1") {
                        val searchClause = buildSearchClause(searchText)
                        "SELECT * FROM " + tableName +
                                " WHERE category_id NOT IN (SELECT category_id" +
                                " FROM table_parental_control WHERE userid='" +
                                getUserId() + "')" + searchClause + sortClause
                    } else if (categoryId == "-3") {
                        // The favourites list falls back to id descending for unknown codes,
                        // unlike the table branches, which fall back to no ordering.
                        val favoriteSortClause = when (sortOrder) {
                            "1" -> " ORDER BY id  DESC"
                            "2" -> " ORDER BY name ASC"
                            "3" -> " ORDER BY name DESC"
                            "4" -> " ORDER BY cast(num as REAL) ASC"
                            "5" -> " ORDER BY cast(num as REAL) DESC"
                            else -> " ORDER BY id  DESC"
                        }
                        "SELECT * FROM table_favorite WHERE userid='${getUserId()}' AND stream_type='${escapeSqlLiteral(streamType)}'$favoriteSortClause"
                    } else {
                        val searchClause = buildSearchClause(searchText)
                        "SELECT * FROM " + tableName +
                                " WHERE category_id='" +
                                escapeSqlLiteral(categoryId) + "'" + searchClause + sortClause
                    }
                }
            }
        }

        // Builds the same kinds of lists as buildStreamQuery, without search and with LIMIT
        // appended. Here the sort code is read for type, not streamType. Example: limit 20, type
        // "series", categoryId "-1" and SeriesSort at its default of 1 give the parental-control
        // filter on table_series_stream, then ORDER BY last_modified DESC LIMIT 20.
        @JvmStatic
        fun buildLimitedQuery(
            limit: Int,
            categoryId: String?,
            type: String,
            streamType: String?,
        ): String {
            val sortOrder = getSortOrder(type)
            when (type) {
                "playlist" -> {
                    val sortClause = when (sortOrder) {
                        "1" -> "ORDER BY id DESC"
                        "2" -> "ORDER BY name ASC"
                        "3" -> "ORDER BY name DESC"
                        else -> "ORDER BY id DESC"
                    }
                    // "-1" filters playlists by user only; any other id also filters
                    // playlist_category_id.
                    return if (categoryId == "-1") {
                        "SELECT * FROM table_playlist_stream WHERE userid='" +
                                getUserId() + "'" + sortClause + " LIMIT " + limit
                    } else {
                        "SELECT * FROM table_playlist_stream WHERE userid='" +
                                getUserId() + "' AND playlist_category_id='" +
                                escapeSqlLiteral(categoryId) + "' " + sortClause + " LIMIT " + limit
                    }
                }

                "favourite" -> {
                    // Known stream types also filter on stream_type. The when returns directly for
                    // codes 1 to 5, and any other code reaches the id-descending fallback below.
                    if (streamType == "live" || streamType == "series" || streamType == "movie") {
                        when (sortOrder) {
                            "1" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' AND stream_type='" +
                                    streamType + "' ORDER BY id DESC LIMIT " + limit
                            "2" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' AND stream_type='" +
                                    streamType + "' ORDER BY name ASC LIMIT " + limit
                            "3" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' AND stream_type='" +
                                    streamType + "' ORDER BY name DESC LIMIT " + limit
                            "4" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' AND stream_type='" +
                                    streamType + "' ORDER BY cast(num as REAL) ASC LIMIT " + limit
                            "5" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' AND stream_type='" +
                                    streamType + "' ORDER BY cast(num as REAL) DESC LIMIT " + limit
                        }
                        return "SELECT * FROM table_favorite WHERE userid='" +
                                getUserId() + "' AND stream_type='" +
                                streamType + "' ORDER BY id DESC LIMIT " + limit
                    } else {
                        when (sortOrder) {
                            "1" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' ORDER BY id" +
                                    "  DESC LIMIT " + limit

                            "2" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' ORDER BY name" +
                                    "  ASC LIMIT " + limit

                            "3" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' ORDER BY name" +
                                    "  DESC LIMIT " + limit

                            "4" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' ORDER BY cast(num as REAL) ASC LIMIT " + limit

                            "5" -> return "SELECT * FROM table_favorite WHERE userid='" +
                                    getUserId() + "' ORDER BY cast(num as REAL) DESC LIMIT " + limit
                        }
                        return "SELECT * FROM table_favorite WHERE userid='" +
                                getUserId() + "' ORDER BY id  DESC LIMIT " + limit
                    }
                }

                "backdrop" -> {
                    // The backdrop table is returned whole; limit is not applied here.
                    return "SELECT * FROM table_back_drop"
                }

                else -> {
                    val tableName = getTableName(type)
                    val orderBy =
                        if (type == "series") "last_modified" else "added"

                    val sortClause = when (sortOrder) {
                        "1" -> " ORDER BY " + orderBy + " DESC"
                        "2" -> " ORDER BY name ASC"
                        "3" -> " ORDER BY name DESC"
                        "4" -> " ORDER BY cast(num as REAL) ASC"
                        "5" -> " ORDER BY cast(num as REAL) DESC"
                        else -> ""
                    }

                    // "-1" applies the parental-control filter. Other ids filter by escaped
                    // category, and unknown sort codes then leave the query without ORDER BY.
                    return if (categoryId == "-1") {
                        "SELECT * FROM " + tableName + " WHERE category_id NOT IN (SELECT category_id FROM table_parental_control WHERE userid='" + getUserId() + "')" + sortClause + " LIMIT " + limit
                    } else {
                        val category = escapeSqlLiteral(categoryId)
                        when (sortOrder) {
                            "1" -> "SELECT * FROM " + tableName + " WHERE category_id='" + category + "' ORDER BY  " + orderBy + " DESC LIMIT " + limit
                            "2" -> "SELECT * FROM " + tableName + " WHERE category_id='" + category + "' ORDER BY  name ASC LIMIT " + limit
                            "3" -> "SELECT * FROM " + tableName + " WHERE category_id='" + category + "' ORDER BY  name DESC LIMIT " + limit
                            "4" -> "SELECT * FROM " + tableName + " WHERE category_id='" + category + "' ORDER BY  cast(num as REAL) ASC LIMIT " + limit
                            "5" -> "SELECT * FROM " + tableName + " WHERE category_id='" + category + "' ORDER BY  cast(num as REAL) DESC LIMIT " + limit
                            else -> "SELECT * FROM " + tableName + " WHERE category_id='" + category + "' LIMIT " + limit
                        }
                    }
                }
            }
        }

        // Lists the ten newest items outside the user's parental-control categories. "series" uses
        // the series table ordered by last_modified; any other value, null included, uses the
        // movie table ordered by added.
        @JvmStatic
        fun buildRecentQuery(streamType: String?): String {
            val tableName: String
            val orderBy: String
            if (streamType == "series") {
                tableName = "table_series_stream"
                orderBy = "last_modified"
            } else {
                tableName = "table_movies_stream"
                orderBy = "added"
            }

            return "SELECT * FROM $tableName" +
                    " WHERE " +
                    "category_id NOT IN (SELECT " +
                    "category_id FROM " +
                    "table_parental_control" +
                    " WHERE userid='" +
                    getUserId() + "') ORDER BY " +
                    orderBy +
                    " DESC LIMIT " +
                    10
        }

        // Blank text adds nothing. Otherwise it appends a LIKE test on LOWER(name) with the text
        // between % signs and single quotes doubled, so O'Neil becomes LIKE '%O''Neil%'. The
        // clause begins with AND, so callers place it after an existing WHERE condition.
        @JvmStatic
        fun buildSearchClause(searchText: String): String =
            if (!StringUtils.isBlank(searchText)) {
                " AND LOWER(" +
                        "name" +
                        ") LIKE '%" +
                        searchText.replace("'", "''") +
                        "%'"
            } else ""

        // Maps a screen type to its preference key. series and movie default to "1", the other
        // known keys to "0", and unknown types return "0" without reading preferences. Missing
        // preferences, or a null stored value, also give the default.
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

        // Unknown types fall back to table_movies_stream, so an unexpected type still queries the
        // movie table.
        @JvmStatic
        fun getTableName(type: String): String =
            when (type) {
                "live", "radio_streams", "radio" -> "table_live_stream"
                "movie" -> "table_movies_stream"
                "series" -> "table_series_stream"
                "favourite" -> "table_favorite"
                "recent_added_movie" -> "table_recent_watches"
                "playlist" -> "table_playlist_stream"
                "backdrop" -> "table_back_drop"
                else -> "table_movies_stream"
            }

        // Counts rows under filters parallel to the list queries. The "-1" branch matches
        // stream_type inside the parental-control subquery, "-3" counts the user's favourites and
        // "-4" the user's recent watches. Example: type "favourite" with streamType "live" gives
        // SELECT COUNT(*) FROM table_favorite WHERE userid='u' AND stream_type='live', where u is
        // the stored id.
        @JvmStatic
        fun buildCountQuery(
            categoryId: String?,
            type: String,
            streamType: String,
        ): String =
            when (type) {
                "favourite" ->
                    when (streamType) {
                        "live", "movie", "series" ->
                            buildString {
                                // Builds the same text as the other branches, one piece at a time;
                                // streamType is one of the three names matched above.
                                append("SELECT COUNT(*) FROM ")
                                append("table_favorite")
                                append(" WHERE ")
                                append("userid")
                                append("='")
                                append(getUserId())
                                append("' AND ")
                                append("stream_type")
                                append("='")
                                append(streamType)
                                append("'")
                            }

                        else -> "SELECT COUNT(*) FROM table_favorite WHERE userid='" + getUserId() + "'"
                    }

                "tv_archive" -> {
                    // "-1" counts every archive channel with an EPG id; other ids add an escaped
                    // category filter.
                    if (categoryId == "-1") {
                        "SELECT COUNT(*) FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''"
                    } else {
                        "SELECT COUNT(*) FROM table_live_stream WHERE category_id='" + escapeSqlLiteral(categoryId) + "' AND " +
                                "tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''"
                    }
                }

                "playlist" -> {
                    "SELECT COUNT(*) FROM table_playlist_stream WHERE " +
                            "userid='" + getUserId() + "'" +
                            (if (categoryId == "-1") "" else " AND playlist_category_id='" + escapeSqlLiteral(categoryId) + "'")
                }

                else -> {
                    // "-1", "-3" and "-4" select the parental-control, favourites and recent-watch
                    // counts; any other id counts rows of the type's table in that category.
                    when (categoryId) {
                        "-1" -> {
                            "SELECT COUNT(id) FROM " + getTableName(type) +
                                    " WHERE category_id NOT IN (SELECT category_id FROM " +
                                    "table_parental_control WHERE userid='" +
                                    getUserId() + "' AND stream_type='" + escapeSqlLiteral(streamType) + "')"
                        }

                        "-3" -> {
                            "SELECT COUNT(*) FROM table_favorite WHERE " +
                                    "userid='" + getUserId() + "'" +
                                    " AND stream_type='" + escapeSqlLiteral(streamType) + "'"
                        }

                        "-4" -> {
                            "SELECT COUNT(*) FROM table_recent_watches WHERE " +
                                    "userid='" + getUserId() + "'" +
                                    " AND stream_type='" + escapeSqlLiteral(streamType) + "'"
                        }

                        else -> {
                            "SELECT COUNT(id) FROM " + getTableName(type) + " WHERE " +
                                    "category_id='" + escapeSqlLiteral(categoryId) + "'"
                        }
                    }
                }
            }

        // Stored user id, "-1" when preferences or the value are missing.
        private fun getUserId(): String =
            AppPreferences.preferences?.getString("userId", "-1") ?: "-1"

        // Doubles single quotes so the value stays inside a quoted SQL string literal.
        private fun escapeSqlLiteral(value: String?): String =
            value.toString().replace("'", "''")
    }
}
