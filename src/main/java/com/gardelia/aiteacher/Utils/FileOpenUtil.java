/*
 * Opens a file with a VIEW intent, using a FileProvider content URI on newer releases and a file
 * URI otherwise, and a MIME type looked up by extension in MyMimeMap with a wildcard fallback.
 */
package com.gardelia.aiteacher.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class FileOpenUtil {


    public static void openFile(Context mContext, File f) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri data=null;
        // Strictly above M means API 24 and up take the content-URI path; API 23 and below still
        // use a file URI.
        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.M) {
            data = FileProvider.getUriForFile(mContext, "com.gardelia.aiteacher.provider", f);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加临时权限
        } else {
            data = Uri.fromFile(f);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = getMimeTypeFromFile(f);
        intent.setDataAndType(data, type);
        mContext.startActivity(intent);

    }

    private static String getMimeTypeFromFile(File f) {
        String resultType = "*/*";
        String fName = f.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        // A name with no dot, or only a leading one such as .nomedia, gets the wildcard type.
        if (dotIndex <= 0) {
            return resultType;
        }
        /* 获取文件的后缀名 */
        String end = fName.substring(dotIndex, fName.length()).toLowerCase(Locale.getDefault());
        // 在MyMimeMap中查找
        HashMap<String,String> mapTable = MyMimeMap.getMimeMap();
        if(!TextUtils.isEmpty(end)&&mapTable.keySet().contains(end)){
            resultType = mapTable.get(end);
        }
        return resultType;
    }
}
