/*
 * Records each uncaught exception's stack trace in the app's files directory and uploads pending
 * records on init. init installs this single instance as the default handler and keeps the handler
 * it replaced. On a crash the trace is written, CrashToastThread is started and the previous
 * handler still runs.
 */
package com.game.sdk.util;

import android.content.Context;

import com.game.sdk.HuosdkInnerManager;
import com.game.sdk.log.SdkLog;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * @类描述：异常捕获; each crash is kept in a .cr file and sent to the server at the next init
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    static Context getContext(CrashHandler handler) {
        return handler.context;
    }

    public void init(Context context) {
        this.context = context;
        // Without this check a second init would store this handler as its own predecessor, and
        // uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        File[] records = context.getFilesDir().listFiles(new CrFileFilter(this));
        if (records == null) {
            return;
        }
        for (File record : records) {
            try {
                // A record is deleted only when sendCrashReport returns true; otherwise it stays
                // and is sent again at the next init.
                if (HuosdkInnerManager.getInstance().sendCrashReport(FileUtils.readFileToString(record, StandardCharsets.UTF_8))) {
                    record.delete();
                }
            } catch (IOException e) {
                SdkLog.e("crash record unreadable: " + record);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        try {
            // If this write fails the trace is lost, but the toast and the previous handler still
            // run.
            FileUtils.writeStringToFile(new File(context.getFilesDir(), System.currentTimeMillis() + ".cr"),
                    trace.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            SdkLog.e("crash record not written: " + e.getMessage());
        }
        new CrashToastThread(this).start();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
