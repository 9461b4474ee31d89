// Stand-in for the ironSource SDK; its banner is an empty view.
package com.ironsource.mediationsdk

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

class IronSourceBannerLayout(activity: Activity) : FrameLayout(activity)

object IronSource {
    fun createBanner(activity: Activity) = IronSourceBannerLayout(activity)

    /**
     * Loads nothing here, so the banner stays an empty view, unlike the real SDK.
     */
    fun loadBanner(banner: IronSourceBannerLayout) {}

    fun destroyBanner(banner: IronSourceBannerLayout) = (banner.parent as ViewGroup?)?.removeView(banner)
}
