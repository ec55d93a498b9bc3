/*
 * The e-mail status subscription of MessageSubscriber as the bind-e-mail screen calls it: request
 * follows the status of the code sent to the address, release drops it.
 */
package app.core;

public class VerCodeHelper extends MessageSubscriber {

    public void request(String email, String emailType, Callback callback) {
        subscribe(email, emailType, callback);
    }

    public void release() {
        unsubscribe();
    }
}
