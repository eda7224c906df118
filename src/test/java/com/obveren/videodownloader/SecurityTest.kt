/*
 * Robolectric tests for the numeric password screen: setting a password with confirmation, being
 * asked for it at launch, removing it, backspace, and rebinding the keypad. Each test drives
 * SecurityActivity only by clicking its keypad binding. Each then checks the password stored in
 * CookiePreferences under "security_password", the state that the set, lock and remove flows
 * share. The first test's steps must run in order, because locking and removal need the password
 * it stores.
 */
package com.obveren.videodownloader

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import app.ui.widgets.CookiePreferences
import app.video.binding.DigitButtonBindingImpl
import app.video.binding.PasswordScreenBinding
import com.google.android.material.navigation.NavigationView
import com.obveren.videodownloader.ui.activities.MainActivity
import com.obveren.videodownloader.ui.activities.SecurityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecurityTest {
    @Before
    fun setUp() = Host.setUpDevice()

    /**
     * A getter, so each read fetches the current stored value; the tests expect an empty string
     * when no password is kept.
     */
    private val kept get() = CookiePreferences.getString("security_password")

    private fun keypad(activity: SecurityActivity) = activity.binding as PasswordScreenBinding

    /** Presses the digit buttons, then submit. */
    private fun enter(activity: SecurityActivity, digits: String, submit: Boolean = true) {
        val keypad = keypad(activity)
        val buttons = listOf(keypad.digit0, keypad.digit1, keypad.digit2, keypad.digit3, keypad.digit4,
            keypad.digit5, keypad.digit6, keypad.digit7, keypad.digit8, keypad.digit9)
        // A digit's offset from '0' is its list index, so '7' - '0' = 7 clicks digit7's button;
        // any other character gives an index outside 0..9 and throws.
        digits.forEach { (buttons[it - '0'] as DigitButtonBindingImpl).button.performClick() }
        // Passing submit = false leaves a partial entry, which the backspace test needs.
        if (submit) keypad.submitButton.performClick()
    }

    private fun openFromDrawer(main: MainActivity, item: Int): SecurityActivity {
        val drawer = main.view<NavigationView>(R.id.navigation_view)
        val menuItem: MenuItem = drawer.menu.findItem(item)
        drawer.menu.performIdentifierAction(menuItem.itemId, 0)
        // Robolectric records the start instead of launching it, so the screen is built from the
        // intent that MainActivity sent for a result.
        val request = shadowOf(main).nextStartedActivityForResult
        return Robolectric.buildActivity(SecurityActivity::class.java, request.intent).setup().get()
    }

    private fun passwordScreen(mode: Int): SecurityActivity {
        // The mode extra picks the screen's job; these tests use 0 to set a password and 3 to
        // remove one.
        val intent = Intent(RuntimeEnvironment.getApplication(), SecurityActivity::class.java).putExtra("mode", mode)
        return Robolectric.buildActivity(SecurityActivity::class.java, intent).setup().get()
    }

    @Test
    fun setRestartUnlockAndRemove() {
        val main = StartApp.launch() as MainActivity
        val setting = openFromDrawer(main, R.id.set_password)
        enter(setting, "1234")
        // After the first entry the screen stays open in mode 1 and waits for the same digits
        // again.
        assertEquals(1, setting.mode)
        enter(setting, "1234")
        assertTrue(setting.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(setting).resultCode)
        assertEquals("1234", kept)

        // With a password stored, following the launcher now ends on the lock screen rather than
        // on MainActivity.
        val lock = StartApp.launch() as SecurityActivity
        enter(lock, "9999")
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_incorrect), lock.binding.errorText.text.toString())
        assertFalse(lock.isFinishing)
        enter(lock, "1234")
        assertEquals(MainActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)

        val removing = passwordScreen(3)
        enter(removing, "1234")
        assertTrue(removing.isFinishing)
        assertEquals("", kept)
        assertTrue(StartApp.launch() is MainActivity)
    }

    @Test
    fun aConfirmationThatDiffersIsRejected() {
        val setting = passwordScreen(0)
        enter(setting, "1234")
        enter(setting, "4321")
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.passwords_dont_match), setting.binding.errorText.text.toString())
        // A mismatch clears the typed digits and stores nothing.
        assertEquals("", setting.password)
        assertEquals("", kept)
        assertFalse(setting.isFinishing)
    }

    @Test
    fun aWrongPasswordRemovesNothing() {
        CookiePreferences.putString("security_password", "1111")
        val removing = passwordScreen(3)
        enter(removing, "2222")
        assertEquals("1111", kept)
        assertFalse(removing.isFinishing)
    }

    @Test
    fun backspaceDropsTheLastDigitAndStopsAtEmpty() {
        val setting = passwordScreen(0)
        val keypad = keypad(setting)
        // Backspace on an empty entry changes nothing, and submit stays disabled until a digit is
        // entered.
        keypad.backspaceButton.performClick()
        assertEquals("", setting.password)
        assertFalse(keypad.submitButton.isEnabled)
        enter(setting, "12", submit = false)
        keypad.backspaceButton.performClick()
        assertEquals("1", setting.password)
        assertEquals("1", keypad.passwordField.text.toString())
        assertTrue(keypad.submitButton.isEnabled)
    }

    @Test
    fun rebindingReachesTheIncludedDigitButtons() {
        val setting = passwordScreen(0)
        val keypad = keypad(setting)
        val seven = keypad.digit7 as DigitButtonBindingImpl
        assertEquals("7", seven.button.text.toString())
        val other = passwordScreen(0)
        // Pointing the outer binding at another activity and executing must reach the included
        // digit bindings too, so the click on seven goes to other and leaves setting's entry
        // empty.
        keypad.setActivity(other)
        keypad.executePendingBindings()
        seven.button.performClick()
        assertEquals("7", other.password)
        assertEquals("", setting.password)
    }
}
