/*
 * Runs one selector thread that owns all socket I/O for a set of callbacks. connect resolves the
 * host on a short-lived thread, then posts a task that opens a non-blocking channel, registers it
 * and stores it in the connections map under its callback. The run loop drains queued tasks before
 * and after each select, completes pending connects and forwards readable and writable events to
 * the callback. Each key and connect task is checked against the callback's generation, so work
 * for a superseded attempt is closed rather than delivered. The lock guards the task queue, the
 * connections map and the thread state.
 */
package app.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;

/**
 * 纯 Java NIO 运行时网络组件。
 *
 * <p>这里习惯把 NIO 动作集中在一个线程里处理：连接、读、写都通过运行时线程完成。</p>
 */
public final class PureNioTransport implements Runnable {

    /**
     * Callbacks arrive on the runtime thread, except that a failed host lookup calls
     * onTransportConnectFailed from the resolver thread. isTransportGenerationActive is asked
     * before every event, so an owner can retire an old attempt just by moving to a new
     * generation.
     */
    public interface TransportCallback {
        boolean isTransportGenerationActive(int generation);

        void onTransportConnected(SocketChannel channel, SelectionKey key, int generation);

        void onTransportReadable();

        void onTransportWritable();

        void onTransportDisconnected(int errorCode, int generation);

        void onTransportConnectFailed(String errorMessage, int generation);

        int getTransportPreviewId();
    }

    /**
     * Holds one channel and its key for a callback; generation is fixed at creation so later
     * events can be matched against it. SocketConnector fills in channel and key after
     * construction, and the Connection itself is the key's attachment.
     */
    public static final class Connection {
        public final TransportCallback transport;
        public final int generation;
        public SocketChannel channel;
        public SelectionKey key;

        public Connection(TransportCallback transport, int generation) {
            this.transport = transport;
            this.generation = generation;
        }
    }

    public final Object lock = new Object();
    public final Queue<Runnable> pendingTasks = new ArrayDeque<>();
    /**
     * At most one entry per callback; a newer connect replaces the entry and closes the channel it
     * held.
     */
    public final Map<TransportCallback, Connection> connections = new HashMap<>();

    public Selector selector;
    public Thread thread;
    /**
     * Set by ensureStarted and cleared in run's finally block; the loop leaves only when an
     * exception other than IOException escapes it.
     */
    public boolean running;

    /**
     * Returns at once; the result comes back only through the callback. The lookup runs on its own
     * thread because it can block, while the channel is opened later on the runtime thread.
     * ensureStarted comes first so the selector exists when the connect task is posted.
     */
    public void connect(TransportCallback transport, String host, int port, int generation) {
        ensureStarted();
        Thread resolver = new Thread(new HostResolver(this, host, transport, generation, port), "PureNioTransport-Connect-" + transport.getTransportPreviewId());
        resolver.start();
    }

    /**
     * Interest ops are changed only on the runtime thread. OP_WRITE is added to the current set.
     * Here it is cleared only when a finished connect replaces the set with OP_READ; the callback
     * holds the key and can clear it itself.
     */
    public void enableWrite(final TransportCallback transport) {
        ensureStarted();
        submit(new Runnable() {
            @Override
            public void run() {
                Connection connection;
                synchronized (lock) {
                    connection = connections.get(transport);
                }
                if (connection != null && connection.key != null && connection.key.isValid()) {
                    connection.key.interestOps(connection.key.interestOps() | SelectionKey.OP_WRITE);
                } else {
                    TransportLog.verbose("PureNioTransport", "id:" + transport.getTransportPreviewId() + " runtime enableWrite ignored, hasConnection=" + (connection != null));
                }
            }
        });
    }

    /**
     * With no live runtime, the connection is removed and closed right away on the caller's thread
     * while the lock is held. Otherwise the detach is queued, so cancel and close happen on the
     * runtime thread after tasks already queued. No callback is notified, and this never starts
     * the thread.
     */
    public void unregister(final TransportCallback transport) {
        synchronized (lock) {
            if (!running || selector == null) {
                Connection connection = connections.remove(transport);
                if (connection != null) {
                    closeConnection(connection);
                }
                return;
            }
        }
        submit(new Runnable() {
            @Override
            public void run() {
                detachTransport(transport);
            }
        });
    }

