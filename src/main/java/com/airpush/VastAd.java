/*
 * Holds one parsed VAST video ad: its text, media spec, tracking URLs for the video, end card and
 * content bar, config parameters and the local paths of cached files. VastParser fills it through
 * the setters. After that, prepare, which is meant for a worker thread, downloads what playback
 * needs: the video into the cache directory when the delivery type is 0, and the close icon into
 * the app's files directory. addLifeTimeEvent collects key-value events while the ad is live.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public class VastAd extends BaseAd implements Serializable {
	/**
	 * Returned by getAdTypeId to identify this ad kind.
	 */
	public static final int TYPE_ID = 2;

	private String title;
	private String description;
	private String advertiserName;
	private String videoWebUrl;
	/**
	 * Set by downloadVideo; it is null before a download and after a failed one.
	 */
	private String videoLocalUri;
	private boolean needFullscreen = false;
	private AdMediaSpec videoParams;
	private long duration;
	private boolean isSkipable;
	private TrackingInfo contentBar;
	private TrackingInfo endCard;

	private TrackingUrls events;
	private long skipableOffset;
	private AdConfig adParams;
	private String errorApEvent;
	private String videoClickThrough;
	/**
	 * Set only after a successful icon download. The path is fixed, so each download overwrites
	 * the previous icon file.
	 */
	private String closeIconLocalPath;
	private long closeRefreshTime;
	private long clickRefreshTime;
	private long noActionRefreshTime;
	/**
	 * Keyed by event name; a repeated key replaces the earlier value.
	 */
	private HashMap<String, Object> lifetimeEvents = new HashMap<>();

	private String tpImpressionsEvent;
	private HashMap<String, Set<String>> trackingEventMap;

	private String vpaidParams;

	private boolean isVpaidCreative = false;

	public boolean isVpaidCreative() {
		return this.isVpaidCreative;
	}

	protected void setVpaidCreative(final boolean vpaidCreative) {
		this.isVpaidCreative = vpaidCreative;
	}

	protected void setVpaidParams(final String vpaidParams) {
		this.vpaidParams = vpaidParams;
	}


	/**
	 * Returns true when no close icon URL is configured or the download succeeded, and false only
	 * when a configured download fails.
	 */
	private boolean downloadIcon(@NonNull final Context context) {
		boolean isIconDownloadOk = true;
		// download close icon
		final String closeIconUrl = this.getAdParams().closeIcon;
		if (closeIconUrl != null && !closeIconUrl.isEmpty()) {
			final String closeIconPath = context.getFilesDir() + "/cic";

			// delete the previously cached icon
			File closeIcon = new File(closeIconPath);
			// The old icon is deleted first, so a failed download cannot leave an earlier file at
			// the shared path.
			closeIcon.delete();

			new FileDownloader();

			if (FileDownloader.downloadFile(this.getAdParams().closeIcon, closeIconPath)) {
				this.closeIconLocalPath = closeIconPath;

			} else {
				isIconDownloadOk = false;
			}
		}
		return isIconDownloadOk;
	}

	public void addLifeTimeEvent(String key, Object value) {
		lifetimeEvents.put(key, value);
	}

	@Override
	public boolean containsOptOut() {
		// Without parsed parameters, the ad reports no opt-out.
		return this.adParams != null ? this.adParams.optOut : false;
	}

	@WorkerThread
	public boolean downloadVideo(Context context) {

		final String realVideoUrl = this.videoWebUrl;

		CacheDirectory.ensureDir(context);

		// Each call uses a fresh 10-character random name, so repeated downloads produce separate
		// files, such as cacheDirPath followed by abcdefghij.mp4.
		String videoCachePath = CacheDirectory.cacheDirPath + RandomStrings.generate(10) + ".mp4";

		new FileDownloader();

		boolean allDownloadsOk = true;

		// On failure the local path is cleared, so callers see null rather than an earlier file.
		if (!FileDownloader.downloadFile(realVideoUrl, videoCachePath)) {
			this.videoLocalUri = null;
			allDownloadsOk = false;

		} else {
			this.videoLocalUri = videoCachePath;
		}

		return allDownloadsOk;
	}

	public AdConfig getAdParams() {
		return this.adParams;
	}

	@Override
	public int getAdTypeId() {
		return TYPE_ID;
	}

	public String getAdvertiserName() {
		return this.advertiserName;
	}

	public long getClickRefreshTime() {
		return this.clickRefreshTime;
	}

	public String getCloseIconLocalPath() {
		return this.closeIconLocalPath;
	}

	public long getCloseRefreshTime() {
		return this.closeRefreshTime;
	}

	public TrackingInfo getContentBar() {
		return this.contentBar;
	}

	public String getDescription() {
		return this.description;
	}

	public String getDownloadedVideoLocalUri() {
		return this.videoLocalUri;
	}

	public long getDuration() {
		return this.duration;
	}

	public TrackingInfo getEndCard() {
		return this.endCard;
	}

	public String getErrorApEvent() {
		return this.errorApEvent;
	}

	public TrackingUrls getEvents() {
		return this.events;
	}

	public HashMap<String, Object> getLifetimeEvents() {
		return this.lifetimeEvents;
	}

	public long getNoActionRefreshTime() {
		return this.noActionRefreshTime;
	}

	@Override
	public Class<? extends VastParser> getParser() {
		// No parser class is supplied for this ad type.
		return null;
	}

	public long getSkipableOffset() {
		return this.skipableOffset;
	}

	public String getTitle() {
		return this.title;
	}

	public String getTpImpressionsEvent() {
		return this.tpImpressionsEvent;
	}

	public HashMap<String, Set<String>> getTrackingEventMap() {
		return this.trackingEventMap;
	}

	public String getVideoClickThrough() {
		return this.videoClickThrough;
	}

	public AdMediaSpec getVideoParams() {
		return this.videoParams;
	}

	public String getVideoWebUrl() {
		return this.videoWebUrl;
	}

	public String getVpaidParams() {
		return this.vpaidParams;
	}

	public boolean isNeedFullscreen() {
		return this.needFullscreen;
	}

	public boolean isSkipable() {
		return this.isSkipable;
	}

	@WorkerThread
	@Override
	public boolean prepare(@NonNull final Context context) {
		// Delivery type 0 needs the video locally. If the video fails, the icon is not attempted
		// and prepare returns false. Any other delivery type downloads only the icon.
		if (this.getVideoParams().deliveryType == 0) {
			return downloadVideo(context) ? downloadIcon(context) : false;
		}
		return downloadIcon(context);
	}

	public void setAdParams(final AdConfig adParams) {
		this.adParams = adParams;
	}

	protected void setAdvertiserName(final String advertiserName) {
		this.advertiserName = advertiserName;
	}

	public void setContentBar(final TrackingInfo contentBar) {
		this.contentBar = contentBar;
	}

	protected void setDescription(final String description) {
		this.description = description;
	}

	protected void setDuration(final long duration) {
		this.duration = duration;
	}

	protected void setEndCard(final TrackingInfo companion) {
		this.endCard = companion;
	}

	protected void setErrorApEvent(final String apErrorEvent) {
		this.errorApEvent = apErrorEvent;
	}

	public void setEvents(final TrackingUrls events) {
		this.events = events;
	}

	public void setNeedFullscreen(final boolean needFullscreen) {
		this.needFullscreen = needFullscreen;
	}

	public void setNoActionRefreshTime(final long noActionRefreshTime) {
		this.noActionRefreshTime = noActionRefreshTime;
	}

	protected void setSkipable(final boolean skipable) {
		this.isSkipable = skipable;
	}

	protected void setSkipableOffset(final long skipableOffset) {
		this.skipableOffset = skipableOffset;
	}

	protected void setTitle(final String title) {
		this.title = title;
	}

	protected void setTpImpressionsEvent(final String tpImpressionsEvent) {
		this.tpImpressionsEvent = tpImpressionsEvent;
	}

	protected void setTrackingEventMap(final HashMap<String, Set<String>> trackingEventMap) {
		this.trackingEventMap = trackingEventMap;
	}

	protected void setVideoClickThrough(final String videoClickThrough) {
		this.videoClickThrough = videoClickThrough;
	}

	public void setVideoParams(final AdMediaSpec videoParams) {
		this.videoParams = videoParams;
	}

	public void setVideoWebUrl(final String videoWebUrl) {
		this.videoWebUrl = videoWebUrl;
	}
}
