/*
 * Listener told when loading starts and when all pooled tasks have finished.
 */
package ua.a5.kidpuzzles.tasks;

public interface AsyncTasksPoolListener {

    void onLoadingStarted();
    void onAllTaskFinished();
}
