/*
 * Joins values with "#<>#" into request strings, optionally ending with an MD5 of the values
 * concatenated without separators. It also returns the app's version name and prints a result
 * array to the console.
 */
package utils;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *  编码工具类
 * */
public class Utils {

	/**
	 * 用 "#<>#" 拼接参数，末尾追加所有参数拼接后的 MD5
	 */
	public static final String getParams(String... params) {

		String chuan = "";
		String tag = "";

		for( int i = 0; i< params.length; i++) {
			String getString = params[i];
			// For {"a","b","c"} the result is "a#<>#b#<>#c#<>#" plus MD5("abc"). A single argument
			// skips this branch and becomes "a#<>#" plus MD5("a"). No arguments give "".
			if(i == 0 && params.length > 1) {
				chuan = getString + "#<>#";
				tag = getString;
			}else if(i == params.length -1){
				tag += getString;
				chuan += getString + "#<>#"+ MD5(tag);
			}else{
				tag += getString;
				chuan += getString + "#<>#";
			}
		}

		return chuan;
	}


	/**
	 * 用 "#<>#" 拼接参数，不追加 MD5
	 */
	public static final String getParamsNoMd5(String... params) {

		String chuan = "";

		for( int i = 0; i< params.length; i++) {
			String getString = params[i];
			// {"a","b"} gives "a#<>#b", but a lone "a" gives "a#<>#" with a trailing separator,
			// because the i == 0 branch wins.
			if(i == 0) {
				chuan = getString + "#<>#";
			}else if(i == params.length -1){
				chuan += getString;
			}else{
				chuan += getString + "#<>#";
			}
		}

		return chuan;
	}
	
	public static final String MD5(String s) {

		String result = "";
		try {
			MessageDigest bmd5 = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input may hash differently
			// on different devices.
			bmd5.update(s.getBytes());

			int i;

			StringBuffer buf = new StringBuffer();

			byte[] b = bmd5.digest();// 计算摘要

			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// The conversion maps the signed byte to 0–255 and pads values below 16, so every
				// byte gives two lowercase hex digits and the result is 32 characters long.
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}

			result = buf.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	public static String getVersionName(Context context) {
		String versionName = null;
		try {
			String pkName = context.getPackageName();
			versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (Exception e) {
		}
		// Any exception, including a package that is not found, is swallowed, so the result is
		// null.
		return versionName;
	}

	/**
	 * 打印返回的结果
	 * @param result
	 */
	public static final void printResult(String[] result){
		System.out.println("==============放回结果==============");
		for(String item: result){
			System.out.println("========      " + item + "      ==============");
		}
		System.out.println("===================================");
	}




	
}
