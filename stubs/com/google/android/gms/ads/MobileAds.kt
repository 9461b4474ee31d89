// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, listener: () -> Any) = listener()
}
