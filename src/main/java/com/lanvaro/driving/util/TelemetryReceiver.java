package com.lanvaro.driving.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import timber.log.Timber;

/**
 * Listens on a UDP port on its own thread and hands each datagram to the listener, on that
 * thread, until close() is called. The buffer is reused for the next datagram.
 */
public class TelemetryReceiver extends Thread {
    private final int port;
    private final Listener listener;
    private DatagramSocket socket;
    private boolean closed;

    public TelemetryReceiver(int port, Listener listener) {
        super("telemetry-" + port);
        this.port = port;
        this.listener = listener;
    }

    @Override
    public void run() {
        DatagramSocket socket;
        try {
            socket = open();
        } catch (SocketException e) {
            Timber.e(e, "telemetry port %d", port);
            return;
        }
        if (socket == null) {
            return;
        }
        byte[] buffer = new byte[2048];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            while (true) {
                packet.setLength(buffer.length);
                socket.receive(packet);
                listener.onPacket(buffer, packet.getLength());
            }
        } catch (IOException e) {
            // close() ends the wait with a SocketException.
        }
    }

    private synchronized DatagramSocket open() throws SocketException {
        if (closed) {
            return null;
        }
        socket = new DatagramSocket(port);
        return socket;
    }

    /**
     * Frees the port, also when the thread has not opened it yet. A socket closed while a thread
     * waits in receive() keeps its port until that thread has left, so this waits for it, and a
     * screen opened next can bind the port again.
     */
    public void close() {
        synchronized (this) {
            closed = true;
            if (socket != null) {
                socket.close();
            }
        }
        try {
            join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public interface Listener {

        void onPacket(byte[] data, int length);

    }
}
