// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK), which no registry serves.
// A plain in-memory push client: it keeps whether push is stopped, the alias and the tags; nothing is sent.
// Pushes reach the app only as broadcasts to net/NetMessageReceivier (actions cn.jpush.android.intent.*).
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean sDebugMode;
    private static boolean sInited;
    private static boolean sStopped;
    private static String sAlias;
    private static Set<String> sTags = new HashSet<>();

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sInited = true;
    }

    /**
     * An empty alias clears it; null leaves it as it is.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        if (alias != null) {
            sAlias = alias.length() == 0 ? null : alias;
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    /**
     * A null or empty set clears the tags.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        sTags = tags == null ? new HashSet<String>() : new HashSet<>(tags);
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }
}
