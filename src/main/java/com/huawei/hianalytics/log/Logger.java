/*
 * Wraps a shared LogBackend. init() sets the minimum level and tag and initializes the backend.
 * After that, log() builds a LogRecord and passes the rendered line, plus the raw module and
 * message, to the backend. Before init(), log() writes nothing.
 */
package com.huawei.hianalytics.log;

import android.content.Context;


public class Logger
{
  /**
   * Fetched once when the class loads and shared by every Logger instance.
   */
  private static LogBackend backend = LogFactory.getBackend();
  private boolean initialized = false;
  private int minLevel = LogLevel.INFO;
  private String tag;
  
  private LogRecord buildRecord(int level, String module, String msg)
  {
      // 7 is the stack index LogRecord reads the caller from. Adding or removing a method between
      // the caller and LogRecord's capture changes the reported file and line.
      LogRecord record = new LogRecord(7, this.tag, level, module);
      record.append(msg);
      return record;
  }
  
  public void log(int level, String module, String msg)
  {
    if (isLoggable(level))
    {
      LogRecord record = buildRecord(level, module, msg);
      String header = record.formatHeader();
      String message = record.formatMessage();
      backend.write(header + message, level, module, msg);
    }
  }
  
  public void init(Context context, int minLevel, String tag)
  {
    this.minLevel = minLevel;
    this.tag = tag;
    backend.initialize(context, "HiAnalytics");
    this.initialized = true;
  }
  
  public void logInfo(String module, String msg)
  {
    // Unlike log(), this skips isLoggable, so it writes even before init(), and it puts a newline
    // between header and message.
    LogRecord record = buildRecord(LogLevel.INFO, module, msg);
    String header = record.formatHeader();
    String message = record.formatMessage();
    backend.write(header + "\n" + message, LogLevel.INFO, module, msg);
  }
  
  public boolean isLoggable(int level)
  {
    return (this.initialized) && (level >= this.minLevel);
  }
}
