/*
 * Wraps one outgoing TCP socket: connect opens it to port 8888 of the given address, writeWith
 * hands its output stream to a callback, and disconnect closes it. The other two methods need
 * client to be set by connect first. Failures are logged and swallowed, never thrown to the
 * caller.
 */
package app.net.socket;

import android.util.Log;

import app.transfer.OutputStreamCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Objects;

public final class ClientSocket {
    public Socket client;

    public final void disconnect() {
        try {
            try {
                // With client null, closed is null and requireNonNull throws; the outer catch only
                // prints it, so disconnect before connect does nothing.
                Boolean closed = this.client == null ? null : this.client.isClosed();
                Objects.requireNonNull(closed);
                String message;
                if (!closed) {
                    Socket socket = this.client;
                    if (socket != null) {
                        socket.close();
                    }
                    message = "doInBackground: !mClient?.isClosed!! = done ";
                } else {
                    message = "doInBackground: !mClient?.isClosed!! = shit mann ";
                }

                Log.i("findExcept", message);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public final void writeWith(ClientSocket.StreamCallback callback) {
        Objects.requireNonNull(callback, "callback");

        try {
            Boolean connected = this.client == null ? null : this.client.isConnected();
            Objects.requireNonNull(connected);
            if (connected) {
                Log.i("sendCoroInside", "doInBackground: coroutine inside 11 connected ");

                try {
                    OutputStream outputStream = this.client == null ? null : this.client.getOutputStream();
                    ((OutputStreamCallback) callback).onOutputStream(outputStream);
                } catch (IOException e) {
                    Log.i("sendCoroInside", "doInBackground: coroutine 3333 outPutStream " + e + " ");
                    e.printStackTrace();
                }
            } else {
                Log.i("sendCoroInside", "doInBackground: coroutine inside 11 DisConnected ");
                // A socket that is not connected gets closed here, so later writeWith calls keep
                // taking this branch until connect creates a new socket.
                this.disconnect();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    public final void connect(String ipString) {
        Objects.requireNonNull(ipString, "ipString");
        Log.i("sendCoroInside", "doInBackground: ipAddress " + ipString + "   ");

        try {
            client = new Socket();
            // setReuseAddress must come before bind to take effect, and bind(null) picks an
            // ephemeral port and a wildcard local address.
            client.setReuseAddress(true);
            if (client != null) {
                client.bind(null);
            }
        } catch (IOException e) {
            Log.i("sendCoroInside", "doInBackground: startSocketConnection 000 " + e);
            e.printStackTrace();
        }

        try {
            if (client != null) {
                // Both buffers are requested at 65536 bytes before connecting; the operating
                // system may adjust the sizes it actually uses.
                client.setSendBufferSize(65536);
            }
            if (client != null) {
                client.setReceiveBufferSize(65536);
            }
            if (client != null) {
                // connect has no timeout argument, so it blocks until the peer accepts or the
                // system gives up; if bind threw above, this block still runs on the same client.
                client.connect(new InetSocketAddress(ipString, 8888));
            }
        } catch (IOException e) {
            Log.i("sendCoroInside", "doInBackground: startSocketConnection " + e);
            e.printStackTrace();
        }
    }

    public interface StreamCallback {
    }
}
