// Stand-in for Google Analytics' HitBuilders (not served): a screen view hit as a plain map.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class HitBuilders {

	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			return Collections.singletonMap("hitType", "screenview");
		}
	}
}
