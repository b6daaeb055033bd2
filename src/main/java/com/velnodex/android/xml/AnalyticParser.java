/*
 * Turns an in-memory ad-server XML document into one of two results. A VMAP document gives a
 * VmapPayload with a list of ad breaks and stream metadata; any other document with adverts gives
 * a VastPayload wrapping a single ad break. parse drives an XmlPullParser loop and hands each
 * start tag, end tag and text event to AnalyticHandler. The handler keeps scratch holders
 * (AdbreakData, AdvertData, CreativeData, NonLinearAdsData, IconData, StreamData). Start tags fill
 * them from attributes, and end tags fill them from the latest text, then build model objects and
 * reset the holder. Results therefore depend on element nesting: icons close before their Linear,
 * creatives before their Ad, and Ads before their vmap:AdBreak. Extension subtrees are rebuilt as
 * XmlNode trees through per-advert and per-creative stacks.
 */
package com.velnodex.android.xml;

import android.text.TextUtils;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.android.hls.analytic.Session;
import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.AdSystem;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.hls.analytic.advert.AdvertWrapper;
import com.velnodex.android.hls.analytic.advert.HtmlResource;
import com.velnodex.android.hls.analytic.advert.IframeResource;
import com.velnodex.android.hls.analytic.advert.IndustryIcon;
import com.velnodex.android.hls.analytic.advert.InteractiveUnit;
import com.velnodex.android.hls.analytic.advert.LinearCreative;
import com.velnodex.android.hls.analytic.advert.NonLinearAds;
import com.velnodex.android.hls.analytic.advert.NonLinearCreative;
import com.velnodex.android.hls.analytic.advert.Pricing;
import com.velnodex.android.hls.analytic.advert.Resource;
import com.velnodex.android.hls.analytic.advert.Resource.ResourceType;
import com.velnodex.android.hls.analytic.advert.StaticResource;
import com.velnodex.android.hls.analytic.advert.TrackingReport;
import com.velnodex.android.hls.analytic.advert.VideoClicks;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;
import com.velnodex.util.net.HttpConnection;
import com.velnodex.util.net.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Pull parser for VAST and VMAP xml data
 * 
 */
public class AnalyticParser
{
//  /******************************************************************************/
//  /*                                  PUBLIC API                                */
//  /******************************************************************************/

    
    /**
     * Construct an analytic payload from a supplied VAST or VMAP document
     *
     * @param xmlData bytes containing the entire document from the ad server
     * @param session the session the document belongs to
     * @param requestSequence the sequence number of the request
     *
     * @return a {@link VmapPayload} or {@link VastPayload} representing the data, or null if there is nothing to return
     */
    public static AnalyticPayload parse(final byte[] xmlData,
                                        final Session session,
                                        final int requestSequence)
    {
        // Pull-parser and I/O failures are logged and fall through to the null return, so callers
        // see null rather than an exception for malformed documents.
        try
        {
            final InputStream is = new ByteArrayInputStream(xmlData);
            final XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            final XmlPullParser parser = pullParserFactory.newPullParser();
            // An explicit encoding is passed, so the bytes are decoded as UTF-8 instead of relying
            // on the parser's own encoding detection.
            parser.setInput(is, "UTF-8");

            final AnalyticHandler handler = new AnalyticHandler(session);
            // One map is reused for every start tag and cleared right after the handler returns,
            // so during onStartElement it holds only the current tag's attributes.
            final HashMap<String, String> attrs = new HashMap<String, String>(3);

            // The first event is START_DOCUMENT, which no case handles; the loop simply advances
            // past it.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                // next() only reports START_TAG, END_TAG, TEXT and END_DOCUMENT after the start,
                // so these three cases cover every event the handler can act on.
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                        for (int i = 0; i < parser.getAttributeCount(); ++i)
                        {
                            attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        handler.onStartElement(parser.getName(), attrs);
                        attrs.clear();
                        break;

                    case XmlPullParser.END_TAG:
                        handler.onEndElement(parser.getName());
                        break;

                    // CDATA and whitespace between tags also arrive as TEXT, and the handler keeps
                    // only the latest one, so an element's value is whatever text came last before
                    // its end tag.
                    case XmlPullParser.TEXT:
                        handler.onTextData(parser.getText());
                        break;
                }
                eventType = parser.next();
            }

            // The VMAP branch is taken whenever a vmap:VMAP start tag was seen, even if no ad
            // break was completed, in which case the payload carries an empty list.
            if (handler.mIsVmap)
            {
                // The mask bit 0x40 equals the level 64 passed to YoLog.d, so the summary is only
                // built when that debug flag is enabled.
                if ((YoLog.DEBUG_FLAGS & 0x40) > 0)
                {
                    YoLog.d(64, Constant.getLogTag(), "\n--------------- VMAP PARSING SUMMARY ---------------");
                    YoLog.d(64, Constant.getLogTag(), " * Number of Ad Breaks: " + handler.mAdBreaks.size());
                    YoLog.d(64, Constant.getLogTag(), " * Stream duration: " + handler.mStreamData.mDuration + "ms\n");
                    YoLog.d(64, Constant.getLogTag(), "--------------- END PARSING SUMMARY ----------------\n");
                }

                // The original byte array is handed on alongside the parsed values, together with
                // the caller's sequence number.
                return new VmapPayload(handler.mAdBreaks,
                                        handler.mStreamData.mSessionIdentifier,
                                        handler.mStreamData.mDuration,
                                        handler.mStreamData.mHostNode,
                                        handler.mStreamData.mHostSuffix,
                                        handler.mStreamData.mPdtStart,
                                        handler.mStreamData.mPdtEnd,
                                        xmlData,
                                        requestSequence);
            }
            else if (handler.mAdbreakData.mAdverts.size() > 0)
            {
                // Reached only for non-VMAP documents that produced at least one advert; a
                // non-VMAP document whose Ad elements all failed Advert.create ends in the null
                // return.
                if ((YoLog.DEBUG_FLAGS & 0x40) > 0)
                {
                    YoLog.d(64, Constant.getLogTag(), "\n--------------- VAST PARSING SUMMARY ---------------");
                    for (final Advert ad : handler.mAdbreakData.mAdverts)
                    {
                        YoLog.d(64, Constant.getLogTag(), ad.toString());
                    }
                    YoLog.d(64, Constant.getLogTag(), "--------------- END PARSING SUMMARY ----------------\n");
                }
              
                // The break start comes from the first advert's getStartMillis and its duration
                // from the running sum built at each Ad end tag; two adverts whose getDuration
                // values are 15000 and 30000 give a duration of 45000.
                final AdBreak adbreak = new AdBreak(handler.mAdbreakData.mAdverts.get(0).getStartMillis(), handler.mAdbreakData.mDuration);
                // The handler's own advert list is attached; in the non-VMAP path it is never
                // cleared, so it holds every advert in document order.
                adbreak.setAdverts(handler.mAdbreakData.mAdverts);
                return new VastPayload(adbreak, xmlData, requestSequence);
            }
        }
        catch (XmlPullParserException | IOException exception)
        {
            // Both VMAP and VAST failures are reported with the same message.
            YoLog.e(Constant.getLogTag(), "Failed to parse VMAP", exception);
        }
        // Null means either a parse failure or a non-VMAP document with no adverts.
        return null;
    }
    
    
