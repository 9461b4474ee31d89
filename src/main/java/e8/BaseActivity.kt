/*
 * Puts a fresh ironSource banner into bannerContainer, so a subclass must set bannerContainer
 * before calling showBanner.
 */
package e8

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout

open class BaseActivity : AppCompatActivity() {
    lateinit var bannerContainer: FrameLayout
    private lateinit var banner: IronSourceBannerLayout

    fun showBanner() {
        banner = IronSource.createBanner(this)
        bannerContainer.removeAllViews()
        bannerContainer.addView(banner)
        IronSource.loadBanner(banner)
    }

    /**
     * Throws if called before showBanner, because banner is lateinit.
     */
    fun ironSourceBanner() = banner
}
