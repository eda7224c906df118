/*
 * Sets up the main screen's drawer navigation in code, along with the password items in its menu.
 * onCreate builds the navigation graph by hand and ties the action bar and drawer menu to the
 * NavController. Three menu items bypass navigation: cookie settings opens a dialog, and the two
 * password items start SecurityActivity for a result. Whether a password is stored decides which
 * of those two items shows. That check runs at start, on each drawer close and after a successful
 * result.
 */
package com.obveren.videodownloader.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.download.callback.FalseProvider
import app.ui.widgets.CookiePreferences
import app.ui.widgets.CookiesDialogBuilder
import app.ui.widgets.DrawerListenerAdapter
import app.video.binding.DrawerBinding
import com.obveren.videodownloader.R
import com.obveren.videodownloader.ui.fragments.DownloadedVideosFragment
import com.obveren.videodownloader.ui.fragments.HomeFragment
import com.obveren.videodownloader.ui.fragments.PrivateVideosFragment
import com.obveren.videodownloader.ui.fragments.VideosFragment

/**
 * The main screen: the browser and the video libraries behind a drawer, which also holds the
 * cookie settings and the password items.
 */
class MainActivity : AppCompatActivity() {

    lateinit var navController: NavController
    lateinit var binding: DrawerBinding
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val drawer = ActivityCompat.requireViewById<DrawerLayout>(this, R.id.drawer)
        binding = DrawerBinding(drawer, ActivityCompat.requireViewById(this, R.id.content_layout), drawer,
            ActivityCompat.requireViewById(this, R.id.nav_host_fragment), ActivityCompat.requireViewById(this, R.id.navigation_view))

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        // The graph is set only after the NavController is fetched, because navigationGraph reads
        // that controller's navigator provider.
        navController.graph = navigationGraph()
        // All four destinations are top-level, so the action bar shows the drawer icon rather than
        // an up arrow on each of them.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_home, R.id.navigation_videos, R.id.navigation_downloads, R.id.navigation_private
        ).setOpenableLayout(binding.drawer)
            .setFallbackOnNavigateUpListener(FalseProvider { false })
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // The listener set just below replaces the one that setupWithNavController installs, which
        // is why the else branch navigates on its own.
        NavigationUI.setupWithNavController(binding.navigationView, navController)

        binding.navigationView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.cookies_settings -> CookiesDialogBuilder(this).show()
                R.id.set_password -> askPassword(MODE_SET)
                R.id.remove_password -> askPassword(MODE_REMOVE)
                else -> NavigationUI.onNavDestinationSelected(item, navController)
            }
            binding.drawer.closeDrawers()
            // Returning true marks any item as selected, including the three that do not navigate.
            true
        }
        binding.drawer.addDrawerListener(object : DrawerListenerAdapter() {
            // Re-reading the password on close keeps the two items in step with what is stored.
            override fun onDrawerClosed(drawerView: View) = updatePasswordItems()
        })
        updatePasswordItems()
    }

    /** The screens: the browser first, then the video libraries. */
    private fun navigationGraph(): NavGraph {
        val provider = navController.navigatorProvider
        // The graph and its destinations use the provider's own navigators, so the NavHostFragment
        // shows each fragment.
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        graph.id = R.id.mobile_navigation
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        listOf(
            Triple(R.id.navigation_home, HomeFragment::class.java, R.string.home),
            Triple(R.id.navigation_videos, VideosFragment::class.java, R.string.videos),
            Triple(R.id.navigation_downloads, DownloadedVideosFragment::class.java, R.string.downloads),
            Triple(R.id.navigation_private, PrivateVideosFragment::class.java, R.string.private_folder)
        ).forEach { (id, fragment, label) ->
            graph.addDestination(fragments.createDestination().apply {
                this.id = id
                className = fragment.name
                this.label = getString(label)
            })
        }
        graph.startDestination = R.id.navigation_home
        return graph
    }

    /**
     * Up first asks the NavController with the drawer configuration; at a top-level screen that
     * opens the drawer.
     */
    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()

    private fun askPassword(mode: Int) {
        // The mode serves as both the extra and the request code, so onActivityResult tells set
        // from remove by requestCode alone.
        startActivityForResult(Intent(this, SecurityActivity::class.java).putExtra("mode", mode), mode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result shows nothing and leaves the menu items as they are.
        if (resultCode == RESULT_OK) {
            // Any request code other than MODE_SET, such as MODE_REMOVE's 3, gets the removed
            // message.
            val message = if (requestCode == MODE_SET) R.string.password_set else R.string.password_removed
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            updatePasswordItems()
        }
    }

    /** Offers to set a password when none is kept, and to remove the kept one otherwise. */
    private fun updatePasswordItems() {
        // An empty stored string counts as no password.
        val hasPassword = CookiePreferences.getString("security_password").isNotEmpty()
        binding.navigationView.menu.findItem(R.id.set_password).isVisible = !hasPassword
        binding.navigationView.menu.findItem(R.id.remove_password).isVisible = hasPassword
    }

    companion object {
        const val MODE_SET = 0
        const val MODE_REMOVE = 3
    }
}
