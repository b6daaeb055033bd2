/*
 * Shows one news section, either as a single flow fragment or as a pager of titled sub-screens
 * with tabs, and acts as the passive view of a presenter it builds itself. onCreate reads the tab
 * index, sets up the toolbar and page tracking, builds the presenter and attaches this activity to
 * it. Loading starts only in onCreateOptionsMenu, after pushMenuItem exists, because the push
 * callbacks write to that lateinit item. Resumed screens and selected pages are reported to
 * statisticsHelper using the section title known to sectionController, and the presenter is
 * detached in onDestroy.
 */
package dk.tv2.nyhedscenter.sections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.android.core.domain.usecase.push.PushTagRepository
import dk.tv2.nyhedscenter.BaseActivity
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.article.ArticleActivity
import dk.tv2.nyhedscenter.databinding.ActivityBaseBinding
import dk.tv2.nyhedscenter.databinding.TabLayoutBinding
import dk.tv2.nyhedscenter.flow.NewFlowFragment
import dk.tv2.nyhedscenter.news.INewsActivity
import dk.tv2.nyhedscenter.news.PushMenuItem
import dk.tv2.nyhedscenter.util.extension.replaceFragment
import dk.tv2.nyhedscenter.util.pager.PageChangeListener
import dk.tv2.Statistics
import dk.tv2.statisticutil.StatisticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class SectionActivity : BaseActivity(), INewsActivity, SectionContract.View {

    private val sectionController: ISectionController by inject()
    private lateinit var binding: ActivityBaseBinding
    private lateinit var tabsBinding: TabLayoutBinding
    private lateinit var presenter: SectionContract.Presenter
    private lateinit var adapter: SectionPageViewPagerAdapter
    private lateinit var pushMenuItem: PushMenuItem
    /**
     * Tab to focus once screens load; -1 means neither the intent nor the saved state supplied
     * one.
     */
    private var tabIndex: Int = 0
    private val titleFormatter: SectionTitleFormatter by lazy { SectionTitleFormatter(resources) }
    private val tabTracker: PageChangeListener by lazy { createTabTracker() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tabsBinding = binding.tabLayout
        // Must be set here, before onCreateOptionsMenu hands it to the presenter.
        tabIndex = getTabIndex(savedInstanceState)
        setupToolbar()
        trackTabs()
        initPresenter()
        presenter.takeView(this)
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onDestroy() {
        // The view is dropped before the activity itself is torn down.
        presenter.dropView()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // getTabIndex reads this back only when the intent holds no tab index, and intents built
        // by startActivity always carry one unless -1 is passed.
        outState.putInt(EXTRA_TAB_INDEX, binding.sectionPager.currentItem)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_section, menu)
        val item = menu.findItem(R.id.menu_item_push)
        pushMenuItem = PushMenuItem(item)
        // Every time the menu is created, onViewReady runs again with the stored tabIndex.
        presenter.onViewReady(getSectionId(), tabIndex)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_push -> presenter.onPushClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun setPushDeActivated() {
        // Deactivated push hides the menu item instead of showing it as unsubscribed.
        pushMenuItem.item.isVisible = false
    }

    override fun setPushEnabled() {
        pushMenuItem.setSubscribed(true)
    }

    override fun setPushDisabled() {
        pushMenuItem.setSubscribed(false)
    }

    private fun trackTabs() {
        binding.sectionPager.addOnPageChangeListener(tabTracker)
    }

    private fun trackScreen() {
        // Nothing is tracked when the controller has no section for this id.
        sectionController.getSection(getSectionId())?.let {
            val title = titleFormatter.format(it)
            statisticsHelper.track(
                    this,
                    Statistics.statisticscenter.SECTIONSCREEN,
                    StatisticsHelper.EventDataHolder("", "", "", "Sektion|$title")
            )
        }
    }

    override fun showArticle(item: Article, relatedItems: List<Article>, index: Int) {
        // Related article ids are kept in their list order, and the tapped item's index travels
        // separately as the "article_position" extra.
        val articleIds = mutableListOf<String>().apply {
            for (i in relatedItems.indices) {
                add(relatedItems[i].id)
            }
        }.toTypedArray()
        startActivity(ArticleActivity.newIntent(
                this,
                item.id,
                SECTION,
                null,
                articleIds,
                ""
        ).putExtra("article_position", index))
    }

    override fun showSection(section: Section) {
        // Single-section path: the presenter is told first, then NewFlowFragment replaces the
        // content.
        presenter.onShowSectionRequested(section)
        showSectionFragment(section)
    }

    override fun showSectionScreens(screens: List<Pair<String, Fragment>>, focusOn: Int) {
        // A fresh adapter on every call discards any pages shown before.
        adapter = SectionPageViewPagerAdapter(supportFragmentManager)
        binding.sectionPager.adapter = adapter
        // Five or more screens get scrollable tabs; four or fewer share fixed widths.
        tabsBinding.tabs.tabMode = if (screens.size > 4) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        adapter.updateItems(screens)
        binding.sectionPager.setCurrentItem(focusOn, false)
        // The focused page is tracked directly; a negative focusOn, such as the default -1 tab
        // index, is tracked as page 0.
        when {
            focusOn < 0 -> tabTracker.onPageSelected(0)
            else -> tabTracker.onPageSelected(focusOn)
        }
    }

    override fun setSectionTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun showTabs() {
        // Tabs are built from the adapter's page titles, so showSectionScreens has to run first;
        // hideTabs removes them again.
        tabsBinding.tabs.setupWithViewPager(binding.sectionPager)
        tabsBinding.tabs.visibility = View.VISIBLE
    }

    override fun hideTabs() {
        tabsBinding.tabs.visibility = View.GONE
        tabsBinding.tabs.removeAllTabs()
    }

    override fun reloadSection() {
        presenter.onRetryLoadingRequested()
    }

    override val messageCoordinator: CoordinatorLayout
        get() = binding.messageContainer

    /**
     * A refresh request goes down the same retry path as reloadSection.
     */
    override fun refresh() = reloadSection()

    override fun showSnack() {
        Snackbar.make(binding.messageContainer, R.string.my_news_all_sections_chosen, Snackbar.LENGTH_LONG).show()
    }

    private fun setupToolbar() {
        // The intent's title is shown until the presenter calls setSectionTitle.
        val title = intent.getStringExtra(EXTRA_TITLE)
        setSupportActionBar(binding.baseToolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            this.title = title
        }
    }

    private fun showSectionFragment(section: Section) {
        replaceFragment(NewFlowFragment.newInstance(section))
    }

    /**
     * Only the push tag repository comes from Koin; results are delivered on the Android main
     * thread.
     */
    private fun initPresenter() {
        val screensProvider = SectionScreensProvider()
        presenter = SectionPresenter(
                SectionModel(
                        getKoin().get<PushTagRepository>(),
                        screensProvider,
                        sectionController.sectionRepository
                ),
                PushStateMessageFormatter(resources),
                AndroidSchedulers.mainThread()
        )
    }

    private fun createTabTracker() = object : PageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The adapter must be assigned before the first call. Positions 0 to count-1 are
            // tracked.
            if (position < adapter.count && position >= 0) {
                val page = adapter.getPageTitle(position).toString()
                // With section "Sport" and page "Fodbold" the event text is "Sport|Fodbold"; an
                // unknown section gives "|Fodbold".
                val section = sectionController.getSection(getSectionId())?.title ?: ""
                statisticsHelper.track(
                        this@SectionActivity,
                        Statistics.statisticscenter.DYNAMICCONTENTSCREEN,
                        StatisticsHelper.EventDataHolder("", "", "", "$section|$page")
                )
            }
        }
    }

    /**
     * The id extra is read afresh on each call, and a missing extra throws.
     */
    private fun getSectionId(): String = intent.getStringExtra(EXTRA_ID)!!

    // A tab index passed in the intent takes precedence over the saved state
    private fun getTabIndex(savedInstanceState: Bundle?) = when {
        // With an intent index of 2 the result is 2; with -1 or no extra, the saved index is used,
        // and without saved state the result is -1.
        intent.getIntExtra(EXTRA_TAB_INDEX, -1) != -1 -> intent.getIntExtra(EXTRA_TAB_INDEX, 0)
        savedInstanceState != null -> savedInstanceState.getInt(EXTRA_TAB_INDEX)
        else -> -1
    }

    companion object {
        private const val SECTION = "section"
        private const val EXTRA_ID = "$SECTION.id"
        private const val EXTRA_TITLE = "$SECTION.title"
        private const val EXTRA_TAB_INDEX = "tab.index"

        fun startActivity(context: Context?, title: String?, identifier: String?, tabIndex: Int = 0) {
            // A null context starts nothing.
            context?.let {
                val intent = Intent(context, SectionActivity::class.java).apply {
                    putExtra(EXTRA_TITLE, title)
                    putExtra(EXTRA_ID, identifier)
                    putExtra(EXTRA_TAB_INDEX, tabIndex)
                }
                context.startActivity(intent)
            }
        }
    }

}
