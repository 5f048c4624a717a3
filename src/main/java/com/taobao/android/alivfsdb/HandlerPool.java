/*
 * Pool of open database handlers for one named database, kept in a blocking queue that the
 * scheduler polls for a free handler and refills when work finishes. create opens three handlers,
 * passes the upgrade callback only to the first, and closes any handlers already opened if opening
 * fails. poolSize counts every handler the pool owns, including those lent out to running work,
 * while size() counts only those idle in the queue. resize opens or closes handlers to move
 * poolSize toward a target, and the Queue methods delegate to the inner queue.
 */
package com.taobao.android.alivfsdb;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class HandlerPool implements Queue<DBHandler> {

    private final static int DEFAULT_POOL_SIZE = 3;
    private String name;
    private String key;
    private int version;

    /**
     * Counts owned handlers whether idle or lent out, so it can exceed handlers.size() while work
     * is running.
     */
    private int poolSize = 0;
    private LinkedBlockingQueue<DBHandler> handlers = new LinkedBlockingQueue<>();

    @Override
    public boolean add(DBHandler o) {
        return addHandler(o);
    }

    @Override
    public DBHandler element() {
        return elementHandler();
    }

    @Override
    public boolean offer(DBHandler o) {
        return offerHandler(o);
    }

    @Override
    public DBHandler peek() {
        return peekHandler();
    }

    @Override
    public DBHandler poll() {
        return pollHandler();
    }

    @Override
    public DBHandler remove() {
        return removeHandler();
    }

    /**
     * Private, so instances come only from create, which runs init.
     */
    private HandlerPool(){}


    public static HandlerPool create(DBHandler.IDBHandlerUpgradeCallback upgrade, String name, int version, String key) throws AliDBException {
        HandlerPool handlerPool = new HandlerPool();
        handlerPool.init(upgrade,name,version,key);
        return handlerPool;
    }
    private void init(DBHandler.IDBHandlerUpgradeCallback upgrade, String name, int version, String key) throws AliDBException{
        this.name = name;
        this.key=  key;
        this.version = version;
        try {
            createHandlers(DEFAULT_POOL_SIZE,upgrade);
        } catch (Exception e) {
            // Handlers opened so far are closed before the exception is rethrown.
            releaseHandlers(handlers.size());
            throw e;
        }

    }
    /**
     * Negative sizes and the current size are ignored, and errors during adjustment are printed
     * and swallowed, so the returned poolSize is the only sign of how far resizing got. Example:
     * with poolSize 3 and two handlers busy, resize(0) can close only the one idle handler and
     * returns 2.
     */
    public synchronized int resize(int newSize){
        if (newSize >= 0 && newSize != poolSize){
            try {
                adjustPool(newSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return poolSize;
    }
    /**
     * A nonzero return means some handlers were busy or did not close.
     */
    public synchronized int drain(){
        return resize(0);
    }

    private void createHandlers(int numCreate,DBHandler.IDBHandlerUpgradeCallback upgrade) throws AliDBException {
        if (numCreate > 0 && handlers != null) {

            for (int i = 0; i < numCreate; i++) {
                DBHandler h;
                // Only the first handler receives the upgrade callback; the rest open with none.
                if (i == 0) {
                    h = DBHandler.open(upgrade, name, version, key);
                } else {
                    h = DBHandler.open(null, name, version, key);
                }

                // A null handler or a rejected offer leaves poolSize unchanged, so the pool can
                // end up smaller than requested.
                if (h != null && handlers.offer(h)) {
                    poolSize += 1;
                }
            }

        }
    }
    private int releaseHandlers(int numRelease){
        int result = 0;

        if (numRelease > 0 && handlers != null) {

            for (int i = 0; i < numRelease; i++) {

                // poll does not wait, so only idle handlers can be closed, and handlers lent to
                // running work stay open.
                DBHandler h = handlers.poll();
                if (h == null) {
                    // Presumably too many handles are busy.
                    break;
                }
                // A handler whose close() returns false goes back to the queue and stays counted
                // in poolSize.
                if (h.close()) {
                    result += 1;
                } else {
                    handlers.offer(h);
                }
            }

        }

        return result;
    }


    private void adjustPool(int newSize) throws Exception {
        if (handlers != null) {
            int current = poolSize;
            // Example: poolSize 3 and newSize 5 gives +2, so two handlers open without an upgrade
            // callback; newSize 1 gives -2, a request to close two.
            int differance = newSize - current;

            if (differance > 0) {
                // Add
                createHandlers(differance,null);
            } else if (differance < 0) {
                // Remove
                int removed = releaseHandlers(-differance);
                // Only handlers actually closed are subtracted; createHandlers updates poolSize
                // itself, so the add branch needs no adjustment here.
                poolSize -= removed;
            }
        }
    }


    /**
     * Runs the request on each idle handler in turn, returning each to the back of the queue, and
     * stops at the first error. Each polled handler is offered back, so size() normally stays the
     * same; with three idle handlers the request runs three times. The scheduler calls this for
     * ATTACH and DETACH statements.
     */
    public void applyRequest(SqlRequest request) {

        for (int i = 0; i < this.size();i++) {
            DBHandler h = this.pollHandler();
            ExecResult r = h.execute(request);
            this.offerHandler(h);
            if (r.error != null) break;
        }

    }

    public int getPoolSize() {
        return this.poolSize;
    }


    /**
     * Counts idle handlers only, not poolSize.
     */
    @Override
    public int size() {
        return handlers.size();
    }

    @Override
    public boolean isEmpty() {
        return handlers.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return handlers.contains(o);
    }

    @Override
    public Iterator<DBHandler> iterator() {
        return handlers.iterator();
    }

    @Override
    public Object[] toArray() {
        return handlers.toArray();
    }

    @Override
    public Object[] toArray(Object[] a) {
        return handlers.toArray(a);
    }



    @Override
    public boolean remove(Object o) {
        return handlers.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return handlers.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends DBHandler> c) {
        return handlers.addAll(c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return handlers.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return handlers.retainAll(c);
    }

    @Override
    public void clear() {
        handlers.clear();
    }

    /**
     * The Queue overrides call these named helpers, so the pool behaves as its inner queue.
     */
    public boolean addHandler(DBHandler o) {
        return handlers.add(o);
    }

    public boolean offerHandler(DBHandler o) {
        return handlers.offer(o);
    }

    public DBHandler removeHandler() {
        return handlers.remove();
    }

    public DBHandler pollHandler() {
        return handlers.poll();
    }

    public DBHandler elementHandler() {
        return handlers.element();
    }

    public DBHandler peekHandler() {
        return handlers.peek();
    }
}
