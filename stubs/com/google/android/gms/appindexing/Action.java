// Stand-in for Google App Indexing's Action (not served): what a screen tells the index.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {

	public static final String TYPE_VIEW = "http://schema.org/ViewAction";

	final String name;

	private Action(String name) {
		this.name = name;
	}

	public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
		return new Action(name);
	}
}
