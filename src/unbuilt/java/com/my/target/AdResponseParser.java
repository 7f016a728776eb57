/*
 * Turns an ad server response into a ContentSlot, either from a VAST XML document or from the JSON
 * format. parseResponse looks at the trimmed body to choose the path. VAST is walked tag by tag
 * through a VastContext that gathers banners, impressions, companions and trackers, and the first
 * gathered banner becomes a VastContent. JSON is fetched into an object, a section is picked by
 * the slot format, and its first banner becomes content, a mediation result or a follow-up
 * AdConfig. VAST wrappers and JSON "additionalData" banners append a new AdConfig to
 * additionalConfigs instead of producing content, each adding one redirect up to a cap of five.
 * Problems found here are flagged through setOnce on the ProxyHandler, and the method still
 * returns; the mraidJs field carries the script from the latest JSON response into later parse
 * calls.
 */
package com.my.target;

import ad.AdBanner;
import ad.AdConfig;
import ad.AdContent;
import ad.view.AdLoadInfo;
import ad.view.AdSlot;
import ad.view.AdState;
import ad.ContentFactory;
import ad.view.ContentSlot;
import ad.ErrorReport;
import ad.EventGroup;
import ad.view.LoanRepository;
import ad.MarkupContent;
import ad.MediationContent;
import ad.OmidDataParser;
import ad.view.PrefixedLogger;
import ad.view.ProgressStat;
import ad.ScriptContent;
import ad.view.StatEvent;
import ad.StatType;
import ad.StatsParser;
import ad.VastContent;
import ad.VastContext;
import ad.VastCreative;
import app.stats.ProxyHandler;
import mediation.MediationAdapter;
import models.ImageData;
import stats.AdRequestConfig;
import util.LogHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Implements MediationParser.Listener so it can hand itself to the MediationParser it creates for
 * a response's mediation block.
 */
public final class AdResponseParser extends BaseParser implements MediationParser.Listener {

    /**
     * Script text taken from the latest JSON response's "mraid.js" key; optString gives an empty
     * string when the key is absent, and the field is null until a JSON response has been parsed.
     * Both parse and the JSON content path pass it to ContentFactory.create.
     */
    public String mraidJs;

    /**
     * Builds content straight from one banner JSON object, using whatever mraidJs the last JSON
     * parseResponse stored. A null factory result is flagged NO_VALID_BANNER and returns null
     * rather than an empty slot, so callers must handle a null state.
     */
    @Override
    public final AdState parse(JSONObject json, AdConfig adConfig, AdSlot adSlot, ProxyHandler proxyHandler, Context context) {
        ContentFactory contentFactory = new ContentFactory(adConfig, adSlot, context);
        AdContent contentSlot = contentFactory.create(json, this.mraidJs, proxyHandler);
        if (contentSlot == null) {
            proxyHandler.setOnce(AdLoadInfo.NO_VALID_BANNER);
            return null;
        }
        ContentSlot slot = new ContentSlot();
        slot.content = contentSlot;
        return slot;
    }

