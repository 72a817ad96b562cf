package com.selmeria.surveygeneralists;

import android.app.Activity;

/**
 * Declares no members; all behaviour comes from Activity.
 */
public class Activity_proj_coord_calc extends Activity{
}
