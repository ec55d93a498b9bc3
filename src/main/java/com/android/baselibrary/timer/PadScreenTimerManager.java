/*
 * Runs one shared repeating countdown and passes each tick and finish to the registered
 * OnGlobalTimerListener objects. getInstance creates the timer on its first call, and later calls
 * return it unchanged. startTimer begins counting. onTick forwards ticks unless paused, and
 * onFinish notifies listeners and restarts the countdown until stop has set isStopped. stop clears
 * the listeners, cancels the timer and drops the singleton, so the next getInstance builds a fresh
 * one.
 */
package com.android.baselibrary.timer;

import brivitor.netlibrary.utils.LoggUtils;

import java.util.ArrayList;
import java.util.List;

public class PadScreenTimerManager extends CountDownTimer{

    private static final String TAG = "PadScreenTimerManager";
    /**
     * Listeners in registration order; the notify loops walk it by index, and addObservable keeps
     * duplicates out by equals.
     */
    public List<OnGlobalTimerListener> timerListenerInterfaces = new ArrayList<>();

    private static PadScreenTimerManager instance;

    /**
     * Total duration in milliseconds for the no-argument getInstance: 2147483647 ms is about 24.8
     * days, so a finish only comes after a very long run.
     */
    public static final long DEFAULT_SUM = Integer.MAX_VALUE;

    /**
     * When true, ticks are logged but not passed on to listeners; finish notifications are not
     * affected.
     */
    private volatile boolean isPausd = false;

    /**
     * Set by stop and cleared by startTimer; onFinish reads it to decide whether to start again.
     */
    private volatile boolean isStopped = false;

    /**
     * @param millisInFuture
     * 倒计时总时长
     * @param countDownInterval
     * 倒计时间隔
     *
     */

    public PadScreenTimerManager(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public static PadScreenTimerManager getInstance(
            long millisInFuture, long countDownInterval){
        // The arguments only matter when no instance exists yet; otherwise the existing timer
        // comes back with its original duration and interval.
        if (instance == null) {
            synchronized (PadScreenTimerManager.class) {
                if (instance == null) {
                    instance = new PadScreenTimerManager(millisInFuture,countDownInterval);
                    instance.setmMillisInFuture(millisInFuture);
                }
            }
        }
        return instance;
    }

    public static PadScreenTimerManager getInstance(){
        // Ticks every 6000 ms, that is every 6 seconds, over DEFAULT_SUM milliseconds.
        return getInstance(DEFAULT_SUM,6000);
    }


    public boolean isPausd() {
        return isPausd;
    }

    public void setPausd(boolean pausd) {
        isPausd = pausd;
    }

    public void startTimer(){
        // Cleared before start so that a timer stopped earlier goes back to restarting itself
        // after each finish.
        isStopped = false;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LoggUtils.i(TAG,"正在倒计时："+millisUntilFinished + "    " + timerListenerInterfaces.size());
        // Pausing only silences listeners; the countdown itself keeps running and still finishes
        // on time.
        if (!isPausd())
            notifyObservableonTick(millisUntilFinished);
        else
            LoggUtils.i(TAG,"暂停通知截图");
    }


    @Override
    public void onFinish() {
        notifyObservableOnFinish();

        // Restarted only after every listener has had onGlobalFinish, unless one of them stopped it.
        if (!isStopped)
            start();
    }

    public PadScreenTimerManager addObservable(OnGlobalTimerListener observable){
        // Adding the same listener twice is ignored and only logged.
        if (!timerListenerInterfaces.contains(observable)){
            timerListenerInterfaces.add(observable);
            LoggUtils.i(TAG,"添加了倒计时监听："+observable.toString());
        }else {
            LoggUtils.i(TAG,"无法添加了倒计时监听，因为已经有了："+observable.toString());
        }
        return instance;
    }

    public void notifyObservableOnFinish(){
        for (int i = 0; i < timerListenerInterfaces.size(); i++) {
            timerListenerInterfaces.get(i).onGlobalFinish();
        }
    }


    public void notifyObservableonTick(long millisUntilFinished) {
        LoggUtils.i(TAG,"监听事件数量："+timerListenerInterfaces.size());
        for (int i = 0; i < timerListenerInterfaces.size(); i++) {
            timerListenerInterfaces.get(i).onGlobalonTick(millisUntilFinished);
            LoggUtils.i(TAG,"正在倒计时："+ String.valueOf(timerListenerInterfaces.get(i)));
        }
    }

    public void removeObservable(OnGlobalTimerListener observable){
        // Removing a listener that is not registered does nothing beyond a log line.
        if (timerListenerInterfaces.contains(observable)){
            timerListenerInterfaces.remove(observable);
            LoggUtils.i(TAG,"移除了倒计时成功："+observable.toString());
        }else {
            LoggUtils.i(TAG,"移除了倒计时失败："+observable.toString());
        }

    }

    public void removeAllObservable(){
        timerListenerInterfaces.clear();
    }


    public void stop() {
        // Listeners are cleared first, so no later tick or finish reaches them.
        removeAllObservable();
        isStopped = true;
        // The flag and cancel go to both this object and the singleton, since the public
        // constructor lets this be a different timer. instance is then nulled so getInstance
        // builds a new one.
        if (instance != null){
            instance.isStopped = true;
            cancel();
            instance.cancel();
            instance = null;
        }
        LoggUtils.i(TAG,"移除了倒计时："+timerListenerInterfaces.toString());
    }

    public interface OnGlobalTimerListener{
        /**
         * 倒计时完成之后通知
         */
        void onGlobalFinish();

        /**
         * 倒计时每个间隔时间通知
         *
         * @param millisUntilFinished
         * 剩下总的时间
         */
        void onGlobalonTick(long millisUntilFinished);
    }
}
