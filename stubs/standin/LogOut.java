// Stand-in for the game server's console log: log records go to standin.Out, one line each (stack traces to stderr).
package standin;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Sends a logger's records to standin.Out as one line of raw message plus causes, ignoring any
 * handler formatter, level or filter.
 */
public final class LogOut extends Handler {
	private final String prefix;

	private LogOut(String prefix) {
		this.prefix = prefix;
	}

	public static Logger logger(String name, String prefix) {
		Logger logger = Logger.getLogger(name);
		logger.setUseParentHandlers(false);
		for (Handler h : logger.getHandlers()) logger.removeHandler(h);
		logger.addHandler(new LogOut(prefix));
		return logger;
	}

	@Override
	public void publish(LogRecord record) {
		StringBuilder line = new StringBuilder("[" + record.getLevel() + "] " + prefix + record.getMessage());
		for (Throwable t = record.getThrown(); t != null; t = t.getCause()) {
			line.append(t == record.getThrown() ? ": " : " <- caused by ").append(t);
		}
		Out.line(line.toString());
		if (record.getThrown() != null && record.getLevel().intValue() >= Level.WARNING.intValue() && !Boolean.getBoolean("standin.noTraces")) {
			record.getThrown().printStackTrace();
		}
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}
}
