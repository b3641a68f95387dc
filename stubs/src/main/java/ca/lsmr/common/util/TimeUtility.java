// Stand-in for ca.lsmr.common.util.TimeUtility of the ca.lsmr.common library, which no registry
// serves: only the method that 004_partition calls.
package ca.lsmr.common.util;

import java.util.Locale;

public class TimeUtility {

	/**
	 * The time since start, a System.currentTimeMillis() value, in words: "350 ms", "1.2 s",
	 * "3 min 5 s" or "2 h 10 min".
	 */
	public static String msToHumanReadableDelta(long start) {
		long ms = System.currentTimeMillis() - start;
		if (ms < 1000) {
			return ms + " ms";
		}
		if (ms < 60 * 1000) {
			return String.format(Locale.ROOT, "%.1f s", ms / 1000.0);
		}
		if (ms < 60 * 60 * 1000) {
			return ms / (60 * 1000) + " min " + ms / 1000 % 60 + " s";
		}
		return ms / (60 * 60 * 1000) + " h " + ms / (60 * 1000) % 60 + " min";
	}
}
