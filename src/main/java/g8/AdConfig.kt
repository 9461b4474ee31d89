package g8

import android.util.Log

object AdConfig {
    val initializationListener = { Log.d("AdConfig", "Mobile Ads initialized") }
}
