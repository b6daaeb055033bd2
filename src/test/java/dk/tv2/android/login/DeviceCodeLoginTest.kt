package dk.tv2.android.login

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import dk.tv2.android.login.auth0.key.KeyLoginActivity
import dk.tv2.android.login.credentials.LoginCredentials
import io.reactivex.observers.TestObserver
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Device-code login (the TV platform) against a local sign-in server: the token is polled until the user has confirmed.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DeviceCodeLoginTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val tokenRequests = AtomicInteger()
    private lateinit var tv2Login: Tv2Login
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        server.createContext("/oauth/device/code") {
            reply(it, 200, """{"device_code":"dev-1","user_code":"ABCDEF","verification_uri":"https://x/activate",
                "verification_uri_complete":"https://x/activate?user_code=ABCDEF","expires_in":30,"interval":1}""")
        }
        server.createContext("/oauth/token") {
            // pending twice, as while the user has not yet typed the code; then the tokens
            if (tokenRequests.incrementAndGet() < 3) reply(it, 403, """{"error":"authorization_pending"}""")
            else reply(it, 200, """{"access_token":"at","id_token":"${idToken()}","refresh_token":"rt","expires_in":86400,"scope":"openid"}""")
        }
        server.createContext("/consents/terms") { reply(it, 200, """{"newTermInfos":[]}""") }
        server.start()
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        val config = Auth0Config(Platform.PlayTV, audience = "aud", scheme = "demo", clientId = "client",
            domain = "http://127.0.0.1:${server.address.port}")
        tv2Login = Tv2LoginLibrary(app, config)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun tokenIsPolledUntilConfirmedThenTheUserIsSignedIn() {
        val login = tv2Login.login(activity).test()
        Robolectric.buildActivity(KeyLoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup()

        awaitResult(login)

        login.assertNoErrors()
        assertEquals(3, tokenRequests.get())
        assertEquals("test@example.com", login.values().single().profile.email)
        assertTrue(tv2Login.hasValidCredentials())
    }

    @Test
    fun cancelledLoginLeavesTheUserSignedOut() {
        val login = tv2Login.login(activity).test()
        val keyLogin = Robolectric.buildActivity(KeyLoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup()

        keyLogin.get().onBackPressed()
        awaitResult(login)

        login.assertNoValues()
        assertEquals(1, login.errorCount())
        assertFalse(tv2Login.hasValidCredentials())
    }

    private fun awaitResult(observer: TestObserver<LoginCredentials>) {
        val end = System.currentTimeMillis() + 15_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun idToken(): String {
        fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        return part("""{"alg":"none"}""") + "." + part("""{"id":"u1","sub":"auth0|u1","email":"test@example.com"}""") + "."
    }

    private fun reply(exchange: com.sun.net.httpserver.HttpExchange, status: Int, body: String) {
        exchange.requestBody.readBytes()
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
