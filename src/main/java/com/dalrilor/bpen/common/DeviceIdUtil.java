/*
 * Builds a device identifier by concatenating the Android ID, the build serial and a pseudo ID
 * made from build properties, then hashing the result with MD5 and keeping 16 hex characters.
 * getSerial and getAndroidId return "" when their value is empty or reading it throws, and
 * getPseudoId returns "" if it throws, so getDeviceId can always concatenate the three parts. md5
 * and shortMd5 are private helpers used only by getDeviceId.
 */
package com.dalrilor.bpen.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 生成设备ID
 */
public class DeviceIdUtil {

    /**
     * Returns Build.SERIAL as is, or "" when it is null, empty, or reading it throws;
     * ValueUtil.isEmpty treats null and "" alike.
     */
    public static String getSerial() {
        try {
            String serialNumber = Build.SERIAL;
            if (ValueUtil.isEmpty(serialNumber)) {
                return "";
            } else {
                return serialNumber;
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            // The lookup goes through Settings.System using the Secure ANDROID_ID key name; a null
            // or empty result, or any exception, becomes "".
            String androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (ValueUtil.isEmpty(androidID)) {
                return "";
            } else {
                return androidID;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Hex-encodes the MD5 digest of the UTF-8 bytes as 32 lowercase characters.
     */
    private static String md5(String string) {
        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("MD5");

            digest.reset();
            digest.update(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = digest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255, so byte -1 becomes 255 and then
            // "ff"; values below 16 get a leading zero, so 0x0a becomes "0a".
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }

    public static String getPseudoId() {
        try {
            // "35" followed by seven digits, each a build string's length mod 10, so BRAND
            // "google" (length 6) adds the digit 6; the result is always 9 characters.
            String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                    + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
            String serial;
            try {
                // SERIAL is read by reflection; if that throws, the fixed text "serial" is used so
                // a UUID is still built from the two String hashCodes.
                serial = Build.class.getField("SERIAL").get(null).toString();
                // UUID
                return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            } catch (Exception exception) {
                serial = "serial";
                return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        // The order of the parts is fixed; reordering them changes every ID produced.
        return shortMd5(getAndroidId(context) + getSerial() + getPseudoId());
    }

    private static String shortMd5(String string) {
        // Keeps characters 8 to 23 of the 32-character hex digest, 16 in all.
        return md5(string).substring(8, 24);
    }
}
