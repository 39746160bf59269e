/*
 * Builds AdPlayerConfigRequest messages from Kotlin. _create wraps an existing builder, the two
 * byte-string properties and the placement string write into it, and _build produces the message
 * from whatever was set.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.AdPlayerConfigRequest`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class AdPlayerConfigRequestDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest.Builder): AdPlayerConfigRequestDsl = AdPlayerConfigRequestDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.AdPlayerConfigRequestOuterClass.AdPlayerConfigRequest = _builder.build()

  /**
   * Takes a ByteString, so raw bytes must be wrapped first, for example with ByteString.copyFrom.
   * The builder keeps the reference, and ByteString is immutable.
   */
  var requestId: com.google.protobuf.ByteString
    @JvmName("getRequestId")
    get() = _builder.getRequestId()
    @JvmName("setRequestId")
    set(value) {
      _builder.setRequestId(value)
    }

  var sessionToken: com.google.protobuf.ByteString
    @JvmName("getSessionToken")
    get() = _builder.getSessionToken()
    @JvmName("setSessionToken")
    set(value) {
      _builder.setSessionToken(value)
    }

  var placementId: kotlin.String
    @JvmName("getPlacementId")
    get() = _builder.getPlacementId()
    @JvmName("setPlacementId")
    set(value) {
      _builder.setPlacementId(value)
    }
}
