/*
 * Shows the project-management settings page by inflating its layout without attaching it to the
 * container; it binds no data and keeps no state.
 */
package com.selmeria.surveygeneralists;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment_settings_project_manage extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_settings_project_manage, container, false);
    }

}
