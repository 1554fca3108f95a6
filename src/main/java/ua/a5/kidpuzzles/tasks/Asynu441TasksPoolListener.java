package ua.a5.kidpuzzles.tasks;

public interface Asynu441TasksPoolListener {

    void onLoadingStarted();
    void onAllTaskFinished();
}
