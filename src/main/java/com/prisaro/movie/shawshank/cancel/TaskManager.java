package com.prisaro.movie.shawshank.cancel;

/**
 * Tracks the tasks of one owner.
 */
public interface TaskManager {

    void onTaskCreated(Cancelable task);

    void onTaskFinish(Cancelable task);

    void onOwnerDestroy();
}
