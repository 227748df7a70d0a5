/*
 * Builds WebSocket frames and writes them from a dedicated thread. send() frames the payload,
 * checks the close state and appends the frame to an unbounded queue; the thread takes frames in
 * order and writes each to mChannel. closed is volatile because the writer thread reads it. Once
 * closed is set, one close frame (opcode 8) can still be queued, and the loop drains what remains.
 * No code in this class starts the thread.
 */
package com.google.firebase.database.tubesock;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import websocket.WebSocketHandler;

public class WebSocketWriter {

    public WebSocketHandler listener;
    public WritableByteChannel mChannel;

    public BlockingQueue<ByteBuffer> queue;

    public final Random random = new Random();
    public volatile boolean closed = false;
    public boolean closeSent = false;

    public final Thread thread = WebSocketHandler.threadFactory.newThread(new Runnable() {
        @Override
        public void run() {
            // Writes queued frames until closed, then writes what is still queued.
            try {
                while (!closed && !Thread.interrupted()) {
                    mChannel.write(queue.take());
                }
                while (!queue.isEmpty()) {
                    mChannel.write(queue.take());
                }
            } catch (IOException e) {
                // Write failures go to the handler, and the thread ends.
                listener.onError(new WebSocketException("IO Exception", e));
            } catch (InterruptedException e) {
                // Interrupted: stop writing.
            }
        }
    });

    public WebSocketWriter(WebSocketHandler webSocketHandler, String threadBaseName, int id) {
        this.thread.setName(threadBaseName + "Writer-" + id);
        this.listener = webSocketHandler;
        this.queue = new LinkedBlockingQueue<>();
    }

    public final ByteBuffer createFrame(byte opcode, boolean masking, byte[] payload) throws IOException {
        int length = payload.length;
        int headerLength = masking ? 6 : 2;
        int lengthMarker16 = 126;
        // Payloads of 126 bytes or more use a 16-bit or 64-bit extended length.
        if (length >= 126) {
            // A 200-byte masked payload needs 6 + 2 = 8 header bytes, 208 in total.
            headerLength += length <= 65535 ? 2 : 8;
        }
        ByteBuffer frame = ByteBuffer.allocate(headerLength + length);
        // Sets the FIN bit.
        frame.put((byte) (opcode | Byte.MIN_VALUE));
        if (length < 126) {
            // The mask bit 128 is added to a length below 126.
            frame.put((byte) (masking ? length | 128 : length));
        } else if (length <= 65535) {
            frame.put((byte) (masking ? 254 : lengthMarker16));
            // The cast keeps the low 16 bits, so lengths up to 65535 are written correctly even
            // above Short.MAX_VALUE.
            frame.putShort((short) length);
        } else {
            frame.put((byte) (masking ? 255 : 127));
            // The 64-bit length is a zero high word followed by the int length.
            frame.putInt(0);
            frame.putInt(length);
        }
        if (masking) {
            byte[] mask = new byte[4];
            this.random.nextBytes(mask);
            frame.put(mask);
            for (int i = 0; i < length; i++) {
                // Each payload byte is XORed with mask byte i mod 4.
                frame.put((byte) (payload[i] ^ mask[i % 4]));
            }
        } else {
            frame.put(payload);
        }
        // Flip makes the frame readable from its start for the channel write.
        frame.flip();
        return frame;
    }

    public synchronized void send(byte opcode, boolean masking, byte[] payload) throws IOException {
        ByteBuffer frame = createFrame(opcode, masking, payload);
        // Opcode 8 is the close frame.
        if (this.closed && (this.closeSent || opcode != 8)) {
            throw new WebSocketException("Shouldn't be sending");
        }
        if (opcode == 8) {
            this.closeSent = true;
        }
        this.queue.add(frame);
    }
}
