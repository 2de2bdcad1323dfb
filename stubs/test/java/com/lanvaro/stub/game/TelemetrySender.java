package com.lanvaro.stub.game;

import com.lanvaro.driving.app.Constants;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Stand-in for the two games that send telemetry over UDP: builds packets in the rally game's
 * extradata-3 layout (little-endian floats) and in the racing game's 324-byte "data out" dash
 * layout from the values it is given, and sends one of them to 127.0.0.1 on the app's telemetry
 * port every 20 ms, as a game does while driving, until stopped.
 */
public class TelemetrySender extends Thread {
    private final byte[] packet;
    private volatile boolean running = true;

    public TelemetrySender(byte[] packet) {
        super("game-telemetry");
        setDaemon(true);
        this.packet = packet;
    }

    /**
     * Rally game. gear: -1 reverse, 0 neutral, 1.. forward. The game sends speed in m/s, gear 10
     * for reverse, and engine rate and max rpm as rpm / 10.
     */
    public static byte[] rally(int speedKmh, int gear, int rpm, int maxRpm) {
        float[] f = new float[66];
        f[7] = speedKmh / 3.6f;
        f[33] = gear < 0 ? 10 : gear;
        f[37] = rpm / 10f;
        f[63] = maxRpm / 10f;
        ByteBuffer b = ByteBuffer.allocate(f.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (float v : f) {
            b.putFloat(v);
        }
        return b.array();
    }

    /**
     * Racing game. gear: -1 reverse, 1.. forward; lap counts from 1, times in seconds. The game
     * sends speed in m/s, gear byte 0 for reverse and the lap number counting from 0.
     */
    public static byte[] racing(int speedKmh, int gear, int rpm, int maxRpm, int lap,
                                float currentLapTime, float bestLapTime) {
        ByteBuffer b = ByteBuffer.allocate(324).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 1);                       // race on
        b.putFloat(8, maxRpm);
        b.putFloat(16, rpm);
        b.putFloat(244 + 12, speedKmh / 3.6f);
        b.putFloat(284 + 12, bestLapTime);
        b.putFloat(292 + 12, currentLapTime);
        b.putShort(300 + 12, (short) (lap - 1));
        b.put(307 + 12, (byte) (gear < 0 ? 0 : gear));
        return b.array();
    }

    /**
     * The app's port is fixed, and test runs of other checkouts on this machine may listen on it at
     * the same time: whoever opens a dashboard holds this lock (a file in the temp directory) until
     * it has closed it. Closing the lock's channel releases it.
     */
    public static FileLock claimPort() throws IOException {
        return FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"),
                        "telemetry-port-" + Constants.TELEMETRY_PORT + ".lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
    }

    @Override
    public void run() {
        try (DatagramSocket socket = new DatagramSocket()) {
            DatagramPacket datagram = new DatagramPacket(packet, packet.length,
                    InetAddress.getLoopbackAddress(), Constants.TELEMETRY_PORT);
            while (running) {
                socket.send(datagram);
                Thread.sleep(20);
            }
        } catch (IOException | InterruptedException e) {
            // stopped
        }
    }

    public void stopSending() {
        running = false;
        interrupt();
    }
}
