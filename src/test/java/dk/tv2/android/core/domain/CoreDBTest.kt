/*
 * Exercises CoreDB's push tag and article storage through an in-memory Room database that each
 * test builds and closes itself, so no rows pass between tests. allowMainThreadQueries lets the
 * DAO calls run directly inside runBlocking.
 */
package dk.tv2.android.core.domain

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.data.database.article.ArticleDBController
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.push.PushTag
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class CoreDBTest {

    @Test
    fun selectedPushTagsAreThoseMarkedSelected() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = Room.inMemoryDatabaseBuilder(context, CoreDB::class.java).allowMainThreadQueries().build()

        db.pushTags().insertPushTag(PushTag(tag = "breaking", name = "Breaking"))
        db.pushTags().insertPushTag(PushTag(tag = "sport", name = "Sport"))
        // Only the tag whose selection flag is set to 1 should come back from getSelectedPushTags;
        // the other tag is inserted but never selected and must be left out.
        db.pushTags().setSelectedPushTagsFromId("sport", 1)
        assertEquals(listOf("sport"), db.pushTags().getSelectedPushTags().map { it.tag })
        db.close()
    }

    @Test
    fun aStoredArticleCanBeReadBack() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = Room.inMemoryDatabaseBuilder(context, CoreDB::class.java).allowMainThreadQueries().build()
        val articles = ArticleDBController(db.articles())

        // Article.EMPTY supplies every other field, so only the id matters for the lookup that
        // follows.
        articles.insertUpdateArticle(Article.EMPTY.copy(id = "a1"))
        assertNotNull(articles.getArticle("a1"))
        db.close()
    }
}
