/*
 * Shows one button as the whole content view; clicking it starts ImageSelectionActivity.
 */
package com.norladex.lightpdf.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class HomeScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "Select images"
            // Here, context is the button's context, which is this activity.
            setOnClickListener { startActivity(Intent(context, ImageSelectionActivity::class.java)) }
        })
    }
}
