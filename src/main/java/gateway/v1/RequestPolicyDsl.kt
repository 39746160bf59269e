/*
 * Assembles a RequestPolicy from two submessages that are already built: a retry policy and a
 * timeout policy. RequestRetryPolicyDsl and RequestTimeoutPolicyDsl produce those through their
 * _build methods.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.RequestPolicy`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class RequestPolicyDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.NativeConfigurationOuterClass.RequestPolicy.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.NativeConfigurationOuterClass.RequestPolicy.Builder): RequestPolicyDsl = RequestPolicyDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.NativeConfigurationOuterClass.RequestPolicy = _builder.build()

  /**
   * Setting replaces the whole retry policy rather than merging fields. Reading it before any
   * assignment returns the default RequestRetryPolicy, not null.
   */
  var retryPolicy: gateway.v1.NativeConfigurationOuterClass.RequestRetryPolicy
    @JvmName("getRetryPolicy")
    get() = _builder.getRetryPolicy()
    @JvmName("setRetryPolicy")
    set(value) {
      _builder.setRetryPolicy(value)
    }

  var timeoutPolicy: gateway.v1.NativeConfigurationOuterClass.RequestTimeoutPolicy
    @JvmName("getTimeoutPolicy")
    get() = _builder.getTimeoutPolicy()
    @JvmName("setTimeoutPolicy")
    set(value) {
      _builder.setTimeoutPolicy(value)
    }
}