//  /******************************************************************************/
//  /*                                   PRIVATE                                  */
//  /******************************************************************************/    

    private static class AnalyticHandler
    {
        /**
         * Completed breaks, appended in document order at each vmap:AdBreak end tag; only used
         * when mIsVmap is set.
         */
        private final List<AdBreak> mAdBreaks = new ArrayList<AdBreak>();
        /**
         * Set once by a vmap:VMAP start tag and never reset; besides choosing the payload type, it
         * stops Ad end tags from adding advert durations to the break duration.
         */
        private boolean mIsVmap;
        /**
         * True between the start and end of an Extension whose type lacks "com.velnodex"; while
         * set, unrecognised elements are pushed onto the advert extension stack.
         */
        private boolean mProcessingAdvertExtensions;
        /**
         * True between the start and end of a CreativeExtension other than the targetduration one;
         * while set, unrecognised elements are pushed onto the creative extension stack.
         */
        private boolean mProcessingCreativeExtensions;
        /**
         * Text of the most recent TEXT event; reset to null after every end tag, so a value never
         * carries over from one element into the next.
         */
        private String mCharacters = null;
        /**
         * Filled only from velnodex:Stream attributes and read by parse for the VMAP payload.
         */
        private StreamData mStreamData = new StreamData();
        /**
         * Scratch state for the break being built. In VMAP it is reset at each vmap:AdBreak end
         * tag; without that tag it is never reset, and parse reads its adverts and summed duration
         * directly.
         */
        AdbreakData mAdbreakData = new AdbreakData();
        /**
         * Per-advert state, filled by elements inside an Ad and turned into an Advert then reset
         * at the Ad end tag.
         */
        AdvertData mAdvertData = new AdvertData();
        /**
         * Gathers NonLinear creatives and non-linear tracking until the NonLinearAds end tag wraps
         * them into a NonLinearAds object.
         */
        NonLinearAdsData mNonLinearAdsData = new NonLinearAdsData();
        /**
         * Shared by Linear and NonLinear creatives; it is reset at the Linear and NonLinear end
         * tags, not at the Creative end tag, so Creative attributes must be read before the inner
         * element closes.
         */
        CreativeData mCreativeData = new CreativeData();
        /**
         * Non-null mProgram marks that parsing is inside an Icon, which routes resource elements
         * to the icon instead of the creative; cleared at the Icon end tag.
         */
        IconData mIconData = new IconData();
        /**
         * Supplies the user agent, redirect limit and prefetch flag, and is attached to
         * interactive units of parsed adverts.
         */
        private Session mSession;

        //----------------------------------------------------------------------
        AnalyticHandler(final Session session)
        {
            // Stored for later use by end-tag handling and by background error requests.
            mSession = session;
        }

        //----------------------------------------------------------------------
        void onStartElement(final String localName, final HashMap<String, String> attributes)
        {
            // The parser is not namespace aware by default, so getName returns the qualified name
            // with its prefix. Matching therefore depends on the document using exactly the
            // "vmap:" and "velnodex:" prefixes.
            if (localName.equals("vmap:VMAP"))
            {
                // Only flags the document type; the VMAP root carries no values that are read.
                mIsVmap = true;
            }
            else if (localName.equals("velnodex:Stream"))
            {
                // Raw attribute values are kept as they are; absent attributes leave null.
                mStreamData.mHostNode = attributes.get("urlDomain");
                mStreamData.mHostSuffix = attributes.get("urlSuffix");
                mStreamData.mSessionIdentifier = attributes.get("id");

                final String duration = attributes.get("duration");
                // An absent or empty duration leaves the stream duration at 0.
                if (!TextUtils.isEmpty(duration))
                {
                    mStreamData.mDuration = ConversionUtils.timeStringtoMillis(duration);
                }

                final String strPdtStart = attributes.get("pdtstart");
                final String strPdtEnd = attributes.get("pdtend");

                // Both bounds must be present; if either is missing, both dates stay null.
                if (!TextUtils.isEmpty(strPdtStart) && !TextUtils.isEmpty(strPdtEnd))
                {
                    // The pattern has no zone designator, so times are read in the device's
                    // default time zone, with milliseconds required after the seconds.
                    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

                    try
                    {
                        // If the start parses but the end does not, the exception is swallowed
                        // with mPdtStart already set and mPdtEnd still null.
                        mStreamData.mPdtStart = formatter.parse(strPdtStart);
                        mStreamData.mPdtEnd = formatter.parse(strPdtEnd);
                    }
                    catch (final ParseException e)
                    {
                        // Ignore exception
                    }
                }
            }
            else if (localName.equals("vmap:AdBreak"))
            {
                // The start offset comes from vmap:AdBreak, while the duration comes from the
                // nested velnodex:AdBreak.
                mAdbreakData.mStart = ConversionUtils.timeStringtoMillis(attributes.get("timeOffset"));
            }
            else if (localName.equals("velnodex:AdBreak"))
            {
                // Used as the break duration in VMAP; in a non-VMAP document this branch is not
                // reached and Ad end tags build the duration instead.
                mAdbreakData.mDuration = ConversionUtils.timeStringtoMillis(attributes.get("duration"));
            }
            else if (localName.equals("vmap:Tracking"))
            {
                // Only the event name is known at this point; the URL arrives as text and is filed
                // under this name at the vmap:Tracking end tag.
                mAdbreakData.mTrackingEvent = attributes.get("event");
            }
            else if (localName.equals("Ad"))
            {
                // A null result from toInteger, such as when the attribute is absent, becomes
                // sequence 0.
                mAdvertData.mId = attributes.get("id");
                final Integer sequence = ConversionUtils.toInteger(attributes.get("sequence"));
                mAdvertData.mSequence = (sequence == null) ? 0 : sequence;
            }
            else if (localName.equals("AdWrapper"))
            {
                // Missing id, creativeId or AdSystem attributes become empty strings rather than
                // null before the wrapper is built.
                String id = attributes.get("id");
                final String creativeId = attributes.get("creativeId");
                id = TextUtils.isEmpty(id) ? "" : id;
                final String adSystem = attributes.get("AdSystem");

                final AdvertWrapper advertWrapper = new AdvertWrapper(id,
                                                                      TextUtils.isEmpty(creativeId) ? "" : creativeId,
                                                                      TextUtils.isEmpty(adSystem) ? "" : adSystem);

                // Each new AdWrapper becomes the top and adopts the previous top as its child.
                // With AdWrapper A followed by B, the top is B and its child is A, so the last
                // wrapper seen is outermost.
                if (mAdvertData.mTopLevelWrapper != null)
                {
                    advertWrapper.setChild(mAdvertData.mTopLevelWrapper);
                }

                mAdvertData.mTopLevelWrapper = advertWrapper;
            }
            else if (localName.equals("Creative"))
            {
                // These Creative attributes stay in CreativeData until the Linear or NonLinear end
                // tag consumes them.
                mCreativeData.mAdvertId = attributes.get("AdID");
                mCreativeData.mId = attributes.get("id");

                final Integer sequence = ConversionUtils.toInteger(attributes.get("sequence"));
                mCreativeData.mSequence = (sequence == null) ? 0 : sequence;
            }
            else if (localName.equals("Linear"))
            {
                // The creative type decides which tracking maps receive Tracking URLs at their end
                // tags; skipoffset is kept as the raw string.
                mAdvertData.mCurrentCreativeType = CreativeType.LINEAR;
                mCreativeData.mSkipOffset = attributes.get("skipoffset");
            }
            else if (localName.equals("Icon"))
            {
                // Missing or null width and height become 0; the string attributes stay null when
                // absent, and a null program means later resources are not routed to this icon.
                final Integer width = ConversionUtils.toInteger(attributes.get("width"));
                mIconData.mWidth = (width == null) ? 0 : width;

                final Integer height = ConversionUtils.toInteger(attributes.get("height"));
                mIconData.mHeight = (height == null) ? 0 : height;

                mIconData.mProgram = attributes.get("program");
                mIconData.mXPosition = attributes.get("xPosition");
                mIconData.mYPosition = attributes.get("yPosition");
                mIconData.mOffset = attributes.get("offset");
                mIconData.mDuration = attributes.get("duration");
                mIconData.mApiFramework = attributes.get("apiFramework");
            }
            else if (localName.equals("MediaFile"))
            {
                final String apiFramework = attributes.get("apiFramework");

                // Only a VPAID media file records a MIME type and framework; later non-VPAID media
                // files leave earlier values untouched, so one VPAID file anywhere in the Linear
                // is enough.
                if (!TextUtils.isEmpty(apiFramework) && apiFramework.equalsIgnoreCase("VPAID"))
                {
                    mCreativeData.mIUMIMEType = attributes.get("type");
                    mCreativeData.mIUApiFramework = apiFramework;
                }

            }
            else if (localName.equals("NonLinearAds"))
            {
                // Tracking end tags inside NonLinearAds go to the NonLinearAds-level maps, not to
                // the individual creative.
                mAdvertData.mCurrentCreativeType = CreativeType.NONLINEAR;
            }
            else if (localName.equals("NonLinear"))
            {
                // Each numeric attribute falls back to 0 when toInteger returns null.
                final Integer width = ConversionUtils.toInteger(attributes.get("width"));
                mCreativeData.mNonLinearWidth = (width == null) ? 0 : width;

                final Integer height = ConversionUtils.toInteger(attributes.get("height"));
                mCreativeData.mNonLinearHeight = (height == null) ? 0 : height;

                final Integer expandedWidth = ConversionUtils.toInteger(attributes.get("expandedWidth"));
                mCreativeData.mNonLinearExpandedWidth = (expandedWidth == null) ? 0 : expandedWidth;

                final Integer expandedHeight = ConversionUtils.toInteger(attributes.get("expandedHeight"));
                mCreativeData.mNonLinearExpandedHeight = (expandedHeight == null) ? 0 : expandedHeight;

                final Boolean scalable = ConversionUtils.toBoolean(attributes.get("scalable"));
                // A missing scalable attribute gives false.
                mCreativeData.mNonLinearScalable = (scalable == null) ? false : scalable;

                final Boolean maintainAspectRatio = ConversionUtils.toBoolean(attributes.get("maintainAspectRatio"));
                // A missing attribute gives false here, overwriting the true that CreativeData
                // starts with and is reset to.
                mCreativeData.mNonLinearMaintainAspectRatio = (maintainAspectRatio == null) ? false : maintainAspectRatio;
            }
            else if (localName.equals("CompanionAds"))
            {
                // With COMPANION set, the Tracking end tag selects no map, so companion tracking
                // URLs are not stored.
                mAdvertData.mCurrentCreativeType = CreativeType.COMPANION;
            }
            else if (localName.equals("StaticResource"))
            {
                // A null "mProgram" value means this resource belongs to something other than an Icon
                // Its a hack, a proper state machine would be better
                if (mIconData.mProgram == null)
                {
                    // Only the type is known at the start; the resource itself is built from the
                    // text at the StaticResource end tag.
                    mCreativeData.mStaticResourceCreativeType = attributes.get("creativeType");
                }
                else
                {
                    mIconData.mStaticResourceCreativeType = attributes.get("creativeType");
                }
            }
            else if (localName.equals("HTMLResource"))
            {
                // A null "mProgram" value means this resource belongs to something other than an Icon
                // Its a hack, a proper state machine would be better
                if (mIconData.mProgram == null)
                {
                    // The flag becomes true for "true" in any case or "1" and false for other
                    // values; an absent attribute keeps whatever value was already there.
                    final String encoded = attributes.get("xmlEncoded");
                    if (encoded != null)
                    {
                        mCreativeData.mHTMLResourceEncoded = encoded.equalsIgnoreCase("true") || encoded.equals("1")
                                ? true : false;
                    }
                }
                else
                {
                    final String encoded = attributes.get("xmlEncoded");
                    if (encoded != null)
                    {
                        mIconData.mHTMLResourceEncoded = encoded.equalsIgnoreCase("true") || encoded.equals("1")
                                ? true : false;
                    }
                }
            }
            else if (localName.equals("Tracking"))
            {
                // The event name is held until the end tag; for progress events the offset is
                // folded into the name so each offset gets its own tracking report.
                mCreativeData.mTrackingEvent = attributes.get("event");
                if (mCreativeData.mTrackingEvent.equals("progress"))
                {
                    final String offset = attributes.get("offset");
                    if (!TextUtils.isEmpty(offset))
                    {
                        float progress = 0;
                        // A percentage drops its last character and is read as a float, so offset
                        // "25%" gives event "progress-25.0"; a null parse gives 0.
                        if (offset.contains("%"))
                        {
                            final Float value = ConversionUtils.toFloat(offset.substring(0, offset.length() - 1));
                            progress = (value == null) ? 0 : value;
                        }
                        else
                        {
                            // A time offset is divided by the advert's Duration text, which needs
                            // a Duration element to have closed earlier in the same Ad; offset
                            // "00:00:05" with duration "00:00:20" gives 5000/20000, event
                            // "progress-0.25".
                            final long duration = ConversionUtils.timeStringtoMillis(mAdvertData.mDuration);
                            // The cast to float happens before the division, so the ratio is not
                            // truncated to an integer; a zero duration yields Infinity or NaN
                            // rather than an exception.
                            progress = (float) ConversionUtils.timeStringtoMillis(offset) / duration;
                        }
                        mCreativeData.mTrackingEvent = mCreativeData.mTrackingEvent + "-" + progress;
                    }
                }
            }
            else if (localName.equals("AdSystem"))
            {
                // The version is held until the AdSystem end tag supplies the system name.
                mAdvertData.mAdSystemVersion = attributes.get("version");
            }
            else if (localName.equals("Pricing"))
            {
                // The model is stored upper-cased and the currency as given, both used when the
                // Pricing end tag builds the Pricing object.
                mAdvertData.mPricingModel = attributes.get("model").toUpperCase();
                mAdvertData.mPricingCurrency = attributes.get("currency");
            }
            else if (localName.equals("Extensions"))
            {
                // The Extensions element becomes the root of the advert extension tree; it is
                // popped into mExtensions at its end tag.
                mAdvertData.mExtensionStack.add(new XmlNode(localName, attributes));
            }
            else if (localName.equals("Extension"))
            {
                // A missing type is treated as an empty string, which does not contain
                // "com.velnodex" and so is collected.
                String type = attributes.get("type");
                type = (type == null) ? "" : type;

                // Extensions whose type contains "com.velnodex" are not collected. Their flag stays
                // false, so their child elements are ignored unless a child's name matches one of
                // the VAST branches above.
                if (!type.contains("com.velnodex"))
                {
                    // The flag makes the fallback branch below push every unrecognised descendant.
                    // Elements whose names match an earlier branch, such as Tracking, are still
                    // handled by that branch instead.
                    mProcessingAdvertExtensions = true;
                    mAdvertData.mExtensionStack.add(new XmlNode(localName, attributes));
                }
            }
            else if (localName.equals("CreativeExtensions"))
            {
                // The CreativeExtensions element becomes the root of the creative extension tree,
                // stored in CreativeData at its end tag.
                mCreativeData.mExtensionStack.add(new XmlNode(localName, attributes));
            }
            else if (localName.equals("CreativeExtension"))
            {
                String type = attributes.get("type");
                type = (type == null) ? "" : type;

                // This one extension type is read as a value, not kept as a tree; a missing or
                // non-integer targetDuration becomes 0 and the collection flag stays false.
                if (type.equals("com.velnodex.targetduration"))
                {
                    final Integer targetDuration = ConversionUtils.toInteger(attributes.get("targetDuration"));
                    mAdvertData.mTargetDuration = (targetDuration == null) ? 0 : targetDuration;
                }
                else
                {
                    // Every other CreativeExtension, including one without a type, is collected as
                    // a child of CreativeExtensions.
                    mProcessingCreativeExtensions = true;
                    mCreativeData.mExtensionStack.add(new XmlNode(localName, attributes));
                }
            }
            else if (mProcessingAdvertExtensions)
            {
                // Unrecognised elements inside a collected Extension are pushed so that nesting is
                // kept; each is popped and attached to its parent when it closes.
                mAdvertData.mExtensionStack.add(new XmlNode(localName, attributes));
            }
            else if (mProcessingCreativeExtensions)
            {
                // Same nesting rule as for advert extensions, using the creative's stack.
                mCreativeData.mExtensionStack.add(new XmlNode(localName, attributes));
            }
        }

        //----------------------------------------------------------------------
        void onEndElement(final String localName)
        {
            // The break gets its start, duration and tracking map; the adverts are attached only
            // when at least one was parsed.
            if (localName.equals("vmap:AdBreak"))
            {
                final AdBreak ab = new AdBreak(mAdbreakData.mStart, mAdbreakData.mDuration, mAdbreakData.mTimeBasedTrackingMap);
                if (mAdbreakData.mAdverts.size() > 0)
                {
                    ab.setAdverts(mAdbreakData.mAdverts);
                }
                mAdBreaks.add(ab);
                // clear() installs new collections instead of emptying the old ones, so the lists
                // and maps now held by this AdBreak keep their contents.
                mAdbreakData.clear();
            }
            else if (localName.equals("vmap:Tracking"))
            {
                // Error tracking events are logged and skipped; other events with non-empty text
                // get their trimmed URL appended.
                if (mAdbreakData.mTrackingEvent.equals("error"))
                {
                    YoLog.d(64, com.velnodex.util.Constant.getLogTag(), "Discarding vmap event of type 'error'");
                }
                else if (!TextUtils.isEmpty(mCharacters))
                {
                    // Repeated vmap:Tracking elements with the same event add URLs to one shared
                    // report.
                    TrackingReport tracking = mAdbreakData.mTimeBasedTrackingMap.get(mAdbreakData.mTrackingEvent);
                    if (tracking == null)
                    {
                        // Created with an empty second argument, where creative-level reports pass
                        // the advert id.
                        tracking = new TrackingReport(mAdbreakData.mTrackingEvent, "");
                        mAdbreakData.mTimeBasedTrackingMap.put(mAdbreakData.mTrackingEvent, tracking);
                    }
                    tracking.addTrackingUrl(mCharacters.trim());
                }
                else
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty VMAP tracking URL");
                }
            }

            // A new if chain starts here, so the two vmap names handled above also run through it,
            // where only the extension fallbacks could match them.
            if (localName.equals("Ad"))
            {
                // The advert is built from everything gathered since the last Ad end tag, with the
                // session's user agent; a null result means no advert is added.
                final Advert advert = Advert.create(mAdvertData.mId,
                                                    mAdvertData.mDuration,
                                                    mAdvertData.mSequence,
                                                    mAdvertData.mPricing,
                                                    mAdvertData.mDescription,
                                                    mAdvertData.mTitle,
                                                    mAdvertData.mAdvertiser,
                                                    mAdvertData.mSurveyUrl,
                                                    mAdvertData.mErrorUrl,
                                                    mAdvertData.mAdSystem,
                                                    mAdvertData.mLinearCreative,
                                                    mAdvertData.mNonLinearAds,
                                                    mAdvertData.mImpressions,
                                                    mAdvertData.mFiller,
                                                    mSession.getSessionProperties().getUserAgent(),
                                                    mAdvertData.mTopLevelWrapper,
                                                    mAdvertData.mExtensions,
                                                    mAdvertData.mTargetDuration);

                if (advert != null)
                {
                    // Interactive units need the session, which the parsed creative cannot supply
                    // itself.
                    if (advert.hasLinearInteractiveUnit())
                    {
                        advert.getLinearCreative().getInteractiveUnit().setSession(mSession);
                    }

                    // postParse runs before the advert is stored, so anything it derives is ready
                    // when the payload is read.
                    advert.postParse();

                    mAdbreakData.mAdverts.add(advert);

                    // In a non-VMAP document every parsed advert's duration is added; rejected
                    // adverts add nothing.
                    if (!mIsVmap)
                    {
                        // For VAST the break duration is the sum of its advert durations. For VMAP
                        // it comes from the velnodex:AdBreak duration attribute instead.
                        mAdbreakData.mDuration += advert.getDuration();
                    }
                }
                else
                {
                    // When Advert.create rejects the Ad and it declared an Error URL, that URL is
                    // requested once in the background.
                    if (mAdvertData.mErrorUrl != null)
                    {
                        // Captured now, as the advert data is cleared before the task runs
                        final String errorUrl = mAdvertData.mErrorUrl;

                        // This occurs almost as soon as this method returns so should be pretty close in time
                        // Nevertheless, run on background thread so http is allowed
                        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

                        // A delay of 0 runs the task as soon as the new single thread starts,
                        // keeping network work off the parsing thread.
                        executor.schedule(new Runnable()
                        {
                            public void run()
                            {
                                // String.replace substitutes every occurrence of the "[ERRORCODE]"
                                // placeholder with "100".
                                final String replaceErrorCodeUrl = errorUrl.replace("[ERRORCODE]", "100");

                                // Create request
                                final HttpRequest request = new HttpRequest(replaceErrorCodeUrl,
                                                                      mSession.getSessionProperties().getUserAgent(),
                                                                      mSession.getSessionProperties().getMaxNumberOfHttpRedirects());

                                // The request honours the session's redirect limit; its result is
                                // not used here.
                                HttpConnection.getForget(request);
                            }
                        }, 0, TimeUnit.MILLISECONDS);
                        // shutdown() still lets the already scheduled task run, then the thread
                        // ends, so no executor outlives this one request.
                        executor.shutdown();
                    }
                }
                // Reached whether or not the advert was created. CreativeData and IconData are not
                // reset here; they rely on their own end tags.
                mAdvertData.clear();
            }
            else if (localName.equals("ClickThrough"))
            {
                // Linear and non-linear click-throughs share one field, read at whichever creative
                // end tag comes next.
                mCreativeData.mClickThroughUrl = getCharacters();
            }
            else if (localName.equals("NonLinearClickThrough"))
            {
                // Written to the same field as ClickThrough, so the non-linear creative built at
                // the NonLinear end tag picks it up.
                mCreativeData.mClickThroughUrl = getCharacters();
            }
            else if (localName.equals("IconClickThrough"))
            {
                // An IconClickThrough with empty text gives null, which later means the icon gets
                // no VideoClicks at all.
                mIconData.mClickThroughUrl = getCharacters();
            }
            else if (localName.equals("ClickTracking"))
            {
                if (!TextUtils.isEmpty(mCharacters))
                {
                    // URLs are trimmed and kept in document order; several ClickTracking elements
                    // all go into the same list.
                    mCreativeData.mClickThroughTrackings.add(mCharacters.trim());
                }
                else
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty click tracking URL");
                }
            }
            else if (localName.equals("NonLinearClickTracking"))
            {
                if (!TextUtils.isEmpty(mCharacters))
                {
                    // Shares the ClickTracking list, so linear and non-linear click trackers are
                    // not kept apart within one creative.
                    mCreativeData.mClickThroughTrackings.add(mCharacters.trim());
                }
                else
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty Nonlinear click tracking URL");
                }
            }
            else if (localName.equals("IconClickTracking"))
            {
                if (!TextUtils.isEmpty(mCharacters))
                {
                    // Collected until the Icon end tag, where they are used only if a
                    // click-through URL also exists.
                    mIconData.mClickTrackings.add(mCharacters.trim());
                }
                else
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty Icon click tracking URL");
                }
            }
            else if (localName.equals("CustomClick"))
            {
                if (!TextUtils.isEmpty(mCharacters))
                {
                    // Custom clicks join the creative's VideoClicks as a third list.
                    mCreativeData.mClickThroughCustoms.add(mCharacters.trim());
                }
                else
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty custom click URL");
                }
            }
            else if (localName.equals("IconViewTracking"))
            {
                if (!TextUtils.isEmpty(mCharacters))
                {
                    // View trackers are passed to the icon whether or not it has a click-through.
                    mIconData.mViewTrackings.add(mCharacters.trim());
                }
                else
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty Icon view tracking URL");
                }
            }
            else if (localName.equals("Linear"))
            {
                // Built once here from everything gathered since the last Linear or NonLinear end
                // tag.
                final InteractiveUnit interactiveUnit;

                // Build the linear creative from previously parsed data
                final VideoClicks linearClicks = new VideoClicks(mCreativeData.mClickThroughUrl,
                                                                 mCreativeData.mClickThroughTrackings,
                                                                 mCreativeData.mClickThroughCustoms);

                // The interactive unit exists only when a VPAID MediaFile was seen; its source is
                // the first such MediaFile's text.
                if (!TextUtils.isEmpty(mCreativeData.mIUApiFramework) && mCreativeData.mIUApiFramework.equalsIgnoreCase("VPAID"))
                {
                    interactiveUnit = new InteractiveUnit(mCreativeData.mIUSource, mCreativeData.mIUMIMEType, mCreativeData.mIUApiFramework);
                }
                else
                {
                    interactiveUnit = null;
                }

                // Stored on the advert, so an Ad with two Linear elements keeps only the last one.
                mAdvertData.mLinearCreative = new LinearCreative(mCreativeData.mId,
                                                                 mCreativeData.mAdvertId,
                                                                 mCreativeData.mSequence,
                                                                 mCreativeData.mSkipOffset,
                                                                 mCreativeData.mAdParameters,
                                                                 mCreativeData.mTimeBasedTrackingMap,
                                                                 mCreativeData.mTrackingMap,
                                                                 linearClicks,
                                                                 mCreativeData.mIcons,
                                                                 mCreativeData.mCurrentAssetUri,
                                                                 interactiveUnit,
                                                                 mCreativeData.mExtensions);
                // Resetting here, rather than at the Creative end tag, frees CreativeData for the
                // next creative of either kind.
                mCreativeData.clear();
            }
            else if (localName.equals("NonLinearAds"))
            {
                // Fill previously parsed NonLinearAds data
                mAdvertData.mNonLinearAds = new NonLinearAds(mNonLinearAdsData.mTrackingMap,
                                                             mNonLinearAdsData.mTimeBasedTrackingMap,
                                                             mNonLinearAdsData.mNonLinearCreatives);
                // New collections are installed, so the NonLinearAds object built above keeps the
                // creatives and maps it was given.
                mNonLinearAdsData.clear();
            }
            else if (localName.equals("NonLinear"))
            {
                // Fill previously parsed NonLinear data
                final VideoClicks nonlinearClicks = new VideoClicks(mCreativeData.mClickThroughUrl, mCreativeData.mClickThroughTrackings,
                                                                    mCreativeData.mClickThroughCustoms);

                // The width, size, scaling and resource values come from this NonLinear element;
                // the API framework and minimum duration are not set by any start tag here, so
                // they keep their reset values null and 0.
                final NonLinearCreative creative = new NonLinearCreative(mCreativeData.mId,
                                                                         mCreativeData.mAdvertId,
                                                                         mCreativeData.mSequence,
                                                                         mCreativeData.mAdParameters,
                                                                         nonlinearClicks,
                                                                         mCreativeData.mNonlinearResources,
                                                                         mCreativeData.mNonLinearWidth,
                                                                         mCreativeData.mNonLinearHeight,
                                                                         mCreativeData.mNonLinearExpandedWidth,
                                                                         mCreativeData.mNonLinearExpandedHeight,
                                                                         mCreativeData.mNonLinearScalable,
                                                                         mCreativeData.mNonLinearMaintainAspectRatio,
                                                                         mCreativeData.mNonLinearApiFramework,
                                                                         mCreativeData.mNonLinearMinimumDuration,
                                                                         mCreativeData.mExtensions);
                // Several NonLinear elements accumulate here and are wrapped together at the
                // NonLinearAds end tag.
                mNonLinearAdsData.mNonLinearCreatives.add(creative);
                // Each NonLinear resets CreativeData, so resources and clicks do not carry over to
                // the next one.
                mCreativeData.clear();
            }
            else if (localName.equals("Icon"))
            {
                // Without a click-through URL the icon gets null clicks, and any IconClickTracking
                // URLs are not passed on.
                final VideoClicks iconClicks = !TextUtils.isEmpty(mIconData.mClickThroughUrl)
                        ? new VideoClicks(mIconData.mClickThroughUrl, mIconData.mClickTrackings, new ArrayList<String>())
                        : null;

                final IndustryIcon icon = new IndustryIcon(mIconData.mProgram,
                                              mIconData.mWidth,
                                              mIconData.mHeight,
                                              mIconData.mXPosition,
                                              mIconData.mYPosition,
                                              mIconData.mOffset,
                                              mIconData.mDuration,
                                              mIconData.mApiFramework,
                                              mIconData.mResources,
                                              iconClicks,
                                              mIconData.mViewTrackings);
                // Icons collect on the current creative and are passed on when the Linear element
                // closes.
                mCreativeData.mIcons.add(icon);

                // Resetting mProgram to null sends later resource elements back to the creative.
                mIconData.clear();
            }
            else if (localName.equals("MediaFile"))
            {
                // Only the first VPAID MediaFile supplies the source. With VPAID files a then b,
                // the source is a while the asset URI below ends as b, because every MediaFile
                // overwrites it.
                if (!TextUtils.isEmpty(mCreativeData.mIUApiFramework) && mCreativeData.mIUApiFramework.equalsIgnoreCase("VPAID") &&
                    TextUtils.isEmpty(mCreativeData.mIUSource))
                {
                    mCreativeData.mIUSource = getCharacters();
                }

                mCreativeData.mCurrentAssetUri = getCharacters();
            }
            else if (localName.equals("AdParameters"))
            {
                // Stored trimmed, or null when empty, and used by whichever creative closes next.
                mCreativeData.mAdParameters = getCharacters();
            }
            else if (localName.equals("Duration"))
            {
                // Kept as the raw time string; it is both passed to Advert.create and used to turn
                // time-based progress offsets into fractions.
                mAdvertData.mDuration = getCharacters();
            }
            else if (localName.equals("AdTitle"))
            {
                mAdvertData.mTitle = getCharacters();

                // Only the exact trimmed title "filler", case-sensitive, marks the advert as
                // filler.
                if (mAdvertData.mTitle != null && mAdvertData.mTitle.equals("filler"))
                {
                    mAdvertData.mFiller = true;
                }
            }
            else if (localName.equals("Description"))
            {
                mAdvertData.mDescription = getCharacters();
            }
            else if (localName.equals("Advertiser"))
            {
                mAdvertData.mAdvertiser = getCharacters();
            }
            else if (localName.equals("Survey"))
            {
                mAdvertData.mSurveyUrl = getCharacters();
            }
            else if (localName.equals("Error"))
            {
                mAdvertData.mErrorUrl = getCharacters();
            }
            else if (localName.equals("Pricing"))
            {
                // Built from the element's text plus the model and currency saved at its start
                // tag.
                mAdvertData.mPricing = new Pricing(getCharacters(), mAdvertData.mPricingCurrency, mAdvertData.mPricingModel);
            }
            else if (localName.equals("AdSystem"))
            {
                // Pairs the element's text with the version attribute saved at its start tag.
                mAdvertData.mAdSystem = new AdSystem(getCharacters(), mAdvertData.mAdSystemVersion);
            }
            else if (localName.equals("Impression"))
            {
                if (!TextUtils.isEmpty(mCharacters))
                {
                    // One report per advert, created lazily at the first non-empty Impression; an
                    // Ad without one passes null to Advert.create.
                    if (mAdvertData.mImpressions == null)
                    {
                        mAdvertData.mImpressions = new TrackingReport(localName, mAdvertData.mId);
                    }

                    mAdvertData.mImpressions.addTrackingUrl(mCharacters.trim());
                }
                else
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty Impression");
                }
            }
            else if (localName.equals("StaticResource"))
            {
                // A null "program" value means this resource belongs to something other than an Icon
                // Its a hack, a proper state machine would be better
                if (mIconData.mProgram == null)
                {
                    // Resources are keyed by type, so a second StaticResource for the same
                    // creative replaces the first; creative resources follow the session's
                    // prefetch setting.
                    mCreativeData.mNonlinearResources.put(ResourceType.STATIC, new StaticResource(mCreativeData.mStaticResourceCreativeType,
                                                                                                  getCharacters(),
                                                                                                  mSession.getSessionProperties().getPrefetchNonlinearResources()));
                }
                else
                {
                    // Icon resources are always built with prefetching off, whatever the session
                    // setting.
                    mIconData.mResources.put(ResourceType.STATIC,
                                             new StaticResource(mIconData.mStaticResourceCreativeType, getCharacters(), false));
                }
            }
            else if (localName.equals("HTMLResource"))
            {
                // A null "program" value means this resource belongs to something other than an Icon
                if (mIconData.mProgram == null)
                {
                    // The encoding flag comes from the xmlEncoded attribute seen at this element's
                    // start tag.
                    mCreativeData.mNonlinearResources.put(ResourceType.HTML, new HtmlResource(getCharacters(), mCreativeData.mHTMLResourceEncoded));
                }
                else
                {
                    mIconData.mResources.put(ResourceType.HTML, new HtmlResource(getCharacters(), mIconData.mHTMLResourceEncoded));
                }
            }
            else if (localName.equals("IFrameResource"))
            {
                // A null "program" value means this resource belongs to something other than an Icon
                if (mIconData.mProgram == null)
                {
                    // Same routing and prefetch rule as StaticResource, keyed as IFRAME.
                    mCreativeData.mNonlinearResources.put(ResourceType.IFRAME,
                                                          new IframeResource(getCharacters(),
                                                                             mSession.getSessionProperties().getPrefetchNonlinearResources()));
                }
                else
                {
                    mIconData.mResources.put(ResourceType.IFRAME, new IframeResource(getCharacters(), false));
                }
            }
            else if (localName.equals("Tracking"))
            {
                // Only 1 tracking event per Tracking tag
                if (!TextUtils.isEmpty(mCharacters))
                {
                    // Null means no map fits, such as for companion creatives or invalid
                    // non-linear events, and the URL is then not stored.
                    Map<String, TrackingReport> trackingMap = null;

                    // Linear events split into time-based and other maps on the event name, such
                    // as "progress-0.25". Non-linear events are first checked with
                    // isValidNonLinearEvent and then go to the NonLinearAds-level maps.
                    if (mAdvertData.mCurrentCreativeType == CreativeType.LINEAR)
                    {
                        if (TrackingReport.isTimeBased(mCreativeData.mTrackingEvent))
                        {
                            trackingMap = mCreativeData.mTimeBasedTrackingMap;
                        }
                        else
                        {
                            trackingMap = mCreativeData.mTrackingMap;
                        }
                    }
                    else if (mAdvertData.mCurrentCreativeType == CreativeType.NONLINEAR)
                    {
                        if (TrackingReport.isValidNonLinearEvent(mCreativeData.mTrackingEvent))
                        {
                            if (TrackingReport.isTimeBased(mCreativeData.mTrackingEvent))
                            {
                                trackingMap = mNonLinearAdsData.mTimeBasedTrackingMap;
                            }
                            else
                            {
                                trackingMap = mNonLinearAdsData.mTrackingMap;
                            }
                        }
                    }

                    if (trackingMap != null)
                    {
                        TrackingReport tracking = trackingMap.get(mCreativeData.mTrackingEvent);
                        if (tracking == null)
                        {
                            // The report is keyed by the full event name, so repeated Tracking
                            // elements for one event gather their URLs in a single report.
                            tracking = new TrackingReport(mCreativeData.mTrackingEvent, mAdvertData.mId);
                            trackingMap.put(mCreativeData.mTrackingEvent, tracking);
                        }
                        tracking.addTrackingUrl(mCharacters.trim());
                    }
                }
                else
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty tracking URL");
                }
            }
            else if (localName.equals("Extensions"))
            {
                // Pops the Extensions root into mAdvertData.mExtensions; this runs whatever the
                // collection flag is.
                pop(true, false);
            }
            else if (localName.equals("Extension") && mProcessingAdvertExtensions)
            {
                // Attaches the finished Extension to its Extensions parent and ends collection;
                // Extensions skipped for their type never reach here because their flag stays
                // false.
                pop(true, true);
                mProcessingAdvertExtensions = false;
            }
            else if (mProcessingAdvertExtensions)
            {
                // A node is popped only when the closing name matches the top of the stack. With
                // Extension holding A holding B, B's end sets B's text and attaches B to A, then
                // A's end attaches A to Extension.
                final int stack = mAdvertData.mExtensionStack.size();
                if (stack > 0)
                {
                    final XmlNode top = mAdvertData.mExtensionStack.get(stack - 1);
                    if (localName.equals(top.getName()))
                    {
                        // For an element that only contains children, the last text is usually
                        // whitespace, which getCharacters trims to an empty string.
                        top.setInnerText(getCharacters());
                        pop(true, true);
                    }
                }
            }
            else if (localName.equals("CreativeExtensions"))
            {
                // Stores the CreativeExtensions root on CreativeData, from where the next Linear
                // or NonLinear creative picks it up.
                pop(false, false);
            }
            else if (localName.equals("CreativeExtension") && mProcessingCreativeExtensions)
            {
                // Attaches the finished CreativeExtension to its CreativeExtensions parent and
                // ends collection.
                pop(false, true);
                mProcessingCreativeExtensions = false;
            }
            else if (mProcessingCreativeExtensions)
            {
                // Same matching rule as for advert extensions: only an element whose name equals
                // the top of the stack is given its text and attached to its parent.
                final int stack = mCreativeData.mExtensionStack.size();
                if (stack > 0)
                {
                    final XmlNode top = mCreativeData.mExtensionStack.get(stack - 1);
                    if (localName.equals(top.getName()))
                    {
                        top.setInnerText(getCharacters());
                        pop(false, true);
                    }
                }
            }

            // Reset after every end tag so text from one element cannot be read by the next one's
            // handling.
            mCharacters = null;
        }

        //----------------------------------------------------------------------
        void onTextData(final String value)
        {
            // Replaces rather than appends, so only the most recent text event before an end tag
            // is seen.
            mCharacters = value;
        }

        //----------------------------------------------------------------------
        // Removes the top extension node and either attaches it to its parent or stores it as the root
        private void pop(final boolean advert, final boolean appendParent)
        {
            // The top node is taken from either the advert stack or the creative stack. With
            // appendParent it becomes a child of the node now on top; otherwise it is stored as
            // the finished extension root. The chosen stack must hold at least one node, or two
            // when appending.
            final int pos;
            final XmlNode node;
            final List<XmlNode> stack;

            if (advert)
            {
                stack = mAdvertData.mExtensionStack;
            }
            else
            {
                stack = mCreativeData.mExtensionStack;
            }

            pos = stack.size() - 1;
            node = stack.get(pos);
            stack.remove(pos);

            if (appendParent)
            {
                stack.get(pos - 1).addChild(node);
            }
            else
            {
                if (advert)
                {
                    mAdvertData.mExtensions = node;
                }
                else
                {
                    mCreativeData.mExtensions = node;
                }
            }
        }

        //----------------------------------------------------------------------
        private String getCharacters()
        {
            // Null or empty text gives null, and anything else is trimmed, so whitespace-only text
            // gives an empty string rather than null.
            return (TextUtils.isEmpty(mCharacters) ? null : mCharacters.trim());
        }
    }

    /**
     * Holds one break at a time in VMAP documents; in other documents it is never cleared and
     * gathers every advert.
     */
    private static class AdbreakData
    {
        /**
         * Adverts are added at each Ad end tag in document order, and only when Advert.create
         * returned one.
         */
        private List<Advert> mAdverts = new ArrayList<Advert>();
        /**
         * Milliseconds from the vmap:AdBreak timeOffset; stays 0 in non-VMAP documents.
         */
        private long mStart;
        /**
         * Set from velnodex:AdBreak in VMAP, or summed from advert durations otherwise.
         */
        private int mDuration;
        /**
         * Event name to report for vmap:Tracking URLs; error events never enter it.
         */
        private Map<String, TrackingReport> mTimeBasedTrackingMap = new HashMap<String, TrackingReport>();
        /**
         * Event name from the most recent vmap:Tracking start tag, read at its end tag.
         */
        private String mTrackingEvent;

        /**
         * New collections are created instead of emptied, so the AdBreak that received the
         * previous ones keeps them intact.
         */
        void clear()
        {
            mAdverts = new ArrayList<Advert>();
            mTimeBasedTrackingMap = new HashMap<String, TrackingReport>();
            mTrackingEvent = null;
            mStart = 0;
            mDuration = 0;
        }
    }

    /**
     * Everything gathered for the current Ad, consumed by Advert.create at the Ad end tag and then
     * reset.
     */
    private static class AdvertData
    {
        private String mId;
        private int mSequence;
        /**
         * Raw Duration text; time-based progress offsets are turned into fractions against it.
         */
        private String mDuration;
        private LinearCreative mLinearCreative;
        private NonLinearAds mNonLinearAds;
        /**
         * Open elements of the advert Extensions subtree, innermost last; the Extensions root
         * stays at the bottom until its end tag.
         */
        private List<XmlNode> mExtensionStack = new ArrayList<XmlNode>();
        /**
         * Finished Extensions tree, set by pop when the Extensions element closes.
         */
        private XmlNode mExtensions;
        private boolean mFiller;
        private String mTitle;
        private String mDescription;
        private String mAdvertiser;
        private String mSurveyUrl;
        private String mErrorUrl;
        private AdSystem mAdSystem;
        private String mAdSystemVersion;
        private Pricing mPricing;
        private String mPricingModel;
        private String mPricingCurrency;
        private TrackingReport mImpressions;
        /**
         * Null until the first Linear, NonLinearAds or CompanionAds start tag or the first reset;
         * a null type makes Tracking end tags select no map.
         */
        private CreativeType mCurrentCreativeType;
        /**
         * Outermost AdWrapper; earlier wrappers hang below it as children.
         */
        private AdvertWrapper mTopLevelWrapper;
        /**
         * From a CreativeExtension of type com.velnodex.targetduration, defaulting to 0.
         */
        private int mTargetDuration;

        /**
         * Called after every Ad end tag, created or not; the creative type is reset to LINEAR
         * rather than null.
         */
        void clear()
        {
            mCurrentCreativeType = CreativeType.LINEAR;
            mLinearCreative = null;
            mNonLinearAds = null;
            mExtensions = null;
            mExtensionStack = new ArrayList<XmlNode>();
            mDuration = null;
            mSequence = 0;
            mPricing = null;
            mDescription = null;
            mTitle = null;
            mAdvertiser = null;
            mSurveyUrl = null;
            mAdSystem = null;
            mAdSystemVersion = null;
            mPricingModel = null;
            mPricingCurrency = null;
            mImpressions = null;
            mId = null;
            mErrorUrl = null;
            mFiller = false;
            mTargetDuration = 0;
            mTopLevelWrapper = null;
        }
    }

    /**
     * Fields for whichever Linear or NonLinear creative is open, including its Creative
     * attributes, clicks, tracking maps, icons and extensions.
     */
    private static class CreativeData
    {
        private String mId;
        private int mSequence;
        private String mAdvertId;
        /**
         * Text of the last MediaFile seen, so with several MediaFile elements the last one wins.
         */
        private String mCurrentAssetUri;
        private String mClickThroughUrl;
        private List<String> mClickThroughTrackings = new ArrayList<String>();
        private List<String> mClickThroughCustoms = new ArrayList<String>();
        /**
         * One resource per ResourceType; a later resource of the same type replaces an earlier
         * one.
         */
        private Map<ResourceType, Resource> mNonlinearResources = new HashMap<ResourceType, Resource>();
        private String mAdParameters;
        private String mSkipOffset;
        private List<XmlNode> mExtensionStack = new ArrayList<XmlNode>();
        private XmlNode mExtensions;
        /**
         * Linear tracking events that TrackingReport.isTimeBased rejects, keyed by event name.
         */
        private Map<String, TrackingReport> mTrackingMap = new HashMap<String, TrackingReport>();
        /**
         * Linear tracking events that TrackingReport.isTimeBased accepts, such as progress events
         * named with their offset.
         */
        private Map<String, TrackingReport> mTimeBasedTrackingMap = new HashMap<String, TrackingReport>();
        /**
         * Icons closed inside the current Linear, passed to its LinearCreative.
         */
        private List<IndustryIcon> mIcons = new ArrayList<IndustryIcon>();
        private String mStaticResourceCreativeType;
        /**
         * Event name from the last Tracking start tag, possibly with a progress offset added.
         */
        private String mTrackingEvent;
        private boolean mHTMLResourceEncoded;
        private int mNonLinearWidth;
        private int mNonLinearHeight;
        private int mNonLinearExpandedWidth;
        private int mNonLinearExpandedHeight;
        private boolean mNonLinearScalable;
        /**
         * Starts true, but every NonLinear start tag overwrites it with the attribute or false.
         */
        private boolean mNonLinearMaintainAspectRatio = true;
        private String mNonLinearApiFramework;
        private int mNonLinearMinimumDuration;
        /**
         * Source for the interactive unit: text of the first VPAID MediaFile.
         */
        private String mIUSource;
        private String mIUApiFramework;
        private String mIUMIMEType;

        /**
         * All collections are replaced, not emptied, so creatives already built keep theirs.
         */
        void clear()
        {
            mClickThroughUrl = null;
            mClickThroughTrackings = new ArrayList<String>();
            mClickThroughCustoms = new ArrayList<String>();
            mNonlinearResources = new HashMap<ResourceType, Resource>();
            mExtensionStack = new ArrayList<XmlNode>();
            mExtensions = null;
            mTrackingMap = new HashMap<String, TrackingReport>();
            mTimeBasedTrackingMap = new HashMap<String, TrackingReport>();
            mIcons = new ArrayList<IndustryIcon>();
            mCurrentAssetUri = null;
            mSkipOffset = null;
            mAdvertId = null;
            mId = null;
            mSequence = 0;
            mAdParameters = null;
            mStaticResourceCreativeType = null;
            mTrackingEvent = null;
            mHTMLResourceEncoded = false;
            mNonLinearWidth = 0;
            mNonLinearHeight = 0;
            mNonLinearExpandedWidth = 0;
            mNonLinearExpandedHeight = 0;
            mNonLinearScalable = false;
            mNonLinearMaintainAspectRatio = true;
            mNonLinearApiFramework = null;
            mNonLinearMinimumDuration = 0;
            mIUApiFramework = null;
            mIUMIMEType = null;
            mIUSource = null;
        }
    }

    /**
     * Wraps the NonLinear creatives of one NonLinearAds element together with its tracking maps.
     */
    private static class NonLinearAdsData
    {
        private List<NonLinearCreative> mNonLinearCreatives = new ArrayList<NonLinearCreative>();
        private Map<String, TrackingReport> mTrackingMap = new HashMap<String, TrackingReport>();
        /**
         * Time-based non-linear events, kept apart from the others in the same way as for linear
         * creatives.
         */
        private Map<String, TrackingReport> mTimeBasedTrackingMap = new HashMap<String, TrackingReport>();

        /**
         * Replaces collections so the NonLinearAds object just built keeps its own.
         */
        void clear()
        {
            mNonLinearCreatives = new ArrayList<NonLinearCreative>();
            mTrackingMap = new HashMap<String, TrackingReport>();
            mTimeBasedTrackingMap = new HashMap<String, TrackingReport>();
        }
    }

    /**
     * Values for the Icon being parsed. mProgram comes from the program attribute, so an Icon
     * without one leaves it null and its resources go to the creative instead.
     */
    private static class IconData
    {
        private String mProgram;
        private int mWidth;
        private int mHeight;
        private String mXPosition;
        private String mYPosition;
        private String mOffset;
        private String mDuration;
        /**
         * One resource per type, fed by resource elements while mProgram is non-null.
         */
        private Map<ResourceType, Resource> mResources = new HashMap<ResourceType, Resource>();
        private String mStaticResourceCreativeType;
        private boolean mHTMLResourceEncoded;
        /**
         * Only used when the icon also has a click-through URL.
         */
        private List<String> mClickTrackings = new ArrayList<String>();
        private List<String> mViewTrackings = new ArrayList<String>();
        private String mApiFramework;
        private String mClickThroughUrl;

        /**
         * Resets mProgram to null, which ends icon routing for resource elements.
         */
        void clear()
        {
            mProgram = null;
            mWidth = 0;
            mHeight = 0;
            mXPosition = null;
            mYPosition = null;
            mOffset = null;
            mDuration = null;
            mApiFramework = null;
            mResources = new HashMap<ResourceType, Resource>();
            mClickThroughUrl = null;
            mStaticResourceCreativeType = null;
            mClickTrackings = new ArrayList<String>();
            mViewTrackings = new ArrayList<String>();
            mHTMLResourceEncoded = false;
        }
    }

    /**
     * Filled from the velnodex:Stream attributes. Absent values stay 0 or null.
     */
    private static class StreamData
    {
        /**
         * Milliseconds from the duration attribute, 0 when absent.
         */
        private int mDuration;
        private String mHostNode;
        private String mHostSuffix;
        private String mSessionIdentifier;
        /**
         * Both dates are null unless both pdtstart and pdtend were present; if only the end fails
         * to parse, the start alone is set.
         */
        private Date mPdtStart;
        private Date mPdtEnd;
    }

    /**
     * Set by the last Linear, NonLinearAds or CompanionAds start tag and read at each Tracking end
     * tag to choose where the URL is stored.
     */
    private enum CreativeType
    {
        COMPANION, LINEAR, NONLINEAR
    }

}
