package app.ads;

import c.b.b.a.a.l;
import c.b.b.b.AppSettings;

public class AppOpenShowCallback extends c.b.b.a.a.a0.b_2 {

    @Override
    public void b(Object o) {
        AppSettings.appOpenAd=(c.b.b.a.a.a0.a_2)o;
        AppSettings.appOpenAd.b(new AppOpenFullScreenCallback(this));

    }

    @Override
    public void a(l loadAdError) {
        AppSettings.appOpenAd=null;
    }
}
