/*
 * Reads and writes the app's settings in the private "config" SharedPreferences file, and builds
 * city lookup maps keyed by the upper-cased city code. initConfig seeds those preferences from a
 * bundled properties resource when no serverUrl key is present yet, and each getter reads one key
 * with its own fixed default. City data comes either from a bundled raw resource or from a copy at
 * MFAndroidDir/.mfCity.dod on external storage. resetCityFile writes that copy, readCityStamp
 * reads its first line, and getCities or getCitiesAlt load it once into static caches that last
 * for the life of the process. The external copy is used only while prepareSdDir reports storage
 * as mounted.
 */
package com.tallevia.angel.mskymf.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.http.util.EncodingUtils;

/**
 * 配置文件工具类
 */
public final class CityConfig {  
	
	/**
	 * 机场 城市缓存
	 */
	private static HashMap sdCityMap = null;
	
	/**
	 * Second cache, filled only by getCitiesAlt and never shared with sdCityMap.
	 */
	private static HashMap sdCityMapAlt = null;
    /**
     * 机场 城市缓存
     */
    private static Map cityMap = null;

    /**
     * Exposed only through getFlagOne; nothing in this class compares against it.
     */
    private static final String FLAG_ONE = "1";

    private static final String FLAG_TWO = "2";

    /**
     * 初始化配置文件
     * 
     * @param context
     *            Context
     */
    public static void initConfig(final Context context) {
        SharedPreferences conPref = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // The presence of serverUrl is the only test for earlier seeding; a file that has
        // serverUrl but lacks other keys is left alone, and the getters fall back to their
        // defaults.
        if (!conPref.contains("serverUrl")) {
            // config文件不存在，将所有自定义properties文件内容存入缺省配置文件
            SharedPreferences.Editor editor = conPref.edit();
            Properties properties = loadProperties(context.getResources()
                    .openRawResource(R.raw.config));
            // Every property key and value is stored as a string, and commit writes them all
            // synchronously before initConfig returns.
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                editor.putString(entry.getKey().toString(), entry.getValue()
                        .toString());
            }
            editor.commit();
        }
    }

    /**
     * 保存配置项
     * 
     * @param context
     *            Context
     * @param key
     *            Key
     * @param value
     *            Value
     */
    public static void saveConfig(final Context context, final String key,
            final String value) {
        // A null key or value is ignored without writing or logging anything.
        if (key == null || value == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit blocks until the write finishes; its result is only logged and callers get
        // nothing back.
        if (editor.commit()) {
            Log.i("", "config.xml saved successful.");
        } else {
            Log.e("", "config.xml saved fail!");
        }
    }

    /**
     * 获得FLAG_ONE
     */
    public static String getFlagOne() {
        return FLAG_ONE;
    }

    /**
     * 获得FLAG_TWO
     */
    public static String getFlagTwo() {
        return FLAG_TWO;
    }

    /**
     * 读取配置文件至Map全局变量中
     * 
     * @param context
     *            Context
     * @return Map Map
     */
    public static Map getCityMap(final Context context) {
        // Loaded lazily without locking, so the first caller's context does the load, and later
        // calls ignore their context and return the same map object.
        if (cityMap == null) {
            cityMap = loadRawCities(context, R.raw.city,false);
        }
        return cityMap;
    }
    
    /**
     * 获取RAW里面的城市信息
     * 
     * @param context Context
     * @param rawId RAW ID
     * @return Map Map
     */
    private static HashMap loadRawCities(final Context context, int rawId, boolean withAirportName){
    	// Each line is split on "|": three fields, or four when withAirportName is true. Empty fields are
    	// skipped by StringTokenizer and shift the rest. A short line throws
    	// NoSuchElementException, which the IOException handler does not catch.
    	HashMap map = new HashMap();
        InputStream fin = null;
        try {
            fin = context.getResources().openRawResource(rawId);
        } catch (Exception e) {
            e.getMessage();
        }
        // 顺序读取配置文件，根据Token加载城市与三字码的关系
        BufferedReader br = new BufferedReader(new InputStreamReader(fin));
        try {
            String bufStr = br.readLine();
            while (bufStr != null) {
                // 取出城市与三字码
            	
                StringTokenizer token = new StringTokenizer(bufStr, "|");
                // Each field is upper-cased and then trimmed, so a line such as "pek | Beijing |
                // PEK" gives the key "PEK" and the fields "PEK", "BEIJING", "PEK".
                String cityCode = token.nextToken().toUpperCase().trim();
                String cityName = token.nextToken().toUpperCase().trim();
                String cityAirportCode = token.nextToken().toUpperCase().trim();
                
                StringBeanWithExtras city = null;
                if(withAirportName) {
                	String cityAirportName = token.nextToken().toUpperCase().trim();
                	city = new StringBeanWithExtras(cityCode, cityName, cityAirportCode, cityAirportName);
                }else {
                	city = new StringBeanWithExtras(cityCode, cityName,  cityAirportCode);
                }
                // A later line with the same code replaces the earlier entry.
                map.put(cityCode, city);
                // 取下一行城市与三字码
                bufStr = br.readLine();
            }
            // Streams are closed only on the normal path; after an IOException the map read so far
            // is still returned.
            br.close();
            fin.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return map;
    }
    
    public static String readCityStamp(Context context) {
    	
    	// Same file that prepareSdDir creates and resetCityFile fills.
    	String path = Environment.getExternalStorageDirectory() + "/MFAndroidDir/.mfCity.dod";
    	FileInputStream fin = null;
    	try {
    		fin = new FileInputStream(path);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	// When the file can't be opened, a toast is shown, ActivityManagement's exit is called and
    	// the process kills itself.
    	if(fin == null) {
    		Toast.makeText(context, "未检测到SD卡！请检查SD卡后，重新启动！", Toast.LENGTH_LONG).show();
    		ActivityManagement.getInstance().exit();
    		android.os.Process.killProcess(android.os.Process.myPid());
    	}
    	 BufferedReader br = new BufferedReader(new InputStreamReader(fin));
    	 // Only the first line is returned; readLine gives null for an empty file, and a read
    	 // error leaves the empty string.
    	 String stamp = "";
	     try {
			stamp = br.readLine();
			br.close();
			fin.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
         return stamp;
    }

    private static String readRawCityText(final Context context) {
    	String text = null;
    	try {
			InputStream in = context.getResources().openRawResource(R.raw.mfcity);
			// The buffer is sized from available() and filled by one read call, then decoded as
			// UTF-8; any exception makes the method return null.
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			text = EncodingUtils.getString(buffer, "UTF-8");
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return text;
    }
    
    /**
     * Expects one stamp line, then rows of six "|" fields. When domesticOnly is true, rows whose first
     * field is "0" are dropped after reading only that field.
     */
    private static HashMap loadSdCities(String fileName, boolean domesticOnly){
    	HashMap map = new HashMap();

    	FileInputStream fin = null;
    	try {
    		fin = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + fileName);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	// 顺序读取配置文件，根据Token加载城市与三字码的关系
    	BufferedReader br = new BufferedReader(new InputStreamReader(fin));
    	try {
    		// 跳过首行时间戳
    		br.readLine();

    		// The first data line follows the stamp line that resetCityFile writes; an empty file
    		// yields null here, so the loop never runs and an empty map comes back.
    		String bufStr = br.readLine();

    		while (bufStr != null) {
    			// 取出城市与三字码

    			StringTokenizer token = new StringTokenizer(bufStr, "|");

    			String cityDom = token.nextToken().toUpperCase().trim();
    			// The filter looks only at the first column being exactly "0", and the row is
    			// skipped before its other columns are read.
    			if(cityDom.equals("0") && domesticOnly) {
    				bufStr = br.readLine();
    				continue;
    			}
    			String cityCode = token.nextToken().toUpperCase().trim();
    			String cityName = token.nextToken().toUpperCase().trim();
    			String cityAirportCode = token.nextToken().toUpperCase().trim();
    			String cityAirportName = token.nextToken().toUpperCase().trim();
    			String cityAlias = token.nextToken().toUpperCase().trim();
                
                // 非过滤模式下将第五列附加到第四列之后
                String airportValue = !SecurityUtils.isBlank(cityAlias) && !domesticOnly
                        ? cityAirportName + "," + cityAlias : cityAirportName;
                // Example: "1|sha|Shanghai|SHA|Hongqiao|Pudong" is stored under "SHA" with fourth
                // value "HONGQIAO,PUDONG" when domesticOnly is false, and "HONGQIAO" when it is
                // true.
                StringBeanWithExtras city = new StringBeanWithExtras(cityCode, cityName, cityAirportCode, airportValue);

    			// Duplicate codes keep the last row read.
    			map.put(cityCode, city);
    			// 取下一行城市与三字码
    			bufStr = br.readLine();
    		}
    		// Closing happens only when the loop ends normally; after an IOException the rows read
    		// so far are still returned.
    		br.close();
    		fin.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}

    	return map;
    }
    
    
    
    public static String getServerUrl(final Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Returns an empty string when the key was never stored.
        return sp.getString("serverUrl", "");
    }

    public static int getConnectionTimeout(final Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // The value is stored as a string, so a stored value that isn't a decimal integer makes
        // parseInt throw NumberFormatException; 10000 is used only when the key is absent.
        return Integer.parseInt(sp.getString("connectionTimeout", "10000"));
    }

    public static int getSoTimeout(final Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Parsed the same way as the connection timeout, with the same 10000 default.
        return Integer.parseInt(sp.getString("soTimeout", "10000"));
    }

    public static String isFirstStart(final Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // A string flag, not a boolean; "0" when the key is absent.
        return sp.getString("isFirstStart", "0");
    }


    /**
     * 获取终端的唯一编号
     * 
     * @param context
     *            Context
     * @return String imei
     */
    public static String getImei(final Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Only reads a stored value under the key IMEI and never queries the device; "" when
        // absent.
        return sp.getString("IMEI", "");
    }

    public static String getUserAgent(final Context context) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // Stored user-agent text under the key UA, "" when absent.
        return sp.getString("UA", "");
    }

    /**
     * 获取Properties
     * 
     * @param inStream
     *            InputStream
     * @return Properties Properties
     */
    private static Properties loadProperties(final InputStream inStream) {
        Properties properties = new Properties();
        try {
            // On a read error null is returned instead of a partly filled Properties.
            properties.load(inStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return properties;
    }

    /**
     * 
     * 写文件
     * 
     * @param filename
     * @param content
     */
    public static void writeSdFile(String filename, String content) {
        try {
            File file = new File(filename);
            // The name is resolved under the external storage directory and any existing file is
            // overwritten.
            // getBytes() uses the platform default charset.
            FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + filename);
            out.write(content.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static boolean prepareSdDir() {
    	boolean mounted = true;
    	String sDStateString = android.os.Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; any other state, read-only mounting included, returns false
		// without touching the file system.
		if (sDStateString.equals(android.os.Environment.MEDIA_MOUNTED)) {
			try {
				String sDCardDir = Environment.getExternalStorageDirectory() + "/";
				File dir = new File(new StringBuilder(sDCardDir).append("MFAndroidDir").toString());
				// Results of mkdir and createNewFile are ignored and an IOException is only
				// printed, so true means storage was mounted, not that the file exists.
				if(!dir.exists())
					dir.mkdir();
				// The file is created empty; its contents come from resetCityFile.
				File file = new File(new StringBuilder(sDCardDir).append("MFAndroidDir/.mfCity.dod").toString());
				if(!file.exists())
					file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			mounted = false;
		}
		return mounted;
    }
    
    public static void resetCityFile(Context context){
    	// A fixed timestamp line goes first, which loadSdCities skips and readCityStamp returns;
    	// the bundled city text follows and overwrites the external copy.
    	String text = "2012-01-01 12:00:00\r\n" + CityConfig.readRawCityText(context);
		if (null != text)
			CityConfig.writeSdFile("MFAndroidDir/.mfCity.dod", text);
    }
    
    /**
     * The cache is filled by the first call, so domesticOnly on later calls has no effect. The raw
     * fallback has no flag column and is never filtered.
     */
    public static HashMap getCities(Context context, boolean domesticOnly){
    	// prepareSdDir runs on every call, creating the directory and file if needed, even when
    	// the cache is already filled. If the first call finds no storage, the raw map stays
    	// cached after storage appears.
    	if(prepareSdDir()) {
    		if(null == sdCityMap) 
    			sdCityMap = loadSdCities("MFAndroidDir/.mfCity.dod", domesticOnly);
    	} else {
    		if(null == sdCityMap)
    			sdCityMap = loadRawCities(context, R.raw.mfcity,true);
    	}
    	return sdCityMap;
    }   
    
    /**
     * Same as getCities but with its own cache, so two maps loaded with different domesticOnly values can
     * be held at once.
     */
    public static HashMap getCitiesAlt(Context context, boolean domesticOnly){
    	// Same branching as getCities, but it reads and writes only sdCityMapAlt.
    	if(prepareSdDir()) {
    		if(null == sdCityMapAlt) 
    			sdCityMapAlt = loadSdCities("MFAndroidDir/.mfCity.dod", domesticOnly);
    	} else {
    		if(null == sdCityMapAlt)
    			sdCityMapAlt = loadRawCities(context, R.raw.mfcity,true);
    	}
    	return sdCityMapAlt;
    }   

    /**
     * 构造方法
     * 
     */
    private CityConfig() {

    }

}
