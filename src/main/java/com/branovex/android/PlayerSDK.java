package com.branovex.android;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.branovex.LicenseLoader;
import com.branovex.ManifestLicenseLoader;
import com.branovex.SimpleLicenseLoader;
import com.branovex.analytics.Crashlog;
import com.branovex.android.downloader.Downloadable;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmLicenseManagerComponent;
import com.branovex.android.drm.KeyStore;
import com.branovex.android.drm.SharedPreferencesKeyStore;
import com.branovex.android.network.ConnectivityCheck;
import com.branovex.android.network.DefaultConnectivityCheck;
import com.branovex.android.network.DefaultHttpDataSourceBuilder;
import com.branovex.android.network.HttpDataSourceBuilder;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.UserAgent;
import com.branovex.android.player.CLLibraryLoader;
import com.branovex.android.player.DefaultPlayerPlugin;
import com.branovex.android.player.DefaultTrackTypeProvider;
import com.branovex.android.player.PlayerControllerPlugin;
import com.branovex.android.player.PlayerPlugin;
import com.branovex.android.player.PlayerViewPlugin;
import com.branovex.android.player.TrackRendererPlugin;
import com.branovex.android.player.TrackTypeProvider;
import com.branovex.android.player.VideoFilterConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.subtitles.SubtitlesPreviewBuilder;
import com.branovex.utils.Log;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Static class containing configurable options of the player SDK.
 */
public final class PlayerSDK {
    private static final String TAG = "PlayerSDK";
    /**
     * Milliseconds that waitForInitialization blocks for the initializer thread. If it runs out,
     * that call throws even if initialization finishes later.
     */
    private static final int INITIALIZATION_TIMEOUT = 5000;
    /**
     * This semaphore has one permit and is fair. init takes the permit before starting
     * InitializerThread. On success it is released at the end of postLicenseLoading, and on
     * failure in the error paths. Waiters take the permit and hand it straight back, so it acts
     * only as a "done" signal.
     */
    private static final Semaphore initializerLock = new Semaphore(1, true);

    /**
     * This is set on the main thread in postLicenseLoading, just before the permit is released.
     */
    private static boolean initialized;
    /**
     * Determines if the {@link InitializerThread} was already created (and potentially running)
     */
    private static boolean initializerCreated;
    /**
     * This keeps the last failure until the next init call clears it. waitForInitialization
     * rethrows it, and getContext uses it as the cause.
     */
    private static Throwable initializerError;
    private static Context ctx;
    public static LicenseLoader licenseLoader;
    private static final List<TrackRendererPlugin> trackRendererPlugins = new ArrayList<TrackRendererPlugin>();
    private static final List<PlayerPlugin> playerPlugins = new ArrayList<PlayerPlugin>();
    private static final List<Downloadable> downloadablePlugins = new ArrayList<Downloadable>();
    private static final List<PlayerViewPlugin> playerViewPlugins = new ArrayList<PlayerViewPlugin>();
    private static final List<PlayerControllerPlugin> playerControllerPlugins =
            new ArrayList<PlayerControllerPlugin>();

    /**
     * The key is the plugin's concrete class, so only one plugin is held per class. getPlugin must
     * be given that exact class.
     */
    private static final Map<Class, Plugin> pluginRegistry = new HashMap<Class, Plugin>();
    private static final Map<Class, DrmLicenseManagerComponent> drmComponentRegistry =
            new HashMap<Class, DrmLicenseManagerComponent>();

    /**
     * Connectivity checker. If not set, a default one is created in {@link #init(Context, LicenseLoader)}.
     */
    public static ConnectivityCheck CONNECTIVITY_CHECKER;

    /**
     * Default key store. If not set, a shared preferences based one is created in
     * {@link #init(Context, LicenseLoader)}.
     */
    public static KeyStore DEFAULT_KEY_STORE;

    /**
     * Track type provider. If not set, a default one is created in {@link #init(Context, LicenseLoader)}.
     */
    public static TrackTypeProvider TRACK_TYPE_PROVIDER;

