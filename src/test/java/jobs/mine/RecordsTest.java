/*
 * Tests the transfer records list and its detail screen, with data set up on the test server at
 * Shop.SERVER. post sends requests as the app does, so tests can create records or change a
 * password on the server. withRecords builds a logged-in account with numbered transfers. The
 * remaining helpers scroll, pull down and read rows of the XRecyclerView, adding one to each
 * position for its refresh header. With twelve records the first load shows ten, and loading more
 * appends the other two.
 */
package jobs.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import activity.ReordsActivity;
import activity.my.ReordSonBoyActivity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import http.NetWorkOkhttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import utils.Utils;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /** Posts a page to the stand-in as the app does and returns its answer's first field. */
    static String post(String page, String... params) {
        // Field 0 is the fixed prefix "zb_", followed by the params in order; Utils.getParams
        // turns the array into the request body.
        String[] fields = new String[params.length + 1];
        fields[0] = "zb_";
        System.arraycopy(params, 0, fields, 1, params.length);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Shop.SERVER.port() + "/" + page + ".php").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The body is encoded as GBK, the same charset the answer is decoded with below.
                out.write(Utils.getParams(fields).getBytes(Charset.forName("GBK")));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                for (int b; (b = in.read()) >= 0; ) {
                    answer.write(b);
                }
            }
            // Answer fields are separated by "#<>#", and only the first is returned, such as the
            // "成功" that withRecords expects.
            return new String(answer.toByteArray(), "GBK").split("#<>#")[0];
        } catch (Exception e) {
            // Any I/O failure becomes an AssertionError, so the calling test fails without
            // declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** An account with that many transfers in of 50.00 and 51.00, 52.00, ... on record, and logged in. */
    private static String withRecords(int count) {
        String account = Shop.account("个人专业版", "2000.00", "0.00");
        for (int i = 0; i < count; i++) {
            // Amounts are 50 + i, so a count of 3 gives 50.00, 51.00 and 52.00. Each post must be
            // answered "成功".
            assertEquals("成功", post("zhuanru", account, "pass1234", (50 + i) + ".00"));
        }
        Shop.login(account, "pass1234");
        return account;
    }

    private static int rows(XRecyclerView list) {
        // The item count includes one header row, so 4 items means 3 records; an adapter not yet
        // set counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;  // less the refresh header
    }

    /** Scrolls to the end of the list as a user does, which asks for more. */
    private static void scrollToEnd(XRecyclerView list) {
        // Going to the top first and waiting for position 0 to be laid out means the smooth scroll
        // that follows travels to the end. Reaching the end is what asks for more.
        list.scrollToPosition(0);
        Shop.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Shop.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Drags the list down from its top by 300 px and lets go. */
    private static void pullDown(XRecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves in 20 px steps from 120 to 400, which is 15 moves, after a press at 100. That
        // makes a 300 px drag.
        for (int y = 120; y <= 400; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static String amountOfRow(XRecyclerView list, int row) {
        // Adapter position is row + 1 because of the header. Scrolling there first makes sure a
        // view holder exists before it is read.
        list.scrollToPosition(row + 1);
        Shop.waitFor(() -> list.findViewHolderForAdapterPosition(row + 1) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.tv_record_amount)).getText().toString();
    }

    @Test
    public void recordsListPullsToRefreshAndOpensDetails() {
        String account = withRecords(3);
        ReordsActivity records = Robolectric.buildActivity(ReordsActivity.class).setup().get();
        XRecyclerView list = records.findViewById(R.id.lv);
        Shop.waitFor(() -> rows(list) == 3);
        // Newest comes first, so of 50.00, 51.00 and 52.00 the top row is 52.00.
        assertEquals("52.00", amountOfRow(list, 0));  // newest first

        // A transfer made after the list has loaded appears only once the list is refreshed.
        post("zhuanru", account, "pass1234", "60.00");
        pullDown(list);
        Shop.waitFor(() -> rows(list) == 4);
        assertEquals("60.00", amountOfRow(list, 0));

        // Adapter position 1 is the first record, the 60.00 transfer just added.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(ReordSonBoyActivity.class.getName(), next.getComponent().getClassName());
        ReordSonBoyActivity detail = Robolectric.buildActivity(ReordSonBoyActivity.class, next).setup().get();
        TextView order = detail.findViewById(R.id.tv_order);
        Shop.waitFor(() -> order.getText().length() > 0);
        assertEquals("转入", ((TextView) detail.findViewById(R.id.tv_acanci)).getText().toString());
        assertEquals("60.00", ((TextView) detail.findViewById(R.id.tv_zijin)).getText().toString());
        assertEquals(account, ((TextView) detail.findViewById(R.id.tv_zhanhu)).getText().toString());
        assertEquals("成功", ((TextView) detail.findViewById(R.id.tv_cg)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_xinxi)).getText().toString());
    }

    @Test
    public void loadMoreAppendsUntilNoMoreRecords() {
        withRecords(12);
        ReordsActivity records = Robolectric.buildActivity(ReordsActivity.class).setup().get();
        XRecyclerView list = records.findViewById(R.id.lv);
        Shop.waitFor(() -> rows(list) == 10);
        scrollToEnd(list);
        Shop.waitFor(() -> rows(list) == 12);
        // After the append, row 0 is 61.00 (50 + 11) and row 11 is 50.00.
        assertEquals("61.00", amountOfRow(list, 0));
        assertEquals("50.00", amountOfRow(list, 11));

        ShadowToast.reset();
        scrollToEnd(list);
        Shop.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(list));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        withRecords(12);
        ReordsActivity records = Robolectric.buildActivity(ReordsActivity.class).setup().get();
        XRecyclerView list = records.findViewById(R.id.lv);
        Shop.waitFor(() -> rows(list) == 10);
        Field client = NetWorkOkhttp.class.getDeclaredField("client");
        client.setAccessible(true);
        ShadowToast.reset();
        // While this block holds the lock on Shop.SERVER, the server's answer to the load-more
        // request waits. Cancelling every call on the app's OkHttp client, read from
        // NetWorkOkhttp's static field client by reflection, then makes that request fail with the
        // network-error toast.
        synchronized (Shop.SERVER) {  // the stand-in answers one page at a time: this one waits
            scrollToEnd(list);
            ((OkHttpClient) client.get(null)).dispatcher().cancelAll();  // and the network drops
            Shop.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Once the lock is released, scrolling again must ask for the same page. Reaching exactly
        // 12 rows shows the failed page was requested again rather than skipped.
        scrollToEnd(list);
        Shop.waitFor(() -> rows(list) == 12 || "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(list));
    }

    @Test
    public void detailsShowARefusalInsteadOfARecord() {
        String account = withRecords(1);
        ReordsActivity records = Robolectric.buildActivity(ReordsActivity.class).setup().get();
        XRecyclerView list = records.findViewById(R.id.lv);
        Shop.waitFor(() -> rows(list) == 1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The password is changed after the row is clicked but before the detail screen is built.
        // The detail's request is therefore refused, and it shows a toast instead of a record.
        post("xgmm", account, "pass1234", "newpass9");  // the password is changed on another device
        ShadowToast.reset();
        Robolectric.buildActivity(ReordSonBoyActivity.class, shadowOf(records).getNextStartedActivity()).setup();
        Shop.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
    }
}
