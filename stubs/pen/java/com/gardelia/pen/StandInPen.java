// Stand-in for the smart pen device ("B2"), which is not rebuilt here. On Robolectric's Bluetooth shadows it advertises
// its "B2-…" name to the LE scans the app's BluetoothLEService registered, accepts the GATT connection with the Nordic
// UART service (write 6E400002, notify 6E400003 with its CCCD), answers the app's handshake with its result, battery,
// firmware (model) and storage, and writes strokes as real-time notification packets it builds itself:
// [00 01] + a page header record + point records, 5 bytes each, little-endian x (16 bits), y (16 bits), press (8 bits);
// the header's press is 2 + paper type and its x/y carry the page number, a point's press is 32..255, press 0 lifts the pen.
// Its printed pages are those of the backend stand-in's seed: S1001's two A4 pages and S1003's landscape A4 page.
package com.gardelia.pen;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInPen {
    public static final String ADDRESS = "C8:47:8C:B2:10:01";
    public static final String NAME = "B2-1001";
    /** The pages of section S1001 in the backend stand-in's seed, printed on A4 (paper type 0), and S1003's page on
     *  landscape A4 (paper type 1); THREE_PAGES are S1002's, on A4. */
    public static final long PAGE_1 = 100101, PAGE_2 = 100102, LANDSCAPE_PAGE = 100301;
    public static final long[] THREE_PAGES = {100201, 100202, 100203};
    private static final Map<Long, Integer> PAPER_TYPE = Map.of(PAGE_1, 0, PAGE_2, 0, LANDSCAPE_PAGE, 1,
            THREE_PAGES[0], 0, THREE_PAGES[1], 0, THREE_PAGES[2], 0);
    /** What the pen reports: battery %, bytes not yet synchronized, flash size (with its 8 KB header block), point pressure. */
    public static final int BATTERY = 86, UNSYNCED = 3072, FLASH = 32 * 1024 * 1024 + 8192, PRESS = 100;

    private static final UUID UART = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID WRITE = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID NOTIFY = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The pen's answer to the app's handshake: 1 go on, 3 go on once the app confirms, 2 or 4 refuse. */
    public int handshake = 1;
    /** What the app wrote to the pen, in order. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    /** Answers leave the pen a moment after the command, as over the air: on the main looper. */
    private final Handler air = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    /** Switches the phone's Bluetooth on and puts the pen in its range. */
    public StandInPen() {
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Advertises the pen's name once to every LE scan running now; true when a scan heard it. Silent while connected. */
    public boolean advertise() {
        if (isConnected()) {
            return false;
        }
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(name.length + 1);
        record.write(0x09); // AD type: complete local name
        record.writeBytes(name);
        List<BluetoothAdapter.LeScanCallback> scans = new ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
        scans.forEach(scan -> scan.onLeScan(device, -48, record.toByteArray()));
        return !scans.isEmpty();
    }

    public synchronized boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The pen drops the link, as when it is switched off or carried out of range. */
    public void switchOff() {
        if (isConnected()) {
            shadowOf(gatt).notifyDisconnection(ADDRESS);
        }
    }

    /** Writes one stroke on a page: points x, y, x, y, ... in the pen's units (1/1200 inch), then lifts the pen. */
    public void stroke(long page, int... xy) {
        List<byte[]> records = new ArrayList<>();
        for (int i = 0; i + 1 < xy.length; i += 2) {
            records.add(record(xy[i], xy[i + 1], PRESS));
        }
        records.add(record(0, 0, 0));
        // a notification carries 20 bytes: channel and type, the page header and two records
        for (int i = 0; i < records.size(); i += 2) {
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            packet.write(0x00);
            packet.write(0x01);
            packet.writeBytes(header(page, PAPER_TYPE.get(page)));
            records.subList(i, Math.min(i + 2, records.size())).forEach(packet::writeBytes);
            send(packet.toByteArray());
        }
    }

    /** Sends one notification packet to the app. */
    public synchronized void send(byte... packet) {
        notify.setValue(packet);
        app.onCharacteristicChanged(gatt, notify);
    }

    public static byte[] record(int x, int y, int press) {
        return new byte[]{(byte) x, (byte) (x >> 8), (byte) y, (byte) (y >> 8), (byte) press};
    }

    /** The page header record: press 2 + paper type, x/y the page number's low and high 16 bits. */
    public static byte[] header(long page, int paperType) {
        return record((int) page & 0xFFFF, (int) (page >> 16) & 0xFFFF, 2 + paperType);
    }

    /** A new GATT connection to the pen: offer the UART service, see what the app writes, then report connected. */
    private void accept(BluetoothGatt connection) {
        BluetoothGattService uart = new BluetoothGattService(UART, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(write);
        uart.addCharacteristic(tx);
        ShadowBluetoothGatt shadow = shadowOf(connection);
        shadow.addDiscoverableService(uart);
        shadow.allowCharacteristicNotification(tx);
        BluetoothGattCallback client = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                client.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                client.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                client.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                client.onCharacteristicWrite(g, characteristic, status);
                answer(characteristic.getValue().clone());
            }
        });
        synchronized (this) {
            gatt = connection;
            app = client;
            notify = tx;
        }
        air.post(() -> shadow.notifyConnection(ADDRESS));
    }

    /** The handshake [00 07 phone id] gets the result, then battery, firmware (model) and storage; [00 11 m] is echoed. */
    private void answer(byte[] command) {
        received.add(command);
        if (command.length > 3 && command[0] == 0x00 && command[1] == 0x07) {
            byte[] storage = new byte[10];
            storage[1] = 0x06;
            for (int i = 0; i < 4; i++) {
                storage[2 + i] = (byte) (UNSYNCED >> (8 * i));
                storage[6 + i] = (byte) (FLASH >> (8 * i));
            }
            air.post(() -> {
                send(new byte[]{0x00, 0x07, (byte) handshake});
                send(new byte[]{0x00, 0x03, (byte) BATTERY});
                send(new byte[]{0x00, 0x05, 0x02, 0x01, 0x07});
                send(storage);
            });
        } else if (command.length == 3 && command[0] == 0x00 && command[1] == 0x11) {
            air.post(() -> send(command));
        }
    }
}
