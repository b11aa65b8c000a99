/*
 * Checks VastParser on small VAST 2.0 replies built in the test: decode turns bytes into an
 * object, canParse says whether it holds an ad, and toCreative builds the VastAd or returns null.
 * vast() assembles one InLine ad from a linear creative, with an optional skipoffset attribute and
 * an optional end-card creative, so each test alters one part of that reply and checks what the
 * parser reads.
 */
package com.airpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VastParserTest {
    /**
     * LINEAR has one %s inside the Linear tag, where vast() puts the skipoffset attribute text,
     * leading space included, or nothing.
     */
    private static final String LINEAR = "<Creative AdID=\"video\"><Linear%s><Duration>00:01:02.250</Duration>"
            + "<AdParameters><![CDATA[{}]]></AdParameters><VideoClicks><ClickThrough><![CDATA[https://a.example/c]]></ClickThrough></VideoClicks>"
            + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA[https://a.example/v.mp4]]></MediaFile></MediaFiles></Linear></Creative>";
    /**
     * A second creative holding a companion with one image URL, one creativeView tracking URL and
     * one click tracking URL.
     */
    private static final String END_CARD = "<Creative AdID=\"endcard\"><CompanionAds><Companion><StaticResource><![CDATA[https://a.example/e.png]]></StaticResource>"
            + "<TrackingEvents><Tracking event=\"creativeView\"><![CDATA[https://a.example/view]]></Tracking></TrackingEvents>"
            + "<CompanionClickTracking><![CDATA[https://a.example/click]]></CompanionClickTracking></Companion></CompanionAds></Creative>";

    private static String vast(String skipoffset, String endCard) {
        return "<VAST version=\"2.0\"><Ad><InLine><AdTitle>T</AdTitle><Advertiser>A</Advertiser>"
                + "<Impression><![CDATA[https://a.example/imp]]></Impression><Creatives>"
                + String.format(LINEAR, skipoffset) + endCard + "</Creatives></InLine></Ad></VAST>";
    }

    /**
     * Fails the test at once if canParse rejects the decoded reply; otherwise it returns
     * toCreative's result cast to VastAd.
     */
    private static VastAd parse(String xml) {
        VastParser parser = new VastParser();
        Object decoded = parser.decode(xml.getBytes());
        assertTrue(parser.canParse(decoded));
        return (VastAd) parser.toCreative(decoded);
    }

    @Test
    public void aReplyWithoutAnAdIsNotParsed() {
        VastParser parser = new VastParser();
        // A reply with only an Error element decodes but canParse rejects it; a JSON body doesn't
        // decode at all and gives null.
        assertFalse(parser.canParse(parser.decode("<VAST version=\"2.0\"><Error><![CDATA[https://a.example/e]]></Error></VAST>".getBytes())));
        assertEquals(null, parser.decode("{\"status\":200}".getBytes()));
    }

    @Test
    public void durationAndSkipOffsetAreReadInMilliseconds() {
        VastAd skippable = parse(vast(" skipoffset=\"00:00:05\"", ""));
        // 00:01:02.250 becomes 1 × 60 000 + 2 × 1 000 + 250 = 62 250 ms, and skipoffset 00:00:05
        // becomes 5 × 1 000 = 5 000 ms.
        assertEquals(62250, skippable.getDuration());
        assertTrue(skippable.isSkipable());
        assertEquals(5000, skippable.getSkipableOffset());

        // Without a skipoffset attribute the ad isn't skippable.
        assertFalse(parse(vast("", "")).isSkipable());
    }

    @Test
    public void theAdvertiserIsOptionalButTheVideoIsNot() {
        VastAd ad = parse(vast("", "").replace("<Advertiser>A</Advertiser>", ""));
        // Without an Advertiser element the name is null while the duration is still read.
        assertEquals(null, ad.getAdvertiserName());
        assertEquals(62250, ad.getDuration());

        VastParser parser = new VastParser();
        // The greedy regex removes everything from <MediaFiles> to </MediaFiles>, and with no
        // media file toCreative returns null; canParse isn't called here.
        assertEquals(null, parser.toCreative(parser.decode(vast("", "").replaceAll("<MediaFiles>.*</MediaFiles>", "").getBytes())));
    }

    @Test
    public void endCardTrackingUrlsAreRead() {
        TrackingInfo endCard = parse(vast("", END_CARD)).getEndCard();
        // The companion's image URL is kept in the end card's type field, and each tracking list
        // holds just its one URL.
        assertEquals("https://a.example/e.png", endCard.type);
        assertEquals(Collections.singletonList("https://a.example/view"), endCard.impressionUrls);
        assertEquals(Collections.singletonList("https://a.example/click"), endCard.clickUrls);
    }
}
