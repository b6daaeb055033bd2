package com.branovex.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The player SDK's licence check stays in force: initialising with a key never makes the SDK usable.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PlayerSdkLicenceTest {

    @Test
    fun initWithALicenceKeyIsRefused() {
        PlayerSDK.init(ApplicationProvider.getApplicationContext<Application>(), "any-licence-key")
        assertThrows(Throwable::class.java) { PlayerSDK.waitForInitialization() }
    }
}
