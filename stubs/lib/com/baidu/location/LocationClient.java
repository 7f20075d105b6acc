/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location), which no registry serves.
 * A small working replacement written from the app's callers: once started it takes the newest
 * last known location of the platform's LocationManager (GPS only when the option allows it),
 * looks up its address with Geocoder on a background thread, and delivers one BDLocation to the
 * registered listeners on that thread, unless it has been stopped by then.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private volatile boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Gives one fix per start and never repeats it at the option's scan span, as Baidu's client
	 * does. The coordinate type and the coordinates themselves go unused.
	 */
	public void start() {
		started = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				BDLocation location = new BDLocation(addressOf(lastKnown()));
				for (BDLocationListener listener : listeners) {
					if (!started) {
						return;
					}
					listener.onReceiveLocation(location);
				}
			}
		}, "LocationClient").start();
	}

	public void stop() {
		started = false;
	}

	private Location lastKnown() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		try {
			for (String provider : manager.getProviders(true)) {
				if (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps) {
					continue;
				}
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
		} catch (SecurityException e) {
			// Without the location permission there is no fix to give.
		}
		return best;
	}

	private String addressOf(Location location) {
		if (location == null || !option.needAddress || !Geocoder.isPresent()) {
			return "";
		}
		try {
			List<Address> found = new Geocoder(context, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (found == null || found.isEmpty()) {
				return "";
			}
			Address address = found.get(0);
			StringBuilder text = new StringBuilder();
			for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
				text.append(address.getAddressLine(i));
			}
			return text.toString();
		} catch (java.io.IOException e) {
			return "";
		}
	}
}
