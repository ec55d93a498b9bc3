/*
 * A checked exception carrying only an integer error code, with no message.
 */
package app.core;

/**
 * 功能描述：自定义异常，错误码
 */

public class ErrorCodeException extends Exception {
    public int errorCode;
    public ErrorCodeException(int errorCode){
        this.errorCode=errorCode;
    }
}
