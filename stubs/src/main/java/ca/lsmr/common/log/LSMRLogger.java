// Stand-in for ca.lsmr.common.log.LSMRLogger of the ca.lsmr.common library, which no registry
// serves: only the setup that 004_partition calls.
package ca.lsmr.common.log;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Sets up log4j. Each call replaces the setup of the one before.
 */
public class LSMRLogger {

	/**
	 * Logs to the console at INFO and above.
	 */
	public static void startLog4J() {
		startLog4J(true, Level.INFO);
	}

	/**
	 * Sets the root logger to level and, when toConsole is set, sends its output to the console.
	 */
	public static void startLog4J(boolean toConsole, Level level) {
		Logger root = Logger.getRootLogger();
		root.removeAllAppenders();
		if (toConsole) {
			root.addAppender(new ConsoleAppender(new PatternLayout("%-5p %c{1} - %m%n")));
		}
		root.setLevel(level);
	}
}
