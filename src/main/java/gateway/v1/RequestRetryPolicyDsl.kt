/*
 * Lets Kotlin code fill a RequestRetryPolicy. The wrapper from _create forwards each property to
 * its builder, and _build returns the message, which RequestPolicyDsl's retryPolicy property
 * accepts.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.RequestRetryPolicy`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class RequestRetryPolicyDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.NativeConfigurationOuterClass.RequestRetryPolicy.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.NativeConfigurationOuterClass.RequestRetryPolicy.Builder): RequestRetryPolicyDsl = RequestRetryPolicyDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.NativeConfigurationOuterClass.RequestRetryPolicy = _builder.build()

  /**
   * The fields are stored independently and unchecked. Nothing here keeps initialDelay at or below
   * maxDelay or requires maxAttempts to be positive.
   */
  var maxAttempts: kotlin.Int
    @JvmName("getMaxAttempts")
    get() = _builder.getMaxAttempts()
    @JvmName("setMaxAttempts")
    set(value) {
      _builder.setMaxAttempts(value)
    }

  var initialDelay: kotlin.Int
    @JvmName("getInitialDelay")
    get() = _builder.getInitialDelay()
    @JvmName("setInitialDelay")
    set(value) {
      _builder.setInitialDelay(value)
    }

  var maxDelay: kotlin.Int
    @JvmName("getMaxDelay")
    get() = _builder.getMaxDelay()
    @JvmName("setMaxDelay")
    set(value) {
      _builder.setMaxDelay(value)
    }

  /**
   * backoffMultiplier and jitter are Floats with no range enforced here. Any growth or
   * randomisation they imply is computed by whatever consumes the message, not by this class.
   */
  var backoffMultiplier: kotlin.Float
    @JvmName("getBackoffMultiplier")
    get() = _builder.getBackoffMultiplier()
    @JvmName("setBackoffMultiplier")
    set(value) {
      _builder.setBackoffMultiplier(value)
    }

  var jitter: kotlin.Float
    @JvmName("getJitter")
    get() = _builder.getJitter()
    @JvmName("setJitter")
    set(value) {
      _builder.setJitter(value)
    }

  /**
   * If never assigned, this reads false in the built message.
   */
  var retryOnTimeout: kotlin.Boolean
    @JvmName("getRetryOnTimeout")
    get() = _builder.getRetryOnTimeout()
    @JvmName("setRetryOnTimeout")
    set(value) {
      _builder.setRetryOnTimeout(value)
    }
}
