/*
 * Polls the assigned driver's position every five seconds and broadcasts it inside the app. The
 * loop runs on the IntentService worker thread within the first onHandleIntent call and ends only
 * when onDestroy clears isRun, so later start intents wait behind it. Each pass looks up the
 * driver by the signed-in account's email and sends the result under the package name, a dot and
 * the show_driver_position string.
 */
package com.torbelor.tismartcab.client.data.datasource.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.DriverDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.DriverDataMapper;
import com.torbelor.tismartcab.client.data.repositories.DriverDataRepository;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.repositories.DriverRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class GetDriverPosition extends IntentService {

    private DriverRepository driverRepository;
    private boolean isRun;

    public GetDriverPosition() {
        super(GetDriverPosition.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        driverRepository = new DriverDataRepository(new DriverDataStoreFactory(this), new DriverDataMapper());
        isRun = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getDriverPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRun = false;
        stopSelf();
    }

    /**
     * Any exception in a pass is printed, and the loop tries again five seconds later.
     */
    private void getDriverPosition() {
        while (isRun) {
            try {
                Thread.sleep(5000);
                DriverEntity driverEntity = driverRepository.getCurrentPositionDriver(ClientApplication.getAccount().getEmail());
                // stopSelf only asks for the service to be destroyed. This pass still broadcasts
                // the null driver, and the loop ends once onDestroy has run.
                if (driverEntity == null) {
                    stopSelf();
                }
                Intent intent = new Intent();
                intent.putExtra("driver", driverEntity);
                intent.setAction(getPackageName() + "." + getString(R.string.show_driver_position));
                intent.setPackage(getPackageName());
                Log.d("getDriverPosition_TAXI ", "TAXI POSICION");
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
