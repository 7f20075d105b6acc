package com.talretix.perotshop.act.settings;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
    final LocationPermissionConsumer owner;

    LocationReceiver(LocationPermissionConsumer locationPermissionConsumer) {
        this.owner = locationPermissionConsumer;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The scan span of 0 asks for one fix, so the client is stopped once it has given it and
        // lets go of this listener and the activity.
        this.owner.locationClient.stop();
        // Posting to the activity's handler makes the view update run on that handler's thread,
        // not on the callback's.
        this.owner.addressActivity.mHandler.post(new LocationUpdateRunnable(this, location));
    }

    @Override
    public void onConnectHotSpotMessage(String str, int i) {
    }
}
