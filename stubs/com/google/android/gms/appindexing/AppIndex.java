// Stand-in for Google App Indexing (not served): logs the start and end of each action.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {

	public static final String API = "AppIndex.API";

	public static final AppIndexApi AppIndexApi = new AppIndexApi();

	public static class AppIndexApi {
		public void start(GoogleApiClient client, Action action) {
			Log.i("AppIndex", "start " + action.name);
		}

		public void end(GoogleApiClient client, Action action) {
			Log.i("AppIndex", "end " + action.name);
		}
	}
}
