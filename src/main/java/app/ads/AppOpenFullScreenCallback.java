package app.ads;

import c.b.b.a.a.k;
import c.b.b.b.AppSettings;

public class AppOpenFullScreenCallback extends k {

    public AppOpenFullScreenCallback(AppOpenShowCallback appOpenShowCallback) {
        super();
    }

    @Override
    public void a() {
        AppSettings.appOpenAd=null;
    }

    @Override
    public void b(c.b.b.a.a.a_2 adError) {
        AppSettings.appOpenAd=null;
    }

    @Override
    public void c() {
    }
}
