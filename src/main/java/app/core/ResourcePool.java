package app.core;

/**
 * Pool of ByteSlice items, with push and acquire, size, recycle and settable head node.
 */
public interface ResourcePool {
    void push(ByteSlice val);

    ByteSlice acquire();

    int size();

    void recycle();

    void setHead(Node head);

    interface Node {
        Node next();
        ByteSlice getItem();
    }
}
