/*
 * Application subclass that keeps its one process-wide instance in a static field, set in
 * onCreate. It holds shared mutable state: a bitmap, three int flags that start at -1 and a notice
 * string, each with a plain getter and setter.
 */
package application;

import android.app.Application;
import android.graphics.Bitmap;

import view.CrashHandler;

public class MyApplication extends Application {

    private Bitmap bitmap;
    private static MyApplication sInstance;


    /**
     * -1 is the starting value, and BrandFragment's logout sets isLoad back to -1.
     */
    private int flag = -1;
    private int isLoad = -1;
    private int inobtain = -1;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return sInstance;
    }
    private String notice = "";


    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        CrashHandler.getInstance(this);

    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    /**
     * Returns the stored bitmap, or null when none has been set.
     */
    public Bitmap getBitmap(){

        if(this.bitmap != null){
            return this.bitmap;
        }else{
            return null;
        }

    }

    public void setFlag(int flag){
        this.flag = flag;
    }

    public int getFlag(){
        return flag;
    }
    public void setisLoad(int isLoad){
        this.isLoad = isLoad;
    }

    public int getisLoad(){
        return isLoad;
    }
    public void setinobtain(int inobtain){
        this.inobtain = inobtain;
    }

    public int getinobtain(){
        return inobtain;
    }
    public void setNotice(String notice){
        this.notice = notice;
    }

    public String getNotice(){
        return notice;
    }

}
