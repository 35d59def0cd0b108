/*
 * One client packet, stamped with the local send time, goes out, and the answer is read back into
 * the same 48-byte buffer. The four timestamps then give the server's processing time, the round
 * trip and the clock offset. Local elapsed time comes from SystemClock.elapsedRealtime(), not the
 * wall clock. The three fields change only when a request succeeds.
 */
package com.bytedance.android.livesdk.utils.ntp;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Asks an NTP server for the time over SNTP (RFC 4330, UDP port 123). After a successful
 * requestTime, ntpTime is the server's time (ms since 1970) at the moment ntpTimeReference was
 * read from SystemClock.elapsedRealtime(), and roundTripTime is the request's round trip in ms.
 */
final class SntpClient {
    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    private static final int ORIGINATE_OFFSET = 24;
    private static final int RECEIVE_OFFSET = 32;
    private static final int TRANSMIT_OFFSET = 40;
    /** Seconds from 1900 (NTP's epoch) to 1970. */
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    long ntpTime;
    long ntpTimeReference;
    long roundTripTime;

    boolean requestTime(String host, int timeoutMillis) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMillis);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            // Mode 3 in the low three bits and version 3 in bits 3 to 5 give 27; the leap
            // indicator stays 0.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, TRANSMIT_OFFSET, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // Adding monotonic elapsed time keeps a wall-clock change during the wait out of the
            // reply time.
            long responseTime = requestTime + (responseTicks - requestTicks);

            long originateTime = readTimeStamp(buffer, ORIGINATE_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_OFFSET);
            // Example: originate 1000, receive 1600, transmit 1610 and reply 1030 give a round
            // trip of 30 − 10 = 20 ms, an offset of (600 + 580) / 2 = 590 ms and an ntpTime of
            // 1620.
            roundTripTime = (responseTime - originateTime) - (transmitTime - receiveTime);
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            ntpTime = responseTime + clockOffset;
            ntpTimeReference = responseTicks;
            return true;
        } catch (Exception e) {
            // An unknown host, a timeout after timeoutMillis or any other failure returns false.
            return false;
        }
    }

    private static long read32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }

    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // The fraction counts 1/2^32 seconds, so multiplying by 1000 and shifting right 32 gives
        // ms: 0x80000000 gives 500.
        return (seconds - SECONDS_1900_TO_1970) * 1000 + ((fraction * 1000L) >>> 32);
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + SECONDS_1900_TO_1970;
        // This is the inverse: 500 ms becomes 2^31, and the bytes are written most significant
        // first.
        long fraction = ((time % 1000L) << 32) / 1000L;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) (seconds & 0xFF);
            seconds >>= 8;
        }
        for (int i = 7; i >= 4; i--) {
            buffer[offset + i] = (byte) (fraction & 0xFF);
            fraction >>= 8;
        }
    }
}
