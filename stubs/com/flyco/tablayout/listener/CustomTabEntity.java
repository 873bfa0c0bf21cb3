// Stand-in for com.flyco.tablayout.listener.CustomTabEntity (FlycoTabLayout), which no registry serves on
// android.support. One tab: its title and its selected / unselected icons (drawable resources).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
