// Stand-in for the JPush SDK (cn.jpush.android), written for this app: the SDK's service, which
// the app subclasses and registers; with no push server it has nothing to do.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
