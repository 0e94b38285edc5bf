/*
 * Static helpers for the Unity bridge: reading the app label and manifest meta-data, date stamps,
 * one-time flags, install-time tracking and closing the app's tasks. Flags and the install time
 * are kept in the private SharedPreferences file "share"; IsFirstTime and SetFirstTime share one
 * boolean key per event, and the install time uses key mtInstallDate. TrackInstall stores the
 * first launch time once and caches it in installDateTime, which TrackDay1Retention reads, loading
 * it from preferences if the cache is still zero.
 */
package com.jalbenor;

import android.app.ActivityManager;
import android.app.ActivityManager.AppTask;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.List;

public class AppUtils 
{
    /**
     * Cached install time in epoch milliseconds; zero means not loaded yet or never recorded.
     */
    private static long installDateTime = 0;

    public AppUtils() {}
    
    /**
     * Resolves the application's label resource to a string; any failure, such as a label without
     * a resource id, is printed and null is returned.
     */
    public static synchronized String getAppName(Context context)
    {
        String path = null;

        try
        {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            PackageItemInfo pinfo = info.applicationInfo;
            int labelres = pinfo.labelRes;
            String appname = context.getResources().getString(labelres);
            
            return appname;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return path;
    }
    
    public static int GetCurrentDate()
    {
    	Calendar cal = Calendar.getInstance();
    	// Packs the date into one number of the form yyyymmdd; Calendar months start at 0, hence
    	// the +1, so month index 11 and day 31 give 1231 as the last four digits.
    	return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
    }

    public static long GetCurrentDateTime()
    {
    	return Calendar.getInstance().getTime().getTime();//milisecond
    }
    
    public static boolean IsFirstTime(Context context, String event)
    {
    	SharedPreferences sharePref = context.getSharedPreferences("share", Context.MODE_PRIVATE);//first param is share name
    	// Defaults to true, so an event never marked by SetFirstTime counts as a first time.
    	boolean isFirstTime = sharePref.getBoolean(event, true);//last param default value
    	
    	return isFirstTime;
    }
    
    public static void SetFirstTime(Context context, String event)
    {
    	SharedPreferences sharePref = context.getSharedPreferences("share", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharePref.edit();
    	editor.putBoolean(event, false);
    	// apply writes in the background, but an IsFirstTime call right after already sees false
    	// from the in-memory preferences.
    	editor.apply();
    }
    
    static long GetInstallDate(Context context)
    {
    	SharedPreferences sharePref = context.getSharedPreferences("share", Context.MODE_PRIVATE);
    	// Zero when no install time has been stored yet.
    	long time = sharePref.getLong("mtInstallDate", 0);
    	
    	return time;
    }
    
    static void SetInstallDate(Context context)
    {
    	SharedPreferences sharePref = context.getSharedPreferences("share", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharePref.edit();

    	installDateTime = GetCurrentDateTime();
    	editor.putLong("mtInstallDate", installDateTime);
    	editor.apply();
    }

    
    public static String GetMetaString(Context ctx, String key)
    {
    	String value = "";
    	
    	try {
    		ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
    		// A missing key gives an empty string; a failed package lookup or a null meta-data
    		// bundle is caught and returns "not found!".
    		Object obj = ai.metaData.get(key);
    		if(obj == null)
    			value = "";
    		else
    			value = obj.toString();
    		
    	} catch (Exception e) {
    		return "not found!";
    	}
    	
    	return value;
    }
    
    public static void SendMessageToUnity(String message, String parameter)
    {
    	// Calls the method named by message on the Unity GameObject __mtapplication__, passing one
    	// string argument.
    	UnityPlayer.UnitySendMessage("__mtapplication__", message, parameter);
    }
    
    public static void TrackInstall(Context context) {
    	
    	installDateTime = GetInstallDate(context);
    	
    	// Only the first run stores a time; later runs keep the stored value in the cache.
    	if(installDateTime == 0) 
    	{
    		
        	SetInstallDate(context);
    	}
    }
    
    public static boolean TrackDay1Retention(Context context) {
    	
    	if(installDateTime == 0) 
    	{
    		installDateTime = GetInstallDate(context);
    	}

    	// Once the flag has been cleared, this returns false for good.
    	if(!IsFirstTime(context, "Day1 Retention"))
    		return false;
		
		long timeMs = GetCurrentDateTime();
		Calendar curCal = Calendar.getInstance();
		curCal.setTimeInMillis(timeMs);
		
		Calendar appCal = Calendar.getInstance();
		appCal.setTimeInMillis(installDateTime);
		// The threshold is six hours after install, not a full day: with install at time t, a call
		// at t+5h returns false and a call at t+7h returns true and clears the flag. With no
		// stored install time the base is epoch zero, so the first call returns true.
		appCal.add(Calendar.HOUR, 6);
		
		if(curCal.after(appCal))
		{
			SetFirstTime(context, "Day1 Retention");
			return true;
		}
		
		return false;
    }

	public static void QuitApp(Context activityContext) 
	{
		ActivityManager am = (ActivityManager) activityContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<AppTask> list = am.getAppTasks();
		
		for(AppTask task: list)
		{
			// Finishes each task of this app and removes it from recents; getAppTasks needs API
			// level 21 or later.
			task.finishAndRemoveTask();
		}
		
	}
	
}
