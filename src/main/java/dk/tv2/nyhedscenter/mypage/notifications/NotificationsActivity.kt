/*
 * Hosts the notification settings screen: onCreate inflates the layout, installs the toolbar as
 * the action bar with an up arrow and the settings title, and then places NotificationsFragment in
 * the container.
 */
package dk.tv2.nyhedscenter.mypage.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import dk.tv2.nyhedscenter.BaseActivity
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.util.extension.replaceFragment

class NotificationsActivity: BaseActivity() {

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, NotificationsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notifications_activity)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // The toolbar is installed before supportActionBar is configured below, because that is
        // the bar that gets the title and the up arrow.
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.settings)
        }
        replaceFragment(NotificationsFragment.newInstance(), R.id.fragmentContainer)
    }

}
