/*
 * Runs a TCP server on port 8888 that hands each accepted connection's input stream to a
 * SocketListener on a background thread. start marks the server running, opens the ServerSocket
 * and launches a ServerDaemon with the socket, the listener and a back reference to this object.
 * The daemon serves connections one at a time. Before each accept and before each hand-off it
 * reads the owner's running flag through a weak reference. It ends when that flag is false or an
 * unexpected exception escapes.
 */
package app.net.socket;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

public final class ReceiverServer {
    public ServerSocket serverSocket;
    public ServerDaemon serverThread;
    public SocketListener listener;
    /**
     * The daemon's loop ends at the next check that reads false; start sets it to true.
     */
    public boolean running = false;

    public final void start(SocketListener listener) {
        Objects.requireNonNull(listener, "listener");
        running = true;
        this.listener = listener;
        try {
            try {
                Log.i("checkHotSpot", "initBluetooth: inside startReceiverSocket  ,. ");
                // The backlog of 500 lets pending connections queue while the daemon is inside the
                // listener, since clients are served one at a time. If binding fails, serverSocket
                // keeps its previous value, so on a first start it stays null and no thread is
                // launched.
                ServerSocket serverSocket = new ServerSocket(8888, 500);
                this.serverSocket = serverSocket;
                Log.i("checkHotSpot", "initBluetooth: inside startReceiverSocket 12 ,. ");
            } catch (IOException e) {
                Log.i("checkHotSpot", "initBluetooth: inside startReceiverSocket " + e + "  ");
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.i("checkHotSpot", "initBluetooth: inside sta1212rtReceiverSocket " + e + "  ");
            e.printStackTrace();
        }
        try {
            ServerSocket mServerSocketN = this.serverSocket;
            if (mServerSocketN != null) {
                ServerSocket mServerSocket = this.getServerSocket();

                SocketListener socketListener = this.listener;
                this.serverThread = new ServerDaemon(mServerSocket, socketListener, this);
                // As a daemon thread it does not keep the JVM alive; maximum priority is only a
                // scheduling hint.
                this.serverThread.setDaemon(true);
                this.serverThread.setPriority(Thread.MAX_PRIORITY);
                this.serverThread.start();
            }
        } catch (Exception e) {
            Log.i("checkHotSpot", "onReceive: receiver 33 " + e + " ");
            e.printStackTrace();
        }
    }

    /**
     * Returns the socket, or throws UninitializedPropertyAccessException while it is null, that
     * is, before a successful start.
     */
    public final ServerSocket getServerSocket() {
        ServerSocket socket = this.serverSocket;
        if (socket == null) {
            throw new UninitializedPropertyAccessException("lateinit property mServerSocket has not been initialized");
        } else {
            return socket;
        }
    }

    public static final class ServerDaemon extends Thread {
        public ServerSocket serverSocket;
        public SocketListener listener;
        public ReceiverServer owner;

        @Override
        public void run() {
            Log.i("checkHotSpot", "onReceive: inside  ServerDaemon ");
            // A collected owner makes get return null, which makes requireNonNull throw below and
            // ends the thread through the outer catch.
            WeakReference activityReference = new WeakReference<>(this.owner);
            // Accepts one connection per pass while the owner is alive and running; any other failure ends the thread.
            while (true) {
                try {
                    ReceiverServer server = (ReceiverServer) activityReference.get();

                    Boolean isRunning;
                    if (server == null)
                        isRunning = null;
                    else
                        isRunning = server.running;

                    // A false flag skips the inner block and falls through to the return, ending
                    // the thread.
                    Objects.requireNonNull(isRunning);
                    if (isRunning) {
                        try {
                            Log.i("checkHotSpot", "onReceive: inside  ServerDaemon 12 ");

                            Socket connection = null;
                            if (serverSocket != null) {
                                if (!serverSocket.isClosed()) {
                                    Log.i("checkHotSpot", "onReceive: inside  ServerDaemon 13 ");

                                    ReceiverServer current = (ReceiverServer) activityReference.get();

                                    Boolean stillRunning;
                                    if (current == null)
                                        stillRunning = null;
                                    else
                                        stillRunning = current.running;

                                    Objects.requireNonNull(stillRunning);
                                    // The flag is rechecked right before accept, which blocks
                                    // until a client connects. A change made while blocked is seen
                                    // only after accept returns or throws.
                                    if (stillRunning) {
                                        if (!serverSocket.isClosed()) {
                                            connection = serverSocket.accept();
                                        }
                                    }
                                }
                            }
                            if (serverSocket != null && connection != null) {
                                if (!connection.isClosed()) {
                                    Log.i("checkHotSpot", "onReceive: inside  ServerDaemon 14 ");

                                    ReceiverServer latest = (ReceiverServer) activityReference.get();
                                    Boolean runningNow;
                                    if (latest == null)
                                        runningNow = null;
                                    else
                                        runningNow = latest.running;

                                    Objects.requireNonNull(runningNow);
                                    if (runningNow) {
                                        // The listener runs on this thread and must finish with
                                        // the stream before returning, because the connection is
                                        // closed right after. No other client is accepted
                                        // meanwhile.
                                        if (!serverSocket.isClosed()) {
                                            SocketListener socketListener = listener;
                                            InputStream inputStream = connection.getInputStream();
                                            socketListener.onStream(inputStream);
                                        }
                                    }

                                    // Closing the socket also closes the input stream that was
                                    // given to the listener.
                                    if (!connection.isClosed()) {
                                        connection.close();
                                    }
                                }
                            }
                            // This happens after a served connection, or when nothing was
                            // accepted. The loop then starts its next pass with a fresh flag
                            // check.
                            continue;
                        } catch (SocketException socketException) {
                            ReceiverServer failedServer = (ReceiverServer) activityReference.get();
                            Log.i("checkHotSpot", "doInBackground: ServerDaemon 11 in  " + (failedServer == null ? null : failedServer.running) + "      " + socketException);
                            socketException.printStackTrace();
                            continue;
                        } catch (IOException ioException) {
                            ReceiverServer failedServer = (ReceiverServer) activityReference.get();
                            Log.i("checkHotSpot", "doInBackground: ServerDaemon 12 in  " + (failedServer == null ? null : failedServer.running) + "   " + ioException);
                            ioException.printStackTrace();
                            continue;
                        }
                    }
                } catch (Exception exception) {
                    StringBuilder message = new StringBuilder().append("doInBackground: 13  ");
                    ReceiverServer lastServer = (ReceiverServer) activityReference.get();
                    Log.i("checkHotSpot", message.append(lastServer == null ? null : lastServer.running).append("  ServerDaemon out   ").append(exception).toString());
                    exception.printStackTrace();
                }

                return;
            }
        }

        public ServerDaemon(ServerSocket serverSocket, SocketListener mSocketListener, ReceiverServer activityReference) {
            // Listener and owner must be non-null; otherwise requireNonNull throws
            // NullPointerException with the parameter name.
            Objects.requireNonNull(mSocketListener, "mSocketListener");
            Objects.requireNonNull(activityReference, "activityReference");
            this.serverSocket = serverSocket;
            this.listener = mSocketListener;
            this.owner = activityReference;
        }
    }

    public interface SocketListener {
        /**
         * Called once per accepted connection on the daemon thread, with that connection's input
         * stream, which is closed after the call returns.
         */
        void onStream(InputStream stream);
    }
}
