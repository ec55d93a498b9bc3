package app.core;

/**
 * Told how a cloud phone operation (reboot, reset, rename, root …) ended: the operation's type
 * code, its result code and a message.
 */
public interface OperationCallback {
    void onResult(int operate, int num, String content);
}