    @Override
    public final AdState parseResponse(String str, AdConfig loaderConfig, AdState slot,
                                       AdSlot adSlot, HttpHelper.Listener networkLoaderListener, HttpHelper networkLoader,
                                       ArrayList mediationSources, ProxyHandler proxyHandler, Context context) {
        // The incoming state may be null; paths that find usable data create a ContentSlot on
        // demand, while early failures return the original, possibly null, value.
        ContentSlot contentSlot = (ContentSlot) slot;
        // Only the format check uses the trimmed text; the pull parser below is fed the untrimmed
        // str.
        String trim = str.trim();
        // XML responses are VAST, everything else is the JSON format
        if (trim.startsWith("<VAST") || trim.startsWith("<?xml")) {
            // The context collects everything parsed from the document, and whether its banners
            // list ends up non-empty decides success after the walk.
            VastContext vastContext = new VastContext(adSlot, loaderConfig);
            ArrayList<AdBanner> banners = vastContext.banners;
            XmlPullParser newPullParser = Xml.newPullParser();
            // A failure while configuring the pull parser breaks out of this labeled block and
            // goes straight to the banner check, which flags NO_VAST_BANNERS if the context holds
            // no banners.
            parsing:
            {
                try {
                    // With namespace processing off, getName returns the raw tag text including
                    // any prefix, so the string comparisons below match only unprefixed tags.
                    newPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                    newPullParser.setInput(new StringReader(str));
                } catch (Throwable th) {
                    MediationAdapter.logError(th, new StringBuilder("VastParser: Unable to parse VAST - "), null);
                    break parsing;
                }
                AdConfig adConfig = vastContext.config;
                // Impression trackers already on the config, such as those a wrapper stores on the
                // config it creates below, are added to the context's list first, so impressions
                // from a whole wrapper chain end up together.
                ArrayList inheritedImpressions = adConfig.impressionStats != null ? new ArrayList(adConfig.impressionStats) : null;
                ArrayList impressionStats = vastContext.impressionStats;
                if (inheritedImpressions != null) {
                    impressionStats.addAll(inheritedImpressions);
                }

                // Companions already on the config are added to the context's list in the same
                // way.
                ArrayList inheritedCompanions = adConfig.companions;
                ArrayList companions = vastContext.companions;
                if (inheritedCompanions != null) {
                    companions.addAll(inheritedCompanions);
                }

                // Outer scan over parser events: it stops at END_DOCUMENT (1) or at
                // Integer.MIN_VALUE, and descends only on a START_TAG (2) named VAST, compared
                // case-insensitively.
                for (int j = VastContext.getEventType(newPullParser); j != 1 && j != Integer.MIN_VALUE; j = VastContext.next(newPullParser)) {
                    if (j == 2 && "VAST".equalsIgnoreCase(newPullParser.getName())) {
                        // Only direct children named Ad, compared case-sensitively unlike VAST,
                        // are descended into.
                        while (VastContext.nextTag(newPullParser) == 2) {
                            if (VastContext.getEventType(newPullParser) == 2 && "Ad".equals(newPullParser.getName())) {
                                // Inside an Ad, each child element is handled as a Wrapper, an
                                // InLine, or skipped.
                                while (VastContext.nextTag(newPullParser) == 2) {
                                    if (VastContext.getEventType(newPullParser) == 2) {
                                        String name = newPullParser.getName();
                                        boolean equals = "Wrapper".equals(name);
                                        // These are references to the context's lists and the
                                        // config's event group, not copies.
                                        ArrayList progressStats = vastContext.progressStats;
                                        ArrayList stats = vastContext.stats;
                                        EventGroup eventGroup = adConfig.statHolder;
                                        // Stays null unless a VASTAdTagURI child is read; without
                                        // it a wrapper creates no follow-up config.
                                        String adTagUri = null;

                                        if (equals) {
                                            vastContext.isWrapper = true;
                                            LogHelper.logDebug(null, "VastParser: VAST file contains wrapped ad information");
                                            // Redirect depth cap: a config already at five
                                            // redirects skips the whole wrapper element. Example:
                                            // a config with redirectCount 4 may still create a
                                            // wrapper config with count 5, but a wrapper reached
                                            // through that one is skipped.
                                            int redirectCount = adConfig.redirectCount;
                                            if (redirectCount >= 5) {
                                                LogHelper.logDebug(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                                VastContext.skip(newPullParser);
                                            } else {
                                                // Wrapper children are parsed into the same context
                                                // as inline ones, plus the VASTAdTagURI text naming
                                                // the next document.
                                                while (VastContext.nextTag(newPullParser) == 2) {
                                                    if (VastContext.getEventType(newPullParser) == 2) {
                                                        String childName = newPullParser.getName();
                                                        if ("Impression".equals(childName)) {
                                                            vastContext.parseImpression(newPullParser);
                                                        } else if ("Creatives".equals(childName)) {
                                                            vastContext.parseCreatives(newPullParser);
                                                        } else if ("Extensions".equals(childName)) {
                                                            vastContext.parseExtensions(newPullParser);
                                                        } else if ("VASTAdTagURI".equals(childName)) {
                                                            adTagUri = VastContext.readText(newPullParser);
                                                        } else if ("AdVerifications".equals(childName)) {
                                                            vastContext.parseAdVerifications(newPullParser);
                                                        } else {
                                                            VastContext.skip(newPullParser);
                                                        }
                                                    }
                                                }
                                                if (adTagUri != null) {
                                                    String title = adConfig.title;
                                                    // The follow-up config points at the tag URI and
                                                    // carries what was gathered so far: one more
                                                    // redirect, the accumulated impressions and
                                                    // companions, the context's omData and the current
                                                    // config's player flags.
                                                    AdConfig wrapperConfig = new AdConfig(adTagUri, null);
                                                    vastContext.wrapperConfig = wrapperConfig;
                                                    wrapperConfig.redirectCount = redirectCount + 1;
                                                    wrapperConfig.impressionStats = impressionStats;
                                                    wrapperConfig.omData = vastContext.omData;
                                                    // The config's own title wins; the VAST title is
                                                    // used only when that one is null or empty.
                                                    if (TextUtils.isEmpty(title)) {
                                                        title = vastContext.title;
                                                    }
                                                    wrapperConfig.title = title;
                                                    wrapperConfig.companions = companions;
                                                    wrapperConfig.allowClose = adConfig.allowClose;
                                                    wrapperConfig.hasPause = adConfig.hasPause;
                                                    wrapperConfig.allowSeek = adConfig.allowSeek;
                                                    wrapperConfig.allowSkip = adConfig.allowSkip;
                                                    wrapperConfig.allowTrackChange = adConfig.allowTrackChange;
                                                    wrapperConfig.directLink = adConfig.directLink;
                                                    wrapperConfig.openInBrowser = adConfig.openInBrowser;
                                                    wrapperConfig.allowCloseDelay = adConfig.allowCloseDelay;
                                                    wrapperConfig.allowReplay = adConfig.allowReplay;
                                                    wrapperConfig.adChoices = adConfig.adChoices;
                                                    wrapperConfig.advertisingLabel = adConfig.advertisingLabel;
                                                    // Trackers gathered from this wrapper and the
                                                    // config's event group move into the new config;
                                                    // merge gets -1.0f here, whereas inline banners pass
                                                    // their duration.
                                                    EventGroup wrapperEvents = wrapperConfig.statHolder;
                                                    wrapperEvents.addStats(stats);
                                                    wrapperEvents.progressStats.addAll(progressStats);
                                                    wrapperEvents.merge(eventGroup, -1.0f);
                                                    // The next document is not fetched here; the new
                                                    // config is only appended to additionalConfigs.
                                                    adConfig.additionalConfigs.add(vastContext.wrapperConfig);
                                                } else {
                                                    LogHelper.logDebug(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                                }
                                            }

                                        } else if ("InLine".equals(name)) {
                                            // InLine children are parsed into the context, after
                                            // which each banner in the context's list receives the
                                            // trackers and metadata gathered so far.
                                            vastContext.isWrapper = false;
                                            LogHelper.logDebug(null, "VastParser: VAST file contains inline ad information.");
                                            while (VastContext.nextTag(newPullParser) == 2) {
                                                if (VastContext.getEventType(newPullParser) == 2) {
                                                    String childName = newPullParser.getName();
                                                    if ("Impression".equals(childName)) {
                                                        vastContext.parseImpression(newPullParser);
                                                    } else if ("Creatives".equals(childName)) {
                                                        vastContext.parseCreatives(newPullParser);
                                                    } else if ("Extensions".equals(childName)) {
                                                        vastContext.parseExtensions(newPullParser);
                                                    } else if ("AdVerifications".equals(childName)) {
                                                        vastContext.parseAdVerifications(newPullParser);
                                                    } else {
                                                        VastContext.skip(newPullParser);
                                                    }
                                                }
                                            }
                                            // The loop covers every banner in the context's list,
                                            // including any added by earlier Ad elements of the
                                            // same document, not only those from this InLine.
                                            int index = 0;
                                            while (index < banners.size()) {
                                                AdBanner adBanner = banners.get(index);
                                                EventGroup bannerEvents = adBanner.statHolder;
                                                // The config's event group is merged in with the
                                                // banner's own duration as the second argument.
                                                bannerEvents.merge(eventGroup, adBanner.duration);
                                                String title = adConfig.title;
                                                if (TextUtils.isEmpty(title)) {
                                                    title = vastContext.title;
                                                }
                                                adBanner.title = title;
                                                // Progress trackers are added per banner through
                                                // addProgressStat with their offset and URL, not as
                                                // plain stats.
                                                Iterator progressIterator = progressStats.iterator();
                                                while (progressIterator.hasNext()) {
                                                    ProgressStat progressStat = (ProgressStat) progressIterator.next();
                                                    vastContext.addProgressStat(progressStat.offset, progressStat.url, adBanner);
                                                }

                                                bannerEvents.addStats(stats);
                                                Iterator companionIterator = companions.iterator();
                                                while (companionIterator.hasNext()) {
                                                    VastCreative vastCreative = (VastCreative) companionIterator.next();
                                                    adBanner.companions.add(vastCreative);
                                                }

                                                // impressions are attached to the first banner only
                                                if (index == 0) {
                                                    bannerEvents.addStats(impressionStats);
                                                }

                                                // Every banner is given the same omData object from
                                                // the context.
                                                adBanner.omData = vastContext.omData;
                                                ++index;

                                            }
                                        } else {
                                            VastContext.skip(newPullParser);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // VAST succeeds only with at least one banner; only the first one is turned into
            // content below.
            if (!banners.isEmpty()) {
                if (contentSlot == null) {
                    contentSlot = new ContentSlot();
                }

                AdBanner adBanner = banners.get(0);
                VastContent vastContent = new VastContent();
                vastContent.title = adBanner.getTitle();
                vastContent.videoBanner = adBanner;
                vastContent.contentType = 1;
                vastContent.ageRestrictions = adBanner.ageRestrictions;
                vastContent.mediaInfo = adBanner.getMediaInfo();
                vastContent.adChoices = loaderConfig.adChoices;
                // Loader flags override the banner's only when set: Boolean fields count null as
                // unset and allowCloseDelay counts negatives as unset, so a delay of -1.0 keeps
                // the banner's value while 0.0 replaces it.
                if (loaderConfig.allowClose != null)
                    adBanner.allowClose = loaderConfig.allowClose;

                if (loaderConfig.hasPause != null)
                    adBanner.hasPause = loaderConfig.hasPause;

                if (loaderConfig.allowReplay != null)
                    adBanner.allowReplay = loaderConfig.allowReplay;

                if (loaderConfig.directLink != null)
                    vastContent.directLink = loaderConfig.directLink;

                if (loaderConfig.openInBrowser != null)
                    vastContent.openInBrowser = loaderConfig.openInBrowser;

                if (loaderConfig.allowCloseDelay >= 0.0f)
                    adBanner.allowCloseDelay = loaderConfig.allowCloseDelay;

                // Click and ctaClick trackers are copied from the banner into the content's own
                // event group as well.
                EventGroup bannerEvents = adBanner.statHolder;
                AdRequestConfig clickStats = bannerEvents.getStats("click");
                EventGroup contentEvents = vastContent.statHolder;
                contentEvents.addStats((ArrayList) clickStats.items);
                contentEvents.addStats((ArrayList) bannerEvents.getStats("ctaClick").items);
                contentSlot.content = vastContent;
                // omData already on the content is kept; the banner's serves only as a fallback.
                if (vastContent.omData == null) {
                    vastContent.omData = adBanner.omData;
                }
                AdContent adContent = null;
                // Iterates a copy of the banner's companions; the first one with an HTML resource
                // or, failing that, a static resource becomes the companion and the loop stops.
                // Example: for companions [neither, static, html] the static one is chosen.
                Iterator companionIterator = new ArrayList(adBanner.companions).iterator();
                while (companionIterator.hasNext()) {
                    VastCreative creative = (VastCreative) companionIterator.next();
                    String html = creative.htmlResource;
                    EventGroup creativeEvents = creative.statHolder;
                    if (html != null) {
                        MarkupContent markupContent = new MarkupContent();
                        markupContent.id = creative.id;
                        markupContent.html = creative.htmlResource;
                        // Companion trackers are merged with 0.0f rather than a banner duration.
                        markupContent.statHolder.merge(creativeEvents, 0.0f);
                        markupContent.ageRestrictions = creative.ageRestrictions;
                        adContent = markupContent;
                    } else if (creative.staticResource != null) {
                        ScriptContent scriptContent = new ScriptContent();
                        scriptContent.id = creative.id;
                        String imageUrl = creative.staticResource;
                        if (imageUrl != null) {
                            ImageData imageData = ImageData.create(creative.width, creative.height, imageUrl);
                            scriptContent.images.add(imageData);
                            scriptContent.statHolder.merge(creativeEvents, 0.0f);
                            scriptContent.ageRestrictions = creative.ageRestrictions;
                        }
                        adContent = scriptContent;
                    } else {
                        adContent = null;
                    }
                    if (adContent != null) {
                        vastContent.companion = adContent;
                        break;
                    }
                }
                return contentSlot;
            }
            // No banners: the flag is set and the unchanged, possibly null, slot is returned at
            // the end.
            proxyHandler.setOnce(AdLoadInfo.NO_VAST_BANNERS);
        } else {
            // Non-XML bodies go through the shared fetch together with the mediation sources and
            // network listener; a null result is flagged as an invalid response.
            JSONObject response = BaseParser.fetch(str, networkLoaderListener, networkLoader, mediationSources, proxyHandler, PrefixedLogger.ROOT);
            if (response == null) {
                proxyHandler.setOnce(AdLoadInfo.INVALID_RESPONSE);
                return contentSlot;
            }

            // From here on the JSON path always returns a non-null slot.
            if (contentSlot == null) {
                contentSlot = new ContentSlot();
            }

            // Stored on the parser so parse and the content factory below use the same script.
            this.mraidJs = response.optString("mraid.js");
            String format = adSlot.format;
            JSONObject section;
            // Sections are keyed by format, except that fullscreen and rewarded share a lookup:
            // "fullscreen" is tried first, then "rewarded". Example: a rewarded slot whose
            // response has only a "fullscreen" object uses that object.
            if (!"fullscreen".equals(format) && !"rewarded".equals(format)) {
                section = response.optJSONObject(format);
            } else {
                section = response.optJSONObject("fullscreen");
                if (section == null) {
                    section = response.optJSONObject("rewarded");
                }
            }

            // Without a section the response may still carry mediation, attached only when the
            // slot enables it; NO_SECTION is flagged either way and no banner content is built.
            if (section == null) {
                if (adSlot.mediationEnabled) {
                    JSONObject mediationJson = response.optJSONObject("mediation");
                    if (mediationJson != null) {
                        MediationContent mediationContent = new MediationParser(this, loaderConfig, adSlot, context).parse(mediationJson, proxyHandler);
                        if (mediationContent != null) {
                            contentSlot.mediation = mediationContent;
                        }
                    }

                }

                proxyHandler.setOnce(AdLoadInfo.NO_SECTION);
                return contentSlot;
            }
            // Only the first element of "banners" is read; a missing or empty array is flagged
            // NO_VALID_BANNER, while a first element that is not an object leaves the slot empty
            // with no flag.
            JSONArray bannersJson = section.optJSONArray("banners");
            if (bannersJson != null && bannersJson.length() > 0) {
                JSONObject bannerJson = bannersJson.optJSONObject(0);
                if (bannerJson != null) {
                    // An "additionalData" banner yields a new AdConfig appended to the loader
                    // config instead of content, under the same five-redirect limit as VAST
                    // wrappers.
                    if ("additionalData".equals(bannerJson.optString("type", ""))) {
                        StatsParser statsParser = new StatsParser(loaderConfig, adSlot, context);
                        int redirectCount = loaderConfig.redirectCount;
                        if (redirectCount >= 5) {
                            proxyHandler.setOnce(AdLoadInfo.REDIRECT_LIMIT);
                            LogHelper.logDebug(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                            return contentSlot;
                        }
                        // The banner id falls back to the loader config's id when absent.
                        int id = bannerJson.optInt("id", loaderConfig.id);
                        String url = bannerJson.optString("url");
                        // The url is required; if it is missing or empty, NO_URL is flagged and an
                        // error report naming the id is sent with the redirect URL, or the request
                        // URL when that is null.
                        if (TextUtils.isEmpty(url)) {
                            proxyHandler.setOnce(AdLoadInfo.NO_URL);
                            String message = "No url in additionalData Id = " + id;
                            String requestUrl = loaderConfig.redirectUrl;
                            ErrorReport errorReport = ErrorReport.create("Required field");
                            errorReport.message = message;
                            errorReport.slotId = adSlot.slotId;
                            errorReport.url = requestUrl == null ? loaderConfig.url : requestUrl;
                            errorReport.send(context);
                            return contentSlot;
                        }
                        // The new config counts one more redirect; doAfter,
                        // doOnEmptyResponseFromId and isMidrollPoint fall back to the new config's
                        // own initial values when absent from the JSON.
                        AdConfig additionalConfig = new AdConfig(url, null);
                        additionalConfig.redirectCount = redirectCount + 1;
                        additionalConfig.id = id;
                        additionalConfig.doAfter = bannerJson.optBoolean("doAfter", additionalConfig.doAfter);
                        additionalConfig.doOnEmptyResponseFromId = bannerJson.optInt("doOnEmptyResponseFromId", additionalConfig.doOnEmptyResponseFromId);
                        additionalConfig.midrollPoint = bannerJson.optBoolean("isMidrollPoint", additionalConfig.midrollPoint);
                        // Rule for each setting below: a value already set on the loader config
                        // wins, otherwise the JSON value is taken. Numbers count as unset when
                        // negative and Boolean flags when null, and a flag missing from the JSON
                        // stays null rather than becoming false.
                        float allowCloseDelay = loaderConfig.allowCloseDelay;
                        if (allowCloseDelay < 0.0f)
                            allowCloseDelay = (float) bannerJson.optDouble("allowCloseDelay", additionalConfig.allowCloseDelay);
                        additionalConfig.allowCloseDelay = allowCloseDelay;

                        Boolean allowClose = loaderConfig.allowClose;
                        if (allowClose == null) {
                            allowClose = bannerJson.has("allowClose") ? Boolean.valueOf(bannerJson.optBoolean("allowClose")) : null;
                        }
                        additionalConfig.allowClose = allowClose;

                        Boolean hasPause = loaderConfig.hasPause;
                        if (hasPause == null) {
                            hasPause = bannerJson.has("hasPause") ? Boolean.valueOf(bannerJson.optBoolean("hasPause")) : null;
                        }
                        additionalConfig.hasPause = hasPause;

                        Boolean allowSeek = loaderConfig.allowSeek;
                        if (allowSeek == null) {
                            allowSeek = bannerJson.has("allowSeek") ? Boolean.valueOf(bannerJson.optBoolean("allowSeek")) : null;
                        }
                        additionalConfig.allowSeek = allowSeek;

                        Boolean allowSkip = loaderConfig.allowSkip;
                        if (allowSkip == null) {
                            allowSkip = bannerJson.has("allowSkip") ? Boolean.valueOf(bannerJson.optBoolean("allowSkip")) : null;
                        }
                        additionalConfig.allowSkip = allowSkip;

                        Boolean allowTrackChange = loaderConfig.allowTrackChange;
                        if (allowTrackChange == null) {
                            allowTrackChange = bannerJson.has("allowTrackChange") ? Boolean.valueOf(bannerJson.optBoolean("allowTrackChange")) : null;
                        }
                        additionalConfig.allowTrackChange = allowTrackChange;

                        Boolean openInBrowser = loaderConfig.openInBrowser;
                        if (openInBrowser == null) {
                            openInBrowser = bannerJson.has("openInBrowser") ? Boolean.valueOf(bannerJson.optBoolean("openInBrowser")) : null;
                        }
                        additionalConfig.openInBrowser = openInBrowser;

                        Boolean directLink = loaderConfig.directLink;
                        if (directLink == null) {
                            directLink = bannerJson.has("directLink") ? Boolean.valueOf(bannerJson.optBoolean("directLink")) : null;
                        }
                        additionalConfig.directLink = directLink;

                        Boolean allowReplay = loaderConfig.allowReplay;
                        if (allowReplay == null) {
                            allowReplay = bannerJson.has("allowReplay") ? Boolean.valueOf(bannerJson.optBoolean("allowReplay")) : null;
                        }
                        additionalConfig.allowReplay = allowReplay;

                        Boolean allowBackButton = loaderConfig.allowBackButton;
                        if (allowBackButton == null) {
                            allowBackButton = bannerJson.has("allowBackButton") ? Boolean.valueOf(bannerJson.optBoolean("allowBackButton")) : null;
                        }
                        additionalConfig.allowBackButton = allowBackButton;

                        Boolean automute = loaderConfig.automute;
                        if (automute == null) {
                            automute = bannerJson.has("automute") ? Boolean.valueOf(bannerJson.optBoolean("automute")) : null;
                        }
                        additionalConfig.automute = automute;

                        Boolean autoplay = loaderConfig.autoplay;
                        if (autoplay == null) {
                            autoplay = bannerJson.has("autoplay") ? Boolean.valueOf(bannerJson.optBoolean("autoplay")) : null;
                        }
                        additionalConfig.autoplay = autoplay;

                        int style = loaderConfig.style;
                        // Example: a loader style of -1 lets a JSON style of 2 through, while a
                        // loader style of 0 keeps 0.
                        if (style < 0)
                            style = bannerJson.optInt("style", additionalConfig.style);
                        additionalConfig.style = style;

                        int clickArea = loaderConfig.clickArea;
                        if (clickArea < 0)
                            clickArea = bannerJson.optInt("clickArea", additionalConfig.clickArea);
                        additionalConfig.clickArea = clickArea;

                        Boolean logErrors = loaderConfig.logErrors;
                        if (logErrors == null) {
                            logErrors = bannerJson.has("logErrors") ? Boolean.valueOf(bannerJson.optBoolean("logErrors")) : null;
                        }
                        additionalConfig.logErrors = logErrors;

                        // point follows the same rule, but a negative JSON value is reported as a
                        // bad value and stored as -1.0; when the loader value is negative and the
                        // JSON has no "point", the loader's value is kept.
                        float pointValue = loaderConfig.point;
                        if (pointValue < 0.0f && bannerJson.has("point")) {
                            pointValue = (float) bannerJson.optDouble("point");
                            if (pointValue < 0.0f) {
                                String requestUrl = loaderConfig.redirectUrl;
                                if (requestUrl == null)
                                    requestUrl = loaderConfig.url;
                                ErrorReport errorReport = ErrorReport.create("Bad value");
                                errorReport.message = "Wrong value -1.0 for point in additionalData object";
                                errorReport.slotId = adSlot.slotId;
                                errorReport.url = requestUrl;
                                errorReport.send(context);
                                pointValue = -1.0f;
                            }
                        }
                        additionalConfig.point = pointValue;

                        // pointP must lie between 0 and 100 inclusive. Example: a JSON pointP of
                        // 150 sends a report reading "Wrong value 150.0 for pointP" and stores
                        // -1.0, while 100 is accepted.
                        pointValue = loaderConfig.pointP;
                        if (pointValue < 0.0f && bannerJson.has("pointP")) {
                            pointValue = (float) bannerJson.optDouble("pointP");
                            if (pointValue < 0.0f || pointValue > 100.0f) {
                                String message = "Wrong value " + pointValue + " for pointP in additionalData object";
                                String requestUrl = loaderConfig.redirectUrl;
                                if (requestUrl == null) {
                                    requestUrl = loaderConfig.url;
                                }

                                ErrorReport errorReport = ErrorReport.create("Bad value");
                                errorReport.message = message;
                                errorReport.slotId = adSlot.slotId;
                                errorReport.url = requestUrl;
                                errorReport.send(context);
                                pointValue = -1.0f;
                            }
                        }

                        additionalConfig.pointP = pointValue;
                        // Loader impressions are copied into a new list, so later additions to the
                        // new config's list leave the loader's list untouched; the copy is
                        // appended to an existing list or becomes the list.
                        ArrayList inheritedImpressions = loaderConfig.impressionStats != null ? new ArrayList(loaderConfig.impressionStats) : null;
                        ArrayList impressionStats = additionalConfig.impressionStats;
                        if (impressionStats == null) {
                            additionalConfig.impressionStats = inheritedImpressions;
                        } else if (inheritedImpressions != null) {
                            impressionStats.addAll(inheritedImpressions);
                        }
                        // omData starts from the loader's; an "omdata" object is parsed with that
                        // as its base, and the result replaces it.
                        LoanRepository loanRepository = loaderConfig.omData;
                        JSONObject omdataJson = bannerJson.optJSONObject("omdata");
                        if (omdataJson != null) {
                            loanRepository = new OmidDataParser(adSlot, loaderConfig.url, true, context).parse(loanRepository, omdataJson);
                        }

                        additionalConfig.omData = loanRepository;
                        // Each service statistic is parsed on its own; elements that are not
                        // objects or that parse to null are dropped.
                        JSONArray serviceStatistics = bannerJson.optJSONArray("serviceStatistics");
                        if (serviceStatistics != null) {
                            for (int i = 0; i < serviceStatistics.length(); i++) {
                                JSONObject statJson = serviceStatistics.optJSONObject(i);
                                if (statJson != null) {
                                    StatEvent event = statsParser.parseStat(statJson, -1.0f, StatType.ADDITIONAL_DATA);
                                    if (event != null) {
                                        additionalConfig.serviceStats.add(event);
                                    }
                                }
                            }

                        }
                        String idString = String.valueOf(additionalConfig.id);
                        // Trackers in the banner object are parsed into the new config's event
                        // group, tagged with the id as text.
                        statsParser.parseStats(additionalConfig.statHolder, bannerJson, idString, -1.0f, StatType.ADDITIONAL_DATA);
                        AdChoices adChoices = loaderConfig.adChoices;
                        if (adChoices == null) {
                            JSONObject adChoicesJson = bannerJson.optJSONObject("adChoices");
                            if (adChoicesJson != null) {
                                int slotId = adSlot.slotId;
                                // A logErrors still null at this point counts as true for the ad
                                // choices parser.
                                boolean isEmpty = logErrors != null ? logErrors.booleanValue() : true;
                                StatType statType = StatType.ADDITIONAL_DATA;
                                adChoices = AdChoicesParser.parse(adChoicesJson, null, additionalConfig.redirectUrl, slotId, isEmpty, statType, context);
                            }
                        }
                        additionalConfig.adChoices = adChoices;
                        String advertisingLabel = loaderConfig.advertisingLabel;
                        if (advertisingLabel == null && bannerJson.has("advertisingLabel"))
                            advertisingLabel = bannerJson.optString("advertisingLabel");
                        additionalConfig.advertisingLabel = advertisingLabel;
                        // The slot is returned without content; the redirect exists only as this
                        // entry in additionalConfigs.
                        loaderConfig.additionalConfigs.add(additionalConfig);
                        return contentSlot;
                    }
                    // Any other banner type becomes content through ContentFactory with the stored
                    // script; unlike parse, a null result sets no flag here and just leaves the
                    // slot without content.
                    ContentFactory contentFactory = new ContentFactory(loaderConfig, adSlot, context);
                    AdContent content = contentFactory.create(bannerJson, this.mraidJs, proxyHandler);
                    if (content != null) {
                        contentSlot.content = content;
                    }
                }
            } else {
                proxyHandler.setOnce(AdLoadInfo.NO_VALID_BANNER);
            }
        }
        return contentSlot;
    }
}
