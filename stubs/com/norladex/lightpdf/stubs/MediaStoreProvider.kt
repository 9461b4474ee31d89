// Stand-in for the device's media store: an in-memory table.
package com.norladex.lightpdf.stubs

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

class MediaStoreProvider : ContentProvider() {
    val db = SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE files (_data TEXT, mime_type TEXT)") }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
        sortOrder: String?) = db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * Returns null without storing anything; the device's media store stores the row and returns
     * its uri.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun getType(uri: Uri) = null
}
