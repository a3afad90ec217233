package app.library.actions

import android.util.Xml
import com.velbevel.iptvxtreamplayer.models.EPGModel
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.util.Calendar
import java.util.TimeZone

/**
 * Reads an XMLTV guide: its <channel> elements (id, display-name, icon) and <programme> elements
 * (start, stop, channel, title, desc), with start and stop turned into UTC times using their
 * offsets.
 */
object XmltvReader {

    class Channel(@JvmField val id: String, @JvmField val name: String, @JvmField val icon: String)

    @JvmStatic
    fun read(input: InputStream, onChannel: (Channel) -> Unit, onProgramme: (EPGModel) -> Unit) {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "channel" -> onChannel(readChannel(parser))
                    "programme" -> readProgramme(parser)?.let(onProgramme)
                }
            }
            event = parser.next()
        }
    }

    private fun readChannel(parser: XmlPullParser): Channel {
        val id = parser.getAttributeValue(null, "id").orEmpty()
        var name = ""
        var icon = ""
        forChildren(parser) { tag ->
            when (tag) {
                "display-name" -> parser.nextText().trim().let { if (name.isEmpty()) name = it }
                "icon" -> icon = parser.getAttributeValue(null, "src").orEmpty()
            }
        }
        return Channel(id, name, icon)
    }

    /** The programme, or null when it has no channel or no parsable start. */
    private fun readProgramme(parser: XmlPullParser): EPGModel? {
        val model = EPGModel()
        model.channel = parser.getAttributeValue(null, "channel").orEmpty()
        model.start = parser.getAttributeValue(null, "start").orEmpty().trim()
        model.stop = parser.getAttributeValue(null, "stop").orEmpty().trim()
        model.title = ""
        model.desc = ""
        forChildren(parser) { tag ->
            when (tag) {
                "title" -> parser.nextText().trim().let { if (model.title.isEmpty()) model.title = it }
                "desc" -> parser.nextText().trim().let { if (model.desc.isEmpty()) model.desc = it }
            }
        }
        model.startTimeStamp = parseTime(model.start)
        model.endTimeStamp = parseTime(model.stop)
        if (model.channel.isEmpty() || model.startTimeStamp == 0L) return null
        return model
    }

    /** Calls block for each direct child start tag of the current element, then leaves it. */
    private fun forChildren(parser: XmlPullParser, block: (String) -> Unit) {
        val depth = parser.depth
        var event = parser.next()
        while (!(event == XmlPullParser.END_TAG && parser.depth == depth) && event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.depth == depth + 1) {
                block(parser.name)
                if (parser.eventType == XmlPullParser.START_TAG) skip(parser)
            }
            event = parser.next()
        }
    }

    private fun skip(parser: XmlPullParser) {
        var open = 1
        while (open > 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> open++
                XmlPullParser.END_TAG -> open--
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }

    /**
     * "yyyyMMddHHmmss +HHMM" (the offset may be left out, meaning UTC, and the seconds too) as
     * milliseconds since the epoch; 0 when it does not parse.
     */
    @JvmStatic
    fun parseTime(value: String?): Long {
        if (value == null) return 0L
        val text = value.trim()
        var digits = 0
        while (digits < text.length && text[digits].isDigit()) digits++
        if (digits != 12 && digits != 14) return 0L
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.clear()
        calendar.set(
            text.substring(0, 4).toInt(), text.substring(4, 6).toInt() - 1, text.substring(6, 8).toInt(),
            text.substring(8, 10).toInt(), text.substring(10, 12).toInt(),
            if (digits == 14) text.substring(12, 14).toInt() else 0
        )
        val zone = text.substring(digits).trim()
        var offsetMinutes = 0
        if (zone.length == 5 && (zone[0] == '+' || zone[0] == '-') && zone.substring(1).all { it.isDigit() }) {
            offsetMinutes = zone.substring(1, 3).toInt() * 60 + zone.substring(3, 5).toInt()
            if (zone[0] == '-') offsetMinutes = -offsetMinutes
        } else if (zone.isNotEmpty() && !zone.equals("Z", ignoreCase = true) && !zone.equals("UTC", ignoreCase = true) && !zone.equals("GMT", ignoreCase = true)) {
            return 0L
        }
        return calendar.timeInMillis - offsetMinutes * 60_000L
    }
}
