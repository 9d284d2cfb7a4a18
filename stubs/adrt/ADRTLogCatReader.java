/*
 * Stand-in for the AIDE IDE's debug log hook. AIDE is the host program the app was written in and
 * is not here; when AIDE runs the app it hands the app's log to the IDE. Outside AIDE there is no
 * IDE to talk to, so this stand-in does nothing.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

	public static void onContext(Context context, String ideName) {
	}
}
