package com.talretix.perotshop.act.settings;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.talretix.perotshop.util.ToastUtil;

class LocationUpdateRunnable implements Runnable {
    final LocationReceiver receiver;
    final BDLocation location;

    LocationUpdateRunnable(LocationReceiver locationReceiver, BDLocation location) {
        this.receiver = locationReceiver;
        this.location = location;
    }

    @Override
    public void run() {
        // If the address is empty and the GPS provider is off, this asks the user to turn location on and
        // leaves the view unchanged. With GPS on, the value is shown even when empty.
        if (TextUtils.isEmpty(this.location.getAddrStr()) && !((LocationManager) this.receiver.owner.addressActivity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ToastUtil.show(this.receiver.owner.addressActivity, "请打开位置信息开关");
            return;
        }
        this.receiver.owner.addressActivity.locationView.setText(this.location.getAddrStr());
        ToastUtil.show(this.receiver.owner.addressActivity, "定位成功");
    }
}
