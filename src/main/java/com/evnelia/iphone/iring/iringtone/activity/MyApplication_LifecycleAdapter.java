package com.evnelia.iphone.iring.iringtone.activity;

import androidx.lifecycle.Lifecycle;

import unnamed.LifecycleHost;
import unnamed.MethodCallLog;

/**
 * Forwards ON_START to onMoveToForeground and ignores every other event.
 */
public class MyApplication_LifecycleAdapter implements androidx.lifecycle.b {
  public final MyApplication app;

  public MyApplication_LifecycleAdapter(MyApplication app) {
    this.app = app;
  }

  @Override
  public void a(LifecycleHost owner, Lifecycle.Event event, boolean onAny, MethodCallLog logger) {
    boolean hasLogger = logger != null;
    // Only the specific ON_START handler exists, so onAny calls do nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip the call when the logger shows it already ran for this event
        Integer calls = logger.calledMethods.get("onMoveToForeground");
        // A missing entry counts as mask 0. A stored 1 means the call already ran.
        int mask = calls != null ? calls : 0;
        boolean alreadyCalled = (mask & 1) != 0;
        logger.calledMethods.put("onMoveToForeground", mask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      app.onMoveToForeground();
    }
  }
}
