/*
 * Shows a list of news sections and lets the user pick one for an app widget. The adapter comes
 * from Koin and is given a callback that leads back to the activity's click handler. On a click,
 * the handler reads the widget id from the launching intent. For a valid id it stores the section
 * id and a timestamp under keys made from that id, broadcasts the auto-update action and finishes.
 */
package dk.tv2.nyhedscenter.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.nyhedscenter.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class WidgetConfigActivity : AppCompatActivity() {

    /**
     * Wraps the private method in a function value that is passed to the adapter as its click
     * callback; the call inside resolves to the method, not this property.
     */
    private val onSectionClicked = { section: Section -> onSectionClicked(section) }
    /**
     * Resolved lazily, the first time onCreate reads it, so the callback field above is already
     * set; the factory builds a new adapter for each activity.
     */
    private val adapter: WidgetSectionAdapter by inject { parametersOf(onSectionClicked) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_config)

        findViewById<Toolbar>(R.id.toolbar).let {
            it.findViewById<View>(R.id.toolbar_logo).apply {
                visibility = View.VISIBLE
            }
            setSupportActionBar(it)
        }

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@WidgetConfigActivity)
            adapter = this@WidgetConfigActivity.adapter
        }
    }

    override fun onDestroy() {
        // Detaching the adapter removes its forever observer from the sections repository.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = null
        super.onDestroy()
    }

    private fun onSectionClicked(section: Section) {
        // Falls back to INVALID_APPWIDGET_ID when the launching intent carries no widget id.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val resultIntent = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // The result is set before the id check, so it is RESULT_OK even when the id is invalid.
        setResult(Activity.RESULT_OK, resultIntent)

        // With an invalid id nothing is stored and the activity stays open.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            setWidgetSection(appWidgetId, section)
            updateAllWidgets(this)
            finish()
        }
    }

    private fun setWidgetSection(appWidgetId: Int, section: Section) {
        // Keys are the prefix plus the widget id, so widget 42 gets
        // "SectionNewsWidget.SectionId_42". apply() writes in the background.
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putString("$KEY_WIDGET_SECTION_ID$appWidgetId", section.sectionId)
                .putLong("$KEY_WIDGET_SECTION_UPDATED$appWidgetId", System.currentTimeMillis())
                .apply()
    }

    private fun updateAllWidgets(context: Context) {
        // The action is the package name plus the suffix,
        // "<packageName>.widget.SectionNewsWidget.ACTION_AUTO_UPDATE". The intent names no
        // component.
        val broadcastIntent = Intent(getActionAutoUpdate(context))
        context.sendBroadcast(broadcastIntent)
    }

    private fun getActionAutoUpdate(context: Context): String {
        return context.packageName + ACTION_AUTO_UPDATE
    }

    companion object {
        private const val TAG = "Widget"

        /**
         * Prefixes for per-widget preference keys; the widget id is appended to each.
         */
        const val KEY_WIDGET_SECTION_UPDATED = "SectionNewsWidget.SectionUpdated_"
        const val KEY_WIDGET_SECTION_ID = "SectionNewsWidget.SectionId_"
        const val ACTION_AUTO_UPDATE = ".widget.SectionNewsWidget.ACTION_AUTO_UPDATE"

        const val ACTION_PREVIOUS_ARTICLE = ".widget.SectionNewsWidgetSmall.ACTION_PREVIOUS_ARTICLE"
        const val ACTION_NEXT_ARTICLE = ".widget.SectionNewsWidgetSmall.ACTION_NEXT_ARTICLE"
    }
}
