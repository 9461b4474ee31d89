/*
 * Lets the user pick a storage folder from a spinner, shows the media store's images under that
 * folder in a grid, and passes the chosen image strings on to OrganizeImagesActivity. onCreate
 * sets up the views, reads the column count and attaches directoryListener. Each spinner selection
 * starts a new ImageDirectoryLoader, whose background step queries the media store and builds an
 * ImageGridAdapter that its post-execute step puts into the RecyclerView. The loader reads the
 * activity's recyclerView, progressBar, imageRepository, activityContext and columnCount, so
 * onCreate must set these before any selection is handled.
 */
package com.norladex.lightpdf.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.ironsource.mediationsdk.IronSource
import com.norladex.lightpdf.MyApp
import com.norladex.lightpdf.R

import e8.BaseActivity
import g8.AdConfig
import h8.ImageGridAdapter
import l8.ImageRepository

import java.io.File
import java.util.ArrayList

class ImageSelectionActivity : BaseActivity(),
    ImageGridAdapter.ImageGridAdapterListener {
    /**
     * Span count for the loader's GridLayoutManager; it stays 0 until onCreate reads it from
     * preferences.
     */
    var columnCount = 0
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var imageRepository: ImageRepository
    lateinit var activityContext: Context

    // Method to handle image selection callback from adapter
    override fun onImagesSelected(uriListReturned: ArrayList<String>) {
        // The selected list travels as a string array extra under this key, so the receiving
        // activity must read the same key.
        val intent = Intent(this, OrganizeImagesActivity::class.java)
        intent.putStringArrayListExtra("com.example.lightpdf.IMAGE_URIS", uriListReturned)
        IronSource.destroyBanner(ironSourceBanner())
        startActivity(intent)
    }

    // AsyncTask responsible for asynchronously fetching image URIs from a user specified folder
    inner class ImageDirectoryLoader(val childDirectory: String) :
        AsyncTask<Void?, Void?, Void?>() {
        var imgListAdapter: ImageGridAdapter? = null
        @SuppressLint("WrongConstant")
        override fun onPreExecute() {
            super.onPreExecute()
            progressBar.visibility = View.VISIBLE
        }

        /**
         * Runs off the main thread. Example: with childDirectory "/DCIM/" the path is the external
         * storage root followed by /DCIM/, and the pattern %path% matches any indexed file whose
         * _data contains it, including files in subfolders. The second argument keeps only rows
         * whose mime_type contains image/.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            val path = Environment.getExternalStorageDirectory().toString() + childDirectory
            val imageUris = ArrayList<Uri>()
            try {
                // Query the media store for images whose file path lies in the chosen directory
                val cursor: Cursor? = imageRepository.context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    "_data LIKE ? AND mime_type LIKE ? ",
                    arrayOf("%$path%", "%image/%"),
                    null
                )
                if (cursor != null) {
                    // moveToFirst returns false on an empty result, so a folder with no images
                    // gives an empty list and no row is read.
                    if (cursor.moveToFirst()) {
                        do {
                            val imagePath = cursor.getString(cursor.getColumnIndex("_data"))
                            Log.d(imageRepository.tag, imagePath)
                            imageUris.add(Uri.fromFile(File(imagePath)))
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Toasts must be shown on the main thread, hence runOnUiThread; any URIs collected
                // before the failure are still shown.
                runOnUiThread { Toast.makeText(activityContext, "Could not read images", Toast.LENGTH_LONG).show() }
            }
            // Built even when the query failed or found nothing, so the grid is then simply empty.
            imgListAdapter = ImageGridAdapter(activityContext, imageUris)
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            progressBar.visibility = View.GONE
            // The layout manager is replaced on every load, using the column count read in
            // onCreate.
            recyclerView.layoutManager =
                GridLayoutManager(activityContext, columnCount, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = imgListAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**  Setting the Day/Night theme mode (1=> LightMode, 2=> DarkMode)*/
        if (MyApp.getInstance().nightMode){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }else{AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)}
        // Initialize activity view and related
        setContentView(R.layout.activity_select_images)
        val toolbar= findViewById<Toolbar>(R.id.toolbar_select_images)
        delegate.setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        bannerContainer = findViewById(R.id.banner_container) //get the Banner Container
        // Banner Ads Initialization
        AudienceNetworkAds.initialize(this)// Initialize the Audience Network SDK
        MobileAds.initialize(this, AdConfig.initializationListener) //Initialize the Google MobileAds SDK
        // Show the banner in UI
        showBanner()
        val directorySpinner = findViewById<Spinner>(R.id.spinner_img_directories)
        recyclerView = findViewById(R.id.recycler_view_select_images)
        progressBar = findViewById(R.id.progress_bar_select_images)
        // Grab the image repository instance
        imageRepository = ImageRepository.getImageRepository(this)
        activityContext = this
        // Example: with no saved preference a tablet gets 6 columns and a phone 3; a saved value
        // overrides both.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        columnCount =
            PreferenceManager.getDefaultSharedPreferences(activityContext).getInt(
                "prefs_grid_view_num_of_columns", if (isTablet) 6 else 3
            )
        // Select the first directory
        directorySpinner.setSelection(INITIAL_POSITION)
        // Set the directory path based on selected item in the spinner
        directorySpinner.onItemSelectedListener = directoryListener
    }

    // Method to handle back button press
    override fun onBackPressed() {
        // Does not call super; finishAffinity closes the activities of this task, and a new
        // HomeScreenActivity is then started.
        AppSessionManager.clearSession()
        finishAffinity()
        IronSource.destroyBanner(ironSourceBanner())
        val startIntent = Intent(this, HomeScreenActivity::class.java)
        startActivity(startIntent)
    }


    // Click listener for Directory selection spinner
    val directoryListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Each position maps to a folder under the storage root. Position 0 uses "/", which
            // matches every indexed image on that storage. Positions above 4 start no load and
            // leave the current grid as it is.
            if (position == 0) {
                ImageDirectoryLoader("/").execute()
            } else if (position == 1) {
                ImageDirectoryLoader("/DCIM/").execute()
            } else if (position == 2) {
                ImageDirectoryLoader("/Download/").execute()
            } else if(position == 3){
                ImageDirectoryLoader("/Pictures/").execute()
            } else if (position == 4){
                ImageDirectoryLoader("/WhatsApp/Media/WhatsApp Images/").execute()
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    override fun onResume() {
        super.onResume()
       // Shows the banner again when this screen returns to the front, for example after
       // OrganizeImagesActivity, whose launch destroyed the banner in onImagesSelected.
       showBanner()
    }

    companion object {
        /**
         * Spinner index selected at start, which directoryListener maps to the storage root.
         */
        const val INITIAL_POSITION = 0
    }
}
