package com.talretix.perotshop.act.settings;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
    final LocationPermissionConsumer owner;

    LocationReceiver(LocationPermissionConsumer locationPermissionConsumer) {
        this.owner = locationPermissionConsumer;
    }

    @Override
    public void onReceiveLocation(BDLocation bDLocation) {
        // Posting to the activity's handler makes the view update run on that handler's thread,
        // not on the callback's.
        this.owner.addressActivity.mHandler.post(new LocationUpdateRunnable(this, bDLocation));
    }

    @Override
    public void onConnectHotSpotMessage(String str, int i) {
    }
}
