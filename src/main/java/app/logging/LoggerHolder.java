package app.logging;

import logbuilders.LoggerBuilder;

import logsinks.LogSink;
import logsinks.LoggerImpl;

/**
 * Logger created once in static init with one sink of level 5.
 */
public abstract class LoggerHolder {
    public static final LoggerImpl logger;

    static {
        LoggerBuilder loggerBuilder = new LoggerBuilder();
        LogSink logSink = new LogSink(5);
        loggerBuilder.sinks.add(logSink);
        logger = new LoggerImpl(loggerBuilder);
    }
}
