/*
 * Process-wide uncaught-exception handler, set up through getInstance. The constructor records the
 * previous default handler and installs itself. On a crash it writes the thread name and stack
 * trace to a time-named log under the files directory's crash folder, then passes the exception on
 * to the previous handler.
 */
package view;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的记录：把崩溃的堆栈写到应用目录 crash/ 下，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created at most once, since getInstance is synchronized and checks for null first.
     */
    private static CrashHandler instance;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
        // Captured before replacing, so chaining reaches whatever handler was installed earlier.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler();
        }
        // Each call replaces the context, so the latest context passed decides which files
        // directory is used.
        instance.context = context;
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(context.getFilesDir(), "crash");
        // Names have one-second resolution, formatted as year, month and day, then hour, minute
        // and second.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        // When the folder cannot be created, no log is written, but the exception is still passed
        // on.
        if (dir.exists() || dir.mkdirs()) {
            try {
                PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
                writer.println(time + " " + thread.getName());
                ex.printStackTrace(writer);
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Chaining keeps the usual crash handling after the log is written; with no earlier
        // handler, the exception stops here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
