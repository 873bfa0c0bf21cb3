// Stand-in for com.zhy.autolayout.AutoLayoutActivity (hongyangAndroid AutoLayout), which no registry serves.
// An AppCompatActivity; on create it reads the design size (manifest meta-data design_width/design_height)
// and the screen size for AutoUtils. Layouts use dp/sp, so no view is swapped or rescaled.
package com.zhy.autolayout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AutoUtils.init(this);
        super.onCreate(savedInstanceState);
    }
}