    /**
     * Disables the secure surface view.
     */
    public static boolean SECURE_SURFACE_VIEW_DISABLED;

    /**
     * Enables the max reference frame workaround.
     *
     * Default: {@code false}
     */
    public static boolean ENABLE_MAX_REF_FRAME_WORKAROUND = false;

    /**
     * The secondary display selection.
     *
     * Default: {@code 6}
     */
    public static int SECONDARY_DISPLAY = 6;

    /**
     * This option controls how the player decides if a playback that is set to HD uses a secure or insecure decoder.
     *
     * Default: {@code 6}
     */
    public static int PLAYBACK_HD_CONTENT = 6;

    /**
     * Video codec filter flags.
     *
     * Default: {@code 0}
     */
    public static int VIDEO_CODEC_FILTER = 0x00;

    /**
     * Pause playback internally when an HDMI cable is disconnected from the device.
     * Default: {@code true}
     */
    public static boolean PAUSE_ON_HDMI_DISCONNECTED = true;

    /**
     * Enables the temporary ad speed up.
     *
     * Default: {@code false}
     */
    public static boolean ENABLE_AD_SPEED_UP = false;

    /**
     * Restore the original playback speed after an ad-speed up.
     *
     * Default: {@code true}
     */
    public static boolean RESTORE_SPEED = true;

    /**
     * Filter out unwanted video tracks based on their size.
     *
     * Default: {@link SdkConsts#VIDEO_SIZE_FILTER_AUTO}
     */
    public static Point VIDEO_SIZE_FILTER = SdkConsts.VIDEO_SIZE_FILTER_AUTO;

    /**
     * Filter configuration used to select tracks
     *
     * Default: {@link SdkConsts#VIDEO_FILTER_AUTO}
     */
    public static VideoFilterConfiguration VIDEO_FILTER = SdkConsts.VIDEO_FILTER_AUTO;

    /**
     * Merge video tracks into a single track.
     *
     * Default: {@code true}
     */
    public static boolean MERGE_VIDEO_TRACKS = true;

    /**
     * Enables callbacks for DASH events.
     *
     * Default: {@code false}
     */
    public static boolean ENABLE_DASH_EVENT_CALLBACK = false;

    /**
     * Enables the workaround that treats every video frame as a sync frame.
     *
     * Default: {@code false}
     */
    public static boolean ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME = false;

    /**
     * Adjust start and end times of periods of dash manifests in case they overlap.
     *
     * Default: {@code true}
     */
    public static boolean CLIP_PERIODS = true;

    /**
     * The default network configuration used for downloads.
     */
    public static NetworkConfiguration DEFAULT_DOWNLOADER_NETWORK_CONFIGURATION =
            new NetworkConfiguration();

    /**
     * Preferences and weights used for track scoring.
     */
    public static float PREFERENCE_CODEC_IMPL = 100f;
    public static float PREFERENCE_TRACK_TYPE = 40f;
    public static float PREFERENCE_CODEC_MIME = 20f;
    public static float PREFERENCE_PIXEL_COUNT = 10f;

    public static float CODEC_WEIGHT_IMPL_HW = 1f;
    public static float CODEC_WEIGHT_IMPL_SW = 0.5f;
    public static float CODEC_WEIGHT_MIME_H265_HW = 1.0f;
    public static float CODEC_WEIGHT_MIME_H265_SW = 0.3f;
    public static float CODEC_WEIGHT_MIME_H264_HW = 0.5f;
    public static float CODEC_WEIGHT_MIME_H264_SW = 0.4f;
    public static float CODEC_WEIGHT_MIME_OTHER = 0.2f;


    /**
     * Crashlog auto report mode.
     * Default: {@code 2}
     */
    public static int CRASHLOG_AUTO_REPORT = 2;

    /**
     * Fast bitrate switching mode. It is disabled automatically on known unsupported devices.
     *
     * Default: {@code 0}
     */
    public static int FAST_BITRATE_SWITCHING = 0;


