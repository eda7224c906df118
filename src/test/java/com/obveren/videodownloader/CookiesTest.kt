/*
 * Drives the cookie dialog opened from the navigation drawer's menu, a two-row checked list with
 * analytical cookies at row 0 and marketing at row 1. Each tap is checked both in the list's ticks
 * and in what CookiePreferences keeps. The preferences are cleared before each test, so the dialog
 * first opens with nothing ticked.
 */
package com.obveren.videodownloader

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.ui.widgets.CookiePreferences
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CookiesTest {
    @Before
    fun setUp() = Host.setUpDevice()

    /**
     * Lazy, so the launch happens inside the test, after setUp has cleared the preferences.
     */
    private val main by lazy { StartApp.launch() }

    private fun openDialog(): ListView {
        main.view<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.cookies_settings, 0)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The dialog fills its rows on the main looper, so the wait idles it until both rows
        // exist.
        Host.waitFor("the choices") { list.childCount == 2 }
        return list
    }

    /**
     * Sends the same item click a tap on that row would, with the row's position and an id of 0.
     */
    private fun ListView.tick(row: Int) = performItemClick(this, row, 0)

    @Test
    fun tickingMarketingTicksAnalyticalAndBothAreKept() {
        val list = openDialog()
        list.tick(1)
        assertTrue(list.isItemChecked(0))
        assertTrue(CookiePreferences.getBoolean("marketing_cookies_enabled"))
        assertTrue(CookiePreferences.getBoolean("analytical_cookies_enabled"))
        // A reopened dialog is new, so its ticks can only come from the kept preferences.
        val reopened = openDialog()
        assertTrue(reopened.isItemChecked(0) && reopened.isItemChecked(1))
    }

    @Test
    fun untickingAnalyticalClearsMarketing() {
        val list = openDialog()
        list.tick(1)
        // Unticking analytical after both were ticked must clear marketing too, in the list and in
        // the preferences.
        list.tick(0)
        assertFalse(list.isItemChecked(1))
        assertFalse(CookiePreferences.getBoolean("marketing_cookies_enabled"))
        assertFalse(CookiePreferences.getBoolean("analytical_cookies_enabled"))
    }
}
