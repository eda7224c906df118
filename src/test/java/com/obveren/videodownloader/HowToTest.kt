/*
 * Opens HowToActivity from the main screen's how-to button, using the intent the main activity
 * started, and walks its five-page pager. The first page shows its image and no disclaimer; the
 * last page shows the disclaimer and no image, and its got-it button finishes the activity.
 */
package com.obveren.videodownloader

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.ui.home.HowToFragment
import com.obveren.videodownloader.ui.activities.HowToActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HowToTest {
    @Before
    fun setUp() = Host.setUpDevice()

    @Test
    fun pagesShowTheirImageThenTheDisclaimerAndGotItCloses() {
        val main = StartApp.launch()
        main.view<View>(R.id.button_how_to).performClick()
        // The activity is built from the intent the main screen started, so the test also checks
        // that the button targets it.
        val activity = Robolectric.buildActivity(HowToActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val pager = activity.view<ViewPager>(R.id.pager)
        assertEquals(5, pager.adapter!!.count)
        // Setting currentItem makes the pager create that page's fragment on the main looper, so
        // the wait idles until a HowToFragment with this position has a view.
        fun page(position: Int): View {
            pager.currentItem = position
            Host.waitFor("page $position") {
                activity.supportFragmentManager.fragments.any { it is HowToFragment && it.position == position && it.view != null }
            }
            return activity.supportFragmentManager.fragments.first { it is HowToFragment && it.position == position }.requireView()
        }

        val first = page(0)
        val image = first.child<AppCompatImageView>(R.id.image)
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.GONE, first.child<View>(R.id.disclaimer).visibility)
        // The image is loaded after the page appears, so the test waits for its drawable.
        Host.waitFor("the image") { image.drawable != null }

        val last = page(4)
        assertEquals(View.GONE, last.child<View>(R.id.image).visibility)
        assertEquals(View.VISIBLE, last.child<View>(R.id.disclaimer).visibility)
        last.child<View>(R.id.button_got_it).performClick()
        // isFinishing turns true once the activity's finish() has been called.
        assertTrue(activity.isFinishing)
    }
}
