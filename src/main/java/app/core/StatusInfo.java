/*
 * Holds a name and a value plus success, failure and retry counters.
 */
package app.core;

public class StatusInfo
{
  public String name = null;
  public String value = null;
  public int successCount = 0;
  public int failureCount = 0;
  public int retryCount = 0;
}