    /**
     * This entry matches by prefix, so any model starting with "BRAVIA" from manufacturer "Sony"
     * matches. The manufacturer is compared exactly and is case-sensitive.
     */
    private static final Device[] DUMMY_SURFACE_BLACKLIST = new Device[] {
            new Device("Sony", "BRAVIA", true)
    };

    /**
     * When enabled allows for track switch during trick mode.
     *
     * Default: {@code false}
     */
    public static boolean ENABLE_TRICK_MODE_TRACK_SWITCH = false;

    /**
     * Enables connectivity checks.
     *
     * Default: {@code false}
     */
    public static boolean ENABLE_CONNECTIVITY_CHECKS = false;

    /**
     * This entry needs an exact manufacturer and model match.
     */
    private static final Device[] FAST_BITRATE_SWITCHING_BLACKLIST = new Device[]{
            new Device("samsung", "Nexus 10")
    };

    /**
     * Dummy surface mode. If left at {@code 0}, it is disabled automatically on known
     * unsupported devices.
     *
     * Default: {@code 0}
     */
    public static int DUMMY_SURFACE_MODE = 0;

    /**
     * Prescan DASH manifests.
     *
     * Default: {@code false}
     */
    public static boolean PRESCAN_DASH_MANIFESTS = false;


    /**
     * Key store with additional SSL certificates.
     *
     * Default: {@code null}
     */
    public static java.security.KeyStore SSL_KEY_STORE;

    /**
     * Builder for subtitle previews.
     */
    public static SubtitlesPreviewBuilder SUBTITLE_PREVIEW_BUILDER = null;

    /**
     * Force the use of unsecured decoders.
     *
     * Default: {@code false}
     */
    public static boolean FORCE_UNSECURED_DECODER = false;

    /**
     * Force Widevine security level L3.
     *
     * Default: {@code false}
     */
    public static boolean FORCE_WIDEVINE_L3 = false;

    /**
     * HTTP DataSource builder used by internal components that make HTTP requests.
     *
     * Default: {@link com.branovex.android.network.DefaultHttpDataSourceBuilder}
     */
    public static HttpDataSourceBuilder HTTP_DATASOURCE_BUILDER = new DefaultHttpDataSourceBuilder();

    /**
     * Force a single DRM session.
     *
     * Default: {@code false}
     */
    public static boolean FORCE_SINGLE_DRM_SESSION = false;

    /**
     * Enable the CDM key statuses.
     *
     * Default: {@code true} if {@code SDK_INT >= 23}
     */
    public static boolean ENABLE_CDM_KEY_STATUS = Util.SDK_INT < 23 ? false : true;

    /**
     * Treat the maximum input size of the video codec as unknown.
     *
     * Default: {@code false}
     */
    public static boolean FORCE_VIDEO_CODEC_MAX_INPUT_SIZE_UNKNOWN = false;

    /**
     * Enables the fatal retry for the {@code application} mime type.
     *
     * Default: {@code false}
     */
    public static boolean ENABLE_FATAL_RETRY_MIME_APPLICATION = false;

    /**
     * Trigger the manifest fallback for the {@code application} mime type.
     *
     * Default: {@code false}
     */
    public static boolean ENABLE_TRIGGER_MANIFEST_FALLBACK_MIME_APPLICATION = false;

    /**
     * Validate the license
     *
     * @return true if the license is valid
     */
    private static native boolean validateLicense();

    /**
     * This handler is bound to the main looper when the class loads, so postLicenseLoading always
     * runs on the main thread.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Store a reference to check if a plugin is registered.
     */
    private static List<Drm> registeredPlugins = new ArrayList<>();

    /**
     * Register the native libraries and the default player plugin.
     */
    static {
        // Static initializers run in text order, so the plugin lists declared above already exist
        // when register is called below. The libraries named here are only registered;
        // InitializerThread loads them.
        CLLibraryLoader.register("gnustl_shared");
        CLLibraryLoader.register("abr");
        CLLibraryLoader.register("sdk");
        register(new DefaultPlayerPlugin());
    }

