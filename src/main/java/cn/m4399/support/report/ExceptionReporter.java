package cn.m4399.support.report;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes a report file into a directory for each uncaught exception that passes through the
 * SDK's own classes, then hands the exception on to the handler that was there before.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final File dir;
    private final String pkgPrefix;
    private final String pageUrl;
    private final ReportParams params;
    private final Thread.UncaughtExceptionHandler previous;

    private ExceptionReporter(String dir, String pkgPrefix, String pageUrl, ReportParams params) {
        this.dir = new File(dir);
        this.pkgPrefix = pkgPrefix;
        this.pageUrl = pageUrl;
        this.params = params;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void init(String dir, String pkgPrefix, String pageUrl, ReportParams params) {
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(dir, pkgPrefix, pageUrl, params));
        }
    }

    private boolean fromSdk(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().startsWith(pkgPrefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (fromSdk(e) && (dir.isDirectory() || dir.mkdirs())) {
            try (PrintWriter out = new PrintWriter(new FileWriter(
                    new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
                out.println(params);
                out.println(pageUrl);
                e.printStackTrace(out);
            } catch (Exception ignored) {
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
