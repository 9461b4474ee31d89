// Stand-in for the Audience Network SDK.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    /**
     * Empty in this stub, unlike the real SDK, which starts initialization.
     */
    fun initialize(context: Context) {}
}
