/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves.
 * A small working replacement written from the app's callers: it answers, as one Boolean on an
 * io.reactivex.Observable, whether all the asked permissions are granted, asking the platform
 * through a headless fragment when some are not yet granted.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
	private static final String TAG = "RxPermissions";
	private final Activity activity;
	private boolean logging;

	public RxPermissions(Activity activity) {
		this.activity = activity;
	}

	/** Turns logging of the requests on or off. */
	public void setLogging(boolean logging) {
		this.logging = logging;
	}

	/** Emits true once when every permission is granted, false when any is refused. */
	public Observable<Boolean> request(final String... permissions) {
		return Observable.create(new ObservableOnSubscribe<Boolean>() {
			@Override
			public void subscribe(ObservableEmitter<Boolean> emitter) {
				// An empty permission list counts as all granted in this stub, so the subscriber
				// gets true at once, unlike RxPermissions, which throws an
				// IllegalArgumentException when request is given no permissions.
				if (allGranted(permissions)) {
					emitter.onNext(true);
					emitter.onComplete();
					return;
				}
				if (logging) {
					Log.d(TAG, "requesting " + java.util.Arrays.toString(permissions));
				}
				Asker asker = new Asker();
				asker.permissions = permissions;
				asker.emitter = emitter;
				activity.getFragmentManager().beginTransaction().add(asker, TAG).commitAllowingStateLoss();
			}
		});
	}

	private boolean allGranted(String[] permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** Asks the platform once and hands the answer to the waiting subscriber. */
	public static class Asker extends Fragment {
		String[] permissions;
		ObservableEmitter<Boolean> emitter;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (permissions == null) {
				getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
				return;
			}
			requestPermissions(permissions, 42);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				granted &= result == PackageManager.PERMISSION_GRANTED;
			}
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			emitter.onNext(granted);
			emitter.onComplete();
		}
	}
}
