/*
 * Shows the how-to pages as tabs that can be swiped. The layout is set, its views are wrapped in a
 * TabsBinding, and VideoPagerAdapter supplies the pages.
 */
package com.obveren.videodownloader.ui.activities

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.download.adapter.VideoPagerAdapter
import app.video.binding.TabsBinding
import com.obveren.videodownloader.R

/**
 * The how-to pages, one tab each.
 */
class HowToActivity : AppCompatActivity() {

    lateinit var binding: TabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to)
        // The root is the parent of the container view, and it must be a LinearLayout for the
        // cast.
        val root = ActivityCompat.requireViewById<LinearLayout>(this, R.id.container).parent as LinearLayout
        binding = TabsBinding(root, ActivityCompat.requireViewById(this, R.id.logo), ActivityCompat.requireViewById(this, R.id.title), ActivityCompat.requireViewById(this, R.id.container),
            ActivityCompat.requireViewById(this, R.id.subtitle), ActivityCompat.requireViewById(this, R.id.tabs), ActivityCompat.requireViewById(this, R.id.pager))
        binding.pager.adapter = VideoPagerAdapter(supportFragmentManager)
        // The tabs take their count and titles from the pager's adapter.
        binding.tabs.setupWithViewPager(binding.pager)
    }
}
