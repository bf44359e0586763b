/*
 * Runs Runnables on new threads in arrival order, at most five at a time, through a shared
 * instance. enqueue adds a task to pending and starts the head of pending if fewer than five are
 * running. Each task must call onTaskFinished when done so that its slot passes to the next
 * pending task.
 */
package com.tallevia.angel.mskymf.util;

import java.util.ArrayList;

public final class TaskQueue {

    private static TaskQueue instance;
    private ArrayList<Runnable> running;
    private ArrayList<Runnable> pending;

    public TaskQueue() {
        running = new ArrayList<Runnable>();
        pending = new ArrayList<Runnable>();
    }

    public static TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    private void startNext() {
        if (!pending.isEmpty()) {

            Runnable r = pending.get(0);
            pending.remove(0);
            running.add(r);

            new Thread(r).start();
        }
    }

    public final void enqueue(final Runnable r) {
        pending.add(r);
        int capacity = 5;
        if (running.size() < capacity) {
            startNext();
        }
    }

    public final void onTaskFinished(final Runnable r) {
        running.remove(r);
        startNext();
    }

}