    /**
     * This is assigned in the static block at the end of the class. It is only read in
     * postLicenseLoading, after class loading is complete.
     */
    private static final CookieManager defaultCookieManager;

    /**
     * Initialize the player SDK
     *
     * @param context the application context
     */
    public static void init(Context context) {
        init(context, new ManifestLicenseLoader(context));
    }

    /**
     * Initialize the player SDK
     *
     * @param context    the application context
     * @param licenseKey the license key
     */
    public static void init(Context context, String licenseKey) {
        init(context, new SimpleLicenseLoader(licenseKey));
    }

    /**
     * Initialize the player SDK
     *
     * @param context       the application context
     * @param licenseLoader the license loader, which can report a license
     */
    public static void init(Context context, LicenseLoader licenseLoader) {
        // Once an initialization has started, later calls are ignored, even ones with a different
        // license loader. Only a failure clears ctx and initializerCreated and allows another
        // attempt.
        if (ctx == null && !initializerCreated) {
            // store the context
            ctx = context.getApplicationContext();

            // store the license loader
            PlayerSDK.licenseLoader = licenseLoader;

            // mark the initializer as created and reset the error
            initializerCreated = true;
            // This clears a failure from an earlier attempt so waitForInitialization does not
            // rethrow it.
            initializerError = null;

            // Values the app set before init are kept; defaults are created only for null fields.
            // On failure the key store and track type provider are reset to null, but the
            // connectivity checker is not.
            if (DEFAULT_KEY_STORE == null) {
                DEFAULT_KEY_STORE = new SharedPreferencesKeyStore(ctx);
            }

            if (CONNECTIVITY_CHECKER == null) {
                CONNECTIVITY_CHECKER = new DefaultConnectivityCheck(context, "google.com");
            }

            if (TRACK_TYPE_PROVIDER == null) {
                TRACK_TYPE_PROVIDER = new DefaultTrackTypeProvider();
            }

            // start the asynchronous initialization
            try {
                // The permit is held from here until the thread succeeds or fails.
                initializerLock.acquire();
                new InitializerThread().start();
            } catch (Throwable e) {
                // If the thread could not be started, this records the error and resets state so
                // init can be called again.
                onInitError(e);
                initializerLock.release();
            }
        }
    }

    public static void waitForInitialization() throws Throwable {
        // A stored failure is reported first, before any other state is checked.
        maybeThrowInitializerError();

        // This is reached only when init was never called. After a failed init, the check above
        // throws the stored error instead.
        if (!initializerCreated) {
            throw new BranovexPlayerException(2, 8, "PlayerSDK is not initialized! Make sure you call PlayerSDK.init!", null);
        }

        if (initialized) {
            return;
        }

        // This only waits, so the permit is returned at once. When called on the main thread
        // before initialization completes, it always waits the full timeout: the release in
        // postLicenseLoading is posted to that same blocked thread.
        if (initializerLock.tryAcquire(INITIALIZATION_TIMEOUT, TimeUnit.MILLISECONDS)) {
            initializerLock.release();
        } else {
            Log.e(TAG, "Unable to initialize in time!");
            throw new BranovexPlayerException(2, 8, "Unable to initialize the player in time!", null);
        }

        // The failure paths also release the permit, so a successful acquire does not mean
        // success. The error has to be checked again here.
        maybeThrowInitializerError();
    }

    /**
     * Return the application context.
     *
     * @return the context
     */
    public static Context getContext() {
        if (ctx != null)
            return ctx;

        // The cause is the last initialization failure, or null if init was never called.
        throw new RuntimeException("branoVex SDK not initialized!", initializerError);
    }

    /**
     * Register a track renderer plugin. This plugin will take effect for newly created renderers.
     *
     * @param plugin the factory
     */
    public static void register(TrackRendererPlugin plugin) {
        // Duplicates are detected by class. The plugin already registered stays, and the new
        // instance is dropped.
        for (TrackRendererPlugin registered : trackRendererPlugins) {
            if (registered.getClass().equals(plugin.getClass())) {
                Log.w(TAG, "Renderer plugin of type " + plugin.getClass() + " is already registered");
                return;
            }

        }
        if (!trackRendererPlugins.contains(plugin)) {
            // Inserting at index 0 keeps the most recently registered plugin first in the list.
            trackRendererPlugins.add(0, plugin);
        }
    }

