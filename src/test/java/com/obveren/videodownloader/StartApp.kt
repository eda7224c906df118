/*
 * Starts the app as its launcher icon does, following each activity that finishes to the one it
 * starts. It then prints the activity it ends on and that activity's visible view tree, and saves
 * a PNG of its window. Other tests reuse launch to see which activity the app ends on, while start
 * first calls Host.setUpDevice and MediaStoreProvider.scanStorage.
 */
package com.obveren.videodownloader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.obveren.videodownloader.ui.activities.MainActivity
import device.MediaStoreProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as its launcher icon would, under Robolectric, prints where it is and the view
 * tree, and writes a screenshot (-Dscreenshot=<file>, default target/screenshot.png).
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        Host.setUpDevice()
        MediaStoreProvider.scanStorage()
        val activity = launch()
        val screen = (activity as? MainActivity)?.navController?.currentDestination?.label ?: activity.title
        println("Started: ${activity.javaClass.simpleName}, showing \"$screen\"")
        printTree(activity.window.decorView, "")
        val file = File(System.getProperty("screenshot", "target/screenshot.png"))
        screenshot(activity, file)
        println("Screenshot: ${file.absolutePath}")
    }

    companion object {
        /** Follows the launcher intent, and the activities each one starts, to the one that stays. */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            while (intent != null) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                // Running the queued main-thread work first means an activity that finishes, or
                // starts another, from a posted task is seen doing so.
                shadowOf(Looper.getMainLooper()).idle()
                // Only a finishing activity is followed; one that finishes without starting
                // another ends the loop and is returned still finishing.
                intent = if (activity.isFinishing) shadowOf(activity).nextStartedActivity else null
            }
            return activity!!
        }

        fun screenshot(activity: Activity, file: File) {
            val view = activity.window.decorView
            // The qualifiers give a 360×640 dp screen at xhdpi's 2×, so a decor view filling it
            // makes a 720×1280 px bitmap; zero width or height would make createBitmap throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // absoluteFile gives a bare name such as "shot.png" a parent directory to create.
            file.absoluteFile.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        private fun printTree(view: View, indent: String) {
            if (view.visibility != View.VISIBLE) return
            // NO_ID (-1) is skipped before the lookup; ids with no resource entry make
            // getResourceEntryName throw, which becomes null here.
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }
            // Each line is the indent, the class, an optional #id and optional quoted text, for
            // example two spaces, then TextView #title "Hello".
            println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
            if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // Lets the class run as a plain program that exits 0 when every StartApp test passes
            // and 1 otherwise.
            System.exit(if (JUnitCore.runClasses(StartApp::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
