/*
 * Shows the coordinate-system settings held by the application (target ellipsoid, projection,
 * seven- or three-parameter transform, planar four-parameter transform and height-fitting
 * coefficients) and writes the user's edits back to them. Each section has one do method that runs
 * in one of two directions, chosen by the flag doFunction passes on. With true it fills spinners
 * and text boxes from the application's objects; with false it reads the widgets and stores their
 * values into those objects. onCreateView runs the fill pass right after inflating the layout, and
 * onDestroy runs the store pass and then saves the coordinate system to XML in the system
 * directory. Numbers are formatted with a US decimal point so that Double.valueOf can parse them
 * back.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.rennetor.PJ_CT_Bursary;
import org.rennetor.PJ_CT_ElevFitting;
import org.rennetor.PJ_CT_Ellipsoid;
import org.rennetor.PJ_CT_Plane;
import org.rennetor.PJ_CT_Projection;

//投影参数设置碎片类
public class Fragment_settings_projection extends Fragment
{
	/**
	 * Set in onCreateView and used again in onDestroy, so the fragment must have passed through
	 * onCreateView before it is destroyed.
	 */
	private Aapplication app = null;				//应用程序类

    /**
     * Kept after creation so that the store pass in onDestroy can still find the widgets and read
     * what the user typed.
     */
    private View vFragment = null;					//面板碎片视图

    private Context context = null;					//Context类

    /**
     * Each of these five references is fetched again from app at the start of its do method, so
     * they carry nothing between passes beyond the last object fetched.
     */
    private PJ_CT_Ellipsoid ellipDst = null;		//椭球投影类指针
    private PJ_CT_Projection proj = null;			//投影类指针
    private PJ_CT_Bursary bursary = null;			//七参数类指针
    private PJ_CT_Plane plane = null;				//平面参数类指针
    private PJ_CT_ElevFitting elevFitting = null;	//高程拟合参数类指针

    //当自定义碎片创建时调用该方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        vFragment = inflater.inflate(R.layout.fragment_settings_projection, container, false);//初始化碎片布局
        // The context is cast to Activity on the next line, so the inflater must come from an
        // Activity context; the spinner adapters also use it.
        context = inflater.getContext();	//获得Context类
        app = (Aapplication)((Activity)context).getApplication();	//获得应用程序类
        boolean bInit = true;//是否初始化
        // Fill pass. It must come after the inflate, because every do method looks up its widgets
        // inside vFragment.
        doFunction(bInit);//对各组件进行显示数据处理-初始化数据显示

        return vFragment;
    }

    //当自定义碎片销毁时调用该方法
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        boolean bInit = false;//是否初始化
        // Store pass: the current selections and text overwrite the model objects. It runs before
        // the XML write, so the file receives the edited values rather than the ones loaded at
        // creation.
        doFunction(bInit);//对各组件进行显示数据处理-从数据显示获得数据并设置到椭球投影参数

        //把投影参数写入到系统配置文件目录中
        app.writeCoordinateSystemToXml(app.getActivityMain().SYSTEM_DIR);
    }

    /**
     * Runs the five section handlers in a fixed order with the same flag. Each handler touches
     * only its own sub-layout and its own model object, so their order does not change the result.
     */
    private void doFunction(boolean bInit)
    {
        doEllipDst(bInit);    	//对目标椭球体设置组件进行显示数据处理
        doProj(bInit);			//对投影设置组件进行显示数据处理
        doBursary(bInit);		//对七参数设置组件进行显示数据处理
        doPlane(bInit);			//对平面参数设置组件进行显示数据处理
        doElevFitting(bInit);	//对高程拟合参数设置组件进行显示数据处理

    }

    //测试-
    public void doTest()
    {

    }

    //对目标椭球体设置组件进行显示数据处理-下拉选择框
    private void doEllipDst(boolean bInit)//bInit是否初始化
    {
        //根据布局id获取指定布局对象
        LinearLayout layout_ellip = (LinearLayout)vFragment.findViewById(R.id.layout_ellip);
        //获得指定布局对象中的下拉框组件对象
        Spinner sp_ellip = (Spinner) layout_ellip.findViewById(R.id.sp_ellip);


        // Fetched on each pass, so both directions act on whatever ellipsoid object the
        // application holds at that moment.
        ellipDst = app.getPjCtEllipDst();//从Aapplication类中获取目标椭球投影类对象

        int nSelected = 0;

        if(bInit)//是否初始化-初始化时为true
        {
            nSelected = ellipDst.getEtSelectedToInt();//获得目标椭球当前选中的椭球类型-以整型表示

            //初始化下拉列表内容
            ArrayAdapter<String> adapter;
            adapter = new ArrayAdapter<String>( context, android.R.layout.simple_spinner_item);

            // The temporary object is used only to turn each enum value into its display name
            // through setEtSelected and getStrName, so the application's ellipsoid keeps its own
            // selection.
            PJ_CT_Ellipsoid ellipTemp = new PJ_CT_Ellipsoid();//创建一个临时椭球投影类对象
            //循环把所有椭球类型的名称加载到下拉列表中
            PJ_CT_Ellipsoid.EllipsoidType[] values = PJ_CT_Ellipsoid.EllipsoidType.values();
            // Names are added in values() order, so spinner position i shows the name of
            // values()[i].
            for(int i = 0; i < values.length; i++)
            {
                ellipTemp.setEtSelected(values[i]);
                adapter.add(ellipTemp.getStrName());
            }
            adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);	//设置下拉时的样式
            sp_ellip.setAdapter(adapter);									//设置下拉信息列表

            // The integer from getEtSelectedToInt is used directly as a spinner position.
            sp_ellip.setSelection(nSelected);	//设置下拉框默认选项

        }
        else //否则-不是初始化时为false
        {
            // The position goes straight back through setIntToEtSelected, so a type loaded as
            // index 3 and left alone is stored as index 3 again.
            nSelected = sp_ellip.getSelectedItemPosition();	//获得下拉框当前选择项整型值
            ellipDst.setIntToEtSelected(nSelected);			//把当前下拉框选择项整型值设置到椭球对象中
        }
    }

    //对投影参数设置组件进行显示数据处理-下拉选择框
    private void doProj(boolean bInit)
    {
        //根据布局id获取指定布局对象
        LinearLayout layout_model = (LinearLayout)vFragment.findViewById(R.id.layout_proj);
        //获得指定布局对象中的下拉框和输入框组件对象
        Spinner sp_proj = (Spinner) layout_model.findViewById(R.id.sp_proj);
        EditText edit_central_meridian = (EditText) layout_model.findViewById(R.id.edit_central_meridian);
        EditText edit_delta_easting = (EditText) layout_model.findViewById(R.id.edit_delta_easting);
        EditText edit_delta_northing = (EditText) layout_model.findViewById(R.id.edit_delta_northing);
        EditText edit_scale_factor = (EditText) layout_model.findViewById(R.id.edit_scale_factor);



        proj = app.getPjCtProj();//从Aapplication类中获取投影类对象

        int nSelected = 0;

        if(bInit)//是否初始化
        {
            // Used as the spinner position once the adapter below is filled in
            // ProjectionType.values() order.
            nSelected = proj.getPtSelectedToInt();//获得投影类当前选中的投影方式

            //初始化下拉列表内容
            ArrayAdapter<String> adapter;
            adapter = new ArrayAdapter<String>( context, android.R.layout.simple_spinner_item);

            // A throwaway object supplies the display names, leaving the application's projection
            // selection as it was.
            PJ_CT_Projection proj_temp = new PJ_CT_Projection();//创建一个临时投影类对象
            //循环把所有投影类型的名称加载到下拉列表中
            PJ_CT_Projection.ProjectionType[] values = PJ_CT_Projection.ProjectionType.values();
            for(int i = 0; i < values.length; i++)
            {
                proj_temp.setPtSelected(values[i]);
                adapter.add(proj_temp.getStrName());
            }
            adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);//设置下拉时的样式
            sp_proj.setAdapter(adapter);									//设置下拉信息列表

            sp_proj.setSelection(nSelected);	//设置下拉框默认选项

            //设置投影类中的中央子午线、偏移量和比例因子
            DecimalFormat dcmFmt = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
            // The pattern always gives six decimals: 117 shows as "117.000000" and 0.9996 as
            // "0.999600". Locale.US forces a dot as the separator whatever the device locale,
            // which Double.valueOf needs when the text is read back.
            edit_central_meridian.setText(dcmFmt.format(proj.getDCentralMeridian()));
            edit_delta_easting.setText(dcmFmt.format(proj.getDDeltaEasting()));
            edit_delta_northing.setText(dcmFmt.format(proj.getDDeltaNorthing()));
            edit_scale_factor.setText(dcmFmt.format(proj.getDScaleFactor()));
        }
        else //否则
        {
            nSelected = sp_proj.getSelectedItemPosition();	//获得下拉框当前选择项整型值
            // The position is stored back as an integer, the same round trip as for the ellipsoid.
            proj.setIntToPtSelected(nSelected);				//把当前下拉框选择项整型值设置到投影对象中

            // Start from the stored values so that any box whose text fails to parse keeps its old
            // value.
            double dCentralMeridian = proj.getDCentralMeridian();
            double dDeltaEasting = proj.getDDeltaEasting();
            double dDeltaNorthing = proj.getDDeltaNorthing();
            double dScaleFactor = proj.getDScaleFactor();

            try
            {
                // Empty or non-numeric text makes Double.valueOf throw NumberFormatException. It
                // is caught and printed, and the previous value stands: text "12a" leaves the
                // central meridian as it was loaded.
                dCentralMeridian = Double.valueOf(edit_central_meridian.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dDeltaEasting = Double.valueOf(edit_delta_easting.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dDeltaNorthing = Double.valueOf(edit_delta_northing.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dScaleFactor = Double.valueOf(edit_scale_factor.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // All four values are written even when untouched. An untouched box holds the
            // six-decimal text, so a scale factor of 1.0000001234 shown as "1.000000" is stored
            // back as 1.0.
            proj.setDCentralMeridian(dCentralMeridian);
            proj.setDDeltaEasting(dDeltaEasting);
            proj.setDDeltaNorthing(dDeltaNorthing);
            proj.setDScaleFactor(dScaleFactor);
        }
    }

    //对七参数参数设置组件进行显示数据处理-下拉选择框
    private void doBursary(boolean bInit)
    {
        //根据布局id获取指定布局对象
        LinearLayout layout_model = (LinearLayout)vFragment.findViewById(R.id.layout_bursary);
        //获得指定布局对象中的下拉框和输入框组件对象
        Spinner sp_bursary = (Spinner) layout_model.findViewById(R.id.sp_bursary);
        EditText edit_panx = (EditText) layout_model.findViewById(R.id.edit_panx);
        EditText edit_pany = (EditText) layout_model.findViewById(R.id.edit_pany);
        EditText edit_panz = (EditText) layout_model.findViewById(R.id.edit_panz);
        EditText edit_rotatex = (EditText) layout_model.findViewById(R.id.edit_rotatex);
        EditText edit_rotatey = (EditText) layout_model.findViewById(R.id.edit_rotatey);
        EditText edit_rotatez = (EditText) layout_model.findViewById(R.id.edit_rotatez);
        EditText edit_dimension = (EditText) layout_model.findViewById(R.id.edit_dimension);


        bursary = app.getPjCtBursary();//从Aapplication类中获取七参数类对象

        boolean bSelected;

        if(bInit)//是否初始化
        {
            // true maps to position 0 (seven parameters) and false to position 1 (three
            // parameters).
            bSelected = bursary.getBSevenPara();	//获得七参数当前选中的参数方式

            //初始化下拉列表内容
            ArrayAdapter<String> adapter;
            adapter = new ArrayAdapter<String>( context, android.R.layout.simple_spinner_item);

            // Order matters: position 0 must be the seven-parameter entry, because both the
            // selection below and the store pass map true to position 0.
            adapter.add("七参数");
            adapter.add("三参数");

            adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);	//设置下拉样式
            sp_bursary.setAdapter(adapter);								//设置下拉列表信息

            sp_bursary.setSelection(bSelected ? 0 : 1);					//设置下拉列表默认选项

            //设置七参数类中的七个参数
            DecimalFormat dcmFmt = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
            edit_panx.setText(dcmFmt.format(bursary.getDPanX()));
            edit_pany.setText(dcmFmt.format(bursary.getDPanY()));
            edit_panz.setText(dcmFmt.format(bursary.getDPanZ()));

            // Rotations and the scale term get fifteen decimals while shifts get six. A rotation
            // of 0.0000048 shows as "0.000004800000000"; at six decimals it would have shown as
            // "0.000005".
            DecimalFormat dcmFmt1 = new DecimalFormat("0.000000000000000", DecimalFormatSymbols.getInstance(Locale.US));
            edit_rotatex.setText(dcmFmt1.format(bursary.getDRotateX()));
            edit_rotatey.setText(dcmFmt1.format(bursary.getDRotateY()));
            edit_rotatez.setText(dcmFmt1.format(bursary.getDRotateZ()));
            edit_dimension.setText(dcmFmt1.format(bursary.getDDimension()));
        }
        else
        {
            // Any position other than 0, which here can only be the three-parameter entry, stores
            // false.
            bSelected = (sp_bursary.getSelectedItemPosition() == 0 ? true : false);	//根据下拉框当前选择项判断是否为七参数
            bursary.setBSevenPara(bSelected);				//把是否为七参数设置到七参数对象中

            // Old values are the fallback for any box that fails to parse, as in doProj.
            double dPanX = bursary.getDPanX();
            double dPanY = bursary.getDPanY();
            double dPanZ = bursary.getDPanZ();
            double dRotateX = bursary.getDRotateX();
            double dRotateY = bursary.getDRotateY();
            double dRotateZ = bursary.getDRotateZ();
            double dDimension = bursary.getDDimension();

            try
            {
                // On a parse failure the exception is printed and the shift keeps its stored
                // value; each of the seven boxes is handled separately, so one bad box does not
                // block the others.
                dPanX = Double.valueOf(edit_panx.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dPanY = Double.valueOf(edit_pany.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dPanZ = Double.valueOf(edit_panz.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dRotateX = Double.valueOf(edit_rotatex.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dRotateY = Double.valueOf(edit_rotatey.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dRotateZ = Double.valueOf(edit_rotatez.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dDimension = Double.valueOf(edit_dimension.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // All seven are written back from the parsed text, so a rotation below 5e-16 that
            // shows as zero is saved as zero.
            bursary.setDPanX(dPanX);
            bursary.setDPanY(dPanY);
            bursary.setDPanZ(dPanZ);
            bursary.setDRotateX(dRotateX);
            bursary.setDRotateY(dRotateY);
            bursary.setDRotateZ(dRotateZ);
            bursary.setDDimension(dDimension);
        }
    }

    //对平面参数设置组件进行显示数据处理-下拉选择框
    private void doPlane(boolean bInit)
    {
        //根据布局id获取指定布局对象
        LinearLayout layout_model = (LinearLayout)vFragment.findViewById(R.id.layout_plane);
        //获得指定布局对象中的下拉框和输入框组件对象
        Spinner sp_plane = (Spinner) layout_model.findViewById(R.id.sp_plane);
        EditText edit_panx = (EditText) layout_model.findViewById(R.id.edit_panx);
        EditText edit_pany = (EditText) layout_model.findViewById(R.id.edit_pany);
        EditText edit_rotate = (EditText) layout_model.findViewById(R.id.edit_rotate);
        EditText edit_dimension = (EditText) layout_model.findViewById(R.id.edit_dimension);



        plane = app.getPjCtPlane();//从Aapplication类中获取平面类对象

        boolean bSelected;

        if(bInit)//是否初始化
        {
            plane.getBEnableFourPara();	//获得平面当前选中的参数方式

            //初始化下拉列表内容
            ArrayAdapter<String> adapter;
            adapter = new ArrayAdapter<String>( context, android.R.layout.simple_spinner_item);

            // The list has a single entry, the four-parameter option.
            adapter.add("四参数");

            adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);	//设置下拉样式
            sp_plane.setAdapter(adapter);								//设置下拉列表信息

            // With one entry, position 0 is the only choice.
            sp_plane.setSelection(0);					//设置下拉列表默认选项-只有四参数一项

            //设置平面类中的四个参数
            DecimalFormat dcmFmt = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
            edit_panx.setText(dcmFmt.format(plane.getDPanX()));
            edit_pany.setText(dcmFmt.format(plane.getDPanY()));

            // As in the seven-parameter section, shifts get six decimals and rotation and scale
            // get fifteen.
            DecimalFormat dcmFmt1 = new DecimalFormat("0.000000000000000", DecimalFormatSymbols.getInstance(Locale.US));
            edit_rotate.setText(dcmFmt1.format(plane.getDRotate()));
            edit_dimension.setText(dcmFmt1.format(plane.getDDimension()));
        }
        else
        {
            // With a single entry the selected position is 0, so the store pass passes true to
            // setBEnableFourPara each time it runs.
            bSelected = (sp_plane.getSelectedItemPosition() == 0 ? true : false);//根据下拉框当前选择项判断是否启用四参数
            plane.setBEnableFourPara(bSelected);					//把是否启用四参数设置到平面对象中

            // Stored values act as the fallback for text that fails to parse.
            double dPanX = plane.getDPanX();
            double dPanY = plane.getDPanY();
            double dRotate = plane.getDRotate();
            double dDimension = plane.getDDimension();

            try
            {
                // Empty or non-numeric text is caught and printed, and the shift keeps its old
                // value.
                dPanX = Double.valueOf(edit_panx.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dPanY = Double.valueOf(edit_pany.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


            try
            {
                dRotate = Double.valueOf(edit_rotate.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dDimension = Double.valueOf(edit_dimension.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // All four are written back, including any values that came from the fallback.
            plane.setDPanX(dPanX);
            plane.setDPanY(dPanY);
            plane.setDRotate(dRotate);
            plane.setDDimension(dDimension);
        }
    }

    //对高程拟合参数设置组件进行显示数据处理-下拉选择框
    private void doElevFitting(boolean bInit)
    {
        //根据布局id获取指定布局对象
        final LinearLayout layout_model = (LinearLayout)vFragment.findViewById(R.id.layout_elev_fitting);
        //获得指定布局对象中的下拉框和输入框组件对象
        final Spinner sp_elev_fitting = (Spinner) layout_model.findViewById(R.id.sp_elev_fitting);
        // The six coefficient boxes sit in rows whose visibility the listener below switches by
        // fitting type.
        EditText edit_a0 = (EditText) layout_model.findViewById(R.id.edit_a0);
        EditText edit_a1 = (EditText) layout_model.findViewById(R.id.edit_a1);
        EditText edit_a2 = (EditText) layout_model.findViewById(R.id.edit_a2);
        EditText edit_a3 = (EditText) layout_model.findViewById(R.id.edit_a3);
        EditText edit_a4 = (EditText) layout_model.findViewById(R.id.edit_a4);
        EditText edit_a5 = (EditText) layout_model.findViewById(R.id.edit_a5);



        // Fetched on each pass, like the other model objects.
        elevFitting = app.getPjCtElevFitting();//从Aapplication类中获取高程拟合参数类对象

        int nSelected = 0;

        if(bInit)//是否初始化
        {

            //根据选中的拟合类型显示或隐藏对应的参数输入行
            sp_elev_fitting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                // Shows only the coefficient rows the chosen type uses: the fixed type shows a0,
                // the plane type a0 to a2, and the surface type all six. The other rows are set to
                // GONE so they take no space. A type that none of these branches matches leaves
                // visibility as it was.
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
                {
                    // arg2 is the spinner position. Indexing values() with it is valid because the
                    // adapter below is filled in values() order.
                    PJ_CT_ElevFitting.ElevFittingType typeChange = PJ_CT_ElevFitting.ElevFittingType.values()[arg2];//获得下拉框当前选择项对应的拟合类型
                    if(PJ_CT_ElevFitting.ElevFittingType.EFT_FIX == typeChange)
                    {
                        layout_model.findViewById(R.id.layout_elev_fitting_a0).setVisibility(View.VISIBLE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a1).setVisibility(View.GONE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a2).setVisibility(View.GONE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a3).setVisibility(View.GONE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a4).setVisibility(View.GONE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a5).setVisibility(View.GONE);
                    }
                    else if(PJ_CT_ElevFitting.ElevFittingType.EFT_PLANE == typeChange)
                    {
                        layout_model.findViewById(R.id.layout_elev_fitting_a0).setVisibility(View.VISIBLE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a1).setVisibility(View.VISIBLE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a2).setVisibility(View.VISIBLE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a3).setVisibility(View.GONE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a4).setVisibility(View.GONE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a5).setVisibility(View.GONE);
                    }
                    else if(PJ_CT_ElevFitting.ElevFittingType.EFT_SURFACE == typeChange)
                    {
                        layout_model.findViewById(R.id.layout_elev_fitting_a0).setVisibility(View.VISIBLE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a1).setVisibility(View.VISIBLE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a2).setVisibility(View.VISIBLE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a3).setVisibility(View.VISIBLE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a4).setVisibility(View.VISIBLE);
                        layout_model.findViewById(R.id.layout_elev_fitting_a5).setVisibility(View.VISIBLE);
                    }
                }
                // With nothing selected, row visibility is left unchanged.
                @Override
                public void onNothingSelected(AdapterView<?> arg0){}
            });

            // Used as the spinner position once the adapter is filled.
            nSelected = elevFitting.getEftSelectedToInt();	//获得高程拟合参数当前选中的参数类型

            //初始化下拉列表内容
            ArrayAdapter<String> adapter;
            adapter = new ArrayAdapter<String>( context, android.R.layout.simple_spinner_item);

            // Throwaway object used only to produce each type's display name.
            PJ_CT_ElevFitting elevFittingTemp = new PJ_CT_ElevFitting();//创建一个临时高程拟合对象
            //循环把所有高程拟合类型的名称加载到下拉列表中
            PJ_CT_ElevFitting.ElevFittingType[] values = PJ_CT_ElevFitting.ElevFittingType.values();
            for(int i = 0; i < values.length; i++)
            {
                elevFittingTemp.setEftSelected(values[i]);
                adapter.add(elevFittingTemp.getStrName());
            }
            adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);	//设置下拉时的样式
            sp_elev_fitting.setAdapter(adapter);							//设置下拉信息列表

            // The listener is already registered when this selection is set, so the rows shown
            // match the loaded fitting type.
            sp_elev_fitting.setSelection(nSelected);						//设置下拉框默认选项

            //设置高程拟合参数中的六个参数
            DecimalFormat dcmFmt = new DecimalFormat("0.000000000000000", DecimalFormatSymbols.getInstance(Locale.US));
            // Coefficients keep fifteen decimals, as the rotations do: 0.0000004 shows as
            // "0.000000400000000". Anything below 5e-16 shows as zero and is saved back as zero.
            edit_a0.setText(dcmFmt.format(elevFitting.getDA0()));
            edit_a1.setText(dcmFmt.format(elevFitting.getDA1()));
            edit_a2.setText(dcmFmt.format(elevFitting.getDA2()));
            edit_a3.setText(dcmFmt.format(elevFitting.getDA3()));
            edit_a4.setText(dcmFmt.format(elevFitting.getDA4()));
            edit_a5.setText(dcmFmt.format(elevFitting.getDA5()));
        }
        else//不是初始化
        {
            // Stored back as an integer position, the same round trip as the other spinners.
            nSelected = sp_elev_fitting.getSelectedItemPosition();	//获得下拉框当前选择项整型值
            elevFitting.setIntToEftSelected(nSelected);			//把当前下拉框选择项整型值设置到高程拟合参数对象中

            // Hidden coefficient rows are still read and saved. They hold the loaded text, so
            // their values change only by the fifteen-decimal rounding.
            double dA0 = elevFitting.getDA0();
            double dA1 = elevFitting.getDA1();
            double dA2 = elevFitting.getDA2();
            double dA3 = elevFitting.getDA3();
            double dA4 = elevFitting.getDA4();
            double dA5 = elevFitting.getDA5();

            try
            {
                // Unparsable text is caught and printed, and the coefficient keeps its stored
                // value.
                dA0 = Double.valueOf(edit_a0.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dA1 = Double.valueOf(edit_a1.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dA2 = Double.valueOf(edit_a2.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dA3 = Double.valueOf(edit_a3.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dA4 = Double.valueOf(edit_a4.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                dA5 = Double.valueOf(edit_a5.getText().toString()).doubleValue();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // All six coefficients are written, whatever fitting type is selected.
            elevFitting.setDA0(dA0);
            elevFitting.setDA1(dA1);
            elevFitting.setDA2(dA2);
            elevFitting.setDA3(dA3);
            elevFitting.setDA4(dA4);
            elevFitting.setDA5(dA5);

        }
    }

}
