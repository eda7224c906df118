package com.obveren.videodownloader.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.widgets.CookiePreferences
import app.video.binding.PasswordScreenBinding
import app.video.binding.SecurityActivityBinding
import com.obveren.videodownloader.R

/**
 * The keypad password screen, and the app's start. Mode 0 chooses a password and mode 1 confirms
 * it; mode 3 removes the kept one once it is entered; any other mode unlocks the app with it.
 * Without a kept password, unlocking opens the main screen at once.
 */
class SecurityActivity : AppCompatActivity() {

    @JvmField
    var password = ""

    @JvmField
    var firstPassword = ""

    @JvmField
    var mode = MODE_UNLOCK

    lateinit var binding: SecurityActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = intent.getIntExtra("mode", MODE_UNLOCK)
        firstPassword = if (mode == 0) "" else CookiePreferences.getString("security_password")
        if (mode != 0 && mode != 1 && mode != 3 && firstPassword.isEmpty()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        val view = layoutInflater.inflate(R.layout.activity_security, null)
        binding = PasswordScreenBinding(null, view)
        setContentView(view)
        binding.setActivity(this)
        binding.executePendingBindings()
        updateTitle()
        updateMessage()
        onPasswordChanged()
    }

    fun updateTitle() {
        binding.titleText.setText(
            when (mode) {
                0 -> R.string.title_set_password
                1 -> R.string.title_confirm_password
                3 -> R.string.title_remove_password
                else -> R.string.title_unlock
            }
        )
    }

    fun updateMessage() {
        binding.passwordField.setHint(
            when (mode) {
                0 -> R.string.message_set_password
                1 -> R.string.message_confirm_password
                else -> R.string.message_enter_password
            }
        )
    }

    /** Keeps the field and the submit button in step with the entered password. */
    fun onPasswordChanged() {
        if (binding.passwordField.text.toString() != password) {
            binding.passwordField.setText(password)
        }
        if (password.isNotEmpty()) {
            binding.errorText.text = null
        }
        binding.submitButton.isEnabled = password.isNotEmpty()
    }

    companion object {
        const val MODE_UNLOCK = 2
    }
}
