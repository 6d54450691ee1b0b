/*
 * Dispatches process lifecycle events to the application. On ON_START it calls onMoveToForeground
 * unless the logger reports that call was already made, and it ignores the any-event pass.
 */
package com.evnelia.iphone.iring.iringtone.activity;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
  public final MyApplication app;

  public MyApplication_LifecycleAdapter(MyApplication app) {
    this.app = app;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Only ON_START is handled, so the catch-all pass has nothing to call.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip the call when the logger shows it already ran for this event
        boolean alreadyCalled = !logger.approveCall("onMoveToForeground", 1);
        if (alreadyCalled) {
          return;
        }
      }
      app.onMoveToForeground();
    }
  }
}