    /**
     * Does nothing while the thread is alive. If running is still set but the thread is gone, the
     * flag is reset and a new selector and thread are created. A failing Selector.open reaches the
     * caller as IllegalStateException.
     */
    public final void ensureStarted() {
        synchronized (lock) {
            if (running && thread != null && thread.isAlive()) {
                return;
            }
            if (running) {
                TransportLog.error("PureNioTransport", "ensureStarted runtime marked running but thread is not alive, restart runtime");
                running = false;
            }
            try {
                selector = Selector.open();
                running = true;
                thread = new Thread(this, "PureNioTransport");
                thread.start();
                TransportLog.debug("PureNioTransport", "ensureStarted runtime thread started");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Safe to call from any thread. wakeup makes a blocked select return, so the task runs without
     * waiting for I/O. Before any selector exists, the task only waits in the queue.
     */
    public final void submit(Runnable task) {
        synchronized (lock) {
            pendingTasks.offer(task);
            if (selector != null) {
                selector.wakeup();
            }
        }
    }

    /**
     * Tasks are drained before select, so work queued before the thread started does not wait for
     * an event. They are drained again right after select, so the task that woke the selector runs
     * before keys are handled. An IOException from select is logged and the loop goes on. A
     * RuntimeException, including one thrown by a task or callback, ends the thread.
     */
    @Override
    public void run() {
        TransportLog.debug("PureNioTransport", "run runtime thread running");
        try {
            while (running) {
                try {
                    drainTasks();
                    selector.select();
                    drainTasks();
                    Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
                    while (iterator.hasNext()) {
                        SelectionKey key = iterator.next();
                        // The selector never empties its selected set itself; a key left there
                        // would be handed out again on the next pass.
                        iterator.remove();
                        if (!key.isValid()) {
                            continue;
                        }
                        // The attachment is always the Connection passed to register in
                        // SocketConnector.
                        Connection connection = (Connection) key.attachment();
                        TransportCallback transport = connection.transport;
                        SocketChannel channel = (SocketChannel) key.channel();
                        // A stale key is cancelled and its channel closed without any callback.
                        // The map entry is removed only if it still points to this same
                        // Connection, so a newer connection for the callback survives.
                        if (!transport.isTransportGenerationActive(connection.generation)) {
                            TransportLog.info("PureNioTransport", "id:" + transport.getTransportPreviewId() + ", generation=" + connection.generation + " runtime key ignored");
                            key.cancel();
                            removeConnectionIfCurrent(transport, connection);
                            closeChannel(channel);
                            continue;
                        }
                        try {
                            if (key.isConnectable()) {
                                TransportLog.info("PureNioTransport", "id:" + transport.getTransportPreviewId() + ", generation=" + connection.generation + " runtime connectable");
                                // false means the connect is still in progress. The key keeps
                                // OP_CONNECT and comes back in a later select. An IOException here
                                // goes to the catch below and is reported as a disconnect, not as
                                // a connect failure.
                                if (channel.finishConnect()) {
                                    TransportLog.debug("PureNioTransport", "id:" + transport.getTransportPreviewId() + ", generation=" + connection.generation + " runtime finishConnect success");
                                    // This replaces the whole interest set, so write interest
                                    // added by enableWrite before the connect finished is dropped.
                                    // Request writes after onTransportConnected.
                                    key.interestOps(SelectionKey.OP_READ);
                                    transport.onTransportConnected(channel, key, connection.generation);
                                }
                            }
                            if (key.isReadable()) {
                                transport.onTransportReadable();
                            }
                            if (key.isWritable()) {
                                transport.onTransportWritable();
                            }
                        } catch (IOException | CancelledKeyException e) {
                            TransportLog.warn("PureNioTransport", "id:" + transport.getTransportPreviewId() + ", generation=" + connection.generation + " runtime io failed, error=" + e.getMessage());
                            key.cancel();
                            removeConnectionIfCurrent(transport, connection);
                            closeChannel(channel);
                            // 连接断开的错误码
                            transport.onTransportDisconnected(330201, connection.generation);
                        }
                    }
                } catch (IOException e) {
                    TransportLog.warn("PureNioTransport", "run runtime select failed error=" + e.getMessage());
                    TransportLog.logThrowable("PureNioTransport", e);
                }
            }
        } catch (RuntimeException e) {
            TransportLog.warn("PureNioTransport", "run runtime thread crash error=" + e.getMessage());
        } finally {
            // Clearing thread under the lock lets the next ensureStarted see the runtime as
            // stopped and start a new one.
            synchronized (lock) {
                running = false;
                thread = null;
            }
            TransportLog.debug("PureNioTransport", "run runtime thread stopped");
        }
    }

    /**
     * Each task is taken under the lock but run outside it, so a task can call submit without
     * deadlock. Tasks added during draining run in the same pass. A task that throws stops the
     * drain and propagates into run.
     */
    public final void drainTasks() {
        while (true) {
            Runnable task;
            synchronized (lock) {
                task = pendingTasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    /**
     * Removes whatever connection the callback has now, whatever its generation.
     */
    public final void detachTransport(TransportCallback transport) {
        Connection connection;
        synchronized (lock) {
            connection = connections.remove(transport);
        }
        if (connection != null) {
            closeConnection(connection);
        }
    }

    /**
     * The check is by reference, so a stale Connection never removes a replacement stored by a
     * later connect.
     */
    public final void removeConnectionIfCurrent(TransportCallback transport, Connection connection) {
        synchronized (lock) {
            if (connections.get(transport) == connection) {
                connections.remove(transport);
            }
        }
    }

    /**
     * Cancels the key before closing the channel; either field may be null.
     */
    public final void closeConnection(Connection connection) {
        if (connection.key != null) {
            connection.key.cancel();
        }
        if (connection.channel != null) {
            closeChannel(connection.channel);
        }
    }

    /**
     * A null channel is a no-op and close errors are swallowed, so teardown paths never throw
     * here.
     */
    public static void closeChannel(SocketChannel channel) {
        if (channel == null) {
            return;
        }
        try {
            channel.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Static helpers that pass a tag and message on to FileLogger.
     */
    public abstract static class TransportLog {
        public static void debug(String tag, String message) {
            FileLogger.debug(tag, message);
        }

        public static void info(String tag, String message) {
            FileLogger.info(tag, message);
        }

        public static void verbose(String tag, String message) {
            FileLogger.verbose(tag, message);
        }

        public static void error(String tag, String message) {
            FileLogger.warn(tag, message);
        }

        public static void warn(String tag, String message) {
            FileLogger.error(tag, message);
        }

        public static void logThrowable(String tag, Throwable throwable) {
            FileLogger.errorWithThrowable(tag, throwable);
        }
    }

    /**
     * Runs on its own thread. It resolves the host, then posts a SocketConnector so the channel is
     * created and registered on the selector thread. A lookup failure reports
     * onTransportConnectFailed from this thread without checking the generation.
     */
    private static final class HostResolver implements Runnable {
        private final PureNioTransport transport;
        private final String host;
        private final TransportCallback callback;
        private final int generation;
        private final int port;

        HostResolver(PureNioTransport transport, String host, TransportCallback callback, int generation, int port) {
            this.transport = transport;
            this.host = host;
            this.callback = callback;
            this.generation = generation;
            this.port = port;
        }

        @Override
        public void run() {
            try {
                // Blocks for a name lookup; a literal IP address string is parsed without one.
                InetAddress address = InetAddress.getByName(host);
                PureNioTransport.postTask(transport, new SocketConnector(this, address));
            } catch (IOException e) {
                TransportLog.warn("PureNioTransport", "id:" + callback.getTransportPreviewId() + ", generation=" + generation + " runtime resolve host failed, error=" + e.getMessage() + ", host=" + host + ", port=" + port);
                callback.onTransportConnectFailed(e.getMessage(), generation);
            }
        }
    }

    /**
     * Runs on the runtime thread from the task queue. Registering from another thread could block
     * while that thread sits in select.
     */
    private static final class SocketConnector implements Runnable {
        private final HostResolver resolver;
        private final InetAddress address;

        SocketConnector(HostResolver resolver, InetAddress address) {
            this.resolver = resolver;
            this.address = address;
        }

        @Override
        public void run() {
            // An attempt superseded while the lookup ran is dropped here before any socket is
            // opened.
            if (!resolver.callback.isTransportGenerationActive(resolver.generation)) {
                TransportLog.info("PureNioTransport", "id:" + resolver.callback.getTransportPreviewId() + ", generation=" + resolver.generation + " runtime connect ignored");
                return;
            }
            SocketChannel channel = null;
            try {
                channel = SocketChannel.open();
                channel.configureBlocking(false);
                channel.socket().setTcpNoDelay(true);
                channel.socket().setKeepAlive(true);
                TransportLog.debug("PureNioTransport", "id:" + resolver.callback.getTransportPreviewId() + ", generation=" + resolver.generation + " runtime socket connect, address=" + address.getHostAddress() + ", host=" + resolver.host + ", port=" + resolver.port);
                // On a non-blocking channel this returns true only if the connect finished at
                // once. Otherwise OP_CONNECT is registered and the run loop finishes it.
                boolean connected = channel.connect(new InetSocketAddress(address, resolver.port));
                Connection connection = new Connection(resolver.callback, resolver.generation);
                connection.channel = channel;
                connection.key = channel.register(getSelector(resolver.transport), connected ? SelectionKey.OP_READ : SelectionKey.OP_CONNECT, connection);
                Connection previous;
                synchronized (getLock(resolver.transport)) {
                    // put returns any earlier Connection for this callback. It is closed after the
                    // lock is released, so one callback never keeps two open channels.
                    previous = getConnections(resolver.transport).put(resolver.callback, connection);
                }
                if (previous != null) {
                    closeConnectionStatic(resolver.transport, previous);
                }
                if (connected) {
                    TransportLog.debug("PureNioTransport", "id:" + resolver.callback.getTransportPreviewId() + ", generation=" + resolver.generation + " runtime socket connect immediate success, host=" + resolver.host + ", port=" + resolver.port);
                    // No OP_CONNECT event will follow an immediate success, so the callback is
                    // told here.
                    resolver.callback.onTransportConnected(channel, connection.key, resolver.generation);
                } else {
                    TransportLog.debug("PureNioTransport", "id:" + resolver.callback.getTransportPreviewId() + ", generation=" + resolver.generation + " runtime socket connect pending, host=" + resolver.host + ", port=" + resolver.port);
                }
            } catch (IOException e) {
                // Covers open, socket options, connect and register, all before the map is
                // touched. Closing the channel also drops any key it had.
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException ignored) {
                    }
                }
                TransportLog.warn("PureNioTransport", "id:" + resolver.callback.getTransportPreviewId() + ", generation=" + resolver.generation + " runtime socket connect failed, error=" + e.getMessage() + ", host=" + resolver.host + ", port=" + resolver.port);
                resolver.callback.onTransportConnectFailed(e.getMessage(), resolver.generation);
            }
        }
    }

    /**
     * These static accessors give the static nested classes the instance's selector, lock, map,
     * submit and close.
     */
    private static Selector getSelector(PureNioTransport transport) {
        return transport.selector;
    }

    private static Object getLock(PureNioTransport transport) {
        return transport.lock;
    }

    private static Map<TransportCallback, Connection> getConnections(PureNioTransport transport) {
        return transport.connections;
    }

    private static void postTask(PureNioTransport transport, Runnable task) {
        transport.submit(task);
    }

    private static void closeConnectionStatic(PureNioTransport transport, Connection connection) {
        transport.closeConnection(connection);
    }
}
