/*
 * Builds pen commands as byte arrays that start with channel byte 00 and a type byte. buildAck
 * only returns its array, while the other two write theirs to the service's UART after
 * ByteUtils.wrap.
 */
package com.dalrilor.bpen.common;

import com.dalrilor.bpen.service.BluetoothLEService;

/**
 * App -> 笔 的指令, [通道 00, 类型, 数据...]
 */
public class DeviceCommands {

    /**
     * 连接后的请求: [00 07] + 本机设备 ID (16 位十六进制, 8 字节); 笔以 [00 07 结果] 回复
     */
    public static byte[] buildAck(BluetoothLEService service) {
        byte[] id = fromHex(DeviceIdUtil.getDeviceId(service));
        // The array starts zeroed, so ack[0] is the 00 channel byte without an explicit write.
        byte[] ack = new byte[2 + id.length];
        ack[1] = 0x07;
        System.arraycopy(id, 0, ack, 2, id.length);
        return ack;
    }

    /**
     * 笔回复结果 3 时的确认: [00 07 03]
     */
    public static void sendFollowUp(BluetoothLEService service) {
        send(service, new byte[]{0x00, 0x07, 0x03});
    }

    /**
     * 回复笔的 0x04 请求: [00 04] + hex 数据
     */
    public static void sendCommand(BluetoothLEService service, String hex) {
        byte[] payload = fromHex(hex);
        byte[] command = new byte[2 + payload.length];
        command[1] = 0x04;
        // E.g. hex "0A1B" gives [00 04 0A 1B].
        System.arraycopy(payload, 0, command, 2, payload.length);
        send(service, command);
    }

    private static void send(BluetoothLEService service, byte[] data) {
        service.writeToUart(ByteUtils.wrap(BluetoothLEService.connectedAddress, data));
    }

    private static byte[] fromHex(String hex) {
        // Two hex digits make one byte, upper or lower case; an odd trailing digit is dropped, and
        // a pair that is not hex throws NumberFormatException.
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
