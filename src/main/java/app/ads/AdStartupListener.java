/*
 * Singleton callback for the Mobile Ads SDK's initialization. When initialization completes, it
 * only reads MyApplication.defaultCount into a local, so completion triggers no further work here.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.prisavik.keeper.ads.MyApplication;

public final class AdStartupListener implements OnInitializationCompleteListener {
    public static final AdStartupListener INSTANCE = new AdStartupListener();

    @Override // OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus status) {
        int defaultCount = MyApplication.defaultCount;
    }
}
