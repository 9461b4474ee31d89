/*
 * Takes image URI strings from the launch intent, makes them the session and shows each image in a
 * vertical scrolling list.
 */
package com.norladex.lightpdf.activities

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity

class OrganizeImagesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the intent lacks this extra, and the assignment replaces the session
        // list rather than adding to it.
        AppSessionManager.session = intent.getStringArrayListExtra("com.example.lightpdf.IMAGE_URIS")!!
        val images = LinearLayout(this)
        images.orientation = LinearLayout.VERTICAL
        for (uri in AppSessionManager.session) images.addView(ImageView(this).apply { setImageURI(Uri.parse(uri)) })
        setContentView(ScrollView(this).apply { addView(images) })
    }
}
