/*
 * Contract for reporting named events with string key-value pairs, and standalone string
 * properties.
 */
package com.dalratix.docv.capturesdk.common.analytics;

import java.util.Map;

import kotlin.Pair;

public interface AnalyticsTracker {
  void trackEvent(String eventName, Pair<String, String>... properties);

  void trackProperties(Map<String, String> properties);
}
