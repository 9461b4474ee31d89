/*
 * Tests ImageSelectionActivity under Robolectric against an in-memory media table with four image
 * paths and one text file. Each test opens a fresh screen and idles the main looper before reading
 * the grid. The tests then check the listed paths, folder filtering, picking and handing off
 * images, back navigation, night mode and the column count.
 */
package com.norladex.lightpdf

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.ActionBar
import com.norladex.lightpdf.activities.*
import com.norladex.lightpdf.stubs.MediaStoreProvider
import h8.ImageGridAdapter
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class ImageSelectionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app).edit()
    private val root = Environment.getExternalStorageDirectory().path
    private val dcim = listOf("$root/DCIM/a.jpg", "$root/DCIM/b/c.png")
    private val pictures = listOf("$root/Pictures/d.jpg", "$root/Pictures/e.jpg")

    @Before
    fun media() {
        // Makes AsyncTask work run at once on the calling thread instead of on a background
        // executor.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // Registers the stub under the authority media, so MediaStore queries reach its table.
        val db = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media").db
        for (path in dcim + pictures) db.execSQL("INSERT INTO files VALUES (?, 'image/jpeg')", arrayOf(path))
        // None of the expected lists contains this text file, so the screen must leave it out.
        db.execSQL("INSERT INTO files VALUES (?, 'text/plain')", arrayOf("$root/DCIM/f.txt"))
    }

    // Night mode recreates older tests' screens: none may be mid-layout
    @After
    fun idle() = ShadowLooper.idleMainLooper()

    private fun <T : Activity> build(type: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(type, intent).setup()

    private fun open(intent: Intent? = null) = build(ImageSelectionActivity::class.java, intent).get()

    // Idles the main looper first so that pending loads reach the adapter, then returns the
    // adapter's URI paths.
    private fun images(screen: ImageSelectionActivity) =
        ShadowLooper.idleMainLooper().let { (screen.recyclerView.adapter as ImageGridAdapter).uris.map { it.path } }

    @Test
    fun startsFromLauncher() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val home = build(Class.forName(launch.component!!.className) as Class<Activity>, launch).get()
        // The home content view is the select button, and clicking it records the intent it
        // starts.
        shadowOf(home).contentView.performClick()
        val screen = open(shadowOf(home).nextStartedActivity!!)
        assertEquals(dcim + pictures, images(screen))
        assertEquals(1, screen.bannerContainer.childCount)
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, screen.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
    }

    @Test
    fun choosesFolder() {
        val screen = open()
        // Position 1 gives the DCIM images, including the one in subfolder b, and position 2 gives
        // none.
        for ((position, folder) in listOf(1 to dcim, 2 to listOf())) {
            screen.findViewById<Spinner>(R.id.spinner_img_directories).setSelection(position, false)
            assertEquals(folder, images(screen))
        }
    }

    @Test
    fun picksImages() {
        val screen = open()
        ShadowLooper.idleMainLooper()
        // Taps positions 3, 0, 1 and 1; the second tap on 1 deselects it, which leaves 0 and 3.
        for (position in listOf(3, 0, 1, 1)) screen.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        screen.findViewById<View>(R.id.action_done).performClick()
        assertEquals(0, screen.bannerContainer.childCount)
        // Building OrganizeImagesActivity from the started intent is what copies the selection
        // into the session.
        build(OrganizeImagesActivity::class.java, shadowOf(screen).nextStartedActivity)
        // The expected images are dcim[0] and pictures[1], at positions 0 and 3, as file URIs.
        assertEquals(listOf(dcim[0], pictures[1]).map { "file://$it" }, AppSessionManager.session)
    }

    @Test
    fun backGoesHome() {
        // A stale entry shows that going back clears the session.
        AppSessionManager.session.add("a")
        val screen = open()
        screen.onBackPressed()
        assertEquals(listOf(0, true, 0, HomeScreenActivity::class.java.name), listOf(AppSessionManager.session.size,
            screen.isFinishing, screen.bannerContainer.childCount, shadowOf(screen).nextStartedActivity.component!!.className))
    }

    @Test
    fun nightMode() {
        for (night in listOf(true, false)) {
            prefs.putBoolean("prefs_night_mode", night).commit()
            assertEquals(night, open().resources.configuration.isNightModeActive)
        }
    }

    @Test
    fun gridColumns() {
        assertEquals(3, open().columnCount)
        // sw600dp raises the default from 3 to 6 columns, and a stored column count overrides
        // both.
        RuntimeEnvironment.setQualifiers("sw600dp")
        assertEquals(6, open().columnCount)
        prefs.putInt("prefs_grid_view_num_of_columns", 4).commit()
        assertEquals(4, open().columnCount)
    }
}
