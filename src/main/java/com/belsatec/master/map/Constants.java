/*
 * Holds the track service ID plus mutable static terminal and track settings shared process-wide,
 * including two flags that start false.
 */
package com.belsatec.master.map;

/**
 * 轨迹服务配置的常量信息
 */
public class Constants {
    // 轨迹服务ID
    public static final long SERVICE_ID =    143898;

    /**
     * 终端名称，设备的唯一标识
     */
    public static String TERMINAL_NAME = "123456";

    public static boolean TERMINAL_RUNS = false;

    /*
     * 轨迹ID，在同一个服务中标识不同的行程
     */
    public static long     ADDTRACK_TRID = 123456;

    public static boolean ADDTRACK_ADDS = false;
}
