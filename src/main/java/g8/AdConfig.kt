package g8

import android.util.Log
import com.google.android.gms.ads.OnInitializationCompleteListener

object AdConfig {
    val initializationListener = OnInitializationCompleteListener { Log.d("AdConfig", "Mobile Ads initialized") }
}
