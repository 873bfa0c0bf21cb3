/*
 * Base for the home tab's map screens. Subclasses supply the layout, title text and showInfo.
 * initView finds the map and info views, then calls showInfo. onCreate and the other lifecycle
 * methods forward each event to the TextureMapView, which needs these calls to create, pause, save
 * and release its map. onCreate uses mMapView straight after super.onCreate, so initView must
 * already have run by then.
 */
package com.belsatec.master.map;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;

/**
 * The home tab's map screens: a title, the map (map_view) with its lifecycle, and a line of track
 * information (text_track_info) that each screen fills in showInfo().
 */
public abstract class MapScreenActivity extends BaseActivity {

    /**
     * Set in initView; every layout of a subclass must contain map_view.
     */
    protected TextureMapView mMapView;
    protected TextView mTextViewInfo;

    /**
     * Shown in the title bar, set in initView before showInfo runs.
     */
    protected abstract String getTitleText();

    protected abstract void showInfo();

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent(getTitleText());
        mMapView = findViewById(R.id.map_view);
        mTextViewInfo = findViewById(R.id.text_track_info);
        // Called last so subclasses can already write to mTextViewInfo.
        showInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must get onCreate before getMap() is used on the next line.
        mMapView.onCreate(savedInstanceState);
        // Starts the camera at zoom level 15.
        mMapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
