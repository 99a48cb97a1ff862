/*
 * Builds a lookup from a dot-prefixed, lower-case file extension to its MIME type string.
 */
package com.gardelia.aiteacher.Utils;

import java.util.HashMap;

/**
 * 文件后缀名（带点）与MIME类型的对应表
 */
public class MyMimeMap {

    /**
     * Returns a new map on every call, so a caller may change it without affecting others. Look up
     * with the dot and in lower case: "Report.PDF" needs ".pdf", and an unlisted extension gets
     * null.
     */
    public static HashMap<String, String> getMimeMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(".pdf", "application/pdf");
        map.put(".doc", "application/msword");
        map.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        map.put(".xls", "application/vnd.ms-excel");
        map.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        map.put(".ppt", "application/vnd.ms-powerpoint");
        map.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        map.put(".txt", "text/plain");
        // Both .htm and .html map to text/html, just as .jpg and .jpeg both map to image/jpeg, so
        // either spelling resolves.
        map.put(".htm", "text/html");
        map.put(".html", "text/html");
        map.put(".xml", "text/xml");
        map.put(".zip", "application/zip");
        map.put(".rar", "application/x-rar-compressed");
        map.put(".apk", "application/vnd.android.package-archive");
        map.put(".jpg", "image/jpeg");
        map.put(".jpeg", "image/jpeg");
        map.put(".png", "image/png");
        map.put(".gif", "image/gif");
        map.put(".bmp", "image/bmp");
        map.put(".webp", "image/webp");
        map.put(".mp3", "audio/mpeg");
        map.put(".wav", "audio/x-wav");
        map.put(".mp4", "video/mp4");
        map.put(".3gp", "video/3gpp");
        map.put(".avi", "video/x-msvideo");
        map.put(".mov", "video/quicktime");
        map.put(".wmv", "video/x-ms-wmv");
        return map;
    }
}
