/*
 * Handles the date chosen in a time picker for the birthday screen. A date later than now is
 * refused with a toast; any other date is written into the activity's birthday view as a
 * year-month-day string.
 */
package com.talretix.perotshop.act.settings;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.talretix.perotshop.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class BirthDayPickCallback implements OnTimeSelectListener {
    final BirthDayActivity birthDayActivity;

    BirthDayPickCallback(BirthDayActivity birthDayActivity) {
        this.birthDayActivity = birthDayActivity;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // The check is strict, so a date equal to the current millisecond passes. The picked date
        // is compared against the device clock.
        if (date.getTime() > System.currentTimeMillis()) {
            ToastUtil.show(this.birthDayActivity, "出生年月不能超过当前日期");
            return;
        }
        // A new formatter is built on each call, using the default locale and time zone.
        String format = new SimpleDateFormat("yyyy年MM月dd日").format(date);
        this.birthDayActivity.birthDayView.setText(format);
    }
}
