/*
 * Wraps the SessionCounters builder so the five integer counters can be assigned as properties.
 * _create binds the builder, and _build produces the message that AdDataRefreshRequestDsl's
 * sessionCounters property accepts.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.SessionCounters`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class SessionCountersDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.SessionCountersOuterClass.SessionCounters.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.SessionCountersOuterClass.SessionCounters.Builder): SessionCountersDsl = SessionCountersDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.SessionCountersOuterClass.SessionCounters = _builder.build()

  /**
   * Counters are plain Int fields that are set whole, and the wrapper offers no increment. To
   * update one, read it and assign the new total: adImpressions = adImpressions + 1 turns 4 into
   * 5.
   */
  var adImpressions: kotlin.Int
    @JvmName("getAdImpressions")
    get() = _builder.getAdImpressions()
    @JvmName("setAdImpressions")
    set(value) {
      _builder.setAdImpressions(value)
    }

  var adClicks: kotlin.Int
    @JvmName("getAdClicks")
    get() = _builder.getAdClicks()
    @JvmName("setAdClicks")
    set(value) {
      _builder.setAdClicks(value)
    }

  var sessionCount: kotlin.Int
    @JvmName("getSessionCount")
    get() = _builder.getSessionCount()
    @JvmName("setSessionCount")
    set(value) {
      _builder.setSessionCount(value)
    }

  var errorCount: kotlin.Int
    @JvmName("getErrorCount")
    get() = _builder.getErrorCount()
    @JvmName("setErrorCount")
    set(value) {
      _builder.setErrorCount(value)
    }

  /**
   * A 32-bit signed Int, so values up to 2147483647 fit. The setter stores whatever it is given.
   */
  var durationSeconds: kotlin.Int
    @JvmName("getDurationSeconds")
    get() = _builder.getDurationSeconds()
    @JvmName("setDurationSeconds")
    set(value) {
      _builder.setDurationSeconds(value)
    }
}
