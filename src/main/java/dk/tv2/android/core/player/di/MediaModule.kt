/*
 * Hilt singletons for the player layer. The "mediaPlayer" ExoPlayer is built once, and that same
 * instance goes to both the service handler and the notification manager, so both control and show
 * one player.
 */
package dk.tv2.android.core.player.di

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dk.tv2.android.core.analytics.adobe.AdobeMediaUtil
import dk.tv2.android.core.player.entity.SharedPlayerConfiguration
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackServiceHandler
import dk.tv2.android.core.player.service.minifiedplayer.notification.FreeAudioNotificationManager
import javax.inject.Named
import javax.inject.Singleton

/**
 * The app's one audio player (podcasts, read aloud) with its service handler and notification,
 * and what the video players share.
 */
@Module
@InstallIn(SingletonComponent::class)
class MediaModule {

    /**
     * Speech content with media usage; providePlayer passes this with audio focus handling turned
     * on.
     */
    @Provides
    @Singleton
    fun provideAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .setUsage(C.USAGE_MEDIA)
            .build()

    /**
     * Takes audio focus and pauses when headphones are unplugged.
     */
    @Provides
    @Singleton
    @Named("mediaPlayer")
    fun providePlayer(
        @ApplicationContext context: Context,
        audioAttributes: AudioAttributes,
    ): ExoPlayer =
        ExoPlayer.Builder(context)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .build()

    @Provides
    @Singleton
    fun provideServiceHandler(
        @Named("mediaPlayer") player: ExoPlayer,
    ): FreeAudioPlaybackServiceHandler = FreeAudioPlaybackServiceHandler(player)

    /**
     * Shares the handler's player, so the notification reflects what the handler plays.
     */
    @Provides
    @Singleton
    fun provideNotificationManager(
        @ApplicationContext context: Context,
        @Named("mediaPlayer") player: ExoPlayer,
    ): FreeAudioNotificationManager = FreeAudioNotificationManager(context, player)

    /**
     * Singleton scope is what makes this shared: every injection gets the same flow, so one
     * player's mute choice reaches the next.
     */
    @Provides
    @Singleton
    fun provideSharedPlayerConfiguration(): SharedPlayerConfiguration = SharedPlayerConfiguration()

    /**
     * One instance for all video players.
     */
    @Provides
    @Singleton
    fun provideVideoPlayerAnalyticsUtil(): AdobeMediaUtil = AdobeMediaUtil()
}
