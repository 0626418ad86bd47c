package com.obraro.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Handler that keeps a weak reference to a given Callback implementation,
 * in order to avoid cyclic references that can lead to memory leaks. And also stores a list
 * of weak references to handled runnables, in order to remove them if needed.
 */

public class WeakHandler {
    //用于获取 Handler 的引用
    private final WeakCallbackHandler handler;

    /**
     * One lock is shared by the list head and every node, so edits through any node are
     * serialized. It must be reentrant because findRemovable calls unlink while already holding
     * it.
     */
    private Lock lock = new ReentrantLock();
    /**
     * This is a head sentinel with a null runnable. It is never unlinked, and only its successors
     * are real tasks. Each node holds its task strongly, which keeps the task alive while the
     * Handler queue holds only weak references.
     */
    @VisibleForTesting
    /**
     * 需要保证与 Handler 的生命周期一样长
     * 包含的是一个个链表
     * 需要管理 CallbackNode 一一对用的 Runnable
     */
    final CallbackNode callbackList = new CallbackNode(lock, null);

    //Held strongly so the weakly referenced callback stays reachable
    private final Handler.Callback callback;

    /**
     * Without a callback, sent messages reach handleMessage and are dropped.
     */
    public WeakHandler() {
        callback = null;
        handler = new WeakCallbackHandler();
    }

