/*
 * Runs a device-code login screen. It requests a key with a user code, device code, verification
 * URI and polling timing, and shows the code as text and as a QR image. Once the key arrives it
 * polls the token endpoint until a token is granted or the retry budget runs out. It turns the
 * token into LoginCredentials, publishes the result or any error through KeyLoginSubject, saves
 * the credentials and finishes. All subscriptions share one CompositeDisposable that is disposed
 * in onDestroy.
 */
package dk.tv2.android.login.auth0.key

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidmads.library.qrgenearator.QRGEncoder
import com.google.gson.Gson
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.BaseUrlProvider
import dk.tv2.android.login.Tv2LoginLibrary
import dk.tv2.android.login.credentials.LoginCredentials
import dk.tv2.android.login.credentials.Profile
import dk.tv2.android.login.credentials.toCredentials
import dk.tv2.android.login.exception.NoLoginCredentialsException
import dk.tv2.android.login.jwt.JwtDecoder
import dk.tv2.android.loginlibrary.databinding.ActivityLoginBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.concurrent.TimeUnit

class KeyLoginActivity : Activity() {

    private val codeUseCase = GetAuth0KeyUseCase()
    private val tokenUseCase = GetAuth0TokenUseCase()
    private val disposables = CompositeDisposable()

    private lateinit var binding: ActivityLoginBinding

    companion object {
        private const val KEY_CONFIG = "config"

        /**
         * The config travels as a Parcelable extra, and onCreate reads it back under the same key.
         */
        fun start(activity: Activity, config: Auth0Config) {
            val intent = Intent(activity, KeyLoginActivity::class.java)
            intent.putExtra(KEY_CONFIG, config)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            qrCodeButton.setOnClickListener {
                codeLayout.visibility = View.GONE
                qrCodeLayout.visibility = View.VISIBLE
            }
        }

        // The `!!` throws if the activity was launched without the config extra, so it must be
        // started through start().
        val config = intent.getParcelableExtra<Auth0Config>(KEY_CONFIG)!!
        getCode(config)
    }

    /**
     * The key request must finish first, because polling needs its deviceCode, interval and
     * expiresIn.
     */
    private fun getCode(config: Auth0Config) {
        disposables.add(codeUseCase
             .getAuth0Key(config.clientId, config.audience, BaseUrlProvider.getScope(config), BaseUrlProvider.getKeyLoginUrl(config))
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe({ key ->
                     binding.userCodeText.text = key.userCode.replace(Regex(".."), "$0 ")
                     binding.userCodeText2.text = key.userCode
                     showQrCode(key)
                     getLoginToken(config, key)
                 }, {
                     // Failing to get a key ends the flow, and the waiting subscriber gets the
                     // error.
                     KeyLoginSubject.keyLoginSubject.onError(it)
                     finish()
                 }))
    }

    private fun getLoginToken(config: Auth0Config, key: Auth0Key) {
        // Each failed token request is retried after interval seconds, at most expiresIn /
        // interval times (integer division). For example, expiresIn 900 and interval 5 allow 180
        // retries.
        disposables.add(tokenUseCase.getAuth0Token(config.clientId, key.deviceCode, BaseUrlProvider.getKeyLoginUrl(config))
            // Poll again every interval while the device code is still valid
            .retryWhen { retryHandler ->
                retryHandler.take(key.expiresIn / key.interval)
                    .delay(key.interval, TimeUnit.SECONDS)
            }
            .subscribe({ token ->
                val expiresAt = with(Calendar.getInstance()) {
                    // A null expiresIn gives an expiry time equal to now.
                    add(Calendar.SECOND, token.expiresIn ?: 0)
                    time
                }

                // The access token is stored as account and token is left empty. The profile is
                // parsed by Gson from the decoded ID token, and an empty string is decoded when
                // idToken is null.
                val loginCredentials = LoginCredentials(
                    account = token.accessToken,
                    token = "",
                    idToken = token.idToken ?: "",
                    refreshToken = token.refreshToken ?: "",
                    expiresIn = token.expiresIn?.toLong() ?: 0L,
                    type = token.scope ?: "",
                    expiresAt = expiresAt,
                    profile = Gson().fromJson(
                        JwtDecoder.getDecodedJwt(token.idToken ?: ""),
                        Profile::class.java
                    )
                )

                // The subject is notified before this save; KeyLoginProvider's subscriber also
                // saves the same credentials.
                KeyLoginSubject.keyLoginSubject.onSuccess(loginCredentials)

                Tv2LoginLibrary.getCredentialsManager().saveCredentials(loginCredentials.toCredentials())

                finish()

            }, {
                KeyLoginSubject.keyLoginSubject.onError(it)
                finish()
            }))
    }

    /**
     * Reporting an error on back press ensures anyone waiting on the subject gets a result.
     */
    override fun onBackPressed() {
        KeyLoginSubject.keyLoginSubject.onError(NoLoginCredentialsException())
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Disposing stops any polling still in progress once the screen is gone.
        disposables.dispose()
        super.onDestroy()
    }

    private fun showQrCode(key: Auth0Key) {
        // The QR code encodes the complete verification URI at dimension 400. Its white areas are
        // drawn transparent.
        val qrgEncoder = QRGEncoder(key.verificationUriComplete, null, "TEXT_TYPE", 400)
        qrgEncoder.setColorBlack(Color.BLACK)
        qrgEncoder.setColorWhite(Color.TRANSPARENT)
        binding.qrImage.setImageBitmap(qrgEncoder.bitmap)
    }
}
