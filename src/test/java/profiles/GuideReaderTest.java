package profiles;

import static org.junit.Assert.assertEquals;

import com.velbevel.iptvxtreamplayer.models.EPGModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.library.actions.XmltvReader;

/** The XMLTV rules of the EPG import. */
@RunWith(RobolectricTestRunner.class)
public class GuideReaderTest {

    @Test
    public void readsChannelsAndProgrammesWithTheirOffsets() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><tv>"
                + "<channel id=\"news.uk\"><display-name>News HD</display-name><icon src=\"http://l/n.png\"/></channel>"
                + "<programme start=\"20240101120000 +0100\" stop=\"20240101130000 +0100\" channel=\"news.uk\">"
                + "<title lang=\"en\">Noon</title><sub-title>x</sub-title><desc>At noon</desc></programme>"
                + "<programme start=\"20240101130000\" stop=\"20240101133000 -0230\" channel=\"news.uk\"><title>Later</title></programme>"
                + "<programme start=\"bad\" stop=\"20240101140000 +0000\" channel=\"news.uk\"><title>Dropped</title></programme>"
                + "<programme start=\"20240101140000 +0000\" stop=\"20240101150000 +0000\"><title>No channel</title></programme>"
                + "</tv>";
        List<XmltvReader.Channel> channels = new ArrayList<>();
        List<EPGModel> programmes = new ArrayList<>();
        XmltvReader.read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
                c -> { channels.add(c); return kotlin.Unit.INSTANCE; },
                p -> { programmes.add(p); return kotlin.Unit.INSTANCE; });

        assertEquals(1, channels.size());
        assertEquals("news.uk", channels.get(0).id);
        assertEquals("News HD", channels.get(0).name);
        assertEquals("http://l/n.png", channels.get(0).icon);

        assertEquals(2, programmes.size());
        EPGModel noon = programmes.get(0);
        assertEquals("Noon", noon.getTitle());
        assertEquals("At noon", noon.getDesc());
        assertEquals("news.uk", noon.getChannel());
        assertEquals("20240101120000 +0100", noon.getStart());
        // 12:00 at +01:00 is 11:00 UTC.
        assertEquals(1704106800000L, noon.getStartTimeStamp());
        assertEquals(1704110400000L, noon.getEndTimeStamp());
        // No offset is UTC; -02:30 is added.
        assertEquals(1704114000000L, programmes.get(1).getStartTimeStamp());
        assertEquals(1704115800000L + 150 * 60_000L, programmes.get(1).getEndTimeStamp());
        assertEquals("", programmes.get(1).getDesc());
    }

    @Test
    public void unparsableTimesAreZero() {
        assertEquals(0L, XmltvReader.parseTime("2024-01-01 12:00"));
        assertEquals(0L, XmltvReader.parseTime("20240101120000 CET"));
        assertEquals(1704110400000L, XmltvReader.parseTime("202401011200 +0000"));
    }
}
