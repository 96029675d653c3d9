package app.transfer;

import java.io.OutputStream;

/**
 * Writes to the connected socket's stream that ClientSocket.writeWith hands over.
 */
public interface OutputStreamCallback {
    void onOutputStream(OutputStream stream);
}
