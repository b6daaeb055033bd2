package dk.tv2.nyhedscenter.article

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import dk.tv2.nyhedscenter.R
import dk.tv2.statisticutil.StatisticsHelper
import org.koin.android.ext.android.inject

class ArticleActivity : AppCompatActivity() {

    // injected by koin
    val statisticsHelper: StatisticsHelper by inject()

    // the adapter that provides the article pages to the pager
    val adapter = ArticlePagerAdapter(this)

    // a function first call when an activity is created - like init
    // with savedInstanceState as bundle value that save the state of the activity
    // allow you to restore other state when reinitializing the activity from previous shut down state

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article2)
        // init the bar - set the toolbar on the top of the page - special part of the page
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // An empty title keeps the toolbar from showing the app name.
            title = ""
        }

        // add 'identifier' - get string from intent list
        val id = intent?.extras?.getString(IDENTIFIER, deeplink()) ?: deeplink()

        // add 'additionalIdentifier' - new list from intent list - we want to show in 'additionalIdentifier' detail of the article
        val additionalIdentifiers = intent?.extras?.getStringArray(ADDITIONAL_IDENTIFIER) ?: emptyArray()

        // add 'pager'
        val pager: ViewPager2 = findViewById(R.id.articleViewPager)
        // add 'transformer'
        val transformer = ZoomOutPageTransformer()

        // transformer the pager
        pager.setPageTransformer((transformer))

        // add 'adapter'
        findViewById<ViewPager2>(R.id.articleViewPager).adapter = adapter

        // add 'startingIndex'
        val startingIndex = additionalIdentifiers.indexOf(id)

        // add 'identifiers'
        when {
            // when the 'additionalIdentifier' is empty give us the 'id' as will be the only one
            additionalIdentifiers.isEmpty() -> {
                adapter.updateItems(listOf(id))
            }
            // when the 'id' is not in the 'additionalIdentifier' give us everything we have and add the 'id' as will be the second to show up
            startingIndex == -1 -> {
                // The list is non-empty here, so inserting at index 1 is always in range.
                val identifiersWithHead = additionalIdentifiers.toMutableList()
                // Example: ["a", "b"] with id "x" becomes ["a", "x", "b"], and the pager opens at
                // 1.
                identifiersWithHead.add(1, id)
                adapter.updateItems(identifiersWithHead)
            }
            // when give us all the Identifiers that we have in the 'additionalIdentifier' who have the 'id' in it -
            // will allow us to make some action after finish to read this article
            else -> {
                // The list already contains id, so it is shown unchanged and the pager opens at
                // id's position.
                adapter.updateItems(additionalIdentifiers.toList())
            }
        }

        //showing the page we are on
        findViewById<ViewPager2>(R.id.articleViewPager).currentItem = when {
            additionalIdentifiers.isEmpty() -> startingIndex
            startingIndex != -1 -> startingIndex
            // otherwise the 'id' was inserted as the second item
            else -> 1
        }
    }

    // returns the 'id' query parameter of the deeplink, or an empty string
    private fun deeplink(): String {
        // create parameter + for the query
        val deeplinkQuery = "id"
        return intent?.data?.getQueryParameter(deeplinkQuery) ?: ""
    }

    // call a menu who able to put in the app and able to retrieve to the system right place,when creating the 'activity'
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // 1. inflate the menu with items form the menu xml
        menuInflater.inflate(R.menu.menu_activity_article, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // to handle when a menu is select
    // item - is the item we select - will return from the system a boolean value true / false
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // 1. check the result from the system when select from the 'menu' and add tho the val result
        val result = item?.itemId
        // 2. compare result with the given id from the xml
        return when (result) {
            // 3. if its home , doing what was suppose to do
            android.R.id.home -> {
                // The up arrow behaves the same as back.
                onBackPressed()
                return true
            }
            // 4. otherwise, let the super class handle it
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    // function ( like in react ) that call when every user interaction occurs, like when user push the screen
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key interaction is reported, not only those on the article.
        statisticsHelper.trackChartbeatUserInteraction()
    }

    // when an app gets touch , the first place is going to be the activity
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Multi-touch gestures go only to the teaser image; other views never receive them.
        if (ev.pointerCount > 1) {
            val imageview = findViewById<ImageView?>(R.id.teaser_image)
            val rect = Rect()
            // getHitRect gives bounds in the image's parent coordinates; the toolbar height then
            // extends the bottom edge.
            imageview?.getHitRect(rect)
            // Add toolbar height to the hitbox
            rect.bottom += findViewById<Toolbar>(R.id.toolbar).height

            // Without a teaser image the rect has zero width, so contains() is false and the
            // gesture is dropped.
            val isForImageview = rect.contains(ev.x.toInt(), ev.y.toInt())

            return when (isForImageview) {
                true -> {
                    // The event is consumed whatever the image's own handler returns.
                    imageview?.onTouchEvent(ev)
                    true
                }
                else -> false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {

        private const val IDENTIFIER = "identifier"
        private const val ADDITIONAL_IDENTIFIER = "additional_identifier"
        private const val IS_EXTERNAL_SOURCE = "is_external_source"
        private const val STATISTICS_NAVIGATION_SOURCE = "navigation_source"
        private const val ID = "id"

        // Create a function who said what the intent is going to be get
        // context is the source who ask to run this activity
        fun newIntent(
            context: Context,
            identifier: String,
            navigationSource: String,
            category: String?,
            additionalIdentifiers: Array<String>,
            parentDeck: String
        ): Intent {
            // after create the Intent with source and what we want to start ( ArticleActivity )
            return Intent(context, ArticleActivity::class.java).apply {
                putExtra(IDENTIFIER, identifier)
                // Read back in onCreate with getStringArray.
                putExtra(ADDITIONAL_IDENTIFIER, additionalIdentifiers)
                putExtra(STATISTICS_NAVIGATION_SOURCE, navigationSource)
                // A null category is stored as an empty string, so the extra is never null.
                putExtra("category", category ?: "")
                putExtra("parent_deck", parentDeck)
            }
        }

        /**
         * The same as newIntent plus the external-source flag; here the list is the third
         * argument, not the fifth.
         */
        fun newExternalIntent(
            context: Context,
            identifier: String,
            list: Array<String>,
            navigationSource: String,
            category: String?,
            parentDeck: String
        ): Intent {
            // 1. build the same intent as newIntent()
            val intent =
                newIntent(
                    context,
                    identifier,
                    navigationSource,
                    category,
                    list,
                    parentDeck
                )
            // 2. mark the intent as coming from an external source
            intent.putExtra(IS_EXTERNAL_SOURCE, true)
            // 3. and return intent
            return intent
        }
    }
}
