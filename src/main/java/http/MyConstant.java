/*
 * Holds the server base addresses, the endpoint URLs built from them and the separators used to
 * parse server replies. Both base addresses can be overridden with system properties. Every URL is
 * concatenated once when the class loads, so the properties must be set before MyConstant is first
 * used.
 */
package http;

public class MyConstant {
    // 服务器地址可由系统属性 myshopdemo.YvMing / myshopdemo.PhotoYvMing 指定，默认为正式服务器
    public static final String YvMing = System.getProperty("myshopdemo.YvMing", "http://203.0.113.10:9523/");
    public static final String LoginResult = "login_result";
    public static final String PhotoYvMing = System.getProperty("myshopdemo.PhotoYvMing", "http://203.0.113.10:222/");
    /**
     * Each endpoint is YvMing plus a script name; for example, SearchFragment requests Qiandaojilu
     * for the sign-in records.
     */
    public static final String LoginUrl = YvMing+"denglu.php";
    public static final String RegistUrl = YvMing+"zhuce.php";
    public static final String YanzhengmaUrl = YvMing+"zcyzm.php";
    public static final String ZhaohuiImageUrl = YvMing+"zhyzm.php";
    public static final String ZhaohuimimaUrl = YvMing+"zhmm.php";
    public static final String XinQingUrl= YvMing+"shezhixinqing.php";
    public static final String XiugaidengluUrl= YvMing+"xgmm.php";
    public static final String XiugaizhifuluUrl= YvMing+"xgzfmm.php";
    public static final String Qiandaojilu= YvMing+"qiandaojilu.php";
    public static final String ShuaXinUrl= YvMing+"shuaxin.php";
    public static final String QiandaoshezhiUrl= YvMing+"moshi.php";
    public static final String ChongzhiUrl= YvMing+"jiakuan.php";
    public static final String KaitongUrl= YvMing+"kaitong.php";
    public static final String DiyongjuanUrl= YvMing+"yanzhengdyj.php";
    public static final String HuoQuKaUrl= YvMing+"chaxunkaxinxi.php";
    public static final String ZhuanChuUrl= YvMing+"zhuanchu.php";
    public static final String JiluChaXunUrl= YvMing+"appchaxun.php";
    public static final String ZhuanRuUrl= YvMing+"zhuanru.php";
    public static final String TixianURL= YvMing+"tixian.php";
    public static final String ShengjiUrl= YvMing+"shengji.php";
    public static final String BangdingUrl= YvMing+"bdyhk.php";
    public static final String ShuoqiandaoURL= YvMing+"qiandao.php";
    public static final String gonggaoUrl= YvMing+"gonggao.php";
    public static final String DantiaoUrl= YvMing+"appdingdanhao.php";
    public static final String ShangChuanTouXiang= YvMing+"touxiang.php";

    public static final String Unknown = "kt";
    public static final String Vouchers = "wu";


    /**
     * Separates records inside one reply field; SearchFragment splits its record string on the
     * regex-escaped form of this value.
     */
    public static final String HuanHangFu = "*&*";
    /**
     * Separates the top-level fields of a reply. NetWorkOkhttp splits on this first, so single "#"
     * characters inside a field survive for the later FenGeFu split.
     */
    public static final String LanJieFu = "#<>#";
    public static final String FenGeFu = "#";
    public static boolean handlogin = false;
    /**
     * Passed as the first argument to Utils.getParams when building request bodies.
     */
    public static final String BiaoShi = "zb_";
    public static String signData="";
    public static final String ZhongDuan="Android";
}
