/*
 * Caches remote videos locally and clears folders of files. setDownMediaLisenter walks a list of
 * URLs, skips any whose path saved in SpUtils still exists, and starts one ThreadDown per
 * remaining http URL. Each thread fetches the file through Glide, copies it into the video folder
 * under the external cache directory, and records URL-to-path in SpUtils so later calls skip it.
 * deteleAllFile starts one thread per path to empty a folder. getDownByWx returns the newest file
 * in the video folder on external storage after asking the media scanner to index it.
 */
package com.belsatec.master.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class DownMediaUtils {

    private static DownMediaUtils mDownMediaUtils;

    private DownMediaUtils(Context context) {
        mContext = context;
    }

    public static DownMediaUtils getmDownMediaUtils(Context mContext) {
        if (mDownMediaUtils == null) {
            // Holds the application context, so no activity is kept alive by this singleton; later
            // calls ignore their argument.
            mDownMediaUtils = new DownMediaUtils(mContext.getApplicationContext());
        }
        return mDownMediaUtils;
    }

    private Context mContext;
    private List<String> mStrings = new ArrayList<>();

    public void setDownMediaLisenter(List<String> path) {
        this.mStrings.clear();
        if (path == null || path.size() == 0) {
            LogUtils.v("kong");
            return;
        }
        intTemp = 0;
        total = path.size();
        // The index handed to each download is i + 1, so the third URL's file name begins with 3.
        // Empty entries still consume an index.
        for (int i = 0; i < total; i++) {
            String s = path.get(i);
            if (TextUtils.isEmpty(s)) continue;
            // A URL counts as cached only while its stored path still exists on disk. A stale
            // entry leads to a new download that overwrites the mapping.
            if (!TextUtils.isEmpty(SpUtils.getmSpUtils(mContext).getValuesByKey(s))) {
                File file = new File(SpUtils.getmSpUtils(mContext).getValuesByKey(s));
                if (file != null && file.exists()) {
                    continue;
                }
            }
            // Only strings starting with "http" are fetched; any other entry is skipped without
            // notice.
            if (s.startsWith("http")) {
                //网络下载视频
                onDownByNet(i + 1, s);
            }
        }
    }

    private int intTemp;
    private int total;

    private void onDownByNet(int index, String s) {
        new ThreadDown(index, s).start();
    }

    public static final String WEIXINPATH = "/video/";

    /**
     * Ignores its argument and returns the current epoch milliseconds plus ".mp4". ThreadDown
     * prefixes the index, so index 2 at millisecond 1234 gives "21234.mp4".
     */
    private String getFileDateName(String endT) {
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Returns the folder object even if mkdirs or the lookup failed; the caller checks it before
     * use.
     */
    private File isCreateFile() {
        File file = null;
        try {
            file = new File(mContext.getExternalCacheDir() + WEIXINPATH);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Throwable e) {
            LogUtils.v("CHAUNG FIAL");
        }
        return file;
    }

    private void sendNotionToPic(File file) {
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        mContext.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getPath())));
    }

    //删除文件夹下面的所有文件
    public void deteleAllFile(List<String> paths) {
        if (paths == null || paths.size() == 0) return;
        for (String sp : paths) {
            if (TextUtils.isEmpty(sp)) continue;
            new DeleteFileThread(sp).start();
        }
    }

    class DeleteFileThread extends Thread {
        private String path;

        public DeleteFileThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            super.run();
            delFolder(path);
        }
    }

    class ThreadDown extends Thread {
        private int index;
        private String s;

        public ThreadDown(int index, String s) {
            this.index = index;
            this.s = s;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Glide's downloadOnly(...).get() blocks this worker thread until the file is in
                // Glide's cache. The copy below is what lands under the video folder.
                File file = Glide.with(mContext).load(s).downloadOnly(640, 960).get();
                if (file != null) {
                    File fileDirectory = isCreateFile();
                    // Stops when the folder is missing or a plain file occupies its name.
                    if (fileDirectory == null || fileDirectory.isFile()) return;
                    String d = mContext.getExternalCacheDir() + WEIXINPATH + index + getFileDateName(s);
                    // The mapping is stored only after a successful copy, so a failed copy is
                    // retried on the next call.
                    if (copyFile(file.getPath(), d)) {
                        SpUtils.getmSpUtils(mContext).put(s, d);
                    }
                }
            } catch (Exception e) {
                LogUtils.v(e.getMessage());
            }
        }
    }


    /**
     * Deletes the files directly inside path and recurses into each subdirectory. The directories
     * themselves are left in place, so the tree ends up holding only empty folders. Returns false
     * for a missing path or a non-directory. Otherwise it returns true only if at least one
     * subdirectory was met.
     */
    private boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (file == null) {
            return flag;
        }
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp != null && temp.isFile()) {
                temp.delete();
            }
            if (temp != null && temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);
                delFolder(path + "/" + tempList[i]);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 删除文件夹下的内容
     *
     * @param folderPath
     */
    private void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); // 删除完里面所有内容
        } catch (Exception e) {
        }
    }

    /**
     * Looks in the video folder at the root of external storage, not the cache folder used by
     * downloads. Returns the most recently modified regular file, or "" when the folder is missing
     * or empty or anything throws.
     */
    public String getDownByWx() {
        String s = "";
        try {
            String dir = Environment.getExternalStorageDirectory() + WEIXINPATH;
            if (!dir.endsWith(File.separator)) {
                dir = dir + File.separator;
            }
            File fileDname = new File(dir);
            if (!fileDname.exists() || !fileDname.isDirectory()) return "";
            File[] files = fileDname.listFiles();
            if (files == null || files.length == 0) return "";
            Arrays.sort(files, new FileComparator());
            for (File f : files) {
                if (f == null || !f.isFile()) continue;
                sendNotionToPic(f);
                return f.getAbsolutePath();
            }
        } catch (Throwable e) {
        }
        return s;
    }

    class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            // Comparing the second file to the first puts the newest first; modification times 100
            // and 200 sort as 200, then 100.
            return Long.compare(file2.lastModified(), file1.lastModified());
        }
    }

    /**
     * @param srcPath 原文件路径
     * @param destDir 目标文件路径
     * @return 是否复制成功
     */

    private boolean copyFile(String srcPath, String destDir) {
        // Refuses to overwrite: an existing destination file returns false. The copy uses
        // 1024-byte chunks, and the true result is set only after both streams close without
        // error. The finally block closes the streams again and ignores any failure.
        boolean flag = false;
        File srcFile = new File(srcPath);
        if (srcFile == null || !srcFile.exists()) {
            LogUtils.v("源文件不存在");
            return false;
        }
        File destFile = new File(destDir);
        if (destFile == null) return false;
        if (destFile.exists() && destFile.isFile()) {
            LogUtils.v("该路径下已经有一个同名文件");
            return false;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(srcPath);
            fos = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int c;
            while ((c = fis.read(buf)) != -1) {
                fos.write(buf, 0, c);
            }
            fis.close();
            fos.close();
            flag = true;
        } catch (IOException e) {
            LogUtils.v("shibia ");
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException ignored) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
        return flag;
    }

    public interface DownMediaLisenter {
        void downCallBack(List<String> paths);
    }
}