    /**
     * Register a player plugin.
     *
     * @param plugin the player plugin
     */
    public static void register(PlayerPlugin plugin) {
        for (PlayerPlugin registered : playerPlugins) {
            if (registered.getClass().equals(plugin.getClass())) {
                Log.w(TAG, "Player plugin of type " + plugin.getClass() + " is already registered");
                return;
            }

        }

        if (!playerPlugins.contains(plugin)) {
            playerPlugins.add(0, plugin);
        }
    }

    /**
     * Register a downloadable plugin
     *
     * @param downloadable the downloadable
     */
    public static void register(Downloadable downloadable) {
        for (Downloadable registered : downloadablePlugins) {
            if (registered.getClass().equals(downloadable.getClass())) {
                Log.w(TAG, "Downloadable plugin of type " + downloadable.getClass() + " is already registered");
                return;
            }

        }
        if (!downloadablePlugins.contains(downloadable)) {
            downloadablePlugins.add(0, downloadable);
        }
    }

    public static void register(Drm drm) {
        // There is no duplicate check here; isPluginRegistered only tests membership.
        registeredPlugins.add(drm);
    }

    /**
     * Register a Plugin.
     *
     * This should not be done after the call to {@link PlayerSDK#init(Context)} is made
     * or otherwise unspecifically behaviour will occur.
     *
     * @param plugin the plugin to register
     */
    public static void register(Plugin plugin) {
        // This only warns. A plugin registered this late still gets registered but misses the
        // init(Context) call in postLicenseLoading if that has already run.
        if (initializerCreated) {
            Log.w(TAG, "Registering Plugin " + plugin.getClass().getSimpleName() +
                    " after call to PlayerSDK.init(). This could provoke unspecified behaviour or crashes.");
        }

        if (pluginRegistry.containsKey(plugin.getClass())) {
            Log.w(TAG, "Plugin " + plugin.getClass().getName() + " already registered");
            return;
        } else {
            // register() runs before the plugin is recorded. If it throws, the exception
            // propagates and nothing is stored, so the same class can be registered again.
            plugin.register();
            pluginRegistry.put(plugin.getClass(), plugin);
        }
    }

    public static void registerDrmLicenseManagerComponent(DrmLicenseManagerComponent component) {
        if (drmComponentRegistry.containsKey(component.getClass())) {
            Log.w(TAG, "DrmLicenseManagerComponent " + component.getClass().getName() + " already registered");
            return;
        } else {
            try {
                // Exceptions are logged and swallowed, and the component is not recorded.
                component.register();
                drmComponentRegistry.put(component.getClass(), component);
            } catch (Exception e) {
                Log.w(TAG, "Exception while registering DrmLicenseManagerComponent " + component.getClass().getName() + ": " + e);
            }
        }
    }

    /**
     * Register a {@link PlayerViewPlugin}.
     *
     * @param plugin the view plugin to register
     */
    public static void register(PlayerViewPlugin plugin) {
        for (PlayerViewPlugin registered : playerViewPlugins) {
            if (registered.getClass().equals(plugin.getClass())) {
                Log.w(TAG, "PlayerView-plugin of type " + plugin.getClass() + " is already registered");
                return;
            }

        }
        playerViewPlugins.add(0, plugin);
    }

    /**
     * Register a {@link PlayerControllerPlugin}.
     *
     * @param plugin the controller plugin to register
     */
    public static void register(PlayerControllerPlugin plugin) {
        for (PlayerControllerPlugin registered : playerControllerPlugins) {
            if (registered.getClass().equals(plugin.getClass())) {
                Log.w(TAG, "PlayerController-plugin of type " + plugin.getClass() + " is already registered");
                return;
            }

        }
        playerControllerPlugins.add(0, plugin);
    }

