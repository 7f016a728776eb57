/*
 * Turns standard banner JSON into a BannerResponse holding either one parsed banner or a mediation
 * ad. parseResponse fetches the root JSON and stores its "mraid.js" text in mraidScript. It then
 * picks the section for the slot, reads its settings and parses the first banner through
 * parseSingleBanner. When no section matches, it tries mediation instead. parseBanner reuses
 * parseSingleBanner for a single banner object, so it sees whatever mraidScript the last
 * parseResponse left. Each failure records a reason on the ProxyHandler through setOnce and
 * returns null.
 */
package com.my.target;

import ad.view.AdLoadInfo;
import ad.view.AdSlot;
import ad.view.AdState;
import ad.view.BannerAd;
import ad.view.BannerAdReader;
import ad.view.BannerResponse;
import ads.ErrorReport;
import ads.MediationAd;
import ad.view.PrefixedLogger;
import ads.RequestData;
import ads.SourceReadMode;

import android.content.Context;
import android.text.TextUtils;

import app.bundle.BundleRestorer;

import app.stats.ProxyHandler;

import logging.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandardBannerParser extends BaseParser implements MediationResolver.Listener {
    /**
     * Null until parseResponse runs. optString gives an empty string when "mraid.js" is absent,
     * which makes parseSingleBanner skip MRAID handling.
     */
    public String mraidScript;

    @Override
    public final AdState parseBanner(JSONObject standardBannerObject, RequestData requestData, AdSlot adSlot,
                               ProxyHandler sessionResult, Context context) {
        // Builds the wrapper a full response would have; only checks that this succeeds
        try {
            final JSONArray banners = new JSONArray();
            banners.put(standardBannerObject);

            final JSONObject typeObject = new JSONObject();
            typeObject.put("banners", banners);

            final JSONObject object = new JSONObject();
            object.put(adSlot.slotUrl, typeObject);
        } catch (Throwable t) {
            // Any Throwable from building the wrapper, such as a JSON error on the slot key, ends
            // parsing with PARSE_ERROR before the banner is read.
            sessionResult.setOnce(AdLoadInfo.PARSE_ERROR);
            return null;
        }

        // Only the banner is set here; hasAdditionalAds and mediationAd keep their defaults.
        final BannerResponse banners = new BannerResponse();
        final BannerAd bannerAd = parseSingleBanner(standardBannerObject, requestData, adSlot, sessionResult, context);
        if (bannerAd == null) {
            sessionResult.setOnce(AdLoadInfo.NO_BANNER);
            return null;
        }

        banners.banner = bannerAd;
        return banners;
    }

    @Override
    public final AdState parseResponse(String urlOverride, RequestData requestData, AdState cachedResult, AdSlot adSlot, JsonLoader.Callback callback,
                     JsonLoader jsonLoader, ArrayList pathBuffer, ProxyHandler sessionResult, Context context) {

        // The caller must pass a BannerResponse or null, otherwise this cast throws.
        BannerResponse cachedResponse = (BannerResponse) cachedResult;
        final JSONObject root = BaseParser.fetchJson(urlOverride, callback, jsonLoader, pathBuffer, sessionResult, PrefixedLogger.ROOT);
        if (root == null) {
            sessionResult.setOnce(AdLoadInfo.NO_RESPONSE);
            return null;
        }
        // A cached response is reused, so its banner is replaced below and its earlier
        // hasAdditionalAds stays unless settings override it.
        if (cachedResponse == null) {
            cachedResponse = new BannerResponse();
        }
        // Read before any banner is parsed because parseSingleBanner takes the MRAID script from
        // this field.
        mraidScript = root.optString("mraid.js");

        JSONObject typeObject = null;
        // Fallback order depends on the slot. "standard" tries standard, then 320x50, then 728x90,
        // while each sized slot tries "standard" first and then only its own size. For example,
        // slot "standard_728x90" with only a "standard_320x50" section finds nothing and goes to
        // mediation.
        switch (adSlot.slotUrl) {
            case "standard_320x50":
                typeObject = root.optJSONObject("standard");
                if (typeObject == null) {
                    typeObject = root.optJSONObject("standard_320x50");
                }
                break;
            case "standard":
                typeObject = root.optJSONObject("standard");
                if (typeObject == null) {
                    typeObject = root.optJSONObject("standard_320x50");
                }
                if (typeObject == null) {
                    typeObject = root.optJSONObject("standard_728x90");
                }
                break;
            case "standard_728x90":
                typeObject = root.optJSONObject("standard");
                if (typeObject == null) {
                    typeObject = root.optJSONObject("standard_728x90");
                }
                break;
            default:
                typeObject = root.optJSONObject(adSlot.slotUrl);
                break;
        }

        if (typeObject != null) {
            final JSONArray banners = typeObject.optJSONArray("banners");
            // A present section with a missing or empty banners array fails here without trying
            // mediation, so the length check further down always passes.
            if (banners == null || banners.length() <= 0) {
                sessionResult.setOnce(AdLoadInfo.NO_BANNER);
                return null;
            }
            final JSONObject settingsObject = typeObject.optJSONObject("settings");
            if (settingsObject != null) {
                // optBoolean falls back to the current value, so a missing key leaves the flag as
                // it was.
                boolean noAdditionalAds = settingsObject.optBoolean("hasAdditionalAds",
                    cachedResponse.hasAdditionalAds);
                cachedResponse.hasAdditionalAds = noAdditionalAds;
            }

            BannerAd bannerAd = null;

            if (banners.length() > 0) {
                // Only the first entry is parsed and the rest are ignored. A first entry that is
                // not an object leaves bannerAd null and gives NO_BANNER.
                final JSONObject bannerObject = banners.optJSONObject(0);
                if (bannerObject != null) {
                    bannerAd = parseSingleBanner(bannerObject, requestData, adSlot, sessionResult, context);
                }
            }

            if (bannerAd == null) {
                sessionResult.setOnce(AdLoadInfo.NO_BANNER);
                return null;
            }

            cachedResponse.banner = bannerAd;
            return cachedResponse;
        } else {
            // Mediation is tried only when no section matched and the slot is enabled.
            if (adSlot.enabled) {
                final JSONObject mediationObject = root.optJSONObject("mediation");
                if (mediationObject != null) {
                    // This parser is passed as the resolver's listener.
                    final MediationAd mediationAd = new MediationResolver(this, requestData, adSlot, context).resolve(mediationObject, sessionResult);
                    if (mediationAd != null) {
                        cachedResponse.mediationAd = mediationAd;
                        return cachedResponse;
                    }
                }
            }

            // Also reached when the slot is disabled, there is no "mediation" object, or the
            // resolver returns null.
            sessionResult.setOnce(AdLoadInfo.NO_MEDIATION);
            return null;
        }
    }

    public final BannerAd parseSingleBanner(JSONObject bannerJson, RequestData requestData, AdSlot adSlot,
                                              ProxyHandler sessionResult, Context context) {
        final BannerAdReader bannerReader = new BannerAdReader(requestData, adSlot, context);
        final BannerAd bannerAd = new BannerAd();
        // Default timeout, kept when the JSON has no "timeout" or gives one below 5.
        bannerAd.timeout = 60;
        // Captured before readBanner so the banner uses the script from the last parseResponse.
        String globalMraid = mraidScript;
        bannerReader.readBanner(bannerJson, bannerAd);

        // readBanner sets logErrors, which decides whether failures below send an ErrorReport.
        boolean logFailedBanner = bannerAd.logErrors;
        // Every type other than "html" is rejected, including a null type.
        if (!"html".equals(bannerAd.type)) {
            Logger.appendAndLog(new StringBuilder("StandardAdBannerParser: Standard banner with unsupported type "), bannerAd.type, null);
            return null;
        }

        if (bannerJson.has("timeout")) {
            final int timeout = bannerJson.optInt("timeout");
            // For example, a timeout of 3 keeps 60 and may report an error, while 5 is accepted. A
            // non-numeric value reads as 0 and is also rejected, but the banner is still returned.
            if (timeout >= 5) {
                bannerAd.timeout = timeout;
            } else {
                final String errorValue = BundleRestorer.appendIndexToLabel(timeout, "Wrong banner timeout: ");
                final String bannerId = bannerAd.bannerId;
                if (logFailedBanner) {
                    String value = requestData.primaryValue;
                    ErrorReport report = ErrorReport.create("Required field");
                    report.message = errorValue;
                    report.slotId = adSlot.slotId;
                    report.bannerId = bannerId;
                    // The request value prefers primaryValue and falls back to secondaryValue.
                    report.requestValue = value == null ? requestData.secondaryValue : value;
                    report.send(context);
                }
            }
        }

        String source = BannerAdReader.readSource(bannerJson, sessionResult, SourceReadMode.STANDARD);
        // A null or empty source is fatal, unlike a bad timeout, and records NO_SOURCE.
        if (TextUtils.isEmpty(source)) {
            sessionResult.setOnce(AdLoadInfo.NO_SOURCE);
            final String bannerId = bannerAd.bannerId;
            if (logFailedBanner) {
                String value = requestData.primaryValue;
                ErrorReport report = ErrorReport.create("Required field");
                report.message = "Banner has no source field";
                report.slotId = adSlot.slotId;
                report.bannerId = bannerId;
                report.requestValue = value == null ? requestData.secondaryValue : value;
                report.send(context);
            }
            return null;
        }

        if (!TextUtils.isEmpty(globalMraid)) {
            bannerAd.mraidScript = globalMraid;
            // If resolveMraid returns null, the plain source and the "html" type are kept, but
            // mraidScript is still set on the banner.
            final String mraidHtml = BannerAdReader.resolveMraid(globalMraid, source);

            if (mraidHtml != null) {
                bannerAd.source = mraidHtml;
                bannerAd.type = "mraid";
                source = mraidHtml;
            }
        }

        // With an encoder present, the encoded source is stored; otherwise the source, possibly
        // the MRAID result, is stored as it is.
        bannerAd.source = bannerAd.encoder != null ? Encoder.encode(source) : source;

        return bannerAd;
    }
}
