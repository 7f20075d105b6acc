/*
 * Stand-in for PickerView's TimePickerView (com.bigkoo.pickerview), which no registry serves.
 * A small working replacement written from the app's callers, on Android's DatePickerDialog:
 * show() shows the dialog on the date given to setDate; picking calls onTimeSelect(date, view) with
 * the DatePicker as view. The time fields that setType leaves out are set to zero.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
	private final Builder builder;
	private Calendar date = Calendar.getInstance();

	TimePickerView(Builder builder) {
		this.builder = builder;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	/** Shows the picker. */
	public void show() {
		DatePickerDialog dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				Calendar picked = (Calendar) date.clone();
				picked.set(year, month, dayOfMonth);
				// Unlike PickerView's wheel picker, this stub lets no one pick hours, minutes or
				// seconds. The time fields that setType keeps stay as they were in the date given
				// to setDate.
				int[] fields = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
				for (int i = 0; i < fields.length; i++) {
					if (!builder.type[3 + i]) {
						picked.set(fields[i], 0);
					}
				}
				picked.set(Calendar.MILLISECOND, 0);
				builder.listener.onTimeSelect(picked.getTime(), view);
			}
		}, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		dialog.setCanceledOnTouchOutside(builder.cancelable);
		dialog.show();
	}

	public static class Builder {
		final Context context;
		final OnTimeSelectListener listener;
		boolean[] type = {true, true, true, true, true, true};
		boolean cancelable = true;

		public Builder(Context context, OnTimeSelectListener listener) {
			this.context = context;
			this.listener = listener;
		}

		/** Which of year, month, day, hours, minutes, seconds are picked. */
		public Builder setType(boolean[] type) {
			this.type = type;
			return this;
		}

		/** Whether a touch outside the picker closes it. */
		public Builder setOutSideCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public TimePickerView build() {
			return new TimePickerView(this);
		}
	}
}
