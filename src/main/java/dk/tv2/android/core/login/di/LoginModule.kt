/*
 * Supplies app-wide singleton login dependencies through Hilt: the Auth0 settings for the running
 * app, and the login client built from them. provideAuth0Config reads the app identifier from
 * AppEnvironment and loads that app's audience, scheme and client id strings plus a domain string
 * shared by every app. provideTv2Login receives that config, so the login library is set up for
 * whichever app is running. An identifier with no branch throws while the graph is being built.
 */
package dk.tv2.android.core.login.di

import android.app.Application
import android.content.res.Resources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.login.R
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.Platform
import dk.tv2.android.login.Tv2Login
import dk.tv2.android.login.Tv2LoginLibrary
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LoginModule {

    @Provides
    @Singleton
    fun provideAuth0Config(appEnvironment: AppEnvironment, resources: Resources): Auth0Config {
        // The identifier picks the resource set and the Platform tag. For example, SPORT reads the
        // sport_* strings and yields Platform.Sport. Any identifier not listed reaches else and
        // throws, so a new app needs its own branch here.
        return when (appEnvironment.appIdentifier) {
            AppIdentifier.NEWS -> {
                val audience = resources.getString(R.string.news_auth0_audience)
                val scheme = resources.getString(R.string.news_auth0_scheme)
                val clientId = resources.getString(R.string.news_auth0_client_id)
                // Every branch reads this same domain resource; only audience, scheme and client
                // id differ per app.
                val domain = resources.getString(R.string.auth0_domain)
                Auth0Config(Platform.News, audience = audience, scheme = scheme, clientId = clientId, domain = domain)
            }

            AppIdentifier.SPORT -> {
                val audience = resources.getString(R.string.sport_auth0_audience)
                val scheme = resources.getString(R.string.sport_auth0_scheme)
                val clientId = resources.getString(R.string.sport_auth0_client_id)
                val domain = resources.getString(R.string.auth0_domain)
                Auth0Config(Platform.Sport, audience = audience, scheme = scheme, clientId = clientId, domain = domain)
            }

            AppIdentifier.WEATHER -> {
                val audience = resources.getString(R.string.weather_auth0_audience)
                val scheme = resources.getString(R.string.weather_auth0_scheme)
                val clientId = resources.getString(R.string.weather_auth0_client_id)
                val domain = resources.getString(R.string.auth0_domain)
                // WEATHER passes enableSso = false, while NEWS and SPORT leave SSO at the
                // constructor's default.
                Auth0Config(Platform.Weather, audience = audience, scheme = scheme, clientId = clientId, domain = domain, enableSso = false)
            }

            AppIdentifier.TVTID -> {
                val audience = resources.getString(R.string.tvtid_auth0_audience)
                val scheme = resources.getString(R.string.tvtid_auth0_scheme)
                val clientId = resources.getString(R.string.tvtid_auth0_client_id)
                val domain = resources.getString(R.string.auth0_domain)
                Auth0Config(Platform.Weather, audience = audience, scheme = scheme, clientId = clientId, domain = domain, enableSso = false)
            }

            else -> throw Exception("Unknown app.")
        }
    }

    @Provides
    @Singleton
    fun provideTv2Login(application: Application, config: Auth0Config): Tv2Login {
        // Takes the application context rather than an activity context, because this singleton
        // lives for the whole process.
        return Tv2LoginLibrary(application.applicationContext, config)
    }
}