    public static <T extends Plugin> T getPlugin(Class<T> type) {
        // This is an unchecked cast. It returns null if nothing is registered under exactly this
        // class; a superclass or interface key finds nothing.
        return (T) pluginRegistry.get(type);
    }

    /**
     * Return an unmodifiable list of registered {@link TrackRendererPlugin} instances.
     *
     * @return the track renderer factories
     */
    public static List<TrackRendererPlugin> getTrackRendererPlugins() {
        return Collections.unmodifiableList(trackRendererPlugins);
    }

    /**
     * Return a list of registered {@link PlayerPlugin} instances.
     *
     * @return the player plugins
     */
    public static List<PlayerPlugin> getPlayerPlugins() {
        return Collections.unmodifiableList(playerPlugins);
    }

    public static Collection<Plugin> getPlugins() {
        return Collections.unmodifiableCollection(pluginRegistry.values());
    }

    public static Collection<DrmLicenseManagerComponent> getDrmLicenseManagerComponents() {
        return Collections.unmodifiableCollection(drmComponentRegistry.values());
    }

    /**
     * Return a list of registered {@link com.branovex.android.downloader.Downloadable} instances.
     *
     * @return the downloadables
     */
    public static List<Downloadable> getDownloadablePlugins() {
        return Collections.unmodifiableList(downloadablePlugins);
    }

    /**
     * Return a list of registered {@link PlayerViewPlugin} instances.
     *
     * @return the player view plugins
     */
    public static List<PlayerViewPlugin> getPlayerViewPlugins() {
        return Collections.unmodifiableList(playerViewPlugins);
    }

    /**
     * Return a list of registered {@link PlayerControllerPlugin} instances.
     *
     * @return The player controller plugins
     */
    public static List<PlayerControllerPlugin> getPlayerControllerPlugins() {
        return Collections.unmodifiableList(playerControllerPlugins);
    }

    /**
     * Returns the current version.
     *
     * @return the version String
     */
    public static String getVersion() {
        // The same version string is hard-coded in postLicenseLoading's crash log and log lines,
        // so keep them in step.
        return "4.2.37";
    }

    /**
     * Checks if a plugin is registered.
     *
     * @param drm The drm preset you want to check.
     * @return If the plugin is registered or not.
     */
    public static boolean isPluginRegistered(Drm drm) {
        return registeredPlugins.contains(drm);
    }

    /**
     * This adds to a shared static list in ExoPlayer's Util, so it affects every user of that list
     * in the process.
     */
    public static void addLegacyDeviceScreenResolution(String manufacturer, String model) {
        SdkConsts.LEGACY_SCREEN_DIMENSIONS.add(new Pair<String, String>(manufacturer, model));
    }

    private static void maybeThrowInitializerError() throws Throwable{
        if (initializerError != null) {
            Log.e(TAG, "Initialization failed: " + initializerError.getMessage(), initializerError);
            throw initializerError;
        }
    }

    /**
     * Private constructor prevent external instantiation.
     */
    private PlayerSDK() {
        // Nothing to do here
    }

