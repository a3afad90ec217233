/*
 * Shows the EPG screen by inflating the activity layout and placing a new EpgFragment in its
 * epgContainer view.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velbevel.iptvxtreamplayer.R
import v3.EpgFragment

class EPGActivity : AppCompatActivity() {

    private val `_$_findViewCache` = LinkedHashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_p_g)

        val fragmentLive = EpgFragment()

        // This runs on every onCreate, including recreation, so replace swaps any restored
        // fragment for a fresh one; commit applies it asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.epgContainer, fragmentLive)
            .commit()
    }
}
