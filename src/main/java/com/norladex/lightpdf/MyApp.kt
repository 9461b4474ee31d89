/*
 * Keeps the application object for getInstance and reads night mode from the default preferences
 * on every access.
 */
package com.norladex.lightpdf

import android.app.Application
import android.preference.PreferenceManager

class MyApp : Application() {
    val nightMode get() = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefs_night_mode", false)

    /**
     * Until this runs, getInstance throws, because instance is lateinit.
     */
    init {
        instance = this
    }

    companion object {
        private lateinit var instance: MyApp

        fun getInstance() = instance
    }
}
