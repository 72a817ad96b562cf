/*
 * Reads the application's GPS content on a timer and redraws the signal bars from it. The Timer
 * runs on its own thread, so each tick only posts the redraw to a Handler made with the fragment,
 * which runs it on the thread that owns the views. Every redraw drops all child views and builds
 * them again, and onDestroy cancels the timer.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmeria.instrument.GpsContent;

import java.util.Timer;
import java.util.TimerTask;

//卫星信号碎片类: one bar per visible satellite, as long as its SNR (0-99 dB); refreshed 800 ms
//after opening, then every 2 seconds, like the other tabs
public class Fragment_gps_satellites_cell extends Fragment
{
    private Aapplication app = null;
    private LinearLayout vFragment = null;
    private Context context = null;
    /**
     * Made when the fragment is created, so posted runnables run on that thread's looper, the
     * thread that may touch the views.
     */
    private Handler ownHandler = new Handler();

    private Timer tmUpdateCell = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        vFragment = (LinearLayout) inflater.inflate(R.layout.fragment_gps_satellites_cell, container, false);//初始化碎片布局
        context = inflater.getContext();

        app = (Aapplication) ((Activity)context).getApplication();

        try
        {
            tmUpdateCell = new Timer();
            tmUpdateCell.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    ownHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showGpsContent(app.getGpsContent());
                        }
                    });
                }
            }, 800, 2000);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return vFragment;
    }

    @Override
    public void onDestroy()
    {
        // Cancelling stops further ticks; a redraw already posted to the handler can still run
        // afterwards.
        if(tmUpdateCell != null)
            tmUpdateCell.cancel();

        super.onDestroy();
    }

    private void showGpsContent(GpsContent gpsContent)
    {
        vFragment.removeAllViews();
        for (Integer nId : gpsContent.getAlSatelliteNumVisible())
        {
            // Visible satellite numbers are 1-based indices into the list of all satellites:
            // number 5 reads entry 4.
            GpsContent.Satellite satellite = gpsContent.getAlSatelliteAll().get(nId - 1);

            TextView txt_snr = new TextView(context);
            txt_snr.setText(nId + ": " + (int) satellite.getDSnr() + " dB");
            vFragment.addView(txt_snr);

            ProgressBar pb_snr = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            pb_snr.setMax(99);
            // The SNR is cut to an int for both the text and the bar, so 42.7 shows "42 dB" and
            // fills 42 of 99.
            pb_snr.setProgress((int) satellite.getDSnr());
            vFragment.addView(pb_snr);
        }
    }
}
