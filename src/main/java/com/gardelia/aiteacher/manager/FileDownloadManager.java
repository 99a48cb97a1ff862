/*
 * Starts background downloads through the FileDownloader library into fixed folders on external
 * storage, and reports progress to the caller's listener. Each method sets up the library with the
 * given context, creates a task from the URL, gives it a target path and starts it. A single
 * instance is created on first use inside a static holder class.
 */
package com.gardelia.aiteacher.manager;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 文件下载帮助类
 */

public class FileDownloadManager {

    //取出单一实例,靠这一个方法来获得单一的一个FileDownLoadManager实例对象
    public static FileDownloadManager getInstance() {
        return DownLoadHolder.INSTANCE;
    }

    // 通过静态内部类的方式来完成线程安全
    private static class DownLoadHolder {
        private static final FileDownloadManager INSTANCE = new FileDownloadManager();
    }

    //使用私有构造,外面无法创建实例
    private FileDownloadManager() {

    }

    public void downLoadApp(Context context, String path, String name, FileDownloadLargeFileListener fileDownloadLargeFileListener) {
        // The setup runs on every call, so a download does not depend on any earlier
        // initialisation.
        FileDownloader.setup(context);
        // The file is saved under the "app" folder at the storage root. Example: name
        // "teacher.apk" becomes <root>/app/teacher.apk.
        FileDownloader.getImpl().create(path)
                .setPath(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/app/" + name)
                .setListener(fileDownloadLargeFileListener)
                .start();
    }

    /**
     * @param context                      上下文
     * @param path                         url地址
     * @param name                         文件名称
     * @param fileDownloadLargeFileListener 监听器
     */
    public void downloadFile(Context context, String path, String name, FileDownloadLargeFileListener fileDownloadLargeFileListener) {
        FileDownloader.setup(context);
        // The target is a folder named after the app's package, and ".pdf" is appended here.
        // Example: name "lesson1" becomes <root>/<package>/lesson1.pdf.
        FileDownloader.getImpl().create(path)
                .setPath(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/" + AppUtils.getAppPackageName() + "/" + name + ".pdf")
                .setListener(fileDownloadLargeFileListener)
                .start();
    }
}
