/*
 * Builds one log line. The constructor stamps the time, thread id, process id and the calling file
 * and line, then append() accumulates the message text. formatHeader, formatMessage and toString
 * render those parts. The caller's frame is read once at construction, so later appends do not
 * change it.
 */
package com.huawei.hianalytics.log;


import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogRecord
{
  private final StringBuilder message = new StringBuilder();
  private String tag = null;
  private String module = "HA";
  private int level = 0;
  private long timeMillis = 0L;
  private long threadId = 0L;
  
  private String fileName;
  private int lineNumber;
  private int pid;
  private int stackDepth = 0;
  
  /**
   * stackDepth is the index into Thread.getStackTrace() used for fileName and lineNumber; a null
   * module keeps "HA".
   */
  LogRecord(int stackDepth, String tag, int level, String module)
  {
    this.stackDepth = stackDepth;
    this.tag = tag;
    this.level = level;
    if (module != null) {
      this.module = module;
    }
    captureCaller();
  }
  
  private StringBuilder appendHeader(StringBuilder logMSGBuilder)
  {
    // A new formatter is made per call. The header renders as [time LEVEL/tag/module pid:threadId
    // file:line], with time in yyyy-MM-dd HH:mm:ss.SSS using the default locale.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    logMSGBuilder.append('[');
    logMSGBuilder.append(format.format(Long.valueOf(this.timeMillis)));
    logMSGBuilder.append(' ').append(LogLevel.toName(this.level)).append('/').append(this.tag).append('/').append(this.module).append(' ').append(this.pid).append(':').append(this.threadId).append(' ').append(this.fileName).append(':').append(this.lineNumber).append(']');
    return logMSGBuilder;
  }
  
  private LogRecord captureCaller()
  {
    this.timeMillis = System.currentTimeMillis();
    Thread thread = Thread.currentThread();
    this.threadId = thread.getId();
    this.pid = android.os.Process.myPid();
    StackTraceElement[] stackTrace = thread.getStackTrace();
    // If the stack is shallower than stackDepth, fileName stays null and lineNumber stays 0, so
    // the header ends with null:0].
    if (stackTrace.length > this.stackDepth)
    {
      StackTraceElement element = stackTrace[this.stackDepth];
      this.fileName = element.getFileName();
      this.lineNumber = element.getLineNumber();
    }
    return this;
  }
  
  private StringBuilder appendMessage(StringBuilder builder)
  {
    // The leading space separates the message from the header's closing bracket when toString or
    // the Logger joins the two parts.
    builder.append(' ').append(this.message.toString());
    return builder;
  }
  
  public <T> LogRecord append(T value)
  {
    this.message.append(value);
    return this;
  }
  
  public String formatHeader()
  {
    StringBuilder sb = new StringBuilder();
    appendHeader(sb);
    return sb.toString();
  }
  
  public String formatMessage()
  {
    StringBuilder builder = new StringBuilder();
    appendMessage(builder);
    return builder.toString();
  }
  
  @Override
  public String toString()
  {
    // 4096 is only the starting capacity; longer lines still grow the builder.
    StringBuilder builder = new StringBuilder(4096);
    appendHeader(builder);
    appendMessage(builder);
    return builder.toString();
  }
}
