/*
 * Fills a total-station settings screen from the application's Instrument copy and writes the
 * edits back into that copy when the fragment is destroyed. doFunction(true) in onCreateView loads
 * each widget group, and doFunction(false) in onDestroy stores them, using the shared vFragment,
 * context and instrumentClone. A button opens the station-coordinate activity; it saves nothing
 * itself. Height text that fails to parse keeps the copy's existing value.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.selmeria.instrument.Instrument;

public class Fragment_settings_instrument_station extends Fragment
{
    private Aapplication app = null;
    private View vFragment = null;
    private Context context = null;
    private Instrument instrumentClone = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        vFragment = inflater.inflate(R.layout.fragment_settings_instrument_station, container, false);
        context = inflater.getContext();
        // The cast needs the inflater's context to be an Activity whose application is an
        // Aapplication.
        app = (Aapplication) ((Activity) context).getApplication();

        //取出仪器对象的实例复制件
        instrumentClone = app.getInstrumentClone(false);

        doFunction(true);

        return vFragment;
    }

    @Override
    public void onDestroy()
    {
        // Edits reach instrumentClone only here, when the fragment is destroyed.
        doFunction(false);

        super.onDestroy();
    }

    /**
     * bInit picks the direction for every step: true loads widgets from the copy, false stores
     * them into it.
     */
    private void doFunction(boolean bInit)
    {
        doHideControls(bInit);
        doTotalStationComType(bInit);
        doStationSet(bInit);
        doOuterInterfaceType(bInit);
        doHeightDelta(bInit);
        doTrackShow(bInit);
    }

    private void doHideControls(boolean bInit)
    {
    }

    private void doTotalStationComType(boolean bInit)
    {
        Spinner sp_totalStation = (Spinner) vFragment.findViewById(R.id.sp_totalStation);

        if (bInit)
        {
            // This int is used directly as a spinner position, so it has to follow the values()
            // order used to fill the adapter.
            int nSelected = instrumentClone.getTotalStationComTypeToInt(instrumentClone.getTotalStationComTypeSelected());

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
            for (Instrument.TotalStationComType type: Instrument.TotalStationComType.values())
            {
                adapter.add(instrumentClone.getStrTotalStationComType(type));
            }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_totalStation.setAdapter(adapter);
            sp_totalStation.setSelection(nSelected);
        }
        else
        {
            // With nothing selected the position is -1 (AdapterView.INVALID_POSITION), and it is
            // passed on as is.
            int nSelected = sp_totalStation.getSelectedItemPosition();
            Instrument.TotalStationComType typeChange = instrumentClone.setIntToTotalStationComType(nSelected);
            instrumentClone.setTotalStationComTypeSelected(typeChange);
        }
    }

    /**
     * Only the load pass does anything here: it wires the button. The save pass stores nothing for
     * it.
     */
    private void doStationSet(boolean bInit)
    {
        Button btn_setStationCoord = (Button) vFragment.findViewById(R.id.btn_setStationCoord);
        if (bInit)
        {
            btn_setStationCoord.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Starts the station-coordinate activity from this fragment's context. No
                    // result is read back here.
                    Intent intent = new Intent(context, Activity_instrument_station_settings.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void doOuterInterfaceType(boolean bInit)
    {
        RadioButton rdb_interfaceWifi = (RadioButton) vFragment.findViewById(R.id.rdb_interfaceWifi);
        RadioButton rdb_interfaceBluetooth = (RadioButton) vFragment.findViewById(R.id.rdb_interfaceBluetooth);

        if (bInit)
        {
            // Any interface type other than OIT_BLUETOOTH checks Wi-Fi, and on save anything but a
            // checked Bluetooth button is stored as OIT_WIFI.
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

    private void doHeightDelta(boolean bInit)
    {
        EditText edit_instrumentHeight = (EditText) vFragment.findViewById(R.id.edit_instrumentHeight);
        EditText edit_targetHeight = (EditText) vFragment.findViewById(R.id.edit_targetHeight);

        if (bInit)
        {
            edit_instrumentHeight.setText("" + instrumentClone.getDInstrumentHeight());
            edit_targetHeight.setText("" + instrumentClone.getDTargetHeight());
        }
        else
        {
            double dInstrumentHeight;
            try
            {
                // Each height is parsed on its own. Bad text in one field keeps that field's
                // previous value without affecting the other, so "x" and "1.6" keep the old
                // instrument height and store 1.6.
                dInstrumentHeight = Double.valueOf(edit_instrumentHeight.getText().toString());
            }
            catch(Exception e)
            {
                e.printStackTrace();

                dInstrumentHeight = instrumentClone.getDInstrumentHeight();
            }

            double dTargetHeight;
            try
            {
                dTargetHeight = Double.valueOf(edit_targetHeight.getText().toString());
            }
            catch(Exception e)
            {
                e.printStackTrace();

                dTargetHeight = instrumentClone.getDTargetHeight();
            }

            // Both values are written only after both parses, each either parsed or kept.
            instrumentClone.setDInstrumentHeight(dInstrumentHeight);
            instrumentClone.setDTargetHeight(dTargetHeight);
        }
    }

    private void doTrackShow(boolean bInit)
    {
        CheckBox chb_trackShow = (CheckBox) vFragment.findViewById(R.id.chb_trackShow);

        // Hidden on both passes, so the flag is loaded and saved back unchanged.
        chb_trackShow.setVisibility(View.GONE);

        if (bInit)
        {
            chb_trackShow.setChecked(instrumentClone.getBTrackShow());
        }
        else
        {
            instrumentClone.setBTrackShow(chb_trackShow.isChecked());
        }
    }

}
