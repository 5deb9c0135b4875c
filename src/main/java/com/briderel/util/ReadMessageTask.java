/*
 * Runs the owner's httpCommonInterface.markAlertRead on the AsyncTask worker thread with the first
 * id passed to execute.
 */
package com.briderel.util;

import android.os.AsyncTask;

/**
 * Tells the server, off the UI thread, that the alert message with the given id has been read.
 * The answer is not needed: the local read flag is already stored by the caller.
 */
class ReadMessageTask extends AsyncTask<String, Object, String> {

	final PublicMethod owner;

	ReadMessageTask(PublicMethod owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// Without an interface or an id nothing is sent; a thrown call is printed, and both
			// cases end with the empty string.
			if (owner.httpCommonInterface != null && params.length > 0) {
				return owner.httpCommonInterface.markAlertRead(params[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
