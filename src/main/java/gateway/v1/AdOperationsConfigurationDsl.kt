/*
 * Lets Kotlin code set the three integer fields of an AdOperationsConfiguration message through
 * properties that forward straight to a wrapped builder. _create binds that builder, and _build
 * turns it into an immutable message.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.AdOperationsConfiguration`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class AdOperationsConfigurationDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.NativeConfigurationOuterClass.AdOperationsConfiguration.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.NativeConfigurationOuterClass.AdOperationsConfiguration.Builder): AdOperationsConfigurationDsl = AdOperationsConfigurationDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.NativeConfigurationOuterClass.AdOperationsConfiguration = _builder.build()

  /**
   * Ints pass through unchanged, so negative values are stored as given. A field never assigned
   * reads 0: setting only maxRetries = 3 leaves operationTimeout at 0 in the built message.
   */
  var maxRetries: kotlin.Int
    @JvmName("getMaxRetries")
    get() = _builder.getMaxRetries()
    @JvmName("setMaxRetries")
    set(value) {
      _builder.setMaxRetries(value)
    }

  var operationTimeout: kotlin.Int
    @JvmName("getOperationTimeout")
    get() = _builder.getOperationTimeout()
    @JvmName("setOperationTimeout")
    set(value) {
      _builder.setOperationTimeout(value)
    }

  var prefetchCount: kotlin.Int
    @JvmName("getPrefetchCount")
    get() = _builder.getPrefetchCount()
    @JvmName("setPrefetchCount")
    set(value) {
      _builder.setPrefetchCount(value)
    }
}