    public WeakHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        handler = new WeakCallbackHandler(new WeakReference<>(callback));
    }

    public WeakHandler(@NonNull Looper looper) {
        callback = null;
        handler = new WeakCallbackHandler(looper);
    }

    public WeakHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        handler = new WeakCallbackHandler(looper, new WeakReference<>(callback));
    }

    /**
     * @see Handler#post(Runnable)
     */
    public final boolean post(@NonNull Runnable r) {
        // The Handler receives the wrapper, not r, so removal must go through findRemovable.
        // Calling Handler.removeCallbacks(r) directly would match nothing.
        return handler.post(wrapRunnable(r));
    }

    /**
     * @see Handler#postAtTime(Runnable, long)
     */
    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), uptimeMillis);
    }

    /**
     * @see Handler#postAtTime(Runnable, Object, long)
     */
    public final boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), token, uptimeMillis);
    }

    /**
     * @see Handler#postDelayed(Runnable, long)
     */
    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    /**
     * @see Handler#postAtFrontOfQueue(Runnable)
     */
    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrapRunnable(r));
    }

    /**
     * @see Handler#removeCallbacks(Runnable)
     */
    public final void removeCallbacks(Runnable r) {
        // Only the newest pending post of r is removed, so a runnable posted twice needs two
        // calls. Does nothing when r is not pending.
        WeakRunnable runnable = callbackList.findRemovable(r);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * @see Handler#removeCallbacks(Runnable, Object)
     */
    public final void removeCallbacksWithToken(Runnable r, Object token) {
        WeakRunnable runnable = callbackList.findRemovable(r);
        if (runnable != null) {
            handler.removeCallbacks(runnable, token);
        }
    }

    /**
     * @see Handler#sendMessage(Message)
     */
    public final boolean sendMessage(Message msg) {
        // Messages bypass the callback list and go to the weakly held Callback.
        return handler.sendMessage(msg);
    }

    /**
     * @see Handler#sendEmptyMessage(int)
     */
    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /**
     * @see Handler#sendEmptyMessageDelayed(int, long)
     */
    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * @see Handler#sendEmptyMessageAtTime(int, long)
     */
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    /**
     * @see Handler#sendMessageDelayed(Message, long)
     */
    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * @see Handler#sendMessageAtTime(Message, long)
     */
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * @see Handler#sendMessageAtFrontOfQueue(Message)
     */
    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * @see Handler#removeMessages(int)
     */
    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * @see Handler#removeMessages(int, Object)
     */
    public final void removeMessagesWithToken(int what, Object object) {
        handler.removeMessages(what, object);
    }

    /**
     * @see Handler#removeCallbacksAndMessages(Object)
     */
    public final void removeAllCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * @see Handler#hasMessages(int)
     */
    public final boolean hasMessage(int what) {
        return handler.hasMessages(what);
    }

    /**
     * @see Handler#hasMessages(int, Object)
     */
    public final boolean hasMessageWithToken(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    /**
     * @see Handler#getLooper()
     */
    public final Looper getLooper() {
        return handler.getLooper();
    }

    /**
     * 将一个 Runnable 包装成一个 CallbackNode，添加到链表头，并返回包装的 WeakRunnable
     * @param runnable : 任务
     * @return 投递给 Handler 的 WeakRunnable
     */
    private WeakRunnable wrapRunnable(@NonNull Runnable runnable) {
        // @NonNull is not checked at run time, hence the explicit check.
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        CallbackNode node = new CallbackNode(lock, runnable); //将 Runnable 包装成一个节点
        // The node is linked before its wrapper is posted. Otherwise a run on another thread could
        // unlink it before it was listed and leave a stale node behind.
        callbackList.insertFirst(node); //加入到链表头
        return node.removable;
    }


    /**
     * Stores provided {@link Runnable} and
     * provides ability to remove links to it and to itself from callback list.
     */
    static class CallbackNode {
        /**
         * The runnable supplied by the caller
         */
        @NonNull
        final Runnable runnable;

        //wrapper that is actually posted to the Handler
        @NonNull
        final WeakRunnable removable;

        // The list per se is a linked list to connect and unlink nodes mutually
        @Nullable
        CallbackNode next;

        @Nullable
        CallbackNode prev;

        //synchronize list operations
        @NonNull
        Lock lock;

        public CallbackNode(@NonNull Lock lock, @NonNull Runnable r) {
            this.runnable = r;
            this.lock = lock;
            // The node is the strong holder of r. The wrapper refers to both r and the node only
            // weakly, so the queued wrapper keeps neither alive.
            this.removable = new WeakRunnable(new WeakReference<>(r), new WeakReference<>(this));
        }

        /**
         * Unlinks itself from list and returns removable to unlink similar node from
         * message queue.
         *
         * @return {@link WeakRunnable} to remove node also from Handler that keeps messages
         * queue
         */
        public WeakRunnable unlink() {
            lock.lock();
            try {
                // Clearing prev and next afterwards makes a second unlink a no-op.
                if (prev != null) prev.next = next;
                if (next != null) next.prev = prev;
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return removable;
        }

        public void insertFirst(@NonNull CallbackNode node) {
            lock.lock();
            try {
                // The old first node's back link is fixed before next is overwritten.
                if (next != null) next.prev = node;
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        @Nullable
        public WeakRunnable findRemovable(Runnable r) {
            lock.lock();
            try {
                CallbackNode current = next;
                while (current != null) {
                    // Compares by identity, not equals. The list is newest-first, so the most
                    // recent post of r is found.
                    if (current.runnable == r) { //compares by identity
                        return current.unlink();
                    }
                    current = current.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Keeps weak references to the external runnable and to its {@link CallbackNode}.
     * When the Handler executes it, it unlinks the node from the list and then runs the
     * external runnable if it is still alive.
     */
    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef; //reference to the external runnable
        private final WeakReference<CallbackNode> nodeRef; //reference to self node

        WeakRunnable(WeakReference<Runnable> reference, WeakReference<CallbackNode> callbackNode) {
            this.runnableRef = reference;
            this.nodeRef = callbackNode;
        }

        @Override
        public void run() {
            // r is read before unlink, while the node still holds it strongly; from here the local
            // keeps it reachable until it runs. If the reference is already cleared, the task is
            // skipped.
            Runnable runnable = runnableRef.get();

            //Unlink the node from the list before running the task
            CallbackNode callbackNode = nodeRef.get();
            if (callbackNode != null) {
                callbackNode.unlink();
            }

            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Static, so it holds no reference to the enclosing WeakHandler.
     */
    private static class WeakCallbackHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        WeakCallbackHandler() {
            super();
            this.callbackRef = null;
        }

        WeakCallbackHandler(WeakReference<Callback> callbackRef) {
            super();
            this.callbackRef = callbackRef;
        }

        WeakCallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        WeakCallbackHandler(Looper looper, WeakReference<Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        /**
         * 进行消息的分发处理
         * @param msg 消息
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Posted runnables are dispatched by Handler itself and never arrive here. Messages
            // are dropped when no Callback was given or it has been collected.
            if (callbackRef != null) {
                Callback callback = callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }
}
