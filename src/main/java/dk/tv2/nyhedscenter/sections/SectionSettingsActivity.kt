/*
 * Screen for editing which sections are shown. onCreate inflates the binding, sets the toolbar as
 * the action bar with up navigation, and attaches the injected SectionSettingsAdapter to the
 * RecyclerView. onDestroy detaches the adapter again before the activity is torn down. Each
 * onResume replaces the action bar title with a second string resource and records a statistics
 * event for the settings screen.
 */
package dk.tv2.nyhedscenter.sections

import android.content.Context
import android.content.Intent
import android.os.Bundle

import dk.tv2.android.core.ui.section.SectionSettingsAdapter
import dk.tv2.nyhedscenter.BaseActivity
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.ActivitySectionSettingsBinding
import dk.tv2.Statistics
import dk.tv2.statisticutil.Util

import org.koin.android.ext.android.inject

class SectionSettingsActivity : BaseActivity() {

    private lateinit var binding: ActivitySectionSettingsBinding
    private val sectionSettingsAdapter: SectionSettingsAdapter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySectionSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // This title shows only until the first onResume, which replaces it with another
            // string.
            setTitle(R.string.edit_sections_title)
        }
        binding.recyclerSections.adapter = sectionSettingsAdapter
    }

    override fun onDestroy() {
        // The adapter is a Koin single; releasing it lets this screen's list go and stops its observer.
        binding.recyclerSections.adapter = null
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        val titleString = resources.getString(R.string.section_edit_settings_title)
        supportActionBar?.setTitle(titleString)
        val createDataholder = Util.createDataholder(Statistics.statisticscenter.MYNEWSSETTINGSSCREEN.friendlyName)
        // Tracking runs on every resume, so returning to this screen counts again.
        statisticsHelper.track(this, Statistics.statisticscenter.MYNEWSSETTINGSSCREEN, createDataholder)
    }

    companion object {
        /**
         * The intent carries no extras; the screen reads nothing from it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SectionSettingsActivity::class.java)
        }
    }

}
