/*
 * Hosts a WebFragment for one article URL under a toolbar with an up arrow and an empty title.
 * Callers build the launching intent with getIntent, which stores the URL under the extra that
 * onCreate reads. Pressing up starts MainActivity, and the default handling still runs afterwards.
 */
package dk.tv2.nyhedscenter.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import dk.tv2.nyhedscenter.BaseActivity
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.main.MainActivity
import dk.tv2.nyhedscenter.web.WebFragment

class SingleArticleWebActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_fragment)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.title = ""
        }
        // The !! throws if the activity is started without this extra, so launch it through
        // getIntent.
        val article: String = intent.getStringExtra(KEY_ARTICLE)!!
        val fragment = WebFragment.newInstance(article)

        // This runs on every onCreate, including recreation, and replaces any fragment already in
        // the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.articleFragmentContainer, fragment)
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_activity_article, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val main = Intent(baseContext, MainActivity::class.java)
                main.addFlags(0)
                startActivity(main)
            }
        }
        // The default handler's result is returned even after MainActivity has been started for
        // the up button.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val KEY_ARTICLE = "key.url"

        fun getIntent(context: Context, url: String): Intent =
            Intent(context, SingleArticleWebActivity::class.java).apply {
                putExtra(KEY_ARTICLE, url)
            }
    }
}
