/*
 * Runs a Bluetooth LE link to a pen-like device over a UART-style GATT service and hands decoded
 * device messages to a BlueDelegate. Intents sent to commandReceiver start scans, connect, send
 * data, start the heartbeat or disconnect. After a connection, gattCallback discovers services,
 * enableNotifications subscribes to the notify characteristic, and the resulting descriptor write
 * triggers an acknowledgement packet. Each notification is unwrapped with the device address and
 * pushed onto receiveQueue, and CommandDispatchThread drains it on its own thread, routing on the
 * first two bytes. Outgoing packets are wrapped with the same address and written by writeToUart;
 * setblueDelegate must run before data arrives, because the dispatch thread uses the delegate and
 * handlers without null checks.
 */
package com.dalrilor.bpen.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.dalrilor.bpen.parser.PacketCache;
import com.dalrilor.bpen.parser.PointDataParser;
import com.dalrilor.bpen.command.BatchPointHandler;
import com.dalrilor.bpen.command.RealTimePointHandler;
import com.dalrilor.bpen.device.LegacyScanCallback;
import com.dalrilor.bpen.device.ModernScanCallback;
import com.dalrilor.bpen.device.PacketSender;
import com.dalrilor.bpen.binder.BiBiBinder;
import com.dalrilor.bpen.common.ByteUtils;
import com.dalrilor.bpen.common.Constants;
import com.dalrilor.bpen.common.DeviceCommands;
import com.dalrilor.bpen.common.HexPrintUtil;
import com.dalrilor.bpen.delegate.BlueDelegate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BluetoothLEService extends Service {
    private final static String TAG = BluetoothLEService.class.getSimpleName();
    /**
     * Given to both point handlers so they can reply to the device; each packet is cast to byte[]
     * and goes through sendWrapped, so replies from different handler calls are serialized on the
     * service's monitor.
     */
    PacketSender responseCallback = new PacketSender() {
        @Override
        public void send(Object packet) {
            sendWrapped((byte[]) packet);
        }
    };
    /**
     * Standard client characteristic configuration descriptor; enableNotifications writes the
     * enable-notification value to it on the notify characteristic.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * writeToUart writes to the write characteristic of this service, and notifications are
     * expected from the notify characteristic; broadcastUpdate ignores any other characteristic.
     */
    public static final UUID UART_SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID UART_WRITE_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID UART_NOTIFY_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    private BluetoothGatt bluetoothGatt;

    /**
     * Remembered by connect so that a repeat connect to the same address reuses the open GATT
     * object; closeGatt clears it, which forces a fresh connectGatt.
     */
    private String lastAddress;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Static and shared across instances; the disconnect callback resets it to false.
     */
    public static boolean connectionBusy;
    private int connectionState;

    BlueDelegate delegate;
    BatchPointHandler batchPointHandler;
    RealTimePointHandler realTimePointHandler;

    LegacyScanCallback scanCallback = new LegacyScanCallback(BluetoothLEService.this, delegate);
    ModernScanCallback modernScanCallback = new ModernScanCallback(BluetoothLEService.this, delegate);
    /**
     * Static list consulted by scanAndConnect: addresses in it are connected directly, any other
     * address is scanned for first.
     */
    public static List<String> knownAddresses = new ArrayList<>();

    Handler scanHandler = new Handler();
    Handler heartbeatHandler = new Handler();
    /**
     * Filled in by the connected callback and cleared to "" on teardown; the status-143 branch
     * reconnects to this address.
     */
    public static String connectedAddress = "";
    public static String connectedDeviceName = "";

    /**
     * Posted 20 seconds after startScan succeeds; it ends the legacy scan and tells listeners that
     * scanning stopped.
     */
    Runnable scanStopRunnable = new Runnable() {
        @Override
        public void run() {
            bluetoothAdapter.stopLeScan(scanCallback);
            Intent intent = new Intent("ACTION_SCAN_STOP");
            sendBroadcast(intent);
        }
    };

    /**
     * Posted by scanAndConnect as a 20-second limit on a targeted scan; it sends ACTION_SCAN_STOP
     * if the callback reports the device as found, otherwise ACTION_RESULT_SCANDEVICE_NOTFOUND, in
     * both cases with the target address.
     */
    Runnable scanNotFoundRunnable = new Runnable() {
        @Override
        public void run() {
            bluetoothAdapter.stopLeScan(scanCallback);
            Intent intent;
            if (scanCallback.isFound()) {
                intent = new Intent("ACTION_SCAN_STOP");
            } else {
                intent = new Intent("ACTION_RESULT_SCANDEVICE_NOTFOUND");
            }
            intent.putExtra("address", scanCallback.getAddress());
            sendBroadcast(intent);
        }
    };

    /**
     * Filled on the GATT callback thread in onCharacteristicChanged and drained by dispatchThread.
     */
    ByteQueue receiveQueue = new ByteQueue<byte[]>();
    CommandDispatchThread dispatchThread;

    /**
     * Both arrays are 256 bytes, allocated in initialize; receiveBuffer holds the latest read
     * value and receiveCopy is what gets broadcast.
     */
    public byte[] receiveBuffer;
    public byte[] receiveCopy;
    /**
     * -1 means no sequence byte has been seen yet on this service instance.
     */
    private int sequenceNumber = -1;

    /**
     * Blocking hand-off between threads: both methods synchronize on the queue object, so notify
     * in enqueue wakes a thread waiting in dequeue.
     */
    public class ByteQueue<T> {
        private ConcurrentLinkedQueue<byte[]> pending;

        public ByteQueue() {
            pending = new ConcurrentLinkedQueue<byte[]>();
        }

        /**
         * Empty arrays are rejected with IllegalArgumentException, and a null item fails on the
         * length read, so the queue only ever holds non-empty arrays.
         */
        public synchronized void enqueue(byte[] item) {
            if (item.length <= 0) {
                throw new IllegalArgumentException();
            }
            pending.offer(item);
            this.notify();
        }

        /**
         * Waits at most once; if it wakes with nothing queued (an interrupt or a spurious wakeup),
         * poll returns null, so callers must skip nulls.
         */
        public synchronized byte[] dequeue() {
            if (pending.isEmpty()) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag lets the dispatch loop's isInterrupted check
                    // see it and end the thread.
                    Thread.currentThread().interrupt();
                }
            }

            byte[] result = pending.poll();

            return result;
        }
    }

    public class CommandDispatchThread extends Thread {
        private ByteQueue queue;

        public CommandDispatchThread(Context con, ByteQueue queue) {
            this.queue = queue;

        }

        public void run() {
            // Runs until interrupted, which onDestroy does; a null from dequeue just loops back to
            // wait again.
            while (!isInterrupted()) {
                byte[] recv = queue.dequeue();
                if (recv == null) {
                    continue;
                }
                HexPrintUtil.printHexString(recv);
                // The first byte selects the stream: 0 means a device message routed on the second
                // byte, 1 means a batch point packet, and any other value is dropped.
                if (recv[0] == 0) {
                    if (recv[1] == 1) {
                            realTimePointHandler.handleRealTimePackets(recv);

                        continue;
                    } else {
                        switch (recv[1]) {
                            case 3:
                                // Read as unsigned so a raw 0xFF reports 255 rather than -1.
                                int battery = ByteUtils.toUnsignedInt(recv[2]);
                                delegate.notifyBattery(battery);
                                break;

                            case 5:

                                // Hex text of everything after the two header bytes; for 00 05 01
                                // 02 03 that is the three bytes 01 02 03.
                                String version = ByteUtils.toHexString(recv, 2, recv.length - 2);

                                delegate.notifyFirmwareWithNewVersion(version);
                                delegate.notifyModel("B2");

                                break;

                            case 7:
                                // Third byte is the result: 1 succeeds, 2 or 4 fails, 3 sends a
                                // follow-up command and then succeeds, and any other value
                                // notifies nothing.
                                switch (recv[2]) {
                                    case 1:
                                        delegate.notifyContinueToUseSuccess();
                                        break;

                                    case 2:
                                    case 4:
                                        delegate.notifyContinueToUseFail();
                                        break;
                                    case 3:
                                        DeviceCommands.sendFollowUp(BluetoothLEService.this);
                                        delegate.notifyContinueToUseSuccess();
                                        break;
                                }
                                break;

                            case 6:
                                // Bytes 2 to 5 are passed to bytesToLong highest index first, and
                                // the download counter is reset to 0 for the new total.
                                Constants.data_rest = ByteUtils.bytesToLong(recv[5], recv[4], recv[3], recv[2]);
                                Constants.data_rest_get = 0;
                                // Total space is only present in packets of at least 10 bytes;
                                // 8192 is subtracted before reporting, so a raw 1048576 is
                                // reported as 1040384.
                                if (recv.length >= 10) {
                                    long totalSpace = ByteUtils.bytesToLong(recv[9], recv[8], recv[7], recv[6]);
                                    totalSpace = totalSpace - 8192;
                                    delegate.notifyTotalSpace(totalSpace);
                                }
                                delegate.unsynchronizedDataWithLength(Constants.data_rest);

                                break;

                            case 9:
                                String mobile = ByteUtils.toHexString(recv, 2, recv.length - 2);
                                delegate.notifyBoundMobile(mobile);
                                break;

                            case 17:
                                int mode = ByteUtils.toUnsignedInt(recv[2]);
                                delegate.notifyDataSynchronizationMode(mode);
                                break;

                            case 4:
                                // Subtype 4 is answered straight away by sending a command with an
                                // empty string.
                                DeviceCommands.sendCommand(BluetoothLEService.this, "");
                                break;


                        }


                    }
                } else if (recv[0] == 1) {
                    HexPrintUtil.printHexString(recv, "COMMAND_BASED");
                    batchPointHandler.handleBatchPacket(recv);
                }


            }

        }
    }


    /**
     * Creates fresh handlers on every call, both bound to the new delegate and to
     * responseCallback; the scan callbacks get the delegate later through startScan and stopScan.
     */
    public void setblueDelegate(BlueDelegate blueDelegate) {

        delegate = blueDelegate;
        batchPointHandler = new BatchPointHandler(BluetoothLEService.this, responseCallback, delegate);
        realTimePointHandler = new RealTimePointHandler(BluetoothLEService.this, responseCallback, delegate);


    }

    /**
     * Used only for characteristic reads: copies the value into receiveBuffer, broadcasts a
     * snapshot, and keeps sequenceNumber in step with byte 5 of the packet.
     */
    private void broadcastUpdate(final String action,
                                 final BluetoothGattCharacteristic characteristic) {
        System.out.println("broadcastUpdate:" + characteristic.toString());

        if (UART_NOTIFY_UUID.equals(characteristic.getUuid())) {
            Calendar cal = Calendar.getInstance();
            long millisecond = cal.get(Calendar.MILLISECOND);
            long second = cal.get(Calendar.SECOND);
            System.out.println("receive: timestamp: " + second + " " + millisecond);
            byte[] txValue = characteristic.getValue();

            // Only the value's length is overwritten, so bytes beyond it keep data from earlier
            // packets and are broadcast as well.
            for (int i = 0; i < txValue.length; i++) {
                receiveBuffer[i] = txValue[i];
            }

            broadcastReceivedData(action);

            // Each packet is expected to carry the previous number plus one, modulo 256; after 255
            // the next expected value is 0, and a packet with 7 after 4 makes 7 the new baseline.
            if (txValue.length > 5) {
                int pktSequenceNumber = txValue[5] & 0xFF;

                if (sequenceNumber < 0) {
                    sequenceNumber = txValue[5] & 0xFF;
                } else {
                    sequenceNumber++;
                    sequenceNumber = sequenceNumber % 256;
                    if (sequenceNumber != pktSequenceNumber) {
                        // resync to the packet's sequence number after a gap
                        sequenceNumber = pktSequenceNumber;
                    }
                }
            }
        }
    }

    private void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * Drops the data silently without an open GATT object and device; unlike sendWrapped it does
     * not lock the service.
     */
    private void sendPacket(byte[] data) {
        if (bluetoothGatt == null)
            return;
        if (bluetoothGatt.getDevice() == null)
            return;

        byte[] wrapped;
        HexPrintUtil.printHexString(data, " senddata11 ");
        wrapped = ByteUtils.wrap(bluetoothGatt.getDevice().getAddress(), data);
        HexPrintUtil.printHexString(wrapped, " senddata ");

        writeToUart(wrapped);
    }


    /**
     * Copies all 256 bytes whatever the packet length and sends them as Receive_Buffer inside the
     * Receive_Data bundle under the given action.
     */
    private void broadcastReceivedData(final String action) {
        System.arraycopy(receiveBuffer, 0, receiveCopy, 0, 256);
        Intent intent = new Intent(action);
        Bundle b = new Bundle();
        b.putByteArray("Receive_Buffer", receiveCopy);
        intent.putExtra("Receive_Data", b);
        sendBroadcast(intent);
    }

    /**
     * Locking the service keeps concurrent sendWrapped calls from interleaving their
     * wrap-and-write steps.
     */
    private void sendWrapped(byte[] packet) {
        synchronized (this) {
            if (bluetoothGatt == null) {
                return;
            }
            if (bluetoothGatt.getDevice() == null)
                return;

            byte[] wrapped = ByteUtils.wrap(bluetoothGatt.getDevice().getAddress(), packet);
            writeToUart(wrapped);
        }
    }

    private void logMessage(String message) {
    }

    /**
     * An address not in knownAddresses (or with no device object) stops any running scan, sets it
     * as the target and starts a legacy LE scan; the 20-second not-found timer is armed only if
     * the scan actually started.
     */
    private void scanAndConnect(String address) {
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);

        if (device == null || !knownAddresses.contains(address)) {
            stopScan();
            scanCallback.setAddress(address);
            boolean ok = bluetoothAdapter.startLeScan(scanCallback);
            if (ok) {
                scanHandler.postDelayed(scanNotFoundRunnable, 20000);
            }
        } else {
            connect(address);
        }
    }

    private void logCharacteristics() {
        List<BluetoothGattService> gattService = bluetoothGatt.getServices();
        for (BluetoothGattService service : gattService) {

            List<BluetoothGattCharacteristic> gattCharacteristics =

                    service.getCharacteristics();

            for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics) {
                int properties = bluetoothGattCharacteristic.getProperties();

                if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    UUID read_chara = bluetoothGattCharacteristic.getUuid();
                    UUID read_service = service.getUuid();

                }

                if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    UUID write_chara = bluetoothGattCharacteristic.getUuid();
                    UUID write_service = service.getUuid();

                }
                if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    UUID write_chara = bluetoothGattCharacteristic.getUuid();
                    UUID write_service = service.getUuid();

                }
                if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    UUID notify_chara = bluetoothGattCharacteristic.getUuid();
                    UUID notify_service = service.getUuid();

                }

                if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                    UUID indicate_chara = bluetoothGattCharacteristic.getUuid();
                    UUID indicate_service = service.getUuid();

                }

            }

        }
    }

    /**
     * Listens for this app's own command actions plus the system device-found broadcast; every
     * action here is handled by commandReceiver.
     */
    private void registerActions() {

        IntentFilter btFilter = new IntentFilter();

        btFilter.addAction("ACTION_CONNECT");

        btFilter.addAction("ACTION_SCAN");

        btFilter.addAction("ACTION_STOP_SCAN");

        btFilter.addAction("android.bluetooth.device.action.FOUND");

        btFilter.addAction("ACTION_START_HEARTBEAT");

        btFilter.addAction("ACTION_SEND_DATA");

        btFilter.addAction("ACTION_DISCONNECTED");

        btFilter.addAction("TEXT_RECIEDATA");

        btFilter.addAction("DEVICE_DOES_NOT_SUPPORT_UART");

        btFilter.addAction("ACTION_SCAN_TO_CONNECT");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commandReceiver, btFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // only apps signed like this one hold the permission, so other apps cannot send these actions
            registerReceiver(commandReceiver, btFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Clears the target address on both scan callbacks and gives them the current delegate, starts
     * the legacy scan, and arms the 20-second stop timer only when the scan starts.
     */
    private void startScan() {
        scanCallback.setDelegate(delegate);
        scanCallback.setAddress("");
        modernScanCallback.setAddress("");
        modernScanCallback.setDelegate(delegate);
        if (bluetoothAdapter.startLeScan(scanCallback)) {
            scanHandler.postDelayed(scanStopRunnable, 20000);
        }
    }

    /**
     * Both timers are cancelled first so a late runnable cannot broadcast a stop or not-found
     * result after a manual stop; ACTION_SCAN_STOP is broadcast even when no scan was running.
     */
    private void stopScan() {
        scanCallback.setDelegate(delegate);
        if (scanHandler != null) {
            scanHandler.removeCallbacks(scanStopRunnable);
            scanHandler.removeCallbacks(scanNotFoundRunnable);
        }
        bluetoothAdapter.stopLeScan(scanCallback);

        Intent intent = new Intent("ACTION_SCAN_STOP");
        this.sendBroadcast(intent);
    }

    /**
     * Clearing lastAddress together with the GATT object means the next connect builds a new
     * connection rather than trying to reuse one.
     */
    public void closeGatt() {
        if (bluetoothGatt == null) {
            return;
        }
        lastAddress = null;
        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            // Publishes the device address and name, then starts service discovery;
            // enableNotifications only runs later, from onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectedAddress = gatt.getDevice().getAddress();

                connectedDeviceName = gatt.getDevice().getName();
                connectionState = BluetoothProfile.STATE_CONNECTED;
                broadcastAction("ACTION_GATT_CONNECTED");
                gatt.discoverServices();
                delegate.didConnect(gatt.getDevice(), status, newState);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connectionBusy = false;
                // status 143: reconnect to the same device instead of tearing down
                if (143 == status) {
                    // closeGatt has not run here, so lastAddress still matches and connect reuses
                    // the existing GATT object through its connect call.
                    BluetoothLEService.this.connect(connectedAddress);
                    return;
                }
                closeGatt();
                connectedAddress = "";
                connectedDeviceName = "";
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                broadcastAction("ACTION_GATT_DISCONNECTED");

                // Parser state is reset before the delegate is told, so the next connection starts
                // with empty caches.
                PacketCache.reset();
                PointDataParser.reset();

                delegate.didDisconnect(gatt.getDevice(), status, newState);


            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            // On failure nothing more happens, and the link stays up without notifications.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastAction("ACTION_GATT_SERVICES_DISCOVERED");
                enableNotifications(gatt);
            }

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            // Fires after the notification descriptor written in enableNotifications, so the
            // device receives the ack only once the subscription write completes; any other
            // descriptor write would also send one.
            sendAck();

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate("ACTION_DATA_AVAILABLE", characteristic);
            }
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] packet = characteristic.getValue();

            HexPrintUtil.printHexString(packet, " datastart  ");
            // Unwrapped with the sending device's address, mirroring the wrap in sendPacket and
            // sendWrapped; enqueue throws if the result is empty.
            byte[] p = ByteUtils.unwrap(gatt.getDevice().getAddress(), packet);
            receiveQueue.enqueue(p);

        }
    };

    private final IBinder binder = new BiBiBinder(this);

    @Override
    public boolean onUnbind(Intent intent) {

        // Closing the GATT when the last client unbinds also clears lastAddress.
        closeGatt();
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();

    }


    /**
     * If the UART service is missing, the address is kept, the link is dropped, and
     * reconnectRunnable retries after 2 seconds; the address is passed as the token for that
     * posted runnable.
     */
    public void enableNotifications(BluetoothGatt bluetoothGatt) {
        boolean resHigh = bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        System.out.println("High Conn2:" + resHigh);
        BluetoothGattService rxService = bluetoothGatt.getService(UART_SERVICE_UUID);

        logCharacteristics();
        if (rxService == null) {
            logMessage("Rx service not found!");
            pendingAddress = bluetoothGatt.getDevice().getAddress();
            disconnect();
            reconnectHandler.postDelayed(reconnectRunnable, pendingAddress, 2000);
            return;
        }
        BluetoothGattCharacteristic rxChar = rxService.getCharacteristic(UART_NOTIFY_UUID);
        if (rxChar == null) {
            logMessage("Tx charateristic not found!");
            return;
        }

        // Both steps are needed: setCharacteristicNotification enables delivery on the phone side,
        // while writing the descriptor asks the device to start sending.
        bluetoothGatt.setCharacteristicNotification(rxChar, true);
        BluetoothGattDescriptor descriptor = rxChar.getDescriptor(CLIENT_CONFIG_UUID);

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        bluetoothGatt.writeDescriptor(descriptor);

    }


    /**
     * Cancels any pending heartbeat before sending, and nothing here reschedules it, so another
     * ACTION_START_HEARTBEAT is needed to resume.
     */
    public void sendDataFromIntent(Intent intent) {
        byte[] data = intent.getByteArrayExtra("data");
        String hex = ByteUtils.toHex(data);
        if (heartbeatHandler != null)
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
        sendPacket(data);
    }

    /**
     * Requests high connection priority on every write; if the service or write characteristic is
     * missing it broadcasts DEVICE_DOES_NOT_SUPPORT_UART, which commandReceiver answers by
     * disconnecting.
     */
    public void writeToUart(byte[] data) {
        if (bluetoothGatt == null)
            return;

        boolean resHigh = bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        System.out.println("High Conn3:" + resHigh);

        if (bluetoothGatt == null)
            return;
        BluetoothGattService rxService = bluetoothGatt.getService(UART_SERVICE_UUID);
        logMessage("mBluetoothGatt null" + bluetoothGatt);
        if (rxService == null) {
            logMessage("Rx service not found!");
            broadcastAction("DEVICE_DOES_NOT_SUPPORT_UART");
            return;
        }
        BluetoothGattCharacteristic rxChar = rxService.getCharacteristic(UART_WRITE_UUID);
        if (rxChar == null) {
            logMessage("Rx charateristic not found!");
            broadcastAction("DEVICE_DOES_NOT_SUPPORT_UART");
            return;
        }

        rxChar.setValue(data);
        bluetoothGatt.writeCharacteristic(rxChar);

    }

    /**
     * Sends the two-byte packet 00 08 and re-posts itself every 2 seconds until removeCallbacks
     * runs in sendDataFromIntent or disconnect; each extra startHeartbeat call starts another
     * chain.
     */
    Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {

            byte[] val = new byte[]{0x00, 0x08};

            sendPacket(val);
            heartbeatHandler.postDelayed(this, 2000);
        }
    };

    /**
     * Address saved by enableNotifications for the delayed retry in reconnectRunnable.
     */
    String pendingAddress = "";

    Handler reconnectHandler = new Handler();
    Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            closeGatt();
            BluetoothLEService.this.connect(pendingAddress);
        }
    };


    /**
     * Returns false when the adapter is missing (initialize failed) or the address is null; true
     * only means a connection request was issued, and the outcome arrives in
     * onConnectionStateChange.
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            return false;
        }

        // Same address with a live GATT object reuses it; its result becomes the return value.
        if (lastAddress != null && address.equals(lastAddress) && bluetoothGatt != null) {
            if (bluetoothGatt.connect()) {
                return true;
            }
            return false;
        }

        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }


        // autoConnect is false, so this is a direct connection attempt to the device.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        boolean resHigh = bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        System.out.println("High Conn1:" + resHigh);
        lastAddress = address;

        return true;

    }

    /**
     * Also stops scanning and the heartbeat; the GATT object is closed later, in the disconnected
     * callback, not here.
     */
    public void disconnect() {
        stopScan();
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
        }
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(commandReceiver);
        disconnect();
        // Ends the dispatch thread, even one blocked in wait, because dequeue catches the
        // interrupt and restores the flag.
        dispatchThread.interrupt();
    }


    /**
     * The receiver and dispatch thread are set up before the Bluetooth checks, so they exist even
     * when this returns false; in that case bluetoothAdapter stays null and connect returns false.
     */
    public boolean initialize() {
        registerActions();

        bluetoothManager = null;
        bluetoothAdapter = null;
        lastAddress = null;
        bluetoothGatt = null;
        receiveBuffer = new byte[256];
        receiveCopy = new byte[256];
        dispatchThread = new CommandDispatchThread(this, receiveQueue);
        dispatchThread.start();
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

        return true;
    }

    /**
     * Called from onDescriptorWrite once notifications are enabled; the ack packet comes from
     * DeviceCommands.
     */
    public void sendAck() {
        sendPacket(DeviceCommands.buildAck(this));

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * First heartbeat goes out after 2 seconds, then heartbeatRunnable keeps re-posting itself.
     */
    public void startHeartbeat() {
        heartbeatHandler.postDelayed(heartbeatRunnable, 2000);
    }


    /**
     * Maps each registered action to a service method; device addresses are read from the address
     * extra and data from the data extra.
     */
    public BroadcastReceiver commandReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            switch (action) {
                case "ACTION_CONNECT":
                    String address = intent.getStringExtra("address");
                    BluetoothLEService.this.connect(address);
                    break;

                case "ACTION_SCAN_TO_CONNECT":
                    scanAndConnect(intent.getStringExtra("address"));
                    break;

                case "ACTION_SEND_DATA":
                    sendDataFromIntent(intent);
                    break;

                case "ACTION_START_HEARTBEAT":
                    startHeartbeat();
                    break;

                case "ACTION_STOP_SCAN":
                    stopScan();
                    break;

                case "ACTION_SCAN":
                    startScan();
                    break;

                case "ACTION_DISCONNECTED":
                case "DEVICE_DOES_NOT_SUPPORT_UART":
                    disconnect();
                    break;


                // Only devices whose name contains "B2-" are reported, as ACTION_RESULT_SCANDEVICE
                // with their address; unnamed devices are skipped.
                case "android.bluetooth.device.action.FOUND":
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                    if (device.getName() != null && device.getName().contains("B2-")) {
                        Intent resultIntent = new Intent("ACTION_RESULT_SCANDEVICE");
                        resultIntent.putExtra("address", device.getAddress());
                        context.sendBroadcast(resultIntent);
                    }
                    break;


            }


        }
    };


}
