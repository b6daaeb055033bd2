package dk.tv2.android.core.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import dk.tv2.android.core.common.datastore.PreferencesDataStore
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class UiModeDataStoreTest {

    @Test
    fun dataStoresKeepWhatWasWritten() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // One store shared by fresh wrappers, as Hilt hands them out.
        val preferences = PreferencesDataStore(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("uimode-test") })
        UiModeDataStore(preferences).setUiMode(UiMode.DARK)
        CoreDataStore(preferences).setWasRegionsDialogShown(true)

        assertEquals(UiMode.DARK, UiModeDataStore(preferences).getUiMode())
        assertTrue(CoreDataStore(preferences).getWasRegionsDialogShown())
    }
}
