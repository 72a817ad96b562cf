/*
 * Inflates and shows the system-settings layout; it keeps no state and neither reads nor stores
 * any settings itself.
 */
package com.selmeria.surveygeneralists;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//系统设置碎片类
public class Fragment_settings_system extends Fragment
{
    //当自定义碎片创建时调用该方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_settings_system, container, false);//初始化碎片布局
    }
}
