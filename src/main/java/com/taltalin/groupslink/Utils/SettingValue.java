package com.taltalin.groupslink.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, over its SharedPreferences. getInstance gives the one instance, and
 * loadSettingValue reads the stored values into it.
 */
public class SettingValue
{
    private static SettingValue instance;
    private SharedPreferences preferences;

    // How many times UtilsFile.ShowAdvertisment has been called.
    public int adCount;

    private SettingValue(Context context)
    {
        preferences = context.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static synchronized SettingValue getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SettingValue(context);
        }
        return instance;
    }

    public void loadSettingValue()
    {
        adCount = preferences.getInt("adCount", 0);
    }

    public void saveSettingValue()
    {
        preferences.edit().putInt("adCount", adCount).apply();
    }
}
