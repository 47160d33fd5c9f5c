/*
 * Static registry of open activities shared by every BaseActivity: each one is added on create and
 * removed on destroy, and exitAll finishes all of them at once.
 */
package utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，便于一次全部关闭
 */
public class ActivityUtil {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void exitAll() {
        // Iterates over a copy, so a removeActivity call during the loop cannot cause a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared afterwards so activities that have not yet reached onDestroy do not stay listed.
        activities.clear();
    }
}
