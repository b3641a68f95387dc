package edu.washington.cse.longan.trace;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * Collects what Tracer's advice reports, one record per event in the order the events happen.
 * Each record names its join point (whose short string also tells its kind: call, execution,
 * initialization or staticinitialization) and is indented by the depth it happened at. An enter or
 * begin raises the depth and its exit or end lowers it again.
 */
public class AJCollector {
    private static final AJCollector _instance = new AJCollector();

    private final List<String> _records = new ArrayList<String>();
    private int _depth = 0;

    private AJCollector() {}

    public static AJCollector getInstance() {
        return _instance;
    }

    public synchronized void beforeClassInit(JoinPoint jp) {
        enter("begin " + jp.toShortString());
    }

    public synchronized void afterClassInit(JoinPoint jp) {
        exit("end " + jp.toShortString());
    }

    /**
     * isCall is true at call join points and false at execution and initialization join points.
     */
    public synchronized void methodEnter(JoinPoint jp, boolean isCall) {
        enter("enter " + jp.toShortString());
    }

    /**
     * result is null for void methods, constructors and an enter whose join point threw.
     */
    public synchronized void methodExit(JoinPoint jp, Object result, boolean isCall) {
        exit("exit " + jp.toShortString() + " = " + result);
    }

    /**
     * Reported by after-throwing advice; the depth stays as it is.
     */
    public synchronized void methodThrew(JoinPoint jp, Throwable thrown, boolean isCall) {
        record("threw " + jp.toShortString() + " " + thrown);
    }

    private void enter(String event) {
        record(event);
        _depth++;
    }

    private void exit(String event) {
        _depth--;
        record(event);
    }

    private void record(String event) {
        _records.add("  ".repeat(_depth) + event);
    }

    /**
     * The records so far, one a line.
     */
    @Override
    public synchronized String toString() {
        StringBuilder trace = new StringBuilder();
        for (String record : _records) {
            trace.append(record).append('\n');
        }
        return trace.toString();
    }
}
