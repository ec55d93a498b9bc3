/*
 * Holds one shared set of executors, created when the class loads. It has a background
 * ExecutorService and a UI Executor from ExecutorFactory, plus an executor that runs tasks inline.
 * The static getters read from that single instance.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class AppExecutors
{
  public static final AppExecutors INSTANCE = new AppExecutors();
  public final ExecutorService backgroundExecutor;
  public final Executor uiExecutor;
  public final Executor directExecutor = new DirectExecutor();

  /**
   * Each new instance builds its own executors, but the static getters always use INSTANCE's.
   */
  public AppExecutors() {
    this.backgroundExecutor = ExecutorFactory.createBackgroundExecutor();
    this.uiExecutor = ExecutorFactory.createUiExecutor();
  }

  public static ExecutorService getBackgroundExecutor() {
    return INSTANCE.backgroundExecutor;
  }

  public static Executor getUiExecutor() {
    return INSTANCE.uiExecutor;
  }

  // Runs each task on the calling thread
  public static final class DirectExecutor implements Executor
  {
    @Override
    public void execute(Runnable command)
    {
      command.run();
    }
  }
}
