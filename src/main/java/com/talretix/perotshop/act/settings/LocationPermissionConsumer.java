/*
 * Receives the result of a location permission request as a Boolean. When permission is granted,
 * it builds a Baidu LocationClient for a single high-accuracy fix with address data and starts it.
 * It also registers a LocationReceiver that holds this object, so the receiver can stop the client
 * and reach the activity. When permission is denied, it only shows a toast pointing to the
 * settings page.
 */
package com.talretix.perotshop.act.settings;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talretix.perotshop.util.ToastUtil;

import io.reactivex.functions.Consumer;

class LocationPermissionConsumer implements Consumer<Boolean> {
    final AddressActivity addressActivity;
    /**
     * This stays null until permission is granted. LocationReceiver reads it to stop the client
     * after the fix.
     */
    LocationClient locationClient;

    LocationPermissionConsumer(AddressActivity addressActivity) {
        this.addressActivity = addressActivity;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            locationClient = new LocationClient(this.addressActivity.getApplicationContext());
            locationClient.registerLocationListener(new LocationReceiver(this));
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // bd09ll asks for latitude and longitude in Baidu's own coordinate system.
            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            // The address and location description are requested because the result is shown to
            // the user as an address string.
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);
            locationClient.setLocOption(option);
            locationClient.start();
            return;
        }
        ToastUtil.show(this.addressActivity, "请在设置页开启定位权限");
    }
}
