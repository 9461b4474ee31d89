/*
 * Keeps one application context, set by getImageRepository, which returns the object itself.
 */
package l8

import android.content.Context

object ImageRepository {
    val tag = "ImageRepository"
    lateinit var context: Context

    fun getImageRepository(context: Context) = apply { this.context = context.applicationContext }
}
