package jobs.account;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Crash log: the handler MyApplication registers writes an uncaught crash to files/crash/. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Test
    public void uncaughtCrashIsWrittenToTheCrashDir() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertNotNull(handler);
        try {
            Thread thread = new Thread("worker-7");
            handler.uncaughtException(thread, new IllegalStateException("boom in test"));
        } finally {
            // whatever the handler hands the crash on to, later tests keep the default handler as it was
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        File[] logs = new File(context.getFilesDir(), "crash").listFiles();
        assertNotNull(logs);
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("worker-7") && log.contains("IllegalStateException: boom in test"));
    }
}
