/*
 * Tracks the running async and HTTP tasks of one Shawshank, with at most one task per type for
 * each kind. Creating a task cancels the earlier task of the same type and takes its slot.
 * Finishing a task frees its type's slot, and once both maps are empty the owning Shawshank is
 * told that all its tasks finished. When the owner is destroyed, every tracked task is cancelled,
 * both maps are cleared and the Shawshank is notified, whatever was tracked.
 */
package com.prisaro.movie.shawshank.cancel;

import android.util.SparseArray;

import com.prisaro.movie.shawshank.Shawshank;
import com.prisaro.movie.shawshank.ShawshankAsyncTask;
import com.prisaro.movie.shawshank.ShawshankHttpAsyncTask;
import com.prisaro.movie.shawshank.utils.ShawshankLog;

/**
 * <p>
 *     按类型管理异步task：同类型的新task创建时会取消之前的task，宿主销毁时取消所有task。
 * </p>
 */
public class ShawshankTaskManager implements TaskManager {

    private static final String logTag = "ShawshankTaskManager";

    /**
     * The two kinds are keyed by getType() in separate maps, so an async task and an HTTP task
     * with the same type number never displace or cancel each other.
     */
    private SparseArray<ShawshankAsyncTask> asyncTasks = new SparseArray<>();
    private SparseArray<ShawshankHttpAsyncTask> httpAsyncTasks = new SparseArray<>();

    private Shawshank shawshank;

    public ShawshankTaskManager(Shawshank shawshank) {
        this.shawshank = shawshank;
    }

    @Override
    public void onTaskCreated(Cancelable task) {
        // A Cancelable that is neither kind is not tracked and nothing is cancelled for it.
        if (task instanceof ShawshankAsyncTask) {
            ShawshankLog.d(logTag, "onTaskCreated,task=" + task);
            ShawshankAsyncTask shawshankAsyncTask = (ShawshankAsyncTask) task;
            ShawshankAsyncTask preTask = asyncTasks.get(shawshankAsyncTask.getType());
            // The earlier task of this type is cancelled before put overwrites its slot, so only
            // the newest task of a type stays tracked.
            if (preTask != null) {
                ShawshankLog.d(logTag, "onTaskCreated cancel preTask=" + preTask);
                preTask.cancel(true);
            }
            asyncTasks.put(shawshankAsyncTask.getType(), shawshankAsyncTask);
        } else if (task instanceof ShawshankHttpAsyncTask) {
            ShawshankLog.d(logTag, "onTaskCreated,task=" + task);
            ShawshankHttpAsyncTask shawshankHttpAsyncTask = (ShawshankHttpAsyncTask) task;
            ShawshankHttpAsyncTask preTask = httpAsyncTasks.get(shawshankHttpAsyncTask.getType());
            if (preTask != null) {
                ShawshankLog.d(logTag, "onTaskCreated cancel preTask=" + preTask);
                preTask.cancel(true);
            }
            httpAsyncTasks.put(shawshankHttpAsyncTask.getType(), shawshankHttpAsyncTask);
        }
    }

    @Override
    public void onTaskFinish(Cancelable task) {
        if (task instanceof ShawshankAsyncTask) {
            ShawshankLog.d(logTag, "onTaskFinish,task=" + task);
            ShawshankAsyncTask shawshankAsyncTask = (ShawshankAsyncTask) task;
            asyncTasks.remove(shawshankAsyncTask.getType());
        } else if (task instanceof ShawshankHttpAsyncTask) {
            ShawshankLog.d(logTag, "onTaskFinish,task=" + task);
            ShawshankHttpAsyncTask shawshankHttpAsyncTask = (ShawshankHttpAsyncTask) task;
            httpAsyncTasks.remove(shawshankHttpAsyncTask.getType());
        }
        // This runs on every call, even for an untracked Cancelable, so such a call also notifies
        // the Shawshank whenever nothing is tracked.
        if (asyncTasks.size() == 0 && httpAsyncTasks.size() == 0) {
            shawshank.onAllTaskFinished();
        }
    }

    @Override
    public void onOwnerDestroy() {
        ShawshankLog.d(logTag, "onOwnerDestroy size=" + asyncTasks.size());
        // Walking by index with keyAt stays valid because nothing is removed inside the loop; the
        // map is cleared only after it.
        for (int i = 0; i < asyncTasks.size(); i++) {
            int key = asyncTasks.keyAt(i);
            ShawshankLog.d(logTag, "onOwnerDestroy key=" + key);
            ShawshankAsyncTask task = asyncTasks.get(key);
            task.cancel();
            ShawshankLog.d(logTag, "onOwnerDestroy task=" + task);
        }
        asyncTasks.clear();

        ShawshankLog.d(logTag, "onOwnerDestroy size=" + httpAsyncTasks.size());
        for (int i = 0; i < httpAsyncTasks.size(); i++) {
            int key = httpAsyncTasks.keyAt(i);
            ShawshankLog.d(logTag, "onOwnerDestroy key=" + key);
            ShawshankHttpAsyncTask task = httpAsyncTasks.get(key);
            task.cancel();
            ShawshankLog.d(logTag, "onOwnerDestroy task=" + task);
        }
        httpAsyncTasks.clear();

        // Called even when both maps were already empty.
        shawshank.onAllTaskFinished();
    }
}
