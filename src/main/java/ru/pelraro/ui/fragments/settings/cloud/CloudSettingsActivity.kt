/*
 * Hosts the cloud settings fragment in the content view, adding it only on a fresh start so that a
 * restored fragment is not added twice.
 */
package ru.pelraro.ui.fragments.settings.cloud

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class CloudSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CloudSettingsFragment()).commit()
        }
    }
}
