/*
 * Turns a raw VAST response into a VastAd. decode converts bytes into a String only if the text
 * mentions <VAST. canParse checks with a pull parser that the root is VAST and its first child
 * element is Ad, and toCreative hands the String to parseVast. parseVast walks the DOM: the first
 * Ad's InLine supplies the title, description, advertiser and impressions, the creative whose AdID
 * is video supplies the linear data, and the endcard and contentbar creatives become TrackingInfo
 * through parseCompanion. Required parts that are missing or malformed throw inside parseVast's
 * try block, which then returns null.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class VastParser implements CreativeParser<Object> {
	private TrackingInfo parseCompanion(Element creative) {
		TrackingInfo companion = new TrackingInfo();
		// getElementsByTagName searches all descendants, and item(0) takes the first match in
		// document order. A missing CompanionAds or Companion throws, and parseVast's catch turns
		// that into a null ad.
		Element companionAds = (Element) creative.getElementsByTagName("CompanionAds").item(0);

		Element companionEl = (Element) companionAds.getElementsByTagName("Companion").item(0);

		Element htmlResourceEl = (Element) companionEl.getElementsByTagName("HTMLResource").item(0);
		if (htmlResourceEl != null) {
			// Each resource's text comes from its first child node, so an element with no children
			// throws instead of leaving the field unset.
			companion.adId = htmlResourceEl.getChildNodes().item(0).getNodeValue();
		}

		Element iFrameResourceEl = (Element) companionEl.getElementsByTagName("IFrameResource").item(0);
		if (iFrameResourceEl != null) {
			companion.landingUrl = iFrameResourceEl.getChildNodes().item(0).getNodeValue();
		}

		Element staticResourceEl = (Element) companionEl.getElementsByTagName("StaticResource").item(0);
		if (staticResourceEl != null) {
			// With more than one child node, the second is read, for example a CDATA section that
			// follows whitespace text; otherwise the sole child's value is used.
			companion.type = staticResourceEl.getChildNodes().getLength() > 1
					? staticResourceEl.getChildNodes().item(1).getNodeValue()
					: staticResourceEl.getChildNodes().item(0).getNodeValue();
		}

		Element companionClickThroughEl = (Element) companionEl.getElementsByTagName("CompanionClickThrough").item(0);
		if (companionClickThroughEl != null) {
			companion.format = companionClickThroughEl.getChildNodes().item(0).getNodeValue();
		}

		if ((Element) companionEl.getElementsByTagName("AltText").item(0) != null) {
			companion.size = companionEl.getElementsByTagName("AltText").item(0).getChildNodes().item(0)
					.getNodeValue();
		}

		Element trackingEventsEl = (Element) companionEl.getElementsByTagName("TrackingEvents").item(0);

		if (trackingEventsEl != null) {
			final NodeList trackingEventList = trackingEventsEl.getElementsByTagName("Tracking");
			for (int i = 0; i < trackingEventList.getLength(); i++) {
				// Tracking values are added as read, even null ones, whereas the click-tracking
				// loop below skips nulls.
				final String trackingUrl = trackingEventList.item(i).getChildNodes().item(0).getNodeValue();
				companion.impressionUrls.add(trackingUrl);
			}
		}

		final NodeList companionClickTracks = companionEl.getElementsByTagName("CompanionClickTracking");

		for (int i = 0; i < companionClickTracks.getLength(); i++) {
			final String companionClickTrack = companionClickTracks.item(i).getChildNodes().item(0).getNodeValue();
			if (companionClickTrack != null) {
				companion.clickUrls.add(companionClickTrack);
			}
		}

		return companion;
	}

	private Element findElementByAttr(Element parentElement, String attr, String attrValue) {
		NodeList childList = parentElement.getChildNodes();
		// Only direct children are checked. Text and comment nodes have null attributes and are
		// skipped, and the first match is returned.
		for (int i = 0; i < childList.getLength(); i++) {
			NamedNodeMap attributes = childList.item(i).getAttributes();
			if (attributes != null) {
				Node nodeValue = attributes.getNamedItem(attr);
				if (nodeValue != null && attrValue.equals(nodeValue.getNodeValue())) {
					return (Element) childList.item(i);
				}
			}
		}
		return null;
	}

	@Nullable
	public AdItem parseVast(@NonNull final String vastXml) {

		VastAd vastAd = new VastAd();
		vastAd.setType("VAST");

		try {
			final TrackingUrls vastEvents = new TrackingUrls();
			final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// entity references in the ad response are not expanded
			documentBuilderFactory.setExpandEntityReferences(false);
			final Document vastDoc = documentBuilderFactory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(vastXml.getBytes()));
			// getBytes above uses the platform default charset. normalize merges adjacent text
			// nodes, so first-child reads see whole values.
			vastDoc.getDocumentElement().normalize();
			final NodeList rootElementChildList = vastDoc.getChildNodes();
			// The document's first child must be the root element; a leading comment or doctype
			// fails the cast, and the result is null.
			final Element adElement = (Element) ((Element) rootElementChildList.item(0)).getElementsByTagName("Ad")
					.item(0);
			final Element inlineEl = (Element) adElement.getElementsByTagName("InLine").item(0);

			// AdTitle is required. Description below is optional and defaults to an empty string,
			// and Advertiser defaults to null.
			final String title = inlineEl.getElementsByTagName("AdTitle").item(0).getChildNodes().item(0).getNodeValue();
			String description = "";

			try {
				description = inlineEl.getElementsByTagName("Description").item(0).getChildNodes().item(0)
						.getNodeValue();
			} catch (Exception e) {
			}

			final String advertiser = inlineEl.getElementsByTagName("Advertiser").item(0) != null
					&& inlineEl.getElementsByTagName("Advertiser").item(0).getChildNodes().item(0) != null
							? inlineEl.getElementsByTagName("Advertiser").item(0).getChildNodes().item(0).getNodeValue()
							: null;

			// Every child node of the first Impression element is added, so a text URL or a CDATA
			// section each contributes its value.
			final NodeList impElements = inlineEl.getElementsByTagName("Impression").item(0).getChildNodes();
			for (int i = 0; i < impElements.getLength(); i++) {
				String impressionUrl = impElements.item(i).getNodeValue();
				vastEvents.allUrls.add(impressionUrl);
			}

			final Element creatives = (Element) adElement.getElementsByTagName("Creatives").item(0);
			// The creative whose AdID attribute is video is mandatory; without it, the next line
			// throws.
			final Element creative = findElementByAttr(creatives, "AdID", "video");

			final Element linearEl = (Element) creative.getElementsByTagName("Linear").item(0);
			String skipoffset = null;

			if (linearEl.getAttributes().getNamedItem("skipoffset") != null) {
				skipoffset = linearEl.getAttributes().getNamedItem("skipoffset").getNodeValue();
			}

			// Duration is required; its text is converted by TimeUtils.parseDuration near the end.
			final String duration =
					((Element) creative.getElementsByTagName("Duration").item(0)).getChildNodes().item(0)
							.getNodeValue();

			Element adParamsEl = (Element) creative.getElementsByTagName("AdParameters").item(0);

			// First tries a wrapping element inside AdParameters. A CDATA or text child fails the
			// cast, and the fallback then reads that child directly. If both fail, adParams and
			// vpaidParams stay null and the ad is still returned.
			try {
				final Element adParamsValueEl = (Element) adParamsEl.getChildNodes().item(0);
				vastAd.setAdParams(new AdConfig(adParamsValueEl.getChildNodes().item(0).getNodeValue()));
				vastAd.setVpaidParams(adParamsValueEl.getChildNodes().item(0).getNodeValue());

			} catch (Exception e) {
				try {
					vastAd.setAdParams(new AdConfig(adParamsEl.getChildNodes().item(0).getNodeValue()));
					vastAd.setVpaidParams(adParamsEl.getChildNodes().item(0).getNodeValue());
				} catch (Exception e1) {

				}
			}

			Element videoClicksEl = (Element) creative.getElementsByTagName("VideoClicks").item(0);

			// In the DOM, getNodeValue on an Element is null, so the ClickThrough text normally
			// comes from its first child below.
			String vcklickThrough = videoClicksEl.getElementsByTagName("ClickThrough").item(0).getNodeValue();

			if (vcklickThrough == null && videoClicksEl.getElementsByTagName("ClickThrough").item(0).getFirstChild() != null) {
				vcklickThrough = videoClicksEl.getElementsByTagName("ClickThrough").item(0).getFirstChild().getNodeValue();

			}

			vastAd.setVideoClickThrough(vcklickThrough);

			final NodeList clickTrackingEventList = videoClicksEl.getElementsByTagName("ClickTracking");

			// ClickTracking URLs are stored in impressionUrls, and CustomClick URLs below in
			// clickUrls, of the video events.
			for (int i = 0; i < clickTrackingEventList.getLength(); i++) {
				final String clickTrackingUrl = clickTrackingEventList.item(i).getChildNodes().item(0).getNodeValue();
				vastEvents.impressionUrls.add(clickTrackingUrl);
			}

			final NodeList customTrackingEventList = videoClicksEl.getElementsByTagName("CustomClick");

			for (int i = 0; i < customTrackingEventList.getLength(); i++) {
				final String customClickUrl = customTrackingEventList.item(i).getChildNodes().item(0).getNodeValue();
				vastEvents.clickUrls.add(customClickUrl);
			}

			// Only the first MediaFile is read. Its delivery, type, width and height attributes
			// must be present, and a non-numeric size throws NumberFormatException.
			final Element mediaFilesEl = (Element) creative.getElementsByTagName("MediaFiles").item(0);
			final Node mediaFileEl = mediaFilesEl.getElementsByTagName("MediaFile").item(0);
			final String videoUrl = mediaFileEl.getChildNodes().item(0).getNodeValue();
			final NamedNodeMap attributes = mediaFileEl.getAttributes();
			final String delivery = attributes.getNamedItem("delivery").getNodeValue();
			final String type = attributes.getNamedItem("type").getNodeValue();
			final int width = Integer.parseInt(attributes.getNamedItem("width").getNodeValue());
			final int height = Integer.parseInt(attributes.getNamedItem("height").getNodeValue());

			// The end card and content bar are optional; when absent, those fields stay null.
			final Element endCardElement = findElementByAttr(creatives, "AdID", "endcard");
			if (endCardElement != null) {
				vastAd.setEndCard(this.parseCompanion(endCardElement));
			}

			final Element contentbarElement = findElementByAttr(creatives, "AdID", "contentbar");
			if (contentbarElement != null) {
				vastAd.setContentBar(this.parseCompanion(contentbarElement));
			}

			long skipOffsetLong = 0;

			if (skipoffset != null) {
				skipOffsetLong = TimeUtils.parseDuration(skipoffset);
			}

			// Only a positive parsed offset marks the ad skippable, so a missing offset or one
			// that parses to 0 leaves it unskippable.
			if (skipOffsetLong > 0) {
				vastAd.setSkipable(true);
				vastAd.setSkipableOffset(skipOffsetLong);
			}

			// These setters run only after every required element has been read successfully.
			vastAd.setDuration(TimeUtils.parseDuration(duration));
			vastAd.setTitle(title);
			vastAd.setDescription(description);
			vastAd.setAdvertiserName(advertiser);
			vastAd.setVideoWebUrl(videoUrl);
			vastAd.setVideoParams(new AdMediaSpec(delivery, type, width, height));
			vastAd.setEvents(vastEvents);

		} catch (Exception e) {
			// A reply that lacks what the ad needs gives no ad.
			return null;
		}

		return vastAd;
	}

	@Override
	@Nullable
	public AdInfo getDelay(@NonNull final Object object) {
		// No delay information is derived from VAST payloads.
		return null;
	}

	@Nullable
	@Override
	public Object decode(@NonNull final byte[] buffer) {
		return this.parseVastBytes(buffer);
	}

	@Nullable
	public String parseVastBytes(@NonNull final byte[] buffer) {
		// Decoded with the platform default charset. The contains test is only a text filter, and
		// canParse checks the actual structure.
		final String body = new String(buffer);
		return body.contains("<VAST") ? body : null;
	}

	@Nullable
	@Override
	public AdItem toCreative(@NonNull final Object object) {
		// Expects the String produced by decode; any other type fails the cast, outside any try
		// block.
		return this.parseVast((String) object);
	}

	@Override
	public boolean canParse(@NonNull final Object object) {
		boolean result = false;
		if (object instanceof String) {
			final String xml = (String) object;
			final StringReader stringReader = new StringReader(xml);

			XmlPullParserFactory xmlFactoryObject;
			try {
				xmlFactoryObject = XmlPullParserFactory.newInstance();
				xmlFactoryObject.setNamespaceAware(true);

				XmlPullParser xmlPullParser = xmlFactoryObject.newPullParser();
				// Namespace processing is switched off on the parser itself, so tag names are
				// compared as written.
				xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				xmlPullParser.setInput(stringReader);

				// nextTag skips whitespace to reach the root, and require throws unless it is a
				// start tag named VAST. The second nextTag then reaches the first child element.
				xmlPullParser.nextTag();
				xmlPullParser.require(XmlPullParser.START_TAG, null, "VAST");
				xmlPullParser.nextTag();

				final String firstSection = xmlPullParser.getName();

				// Only a first child named Ad yields true; an Error section, any other tag or any
				// parsing exception leaves the result false.
				if (firstSection != null && !firstSection.equals("Error") && firstSection.equals("Ad")) {
					result = true;
				}

			} catch (Exception e) {

			}
		}
		return result;
	}
}
