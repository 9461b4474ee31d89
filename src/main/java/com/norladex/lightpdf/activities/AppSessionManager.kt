package com.norladex.lightpdf.activities

// The images of the PDF being put together
object AppSessionManager {
    /**
     * Holds image URI strings in the chosen order; OrganizeImagesActivity replaces the whole list.
     */
    var session = ArrayList<String>()

    fun clearSession() = session.clear()
}
