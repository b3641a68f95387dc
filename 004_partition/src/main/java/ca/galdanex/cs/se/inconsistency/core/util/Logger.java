package ca.galdanex.cs.se.inconsistency.core.util;

/**
 * Logs through log4j under the name of the class it was made for.
 */
public class Logger {
	private final org.apache.log4j.Logger _log;

	private Logger(Class<?> clazz) {
		_log = org.apache.log4j.Logger.getLogger(clazz);
	}

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(clazz);
	}

	public void fatal(Object message) {
		_log.fatal(message);
	}

	public void error(Object message) {
		_log.error(message);
	}

	public void info(Object message) {
		_log.info(message);
	}

	public void debug(Object message) {
		_log.debug(message);
	}
}
