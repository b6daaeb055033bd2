/*
 * Hosts the regions screen: it inflates its view binding, installs the toolbar as the action bar
 * with an up arrow and the regional-news title, then places a RegionsFragment in the fragment
 * container. newIntent builds the intent that opens this activity.
 */
package dk.tv2.nyhedscenter.mypage.regions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import dk.tv2.nyhedscenter.BaseActivity
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.RegionsActivityBinding
import dk.tv2.nyhedscenter.util.extension.replaceFragment
import kotlin.jvm.JvmStatic

class RegionsActivity : BaseActivity() {

    private lateinit var binding: RegionsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegionsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding's toolbar is cast to Toolbar so that it can serve as the support action bar.
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.title = getString(R.string.regional_news_title)
        }
        replaceFragment(RegionsFragment.newInstance(), R.id.fragmentContainer)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, RegionsActivity::class.java)
    }
}
