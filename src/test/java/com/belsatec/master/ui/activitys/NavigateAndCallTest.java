/*
 * Covers two ways of leaving the app: routing from an order's shop address into a map app, and
 * calling the hotline from the about screen. Installed apps are faked by registering package names
 * with Robolectric's package manager. The tests inspect the intent the app starts, and the
 * permission request it makes, instead of any other app.
 */
package com.belsatec.master.ui.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.R;
import com.belsatec.master.launch.Screens;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Navigate to a shop or parking spot in a map app, phone calls from a screen. */
public class NavigateAndCallTest extends AppTestCase {

    /**
     * Registers a bare PackageInfo with only a package name, so the app's installed-app check
     * finds the package.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void shopAddressOffersTheInstalledMapAppsAndRoutesThere() throws Exception {
        signIn("13800000001");
        // Fixes the device location; these values come back as the route's slat and slon.
        placeAt(30.25, 120.16);
        OrderActivity orders = start(OrderActivity.class);
        View row = (View) Screens.find(orders.getWindow().getDecorView(), "订单号：SN101").getParent();

        row.findViewById(R.id.item_shop_addr).performClick();
        settle();
        // With no map package installed, the tap shows only a toast.
        assertEquals("请先安装高德地图、百度地图或腾讯地图", toast());

        install("com.autonavi.minimap");
        install("com.tencent.map");
        row.findViewById(R.id.item_shop_addr).performClick();
        // With two of the three packages installed, the sheet shows their two rows and hides the
        // third.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(shown(sheet.findViewById(R.id.ll_ali)));
        assertFalse(shown(sheet.findViewById(R.id.ll_wx)));
        assertTrue(shown(sheet.findViewById(R.id.ll_ten)));
        sheet.findViewById(R.id.ll_ali).performClick();
        // The chosen row starts an intent restricted to that package. It carries an amapuri route
        // from the placed location, labelled 我的位置, to the shop's coordinates, with a name built
        // from city, address and shop name. The sheet is then dismissed.
        Intent route = nextStarted();
        assertEquals("com.autonavi.minimap", route.getPackage());
        Uri uri = route.getData();
        assertEquals("amapuri", uri.getScheme());
        assertEquals("30.25", uri.getQueryParameter("slat"));
        assertEquals("120.16", uri.getQueryParameter("slon"));
        assertEquals("我的位置", uri.getQueryParameter("sname"));
        assertEquals("30.2741", uri.getQueryParameter("dlat"));
        assertEquals("120.1551", uri.getQueryParameter("dlon"));
        assertEquals("杭州市西湖区文三路100号示例养车(西湖店)", uri.getQueryParameter("dname"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aboutScreenAsksForTheCallPermissionThenCallsTheHotline() throws Exception {
        signIn("13800000001");
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.ll_about);
        CCXInfosActivity about = start(CCXInfosActivity.class, nextStarted());

        // Without CALL_PHONE, the first tap only requests it, and the system permission request is
        // started.
        click(about, R.id.text_c);
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE},
                shadowOf(about).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());

        // Once the permission is granted, the tap shows a confirm dialog with the number. OK
        // starts ACTION_CALL on a tel: uri and dismisses the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about, R.id.text_c);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打电话：400-0000-000", ((android.widget.TextView) tip.findViewById(R.id.text_t)).getText().toString());
        tip.findViewById(R.id.text_ok).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-0000-000", call.getDataString());
        assertFalse(tip.isShowing());
    }
}
