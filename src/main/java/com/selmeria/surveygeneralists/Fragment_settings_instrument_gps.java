/*
 * Fills a GPS settings screen from a copy of the Instrument held by the application object, and
 * writes the edited values back into that copy when the fragment is destroyed. onCreateView runs
 * doFunction(true), and each do* step reads the copy into its widgets. onDestroy runs
 * doFunction(false), which sends the same steps the other way, from widgets to copy. Both passes
 * share vFragment, context and instrumentClone, so onCreateView must have run before onDestroy.
 * Text that fails to parse keeps the copy's previous value, and recording intervals below 10 are
 * raised to 10.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.selmeria.instrument.Instrument;

public class Fragment_settings_instrument_gps extends Fragment
{
    private Aapplication app = null;
    private View vFragment = null;
    private Context context = null;
    /**
     * Instrument copy shared by both passes: it is read in onCreateView and written back in
     * onDestroy.
     */
    private Instrument instrumentClone = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        vFragment = inflater.inflate(R.layout.fragment_settings_instrument_gps, container, false);
        context = inflater.getContext();
        // The cast needs the inflater's context to be an Activity whose application is an
        // Aapplication; anything else throws ClassCastException.
        app = (Aapplication) ((Activity)context).getApplication();

        //取出仪器对象的实例复制件
        instrumentClone = app.getInstrumentClone(false);

        doFunction(true);

        return vFragment;
    }

    @Override
    public void onDestroy()
    {
        // Saving happens here rather than on each widget change, so edits made on screen reach
        // instrumentClone only when the fragment is destroyed. The widgets are still reachable
        // through vFragment at this point.
        doFunction(false);

        super.onDestroy();
    }

    /**
     * Each step handles one group of controls in both directions, and bInit picks the direction:
     * true loads widgets from instrumentClone, false stores widget state into it.
     */
    private void doFunction(boolean bInit)
    {
        doInstrumentType(bInit);
        doHideControls(bInit);
        doOuterGpsType(bInit);
        doOuterInterfaceType(bInit);
        doAndroidGpsNmea0183(bInit);
        doHeightDelta(bInit);
        doGpsCollectType(bInit);
        doTrackShow(bInit);
    }

    /**
     * Acts only on the load pass; nothing is saved for the instrument type. Rows it does not hide
     * keep the visibility set in the layout.
     */
    private void doInstrumentType(boolean bInit)
    {
        LinearLayout layout_outerGps = (LinearLayout) vFragment.findViewById(R.id.layout_outerGps);
        LinearLayout layout_outerInterface = (LinearLayout) vFragment.findViewById(R.id.layout_outerInterface);
        LinearLayout layout_gpsAndroidNmea0183 = (LinearLayout) vFragment.findViewById(R.id.layout_gpsAndroidNmea0183);

        if (bInit)
        {
            Instrument.InstrumentType type = instrumentClone.getInstrumentTypeSelected();

            // Any type other than IT_OUTER_GPS hides both the outer-GPS row and the interface row,
            // and only IT_INNER_GPS shows the NMEA 0183 row.
            if (Instrument.InstrumentType.IT_OUTER_GPS != type)
            {
                layout_outerGps.setVisibility(View.GONE);
                layout_outerInterface.setVisibility(View.GONE);
            }

            layout_gpsAndroidNmea0183.setVisibility(Instrument.InstrumentType.IT_INNER_GPS == type ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty in both passes.
     */
    private void doHideControls(boolean bInit)
    {
    }

    private void doOuterGpsType(boolean bInit)
    {
        Spinner sp_outerGps = (Spinner) vFragment.findViewById(R.id.sp_outerGps);

        if (bInit)
        {
            // The int from getOuterGpsTypeToInt is used directly as a spinner position. That
            // mapping therefore has to follow the values() order used below to fill the adapter.
            int nSelected = instrumentClone.getOuterGpsTypeToInt(instrumentClone.getOuterGpsTypeSelected());

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
            for (Instrument.OuterGpsType type: Instrument.OuterGpsType.values())
            {
                adapter.add(instrumentClone.getStrOuterGpsType(type));
            }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_outerGps.setAdapter(adapter);
            sp_outerGps.setSelection(nSelected);
        }
        else
        {
            // With nothing selected this is -1 (AdapterView.INVALID_POSITION), and it is passed to
            // setIntToOuterGpsType unchanged.
            int nSelected = sp_outerGps.getSelectedItemPosition();
            Instrument.OuterGpsType typeChange = instrumentClone.setIntToOuterGpsType(nSelected);
            instrumentClone.setOuterGpsTypeSelected(typeChange);
        }
    }

    private void doOuterInterfaceType(boolean bInit)
    {
        RadioButton rdb_interfaceWifi = (RadioButton) vFragment.findViewById(R.id.rdb_interfaceWifi);
        RadioButton rdb_interfaceBluetooth = (RadioButton) vFragment.findViewById(R.id.rdb_interfaceBluetooth);

        if (bInit)
        {
            // Any interface type other than OIT_BLUETOOTH, null included, checks the Wi-Fi button.
            if (Instrument.OuterInterfaceType.OIT_BLUETOOTH == instrumentClone.getOuterInterfaceTypeSelected())
            {
                rdb_interfaceBluetooth.setChecked(true);
            }
            else
            {
                rdb_interfaceWifi.setChecked(true);
            }
        }
        else
        {
            // Only two states are stored: Bluetooth if its button is checked, Wi-Fi otherwise.
            if (rdb_interfaceBluetooth.isChecked())
            {
                instrumentClone.setOuterInterfaceTypeSelected(Instrument.OuterInterfaceType.OIT_BLUETOOTH);
            }
            else
            {
                instrumentClone.setOuterInterfaceTypeSelected(Instrument.OuterInterfaceType.OIT_WIFI);
            }
        }
    }

    private void doAndroidGpsNmea0183(boolean bInit)
    {
        CheckBox chb_gpsAndroidNmea0183 = (CheckBox) vFragment.findViewById(R.id.chb_gpsAndroidNmea0183);
        if (bInit)
        {
            chb_gpsAndroidNmea0183.setChecked(instrumentClone.getBAndroidGpsNmea0183());
        }
        else
        {
            // Starts at false, so if reading the checkbox throws, the flag is saved as false.
            boolean bAndroidGpsNmea0183 = false;
            try
            {
                bAndroidGpsNmea0183 = chb_gpsAndroidNmea0183.isChecked();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            instrumentClone.setBAndroidGpsNmea0183(bAndroidGpsNmea0183);
        }
    }

    private void doHeightDelta(boolean bInit)
    {
        EditText edit_targetHeight = (EditText) vFragment.findViewById(R.id.edit_targetHeight);

        if (bInit)
        {
            // Double concatenation gives Double.toString text, so a height of 2 appears as "2.0".
            edit_targetHeight.setText("" + instrumentClone.getDTargetHeight());
        }
        else
        {
            double dTargetHeight;
            try
            {
                // Empty or non-numeric text throws NumberFormatException, and the catch keeps the
                // copy's current height. For example, "abc" leaves the height unchanged, while
                // "1e3" parses to 1000.0.
                dTargetHeight = Double.valueOf(edit_targetHeight.getText().toString());
            }
            catch(Exception e)
            {
                e.printStackTrace();

                dTargetHeight = instrumentClone.getDTargetHeight();
            }

            instrumentClone.setDTargetHeight(dTargetHeight);
        }
    }

    private void doGpsCollectType(boolean bInit)
    {
        Spinner sp_gpsCollectType = (Spinner) vFragment.findViewById(R.id.sp_gpsCollectType);
        LinearLayout layout_gpsIntervalTimeRecord = (LinearLayout) vFragment.findViewById(R.id.layout_gpsIntervalTimeRecord);
        LinearLayout layout_gpsIntervalDistanceRecord = (LinearLayout) vFragment.findViewById(R.id.layout_gpsIntervalDistanceRecord);
        EditText edit_gpsIntervalTimeRecord = (EditText) vFragment.findViewById(R.id.edit_gpsIntervalTimeRecord);
        EditText edit_gpsIntervalDistanceRecord = (EditText) vFragment.findViewById(R.id.edit_gpsIntervalDistanceRecord);

        if (bInit)
        {
            // The listener is registered before the adapter and selection are set, so the initial
            // selection below also goes through it and sets up the interval rows.
            sp_gpsCollectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // Only switches row visibility; the copy is not written here, since the
                    // collect type is stored in onDestroy. A type matching none of the three
                    // branches leaves visibility as it was.
                    Instrument.GpsCollectType typeChange = instrumentClone.setIntToGpsCollectType(position);

                    if (Instrument.GpsCollectType.GCT_MANUAL == typeChange)
                    {
                        layout_gpsIntervalTimeRecord.setVisibility(View.GONE);
                        layout_gpsIntervalDistanceRecord.setVisibility(View.GONE);
                    }
                    else if (Instrument.GpsCollectType.GCT_INTERVAL_TIME == typeChange)
                    {
                        layout_gpsIntervalTimeRecord.setVisibility(View.VISIBLE);
                        layout_gpsIntervalDistanceRecord.setVisibility(View.GONE);
                    }
                    else if (Instrument.GpsCollectType.GCT_INTERVAL_DISTANCE == typeChange)
                    {
                        layout_gpsIntervalTimeRecord.setVisibility(View.GONE);
                        layout_gpsIntervalDistanceRecord.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });

            // Both interval fields are filled whatever the collect type, and the save pass parses
            // and stores both.
            edit_gpsIntervalTimeRecord.setText("" + instrumentClone.getNGpsIntervalTimeRecord());
            edit_gpsIntervalDistanceRecord.setText("" + instrumentClone.getDGpsIntervalDistanceRecord());

            // As with the outer-GPS spinner, the int from getGpsCollectTypeToInt must match the
            // values() order used to fill the adapter.
            int nSelected = instrumentClone.getGpsCollectTypeToInt(instrumentClone.getGpsCollectTypeSelected());

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
            for (Instrument.GpsCollectType type: Instrument.GpsCollectType.values())
            {
                adapter.add(instrumentClone.getStrGpsCollectType(type));
            }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_gpsCollectType.setAdapter(adapter);
            sp_gpsCollectType.setSelection(nSelected);
        }
        else
        {
            int nSelected = sp_gpsCollectType.getSelectedItemPosition();
            Instrument.GpsCollectType typeChange = instrumentClone.setIntToGpsCollectType(nSelected);
            instrumentClone.setGpsCollectTypeSelected(typeChange);

            int nGpsIntervalTimeRecord;
            double dGpsIntervalDistanceRecord;
            // Minimums for the time and distance intervals: values parsed below them are raised to
            // them.
            int nMinTimeValue = 10;
            double dMinDistanceValue = 10;

            try
            {
                // Integer.valueOf rejects decimals. For example, "3" becomes 10, "25" stays 25,
                // and "12.5" or empty text keeps the copy's previous value. That fallback is not
                // raised to the minimum.
                nGpsIntervalTimeRecord = Integer.valueOf(edit_gpsIntervalTimeRecord.getText().toString());

                if (nGpsIntervalTimeRecord < nMinTimeValue)
                {
                    nGpsIntervalTimeRecord = nMinTimeValue;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                nGpsIntervalTimeRecord = instrumentClone.getNGpsIntervalTimeRecord();
            }

            try
            {
                // Decimals are accepted here. For example, "2.5" becomes 10.0, "15.5" stays 15.5,
                // and unparseable text keeps the previous distance.
                dGpsIntervalDistanceRecord = Double.valueOf(edit_gpsIntervalDistanceRecord.getText().toString());

                if (dGpsIntervalDistanceRecord < dMinDistanceValue)
                {
                    dGpsIntervalDistanceRecord = dMinDistanceValue;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                dGpsIntervalDistanceRecord = instrumentClone.getDGpsIntervalDistanceRecord();
            }

            // Both intervals are written even when the collect type uses neither, as with
            // GCT_MANUAL.
            instrumentClone.setNGpsIntervalTimeRecord(nGpsIntervalTimeRecord);
            instrumentClone.setDGpsIntervalDistanceRecord(dGpsIntervalDistanceRecord);
        }
    }

    private void doTrackShow(boolean bInit)
    {
        CheckBox chb_trackShow = (CheckBox) vFragment.findViewById(R.id.chb_trackShow);
        CheckBox chb_gpsTrackRecord = (CheckBox) vFragment.findViewById(R.id.chb_gpsTrackRecord);
        EditText edit_gpsTrackIntervalRecord = (EditText) vFragment.findViewById(R.id.edit_gpsTrackIntervalRecord);

        // These three controls are hidden on both passes. Their values are still loaded and saved,
        // so they go back unchanged unless the parse or minimum below changes them.
        chb_trackShow.setVisibility(View.GONE);
        chb_gpsTrackRecord.setVisibility(View.GONE);
        edit_gpsTrackIntervalRecord.setVisibility(View.GONE);

        if (bInit)
        {
            chb_trackShow.setChecked(instrumentClone.getBTrackShow());
            chb_gpsTrackRecord.setChecked(instrumentClone.getBGpsTrackRecord());
            edit_gpsTrackIntervalRecord.setText("" + instrumentClone.getNGpsTrackIntervalRecord());
        }
        else
        {
            instrumentClone.setBTrackShow(chb_trackShow.isChecked());
            instrumentClone.setBGpsTrackRecord(chb_gpsTrackRecord.isChecked());

            int nGpsTrackIntervalRecord;
            int nMinTimeValue = 10;

            try
            {
                // Same rule as the collect-time interval: below 10 becomes 10, and unparseable
                // text keeps the previous interval. For example, "5" becomes 10.
                nGpsTrackIntervalRecord = Integer.valueOf(edit_gpsTrackIntervalRecord.getText().toString());

                if (nGpsTrackIntervalRecord < nMinTimeValue)
                {
                    nGpsTrackIntervalRecord = nMinTimeValue;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                nGpsTrackIntervalRecord = instrumentClone.getNGpsTrackIntervalRecord();
            }

            instrumentClone.setNGpsTrackIntervalRecord(nGpsTrackIntervalRecord);
        }
    }

}
