/*
 * Sends POST requests through one shared OkHttp client and turns each text reply into a result for
 * a ResultCallBack. run and runForUploadHeadPhoto differ only in the charset of the request body.
 * Both decode the reply as GBK and report empty replies and the server's three verification
 * messages through onError; any other reply is split on LanJieFu and passed to onSuccess. Both
 * callbacks fire on OkHttp's background thread, so callers must move UI work to the main thread
 * themselves. The two bitmap helpers load synchronously, one from a URL and one from a file path.
 */
package http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import application.MyApplication;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import utils.Utils;

import wbkj.myshopdemo.R;

public class NetWorkOkhttp {
    /**
     * OkHttp encodes a String body with the charset named in its media type, so this type sends
     * GBK bytes while MEDIA_TYPE_HEAD sends UTF-8.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=gbk");
    public static final MediaType MEDIA_TYPE_HEAD = MediaType.parse("text/x-markdown; charset=UTF-8");//okhttp中标准的编码是UTF-8编码

/**
 * Shared by every request; the connect, read and write phases each give up after 20 seconds, and a
 * timeout reaches the caller through onFailure.
 */
private static final OkHttpClient client = new OkHttpClient.Builder()
        .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
        .writeTimeout(20, TimeUnit.SECONDS)//设置写的超时时间
        .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
        .build();

/**
 * 请求体采用GBK编码提交，返回数据按GBK解码  适用大部分文本
 */

public static void run(final Context context,String url, String postBody, final ResultCallBack resultCallBack) {

        final Request request = new Request.Builder()
        .url(url)
        .post(RequestBody.create(MEDIA_TYPE_MARKDOWN, postBody))
        .build();

final Call call = client.newCall(request);

        // enqueue returns at once; onFailure or onResponse runs later on a client thread.
        call.enqueue(new Callback() {
@Override
public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        resultCallBack.onError("网络异常");
        }

@Override
public void onResponse(Call call, Response response) throws IOException {
    byte[] bys = response.body().bytes();
    // The reply is always decoded as GBK, whatever charset the server declares.
    String result = new String(bys, "GBK");
    if(result == null || result.isEmpty()){
            // The toast is posted to the main looper because Toast needs a looper thread, and
            // OkHttp's callback thread has none.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "网络原因导致数据传输失败,请检查网络并在稍后重试?", Toast.LENGTH_SHORT).show();
                }
            });

            resultCallBack.onError("result = null");
        }else if(result.equals("验证错误")){
            System.out.println("==**++-错误-++**==    标识输入不正确?");
            resultCallBack.onError("验证错误");
        }else if(result.equals("签名验证错误")){
            System.out.println("==**++-错误-++**==    md5签名不正确?");
            resultCallBack.onError("签名验证错误");
        }else if(result.equals("数据完整性验证有误")){
            System.out.println("==**++-错误-++**==    提交的参数缺失或过多");
            resultCallBack.onError("数据完整性验证有误");
        }else {
             // Example: "成功#<>#5#<>#3" becomes ["成功","5","3"]; String.split drops trailing empty
             // fields, so a reply ending in the separator yields a shorter array.
             String[] split = result.split(MyConstant.LanJieFu);
            Utils.printResult(split);
            resultCallBack.onSuccess(split);
        }
        }
        });
        }

/**
 * 请求体采用UTF-8编码提交，返回数据按GBK解码  用于上传头像
 */

public static void runForUploadHeadPhoto(final Context context,String url, String postBody, final ResultCallBack resultCallBack) {

        // Same flow as run, except the body is sent as UTF-8 through MEDIA_TYPE_HEAD.
        final Request request = new Request.Builder()
        .url(url)
        .post(RequestBody.create(MEDIA_TYPE_HEAD, postBody))
        .build();

final Call call = client.newCall(request);

        call.enqueue(new Callback() {
@Override
public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // 回调线程没有Looper时才创建，避免同一线程重复prepare抛异常
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        resultCallBack.onError("网络异常");
        }

@Override
public void onResponse(Call call, Response response) throws IOException {
        byte[] bys = response.body().bytes();

        String result = new String(bys, "GBK");
        if(result.equals(null) || result.isEmpty()){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "网络原因导致数据传输失败,请检查网络并在稍后重试?", Toast.LENGTH_SHORT).show();
                }
            });
            resultCallBack.onError("result = null");
        }else if(result.equals("验证错误")){
            System.out.println("==**++-错误-++**==    标识输入不正确?");
            resultCallBack.onError("验证错误");
        }else if(result.equals("签名验证错误")){
            System.out.println("==**++-错误-++**==    md5签名不正确?");
            resultCallBack.onError("签名验证错误");
        }else if(result.equals("数据完整性验证有误")){
            System.out.println("==**++-错误-++**==    提交的参数缺失或过多");
            resultCallBack.onError("数据完整性验证有误");
        }else {
            String[] split = result.split(MyConstant.LanJieFu);
            Utils.printResult(split);
            resultCallBack.onSuccess(split);
        }
        }
        });
        }

/**
 * 利用HttpURLConnection获取网络上的图片资源，解码失败时使用默认图片
 * @param httpurl
 * @return resBitmap
 */
public static final Bitmap getNetBitMap(String httpurl){


        // Runs the connection on the calling thread, so it must be called off the main thread. It
        // returns null when the URL is malformed or the connection fails, and the task_tx image
        // when the bytes do not decode.
        Bitmap resBitmap =null;
        try {
        URL myFileUrl = new URL(httpurl);
        HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
        conn.setDoInput(true);
        conn.connect();
        InputStream is = conn.getInputStream();
        //运用 BitmapFactory 的工厂方法, 将一个指定的输入流解析码为bitmap
        resBitmap = BitmapFactory.decodeStream(is);
        is.close();
        conn.disconnect();
        if(resBitmap == null){
            resBitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.mipmap.task_tx);
        }

        } catch (MalformedURLException e) {
        e.printStackTrace();
        } catch (IOException e) {
        e.printStackTrace();
        }
        return resBitmap;
        }

/**
 *
 * 通过路径获取本地图片
 * @param picPath
 * @return
 */
public static  Bitmap getLoacalBitmap(String picPath) {
        // Returns null when the file can't be opened or read, and also when its contents don't
        // decode as an image.
        Bitmap bitmap = null;
        try {
        FileInputStream fis = new FileInputStream(picPath);
        bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        fis.close();
        return bitmap;
        } catch (IOException e) {
        e.printStackTrace();
        return bitmap;
        }
        }

/**
 * Both methods are called from OkHttp's callback thread; onSuccess receives the reply already
 * split on LanJieFu.
 */
public interface ResultCallBack {
    /**
     * 网络请求成功回调
     *
     * @param result 回调结果
     */
    void onSuccess(String[] result);

    /**
     * 网络请求错误回调
     *
     * @param dec 错误描述
     */
    void onError(String dec);
}
}
