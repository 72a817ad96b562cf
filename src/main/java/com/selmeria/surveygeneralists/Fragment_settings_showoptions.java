/*
 * Edits four point-label display flags (point number, simple code, Cass code and Cass code
 * description) through check boxes. onCreateView clones the application's ShowOptions, and each do
 * method, run with true, sets its box from the clone and attaches a listener that writes each
 * toggle into the clone. onDestroy hands the clone to the application and then writes the options
 * to XML in the system directory, so toggles reach the application only when the fragment is
 * destroyed.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.selmeria.instrument.ShowOptions;

//显示选项设置碎片类
public class Fragment_settings_showoptions extends Fragment
{
	private Aapplication app = null;				//应用程序类

    private View vFragment = null;					//面板碎片视图

    private Context context = null;					//Context类

    /**
     * The listeners write only to this object, which replaces the application's options in
     * onDestroy.
     */
    private ShowOptions showOptionsClone = null;	//显示选项临时类指针

    //当自定义碎片创建时调用该方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        vFragment = inflater.inflate(R.layout.fragment_settings_showoptions, container, false);//初始化碎片布局
        context = inflater.getContext();//获得Context类
        app = (Aapplication)((Activity)context).getApplication();//获得应用程序类

        // Must run before the do methods, which read from and write to the clone.
        showOptionsClone = (ShowOptions) app.getShowOptions().clone();

        //初始化数据显示
        boolean bInit = true;
        doShowPointNumber(bInit);
        doShowPointSimpleCode(bInit);
        doShowPointCassCode(bInit);
        doShowPointCassCodeDescribe(bInit);

        return vFragment;
    }

    //当自定义碎片销毁时调用该方法
    @Override
    public void onDestroy()
    {
        // The clone replaces the application's options before the XML write runs, and both happen
        // before super.onDestroy.
        app.setShowOptions(showOptionsClone);			//设置显示选项
        app.writeShowOptionsToXml(app.getActivityMain().SYSTEM_DIR);	//把显示选项写入到系统配置文件目录中
        super.onDestroy();
    }

    /**
     * With true, sets the box from the clone first and only then attaches the listener, so loading
     * the value does not fire a write. With false it does nothing.
     */
    private void doShowPointNumber(boolean bInit)
    {
        CheckBox chb_showPointNumber = (CheckBox) vFragment.findViewById(R.id.chb_showPointNumber);
        if(bInit)
        {
            chb_showPointNumber.setChecked(showOptionsClone.getBShowPointNumber());//设置是否显示点号
            chb_showPointNumber.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton arg0, boolean checked)
                {
                    // Each toggle updates the clone at once; nothing is saved until onDestroy.
                    showOptionsClone.setBShowPointNumber(checked);
                }
            });
        }
    }

    /**
     * Same pattern as doShowPointNumber, for the simple-code flag.
     */
    private void doShowPointSimpleCode(boolean bInit)
    {
        CheckBox chb_showPointSimpleCode = (CheckBox) vFragment.findViewById(R.id.chb_showPointSimpleCode);
        if(bInit)
        {
            chb_showPointSimpleCode.setChecked(showOptionsClone.getBShowPointSimpleCode());//设置是否显示简码
            chb_showPointSimpleCode.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton arg0, boolean checked)
                {
                    showOptionsClone.setBShowPointSimpleCode(checked);
                }
            });
        }
    }

    /**
     * Same pattern, for the Cass code flag.
     */
    private void doShowPointCassCode(boolean bInit)
    {
        CheckBox chb_showPointCassCode = (CheckBox) vFragment.findViewById(R.id.chb_showPointCassCode);
        if(bInit)
        {
            chb_showPointCassCode.setChecked(showOptionsClone.getBShowPointCassCode());//设置是否显示编码
            chb_showPointCassCode.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton arg0, boolean checked)
                {
                    showOptionsClone.setBShowPointCassCode(checked);
                }
            });
        }
    }

    /**
     * Same pattern, for the Cass code description flag.
     */
    private void doShowPointCassCodeDescribe(boolean bInit)
    {
        CheckBox chb_showPointCassCodeDescribe = (CheckBox) vFragment.findViewById(R.id.chb_showPointCassCodeDescribe);
        if(bInit)
        {
            chb_showPointCassCodeDescribe.setChecked(showOptionsClone.getBShowPointCassCodeDescribe());//设置是否显示编码描述
            chb_showPointCassCodeDescribe.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton arg0, boolean checked)
                {
                    showOptionsClone.setBShowPointCassCodeDescribe(checked);
                }
            });
        }
    }
}