    /**
     * Thread that loads the native libraries and validates the license.
     */
    private static class InitializerThread extends Thread {
        @Override
        public void run() {
            try {
                // First load the native library
                CLLibraryLoader.load();

                // We only do a license validation if the native libs are not disabled
                if (CLLibraryLoader.ENABLED && !validateLicense()) {
                    // The license failure (code 23) becomes the cause of the general
                    // initialization error (code 8).
                    final BranovexPlayerException licenseError = new BranovexPlayerException(2, 23, "Invalid license!", null);
                    throw new BranovexPlayerException(2, 8, "Error while initializing the Player SDK", licenseError);
                }

                // The success path does not release the permit here. postLicenseLoading does it on
                // the main thread after device checks and cookie setup.
                PlayerSDK.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        postLicenseLoading();
                    }
                });
            } catch (Throwable e) {
                onInitError(e);
                // Releasing the permit on failure wakes waiters so they find initializerError
                // instead of timing out.
                initializerLock.release();
            }
        }
    }

    private static void postLicenseLoading() {
        // Log the UserAgent for debugging purposes
        final String userAgent = new UserAgent().toString();
        Crashlog.set("CL-SDK-Version", "4.2.37 [69]");
        Log.d(TAG, "UserAgent: " + userAgent);
        Log.i(TAG, "Initialized branoVex SDK version 4.2.37");

        // If device on known bad list with regards to Fast Bitrate switch, disable the feature
        final Device currentDevice = new Device(Build.MANUFACTURER, Build.MODEL);
        for (Device fastBitrateSwitchingBlackListDevice : FAST_BITRATE_SWITCHING_BLACKLIST) {
            if (fastBitrateSwitchingBlackListDevice.equals(currentDevice)) {
                Log.w(TAG, "Disabling Fast Bitrate Switching for known unsupported device: " + currentDevice);
                // This overrides any value the app set, unlike the dummy surface check below.
                FAST_BITRATE_SWITCHING = 2;
                break;
            }
        }

        // The blacklist applies only while the mode is still 0, so an explicit app choice is kept.
        if (DUMMY_SURFACE_MODE == 0) {
            for (Device dummySurfaceBlackListDevice : DUMMY_SURFACE_BLACKLIST) {
                if (dummySurfaceBlackListDevice.equals(currentDevice)) {
                    Log.w(TAG, "Disabling Dummy Surface usage for known unsupported device: " + currentDevice);
                    DUMMY_SURFACE_MODE = 2;
                    break;
                }
            }
        }

        // An existing process-wide cookie handler, such as one the app installed, is left in
        // place.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(defaultCookieManager);
        }

        // Mark SDK as initialized
        initialized = true;

        // Release the initialized lock
        initializerLock.release();

        // Notify all plugins about the context
        for (Plugin plugin : pluginRegistry.values()) {
            // Plugins are initialized after the permit is released, so waitForInitialization can
            // return before these calls run.
            plugin.init(getContext());
        }
    }

    private static void onInitError(Throwable t) {
        Log.e(TAG, "Error while initializing the Player SDK: " + t.getMessage(), t);
        Crashlog.log(TAG, "Error while initializing the Player SDK: " + t.getMessage());
        Crashlog.report(t);

        // reset stored objects before throwing error
        ctx = null;
        // These are cleared so the next init recreates them from the new context.
        DEFAULT_KEY_STORE = null;
        TRACK_TYPE_PROVIDER = null;
        // Clearing this flag, together with ctx, lets init run again.
        initializerCreated = false;
        initializerError = t;
    }

    /**
     * Basic code to uniquely identify a device
     */
    private static class Device {
        public final String manufacturer;
        public final String model;
        public final boolean modelPrefixMatch;

        public Device(String manufacturer, String model) {
            this(manufacturer, model, false);
        }

        public Device(String manufacturer, String model, boolean modelPrefixMatch) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.modelPrefixMatch = modelPrefixMatch;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Device device = (Device) o;

            // The manufacturer comparison is exact and case-sensitive; a null matches only null.
            if (manufacturer != null ? !manufacturer.equals(device.manufacturer) : device.manufacturer != null)
                return false;

            // Prefix matching uses only this object's flag, so the comparison is one-sided. The
            // blacklist entry must be the receiver, as in postLicenseLoading. If either model is
            // null, the exact comparison below is used.
            if (modelPrefixMatch) {
                if (device.model != null && model != null) {
                    return device.model.startsWith(model);
                }
            }

            return model != null ? model.equals(device.model) : device.model == null;

        }

        @Override
        public int hashCode() {
            int result = manufacturer != null ? manufacturer.hashCode() : 0;
            result = 31 * result + (model != null ? model.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Device{" +
                    "manufacturer='" + manufacturer + '\'' +
                    ", model='" + model + '\'' +
                    '}';
        }
    }

    static {
        defaultCookieManager = new CookieManager();
        // Only cookies whose domain matches the server that sent them are accepted.
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
