/*
 * Supplies an ad initialization listener that does nothing when initialization completes.
 */
package g8

import com.google.android.gms.ads.OnInitializationCompleteListener

object AdConfig {
    val initializationListener = OnInitializationCompleteListener {}
}
