/*
 * Fills a RequestTimeoutPolicy message, the timeout half of RequestPolicy. Its properties forward
 * to a builder bound by _create, and _build produces the message.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.RequestTimeoutPolicy`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class RequestTimeoutPolicyDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.NativeConfigurationOuterClass.RequestTimeoutPolicy.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.NativeConfigurationOuterClass.RequestTimeoutPolicy.Builder): RequestTimeoutPolicyDsl = RequestTimeoutPolicyDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.NativeConfigurationOuterClass.RequestTimeoutPolicy = _builder.build()

  /**
   * Each timeout is a separate Int, and this code does not state units. The connect, read and
   * write values are not summed into totalTimeout: setting connectTimeout = 5 alone leaves
   * totalTimeout at 0.
   */
  var connectTimeout: kotlin.Int
    @JvmName("getConnectTimeout")
    get() = _builder.getConnectTimeout()
    @JvmName("setConnectTimeout")
    set(value) {
      _builder.setConnectTimeout(value)
    }

  var readTimeout: kotlin.Int
    @JvmName("getReadTimeout")
    get() = _builder.getReadTimeout()
    @JvmName("setReadTimeout")
    set(value) {
      _builder.setReadTimeout(value)
    }

  var writeTimeout: kotlin.Int
    @JvmName("getWriteTimeout")
    get() = _builder.getWriteTimeout()
    @JvmName("setWriteTimeout")
    set(value) {
      _builder.setWriteTimeout(value)
    }

  /**
   * Can be set on its own; it is not checked against the three per-phase timeouts.
   */
  var totalTimeout: kotlin.Int
    @JvmName("getTotalTimeout")
    get() = _builder.getTotalTimeout()
    @JvmName("setTotalTimeout")
    set(value) {
      _builder.setTotalTimeout(value)
    }
}
