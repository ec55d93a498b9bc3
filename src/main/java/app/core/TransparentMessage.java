/*
 * One transparent message between the app and the phone's own services: its index, its content and
 * the service it is bound to.
 */
package app.core;

public class TransparentMessage {
    private final int code;
    private final String data;
    private final String bindSrv;

    public TransparentMessage(int code, String data, String bindSrv) {
        this.code = code;
        this.data = data;
        this.bindSrv = bindSrv;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getBindSrv() {
        return bindSrv;
    }

    @Override
    public String toString() {
        return "TransparentMessage{code=" + code + ", bindSrv=" + bindSrv + ", data=" + data + "}";
    }
}
