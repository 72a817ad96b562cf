package com.selmeria.surveygeneralists;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//卫星信号碎片类
public class Fragment_gps_satellites_cell extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_gps_satellites_cell, container, false);//初始化碎片布局
    }
}
