/*
 * Wraps Android SharedPreferences in two ways. The static getInt and setInt open the
 * Constant.SPREF_NAME file on each call. An instance binds one editor to the "share_data" file in
 * its constructor and commits after every write. It also stores a string array as a single string
 * joined by the text "login_result". replaceArrayIndex reads, patches and rewrites the array saved
 * under a key with that same text.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesUtil {

	private SharedPreferences sharedPreferences;
	/**
	 * The editor is created once and reused, and each write method commits it at once, so the
	 * change is saved synchronously before the method returns.
	 */
	private SharedPreferences.Editor sharedPreferencesEditor;
	/**
	 * The separator between stored array items is the same text as the key that replaceArrayIndex
	 * uses, so an item that contains this text is split into pieces when it is read back.
	 */
	String regularEx = "login_result";

	public static int getInt(Context context,String key,int defaultValue){
		SharedPreferences sp = context.getSharedPreferences(Constant.SPREF_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}
	public static void setInt(Context context,String key,int value){
		SharedPreferences sp = context.getSharedPreferences(Constant.SPREF_NAME, Context.MODE_PRIVATE);
		// commit's boolean result is discarded, so a failed write goes unreported.
		sp.edit().putInt(key, value).commit();
		return ;
	}

	public SharedPreferencesUtil(Context context){
		sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		sharedPreferencesEditor = sharedPreferences.edit();
	}

	public void put(String key, String value){
		sharedPreferencesEditor.putString(key, value);
		sharedPreferencesEditor.commit();
	}
	
	public void putInt(String key, int value){
		sharedPreferencesEditor.putInt(key, value);
		sharedPreferencesEditor.commit();
	}
	
	public int getInt(String key, int defaultValue){
		return sharedPreferences.getInt(key, defaultValue);
	}

	/**
	 * Despite its name, this reads and returns a long through getLong, exactly as getLong below
	 * does.
	 */
	public long getFloat(String key, long defaultValue){
		return sharedPreferences.getLong(key, defaultValue);
	}
	
	public long getLong(String key, long defaultValue){
		return sharedPreferences.getLong(key, defaultValue);
	}
	
	
	public String get(String key, String defaultValue){
		return sharedPreferences.getString(key, defaultValue);
	}
	
	public boolean isSave(){
		return sharedPreferences.getBoolean("isSave", false);
	}
	
	public void onLoginSuccess(String username, String password, boolean isSave){
		sharedPreferencesEditor.putString("username", username);
		sharedPreferencesEditor.putString("password", password);
		sharedPreferencesEditor.putBoolean("isSave", isSave);
		sharedPreferencesEditor.commit();
	}

	public void oninfoContent(String into, boolean isSting)
	{
		sharedPreferencesEditor.putString("into", into);
		sharedPreferencesEditor.putBoolean("isSting", isSting);
		sharedPreferencesEditor.commit();
	}
	public void onisPay(String pay, boolean inpay)
	{
		sharedPreferencesEditor.putString("pay", pay);
		sharedPreferencesEditor.putBoolean("inpay", inpay);
		sharedPreferencesEditor.commit();
	}

	public void onRollout(String roll, boolean isRoll){
		sharedPreferencesEditor.putString("roll", roll);
		sharedPreferencesEditor.putBoolean("isRoll", isRoll);
		sharedPreferencesEditor.commit();
	}

	// 按分隔符拆分保存的字符串
	public String[] getSharedPreference(String key){
		// A missing key yields "", which splits into the one-element array {""}, never an empty
		// array.
		String values = get(key, "");
		String[] item = values.split(regularEx);
		return item;
	}
	// 每项后追加分隔符后拼接保存
	public void setSharedPreference(String key, String[] values){
		String str = "";
		// A null or empty array writes nothing and leaves the old value in place. {"a","b"} is
		// stored as "alogin_resultblogin_result", and split drops the trailing empty piece to give
		// back {"a","b"}. Trailing empty items are lost in the same way, so {"a",""} comes back as
		// {"a"}.
		if(values != null && values.length > 0){
			for(String value: values){
				str += value;
				str += regularEx;
			}
			put(key, str);
		}
	}

	public void replaceArrayIndex(Map<Integer, String> map){
		String[] newResult = getSharedPreference("login_result");
		for(Map.Entry<Integer, String> entry: map.entrySet()){
			int index = entry.getKey();
			String value = entry.getValue();
			// Each map key is an index into the stored array. An index outside the array throws
			// ArrayIndexOutOfBoundsException before anything is saved.
			newResult[index] = value;
		}
		setSharedPreference("login_result", newResult);

		// Debug output that echoes the rewritten array to the console.
		System.out.println("这里是打印数组是否有数据==================================================================================================");
		for (int i = 0; i < newResult.length; i++) {
			System.out.println(newResult[i]);
		}
	}


}
